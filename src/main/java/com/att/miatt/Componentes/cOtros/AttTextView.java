/*
 * Provides a text view that applies a font chosen by the AttTextView styleable attribute. It also
 * re-applies padding and margins read from its XML attributes through the Utils helpers. Without
 * attributes, the font with id 0 is used. setFont can later change the font only when the view was
 * built from XML.
 */
package com.att.miatt.Componentes.cOtros;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;

public class AttTextView extends AppCompatTextView {

    TypedArray t;
    AttributeSet attrss;

    public AttTextView(Context context) {
        super(context);
        init();
    }

    public AttTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrss = attrs;
        init();
    }

    private void init() {
        if (attrss != null) {
            t = getContext().obtainStyledAttributes(attrss, R.styleable.AttTextView);
            // Index 0 is the first attribute of the AttTextView styleable; a missing value falls
            // back to font id 0.
            FontChanger.setFontById(this, t.getInt(0, 0));
            t.recycle();
            try {
                // obtainStyledAttributes returns values in the same order as this array, so index
                // 0 is paddingLeft and index 3 is paddingBottom.
                final int[] padding = {
                        android.R.attr.paddingLeft,
                        android.R.attr.paddingTop,
                        android.R.attr.paddingRight,
                        android.R.attr.paddingBottom,
                        android.R.attr.layout_marginLeft,
                        android.R.attr.layout_marginTop,
                        android.R.attr.layout_marginRight,
                        android.R.attr.layout_marginBottom,
                };
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;
                int mleft = 0;
                int mtop = 0;
                int mright = 0;
                int mbottom = 0;
                TypedArray array = getContext().obtainStyledAttributes(attrss, padding);
                // An attribute absent from the XML yields 0 rather than the -1 default.
                left = array.hasValue(0) ? array.getDimensionPixelOffset(0, -1) : 0;
                top = array.hasValue(1) ? array.getDimensionPixelOffset(1, -1) : 0;
                right = array.hasValue(2) ? array.getDimensionPixelOffset(2, -1) : 0;
                bottom = array.hasValue(3) ? array.getDimensionPixelOffset(3, -1) : 0;
                mleft = array.hasValue(0) ? array.getDimensionPixelOffset(0, -1) : 0;
                mtop = array.hasValue(1) ? array.getDimensionPixelOffset(1, -1) : 0;
                mright = array.hasValue(2) ? array.getDimensionPixelOffset(2, -1) : 0;
                mbottom = array.hasValue(3) ? array.getDimensionPixelOffset(3, -1) : 0;
                array.recycle();
                // Values are converted from pixels back to dp before the Utils helpers receive
                // them.
                Utils.adjustViewtPaddings(this, pxToDp(left), pxToDp(top), pxToDp(bottom), pxToDp(right));
                Utils.adjustViewtMargins(this, pxToDp(mleft), pxToDp(mtop), pxToDp(mright), pxToDp(mbottom));
            } catch (Exception e) {
                Utils.AttLOG(e);
            }
        } else {
            FontChanger.setFontById(this, 0);
        }
    }

    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Divides by the horizontal physical dpi scaled to 160. For example, xdpi 320 gives a
        // factor of 2, so 30 px becomes 15.
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public AttributeSet getAttrss() {
        return attrss;
    }

    public void setFont(int fontAttribute) {
        // Does nothing when the view was built without XML attributes.
        if (t != null)
            FontChanger.setFontById(this, t.getInt(0, fontAttribute));
    }
}
