/*
 * Runs login-related operations on a background thread, chosen by the operation code given to the
 * constructor. doInBackground dispatches on that code to LoginBusiness and the web-service
 * clients. It stores the customer, branding id and login record in the EcommerceCache singleton,
 * and returns either a result or the caught EcommerceException. onPostExecute then runs on the UI
 * thread: it passes exceptions to the Controllable's showError and results to a post* handler for
 * the operation, which finishes the current screen or launches the next one. The branding id
 * written during one task decides the branches both phases take in later tasks, so CREAR_USARIO
 * and CAMBIARCONTRASENA rely on an earlier task having set it.
 */
package com.att.miatt.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.att.miatt.Modulos.mCuenta.mPlan.ActivityCuentaMiPlanNaranja;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mLogin.TerminosCondicionesActivity;
import com.att.miatt.Modulos.mLogin.VerificaNumeroActivity;
import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.GPSTracker;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.RegistroClienteVO;
import com.att.miatt.VO.RecordVO;
import com.att.miatt.VO.naranja.InfoClienteVO;
import com.att.miatt.VO.naranja.LoginAttemptTypeVO;
import com.att.miatt.VO.naranja.LoginAttemptVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.ObjectStorage;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.business.LoginBusiness;
import com.att.miatt.business.NavigationLogBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSregistraClienteBitMobile;
import com.att.miatt.ws.wsNextel.CustomerServiceClient;
import com.att.miatt.ws.wsNextel.WebPortalClient;
import com.renriza.annotations.FortifyPrivateSource;

import java.util.Calendar;

public class LoginTask extends BaseTask {
    /**
     * Operation codes switched on in both doInBackground and onPostExecute; most are also handed
     * back as request codes to finishCurrentActivity or launchNextActivity so the caller can tell
     * which step finished. BUSCAR_USUARIO_CONTRA is never dispatched on; it is only the code
     * reported when login returns OPERACION_CAMBIO_CORRECTA.
     */
    public static final int VERIFICAR_DN = 1;
    public static final int RECUPERARCONTRASENA = 2;
    public static final int CREAR_USARIO = 3;
    public static final int BUSCAR_USUARIO = 4;
    public static final int CAMBIARCONTRASENA = 5;
    public static final int BUSCA_DN = 6;
    public static final int GET_CUSTOMER_FROM_DN = 7;
    public static final int RECALL_LOGIN = 8;
    public static final int BUSCAR_USUARIO_CONTRA = 9;
    public static final int LOGIN = 0;
    /**
     * Read only by getLocation, which supplies the GPS text for the saved login attempt.
     */
    private GPSTracker gps;


    /**
     * The three constructors differ only in what they pass to BaseTask; each one also builds the
     * GPSTracker from the same context.
     */
    public LoginTask(Context context, Controllable controllable, int operation) {
        super(context, controllable, operation);
        gps = new GPSTracker(context);
    }

    public LoginTask(Context context, Controllable controllable, int operation, boolean showDialog) {
        super(context, controllable, operation, showDialog);
        gps = new GPSTracker(context);
    }

    public LoginTask(Context context, Controllable controllable, int operation, String tag) {
        super(context, controllable, operation, tag);
        gps = new GPSTracker(context);
    }

