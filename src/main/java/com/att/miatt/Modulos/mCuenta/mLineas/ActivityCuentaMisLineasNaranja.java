/*
 * Shows the lines of the logged-in account and opens the plan screen with the details of one line.
 * On creation it records a navigation event and then branches on the cached customer. For the
 * NEXTEL carrier it asks InfoLineaController for every line behind a progress dialog. For AMDOCS
 * branding it opens the plan screen at once and finishes. Each callback that builds a
 * DetalleLineasVO passes it to ActivityCuentaMiPlanNaranja under TAG_DETALLE_LINEA. The
 * customer-from-DN, bill account and equipment charge detail callbacks form a chain that shares
 * the customer in custoAux, so they must run in that order.
 */
package com.att.miatt.Modulos.mCuenta.mLineas;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.att.miatt.Adapters.AdapterMisLineas.MisLineasAdapter;
import com.att.miatt.Componentes.cAlertas.LineasAdapder;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mCuenta.mPlan.ActivityCuentaMiPlanNaranja;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AccountContractsBrothersDnMobileAmdocsOR;
import com.att.miatt.VO.AMDOCS.ProductsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.ServicioAMDOCSVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.DetalleCargoEquipoVO;
import com.att.miatt.VO.naranja.DetalleLineasVO;
import com.att.miatt.VO.naranja.EstadoCuentaVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.InformationCargoEquips;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.VO.naranja.ServiciosIncluidosVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSGetProductsAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSgetAccountContractsBrothersDnMobileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsNextel.WSgetActiveServicesALUMobile;
import com.att.miatt.ws.wsNextel.WSgetBillAccountMobile;
import com.att.miatt.ws.wsNextel.WSgetCustomerFromDNMobile;
import com.att.miatt.ws.wsNextel.WSgetEquipmentChargeDetailMobile;
import com.att.miatt.ws.wsNextel.WSgetEquipmentChargeMobile;

import java.util.ArrayList;

/**
 * Implements each web service callback interface so that it can pass itself as the listener when
 * it starts a request; each callback runs only for requests that were started with this instance
 * as listener.
 */
