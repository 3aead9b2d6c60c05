/*
 * Shows a looping vertical menu of icons built from the customer's menu data, and can replace the
 * profile entry's icon with the user's photo cut by a round mask. The constructor's init() fills
 * listMenuItems and attaches the adapter, and reorderMenu() rebuilds the list later. The adapter
 * reports Integer.MAX_VALUE rows and maps each position onto listMenuItems by modulo, and the view
 * starts scrolled to the middle so it can move both ways. Each bound row gets its icon, its
 * MenuItem id as tag and the current onItemMenuClickListener. actualizarFoto() decodes the Base64
 * photo from the cached customer, crops it with getCroppedCenterBitmap and caches the drawable in
 * Singleton for later calls.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.att.miatt.Modulos.mMenu.objetos.MenuObj;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ArcMenu extends ListView {
    /**
     * Backing list that the rows cycle through; llenarMenu creates a new one on each call and puts
     * the log-out entry (id 0) first.
     */
    private ArrayList<MenuItem> listMenuItems;
    private LayoutInflater inflater;
    private Madapter adapter;
    /**
     * Avatar diameter in pixels, set to a fifth of the screen width on every call to
     * getCroppedCenterBitmap; only that method reads it.
     */
    private int diametroAvatar;
    View.OnClickListener clickMenuItem;

    /**
     * getView hands this to each row as the row is bound, so a listener set later reaches a row
     * only when that row is next bound.
     */
    onItemMenuClickListener listener;

    /**
     * clickMenuItem passes the MenuItem id read from the row tag here, not an adapter position.
     */
    public interface onItemMenuClickListener {
        void onItemMenuClick(int posicion);
    }


    public ArcMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();


    }

    /**
     * Order matters: the item list is built before the adapter is attached, and the adapter before
     * setSelection, so the first layout already has items and a middle start position.
     */
    void init() {
        clickMenuItem = new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The tag holds the MenuItem id. A missing or
                    // non-Integer tag, or no listener set, throws here and is only logged.
                    int menuItemId = (int) v.getTag();
                    listener.onItemMenuClick(menuItemId);
                    Utils.AttLOG("clickMenuItem", "menu clck " + menuItemId);
                } catch (Exception ex) {
                    Utils.AttLOG(ex);
                }
            }
        };

        llenarMenu();


        inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        adapter = new Madapter();
        setAdapter(adapter);

        // On every scroll callback each visible row is invalidated, so rows redraw while moving
        // and not only when their content changes.
        setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.invalidate();
                }
            }
        });
        // inicia a la mitad de la lista "infinita" para poder desplazarse en ambos sentidos
        setSelection(Integer.MAX_VALUE / 2);

        // No divider and zero gap, so rows sit directly against each other.
        setDivider(null);
        setDividerHeight(0);
    }


    /**
     * Builds the items either from the menu file (Singleton's copy, or one created by
     * Utils.crearArchMenu when that is null) or, when that list is empty, from a generic set
     * chosen by carrier and contract type.
     */
    void llenarMenu() {
        try {
            // tipo stays 0 unless the carrier is NEXTEL or AMDOCS, where it is the parsed contract
            // type id; the generic rules below compare it with 1 and 3.
            long tipo = 0;
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
                tipo = Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId());

            listMenuItems = new ArrayList<>();
            // Log-out always comes first with id 0, in both the file-based and the generic menu.
            listMenuItems.add(new MenuItem(getResources().getString(R.string.label_cerrar_sesion), ContextCompat.getDrawable(getContext(), R.drawable.cerrar), 0));
            // si el archivo de menu es mayor a 0
            ArrayList<MenuObj> menuObjs = Singleton.getInstance().getMenSingle();

            if(menuObjs == null){
                menuObjs = Utils.crearArchMenu(getContext());
            }

            if (menuObjs.size() > 0) {

                for (MenuObj obj : menuObjs) {
                    listMenuItems.add(obj.getMenuItem(getContext()));
                }
            } else {// se queda el menu generico
                // Generic rules: pending payments, invoices and payment methods appear for
                // IUSACELL always and for other carriers unless tipo is 3; profile, store and
                // location appear for everyone; log appears for any non-IUSACELL; evaluation for
                // non-IUSACELL with tipo other than 3.
                boolean isIusacell = EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL;
                boolean isAmdocsPlanes = EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCSold;
                /*perfil*/
                listMenuItems.add(new MenuItem(MenuObj.MI_PERFIL,
                        ContextCompat.getDrawable(getContext(), R.drawable.mi_perfil), MenuObj.MI_PERFIL_ID));

                /*pagos pendientes*/
                if ((!isIusacell) && (tipo != 3))
                    listMenuItems.add(new MenuItem(MenuObj.MIS_PAGOS_PENDIENTES,
                            ContextCompat.getDrawable(getContext(), R.drawable.mis_pagos_pendientes), MenuObj.MIS_PAGOS_PENDIENTES_ID));
                else if (isIusacell)
                    listMenuItems.add(new MenuItem(MenuObj.MIS_PAGOS_PENDIENTES,
                            ContextCompat.getDrawable(getContext(), R.drawable.mis_pagos_pendientes), MenuObj.MIS_PAGOS_PENDIENTES_ID));

                /*mi tienda*/
                listMenuItems.add(new MenuItem(MenuObj.MI_TIENDA,
                        ContextCompat.getDrawable(getContext(), R.drawable.mi_tienda), MenuObj.MI_TIENDA_ID));

                /*facturas*/
                if ((!isIusacell) && (tipo != 3))
                    listMenuItems.add(new MenuItem(MenuObj.MIS_FACTURAS,
                            ContextCompat.getDrawable(getContext(), R.drawable.mi_facturas), MenuObj.MIS_FACTURAS_ID));
                else if (isIusacell)
                    listMenuItems.add(new MenuItem(MenuObj.MIS_FACTURAS,
                            ContextCompat.getDrawable(getContext(), R.drawable.mi_facturas), MenuObj.MIS_FACTURAS_ID));

                /*cobertura*/
                listMenuItems.add(new MenuItem(MenuObj.UBICANOS,
                        ContextCompat.getDrawable(getContext(), R.drawable.ubicanos), MenuObj.UBICANOS_ID));

                /*cuenta*/
                if (isAmdocsPlanes) {
                    // AMDOCSold customers get the account entry whatever tipo is; others need to
                    // be non-IUSACELL with tipo other than 3. The share entry further down also
                    // needs tipo other than 1 and the contract's TMCODE share flag.
                    listMenuItems.add(new MenuItem(MenuObj.MI_CUENTA,
                            ContextCompat.getDrawable(getContext(), R.drawable.mi_cuenta), MenuObj.MI_CUENTA_ID));
                } else if ((!isIusacell) && (tipo != 3))
                    listMenuItems.add(new MenuItem(MenuObj.MI_CUENTA,
                            ContextCompat.getDrawable(getContext(), R.drawable.mi_cuenta), MenuObj.MI_CUENTA_ID));


                /*comparte*/
                if ((!isIusacell) && (tipo != 3) && (tipo != 1)
                        && EcommerceCache.getInstance().getCustomer().getContractVO().getIsTMCODEShare())
                    listMenuItems.add(new MenuItem(MenuObj.COMPARTE,
                            ContextCompat.getDrawable(getContext(), R.drawable.comparte), MenuObj.COMPARTE_ID));

                /*mis formas de pago*/
                if ((!isIusacell) && (tipo != 3))
                    listMenuItems.add(new MenuItem(MenuObj.MIS_FORMAS_DE_PAGO,
                            ContextCompat.getDrawable(getContext(), R.drawable.mis_formas_pago), MenuObj.MIS_FORMAS_DE_PAGO_ID));
                else if (isIusacell)
                    listMenuItems.add(new MenuItem(MenuObj.MIS_FORMAS_DE_PAGO,
                            ContextCompat.getDrawable(getContext(), R.drawable.mis_formas_pago), MenuObj.MIS_FORMAS_DE_PAGO_ID));

                /*bitacora*/
                if (!isIusacell)
                    listMenuItems.add(new MenuItem(MenuObj.MI_BITACORA,
                            ContextCompat.getDrawable(getContext(), R.drawable.mi_bitacora), MenuObj.MI_BITACORA_ID));

                /*evaluanos*/
                if ((!isIusacell) && (tipo != 3))
                    listMenuItems.add(new MenuItem(MenuObj.EVALUANOS,
                            ContextCompat.getDrawable(getContext(), R.drawable.evaluanos), MenuObj.EVALUANOS_ID));

            }
        } catch (Exception ex) {
            // Any failure, such as a non-numeric contract type in parseLong, stops the build and
            // keeps whatever items were already added.
            Utils.AttLOG(ex);
        }
    }

    /**
     * Decodes the Base64 photo as it is, without cropping; returns null when the bytes do not form
     * a bitmap.
     */
    private Drawable decodeBase64() {

        byte[] decodedString = Base64.decode(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte != null ? new BitmapDrawable(decodedByte) : null;
    }

    private class Madapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            // Positions wrap over the list: position 9 with 8 items gives item 1. With no list it
            // returns Integer 0, which the MenuItem cast in getView turns into a caught exception.
            return listMenuItems != null ? listMenuItems.get(position % listMenuItems.size()) : Integer.valueOf(0);
        }

        @Override
        public long getItemId(int position) {
            // The adapter position, not the menu id; menu ids travel in the row tag.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; only new ones are inflated and adjusted.
            MenuView view = (MenuView) convertView;
            if (view == null) {
                view = (MenuView) inflater.inflate(R.layout.arc_menu_item_layout, null);
                Utils.adjustViewGridItem(view, 0,90);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_icono);
            }

            // Runs on every bind with 1/1.7 of the list width and the full height; a
            // 1080-pixel-wide list passes (int)(1080 / 1.7) = 635.
            view.calcularFocoVertice((int) (getWidth() / 1.7), getHeight());

            ImageView imagenIcono = (ImageView) view.findViewById(R.id.iv_icono);
            imagenIcono.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // If getItem does not yield a MenuItem the exception is logged and a recycled row
            // keeps its previous icon and tag.
            try {
                imagenIcono.setImageDrawable(((MenuItem) getItem(position)).getDrawable());
                // Tag carries the MenuItem id as an Integer; clickMenuItem casts it back to int.
                view.setTag(Integer.valueOf(((MenuItem) getItem(position)).getId()));
            } catch (Exception ex) {
                Utils.AttLOG(ex);
            }
            view.setListener(listener);

            return view;
        }
    }
    /**
     * Accepts any adapter position, reduced modulo the item count as in getItem.
     */
    public MenuItem getMenuItem(int position) {
        return (MenuItem) adapter.getItem(position);
    }

    /**
     * Rebuilds the items from the current menu data and redraws rows; the scroll position stays,
     * so a different item count changes which entry sits at each position.
     */
    public void reorderMenu() {
        listMenuItems.clear();
        llenarMenu();
        adapter.notifyDataSetChanged();
    }

    public onItemMenuClickListener getListener() {
        return listener;
    }

    public void setListener(onItemMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only IUSACELL customers get a photo. The first entry with MI_PERFIL_ID takes the cached
     * Singleton drawable, or, when none is cached and the Base64 string is longer than 10
     * characters, a newly decoded and cropped one that is cached first; the loop stops after that
     * entry either way.
     */
    public void actualizarFoto(){
        if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL ) {
            for (MenuItem item : listMenuItems) {
                if (item.getId() == MenuObj.MI_PERFIL_ID) {
                    if (Singleton.getInstance().getFotoDraw() != null) {
                        item.setDrawable(Singleton.getInstance().getFotoDraw());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto().length() > 10) {
                            // Decoding needs getContext() to be a FragmentActivity, because
                            // getCroppedCenterBitmap reads the display size through it.
                            Singleton.getInstance().setFotoDraw(decodeBase64(getContext()));
                            item.setDrawable(Singleton.getInstance().getFotoDraw());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Decodes the Base64 photo and passes it through getCroppedCenterBitmap; when the bytes are
     * not an image that method returns null, and so does this one.
     */
    private Drawable decodeBase64(Context context){

        byte[] decodedString = Base64.decode( EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto(), Base64.DEFAULT);
        Bitmap returFoto = getCroppedCenterBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length), context);

        return returFoto != null ? new BitmapDrawable(returFoto) : null;
    }


    /**
     * Scales the image so its shorter side ends just above diametroAvatar, then cuts it with the
     * avatar_mask drawable. Any exception inside the try, including a null bitmap, is logged and
     * null is returned; the FragmentActivity cast sits before the try, so another Context type
     * throws to the caller.
     */
    public Bitmap getCroppedCenterBitmap(Bitmap bmpImg, Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // diametro del avatar: una quinta parte del ancho de la pantalla
        diametroAvatar = metrics.widthPixels / 5;

        Bitmap bimageScaled = null;
        try {


            int totalPixelExistente;//obtiene el número de pixeles existentes dependiendo si es ancho o alto
            // Moved in steps of 0.05 until the measured side crosses diametroAvatar.
            double escalaRedimension = 1;// escala para redimensionar

            //consigue la orientacion de la imagen
            int typeImage = 3; //1 for vertical, 2 for horizontal, 3 for square

            // The side measured is the shorter one: width for portrait and square images, height
            // for landscape ones.
            if (bmpImg.getHeight() > bmpImg.getWidth()) {
                typeImage  = 1;//1 for vertical

            } else if (bmpImg.getWidth() > bmpImg.getHeight()) {
                typeImage  = 2;//2 for horizontal

            }

            //inicia la redimension
            switch (typeImage) {
                case 1://si es vertical
                    totalPixelExistente = bmpImg.getWidth();
                    // Example on a 1080-pixel-wide screen (diameter 216) with a 400-pixel-wide
                    // portrait: the scale drops 1.0, 0.95, … 0.55 (220 px) and stops at about 0.5
                    // (200 px), the first step below 216.
                    if (totalPixelExistente * 1.0 <= diametroAvatar) {//si es menor a lo requerido
                        //sube escala redimension
                        while ((totalPixelExistente * escalaRedimension) <= diametroAvatar) {
                            escalaRedimension = escalaRedimension + 0.05;
                        }
                    } else {
                        //disminuye escala redimension
                        while ((totalPixelExistente * escalaRedimension) >= diametroAvatar) {
                            escalaRedimension = escalaRedimension - 0.05;
                        }
                    }

                    break;

                case 2://si la foto es horizontal
                    totalPixelExistente = bmpImg.getHeight();


                    if (totalPixelExistente * 1.0 <= diametroAvatar) {//si es menor a lo requerido
                        //sube escala redimension
                        while ((totalPixelExistente * escalaRedimension) <= diametroAvatar) {
                            escalaRedimension = escalaRedimension + 0.05;
                        }
                    } else {
                        //disminuye escala redimension
                        while ((totalPixelExistente * escalaRedimension) >= diametroAvatar) {
                            escalaRedimension = escalaRedimension - 0.05;
                        }

                    }

                    break;
                case 3://si es cuadrada

                    totalPixelExistente = bmpImg.getWidth();

                    if (totalPixelExistente * 1.0 <= diametroAvatar) {//si es menor a lo requerido
                        //sube escala redimension
                        while ((totalPixelExistente * escalaRedimension) <= diametroAvatar) {
                            // Example: a 100-pixel square with diameter 216 climbs to about 2.2
                            // (220 px), the first scale above 216.
                            escalaRedimension = escalaRedimension + 0.05;
                        }
                    } else {
                        //disminuye escala redimension
                        while ((totalPixelExistente * escalaRedimension) >= diametroAvatar) {
                            escalaRedimension = escalaRedimension - 0.05;
                        }

                    }
                    break;
            }

            // One step is added back: after a decreasing loop this is the last scale that kept the
            // side at or above the diameter (400 × 0.55 = 220); after an increasing loop it adds
            // one more step (100 × 2.25 = 225).
            int width = (int) (bmpImg.getWidth() * (escalaRedimension + 0.05));
            int height = (int) (bmpImg.getHeight() * (escalaRedimension + 0.05));


            Bitmap bimage = Bitmap.createScaledBitmap(bmpImg, width, height, true);

            // The PNG bytes serve only the logged length below; the canvas draws bimage itself.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bimage.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] byteArray = out.toByteArray();

            Utils.AttLOG("FOTO byteArray", "byteArray " + byteArray.length);
            int idMedianbrillado = R.drawable.avatar_mask;

            Bitmap bmpMedianbrillado = BitmapFactory.decodeResource(context.getResources(), idMedianbrillado);
            // Result has the scaled image's size; DST_IN keeps the photo only where the mask is
            // opaque and leaves the rest transparent.
            Bitmap resultBitmap = Bitmap.createBitmap(bimage.getWidth(), bimage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(resultBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The photo must be drawn first, since DST_IN filters what is already on the canvas.
            mCanvas.drawBitmap(bimage, 0, 0, null);


            // Portrait: the mask is the canvas width wide and two pixels taller, centred
            // vertically; landscape and square: two pixels wider than the canvas height, centred
            // horizontally. A 220 × 330 canvas gets a 220 × 222 mask at y = (330 − 222) / 2 = 54.
            if (typeImage == 1) {
                bmpMedianbrillado = Bitmap.createScaledBitmap(bmpMedianbrillado, mCanvas.getWidth(), mCanvas.getWidth() + 2, true);
                mCanvas.drawBitmap(bmpMedianbrillado, 0, ((mCanvas.getHeight() - bmpMedianbrillado.getHeight()) / 2), paint);

            } else {
                bmpMedianbrillado = Bitmap.createScaledBitmap(bmpMedianbrillado, mCanvas.getHeight() + 2, mCanvas.getHeight(), true);
                mCanvas.drawBitmap(bmpMedianbrillado, ((mCanvas.getWidth() - bmpMedianbrillado.getWidth()) / 2), 0, paint);
            }


            return resultBitmap;
        } catch (Exception ex) {
            // bimageScaled is never assigned, so every failure returns null.
            Utils.AttLOG("getCroppedCenterBitmap", ex.getMessage());
            return bimageScaled;
        }
    }
}
