/*
 * Dialog subclass whose constructor only applies the full-screen, untitled light theme.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;

public class AttDialog extends Dialog {
    public AttDialog(Context context, String mensaje, boolean isCancellable) {
        super(context, android.R.style.Theme_Light_NoTitleBar);

    }
}
