/*
 * Holds the codes, keys, template names and process-wide mutable settings shared by the
 * web-service and screen code, plus two display helpers. Most fields are final codes, but the
 * non-final statics (header credentials, URL_PROP, environment flags, payment and profile fields)
 * act as shared global state that any caller can read or overwrite. amdocs() and qa() switch the
 * environment: each sets HEADER_PASS and the isAmdocs/isQA flags, asks IusacellConstantes to
 * switch, then copies its new IP into URL_PROP. dpToPx and scale read the device's display metrics
 * to size views and text.
 */
package com.att.miatt.core;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.renriza.annotations.FortifyNotPassword;

import javax.net.ssl.TrustManager;

public class EcommerceConstants {

    /**
     * Namespace URIs for the WS-Security header elements and for the utility attributes that such
     * headers carry.
     */
    public static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    public static final String WSU = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

    public static final String MSJ_SYSTEM_NOT_AVAILABLE = "System Not Available";
    /**
     * Type URI that marks the UsernameToken password as sent in plain text.
     */
    public static final String WSS_USERNAME_TOKEN_PROFILE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText";
    /**
     * The annotation tags the following token identifier as not being a password value.
     */
    @FortifyNotPassword
    public static final String HEADER_USERNAME_TOKEN = "UsernameToken-EvwlT8IliF86JsLmerQQJA22";
    /**
     * These hold key names (for example "USER_OSB"), not credentials; the header values themselves
     * live in the mutable HEADER_* fields further down.
     */
    public static final String HEADER_USERNAME_PROP = "USER_OSB";
    public static final String HEADER_PASS_PROP = "PASSWORD_OSB";
    public static final String HEADER_USERNAME_GPAY_PROP = "USER_GPAY";
    public static final String HEADER_PASS_GPAY_PROP = "PASSWORD_GPAY";
    public static final String GPAY_VERSION_PARAMETER = "GPAY_VERSION";
    public static final String GPAY_VERSION_COSNTANT = "1";
    public final static String  ID_PAYMENTTYPE_COMPARTE="No aplica";
    /**
     * Channel identifiers are longs and are not contiguous: 1, 5, 9 and 11.
     */
    public final static long ID_CANAL_WP = 1;
    public final static long ID_CANAL_ECOMMERCE = 5;
    public static final long ID_CANAL_ATT_NEXTEL = 9;
    public static final long ID_CANAL_ATT_IUSACEL = 11;
    /**
     * The channel key and the system id below share the value "MVL", so a comparison cannot tell
     * which of the two was meant.
     */
    public static final String KEY_CANAL_ECOMMERCE = "MVL";
    public static final String ID_SISTEMA_ECOMMERCE = "MVL";
    public static final String ID_SISTEMA_WP = "WPN";
    public static final String CODIGO_EXITO = "00";
    public static final int ID_CHANNEL_HISTORICO=5;

    /**
     * TIPO_TECNOLOGIA_3G has the same value, 25, as TECHNOLOGY further down.
     */
    public static final long TIPO_TECNOLOGIA_2G = 1l;
    public static final long TIPO_TECNOLOGIA_3G = 25l;

    /**
     * Not final: it is captured from IusacellConstantes.IP when the class initializes, so a later
     * change to that IP is seen only after amdocs() or qa() copy it again.
     */
    public static String URL_PROP = IusacellConstantes.IP;
    /**
     * These int service ids use a different numbering from the long ID_SERVICIO_*_2G/_3G set
     * below: 4 here means bill payment, while 4 there is ID_SERVICIO_RECARGA_3G, so callers must
     * compare against the matching set.
     */
    public final static int ID_SERVICIO_PAGO_FACTURA = 4;
    public final static int ID_SERVICIO_RECARGAS = 1;
    public final static int ID_SERVICIO_MODULOS = 2;
    public final static int ID_SERVICIO_PAQUETES = 3;
    public final static int ID_SERVICIO_ADICIONES = 5;
    public final static int ID_SERVICIO_TRASPASO = 6;
    public final static int ID_SERVICIO_REGISTRO = 7;
    public final static int ID_SERVICIO_FN_REGISTRAR = 8;
    public final static int ID_SERVICIO_FN_CAMBIAR = 9;
    public final static int ID_SERVICIO_BUZON = 10;
    public final static int ID_SERVICIO_LIST_SUSPENSION = 11;
    public final static int ID_SERVICIO_COMPARTE_POSPAGO_3G = 54;
    public final static int ID_SERVICIO_COMPARTE_HIBRIDO_3G = 55;
    public static final String WHITOUT_DESC_DEVICE = "Sin descripcion";
    public final static String TXT_REGISTER_TERMS_ORANGE = "att/RegistroECommerce-es.html";
    public final static String TXT_REGISTER_CARD_ES = "descRegisterGpay-es.html";

