/*
 * Offers a choice between picking a photo from the gallery and taking one with the camera. Each
 * button starts the matching intent for a result on the hosting PerfilActivity with SELECT_FILE or
 * REQUEST_CAMERA, then cancels the dialog, so the image arrives through that activity's
 * onActivityResult. Failures while building the dialog or launching an intent are caught and only
 * logged through Utils.AttLOG.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

public class FotoDialog extends Dialog {
    Context context;

    View ly_btn_aceptar;
    View alerta;

    /**
     * context must be an Activity to inflate the layout and a PerfilActivity when a button is
     * pressed; otherwise the cast throws and the exception is only logged.
     */
    public FotoDialog(final Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;

        try {

            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_picture,null);

            View btn_gallery = view.findViewById(R.id.btn_dialog_picture_gallery);
            View btn_camera = view.findViewById(R.id.btn_dialog_picture_camera);

            btn_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        // Narrows the pick to image types, and the chooser lets the user select
                        // which app handles it.
                        intent.setType("image/*");
                        ((PerfilActivity)context).startActivityForResult(Intent.createChooser(intent, context.getString(R.string.str_perfil_dialog_select_option)),SELECT_FILE);
                        FotoDialog.this.cancel();
                    } catch (Exception e) {
                        Utils.AttLOG(e);
                    }
                }
            });


            btn_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intencion = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Passes a portrait orientation value to the camera app under the
                        // screenOrientation extra key.
                        intencion.putExtra("android.intent.extra.screenOrientation",
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        ((PerfilActivity)context).startActivityForResult(intencion,REQUEST_CAMERA);
                        FotoDialog.this.cancel();
                    } catch (Exception e) {
                        Utils.AttLOG(e);
                    }
                }
            });



            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // The translucent status bar is requested only on Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Has to run before setContentView, because window features cannot be requested once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(view);


            setCancelable(true);


        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }

        adjustViews();
    }
    /**
     * Neither extra constructor sets context or content, so the buttons and their intents exist
     * only when the first constructor is used.
     */
    public FotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    void adjustViews() {
        int max_ancho = 150;
        int max_altura = 80;

        Utils.adjustView(findViewById(R.id.ico_dlg), max_ancho, max_altura);

    }

    /**
     * Request codes passed to startActivityForResult so the activity can tell camera and gallery
     * results apart; the two values must differ.
     */
    public static final int REQUEST_CAMERA = 78;
    public static final int SELECT_FILE = 79;
}
