/*
 * Runs the logged-in customer's card flows through the GPay service clients: checking registration
 * and creating the customer if needed, registering or deactivating a card, and paying with the
 * default card. doInBackground picks one flow by the operation code given to the constructor and
 * returns either a response or an EcommerceException. onPostExecute then shows that exception in a
 * dialog or passes the response to the matching onPost method, which opens or closes a screen.
 * Each flow reads the customer, password and cards from the EcommerceCache singleton and writes
 * the default card or ticket back to it. Service calls first fetch a per-customer token that
 * SecurityUtils uses to encrypt or decrypt the sensitive fields.
 */
package com.att.miatt.task;

import android.content.Context;
import android.content.Intent;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoNaranjaActivity;
import com.att.miatt.Modulos.mLogin.TerminosCondicionesGpayNaranjaActivity;
import com.att.miatt.Modulos.mPagosPendientes.TicketHistoricoActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.SecurityUtils;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ClienteTDCVO;
import com.att.miatt.VO.naranja.ObjectResponseAddCustomerVO;
import com.att.miatt.VO.naranja.PagoTDCVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.VO.naranja.TarjetaVO;
import com.att.miatt.VO.naranja.TicketInfoWPVO;
import com.att.miatt.VO.naranja.TicketVO;
import com.att.miatt.VO.naranja.TokenVO;
import com.att.miatt.business.AdditionsBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.ws.GPayClienteServiceClient;
import com.att.miatt.ws.wsNextel.GPayPagoServiceClient;
import com.att.miatt.ws.GPayTarjetaServiceClient;
import com.google.gson.Gson;

import org.json.JSONObject;

public class GPayTask extends BaseTask {

    public static final String TAG_DATA = "data";

    /**
     * JSON keys read from the raw service replies in continueAddCustomer and getTransactionInfo.
     */
    public static final String TAG_CODE = "code";
    public static final String TAG_CHECKSUM = "checksum";
    public static final String TAG_MESSAGE_CODE = "messageCode";
    public static final String TAG_OBJECT_RESPONSE = "objectResponse";

    /**
     * Operation codes used by both doInBackground and onPostExecute. Any other value makes
     * doInBackground return null, and onPostExecute then does nothing beyond the base call.
     */
    public static final int GET_CUSTOMER_SINGUP_STATUS = 0;
    public static final int REGISTER_TDC = 4;
    public static final int DEACTIVATE_TDC = 5;
    public static final int ADD_TRANSACTION = 6;
    /**
     * Result codes passed to finishCurrentActivity when a card is deactivated or registered.
     */
    public static final int REQUEST_ELIMINACION = 204;
    public static final int REQUEST_REGISTRO = 200;
    public static final int REQUEST_REDIRECT= 999;

    /**
     * Codes searched for as substrings of a service message in validaRespuesta. Its if-chain stops
     * at the first match, so a message that holds several codes gets the earliest branch. A
     * message holding 602 or 403 leads to deleteCustomer rather than a mapped message.
     */
    public static final String USUARIO_BLOQUEADO_602 = "602";
    public static final String LLAVE_INCORRECTO = "403";

    public static final String TRANSACCION_NO_EXITOSA = "402";
    public static final String TRANSACCION_PROBLEMAS_202 = "202";

    public static final String MAXIMO_NUMERO_TRANSACCIONES = "603";
    public static final String MAXIMO_MONTO_TRANSACCIONES = "604";

    public static final String TARJETA_BLOQUEADA = "405";
    public static final String TARJETA_DESENCRIPTACION = "406";

    public static final String WAIT_TRANSACCION_601 = "601";
    public static final String WAIT_TRANSACCION_605 = "605";
    public static final String WAIT_TRANSACCION_606 = "606";

    public static final String TARJETA_INVALIDA_607 = "607";
    public static final String TARJETA_INVALIDA_608 = "608";
    public static final String TARJETA_INVALIDA_609 = "609";
    public static final String TARJETA_INVALIDA_610 = "610";

    public static final String ERROR_PARAMETROS_ENTRADA = "400";
    public static final String ERROR_ACCESO_APLICACION = "401";
    public static final String ERROR_OPERACION_500 = "500";

    public static final String ERROR_GENERICO_GPAY_105 = "105";
    public static final String ERROR_BURO_GPAY_106 = "106";
    public static final String ERROR_BURO_GPAY_107 = "107";

    public static final String USUARIO_INEXISTENTE = "404";
    public static final String SIN_TARJETAS_204 = "204";

    /**
     * Log tag used when the onPost methods and the registration helpers catch errors.
     */
    public static final String TAG_ASYNC_TASK = "TAG_ASYNC_TASK";

    public static final String TAG_SIN_REGISTRAR = "Usuario no registrado.";
    public static final String TAG_CAUSA = "Ninguna";

