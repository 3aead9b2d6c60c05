/*
 * Binds menu entries to grid cells. getView reuses or inflates an item_grid view, caches its title
 * and image views in a ViewHolder stored as the view's tag, and fills them from the MenuObj at
 * that position with its name and getImg icon. The class also carries two photo helpers.
 * decodeBase64 turns the customer's Base64 photo string from EcommerceCache into a bitmap and
 * passes it to getCroppedCenterBitmap. That method scales the bitmap so its shorter side ends near
 * one fifth of the screen width and masks it with avatar_mask. Errors inside the crop are logged
 * and turned into a null result.
 */
package com.att.miatt.Modulos.mMenu;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.att.miatt.Modulos.mMenu.gridView.BaseDynamicGridAdapter;
import com.att.miatt.Modulos.mMenu.objetos.MenuObj;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class DynamicAdapter extends BaseDynamicGridAdapter
{
    /**
     * Holds the MenuObj bound most recently by getView; it is overwritten on every call, so it
     * only reflects the last position drawn.
     */
    MenuObj men;

    /**
     * The items list goes to the base grid adapter as is; getView casts each item to MenuObj, so
     * every element must be a MenuObj.
     */
    public DynamicAdapter(final Context context,final List<?> items,final int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(final int position,View convertView,final ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell exists, so one is inflated with a fresh
        // ViewHolder as its tag; on later passes that same tag is read back, so nothing else may
        // replace it.
        if(convertView==null)
        {
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_grid,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else holder=(ViewHolder) convertView.getTag();

        men=(MenuObj)getItem(position);
        holder.build(men);


        return convertView;
    }
    /**
     * Caches one cell's view lookups so recycled cells skip findViewById; it is an inner class
     * because build needs the adapter's getContext.
     */
    private class ViewHolder
    {
        private TextView titleText;
        private ImageView image;

        private ViewHolder(final View view)
        {
            titleText=(TextView) view.findViewById(R.id.item_title);
            image=(ImageView) view.findViewById(R.id.item_img);
            Utils.adjustView(image,60,60);

        }

        /**
         * Rebinds both views on every call, which overwrites whatever a recycled cell showed for
         * its previous position; an id that MenuObj does not handle gives an empty title and a
         * null image.
         */
        void build(MenuObj men)
        {
            titleText.setText(men.getNombre());
            image.setImageDrawable(men.getImg(getContext()));
        }
    }

    /**
     * Decodes the customer's Base64 photo and crops it; returns null when the crop returns null,
     * for example when the bytes are not a decodable image, BitmapFactory yields null and the crop
     * throws inside its try block.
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
     * Set as a side effect of each getCroppedCenterBitmap call to one fifth of the screen width in
     * pixels, e.g. 1080 / 5 = 216.
     */
    private int diametroAvatar;

    /**
     * The context is cast to FragmentActivity before the try block, so it must be an activity; a
     * ClassCastException there propagates instead of producing null.
     */
    public Bitmap getCroppedCenterBitmap(Bitmap bitmapOrg,Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        diametroAvatar =metrics.widthPixels/5;
        int orientationType = 0;
        try {
            // Classifies the source by its longer side; the scale search then measures the shorter
            // side, which is the width for portrait and the height otherwise (equal to the width
            // when square).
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
            // Picks an upscale or downscale loop by whether the side already fits. With a 216 px
            // diameter, a 100 px side grows until 100 × escala passes 216, stopping near 2.2; a
            // 400 px side shrinks until it drops below 216, stopping near 0.5 (200 px).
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
            // One more 0.05 step leaves the side at or just past the diameter: about 100 × 2.25 ≈
            // 225 px, or 400 × 0.55 ≈ 220 px. Both sides share the factor, so the aspect ratio
            // holds apart from int truncation.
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
            // DST_IN keeps the destination pixels weighted by the mask's alpha where the mask is
            // drawn, so the photo has to be on the canvas first, as the next line does.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawBitmap(bitmapFinal, 0, 0, null);
            Bitmap mascaraEscalada = null;
            // Portrait: the mask is as wide as the canvas and two pixels taller, centred
            // vertically; on a 225 × 300 canvas it is 225 × 227 at y = (300 − 227) / 2 = 36.
            if(orientationType == 1) {
                mascaraEscalada = Bitmap.createScaledBitmap(mascara, canvas.getWidth(), canvas.getWidth() + 2, true);
                canvas.drawBitmap(mascaraEscalada, 0, (canvas.getHeight() - mascaraEscalada.getHeight()) / 2, paint);
            }else{
                // Landscape and square: the mask matches the canvas height and is two pixels
                // wider, centred horizontally; on a square canvas the x offset is (w − (w + 2)) /
                // 2 = −1.
                mascaraEscalada = Bitmap.createScaledBitmap(mascara, canvas.getHeight() + 2, canvas.getHeight(), true);
                canvas.drawBitmap(mascaraEscalada, (canvas.getWidth() - mascaraEscalada.getWidth()) / 2, 0, paint);
            }


            return targetBitmap;
        } catch (Exception e) {

            // Any exception inside the try, such as a null source bitmap, is logged with its
            // message, and the method falls through to return null.
            Utils.AttLOG("getCroppedCenterBitmap",e.getMessage());
        }
        return null;
    }


}
