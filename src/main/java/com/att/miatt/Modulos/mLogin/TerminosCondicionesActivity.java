/*
 * Shows the terms and conditions as five bundled images stacked in a WebView. Unless the isHome
 * extra is true, it also shows an accept button that opens CambiarContrasenaActivity in
 * registration mode and passes on the isRouter flag.
 */
package com.att.miatt.Modulos.mLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.att.miatt.R;

public class TerminosCondicionesActivity extends Activity {

    Context contexto;
    WebView webView;
    Button btnAceptar;
    Boolean isHome = false;
    /**
     * This is a boxed Boolean that stays null when no extras arrive, and that null is what the
     * accept button passes on.
     */
    Boolean isRouter;
    private String texto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_terminos_condiciones);
        btnAceptar = (Button) findViewById(R.id.btn_aceptar_terminos);

        Bundle bundle = getIntent().getExtras();
        // Without extras, the button keeps the visibility set in the layout.
        if (bundle != null) {
            if (bundle.getBoolean("isHome")) {
                btnAceptar.setVisibility(View.GONE);
            } else {
                btnAceptar.setVisibility(View.VISIBLE);
            }
            isRouter = bundle.getBoolean("isRouter");
        }

        webView = (WebView) findViewById(R.id.wv_content);
        webView.setBackgroundColor(Color.TRANSPARENT);
        contexto = this;

        WebSettings webSettings = webView.getSettings();
        // A wide viewport with overview mode scales the page to the screen width, and the zoom
        // controls let the user enlarge the images.
        webSettings.setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The app's assets folder is the base, so the relative image names load the bundled files.
        webView.loadDataWithBaseURL("file:///android_asset/"
                , "<!DOCTYPE html><html><center><img src=\"MiATT-TyC_000001.png\" ><br><img src=\"MiATT-TyC_000002.png\"><br><img src=\"MiATT-TyC_000003.png\"><br><img src=\"MiATT-TyC_000004.png\"><br><img src=\"MiATT-TyC_000005.png\"><br></center></body></html>"
                , "text/html", "utf-8", null);

        ajustarVistas();
        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contexto, CambiarContrasenaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isRegister", true);
                intent.putExtra("isRouter", isRouter);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        setFonts();
    }

    private void ajustarVistas() {


    }

    private void setFonts() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Plays the back animations only when the activity is really closing, not when another
        // screen covers it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }
}
