/*
 * A ListView subclass whose constructors only forward to ListView; it holds a WalletsAzulAdapter
 * field, and init has an empty body.
 */
package com.att.miatt.Componentes.cWallets.WalletsAzul;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WalletsAzul extends ListView {

    public WalletsAzul(Context context) {
        super(context);
    }

    public WalletsAzul(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    WalletsAzulAdapter adapter;

    void init() {

    }


}
