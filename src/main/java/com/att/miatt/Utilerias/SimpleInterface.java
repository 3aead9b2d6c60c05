/*
 * Serializable holder whose only member is a package-private callback interface.
 */
package com.att.miatt.Utilerias;

import java.io.Serializable;

public class SimpleInterface implements Serializable {
    interface ActionInterface {
        void action();
    }
}
