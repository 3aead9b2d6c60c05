/*
 * Bare activity that only inflates the activity_test2 layout and adds no behaviour of its own.
 */
package com.att.miatt.Modulos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.R;

public class TestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

    }


}
