/*
 * Implements a two-state toggle drawn as a single image that swaps between an unchecked and a
 * checked drawable. A click flips isChecked, notifies the optional before-change listener, then
 * redraws and notifies the change listener. setChecked changes the state and the image without
 * calling either listener.
 */
package com.att.miatt.Componentes.cOtros;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

public class AttRadioButton extends RelativeLayout {

    private Boolean isChecked = false;
    ImageView img;
    boolean adjust = false;
    CheckedChangeListener checkedChangeListener;
    BeforeCheckedChangeListener beforeCheckListener;

    public AttRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        img = new ImageView(context);
        LayoutParams params = new LayoutParams(-1, -1);
        addView(img, params);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The initial image matches the unchecked state, so the view and isChecked agree before
        // any click.
        img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.butt_cantidad));
        this.isChecked = false;
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the before-change listener runs, so that listener
                // already sees the new value through isChecked().
                isChecked = !isChecked;
                if (beforeCheckListener != null)
                    beforeCheckListener.onBeforeCheckedChanged();
                // update passes the new state to both the image and the change listener.
                update(isChecked);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjust = true;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!adjust)
            adjust = true;
    }

    /**
     * Redraws first, then notifies the change listener if one is set. It passes the field value
     * rather than the parameter; on the click path the two are equal.
     */
    private void update(boolean check) {
        updateView(check);
        if (getCheckedChangeListener() != null) {
            getCheckedChangeListener().onCheckedChanged(isChecked);
            Utils.AttLOG("AttRadioButton", "onCheckedChanged LLamado");
        }
        Utils.AttLOG("AttRadioButton", "Check: " + isChecked + "  Listener" + (getCheckedChangeListener() != null ? "OK" : "Nulo"));
    }

    /**
     * Public so callers can redraw without firing listeners: true shows azul, false shows
     * butt_cantidad.
     */
    public void updateView(boolean check) {
        if (check)
            img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.azul));
        else
            img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.butt_cantidad));
    }

    public interface CheckedChangeListener {
        public void onCheckedChanged(boolean isChecked);
    }

    public interface BeforeCheckedChangeListener {
        public void onBeforeCheckedChanged();
    }

    public Boolean isChecked() {
        return isChecked;
    }

    /**
     * Does not call either listener, so changes made from code are silent.
     */
    public void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
        updateView(this.isChecked);
    }

    public CheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        Utils.AttLOG("AttRadioButton", "setCheckedChangeListener LLamado");
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setBeforeCheckListener(BeforeCheckedChangeListener beforeCheckListener) {
        this.beforeCheckListener = beforeCheckListener;
    }

}
