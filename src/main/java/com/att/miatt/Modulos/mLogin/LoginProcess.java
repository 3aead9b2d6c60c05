/*
 * Runs a login that moves through a chain of asynchronous web-service calls and ends with exactly
 * one call to the listener's loginResult in each path that reports. It begins with a carrier
 * lookup. Depending on carrier id and the migration flag, it then runs a conversion or status
 * check, a split login, or a recall from a saved record. After the split login, each carrier has
 * its own follow-up: ufmi, focalization and permissions for Iusacell; a LoginTask for Nextel; and
 * record building for AMDOCS. The web-service callbacks share the instance fields dn, llave,
 * context, customer, the ready flags and error, and a gate method reports only once its flags are
 * all set. login or recallLogin must run first, because every callback relies on the context, dn
 * and llave they store.
 */
package com.att.miatt.Modulos.mLogin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.AMDOCS.GetValidConversionRespVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.UfmiVO;
import com.att.miatt.VO.RecordVO;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.BalanceVOv2;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.VO.rojo.DatosFocalizacionUsuario;
import com.att.miatt.VO.rojo.PermisosClienteVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.LoginTask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSconfirmPassword;
import com.att.miatt.ws.wsAMDOCS.WSgetOfferAndColorl;
import com.att.miatt.ws.wsAMDOCS.WSgetStatusInicial;
import com.att.miatt.ws.wsAMDOCS.WSgetValidConversion;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSgetParametersWPMobile;
import com.att.miatt.ws.wsIusacell.WSgetUfmi;
import com.att.miatt.ws.wsIusacell.login.WSfocalizacionMobile;
import com.att.miatt.ws.wsIusacell.login.WSgetPermisosXclienteMobile;
import com.att.miatt.ws.wsIusacell.login.WSvalidateLoginSplitMobile;
import com.att.miatt.ws.LoginServiceClient;
import com.att.miatt.ws.wsNextel.WSgetActiveServicesALUMobile;
import com.att.miatt.ws.wsNextel.WSgetPocketsLimitMobileV2;
import com.renriza.annotations.FortifyPrivateSource;

import java.util.ArrayList;

/**
 * Passes itself as the listener to each web-service client, so every response arrives in one of
 * the overridden methods below and reads or updates the shared fields of the current attempt.
 */
