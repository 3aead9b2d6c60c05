/*
 * A loading dialog that shows an animation and nothing else. On SDK versions above 19 it plays a
 * frame animation in an ImageView and turns off both cancel paths. On older versions it loads an
 * asset GIF into a GifWebView, adds that to a container and hides the ImageView. The web view's
 * zoom comes from getScale, which depends on the display width.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.controls.GifWebView;

public class SimpleProgress extends Dialog {

    Context context;
    AnimationDrawable animDraw;
    ImageView loader_img;
    public SimpleProgress(Context context) {
        super(context, R.style.LaunchAppTheme);
        this.context = context;
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // SDK 19 itself takes the GIF path, because the test is strictly greater than 19.
        if(Build.VERSION.SDK_INT > 19){
            graterThanAPI19Progress();
        }else{
            lessThanAPI19Progress();
        }
        Utils.adjustView(loader_img, 45, 45);
    }
    /**
     * Older form; the loader shows no message, so the text and flag are not used.
     */
    public SimpleProgress(Context context, String msg, boolean cancelable) {
        this(context);
    }
    void graterThanAPI19Progress(){
        loader_img = (ImageView)findViewById(R.id.loader_img);
        loader_img.setImageResource(R.drawable.as1_anim);
        animDraw = (AnimationDrawable)loader_img.getDrawable();
        animDraw.setVisible(true, true);
        // Posting defers start until the view's message queue runs, after the dialog layout is
        // attached.
        loader_img.post(new Runnable() {
            @Override
            public void run() {
                animDraw.start();
            }
        });
        loader_img.setBackgroundColor(0x00000000);
        // This branch alone makes the loader impossible to cancel, whether by outside touch or by
        // the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    void lessThanAPI19Progress(){
        try{
            LinearLayout lyWebCont=(LinearLayout)findViewById(R.id.webCont);
            GifWebView view = new GifWebView(context, "file:///android_asset/now_loading.gif");
            view.setVerticalScrollBarEnabled(false);
            view.setHorizontalScrollBarEnabled(false);
            view.setInitialScale(getScale());
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(0x00000000);
            lyWebCont.setVisibility(View.VISIBLE);
            lyWebCont.addView(view);
            (findViewById(R.id.loader_img)).setVisibility(View.GONE);
        }catch (Exception ex){
            Utils.AttLOG(ex);
        }
    }
    /**
     * Scale is 4 percent of display width plus 2, truncated: a width of 1080 gives 43.2 + 2 =
     * 45.2, which becomes 45; a width of 720 gives 30.
     */
    int getScale(){
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        double width = (double)display.getWidth();
        Double val = new Double(width * 0.04);
        val = val + 2;
        return val.intValue();
    }
}