    /**
     * Status codes are not contiguous: success is 7 and failure is 9, and 5, 6 and 8 are not
     * defined here.
     */
    public static final int STATUS_ORDER_REGISTER = 1;
    public static final int STATUS_ORDER_CONFIRMED_BY_USER = 2;
    public static final int STATUS_ORDER_REJECTED_BANK = 3;
    public static final int STATUS_ORDER_CONFIRMED_BANK = 4;
    public static final int STATUS_ORDER_FAILED = 9;
    public static final int STATUS_ORDER_SUCCESS = 7;

    //  PARAMETROS
    public static final double SALDO_ILIMITADO = 900000.0;
    public static final int WP_MSG_CORTE = 40;
    public static final int WP_ILIMITADO = 5000;




    public static final long BUZON_SUGERENCIAS = 63;
    public static final long CAMBIO_CONTRASENIA = 71;
    public static final long LOGIN_EXITOSO = 68;
    public static final long LOGIN_FALLIDO = 69;
    public static final long LOGIN_INCORRECTO = 70;

    public static final String LOGIN_CORRECTO = "11";

    /**
     * Result codes are compared as strings, so "2" and "02" are distinct values.
     */
    public static final String numeroInvalido = "02";
    public static final String numeroNoRegistrado = "03";
    public static final String versionIncorrecta = "04";
    public static final String contraseñaIncorrecta = "14";
    public static final String error = "18";  //Error interno
    /**
     * errorConexion and SUCCESS_EXITOSO are both "0", so that code alone cannot distinguish the
     * two; the calling context must decide.
     */
    public static final String errorConexion = "0";
    public static final String SUCCESS_CONEXION = "1";
    public static final String SUCCESS_ERROR_CONTRASENIA = "2";
    public static final String SUCCESS_CAMBIO_CONTRASENIA = "3";
    public static final String SUCCESS_EXITOSO = "0";



    /** Identificadores de servicio */
    public static final long ID_SERVICIO_PAGO_FACTURA_2G = 1;
    /**
     * Each operation has a 2G id and a 3G id; pick the one matching the line's technology type.
     */
    public static final long ID_SERVICIO_PAGO_FACTURA_3G = 2;
    public static final long ID_SERVICIO_RECARGA_2G = 3;
    public static final long ID_SERVICIO_RECARGA_3G = 4;
    public static final long ID_SERVICIO_TRASPASO_2G = 5;
    public static final long ID_SERVICIO_TRASPASO_3G = 6;
    public static final long ID_SERVICIO_SUSPENSION_2G = 1583;
    public static final long ID_SERVICIO_SUSPENSION_3G = 1585;


    /**
     * Service type values are not declared in numeric order and 4 is skipped; the TYPE_SERVICE_n
     * labels further down are keyed by these numbers.
     */
    public static final long TIPO_SERVICIO_PAGO_FACTURA_2G = 1;
    public static final long TIPO_SERVICIO_RECARGA_2G = 2;
    public static final long TIPO_SERVICIO_SINGLE_PACKS_2G_NACIONAL = 3;
    public static final long TIPO_SERVICIO_FIX_PACKS_3G_NACIONAL = 6;
    public static final long TIPO_SERVICIO_PAGO_FACTURA_3G = 7;
    public static final long TIPO_SERVICIO_RECARGA_3G = 8;
    public static final long TIPO_SERVICIO_TRASPASO_2G = 9;
    public static final long TIPO_SERVICIO_TRASPASO_3G = 10;
    public static final long TIPO_SERVICIO_SINGLE_PACKS_3G_NACIONAL = 5;
    public static final long TIPO_SERVICIO_SINGLE_PACKS_3G_ROAMING = 12;
    public static final long TIPO_SERVICIO_FIX_PACKS_3G_ROAMING = 11;


    public final static long COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_POSPAGO_2G=1262;
    public final static long COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_POSPAGO_3G=1266;
    public final static long COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_HIBRIDO_2G=1263;
    public final static long COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_HIBRIDO_3G=1267;


    //buzon de sugerencias y quejas
    public final static long COMMERCIAL_BUZON_SUGERENCIAS_POSPAGO_2G=8415;
    public final static long COMMERCIAL_BUZON_SUGERENCIAS_POSPAGO_3G=8418;
    public final static long COMMERCIAL_BUZON_SUGERENCIAS_HIBRIDO_2G=8416;
    public final static long COMMERCIAL_BUZON_SUGERENCIAS_HIBRIDO_3G=8419;

