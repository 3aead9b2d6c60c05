/*
 * Static helpers for an Android app: scaling views by the width and height ratios kept in
 * Singleton, writing and reading Java-serialized objects in the app's private files, building the
 * side menu from the customer cached in EcommerceCache, input checks, Spanish date and money text,
 * AES text encryption with Base64, and small JSON fragment builders. The methods keep no state of
 * their own; shared state lives in EcommerceCache and Singleton. crearArchMenu, getFechaSaldosHome
 * and tienePermiso read the cached customer, so it must be set before they run, and
 * setInitValuesEcommerceCache clears it along with the Singleton menu. The menu and the operator
 * id are written through saveObjOnFile under the names "Menu" and "operador", and readObjFromFile
 * reads such a file back.
 */
package com.att.miatt.Utilerias;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.miatt.Modulos.mMenu.objetos.MenuObj;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.rojo.PermisosClienteVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.kobjects.base64.Base64;

/**
 * All members are static and the class holds no instance data; the four public fields are not
 * final, so any caller can reassign them for the whole process.
 */
public class Utils {

    public static String CANAL = "MAM";
    public static int COMPANY = 1;
    /**
     * The leading space lets a formatted value take its unit by plain concatenation, e.g.
     * getDoubleFormatMbGb(1.5) + TAG_GB gives "1.50 GB".
     */
    public static String TAG_GB = " GB";
    public static String TAG_MB = " MB";

    /**
     * Replaces three fixed spellings of one word (all capitals, capitalized, lower case) with the
     * replacement text, one pass each, so other mixes of case are left as they are. A null input
     * makes the first replace throw, which is caught, so null is returned.
     */
    public static String quitarTextoNextel(String strtexto) {
        try {
            strtexto = strtexto.replace("NEXTEL", "AT&T");
            strtexto = strtexto.replace("Nextel", "AT&T");
            strtexto = strtexto.replace("nextel", "AT&T");
            return strtexto;
        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            return strtexto;
        }
    }

    //#########################################################       utilerias generales(start)          ################


    public static String logTimeNow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date newDate = cal.getTime();
        // Only the clock fields with milliseconds are formatted, in the default time zone, so the
        // date moved forward by cal.add does not appear in the text.
        return new SimpleDateFormat("HH:mm:ss.SSS").format(newDate);
    }

    /**
     * Context.deleteFile reports a missing file by returning false rather than throwing, and that
     * result is not checked, so that case also takes the success path.
     */
    public static void deleteFile(Context ctx, String nameFile) {

        try {
            ctx.deleteFile(nameFile);
            AttLOG("Utils", "deleteFile " + nameFile + " exitoso");
        } catch (Exception e) {
            AttLOG(e);
            AttLOG("Utils", "deleteFile " + nameFile + " fallido");
        }
    }

    /**
     * Serializes obj into a private app file with Java serialization; MODE_PRIVATE truncates on
     * open, so earlier content is replaced. obj and everything it references must be Serializable,
     * otherwise writeObject throws NotSerializableException, an IOException caught below, and the
     * file keeps only what was written before the failure. The inner finally closes the file
     * stream even when the object stream fails.
     */
    public static void saveObjOnFile(Context ctx, Object obj, String nameFile) {
        try {
            FileOutputStream fos = ctx.openFileOutput(nameFile, Context.MODE_PRIVATE);
            try {
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(obj);
                os.close();
            } finally {
                fos.close();
            }
            AttLOG("Utils", "saveUsrOnFile " + nameFile + " exitoso");
        } catch (IOException e) {
            AttLOG(e);
            AttLOG("Utils", "saveUsrOnFile " + nameFile + " fallido");
        }
    }

    public static void saveObjSDCARDAA(Object obj) {
    }


    /**
     * Reads back one object written by saveObjOnFile through LookAheadObjectInputStream. Every
     * failure gives null: a missing file (FileNotFoundException is an IOException), a class that
     * cannot be resolved, or any other exception. Callers therefore cannot tell a missing file
     * from a damaged one, and they must cast the result to the type they saved.
     */
    public static Object readObjFromFile(Context ctx, String nameFile) {
        AttLOG("Utils", "readObjFromFile " + nameFile);
        try {
            FileInputStream fis = ctx.openFileInput(nameFile);
            try {
                ObjectInputStream is = new LookAheadObjectInputStream(fis);
                Object obj = is.readObject();
                // Closing the object stream also closes fis; the safeClose in finally covers the
                // paths where readObject throws before this line.
                is.close();
                AttLOG("Utils", "readObjFromFile " + nameFile + " exitoso");
                return obj;
            } finally {
                safeClose(fis);
            }
        } catch (IOException e) {
            AttLOG(e);
            AttLOG("Utils", "readObjFromFile " + nameFile + " fallido");
            return null;
        } catch (ClassNotFoundException e) {
            AttLOG(e);
            AttLOG("Utils", "readObjFromFile " + nameFile + " fallido");
            return null;
        } catch (Exception e) {
            AttLOG(e);
            AttLOG("Utils", "readObjFromFile " + nameFile + " fallido");
            return null;
        }
    }

    /**
     * Requests one 800 millisecond vibration; the service call needs the VIBRATE permission in the
     * app.
     */
    public static void vibrar(Context ctx) {
        Vibrator v = (Vibrator) ctx
                .getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(800);
    }

    /**
     * @metodo utilizado para ajustar el tamano en pixeles de
     * los componentes por resolucion de pantalla
     */
    public static void adjustComponentTextSize(Context ctx, Activity activity, EditText component) {

        // On API 18 and later the real metrics of the default display are read, which include the
        // area taken by system bars; older versions fall back to the resource metrics. Only
        // densityDpi is used below.
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT > 17) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = ctx.getResources().getDisplayMetrics();
        }

        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so both density bands up to 240 dpi get 14 sp;
        // screens above 240 dpi keep whatever size the EditText already had.
        if (metrics.densityDpi <= 160) {

            component.setTextSize(2, 14);

        } else if (metrics.densityDpi > 160 && metrics.densityDpi <= 240) {

            component.setTextSize(2, 14);
        }

    }
    // =====================================================
// getTextSizeComponent
    // =====================================================

    public static int getTextSizeComponent(Context ctx, Activity activity) {

        // Picks the display metrics the same way as adjustComponentTextSize and returns a number
        // for the caller to apply: 14 up to 240 dpi (mdpi and hdpi) and 18 above, e.g. 320 dpi
        // gives 18.
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT > 17) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = ctx.getResources().getDisplayMetrics();
        }

        if (metrics.densityDpi <= 240) {

            return 14;

        } else {

            return 18;
        }
    }
    // =====================================================
// getAlturaPixeles
    // =====================================================

    public static int getAlturaPixeles(Activity activity) {

        // On API 18 and later this is the full physical height in pixels, system decorations
        // included; on older versions it is the height from the app resources, which can be
        // smaller. Either value follows the current orientation.
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT > 17) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        }

        return metrics.heightPixels;
    }
    // =====================================================
