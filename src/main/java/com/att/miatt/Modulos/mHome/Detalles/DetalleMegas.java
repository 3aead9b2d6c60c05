/*
 * Shows a list of data-usage rows for the logged-in customer and lets the user re-sort it or
 * receive it by email. The rows come from a detail service chosen by the carrier id held in
 * EcommerceCache. onCreate binds the views, starts that request and wires the arrow and email
 * listeners; the answer returns through detalleConsumosResponse or walletsDetalles, which replace
 * detallesConsumo and attach a new AdapterDetalles. The four arrow listeners sort that same list
 * in place with the inner comparators and re-attach an adapter. progressDlg is shared by the load,
 * the sorts and the AMDOCS mail request, and each path that shows it also dismisses it.
 */
package com.att.miatt.Modulos.mHome.Detalles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterHomeDetalles.AdapterDetalles;
import com.att.miatt.Adapters.AdapterHomeDetalles.AdapterDetallesVO;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.EventoVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.DatosClienteEmailVO;
import com.att.miatt.VO.IusacellVO.EnviarCorreoSMSMobileVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.JsonReturnWalletsVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.ObjDetalle;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSdetalleConsumosAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSenviaDetalleConsumoAMDOCS;
import com.att.miatt.ws.wsIusacell.WSDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoSMSMobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Screen listing data-usage detail rows. It loads them from one of two services, chosen by the
 * customer's carrier, and lets the user re-sort them by either column or request them by email. It
 * implements both detail service callbacks, each rebuilding detallesConsumo from scratch, and the
 * AMDOCS mail callback.
 */