    public final static long COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_MANUAL_3G=8196;
    public final static long COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_AUTO_3G=8197;
    public final static long COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_JERARQUIA_3G=8198;
    public final static long COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_MANUAL_3G=8199;
    public final static long COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_AUTO_3G=8200;
    public final static long COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_JERARQUIA_3G=8201;

    /**
     * Equals TIPO_CONTRATO_HIBRIDO (2).
     */
    public final static long CONTRACT_TYPE=2;

    public final static long TECHNOLOGY=25;


    /**
     * Literal mensaje Exito de las operaciones del WS
     */
    public static final String OPERACION_CORRECTA = "00";
    public static final String INFORMACION_LOCALIZADA = "INFORMACION LOCALIZADA";

    /**
     * All three language variants resolve to the same Spanish file, so selecting by language
     * yields the same page.
     */
    public final static String TXT_SUCCESSFUL_TRANSACTION_ES = "showTickets-es.html";
    public final static String TXT_SUCCESSFUL_TRANSACTION_EN = "showTickets-es.html";
    public final static String TXT_SUCCESSFUL_TRANSACTION_PT = "showTickets-es.html";
    public final static String TXT_SUCCESSFUL_MAIN_COMPARTE = "comparte.html";
    public final static String TXT_SUCCESSFUL_TRANSACTION_BUZON_ES = "att/ticket_buzon.html";


    /**
     * As with the ticket pages above, every language maps to the same recharge ticket file.
     */
    public final static String TXT_SUCCESSFUL_TRANSACTION_RECHARGE_ES = "att/ticketsRecarga-es.html";
    public final static String TXT_SUCCESSFUL_TRANSACTION_RECHARGE_EN = "att/ticketsRecarga-es.html";
    public final static String TXT_SUCCESSFUL_TRANSACTION_RECHARGE_PT = "att/ticketsRecarga-es.html";

    /**
     * Parameter names, not values; the numeric limits are looked up under these keys.
     */
    public final static String LOGIN_ATTEMPTS = "LOGIN_ATTEMPTS";
    public final static String MAX_TRANSFER = "MAX_TRANSFER";
    public final static String MIN_TRANSFER = "MIN_TRANSFER";
    public final static String MINIMUM_BALANCE = "MINIMUM_BALANCE";


    // Identificadores de consumo de servicio
    public final static String ID_TICKET_PAGO_FACTURA = "1";
    /**
     * Ticket origin ids are strings, from "1" to "6".
     */
    public final static String ID_TICKET_COMPRA_SERVICIOS = "2";
    public final static String ID_TICKET_RECARGAS = "3";
    public final static String ID_TICKET_GPAY = "4";
    public final static String ID_TICKET_BUZON = "5";
    public final static String ID_TICKET_SUSPENSION = "6";

    public final static String TICKET_EXTRA_ORIGEN = "ORIGEN_TICKET";
    public final static String TICKET_EXTRA_DESCRIPCION_SERVICIO = "DESCRIPCION_SERVICIO";

    /**
     * Contract types run 1 to 3; CONTRACT_TYPE above matches the hybrid value.
     */
    public final static int TIPO_CONTRATO_POSPAGO = 1;
    public final static int TIPO_CONTRATO_HIBRIDO = 2;
    public final static int TIPO_CONTRATO_PREPAGO = 3;


    /**
     * MIS FACTURAS LINEAS
     */

    public final static int MIS_FACTURAS_NARANJA = 0;

    /* ETIQUETAS UTILIZADAS PARA CONSUMIR WS IUSACELL MIATT */
    public static final String ERROR_SIN_INFORMACION = "50";
    public static final String ERROR_OPERACION_SELECT = "2000";
    public static final String ERROR_OPERACION_UPDATE = "2001";
    public static final String ERROR_OPERACION_INSERT = "2002";
    public static final String ERROR_CONEXION_WS = "3000";
    public static final String ERROR_OBJETO_NULL_LDAP = "3001";
    /**
     * Suspension types 25 and 26 continue the TIPO_SERVICIO_* numbering declared earlier.
     */
    public static final long TIPO_SERVICIO_SUSPENSION_2G = 25;
    public static final long TIPO_SERVICIO_SUSPENSION_3G = 26;
    public static final String TITLE_MESSAGE_KEY = "TITLE";
    public static final String TAG_WS_TRANSFER = "TRANSFER";
    public static final String TAG_CACHE = "CACHE";


