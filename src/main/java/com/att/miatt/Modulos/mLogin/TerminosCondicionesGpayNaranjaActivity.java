/*
 * Shows the terms for registering cards as a payment method in six justified paragraphs. On
 * accept, it opens AgregarFormaPagoActivity and records this activity in Singleton. It implements
 * Controllable, but its callbacks are empty, so dialog answers, navigation requests and errors
 * sent to it have no effect.
 */
package com.att.miatt.Modulos.mLogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

public class TerminosCondicionesGpayNaranjaActivity extends Activity implements Controllable {

    TextView tv_content_1;
    TextView tv_content_2;
    TextView tv_content_3;
    TextView tv_content_4;
    TextView tv_content_5;
    TextView tv_content_6;
    AttButton btnAceptar;
    /**
     * Holds this activity for the click listener, where this refers to the listener.
     */
    private TerminosCondicionesGpayNaranjaActivity contexto;

    /**
     * texto1 to texto6 fill tv_content_1 to tv_content_6 in order: an introduction, a note about a
     * validation charge, a heading and three privacy-notice paragraphs.
     */
    String texto1 = "Al registrar tus tarjetas como m\u00e9todo de pago aceptas  los siguientes t\u00e9rminos y condiciones:";
    String texto2 = "Nota: Recuerda que para el registro y validaci\u00f3n de tu tarjeta se realizar\u00e1; un cobro de $1.\u00b0\u00b0.";

    String texto3 = "Confidencialidad";
    String texto4 = "Este mensaje y cualquier documento que lleve adjunto, son confidenciales, tu privacidad y confianza son muy importantes para nosotros. Por ello, queremos asegurarnos de que conozcas como salvaguardamos la integridad, privacidad y protecci\u00f3n de tus Datos Personales";
    String texto5 = "Consideramos que por ser una empresa socialmente responsable tenemos la obligaci\u00f3n legal y social de cumplir con las medidas legales y de seguridad suficientes para proteger aquellos Datos Personales que se hayan recabado para las finalidades que se describen en el presente aviso de privacidad.";
    String texto6 = "Se da a conocer el presente aviso de privacidad en estricto acatamiento a los art\u00edculos tercero transitorio, 16 y 17 de la Ley Federal de Protecci\u00f3n de Datos Personales en Posesi\u00f3n de los Particulares, publicada en el Diario Oficial de la Federaci\u00f3n el d\u00eda 5 de julio del a\u00f1o 2010, ordenamiento legal que tiene por objeto la protecci\u00f3n de los datos personales en posesi\u00f3n de los particulares, con la finalidad de regular su tratamiento leg\u00edtimo, controlado e informado, a efecto de garantizar la privacidad y el derecho a la autodeterminaci\u00f3n informativa de las personas, as\u00ed como de su Reglamento, publicado en el Diario Oficial de la Federaci\u00f3n el 21 de diciembre de 2011 y los Lineamientos del Aviso de Privacidad, publicados en el mismo medio informativo el 17 de enero de 2013.";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminos_condiciones_gpay_naraja);

        tv_content_1 = (TextView) findViewById(R.id.tv_content_1);
        tv_content_2 = (TextView) findViewById(R.id.tv_content_2);
        tv_content_3 = (TextView) findViewById(R.id.tv_content_3);
        tv_content_4 = (TextView) findViewById(R.id.tv_content_4);
        tv_content_5 = (TextView) findViewById(R.id.tv_content_5);
        tv_content_6 = (TextView) findViewById(R.id.tv_content_6);

        setHTMLText(tv_content_1, texto1);
        setHTMLText(tv_content_2, texto2);
        setHTMLText(tv_content_3, texto3);
        setHTMLText(tv_content_4, texto4);
        setHTMLText(tv_content_5, texto5);
        setHTMLText(tv_content_6, texto6);

        btnAceptar = (AttButton) findViewById(R.id.btn_aceptar_terminos);

        contexto = this;

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the payment-method screen first, then stores this activity in Singleton
                // through setTerminos.
                Intent intent = new Intent(v.getContext(), (AgregarFormaPagoActivity.class));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Singleton.getInstance().setTerminos(contexto);
            }
        });
    }

    /**
     * Wraps the body in a justified paragraph and parses it with Html.fromHtml, so any markup
     * characters in the text are read as markup rather than shown; the texts here are plain.
     */
    private void setHTMLText(TextView texto, String body){
        texto.setText(Html.fromHtml("<p align=\"justify\">" + body + "</p>"));
    }


    @Override
    public void actionResponseDialog(boolean positiveAction, Bundle bundle) {

    }

    /**
     * Returns this activity as its own Controllable.
     */
    public Controllable getControl() {
        return this;
    }

    @Override
    public void launchNextActivity(Intent intent, Bundle data, int operation) {

    }

    @Override
    public void finishCurrentActivity(Bundle data, int operation) {

    }

    @Override
    public void showError(EcommerceException e) {

    }
}
