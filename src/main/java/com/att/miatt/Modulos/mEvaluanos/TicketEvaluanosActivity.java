/*
 * Shows the confirmation ticket for submitted feedback. It loads an HTML ticket template from a
 * bundled file, fills its placeholders from the cached TicketVO, and shows the date, phone number
 * and folio in separate fields, plus a fixed HTML contact notice. When the intent extra
 * "continuar" is true, the button reads CONTINUAR and goes home in a fresh task; otherwise it
 * sends the filled template through EvaluanosTask. finishCurrentActivity shows a success dialog
 * whose dismissal calls actionResponseDialog, which brings the home screen to the top and finishes
 * this one.
 */
package com.att.miatt.Modulos.mEvaluanos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.TicketVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.core.EcommerceUtils;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.EvaluanosTask;

public class TicketEvaluanosActivity extends MiAttActivity implements Controllable {

    AttButton enviar;
    TextView fechahora_data;
    TextView numerote_data;
    TextView folio_data;
    AttTextView infotext_1;
    TextView ticketHtml;
    Context contexto;
    /**
     * Holds the filled ticket HTML. It is null when loading fails, and the send handler checks for
     * that before sending.
     */
    private String texto = null;

    // Final texto HTML
    String texto1 = "<p>Marca desde tu t\u00e9lefono ACME <font color=#37B5E2>*555</font> sin costo</p><p>Interior de la republica <font color=#37B5E2>01-800-555-0100</font> las 24 horas del d\u00eda los 365 d\u00edas del a\u00f1o</p><p>Desde EU: <font color=#37B5E2>1-555-555-0199</font> o <font color=#37B5E2>*555</font></p>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naranja_ticket_evaluanos);
        contexto = this;
        enviar = (AttButton) findViewById(R.id.btn_aceptar_ticket);
        fechahora_data = (TextView) findViewById(R.id.fechahora_data);
        numerote_data = (TextView) findViewById(R.id.numerote_data);
        folio_data = (TextView) findViewById(R.id.folio_data);
        // Defaults to false, so a launch without the extra, as from the feedback screens, gets the
        // send behaviour.
        boolean continuar = getIntent().getBooleanExtra("continuar", false);
        // An exception anywhere in this block skips the remaining fills and shows a notice. The button
        // listeners below are still attached, but sending is refused without a filled ticket.
        try {
            texto = EcommerceUtils.getTextFromFile(contexto, "att/ticket_buzon.html");
            // Cargar ticket de evaluanos
            TicketVO ticketEnvio = EcommerceCache.getInstance().getTicketEnvio();
            // Llenar datos del ticket
            texto = texto.replace("#ticket_html_recarga_fecha#","Fecha");
            texto = texto.replace("#ticket_html_recarga_mdn#","N&uacute;mero telef&oacute;nico");
            texto = texto.replace("#ticket_html_recarga_folio_cci#","Folio");

            // A null ticket or a null field in it makes replace throw, which lands in the catch
            // below.
            texto = texto.replace("#ticket_html_recarga_fecha_valor#", ticketEnvio.getFecha());
            texto = texto.replace("#ticket_html_recarga_mdn_valor#", ticketEnvio.getMdn());
            texto = texto.replace("#ticket_html_recarga_folio_cci_valor#", ticketEnvio.getFolioCci());
            //Obtener información extra
            infotext_1 = (AttTextView) findViewById(R.id.infotext);
            texto1 = texto1.replace("span style=\"color:", "font color='").replace(";\"", "'").replace("</span>", "</font>");
            setHTMLText(infotext_1, texto1);
            fechahora_data.setText(ticketEnvio.getFecha());
            // The phone number shown is the cached customer's user value formatted by
            // Utils.formatDN, not the ticket's mdn that goes into the HTML.
            numerote_data.setText(Utils.formatDN(EcommerceCache.getInstance().getCustomer().getUser()));
            folio_data.setText(ticketEnvio.getFolioCci());
            // Fin obtener info extra
        } catch (Exception e) {
            // Reset because texto may already hold a partly filled template when a later step
            // throws.
            texto = null;
            new SimpleDialog(this, "No fue posible cargar la informaci\u00f3n del ticket", false, true).show();
        }
        if(continuar){
            // In continue mode the button goes home, and the header and thank-you text are
            // relabeled for a payment.
            enviar.setText("CONTINUAR");
            enviar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    goHome();
                }
            });

            ((SimpleHeader)findViewById(R.id.pleca)).setTitulo("SERVICIOS ADICIONALES");
            ((AttTextView)findViewById(R.id.texto_gracias)).setText("Gracias por tu pago");
        }
        else{
            enviar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Repeats the load-failure notice instead of sending an empty ticket.
                    if (texto == null) {
                        new SimpleDialog(contexto, "No fue posible cargar la informaci\u00f3n del ticket", false, true).show();
                        return;
                    }
                    // Sends the filled HTML with the subject-like label "Ticket Evaluanos", with
                    // this activity as the task's Controllable.
                    new EvaluanosTask(contexto, getControl(), EvaluanosTask.EVALUA_ENVIA_TICKET).execute(texto, "Ticket Eval\u00faanos");
                }
            });
        }
        // Runs in both modes and sets the margins of the transaction text to 0, 25, 0, 25.
        Utils.adjustViewtMargins(findViewById(R.id.texto_transaccion),0,25,0,25);

    }

    public void setHTMLText(TextView view, String texto){
        // Html.fromHtml turns the tags into styled text, so the font colors in the notice show up
        // as colored spans.
        view.setText(Html.fromHtml(texto));
    }

    @Override
    public void launchNextActivity(Intent i, Bundle b, int action) {

    }

    @Override
    public void finishCurrentActivity(Bundle b, int action) {
        // Shown for every action value, unlike the other two screens, which branch on action 2.
        SimpleDialog dlog = new SimpleDialog(this,"Se ha enviado exitosamente tu ticket",true,false);
        dlog.show();
        dlog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                actionResponseDialog(true, null);
            }
        });

    }


    @Override
    public void actionResponseDialog(boolean continuar, Bundle resultbdl) {
        // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the stack and removes the
        // screens above it; finish then closes this one as well.
        startActivity( new Intent( getBaseContext(), MainHomeActivity.class).addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP) );
        this.finish();
    }

    @Override
    public void showError(EcommerceException e) {

    }

    void goHome()
    {
        Intent intent = new Intent(this, MainHomeActivity.class);
        // NEW_TASK with CLEAR_TASK discards the whole current task before starting home, so Back
        // cannot return to any feedback screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public Controllable getControl(){
        return this;
    }


}
