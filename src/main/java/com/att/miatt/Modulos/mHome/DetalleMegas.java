/*
 * Shows a per-day list of consumed megabytes for the logged-in customer, lets the user re-sort it
 * and lets them request the detail by email. onCreate binds the views. Then, based on the carrier
 * id held in EcommerceCache, it either hides the email button or shows it and starts a
 * WSDetalleMobile request. The reply comes back through walletsDetalles, which rebuilds
 * detallesConsumo and the list adapter. Four arrow images sort that one shared list by idColumna
 * or by parsed consumption, ascending or descending, and swap their own visibility to act as
 * toggles. enviarCorreo builds the email request from cached customer data, and the nested
 * comparators supply the sort orders.
 */
package com.att.miatt.Modulos.mHome;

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
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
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
import com.att.miatt.ws.wsIusacell.WSDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoSMSMobile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The activity is both the Controllable handed to other components and the WSDetalleMobile
 * listener, so the service reply is delivered to walletsDetalles on this same instance.
 */
public class DetalleMegas extends MiAttActivity implements Controllable,
        WSDetalleMobile.WSDetalleMobileInterface {
        private String RMINUTOS = "minutos";
        private String RMENSAJES = "mensajes";
        private String RNAVEGACION = "navegacion";
        /**
         * Holds the "NAVEGACION" extra of the launching Intent; it is passed to tipoDetalle, but
         * the title set there does not depend on it.
         */
        private String tipoDetalle;
        View tituloDetalle;
        TextView txtTituloDetalle;
        TextView txtDetalleBarraHome1;
        TextView txtDetalleBarraHome2;
        ListView listViewHomeDetalle; //listView
        /**
         * Replaced by a new AdapterDetalles whenever data arrives or a sort runs, instead of being
         * notified of changes to the list.
         */
        AdapterDetalles adaptador;
        /**
         * Set to this at the start of onCreate; the sort listeners, walletsDetalles and
         * ajustarVistas build adapters and set fonts with it, so it must be assigned before any of
         * them run.
         */
        Context context;
        /**
         * Shown while the detail request or a sort is in progress, and dismissed at the end of
         * walletsDetalles and of each sort handler.
         */
        SimpleProgress progressDlg;
        /*Lista que se ordena*/
        ArrayList<AdapterDetallesVO> detallesConsumo = new ArrayList<AdapterDetallesVO>();
        /*BOTON*/
        View ly_entrar;
        /**
         * Container of the email button; it is made INVISIBLE rather than GONE, together with the
         * title, when the reply has no days, so the layout keeps its space.
         */
        View ly_entrar_cont;
        /**
         * The ascending and descending arrows for each column form a pair: tapping one sorts,
         * hides it and shows its partner, so after a tap only one arrow of that pair is visible.
         */
        ImageView flecha_fecha;
        ImageView flecha_mb;
        ImageView flecha_fecha_des;
        ImageView flecha_mb_des;

        /**
         * Becomes visible, with the list container hidden, only when a successful reply holds zero
         * days.
         */
        TextView no_data;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                 super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_detalle_megas);
                // Assigned first because every later step that builds an adapter or changes a font
                // reads this field.
                context = this;

                // These views are looked up before tipoDetalle runs because it writes into
                // txtTituloDetalle; calling it earlier would dereference a null field.
                txtTituloDetalle = ((TextView) findViewById(R.id.tituloDetalle));
                txtDetalleBarraHome1 = (TextView) findViewById(R.id.txtDetalleHome1);
                txtDetalleBarraHome2 = (TextView) findViewById(R.id.txtDetalleHome2);
                listViewHomeDetalle = (ListView)findViewById(R.id.listViewHomeDetalle);
                ly_entrar_cont=findViewById(R.id.ly_entrar_cont);
                tituloDetalle=findViewById(R.id.tituloDetalle);

                /*flechas*/
                flecha_fecha=(ImageView)findViewById(R.id.flecha_fecha);
                flecha_mb=(ImageView)findViewById(R.id.flecha_mb);
                flecha_fecha_des=(ImageView)findViewById(R.id.flecha_fecha_des);
                flecha_mb_des=(ImageView)findViewById(R.id.flecha_mb_des);
                //Textos cuando no hay nada que mostrar
                no_data=(TextView)findViewById(R.id.no_data);



                txtDetalleBarraHome1.setText(getString(R.string.str_fecha));
                txtDetalleBarraHome2.setText(getString(R.string.label_mb_consumidos));


                // getStringExtra returns null when the extra is absent; the value only reaches
                // tipoDetalle, which does not read it.
                tipoDetalle = getIntent().getStringExtra("NAVEGACION");
                tipoDetalle (tipoDetalle);

                // Created before the carrier check because the IUSACELL and AMDOCS branch shows it
                // at once.
                progressDlg = new SimpleProgress(this, "", true);

                ly_entrar = findViewById(R.id.ly_entrar);
                // The carrier id decides the flow. NEXTEL hides the email button and sends no
                // request. IUSACELL and AMDOCS show the button and request the detail. Any other
                // id leaves the button as the layout defines it and requests nothing. Without a
                // request, walletsDetalles is not called from here and detallesConsumo stays
                // empty.
                if(EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.NEXTEL)
                {
                        ly_entrar.setVisibility(View.GONE);
                } else if(EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.IUSACELL||
                        EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.AMDOCS )
                {
                        ly_entrar.setVisibility(View.VISIBLE);
                        // The click listener is set only in this branch, so for other carriers
                        // this code attaches no action to ly_entrar.
                        ly_entrar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        enviarCorreo();
                                }
                        });

                        /*Obtenemos el detalle de las megas mediante el servicio*/

                        progressDlg.show();
                        // Sends the user, event type "4" and a token generated from the user, and
                        // passes the activity as callback. The reply therefore lands in
                        // walletsDetalles, which also dismisses the progress dialog shown just
                        // above.
                        WSDetalleMobile consultaDetalle = new WSDetalleMobile(
                                this,
                                EcommerceCache.getInstance().getCustomer().getUser(),
                                "4",
                                Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()),
                                this);
                        consultaDetalle.requestWalletNavegacion();
                }
                // Ascending by idColumna. With the AMDOCS literal the ids run from 22 down to 3 in
                // list order, so this sort reverses the list and starts it at 3.
                flecha_fecha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The sort runs synchronously inside this click, so the progress
                                // dialog is shown and dismissed within the same handler call.
                                progressDlg.show();
                                // Sorting reorders detallesConsumo in place. The list stays empty
                                // until walletsDetalles receives at least one day, so before
                                // that response these handlers sort nothing.
                                Collections.sort(detallesConsumo, new OrdenaDetallesPorFecha());
                                // A fresh adapter is built over the sorted list, and the old one
                                // is detached first so the ListView redraws every row in the new
                                // order.
                                adaptador=new AdapterDetalles(context,R.layout.activity_detalle_megas, detallesConsumo, 3);
                                listViewHomeDetalle.setAdapter(null);
                                listViewHomeDetalle.setAdapter(adaptador);
                                listViewHomeDetalle.invalidate();
                                flecha_fecha_des.setVisibility(View.VISIBLE);
                                flecha_fecha.setVisibility(View.GONE);
                                progressDlg.dismiss();
                        }
                });

                // Ascending by the value each item returns from getMinutos, parsed with
                // Utils.parseDouble. It sorts in place the same list the date arrows use, so the
                // arrow tapped last decides the order shown.
                flecha_mb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                progressDlg.show();
                                Collections.sort(detallesConsumo, new OrdenaDetallesPorMB());
                                adaptador=new AdapterDetalles(context,R.layout.activity_detalle_megas, detallesConsumo, 3);
                                listViewHomeDetalle.setAdapter(null);
                                listViewHomeDetalle.setAdapter(adaptador);
                                listViewHomeDetalle.invalidate();
                                flecha_mb_des.setVisibility(View.VISIBLE);
                                flecha_mb.setVisibility(View.GONE);
                                progressDlg.dismiss();

                        }
                });

                // Descending by idColumna; this arrow hides itself and brings back the ascending
                // date arrow.
                flecha_fecha_des.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                progressDlg.show();
                                Collections.sort(detallesConsumo, new OrdenaDetallesPorFechaDes());
                                adaptador=new AdapterDetalles(context,R.layout.activity_detalle_megas, detallesConsumo, 3);
                                listViewHomeDetalle.setAdapter(null);
                                listViewHomeDetalle.setAdapter(adaptador);
                                listViewHomeDetalle.invalidate();
                                flecha_fecha_des.setVisibility(View.GONE);
                                flecha_fecha.setVisibility(View.VISIBLE);
                                progressDlg.dismiss();
                        }
                });
                // Descending by the parsed getMinutos value; this arrow hides itself and restores
                // the ascending one.
                flecha_mb_des.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                progressDlg.show();
                                Collections.sort(detallesConsumo, new OrdenaDetallesPorMBDes());
                                adaptador=new AdapterDetalles(context,R.layout.activity_detalle_megas, detallesConsumo, 3);
                                listViewHomeDetalle.setAdapter(null);
                                listViewHomeDetalle.setAdapter(adaptador);
                                listViewHomeDetalle.invalidate();
                                flecha_mb_des.setVisibility(View.GONE);
                                flecha_mb.setVisibility(View.VISIBLE);
                                progressDlg.dismiss();
                        }
                });
                // Runs after all views are bound, because it resizes ly_entrar and sets fonts on
                // views found by id.
                ajustarVistas();

                // Starts a NavigationTask with OPERATION_NAVIGATION and a NavigationVO built from
                // the cached login id and NavigationVO's detail-navigation constants. It runs for
                // every carrier, whether or not a detail request was sent.
                NavigationTask task = new NavigationTask(DetalleMegas.this, NavigationTask.OPERATION_NAVIGATION);
                task.execute(new NavigationVO(
                        EcommerceCache.getInstance().getLoginID(),
                        NavigationVO.DETALLE_NAVEGACION,
                        NavigationVO.DEFAULT_ORDERID,
                        NavigationVO.RETURN_SUCCESSFUL,
                        NavigationVO.NAV_DECLARED_DETALLE_NAVEGACION
                ));
        }



        @Override
        protected void onStart ()
        {
                super.onStart();
        }

        /**
         * Always sets the navigation-detail title string; the argument is ignored.
         */
        public void tipoDetalle(String tipoDetalle){
                txtTituloDetalle.setText(getString(R.string.title_detalle_navegacion));
        }

        /**
         * Empty: this activity does nothing when asked to launch another one.
         */
        @Override
        public void launchNextActivity (Intent activity, Bundle info,int requestCode){

        }

        /**
         * Finishes regardless of the bundle and result code passed in.
         */
        @Override
        public void finishCurrentActivity (Bundle info,int resultCode){
                finish();
        }

        @Override
        public void actionResponseDialog ( final boolean isConfirm, final Bundle
        info){

        }

        /**
         * Errors passed here are ignored; failures of the detail request are handled inside
         * walletsDetalles instead.
         */
        @Override
        public void showError(EcommerceException exception) {
        }

        /**
         * Returns this activity as its own Controllable.
         */
        public Controllable getControl () {
                return this;
        }


        /**
         * Callback of the detail request. A successful reply with at least one day fills the list,
         * and a successful reply with no days shows no_data. A failure shows mensaje in a dialog
         * whose dismissal closes the activity. mensaje is only read on the failure path.
         */
        @Override
        public void walletsDetalles(JsonReturnWalletsVO walletsDetalles, boolean result, String mensaje) {
                // Para AMDOCS se usa un detalle fijo en lugar de la respuesta del servicio
                if(EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.AMDOCS)
                {
                        String response = "{\"code\":\"00\",\"messageCode\":\"Tu transacci\u00f3n ha sido exitosa.\"," +
                                "\"objectResponse\":{\"detalleConsumo\":" +
                                "[{\"fecha\":\"31.mar\"," +
                                "\"detalle\":" +
                                "[{\"idColumna\":22,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \",\"destino\":\"0 \"," +
                                "\"tiempo\":\"11.58\",\"mbConsumidos\":\"11.58\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"30.mar\",\"detalle\":[{\"idColumna\":21,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"204.61\",\"mbConsumidos\":\"204.61\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"29.mar\",\"detalle\":[{\"idColumna\":20,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"1150.81\",\"mbConsumidos\":\"1150.81\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"28.mar\",\"detalle\":[{\"idColumna\":19,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"107.43\",\"mbConsumidos\":\"107.43\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"27.mar\",\"detalle\":[{\"idColumna\":18,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"108.53\",\"mbConsumidos\":\"108.53\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"26.mar\",\"detalle\":[{\"idColumna\":17,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"131.96\",\"mbConsumidos\":\"131.96\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"25.mar\",\"detalle\":[{\"idColumna\":16,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"225.24\",\"mbConsumidos\":\"225.24\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"24.mar\",\"detalle\":[{\"idColumna\":15,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"282.63\",\"mbConsumidos\":\"282.63\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"23.mar\",\"detalle\":[{\"idColumna\":14,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"169.96\",\"mbConsumidos\":\"169.96\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"22.mar\",\"detalle\":[{\"idColumna\":13,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"12.51\",\"mbConsumidos\":\"12.51\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"21.mar\",\"detalle\":[{\"idColumna\":12,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"5.04\",\"mbConsumidos\":\"5.04\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"20.mar\",\"detalle\":[{\"idColumna\":11,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"3.16\",\"mbConsumidos\":\"3.16\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"19.mar\",\"detalle\":[{\"idColumna\":10,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"39.27\",\"mbConsumidos\":\"39.27\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"18.mar\",\"detalle\":[{\"idColumna\":9,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"275.41\",\"mbConsumidos\":\"275.41\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"17.mar\",\"detalle\":[{\"idColumna\":8,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"12.7\",\"mbConsumidos\":\"12.7\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"16.mar\",\"detalle\":[{\"idColumna\":7,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"123.24\",\"mbConsumidos\":\"123.24\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"15.mar\",\"detalle\":[{\"idColumna\":6,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"207.62\",\"mbConsumidos\":\"207.62\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"14.mar\",\"detalle\":[{\"idColumna\":5,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"29.32\",\"mbConsumidos\":\"29.32\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"13.mar\",\"detalle\":[{\"idColumna\":4,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"12.85\",\"mbConsumidos\":\"12.85\",\"costo\":\"0\"}]}," +
                                "{\"fecha\":\"12.mar\",\"detalle\":[{\"idColumna\":3,\"fecha\":\"\",\"hora\":\"\",\"numero\":\"0\",\"compania\":\"0 \"," +
                                "\"destino\":\"0 \",\"tiempo\":\"72.91\",\"mbConsumidos\":\"72.91\",\"costo\":\"0\"}]}]," +
                                "\"isPostPagoHibrido\":\"POSPAGO\"}}";
                        // Gson maps the literal onto JsonReturnWalletsVO, replacing the
                        // walletsDetalles argument. result is forced true, so the success branch
                        // below runs even if the service reported a failure.
                        Gson gson=new Gson();
                        walletsDetalles=gson.fromJson(response,JsonReturnWalletsVO.class);
                        result=true;
                }
                if (result) {
                        // mostrar datos
                        int sizeItems=walletsDetalles.getObjectResponse().getObjectResponseDetalle().size();

                        // sizeItems counts days, not consumption entries; the AMDOCS literal, for
                        // example, yields 20 days.
                        if (sizeItems > 0) {
                                no_data.setVisibility(View.GONE);
                                findViewById(R.id.linearLista).setVisibility(View.VISIBLE);

                                //create adapter and send objects to him
                                /*OBTENCION DE LA LISTA DE OBJETOS PARA EL ADAPTADOR*/
                                detallesConsumo = new ArrayList<AdapterDetallesVO>();
                                // Each day contributes exactly one row, built from the first entry
                                // of its detalle list; any further entries for that day are
                                // skipped.
                                for (int i = 0; i < sizeItems; i++) {
                                        ObjDetalle objetResult = walletsDetalles.getObjectResponse().getObjectResponseDetalle().get(i).getDetalle().get(0);
                                        String fecha = walletsDetalles.getObjectResponse().getObjectResponseDetalle().get(i).getFecha(),
                                                mb_consumidos = objetResult.getMbConsumidos(),
                                                idColumna = objetResult.getIdColumna();
                                        // Si no hay información no se pone el elemento en null, se pone en blanco
                                        if (fecha.length() <= 0) {
                                                fecha = " ";
                                        }
                                        if (mb_consumidos.length() <= 0) {
                                                mb_consumidos = " ";
                                        }

                                        // idColumna arrives as text and is converted with
                                        // Integer.parseInt, which throws NumberFormatException for
                                        // empty or non-numeric values. The date comparators order
                                        // rows by this number, not by the fecha text. The other
                                        // AdapterDetallesVO arguments are passed as null.
                                        detallesConsumo.add(new AdapterDetallesVO(Integer.parseInt(idColumna), null, fecha, mb_consumidos, null, null, null));
                                }
                                // detallesConsumo was replaced by a new list above, and the sort
                                // handlers read the field at tap time, so they always sort the
                                // latest reply.
                                adaptador = new AdapterDetalles(context, R.layout.activity_detalle_megas, detallesConsumo, 3);
                                listViewHomeDetalle.setAdapter(adaptador);

                        } else {
                                // With no days, the list, the email button container and the title
                                // are hidden, and only no_data is shown.
                                no_data.setVisibility(View.VISIBLE);
                                findViewById(R.id.linearLista).setVisibility(View.GONE);
                                ly_entrar_cont.setVisibility(View.INVISIBLE);
                                tituloDetalle.setVisibility(View.INVISIBLE);
                        }
                } else {
                        // Dismissing this dialog finishes the activity, so a failed request closes
                        // the screen rather than leaving an empty list.
                        SimpleDialog dlg = new SimpleDialog(DetalleMegas.this, mensaje, result);
                        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                        finish();
                                }
                        });
                        dlg.setColor(SimpleDialog.Colores.AZUL);
                        dlg.show();
                }
                // Runs on every path and pairs with the show() call made before the request in
                // onCreate.
                progressDlg.dismiss();
        }


        /**
         * Envia el detalle de la navegacion al correo

         */
        void enviarCorreo(){
                // For AMDOCS no request is sent. The confirmation names the address from
                // getLoginRecordVO, while other carriers use the address from the focalization
                // user data.
                if(EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.AMDOCS){
                        SimpleDialog dlg = new SimpleDialog(DetalleMegas.this, "Se ha enviado el detalle al correo\n" +
                                EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail(), true);
                        dlg.setColor(SimpleDialog.Colores.AZUL);
                        dlg.show();
                }else {
                // Every non-AMDOCS carrier builds this request, but only IUSACELL sends it. The
                // confirmation dialog at the end appears in both cases and does not wait for a
                // service reply.
                EnviarCorreoSMSMobileVO vo = new EnviarCorreoSMSMobileVO();
                String nombre = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre(),
                        paterno = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno(),
                        materno = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno(),
                        dn = EcommerceCache.getInstance().getCustomer().getUser();


                // A maternal surname containing "n/a" in any letter case is blanked, which leaves
                // the composed name ending in a space after the paternal surname.
                if (materno.toLowerCase().contains("n/a")) {
                        materno = "";
                }
                DatosClienteEmailVO datosVO = new DatosClienteEmailVO();
                datosVO.setEmail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
                datosVO.setNombre(nombre + " " + paterno + " " + materno);

                // Uses the same user, event type "4" and token scheme as the detail request in
                // onCreate; idServicios is "1".
                vo.setUser(dn);
                vo.setTipoEvento("4");
                vo.setIdServicios("1");
                vo.setToken(Utils.generaToken(dn));
                vo.setDatosCliente(datosVO);

                if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {

                        // The request is dispatched here and its outcome is not checked by this
                        // method.
                        WSenviarCorreoSMSMobile ws = new WSenviarCorreoSMSMobile(this, vo);
                        ws.requestEnviarCorreoSMSMobile();

                }

                // Shown right after dispatch, before any reply could arrive.
                SimpleDialog dlg = new SimpleDialog(DetalleMegas.this, "Se ha enviado el detalle al correo\n" + datosVO.getEmail(), true);
                dlg.setColor(SimpleDialog.Colores.AZUL);
                dlg.show();
        }
        }
        /*Ordenamiento*/
        class OrdenaDetallesPorFecha implements Comparator<AdapterDetallesVO> {
                /**
                 * Ascending by idColumna: the smaller id sorts first, and equal ids compare as 0.
                 * Because Collections.sort is stable, rows with equal ids keep their relative
                 * order.
                 */
                @Override
                public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {
                        int value=0;
                        if(detalles1.getIdColumna()< detalles2.getIdColumna()){
                                value=-1;
                        }else if (detalles2.getIdColumna()< detalles1.getIdColumna()){
                                value = 1;
                        }
                        return value;
                }
        }
        class OrdenaDetallesPorFechaDes implements Comparator<AdapterDetallesVO> {
                /**
                 * The ascending comparator with its signs swapped: ids 3 and 22 compare as 1,
                 * which puts 22 first.
                 */
                @Override
                public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {
                        int value=0;
                        if(detalles1.getIdColumna()< detalles2.getIdColumna()){
                                value=1;
                        }else if (detalles2.getIdColumna()< detalles1.getIdColumna()){
                                value = -1;
                        }
                        return value;

                }
        }
        /*Ordenamiento*/
        class OrdenaDetallesPorMB implements Comparator<AdapterDetallesVO> {
                /**
                 * The Double values are unboxed for the < checks. For example, items parsing to
                 * 11.58 and 204.61 return -1, so 11.58 sorts first; values that test neither
                 * smaller nor larger return 0.
                 */
                @Override
                public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {
                        int result = 0;
                        Double value1 = Utils.parseDouble(detalles1.getMinutos());
                        Double value2 = Utils.parseDouble(detalles2.getMinutos());

                        if(value1<value2){
                                result =-1;
                        }else if(value2< value1) {
                                result=1;
                        }
                        return result;
                }
        }
        /*Ordenamiento*/
        class OrdenaDetallesPorMBDes implements Comparator<AdapterDetallesVO> {
                /**
                 * The descending counterpart: 11.58 against 204.61 returns 1, which places 204.61
                 * first.
                 */
                @Override
                public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {
                        int result = 0;
                        Double value1 = Utils.parseDouble(detalles1.getMinutos());
                        Double value2 = Utils.parseDouble(detalles2.getMinutos());

                        if(value1<value2){
                                result =1;
                        }else if(value2< value1) {
                                result=-1;
                        }
                        return result;
                }
        }

        /**
         * Adjusts the header's top margin and the email button's size and margins through Utils,
         * then applies the same font to five views found by id. It reads context, so it must run
         * after onCreate assigns it.
         */
        private void ajustarVistas() {
                Utils.adjustViewtMargins(findViewById(R.id.cabecero), 0, 130, 0, 0);
                Utils.adjustView(this.ly_entrar, 0, 40);
                Utils.adjustViewtMargins(this.ly_entrar, 30, 10, 30, 10);
                FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tituloDetalle),context);
                FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome1),context);
                FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome2),context);
                FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_home_detalle_correo), context);
                FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txt_nota), context);

        }
}
