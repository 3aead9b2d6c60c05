/*
 * Shows one invoice's period and charge breakdown, filling it from one of two sources chosen by
 * the cached customer's carrier. For IUSACELL customers, onCreate reads the selected invoice from
 * the intent and starts WSdetalleFacturaMobile. The detalleFacturaMobile callback then fills the
 * amounts and keeps the reply. The send button calls enviarCorreo, which builds a mail request
 * from that kept reply and cached user data, and respuestaEnvioCorreo shows the outcome. For other
 * carriers, the amounts come from the intent's balance extra and the cache, and the same button
 * opens the cycle-charges task instead.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DatosFacturaEnvioMail;
import com.att.miatt.VO.IusacellVO.DetalleFacturaMobileVO;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.VO.rojo.FacturaVirtualDetalleVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.MisLineasTask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsIusacell.WSdetalleFacturaMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoFacturaDetalleMobile;

public class FacturaPDFActivity extends MiAttActivity
        implements Controllable,
        WSdetalleFacturaMobile.DetalleFacturaMobileInterface,
        WSenviarCorreoFacturaDetalleMobile.EnviarCorreoFacturaDetalleMobilInterface {

    /**
     * ***********************************************************************
     * Attributes // *****************************************************************
     */
    SimpleHeader header;
    Context contexto;
    SimpleProgress progressDlg;
    View btnFacturasPdfEnviar;
    /**
     * Selected invoice, taken from the intent only in the IUSACELL branch. Its link drives both
     * the detail request and the mail request, and its cut date labels the period.
     */
    DatosUltimasFacturasVO datosUltimasFacturasVO;
    /**
     * Last successful detail reply, stored by detalleFacturaMobile. It stays null until then, and
     * enviarCorreo reads every amount from it.
     */
    DetalleFacturaMobileVO detalleFacturaVo;

    TextView tv_periodo;
    TextView tv_rentas;
    TextView tv_servicios;
    TextView tv_consumos;
    TextView tv_ajustes;
    TextView tv_iva;
    TextView tv_otros_cargos;
    TextView tv_total;

    // Variables con montos
    TextView tv_rentas_monto;
    TextView tv_servicios_monto;
    TextView tv_consumos_monto;
    TextView tv_ajustes_monto;
    TextView tv_iva_monto;
    TextView tv_otros_cargos_montos;
    TextView tv_total_monto;
    TextView btn_facturas_pdf_enviar;

    /**
     * ***********************************************************************
     * Constructors// *****************************************************************
     */
    public FacturaPDFActivity() {
        super();
    }

    /**
     * ***********************************************************************
     * Implementation // *****************************************************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_factura_pdf);

        header = findViewById(R.id.pleca);
        contexto = this;
        progressDlg = new SimpleProgress(this);
        btnFacturasPdfEnviar = findViewById(R.id.btn_facturas_pdf_enviar);

        tv_periodo = findViewById(R.id.tv_periodo);
        tv_rentas = findViewById(R.id.tv_rentas);
        tv_servicios = findViewById(R.id.tv_servicios);
        tv_consumos = findViewById(R.id.tv_consumos);
        tv_ajustes = findViewById(R.id.tv_ajustes);
        tv_iva = findViewById(R.id.tv_iva);
        tv_otros_cargos = findViewById(R.id.tv_otros_cargos);
        tv_total = findViewById(R.id.tv_Total);

        tv_rentas_monto = findViewById(R.id.tv_rentas_monto);
        tv_servicios_monto = findViewById(R.id.tv_servicios_monto);
        tv_consumos_monto = findViewById(R.id.tv_consumos_monto);
        tv_ajustes_monto = findViewById(R.id.tv_ajustes_monto);
        tv_iva_monto = findViewById(R.id.tv_iva_monto);
        tv_otros_cargos_montos = findViewById(R.id.tv_otros_cargos_monto);
        tv_total_monto = findViewById(R.id.tv_Total_monto);
        // Same view id as btnFacturasPdfEnviar, cast to AttButton, so both fields refer to one
        // button.
        btn_facturas_pdf_enviar = (AttButton) findViewById(R.id.btn_facturas_pdf_enviar);

        header.setTitulo("MIS FACTURAS");


        // The carrier decides the data source: IUSACELL fetches the detail from the server, while
        // any other carrier uses statement data already held by the intent and the cache.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            btnFacturasPdfEnviar.setVisibility(View.VISIBLE);
            btnFacturasPdfEnviar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enviarCorreo();
                }
            });

            String periodo;
            this.datosUltimasFacturasVO = (DatosUltimasFacturasVO) getIntent().getSerializableExtra("DatosUltimasFacturasVO");

            // The progress dialog stays up until detalleFacturaMobile dismisses it, on success or
            // on failure.
            progressDlg.show();
            new WSdetalleFacturaMobile(
                    contexto,
                    EcommerceCache.getInstance().getCustomer().getUser(),
                    this.datosUltimasFacturasVO.getLink(),
                    this
            ).requestObtieneFacturaDetalle();

            periodo = Utils.formatoFecha(datosUltimasFacturasVO.getFechaCorte());
            // Upper-cases only the first character of the formatted date, so a result starting
            // with "marzo" becomes "Marzo"; the rest is kept exactly as returned.
            periodo = periodo.substring(0, 1).toUpperCase() + periodo.substring(1, periodo.length());
            tv_periodo.setText(periodo);

            // BOTON ENVIAR CORREO
            // Configura el boton para mostrar el dialog
            btn_facturas_pdf_enviar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enviarCorreo();
                }
            });

        }//if
        else {
            // Rent, IVA and total come from this "balance" extra, while the three amounts parsed
            // below come from the statement held in EcommerceCache instead.
            InformacionEstadoCuentaVO info = ((InformacionEstadoCuentaVO) getIntent().getExtras().get("balance"));

            String periodo;
            periodo = Utils.formatoFechaSix(info.getFechaCorte());
            periodo = periodo.substring(0, 1).toUpperCase() + periodo.substring(1, periodo.length());
            tv_periodo.setText(periodo);

            tv_rentas_monto.setText(Utils.formatoMonto_zero(Utils.parseDouble(info.getCargoCiclo().getRentaPlanes()).toString()));
            Double servicios_opcionales = 0d,
                    cargo_credito = 0d,
                    consumo = 0d,
                    total;

            // En caso de excepcion cada monto se queda en cero
            try {
                servicios_opcionales = Utils.parseDouble(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getServOpcionales());

            } catch (Exception e) {
            }
            try {
                cargo_credito = Utils.parseDouble(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getCargosCreditos());
            } catch (Exception e) {
            }

            try {
                consumo = Utils.parseDouble(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getConsAdicionales());
            } catch (Exception e) {
            }

            // Credits are folded into the services line. For example, optional services 100.5 and
            // credits 20.0 give 120.5 shown under servicios. A component whose read threw counts
            // as 0.
            total = servicios_opcionales + cargo_credito;
            tv_servicios_monto.setText(Utils.formatoMonto_zero(total.toString()));
            tv_consumos_monto.setText(Utils.formatoMonto_zero(consumo.toString()));
            // Adjustments and other charges have no source in this branch and are always shown as
            // 0.00.
            tv_ajustes_monto.setText("0.00");
            tv_iva_monto.setText(Utils.formatoMonto_zero(Utils.parseDouble(info.getCargoCiclo().getIvaMonto()).toString()));
            tv_otros_cargos_montos.setText("0.00");
            tv_total_monto.setText(Utils.formatoMonto_zero(Utils.parseDouble(info.getTotalPagar()).toString()));

            // The same button is relabeled and repurposed to open the cycle-charges detail instead
            // of sending mail.
            btn_facturas_pdf_enviar.setText("Cargos del ciclo");
            btn_facturas_pdf_enviar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detalleCiclo();
                }
            });

        }
        // Runs for both carrier branches, after the period and amounts have been set.
        Utils.adjustViewtMargins(findViewById(R.id.tv_periodo), 0, 25, 0, 25);
        // Reports a navigation entry for the invoice-detail screen through NavigationTask, on
        // every carrier branch.
        new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION).execute(
                new NavigationVO(
                        EcommerceCache.getInstance().getLoginID(),
                        NavigationVO.DETALLE_FACTURA,
                        Long.valueOf(NavigationVO.DEFAULT_ORDERID),
                        NavigationVO.RETURN_SUCCESSFUL,
                        NavigationVO.NAV_DECLARED_DETALLE_FACTURA
                )
        );
    }

    /**
     * Starts MisLineasTask in its invoice-line-detail mode for the cached customer's id. Any
     * exception while building or starting it, such as from a missing payment response, is only
     * logged.
     */
    void detalleCiclo() {
        try {
            MisLineasTask tareas = new MisLineasTask(
                    contexto, null, MisLineasTask.DETALLE_LINEAS_FACTURAS);
            tareas.execute(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId());
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
    }

    /**
     * Builds a DatosFacturaEnvioMail from cached user data, the selected invoice and the stored
     * detail reply, then hands it to WSenviarCorreoFacturaDetalleMobile. If the button is pressed
     * before a successful detail reply, detalleFacturaVo is null and the exception is caught and
     * logged, so nothing is sent. The same happens when any cached user field read here is null.
     */
    void enviarCorreo(){

        try{
            WSenviarCorreoFacturaDetalleMobile mobile = new WSenviarCorreoFacturaDetalleMobile(this,this);
            DatosFacturaEnvioMail mail = new DatosFacturaEnvioMail();


            String nombre = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre(),
                    ap = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno(),
                    am = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno(),
                    number = EcommerceCache.getInstance().getCustomer().getUser();

            // Placeholder second surnames are blanked so they do not end up in the full name. The
            // "sn" is blanked only when it is the whole second surname.
            if(am.toLowerCase().contains("n/a"))
                am = "";
            // For example, "S/N" and " sn " are blanked, while "Sanson" keeps its value because
            // "sn" only matches the whole trimmed text.
            if(am.toLowerCase().contains("s/n") || am.trim().equalsIgnoreCase("sn"))
                am = "";

            // The token is derived from the line number by Utils.generaToken.
            mail.setToken(Utils.generaToken(number));
            mail.setIdServicios("4");
            mail.setTipoEvento("1");
            mail.setUrlFactura(datosUltimasFacturasVO.getLink());
            mail.setUser(number);

            FacturaVirtualDetalleVO detalleVO = new FacturaVirtualDetalleVO();
            // Amounts are sent with "$" removed but, unlike the values shown on screen, any
            // non-breaking spaces are kept.
            detalleVO.setAjustes(this.detalleFacturaVo.getObjectResponse().getAjuste().replace("$",""));
            detalleVO.setConsumosPeriodo(this.detalleFacturaVo.getObjectResponse().getConsumosPeriodo().replace("$",""));
            detalleVO.setDn(number);
            detalleVO.setIva(this.detalleFacturaVo.getObjectResponse().getIva().replace("$",""));
            detalleVO.setMail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
            // With a blanked second surname the name ends in a trailing space, e.g. "Ana Lopez ".
            detalleVO.setNombre(nombre+" "+ap+" "+am);
            detalleVO.setOtrosCargos(this.detalleFacturaVo.getObjectResponse().getOtrosCargos().replace("$",""));
            detalleVO.setPagoAntesDe(this.detalleFacturaVo.getObjectResponse().getFechaLimite());
            detalleVO.setPeriodoXFecha(this.detalleFacturaVo.getObjectResponse().getPeriodo());
            // Repeats the capitalization applied to tv_periodo in onCreate, so the mailed month
            // label matches the screen.
            String str = Utils.formatoFecha(datosUltimasFacturasVO.getFechaCorte());
            str = str.substring(0, 1).toUpperCase() + str.substring(1, str.length());
            detalleVO.setPeriodoXMes(str);
            detalleVO.setPorcentajeIVA(this.detalleFacturaVo.getObjectResponse().getPorcentajeIVA().replace("$", ""));
            detalleVO.setRentas(this.detalleFacturaVo.getObjectResponse().getRentas().replace("$", ""));
            detalleVO.setServiciosAdicionales(this.detalleFacturaVo.getObjectResponse().getServiciosAdicionales().replace("$",""));
            detalleVO.setSubtotal(this.detalleFacturaVo.getObjectResponse().getSubtotal().replace("$",""));
            detalleVO.setTotalPagar(this.detalleFacturaVo.getObjectResponse().getTotal().replace("$",""));

            mail.setFacturaVirtualDetalle(detalleVO);

            mobile.requestEnviarCorreoFacturaDetalleMobile(mail);

            // The result dialog is shown from respuestaEnvioCorreo once the reply arrives.
        }catch (Exception e){
            Utils.AttLOG(e);
        }

    }

    /**
     * Returns this activity as its own Controllable.
     */
    public Controllable getControl() {
        return this;
    }

    /**
     * The Controllable callbacks below are empty, so errors, navigation requests and dialog
     * actions routed here have no effect.
     */
    @Override
    public void showError(EcommerceException exception) {

    }

    @Override
    public void launchNextActivity(Intent screen, Bundle data, int id) {

    }

    @Override
    public void finishCurrentActivity(Bundle data, int id) {

    }

    @Override
    public void actionResponseDialog(boolean isNewScreen, Bundle data) {

    }

    // ***********************************************************************
    // server calls callbacks
    // ***********************************************************************
    @Override
    public void detalleFacturaMobile(boolean exito, DetalleFacturaMobileVO detalleFacturaVo, String mensaje) {
        // Dismissed first so the progress dialog closes on both outcomes.
        progressDlg.dismiss();
        if (exito) {
            this.detalleFacturaVo = detalleFacturaVo;

            // Non-breaking spaces are stripped here and "$" just below before display. For
            // example, "$", a non-breaking space, then "1,234.50" shows as "1,234.50".
            String rentas_tmp = detalleFacturaVo.getObjectResponse().getRentas().replace("\u00A0", "");
            String servicios_tmp = detalleFacturaVo.getObjectResponse().getServiciosAdicionales().replace("\u00A0", "");
            String consumos_tmp = detalleFacturaVo.getObjectResponse().getConsumosPeriodo().replace("\u00A0", "");
            String ajustes_tmp = detalleFacturaVo.getObjectResponse().getAjuste().replace("\u00A0", "");
            String iva_tmp = detalleFacturaVo.getObjectResponse().getIva().replace("\u00A0", "");
            String cargos_tmp = detalleFacturaVo.getObjectResponse().getOtrosCargos().replace("\u00A0", "");

            tv_rentas_monto.setText(rentas_tmp.replace("$",""));
            tv_servicios_monto.setText(servicios_tmp.replace("$",""));
            tv_consumos_monto.setText(consumos_tmp.replace("$",""));
            tv_ajustes_monto.setText(ajustes_tmp.replace("$",""));
            tv_iva_monto.setText(iva_tmp.replace("$",""));
            tv_otros_cargos_montos.setText(cargos_tmp.replace("$",""));

            // A negative total, e.g. -15.00, is displayed as 0.00. Otherwise the total is trimmed
            // and "$" removed, without the non-breaking-space removal used for the other amounts.
            if (Utils.parseDouble(detalleFacturaVo.getObjectResponse().getTotal()) < 0.0) {
                tv_total_monto.setText("0.00");
            } else {
                tv_total_monto.setText(detalleFacturaVo.getObjectResponse().getTotal().trim().replace("$",""));
            }

        }//if
        else {
            // Muestra el dialog y cierra la actividad cuando se hace dismiss
            SimpleDialog dlg = new SimpleDialog(this, mensaje, false, true);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dlg.show();
        }
    }//detalleFacturaMobile

    @Override
    protected void onPause() {
        super.onPause();

        // The back-transition animation is applied only when the activity is actually closing, not
        // when it is merely paused.
        if (isFinishing()) overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }//onPause

    /**
     * Success names the address from the login data, the same one put into the request by
     * enviarCorreo. Failure shows the server's message.
     */
    @Override
    public void respuestaEnvioCorreo(String mensaje, boolean exito) {
        if (exito) {
            new SimpleDialog(this, "Se ha enviado el resumen de\n tu factura al correo:\n" + EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo(), true, false).show();
        } else {
            new SimpleDialog(this, mensaje, false, true).show();
        }
    }

}//class