    @Override
    protected Object doInBackground(Object... parameters) {
        Object object = null;
        try {
            switch (operation) {
                case VERIFICAR_DN:
                    try {
                        // Wrapped on its own so that a failure reading the user still lets the
                        // customer and branding be cached below.
                        EcommerceCache.getInstance().setDnTemporal(((CustomerVO)parameters[0]).getUser());
                    } catch (Exception e) {
                    }
                    EcommerceCache.getInstance().setCustomer((CustomerVO) parameters[0]);
                    // getCarrierMobile returns the carrier id as text, parsed to an int here; that
                    // id chooses this branch and the handling in onPostExecute.
                    EcommerceCache.getInstance().setIdBranding(Integer.parseInt(getCarrierMobile((CustomerVO) parameters[0])));
                    // Only NEXTEL and AMDOCS look up a login record; for other brandings object
                    // stays null and onPostExecute reads the cached customer instead.
                    if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                        object = searchInfoUser(((CustomerVO) parameters[0]).getUser());
                    } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                    } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.UNEFON) {
                    }
                    break;
                case RECUPERARCONTRASENA:
                    object = getGeneratePasswordLdapMovil(parameters);
                    break;
                case CREAR_USARIO:
                	// The branding comes from an earlier task. When extra parameters are given,
                	// parameters[1] and parameters[2] are read as Booleans; both true changes the
                	// existing LDAP user, and any other case adds one.
                	if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
                		if(parameters.length > 1){
                			if (((Boolean)parameters[1]) && ((Boolean)parameters[2])){
                				object = changeUserLdapMobile((LoginRecordVO) parameters[0]);
                			}else{
                				object = addUserLdap((LoginRecordVO) parameters[0]);
                			}
                		}else{
                			object = addUserLdap((LoginRecordVO) parameters[0]);
                		}             		
                	}else{
                		object = addUserLdap((LoginRecordVO) parameters[0]);
                	}                                    
                    break;
                case BUSCAR_USUARIO:
                    // Accepts either a CustomerVO or a bare DN string. Unlike VERIFICAR_DN, the
                    // customer is not cached here.
                    if (parameters[0] instanceof CustomerVO) {
                        EcommerceCache.getInstance().setIdBranding(Integer.parseInt(getCarrierMobile((CustomerVO) parameters[0])));
                        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                            object = searchInfoUser(((CustomerVO) parameters[0]).getUser());
                        } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                        } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.UNEFON) {
                        }
                    } else {
                        // The string is wrapped in a throwaway CustomerVO only so getCarrierMobile
                        // can resolve its branding.
                        CustomerVO customer = new CustomerVO();
                        customer.setUser(((String) parameters[0]));
                        EcommerceCache.getInstance().setIdBranding(Integer.parseInt(getCarrierMobile(customer)));
                        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                            object = searchInfoUser((String) parameters[0]);
                        } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                        } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.UNEFON) {
                        }
                    }
                    break;
                case CAMBIARCONTRASENA:
                    // For NEXTEL or AMDOCS parameters[0] must be a LoginRecordVO. For IUSACELL it
                    // must be a RegistroClienteVO, and the registration response is not kept, so
                    // object stays null.
                    if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                        object = addUserLdap((LoginRecordVO) parameters[0]);
                    } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                        WSregistraClienteBitMobile beans = new WSregistraClienteBitMobile(context);
                        beans.requestRegistroCliente((RegistroClienteVO) parameters[0]);
                    } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.UNEFON) {
                    }
                    break;
                case BUSCA_DN:
                    // Unlike VERIFICAR_DN, IUSACELL also gets a login-record search here.
                    EcommerceCache.getInstance().setCustomer((CustomerVO) parameters[0]);
                    EcommerceCache.getInstance().setIdBranding(Integer.parseInt(getCarrierMobile((CustomerVO) parameters[0])));
                    if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                        object = searchInfoUser(((CustomerVO) parameters[0]).getUser());
                    } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                        object = searchInfoUser(((CustomerVO) parameters[0]).getUser());
                    }
                    break;
                case LOGIN:
                    // If login throws, control jumps to the catch, so neither the services load
                    // nor loginNavigation runs.
                    object=login(parameters);
                    if(EcommerceCache.getInstance().getCustomer()!=null){
	                    if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL){
	                        // The ServiciosTask is not executed as a task; its fetch and post
	                        // methods are called directly on this background thread with no
	                        // controllable.
	                        ServiciosTask serviciotask=new ServiciosTask(context,null, ServiciosTask.SERVICIOS_CONTRATADOS);
	                        ServiciosContratadosVO serviciosContratadosVO = new ServiciosContratadosVO();
	                        serviciosContratadosVO.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
	                        serviciosContratadosVO.setIdSistema(EcommerceCache.getInstance().getCustomer().getSystemId());
	                        ServicioActivoVO servicioActivoVO=(ServicioActivoVO)serviciotask.getActiveServicesALU(serviciosContratadosVO);
	                        serviciotask.postGetActiveServicesALU(servicioActivoVO);
	                    }
                    }
                    loginNavigation();
                    break;
                case GET_CUSTOMER_FROM_DN:
                    object = getCustomerFromDN((String)parameters[0]);
                    break;
                case RECALL_LOGIN:
                    // isCancelled is checked before each follow-up step, so a task cancelled after
                    // login records neither the navigation entry nor the success entry.
                    object=login(parameters);
                    if(!isCancelled()){
                    	loginNavigation();
                    }else{
                    	Utils.AttLOG("LoginTask", "---recall LoginTask CANCELADO antes de loginNavigation---");
                    }
                    try {
                    	if(!isCancelled()){
                    		// Records a successful attempt with success text "0"; a failure while
                    		// saving is only logged and does not change the returned result.
                    		saveBitacoraLogin(EcommerceConstants.LOGIN_EXITOSO, "0", NavigationVO.NAV_LOGIN_EXITOSO);                    		
                    	}else{
                    		Utils.AttLOG("LoginTask", "---recall LoginTask CANCELADO antes de saveBitacoraLogin---");
                    	}
                    } catch (Exception e) {
                        Utils.AttLOG(e);
                    }
                    break;
            }
        } catch (EcommerceException e) {
            object = e;
        }
        return object;
    }

    /**
     * Builds a LoginVO from the cached customer and stores the id returned by
     * NavigationLogBusiness.setLogin as the cache's loginID. Any exception, such as a missing
     * nested VO, abandons the entry and leaves loginID unchanged. The branch is chosen by the
     * customer's carrierId, not by the cached branding id.
     */
    private void loginNavigation() {
        if (EcommerceCache.getInstance().getCustomer() == null) return;
        try {
            CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
            LoginVO loginVO = new LoginVO();
            loginVO.setLoginId(0L);
            if (EcommerceConstants.NEXTEL == EcommerceCache.getInstance().getCustomer().getCarrierId()) {
                loginVO.setArea(customerVO.getArea());
                loginVO.setUserMdn(customerVO.getLoginRecordVO().getUid());
                loginVO.setRegion(customerVO.getRegion());
                loginVO.setCustCode(customerVO.getPaymentRespVO().getCustomerCode());
                loginVO.setRatePlan(customerVO.getContractVO().getTmcodeDesc());
                loginVO.setDevice(customerVO.getContractVO().getDeviceVO().getEquipmentDesc());
                loginVO.setCustomerId(customerVO.getPaymentRespVO().getCustomerId());
                // The contract type arrives as text that may end in ".0"; for example "3.0"
                // becomes "3" and parses to 3.
                loginVO.setContractTypeId(Long.parseLong(customerVO.getContractVO().getContractTypeId().replace(".0", "")));
                loginVO.setTmCode(customerVO.getContractVO().getTmcode());
                loginVO.setCoId(customerVO.getContractVO().getContractId());
                loginVO.setChannelId(EcommerceConstants.ID_CANAL_ATT_NEXTEL);
                loginVO.setTechnologyTypeId(customerVO.getContractVO().getTechnologyId().intValue());
                loginVO.setUserEmail(customerVO.getLoginRecordVO().getMail());
            } else {
                // Outside NEXTEL the contract data is not read: the device text comes from Build,
                // rate plan and e-mail come from the customer's focalization data, and the other
                // fields are fixed literals.
                String device = "Device:" + Build.DEVICE + " Android:" + android.os.Build.VERSION.SDK + " Model:" + android.os.Build.MODEL;

                Utils.AttLOG("device", device);

                loginVO.setArea("México");
                loginVO.setUserMdn(customerVO.getUser());
                loginVO.setRegion("México");
                loginVO.setCustCode("1.00000");
                loginVO.setRatePlan(customerVO.getLoginVO().getDatosFocalizacionVo().getDatosPlan().getNombreCortoPlan());
                loginVO.setDevice(device);
                loginVO.setCustomerId(1L);
                loginVO.setContractTypeId(1L);
                loginVO.setTmCode(1L);
                loginVO.setCoId(1L);
                loginVO.setChannelId(12L);
                loginVO.setTechnologyTypeId(25L);
                loginVO.setUserEmail(customerVO.getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
            }
            NavigationLogBusiness navigationLogBusiness = new NavigationLogBusiness(context);
            long logid = navigationLogBusiness.setLogin(loginVO);
            EcommerceCache.getInstance().setLoginID(logid);
        } catch (Exception e) {
        }
    }

    /**
     * These thin wrappers create a new LoginBusiness on each call and let its EcommerceException
     * propagate to doInBackground's catch.
     */
    private LoginRecordVO searchInfoUser(String dn) throws EcommerceException {
        LoginBusiness loginBusiness = new LoginBusiness(context);
        return loginBusiness.searchInfoUser(dn);
    }

    private Object addUserLdap(LoginRecordVO loginRecordVO) throws EcommerceException{
        LoginBusiness loginBusiness = new LoginBusiness(context);
        return loginBusiness.addUSerLdapMobile(loginRecordVO);
    }
    
    private Object changeUserLdapMobile(LoginRecordVO loginRecordVO) throws EcommerceException{
        LoginBusiness loginBusiness = new LoginBusiness(context);
        return loginBusiness.changeUserLdapMobile(loginRecordVO);        
    }

    /**
     * The returned carrier id is text, and each caller parses it with Integer.parseInt.
     */
    private String getCarrierMobile(CustomerVO customerVO) throws EcommerceException {
        LoginBusiness loginBusiness = new LoginBusiness(context);
        return loginBusiness.getCarrierMobile(customerVO);
    }

    /**
     * Parameters[0] must be a CustomerVO. If a recall record is saved under RECORD_VO and this is
     * not RECALL_LOGIN, the record is deleted and the login validated online when its code is
     * "-1", its branding is NEXTEL, or its user and login differ from this customer's. When they
     * match, the cache and Singleton are restored from the record and its code is returned without
     * validating. For example, a saved record with code "0" for the same user and login makes this
     * return "0" with the recall flag set to true.
     */
    private Object login(Object... parameters) throws EcommerceException {
    	// Se obtiene el cliente enviado a logear
        CustomerVO customerVO=(CustomerVO) parameters[0];
        // El VO que proviene del recall
        RecordVO recordVO=(RecordVO)Utils.readObjFromFile(context, IusacellConstantes.RECORD_VO);
        Object result = null;
        LoginBusiness loginBusiness;
        // Un registro de recall guardado solo se reutiliza fuera de RECALL_LOGIN, si es valido y no es Nextel
        if (recordVO!=null && operation != RECALL_LOGIN) {
        	boolean isNextel = recordVO.getIdBranding() == EcommerceConstants.NEXTEL;
        	// getCode must not be null here, since equals is called on it.
        	if (recordVO.getCode().equals("-1") || isNextel) {
        		Utils.deleteFile(context, IusacellConstantes.RECORD_VO );
        		loginBusiness = new LoginBusiness(context);
        		result = loginBusiness.validateLoginMobile(customerVO);
        		Singleton.getInstance().setRecall(false);
			} else {
				// Validamos si es el mismo cliente para que genere el recall
	        	if (customerVO.getUser().equals(recordVO.getCustomerVO().getUser())
	        			&& customerVO.getLogin() != null
	        			&& customerVO.getLogin().equals(recordVO.getCustomerVO().getLogin())) {
		        	String code = recordVO.getCode();
		        	EcommerceCache.getInstance().setCustomer(recordVO.getCustomerVO());
		        	EcommerceCache.getInstance().setIdBranding(recordVO.getIdBranding());
		        	Singleton.getInstance().setRecall(true);// Variable estatica que comprueba el estado del recall
		        	Singleton.getInstance().setRecallCustomer(customerVO);
		        	result = code;
				} else {
					Utils.deleteFile(context, IusacellConstantes.RECORD_VO );
		            loginBusiness = new LoginBusiness(context);
		            result= loginBusiness.validateLoginMobile(customerVO);
		            Singleton.getInstance().setRecall(false);
				}
			}
        } else {
            loginBusiness = new LoginBusiness(context);
            // Only this branch sets the business-unit text, built by joining three
            // IusacellConstantes values, before validating.
            customerVO.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT + IusacellConstantes.SistemaOrigen + IusacellConstantes.DISPOSITIVO);
            result= loginBusiness.validateLoginMobile(customerVO);
            Singleton.getInstance().setRecall(false);
        }
        WebPortalClient client = new WebPortalClient(context);
        // Announced after validation. The remote parameters below are fetched only when the cached
        // branding is NEXTEL.
        publishProgress(context.getString(R.string.str_login_validando));
		try {
			if (EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.NEXTEL) {
                // These assignments write static fields of EcommerceConstants and GPayTask, so the
                // values stay visible to all other code for the life of the process. A failure
                // fetching any of them is only logged and does not change the login result.
                EcommerceConstants.COMPARTE_MULTIPLOS = client.getParameter(EcommerceConstants.PARAMETRO_COMPARTE_MULTIPLOS);
                // The parameter is a comma-separated list, split into the cached array.
                EcommerceCache.getInstance().setMultiplosComparte(EcommerceConstants.COMPARTE_MULTIPLOS.split(","));
                GPayTask.GPAY_TO_PREPAID = Boolean.valueOf(client.getParameter(GPayTask.PARAMETRO_GPAY_TO_PREPAID));
                GPayTask.GPAY_MINUTES_X = client.getParameter(GPayTask.PARAMETRO_GPAY_MINUTES_X);
                GPayTask.GPAY_MINUTES_Y = client.getParameter(GPayTask.PARAMETRO_GPAY_MINUTES_Y);
                GPayTask.GPAY_SUFIJO_ERROR_202 = client.getParameter(GPayTask.PARAMETRO_GPAY_SUFIJO_ERROR_202);
                GPayTask.GPAY_SUFIJO_ERROR_607 = client.getParameter(GPayTask.PARAMETRO_GPAY_SUFIJO_ERROR_607);
            }
		} catch (Exception e) {
			Utils.AttLOG(e);
		}
        return result;
    }
    /**
     * Asks CustomerServiceClient for balances of the cached customer; any exception is swallowed.
     */
    private void getSaldos() {
        try {
            CustomerVO customerVO=EcommerceCache.getInstance().getCustomer();
            CustomerServiceClient client=new CustomerServiceClient(context);
            client.getServiceBalanceMobile(customerVO);
        }catch (Exception e){
        }
    }

    public Object getGeneratePasswordLdapMovil(Object... parameters) throws EcommerceException{
        // Parameters[0] must be a LoginRecordVO. The progress message is published before the LDAP
        // key is validated.
        LoginRecordVO loginRecordVO = (LoginRecordVO) parameters[0];
        publishProgress(context.getString(R.string.str_cambiar_contrasena));
        LoginBusiness loginBusiness = new LoginBusiness(context);
        return loginBusiness.validateLlaveLdapMovil(loginRecordVO);
    }

    public InfoClienteVO getCustomerFromDN(String user) throws EcommerceException {
        LoginBusiness loginBusiness = new LoginBusiness(context);
        // The business result is cast to InfoClienteVO; postGetCustomerFromDN ignores it.
        return (InfoClienteVO)loginBusiness.getCustomerFormDN(user);
    }

    /**
     * Saves one login attempt through ObjectStorage with one retry and the current time. The
     * description goes into success and the code into additionalInfo; callers pass "0" for
     * success, "1" for a connection failure and "2" for a wrong password.
     */
    private void saveBitacoraLogin(long id, String description, String code) {
        ObjectStorage loginStorage = new ObjectStorage(context);
        LoginAttemptTypeVO loginAttemptTypeVO = new LoginAttemptTypeVO();
        loginAttemptTypeVO.setNavigationId(id);
        loginAttemptTypeVO.setRetries(1L);
        try {
            // If reading the location fails, the attempt is still saved without a GPS location.
            loginAttemptTypeVO.setGpsLocation(getLocation());
        } catch (Exception e) {
        }
        loginAttemptTypeVO.setDateFirstAttempt(Calendar.getInstance());
        loginAttemptTypeVO.setSuccess(description);
        loginAttemptTypeVO.setAdditionalInfo(code);
        loginStorage.saveMyObject(loginAttemptTypeVO);
    }

    /**
     * Returns latitude and longitude joined by one space, for example 1.5 and -2.25 give "1.5
     * -2.25". When no location is available it returns the four-letter text "null", not a null
     * reference.
     */
    private String getLocation() {
        String coordinates = null;
        if (gps.canGetLocation()) {
            coordinates = gps.getLatitude() + " " + gps.getLongitude();
        } else {
            coordinates = "null";
        }
        return coordinates;
    }

    /**
     * The startsWith check is case-sensitive. With manufacturer "abc" and model "abc x1" the
     * result is "Abc X1"; with model "Z2" it is "Abc Z2".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter of the text and the first letter after each whitespace. A
     * non-letter keeps the flag set, so "abc 2x" becomes "Abc 2X". Null or empty input is returned
     * unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public LoginAttemptVO createVo() {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A cancelled task does nothing beyond the base class handling, so no error is shown and
        // no screen changes.
        if (isCancelled()){
    	Utils.AttLOG("LoginTask", "---LoginTask CANCELADO---");
    	return;
        }
        // Errors reach the user only when a Controllable was given.
        if (result instanceof EcommerceException) {
            if (control!=null){
                if (operation == RECALL_LOGIN){
                    EcommerceException exception = (EcommerceException) result;
                    // The "(recall)" prefix marks errors from a recall login, and the saved recall
                    // record is deleted so the next login validates online.
                    exception.setMensajeUsuario("(recall)" + exception.getMensajeUsuario());
                    control.showError(exception);
                    Utils.deleteFile(context, IusacellConstantes.RECORD_VO);
                }else if(operation==VERIFICAR_DN){
                    // Any VERIFICAR_DN failure is shown as this fixed message instead of the
                    // exception's own text.
                    control.showError(new EcommerceException("El número ingresado no pertenece a AT&T"));
                }else{
                    control.showError((EcommerceException) result);
                    if (operation == LOGIN){
                        // Only LOGIN failures are recorded as attempts, and they also discard the
                        // recall record.
                        addError(((EcommerceException) result).getIdError());
                        Utils.deleteFile(context,IusacellConstantes.RECORD_VO);}
                }
            }
        } else {
            // In the success path each result is cast to the type its operation returns, and
            // control is used without a null check.
            switch (operation) {
                case VERIFICAR_DN:
                    // For IUSACELL or UNEFON the context must be a VerificaNumeroActivity; AMDOCS
                    // has no success handling here.
                    if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.NEXTEL){
                        postVerificaDN((LoginRecordVO) result);
                    }else if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.IUSACELL || EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.UNEFON){
                        ((VerificaNumeroActivity)context).verificarPinIusa(EcommerceCache.getInstance().getCustomer());
                    }
                    break;
                case RECUPERARCONTRASENA:
                    postGeneratePasswordLdapMovil();
                    break;
                case CREAR_USARIO:
                    postAddUserLdap((LoginRecordVO) result);
                    break;
                case BUSCAR_USUARIO:
                    if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.AMDOCS )
                        postSerchInfoUserLdap((LoginRecordVO) result);
                    break;
                case CAMBIARCONTRASENA:
                    if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.AMDOCS )
                        postAddUserLdap((LoginRecordVO) result);
                    else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL)
                        ;
                    break;
                case BUSCA_DN:
                    postBuscaDN((LoginRecordVO) result);
                    break;
                case GET_CUSTOMER_FROM_DN:
                    postGetCustomerFromDN(result);
                    break;
                case RECALL_LOGIN:
                // Both operations get a String from login: either validateLoginMobile's answer or
                // the stored recall code.
                case LOGIN:
                    postLogin((String) result);
                    break;
            }
        }
    }

    /**
     * Maps an error id to a saved attempt: a wrong password is saved as LOGIN_INCORRECTO with "2",
     * and a connection error as LOGIN_FALLIDO with "1". Invalid number, unregistered number, wrong
     * version and any other id save nothing.
     */
    private void addError(int status){
        String error = String.valueOf(status);
        if(EcommerceConstants.numeroInvalido.equals(error) || EcommerceConstants.numeroNoRegistrado.equals(error) || EcommerceConstants.versionIncorrecta.equals(error)){

        }
        else if(EcommerceConstants.contraseñaIncorrecta.equals(error)){
            saveBitacoraLogin(EcommerceConstants.LOGIN_INCORRECTO, "2", NavigationVO.NAV_LOGIN_CONTRASENIA);
        }else if(EcommerceConstants.errorConexion.equals(error)){
            saveBitacoraLogin(EcommerceConstants.LOGIN_FALLIDO, "1", NavigationVO.NAV_LOGIN_CONEXION);
        }
    }
    private void postBuscaDN(LoginRecordVO loginRecordVO) {
        // The record is cached before finishing so the next screen can read it from
        // EcommerceCache.
        EcommerceCache.getInstance().setLoginRecord(loginRecordVO);
        control.finishCurrentActivity(null, BUSCA_DN);
    }

    private void postSerchInfoUserLdap(LoginRecordVO loginRecordVO) {
        EcommerceCache.getInstance().setLoginRecord(loginRecordVO);
        control.finishCurrentActivity(null, BUSCAR_USUARIO);
    }

    /**
     * For CAMBIARCONTRASENA, a record whose mail equals EcommerceConstants.EMAIL opens the profile
     * screen on a cleared task; any other mail just finishes the screen.
     */
    private void postAddUserLdap(LoginRecordVO loginRecordVO) {
        switch (operation){
            case CREAR_USARIO:
                control.finishCurrentActivity(null,CREAR_USARIO);
                break;
            case CAMBIARCONTRASENA:
                if (loginRecordVO.getMail().equals(EcommerceConstants.EMAIL)){
                    Intent intent = new Intent( context,PerfilActivity.class );
                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                    control.launchNextActivity( intent,null,0 );
                }else{
                    control.finishCurrentActivity(null,CAMBIARCONTRASENA);
                }
                break;
        }
    }

    @FortifyPrivateSource
    private void postLogin(String result) {
    	if(result.equals(EcommerceConstants.OPERACION_CAMBIO_CORRECTA)) {
    		control.finishCurrentActivity(null, BUSCAR_USUARIO_CONTRA);
		} else{
            try {
                // Credentials are kept only when CHECK_GUARDAR_DATOS is set and a customer is
                // cached; otherwise both stored values are overwritten with empty text and the
                // status becomes "false".
                if (EcommerceConstants.CHECK_GUARDAR_DATOS && EcommerceCache.getInstance().getCustomer() !=  null) {
                    SharedPreferences prefs;
                    prefs = context.getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME,
    						                                 Context.MODE_PRIVATE);
    					SharedPreferences.Editor editor = prefs.edit();
    					editor.putString(EcommerceConstants.AUTH_ID,EcommerceCache.getInstance().getCustomer().getUser());
    					editor.putString(EcommerceConstants.AUTH_LLAVE, EcommerceCache.getInstance().getCustomer().getLogin());
    					editor.putString(EcommerceConstants.AUTH_STATUS,"true");
    					editor.commit();
    					EcommerceConstants.DATOS_GUARDADOS = true;
    	    	} else {
    		    	SharedPreferences prefs;
    		      	prefs = context.getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME,
    		    			                                 Context.MODE_PRIVATE);
    				SharedPreferences.Editor editor = prefs.edit();
    				editor.putString(EcommerceConstants.AUTH_ID,"");
    				editor.putString(EcommerceConstants.AUTH_LLAVE, "");
    				editor.putString(EcommerceConstants.AUTH_STATUS,"false");
    				editor.commit();
    				EcommerceConstants.DATOS_GUARDADOS = false;
    			}
    		} catch (Exception e) {
    			Utils.AttLOG("SharedPreferences","Error al guardar las SharedPreferences");
    		}
            if(operation  == LOGIN){
        		try {
        			// A NEXTEL or AMDOCS customer whose e-mail equals EcommerceConstants.EMAIL is
        			// sent to the terms screen, with user and password placed in the Singleton for
        			// that screen. Every other customer goes home.
        			if ((EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL ||
        					EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) &&
        					EcommerceCache.getInstance().getCustomer().getEmail().equalsIgnoreCase(EcommerceConstants.EMAIL)) {
        				EcommerceCache.getInstance().setIdBranding( EcommerceCache.getInstance().getCustomer().getCarrierId() );
        		    	Singleton.getInstance().setUser( EcommerceCache.getInstance().getCustomer().getUser() );
        		    	Singleton.getInstance().setCon( EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword());
                  		Intent intent = new Intent(context,TerminosCondicionesActivity.class);
        				control.launchNextActivity(intent,null,0);
        			}else{
         			   Intent intent = new Intent(context,MainHomeActivity.class);
         			   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         			   control.launchNextActivity(intent,null,0);
        			}
        		}catch (Exception e){
        			Utils.AttLOG(e);
       			   // Any exception while choosing the screen, such as a missing customer or
       			   // e-mail, falls back to the home screen.
       			   Intent intent = new Intent(context,MainHomeActivity.class);
       			   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       			   control.launchNextActivity(intent,null,0);
        		}}
        	else if (operation == RECALL_LOGIN){
            	// A recall login hands control back with no intent and the RECALL_LOGIN code.
            	control.launchNextActivity(null, null, RECALL_LOGIN);
        	}
		}
    }

    private void postGeneratePasswordLdapMovil() {
        control.finishCurrentActivity(null, RECUPERARCONTRASENA);
    }

    /**
     * The parameters are ignored; the plan screen is started straight from the context with
     * NEW_TASK, without going through control.
     */
    private void postGetCustomerFromDN(Object... parameters) {
        Intent intent = new Intent(context,ActivityCuentaMiPlanNaranja.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void postVerificaDN(LoginRecordVO loginRecordVO) {
        if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.NEXTEL) {
            // A found record means the DN already has a user, which is reported as an error. A
            // null record lets the verification screen finish with VERIFICAR_DN.
            if(loginRecordVO!=null) {
                control.showError(new EcommerceException("Usuario existente"));
            }else
                control.finishCurrentActivity(null, VERIFICAR_DN);
        }
    }

}
