package com.att.miatt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Each screen registers itself as MyApp's current activity when it is
 * created and again whenever it comes back to the front, so MyApp.errorRecallLogin and
 * MyApp.cerrarSesion always work on the screen the user sees.
 */
public class MiAttActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApp.getInstance().setCurrentActivity(this);
    }
}
