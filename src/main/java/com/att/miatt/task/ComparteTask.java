/*
 * Runs the Comparte balance-sharing operations chosen by an integer operation code, in two steps:
 * doInBackground does the work, and its return value reaches onPostExecute, which either shows a
 * returned EcommerceException through the Controllable or continues the screen flow. Most
 * background branches register an order with CustomerBusiness.registerOrder, confirm it right away
 * with updateOrderStatus, and store each result as the cached service order in EcommerceCache; one
 * branch queries ComparteServiceBusiness instead. The order's additional-info text is built from
 * cached ComparteLineaVO data, using getMsisdn() values with their first two characters dropped
 * and wallet balances rounded to integers. All customer, parent, associate and history data is
 * read from the EcommerceCache singleton, so it must be loaded before the task runs.
 */
package com.att.miatt.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Modulos.mComparte.ComparteConfirmarActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ComparteBalanceVO;
import com.att.miatt.VO.naranja.ComparteHijoVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.CompartePadreVO;
import com.att.miatt.business.ComparteServiceBusiness;
import com.att.miatt.business.CustomerBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.google.gson.Gson;

import java.util.List;

/**
 * Tarea para Comparte, permite hacer el llamado a las opciones solicitadas
 */
public class ComparteTask extends BaseTask {

	/*********************/
	/***** Variables *****/
	/*********************/
	// OPERACIONES
	/** Operación para activar al padre*/
	public static final int OPERATION_ACTIVA_PADRE 			= 10;
	
	/** Operación para la consulta de datos del comparte*/
    public static final int OPERATION_GET_COMPARTE	  		= 11;
    
    /** Operación para la confirmación del comparte*/
    public static final int OPERATION_GET_COMPARTE_CONFIRMACION = 12;
    
    /** Operación para el traspaso de saldo */
    public static final int OPERATION_TRASPASO_MANUAL = 20;
    
    /** Operación para el traspaso de saldo */
    public static final int OPERATION_TRASPASO_AUTO = 30;
    
    /**Operación para agregar asociados*/
    public static final int OPERATION_AGREGAR_ASOCIADO = 40;
    
    /**Operación para eliminar asociados*/
    public static final int OPERATION_ELIMINAR_ASOCIADO = 50;
    
    /**Operación para compartir de forma manual*/
    public static final int OPERATION_COMPARTIR_MANUAL = 60;
    
    /**Operación para compartir de forma automática*/
    public static final int OPERATION_COMPARTIR_AUTOMATICO = 70;
    
    /**
     * Log tag passed to every Utils.AttLOG call in this class, so all Comparte entries can be
     * filtered together.
     */
    public static final String TAG_COMPARTE = "COMPARTENEXTEL";
    
    /*
     * wallets soportadas por comparte nextel
     */
    public static String[] WALLETS= {"Abono_pesos_3G", "ADD_SMS", "ADD_WAP_TETH", "ADD_TELCEL"};
    
	private Gson oJson = new Gson();
	
	/***************************************************/
	/*****  Métodos heredados y/o sobre escritos   *****/
	/***************************************************/

	public ComparteTask(Context context, Controllable control, int operation) {
		// Each constructor only forwards to the matching BaseTask constructor. The operation
		// should be one of the OPERATION_ constants; any other value falls to the default branch
		// in doInBackground and matches no case in onPostExecute, so nothing happens.
		super(context, control, operation);
	}

	public ComparteTask(Context context, Controllable control, int operation,
			boolean showDialog) {
		super(context, control, operation, showDialog);
	}
	
	public ComparteTask(Context context, int operation) {
		super(context, operation);
	}

	public ComparteTask(Context context, Controllable control, int operation,
			String tag) {
		super(context, control, operation, tag);

	}

