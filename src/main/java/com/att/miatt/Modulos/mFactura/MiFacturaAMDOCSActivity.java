/*
 * Shows the period and total of the customer's last AMDOCS invoice, taken from EcommerceCache, and
 * lets the customer mail that invoice. onCreate fills the screen from the cached invoice, or shows
 * a generic error and closes on dismiss when none is cached. When
 * IusacellConstantes.bFacturaAccesible is set, onCreate also requests the invoice list.
 * getInvoiceListResult keeps that list and reveals the send button only if it has entries, so
 * enviarPorCorreo, reached only through that button, always finds facVO set. The screen reuses the
 * layout of the IUSACELL invoice activity.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.FacturaAccesible.FacturaAccesibleVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsAMDOCS.FacturaAccesible.WSgetInvoiceList;
import com.att.miatt.ws.wsAMDOCS.FacturaAccesible.WSgetSendInvoice;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MiFacturaAMDOCSActivity extends AppCompatActivity implements WSgetInvoiceList.WSgetInvoiceListInterface {

    /**
     * ***********************************************************************
     * Attributes// *****************************************************************
     */
    // View references
    SimpleHeader header;
    TextView tv_periodo;
    TextView tv_importe_txt;
    AttButton enviarCorreo;
    TextView tv_texto;
    TextView tv_cuenta;
    TextView tv_cuenta_num;
    TextView tv_fecha_corte;
    TextView tv_fecha_corte_txt;
    TextView tv_fecha_creacion;
    TextView tv_fecha_creacion_txt;
    TextView tv_folio;
    TextView tv_folio_txt;
    TextView tv_importe;
    SimpleProgress progressDlg;
    FacturaAccesibleVO facVO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_factura_pdf);
        progressDlg = new SimpleProgress(this);

        header = findViewById(R.id.pleca);
        tv_periodo = findViewById(R.id.tv_periodo);
        tv_importe_txt = findViewById(R.id.tv_Total_monto);
        enviarCorreo = findViewById(R.id.btn_facturas_pdf_enviar);
        // Hidden but still taking layout space until getInvoiceListResult finds at least one
        // comprobante.
        enviarCorreo.setVisibility(View.INVISIBLE);
        enviarCorreo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarPorCorreo();
            }
        });
        tv_texto = findViewById(R.id.tv_texto);
        tv_cuenta = findViewById(R.id.tv_cuenta);
        tv_cuenta_num = findViewById(R.id.tv_cuenta_num);
        tv_fecha_corte = findViewById(R.id.tv_fecha_corte);
        tv_fecha_corte_txt = findViewById(R.id.tv_fecha_corte_txt);
        tv_fecha_creacion = findViewById(R.id.tv_fecha_creacion);
        tv_fecha_creacion_txt = findViewById(R.id.tv_fecha_creacion_txt);
        tv_folio = findViewById(R.id.tv_folio);
        tv_folio_txt = findViewById(R.id.tv_folio_txt);
        tv_importe = findViewById(R.id.tv_importe);

        // Set the info
        String month_txt = "";
        Locale local = new Locale("es", "ES");
        String periodo;

        // The list request further down still runs when this error path is taken.
        if (EcommerceCache.getInstance().getLastInvoiceAMDOCSVO() == null) {
            SimpleDialog dlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO, false, true);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dlg.show();
        }//if
        else {
            // Maps the numeric billing month to its Spanish name; e.g. month "3" with year 2021
            // gives "Marzo 2021". A value outside 1–12 leaves month_txt empty, so the period
            // starts with a space.
            switch (Integer.parseInt(EcommerceCache.getInstance().getLastInvoiceAMDOCSVO().getFacturas().getMesFacturacion())) {
                case 1:
                    month_txt = "Enero";
                    break;
                case 2:
                    month_txt = "Febrero";
                    break;
                case 3:
                    month_txt = "Marzo";
                    break;
                case 4:
                    month_txt = "Abril";
                    break;
                case 5:
                    month_txt = "Mayo";
                    break;
                case 6:
                    month_txt = "Junio";
                    break;
                case 7:
                    month_txt = "Julio";
                    break;
                case 8:
                    month_txt = "Agosto";
                    break;
                case 9:
                    month_txt = "Septiembre";
                    break;
                case 10:
                    month_txt = "Octubre";
                    break;
                case 11:
                    month_txt = "Noviembre";
                    break;
                case 12:
                    month_txt = "Diciembre";
                    break;
            }

            periodo = month_txt + " " + EcommerceCache.getInstance().getLastInvoiceAMDOCSVO().getFacturas().getAnioFacturacion();

            tv_periodo.setText(periodo);
            header.setTitulo(periodo);

            tv_importe_txt.setText(Utils.formatoMonto_zero(EcommerceCache.getInstance().getLastInvoiceAMDOCSVO().getFacturas().getImporteTotal()));
        }

        // The list is requested only when this flag is set; otherwise the send button never
        // becomes visible.
        if (IusacellConstantes.bFacturaAccesible) {
            progressDlg.show();
            new WSgetInvoiceList(this, this).requestgetInvoiceList(
                    EcommerceCache.getInstance().getCustomer().getUser(),
                    EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString(),
                    EcommerceCache.getInstance().getCustomer().getBillProfileId(),
                    "20"
            );
        }

    }// onCreate

    /**
     * Dismisses the progress dialog on every outcome. On failure facVO keeps its previous value
     * and the button stays hidden.
     */
    @Override
    public void getInvoiceListResult(boolean exito, FacturaAccesibleVO fac, String msj) {
        if (exito) {
            facVO = fac;
            if (facVO.getListaComprobantes().size() > 0)
                enviarCorreo.setVisibility(View.VISIBLE);
        }
        progressDlg.dismiss();
    }

    /**
     * Reformats a timestamp like "2021-03-05T10:00:00" to day-month-year "05-03-21", then replaces
     * the month number with the result of Utils.getNombreMes(3, false), giving "05-<name>-21". If
     * parsing fails, the error is logged and the input is returned unchanged.
     */
    String fechaFormato(String fecha) {
        Locale local = new Locale("es", "ES");
        SimpleDateFormat formatoLocal = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat formatoDestino = new SimpleDateFormat("dd-MM-yy", local);
        try {
            String fec[] = formatoDestino.format(formatoLocal.parse(fecha)).split("-");
            fec[1] = Utils.getNombreMes(Integer.parseInt(fec[1]), false);
            fecha = fec[0] + "-" + fec[1] + "-" + fec[2];
        } catch (Exception ex) {
            Utils.AttLOG("Utils", ex.getMessage());
        }
        return fecha;
    }

    /**
     * Mails the last entry of the stored comprobante list, identified by its folio, for the cached
     * invoice's billing month and year.
     */
    void enviarPorCorreo() {
        WSgetSendInvoice tarea = new WSgetSendInvoice(this, new WSgetSendInvoice.WSgetSendInvoiceInterface() {
            @Override
            public void getSendInvoiceInterfaceResponse(FacturaAccesibleVO facVo, boolean exito, String msj) {
                // Success is judged by a non-null reply object rather than by the exito flag. On
                // success the confirmation shows the customer's cached e-mail; otherwise a generic
                // error dialog appears.
                if (facVo != null) {
                    // Mostramos el mensaje de envio
                    SimpleDialog dlg = new SimpleDialog(MiFacturaAMDOCSActivity.this, "Se ha enviado el resumen de\n tu factura al correo:\n" +
                            EcommerceCache.getInstance().getCustomer().getEmail(), true, false);
                    dlg.show();
                } else {
                    new SimpleDialog(MiFacturaAMDOCSActivity.this, IusacellConstantes.ERROR_GENERICO, false, true).show();
                }
            }
        });

        tarea.requestgetSendInvoice(
                EcommerceCache.getInstance().getCustomer().getUser(),
                EcommerceCache.getInstance().getCustomer().getBillProfileId(),
                facVO.getListaComprobantes().get(facVO.getListaComprobantes().size() - 1).getFolio(),
                EcommerceCache.getInstance().getLastInvoiceAMDOCSVO().getFacturas().getMesFacturacion(),
                EcommerceCache.getInstance().getLastInvoiceAMDOCSVO().getFacturas().getAnioFacturacion()
        );

    }//enviarPorCorreo()

}