public class ActivityCuentaMisLineasNaranja extends MiAttActivity implements
        Controllable,
        WSgetAccountContractsBrothersDnMobileAMDOCS.GetAccountContractsBrothersDnMobileAMDOCSInterface,
        WSgetBillAccountMobile.WSgetBillAccountMobileInterface,
        WSgetCustomerFromDNMobile.WSgetCustomerFormDNInterface,
        WSgetEquipmentChargeMobile.WSgetEquipmentChargeMobileInterface,
        WSgetActiveServicesALUMobile.WSgetActiveServicesALUMobileInterface,
        WSgetEquipmentChargeDetailMobile.WSgetEquipmentChargeDetailMobileInterface,
        WSGetProductsAMDOCS.GetProductsAMDOCSInterface {


    /**
     * Set to this activity in onCreate and used inside the anonymous listeners to build the
     * adapter and finish the screen; until then it is null.
     */
    private ActivityCuentaMisLineasNaranja contexto;
    private ListView listaLineas;
	MisLineasAdapter misLineasAdapter;
	/**
	 * Set by getCustomerFormDNResponse; the bill account, equipment charge and charge detail
	 * callbacks read its contract and device, so it must be set before they run.
	 */
	CustomerVO custoAux=null;

	/**
	 * Created in onCreate; on success it is closed by the lines listener or the detail callbacks,
	 * and on failure by error.
	 */
	SimpleProgress progressDlg;

	/**
	 * The NEXTEL carrier check runs first, so the AMDOCS branch runs only for other carriers; a
	 * customer that matches neither is left with an empty list. Any exception during setup is
	 * logged with its message only, and the screen stays open.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_cuenta_mislineas_naranja);


        // Records the visit to this section for the logged-in user with the default order id; this
        // runs before either branch.
        new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(),new Long(NavigationVO.MIS_LINEAS),(new Long(NavigationVO.DEFAULT_ORDERID)),NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_MIS_LINEAS));
	    
		try {
			contexto = this;
		    listaLineas = (ListView) findViewById(R.id.list_lineas);
		    progressDlg= new SimpleProgress(this);

		    if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
		    
		    // Receives all lines in one call. With exactly one line the list is skipped: that
		    // line's detail opens and this screen finishes, so back returns past it. With zero or
		    // several lines the list is filled, so an empty result shows an empty list rather than
		    // an error.
		    InfoLineaController.InfoLineaControllerInterface listener = new InfoLineaController.InfoLineaControllerInterface() {
                @Override
                public void infromacionLineas(boolean success, ArrayList<InfoLineaFullVO> misLineas, String message) {
                    if(success){
                        if(misLineas.size() == 1){
                            //Cargar informacion directamente
                            progressDlg.dismiss();
                            mostrarDetalleLinea(misLineas.get(0));
                            finish();
                        }else{
                            for(InfoLineaFullVO aux :misLineas){
                                Utils.AttLOG("LINEA: ", aux.getCargoEquipoVO().getTelefono());
                            }
                            //Cargar listado de lineas
                            misLineasAdapter= new MisLineasAdapter(contexto, misLineas);
                            listaLineas.setAdapter(misLineasAdapter);
                            // Each tap opens the plan screen for the tapped line. This screen
                            // stays on the stack, so back returns to the list.
                            listaLineas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    mostrarDetalleLinea(misLineasAdapter.getItem(position));
                                }
                            });
                            progressDlg.dismiss();
                        }
                    }else{
                        //Informar del error
                        error(message);
                    }
                }
            };


		    // Shown before the request starts, so every outcome of the listener has to close it:
		    // both success branches dismiss it, and error dismisses it on failure.
		    progressDlg.show();
            Utils.AttLOG("LINEA: ", "EMPEZAMOS A CONSULTAR LAS LINEAS");
            (new InfoLineaController(this, listener)).consultarInformacionLineas();

		    } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
                // The AMDOCS path starts the plan screen without a line detail extra.
                Intent miplan_intent = new Intent(this, ActivityCuentaMiPlanNaranja.class);
                // The action tells the plan screen which section opened it. The same choice is
                // made wherever the plan screen is started from here.
                if(Singleton.getInstance().isMislineas()) {
                    miplan_intent.setAction("mis lineas");
                }else{
                    miplan_intent.setAction("mi plan");
                }

                startActivity(miplan_intent);
                this.overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();

		    }

	    } catch (Exception e ){
            Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
        }
	
	}
	
	
	
	/**
	 * Returns the activity stored in onCreate, or null if onCreate has not run yet.
	 */
	public Controllable getControl() {
		return contexto;
	}

	/**
	 * Only requestCode 10 starts the given intent, with the forward animation. Other codes and the
	 * bundle are ignored.
	 */
	@Override
	public void launchNextActivity(Intent activity, Bundle b, int requestCode) {
		 if (requestCode==10)
		 {
			 startActivity(activity);			 
		     this.overridePendingTransition(R.anim.enter, R.anim.exit);
		 }
	}


	
	/**
	 * When the activity is closing rather than just being covered, the back animations replace the
	 * forward ones.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			this.overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
		}
	}

	public static final String TAG_LINEA_ADICIONAL = "LINEA_ADICIONAL";
	public static final String TAG_DETALLE_LINEA     = "DETALLE_LINEA";

    /**
     * First step of the chain: keeps the found customer in custoAux, then asks for its bill
     * account with the payment customer id. The answer goes to getBillAccountMobileResponse.
     */
    @Override
    public void getCustomerFormDNResponse(String message, boolean success, CustomerVO customerVO) {
        if(success){

            custoAux=customerVO;

            WSgetBillAccountMobile billAccount= new WSgetBillAccountMobile(this,
                    custoAux.getPaymentRespVO().getCustomerId().toString(),
                    this);
            billAccount.requestgetBillAccountMobileInterface();
        } else {
            error(message);

        }
    }

    @Override
    public void getBillAccountMobileResponse(String message, boolean success, InformacionEstadoCuentaVO informacionEstadoCuentaVO) {
        // Billing account, cycle and customer ids come from the statement. Contract id and tmcode
        // come from the contract of custoAux, set before the bill account was requested.
        if(success){
            //  Informacion para la siguiente llamada
            EstadoCuentaVO estadoCuentaRespuesta= informacionEstadoCuentaVO.getEstadoCuenta();
            estadoCuentaRespuesta.setSubFijoTabla(informacionEstadoCuentaVO.getSubFijoTabla());
            EstadoCuentaVO estadoCuenta= new EstadoCuentaVO();

            estadoCuenta.setBillingAccountId(estadoCuentaRespuesta.getBillingAccountId());
            estadoCuenta.setIdCiclo(estadoCuentaRespuesta.getIdCiclo());
            estadoCuenta.setTimmCustomerId(estadoCuentaRespuesta.getTimmCustomerId());
            estadoCuenta.setIdContrato(custoAux.getContractVO().getContractId().toString());
            estadoCuenta.setSubFijoTabla(informacionEstadoCuentaVO.getSubFijoTabla());
            estadoCuenta.setTmcode(custoAux.getContractVO().getTmcode().toString());
            // The answer goes to getEquipmentChargeDetailMobileResponse, which opens the plan
            // screen.
            WSgetEquipmentChargeDetailMobile detalleWS= new WSgetEquipmentChargeDetailMobile(this, estadoCuenta, this);
            detalleWS.requestgetEquipmentChargeDetailMobile();
        } else {
            error(message);
        }
    }


    /**
     * Closes the progress dialog whatever the outcome. On success the list shows a single row
     * holding the handset count as text; for example, a count of 3 gives one row reading "3".
     */
    @Override
	public void getAccountContractsBrothersDnMobileAMDOCSResponse(boolean success,
			AccountContractsBrothersDnMobileAmdocsOR response,
			String errorMessage) {

		progressDlg.dismiss();
		
		if (success) {
			ArrayList<String> lineas= new ArrayList<String>();
			lineas.add(response.getCountOfhandsets()+"");
			
			LineasAdapder adapter= new LineasAdapder(this,lineas);
			listaLineas.setAdapter(adapter);
			
		}else{
			final SimpleDialog dialog= new SimpleDialog(this, errorMessage, false, true);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface arg0) {
					contexto.finish();										
				}
			});
			dialog.show();
		}
		
	}
	
    void informacionLinea(DetalleCargoEquipoVO detalleCargoEquipoVO) {

    }

    /**
     * Builds a line detail from custoAux, using the no-info label when the device description is
     * null, then asks for the line's active services. That answer goes to
     * getActiveServicesALUMobileResponse.
     */
    @Override
    public void getEquipmentChargeMobileResponse(String message, boolean success, InformationCargoEquips informationCargoEquips) {

        if(success){

            detalleLineasVO= new DetalleLineasVO();


            if (custoAux.getContractVO().getDeviceVO().getEquipmentDesc() != null) {
                detalleLineasVO.setDeviceModel(custoAux.getContractVO().getDeviceVO().getEquipmentDesc());
            } else {
                detalleLineasVO.setDeviceModel( getString(R.string.label_sin_info));
            }



            detalleLineasVO.setDn(custoAux.getUser());
            ServiciosContratadosVO servicesVO = new ServiciosContratadosVO();

            String user = custoAux.getUser();

            // A user value longer than 10 characters loses its first two characters. For example,
            // a 12-character value is sent as its last 10; a value of 10 or fewer characters is
            // sent unchanged.
            if(user.length() > 10){
                user = user.substring(2);
            }


            servicesVO.setDn(user);
            servicesVO.setIdSistema("MVL");

            WSgetActiveServicesALUMobile activeLineWS = new WSgetActiveServicesALUMobile(this, servicesVO, this);
            activeLineWS.requestgetActiveServicesALUMobile();



        } else {
            error(message);

        }

    }

    /**
     * Last step of the chain: the plan and the services come from the response, and the device and
     * number come from custoAux. On success it opens the plan screen without finishing this one,
     * so back returns here.
     */
    @Override
    public void getEquipmentChargeDetailMobileResponse(String message, boolean success, InformacionDetalleCargoEquipos informacionDetalleCargoEquipos) {

        Intent miplan_intent;

        if(success){
            try {

            detalleLineasVO= new DetalleLineasVO();
            detalleCargoEquipoVO= informacionDetalleCargoEquipos.getDetCargEqui();

                if (custoAux.getContractVO().getDeviceVO().getEquipmentDesc() != null) {
                    detalleLineasVO.setDeviceModel(custoAux.getContractVO().getDeviceVO().getEquipmentDesc());
                } else {
                    detalleLineasVO.setDeviceModel( getString(R.string.label_sin_info));
                }

            detalleLineasVO.setDn(custoAux.getUser());

            detalleLineasVO.setServices(informacionDetalleCargoEquipos.getServIncl());


                // An empty plan name shows the no-description label. A null plan throws here and
                // ends in the catch below.
                if(detalleCargoEquipoVO.getPlan().length() == 0){
                    detalleLineasVO.setPlan(getResources().getString(R.string.label_sin_descripcion));
                }else{
                    detalleLineasVO.setPlan(detalleCargoEquipoVO.getPlan());
                }

                detalleLineasVO.setMonthlyAmount(Utils.parseDouble(detalleCargoEquipoVO.getImporte()));
                 miplan_intent = new Intent(this, ActivityCuentaMiPlanNaranja.class);
                    if(Singleton.getInstance().isMislineas()) {
                        miplan_intent.setAction("mis lineas");
                    }else{
                        miplan_intent.setAction("mi plan");
                    }

                miplan_intent.putExtra(TAG_DETALLE_LINEA, detalleLineasVO);
                startActivity(miplan_intent);
                this.overridePendingTransition(R.anim.enter, R.anim.exit);
                progressDlg.dismiss();



            }catch (Exception e){
                // Any exception while building the detail, for example from a missing part of the
                // response, closes the progress dialog and shows the generic error, which finishes
                // the activity when dismissed.
                Utils.AttLOG(e);
                progressDlg.dismiss();
                error(IusacellConstantes.ERROR_GENERICO);
            }

        } else {
            error(message);

        }
    }

    /**
     * Builds the detail from the AMDOCS products answer instead of custoAux. Each contracted
     * service becomes an included service that holds only its catalog item name, and the number
     * comes from the cached customer.
     */
    @Override
    public void getProductsAMDOCSResponse(boolean success, ProductsAMDOCSVO productsAMDOCSVO, String message) {

        if(success){
            Utils.AttLOG(this.getClass().getSimpleName(), productsAMDOCSVO.getNombrePlan());

            ArrayList<ServiciosIncluidosVO> servicios = new ArrayList<ServiciosIncluidosVO>();
            for(ServicioAMDOCSVO servicio : productsAMDOCSVO.getServiciosContratados()){
                ServiciosIncluidosVO servicioIncluido = new ServiciosIncluidosVO();
                servicioIncluido.setServIncl(servicio.getCatalogItemName());
                servicios.add(servicioIncluido);
            }

            detalleLineasVO= new DetalleLineasVO();

            if (productsAMDOCSVO.getNombreEquipo() != null) {
                detalleLineasVO.setDeviceModel(productsAMDOCSVO.getNombreEquipo());
            } else {
                detalleLineasVO.setDeviceModel( getString(R.string.label_sin_info));
            }

            detalleLineasVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            detalleLineasVO.setServices(servicios);

            if(productsAMDOCSVO.getNombrePlan().length() == 0){
                detalleLineasVO.setPlan(getResources().getString(R.string.label_sin_descripcion));
            }else{
                detalleLineasVO.setPlan(productsAMDOCSVO.getNombrePlan());
            }

            // This answer has no charge amount, so the monthly amount is fixed at zero.
            detalleLineasVO.setMonthlyAmount(0.0);
            Intent miplan_intent = new Intent(this, ActivityCuentaMiPlanNaranja.class);
            if(Singleton.getInstance().isMislineas()) {
                miplan_intent.setAction("mis lineas");
            }else{
                miplan_intent.setAction("mi plan");
            }

            miplan_intent.putExtra(TAG_DETALLE_LINEA, detalleLineasVO);
            startActivity(miplan_intent);
            this.overridePendingTransition(R.anim.enter, R.anim.exit);
            progressDlg.dismiss();

        } else {
            final SimpleDialog dialog= new SimpleDialog(this, message, false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    contexto.finish();
                }
            });
            dialog.show();
        }
        // Runs after both branches, so the progress dialog is also closed on failure; on success
        // it was already dismissed above.
        progressDlg.dismiss();
    }

    /**
     * Shared results of the callbacks. Each callback that builds a line detail replaces
     * detalleLineasVO with a new object, and only the charge detail callback sets
     * detalleCargoEquipoVO.
     */
    DetalleCargoEquipoVO detalleCargoEquipoVO;
    DetalleLineasVO detalleLineasVO;

    @Override
    public void getActiveServicesALUMobileResponse(boolean success, String message, ServicioActivoVO servicioActivoVO) {

    }




    @Override
    public void actionResponseDialog(boolean pressOK, Bundle b) {

    }

    /**
     * Closes the progress dialog and shows the message. Dismissing the dialog finishes the
     * activity, so every failure routed here leaves the screen.
     */
    void error(String message) {
        progressDlg.dismiss();
        final SimpleDialog dialog= new SimpleDialog(this, message, false, true);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                contexto.finish();
            }
        });
        dialog.show();

    }

    /**
     * Turns one line from InfoLineaController into the detail the plan screen expects. The number
     * and amount come from the equipment charge, and the device name comes from the customer
     * lookup.
     */
    void mostrarDetalleLinea(InfoLineaFullVO vo){
        detalleLineasVO = new DetalleLineasVO();
        detalleLineasVO.setDeviceModel(vo.getNombreEquipo());
        detalleLineasVO.setDn(vo.getCargoEquipoVO().getTelefono());

        // The controller stores the charge detail as received, so it can be missing. Any exception
        // here leaves an empty service list instead of stopping the screen.
        try{
            detalleLineasVO.setServices(vo.getInformacionDetalleCargoEquipos().getServIncl());
        }catch (Exception e){
            detalleLineasVO.setServices(new ArrayList<ServiciosIncluidosVO>());
        }

        try {
            // Only this path adds the "Plan: " prefix. When the detail is missing, the plan reads
            // "Plan: No disponible".
            detalleLineasVO.setPlan("Plan: " + vo.getInformacionDetalleCargoEquipos().getDetCargEqui().getPlan() );
        }catch (Exception e){
            detalleLineasVO.setPlan("Plan: No disponible");
        }

        detalleLineasVO.setMonthlyAmount(Utils.parseDouble(vo.getCargoEquipoVO().getImporte()));

        Intent miplan_intent = new Intent(this, ActivityCuentaMiPlanNaranja.class);
        if(Singleton.getInstance().isMislineas()) {
            miplan_intent.setAction("mis lineas");
        }else{
            miplan_intent.setAction("mi plan");
        }

        miplan_intent.putExtra(ActivityCuentaMisLineasNaranja.TAG_DETALLE_LINEA, detalleLineasVO);
        startActivity(miplan_intent);
        this.overridePendingTransition(R.anim.enter, R.anim.exit);

    }

    @Override
    public void showError(EcommerceException error) {

    }

    @Override
    public void finishCurrentActivity(Bundle b, int requestCode) {

    }


}
