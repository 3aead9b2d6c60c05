/*
 * Wraps AppCompatCheckBox so callers get only the new checked state, through the small
 * CheckedChangeListener interface. init installs one platform listener at construction. That
 * listener forwards each change to whichever listener setListener stored last.
 */
package com.att.miatt.Componentes.cOtros;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box that reports every change of state, by tap or by setChecked, to its
 * CheckedChangeListener.
 */
public class AttCheckBox extends AppCompatCheckBox {

    CheckedChangeListener listener;

    public AttCheckBox(Context context) {
        super(context);
        init();
    }

    public AttCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made before setListener is called are not kept or replayed later.
                if (listener != null) {
                    listener.onCheckedChanged(isChecked);
                }
            }
        });
    }

    public void setListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
