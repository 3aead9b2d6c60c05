package com.att.miatt.Utilerias;

import android.content.Intent;

import java.io.Serializable;

/**
 * Holds an Intent behind a Serializable type.
 */
public class AccionExtra implements Serializable {

    Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