// getAdjustedSizeH
    // =====================================================

    public static int getAdjustedSizeH(int px) {
        // Scales a design pixel value by the height ratio in Singleton and truncates toward zero,
        // e.g. with a ratio of 1.37, 100 gives 137 and 15 gives 20 (20.55 cut down).
        return Double.valueOf(px * Singleton.getInstance().getHeigthRatio()).intValue();
    }

    /**
     * @metodo utilizado para ajustar el tamano en altura y ancho de los
     * componentes por resolucion de pantalla
     */


    public static void adjustView(View v, int w, int h) {
        // Resizes v in place: the width is scaled by the width ratio and the height by the height
        // ratio. A 0 argument leaves that dimension as it was, or MATCH_PARENT when the view had
        // no layout params yet. When w equals h the width is taken from the scaled height, e.g.
        // with ratios 2.0 wide and 1.5 high, w = h = 40 gives 60 by 60 rather than 80 by 60. That
        // check also applies when w = h = 0, and the width is then set to 0.
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (null == lp) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            Double hAdj = h * Singleton.getInstance().getHeigthRatio();
            Double wAdj = w * Singleton.getInstance().getWidthRatio();

            if (w != 0) {
                lp.width = wAdj.intValue();
            }
            if (h != 0) {
                lp.height = hAdj.intValue();
            }

        /*
        * Caso especial si ancho y altura son iguales
        * se ignora el valor del ancho y se toma
        * la altura nuevamente
        * */
            if (w == h) {
                lp.width = hAdj.intValue();
            }
            v.setLayoutParams(lp);
        } else {
            // The returned stack trace is discarded; only the log line below records the null
            // view.
            Thread.currentThread().getStackTrace();
            AttLOG("adjustView ERROR", "La vista recibifa es nula");
        }
    }

    // end adjustView(View v, int w, int h)


    public static void adjustViewRaw(View v, int w, int h) {
        // Follows the same rules as adjustView, but w and h are taken as final pixels with no
        // ratio, e.g. w = 120 and h = 0 set the width to 120 and keep the height.
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (null == lp) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            Double hAdj = h * 1d;
            Double wAdj = w * 1d;

            if (w != 0) {
                lp.width = wAdj.intValue();
            }
            if (h != 0) {
                lp.height = hAdj.intValue();
            }

        /*
        * Caso especial si ancho y altura son iguales
        * se ignora el valor del ancho y se toma
        * la altura nuevamente
        * */
            if (w == h) {
                lp.width = hAdj.intValue();
            }
            v.setLayoutParams(lp);
        } else {
            AttLOG("adjustView ERROR", "La vista recibida es nula");
        }
    }

    // end adjustViewRaw(View v, int w, int h)

    /**
     * Metodo que ajusta los paddings de la vista
     * <p/>
     * por ambas pantallas
     *
     * @param v
     * @param pLeft
     * @param pTop
     * @param pRight
     * @param pBottom
     */
    public static void adjustViewtPaddings(View v, int pLeft, int pTop,
                                           int pRight, int pBottom) {

        // Top and bottom paddings scale by the height ratio and left and right by the width ratio,
        // each truncated, e.g. a width ratio of 1.5 turns a left padding of 10 into 15. v must not
        // be null.
        Double aTop = pTop * Singleton.getInstance().getHeigthRatio();
        Double aBottom = pBottom * Singleton.getInstance().getHeigthRatio();
        Double aLeft = pLeft * Singleton.getInstance().getWidthRatio();
        Double aRight = pRight * Singleton.getInstance().getWidthRatio();

        v.setPadding(aLeft.intValue(), aTop.intValue(), aRight.intValue(),
                aBottom.intValue());

    }

    // end adjustViewtPaddings(View v, int pLeft, int pTop, int pRight, int
    // pBottom)

    public static void adjustViewGridItem(View v, int w, int h) {
        // Unlike adjustView, this always builds new AbsListView.LayoutParams and drops whatever
        // params v had; AbsListView.LayoutParams is the type that list and grid item views carry.
        // Dimensions passed as 0 stay MATCH_PARENT, and the w == h rule works as in adjustView.
        if (v != null) {

            Double hAdj = h * Singleton.getInstance().getHeigthRatio();
            Double wAdj = w * Singleton.getInstance().getWidthRatio();

            android.widget.AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (w != 0) {
                lp.width = wAdj.intValue();
            }
            if (h != 0) {
                lp.height = hAdj.intValue();
            }

        /*
        * Caso especial si ancho y altura son iguales
        * se ignora el valor del ancho y se toma
        * la altura nuevamente
        * */
            if (w == h) {
                lp.width = hAdj.intValue();
            }
            v.setLayoutParams(lp);
        } else {
            AttLOG("adjustView ERROR", "La vista recibifa es nula");
        }
    }

    // end adjustViewGridItem(View v, int w, int h)

    /**
     * Metodo que ajusta los margenes del View de acuerdo a la pantalla
     *
     * @param v       vista a la que se le van a ajustar los margenes
     * @param marLeft margen izquierdo
     * @param marTop  margen superior
     * @param marR    margen derecho
     * @param marB    margen inferior
     */
    public static void adjustViewtMargins(View v, int marLeft, int marTop,
                                          int marR, int marB) {

        // Each branch casts the current params to the parent's own LayoutParams type, so only
        // FrameLayout, RelativeLayout and LinearLayout parents are handled; any other parent, or
        // none, leaves the margins untouched. Vertical margins scale by the height ratio and
        // horizontal ones by the width ratio, e.g. a top margin of 8 with a height ratio of 1.25
        // becomes 10.
        if (v.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams paramsR = (FrameLayout.LayoutParams) v
                    .getLayoutParams();

            Double top = marTop * Singleton.getInstance().getHeigthRatio();
            Double bot = marB * Singleton.getInstance().getHeigthRatio();
            Double left = marLeft * Singleton.getInstance().getWidthRatio();
            Double right = marR * Singleton.getInstance().getWidthRatio();

            paramsR.setMargins(left.intValue(), top.intValue(),
                    right.intValue(), bot.intValue());
            v.setLayoutParams(paramsR);

        }
        if (v.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams paramsR = (RelativeLayout.LayoutParams) v
                    .getLayoutParams();

            Double top = marTop * Singleton.getInstance().getHeigthRatio();
            Double bot = marB * Singleton.getInstance().getHeigthRatio();
            Double left = marLeft * Singleton.getInstance().getWidthRatio();
            Double right = marR * Singleton.getInstance().getWidthRatio();

            paramsR.setMargins(left.intValue(), top.intValue(),
                    right.intValue(), bot.intValue());
            v.setLayoutParams(paramsR);

        }
        if (v.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams paramsR = (LinearLayout.LayoutParams) v
                    .getLayoutParams();

            Double top = marTop * Singleton.getInstance().getHeigthRatio();
            Double bot = marB * Singleton.getInstance().getHeigthRatio();
            Double left = marLeft * Singleton.getInstance().getWidthRatio();
            Double right = marR * Singleton.getInstance().getWidthRatio();

            paramsR.setMargins(left.intValue(), top.intValue(),
                    right.intValue(), bot.intValue());
            v.setLayoutParams(paramsR);

        }
    }

    // end adjustViewtMargins(View v, int marLeft, int marTop, int marR, int
    // marB)

    //#########################################################       utilerias generales(end)          ################


    //#########################################################       utilerias proyecto(start)          ################

    public static void hideKeyboard(Context ctx) {
        // ctx is cast to Activity, so it must be one. With no focused view there is no window
        // token to pass, and the method returns without hiding anything.
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View view = ((Activity) ctx).getCurrentFocus();
        if (view == null)
            return;

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void guardarMenu(Context ctx, ArrayList<MenuObj> lista) {
        // Sorts the caller's list in place by MenuObj's own ordering, so the caller sees the new
        // order, then serializes it to the private file "Menu".
        Collections.sort(lista);
        Utils.saveObjOnFile(ctx, lista, "Menu");
    }

    public static ArrayList<MenuObj> crearArchMenu(Context ctx) {
        long tipoContrato = 0;
        // tipoContrato is parsed from the contract only when the carrier id is
        // EcommerceConstants.NEXTEL; for any other carrier it stays 0. A contract type that is not
        // a number makes Long.parseLong throw out of this method.
        long carrierid = EcommerceCache.getInstance().getCustomer().getCarrierId();

        if (carrierid == EcommerceConstants.NEXTEL) {
            tipoContrato = Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId());
        }

        ArrayList<MenuObj> lista = new ArrayList<MenuObj>();
        boolean bln_is_iusacell = (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) ? true : false;

        // Profile, store and location entries are added unconditionally; every later entry depends
        // on the IUSACELL flag, tipoContrato or the carrier id.
        MenuObj m2 = new MenuObj();
        m2.setId(MenuObj.MI_PERFIL_ID);
        lista.add(m2);

        // This if / else-if pair adds the entry when the carrier is IUSACELL or the contract type
        // is not 3, so it is left out only for a non-IUSACELL carrier with contract type 3. The
        // invoice and payment-method entries below follow the same rule.
        if ((!bln_is_iusacell) && (tipoContrato != 3)) {
            MenuObj m9 = new MenuObj();
            m9.setId(MenuObj.MIS_PAGOS_PENDIENTES_ID);
            lista.add(m9);
        } else if (bln_is_iusacell) {
			/* Iusacell */
            MenuObj m9 = new MenuObj();
            m9.setId(MenuObj.MIS_PAGOS_PENDIENTES_ID);
            lista.add(m9);
        }

        MenuObj m3 = new MenuObj();
        m3.setId(MenuObj.MI_TIENDA_ID);
        lista.add(m3);

        if ((!bln_is_iusacell) && (tipoContrato != 3)) {
            MenuObj m8 = new MenuObj();
            m8.setId(MenuObj.MIS_FACTURAS_ID);
            lista.add(m8);
        } else if (bln_is_iusacell) {
			/* Iusacell */
            MenuObj m8 = new MenuObj();
            m8.setId(MenuObj.MIS_FACTURAS_ID);
            lista.add(m8);
        }

        MenuObj m4 = new MenuObj();
        m4.setId(MenuObj.UBICANOS_ID);
        lista.add(m4);

        // The account entry and the evaluation entry further down need a non-IUSACELL carrier and
        // a contract type other than 3.
        if ((!bln_is_iusacell) && (tipoContrato != 3)) {
            MenuObj m1 = new MenuObj();
            m1.setId(MenuObj.MI_CUENTA_ID);
            lista.add(m1);
        }

        // Sharing also excludes contract type 1 and needs the contract's TMCODE share flag;
        // because of short-circuiting, that flag is read only after the other three tests pass.
        if ((!bln_is_iusacell) && (tipoContrato != 3) && (tipoContrato != 1) && EcommerceCache.getInstance().getCustomer().getContractVO().getIsTMCODEShare()) {
            MenuObj m7 = new MenuObj();
            m7.setId(MenuObj.COMPARTE_ID);
            lista.add(m7);

        }

        if ((!bln_is_iusacell) && (tipoContrato != 3)) {
            MenuObj m6 = new MenuObj();
            m6.setId(MenuObj.MIS_FORMAS_DE_PAGO_ID);
            lista.add(m6);
        } else if (bln_is_iusacell) {
			/* Iusacell */
            MenuObj m6 = new MenuObj();
            m6.setId(MenuObj.MIS_FORMAS_DE_PAGO_ID);
            lista.add(m6);
        }

        // The log entry depends on the carrier alone: every carrier other than IUSACELL and AMDOCS
        // gets it, whatever the contract type. For example, a non-IUSACELL, non-AMDOCS customer
        // with contract type 3 ends up with four entries: profile, store, location and log.
        if (!bln_is_iusacell && (carrierid != EcommerceConstants.AMDOCS)) {

            MenuObj m5 = new MenuObj();
            m5.setId(MenuObj.MI_BITACORA_ID);
            lista.add(m5);

        }

        if ((!bln_is_iusacell) && (tipoContrato != 3)) {
            MenuObj m10 = new MenuObj();
            m10.setId(MenuObj.EVALUANOS_ID);
            lista.add(m10);
        }


        // The order in which entries were added does not matter because the list is sorted here,
        // and guardarMenu sorts it once more before saving.
        Collections.sort(lista);
        guardarMenu(ctx, lista);

        // Singleton receives the same list instance that is returned, so later changes by the
        // caller are visible there too.
        Singleton.getInstance().setMenSingle(lista);
        AttLOG("setMenSingle(lista); ", "lista " + lista.size());

        return lista;

    }

    public static ArrayList<MenuObj> ordenarMenu(ArrayList<MenuObj> lista) {
        return null;
    }

    public static boolean isEmail(String input) {

        String expresion = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(expresion);
        Matcher matcher = pattern.matcher("" + input);

        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isValidUser(String input) {

        // Accepts one or more ASCII letters, digits or underscores and nothing else, so "" and
        // "user name" are false; a null input throws from matcher().
        String expresion = "^[_A-Za-z0-9]+$";

        Pattern pattern = Pattern.compile(expresion);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNumber(String input) {

        // Only unsigned ASCII digit strings pass: "0042" is true, while "-1", "1.5" and "" are
        // false; a null input throws.
        String expresion = "^[0-9]+$";

        Pattern pattern = Pattern.compile(expresion);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isLetter(String input) {

        // Allows whitespace, ASCII letters and the lower-case accented vowels á é í ó ú;
        // upper-case accented vowels, ñ and ü are outside the class, so any word containing ñ
        // returns false.
        String regex = "^[\\sA-Za-záéíóú]+$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves the date back three calendar months and formats it as dd/MM/yyyy. Calendar clamps the
     * day to the target month's length, so the 31st of May becomes the last day of February. A
     * null date fails inside the try and leaves dateBefor3Mont null, and the formatting call after
     * the try then throws.
     */
    public static String getThreeMontBeforeDate(Date actualDate) {


        Date dateBefor3Mont = null;

        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(actualDate);
            cal.add(Calendar.MONTH, -3);
            dateBefor3Mont = cal.getTime();

        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
        }

        return getStringFromDate(dateBefor3Mont);

    }

    /**
     * A new formatter is created on each call, so no SimpleDateFormat instance is shared between
     * threads; the default time zone applies.
     */
    public static String getStringFromDate(Date date) {
        DateFormat dateFormat = new SimpleDateFormat(
                "dd/MM/yyyy");


        return dateFormat.format(date);
    }

    public static Date getCurrentDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * Ignores null streams and logs a failing close instead of throwing, so it can sit in a
     * finally block without replacing the exception already in flight. The FileWriter overload
     * below works the same way.
     */
    public static void safeClose(InputStream is) {
        if (null != is) {
            try {
                is.close();
            } catch (IOException e) {
                Utils.AttLOG("Utils", e.getMessage());
            }
        }
    }

    public static void safeClose(FileWriter os) {
        if (null != os) {
            try {
                os.close();
            } catch (IOException e) {
                Utils.AttLOG("Utils", e.getMessage());
            }
        }

    }

    //#########################################################       utilerias(end)          ################


    /**
     * funcion que genera el token para generar el userMail con la fecha y hora
     * en UTC
     *
     * @param userMail
     * @return
     */
    public static String generaToken(String userMail) {

        // The fields are read from a calendar in UTC, so the token is the same for devices in
        // different time zones at the same moment.
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1; // los meses en Calendar empiezan en 0
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        String year_s = Integer.toString(year);
        String month_s = Integer.toString(month);
        String day_s = Integer.toString(day);
        String hour_s = Integer.toString(hour);
        String minute_s = Integer.toString(minute);

        // Si son menores a 10, le agrego un 0 al inicio de estos, de tal forma
        // que no haya problemas de formato, por ejemplo 9-7-2015 13:55 -> 972015 13:55
        if (day_s.length() == 1) {
            day_s = "0" + day_s;
        }
        if (month_s.length() == 1) {
            month_s = "0" + month_s;
        }

        if (minute_s.length() == 1) {
            minute_s = "0" + minute_s;
        }

        if (hour_s.length() == 1) {
            hour_s = "0" + hour_s;
        }
        // Listo, tenemos la fecha en UTC, solo hay que concatenarla
        String token = day_s + month_s + year_s + hour_s + minute_s + userMail;


        // The token is ddMMyyyyHHmm followed by the mail with no separator, e.g. day 5, month 3,
        // hour 7 and minute 4 give "0503", the year, "0704" and then the address.
        return token;
    }


    public static void AttLOG(Exception e) {
    }

    public static void AttLOG(String tag, String message) {
    }

    //#########################################################       utilerias proyecto(end)          ################


    public static String homogenizePrice(String myNumberAmount) {


        String decimales = null;

        // A null amount is replaced by "0.01", which then hits the special case below and comes
        // out as "$ 0.0"; an explicit "0.01" gives the same text.
        if (myNumberAmount == null) {
            myNumberAmount = "0.01";
        }

        // Traces: "12.5" gives "$ 12.50", "12.25" stays "$ 12.25", and "12" with no dot gives "$
        // 12.0". Swapping '.' for ',' before splitting means thousands commas add parts: "1,234.5"
        // splits into three, partes[1] is "234", and the result is "$ 1,234.5". An input ending in
        // a dot has no second part, so partes[1] throws out of the method.
        if (myNumberAmount.contains(".")) {

            String myNumberAmountFinal;
            myNumberAmountFinal = myNumberAmount.replace('.', ',');
            String[] partes = myNumberAmountFinal.split(",");
            decimales = partes[1];


            if (decimales != null) {
                if (decimales.length() == 1) {
                    myNumberAmount = "$ " + myNumberAmount + "0";

                } else {
                    if (myNumberAmount.equals("0.01")) {
                        myNumberAmount = "$ 0.0";
                    } else {
                        myNumberAmount = "$ " + myNumberAmount;
                    }
                }
            } else {
                myNumberAmount = "$ " + myNumberAmount;
            }

        } else {

            myNumberAmount = "$ " + myNumberAmount + ".0";

        }

        return myNumberAmount;

    }

    public static String completeStringTime(String myNumberAmount) {
        // Pads a one-digit numeric string with a leading zero, e.g. "7" gives "07" and "12" is
        // returned unchanged; any input that Integer.parseInt rejects, null included, throws.
        if (Integer.parseInt(myNumberAmount) < 10) {
            myNumberAmount = "0" + myNumberAmount;
        }
        return myNumberAmount;
    }

    public static String formatDateCalendar(Calendar calendar) {

        // Works on a copy, so the caller's Calendar is not changed, and adding 0 months leaves the
        // date as given. The output uses English month abbreviations, e.g. "05/Mar/" followed by
        // the year. A null calendar throws before the try.
        Calendar newDate = Calendar.getInstance();
        newDate.setTime(calendar.getTime());
        String formatStrfecha;

        try {

            final Locale spanish = new Locale("es", "ES");
            SimpleDateFormat fecha = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
            newDate.add(Calendar.MONTH, 0);
            formatStrfecha = fecha.format(newDate.getTime());

        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            formatStrfecha = "no data";
        }

        return formatStrfecha;

    }

    public static String getMappingDateTransaction(String dateIn) {

        // Expects "yyyy-MM-dd HH:mm..." (slashes also work) and rebuilds it as day/month/year plus
        // the first five characters of the time, e.g. "yyyy-03-05 14:30:00" becomes "05/03/yyyy
        // 14:30". Input with no space, fewer than three date parts or a time shorter than five
        // characters throws.
        String hour = dateIn.split(" ")[1].substring(0, 5);
        String[] x = (dateIn.split(" ")[0]).replace("-", "/").split("/");
        String dayIni = x[2];
        String monthIni = x[1];
        String yearIni = x[0];

        return dayIni + "/" + monthIni + "/" + yearIni + " " + hour;
    }

    public static String checkEmptyString(String str) {


        // Null, "" and any casing of "null" all become the literal text "null", e.g. "NULL" gives
        // "null"; whitespace such as " " is returned as is.
        return str == null || str.equalsIgnoreCase("") || str.equalsIgnoreCase("null") ? "null" : str;
    }


    /**
     * Puts a pipe after the first word, using a split on single spaces: "X" gives "X| ", "X Y"
     * gives "X|Y", and "X Y Z" gives "X|Y Z " with a trailing space from the loop. Doubled spaces
     * create empty parts and so change which branch runs. nameFormat splits text on the same pipe.
     */
    public static String lastNameWithPipe(String nombre) {
        StringBuilder val = new StringBuilder(" ");
        String[] nombreSespacio = nombre.split(" ");

        if (nombreSespacio.length == 1) {
            nombre = nombreSespacio[0] + "| ";
        } else if (nombreSespacio.length == 2) {
            nombre = nombre.trim().replace(" ", "|");
        } else if (nombreSespacio.length > 2) {

            for (int i = 0; i < nombreSespacio.length; i++) {
                if (i > 0) {
                    val.append(nombreSespacio[i]).append(" ");
                }
            }
            nombre = nombreSespacio[0] + "|" + val;
        }
        return nombre;
    }


    public static String nameFormat(String first, String name) {


        AttLOG("nameFormat", "lastName: " + name);

        // The pipe is escaped because split takes a regex. Two parts are appended with spaces, one
        // part is appended alone, and three or more parts leave first unchanged. split drops
        // trailing empty parts, so "X|" counts as one part, while "X| " counts as two and appends
        // both "X" and " ".
        String[] myNameArray = name.split("\\|");


        if (myNameArray.length == 2) {
            first = first + " " + myNameArray[0] + " " + myNameArray[1];
        } else if (myNameArray.length == 1) {
            first = first + " " + myNameArray[0];
        }
        AttLOG("nameFormat", "nombre:" + first);

        return first;

    }


    public static String getAPN(Context ctxApn) {
        List<String> apnList = new ArrayList<String>();

        // Reads the apn column of the preferred-APN telephony provider and keeps the first row.
        // Any exception from the query, a refused permission included, is caught; the cursor is
        // closed in finally; and an empty result falls back to the fixed default name.
        String APN_TABLE =
                "content://telephony/carriers/preferapn";
        Cursor c = null;
        final String[] projection = new String[]{"apn"};
        Uri apnUri = Uri.parse(APN_TABLE);
        try {
            c = ctxApn.getContentResolver().query(apnUri, projection, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    apnList.add(c.getString(0));
                }
            }
        } catch (Exception e) {
            AttLOG("Log", "Exception:" + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        if(apnList.isEmpty()){
            return "wap.nexteldata.com.mx";
        }else{
            return apnList.get(0);
        }



    }

    /**
     * Forces '.' as the decimal separator and ',' as the grouping separator whatever the device
     * locale, e.g. "#,##0.00" with 1234.5 gives "1,234.50" on any device. A null wallet is passed
     * to format(Object), which throws.
     */
    public static String formateaNumber(Double wallet, String format) {

        DecimalFormat df = new DecimalFormat(format);

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);

        symbols.setDecimalSeparator('.');

        symbols.setGroupingSeparator(',');

        df.setDecimalFormatSymbols(symbols);

        return df.format(wallet);
    }

    /**
     * Parses through double and truncates toward zero, so " 12.9 " gives 12 and "-3.7" gives -3.
     * Values beyond the int range saturate at Integer.MAX_VALUE or MIN_VALUE, and null or
     * non-numeric text gives 0.
     */
    public static int parseInt(String number) {
        int n;
        try {
            n = Double.valueOf(Double.parseDouble(number.trim())).intValue();
        } catch (Exception ex) {
            AttLOG("Utils", ex.getMessage());
            n = 0;
        }
        return n;
    }

    /**
     * Strips "$" and "," before parsing, so "$1,234.50" gives 1234.5; a comma used as a decimal
     * mark is stripped too, so "12,5" reads as 125. Null or text that still cannot be parsed gives
     * 0.0.
     */
    public static Double parseDouble(String number) {
        Double n = 0d;
        try {
            n = Double.parseDouble(number.trim().replace("$", "").replace(",", "").trim());
        } catch (Exception ex) {
            AttLOG("Utils", ex.getMessage());
            n = 0d;
        }
        return n;
    }

    /**
     * Gives the same result as parseDouble for inputs such as "$ 1,234.50"; the regex replace of a
     * literal comma removes the same characters as the plain replace.
     */
    public static Double parseDoubleFrommFormatstring(String number) {
        Double n = 0d;
        try {
            n = Double.parseDouble(number.trim().replaceAll(",", "").trim().replace("$", ""));
        } catch (Exception ex) {
            AttLOG("Utils", ex.getMessage());
            n = 0d;
        }
        return n;
    }

    /**
     * Parses yyyy-MM-dd leniently, moves one month ahead, and writes "d de mes del yyyy" in lower
     * case without padding the day, e.g. day 5 of March gives "5 de abril del" and the year. The
     * day clamps to the next month's length, so the 31st of January becomes the last day of
     * February. Unparsable input gives "".
     */
    public static String getFechaSaldosHomeProximo(String originFechaProximoPago) {
        String fechaSaldo = "";
        String[] nameMeses = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date fecha = df.parse(originFechaProximoPago);
            Calendar c = Calendar.getInstance();
            c.setTime(fecha);

            c.add(Calendar.MONTH, 1);

            fechaSaldo = c.get(Calendar.DAY_OF_MONTH) + " de " + nameMeses[c.get(Calendar.MONTH)] + " del " + c.get(Calendar.YEAR);

            fechaSaldo = fechaSaldo.toLowerCase();

        } catch (Exception ex) {
            fechaSaldo = "";
        }
        return fechaSaldo;
    }

    public static String getFechaSaldosHome(String originFecha) {
        String fechaSaldo = originFecha;
        String[] nameMeses = {"enero", "febrero", "marzo", "abril", "mayo", "junio", "julio", "agosto", "septiembre", "octubre", "noviembre", "diciembre"};

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The input layout depends on the cached carrier: dd/MM/yyyy for NEXTEL and AMDOCS,
        // yyyy-MM-dd otherwise. This check runs outside the try, so a missing cached customer
        // throws.
        if (EcommerceCache
                .getInstance()
                .getCustomer()
                .getCarrierId() == EcommerceConstants.NEXTEL
                || EcommerceCache
                .getInstance()
                .getCustomer()
                .getCarrierId() == EcommerceConstants.AMDOCS) {
            df = new SimpleDateFormat("dd/MM/yyyy");
        }

        try {
            // The formatter is lenient, and parse(String) stops once the pattern is filled and
            // ignores any trailing text, so input with a time appended also parses. The day is
            // padded, e.g. day 5 of March gives "05 de marzo del" and the year; on failure the
            // input is returned unchanged.
            Date fecha = df.parse(originFecha);
            Calendar c = Calendar.getInstance();
            c.setTime(fecha);

            int mes = Integer.parseInt(String.valueOf(c.get(Calendar.MONTH)));
            int anio = c.get(Calendar.YEAR);
            String d = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            String dia;
            if (d.length() > 1) {
                dia = d;
            } else {
                dia = "0" + d;
            }


            fechaSaldo = dia + " de " + nameMeses[mes] + " del " + anio;

        } catch (Exception ex) {
            // si no se puede interpretar la fecha se regresa tal cual
        }
        return fechaSaldo;
    }

    public static String getFecha() {

        Calendar cal;


        try {
            cal = Calendar.getInstance();

            // Current local date and time as dd/MM/yyyy HH:mm on a 24-hour clock; the fixed text
            // in the catch is returned only if formatting throws.
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "dd/MM/yyyy HH:mm", Locale.ENGLISH);
            return sdf.format(Calendar.getInstance().getTime());

        } catch (Exception ex) {
            return "01/01/2017 00:00";
        }
    }

    public static String getFechaTicketMail() {
        Calendar cal;
        try {
            cal = Calendar.getInstance();
            // Uses the same format as getFecha; only the fallback text differs.
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "dd/MM/yyyy HH:mm", Locale.ENGLISH);
            return sdf.format(Calendar.getInstance().getTime());

        } catch (Exception ex) {
            return "- -";
        }
    }

    public static String getFechaTicketDom() {
        Calendar cal;

        try {
            cal = Calendar.getInstance();
            String[] nameMeses = {"enero", "febrero", "marzo", "abril", "mayo", "junio", "julio", "agosto", "septiembre", "octubre", "noviembre", "diciembre"};

            // Calendar months run from 0 to 11, matching the array index. The day is padded to two
            // digits and " de " (not " del ") comes before the year, e.g. "05 de marzo de" and the
            // year.
            int mes = Integer.parseInt(String.valueOf(cal.get(Calendar.MONTH)));
            int anio = cal.get(Calendar.YEAR);
            String d = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
            String dia;

            if (d.length() > 1) {
                dia = d;
            } else {
                dia = "0" + d;
            }

            return dia + " de " + nameMeses[mes] + " de " + anio;

        } catch (Exception ex) {

            return "- -";
        }
    }

    public static String getFechaTicket() {

        Calendar cal;


        try {
            cal = Calendar.getInstance();

            // 12-hour clock with an English AM/PM marker, e.g. "05/03/yyyy, 02:30 PM"; hh runs
            // from 01 to 12.
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "dd/MM/yyyy, hh:mm a", Locale.ENGLISH);
            return sdf.format(Calendar.getInstance().getTime());

        } catch (Exception ex) {
            return "- -";
        }
    }


    /**
     * Does the same conversion as getFechaSaldosHome, but always from yyyy-MM-dd and with
     * capitalized month names, e.g. "05 de Marzo del" and the year; unparsable input is returned
     * unchanged.
     */
    public static String getFechaSaldos(String originFecha) {
        String fechaSaldo = originFecha;
        String[] nameMeses = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date fecha = df.parse(originFecha);
            Calendar c = Calendar.getInstance();
            c.setTime(fecha);

            int mes = Integer.parseInt(String.valueOf(c.get(Calendar.MONTH)));
            int anio = c.get(Calendar.YEAR);
            String d = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            String dia;
            if (d.length() > 1) {
                dia = d;
            } else {
                dia = "0" + d;
            }


            fechaSaldo = dia + " de " + nameMeses[mes] + " del " + anio;


        } catch (Exception ex) {
            // si no se puede interpretar la fecha se regresa tal cual
        }
        return fechaSaldo;
    }

    public static String formatoMonto_zero1dec(String str) {

        // Commas, "$" and non-breaking spaces (U+00A0) are removed so that formatted amounts
        // parse, e.g. "$1,234.56" becomes "1234.56". A null str throws at the first replace,
        // before the try.
        str = str.replace(",", "").replace("$", "");

        str = str.replace("\u00a0", "");


        String formatStr;
        Double d;
        Double re;
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.ENGLISH);
        // FLOOR cuts toward negative infinity instead of rounding, so 1234.56 prints as "1234.5"
        // and -1.25 as "-1.3".
        df.setRoundingMode(RoundingMode.FLOOR);

        try {
            d = Double.parseDouble(str);
            re = d - Math.floor(d);
            // With ENGLISH symbols the localized and the standard pattern call read "#0.0" the
            // same way, so whole values also get one decimal, e.g. 7 gives "7.0"; a parse failure
            // gives "0".
            if (re > 0) {

                df.applyLocalizedPattern("#0.0");
                formatStr = String.format(df.format(d));

            } else {

                df.applyPattern("#0.0");
                formatStr = String.format(df.format(d));
            }

        } catch (Exception ex) {
            Utils.AttLOG(ex);
            formatStr = "0";
        }

        return formatStr;

    }

    public static String formatoMonto_zero2dec(String str) {


        str = str.replace(",", "").replace("$", "");

        str = str.replace("\u00a0", "");


        String formatStr;
        Double d;



        try {
            d = Double.parseDouble(str);

            DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.ENGLISH);
            df.setRoundingMode(RoundingMode.FLOOR);

            // Grouped output with exactly two decimals, truncated by FLOOR, e.g. 1234.567 gives
            // "1,234.56" and 5 gives "5.00"; a failure gives "0".
            df.applyLocalizedPattern("###,##0.00");
            formatStr = df.format(d);

        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            formatStr = "0";
        }

        return formatStr;

    }

    /**
     * Strips the same characters as formatoMonto_zero1dec, then always prints two decimals with
     * DecimalFormat's default HALF_EVEN rounding and no grouping, e.g. 1234.5 gives "1234.50" and
     * 3 gives "3.00".
     */
    public static String formatoMonto_zero(String str) {

        str = str.replace(",", "").replace("$", "");

        str = str.replace("\u00a0", "");
        String formatStr;
        Double d;
        Double re;
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.ENGLISH);
        try {
            d = Double.parseDouble(str);
            re = d - Math.floor(d);

            if (re > 0) {

                df.applyLocalizedPattern("#0.00");
                formatStr = String.format(df.format(d));

            } else {

                df.applyPattern("#0.00");
                formatStr = String.format(df.format(d));
            }

        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            formatStr = "0";
        }

        return formatStr;

    }

    /**
     * Runs the same steps as formatoMonto_zero and gives the same output for the same input.
     */
    public static String formatoMonto_zeroPlan(String str) {
        str = str.replace(",", "").replace("$", "");
        str = str.replace("\u00a0", "");
        String formatStr;
        Double d;
        Double re;

        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.ENGLISH);
        try {
            d = Double.parseDouble(str);
            re = d - Math.floor(d);

            if (re > 0) {

                df.applyLocalizedPattern("#0.00");
                formatStr = String.format(df.format(d));

            } else {

                df.applyPattern("#0.00");
                formatStr = String.format(df.format(d));
            }

        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            formatStr = "0";
        }

        return formatStr;

    }

    public static String getSecuenciaTA() {
        // A 12-digit timestamp down to the second with a two-digit year; two calls within the same
        // second return the same value.
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "ddMMyyHHmmss", Locale.ENGLISH);


        return sdf.format(Calendar.getInstance().getTime());
    }

    //#########################################################       encriptacion(start)          ################

    /**
     * Metodo de encriptación
     *
     * @param PlainText texto a encriptar
     * @return String texto encriptado en Base64, o null si falla
     */
    public static String encrypt(String PlainText) {

        // Encrypts the platform-charset bytes of PlainText with AES, using a key made from the
        // UTF-8 bytes of a literal, and returns the ciphertext as Base64. "AES" alone leaves mode
        // and padding to the provider's default, so decrypt must run on a provider with the same
        // default to read it back. Any failure, a null input included, prints the stack trace and
        // returns null.
        String encrypted = null;
        try {
            String key = "PLACEHOLDER_KEY!";

            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            byte[] encrypted1 = cipher.doFinal(PlainText.getBytes());

            return Base64.encode(encrypted1);
        } catch (Exception s) {
            s.printStackTrace();
            return null;
        }
    }

    /**
     * Metodo de desencriptación
     *
     * @param StringKey llave
     * @param Encrypt   texto encriptado en Base64
     * @return String texto desencriptado, o el texto recibido si falla
     */
    public static String decrypt(String StringKey, String Encrypt) {
        try {


            // Reverses encrypt when StringKey is the same key text: Base64 decode, AES decrypt
            // with the same default transformation, then bytes to text in the platform charset. A
            // key whose UTF-8 form is not 16, 24 or 32 bytes fails in init and lands in the catch.
            SecretKeySpec skeyspec = new SecretKeySpec(StringKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            byte[] decrypted = cipher.doFinal(Base64.decode(Encrypt));

            return new String(decrypted);
        } catch (Exception e) {
            Utils.AttLOG(e);
            return Encrypt;
        }
    }

//#########################################################       encriptacion(end)          ################

    public static Number formateaString(String string, String format) {

        // Parses with the same forced '.' and ',' symbols as formateaNumber. parse stops at the
        // first character it cannot use and returns null if nothing was read: "1,234.5" gives
        // 1234.5 as a Double, "12abc" gives 12 as a Long, and "abc" gives null.
        DecimalFormat df = new DecimalFormat(format);

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);

        symbols.setDecimalSeparator('.');

        symbols.setGroupingSeparator(',');

        df.setDecimalFormatSymbols(symbols);

        ParsePosition p = new ParsePosition(0);
        return df.parse(string, p);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss.S" and builds day/abbreviation/year, taking the abbreviation
     * from getNombreMes with the 0-based month plus 1, e.g. day 5 of March gives "05/mzo./" and
     * the year. A failure gives "".
     */
    public static String fechaCorte(String dia_fechaCorte) {

        final Locale spanish = new Locale("es", "ES");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        SimpleDateFormat df2 = new SimpleDateFormat("dd", spanish);
        String formatStrfecha;
        Calendar newDate = Calendar.getInstance();
        try {
            newDate.setTime(df.parse(dia_fechaCorte));
            // fecha = dd/mes abreviado/yyyy
            formatStrfecha = df2.format(newDate.getTime()) + "/"
                    + Utils.getNombreMes(newDate.get(newDate.MONTH) + 1, true)
                    + "/" + newDate.get(newDate.YEAR);
        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            formatStrfecha = "";
        }

        return formatStrfecha;

    }

    public static String fechaPago() {

        final Locale spanish = new Locale("es", "ES");
        // Today's date, with the month name taken from the Spanish locale data and placed between
        // the literal words "de" and "del".
        SimpleDateFormat fecha = new SimpleDateFormat("dd 'de' MMMM 'del' yyyy", spanish);
        Calendar newDate = Calendar.getInstance();
        String formatStrfecha;

        try {
            formatStrfecha = fecha.format(newDate.getTime());

        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            formatStrfecha = "";
        }

        return formatStrfecha;

    }

    /**
     * Builds "previous month - month year" from a timestamp. The copy moves back one month and
     * then one day, while the year part uses the original date. Day 15 of April gives "marzo -
     * abril" plus the year, but day 1 of April gives "febrero - abril" because the extra day steps
     * back into February. Day 15 of January gives "diciembre - enero" with January's year. A
     * failure returns the input unchanged.
     */
    public static String formatoFechaMailFacturaPagada(String fechaInicio) {

        Locale spanish = new Locale("es", "ES");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM yyyy", spanish);
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM", spanish);
        Date newDate;
        try {

            newDate = df.parse(fechaInicio);

            Calendar c = Calendar.getInstance();
            c.setTime(newDate);
            c.add(Calendar.MONTH, -1);
            c.add(Calendar.DAY_OF_MONTH, -1);

            fechaInicio = sdfMonth.format(c.getTime()) + " - " + sdfyear.format(newDate);

        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
        }

        return fechaInicio;

    }

    /**
     * Strict parse: with lenient mode off, out-of-range fields such as month 13 fail instead of
     * rolling over. parse(String) still ignores text after the pattern, so "yyyy-MM-dd" also
     * accepts a value with a time appended. Any failure, a null date or an invalid pattern
     * included, gives null.
     */
    public static Date tryDateFormat(String date, String format) {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setLenient(false);
            return sdf.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds "Vigencia al: d de mes del yyyy" with an unpadded day and the Spanish month name. A
     * null date makes setTime throw, which yields ""; any other failure falls back to the Date's
     * toString.
     */
    public static String formatoFechaWalletAzul(Date fechaInicio) {

        Locale spanish = new Locale("es", "ES");
        String fechaStr;
        try {


            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM", spanish);

            Calendar cal = Calendar.getInstance();
            cal.setTime(fechaInicio);

            fechaStr = "Vigencia al: " + cal.get(Calendar.DAY_OF_MONTH) + " de " + sdfyear.format(fechaInicio) + " del " + cal.get(Calendar.YEAR);


        } catch (Exception ex) {
            if (fechaInicio != null)
                fechaStr = fechaInicio.toString();
            else
                fechaStr = "";

        }

        return fechaStr;

    }


    public static String formatoFechaWalletAzul(String fechaInicio) {

        Date fi;

        fi = null;
        Locale spanish = new Locale("es", "ES");

        try {

            // Formats are tried in order, and each one is parsed once to test it and again to keep
            // the result. Since tryDateFormat ignores trailing text, a date-only pattern would
            // also match input that carries a time, so the patterns with a time come first and
            // keep their time fields.
            if (tryDateFormat(fechaInicio, "yyyy/MM/dd'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy/MM/dd'T'HH:mm:ss");
            } else if (tryDateFormat(fechaInicio, "yyyy-MM-dd'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy-MM-dd'T'HH:mm:ss");
            } else if (tryDateFormat(fechaInicio, "yyyy/MM/dd") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy/MM/dd");
            } else if (tryDateFormat(fechaInicio, "yyyy-MM-dd") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy-MM-dd");
            } else if (tryDateFormat(fechaInicio, "dd/MM/yyyy'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "dd/MM/yyyy'T'HH:mm:ss");
            } else if (tryDateFormat(fechaInicio, "dd-MM-dd'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "dd-MM-yyyy'T'HH:mm:ss");

            } else if (tryDateFormat(fechaInicio, "dd/MM/yyyy") != null) {
                fi = tryDateFormat(fechaInicio, "dd/MM/yyyy");
            } else if (tryDateFormat(fechaInicio, "dd-MM-yyyy") != null) {
                fi = tryDateFormat(fechaInicio, "dd-MM-yyyy");
            } else if (tryDateFormat(fechaInicio, "ddMMyyyy") != null) {
                fi = tryDateFormat(fechaInicio, "ddMMyyyy");
            } else {
                fi = null;
            }
            SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM", spanish);

            Calendar cal = Calendar.getInstance();
            // When no format matched, fi is null and setTime throws. The catch then turns the
            // literal text "null" into "" and otherwise leaves the input as it was, so
            // unrecognised dates come back as given and a null input returns null.
            cal.setTime(fi);

            fechaInicio = "Vigencia al: " + cal.get(Calendar.DAY_OF_MONTH) + " de " + sdfyear.format(fi) + " del " + cal.get(Calendar.YEAR);


        } catch (Exception ex) {

            if (fechaInicio != null)
                if (fechaInicio.equals("null"))
                    fechaInicio = "";

        }

        return fechaInicio;

    }

    /**
     * Returns the parsed Date rather than text: null when no format matches or the input is null,
     * since every failure lands in the catch that sets fi to null.
     */
    public static Date dateFechaWalletAzul(String fechaInicio) {

        Date fi;

        fi = null;
        Locale spanish = new Locale("es", "ES");

        try {

            // ddMMyyyy se convierte a dd/MM/yyyy
            if (fechaInicio.length() == 8) {
                // Any 8-character value is cut as ddMMyyyy and rewritten as dd/MM/yyyy, so it is
                // then matched by the dd/MM/yyyy pattern in the chain below.
                fechaInicio = fechaInicio.substring(0, 2) + "/" + fechaInicio.substring(2, 4) + "/" + fechaInicio.substring(4, 8);
            }


            if (tryDateFormat(fechaInicio, "yyyy/MM/dd'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy/MM/dd'T'HH:mm:ss");
            } else if (tryDateFormat(fechaInicio, "yyyy-MM-dd'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy-MM-dd'T'HH:mm:ss");
            } else if (tryDateFormat(fechaInicio, "yyyy/MM/dd") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy/MM/dd");
            } else if (tryDateFormat(fechaInicio, "yyyy-MM-dd") != null) {
                fi = tryDateFormat(fechaInicio, "yyyy-MM-dd");
            } else if (tryDateFormat(fechaInicio, "dd/MM/yyyy'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "dd/MM/yyyy'T'HH:mm:ss");
            } else if (tryDateFormat(fechaInicio, "dd-MM-dd'T'HH:mm:ss") != null) {
                fi = tryDateFormat(fechaInicio, "dd-MM-yyyy'T'HH:mm:ss");
            } else if (tryDateFormat(fechaInicio, "dd/MM/yyyy") != null) {
                fi = tryDateFormat(fechaInicio, "dd/MM/yyyy");
            } else if (tryDateFormat(fechaInicio, "dd-MM-yyyy") != null) {
                fi = tryDateFormat(fechaInicio, "dd-MM-yyyy");
            } else if (tryDateFormat(fechaInicio, "ddMMyyyy") != null) {
                fi = tryDateFormat(fechaInicio, "ddMMyyyy");
            } else {
                fi = null;
            }
            SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM", spanish);

            Calendar cal = Calendar.getInstance();
            // When fi is null, setTime throws and the catch keeps fi null; the text built into
            // fechaInicio does not affect the result, and only fi is returned.
            cal.setTime(fi);

            fechaInicio = "Vigencia al: " + cal.get(Calendar.DAY_OF_MONTH) + " de " +
                    sdfyear.format(fi) + " del " + cal.get(Calendar.YEAR);

        } catch (Exception ex) {

            if (fechaInicio != null)
                fechaInicio.equals("null");
            fi = null;

        }

        return fi;

    }

    /**
     * Parses dd/MM/yyyy leniently into "Vigencia al: 5 de marzo del yyyy" style text with an
     * unpadded day; unparsable input is returned unchanged, and the literal "null" becomes "".
     */
    public static String formatoFechaMiPlan(String fechaInicio) {

        Locale spanish = new Locale("es", "ES");

        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM", spanish);

            Date fi = df.parse(fechaInicio);

            Calendar cal = Calendar.getInstance();
            cal.setTime(fi);

            fechaInicio = "Vigencia al: " + cal.get(Calendar.DAY_OF_MONTH) + " de " + sdfyear.format(fi) + " del " + cal.get(Calendar.YEAR);

        } catch (Exception ex) {

            if (fechaInicio != null)
                if (fechaInicio.equals("null"))
                    fechaInicio = "";

        }

        return fechaInicio;

    }

    public static String formatoFechaMiPlanDetail(String fechaInicio) {

        Locale spanish = new Locale("es", "ES");

        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM", spanish);

            Date fi = df.parse(fechaInicio);

            Calendar cal = Calendar.getInstance();
            cal.setTime(fi);

            // Pads the day to two digits and uses " de " before the year, e.g. "05 de marzo de"
            // and the year.
            String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH)).length() == 1 ? "0" + cal.get(Calendar.DAY_OF_MONTH) : "" + cal.get(Calendar.DAY_OF_MONTH);
            fechaInicio = day + " de " + sdfyear.format(fi) + " de " + cal.get(Calendar.YEAR);


        } catch (Exception ex) {

            if (fechaInicio != null)
                if (fechaInicio.equals("null"))
                    fechaInicio = "";

        }

        return fechaInicio;

    }

    /**
     * Converts a timestamp to "mes yyyy" in the Spanish locale; on failure the input is returned
     * unchanged.
     */
    public static String formatoFecha(String fechaInicio) {
        Locale spanish = new Locale("es", "ES");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM yyyy", spanish);
        Date newDate;
        try {

            newDate = df.parse(fechaInicio);
            fechaInicio = sdfyear.format(newDate);
        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
        }

        return fechaInicio;

    }

    public static String formatoFechaSix(String fechaInicio) {
        Locale spanish = new Locale("es", "ES");
        // When parsing, SimpleDateFormat reads the year literally for three or more pattern
        // letters, so "yyy" still accepts the four-digit year in dd/MM/yyyy input.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyy");
        SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM yyyy", spanish);
        Date newDate;
        try {

            newDate = df.parse(fechaInicio);
            fechaInicio = sdfyear.format(newDate);
        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
        }

        return fechaInicio;

    }


    public static String formatoFechaMes(String fechaInicio) {

        Locale spanish = new Locale("es", "ES");
        // Takes the same timestamp input as formatoFecha but prints only the Spanish month name;
        // failure returns the input.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        SimpleDateFormat sdfyear = new SimpleDateFormat("MMMM", spanish);
        Date newDate;
        try {

            newDate = df.parse(fechaInicio);
            fechaInicio = sdfyear.format(newDate);
        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
        }

        return fechaInicio;

    }

    public static String profileName(Calendar calendar) {
        final Locale spanish = new Locale("es", "ES");
        // A 14-digit timestamp ddMMyyyyHHmmss in the default time zone; a null calendar is caught
        // and the fixed fallback text is returned.
        SimpleDateFormat fecha = new SimpleDateFormat("ddMMyyyyHHmmss");
        String formatStrfecha;

        try {
            formatStrfecha = fecha.format(calendar.getTime());
        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
            formatStrfecha = "160919871300";
        }

        return formatStrfecha;

    }

    public static String formatDN(String myDN) {
        try {
            // Groups a 10-digit number as 2-4-4, e.g. "0123456789" gives "01 2345 6789". Shorter
            // input makes substring throw and is returned unchanged; longer input keeps only its
            // first ten characters.
            return String.format("%s %s %s", myDN.substring(0, 2), myDN.substring(2, 6), myDN.substring(6, 10));
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
        return myDN;
    }

    public static void setInitValuesEcommerceCache() {
        // Resets the session: the Singleton menu and every listed cache entry go back to null or
        // 0. Until a customer is cached again, crearArchMenu, getFechaSaldosHome and tienePermiso
        // throw when they read it. The "Menu" and "operador" files are not touched here.
        Singleton.getInstance().setMenSingle(null);
        EcommerceCache.getInstance().setCustomer(null);
        EcommerceCache.getInstance().setIdBranding(0);
        EcommerceCache.getInstance().setAction(0);
        //Compartir Nextel
        EcommerceCache.getInstance().setComparteNextel(null);
        EcommerceCache.getInstance().setSelectedPadre(null);
        EcommerceCache.getInstance().setLstHijosComparte(null);
        EcommerceCache.getInstance().setLstWallets(null);
        //Recarga tiempo aire
        EcommerceCache.getInstance().setHijoTarjet(null);
        EcommerceCache.getInstance().setTipoComparte(0);
        //Bloqueo y desbloqueo de linea
        EcommerceCache.getInstance().setConsultaBloqueoVO(null);
        EcommerceCache.getInstance().setPreguntasMasterPin(null);
        EcommerceCache.getInstance().setLoginRecord(null);
        EcommerceCache.getInstance().setLstServicioVO(null);
        EcommerceCache.getInstance().setLstCsqSubcategoryVO(null);
        //Pagar recarga
        EcommerceCache.getInstance().setTiposPagoRecarga(null);
        EcommerceCache.getInstance().setTiposPagoFactura(null);
        EcommerceCache.getInstance().setTiposPagoTemp(null);

        EcommerceCache.getInstance().setTiposPagoTraspaso(null);
        EcommerceCache.getInstance().setServiceOderWPO(null);
        EcommerceCache.getInstance().setMisLienas(null);
        EcommerceCache.getInstance().setLoginID(null);


        //Mis servicios
        EcommerceCache.getInstance().setListaDescServicios(null);
        EcommerceCache.getInstance().setListaContServicios(null);

        //servicios
        EcommerceCache.getInstance().setInformacionEstadoCuentaVO(null);
        EcommerceCache.getInstance().setListaServiciosContratados(null);
        EcommerceCache.getInstance().setListaDetalleServicios(null);

        EcommerceCache.getInstance().setConsultaSaldoVO(null);

        //activar fixpac
        EcommerceCache.getInstance().setActivateFixpacVO(null);
        EcommerceCache.getInstance().setIsPaperles(null);

        //tarjetas
        EcommerceCache.getInstance().setTarjetasVO(null);
        EcommerceCache.getInstance().setTarjetaDefault(null);
        EcommerceCache.getInstance().setTarjetaARegistrar(null);

        EcommerceCache.getInstance().setTicketEnvio(null);
        EcommerceCache.getInstance().setServiceOderWPO(null);
    }

    // =====================================================
// tienePermiso
    // =====================================================
    public static boolean tienePermiso(String servicioID) {
        // Decides whether servicioID is enabled for the cached customer; the permission list on
        // the cached login is created or replaced first, so this call changes shared state.
        boolean regresa = false;
        PermisosClienteVO vo = null;

        // The segment text is lower-cased before the substring checks, so "Pospago" or "HIBRIDO"
        // match; a null segment or missing login data throws.
        String tipoSegmento = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
        if ((tipoSegmento.contains("hibrido")) || (tipoSegmento.contains("pospago"))) {
            // permisos por defecto si no llegan del servicio
            if (EcommerceCache.getInstance().getCustomer().getLoginVO().getListPermisosCliente() == null || EcommerceCache.getInstance().getCustomer().getLoginVO().getListPermisosCliente().size() == 0) {
                // Hybrid and postpaid customers keep any non-empty list sent by the service; only
                // when it is null or empty are these defaults stored on the cached login: services
                // 3 and 4 on, 5 to 9 off.
                ArrayList<PermisosClienteVO> listPermisos = new ArrayList<PermisosClienteVO>();

                PermisosClienteVO permiso3 = new PermisosClienteVO();
                permiso3.setServicioID("3");
                permiso3.setValor("1");
                listPermisos.add(permiso3);

                PermisosClienteVO permiso4 = new PermisosClienteVO();
                permiso4.setServicioID("4");
                permiso4.setValor("1");
                listPermisos.add(permiso4);

                PermisosClienteVO permiso5 = new PermisosClienteVO();
                permiso5.setServicioID("5");
                permiso5.setValor("0");
                listPermisos.add(permiso5);

                PermisosClienteVO permiso6 = new PermisosClienteVO();
                permiso6.setServicioID("6");
                permiso6.setValor("0");
                listPermisos.add(permiso6);

                PermisosClienteVO permiso7 = new PermisosClienteVO();
                permiso7.setServicioID("7");
                permiso7.setValor("0");
                listPermisos.add(permiso7);

                PermisosClienteVO permiso8 = new PermisosClienteVO();
                permiso8.setServicioID("8");
                permiso8.setValor("0");
                listPermisos.add(permiso8);

                PermisosClienteVO permiso9 = new PermisosClienteVO();
                permiso9.setServicioID("9");
                permiso9.setValor("0");
                listPermisos.add(permiso9);

                EcommerceCache.getInstance().getCustomer().getLoginVO().setListPermisosCliente(listPermisos);
            }
        } else {


            // permisos fijos para los demas segmentos
            ArrayList<PermisosClienteVO> listPermisos = new ArrayList<PermisosClienteVO>();

            // For every other segment the cached list is overwritten on each call, whatever the
            // service sent: services 3 and 4 off, 5 to 9 on.
            PermisosClienteVO permiso3 = new PermisosClienteVO();
            permiso3.setServicioID("3");
            permiso3.setValor("0");
            listPermisos.add(permiso3);

            PermisosClienteVO permiso4 = new PermisosClienteVO();
            permiso4.setServicioID("4");
            permiso4.setValor("0");
            listPermisos.add(permiso4);

            PermisosClienteVO permiso5 = new PermisosClienteVO();
            permiso5.setServicioID("5");
            permiso5.setValor("1");
            listPermisos.add(permiso5);

            PermisosClienteVO permiso6 = new PermisosClienteVO();
            permiso6.setServicioID("6");
            permiso6.setValor("1");
            listPermisos.add(permiso6);

            PermisosClienteVO permiso7 = new PermisosClienteVO();
            permiso7.setServicioID("7");
            permiso7.setValor("1");
            listPermisos.add(permiso7);

            PermisosClienteVO permiso8 = new PermisosClienteVO();
            permiso8.setServicioID("8");
            permiso8.setValor("1");
            listPermisos.add(permiso8);

            PermisosClienteVO permiso9 = new PermisosClienteVO();
            permiso9.setServicioID("9");
            permiso9.setValor("1");
            listPermisos.add(permiso9);
            EcommerceCache.getInstance().getCustomer().getLoginVO().setListPermisosCliente(listPermisos);

        }

        // The loop does not stop at a match, so with duplicate ids the last entry wins; only the
        // exact value "1" grants, and an unknown id gives false. Example: a hybrid customer with
        // no list from the service gets true for "3" and false for "5".
        Iterator<PermisosClienteVO> it = EcommerceCache.getInstance().getCustomer().getLoginVO().getListPermisosCliente().iterator();
        while (it.hasNext()) {
            PermisosClienteVO next = it.next();
            AttLOG("Permisos", "getServicioID " + next.getServicioID() + " getValor " + next.getValor());
            if (next.getServicioID().equals(servicioID)) vo = next;
        }
        if (vo != null && vo.getValor().equals("1")) {
            regresa = true;
        }
        return regresa;
    }

    public static boolean verifyFormaPago(List<CommercialConfigurationVO> lst, String formaPago) {

        // Exact, case-sensitive comparison of payment names; the scan does not stop early and the
        // result is true if any entry matches. A null list throws.
        boolean encontrado = false;
        for (CommercialConfigurationVO x : lst) {
            if (x.getPaymName().equals(formaPago)) {
                encontrado = true;
            }
        }


        return encontrado;
    }


    /**
     * Upper-cases the first letter of each space-separated word and, inside a word, of each piece
     * between the separators - / & . , : ; taken in that order, e.g. "hola-mundo s.a." becomes
     * "Hola-Mundo S.A.". The rest of each piece keeps its case, and runs of spaces give empty
     * words that keep their spaces. A null input throws from the trim after the catch.
     */
    public static String capitalizarTexto(String str) {
        try {

            String[] palabras = str.trim().split(" ");
            String res = "";
            for (int i = 0; i < palabras.length; i++) {

                String unit = palabras[i];
                String cap = "";

                if (unit.contains("-")) {
                    cap = capitalizarTexto(unit, "-");
                } else if (unit.contains("/")) {
                    cap = capitalizarTexto(unit, "/");
                } else if (unit.contains("&")) {
                    cap = capitalizarTexto(unit, "&");
                } else if (unit.contains(".")) {
                    cap = capitalizarTexto(unit, ".");
                }  else if (unit.contains(",")) {
                    cap = capitalizarTexto(unit, ",");
                }else if (unit.contains(":")) {
                    cap = capitalizarTexto(unit, ":");
                } else if (unit.contains(";")) {
                    cap = capitalizarTexto(unit, ";");
                } else {
                    cap = capitalizar(unit);
                }

                // Each word gets a leading space, and the final trim removes the one in front of
                // the first word.
                res += " " + cap;
            }

            str = res;


        } catch (Exception e) {
            AttLOG("Utils", e.getMessage());
        }
        return str.trim();
    }


    /**
     * Splits on separador as a regex; only "." needs to be wrapped in a class, because the other
     * separators listed have no special meaning on their own. Each piece goes through the same
     * priority chain, and a piece cannot contain the separator it was split on, so the recursion
     * moves on to the other separators and ends.
     */
    public static String capitalizarTexto(String str, String separador) {
        try {

            String[] palabras = null;
            if (separador.equals(".")) {
                palabras = str.trim().split("[.]");
            } else {
                palabras = str.trim().split(separador);
            }
            String res = "";
            for (int i = 0; i < palabras.length; i++) {

                String unit = palabras[i];
                String cap = "";

                if (unit.contains("-")) {
                    cap = capitalizarTexto(unit, "-");
                } else if (unit.contains("/")) {
                    cap = capitalizarTexto(unit, "/");
                } else if (unit.contains("&")) {
                    cap = capitalizarTexto(unit, "&");
                } else if (unit.contains(".")) {
                    cap = capitalizarTexto(unit, ".");
                }  else if (unit.contains(",")) {
                    cap = capitalizarTexto(unit, ",");
                }  else if (unit.contains(":")) {
                    cap = capitalizarTexto(unit, ":");
                } else if (unit.contains(";")) {
                    cap = capitalizarTexto(unit, ";");
                } else {
                    cap = capitalizar(unit);
                }

                if (i == 0) {
                    res += cap;
                } else {
                    res += separador + cap;
                }
            }

            // split drops a trailing empty piece, so a separator at the end is added back here,
            // e.g. "s.a." splits into "s" and "a" and becomes "S.A.". An empty str makes substring
            // throw, and the catch returns it unchanged.
            if (str.substring(str.length() - 1, str.length()).equals(separador)) {
                str = res + separador;
            } else {
                str = res;
            }


        } catch (Exception e) {
            AttLOG("Utils", e.getMessage());
        }
        return str;
    }


    /**
     * Upper-cases only the first character and keeps the rest, e.g. "hELLO" gives "HELLO"; a
     * one-character string is upper-cased whole and "" stays "". A null input is caught and comes
     * back as null.
     */
    public static String capitalizar(String pPalabra) {
        try {
            if (pPalabra.length() > 1) {

                pPalabra = pPalabra.substring(0, 1).toUpperCase()
                        + pPalabra.substring(1, pPalabra.length());
            } else {
                pPalabra = pPalabra.toUpperCase();
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
        return pPalabra;
    }

    public static void setIconoUnefon(Context ctx) {
        // Through PackageManager, disables one of the two app components and enables the other
        // without killing the app, then saves EcommerceConstants.UNEFON_AZUL as a String in the
        // private file "operador", so readObjFromFile returns a String for it. setIconoAtt below
        // does the reverse and saves EcommerceConstants.AMDOCS.
        ctx.getPackageManager().setComponentEnabledSetting(
                new ComponentName("com.att.miatt",
                        "com.att.miatt.AttApp"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        ctx.getPackageManager().setComponentEnabledSetting(
                new ComponentName("com.att.miatt",
                        "com.att.miatt.UnefonApp"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Utils.saveObjOnFile(ctx, "" + EcommerceConstants.UNEFON_AZUL, "operador");
    }

    public static void setIconoAtt(Context ctx) {
        ctx.getPackageManager().setComponentEnabledSetting(
                new ComponentName("com.att.miatt",
                        "com.att.miatt.UnefonApp"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ctx.getPackageManager().setComponentEnabledSetting(
                new ComponentName("com.att.miatt",
                        "com.att.miatt.AttApp"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Utils.saveObjOnFile(ctx, "" + EcommerceConstants.AMDOCS, "operador");
    }

    public static String getNombreMes(String mes) {
        // Expands a lower-case three-letter Spanish month abbreviation to the full name; any other
        // text, such as "Ene" or "sept", is returned unchanged, and a null input throws from the
        // switch.
        switch (mes) {
            case "ene":
                mes = "enero";
                break;
            case "feb":
                mes = "febrero";
                break;
            case "mar":
                mes = "marzo";
                break;
            case "abr":
                mes = "abril";
                break;
            case "may":
                mes = "mayo";
                break;
            case "jun":
                mes = "junio";
                break;
            case "jul":
                mes = "julio";
                break;
            case "ago":
                mes = "agosto";
                break;
            case "sep":
                mes = "septiembre";
                break;
            case "oct":
                mes = "octubre";
                break;
            case "nov":
                mes = "noviembre";
                break;
            case "dic":
                mes = "diciembre";
                break;
        }

        return mes;
    }

    /**
     * Nombre del mes (1 a 12) completo o abreviado; cualquier otro valor se trata como enero
     */
    public static String getNombreMes(int mes, boolean abreviado) {
        // In abbreviated form, out-of-range months give "en.", while month 1 gives "ene." and
        // March is abbreviated as "mzo.".
        String nombreMes = "enero";
        switch (mes) {
            case 1:
                if (abreviado) {
                    nombreMes = "ene.";
                }
                break;
            case 2:
                nombreMes = abreviado ? "feb." : "febrero";
                break;
            case 3:
                nombreMes = abreviado ? "mzo." : "marzo";
                break;
            case 4:
                nombreMes = abreviado ? "abr." : "abril";
                break;
            case 5:
                nombreMes = abreviado ? "may." : "mayo";
                break;
            case 6:
                nombreMes = abreviado ? "jun." : "junio";
                break;
            case 7:
                nombreMes = abreviado ? "jul." : "julio";
                break;
            case 8:
                nombreMes = abreviado ? "ago." : "agosto";
                break;
            case 9:
                nombreMes = abreviado ? "sept." : "septiembre";
                break;
            case 10:
                nombreMes = abreviado ? "oct." : "octubre";
                break;
            case 11:
                nombreMes = abreviado ? "nov." : "noviembre";
                break;
            case 12:
                nombreMes = abreviado ? "dic." : "diciembre";
                break;
            default:
                if (abreviado) {
                    nombreMes = "en.";
                }
                break;
        }
        return nombreMes;
    }

    /**
     * Emits one "name":value member for hand-built JSON. Gson quotes and escapes the value with
     * HTML escaping off, so characters such as < and & stay literal. String.valueOf turns null
     * into the text "null", which gives "\"null\"" rather than a JSON null. varName is inserted
     * unescaped, so it must not contain quotes or backslashes, and isLast false appends the comma
     * for the next member.
     */
    public static String strJsonVar(String varName, String strVal, boolean isLast) {
        StringBuilder json = new StringBuilder();
        json.append("\"").append(varName).append("\":");

        json.append(new GsonBuilder().disableHtmlEscaping().create().toJson(String.valueOf(strVal)));

        if (!isLast) {
            json.append(",");
        }

        return json.toString();
    }

    public static String intJsonVar(String varName, int intVal, boolean isLast) {
        StringBuilder json = new StringBuilder();
        json.append("\"").append(varName).append("\":");

        // Numbers are appended without quotes, e.g. intJsonVar("n", 5, false) gives "\"n\":5,".
        json.append(intVal);

        if (!isLast) {
            json.append(",");
        }

        return json.toString();
    }

    public static String floatJsonVar(String varName, float fVal, boolean isLast) {
        StringBuilder json = new StringBuilder();
        json.append("\"").append(varName).append("\":");

        // float and double values use Java's text conversion: NaN and Infinity come out as bare
        // words that JSON does not allow, and large values use exponent notation such as 1.0E10,
        // which JSON accepts.
        json.append(fVal);

        if (!isLast) {
            json.append(",");
        }

        return json.toString();
    }

    public static String doubleJsonVar(String varName, double doubleVal, boolean isLast) {
        StringBuilder json = new StringBuilder();
        json.append("\"").append(varName).append("\":");

        json.append(doubleVal);

        if (!isLast) {
            json.append(",");
        }

        return json.toString();
    }

    /**
     * Opens a nested object member. The caller adds its members, passes isLast true for the last
     * one, closes with finishObjJsonVar and adds any comma after that. For example,
     * initObjJsonVar("a") + intJsonVar("b", 1, true) + finishObjJsonVar() gives "\"a\":{\"b\":1}";
     * the outermost braces are also left to the caller.
     */
    public static String initObjJsonVar(String varName) {
        StringBuilder json = new StringBuilder();
        json.append("\"").append(varName).append("\":");
        json.append("{");
        return json.toString();
    }

    public static String finishObjJsonVar() {
        StringBuilder json = new StringBuilder();
        json.append("}");
        return json.toString();
    }

    public static void registroFirebaseAnalytics(Context ctx, String eventName) {
        try {

            // Logs an event with no parameters; any exception from Firebase is caught, so a failed
            // analytics call does not reach the caller.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
            mFirebaseAnalytics.logEvent(eventName, null);
            AttLOG("registroFirebaseAnalytics", "Enviando: " + eventName + " length: " + eventName.length());

        } catch (Exception ex) {
            AttLOG(ex);
        }
    }

    /**
     * Obtiene dos fechas:
     * El primero la fecha actual
     * El 2do un mes atras
     *
     * @return arreglo de strings donde se contiene la fecha actual y una fecha de hace un mes
     */
    public static String[] getFromDateToDate() {
        // Index 0 holds today and index 1 the same day one month earlier, both as yyyy-MM-dd in
        // the default zone. Calendar clamps the day, so the 31st maps to the last day of a shorter
        // previous month.
        Calendar todayCalendar = Calendar.getInstance();
        Calendar oneMonthAgoCalendar = Calendar.getInstance();
        oneMonthAgoCalendar.add(Calendar.MONTH, -1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String[] dates = new String[2];
        dates[0] = simpleDateFormat.format(todayCalendar.getTime());
        dates[1] = simpleDateFormat.format(oneMonthAgoCalendar.getTime());
        return dates;
    }

    /**
     * Poner un espacio a los dn que se reciben en dependencia de su longitud por ahora solo los de 10 digitos
     *
     * @param dn input dn String
     * @return String con espacio entre cada segmento
     */
    public static String dnFormatShared(String dn) {
        StringBuilder stringBuilder = new StringBuilder();
        // Only values of exactly 10 characters are grouped 2-4-4, as in formatDN; every other
        // length, such as 12 digits with a prefix, is returned untouched. A null dn throws.
        switch (dn.length()) {
            case 10:
                stringBuilder.append(dn.substring(0, 2)).append(" ").append(dn.substring(2, 6)).append(" ").append(dn.substring(6, 10));

                return stringBuilder.toString();

            // 'dn' no es un numero de 10 digitos
            default:
                return dn;
        }
    }

    public static String getNameFromContacts(String dn, Context context) {
        // Looks the number up through AccesoContactos and returns the name on the entry it gives
        // back; this method adds no handling of its own around the lookup.
        AccesoContactos objAccessoContacts = new AccesoContactos(context);
        return objAccessoContacts.obtenerDatosContacto(dn).getNombre();
    }

    public static double getPercentage(double totalValue, String singleValue) {

        try {
            // Returns singleValue as a percentage of totalValue, e.g. "25" of 200 gives 12.5. Null
            // or non-numeric text is caught and gives 100. A zero total does not throw in double
            // arithmetic, so it gives Infinity, or NaN for "0", rather than 100.
            return (Double.valueOf(singleValue) / totalValue) * 100;
        } catch (Exception e) {
            return 100;
        }

    }

    public static double getEquivalenceFromPercentage(double totalValue, double percentage) {
        // Inverse of getPercentage: 12.5 percent of 200 gives 25.0.
        return totalValue * percentage / 100;
    }

    public static String getDoubleFormatMbGb(double value) {

        // Grouped value with exactly two decimals and HALF_DOWN rounding, e.g. 1234.5 gives
        // "1,234.50"; values up to and including 0.01 give "0". The separators come from the
        // device's default locale, unlike formateaNumber, which forces them.
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        df.setRoundingMode(RoundingMode.HALF_DOWN);

        String result = "0";

        if (value > 0.01) {

            try {
                result = df.format(value);

                if (value > 0 && !result.contains(".")) {
                    result += ".00";
                }

            } catch (Exception e) {
                AttLOG("Utils getDoubleFormatMbGb -", e.getMessage());
            }
        }

        return result;
    }


    public static String getDoubleFormatPercentage(double value) {

        // Values above 100 are capped as "100.0" with one decimal, while others get two, e.g.
        // 45.678 gives "45.68"; 0.01 and below give "0". There is no grouping, and separators
        // follow the default locale.
        DecimalFormat df = new DecimalFormat("#########.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        df.setRoundingMode(RoundingMode.HALF_DOWN);

        String result = "0";

        if (value > 0.01) {

            try {

                if (value > 100)
                    result = "100.0";
                else
                    result = df.format(value);

            } catch (Exception e) {
                AttLOG("Utils getDoubleFormatPercentage -", e.getMessage());
            }
        }

        return result;
    }

    public static boolean deviceSupportAndHasResteredFinger(Context context) {

        boolean supported = false;

        // FingerprintManager exists from API 23 on, so older devices report false. The calls below
        // need the USE_FINGERPRINT permission, and the result is true only when hardware is
        // present and at least one fingerprint is enrolled.
        if (Build.VERSION.SDK_INT >= 23) {

            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                supported = true;
            } else {
                supported = false;
            }

        }
        boolean isQA = EcommerceConstants.isQA;
        return supported;
    }

    /**
     * Hide keyboard if exists
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Does the same job as hideKeyboard but takes the Activity directly, so no cast is needed;
        // with nothing focused it does nothing.
        if(activity.getCurrentFocus()!=null){
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void showNotification(String mensaje,Context ctx){
    }
}
