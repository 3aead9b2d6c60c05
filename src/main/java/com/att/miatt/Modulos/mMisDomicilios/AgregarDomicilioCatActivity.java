/*
 * Lets the user pick an address category (home, shipping, office or other) and moves on to the
 * address data screen with that choice. A shared click handler marks the tapped option and sets
 * tipoDomicilio. siguiente refuses any category for which Singleton already holds an address. On
 * return, onStart closes this screen once an address has been added. If the address list is then
 * empty, it opens MisDomiciliosActivity first and passes on any card to associate.
 */
package com.att.miatt.Modulos.mMisDomicilios;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Modulos.mFormasDePago.AgregarDomicilioDatosActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.rojo.TarjetaVO;

public class AgregarDomicilioCatActivity extends AppCompatActivity {
    String categoria = "";
    /**
     * Category code sent forward: "1" home, "2" shipping, "3" office, "4" other.
     * categoriaRegistrada compares it with each saved DomicilioVO.
     */
    String tipoDomicilio = "";
    AttEditText opcion;
    ImageView ivMiCasa;
    ImageView ivEnvio;
    ImageView ivOficina;
    ImageView ivOtro;
    /**
     * Card handed in under the "asociar" extra; it is passed on to MisDomiciliosActivity in
     * onStart.
     */
    TarjetaVO asociarTarjeta = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_domicilio_cat);

        opcion = (AttEditText) findViewById(R.id.opcion);
        ivMiCasa = (ImageView) findViewById(R.id.ivMiCasa);
        ivEnvio = (ImageView) findViewById(R.id.ivEnvio);
        ivOficina = (ImageView) findViewById(R.id.ivOficina);
        ivOtro = (ImageView) findViewById(R.id.ivOtro);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag of the tapped button picks the option; a tag matching none of the four
                // values leaves every icon off and keeps the earlier code.
                String opt = view.getTag().toString();
                // Every icon is reset to its off state first, so only the chosen option stays lit.
                ivMiCasa.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_home_off));
                ivEnvio.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_envio_off));
                ivOficina.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_oficina_off));
                ivOtro.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_otro_dom_off));
                if (opt.equals("casa")) {
                    ivMiCasa.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_home));
                    opcion.setText("Mi casa");
                    tipoDomicilio = "1";
                }
                if (opt.equals("envio")) {
                    opcion.setText("Mi envío");
                    ivEnvio.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_envio));
                    tipoDomicilio = "2";
                }
                if (opt.equals("oficina")) {
                    opcion.setText("Mi oficína");
                    ivOficina.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_oficina));
                    tipoDomicilio = "3";
                }
                if (opt.equals("otro")) {
                    opcion.setText("Otro");
                    ivOtro.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ico_otro_dom));
                    tipoDomicilio = "4";
                }
            }
        };

        findViewById(R.id.btnCasa).setOnClickListener(click);
        findViewById(R.id.btnEnvio).setOnClickListener(click);
        findViewById(R.id.btnOficina).setOnClickListener(click);
        findViewById(R.id.btnOtro).setOnClickListener(click);
        // Preselects home, so tipoDomicilio is "1" and the label is filled before Siguiente can be
        // tapped.
        findViewById(R.id.btnCasa).performClick();

        findViewById(R.id.btnSiguiente).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                siguiente();
            }
        });

        try {
            // With no extras, getExtras returns null and the exception is caught, leaving the card
            // null.
            asociarTarjeta = (TarjetaVO) getIntent().getExtras().getSerializable("asociar");
        } catch (Exception ex) {
            asociarTarjeta = null;
        }
    }

    void siguiente() {
        if (categoriaRegistrada()) {
            new SimpleDialog(this, "Ya existe domicilio registrado para esa catagoría", false, false).show();
        } else {
            Intent i = new Intent(this, AgregarDomicilioDatosActivity.class);
            i.putExtra("categoria", opcion.getText().toString());
            i.putExtra("tipoDomicilio", tipoDomicilio);
            startActivity(i);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * Returns true as soon as one saved address has the same code; with no saved list it returns
     * false.
     */
    boolean categoriaRegistrada() {
        if (Singleton.getInstance().getMisDirecciones() != null) {
            for (DomicilioVO d : Singleton.getInstance().getMisDirecciones()) {
                if (d.getTipoDomicilio().equals(tipoDomicilio))
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back animation is used only when the screen is really closing, not when it is just
        // covered.
        if (isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the data screen; once an address has been
        // added, this screen always finishes.
        if (Singleton.getInstance().getDireccionAgregada() != null) {
            if (Singleton.getInstance().getMisDirecciones() != null && Singleton.getInstance().getMisDirecciones().size() == 0) {
                Intent i = new Intent(this, MisDomiciliosActivity.class);
                if (asociarTarjeta != null)
                    i.putExtra("asociar", asociarTarjeta);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
            finish();
        }
    }
}
