/*
 * Shows the call-detail list for the logged-in line, lets the user sort it by column and lets them
 * ask for it by mail. onCreate picks a data source from the carrier ID in EcommerceCache. NEXTEL
 * makes no request. IUSACELL and AMDOCS call WSDetalleMobile with a wallet code kept in
 * parametroWallet. AMDOCSold calls WSgetUnbilledCallDetailsAMDOCS, and its answer is reshaped into
 * the same JsonReturnWalletsVO form before it is handed to walletsDetalles. walletsDetalles turns
 * a response into AdapterDetallesVO rows in detallesConsumo and binds them to the ListView; the
 * arrow handlers then sort that shared list with the inner comparators and rebind it through
 * refreshView.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterHomeDetalles.AdapterDetalles;
import com.att.miatt.Adapters.AdapterHomeDetalles.AdapterDetallesVO;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.AccesoContactos;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AtributeListVO;
import com.att.miatt.VO.AMDOCS.UnbilledCallDetailsAmdocsOR;
import com.att.miatt.VO.IusacellVO.DatosClienteEmailVO;
import com.att.miatt.VO.IusacellVO.EnviarCorreoSMSMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsLlamadasMobileVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.JsonReturnWalletsVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.ObjDetalle;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.ObjDetalleConsumo;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.ObjResponseDetalle;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSgetUnbilledCallDetailsAMDOCS;
import com.att.miatt.ws.wsIusacell.WSDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoSMSMobile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The activity is the listener for both web services, so each response arrives in a method of this
 * class that updates its views directly.
 */
public class DetalleMinutos extends MiAttActivity  implements Controllable, WSDetalleMobile.WSDetalleMobileInterface, WSgetUnbilledCallDetailsAMDOCS.getUnbilledCallDetailsAMDOCSInterface
{

