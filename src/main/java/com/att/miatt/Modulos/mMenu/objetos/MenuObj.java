/*
 * Describes one menu entry by a numeric id and a sort position. getNombre and getImg map the id to
 * a fixed label and icon; getImgArc maps it to a second icon set; getMenuItem bundles the label,
 * that second icon and the id into a MenuItem. For the profile entry under the IUSACELL branding,
 * both icon methods may show the customer's photo. getImg takes a drawable ready from Singleton,
 * while getImgArc decodes the Base64 photo from EcommerceCache and crops it with a mask sized to
 * the screen. Entries sort by ascending position through compareTo.
 */
package com.att.miatt.Modulos.mMenu.objetos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.att.miatt.Modulos.mHome.MenuItem;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class MenuObj  implements  Serializable, Comparable<MenuObj>{

    private static final long serialVersionUID = 0L;

    /**
     * These ids select the label and icons in the switches below; LLAMANOS_ID (19) has no case
     * there, so like the default id 0 it gets an empty name and a null drawable.
     */
    public static final int MI_CUENTA_ID=1;
    public static final int MI_PERFIL_ID=2;
    public static final int MI_TIENDA_ID=3;
    public static final int UBICANOS_ID=4;
    public static final int MI_BITACORA_ID=5;
    public static final int MIS_FORMAS_DE_PAGO_ID=6;
    public static final int COMPARTE_ID=7;
    public static final int MIS_FACTURAS_ID=8;
    public static final int MIS_PAGOS_PENDIENTES_ID=9;
    public static final int EVALUANOS_ID=10;
    public static final int LLAMANOS_ID=19;

    /**
     * Labels returned by getNombre; they are public static and not final, so a change to one
     * affects every entry at once.
     */
    public static String MI_CUENTA="Mi cuenta";
    public static String MI_PERFIL="Mi perfil";
    public static String MI_TIENDA="Mi tienda";
    public static String UBICANOS="Ubícanos";
    public static String MI_BITACORA="Mi bitácora";
    public static String MIS_FORMAS_DE_PAGO="Mis formas de pago";
    public static String COMPARTE="Comparte";
    public static String MIS_FACTURAS="Mis facturas";
    public static String MIS_PAGOS_PENDIENTES="Mis pagos pendientes";
    public static String EVALUANOS="Evalúanos";
    int id=0;
    String nombre="";


    /**
     * Sort key for compareTo; it is boxed, so after setPosi(null) a comparison throws a
     * NullPointerException.
     */
    Integer posi=0;

    /**
     * An id with no case falls through the switch and yields an empty string, not null.
     */
    public String getNombre() {
        String n="";
        switch(this.id){
            case MI_CUENTA_ID:
                n=MI_CUENTA;
            break;
            case MI_PERFIL_ID:
                n=MI_PERFIL;
            break;
            case MI_TIENDA_ID:
                n=MI_TIENDA;
            break;
            case UBICANOS_ID:
                n=UBICANOS;
            break;
            case COMPARTE_ID:
                n=COMPARTE;
            break;
            case MI_BITACORA_ID:
                n=MI_BITACORA;
            break;
            case MIS_FACTURAS_ID:
                n=MIS_FACTURAS;
            break;
            case MIS_FORMAS_DE_PAGO_ID:
                n=MIS_FORMAS_DE_PAGO;
            break;
            case MIS_PAGOS_PENDIENTES_ID:
                n=MIS_PAGOS_PENDIENTES;
            break;
            case EVALUANOS_ID:
                n=EVALUANOS;
            break;
        }
        return n;
    }

    public Drawable getImg(Context context) {
        Drawable drawable = null;
        switch(this.id){
            case MI_CUENTA_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mi_cuenta_st);
            break;
            case MI_PERFIL_ID:
                // The photo is used only under the IUSACELL branding and only when the stored
                // string is longer than 15 characters; otherwise the fixed profile icon is chosen.
                // The string must be non-null, since length() is called on it.
                if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                    String cadenaFoto = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto();
                    if (cadenaFoto.length() > 15) {
                        // Takes the drawable already held by Singleton rather than decoding the
                        // string here, unlike getImgArc.
                        drawable = Singleton.getInstance().getFotoDraw();
                    }else{
                        drawable = ContextCompat.getDrawable(context, R.drawable.mi_perfil_st);
                    }
                }else{
                    drawable = ContextCompat.getDrawable(context, R.drawable.mi_perfil_st);
                }
            break;
            case MI_TIENDA_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mi_tienda_st);
            break;
            case UBICANOS_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.ubicanos_st);
            break;
            case COMPARTE_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.compartir_st);
            break;
            case MI_BITACORA_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mi_bitacora_st);
            break;
            case MIS_FACTURAS_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mis_facturas_st);
            break;
            case MIS_FORMAS_DE_PAGO_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mis_formas_pago_st);
            break;
            case MIS_PAGOS_PENDIENTES_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mis_pagos_pendientes_st);
            break;
            case EVALUANOS_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.evaluanos_st);
            break;


        }
        return drawable;
    }
    /**
     * Same id mapping as getImg but with the drawables without the _st suffix; getMenuItem uses
     * this set.
     */
    public Drawable getImgArc(Context context) {
        Drawable drawable = null;
        switch(this.id){
            case MI_CUENTA_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mi_cuenta);
            break;
            case MI_PERFIL_ID:
                if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                    String cadenaFoto = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto();
                    if (cadenaFoto.length() > 15) {
                        // Decoding can come back null, e.g. when the bytes are not an image, so
                        // the default profile icon is used as a fallback.
                        drawable = decodeBase64(context);
                        if (drawable == null) {
                            drawable = ContextCompat.getDrawable(context, R.drawable.mi_perfil);
                        }
                    }else{
                        drawable = ContextCompat.getDrawable(context, R.drawable.mi_perfil);
                    }
                }else{
                    drawable = ContextCompat.getDrawable(context, R.drawable.mi_perfil);
                }
            break;
            case MI_TIENDA_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mi_tienda);
            break;
            case UBICANOS_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.ubicanos);
            break;
            case COMPARTE_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.comparte);
            break;
            case MI_BITACORA_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mi_bitacora);
            break;
            case MIS_FACTURAS_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mi_facturas);
            break;
            case MIS_FORMAS_DE_PAGO_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mis_formas_pago);
            break;
            case MIS_PAGOS_PENDIENTES_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.mis_pagos_pendientes);
            break;
            case EVALUANOS_ID:
                drawable= ContextCompat.getDrawable(context, R.drawable.evaluanos);
            break;

        }
        return drawable;
    }


    public Integer getPosi() {
        return posi;
    }

    public void setPosi(Integer posi) {
        this.posi = posi;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Accepts an Integer but stores it in an int field, so passing null throws while unboxing.
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Builds the MenuItem from the label, the getImgArc icon (possibly the cropped photo) and the
     * id; when the photo path runs, the context must be a FragmentActivity because the crop casts
     * it.
     */
    public MenuItem getMenuItem(Context context){
        return new MenuItem(getNombre(), getImgArc(context), getId());
    }
    /**
     * Orders by posi ascending, so positions 3, 1, 2 sort as 1, 2, 3; equal positions compare as 0
     * whatever their ids.
     */
    @Override
    public int compareTo(MenuObj m) {
        return getPosi().compareTo(m.getPosi());
    }

    /**
     * Reads the photo string from EcommerceCache itself rather than taking it as a parameter; a
     * null crop result is passed on for getImgArc to replace.
     */
    private Drawable decodeBase64(Context context) {
        byte[] byteRaw;
        byteRaw = Base64.decode(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto(), Base64.DEFAULT);
        Bitmap bMapOrg = BitmapFactory.decodeByteArray(byteRaw, 0, byteRaw.length);
        Bitmap decodedByte = getCroppedCenterBitmap(bMapOrg,context);
        if(decodedByte!=null) {

            BitmapDrawable bmpDrw = new BitmapDrawable(decodedByte);
            return bmpDrw;
        }
        return null;
    }

    /**
     * Recomputed on every crop as screen width / 5; a 720 px wide screen gives 144.
     */
    private int diametroAvatar;

    /**
     * Scales the photo so its shorter side ends at or just past diametroAvatar, then cuts it with
     * avatar_mask. With a 144 px diameter and a 300 × 400 photo: it is portrait, and the width
     * shrinks while 300 × escala ≥ 144, stopping near 0.45 (135). One step back gives about 0.5,
     * so the result is about 150 × 200; the 0.05 steps add up in double, so truncation can drop a
     * pixel. The mask then becomes about 150 × 152 at y = (200 − 152) / 2 = 24.
     */
    public Bitmap getCroppedCenterBitmap(Bitmap bitmapOrg,Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        diametroAvatar =metrics.widthPixels/5;
        int orientationType = 0;
        // The cast above sits outside this try, so only failures from here on turn into a null
        // result.
        try {
            if (bitmapOrg.getHeight() > bitmapOrg.getWidth()){
                orientationType = 1; //portrait
            }else if (bitmapOrg.getWidth() > bitmapOrg.getHeight()){
                orientationType = 2;//landscape
            }else{
                orientationType = 3; //square
            }
            // adjust the scale in 0.05 steps until the shorter side matches the avatar diameter
            double escala = 1.0;
            int nuevo_ancho;
            int nuevo_alto;
            switch(orientationType){
                case 1:
                    if(bitmapOrg.getWidth() * 1.0 <= diametroAvatar) {
                        while (bitmapOrg.getWidth() * escala <= diametroAvatar) {
                            escala += .05;
                        }
                    }else{
                        while (bitmapOrg.getWidth() * escala >= diametroAvatar) {
                            escala -= .05;
                        }
                    }
                    break;
                case 2:
                    if(bitmapOrg.getHeight() * 1.0 <= diametroAvatar) {
                        while (bitmapOrg.getHeight() * escala <= diametroAvatar) {
                            escala += .05;
                        }
                    }else{
                        while (bitmapOrg.getHeight() * escala >= diametroAvatar) {
                            escala -= .05;
                        }
                    }
                    break;
                case 3:
                    if(bitmapOrg.getHeight() * 1.0 <= diametroAvatar) {
                        while (bitmapOrg.getHeight() * escala <= diametroAvatar) {
                            escala += .05;
                        }
                    }else{
                        while (bitmapOrg.getHeight() * escala >= diametroAvatar) {
                            escala -= .05;
                        }
                    }
                    break;
            }
            // The extra 0.05 undoes the last step of the downscale loop, putting the side back at
            // or above the diameter. In the upscale loop it goes one step past the first value
            // above it. Both sides share the factor.
            nuevo_ancho = (int) (bitmapOrg.getWidth() * (escala + .05));
            nuevo_alto = (int) (bitmapOrg.getHeight() * (escala + .05));
            Bitmap bitmapFinal = (Bitmap.createScaledBitmap(bitmapOrg, nuevo_ancho, nuevo_alto, true));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmapFinal.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            Utils.AttLOG("FOTO byteArray", "byteArray "+byteArray.length);

            Bitmap mascara = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_mask);
            int targetWidth = bitmapFinal.getWidth();
            int targetHeight = bitmapFinal.getHeight();

            Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN weights the pixels already on the canvas by the mask's alpha wherever the
            // mask is drawn, so the scaled photo must be drawn first.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawBitmap(bitmapFinal, 0, 0, null);
            Bitmap mascaraEscalada = null;
            // The mask spans the shorter side exactly and that length plus 2 along the longer
            // side, and it is centred along the longer axis.
            if(orientationType == 1) {
                mascaraEscalada = Bitmap.createScaledBitmap(mascara, canvas.getWidth(), canvas.getWidth() + 2, true);
                canvas.drawBitmap(mascaraEscalada, 0, (canvas.getHeight() - mascaraEscalada.getHeight()) / 2, paint);
            }else{
                mascaraEscalada = Bitmap.createScaledBitmap(mascara, canvas.getHeight() + 2, canvas.getHeight(), true);
                canvas.drawBitmap(mascaraEscalada, (canvas.getWidth() - mascaraEscalada.getWidth()) / 2, 0, paint);
            }


            return targetBitmap;
        } catch (Exception e) {

            // On any exception while scaling or drawing, only the message is logged and null is
            // returned, which getImgArc replaces with the default profile icon.
            Utils.AttLOG("getCroppedCenterBitmap",e.getMessage());
        }
        return null;
    }

}