	/**
	 * Métodos que se llama en un hilo secundario para hacer llamadas llamadas de red o consultas a base de datos
	 * de manera asincrona
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// Stays null unless a branch sets it. A null result counts as success in onPostExecute,
		// except for OPERATION_GET_COMPARTE, where null is reported as an error.
		Object obj = null;
		// This outer try catches only EcommerceException. The exception becomes the result so that
		// onPostExecute can show it. Other failures are caught by the inner per-branch catches.
		try {
			switch (operation) {
			
			case OPERATION_ACTIVA_PADRE:
				try {
					
					// serviceId and serviceType stay 0 when the technology is not 3G or the
					// contract type id is neither 1 nor 2. The order is still registered with
					// those zeros.
					Long serviceId = 0L;
					Utils.AttLOG(TAG_COMPARTE, "Inicia el registro de detalle de factura");
	    		    int serviceType =0 ;
	    		    // Servicio y tipo según la tecnología y el tipo de contrato
					if(EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G){
						// The contract type id is a String parsed with Long.parseLong. A
						// non-numeric value throws NumberFormatException, which the catch below
						// absorbs, so no order is registered and only a log line is written.
						if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 2L){
							 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_JERARQUIA_3G;
		        		     serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G;
						}else if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 1L){
							serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_JERARQUIA_3G;
		        		    serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G;
						}
					}
					// Registers a fixed amount of 0.01 and passes params[0] through unchanged as
					// the additional info. The confirmation call on the next line runs only after
					// this one returns, and its result overwrites the cached service order again.
					EcommerceCache.getInstance().setServiceOderWPO(
							CustomerBusiness.registerOrder(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid(), 0.01d, "No aplica", serviceId, serviceType, params[0]));
					EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
					Utils.AttLOG(TAG_COMPARTE,"Termina el registro de comparte nextel, Jerarquia");
				}catch(Exception e){
					Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al registrar comparte nextel, Jerarquia");
				}
				break;
			case OPERATION_GET_COMPARTE:
				// The query result may be null; onPostConsutaDatosComparte treats null as an
				// error.
				obj = doConsutaDatosComparte(params);
				break;
				
			// Nothing runs in the background here; onPostExecute opens the confirmation screen.
			case OPERATION_GET_COMPARTE_CONFIRMACION:
				break;
				
			// Same flow as OPERATION_ACTIVA_PADRE, but with the AUTO commercial config ids.
			case OPERATION_TRASPASO_AUTO:
				try {
					Long serviceId = 0L;
					Utils.AttLOG(TAG_COMPARTE, "Inicia el registro de detalle de factura");
	    		    int serviceType =0 ;
					if(EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G){
						if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 2L){
							 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_AUTO_3G;
		        		     serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G;
						}else if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 1L){
							serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_AUTO_3G;
		        		    serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G;
						}
					}
					
					EcommerceCache.getInstance().setServiceOderWPO(
							CustomerBusiness.registerOrder(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid(), 0.01d, "No aplica", serviceId, serviceType, params[0]));
					EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
					Utils.AttLOG(TAG_COMPARTE,"Termina el registro de comparte nextel, Auto");
				}catch(Exception e){
					Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al registrar comparte nextel, Auto");
				}
				break;
				
			// params[0] must be a String. For example, "a,b,c,50@d,e,f,20" registers two orders
			// with amounts 50.0 and 20.0, and each whole segment is sent as that order's
			// additional info. Each segment has its own try, so one bad segment does not stop the
			// others.
			case OPERATION_TRASPASO_MANUAL:
				// Cada saldo viene separado por "@" y sus datos por ","
    		    for(String saldo:((String) params[0]).split("@")){
	        		try {
	        			// Empty segments are skipped. A leading "@" produces one, while
	        			// String.split drops trailing empty strings.
	        			if(saldo!=null && saldo.length()!=0){
	        				
	        				// The service ids are recomputed for each segment from the same cached
	        				// contract, so they are identical across segments.
	        				Long serviceId = 0L;
	        				Utils.AttLOG(TAG_COMPARTE, "Inicia el registro de detalle de factura");
	        				int serviceType =0 ;
	        				if(EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G){
	        					if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 2L){
	        						serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_MANUAL_3G;
	        						serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G;
	        					}else if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 1L){
	        						serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_MANUAL_3G;
	        						serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G;
	        					}
	        				}
	        				
	        				// A segment with fewer than four comma fields throws
	        				// ArrayIndexOutOfBoundsException on datos[3]. A non-numeric fourth
	        				// field throws NumberFormatException. In both cases the segment is
	        				// only logged and skipped.
	        				String[] datos= saldo.split(",");
	        				Double cantidad=Double.parseDouble(datos[3]);
	        				
	        				EcommerceCache.getInstance().setServiceOderWPO(
	        						CustomerBusiness.registerOrder(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid(),cantidad , "No aplica", serviceId, serviceType, saldo));
	        				EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
    	    				Utils.AttLOG(TAG_COMPARTE,"Termina el registro de comparte nextel, Manual");
	        			}
	        			
	        		}catch(Exception e){
	        			Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al registrar comparte nextel, Manual");
	        		}
    	    	}
				break;

			// The add and remove cases run the same code on the cached padreAsociado and
			// listaAsociados. This task does not change that list, so the added or removed
			// associate must already be reflected in the cached sociedad.
			case OPERATION_AGREGAR_ASOCIADO:
				
				try {
					// doInsertComparteConfiguracion rethrows failures as RuntimeException. This
					// catch turns them into an EcommerceException result that onPostExecute shows.
					doInsertComparteConfiguracion(EcommerceCache.getInstance().getSociedad().getPadreAsociado(), EcommerceCache.getInstance().getSociedad().getListaAsociados());
				}catch (Exception e) {
					Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al agregar el asociado comparte nextel");
					obj = new EcommerceException("Ocurrio un error al agregar el asociado comparte nextel");
				}
				break;
				
			case OPERATION_ELIMINAR_ASOCIADO:
				
				try {
					doInsertComparteConfiguracion(EcommerceCache.getInstance().getSociedad().getPadreAsociado(), EcommerceCache.getInstance().getSociedad().getListaAsociados());
				}catch (Exception e) {
					Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al agregar el asociado comparte nextel");
					obj = new EcommerceException("Ocurrio un error al agregar el asociado comparte nextel");
				}
				break;
			
			case OPERATION_COMPARTIR_MANUAL:
				try {
					
					// Only the first associate, at index 0, is used. An empty list throws
					// IndexOutOfBoundsException, which is caught, leaving obj null.
					// doInsertComparteManual catches its own per-wallet order failures, so true is
					// returned whenever the cached data could be read.
					doInsertComparteManual(EcommerceCache.getInstance().getSociedad().getPadreAsociado(), EcommerceCache.getInstance().getSociedad().getListaAsociados().get(0));
					return true;
				}catch (Exception e) {
					Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al agregar el asociado comparte nextel");
				}
				break;
				
			case OPERATION_COMPARTIR_AUTOMATICO:
				try {
					
					// Same pattern as the manual case: index 0 of the cached list, and true once
					// doInsertComparteAutomatico returns.
					doInsertComparteAutomatico(EcommerceCache.getInstance().getSociedad().getPadreAsociado(), EcommerceCache.getInstance().getSociedad().getListaAsociados().get(0));
					return true;
				}catch (Exception e) {
					Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al agregar el asociado comparte nextel");
				}
				break;
			default:
				break;
			}
		} catch (EcommerceException e1) {
			// Returned as the result so onPostExecute can hand it to control.showError.
			obj = e1;
		}
		return obj;
	}
	
	
	/**
	 * Ejecuta la consulta de los datos de comparte
	 * 
	 * @param params parámetros de la tarea
	 * @return resultado de la consulta
	 */
	private Object doConsutaDatosComparte(Object... params)
			throws EcommerceException {
		// The params are ignored. The query always uses the cached customer and the
		// ID_SISTEMA_ECOMMERCE system id.
		return (new ComparteServiceBusiness(context)).getAllMobile(EcommerceCache.getInstance().getCustomer(), EcommerceConstants.ID_SISTEMA_ECOMMERCE);
	}
	
