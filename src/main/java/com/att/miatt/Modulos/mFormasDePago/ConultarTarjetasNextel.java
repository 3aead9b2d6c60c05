/*
 * Declares a class whose only member is a Context field, with no methods.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.Context;

public class ConultarTarjetasNextel {

    Context context;

}
