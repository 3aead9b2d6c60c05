/*
 * Holds a callback that runs at most once. realizarAccion calls it and then drops it, so later
 * calls do nothing until a new callback is set. Parcelable support only carries an empty
 * placeholder.
 */
package com.att.miatt.Utilerias;

import android.os.Parcel;
import android.os.Parcelable;

public class Accion implements Parcelable {

    private accionInterface accionContainer;

    public Accion() {
    }

    public Accion(Parcel in) {
        // Reads back the array that writeToParcel wrote, so the Parcel's read position stays in
        // step; the value itself is thrown away.
        in.readArray(Accion.class.getClassLoader());
    }

    public static interface accionInterface {
        void realizaAccion();
    }

    public accionInterface getAccionContainer() {
        return accionContainer;
    }

    public void setAccionContainer(accionInterface accionContainer) {
        this.accionContainer = accionContainer;
    }

    public void realizarAccion() {
        if (accionContainer != null) {
            accionContainer.realizaAccion();
            // Cleared after running, so a second call does nothing until setAccionContainer is
            // called again.
            accionContainer = null;
        }
    }

    public static final Creator<Accion> CREATOR = new Creator<Accion>() {
        @Override
        public Accion createFromParcel(Parcel in) {
            return new Accion(in);
        }

        @Override
        public Accion[] newArray(int size) {
            return new Accion[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No action is written, so a copy rebuilt from a Parcel has no action.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeArray(null);
    }


}