	/**
	 * Seguimiento de ejecucion despues de ejecutar el doBackground para mostrar el resultado y
	 * dependiendo de a que operación pertenezca hace lo solicitado con base en el resultado del 
	 * doBackground
	 */
	@Override
	protected void onPostExecute(final Object result) {
		
		// The superclass runs first. An EcommerceException result then stops here, so none of the
		// per-operation handling below runs after an error.
		super.onPostExecute(result);
		if (result instanceof EcommerceException) {
			control.showError((EcommerceException) result);
			return;
		}
		
		Intent oIntent =null;
		String contratados="";
		switch (operation) {
		case OPERATION_ACTIVA_PADRE:
			
			final String tittleExito = context.getString(R.string.str_tittle_registro_exitoso);
			
			// An empty cached list gives the base info title alone. Otherwise the title and the
			// confirmation text are joined with a single space.
			if(EcommerceCache.getInstance().getLstHijosComparte().size()== 0){
				
				contratados= context.getString(R.string.title_activity_comparte_info_comparte);
				
				
			}else{
				
				contratados= context.getString(R.string.title_activity_comparte_info_comparte)+" "+
						context.getString(R.string.title_activity_comparte_valida_datos_validacion_confirmacion);
			}

			// The dialog stays up for a fixed delay regardless of what the background step did. A
			// null result from a swallowed failure reaches this same path.
			final SimpleProgress mshowProgressDialogPadre = new SimpleProgress(context);
			
			mshowProgressDialogPadre.show();
			// new Handler() binds to the Looper of the thread running onPostExecute, so the
			// delayed Runnable runs on that same thread.
			final Handler handler = new Handler();
			// After 10000 ms (10 seconds), the dialog is dismissed and the current activity
			// finishes with RESULT_OK. The extras carry the base Comparte title under the "TITLE"
			// key.
			handler.postDelayed(new Runnable() {
			  @Override
			  public void run() {
				  mshowProgressDialogPadre.dismiss();
				  Bundle extras = new Bundle();
					extras.putString("TITLE", context.getString(R.string.title_activity_comparte_info_comparte));
				  control.finishCurrentActivity(extras, Activity.RESULT_OK);
			  }
			}, 10000);
		
			break;
		case OPERATION_GET_COMPARTE:
			onPostConsutaDatosComparte(result);
			break;
			
		case OPERATION_GET_COMPARTE_CONFIRMACION:
			// Launched directly from the context instead of through the Controllable, unlike the
			// other success paths.
			oIntent = new Intent(context, ComparteConfirmarActivity.class);
			context.startActivity(oIntent);
			break;
		case OPERATION_TRASPASO_AUTO:
			
			context.getString(R.string.str_tittle_registro_exitoso);
			String traspase = context.getString(R.string.title_activity_comparte_info_comparte);
			
			// Same 10-second dialog-then-finish sequence as OPERATION_ACTIVA_PADRE.
			final SimpleProgress mshowProgressDialog = new SimpleProgress(context);
			
			
			mshowProgressDialog.show();
			
			final Handler handlerAuto = new Handler();
			handlerAuto.postDelayed(new Runnable() {
			  @Override
			  public void run() {
				  mshowProgressDialog.dismiss();
				  Bundle extras = new Bundle();
				  extras.putString("TITLE", context.getString(R.string.title_activity_comparte_info_comparte));
				  control.finishCurrentActivity(extras, Activity.RESULT_OK);
			  }
			}, 10000);
			
			break;
		case OPERATION_TRASPASO_MANUAL:	
			context.getString(R.string.str_tittle_registro_exitoso);
			traspase = context.getString(R.string.title_activity_comparte_info_comparte);
			
			// Same 10-second dialog-then-finish sequence, used after the manual transfer orders.
			final SimpleProgress mshowProgress = new SimpleProgress(context);
			
			mshowProgress.show();
			final Handler handlerManual = new Handler();
			handlerManual.postDelayed(new Runnable() {
			  @Override
			  public void run() {
				  mshowProgress.dismiss();
				  Bundle extras = new Bundle();
				  extras.putString("TITLE", context.getString(R.string.title_activity_comparte_info_comparte));
				  control.finishCurrentActivity(extras, Activity.RESULT_OK);
				  
			  }
			}, 10000);
			
			break;
			
		// All four associate and sharing operations end the same way, through postEliminarUsuario.
		case OPERATION_AGREGAR_ASOCIADO:
			postEliminarUsuario();
			break;
			

		case OPERATION_ELIMINAR_ASOCIADO:
			
			postEliminarUsuario();
			
			break;
		case OPERATION_COMPARTIR_MANUAL:
			
			postEliminarUsuario();
			break;
			
		case OPERATION_COMPARTIR_AUTOMATICO:
			
			postEliminarUsuario();
			break;
		}
	}

