/*
 * Shows a customer's additional services and lets them contract or cancel them, choosing one of
 * three flows by the carrier id held in EcommerceCache (AMDOCS, NEXTEL or IUSACELL). Each flow
 * starts asynchronous web-service or task requests whose callbacks this activity implements. The
 * callbacks fill two static containers, one for contracted services and one for services to
 * contract, and two tabs switch which scroll view is visible. Choosing an item through the
 * LyServicio callbacks opens a password or Master PIN dialog, or a payment screen, and then a
 * contract or cancel request whose result dialog usually finishes the activity. setContentView and
 * inicializarVista must run before any view is touched. The IUSACELL flow renders only after both
 * of its queries have answered.
 */
package com.att.miatt.Modulos.mMiTienda.mServicios;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mCuenta.mMasterPin.MasterPinDialog;
import com.att.miatt.Modulos.mFactura.PagarFacturaActivity;
import com.att.miatt.Modulos.mPagosPendientes.PagarFacturaNaranjaActivity;
import com.att.miatt.MyApp;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.AMDOCS.DeviceInsurance.GetInsuranceVO;
import com.att.miatt.VO.AMDOCS.ProductsDetailsAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ServicioAMDOCSVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.OperacionServicioPaqRespVO;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.JsonResponseCancelaService;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.JsonResponseContrataService;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.JsonReturnServicesVO;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.Servicio;
import com.att.miatt.VO.naranja.ActivateFixpacVO;
import com.att.miatt.VO.naranja.AddOnVO;
import com.att.miatt.VO.naranja.ConsultaServiciosLista;
import com.att.miatt.VO.naranja.DetailPurchaseServicesVO;
import com.att.miatt.VO.naranja.DeviceVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.PackageVO;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;
import com.att.miatt.VO.naranja.ServicesPackVO;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.task.ServiciosTask;
import com.att.miatt.ws.wsAMDOCS.WSGetProductsDetailsAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSRio.WSgetInsurance;
import com.att.miatt.ws.wsAMDOCS.WSconfirmPassword;
import com.att.miatt.ws.wsAMDOCS.WScontratarServiciosAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSgetServiciosAcontratarAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSAditionalServices;
import com.att.miatt.ws.wsIusacell.WSCancelService;
import com.att.miatt.ws.wsIusacell.WSContractService;
import com.att.miatt.ws.wsIusacell.WSconsultaCompraPaqServicios;
import com.att.miatt.ws.wsIusacell.WSoperacionServicioPaq;
import com.att.miatt.ws.wsNextel.WSgetActiveServicesALUMobile;
import com.att.miatt.ws.wsNextel.WSgetPacksDetailMobile;
import com.att.miatt.ws.wsNextel.WSvalidatePackBalancePay;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is the listener for every web service, dialog and LyServicio row it creates, so
 * each request receives `this` and reports back through one of the overridden callbacks below.
 * Shared state such as currentViewService, contratar and the cached servicio or paquete connects a
 * selection with the callback that later finishes it.
 */