public class DetalleMegas extends MiAttActivity implements Controllable, WSDetalleMobile.WSDetalleMobileInterface,
        WSdetalleConsumosAMDOCS.DetalleConsumosAMDOCSInterface, WSenviaDetalleConsumoAMDOCS.enviaDetalleConsumoAMDOCSInterface  {
    /**
     * Set to this in onCreate so the anonymous listeners, where this would mean the listener, can
     * build adapters with the activity.
     */
    Context context;
    SimpleProgress progressDlg;
    private String tipoDetalle;
    TextView tituloDetalle,
            txtDetalleHome1,
            txtDetalleHome2,
            nota_bottom;
    ListView listViewHomeDetalle;
    /**
     * Rebuilt after every load and every sort rather than notified of changes.
     */
    AdapterDetalles adaptador;
    /**
     * Shared list that the arrow listeners sort in place and each service callback replaces. It
     * starts empty, so a tap on an arrow before any data arrives, or for a carrier that sends no
     * request, shows an empty list.
     */
    ArrayList<AdapterDetallesVO> detallesConsumo = new ArrayList<AdapterDetallesVO>();
    View ly_entrar, ly_entrar_cont;
    AttButton btn_home_detalle_correo;
    TextView no_data;
    /**
     * Two arrow pairs for the date and megabyte columns; each tap hides the tapped arrow and shows
     * its partner, so taps alternate between ascending and descending.
     */
    ImageView flecha_fecha, flecha_mb, flecha_mb_des, flecha_fecha_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_megas);
        context = this;

        // tituloDetalle has to be bound before tipoDetalle runs further down, because that method
        // writes its text.
        tituloDetalle = findViewById(R.id.tituloDetalle);
        txtDetalleHome1 = findViewById(R.id.tv_column_name_linea);
        txtDetalleHome1.setText(getString(R.string.str_fecha));
        txtDetalleHome2 = findViewById(R.id.txtDetalleHome2);
        txtDetalleHome2.setText(getString(R.string.label_mb_consumidos));

        flecha_fecha = (ImageView)findViewById(R.id.flecha_fecha);
        flecha_mb = (ImageView)findViewById(R.id.flecha_mb);
        flecha_fecha_des = (ImageView)findViewById(R.id.flecha_fecha_des);
        flecha_mb_des = (ImageView)findViewById(R.id.flecha_mb_des);


        listViewHomeDetalle = findViewById(R.id.listViewHomeDetalle);
        ly_entrar_cont = findViewById(R.id.ly_entrar_cont);
        btn_home_detalle_correo = (AttButton) findViewById(R.id.btn_home_detalle_correo);
        nota_bottom = (TextView) findViewById(R.id.txt_nota);
        no_data = (TextView) findViewById(R.id.no_data);

        // The NAVEGACION extra from the launching intent is handed to tipoDetalle, which sets the
        // screen title.
        tipoDetalle = getIntent().getStringExtra("NAVEGACION");
        tipoDetalle(tipoDetalle);

        // progressDlg is created before any request or listener can call show on it.
        progressDlg = new SimpleProgress(this);
        ly_entrar = findViewById(R.id.ly_entrar);
        btn_home_detalle_correo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enviarCorreo();
            }
        });
        // Picks the loading path by carrier id. NEXTEL hides ly_entrar_cont and sends no request,
        // so no spinner is shown. Any carrier id matching none of the three constants also leaves
        // the list empty.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
            ly_entrar_cont.setVisibility(View.GONE);
        }else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
            ly_entrar_cont.setVisibility(View.VISIBLE);

            // The IUSACELL answer arrives in walletsDetalles. The request gets the user, the code
            // "4" and a token from Utils.generaToken called with the same user.
            progressDlg.show();
            new WSDetalleMobile(this, EcommerceCache.getInstance().getCustomer().getUser(),
                    "4",Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()),this).requestWalletNavegacion();
        }else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();

            // The AMDOCS answer arrives in detalleConsumosResponse. The customer id is turned into
            // a String by concatenation with an empty string.
            new WSdetalleConsumosAMDOCS(context, this).requestDetalleConsumosAMDOCS(customerVO.getUser(),
                    customerVO.getPaymentRespVO().getCustomerId()+"", 3);
            progressDlg.show();
        }


        // Sorts ascending by date and swaps the arrows, hiding flecha_fecha and showing
        // flecha_fecha_des, so the next tap on the date column sorts descending.
        flecha_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show and dismiss run inside the same click handler, so the sort completes before
                // the dialog is dismissed.
                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorFecha());
                adaptador = new AdapterDetalles(context,  R.layout.activity_detalle_megas, detallesConsumo, 3);
                // Clearing the adapter first detaches the old one before the new adapter, built
                // over the same re-sorted list, is attached.
                listViewHomeDetalle.setAdapter(null);
                listViewHomeDetalle.setAdapter(adaptador);
                listViewHomeDetalle.invalidate();

                flecha_fecha_des.setVisibility(View.VISIBLE);
                flecha_fecha.setVisibility(View.GONE);
                progressDlg.dismiss();
            }
        });

        // Ascending sort by megabytes with OrdenaDetallesPorMB; after it, only the descending
        // arrow flecha_mb_des is visible.
        flecha_mb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorMB());
                adaptador = new AdapterDetalles(context,  R.layout.activity_detalle_megas, detallesConsumo, 3);
                listViewHomeDetalle.setAdapter(null);
                listViewHomeDetalle.setAdapter(adaptador);
                listViewHomeDetalle.invalidate();

                flecha_mb_des.setVisibility(View.VISIBLE);
                flecha_mb.setVisibility(View.GONE);
                progressDlg.dismiss();
            }
        });

        // Descending sort by date; afterwards flecha_fecha is visible again so the next tap sorts
        // ascending.
        flecha_fecha_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorFechaDes());
                adaptador = new AdapterDetalles(context,  R.layout.activity_detalle_megas, detallesConsumo, 3);
                listViewHomeDetalle.setAdapter(null);
                listViewHomeDetalle.setAdapter(adaptador);
                listViewHomeDetalle.invalidate();

                flecha_fecha_des.setVisibility(View.GONE);
                flecha_fecha.setVisibility(View.VISIBLE);
                progressDlg.dismiss();
            }
        });

        // Descending sort by megabytes; afterwards flecha_mb is visible again for the ascending
        // order.
        flecha_mb_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorMBDes());
                adaptador = new AdapterDetalles(context,  R.layout.activity_detalle_megas, detallesConsumo, 3);
                listViewHomeDetalle.setAdapter(null);
                listViewHomeDetalle.setAdapter(adaptador);
                listViewHomeDetalle.invalidate();

                flecha_mb_des.setVisibility(View.GONE);
                flecha_mb.setVisibility(View.VISIBLE);
                progressDlg.dismiss();
            }
        });

        ajustarVistas();
        // Reports this screen visit through NavigationTask with the login id and the
        // detail-navigation constants, whatever the carrier.
        new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(),
                Long.valueOf(NavigationVO.DETALLE_NAVEGACION), Long.valueOf(NavigationVO.DEFAULT_ORDERID),
                NavigationVO.RETURN_SUCCESSFUL,
                NavigationVO.NAV_DECLARED_DETALLE_NAVEGACION ));
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    public void tipoDetalle(String tipoDetalle){
                tituloDetalle.setText(getString(R.string.title_detalle_navegacion));
    }

    @Override
    public void finishCurrentActivity(Bundle data, int requestId) {
        finish();
    }

    @Override
    public void detalleConsumosResponse(boolean success, ArrayList<EventoVO> consumos, String mensajeError) {
        if (success){
            if (consumos.size() > 0) {
                no_data.setVisibility(View.GONE);
                findViewById(R.id.linearLista).setVisibility(View.VISIBLE);

                // Each EventoVO becomes one row. Rows from this path always get column id "1", so
                // Integer.parseInt(idColumna) always yields 1 here.
                detallesConsumo = new ArrayList<AdapterDetallesVO>();
                for (int i = 0; i < consumos.size(); i++) {
                    ObjDetalle objDetalle = new ObjDetalle();
                    objDetalle.setIdColumna("1");
                    objDetalle.setNumero(consumos.get(i).getNumero());
                    objDetalle.setFecha(consumos.get(i).getFecha());
                    objDetalle.setHora(consumos.get(i).getHora());
                    objDetalle.setCompania(consumos.get(i).getCompania());
                    objDetalle.setTiempo(consumos.get(i).getDuracion());
                    objDetalle.setMbConsumidos(consumos.get(i).getDuracion());

                    String fecha = objDetalle.getFecha();
                    String mbConsumidos = objDetalle.getMbConsumidos();
                    String idColumna = objDetalle.getIdColumna();

                    // An empty fecha or mbConsumidos is replaced by a single space so the row gets
                    // a non-empty string. Calling length() requires both getters to return
                    // non-null values.
                    if (fecha.length() <= 0)
                        fecha = " ";
                    if (mbConsumidos.length() <= 0)
                        mbConsumidos = " ";

                    detallesConsumo.add(new AdapterDetallesVO(Integer.parseInt(idColumna), null, fecha, mbConsumidos, null, null, null));
                }
                adaptador = new AdapterDetalles(context, R.layout.activity_detalle_megas, detallesConsumo, 3);
                listViewHomeDetalle.setAdapter(adaptador);
            } else {
                // A successful but empty answer shows no_data and hides the list area,
                // ly_entrar_cont and the title.
                no_data.setVisibility(View.VISIBLE);
                findViewById(R.id.linearLista).setVisibility(View.GONE);
                ly_entrar_cont.setVisibility(View.INVISIBLE);
                tituloDetalle.setVisibility(View.INVISIBLE);
            }
        }else{
            SimpleDialog dialog;
            // success is false in this branch, so the text "Información no disponible" yields
            // flags false and false, while any other message yields false and true.
            if (mensajeError.equals("Información no disponible"))
                dialog = new SimpleDialog(this,
                        mensajeError,
                        success, success);
            else
                dialog = new SimpleDialog(this,
                        mensajeError,
                        success, !success);
            // Dismissing the error dialog finishes the activity on either branch.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();
        }
        // Every branch of this method reaches this line, so the spinner shown in onCreate is
        // cleared once the service answers.
        progressDlg.dismiss();
    }

    /**
     * AMDOCS mail callback. The confirmation shows the address from getLoginRecordVO, not the
     * email passed in the request.
     */
    @Override
    public void enviaDetalleConsumoAMDOCSResponse(boolean esExitoso, String msg) {
        // The spinner is dismissed before either result dialog is shown.
        progressDlg.dismiss();
        if (esExitoso)
            new SimpleDialog(this, "Se ha enviado el detalle al correo\n"+EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail(),
                    true, false).show();
        else
            new SimpleDialog(this, msg, false, true).show();
    }

    @Override
    public void walletsDetalles(JsonReturnWalletsVO objResponseNavegacion, boolean correcto, String mensajeError){
        if(correcto){

            // ln counts the outer detail entries; each of them becomes exactly one row.
            int ln = objResponseNavegacion.getObjectResponse().getObjectResponseDetalle().size();
            if(ln > 0) {
                no_data.setVisibility(View.GONE);
                findViewById(R.id.linearLista).setVisibility(View.VISIBLE);

                detallesConsumo = new ArrayList<AdapterDetallesVO>();

                for(int i=0; i<ln;i++){
                    // Only the first ObjDetalle of each entry is read, so each entry must hold at
                    // least one. The date comes from the outer entry, while the megabytes and
                    // column id come from this inner object.
                    ObjDetalle objDetalle = objResponseNavegacion.getObjectResponse().getObjectResponseDetalle().get(i).getDetalle().get(0);

                    String fecha = objResponseNavegacion.getObjectResponse().getObjectResponseDetalle().get(i).getFecha();
                    String mbConsumidos =  objDetalle.getMbConsumidos();
                    String idColumna = objDetalle.getIdColumna();

                    if(fecha.length() <= 0)
                        fecha = " ";
                    if(mbConsumidos.length() <= 0)
                        mbConsumidos = " ";

                    // Integer.parseInt needs a numeric idColumna: "2" gives column 2, and
                    // non-numeric text throws NumberFormatException.
                    detallesConsumo.add(new AdapterDetallesVO(Integer.parseInt(idColumna), null, fecha, mbConsumidos, null, null, null));
                }
                adaptador = new AdapterDetalles(context, R.layout.activity_detalle_megas, detallesConsumo, 3);
                listViewHomeDetalle.setAdapter(adaptador);
            }else{
                no_data.setVisibility(View.VISIBLE);
                findViewById(R.id.linearLista).setVisibility(View.GONE);
                ly_entrar_cont.setVisibility(View.INVISIBLE);
                tituloDetalle.setVisibility(View.INVISIBLE);
            }
        }else{
            // correcto is false here, so the dialog gets flags false and true, the same pair as
            // the non-matching case of detalleConsumosResponse. Dismissing it finishes the
            // activity.
            SimpleDialog dialog = new SimpleDialog(this, mensajeError, correcto, !correcto);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();
        }
        progressDlg.dismiss();
    }

    @Override
    public void launchNextActivity(Intent screen, Bundle params,
                                   int requestId) {

    }

    @Override
    public void showError(EcommerceException ex) {

    }

    @Override
    public void actionResponseDialog(boolean ok, Bundle params) {

    }

    /**
     * Hands this activity out as the Controllable that receives control callbacks.
     */
    public Controllable getControl() {
        return this;
    }

    /**
     * Orders rows by date ascending. It returns -1, 0 or 1, and because Collections.sort is
     * stable, rows of the same day keep their previous relative order.
     */
    class OrdenaDetallesPorFecha
            implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
            int resultado = 0;

            // Example: getFechaMilis 1000 against 2000 gives -1, so the earlier row goes first;
            // equal values leave resultado at 0.
            if(arg0.getFechaMilis() < arg1.getFechaMilis()) {
                resultado = -1;
            }else if(arg1.getFechaMilis() < arg0.getFechaMilis()){
                resultado = 1;
            }

            return resultado;
        }

    }

    /**
     * This is the mirror of OrdenaDetallesPorFecha and orders rows by date descending.
     */
    class OrdenaDetallesPorFechaDes
            implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
            int resultado = 0;

            // Same tests with the signs swapped: 1000 against 2000 gives 1, placing the later row
            // first.
            if(arg0.getFechaMilis() < arg1.getFechaMilis()) {
                resultado = 1;
            }else if(arg1.getFechaMilis() < arg0.getFechaMilis()){
                resultado = -1;
            }

            return resultado;
        }

    }

    /**
     * Orders rows ascending by the Double that Utils.parseDouble returns for getMinutos. Example:
     * 2.0 against 5.0 gives -1; equal values give 0, and the stable sort keeps their prior order.
     */
    class OrdenaDetallesPorMB
            implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
            int resultado = 0;

            // The comparisons below unbox these Double results, so both must be non-null.
            Double d1 = Utils.parseDouble(arg0.getMinutos());
            Double d2 = Utils.parseDouble(arg1.getMinutos());

            if (d1 < d2) {
                resultado = -1;
            } else if (d2<d1) {
                resultado = 1;
            }
            return resultado;
        }

    }

    /**
     * Descending counterpart of OrdenaDetallesPorMB: 2.0 against 5.0 gives 1, so the larger value
     * comes first.
     */
    class OrdenaDetallesPorMBDes
            implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
            int resultado = 0;

            Double d1 = Utils.parseDouble(arg0.getMinutos());
            Double d2 = Utils.parseDouble(arg1.getMinutos());

            if (d1 < d2) {
                resultado = 1;
            } else if (d2<d1) {
                resultado = -1;
            }
            return resultado;
        }

    }

    /**
     * Sends the usage detail by email. For AMDOCS the confirmation waits for the service's answer
     * in enviaDetalleConsumoAMDOCSResponse; for the other carriers it is shown right after the
     * request is issued, without waiting for any reply.
     */
    void enviarCorreo(){
        // AMDOCS customers use their own service and return early.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
            // enviaDetalleConsumoAMDOCSResponse dismisses the progress dialog shown here and shows
            // the outcome.
            WSenviaDetalleConsumoAMDOCS enviaDetalle = new WSenviaDetalleConsumoAMDOCS(this, this);
            CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
            progressDlg.show();
            // The customer id is sent as a String built by concatenation with an empty string,
            // together with the bill profile id, name and email from the cached CustomerVO.
            enviaDetalle.requestEnviaDetalleConsumoAMDOCS("3", customerVO.getUser(),
                    customerVO.getPaymentRespVO().getCustomerId()+"",
                    customerVO.getBillProfileId(), customerVO.getName(), customerVO.getEmail());
            return;
        }
        /**
         * Enviando consumo por correo electronico
         */
        EnviarCorreoSMSMobileVO enviarVO = new EnviarCorreoSMSMobileVO();

        // The name parts and the address come from the focalization user data of the login record,
        // not from the CustomerVO fields used on the AMDOCS path.
        String nombre = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre();
        String apPaterno = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno();
        String apMaterno = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno();
        String user = EcommerceCache.getInstance().getCustomer().getUser();

        // A maternal surname containing "n/a" in any letter case becomes empty. Example: parts
        // "X", "Y" and "N/A" give the name "X Y " with a trailing space.
        if(apMaterno.toLowerCase().contains("n/a"))
            apMaterno = "";

        DatosClienteEmailVO clienteVO = new DatosClienteEmailVO();
        clienteVO.setEmail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
        clienteVO.setNombre(nombre+" "+apPaterno+" "+apMaterno);

        // The request carries the user, the codes "4" and "1", and a token from Utils.generaToken
        // called with the same user, as the IUSACELL detail request does.
        enviarVO.setUser(user);
        enviarVO.setTipoEvento("4");
        enviarVO.setIdServicios("1");
        enviarVO.setToken(Utils.generaToken(user));
        enviarVO.setDatosCliente(clienteVO);

        // Only the IUSACELL carrier id issues WSenviarCorreoSMSMobile, while the confirmation
        // below is shown for every carrier that reaches this point.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            new WSenviarCorreoSMSMobile(this, enviarVO).requestEnviarCorreoSMSMobile();
        }
        new SimpleDialog(this, "Se ha enviado el detalle al correo\n"+clienteVO.getEmail(),
                true, false).show();

    }
    /**
     * Called once from onCreate after ly_entrar and the header are bound; it passes them to
     * Utils.adjustView with 65 and 45.
     */
    private void ajustarVistas() {
        Utils.adjustView(ly_entrar, 0, 65);
        Utils.adjustView(findViewById(R.id.layout_encabezado), 0, 45);
    }
    @Override
    protected void onPause() {
        super.onPause();

        // The back animations are applied only when the activity is finishing, not when it is
        // merely paused.
        if(isFinishing()){
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

}
