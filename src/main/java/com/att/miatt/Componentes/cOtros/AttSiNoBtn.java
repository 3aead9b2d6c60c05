/*
 * Presents a yes/no choice as two text views that act like a segmented control. Each click styles
 * the tapped option as active and the other as inactive, and records the choice in si. setSi
 * drives the same path by simulating a click.
 */
package com.att.miatt.Componentes.cOtros;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.att.miatt.R;

public class AttSiNoBtn extends RelativeLayout {
    LinearLayout ly;
    AttTextView tv_si, tv_no;
    /**
     * Defaults to true, but neither option is styled until a click or a call to setSi, so the
     * initial look does not show this default.
     */
    boolean si = true;
    public AttSiNoBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        ly = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ly_att_sino_btn, null);
        addView(ly, new LinearLayout.LayoutParams(-1, -1));
        tv_si = (AttTextView) findViewById(R.id.tv_si);
        tv_no = (AttTextView) findViewById(R.id.tv_no);

        tv_si.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activar(tv_si);
                desActivar(tv_no);
                si = true;
            }
        });

        tv_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activar(tv_no);
                desActivar(tv_si);
                si = false;
            }
        });
    }

    void activar(AttTextView tv) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.blanco));
        Drawable dra = ContextCompat.getDrawable(getContext(), R.drawable.att_sino_on);
        // setBackground exists from API 16 on; older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            tv.setBackground(dra);
        else
            tv.setBackgroundDrawable(dra);
    }

    void desActivar(AttTextView tv) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.attCampoTextoHint));
        Drawable dra = ContextCompat.getDrawable(getContext(), R.drawable.att_sino_off);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            tv.setBackground(dra);
        else
            tv.setBackgroundDrawable(dra);
    }

    public boolean isSi() {
        return si;
    }

    public void setSi(boolean si) {
        this.si = si;
        // performClick runs the listener above, which restyles both options and writes si again
        // with the same value.
        if (si)
            tv_si.performClick();
        else
            tv_no.performClick();
    }
}