	/**
	 * 
	 * Metodo para ir a la siguiente pagina depues de haber hecho la consulta al servicio
	 * @param result resultado de la consulta
	 */
	private void onPostConsutaDatosComparte(Object result) {
		// A non-null result launches the next activity tagged OPERATION_GET_COMPARTE. A null
		// result is reported through an EcommerceException whose message is the null result cast
		// to String.
		if(result != null)
			control.launchNextActivity(null, null, ComparteTask.OPERATION_GET_COMPARTE);
		else
			control.showError(new EcommerceException((String)result));
	}
	
	/**
	 * Builds "parent,child,wallet,amount" from getMsisdn() values with the first two characters
	 * dropped. For example, parent "52AAAA", child "52BBBB", wallet ADD_SMS and balance "1,234.0"
	 * give "AAAA,BBBB,ADD_SMS,1234". Values shorter than two characters make substring throw.
	 */
	private String getAdditionalManual(CompartePadreVO padreVO,
			ComparteHijoVO asociadoSeleccionado, String wallet) {

		return padreVO.getMsisdn().substring(2) + ","
				+ asociadoSeleccionado.getMsisdn().substring(2) + "," + wallet + ","
				+ getAmountWallet(asociadoSeleccionado, wallet);
	}
	
	/**
	 * Matching ignores case and surrounding spaces, and the first matching bucket wins. Math.round
	 * on a float rounds halves upward, so "2.5" gives 3 and "-2.5" gives -2.
	 */
	public static int getAmountWallet(ComparteHijoVO hijoVO, String nombreMonedero) {

		int saldo = 0;
		for (ComparteBalanceVO comparteBalanceVO : hijoVO.getBucket()) {

			if (comparteBalanceVO.getType().trim()
					.equalsIgnoreCase(nombreMonedero.trim().toLowerCase())) {

				// Commas are dropped as thousands separators, then the value
				// is rounded. For example, "1,234.0" gives 1234 and "12.6" gives 13. A missing
				// wallet also yields 0.
				saldo = Math.round(Float.parseFloat(comparteBalanceVO.getAmount()
						.replace(",", "")));
				break;
			}
		}
		return saldo;
	}

