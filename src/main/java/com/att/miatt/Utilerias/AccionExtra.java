/*
 * Java serialization runs writeObject and readObject: the Intent is written into a fresh Parcel as
 * one byte array and rebuilt from those bytes.
 */
package com.att.miatt.Utilerias;

import android.content.Intent;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Holds an Intent behind a Serializable type. Intent is not Serializable itself, so it is
 * written as its Parcel bytes.
 */
public class AccionExtra implements Serializable {

    /**
     * transient keeps default serialization off this field; writeObject and readObject handle it.
     */
    transient Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(intent, 0);
        out.writeObject(parcel.marshall());
        parcel.recycle();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        byte[] bytes = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so it is moved back to 0 before
        // reading.
        parcel.setDataPosition(0);
        intent = parcel.readParcelable(Intent.class.getClassLoader());
        parcel.recycle();
    }
}
