package com.att.miatt.Componentes.cHeader;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.miatt.R;

/**
 * Header bar of the screens ("pleca"): a back arrow (h_iv_back) and a title. The arrow goes back
 * from the screen that holds the header; dialogs that reuse the layout set their own listener on
 * h_iv_back. A layout may give the initial title with android:text.
 */
public class SimpleHeader extends RelativeLayout {

    TextView tvTitulo;

    public SimpleHeader(Context context) {
        super(context);
        init(null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.att_simple_header, this, true);
        tvTitulo = (TextView) findViewById(R.id.h_tv_titulo);
        if (getBackground() == null) {
            setBackgroundColor(0xFF0057B8);
        }
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence titulo = t.getText(0);
            t.recycle();
            if (titulo != null) {
                tvTitulo.setText(titulo);
            }
        }
        findViewById(R.id.h_iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitulo(String titulo) {
        tvTitulo.setText(titulo);
    }
}