    /* ETIQUETAS UTILIZADAS PARA CONSUMIR LDAP IUSACELL MIATT */

    //BUSQUEDA USUARIOS
    public static final String ERROR_PARAMETROS_ENTRADA_LDAP = "1000";
    /**
     * LDAP error codes occupy 1000–1011, separate from the web-service errors in the 2000 and 3000
     * ranges.
     */
    public static final String ERROR_CONEXION_LDAP = "1001";
    public static final String ERROR_LDAP_CARRIER = "1002";
    public static final String ERROR__LDAP_CONTRATO_INACTIVO = "1003";
    public static final String ERROR_LDAP_LIM_INTENTOS = "1004";
    public static final String ERROR_LDAP_EXPIRA_CONTRASENA = "1005";
    public static final String ERROR_LDAP_INACTIVA_CONTRASENA = "1006";
    public static final String ERROR_LDAP_DN_RECICLADO = "1007";
    public static final String ERROR_LDAP_CONTRATO_INCIDENTES = "1008";
    public static final String ERROR_LDAP_CONTRATO_SUSPENDIDO = "1009";
    public static final String ERROR_LDAP_CONTRASENA_NO_VALIDA = "1010";
    public static final String ERROR_LDAP_INACTIVA_CONTRASENA_DIAS = "1011";

    //UPDATE Y ADD USUARIOS
    public static final String OPERACION_lDAP_ADD_USER_CORRECTA = "01";
    /**
     * "02" here is the same string as numeroInvalido, so the meaning depends on which operation
     * produced it.
     */
    public static final String OPERACION_lDAP_UPDATE_USER_CORRECTA = "02";


    /**
     * Parameter name whose value is held in COMPARTE_MULTIPLOS, which starts as "1,1,1,1".
     */
    public static final String PARAMETRO_COMPARTE_MULTIPLOS = "SHARE_NXTL_BUCKETS_AMOUNTS";

    public static final String APN_DEFAULT = "wap.carrier.example";
    public static final String AUTH_FILE_NAME = "AUTHENTICATION_FILE_NAME";
    public static final String AUTH_ID = "Authentication_Id";
    public static final String AUTH_LLAVE = "Authentication_Password";
    public static final String AUTH_STATUS = "Authentication_Status";
    /**
     * Starts as null; any code that uses it must handle the case where nothing has been assigned.
     */
    public static TrustManager[] TRUSTMANAGERS = null;
    /**
     * Mutable header credentials; amdocs() and qa() replace only HEADER_PASS, leaving the GPAY
     * pair and the username unchanged.
     */
    public static String HEADER_USERNAME = "YOUR_HEADER_USERNAME";
    public static String HEADER_PASS ="YOUR_HEADER_PASS";
    public static String HEADER_PASS_GPAY = "YOUR_HEADER_PASS";
    public static String HEADER_USERNAME_GPAY = "YOUR_HEADER_USERNAME";


    //Web service timeout in milliseconds
    public static int CONSTANTE_TIME_OUT_WS = 60 * 4 * 1000;
    /**
     * Mutable flags shared process-wide; isAmdocs and isQA are set as opposites by amdocs() and
     * qa().
     */
    public static Boolean RECUPERAR_CONTRASENA = false;
    public static boolean isAmdocs=false;
    public static boolean isQA = false;
    /**
     * Differs from DESCRIPTION_UPDATE only in the digit after the pipe.
     */
    public final static String INITIAL_DESCRIPTION = "usuario|1@1";

    /**
     * IusacellConstantes.amdocs() must run before the log line and the copy, otherwise URL_PROP
     * would keep the previous IP; the context argument is not read.
     */
    public static void amdocs(Context context){
        HEADER_PASS ="YOUR_QA_HEADER_PASS";
        isAmdocs= true;
        isQA= false;
        IusacellConstantes.amdocs();

        Utils.AttLOG("amdocs", "IP "+IusacellConstantes.IP);
        EcommerceConstants.URL_PROP= IusacellConstantes.IP;
    }
    /**
     * Same sequence as amdocs() with the flags inverted; both methods set the same HEADER_PASS
     * value.
     */
    public static void qa(Context context){
        HEADER_PASS ="YOUR_QA_HEADER_PASS";

        isAmdocs= false;
        isQA= true;
        IusacellConstantes.qa();
        Utils.AttLOG("qa", "IP "+IusacellConstantes.IP);
        EcommerceConstants.URL_PROP= IusacellConstantes.IP;
    }


