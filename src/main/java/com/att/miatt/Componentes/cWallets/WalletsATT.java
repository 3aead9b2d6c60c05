/*
 * A plain LinearLayout that adds only the constructor used when inflating from XML.
 */
package com.att.miatt.Componentes.cWallets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WalletsATT extends LinearLayout  {

    public WalletsATT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