public class LoginProcess implements
        WSvalidateLoginSplitMobile.WSvalidateLoginSplitMobileInterface,
        WSgetPermisosXclienteMobile.WSgetPermisosXclienteMobileInterface,
        WSfocalizacionMobile.WSfocalizacionMobileInterface,
        WSgetUfmi.getUfmiInterface,
        WSgetOfferAndColorl.getCarrierMobileInterface,
        WSgetPocketsLimitMobileV2.GetPocketsMobileV2Interface,
        WSgetActiveServicesALUMobile.WSgetActiveServicesALUMobileInterface,
        WSconfirmPassword.confirmPasswordInterface,
        WSgetValidConversion.GetValidConversionInterface,
        WSgetStatusInicial.getStatusInicialInterface{


    /**
     * Receives the final outcome: exitoso and a customer on success, or a message to show and the
     * dialog icon to use on failure.
     */
    public interface LoginProcessInterface {
        void loginResult(boolean exitoso, CustomerVO customerVO, String msg, SimpleDialog.eIcono iconAlertDialog);
    }

    /**
     * Number entered by the user; it becomes the customer's user, feeds Utils.generaToken and is
     * sent to every service.
     */
    String dn = "";
    Context context;
    /**
     * Entered key; it is stored as the customer's login, sent to the login and confirm-password
     * services, and written to preferences when remember is on.
     */
    String llave = "";
    LoginProcessInterface listener;
    /**
     * The first of three gates checked by loginRojo, along with focalizacionReady and ufmiReady;
     * the Iusacell result is only reported once all three are true.
     */
    boolean permisosRedy = false;
    boolean focalizacionReady = false;
    boolean ufmiReady = false;
    /**
     * Holds the first failure among parallel callbacks; each later failure checks this flag, so
     * errorMSG keeps the earliest message.
     */
    boolean error = false;
    String errorMSG = "";
    /**
     * Permissions from the permissions service; it stays null when focalization reports a customer
     * who is neither hibrido nor pospago, because the request is then skipped.
     */
    ArrayList<PermisosClienteVO> permisos;
    /**
     * Recreated in carrierResponse with only the carrier id set, then replaced by the service's
     * customer in the split-login paths.
     */
    CustomerVO customer = null;
    Boolean save = false;
    /**
     * Gate flags for loginNaranja; both are cleared in continuarLoginNaranja before the two
     * parallel requests go out.
     */
    boolean pocketsReady = false;
    boolean activeServicesALUrdy = false;
    /**
     * Saved login record read from file; confirmPasswordResponse depends on it having been loaded
     * by consultarLoginSplit.
     */
    RecordVO vo;

    boolean saveSplit = true;

    String  daaaat="splitDAT";

    /**
     * The listener is later cast to Controllable when a LoginTask is built, so it must also
     * implement that interface for the Nextel path and for the AMDOCS path with a null customer.
     */
    public LoginProcess(LoginProcessInterface listener) {
        this.listener = listener;

    }

    /**
     * Stores the attempt's inputs and starts only the carrier lookup; every later step is
     * triggered from carrierResponse.
     */
    public void login(final Context _context, String dn, String llave, boolean remember) {
        this.dn = dn;
        this.llave = llave;
        context = _context;
        save = remember;

        //INICIA FLUJO DE LOGIN
        WSgetOfferAndColorl wsGetCarrier = new WSgetOfferAndColorl(_context, this);
        wsGetCarrier.requestGetCarrier(dn,false);

    }

    //region wsGetCarrier

    @Override
    public void carrierResponse(boolean status, String carrier) {
        // On success the carrier string is a numeric id; on failure the same string is shown as
        // the message. A non-numeric id throws NumberFormatException, which the catch below
        // reports with that string.
        try {
            customer = new CustomerVO();
            if (status) {
                int idCarrier = Integer.parseInt(carrier);
                customer.setCarrierId(idCarrier);
                //Verifica si es Unefon
                if (customer.getCarrierId() == EcommerceConstants.UNEFON
                        || customer.getCarrierId() == EcommerceConstants.UNEFON_AZUL) {
                    // Unefon numbers end the flow at once with a failure asking the user to
                    // register.
                    loginUnefon();
                }else{
                    // Example: with bMigraciones on, Iusacell goes to the conversion check and any
                    // other carrier goes to the initial-status check; with the flag off, the split
                    // login runs directly.
                    if(IusacellConstantes.bMigraciones && customer.getCarrierId() == EcommerceConstants.IUSACELL){
                        WSgetValidConversion getValidConversion = new WSgetValidConversion(context, this);
                        getValidConversion.requestGetValidConversion(dn);
                    }else{
                        //Verifica si es migracion
                        if (IusacellConstantes.bMigraciones) {
                            WSgetStatusInicial getStatusInicia = new WSgetStatusInicial(context, this);
                            getStatusInicia.requestGetStatusInicial(dn);
                        } else {
                            consultarLoginSplit();
                        }
                    }

                }


            } else {
                listener.loginResult(false, null, carrier, SimpleDialog.eIcono.iWARNING);
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
            listener.loginResult(false, null, carrier, SimpleDialog.eIcono.iWARNING);
        }
    }

    //endregion

    //region LoginAMDOCS and LoginNextel (loginSplit)
    @Override
    public void validateLoginSplitMobileResponse(boolean status, String code, String message, CustomerVO vo) {
        // On success the service customer is stamped with dn and llave before the branding id is
        // cached, so the later steps and the saved record carry the entered credentials.
        if (status) {
            vo.setUser(dn);
            vo.setLogin(llave);
            EcommerceCache.getInstance().setIdBranding(vo.getCarrierId());

            // The Iusacell path clears two gates and starts ufmi; the ufmi callback starts
            // focalization, which may start permissions, and loginRojo reports once all three are
            // ready.
            if (vo.getCarrierId() == EcommerceConstants.IUSACELL) {
                permisosRedy = false;
                focalizacionReady = false;
                customer = vo;
                WSgetUfmi wsGetUfmi = new WSgetUfmi(context, dn, Utils.generaToken(dn), this);
                wsGetUfmi.requestWSgetUfmi();
                EcommerceCache.getInstance().setCustomer(vo);
            } else if (vo.getCarrierId() == EcommerceConstants.NEXTEL) {
                // Passing null makes loginNextel run a LoginTask instead of continuarLoginNaranja.
                loginNextel(null);
            } else if (vo.getCarrierId() == EcommerceConstants.AMDOCS) {
                // Passing the service customer makes loginAMDOCS take its record-building branch.
                loginAMDOCS(vo);
            }

            // Runs after the carrier dispatch and reads the cached customer rather than vo; if the
            // cache is null, the clearing branch runs even when remember was chosen.
            try {
                if (save&& EcommerceCache.getInstance().getCustomer()!=null) {
                    SharedPreferences preferences = context.getSharedPreferences
                            (EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString
                            (EcommerceConstants.AUTH_ID, EcommerceCache.getInstance
                                    ().getCustomer().getUser());
                    editor.putString
                            (EcommerceConstants.AUTH_LLAVE, EcommerceCache.getInstance
                                    ().getCustomer().getLogin());
                    editor.putString
                            (EcommerceConstants.AUTH_STATUS, "true");
                    // commit writes synchronously; its boolean result is ignored, and
                    // DATOS_GUARDADOS is set regardless.
                    editor.commit();
                    EcommerceConstants.DATOS_GUARDADOS = true;
                } else {
                    SharedPreferences preferences = context.getSharedPreferences
                            (EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(EcommerceConstants.AUTH_ID, "");
                    editor.putString(EcommerceConstants.AUTH_LLAVE, "");
                    editor.putString(EcommerceConstants.AUTH_STATUS, "false");
                    editor.commit();
                    EcommerceConstants.DATOS_GUARDADOS = false;
                }
            } catch (Exception ex) {
                // A preferences failure is only logged, and the login that was already dispatched
                // continues.
                Utils.AttLOG("SharedPreferences", "Error al guardar las SharedPreferences");
            }
        } else {

            // On failure, message must be non-null because equals is called on it; the ERROR_CER
            // text is checked before any code.
            if (message.equals(IusacellConstantes.ERROR_CER)) {
                listener.loginResult(false, vo, IusacellConstantes.ERROR_CER, SimpleDialog.eIcono.iWARNING);
                return;
            }

            // Code mapping: "14" gets the error icon and every other code gets a warning. For "18"
            // or "01", a message saying the number belongs to another carrier is replaced by the
            // localized not-belongs string.
            if ("18".equals(code)) {
                if (message.contains("usuario ha ingresado un dn de otro carrier")
                        || message.contains("El número ingresado no pertenece a AT&T"))
                    listener.loginResult(false, vo, context.getString(R.string.msg_error_nopertenece), SimpleDialog.eIcono.iWARNING);
                else
                    listener.loginResult(false, vo, message, SimpleDialog.eIcono.iWARNING);
            } else if ("02".equals(code)) {
                listener.loginResult(false, vo, message, SimpleDialog.eIcono.iWARNING);
            } else if ("03".equals(code)) {
                listener.loginResult(false, vo, message, SimpleDialog.eIcono.iWARNING);
            } else if ("04".equals(code)) {
                listener.loginResult(false, vo, message, SimpleDialog.eIcono.iWARNING);
            } else if ("14".equals(code)) {
                // confirmPasswordResponse also comes through here with code "14" and a null vo to
                // report an invalid password.
                listener.loginResult(false, vo, message, SimpleDialog.eIcono.iERROR);
            } else if ("0".equals(code)) {
                listener.loginResult(false, vo, message, SimpleDialog.eIcono.iWARNING);
            } else {
                // code must be non-null here since equals is called on it. Example: "01" with the
                // other-carrier text shows the localized string, while "05" shows the service
                // message unchanged.
                if (code.equals("01") && (message.contains("usuario ha ingresado un dn de otro carrier") || message.contains("El número ingresado no pertenece a AT&T"))) {
                    listener.loginResult(false, vo, context.getString(R.string.msg_error_nopertenece), SimpleDialog.eIcono.iWARNING);
                } else {
                    listener.loginResult(false, vo, message, SimpleDialog.eIcono.iWARNING);
                }
            }


        }
    }

    //endregion

    //region WSgetStatusInicial

    @Override
    public void getStatusInicialResponse(boolean status, String mensajeEstatus, String strError) {
        //Verifica si es migracion
        if (status) {
            // Migration needs both the flag and a status of MPN or MPR, compared without case.
            // Nextel then checks conversion, and other carriers end with the password-reset
            // result. Any other status, or a failed call, falls through to the split login.
            if(IusacellConstantes.bMigraciones
                    && (mensajeEstatus.equalsIgnoreCase("MPN") || mensajeEstatus.equalsIgnoreCase("MPR")) ) {
                if(customer.getCarrierId() == EcommerceConstants.NEXTEL){
                    WSgetValidConversion getValidConversion = new WSgetValidConversion(context, this);
                    getValidConversion.requestGetValidConversion(dn);
                }else{
                    reseteoDeCon();
                }

            } else {
                consultarLoginSplit();
            }
        } else {
            consultarLoginSplit();
        }
    }

    /**
     * Chooses between a fresh split login and a recall. No record, or a record for another number,
     * deletes the file and requests a fresh login with recall off. A record for the same number
     * loads the cache and either confirms the password (AMDOCS) or logs in again.
     */
    void consultarLoginSplit() {
        WSvalidateLoginSplitMobile ws = new WSvalidateLoginSplitMobile(context, this);
        vo = (RecordVO) Utils.readObjFromFile(context, IusacellConstantes.RECORD_VO);
        if (vo == null) {
            Utils.deleteFile(context, IusacellConstantes.RECORD_VO);
            ws.requestLogin(dn, llave, customer.getCarrierId());
            Singleton.getInstance().setRecall(false);
        } else if (!dn.equals(vo.getCustomerVO().getUser())) {
            Utils.deleteFile(context, IusacellConstantes.RECORD_VO);
            ws.requestLogin(dn, llave, customer.getCarrierId());
            Singleton.getInstance().setRecall(false);
        } else {
            //Carga datos del cache
            EcommerceCache.getInstance().setCustomer(vo.getCustomerVO());
            EcommerceCache.getInstance().setIdBranding(vo.getIdBranding());
            //login Recall
            Singleton.getInstance().setRecall(true);

            //Se construye DAT de Amdocs
            CustomerVO customerObj = new CustomerVO();
            customerObj.setUser(dn);
            customerObj.setLogin(llave);
            customerObj.setToken(Utils.generaToken(dn));
            customerObj.setCarrierId(vo.getIdBranding());

            //Se re-guarda objeto del DAT de Amdocs
            Singleton.getInstance().setRecallCustomer(customerObj);
            // For AMDOCS only the password is checked; confirmPasswordResponse then completes the
            // login from the saved record without a new split login.
            if (vo.getIdBranding() == EcommerceConstants.AMDOCS) {
                WSconfirmPassword confirmPassword = new WSconfirmPassword(context, LoginProcess.this);
                confirmPassword.requestConfirmPassword(dn, llave);
            } else {

                // Other brandings log in again with the carrier from the lookup and turn recall
                // back off, while the cache still holds the record's customer until the response
                // replaces it.
                ws.requestLogin(dn, llave, customer.getCarrierId());
                Singleton.getInstance().setRecall(false);
            }
        }
    }
    // endregion

    //region wsGetValidConversion
    @Override
    public void getValidConversionResponse(boolean status, GetValidConversionRespVO objValidConversion, String errorMessage) {
        // Example: status "1" shows the migration message for any carrier, and "2" does so only
        // for Iusacell, so Nextel with "2" goes on to the split login, as does a failed call.
        if (status) {
            if(objValidConversion.getStatus().equals("1")
                    || (customer.getCarrierId() == EcommerceConstants.IUSACELL && objValidConversion.getStatus().equals("2"))){
                consultarMensajeDemigracion();
            }else{
                consultarLoginSplit();
            }
        }else{
            consultarLoginSplit();
        }
    }

    //endregion

    //region consultarMensajeDeMigracion

    void consultarMensajeDemigracion(){
        // Fetches the MSG_MIGRACION_EN_CURSO parameter, and the login always ends as a failure
        // with the migration icon. The server text is used when the call succeeded and the text is
        // non-empty; otherwise the built-in Spanish text is used.
        WSgetParametersWPMobile gParametersWP = new WSgetParametersWPMobile(context, new WSgetParametersWPMobile.WSgetParametersWPMobileInterface() {
            @Override
            public void getParametersWPMobileResponse(String messageError, boolean processSuccessfulM, String messageM, boolean process) {
                if(processSuccessfulM && messageError!= null && messageError.length() > 0){
                    listener.loginResult(false, customer, messageError, SimpleDialog.eIcono.iMIGRACION);
                }else{
                    listener.loginResult(false, customer, "Por el momento tu número telefónico se encuentra en proceso de actualización, favor de intentar nuevamente en 24 hrs.", SimpleDialog.eIcono.iMIGRACION);
                }
            }
        }, "MSG_MIGRACION_EN_CURSO");
        gParametersWP.requestgetParametersWPMobile();
    }

    //endregion

    //region reseteoDeCon
    void reseteoDeCon(){
        // Reports the literal marker RESETEO_CONTRA as the message, with the error icon, instead
        // of display text.
        listener.loginResult(false, customer, "RESETEO_CONTRA", SimpleDialog.eIcono.iERROR);
    }
    //endregion

    //region RecallLogin

    public void recallLogin(final Context context, String dn, String llave, int carrierId) {
        // A second entry point that repeats the split login with a given carrier id and its own
        // inner listener. It does not set save or build a customer first, and it forwards any
        // success to loginAMDOCS whatever the carrier.
        this.dn = dn;
        this.llave = llave;
        this.context = context;
        //Lee archivo
        vo = (RecordVO) Utils.readObjFromFile(context, IusacellConstantes.RECORD_VO);

        // The callback parameter vo shadows the record field vo, so loginAMDOCS receives the
        // service customer.
        WSvalidateLoginSplitMobile.WSvalidateLoginSplitMobileInterface interfaceLogin = new WSvalidateLoginSplitMobile.WSvalidateLoginSplitMobileInterface() {

            @Override
            public void validateLoginSplitMobileResponse(boolean status, String code, String message, CustomerVO vo) {
                // A failed response is dropped here, so the outer listener gets no result for it.
                if (status) {
                    //Pasa el customer a loginAMDOCS para que se asigne dentro del LoginProcess
                    LoginProcess.this.loginAMDOCS(vo);
                }
            }
        };
        WSvalidateLoginSplitMobile wsLogin = new WSvalidateLoginSplitMobile(context, interfaceLogin);
        wsLogin.requestLogin(dn, llave, carrierId);
    }

    //endregion



    //region WSconfirmPassword

    @FortifyPrivateSource
    @Override
    public void confirmPasswordResponse(boolean status, boolean passValido, String message, ArrayList<ContingencyVO> msg) {
        // A service failure reports its message with no customer. A rejected password is sent
        // through the split-login failure path as code "14" with the localized invalid-password
        // text.
        if (status) {
            if (passValido) {
                CustomerVO customerObj = new CustomerVO();
                // Updates the password only in the in-memory record; the record file is not
                // rewritten in this method.
                vo.getCustomerVO().getLoginRecordVO().setUserPassword(llave);
                customerObj.setUser(dn);
                customerObj.setLogin(llave);
                customerObj.setToken(Utils.generaToken(dn));
                customerObj.setCarrierId(vo.getIdBranding());

                //Se re-guarda objeto del DAT de Amdocs
                Singleton.getInstance().setRecallCustomer(customerObj);
                Singleton.getInstance().setRecallReady(false);

                // Contingency messages from this response are attached to the saved customer that
                // is returned below.
                vo.getCustomerVO().setMsgContingencias(msg);

                //Recupera el OfferAndColorVO guardado y lo coloca en el Singleton
                if (vo.getCustomerVO().getOfferAndColorVO() != null) {
                    Singleton.getInstance().setOfferVO(vo.getCustomerVO().getOfferAndColorVO());
                }
                //Guarda Preferencias del Dispositivo
                try {
                    // The cached customer here is the record's customer loaded in
                    // consultarLoginSplit, so that is what gets saved or cleared.
                    if (save && EcommerceCache.getInstance().getCustomer() != null) {
                        SharedPreferences preferences = context.getSharedPreferences
                                (EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString
                                (EcommerceConstants.AUTH_ID, EcommerceCache.getInstance
                                        ().getCustomer().getUser());
                        editor.putString
                                (EcommerceConstants.AUTH_LLAVE, EcommerceCache.getInstance
                                        ().getCustomer().getLogin());
                        editor.putString
                                (EcommerceConstants.AUTH_STATUS, "true");
                        editor.commit();
                        EcommerceConstants.DATOS_GUARDADOS = true;
                    } else {
                        SharedPreferences preferences = context.getSharedPreferences
                                (EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(EcommerceConstants.AUTH_ID, "");
                        editor.putString(EcommerceConstants.AUTH_LLAVE, "");
                        editor.putString(EcommerceConstants.AUTH_STATUS, "false");
                        editor.commit();
                        EcommerceConstants.DATOS_GUARDADOS = false;
                    }
                } catch (Exception ex) {
                    Utils.AttLOG("SharedPreferences", "Error al guardar las SharedPreferences");
                }
                // Success returns the record's customer, not a fresh server customer.
                listener.loginResult(true, vo.getCustomerVO(), "", SimpleDialog.eIcono.iOK);
            } else {
                validateLoginSplitMobileResponse(false, "14", context.getResources().getString(R.string.msg_error_contrasenia_invalida2), null);
            }
        } else {
            listener.loginResult(false, null, message, SimpleDialog.eIcono.iWARNING);
        }
    }
    //endregion

    //region RojosiusacellWS
    @Override
    public void getUfmiResponse(boolean status, String errorMSG, UfmiVO vo) {
        // A failed ufmi lookup still sets an empty ufmi and marks ready, so focalization runs
        // either way. The loginRojo call below cannot report yet, because focalizacionReady is
        // still false.
        if (status) {
            customer.setUfmi(vo.getUfmi());
            ufmiReady = true;
            new WSfocalizacionMobile(context, LoginProcess.this).requestFocalizacionMobile(dn, llave);
        } else {
            customer.setUfmi("");
            ufmiReady = true;
            new WSfocalizacionMobile(context, LoginProcess.this).requestFocalizacionMobile(dn, llave);
        }
        loginRojo();
    }

    @Override
    public void focalizacionMobileResponse(boolean status, String errorMSG, DatosFocalizacionUsuario vo) {
        // Ready is marked first so loginRojo can close on either outcome. Example: a lowercased
        // type of "pospago" or "hibrido" requests permissions, while "prepago" marks them ready at
        // once.
        focalizacionReady = true;
        if (status) {
            LoginVO loginVO = new LoginVO();
            loginVO.setDatosFocalizacionVo(vo);
            customer.setLoginVO(loginVO);
            EcommerceCache.getInstance().setCustomer(customer);
            // Assumes focalization data and its type string are present; a null anywhere in the
            // chain throws a NullPointerException.
            String isPostpaid = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
            boolean processPermisos = false;
            if (isPostpaid.contains("hibrido") || isPostpaid.contains("pospago"))
                processPermisos = true;
            if (processPermisos)
                new WSgetPermisosXclienteMobile(context, LoginProcess.this).requestGetPermisosXclienteMobile(dn);
            else
                permisosRedy = true;

            NavigationTask task = new NavigationTask(context, NavigationTask.OPERATION_SET_LOGIN_MOVI);
            task.execute();
        } else {
            if (!error) {
                error = true;
                this.errorMSG = errorMSG;
            }
            // A failed focalization also marks permissions ready, because permissions are never
            // requested, so the gate can close with the error.
            permisosRedy = true;
        }
        loginRojo();
    }

    @Override
    public void getPermisosXclienteMobileResponse(boolean status, String errorMSG, ArrayList<PermisosClienteVO> vo) {
        // Permissions mark their gate on either outcome; a failure keeps any earlier error
        // message.
        permisosRedy = true;
        if (status) {
            permisos = vo;
        } else {
            if (!error) {
                error = true;
                this.errorMSG = errorMSG;
            }
        }
        loginRojo();
    }

    //endregion

    //region inicio de sesión

    private void loginUnefon() {
        listener.loginResult(false, null, context.getString(R.string.login_miunefon_register), SimpleDialog.eIcono.iWARNING);
    }

    /**
     * With a null customer it builds one from dn and runs a LoginTask without a dialog. Otherwise
     * it caches the service customer and either sends a placeholder-name customer to terms and
     * conditions without calling the listener, or builds, saves and reports the full record.
     */
    private void loginAMDOCS(CustomerVO vo) {
        if (vo == null) {
            LoginTask loginTask = new LoginTask(context, (Controllable) listener, LoginTask.LOGIN);
            this.customer = new CustomerVO();

            this.customer.setUser(dn);
            this.customer.setToken(Utils.generaToken(dn));
            this.customer.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT + IusacellConstantes.SistemaOrigen + IusacellConstantes.DISPOSITIVO);
            //Validación de contraseña
            //Para el caso de Olvide mi Contraseña se debe validar  sea igual al MSISDN ó Dn (Tecnico)
            if (EcommerceConstants.RECUPERAR_CONTRASENA) {
                // The global flag is cleared on first use, so only this login sends dn as the
                // password.
                EcommerceConstants.RECUPERAR_CONTRASENA = false;
                LoginRecordVO loginRecordVO = new LoginRecordVO();
                loginRecordVO.setUserPassword(dn);
                this.customer.setLogin(loginRecordVO.getUserPassword());
            } else {
                this.customer.setLogin(llave);
            }
            loginTask.setShowDialog(false);
            loginTask.execute(this.customer);
        } else {

            customer = vo;
            EcommerceCache.getInstance().setCustomer(customer);
            // Assumes the last name is non-null; the values "x|x" and "X X" are matched without
            // case.
            if (customer.getLastName().equalsIgnoreCase("x|x") || customer.getLastName().equalsIgnoreCase("X X")) {
                EcommerceCache.getInstance().setIdBranding(customer.getCarrierId());
                Singleton.getInstance().setUser(dn);
                Singleton.getInstance().setCon(llave);
                Intent intent = new Intent(context, TerminosCondicionesActivity.class);
                context.startActivity(intent);
            } else {

                LoginRecordVO loginRecordVO = new LoginRecordVO();
                // Needs a non-null payment response and customer id; the returned customer gets
                // the service values copied onto it below.
                CustomerVO customerVO = LoginServiceClient.getRespuestaAux(vo.getUser(), vo.getPaymentRespVO().getCustomerId().toString());
                //Atributos que es necesario que se coloquen para guardar temporalmente lo que se recibe
                customerVO.setName(vo.getName());
                customerVO.setLastName(vo.getLastName());

                customerVO.getLoginRecordVO().setUid(vo.getUser());
                customerVO.getLoginRecordVO().setLastName(vo.getLastName());
                customerVO.getLoginRecordVO().setCommonName(vo.getName());

                customerVO.setLastName(vo.getLastName());

                customerVO.setUser(vo.getUser());
                customerVO.setCarrierId(vo.getCarrierId());
                customerVO.setSystemId(vo.getSystemId());
                customerVO.getLoginRecordVO().setUid(vo.getUser());
                customerVO.getLoginRecordVO().setUserPassword(vo.getLogin());
                customerVO.setBillProfileId(vo.getBillProfileId());
                customerVO.setPaymentRespVO(vo.getPaymentRespVO());
                customerVO.setIndividualId(vo.getIndividualId());
                customerVO.setSubscriptionId(vo.getSubscriptionId());
                customerVO.setSubscriptionStatus(vo.getSubscriptionStatus());
                customerVO.setBalance((vo.getBalance()));
                customerVO.setEmail(vo.getEmail());
                customerVO.getLoginRecordVO().setMail(vo.getEmail());
                customerVO.setSubscriberID(vo.getSubscriberID());
                customerVO.setCoId((vo.getCoId()));
                customerVO.setPlanName(vo.getPlanName());
                // Here customer is the same object as vo, so area and region come from the service
                // customer's address, which must be non-null.
                customerVO.setArea(customer.getAddress().getCity());
                customerVO.setRegion(customer.getAddress().getState());
                customerVO.getContractVO().setSellChannelId("0");
                // The device description comes from the customer returned by getRespuestaAux, not
                // from vo.
                customerVO.getContractVO().getDeviceVO().setEquipmentDesc(customerVO.getDevice());
                customerVO.getContractVO().setTmcodeDesc(vo.getPlanName());
                customerVO.setAddress(vo.getAddress());
                customerVO.getContractVO().setContractTypeId("1");
                // Overwrites the password set from vo.getLogin() earlier; on the split-login path
                // both already hold llave.
                customerVO.getLoginRecordVO().setUserPassword(llave);

                customerVO.setMsgContingencias(vo.getMsgContingencias());


                // Record code "01" and the cached branding are saved so consultarLoginSplit can
                // recall this number on its next login.
                RecordVO recordVO = new RecordVO();
                recordVO.setCustomerVO(customerVO);
                recordVO.setIdBranding(EcommerceCache.getInstance().getIdBranding());
                recordVO.setCode("01");

                // The offer is set on the same customer object the record holds, so it is included
                // in the file written next.
                if (Singleton.getInstance().getOfferVO() != null) {
                    customerVO.setOfferAndColorVO(Singleton.getInstance().getOfferVO());
                }
                //Guarda el registro del cliente en archivo
                Utils.saveObjOnFile(context, recordVO, IusacellConstantes.RECORD_VO);


                listener.loginResult(true, customerVO, "", SimpleDialog.eIcono.iOK);
            }
        }
    }

    /**
     * Mirrors loginAMDOCS for a null customer; a non-null customer is cached and goes on to the
     * balance and services requests.
     */
    private void loginNextel(CustomerVO vo) {
        if (vo == null) {
            LoginTask loginTask = new LoginTask(context, (Controllable) listener, LoginTask.LOGIN);

            this.customer = new CustomerVO();

            this.customer.setUser(dn);
            this.customer.setToken(Utils.generaToken(dn));
            this.customer.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT + IusacellConstantes.SistemaOrigen + IusacellConstantes.DISPOSITIVO);
            //Validación de contraseña
            //Para el caso de Olvide mi Contraseña se debe validar  sea igual al MSISDN ó Dn (Tecnico)
            if (EcommerceConstants.RECUPERAR_CONTRASENA) {
                EcommerceConstants.RECUPERAR_CONTRASENA = false;
                LoginRecordVO loginRecordVO = new LoginRecordVO();
                loginRecordVO.setUserPassword(dn);
                this.customer.setLogin(loginRecordVO.getUserPassword());
            } else {
                this.customer.setLogin(llave);
            }
            loginTask.setShowDialog(false);
            loginTask.execute(this.customer);
        } else {

            customer = vo;
            continuarLoginNaranja();
        }
    }
    //endregion

    //region LoginNaranja
    void continuarLoginNaranja() {

        // Caches the customer and clears both gates before the requests go out, then runs the
        // pockets and active-services calls side by side, with loginNaranja as the joining gate.
        EcommerceCache.getInstance().setCustomer(customer);

        pocketsReady = false;
        activeServicesALUrdy = false;
        NavigationTask task = new NavigationTask(context, NavigationTask.OPERATION_SET_LOGIN_MOVI);
        task.execute();
        //Invoca wsGetPockets
        new WSgetPocketsLimitMobileV2(context, this).requestGetPocketsMobile(customer.getUser());
        //Invoca wsGetActiveServices
        ServiciosContratadosVO vo = new ServiciosContratadosVO();
        // Example: a 12-character user loses its first two characters and is sent as the last 10;
        // 10 characters or fewer are sent as is.
        String dn = customer.getUser();
        if (dn.length() > 10)
            dn = dn.substring(2);
        vo.setDn(dn);
        vo.setIdSistema(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
        new WSgetActiveServicesALUMobile(context, vo, this).requestgetActiveServicesALUMobile();

    }
    //endregion

    //region lognRojo

    private void loginRojo() {
        // Called after each Iusacell callback and does nothing until all three gates are set. On
        // success getLoginVO is non-null, because a failed focalization would have set error.
        if (permisosRedy && focalizacionReady && ufmiReady) {
            if (error) {
                listener.loginResult(false, customer, errorMSG, SimpleDialog.eIcono.iWARNING);
            } else {
                customer.setUser(dn);
                customer.setLogin(llave);
                customer.getLoginVO().setListPermisosCliente(permisos);
                RecordVO vo = new RecordVO();
                vo.setCustomerVO(customer);
                vo.setIdBranding(EcommerceCache.getInstance().getIdBranding());
                vo.setCode("01");

                // Saving the record lets a later login of the same number take the recall path in
                // consultarLoginSplit.
                Utils.saveObjOnFile(context, vo, IusacellConstantes.RECORD_VO);
                listener.loginResult(true, customer, "", SimpleDialog.eIcono.iOK);
            }
        }
    }

    private void loginNaranja() {
        // Joins the pockets and active-services results and reports the first recorded error, if
        // there is one.
        if (pocketsReady && activeServicesALUrdy) {
            if (error) {
                listener.loginResult(false, customer, errorMSG, SimpleDialog.eIcono.iWARNING);
            } else
                listener.loginResult(true, customer, "", SimpleDialog.eIcono.iOK);
        }
    }

    @Override
    public void GetPocketsMobileV2Response(boolean Response, ArrayList<BalanceVOv2> listBalances, String strErrorMsg) {
        // Converts each BalanceVOv2 into a BalanceVO inside a new BalanceInquiryVO and caches it;
        // a null list clears the cached balance.
        if (listBalances != null) {
            BalanceInquiryVO consultaSaldoVO = new BalanceInquiryVO();
            ArrayList<BalanceVO> balances = new ArrayList<>();
            // The empty list is attached before the loop, so each add through the getter fills
            // that same list.
            consultaSaldoVO.setBalancesIncluded(balances);
            for (BalanceVOv2 f : listBalances) {
                BalanceVO bVo = new BalanceVO();
                bVo.setType(f.getMonedero());
                bVo.setDescripcion(f.getDescripcion());
                bVo.setAmount(f.getMonto());
                bVo.setUnitType(f.getTipoUnidad());
                bVo.setMonederoType(f.getTipoMonedero());
                bVo.setIlimFlag(f.getIlimFlag());
                consultaSaldoVO.getBalancesIncluded().add(bVo);
            }
            EcommerceCache.getInstance().setConsultaSaldoVO(consultaSaldoVO);
        } else {
            EcommerceCache.getInstance().setConsultaSaldoVO(null);
        }
    }

    @Override
    public void getActiveServicesALUMobileResponse(boolean status, String errorMSG, ServicioActivoVO vo) {
        // Marks its gate on either outcome; on success the contracted services are cached before
        // loginNaranja is checked.
        activeServicesALUrdy = true;
        if (status) {
            EcommerceCache.getInstance().setListaServiciosContratados(vo);
        } else {
            if (!error) {
                error = true;
                this.errorMSG = errorMSG;
            }
        }
        loginNaranja();
    }
    //endregion

}
