/*
 * Shows the splash layout with its logo sized through Utils.adjustView, then hands over to
 * LoginActivity after a delay. A background thread sleeps 1500 ms and then, in a finally block,
 * starts login and finishes the splash. The handoff therefore happens even when the sleep is
 * interrupted.
 */
package com.att.miatt;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Modulos.mLogin.LoginActivity;
import com.att.miatt.Utilerias.Utils;

public class SplashActivityAtt extends AppCompatActivity {

    /**
     * Called when the Activity is being created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ajustarVistas();

        // initialize the background thread
        Thread background = new Thread() {
            // Runs off the main thread, so the 1500 ms wait does not block drawing of the splash.
            public void run() {
                try {
                    // Thread will sleep for 1.5 seconds
                    sleep(1500);

                } catch (InterruptedException e) {
                    Utils.AttLOG(e);

                } finally {
                    // Redirect to the login screen
                    Intent i = new Intent(SplashActivityAtt.this, LoginActivity.class);
                    // The splash is finished right after starting login, so going back from login
                    // does not return here.
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    startActivity(i);

                    // Remove activity
                    finish();
                }
            }
        };

        // start thread
        background.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void ajustarVistas() {
        Utils.adjustView(findViewById(R.id.iv_logo), 225, 50);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
