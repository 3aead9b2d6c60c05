/*
 * Builds a loading overlay from an inflated layout. It holds a frame-animated loader image, plus a
 * message and a reload button that stay hidden until asked for. The constructor inflates the
 * layout, starts the animation, then looks up the message and the button. Callers switch between
 * the spinning state and the reload state with mostrarRecargar and show, and attach the reload
 * action through setBtnRecargarOnClickListener.
 */
package com.att.miatt.Componentes.cOtros;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.controls.GifWebView;

public class AttProgress extends RelativeLayout {
    ImageView loader_img;
    AnimationDrawable animDraw;
    Context context;
    AttTextView tv_msg;
    AttButton btn_recargar;

    public AttProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must be attached before any findViewById below, because every lookup
        // searches this view's children.
        addView((RelativeLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ly_att_progress, null), new LinearLayout.LayoutParams(-1, -1));
        // Runs before adjustView because this is the step that assigns loader_img.
        graterThanAPI19Progress();
        tv_msg = (AttTextView) findViewById(R.id.tv_msg);
        btn_recargar = (AttButton) findViewById(R.id.btn_recargar);
        Utils.adjustView(loader_img, 45, 45);
    }


    void graterThanAPI19Progress() {
        loader_img = (ImageView) findViewById(R.id.loader_img);
        loader_img.setImageResource(R.drawable.as1_anim);
        // The cast holds only while as1_anim is an animation-list drawable; any other drawable
        // type throws ClassCastException here.
        animDraw = (AnimationDrawable) loader_img.getDrawable();
        animDraw.setVisible(true, true);
        // The start is deferred to a posted runnable, so it runs on the UI thread after the
        // constructor returns rather than during inflation.
        loader_img.post(new Runnable() {
            @Override
            public void run() {
                animDraw.start();
            }
        });
        loader_img.setBackgroundColor(Color.TRANSPARENT);
    }

    void lessThanAPI19Progress() {
        GifWebView wv = new GifWebView(context, "file:///android_asset/now_loading.gif");
        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setInitialScale(getScale());
        wv.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        wv.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout rl_alerta_principal = (LinearLayout) findViewById(R.id.rl_alerta_principal);
        rl_alerta_principal.addView(wv);
        findViewById(R.id.loader_img).setVisibility(View.GONE);
        Utils.adjustView(wv, 45, 45);
    }

    int getScale() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Worked example: a 1080-pixel-wide display gives 43.2, plus 2 makes 45.2, and intValue
        // truncates that to 45.
        Double val = (double) width * 0.04;
        val = val + 2;
        return val.intValue();
    }

    public void mostrarRecargar(boolean mostrar) {
        if (mostrar) {
            tv_msg.setVisibility(View.VISIBLE);
            btn_recargar.setVisibility(View.VISIBLE);
            // The false branch hides the loader but does not restore it; show brings it back.
            loader_img.setVisibility(INVISIBLE);
        } else {
            tv_msg.setVisibility(INVISIBLE);
            btn_recargar.setVisibility(INVISIBLE);
        }
    }

    public void show() {
        loader_img.setVisibility(View.VISIBLE);
    }

    public void setBtnRecargarOnClickListener(OnClickListener listener) {
        btn_recargar.setOnClickListener(listener);
    }
}