    /**
     * Parameter names paired with the values below. validaRespuesta puts these values in place of
     * the %@ placeholder of service messages. The fields are static and not final, so a value
     * assigned at run time applies to every later task.
     */
    public static String PARAMETRO_GPAY_MINUTES_X = "GPAY_MINUTES_X";
    public static String PARAMETRO_GPAY_MINUTES_Y = "GPAY_MINUTES_Y";
    public static String GPAY_MINUTES_X = "15";
    public static String GPAY_MINUTES_Y = "15";

    /**
     * The suffix values also replace %@ in validaRespuesta, here for the 202 and 607 branches.
     */
    public static String PARAMETRO_GPAY_SUFIJO_ERROR_202 = "GPAY_SUFIJO_ERROR_202";
    public static String PARAMETRO_GPAY_SUFIJO_ERROR_607 = "GPAY_SUFIJO_ERROR_607";
    public static String PARAMETRO_GPAY_TO_PREPAID = "GPAY_TO_PREPAID";
    public static String GPAY_SUFIJO_ERROR_202 = "en 24 hrs";
    public static String GPAY_SUFIJO_ERROR_607 = "01 800 555 0100";
    public static boolean GPAY_TO_PREPAID = false;

    /**
     * Hands context, controller and operation code to BaseTask. The operation decides both the
     * background work and how the result is handled.
     */
    public GPayTask(Context context, Controllable con, int operation) {
        super(context, con, operation);
    }

    /**
     * Returns the flow's result, or an EcommerceException object in place of a thrown one, so that
     * onPostExecute can tell failure apart with an instanceof check.
     */
    @Override
    protected Object doInBackground(Object... params) {
        Object obj = null;
        try{
            switch (operation){
                case GET_CUSTOMER_SINGUP_STATUS:
                    obj = getCustomerSignupStatus();
                    break;
                case REGISTER_TDC:
                    obj = registerTDC();
                    registraRegisterTDCWP(obj);
                    break;
                case DEACTIVATE_TDC:
                    obj = deactivateTDC();
                    registraDeactiveTDCWP(obj);
                    break;
                case ADD_TRANSACTION:
                    // For ADD_TRANSACTION, params[0] must be a String; it is passed to
                    // addTransaction as the code that is encrypted into the payment.
                    addTransaction((String) params[0]);
                    obj = getTransactionInfo();
                    registraPagosGpayYWP(obj);
                    break;
            }
        }catch (EcommerceException e) {
            // Any EcommerceException becomes the result, including those built by validaRespuesta
            // and deleteCustomer, so its message reaches the dialog.
            obj = e;
            Utils.AttLOG("TAG_ASYNC_TASKOcurrio un error:", e.getMessage());
        } catch (Exception e) {
            // For ADD_TRANSACTION, any other failure is followed by a transaction info lookup, so
            // the ticket screen can still open when that lookup reports success. An exception is
            // returned only if the lookup also throws.
            if (operation == ADD_TRANSACTION) {
                try {
                    obj = getTransactionInfo();
                }catch (Exception ex) {
                    Utils.AttLOG("TAG_ASYNC_TASKOcurrio un error:", e.getMessage());
                    obj = new EcommerceException(e.getMessage(), e.getMessage());
                }
            } else {
                Utils.AttLOG("TAG_ASYNC_TASKOcurrio un error:", e.getMessage());
                obj = new EcommerceException(e.getMessage(), e.getMessage());
            }

        }
        return obj;
    }

    @Override
    protected void onPostExecute(final Object obj) {
        // The base class runs first. An EcommerceException result is then shown in a SimpleDialog,
        // and any other result, null included, goes to the onPost method of the current operation.
        super.onPostExecute(obj);

        if (obj instanceof EcommerceException) {
            try {
                new SimpleDialog(context, ((EcommerceException) obj).getMessage(), false, true).show();
            } catch (Exception ex) {
                Utils.AttLOG(ex);
            }
        } else {
            switch (operation) {
                case GET_CUSTOMER_SINGUP_STATUS:
                    onPostgetCustomerSignupStatus(obj);
                    break;
                case REGISTER_TDC:
                    // The cast cannot fail, because registerTDC is declared to return
                    // ObjectResponseAddCustomerVO, and null casts without error.
                    onPostRegisterTDC((ObjectResponseAddCustomerVO)obj);
                    break;
                case DEACTIVATE_TDC:
                    onPostDeactivateTDC(obj);
                    break;
                case ADD_TRANSACTION:
                    onPostAddTransaction(obj);
                    break;
            }
        }
    }

    /**
     * Consulta el estado de registro del cliente en GPAY; si no esta registrado lo da de alta
     *
     * @return respuesta del servicio
     */
    public Object getCustomerSignupStatus() throws Exception {
        Object ret = null;
        // AMDOCS customers skip every service call and get an empty ResponseVO, so the next screen
        // depends only on the default card already cached.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.AMDOCS) {
            ClienteTDCVO cliente = new ClienteTDCVO();
            // A 12-character user loses its first two characters, e.g. "123456789012" becomes
            // "3456789012"; a user of any other length is sent unchanged.
            if (EcommerceCache.getInstance().getCustomer().getUser().length() == 12) {
                cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
            } else {
                cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser());
            }
            cliente.setPrincipalApp("MVL");