    /**
     * A final compile-time constant, so it cannot be switched at runtime.
     */
    public static final boolean DEBUG=true;


    public static String INITIALS = "3G";


    public static String USAURIO_REGISTRADO = "0";
    public static String USUARIO_NO_REGISTRADO = "03";
    public static String OPERACION_CAMBIO_CORRECTA = "05";

    /**
     * Mutable state that persists for the whole process and is shared by every reader, so values
     * set for one operation stay visible to the next.
     */
    public static boolean DATOS_GUARDADOS = false;
    public static boolean CHECK_GUARDAR_DATOS = false;
    public static String RESPONSE_CSQ_CATEGORIES_DESC = "Quejas y Sugerencias";
    public static boolean PAGAR_SERVICIO = false;
    public static boolean PAGAR_PAQUETES = false;
    /**
     * Labels keyed by TIPO_SERVICIO_* values: for example type 12
     * (TIPO_SERVICIO_SINGLE_PACKS_3G_ROAMING) maps to TYPE_SERVICE_12, and types 1 and 7 both mean
     * bill payment.
     */
    public static String TYPE_SERVICE_1 = "Pago de Factura";
    public static String TYPE_SERVICE_7 = "Pago de Factura";
    public static String TYPE_SERVICE_3 = "Paquete";
    public static String TYPE_SERVICE_5 = "Paquete";
    public static String TYPE_SERVICE_12 = "Paquete Roaming 3G";
    public static String TYPE_SERVICE_2 = "Recarga Tiempo Aire";
    public static String TYPE_SERVICE_8 = "Recarga Tiempo Aire";
    /**
     * Starts at zero.
     */
    public static long ID_SERVICE = 0;

    /**
     * Starts at zero.
     */
    public static double AMOUNT = 0;
    public static String GPAY_VERSION = "";
    public static String PRE_REGISTRO = "";
    public static String CODIGO = "";
    public static String TYPE_CARD_VISA = "26";
    public static String TYPE_CARD_MASTER = "36";
    /**
     * Comma-separated list of four multiples.
     */
    public static String COMPARTE_MULTIPLOS = "1,1,1,1";

    /**
     * Convierte de dp a pixeles y ajusta la resolución de la pantalla.
     *
     * @param context contexto de la aplicación
     * @param dp      cantidad de pixeles a convertir.
     * @return cantidad de pixeles.
     */
    public static int dpToPx(Context context, int dp) {
        // Uses the physical vertical dpi rather than the logical density, so the result follows
        // the actual screen size.
        float screenSize = context.getResources()
                .getDisplayMetrics().ydpi;
        // screenSize is a float, so the division keeps fractions: dp 10 with ydpi 320 gives 10 *
        // 2.0 = 20.0, rounded to 20; dp 10 with ydpi 240 gives 15.
        return Math.round(dp * (screenSize / 160));
    }


    /**
     * Devuelve el factor de escala de las fuentes de la pantalla.
     */
    public static float scale(Context context) {
        // scaledDensity is the display density multiplied by the user's font size setting, so text
        // sized with it follows that setting.
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static String URL_WEB_PORTAL_BANAMEX = "https://portal.example";
    public static final String DIRECCION_ORIGEN = "noreply@mail.example";
    public static  final String DIRECCION_ATC_SUBJECT= "Nextel Atenci\u00f3n a clientes";
    /**
     * Ends with "&" so query parameters can be appended directly.
     */
    public static final String CONTEXT_BANAMEX = "/att/applyOfPayment.do?go=mobile&";
    public static final String email = "noreply@mail.example";
    /**
     * Default values used when no reference or service description is set.
     */
    public static String REFERENCIA = "S/R";
    public static String DESCRIPCION_SERVICE = "S/D";
    public static String BUSINESS_CATEGORY = "HIBRIDO";
    public static String EMAIL = "x@x.com";
    /**
     * Pipe-separated value: a gender word and a date.
     */
    public static String EMPLOYEETYPE = "male|01-01-1970";
    public static String GIVEN_NAME = "X";
    public static String DESCRIPTION_UPDATE = "usuario|0@1";
    public static String DESCRIPTION_REGISTRO = "@";

    /**
     * Mutable ints; AMDOCSold (2801) and AMDOCS (280) are distinct values.
     */
    public static int IUSACELL = 7;
    public static int NEXTEL = 190;
    public static int UNEFON = 5;
    public static int UNEFON_AZUL = 281;
    public static int AMDOCSold = 2801;
    public static int AMDOCS = 280;

}