public class ServiciosActivity extends MiAttActivity implements Controllable,
        WSAditionalServices.WSAditionalServicesInterface, WSContractService.WSContractServiceInterface,
        IngresaPassDialog.IngresaPassDialogInterface, WSCancelService.WSCancelServiceInterface,
        WSGetProductsDetailsAMDOCS.GetProductsDetailsAMDOCSInterface, LyServicio.lyServicioInterface,
        WSvalidatePackBalancePay.WSvalidatePackBalancePayInterface,
        WSgetServiciosAcontratarAMDOCS.GetServiciosAcontratarAMDOCSInterface,
        WScontratarServiciosAMDOCS.ContratarServiciosAMDOCSInterface,
        WSconsultaCompraPaqServicios.WSconsultaCompraPaqServiciosInterface,
        WSoperacionServicioPaq.WSoperacionServicioPaqInterface, WSconfirmPassword.confirmPasswordInterface,
        MasterPinDialog.MasterPinDialogInterface, WSgetActiveServicesALUMobile.WSgetActiveServicesALUMobileInterface,
        WSgetPacksDetailMobile.WSgetPacksDetailMobileInterface, WSgetInsurance.getInsuranceInterface {

    //ELEMENTOS DEL LAYOUT
    public static LinearLayout lyContainerServiciosPorContratar;
    /**
     * These containers are static, so each new instance overwrites them in inicializarVista and they
     * always refer to the most recent instance's views.
     */
    public static LinearLayout lyContainerServiciosContratados;
    public static ScrollView svContainerServiciosPorContratar;
    public static ScrollView svContainerServiciosContratados;
    LinearLayout bloque_servicio_test1_separator;
    LinearLayout bloque_servicio_test2_separator;
    /**
     * Static like the containers, so it points at the detail view of the latest instance;
     * inicializarVista hides it, and both tab listeners hide it again on the IUSACELL path.
     */
    public static LinearLayout vista_detalle_servicio;
    public static LinearLayout bloque_detalles;
    RelativeLayout tab1;
    RelativeLayout tab2;
    RelativeLayout linea_tab1;
    RelativeLayout linea_tab2;
    ListView serviciosContra;

    View.OnClickListener clickAceptarCancelacion;
    View.OnClickListener clickAceptarContratacion;
    View.OnClickListener clickConfirma;
    View.OnClickListener clickRegresa;

    //CONTEXTO
    Context contexto;
    /**
     * Created by getServiciosAcontratarAMDOCResponse and appended to by getInsuranceResponse,
     * which calls add on it directly, so the list must already exist when an insurance response
     * arrives.
     */
    ArrayList<ServiceDescCarouselVO> listaDescServicios;

    //Demo
    LinearLayout test1;
    LinearLayout test2;
    LinearLayout testbloquedetalles;
    LinearLayout boton;
    /**
     * Read only by checkMostrarDetallesTest; it starts true and no shown code changes it.
     */
    boolean mostrandoDetalles = true;

    /**
     * Records which tab was clicked last (true for tab1, the contracted list), so a click on
     * bloque_detalles can replay the same tab listener and restore its visibility settings.
     */
    boolean mostrandoContratados = false;
    AttTextView texttab1;
    AttTextView texttab2;
    AttTextView tv_sin_servicios_tag;

    RelativeLayout lyRelativeNoServices;

    /**
     * The IUSACELL service the user picked last; servicioSeleccionado sets it, passConfirmado
     * reads its id, offer type and unit, and canceloServicio shows its name in the success text.
     */
    Servicio currentViewService;

    //Simples
    SimpleDialog dlg;
    /**
     * Created in onCreate and created again in inicializarVista, so every show and dismiss after
     * the view setup acts on the second instance.
     */
    SimpleProgress progressDlg;
    /**
     * Rebuilt each time a password is needed, including after an incorrect-password result, so
     * passConfirmado always dismisses the dialog that is currently on screen.
     */
    IngresaPassDialog ingresaClave;

    //Labels del patron detalle
    AttTextView info_servicio_nombre;
    Button btn_servicio_detalle;
    // Variables para demo
    String[] infoDemo = new String[4];
    String nombreServicio;

    /// Listado de servicios Contratados se cargan cuando entran al view
    List<Servicio> serviciosContratados ;
    /**
     * Filled on the IUSACELL path by two callbacks: serviciosAdicionales adds entries with status
     * "0", and consultaCompraPaqServicios adds purchasable packages that have a non-empty name.
     */
    List<Servicio> serviciosDisponibles ;

    /**
     * Set from the customer's user in inicializarVista; the IUSACELL requests send it both as the
     * line identifier and as the input to Utils.generaToken.
     */
    String dn;
    /**
     * Set when the IUSACELL queries return no available services; both tab listeners then show the
     * no-services message.
     */
    boolean bSinServicios =false;
    /**
     * true when the last selection came from a contract button and false for a cancel button;
     * passConfirmado uses it to choose between contracting and cancelling.
     */
    boolean contratar=false;
    /**
     * Together with the next flag this gates serviciosAddonsRojoRdy: each IUSACELL query sets its
     * own flag when it answers, and the lists are drawn only once both flags are true.
     */
    boolean bAditionalServicesRdy =false;
    boolean bConsultaCompraPaqServiciosRdy =false;
    /**
     * Any non-empty text means at least one IUSACELL query failed; serviciosAddonsRojoRdy then
     * hides both scroll views if no service is available.
     */
    String errorConsultarServicios = "";  //si un servicio fallo

    /**
     * All four sender fields are set to this activity in onCreate and passed to the IUSACELL
     * requests and dialogs as their callback targets.
     */
    WSAditionalServices.WSAditionalServicesInterface senderConsultar;
    WSContractService.WSContractServiceInterface senderContratar;
    WSCancelService.WSCancelServiceInterface senderCancelar;
    IngresaPassDialog.IngresaPassDialogInterface senderClave;

    /**
     * Active services from the getActiveServicesALUMobile response; isInALU reads it to leave out
     * services that are already active, so it must be stored before the package lists are drawn.
     */
    ServicioActivoVO servicios = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contexto is also what getControl casts to Controllable, which works because this
        // activity implements that interface.
        contexto = this;
        senderConsultar	= ServiciosActivity.this;
        senderContratar= ServiciosActivity.this;
        senderCancelar = ServiciosActivity.this;
        senderClave = ServiciosActivity.this;

        // Shown only in the AMDOCS and IUSACELL branches; the NEXTEL branch shows it inside
        // vistaNaranja.
        progressDlg = new SimpleProgress(this);

        //Obtenemos el view
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS){
            // AMDOCS flow: requests the list of services to contract at once, and
            // getServiciosAcontratarAMDOCResponse draws it and dismisses the progress dialog.
            setContentView(R.layout.activity_servicios);
            inicializarVista();
            SimpleHeader ph = ((SimpleHeader) findViewById(R.id.pleca));
            ph.setTitulo("SERVICIOS ADICIONALES");
            WSgetServiciosAcontratarAMDOCS ws = new WSgetServiciosAcontratarAMDOCS(this,this);
            CustomerVO customer = EcommerceCache.getInstance().getCustomer();
            // The customer id is joined with an empty string to pass it as a String; the
            // subscription and bill profile ids go through unchanged.
            ws.requestGetServiciosAcontratar(customer.getUser(), customer.getPaymentRespVO().getCustomerId()+"", customer.getSubscriptionId(), customer.getBillProfileId());
            progressDlg.show();
        }else{
            if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL){
                // NEXTEL flow: an EcommerceException from vistaNaranja or the navigation task is
                // only logged, and the action check below still runs.
                setContentView(R.layout.activity_servicios);
                // inicializarVista must run before vistaNaranja, which uses the containers, tab2 and
                // progressDlg it assigns.
                try {
                    inicializarVista();
                    vistaNaranja();
                    // Records a navigation event for the purchase-services screen; the common
                    // navigation call at the end of onCreate records a second one for every
                    // carrier.
                    new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), 40L,
                            NavigationVO.DEFAULT_ORDERID, NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_COMPRA_SERVICIOS));
                } catch (EcommerceException e) {
                    Utils.AttLOG(e);
                }
                // The intent action chooses the mode: "MisServicios" hides the tab bar and
                // retitles the header, any other action hides tab1 so only the to-contract list
                // can be reached.
                if(getIntent().getAction().equals("MisServicios")){
                    findViewById(R.id.tabs).setVisibility(View.GONE);
                    SimpleHeader ph = ((SimpleHeader) findViewById(R.id.pleca));
                    ph.setTitulo("MIS SERVICIOS");
                } else{
                    tab1.setVisibility(View.GONE);
                }
            }else{
                if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL){
                    // The layout and view lookups come first, because adjustViews and the clearing
                    // below use fields that inicializarVista assigns.
                    setContentView(R.layout.activity_servicios);
                    inicializarVista();
                    adjustViews();

                    // The progress dialog stays up until serviciosAddonsRojoRdy has both
                    // responses, or until showError dismisses it.
                    progressDlg.show();

                    lyContainerServiciosPorContratar.removeAllViews();// lo limpiamos por si acaso
                    lyContainerServiciosContratados.removeAllViews();

                    // Clearing the lists and resetting both flags makes rendering wait for fresh
                    // answers to both queries.
                    serviciosContratados.clear();
                    serviciosDisponibles.clear();
                    bAditionalServicesRdy =false;
                    bConsultaCompraPaqServiciosRdy =false;

                    // Customers whose focalization type does not contain "pospago" after
                    // lowercasing, for example "Hibrido" giving "hibrido", also query package
                    // purchases. For "Pospago" that query is skipped and its flag is set at once,
                    // so the gate opens when WSAditionalServices alone answers.
                    if(!EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase().contains("pospago")){
                        new WSconsultaCompraPaqServicios(this,EcommerceCache.getInstance().getCustomer(),"1",this).requestconsultaCompraPaqServicios();
                    } else {
                        bConsultaCompraPaqServiciosRdy =true;
                    }
                    // The answer arrives in serviciosAdicionales, which adds services to both
                    // lists and then calls the rendering gate.
                    new WSAditionalServices(contexto, dn, Utils.generaToken(dn),senderConsultar).requestAditionalServices();
                }
            }
        }
        // Runs after every carrier branch, and also when no branch matched and no layout was set.
        new NavigationTask( contexto, NavigationTask.OPERATION_NAVIGATION ).execute( new NavigationVO(EcommerceCache.getInstance().getLoginID(), 40L,
                NavigationVO.DEFAULT_ORDERID, NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_SERV ) );
    }


    private void inicializarVista(){
        // dn is read here, so every request built from it must come after inicializarVista.
        dn = EcommerceCache.getInstance().getCustomer().getUser();

        tab1 = (RelativeLayout) findViewById( R.id.tab1 );
        tab2 = (RelativeLayout) findViewById( R.id.tab2 );

        linea_tab1 = (RelativeLayout) findViewById(R.id.linea_tab1);
        linea_tab2 = (RelativeLayout) findViewById(R.id.linea_tab2);

        tv_sin_servicios_tag = (AttTextView) findViewById( R.id.sin_servicios_tag );

        bloque_detalles = (LinearLayout) findViewById(R.id.bloque_detalles);
        texttab1 = (AttTextView) findViewById( R.id.texttab1 );
        // Only NEXTEL relabels tab1; the other carriers keep the label from the layout.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL){
            texttab1.setText("Servicios");
        }
        texttab2 = (AttTextView) findViewById( R.id.texttab2 );


        // New empty lists replace any earlier ones, so the IUSACELL clear calls in onCreate act on
        // these fresh instances.
        serviciosDisponibles = new ArrayList<Servicio>();
        serviciosContratados = new ArrayList<Servicio>();
        lyRelativeNoServices = (RelativeLayout) findViewById( R.id.lyRelativeNoServices );
        progressDlg = new SimpleProgress(this);
        info_servicio_nombre = (AttTextView) findViewById( R.id.info_servicio_nombre );
        vista_detalle_servicio = (LinearLayout) findViewById(R.id.vista_detalle_servicio);
        bloque_detalles = (LinearLayout) findViewById(R.id.bloque_detalles);

        svContainerServiciosPorContratar	= (ScrollView)findViewById(R.id.svContainerServiciosPorContratar);
        lyContainerServiciosPorContratar	= (LinearLayout)findViewById(R.id.lyContainerServiciosPorContratar);

        svContainerServiciosContratados	= (ScrollView)findViewById(R.id.svContainerServiciosContratados);
        lyContainerServiciosContratados	= (LinearLayout)findViewById(R.id.lyContainerServiciosContratados);

        btn_servicio_detalle = (Button) findViewById(R.id.btn_servicio_detalle);

        // Starts hidden; the tab listeners and checkMostrarDetallesTest are what change its
        // visibility later.
        vista_detalle_servicio.setVisibility(View.GONE);

        // tab1 shows the contracted list. It highlights its own label and underline, dims tab2's,
        // and then sets panel, scroll-view and button visibility by carrier.
        tab1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mostrandoContratados = true;
                texttab1.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
                texttab2.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attCampoTextoHint));
                linea_tab1.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
                linea_tab2.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.transparente));

                if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL){


                    // This message can be hidden again just below: with permission "5" and at
                    // least one contracted service the panel goes GONE even when bSinServicios is
                    // true.
                    if(bSinServicios){
                        tv_sin_servicios_tag.setText("Sin servicios\ndisponibles");
                        lyRelativeNoServices.setVisibility(View.VISIBLE);
                    }

                    // Without permission "5" the no-services panel replaces both lists, whatever
                    // the list contents.
                    if (!Utils.tienePermiso("5")){
                        lyRelativeNoServices.setVisibility(View.VISIBLE);
                        tv_sin_servicios_tag.setText("Servicios no disponibles \npara este tipo de cliente");
                        svContainerServiciosContratados.setVisibility(View.GONE);
                        svContainerServiciosPorContratar.setVisibility(View.GONE);
                    }
                    else{
                        if(serviciosContratados.size()>0){
                            lyRelativeNoServices.setVisibility(View.GONE);
                        }
                        else{
                            lyRelativeNoServices.setVisibility(View.VISIBLE);

                        }

                        svContainerServiciosContratados.setVisibility(View.VISIBLE);
                        svContainerServiciosPorContratar.setVisibility(View.GONE);
                        vista_detalle_servicio.setVisibility(View.GONE);

                        //El boton de cancelar solo se muestra a clientes hibridos o pospago
                        boolean bShowCancelarServiciosBtn = false;
                        String isPostpagoOrHibrido =  EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
                        bShowCancelarServiciosBtn = isPostpagoOrHibrido.contains("hibrido") || isPostpagoOrHibrido.contains("pospago");

                        if(bShowCancelarServiciosBtn){
                            btn_servicio_detalle.setText(getString(R.string.label_cancelar_servicio));
                            btn_servicio_detalle.setTag("cancelar");
                            btn_servicio_detalle.setVisibility(View.VISIBLE);

                        }else{
                            btn_servicio_detalle.setText(getString(R.string.label_cancelar_servicio));
                            btn_servicio_detalle.setTag("cancelar");
                            btn_servicio_detalle.setVisibility(View.GONE);
                        }
                    }
                }
                else{
                    // For NEXTEL and AMDOCS only the scroll views are switched; AMDOCS also shows
                    // the no-services panel on this tab whatever the contracted container holds.
                    svContainerServiciosContratados.setVisibility(View.VISIBLE);
                    svContainerServiciosPorContratar.setVisibility(View.GONE);

                    if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS){
                        tv_sin_servicios_tag.setText("Sin servicios\ndisponibles");
                        tv_sin_servicios_tag.setVisibility(View.VISIBLE);
                        lyRelativeNoServices.setVisibility(View.VISIBLE);
                    }
                }

            }
        } );


        // tab2 shows the to-contract list; it mirrors tab1, using permission "6" and
        // serviciosDisponibles, and tags the detail button "contratar".
        tab2.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mostrandoContratados = false;
                texttab2.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
                texttab1.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attCampoTextoHint));
                linea_tab2.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
                linea_tab1.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.transparente));
                if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL){

                    if(bSinServicios){
                        tv_sin_servicios_tag.setText("Sin servicios\ndisponibles");
                        lyRelativeNoServices.setVisibility(View.VISIBLE);
                    }

                    // Without permission "6" the no-services panel replaces both lists, as tab1
                    // does for permission "5".
                    if (!Utils.tienePermiso("6")){
                        lyRelativeNoServices.setVisibility(View.VISIBLE);
                        tv_sin_servicios_tag.setText("Servicios no disponibles \npara este tipo de cliente");
                        svContainerServiciosContratados.setVisibility(View.GONE);
                        svContainerServiciosPorContratar.setVisibility(View.GONE);
                    }
                    else{
                        if(serviciosDisponibles.size()>0){
                            lyRelativeNoServices.setVisibility(View.GONE);
                        }
                        else{
                            lyRelativeNoServices.setVisibility(View.VISIBLE);
                        }

                        svContainerServiciosContratados.setVisibility(View.GONE);
                        svContainerServiciosPorContratar.setVisibility(View.VISIBLE);
                        vista_detalle_servicio.setVisibility(View.GONE);

                        // The button is always shown on this tab once the permission check passes.
                        btn_servicio_detalle.setVisibility(View.VISIBLE);
                        btn_servicio_detalle.setText(getResources().getString(R.string.label_contratar_servicio));
                        btn_servicio_detalle.setTag("contratar");
                    }

                }
                else{
                    svContainerServiciosContratados.setVisibility(View.GONE);
                    svContainerServiciosPorContratar.setVisibility(View.VISIBLE);

                    // AMDOCS hides both the panel and its label on this tab, undoing what its tab1
                    // branch shows.
                    if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS){
                        lyRelativeNoServices.setVisibility(View.GONE);
                        tv_sin_servicios_tag.setVisibility(View.GONE);
                    }
                }

            }
        } );

        // Clicking the details block replays the listener of the tab clicked last, which resets
        // the panel and list visibility to that tab's rules.
        bloque_detalles.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mostrandoContratados){
                    tab1.performClick();
                }else{
                    tab2.performClick();
                }
            }
        } );
    }

    /**
     * Shown by servicioSeleccionado when the permission needed for the chosen action is missing.
     */
    void noDisponible(){
        SimpleDialog dlg = new SimpleDialog(this, "Operación no disponible para este tipo de cliente", false, false);
        dlg.show();
    }

    /**
     * NEXTEL loading: "MisServicios" runs a ServiciosTask for contracted services that answers
     * through finishCurrentActivity, any other action asks for active services, whose callback
     * then asks for package details. getIntent().getAction() must not be null here.
     */
    private void vistaNaranja() throws EcommerceException {
        progressDlg.show();
        lyContainerServiciosPorContratar.removeAllViews();// lo limpiamos por si acaso
        lyContainerServiciosPorContratar.removeAllViews();// lo limpiamos por si acaso

        if(getIntent().getAction().equals("MisServicios")){
            //Obtenemos los servicios contratados
            ServiciosTask servi = new ServiciosTask(contexto, getControl(), ServiciosTask.SERVICIOS_CONTRATADOS);
            servi.setShowDialog(false);
            ServiciosContratadosVO vo2 = new ServiciosContratadosVO();
            vo2.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
            vo2.setIdSistema(EcommerceCache.getInstance().getCustomer().getSystemId());
            servi.execute(vo2);
        }else{
            ServiciosContratadosVO vo = new ServiciosContratadosVO();
            String user = EcommerceCache.getInstance().getCustomer().getUser();
            // Identifiers longer than ten characters lose their first two characters; for example
            // "123456789012" becomes "3456789012".
            if(user.length()>10){
                user = user.substring(2);
            }
            vo.setDn(user);
            vo.setIdSistema(EcommerceConstants.ID_SISTEMA_ECOMMERCE);

            WSgetActiveServicesALUMobile serv = new WSgetActiveServicesALUMobile(ServiciosActivity.this, vo, ServiciosActivity.this);
            serv.requestgetActiveServicesALUMobile();
        }
        // The to-contract tab is selected before any answer arrives; the response callbacks click
        // it again once the lists are filled.
        tab2.performClick();
    }

    @Override
    public void getActiveServicesALUMobileResponse(boolean success, String message, ServicioActivoVO servicios) {
        if(success){
            this.servicios = servicios;
            //Servicios
            ServiciosTask servi = new ServiciosTask(contexto, getControl(), 3);
            servi.setShowDialog(false);
            DeviceVO vo = new DeviceVO();
            vo.setContractType(Long.valueOf(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()));
            vo.setTechnology((long) EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue());
            vo.setSystem(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
            vo.setChannelId(5L);
            vo.setTmCode(EcommerceCache.getInstance().getCustomer().getContractVO().getTmcode());
            vo.setCoId(EcommerceCache.getInstance().getCustomer().getContractVO().getContractId());
            vo.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
            vo.setAreaid("1");

            //Paquetes
            ServiciosTask paquetes = new ServiciosTask(contexto,getControl(), 2);
            paquetes.setShowDialog(false);
            DeviceVO vo2 = new DeviceVO();
            vo2.setContractType(Long.valueOf(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()));
            vo2.setTechnology((long) EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue());
            vo2.setSystem(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
            vo2.setChannelId(5L);
            vo2.setTmCode(EcommerceCache.getInstance().getCustomer().getContractVO().getTmcode());
            vo2.setCoId(EcommerceCache.getInstance().getCustomer().getContractVO().getContractId());
            vo2.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
            vo2.setAreaid("1");
            // Only the pack details request is sent here; its answer arrives in
            // getPacksDetailMobileResponse, which builds both the package list and the add-on
            // list.
            WSgetPacksDetailMobile wsPacks = new WSgetPacksDetailMobile(ServiciosActivity.this, vo2, ServiciosActivity.this);
            wsPacks.requestgetPacksDetailMobileInterface();
        }
        else{
            // A failure shows the message and finishes the activity when the dialog is dismissed.
            final SimpleDialog alert = new SimpleDialog(ServiciosActivity.this,message,false,true);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ServiciosActivity.this.finish();
                }
            });
            alert.show();
            progressDlg.dismiss();
        }
    }

    @Override
    public void getPacksDetailMobileResponse(String message, boolean success, List<ServicesPackVO> packs) {
        if(success){
            ArrayList<ServiceDescCarouselVO> lDescServ = new ArrayList<ServiceDescCarouselVO>();//lDescServ = nivel de los que se ofrecen
            List<ServiceContCarouselVO> lContServ = new ArrayList<ServiceContCarouselVO>();
            long idDesc = 0;
            long idCont = 0;

            for(int i=0;i<packs.size();i++){

                ServicesPackVO serv = packs.get(i);
                if(serv.getPackageType().equals("Single")){


                    ServiceContCarouselVO dto = new ServiceContCarouselVO();
                    dto.setServicePackageTypeId(serv.getServicePackageTypeId());
                    dto.setIdDesc(idDesc);
                    dto.setName(serv.getServiceName());
                    dto.setComConfigId(serv.getComConfigId());
                    dto.setRegion(serv.getPackageRegion());

                    AddOnVO add = serv.getAddOnVO();
                    // A Single pack without an AddOnVO still yields one row that carries only its
                    // name and ids.
                    if(add==null){
                        ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                        dto2.setIdDesc(idDesc);
                        dto2.setIdCont(idCont);
                        dto2.setName(serv.getServiceName());
                        lContServ.add(dto2);

                        idCont++;
                    }else{

                        // Only the first non-null array is used, in the order periods, units,
                        // multiservice periods; a pack having several kinds yields rows for the
                        // first kind only.
                        if(add.getAddOnPeriodoVO()!=null){



                            for(int i2=0;i2<add.getAddOnPeriodoVO().length;i2++){

                                ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                                dto2.setIdDesc(idDesc);
                                dto2.setIdCont(idCont);
                                dto2.setDescripcion(add.getDescripcion());
                                dto2.setTieneVOPeriodo(true);
                                dto2.setAddOnPeriodoVO(add.getAddOnPeriodoVO(i2));
                                dto2.setIdMercado(add.getIdMercado());
                                dto2.setIdPlataforma(add.getIdPlataforma());
                                dto2.setServicePackageTypeId(serv.getServicePackageTypeId());
                                dto2.setRegion(serv.getPackageRegion());
                                // The pack's codes are doubles rounded to whole-number strings,
                                // for example 1524.0 becomes "1524", the form isInALU compares
                                // against.
                                dto2.setSpCode(String.valueOf(Math.round(serv.getSpCode()) ));
                                dto2.setSnCode(String.valueOf(Math.round(serv.getSnCode())));

                                // Prices come from the matching period entry, so every row has the
                                // price of its own period.
                                dto2.setPrecioIVA11(serv.getAddOnVO().getAddOnPeriodoVO(i2).getPrecioIVA11());
                                dto2.setPrecioIVA16(serv.getAddOnVO().getAddOnPeriodoVO(i2).getPrecioIVA16());

                                dto2.setName(serv.getServiceName());
                                lContServ.add(dto2);

                                idCont++;
                            }
                        }else
                        if(add.getAddOnUnidadVO()!=null){



                            for(int i2=0;i2<add.getAddOnUnidadVO().length;i2++){

                                ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                                dto2.setIdDesc(idDesc);
                                dto2.setIdCont(idCont);
                                dto2.setDescripcion(serv.getServiceDesc());

                                dto2.setTieneVOUnidad(true);
                                dto.setTieneVOPeriodo(false);
                                dto2.setTieneVOPeriodoMultiservicio(false);

                                dto2.setIdMercado(add.getIdMercado());
                                dto2.setIdPlataforma(add.getIdPlataforma());
                                dto2.setServicePackageTypeId(serv.getServicePackageTypeId());
                                dto2.setRegion(serv.getPackageRegion());

                                dto2.setDescripcionElemento(add.getDescripcion());
                                dto2.setPrecioIVA11(serv.getAddOnVO().getAddOnUnidadVO(i2).getPrecioIVA11());
                                dto2.setPrecioIVA16(serv.getAddOnVO().getAddOnUnidadVO(i2).getPrecioIVA16());
                                dto2.setTipoUnidad(serv.getAddOnVO().getAddOnUnidadVO(i2).getTipoUnidad());
                                dto2.setUnidad(serv.getAddOnVO().getAddOnUnidadVO(i2).getUnidad());
                                dto2.setVigencia(serv.getAddOnVO().getAddOnUnidadVO(i2).getVigencia());

                                // In the unit branch the codes are copied from the AddOnVO as they
                                // are, not rounded from the pack as in the period branch.
                                dto2.setSpCode(add.getSpCode());
                                dto2.setSnCode(add.getSnCode());
                                dto2.setComConfigId(serv.getComConfigId());
                                dto2.setName(serv.getServiceName());

                                lContServ.add(dto2);

                                idCont++;
                            }
                        }else
                        if(add.getAddOnPeriodoMultiservicioVO()!=null){



                            for(int i2=0;i2<add.getAddOnPeriodoMultiservicioVO().length;i2++){

                                ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                                dto2.setIdDesc(idDesc);
                                dto2.setIdCont(idCont);
                                dto2.setDescripcion(add.getDescripcion());

                                dto2.setTieneVOPeriodoMultiservicio(true);
                                dto2.setAddOnPeriodoMultiservicioVO(add.getAddOnPeriodoMultiservicioVO(i2));
                                // Each multiservice period row also receives the whole
                                // multiservice unit array, so every row built from the same
                                // AddOnVO shares that array.
                                dto2.setAddOnUnidadMultiservicioVO(add.getAddOnUnidadMultiservicioVO());

                                dto2.setIdMercado(add.getIdMercado());
                                dto2.setIdPlataforma(add.getIdPlataforma());
                                dto2.setServicePackageTypeId(serv.getServicePackageTypeId());
                                dto2.setPrecioPaquete(add.getPrecioPaquete());

                                dto2.setName(serv.getServiceName());
                                lContServ.add(dto2);

                                idCont++;

                            }
                        }
                    }
                }
                idDesc++;
            }
            EcommerceCache.getInstance().setListaContServicios(lContServ);
            EcommerceCache.getInstance().setListaDescServicios(lDescServ);
            // An empty row list shows a dialog instead; llenarPaquetes can still add nothing when
            // isInALU filters out every row.
            if(lContServ.size()>0){
                llenarPaquetes(lContServ);
            }else{
                new SimpleDialog(this,getControl(), "No cuenta con servicios para contratar", false , false).show();
            }
            // Second pass: each "Fixed" pack becomes an add-on row with idDesc 0 and its cost
            // turned into a String.
            List<ServiceDescCarouselVO> addOns = new ArrayList<ServiceDescCarouselVO>();
            for(int i=0;i<packs.size();i++){


                ServicesPackVO serv = packs.get(i);
                if(serv.getPackageType().equals("Fixed")){

                    ServiceDescCarouselVO dto = new ServiceDescCarouselVO();
                    dto.setServiceName(serv.getServiceName());
                    dto.setDescripcion(serv.getServiceDesc());
                    dto.setServicePackageName(serv.getServicePackageName());
                    dto.setServicePackageTypeId(serv.getServicePackageTypeId());
                    dto.setCost(serv.getCost()+"");
                    dto.setIdDesc(0L);
                    dto.setSnCode(serv.getSnCode());
                    dto.setSpCode(serv.getSpCode());
                    dto.setComConfigId(serv.getComConfigId());
                    dto.setPackageRegion(serv.getPackageRegion());
                    addOns.add(dto);
                }
            }
            // With no add-ons only the add-ons header is appended, so that section still appears
            // empty under the packages.
            if(addOns.size()>0){
                llenarAddons(addOns);
            }else{
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout lyAddons = (LinearLayout)inflater.inflate(R.layout.addons_header, null);
                lyContainerServiciosPorContratar.addView(lyAddons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The to-contract tab is reselected to apply its visibility rules to the new rows,
            // then the progress dialog from vistaNaranja is closed.
            tab2.performClick();
            if(progressDlg.isShowing()){
                progressDlg.dismiss();
            }
        }else{
            // On failure the activity finishes when the message is dismissed.
            final SimpleDialog alert = new SimpleDialog(ServiciosActivity.this,message,false,true);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ServiciosActivity.this.finish();
                }
            });
            alert.show();
        }
    }

    /**
     * Only for NEXTEL and only once servicios is set. Code "1524" counts as active when any active
     * service has it. Codes "53" to "58" count only while a purchase with that code has not
     * expired: "55" expiring tomorrow gives true, expired yesterday leaves the loop to check other
     * purchases. Every other code gives false.
     */
    boolean isInALU(String snCode){//si esta snCode esta en la lista activos en ALU devuelve verdadero
        if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL ){
            if(servicios!=null){
                if(servicios.getListaServicios()!=null){
                    for (com.att.miatt.VO.naranja.Servicio servicio : servicios.getListaServicios()) {
                        if(servicio.getSncode().equals(snCode) && snCode.equals("1524")){
                            return true;
                        }
                    }
                }
                if(servicios.getPurchaseServicesVO()!=null){
                    for (DetailPurchaseServicesVO serv : servicios.getPurchaseServicesVO()) {
                        if( (serv.getSnCode().equals(snCode)  && snCode.equals("53")) ||
                                (serv.getSnCode().equals(snCode)  && snCode.equals("54")) ||
                                (serv.getSnCode().equals(snCode)  && snCode.equals("55")) ||
                                (serv.getSnCode().equals(snCode)  && snCode.equals("56")) ||
                                (serv.getSnCode().equals(snCode)  && snCode.equals("57")) ||
                                (serv.getSnCode().equals(snCode)  && snCode.equals("58")) ){
                            // Expiration is compared with the device clock at call time, so the
                            // same list can give a different result later.
                            Date fecha = serv.getExpirationDate().getTime();
                            Date now = Calendar.getInstance().getTime();
                            if(now.before(fecha)){
                                Utils.AttLOG("validacion",fecha.toString());
                                return true;
                            }

                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows the detail view when mostrandoDetalles is true and hides it otherwise; neither branch
     * changes the flag's value.
     */
    public void checkMostrarDetallesTest(){//Métodos de prueba
        if(mostrandoDetalles){
            vista_detalle_servicio.setVisibility(View.VISIBLE);
            mostrandoDetalles = true;
        }
        else{
            vista_detalle_servicio.setVisibility(View.GONE);
            mostrandoDetalles = false;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Called only on the IUSACELL path after inicializarVista, because it adjusts bloque_detalles,
     * which that method assigns, and views looked up in the current layout.
     */
    void adjustViews(){/// Ajuste de elementos segun resolucion de la pantalla
        //ADJUSTAMOS EL BOTON DE REPLEGAR MOSTRAR DETALLES
        Utils.adjustView(findViewById(R.id.arrow_show_details), 15, 15);
        Utils.adjustViewtMargins(bloque_detalles, 40, 0, 40, 0 );
        //adjustamos el boton entrar
        Utils.adjustView( findViewById( R.id.ly_entrar ), 0, 40 );
        Utils.adjustViewtMargins( findViewById( R.id.ly_entrar ), 30, 0, 30, 15 );

        if(EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.IUSACELL){
            // INVISIBLE rather than GONE keeps the validity label's space in the layout while
            // hiding it for IUSACELL.
            findViewById(R.id.info_servicio_vigencia).setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Casts contexto, which onCreate sets to this activity, so dialogs and tasks get the activity
     * as their Controllable.
     */
    public Controllable getControl(){
        return (Controllable)contexto;
    }

    @Override
    public void launchNextActivity(Intent intent, Bundle b, int option) {//pagar naranja
        if( EcommerceCache.getInstance().getServicio() != null ) {
            ServiceDescCarouselVO servicio = EcommerceCache.getInstance().getServicio();
            intent.putExtra("monto", String.valueOf(servicio.getCost()));
            intent.putExtra("nomSer", servicio.getServiceName());
            startActivity(intent);
        } else{
            if( EcommerceCache.getInstance().getPaquete() != null
                    && EcommerceCache.getInstance().getPaquete().getPrecioIVA16() == 0.0) {
                intent.putExtra( "monto", String.valueOf( EcommerceCache.getInstance().getPaquete().getAddOnPeriodoVO().getPrecioIVA16() ) );
            }
            else{
                intent.putExtra( "monto", String.valueOf( EcommerceCache.getInstance().getPaquete().getPrecioIVA16() ) );
            }

            intent.putExtra( "nomSer", EcommerceCache.getInstance().getPaquete().getDescripcion() );
            startActivity( intent );
        }
    }

    @Override
    public void finishCurrentActivity(Bundle b, int option) {
        if(option == ServiciosTask.SERVICIOS_CONTRATADOS){
            ServicioActivoVO listaServiciosContratados = EcommerceCache.getInstance().getListaServiciosContratados();
            List<ConsultaServiciosLista> lista = new ArrayList<ConsultaServiciosLista>();


            List<com.att.miatt.VO.naranja.Servicio> lista2 = new ArrayList<com.att.miatt.VO.naranja.Servicio>();
            ServicioActivoVO consulta = new ServicioActivoVO();

            // Service rows carry only a description; the purchase rows added below also carry an
            // expiration date, and they come after the service rows. For example three services
            // and two purchases give five rows with the purchases last.
            for(int i = 0 ; i < listaServiciosContratados.getListaServicios().size(); i++){
                ConsultaServiciosLista nuevo = new ConsultaServiciosLista();
                com.att.miatt.VO.naranja.Servicio s = listaServiciosContratados.getListaServicios().get(i);

                nuevo.setDescription(s.getDescription());
                DetailPurchaseServicesVO detailPurchaseServicesVO = new DetailPurchaseServicesVO();
                lista.add(nuevo);
            }

            if(listaServiciosContratados.getPurchaseServicesVO()!=null){
                for(int i = 0 ; i < listaServiciosContratados.getPurchaseServicesVO().size(); i++){
                    ConsultaServiciosLista nuevo = new ConsultaServiciosLista();
                    DetailPurchaseServicesVO s = listaServiciosContratados.getPurchaseServicesVO().get(i);

                    nuevo.setDescription(s.getService());
                    nuevo.setExpirationDate(listaServiciosContratados.getPurchaseServicesVO().get(i).getExpirationDate());
                    lista.add(nuevo);
                }
            }

            // The rows are cached before being drawn, and llenarServicios then clicks tab1 to show
            // them.
            EcommerceCache.getInstance().setListaDetalleServicios(lista);
            llenarServicios(lista);
            if(progressDlg.isShowing()){
                progressDlg.dismiss();
            }

        }else if(option == ServiciosTask.PAQUETES_POR_CONTRATAR){//Paquetes
            // Builds package rows from the add-on list cached in EcommerceCache, using the same
            // Single-pack mapping and id counting as getPacksDetailMobileResponse, then reselects
            // the to-contract tab.
            List<ServicesPackVO> lServiciosAddOns = EcommerceCache.getInstance().getLsServiciosAddOns();
            ArrayList<ServiceDescCarouselVO> lDescServ = new ArrayList<ServiceDescCarouselVO>();//lDescServ = nivel de los que se ofrecen
            List<ServiceContCarouselVO> lContServ = new ArrayList<ServiceContCarouselVO>();
            long idDesc = 0;
            long idCont = 0;

            for(int i=0;i<lServiciosAddOns.size();i++){

                ServicesPackVO serv = lServiciosAddOns.get(i);
                if(serv.getPackageType().equals("Single")){


                    ServiceContCarouselVO dto = new ServiceContCarouselVO();
                    dto.setServicePackageTypeId(serv.getServicePackageTypeId());
                    dto.setIdDesc(idDesc);
                    dto.setName(serv.getServiceName());
                    dto.setComConfigId(serv.getComConfigId());
                    dto.setRegion(serv.getPackageRegion());

                    AddOnVO add = serv.getAddOnVO();
                    if(add==null){
                        ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                        dto2.setIdDesc(idDesc);
                        dto2.setIdCont(idCont);
                        dto2.setName(serv.getServiceName());
                        lContServ.add(dto2);

                        idCont++;
                    }else{

                        if(add.getAddOnPeriodoVO()!=null){



                            for(int i2=0;i2<add.getAddOnPeriodoVO().length;i2++){

                                ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                                dto2.setIdDesc(idDesc);
                                dto2.setIdCont(idCont);
                                dto2.setDescripcion(add.getDescripcion());
                                dto.setTieneVOPeriodo(true);
                                dto2.setAddOnPeriodoVO(add.getAddOnPeriodoVO(i2));
                                dto2.setIdMercado(add.getIdMercado());
                                dto2.setIdPlataforma(add.getIdPlataforma());
                                dto2.setServicePackageTypeId(serv.getServicePackageTypeId());
                                dto2.setRegion(serv.getPackageRegion());
                                dto2.setSpCode(String.valueOf(Math.round(serv.getSpCode()) ));
                                dto2.setSnCode(String.valueOf(Math.round(serv.getSnCode())));

                                dto2.setName(serv.getServiceName());
                                lContServ.add(dto2);

                                idCont++;
                            }
                        }else
                        if(add.getAddOnUnidadVO()!=null){



                            for(int i2=0;i2<add.getAddOnUnidadVO().length;i2++){

                                ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                                dto2.setIdDesc(idDesc);
                                dto2.setIdCont(idCont);
                                dto2.setDescripcion(serv.getServiceDesc());

                                dto2.setTieneVOUnidad(true);
                                dto.setTieneVOPeriodo(false);
                                dto2.setTieneVOPeriodoMultiservicio(false);

                                dto2.setIdMercado(add.getIdMercado());
                                dto2.setIdPlataforma(add.getIdPlataforma());
                                dto2.setServicePackageTypeId(serv.getServicePackageTypeId());
                                dto2.setRegion(serv.getPackageRegion());

                                dto2.setDescripcionElemento(add.getDescripcion());
                                dto2.setPrecioIVA11(serv.getAddOnVO().getAddOnUnidadVO(i2).getPrecioIVA11());
                                dto2.setPrecioIVA16(serv.getAddOnVO().getAddOnUnidadVO(i2).getPrecioIVA16());
                                dto2.setTipoUnidad(serv.getAddOnVO().getAddOnUnidadVO(i2).getTipoUnidad());
                                dto2.setUnidad(serv.getAddOnVO().getAddOnUnidadVO(i2).getUnidad());
                                dto2.setVigencia(serv.getAddOnVO().getAddOnUnidadVO(i2).getVigencia());

                                dto2.setSpCode(add.getSpCode());
                                dto2.setSnCode(add.getSnCode());
                                dto2.setComConfigId(serv.getComConfigId());
                                dto2.setName(serv.getServiceName());

                                lContServ.add(dto2);

                                idCont++;
                            }
                        }else
                        if(add.getAddOnPeriodoMultiservicioVO()!=null){



                            for(int i2=0;i2<add.getAddOnPeriodoMultiservicioVO().length;i2++){

                                ServiceContCarouselVO dto2 = new ServiceContCarouselVO();
                                dto2.setIdDesc(idDesc);
                                dto2.setIdCont(idCont);
                                dto2.setDescripcion(add.getDescripcion());

                                dto2.setTieneVOPeriodoMultiservicio(true);
                                dto2.setAddOnPeriodoMultiservicioVO(add.getAddOnPeriodoMultiservicioVO(i2));
                                dto2.setAddOnUnidadMultiservicioVO(add.getAddOnUnidadMultiservicioVO());

                                dto2.setIdMercado(add.getIdMercado());
                                dto2.setIdPlataforma(add.getIdPlataforma());
                                dto2.setServicePackageTypeId(serv.getServicePackageTypeId());
                                dto2.setPrecioPaquete(add.getPrecioPaquete());

                                dto2.setName(serv.getServiceName());
                                lContServ.add(dto2);

                                idCont++;

                            }
                        }
                    }
                }
                idDesc++;
            }
            EcommerceCache.getInstance().setListaContServicios(lContServ);
            EcommerceCache.getInstance().setListaDescServicios(lDescServ);
            if(lContServ.size()>0){
                llenarPaquetes(lContServ);
            }else{
                new SimpleDialog(this,getControl(), "No cuenta con servicios para contratar", false , false).show();
            }
            tab2.performClick();
        }else if(option == ServiciosTask.ADD_ONS_POR_CONTRATAR){//addons
            // Builds add-on rows from the cached list, as in the second pass of
            // getPacksDetailMobileResponse, then reselects the to-contract tab and closes the
            // progress dialog.
            List<ServicesPackVO> lServiciosAddOns = EcommerceCache.getInstance().getLsServiciosAddOns();
            List<ServiceDescCarouselVO> addOns = new ArrayList<ServiceDescCarouselVO>();
            for(int i=0;i<lServiciosAddOns.size();i++){
                ServicesPackVO serv = lServiciosAddOns.get(i);
                if(serv.getPackageType().equals("Fixed")){
                    ServiceDescCarouselVO dto = new ServiceDescCarouselVO();
                    dto.setServiceName(serv.getServiceName());
                    dto.setDescripcion(serv.getServiceDesc());
                    dto.setServicePackageName(serv.getServicePackageName());
                    dto.setServicePackageTypeId(serv.getServicePackageTypeId());
                    dto.setCost(serv.getCost()+"");
                    dto.setIdDesc(0L);
                    dto.setSnCode(serv.getSnCode());
                    dto.setSpCode(serv.getSpCode());
                    dto.setComConfigId(serv.getComConfigId());
                    dto.setPackageRegion(serv.getPackageRegion());
                    addOns.add(dto);
                }
            }
            if(addOns.size()>0){
                llenarAddons(addOns);
            }else{
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout lyAddons = (LinearLayout)inflater.inflate(R.layout.addons_header, null);
                lyContainerServiciosPorContratar.addView(lyAddons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            tab2.performClick();
            if(progressDlg.isShowing()){
                progressDlg.dismiss();
            }
        }else if(option == 5){
            new SimpleDialog(this, getControl(),"Master PIN incorrecto", false, true).show();
        }
    }

    /**
     * Clears the contracted container and adds one row per item, built with false as its last
     * argument, unlike the to-contract rows. The header goes before the first row for every
     * carrier except NEXTEL, and an empty list leaves the container empty. Ends by clicking tab1.
     */
    private void llenarServicios( List<ConsultaServiciosLista> servicios) {
        lyContainerServiciosContratados.removeAllViews();// lo limpiamos por si acaso
        boolean encabezado = false;
        for (ConsultaServiciosLista s : servicios) {
            LyServicio lyServicio = new LyServicio(this,s,this,false);
            lyServicio.setTextButton("CANCELAR PAQUETE");
            lyServicio.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

            if(!encabezado){
                encabezado = true;
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout lyHeader = (LinearLayout)inflater.inflate(R.layout.paquetes_header, null);
                if(EcommerceCache.getInstance().getCustomer().getCarrierId()!=EcommerceConstants.NEXTEL){
                    lyContainerServiciosContratados.addView(lyHeader,new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            lyContainerServiciosContratados.addView(lyServicio);
        }
        tab1.performClick();
    }

    /**
     * Appends to the to-contract container without clearing it, so rows add to whatever is already
     * there. Rows active in ALU are skipped, and the header is added only before the first row
     * that is kept.
     */
    private void llenarPaquetes( List<ServiceContCarouselVO> servicios) {


        boolean encabezado = false;
        for (ServiceContCarouselVO s : servicios) {
            if(!isInALU(s.getSnCode())){//Si el servicio ya esta activo en ALU no lo metas

                LyServicio lyServicio = new LyServicio(this,s,this,true);
                lyServicio.setTextButton("CONTRATAR PAQUETE");
                lyServicio.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                if(!encabezado){
                    encabezado = true;
                    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout lyHeader = (LinearLayout)inflater.inflate(R.layout.paquetes_header, null);
                    lyContainerServiciosPorContratar.addView(lyHeader,new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                lyContainerServiciosPorContratar.addView(lyServicio);
            }
        }
    }

    private void llenarAddons( List<ServiceDescCarouselVO> addOns) {
        boolean encabezado = false;
        for (ServiceDescCarouselVO s : addOns) {
            // The add-on's double snCode becomes a whole-number string, for example 1524.0 becomes
            // "1524", matching the form isInALU expects; the AMDOCS rows have snCode 0 and are
            // never skipped, since isInALU is false outside NEXTEL.
            if(!isInALU( "" + Double.valueOf(s.getSnCode()).intValue() )){//Si el servicio ya esta activo en ALU no lo metas
                LyServicio lyServicio = new LyServicio(this,s,this,true);
                lyServicio.setTextButton("CONTRATAR ADD-ON");
                lyServicio.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                if(!encabezado){
                    encabezado = true;
                    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout lyHeader = (LinearLayout)inflater.inflate(R.layout.addons_header, null);
                    lyContainerServiciosPorContratar.addView(lyHeader,new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                lyContainerServiciosPorContratar.addView(lyServicio);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The back-transition animation is applied only when the activity is really finishing, not
        // when it is merely paused.
        if(isFinishing()){
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }


    @Override
    public void showError(EcommerceException ex) {
        final String msg = ex.getMessage().toString();
        SimpleDialog alert = new SimpleDialog(this, msg, false, true);
        alert.show();
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
    }


    @Override
    public void getProductsDetailsAMDOCSResponse(boolean success, ProductsDetailsAMDOCSOR productsObj, String message) {
        // Lista fija de servicios contratados
        ServicioActivoVO serviciosFijos = new Gson().fromJson("{\"listaServicios\":[{\"idService\":0,\"sncode\":\"554\",\"spcode\":\"103\",\"description\":\"Cobro llamada entrante prepago\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1001\",\"spcode\":\"93\",\"description\":\"Telefonia\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1002\",\"spcode\":\"103\",\"description\":\"E-Prepago\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1003\",\"spcode\":\"96\",\"description\":\"E-Buzon de Voz Basico\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1004\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada no Contesta\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1005\",\"spcode\":\"96\",\"description\":\"E-Desvio de Llamada Ocupado\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1006\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Incondicional\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1007\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Ilocalizable\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1009\",\"spcode\":\"96\",\"description\":\"E-Llamada en espera\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1010\",\"spcode\":\"96\",\"description\":\"E-Identificador de Llamadas\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1011\",\"spcode\":\"96\",\"description\":\"E-Llamada en Retencion\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1012\",\"spcode\":\"96\",\"description\":\"E-Conferencia Tripartita\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1034\",\"spcode\":\"82\",\"description\":\"MultiDIG Evolution\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1037\",\"spcode\":\"103\",\"description\":\"E-WAP APN QOS Service\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1048\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Saliente\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1050\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Recibido\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1056\",\"spcode\":\"103\",\"description\":\"E-SMS Core\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1058\",\"spcode\":\"109\",\"description\":\"Internet Nextel\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1060\",\"spcode\":\"109\",\"description\":\"Nextel Spot\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1062\",\"spcode\":\"82\",\"description\":\"Modulo Prip\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1094\",\"spcode\":\"103\",\"description\":\"E-Recarga\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1097\",\"spcode\":\"104\",\"description\":\"E-Mensaje Multimedia PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1098\",\"spcode\":\"112\",\"description\":\"E-Shortcodes PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1099\",\"spcode\":\"112\",\"description\":\"Descarga de Contenido PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1103\",\"spcode\":\"103\",\"description\":\"E-SEF Basico\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1111\",\"spcode\":\"110\",\"description\":\"E-Alertas AT\\u0026T PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1119\",\"spcode\":\"103\",\"description\":\"E-MMS APN Service PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1121\",\"spcode\":\"103\",\"description\":\"E-GPRS Basic APN Service PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1123\",\"spcode\":\"103\",\"description\":\"E-TetheredData APN Service PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1125\",\"spcode\":\"103\",\"description\":\"E-WAP APN Service PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1127\",\"spcode\":\"103\",\"description\":\"E-Location APN Service PP\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1292\",\"spcode\":\"103\",\"description\":\"HSS Roaming Restriction PP\",\"status\":2,\"actualStatusDate\":\"Aug 23, 2015 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1302\",\"spcode\":\"82\",\"description\":\"Servicio Base Prip\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1303\",\"spcode\":\"82\",\"description\":\"Prip Dispatch\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1334\",\"spcode\":\"112\",\"description\":\"Descarga Contenido F\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1373\",\"spcode\":\"116\",\"description\":\"E-Recarga Telcel\",\"status\":2,\"actualStatusDate\":\"Oct 16, 2014 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false}]}",
                ServicioActivoVO.class);
        EcommerceCache.getInstance().setListaServiciosContratados(serviciosFijos);
        ServicioActivoVO listaServiciosContratados = EcommerceCache.getInstance().getListaServiciosContratados();
        List<ConsultaServiciosLista> lista = new ArrayList<ConsultaServiciosLista>();

        List<com.att.miatt.VO.naranja.Servicio> lista2 = new ArrayList<com.att.miatt.VO.naranja.Servicio>();
        ServicioActivoVO consulta = new ServicioActivoVO();

        // Same row building as the SERVICIOS_CONTRATADOS case of finishCurrentActivity:
        // descriptions from the service list, then purchase rows with their expiration dates.
        for(int i = 0 ; i < listaServiciosContratados.getListaServicios().size(); i++){
            ConsultaServiciosLista nuevo = new ConsultaServiciosLista();
            com.att.miatt.VO.naranja.Servicio s = listaServiciosContratados.getListaServicios().get(i);

            nuevo.setDescription(s.getDescription());
            DetailPurchaseServicesVO detailPurchaseServicesVO = new DetailPurchaseServicesVO();
            lista.add(nuevo);
        }

        if(listaServiciosContratados.getPurchaseServicesVO()!=null){
            for(int i = 0 ; i < listaServiciosContratados.getPurchaseServicesVO().size(); i++){
                ConsultaServiciosLista nuevo = new ConsultaServiciosLista();
                DetailPurchaseServicesVO s = listaServiciosContratados.getPurchaseServicesVO().get(i);

                nuevo.setDescription(s.getService());
                nuevo.setExpirationDate(listaServiciosContratados.getPurchaseServicesVO().get(i).getExpirationDate());
                lista.add(nuevo);
            }
        }

        EcommerceCache.getInstance().setListaDetalleServicios(lista);
        llenarServicios(lista);
        WSgetServiciosAcontratarAMDOCS ws = new WSgetServiciosAcontratarAMDOCS(this,this);
        CustomerVO customer = EcommerceCache.getInstance().getCustomer();
        ws.requestGetServiciosAcontratar(customer.getUser(), customer.getPaymentRespVO().getCustomerId()+"", customer.getSubscriptionId(), customer.getBillProfileId());
        progressDlg.show();
    }

    @Override
    public void getServiciosAcontratarAMDOCResponse(boolean success, ArrayList<ServicioAMDOCSVO> lstServiciosAmdocs, String message) {
        if(success){
            serviciosContra = (ListView)findViewById(R.id.lvServicosContratados);
            SimpleHeader ph = ((SimpleHeader) findViewById(R.id.pleca));
            listaDescServicios = new ArrayList<ServiceDescCarouselVO>();
            for (ServicioAMDOCSVO servicioAMDOCSVO : lstServiciosAmdocs) {
                ServiceDescCarouselVO item = new ServiceDescCarouselVO();

                item.setServiceName(servicioAMDOCSVO.getDescripcion());
                item.setServicePackageName(servicioAMDOCSVO.getDescripcion());
                // Zero codes mean llenarAddons passes "0" to isInALU, which returns false for this
                // carrier, so every AMDOCS service is shown.
                item.setServicePackageTypeId(0D);
                item.setCost(servicioAMDOCSVO.getPrecio());
                item.setIdDesc(0D);
                item.setSnCode(0D);
                item.setSpCode(0D);
                item.setComConfigId(0D);
                item.setPackageRegion("");
                item.setServicioAMDOCS(servicioAMDOCSVO);
                item.setDescripcion(servicioAMDOCSVO.getDescripcion());
                listaDescServicios.add(item);
            }

            // An empty result closes the progress dialog and shows a message but leaves the
            // activity open; a failed request finishes it when its dialog is dismissed.
            if(listaDescServicios.size()>0){
                llenarAddons(listaDescServicios);
                tab2.performClick();
                if(progressDlg.isShowing()){
                    progressDlg.dismiss();
                }
            }else{
                if(progressDlg.isShowing()){
                    progressDlg.dismiss();
                }
                new SimpleDialog(this,getControl(), "No cuenta con servicios para contratar", false , false).show();
            }
        }else{
            if(progressDlg.isShowing()){
                progressDlg.dismiss();
            }
            SimpleDialog dialog = new SimpleDialog(this,getControl(), message, false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ServiciosActivity.this.finish();
                }
            });
            dialog.show();
        }
    }


    @Override
    public void getInsuranceResponse(boolean success, GetInsuranceVO serviceInsurance, String message) {
        if(success){
            ServicioAMDOCSVO servicioSeguroAMDOCS = new ServicioAMDOCSVO();
            ServiceDescCarouselVO servicioSeguro = new ServiceDescCarouselVO();

            servicioSeguro.setServiceName(serviceInsurance.getServiceName());
            servicioSeguro.setServicePackageName(serviceInsurance.getServiceName());
            servicioSeguro.setServicePackageTypeId(0D);
            servicioSeguro.setCost(serviceInsurance.getTotalRecurringCalculatedPrice().getFinalAmountIncludingTax().toString());
            servicioSeguro.setIdDesc(0D);
            servicioSeguro.setSnCode(0D);
            servicioSeguro.setSpCode(0D);
            servicioSeguro.setComConfigId(0D);
            servicioSeguro.setPackageRegion("");
            servicioSeguro.setInsuranceVO(serviceInsurance);
            servicioSeguro.setDescripcion(serviceInsurance.getServiceName());
            servicioSeguroAMDOCS.setDescripcion(serviceInsurance.getServiceName());
            servicioSeguroAMDOCS.setPrecio(serviceInsurance.getTotalRecurringCalculatedPrice().getFinalAmountIncludingTax().toString());
            servicioSeguro.setServicioAMDOCS(servicioSeguroAMDOCS);
            listaDescServicios.add(servicioSeguro);
        }


        if(listaDescServicios.size()>0){
            llenarAddons(listaDescServicios);
            tab2.performClick();

        }else{
            new SimpleDialog(this,getControl(), "No cuenta con servicios para contratar", false , false).show();
        }
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
    }



    @Override
    public void serviciosAdicionales(JsonReturnServicesVO jsonRetunrServices, boolean success,
                                     String error) {
        if(success){
            if(jsonRetunrServices.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                for (Servicio s : jsonRetunrServices.getObjectResponse()) {
                    if(s.getStatus().equals("0")){
                        serviciosDisponibles.add(s);
                    }else if(s.getStatus().equals("1")){
                        serviciosContratados.add(s);
                    }
                }
            }else{
                errorConsultarServicios = "Información no disponible";
            }
        }else{
            errorConsultarServicios = "Información no disponible";
        }
        bAditionalServicesRdy =true;
        serviciosAddonsRojoRdy();

    }


    @Override
    public void consultaCompraPaqServicios(
            JsonReturnServicesVO jsonRetunrServices, boolean success,
            String error) {
        if(success){
            for (Servicio s : jsonRetunrServices.getObjectResponse()) {
                s.setCosto(s.getPrecio());
                s.setServicio(s.getDescripcion());
                if(s.getServicio()!=null)
                    if(s.getServicio().length()>0){
                        serviciosDisponibles.add(s);
                    }
            }
        }else{
            errorConsultarServicios = "Información no disponible";
        }
        bConsultaCompraPaqServiciosRdy =true;
        serviciosAddonsRojoRdy();

    }

    /**
     * Runs only after both IUSACELL answers; each callback calls it, so the second to arrive draws
     * the lists. For example, if consultaCompraPaqServicios answers first the flags are (false,
     * true) and nothing happens, and serviciosAdicionales then makes them (true, true) and drawing
     * proceeds.
     */
    void serviciosAddonsRojoRdy(){
        if(bAditionalServicesRdy&&bConsultaCompraPaqServiciosRdy){

            if(serviciosDisponibles.size()==0){
                bSinServicios = true;
                lyRelativeNoServices.setVisibility(View.VISIBLE);
                // With no available services and a recorded error both scroll views are hidden;
                // without an error only the no-services panel is shown.
                if(errorConsultarServicios.length()>0){
                    lyRelativeNoServices.setVisibility(View.VISIBLE);
                    tv_sin_servicios_tag.setText("Sin servicios disponibles");
                    svContainerServiciosContratados.setVisibility(View.GONE);
                    svContainerServiciosPorContratar.setVisibility(View.GONE);
                }

            }else{
                boolean encabezado = false;
                for (Servicio s : serviciosDisponibles) {
                    LyServicio lyServicio = new LyServicio(this,s,this,true);
                    lyServicio.setTextButton("COMPRAR PAQUETE");
                    lyServicio.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                    if(!encabezado){
                        encabezado = true;
                        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout lyHeader = (LinearLayout)inflater.inflate(R.layout.paquetes_header, null);
                        lyContainerServiciosPorContratar.addView(lyHeader,new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    lyContainerServiciosPorContratar.addView(lyServicio);

                }
            }

            // Contracted rows are drawn whether or not available services exist, with the header
            // before the first row only.
            boolean encabezado = false;
            for (Servicio s : serviciosContratados) {
                LyServicio lyServicio = new LyServicio(this,s,this,false);
                lyServicio.setTextButton("CANCELAR PAQUETE");
                lyServicio.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                if(!encabezado){
                    encabezado = true;
                    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout lyHeader = (LinearLayout)inflater.inflate(R.layout.paquetes_header, null);
                    lyContainerServiciosContratados.addView(lyHeader,new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                lyContainerServiciosContratados.addView(lyServicio);
            }

            // The tab2 listener then recomputes visibility, so with permission "6" the to-contract
            // scroll view becomes visible again even after the hiding above, and the panel shows
            // when the available list is empty.
            tab2.performClick();

            progressDlg.dismiss();

        }
    }

    @Override
    public void servicioAbierto() {

        if ( svContainerServiciosContratados.getVisibility() == View.VISIBLE )
        {
            for( int i = 0; i < lyContainerServiciosContratados.getChildCount(); i++ )
            {
                View v = lyContainerServiciosContratados.getChildAt( i );

                if( v instanceof LyServicio )
                {
                    ( (LyServicio)v ).ocultarDescripcion();
                }

            }
        }


        if ( svContainerServiciosPorContratar.getVisibility() == View.VISIBLE )
        {
            for( int i = 0; i < lyContainerServiciosPorContratar.getChildCount(); i++ )
            {
                View v = lyContainerServiciosPorContratar.getChildAt( i );

                if( v instanceof LyServicio )
                {
                    ( (LyServicio)v ).ocultarDescripcion();
                }

            }
        }




    }

    @Override
    public void servicioSeleccionado(Servicio serv, boolean contratarBtnPressed) {
        currentViewService = serv;
        contratar = contratarBtnPressed;

        if(contratarBtnPressed){
            if(Utils.tienePermiso("6")){
                if(currentViewService.getTipoOferta()!=null && currentViewService.getTipoOferta().length()>0){//Si compro Paquetes

                    ingresaClave = new IngresaPassDialog(contexto,senderClave);
                    ingresaClave.setTitulo("SERVICIOS ADICIONALES");
                    ingresaClave.show();

                }
                else{
                    ingresaClave = new IngresaPassDialog(contexto,senderClave);
                    ingresaClave.setTitulo("SERVICIOS ADICIONALES");
                    ingresaClave.show();
                }
            }else{
                noDisponible();
            }
        }else{
            if(Utils.tienePermiso("7")){
                ingresaClave = new IngresaPassDialog(contexto,senderClave);
                ingresaClave.setTitulo("SERVICIOS ADICIONALES");
                ingresaClave.show();
            }
            else{
                noDisponible();
            }
        }
    }


    @Override
    public void paqueteSeleccionadoNextel(ServiceContCarouselVO paquete) {
        EcommerceCache.getInstance().setPaquete(paquete);
        EcommerceCache.getInstance().setServicio(null);
        progressDlg.show();
        validatePackBalancePayResponse("", true , true);
    }

    @Override
    public void servicioSeleccionadoNextel(ServiceDescCarouselVO servicio) {
        EcommerceCache.getInstance().setServicio(servicio);
        EcommerceCache.getInstance().setPaquete(null);
        progressDlg.show();
        validatePackBalancePayResponse("", true , true);
    }

    @Override
    public void servicioSeleccionadoAMDOCS(ServiceDescCarouselVO servicio) {
        MasterPinDialog d = new MasterPinDialog(ServiciosActivity.this,ServiciosActivity.this,"SERVICIOS ADICIONALES");
        d.show();
        EcommerceCache.getInstance().setServicio(servicio);
        EcommerceCache.getInstance().setPaquete(null);
        return;
    }

    @Override
    public void validatePackBalancePayResponse(String msg , boolean success, final boolean canPay) {
        Utils.AttLOG("validatePackBalancePayResponse", "Can pay "+canPay);
        EcommerceCache.getInstance().setListCommercialConfigurationVO(null);
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        if(success){
            if(canPay){
                if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS){
                    // no debe pagar ..

                    final SimpleDialog alert = new SimpleDialog(ServiciosActivity.this,"Paquete agregado con éxito",true,false);
                    alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ServiciosActivity.this.finish();
                        }
                    });
                    alert.show();
                }else{
                    // These static flags are shared application-wide and stay set after this
                    // screen closes; the service branch below sets PAGAR_PAQUETES back to false.
                    EcommerceConstants.PAGAR_PAQUETES = true;
                    EcommerceConstants.PAGAR_SERVICIO = true;

                    if (EcommerceCache.getInstance().getPaquete() != null) {
                        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
                            Intent i = new Intent(ServiciosActivity.this, PagarFacturaNaranjaActivity.class);
                            // The amount goes as the package's IVA16 price joined with an empty
                            // string, for example 99.0 becomes "99.0", with tipoServicio 3 for a
                            // package.
                            i.putExtra("monto", EcommerceCache.getInstance().getPaquete().getPrecioIVA16() + "");
                            i.putExtra("tipoServicio", 3);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("nomSer", EcommerceCache.getInstance().getPaquete().getDescripcion());
                            startActivity(i);
                        } else {
                            // Non-NEXTEL packages open PagarFacturaActivity with no extras; that
                            // screen reads what it needs elsewhere.
                            startActivity(new Intent(contexto, PagarFacturaActivity.class));
                        }
                    } else if( EcommerceCache.getInstance().getServicio() != null ) {
                        EcommerceConstants.PAGAR_SERVICIO = true;
                        EcommerceConstants.PAGAR_PAQUETES = false;
                        // Only NEXTEL has a service payment path; for other carriers a cached
                        // service leads to no screen at all.
                        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL){
                            ActivateFixpacVO datos= new ActivateFixpacVO();
                            CustomerVO customer = EcommerceCache.getInstance().getCustomer();
                            DeviceVO dev = new DeviceVO();
                            dev.setTechnology((long) customer.getContractVO().getTechnologyId().intValue());
                            dev.setCoId(customer.getContractVO().getContractId());
                            dev.setTmCode(customer.getContractVO().getTmcode());
                            dev.setDn(customer.getLoginRecordVO().getUid());
                            dev.setChannelId(5L);
                            dev.setContractType(Long.valueOf(customer.getContractVO().getContractTypeId()));
                            datos.setDeviceVO(dev);
                            PackageVO pack = new PackageVO();
                            pack.setSnCode(EcommerceCache.getInstance().getServicio().getSnCode());
                            pack.setSpCode(EcommerceCache.getInstance().getServicio().getSpCode());
                            // The service cost is stored as a String in ServiceDescCarouselVO, so
                            // it is parsed back to a double for the PackageVO.
                            pack.setCost(Utils.parseDouble(EcommerceCache.getInstance().getServicio().getCost()));
                            pack.setServiceTypeId(EcommerceCache.getInstance().getServicio().getServicePackageTypeId());
                            pack.setComConfigId(EcommerceCache.getInstance().getServicio().getComConfigId());
                            pack.setDesc(EcommerceCache.getInstance().getServicio().getDescripcion());
                            pack.setName(EcommerceCache.getInstance().getServicio().getServiceName());
                            datos.setPackageVO(pack);
                            // The activation data is cached before the payment screen starts, with
                            // tipoServicio 2 for a single service.
                            EcommerceCache.getInstance().setActivateFixpacVO(datos);
                            Intent i = new Intent(ServiciosActivity.this, PagarFacturaNaranjaActivity.class);
                            i.putExtra("nomSer",EcommerceCache.getInstance().getServicio().getDescripcion());
                            i.putExtra("monto", "" + EcommerceCache.getInstance().getServicio().getCost());
                            i.putExtra("tipoServicio", 2);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }
                }


            }
            else{
                final SimpleDialog alert = new SimpleDialog(this,"Saldo insuficiente",false,true);
                alert.show();
            }
        }
        else{
            final SimpleDialog alert = new SimpleDialog(this,msg,false,true);
            alert.show();
        }

    }


    @Override
    public void contratoServicio(JsonResponseContrataService jsonRetunrServices, boolean success, final String error) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        if(!success){
            dlg = new SimpleDialog(this, error, false, true);
            dlg.show();
        }else{
            if(success && jsonRetunrServices.getCode().equals("02")){
                dlg = new SimpleDialog(this, "Para contratar este servicio es necesario desactivar los siguientes servicios: "+jsonRetunrServices.getMessageCode(), false, false);
                dlg.show();
            }
            else if(success && jsonRetunrServices.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                if(jsonRetunrServices.getObjectResponse().getOperationCode().equals("0")){
                    dlg = new SimpleDialog(contexto,"El Servicio ha sido contratado\ncon éxito",true, false);
                    dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //Se recarga saldo en la pantalla principal
                            Singleton.getInstance().setUpdateWallets(true);
                            ServiciosActivity.this.finish();
                        }
                    });
                    dlg.show();
                }else if(jsonRetunrServices.getObjectResponse().getMessageCode().toLowerCase().contains("saldo insuficiente")){
                    dlg = new SimpleDialog(this, "Saldo insuficiente", false	, true);
                    dlg.show();
                }else{
                    dlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO, false	, true);
                    dlg.show();
                }
            }
            else if(success && jsonRetunrServices.getMessageCode().contains("Contraseña Incorrecta")) {

                dlg = new SimpleDialog(this, "Contraseña incorrecta", false	, true);
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ingresaClave = new IngresaPassDialog(contexto,senderClave);
                        ingresaClave.setTitulo("SERVICIOS ADICIONALES");
                        ingresaClave.show();
                    }
                });
                dlg.show();
            }
            else{
                dlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO, false	, true);
                dlg.show();

            }
        }	}

    @Override
    public void operacionServicioPaq(OperacionServicioPaqRespVO jsonRetunrServices, boolean success, final String error) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        if(!success){
            dlg = new SimpleDialog(this, error, false	, true);
            dlg.show();
        }
        else{
            dlg = new SimpleDialog(contexto,"El Servicio ha sido contratado\ncon éxito",true, false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //Se recarga saldo en la pantalla principal
                    Singleton.getInstance().setUpdateWallets(true);
                    ServiciosActivity.this.finish();
                }
            });
            dlg.show();
        }
    }

    @Override
    public void canceloServicio(JsonResponseCancelaService jsonRetunrServices, boolean success, final String error) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        if(!success){
            dlg = new SimpleDialog(this, error, false, true);
            dlg.show();
        }else{
            if(success && jsonRetunrServices.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                if(jsonRetunrServices.getObjectResponse().getOperationCode().equals("0")){
                    dlg = new SimpleDialog(contexto,"El Servicio\n"+currentViewService.getServicio()+"\nha sido cancelado",true, false);
                    dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //Se recarga saldo en la pantalla principal
                            Singleton.getInstance().setUpdateWallets(true);
                            ServiciosActivity.this.finish();
                        }
                    });
                    dlg.show();

                }else{
                    dlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO, false	, true);
                    dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            tab1.performClick();
                        }
                    });
                    dlg.show();
                }
            }else if(success && jsonRetunrServices.getMessageCode().contains("Contraseña Incorrecta")) {
                dlg = new SimpleDialog(this, "Contraseña Incorrecta", false, true);
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ingresaClave = new IngresaPassDialog(contexto,senderClave);
                        ingresaClave.setTitulo("SERVICIOS ADICIONALES");
                        ingresaClave.show();
                    }
                });
                dlg.show();
            }else if(success && jsonRetunrServices.getMessageCode().contains("vigencia")){
                dlg = new SimpleDialog(this, "Debe de cumplir una vigencia mayor a 6 meses para su cancelación", false, false);
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tab1.performClick();
                    }
                });
                dlg.show();
            }else{
                dlg = new SimpleDialog(this, IusacellConstantes.ERROR_GENERICO, false, true);
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tab1.performClick();
                    }
                });
                dlg.show();

            }
        }
    }

    public Servicio getCurrentViewService() {
        return currentViewService;
    }


    public void setCurrentViewService(Servicio currentViewService) {
        this.currentViewService = currentViewService;
    }



    @Override
    public void passConfirmado(String pass) {
        //CONFIRMAMOS EL PASSWORD Y LO ENVIAMOS DEPENDIENDO A LA OPERACION
        if(ingresaClave.isShowing()){
            ingresaClave.dismiss();
        }
        progressDlg.show();
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS){
            WSconfirmPassword confirmar = new WSconfirmPassword(this,this);
            confirmar.requestConfirmPassword(EcommerceCache.getInstance().getCustomer().getUser(), pass);
        }else{// Contratar o Cancelar Servicios
            if(contratar){
                //Definir cual web service contratara el servicio o paquete de acuerdo a si es paquete o servicio
                if(currentViewService.getTipoOferta()!=null && currentViewService.getTipoOferta().length()>0){
                    WSoperacionServicioPaq contratarServiciosPaq = new WSoperacionServicioPaq(ServiciosActivity.this, dn, pass,
                            currentViewService.getTipoOferta(), currentViewService.getIdServicio(), "0", currentViewService.getUnidad(), "30.0", Utils.generaToken(dn),ServiciosActivity.this);
                    contratarServiciosPaq.requestoperacionServicioPaq();
                    progressDlg.show();
                }else{
                    progressDlg.show();
                    WSContractService wsContratar = new WSContractService(contexto, dn, pass, currentViewService.getIdServicio(),senderContratar);
                    wsContratar.requestContractService();
                }
            }else{
                progressDlg.show();
                WSCancelService cancelar = new WSCancelService(contexto,dn , pass, currentViewService.getIdServicio(), senderCancelar);
                cancelar.requestCancelService();
            }
        }
    }

    @Override
    public void pinConfirmado(boolean bien) {
        if(bien){
            ServiceDescCarouselVO objServicio = EcommerceCache.getInstance().getServicio();
            WScontratarServiciosAMDOCS ws =  new WScontratarServiciosAMDOCS(ServiciosActivity.this,ServiciosActivity.this);
            ws.requestContratarServicios(EcommerceCache.getInstance().getCustomer().getUser(),
                    EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString(),
                    objServicio.getServicioAMDOCS().getIdProduct(), objServicio.getServicioAMDOCS().getIdPricing());
            progressDlg.show();
        }
        else{
            progressDlg.dismiss();
            dlg = new SimpleDialog(this,"Pin incorrecto" , false, true);
            dlg.show();
        }
    }

    @Override
    public void confirmPasswordResponse(boolean bien, boolean passConf, String mensaje, ArrayList<ContingencyVO> listaContingencias) {
        if(bien){
            if(passConf){
                ServiceDescCarouselVO objServicio = EcommerceCache.getInstance().getServicio();
                WScontratarServiciosAMDOCS ws =  new WScontratarServiciosAMDOCS(ServiciosActivity.this,ServiciosActivity.this);
                ws.requestContratarServicios(EcommerceCache.getInstance().getCustomer().getUser(),
                        EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString(),
                        objServicio.getServicioAMDOCS().getIdProduct(), objServicio.getServicioAMDOCS().getIdPricing());
            }
            else{
                progressDlg.dismiss();
                dlg = new SimpleDialog(this,"Contraseña incorrecta" , false, true);
                dlg.show();
            }
        }
        else{
            progressDlg.dismiss();
            dlg = new SimpleDialog(this,mensaje, false	, true);
            dlg.show();
        }

    }



    @Override
    public void contratarServiciosAMDOCResponse(boolean success,
                                                String message) {
        progressDlg.dismiss();
        if(success){
            final SimpleDialog alert = new SimpleDialog(this,message,true,false);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ServiciosActivity.this.finish();
                }
            });
            //Se recarga saldo en la pantalla principal
            Singleton.getInstance().setUpdateWallets(true);
            alert.show();
        }else{
            final SimpleDialog alert = new SimpleDialog(this,message,false,true);
            alert.show();
        }
    }

    @Override
    public void actionResponseDialog(boolean dato, Bundle param) {

    }
}