            //getLastName
            EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().replace("|", " ");
            // The last name is stored as "A|B": A goes to apPaterno and B to apMaterno. split
            // drops trailing empty parts, so "A|" or "A" fills only apPaterno and leaves apMaterno
            // empty.
            String[] arrayNames = EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().split("\\|");
            String apMaterno = "";
            String apPaterno = "";
            if (arrayNames.length > 0) {
                apPaterno = arrayNames[0];
            }
            if (arrayNames.length > 1) {
                apMaterno = arrayNames[1];
            }
            cliente.setApPaterno(apPaterno);
            cliente.setApMaterno(apMaterno);
            cliente.setCorreo(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
            // The phone is the same value as the principal chosen above.
            cliente.setTelefono(cliente.getPrincipal());
            cliente.setCuenta(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());

            GPayClienteServiceClient clienteObj = new GPayClienteServiceClient(context);
            ret = clienteObj.getCustomerSignupStatus(cliente);
            // A success code means the customer already exists. Cards and the token are then
            // fetched instead of creating the customer.
            if (ret != null && ((ResponseVO) ret).getCode() != null && ((ResponseVO) ret).getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                GPayTarjetaServiceClient tarjeta = new GPayTarjetaServiceClient(context);
                TarjetaTDCVO tarjetasVO = tarjeta.getCustomerTDC(cliente);
                // This token is the key that decrypts the card id, number and type returned by the
                // card service.
                String llave = clienteObj.getCustomerToken(cliente);

                if (tarjetasVO != null) {
                    // A null card response leaves the earlier cached array in place, so the
                    // default-card step below may still read cards from a previous call.
                    EcommerceCache.getInstance().setTarjetasVO(tarjetasVO.getData());
                }
                // Only the first card in the array becomes the default. An empty array clears the
                // default card.
                if (EcommerceCache.getInstance().getTarjetasVO() != null && EcommerceCache.getInstance().getTarjetasVO().length > 0) {
                    // The existing default card object is reused, so a field that comes back null
                    // keeps its earlier value.
                    if (EcommerceCache.getInstance().getTarjetaDefault() == null) {
                        EcommerceCache.getInstance().setTarjetaDefault(new TarjetaVO());
                    }
                    if (EcommerceCache.getInstance().getTarjetasVO()[0].getDefaul() != null) {
                        EcommerceCache.getInstance().getTarjetaDefault().setDefaul(EcommerceCache.getInstance().getTarjetasVO()[0].getDefaul());
                    }
                    if (EcommerceCache.getInstance().getTarjetasVO()[0].getId() != null) {
                        // Id, number and type arrive encrypted and are stored decrypted with the
                        // token, while defaul is copied unchanged.
                        EcommerceCache.getInstance().getTarjetaDefault().setId(SecurityUtils.getDecrypt(EcommerceCache.getInstance().getTarjetasVO()[0].getId(), llave));
                    }
                    if (EcommerceCache.getInstance().getTarjetasVO()[0].getNumero() != null) {
                        EcommerceCache.getInstance().getTarjetaDefault().setNumero(SecurityUtils.getDecrypt(EcommerceCache.getInstance().getTarjetasVO()[0].getNumero(), llave));
                    }
                    if (EcommerceCache.getInstance().getTarjetasVO()[0].getTipo() != null) {
                        EcommerceCache.getInstance().getTarjetaDefault().setTipo(SecurityUtils.getDecrypt(EcommerceCache.getInstance().getTarjetasVO()[0].getTipo(), llave));
                    }
                } else {
                    EcommerceCache.getInstance().setTarjetaDefault(null);
                }
            } else {
                // Any other result, null included, means the customer is not registered. The
                // default card is cleared, the customer is created, and its credentials are sent;
                // the credentials response becomes the result.
                EcommerceCache.getInstance().setTarjetaDefault(null);
                ret = addCustomer();
                ret = continueAddCustomer(ret);
                registraAddCustomerWP(ret);
            }
        } else {
            ret = new ResponseVO();
        }
        return ret;
    }

    /**
     * Abre la pantalla de forma de pago si hay tarjeta por defecto, si no la de terminos y condiciones
     */
    private void onPostgetCustomerSignupStatus(final Object obj) {
        try {
            // The cast throws for a result that is not a ResponseVO. That is only logged, and no
            // screen opens.
            ResponseVO item = (ResponseVO) obj;
            // The screen is chosen only by the cached default card. With a card the payment-method
            // screen opens; without one the terms screen opens.
            if (EcommerceCache.getInstance().getTarjetaDefault() != null) {
                Intent intent = new Intent(context, AgregarFormaPagoNaranjaActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context. The
                // intent is handed to the controller rather than started here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                control.launchNextActivity(intent, null, 0);
            } else {
                Intent intent = new Intent(context, TerminosCondicionesGpayNaranjaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                control.launchNextActivity(intent, null, 0);
            }
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }

    /**
     * Da de alta al cliente en GPAY
     *
     * @return respuesta del servicio
     */
    private Object addCustomer() throws EcommerceException {
        ClienteTDCVO cliente = new ClienteTDCVO();
        // Here the first part of the last name goes to apMaterno and the second to apPaterno. With
        // only one part, that part fills both fields.
        String[] arrayNames = EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().split("\\|");
        if (arrayNames.length > 1) {
            if (arrayNames[0] != null) {
                cliente.setApMaterno(arrayNames[0]);
            }
            if (arrayNames[1] != null) {
                cliente.setApPaterno(arrayNames[1]);
            }
        } else {
            if (arrayNames[0] != null) {
                cliente.setApMaterno(arrayNames[0]);
            }
            if (arrayNames[0] != null) {
                cliente.setApPaterno(arrayNames[0]);
            }
        }
        cliente.setCorreo(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
        cliente.setNombres(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getGivenName());
        // Phone and principal always drop the first two characters of the user, whatever its
        // length; a user shorter than two characters makes substring throw.
        cliente.setTelefono(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        cliente.setCuenta(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());
        cliente.setPrincipalApp("MVL");
        GPayClienteServiceClient clienteObj = new GPayClienteServiceClient(context);
        // The raw service reply is returned; continueAddCustomer reads it as JSON text through
        // toString.
        return clienteObj.addCustomer(cliente);
    }

    /**
     * Registra la credencial cifrada con el token devuelto al dar de alta al cliente
     */
    private Object continueAddCustomer(Object obj) throws EcommerceException {
        Object response = null;
        try {
            // obj.toString() must give JSON with code and objectResponse. A null obj throws
            // NullPointerException, which the catch below turns into the generic service error.
            JSONObject jsonObj = new JSONObject(obj.toString());
            if (jsonObj.getString(TAG_CODE).equals(EcommerceConstants.CODIGO_EXITO)) {
                // objectResponse is itself a JSON string. The first element of its data array
                // holds the token, and an empty array throws into the generic error.
                JSONObject jsobObjectRespone = new JSONObject(jsonObj.getString(TAG_OBJECT_RESPONSE));

                ObjectResponseAddCustomerVO data = new Gson().fromJson(jsobObjectRespone.toString(), ObjectResponseAddCustomerVO.class);
                Object[] arrToken = data.getData();
                TokenVO token = new Gson().fromJson(arrToken[0].toString(), TokenVO.class);

                String password = EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword();
                // The login password is encrypted with the new token and sent as the customer
                // credential.
                String llave = SecurityUtils.getCrypt(password, token.getToken());

                ClienteTDCVO cliente = new ClienteTDCVO();
                cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
                cliente.setPrincipalApp("MVL");
                cliente.setCredencial(llave);

                GPayClienteServiceClient clienteObj = new GPayClienteServiceClient(context);
                response = clienteObj.setCustomerCredentials(cliente);
            } else {
                throw new EcommerceException(
                        context.getString(R.string.msg_error_ws),
                        context.getString(R.string.msg_error_ws));
            }
        }catch (Exception e) {
            // Every failure, including the throw for a non-success code above, is logged and
            // rethrown as the same generic service error, so callers cannot tell the causes apart.
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
            throw new EcommerceException(
                    context.getString(R.string.msg_error_ws),
                    context.getString(R.string.msg_error_ws));
        }
        return response;
    }

    /**
     * Registra la tarjeta capturada y la guarda como tarjeta por defecto
     */
    private ObjectResponseAddCustomerVO registerTDC() throws EcommerceException {
        ObjectResponseAddCustomerVO result = null;
        // When the service returns no card data, response stays empty and Gson returns null for
        // it. The first field check below then throws, and control goes to the catch.
        String response = "";
        GPayClienteServiceClient clienteObj = new GPayClienteServiceClient(context);
        try {
            ClienteTDCVO cliente = new ClienteTDCVO();
            cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
            cliente.setPrincipalApp("MVL");
            // The principal is recomputed with the same 12-character rule as
            // getCustomerSignupStatus, replacing the value set just above.
            if (EcommerceCache.getInstance().getCustomer().getUser().length() == 12) {
                cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
            } else {
                cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser());
            }

            // Card code, number, holder, type, expiry and the password are all encrypted with this
            // token before they are sent.
            String llave = clienteObj.getCustomerToken(cliente);
            TarjetaTDCVO tarjeta = new TarjetaTDCVO();
            tarjeta.setCodigo(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaARegistrar().getCodigo(), llave));
            tarjeta.setCredencial(SecurityUtils.getCrypt(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword(), llave));
            // Spaces are removed from the number, and the slash from the expiry, e.g. "MM/YY"
            // becomes "MMYY", before encryption.
            tarjeta.setNumero(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaARegistrar().getNumero().replace(" ", ""), llave));
            // The card principal is the full user, while the client principal above may be
            // shortened.
            tarjeta.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser());
            tarjeta.setPrincipalApp("MVL");
            tarjeta.setTarjetaHabiente(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaARegistrar().getTarjetaHabiente(), llave));
            tarjeta.setTipo(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaARegistrar().getTipo(), llave));
            tarjeta.setVigencia(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaARegistrar().getVigencia().replace("/", ""), llave));

            GPayTarjetaServiceClient clientTar = new GPayTarjetaServiceClient(context);
            result = clientTar.registerTDCMovil(tarjeta);
            if (result != null && result.getData() != null && result.getData()[0] != null) {
                response = new Gson().toJson(result.getData()[0]);
            }
            // The cached card list is replaced by one card, the one just registered. Its decrypted
            // id, number and type then become the default card.
            TarjetaVO tarjetasVO[] = {new Gson().fromJson(response.toString(), TarjetaVO.class)};
            EcommerceCache.getInstance().setTarjetasVO(tarjetasVO);
            if (EcommerceCache.getInstance().getTarjetaDefault() == null) {
                EcommerceCache.getInstance().setTarjetaDefault(new TarjetaVO());
            }
            if (EcommerceCache.getInstance().getTarjetasVO()[0].getDefaul() != null) {
                EcommerceCache.getInstance().getTarjetaDefault().setDefaul(EcommerceCache.getInstance().getTarjetasVO()[0].getDefaul());
            }
            if (EcommerceCache.getInstance().getTarjetasVO()[0].getId() != null) {
                EcommerceCache.getInstance().getTarjetaDefault().setId(SecurityUtils.getDecrypt(EcommerceCache.getInstance().getTarjetasVO()[0].getId(), llave));
            }
            if (EcommerceCache.getInstance().getTarjetasVO()[0].getNumero() != null) {
                EcommerceCache.getInstance().getTarjetaDefault().setNumero(SecurityUtils.getDecrypt(EcommerceCache.getInstance().getTarjetasVO()[0].getNumero(), llave));
            }
            if (EcommerceCache.getInstance().getTarjetasVO()[0].getTipo() != null) {
                EcommerceCache.getInstance().getTarjetaDefault().setTipo(SecurityUtils.getDecrypt(EcommerceCache.getInstance().getTarjetasVO()[0].getTipo(), llave));
            }
        } catch (Exception e) {
            // On any failure, an AMDOCS customer still gets a local default card holding only the
            // last four digits, e.g. "4111 1111 1111 1234" gives "1234", and an empty result, so
            // onPostRegisterTDC closes the screen.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                TarjetaVO tarjeta = new TarjetaVO();
                String numero = EcommerceCache.getInstance().getTarjetaARegistrar().getNumero().replace(" ", "");
                tarjeta.setNumero(numero.substring(numero.length() - 4, numero.length()));
                EcommerceCache.getInstance().setTarjetaDefault(tarjeta);
                result = new ObjectResponseAddCustomerVO();
            } else {
                // For other carriers, validaRespuesta throws on every path. If the exception
                // message is null, contains throws NullPointerException, which doInBackground
                // turns into an EcommerceException.
                validaRespuesta(context, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Cierra la pantalla actual con el codigo de registro
     */
    private void onPostRegisterTDC(final ObjectResponseAddCustomerVO obj) {
        try {
            // Closes the current screen with REQUEST_REGISTRO as the result code; obj is not read.
            control.finishCurrentActivity(null, REQUEST_REGISTRO);
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }

    /**
     * Desactiva la tarjeta por defecto del cliente
     */
    private ResponseVO deactivateTDC() throws Exception {
        ResponseVO result = null;
        String llave = "";
        try {
            ClienteTDCVO cliente = new ClienteTDCVO();
            // The principal here is the full user, not shortened as in the other flows.
            cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser());
            cliente.setPrincipalApp("MVL");
            GPayClienteServiceClient clienteObj = new GPayClienteServiceClient(context);
            llave = clienteObj.getCustomerToken(cliente);

            TarjetaTDCVO tarjeta = new TarjetaTDCVO();
            tarjeta.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser());
            tarjeta.setPrincipalApp("MVL");
            tarjeta.setCredencial(SecurityUtils.getCrypt(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword(), llave));
            // A default card must be cached. A null one throws NullPointerException, which the
            // catch handles like any other failure.
            tarjeta.setIdTarjeta(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaDefault().getId(), llave));
            tarjeta.setCausa(TAG_CAUSA);

            GPayTarjetaServiceClient tarjetaObj = new GPayTarjetaServiceClient(context);
            result = tarjetaObj.deactivateTDC(tarjeta);
            // A null result goes back unchecked. A non-success code goes to validaRespuesta, and
            // the exception it throws is caught just below like the others.
            if (result !=null && !EcommerceConstants.CODIGO_EXITO.equals(result.getCode())) {
                validaRespuesta(context, result.getMessageCode());
            }
        }catch (Exception e){
            Utils.AttLOG(e);
            // For AMDOCS customers every failure ends in an empty ResponseVO, so the screen still
            // closes as a deletion. Other carriers get the exception rethrown.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                result = new ResponseVO();
            } else {
                throw e;
            }
        }
        return result;
    }

    /**
     * Cierra la pantalla actual con el codigo de eliminacion y limpia la tarjeta por defecto
     */
    private void onPostDeactivateTDC(final Object obj) {
        try {
            // The default card is cleared only after finishCurrentActivity returns; if that call
            // throws, the cache keeps the card.
            control.finishCurrentActivity(null, REQUEST_ELIMINACION);
            EcommerceCache.getInstance().setTarjetaDefault(null);
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }

    /**
     * Realiza el pago con la tarjeta por defecto
     */
    public ResponseVO addTransaction(String codigo) throws Exception {
        PagoTDCVO pagoTDC = new PagoTDCVO();
        ClienteTDCVO cliente = new ClienteTDCVO();
        cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        cliente.setPrincipalApp("MVL");
        GPayClienteServiceClient clienteObj = new GPayClienteServiceClient(context);
        // This token encrypts the code, the password and the default card id below. A missing
        // default card throws NullPointerException at the id step.
        String llave = clienteObj.getCustomerToken(cliente);

        pagoTDC.setCodigo(SecurityUtils.getCrypt(codigo, llave));
        pagoTDC.setCredencial(SecurityUtils.getCrypt(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword(), llave));
        pagoTDC.setDescripcion(EcommerceConstants.DESCRIPCION_SERVICE);
        pagoTDC.setIdTarjeta(SecurityUtils.getCrypt(EcommerceCache.getInstance().getTarjetaDefault().getId(), llave));
        // Amount, description, reference and service id come from EcommerceConstants, not from the
        // caller; the amount is converted to float.
        pagoTDC.setMonto(Double.valueOf(EcommerceConstants.AMOUNT).floatValue());
        pagoTDC.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        pagoTDC.setPrincipalApp("MVL");
        pagoTDC.setReferencia(EcommerceConstants.REFERENCIA);
        pagoTDC.setIdServicio((int) EcommerceConstants.ID_SERVICE);

        GPayPagoServiceClient pagoService = new GPayPagoServiceClient(context);
        ResponseVO resultFinal = pagoService.addTransaction(pagoTDC);
        // validaRespuesta throws on every path, so the outcome leaves this method only as an
        // exception. A null response or messageCode throws NullPointerException instead, which
        // sends ADD_TRANSACTION to the getTransactionInfo fallback in doInBackground.
        validaRespuesta(context, resultFinal.getMessageCode());
        return resultFinal;
    }

    private void onPostAddTransaction(final Object obj) {
        try {
            ResponseVO responseVO = (ResponseVO) obj;
            // On a success code the ticket history screen starts directly on context, tagged with
            // the GPay origin and an empty service description. Any other code shows the generic
            // service error, and a null obj or code is only logged.
            if (responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                Intent intent = new Intent(context, TicketHistoricoActivity.class);
                intent.putExtra(EcommerceConstants.TICKET_EXTRA_ORIGEN, EcommerceConstants.ID_TICKET_GPAY);
                intent.putExtra(EcommerceConstants.TICKET_EXTRA_DESCRIPCION_SERVICIO, "");
                context.startActivity(intent);
            }else {
                new SimpleDialog(context, context.getString(R.string.msg_error_ws), false, false).show();
            }
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }

    /**
     * Consulta la transaccion realizada y llena el ticket de envio
     */
    public ResponseVO getTransactionInfo() throws Exception {
        String pago = "";
        ClienteTDCVO cliente = new ClienteTDCVO();
        cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        cliente.setPrincipalApp("MVL");
        GPayClienteServiceClient clienteObj = new GPayClienteServiceClient(context);
        // The token is fetched again here, so this lookup can run alone, as it does in the
        // doInBackground fallback.
        String llave = clienteObj.getCustomerToken(cliente);

        PagoTDCVO pagoTDC = new PagoTDCVO();
        // The transaction is identified by credential, principal and the same constant reference
        // that addTransaction uses.
        pagoTDC.setCredencial(SecurityUtils.getCrypt(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword(), llave));
        pagoTDC.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        pagoTDC.setPrincipalApp("MVL");
        pagoTDC.setReferencia(EcommerceConstants.REFERENCIA);

        GPayPagoServiceClient pagoService = new GPayPagoServiceClient(context);
        pago = pagoService.getTransactionInfo(pagoTDC);
        // The whole reply parsed as a ResponseVO is what this method returns on success.
        ResponseVO response = new Gson().fromJson(pago, ResponseVO.class);

        JSONObject jsonOb = new JSONObject(pago);
        // objectResponse is a JSON string nested in the reply. It is parsed again into a payment
        // record, whose first data entry must carry a ref.
        pago = jsonOb.getString(TAG_OBJECT_RESPONSE);
        JSONObject jsobObjectRespone = new JSONObject(pago);
        PagoTDCVO item = new Gson().fromJson(jsobObjectRespone.toString(), PagoTDCVO.class);
        ObjectResponseAddCustomerVO data= new Gson().fromJson(jsobObjectRespone.toString(), ObjectResponseAddCustomerVO.class);


        // Success needs both the success code and a non-null ref on the first data entry. A
        // missing or empty data array throws here rather than reaching the else branch.
        if (jsonOb.getString(TAG_CODE).equals(EcommerceConstants.CODIGO_EXITO) && item.getData()[0].getRef() != null) {
            if (String.valueOf(EcommerceCache.getInstance().getServiceOrder().getOrderId()) != null) {
                // AdditionsBusiness gets its context set first, then looks up the ticket by the
                // cached order id as text.
                AdditionsBusiness.setContexto(context);
                TicketInfoWPVO wpTicket = AdditionsBusiness.getTicketInfoMovil(String.valueOf(EcommerceCache.getInstance().getServiceOrder().getOrderId()));
                // The cached ticket is created once and then overwritten field by field. Each
                // value passes through checkEmptyString, and mdn drops the first two characters of
                // the user.
                if (EcommerceCache.getInstance().getTicketEnvio() == null) {
                    EcommerceCache.getInstance().setTicketEnvio(new TicketVO());
                }
                EcommerceCache.getInstance().getTicketEnvio().setFecha(Utils.checkEmptyString(wpTicket.getStatusDate()));
                EcommerceCache.getInstance().getTicketEnvio().setNombreServicio(Utils.checkEmptyString(wpTicket.getServiceType()));
                EcommerceCache.getInstance().getTicketEnvio().setFormaPago(Utils.checkEmptyString(wpTicket.getPaymentOption()));
                EcommerceCache.getInstance().getTicketEnvio().setMdn(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
                EcommerceCache.getInstance().getTicketEnvio().setNumeroOperacion(Utils.checkEmptyString(wpTicket.getOperationNumber()));
                EcommerceCache.getInstance().getTicketEnvio().setNumeroReferencia(Utils.checkEmptyString(wpTicket.getReferenceNumber()));
                EcommerceCache.getInstance().getTicketEnvio().setDescripcion(Utils.checkEmptyString(wpTicket.getOrderInfo()));
                EcommerceCache.getInstance().getTicketEnvio().setTransaccion(Utils.checkEmptyString(wpTicket.getServiceRef()));
                // Numeric values are turned into text first; for example, an amount of 150.0
                // becomes "150.0".
                EcommerceCache.getInstance().getTicketEnvio().setMontoPago(Utils.checkEmptyString(Double.toString(wpTicket.getAmountOrder())));
                EcommerceCache.getInstance().getTicketEnvio().setCodigoRespuesta(Utils.checkEmptyString(wpTicket.getTxnResponseCode()));
                EcommerceCache.getInstance().getTicketEnvio().setDescripcionCodigoRespuesta(Utils.checkEmptyString(wpTicket.getTxnResponseCodeDesc()));
                EcommerceCache.getInstance().getTicketEnvio().setMensajeServicio(Utils.checkEmptyString(wpTicket.getMessage()));
                EcommerceCache.getInstance().getTicketEnvio().setCodigoRespuestaAdquirido(Utils.checkEmptyString(wpTicket.getAcqResponseCode()));
                EcommerceCache.getInstance().getTicketEnvio().setNumeroTransaccionCompra(Utils.checkEmptyString(Long.toString(wpTicket.getTxnNo())));
                EcommerceCache.getInstance().getTicketEnvio().setNumeroRecibo(Utils.checkEmptyString(Long.toString(wpTicket.getReceiptNo())));
                EcommerceCache.getInstance().getTicketEnvio().setIdAutorizacion(Utils.checkEmptyString(wpTicket.getAuthorizeId()));
                EcommerceCache.getInstance().getTicketEnvio().setNumeroLoteTransaccion(Utils.checkEmptyString(Long.toString(wpTicket.getBatchNo())));
                EcommerceCache.getInstance().getTicketEnvio().setTipoTarjeta(Utils.checkEmptyString(wpTicket.getCardType()));
            }
            return response;
        } else {
            // On failure the messageCode text is passed as both exception arguments without going
            // through validaRespuesta.
            throw new EcommerceException(jsonOb.getString(TAG_MESSAGE_CODE), jsonOb.getString(TAG_MESSAGE_CODE));
        }
    }

    /**
     * Convierte el codigo de respuesta de GPAY en una excepcion; con usuario bloqueado
     * o llave incorrecta da de baja al cliente
     */
    public static void validaRespuesta(Context context, String mensaje) throws EcommerceException {
        // A null mensaje throws NullPointerException here. Matching is by substring in branch
        // order, so "606|x 405" takes the 405 branch, and "4051" also matches 405.
        if (mensaje.contains(USUARIO_BLOQUEADO_602) || mensaje.contains(LLAVE_INCORRECTO)) {
            deleteCustomer(context);
        } else {
            if (mensaje.contains(TARJETA_BLOQUEADA)) {
                throw new EcommerceException(context.getString(R.string.msg_error_card_lock));
            } else if (mensaje.contains(WAIT_TRANSACCION_605)) {
                // 605, 609 and 610 fill %@ with GPAY_MINUTES_X, and only 606 uses GPAY_MINUTES_Y;
                // e.g. "605|Wait %@ minutes" becomes "Wait 15 minutes" with the default value.
                throw new EcommerceException(getMessage(mensaje).replace("%@", GPAY_MINUTES_X));
            } else if (mensaje.contains(WAIT_TRANSACCION_606)) {
                throw new EcommerceException(getMessage(mensaje).replace("%@", GPAY_MINUTES_Y));
            } else if (mensaje.contains(TRANSACCION_PROBLEMAS_202)) {
                throw new EcommerceException(getMessage(mensaje).replace("%@", GPAY_SUFIJO_ERROR_202));
            } else if (mensaje.contains(TARJETA_INVALIDA_607)) {
                throw new EcommerceException(getMessage(mensaje).replace("%@", GPAY_SUFIJO_ERROR_607));
            } else if (mensaje.contains(TARJETA_INVALIDA_608)) {
                // 608, 106 and 107 keep the whole raw message, code included, so "608|text" is
                // shown as "608|text".
                throw new EcommerceException(mensaje);
            } else if (mensaje.contains(TARJETA_INVALIDA_609)) {
                throw new EcommerceException(getMessage(mensaje).replace("%@", GPAY_MINUTES_X));
            } else if (mensaje.contains(TARJETA_INVALIDA_610)) {
                throw new EcommerceException(getMessage(mensaje).replace("%@", GPAY_MINUTES_X));
            } else if (mensaje.contains(ERROR_GENERICO_GPAY_105)) {
                // The remaining codes and the final else use only the text after the first bar, or
                // "Error" when there is none.
                throw new EcommerceException(getMessage(mensaje));
            } else if (mensaje.contains(ERROR_BURO_GPAY_106)) {
                throw new EcommerceException(mensaje);
            } else if (mensaje.contains(ERROR_BURO_GPAY_107)) {
                throw new EcommerceException(mensaje);
            } else if (mensaje.contains(WAIT_TRANSACCION_601)) {
                throw new EcommerceException(getMessage(mensaje));
            } else if (mensaje.contains(ERROR_OPERACION_500)) {
                throw new EcommerceException(getMessage(mensaje));
            } else if (mensaje.contains(ERROR_ACCESO_APLICACION)) {
                throw new EcommerceException(getMessage(mensaje));
            } else if (mensaje.contains(ERROR_PARAMETROS_ENTRADA)) {
                throw new EcommerceException(getMessage(mensaje));
            } else {
                throw new EcommerceException(getMessage(mensaje));
            }
        }
    }

    /**
     * Da de baja al cliente en GPAY; siempre termina lanzando una excepcion con el resultado
     */
    public static void deleteCustomer(Context context) throws EcommerceException {
        GPayClienteServiceClient clienteService = new GPayClienteServiceClient(context);
        ClienteTDCVO cliente = new ClienteTDCVO();
        cliente.setPrincipal(EcommerceCache.getInstance().getCustomer().getUser().substring(2));
        cliente.setPrincipalApp("MVL");
        // The cause text comes from the str_desactivacion string resource.
        cliente.setCausa(context.getString(R.string.str_desactivacion));
        // A success response throws with the user-lock message, and any other or null response
        // throws with the generic service error. An exception from the service client passes
        // through unchanged.
        ResponseVO response = clienteService.deleteCustomer(cliente);
        if (response != null && response.getCode() != null && response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(context.getString(R.string.msg_error_user_lock));
        } else {
            throw new EcommerceException(context.getString(R.string.msg_error_ws));
        }
    }

    private static String getMessage(String message) {
        // Returns the second bar-separated part, e.g. "605|Try later|x" gives "Try later". A null
        // message, a message without a bar, or "605|" returns "Error", because split drops
        // trailing empty parts.
        String messageOutput = "Error";
        if (message != null) {
            String[] messageSplit = message.split("\\|");
            if (messageSplit.length > 1 && messageSplit[1] != null) {
                messageOutput = messageSplit[1];
            }
        }
        return messageOutput;
    }

    private void registraAddCustomerWP(Object obj) {
        try {
            ResponseVO item = (ResponseVO) obj;
            item.getCode().equals(EcommerceConstants.CODIGO_EXITO);
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }

    private void registraRegisterTDCWP(Object obj) {
        try {
            ResponseVO item = (ResponseVO) obj;
            item.getCode().equals(EcommerceConstants.CODIGO_EXITO);
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }

    private void registraDeactiveTDCWP(Object obj) {
        try {
            ResponseVO item = (ResponseVO) obj;
            item.getCode().equals(EcommerceConstants.CODIGO_EXITO);
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }

    private void registraPagosGpayYWP(Object obj) {
        try {
            ResponseVO item = (ResponseVO) obj;
            item.getCode().equals(EcommerceConstants.CODIGO_EXITO);
        } catch (Exception e) {
            Utils.AttLOG(TAG_ASYNC_TASK, e.getMessage());
        }
    }
}