    /**
     * Replaced by a new AdapterDetalles on the first bind in walletsDetalles and on every re-sort
     * in refreshView.
     */
    AdapterDetalles adaptador;
    ListView listViewHomeDetalle;
    TextView no_data;
    Context context;
    /**
     * Each column has a pair of arrows. Each handler hides the clicked arrow and shows its
     * partner, so the pair works as a toggle between the two sort orders.
     */
    ImageView flecha_numero, flecha_fecha, flecha_minutos, flecha_hora, flecha_compania, flecha_destino;
    ImageView flecha_numero_des, flecha_fecha_des, flecha_minutos_des, flecha_hora_des, flecha_compania_des, flecha_destino_des;
    /**
     * Rows shown in the list. This is assigned only in walletsDetalles when the response has at
     * least one entry, and the arrow handlers sort it in place.
     */
    ArrayList<AdapterDetallesVO> detallesConsumo;
    ImageButton ayudaLineaGeneral;
    /**
     * Wallet code sent to WSDetalleMobile and reused as tipoEvento in enviarCorreo: "5" for
     * comunidad, otherwise "6" or "1". It is set only on the IUSACELL/AMDOCS path.
     */
    String parametroWallet;
    /**
     * One progress dialog shared by the service requests and all the sort handlers.
     */
    SimpleProgress progressDlg;
    private SimpleHeader mSimpleHeader;
    View ly_entrar, ly_entrar_cont, tituloDetalle;
    TextView txtTituloDetalle;
    /**
     * Read from the intent extra "MINUTOS"; onCreate and walletsDetalles compare it with
     * "comunidad".
     */
    private String tipoDetalle;
    private String RMINUTOS = "minutos";
    private String RMENSAJES = "mensajes";
    private String RNAVEGACION = "navegacion";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_general);

        // Kept so that the adapters and the FontChanger calls have a Context outside the lifecycle
        // methods.
        context = this;
        txtTituloDetalle = (TextView) findViewById(R.id.tituloDetalle);
        mSimpleHeader = (SimpleHeader) findViewById(R.id.pleca);
        mSimpleHeader.setTitulo(getString(R.string.str_minutos));

        ayudaLineaGeneral = (ImageButton) findViewById(R.id.ayudaLineaGeneral);

        listViewHomeDetalle = (ListView) findViewById(R.id.listViewHomeDetalle);
        no_data = (TextView) findViewById(R.id.no_data);

        progressDlg = new SimpleProgress(this, "", true);
        flecha_numero = (ImageView) findViewById(R.id.flecha_numero);
        flecha_fecha = (ImageView) findViewById(R.id.flecha_fecha);
        flecha_minutos = (ImageView) findViewById(R.id.flecha_minutos);
        flecha_hora = (ImageView) findViewById(R.id.flecha_hora);
        flecha_compania = (ImageView) findViewById(R.id.flecha_compania);
        flecha_destino = (ImageView) findViewById(R.id.flecha_destino);

        flecha_numero_des = (ImageView) findViewById(R.id.flecha_numero_des);
        flecha_fecha_des = (ImageView) findViewById(R.id.flecha_fecha_des);
        flecha_minutos_des = (ImageView) findViewById(R.id.flecha_minutos_des);
        flecha_hora_des = (ImageView) findViewById(R.id.flecha_hora_des);
        flecha_compania_des = (ImageView) findViewById(R.id.flecha_compania_des);
        flecha_destino_des = (ImageView) findViewById(R.id.flecha_destino_des);

        // On the IUSACELL/AMDOCS path .equals is called on this value, so the extra must be
        // present there.
        tipoDetalle= getIntent().getStringExtra("MINUTOS");
        tipoDetalle(tipoDetalle);

        // walletsDetalles hides ly_entrar_cont and tituloDetalle when the response has no rows.
        ly_entrar_cont = findViewById(R.id.ly_entrar_cont);
        tituloDetalle = findViewById(R.id.tituloDetalle);
        ly_entrar = findViewById(R.id.ly_entrar);



        // The carrier decides the data source, and the branches are exclusive. A carrier matching
        // none of them makes no request and sets no email listener.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL)
        {
            // NEXTEL: the email button is hidden, no detail is requested and progressDlg is never
            // shown.
            ly_entrar.setVisibility(View.GONE);
        }
        else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
        {
            // The email button is live only in this branch, so enviarCorreo can only be reached
            // for IUSACELL or AMDOCS.
            ly_entrar.setVisibility(View.VISIBLE);
            ly_entrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enviarCorreo();
                }
            });
            // Shown before the request starts; walletsDetalles dismisses it at its end, on
            // success, empty or error.
            progressDlg.show();
            // The community view fixes the wallet code at "5" and renames the title and header.
            if(tipoDetalle.equals("comunidad"))
            {
                parametroWallet = "5";
                txtTituloDetalle.setText(getString(R.string.str_tipo_detalle)+" comunidad");
                mSimpleHeader.setTitulo("Comunidad");
                // Starts a NavigationTask for the community detail screen with the login ID and
                // the default order ID.
                new NavigationTask(DetalleMinutos.this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), NavigationVO.DETALLE_LLAMADAS_COMUNIDAD,
                        Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_DETALLE_LLAMADAS_COMUNIDAD));
            }
            else
            {
                // Same task with Detalle_de_Llamadas as the screen; the last argument stays the
                // community constant.
                new NavigationTask(DetalleMinutos.this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), NavigationVO.Detalle_de_Llamadas,
                        Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_DETALLE_LLAMADAS_COMUNIDAD));

                // Uses the cached wallet summary from Singleton. If its included community minutes
                // parse above 0 the code is "6", otherwise "1". For example, "30" gives "6" and
                // "0" gives "1"; with no cached summary the code is also "1".
                ObtieneWalletsLlamadasMobileVO walletLlamadas = Singleton.getInstance().getWalletLLamadas();
                if(walletLlamadas != null)
                {
                    if(Utils.parseInt(walletLlamadas.getObjectResponse().getTotalesLlamadasVo().getMinutosComunidad().getMinutosComunidadIncluido()) > 0)
                        parametroWallet = "6";
                    else
                        parametroWallet = "1";
                }
                else
                    parametroWallet = "1";


            }

            // The request carries the line's user DN, the wallet code and a token that
            // Utils.generaToken derives from the same DN. This activity is passed both as context
            // and as the listener that receives the result.
            WSDetalleMobile consultaDetalle = new WSDetalleMobile(DetalleMinutos.this,
                    EcommerceCache.getInstance().getCustomer().getUser(), parametroWallet, Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()),
                    DetalleMinutos.this);
            consultaDetalle.requestWalletNavegacion();
        }
        else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCSold)
        {
            // AMDOCSold path: the request uses the customer and subscription IDs from
            // getCustomerFromDnAmdocs, and the reply comes back in
            // getUnbilledCallDetailsAMDOCSResponse.
            WSgetUnbilledCallDetailsAMDOCS wsUnbilledCall = new WSgetUnbilledCallDetailsAMDOCS(this, this);
            wsUnbilledCall.requestGetUnbilledCallDetailsAMDOCS(EcommerceCache.getInstance().getCustomerFromDnAmdocs().getCustomerId(),
                    EcommerceCache.getInstance().getCustomerFromDnAmdocs().getSubscriptionId());
            // Shown after the request is issued. It is dismissed in the response path, either
            // directly on failure or through walletsDetalles.
            progressDlg.show();
        }


        // Sort handlers run synchronously: show the progress, sort detallesConsumo in place,
        // rebind through refreshView, swap the arrows and dismiss. The plain number arrow gives
        // descending order, while the plain arrows of the other five columns give ascending order.
        flecha_numero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                // OrdenaDetallesPorNumeroDes sorts the number text in descending order. See the
                // comparator below.
                Collections.sort(detallesConsumo, new OrdenaDetallesPorNumeroDes());//Aqui se manda llamar la funcion que ordena
                refreshView();
                flecha_numero.setVisibility(View.GONE);
                flecha_numero_des.setVisibility(View.VISIBLE);

                progressDlg.dismiss();
            }
        });
        flecha_numero_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorNumero());
                refreshView();
                flecha_numero.setVisibility(View.VISIBLE);
                flecha_numero_des.setVisibility(View.GONE);

                progressDlg.dismiss();
            }
        });
        // The date arrows order rows by idColumna, not by the fecha text; see
        // OrdenaDetallesPorFecha.
        flecha_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorFecha());//Aqui se manda llamar la funcion que ordena
                refreshView();
                flecha_fecha.setVisibility(View.GONE);
                flecha_fecha_des.setVisibility(View.VISIBLE);

                progressDlg.dismiss();
            }
        });
        flecha_fecha_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorFechaDes());
                refreshView();

                flecha_fecha.setVisibility(View.VISIBLE);
                flecha_fecha_des.setVisibility(View.GONE);

                progressDlg.dismiss();
            }
        });
        // Minutes are compared as integers, so "10" sorts after "9".
        flecha_minutos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorMinutos());
                refreshView();

                flecha_minutos.setVisibility(View.GONE);
                flecha_minutos_des.setVisibility(View.VISIBLE);

                progressDlg.dismiss();
            }
        });
        flecha_minutos_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorMinutosDes());
                refreshView();
                flecha_minutos.setVisibility(View.VISIBLE);
                flecha_minutos_des.setVisibility(View.GONE);

                progressDlg.dismiss();
            }
        });
        // Hours are compared as text; see OrdenaDetallesPorHora for when this matches clock order.
        flecha_hora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorHora());
                refreshView();

                flecha_hora.setVisibility(View.GONE);
                flecha_hora_des.setVisibility(View.VISIBLE);

                progressDlg.dismiss();
            }
        });
        flecha_hora_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorHoraDes());
                refreshView();
                flecha_hora.setVisibility(View.VISIBLE);
                flecha_hora_des.setVisibility(View.GONE);

                progressDlg.dismiss();
            }
        });

        // Company names are compared as case-sensitive text, and blank rows (" ") sort before
        // letters.
        flecha_compania.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorCompania());
                refreshView();
                flecha_compania.setVisibility(View.GONE);
                flecha_compania_des.setVisibility(View.VISIBLE);

                progressDlg.dismiss();
            }
        });
        flecha_compania_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorCompaniaDes());
                refreshView();
                flecha_compania.setVisibility(View.VISIBLE);
                flecha_compania_des.setVisibility(View.GONE);

                progressDlg.dismiss();
            }
        });

        // Destinations are compared as case-sensitive text, like companies.
        flecha_destino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorCdDestino());//Aqui se manda llamar la funcion que ordena
                refreshView();
                flecha_destino_des.setVisibility(View.VISIBLE);
                flecha_destino.setVisibility(View.GONE);

                progressDlg.dismiss();
            }
        });
        flecha_destino_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDlg.show();
                Collections.sort(detallesConsumo, new OrdenaDetallesPorCdDestinoDes());
                refreshView();
                flecha_destino_des.setVisibility(View.GONE);
                flecha_destino.setVisibility(View.VISIBLE);

                progressDlg.dismiss();
            }
        });

        // Runs after every view lookup above, so the sizing and fonts apply to views that already
        // exist.
        ajustarVistas();
    }

    /**
     * Rebinds the ListView to a fresh adapter over the already sorted detallesConsumo, so the list
     * redraws in its new order. Only the sort handlers call it.
     */
    void refreshView()
    {
        adaptador = new AdapterDetalles(context, R.layout.activity_detalle_general, detallesConsumo, 1);
        listViewHomeDetalle.setAdapter(null);
        listViewHomeDetalle.setAdapter(adaptador);
        listViewHomeDetalle.invalidate();

    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Reshapes the unbilled-call reply into the JsonReturnWalletsVO form that walletsDetalles
     * reads: one ObjDetalleConsumo per attribute, each holding a single ObjDetalle. It then passes
     * the result on with result true.
     */
    @Override
    public void getUnbilledCallDetailsAMDOCSResponse(boolean isValid, UnbilledCallDetailsAmdocsOR unbilledCallDetailAmdocs, String mensaje) {
        if(isValid)
        {
            // The response, objectResponse and detail list are linked before filling, so rows
            // added to listDetalles are already reachable from voDetalle.
            JsonReturnWalletsVO voDetalle = new JsonReturnWalletsVO();
            ObjResponseDetalle orDetalle = new ObjResponseDetalle();
            voDetalle.setObjectResponse(orDetalle);
            ArrayList<ObjDetalleConsumo> listDetalles = new ArrayList<>();
            orDetalle.setObjectResponseDetalle(listDetalles);

            for (AtributeListVO vo: unbilledCallDetailAmdocs.getAttributeList())
            {
                ArrayList<ObjDetalle> detalleList = new ArrayList<>();
                ObjDetalleConsumo objDetalle = new ObjDetalleConsumo();
                ObjDetalle detalle = new ObjDetalle();

                // Every row gets idColumna "1", so the date sorts see only ties. The stable
                // Collections.sort then keeps the service order.
                detalle.setIdColumna("1");
                // Empty fields become " " in walletsDetalles, and the empty numero skips the
                // contact lookup there.
                detalle.setFecha("");
                detalle.setHora("");
                detalle.setNumero("");
                // The attribute name is shown in the company column. The value goes into costo,
                // which walletsDetalles does not copy into the displayed row.
                detalle.setCompania(vo.getAttributeName());
                detalle.setDestino("");
                detalle.setTiempo("");
                detalle.setMbConsumidos("");
                detalle.setCosto(vo.getAttributeValue());

                detalleList.add(detalle);

                objDetalle.setDetalle(detalleList);
                objDetalle.setFecha("");

                listDetalles.add(objDetalle);
            }

            // An empty attribute list gives sizeItems 0 in walletsDetalles, so the "no data" view
            // is shown instead of rows.
            walletsDetalles(voDetalle, true, "");
        }
        else
        {
            // Failure: the service message is shown, and dismissing the dialog closes the
            // activity.
            SimpleDialog dlg = new SimpleDialog(DetalleMinutos.this, mensaje, false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            // Dismissed here because walletsDetalles, which dismisses it on the other path, is not
            // called on failure.
            progressDlg.dismiss();
            dlg.show();
        }

    }

    public void tipoDetalle(String tipoDetalle)
    {

    }

    @Override
    public void launchNextActivity(Intent activity, Bundle info, int requestCode) {

    }

    /**
     * Closes the activity whatever info and result hold.
     */
    @Override
    public void finishCurrentActivity(Bundle info, int result) {
        finish();
    }

    @Override
    public void actionResponseDialog(boolean isYesAction, Bundle b) {

    }

    @Override
    public void showError(EcommerceException exception) {

    }

    public Controllable getControl() {
        return this;
    }

    /**
     * Renders a detail response. It builds one row per entry, or shows the empty state, or shows
     * an error dialog that closes the activity. progressDlg is dismissed at the end in all three
     * cases.
     */
    @Override
    public void walletsDetalles(JsonReturnWalletsVO walletsDetalles, boolean result, String mensaje) {

        // For AMDOCS the incoming object and result are replaced: a JSON literal embedded here,
        // chosen by tipoDetalle, is parsed with Gson, and result is set to true.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
        {
            String response;
            if(tipoDetalle.equals("comunidad"))
                response = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"detalleConsumo\":[{\"fecha\":\"29.mar\",\"detalle\":[{\"idColumna\":80,\"fecha\":\"\",\"hora\":\"13:45\",\"numero\":\"5500000001\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"3\",\"mbConsumidos\":\"3\",\"costo\":\"0\"}]},{\"fecha\":\"29.mar\",\"detalle\":[{\"idColumna\":79,\"fecha\":\"\",\"hora\":\"11:05\",\"numero\":\"5500000002\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"2\",\"mbConsumidos\":\"2\",\"costo\":\"0\"}]},{\"fecha\":\"28.mar\",\"detalle\":[{\"idColumna\":78,\"fecha\":\"\",\"hora\":\"17:28\",\"numero\":\"5500000003\",\"compania\":\"Opcom \",\"destino\":\"Tlalnepantla Tlalnepantla De Baz \",\"tiempo\":\"19\",\"mbConsumidos\":\"19\",\"costo\":\"0\"}]},{\"fecha\":\"28.mar\",\"detalle\":[{\"idColumna\":77,\"fecha\":\"\",\"hora\":\"11:27\",\"numero\":\"5500000003\",\"compania\":\"Opcom \",\"destino\":\"Tlalnepantla Tlalnepantla De Baz \",\"tiempo\":\"17\",\"mbConsumidos\":\"17\",\"costo\":\"0\"}]},{\"fecha\":\"23.mar\",\"detalle\":[{\"idColumna\":76,\"fecha\":\"\",\"hora\":\"18:44\",\"numero\":\"5500000004\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"23.mar\",\"detalle\":[{\"idColumna\":75,\"fecha\":\"\",\"hora\":\"17:53\",\"numero\":\"5500000004\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"9\",\"mbConsumidos\":\"9\",\"costo\":\"0\"}]},{\"fecha\":\"23.mar\",\"detalle\":[{\"idColumna\":74,\"fecha\":\"\",\"hora\":\"16:37\",\"numero\":\"5500000005\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"2\",\"mbConsumidos\":\"2\",\"costo\":\"0\"}]},{\"fecha\":\"23.mar\",\"detalle\":[{\"idColumna\":73,\"fecha\":\"\",\"hora\":\"16:26\",\"numero\":\"5500000003\",\"compania\":\"Opcom \",\"destino\":\"Tlalnepantla Tlalnepantla De Baz \",\"tiempo\":\"12\",\"mbConsumidos\":\"12\",\"costo\":\"0\"}]},{\"fecha\":\"22.mar\",\"detalle\":[{\"idColumna\":72,\"fecha\":\"\",\"hora\":\"20:00\",\"numero\":\"5500000006\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"8\",\"mbConsumidos\":\"8\",\"costo\":\"0\"}]},{\"fecha\":\"22.mar\",\"detalle\":[{\"idColumna\":71,\"fecha\":\"\",\"hora\":\"13:27\",\"numero\":\"5500000006\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"22.mar\",\"detalle\":[{\"idColumna\":70,\"fecha\":\"\",\"hora\":\"13:26\",\"numero\":\"5500000002\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"22.mar\",\"detalle\":[{\"idColumna\":69,\"fecha\":\"\",\"hora\":\"11:25\",\"numero\":\"5500000006\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"22.mar\",\"detalle\":[{\"idColumna\":68,\"fecha\":\"\",\"hora\":\"11:22\",\"numero\":\"5500000007\",\"compania\":\"Opcom \",\"destino\":\"Tlalnepantla Tlalnepantla De Baz \",\"tiempo\":\"2\",\"mbConsumidos\":\"2\",\"costo\":\"0\"}]},{\"fecha\":\"22.mar\",\"detalle\":[{\"idColumna\":67,\"fecha\":\"\",\"hora\":\"11:20\",\"numero\":\"5500000008\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"3\",\"mbConsumidos\":\"3\",\"costo\":\"0\"}]},{\"fecha\":\"20.mar\",\"detalle\":[{\"idColumna\":66,\"fecha\":\"\",\"hora\":\"14:13\",\"numero\":\"5500000009\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"19.mar\",\"detalle\":[{\"idColumna\":65,\"fecha\":\"\",\"hora\":\"15:03\",\"numero\":\"5500000007\",\"compania\":\"Opcom \",\"destino\":\"Tlalnepantla Tlalnepantla De Baz \",\"tiempo\":\"7\",\"mbConsumidos\":\"7\",\"costo\":\"0\"}]},{\"fecha\":\"19.mar\",\"detalle\":[{\"idColumna\":64,\"fecha\":\"\",\"hora\":\"14:56\",\"numero\":\"5500000009\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"7\",\"mbConsumidos\":\"7\",\"costo\":\"0\"}]},{\"fecha\":\"18.mar\",\"detalle\":[{\"idColumna\":63,\"fecha\":\"\",\"hora\":\"16:16\",\"numero\":\"5500000003\",\"compania\":\"Opcom \",\"destino\":\"Tlalnepantla Tlalnepantla De Baz \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"18.mar\",\"detalle\":[{\"idColumna\":62,\"fecha\":\"\",\"hora\":\"16:11\",\"numero\":\"5500000010\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"18.mar\",\"detalle\":[{\"idColumna\":61,\"fecha\":\"\",\"hora\":\"14:06\",\"numero\":\"5500000010\",\"compania\":\"Iusacell \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"2\",\"mbConsumidos\":\"2\",\"costo\":\"0\"}]}],\"isPostPagoHibrido\":\"POSPAGO\"}}";
            else
                response = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"detalleConsumo\":[{\"fecha\":\"12.mar\",\"detalle\":[{\"idColumna\":2,\"fecha\":\"\",\"hora\":\"12:30\",\"numero\":\"5500000011\",\"compania\":\"Marcatelcom \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]},{\"fecha\":\"12.mar\",\"detalle\":[{\"idColumna\":1,\"fecha\":\"\",\"hora\":\"12:29\",\"numero\":\"5500000011\",\"compania\":\"Marcatelcom \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"1\",\"mbConsumidos\":\"1\",\"costo\":\"0\"}]}],\"isPostPagoHibrido\":\"POSPAGO\"}}";


            Gson gson = new Gson();
            walletsDetalles = gson.fromJson(response, JsonReturnWalletsVO.class);
            result = true;
        }

        if(result)
        {
            // sizeItems counts outer entries, and only the first ObjDetalle of each entry is read.
            // Each entry therefore needs a non-empty detail list, or get(0) throws
            // IndexOutOfBoundsException.
            int sizeItems = walletsDetalles.getObjectResponse().getObjectResponseDetalle().size();
            // Used to look up a contact name for each non-empty number.
            AccesoContactos con = new AccesoContactos(this);
            if(sizeItems > 0)
            {
                no_data.setVisibility(View.GONE);
                // Column headers appear only when there are rows; the empty branch hides them
                // again.
                findViewById(R.id.ly_column).setVisibility(View.VISIBLE);
                detallesConsumo = new ArrayList<AdapterDetallesVO>();

                for(int i=0; i< sizeItems; i++)
                {
                    ObjDetalle objetResult = walletsDetalles.getObjectResponse().getObjectResponseDetalle().get(i).getDetalle().get(0);
                    String numero = objetResult.getNumero();
                    // A non-empty number gets a second line with the contact name, or "Sin
                    // contacto" when the name is empty. For example, "123" becomes "123\nSin
                    // contacto". An empty number becomes " ".
                    if(numero.length() > 0)
                    {
                        String nombre= con.obtenerDatosContacto(numero).getNombre();

                        if(nombre.length() == 0)
                            nombre="Sin contacto";

                        numero =numero+"\n"+nombre;
                    }
                    else
                    {
                        numero = " ";
                    }

                    // The date comes from the outer entry, not from the inner ObjDetalle's own
                    // fecha. Like the fields below, an empty value is replaced by a single space.
                    String fecha = walletsDetalles.getObjectResponse().getObjectResponseDetalle().get(i).getFecha();
                    if(fecha.length() <= 0)
                        fecha = " ";

                    String hora = objetResult.getHora();
                    if(hora.length() <= 0)
                        hora = " ";


                    String compania = objetResult.getCompania();
                    if(compania.length() <= 0)
                        compania = " ";

                    String destino = objetResult.getDestino();
                    if(destino.length() <= 0)
                        destino = " ";

                    String minutos = objetResult.getTiempo();
                    if(minutos.length() <= 0)
                        minutos = " ";

                    // Integer.parseInt throws NumberFormatException if idColumna is not an integer
                    // string. This value is the key the date sorts use.
                    int idColumna = Integer.parseInt(objetResult.getIdColumna());

                    // The constructor order is id, number, date, minutes, hour, company,
                    // destination; mbConsumidos and costo are not carried into the row.
                    detallesConsumo.add(new AdapterDetallesVO(idColumna, numero , fecha, minutos, hora, compania, destino));
                }

                // First binding of the rows; every later reorder goes through refreshView.
                adaptador = new AdapterDetalles(context, R.layout.activity_detalle_general, detallesConsumo, 1);
                listViewHomeDetalle.setAdapter(adaptador);
            }
            else
            {
                // Empty state: the no-data text is shown and the column header is removed. The
                // email container and title become INVISIBLE, so they still take their space in
                // the layout.
                no_data.setVisibility(View.VISIBLE);
                findViewById(R.id.ly_column).setVisibility(View.GONE);
                ly_entrar_cont.setVisibility(View.INVISIBLE);
                tituloDetalle.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // The service message is shown in a blue dialog, and dismissing it closes the
            // activity.
            SimpleDialog dlg = new SimpleDialog(DetalleMinutos.this, mensaje, result);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }


        // Runs after every branch above, so the dialog shown in onCreate or onStart's request path
        // is always closed here.
        progressDlg.dismiss();
    }



    /**
     * Called only from the ly_entrar listener, which onCreate attaches for IUSACELL and AMDOCS
     * carriers.
     */
    void enviarCorreo()
    {
        // AMDOCS: only a confirmation naming the login record's mail is shown; no request is sent.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
        {
            SimpleDialog dlg = new SimpleDialog(DetalleMinutos.this, "Se ha enviado el detalle al correo\n"+EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail(), true);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }
        else
        {
            EnviarCorreoSMSMobileVO vo = new EnviarCorreoSMSMobileVO();
            String nombre = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre();
            String paterno = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno();
            String materno = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno();
            String dn = EcommerceCache.getInstance().getCustomer().getUser();
            // A second surname containing "n/a" in any case is dropped. For example, "A", "B",
            // "N/A" gives the name "A B " with a trailing space.
            if(materno.toLowerCase().contains("n/a"))
                materno = "";


            DatosClienteEmailVO datosVO = new DatosClienteEmailVO();
            datosVO.setEmail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
            datosVO.setNombre(nombre+" "+paterno+" "+materno);

            vo.setUser(dn);
            // tipoEvento reuses the wallet code chosen in onCreate, so the mail matches the detail
            // type that was listed.
            vo.setTipoEvento(parametroWallet);
            vo.setIdServicios("1");
            // The token comes from the same DN-based Utils.generaToken call used for the detail
            // request.
            vo.setToken(Utils.generaToken(dn));
            vo.setDatosCliente(datosVO);
            // The request is sent only for IUSACELL; any other carrier reaching this branch only
            // sees the confirmation.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)
            {
                WSenviarCorreoSMSMobile ws = new WSenviarCorreoSMSMobile(this, vo);
                ws.requestEnviarCorreoSMSMobile();
            }

            // The confirmation is shown right after the request is issued, without waiting for its
            // result. It names the correo from the focalization data.
            SimpleDialog dlg = new SimpleDialog(DetalleMinutos.this, "Se ha enviado el detalle al correo\n"+datosVO.getEmail(), true);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }


    }

    /**
     * Descending by destination: swapping the arguments reverses String.compareTo, which is
     * case-sensitive, so uppercase letters sort before lowercase.
     */
    class OrdenaDetallesPorCdDestinoDes implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            return detalles2.getDestino().compareTo(detalles1.getDestino());//inverso
        }
    }

    /**
     * Ascending by destination text; blank " " rows come first because a space sorts below letters
     * and digits.
     */
    class OrdenaDetallesPorCdDestino implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            return detalles1.getDestino().compareTo(detalles2.getDestino());

        }
    }

    /**
     * Descending by company text, with the same argument swap as the descending destination sort.
     */
    class OrdenaDetallesPorCompaniaDes implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            return detalles2.getCompania().compareTo(detalles1.getCompania());
        }
    }

    /**
     * Ascending by company text, case-sensitive.
     */
    class OrdenaDetallesPorCompania implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            return detalles1.getCompania().compareTo(detalles2.getCompania());
        }
    }

    /**
     * Descending by hour text. Text order matches clock order only when hours have the same width:
     * "13:45" sorts above "11:05", but "9:00" would sort above "13:45".
     */
    class OrdenaDetallesPorHoraDes implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            return detalles2.getHora().compareTo(detalles1.getHora());
        }
    }

    /**
     * Ascending by hour text, with the same width rule as the descending sort.
     */
    class OrdenaDetallesPorHora implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            return detalles1.getHora().compareTo(detalles2.getHora());
        }
    }

    /**
     * This comparator sorts by minutes in descending numeric order. Numeric parsing makes "10"
     * come after "9", which plain text comparison would reverse. A row whose minutos is blank or
     * not a digit string counts as zero.
     */
    class OrdenaDetallesPorMinutosDes implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {
            int resultado = 0;

            int minutosD1 = Utils.parseInt(detalles1.getMinutos());
            int minutosD2 = Utils.parseInt(detalles2.getMinutos());


            if(minutosD1 < minutosD2){
                resultado = 1;
            }else if(minutosD2 < minutosD1){
                resultado = -1;
            }
            return resultado;
        }
    }

    /**
     * This comparator sorts by minutes in ascending numeric order. For example, "9", "10" and "2"
     * sort to 2, 9, 10. Blank or non-numeric minutos count as zero, as in the descending comparator.
     */
    class OrdenaDetallesPorMinutos implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {
            int resultado = 0;

            int minutosD1 = Utils.parseInt(detalles1.getMinutos());
            int minutosD2 = Utils.parseInt(detalles2.getMinutos());

            if(minutosD1 < minutosD2){
                resultado = -1;
            }else if(minutosD2 < minutosD1){
                resultado = 1;
            }
            return resultado;
        }
    }

    /**
     * Descending by idColumna, not by the fecha text. For example, ids 3, 1, 2 become 3, 2, 1, and
     * equal ids keep their previous order because Collections.sort is stable.
     */
    class OrdenaDetallesPorFechaDes implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            int resultado = 0;

            if(detalles1.getIdColumna() < detalles2.getIdColumna()){resultado = 1;}
            else if(detalles2.getIdColumna() < detalles1.getIdColumna()){resultado = -1;}

            return resultado;
        }
    }


    /**
     * Ascending by idColumna; for example, ids 3, 1, 2 become 1, 2, 3.
     */
    class OrdenaDetallesPorFecha implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            int resultado = 0;
            if(detalles1.getIdColumna() < detalles2.getIdColumna()){resultado = -1;}
            else if(detalles2.getIdColumna() < detalles1.getIdColumna()){resultado = 1;}
            return resultado;
        }
    }

    /**
     * This comparator sorts the number text in ascending order. The
     * handler on flecha_numero_des pairs with it.
     */
    class OrdenaDetallesPorNumero implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            // The number text includes the appended "\n" and contact name, so equal numbers are
            // ordered by name. Blank " " rows come first because a space sorts below digits.
            return detalles1.getNumero().compareTo(detalles2.getNumero());
        }
    }

    /**
     * Descending by the same text; blank " " rows therefore end up last.
     */
    class OrdenaDetallesPorNumeroDes implements Comparator<AdapterDetallesVO> {

        @Override
        public int compare(AdapterDetallesVO detalles1, AdapterDetallesVO detalles2) {

            return detalles2.getNumero().compareTo(detalles1.getNumero());//inverso
        }
    }

    /**
     * Sets sizes and margins through Utils.adjustView and adjustViewtMargins, and applies the
     * Omnes regular font to the title, column headers, mail button and note. It runs once, at the
     * end of onCreate.
     */
    private void ajustarVistas()
    {
        Utils.adjustView(findViewById(R.id.hScroll), 0, 430);
        Utils.adjustView(findViewById(R.id.ly_entrar), 0, 40);
        // ly_entrar is the field holding the same view that the line above looks up by id.
        Utils.adjustViewtMargins(ly_entrar, 30, 10, 30, 10);
        Utils.adjustViewtMargins(findViewById(R.id.cabecero), 0, 130, 0, 0);

        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tituloDetalle), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome1), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome2), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome3), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome4), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome5), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome6), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_home_detalle_correo), context);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txt_nota), context);
    }
}
