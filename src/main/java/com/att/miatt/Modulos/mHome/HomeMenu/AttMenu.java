/*
 * RelativeLayout subclass that has only the constructor layout inflation needs, so it can be
 * placed in XML as a custom container.
 */
package com.att.miatt.Modulos.mHome.HomeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AttMenu extends RelativeLayout {
    public AttMenu(Context context, AttributeSet atts) {
        super(context, atts);
    }
}
