package com.att.miatt.Componentes.cOtros;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.att.miatt.Utilerias.Singleton;

/**
 * The app's button: blue while active, grey and not clickable while inactive (setActivo).
 */
public class AttButton extends AppCompatButton {

    public AttButton(Context context) {
        super(context);
        init();
    }

    public AttButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        setAllCaps(false);
        setTextColor(Color.WHITE);
        setActivo(true);
    }

    public void setActivo(boolean activo) {
        setEnabled(activo);
        setBackgroundColor(activo ? 0xFF0057B8 : 0xFFB4B4B4);
    }

    /**
     * Margins in the same scaled units as Utils.adjustViewtMargins; a negative value keeps the
     * current margin on that side.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            double w = Singleton.getInstance().getWidthRatio();
            double h = Singleton.getInstance().getHeigthRatio();
            lp.setMargins(left < 0 ? lp.leftMargin : (int) (left * w),
                    top < 0 ? lp.topMargin : (int) (top * h),
                    right < 0 ? lp.rightMargin : (int) (right * w),
                    bottom < 0 ? lp.bottomMargin : (int) (bottom * h));
            setLayoutParams(lp);
        }
    }
}