	/**
	 * Parent variant of the lookup. It scans getMonederoIncluido() instead of the child's bucket
	 * list and uses the same matching and rounding.
	 */
	public static int getAmountWallet(CompartePadreVO padre, String nombreMonedero) {

		int saldo = 0;
		for (ComparteBalanceVO comparteBalanceVO : padre.getMonederoIncluido()) {

			if (comparteBalanceVO.getType().trim()
					.equalsIgnoreCase(nombreMonedero.trim().toLowerCase())) {

				// As in the child variant, only commas are stripped here, so "1,234.5" rounds to
				// 1235.
				saldo = Math.round(Float.parseFloat(comparteBalanceVO.getAmount().replace(
						",", "")));
				break;
			}
		}

		return saldo;
	}
	
	/**
	 * Registers one order per WALLETS entry, so four orders for the selected associate. Each has
	 * its own try, so a failed wallet is logged and the next one is still attempted.
	 */
	private void doInsertComparteManual(CompartePadreVO padre, ComparteHijoVO asociadoSeleccionado){
		
		CustomerBusiness costumbusiness = new CustomerBusiness(this.context);
		
		String additionalInfo = "";
		// Se registra una orden por cada monedero
    	for(String walletSaldo : WALLETS){
    		
    		// Built outside the try. An exception here, for example a too-short getMsisdn() value,
    		// escapes this method and reaches the catch in doInBackground.
    		additionalInfo = getAdditionalManual(padre, asociadoSeleccionado, walletSaldo);
    		
    		try {
    			
    			Long serviceId = 0L;
				Utils.AttLOG(TAG_COMPARTE, "Inicia el registro de configuración comparte");
    		    int serviceType =0 ;
				if(EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G){
					// The contract type is parsed with Integer.parseInt here, while doInBackground
					// uses Long.parseLong. For ids 1 and 2 the outcome is the same.
					if(Integer.parseInt(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 2){
						 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_MANUAL_3G;
	        		     serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G;
					}else if(Integer.parseInt(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 1){
						 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_MANUAL_3G;
	        		     serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G;
					}
				}
				// These orders carry an amount of 0.0. The wallet balance being shared travels
				// only inside additionalInfo.
				Double monto=0.0;
				
				EcommerceCache.getInstance().setServiceOderWPO(
						CustomerBusiness.registerOrder(String.valueOf(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid()), monto, "No aplica", serviceId, serviceType, additionalInfo));
	
				EcommerceCache.getInstance().setServiceOderWPO(
						CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
				
				Utils.AttLOG(TAG_COMPARTE,"Termina el registro de comparte nextel, Manual");
			}catch(Exception e){
				Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al registrar comparte nextel, Manual");
			}
    	}
    	
    	
	}
	
	/**
	 * Registers a single order with amount 0.01. Its additional info describes the parent-child
	 * history built by getAdditionalAuto.
	 */
	public void doInsertComparteAutomatico(CompartePadreVO padre, ComparteHijoVO asociadoSeleccionado){
		
		CustomerBusiness costumbusiness = new CustomerBusiness(this.context);
		
		// Computed outside the try, so failures while building the string propagate to the caller
		// instead of being logged here.
		String additionalInfo = getAdditionalAuto(padre, asociadoSeleccionado);
		
		
		
		try {
			
			
			Long serviceId = 0L;
			Utils.AttLOG(TAG_COMPARTE, "Inicia el registro de detalle de factura");
		    int serviceType =0 ;
			if(EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G){
				if(Integer.parseInt(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 2){
					 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_AUTO_3G;
        		     serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G;
				}else if(Integer.parseInt(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 1){
					 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_AUTO_3G;
        		     serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G;
				}
			}
			
			EcommerceCache.getInstance().setServiceOderWPO(
					CustomerBusiness.registerOrder(String.valueOf(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid()), 0.01d, "No aplica", serviceId, serviceType, additionalInfo));

			EcommerceCache.getInstance().setServiceOderWPO(
					CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
			
			Utils.AttLOG(TAG_COMPARTE,"Termina el registro de comparte nextel, Auto");
				
		}catch(Exception e){
			Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al registrar comparte nextel, Auto");
		}
		
		
	}

	/**
	 * Walks every cached parent in history and joins the non-empty pieces with "|". For the given
	 * parent, each of its cached children except asociadoSeleccionado becomes
	 * "parent:childSegment". For any other parent, the text is "parent#childSegment,childSegment"
	 * with no ":". For example, parents P and Q, selected child C1, P with children C1 and C2, and
	 * Q with child C3 give "P:C2seg|Q#C3seg".
	 */
	private String getAdditionalAuto(CompartePadreVO padre, ComparteHijoVO asociadoSeleccionado) {

		ComparteLineaVO compartido = EcommerceCache.getInstance().getComparteNextel();
		
		String additional = "";
				
		padres:for(CompartePadreVO padreHistoria: compartido.getPadres()){ //historial de padres con hijos
			
			String subadditional = "";
			if(padreHistoria.getMsisdn().equals(padre.getMsisdn()))
			{
				// With no cached associates, the matching parent contributes nothing.
				if(compartido.getAsociados()==null || compartido.getAsociados().isEmpty()) //sino existen asociados no tomar en cuenta
					continue padres;
				
				for(CompartePadreVO hijoAsociado : compartido.getAsociados()){ //buscar para ver si tiene historial de jerarquia
					
					// Only associates whose getMsisdn() equals the parent's and that have children
					// add entries, so the outer associate loop can add several pieces for
					// duplicate parent entries.
					if(hijoAsociado.getMsisdn().equals(padre.getMsisdn()) && hijoAsociado.getHijos()!=null && !hijoAsociado.getHijos().isEmpty()){ //si el padre tiene hijos
						hijos:for(ComparteHijoVO hijo : hijoAsociado.getHijos()){ //obtener los hijos del padre
							
							if(hijo.getMsisdn().equals(asociadoSeleccionado.getMsisdn())){ //no agregar al asociado al que se le comparte
								continue hijos;
							}
							
							if(subadditional.trim().length()==0){ 
								subadditional = hijoAsociado.getMsisdn().substring(2) + ":" + getSubAddtitionalChild(hijo);
							}
							else
							{
								subadditional += "|" + hijoAsociado.getMsisdn().substring(2) + ":" + getSubAddtitionalChild(hijo);
							}
						}
					}
				}
				
			}
			else if((compartido.getAsociados()!=null && !compartido.getAsociados().isEmpty())
					&& (compartido.getAsociados()==null || compartido.getAsociados().isEmpty()
					|| compartido.getHijos()!=null && !compartido.getHijos().isEmpty())
					&& compartido.getAsociados()!=null && !compartido.getAsociados().isEmpty()){ 
				
				
				subadditional = padreHistoria.getMsisdn().substring(2) + "#";
				for(CompartePadreVO asociado : compartido.getAsociados()){
					
					if(asociado.getMsisdn().equals(padreHistoria.getMsisdn()) && asociado.getHijos()!=null && !asociado.getHijos().isEmpty()){
						for(ComparteHijoVO hij : asociado.getHijos()){
							
							
							// A trailing "#" means no child has been appended yet, so the first
							// child follows directly and later children are preceded by ",".
							if(subadditional.substring(subadditional.length()-1).equals("#")){
								subadditional += getSubAddtitionalChild(hij);
							}
							else{
								subadditional += "," + getSubAddtitionalChild(hij);
							}
						}
					}
				}
			
			// sin hijos agregados se quita el separador
			if(subadditional.substring(subadditional.length()-1).equals("#")){
				// Child segments end in a number, so a trailing "#" is only left when no child was
				// added. Dropping it leaves just the parent number.
				subadditional = subadditional.replace("#", "");
			}

			
			}
			
			// Parents that produced no text are skipped so that no empty "|" pieces appear.
			if(subadditional.isEmpty()){
				
				continue padres;
			}
			
			if(additional.isEmpty()){
				
				additional = subadditional;
			}
			else{
				
				additional += "|" + subadditional;
			}
		}

		return additional;
	}

	/**
	 * Produces "child#Abono_pesos_3G=n+ADD_SMS=n+ADD_WAP_TETH=n+ADD_TELCEL=n" in the fixed WALLETS
	 * order, for example "BBBB#Abono_pesos_3G=10+ADD_SMS=0+ADD_WAP_TETH=0+ADD_TELCEL=5". It reads
	 * WALLETS[0] through WALLETS[3], so the array needs at least four entries.
	 */
	private String getSubAddtitionalChild(ComparteHijoVO hij) {

		return hij.getMsisdn().substring(2) + "#" + 
				WALLETS[0]+ "=" + getAmountWallet(hij, WALLETS[0]) + "+" +	
				WALLETS[1] + "=" + getAmountWallet(hij, WALLETS[1]) + "+" + 
				WALLETS[2] + "=" + getAmountWallet(hij, WALLETS[2]) + "+" +
				WALLETS[3] + "=" + getAmountWallet(hij, WALLETS[3])
				;
	}

	private void postEliminarUsuario(){
		// Passes null for both leading arguments and -1 as the operation code, so the Controllable
		// cannot tell which of the four operations finished.
		control.launchNextActivity(null, null, -1);
	}

	/**
	 * Sums the children of all cached associates and allows adding while the total is at most
	 * getMaxHijos(). For example, associates with 2 and 3 children against a maximum of 5 give 5 ≤
	 * 5, so the result is true. With no associates the total is 0.
	 */
	public static boolean allowAddition(){
		
		int sonHijos=0;
		ComparteLineaVO compartido = EcommerceCache.getInstance().getComparteNextel();
		
		if(compartido.getAsociados()!=null && !compartido.getAsociados().isEmpty())
		for(CompartePadreVO h : compartido.getAsociados()){
			
			sonHijos += h.getHijos().size();
		}
		
		
		return sonHijos<= compartido.getMaxHijos();
		
	}
	
	/**
	 * Registers one order with amount 0.01 and the JERARQUIA config ids. Unlike the other insert
	 * methods, it rethrows any failure as a RuntimeException, which doInBackground turns into an
	 * error result.
	 */
	private void doInsertComparteConfiguracion(CompartePadreVO padre, List<ComparteHijoVO> asociados){
		// Built before the try, so exceptions from building the string skip the log line here and
		// go straight to the caller.
		String additionalInfo = getAdditionalConfiguracion(padre, asociados);

		try {
			Long serviceId = 0L;
			
			CustomerBusiness costumbusiness = new CustomerBusiness(this.context);
			
			Utils.AttLOG(TAG_COMPARTE, "Inicia el registro de detalle de factura");
    		int serviceType =0 ;
			if(EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G){
				if(Integer.parseInt(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 2){
					 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_JERARQUIA_3G;
		        	 serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G;
				}else if(Integer.parseInt(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) == 1){
					 serviceId = EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_JERARQUIA_3G;
		        	 serviceType   = EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G;
				}
			}
			
			Double monto =0.01d;
			
			EcommerceCache.getInstance().setServiceOderWPO(
					CustomerBusiness.registerOrder(String.valueOf(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid()), monto, "No aplica", serviceId, serviceType, additionalInfo));
			
			EcommerceCache.getInstance().setServiceOderWPO(
					CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
			
			Utils.AttLOG(TAG_COMPARTE,"Termina el registro de comparte nextel, Jerarquia");
		}catch(Exception e){
			Utils.AttLOG(TAG_COMPARTE,"Ocurrio un error al registrar comparte nextel, Jerarquia");
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Builds "assoc:child,child" for each cached associate other than the parent, joins those
	 * entries with "|", and always appends the parent's entry last, taken from the asociados
	 * argument. For example, cached associates P and Q (with child C3), parent P and list [C1, C2]
	 * give "Q:C3|P:C1,C2".
	 */
	private String getAdditionalConfiguracion(CompartePadreVO padre, List<ComparteHijoVO> asociados){
		ComparteLineaVO compartido = EcommerceCache.getInstance().getComparteNextel();
		
		String hists="";
		String hijosTemp;
		
		if(compartido.getAsociados()!=null){
			
			for(CompartePadreVO asociado : compartido.getAsociados()){
				
				if(asociado.getMsisdn().equals(padre.getMsisdn())){
					continue;
				}
				
				// An associate with no children still contributes its entry, ending in ":".
				hijosTemp = asociado.getMsisdn().substring(2)+":";
				
				boolean primerTIPO = false;
				if(asociado.getHijos()!=null && !asociado.getHijos().isEmpty()){
					
					for(ComparteHijoVO hijo: asociado.getHijos()){
						if(!primerTIPO){
							hijosTemp+= hijo.getMsisdn().substring(2);
							primerTIPO=true;
						}
						else{
							hijosTemp+= "," + hijo.getMsisdn().substring(2);
						}
						
						
					}
					
				}
				
				if(hists.isEmpty()){
					hists+=hijosTemp;
				}
				else{
					hists+= "|" + hijosTemp;
				}
			}
			
		}
		
		String additional = "";

		// With a null or empty asociados list, the parent's entry is just "P:".
		String hijosT = padre.getMsisdn().substring(2)+":"; 
		boolean primero = false;
		if(asociados!=null && !asociados.isEmpty()){
			
			for(ComparteHijoVO h : asociados){
				if(!primero){
					hijosT += h.getMsisdn().substring(2);
					primero=true;
				}
				else{
					hijosT +="," + h.getMsisdn().substring(2);
				}
			}
			
		}
		
		// With no other associates, the result is only the parent's entry, with no leading "|".
		if(!hists.isEmpty()){
			additional = hists + "|" + hijosT;
		}
		else{
			additional = hijosT;
		}
		
		
		return additional;
	}
}
