/*
 * Single-method callback; implementers put the work to run in action().
 */
package com.att.miatt.Utilerias;

public interface iAccion {
    void action();
}
