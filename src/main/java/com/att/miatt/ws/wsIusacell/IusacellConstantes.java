package com.att.miatt.ws.wsIusacell;

/**
 * Addresses, SOAP headers, user texts, request codes and feature flags shared by the web service
 * clients. Every address derives from one setting, the Java system property "miatt.server"
 * (default http://127.0.0.1:8089), read when the class loads and again by amdocs() and qa().
 * The paths after it keep the old service names; the server tells operations apart by the
 * SOAP operation, not by the path.
 */
public class IusacellConstantes {

    /**
     * Name and default of the setting that points at the services.
     */
    private static final String PROPIEDAD_SERVIDOR = "miatt.server";
    private static final String SERVIDOR_DEFAULT = "http://127.0.0.1:8089";

    /**
     * Base of every service address. Not final: amdocs() and qa() assign it again, and
     * EcommerceConstants copies it into URL_PROP after calling them.
     */
    public static String IP;

    public static String URLogin;
    public static String URLoginTest;
    public static String URLRegistro;
    public static String URLAMDOCS;
    /**
     * WSRegistroApp uploads the error log only when this address contains "services.example".
     */
    public static String URLIusaServices;

    // Paths appended to IP by the clients (IP + ContextXxx)
    public static final String ContextCustomerService = "/OSBP_myATTMX_Services/AP_CustomersService/MD_CustomersService/proxy/PX_CustomersService";
    public static final String ContextPaymentService = "/OSBP_myATTMX_Services/AP_PaymentService/MD_PaymentService/proxy/PX_PaymentService";
    public static final String ContextBillingBalanceService = "/OSBP_myATTMX_Services/AP_BillingBalanceService/MD_BillingBalanceService/proxy/PX_BillingBalanceService";
    public static final String ContextToolsService = "/OSBP_myATTMX_Services/AP_ToolsService/MD_ToolsService/proxy/PX_ToolsService";
    public static final String ContextMasterPINService = "/OSBP_myATTMX_Services/AP_MasterPINService/MD_MasterPINService/proxy/PX_MasterPINService";
    public static final String ContextTopUpServices = "/OSBP_myATTMX_Services/AP_TopUpServices/MD_TopUpServices/proxy/PX_TopUpServices";
    public static final String ContextWebPortalServices = "/OSBP_myATTMX_Services/AP_WebPortalServices/MD_WebPortalServices/proxy/PX_WebPortalServices";
    public static final String ContextPaperlessService = "/OSBP_myATTMX_Services/AP_PaperlessService/MD_PaperlessService/proxy/PX_PaperlessService";
    public static final String ContextMD_PackagesService = "/OSBP_myATTMX_Services/AP_PackagesService/MD_PackagesService/proxy/PX_PackagesService";
    public static final String ContextCommercialConfigService = "/OSBP_myATTMX_Services/AP_CommercialConfigService/MD_CommercialConfigService/proxy/PX_CommercialConfigService";

    static {
        asignarServidor();
    }

    /**
     * Reads the setting and builds IP and the service addresses from it.
     */
    private static void asignarServidor() {
        IP = System.getProperty(PROPIEDAD_SERVIDOR, SERVIDOR_DEFAULT);
        URLogin = IP + "/myATTMX_Services/LoginService";
        URLoginTest = IP + "/myATTMX_Services/LoginServiceTest";
        URLRegistro = IP + "/myATTMX_Services/IusacellService";
        URLAMDOCS = IP + "/myATTMX_Services/AmdocsService";
        URLIusaServices = IP + "/services.example/app/services/appService";
    }

    /**
     * Switches to the AMDOCS environment, which here is the same configured server.
     */
    public static void amdocs() {
        asignarServidor();
    }

    /**
     * Switches to the QA environment, which here is the same configured server.
     */
    public static void qa() {
        asignarServidor();
    }

    // SOAP headers pasted into the request envelopes
    public static final String ServiceHeader = "<soapenv:Header/>";
    public static final String ServiceHeaderLogin = "<soapenv:Header/>";
    public static final String ServiceHeaderTest = "<soapenv:Header/>";

    // Texts shown to the user
    public static final String ERROR_GENERICO = "Lo sentimos, la transacción no pudo ser completada, por favor intente más tarde.";
    public static final String ERROR_CONEXION = "El servicio tardó demasiado en responder, por favor intente más tarde.";
    public static final String ERROR_SIN_RED = "No fue posible conectarse con el servicio, verifique su conexión a internet.";
    public static final String ERROR_CER = "No fue posible establecer una conexión segura, es necesario actualizar la aplicación.";

    /**
     * Retry limit of the clients that retry a failed call (checked as intentos <= REINTENTOS_MAX).
     */
    public static final int REINTENTOS_MAX = 2;

    /**
     * File that holds the RecordVO of the last login.
     */
    public static final String RECORD_VO = "RecordVO";

    // Codes sent in the requests
    public static final String UnidadNegocioATT = "4";
    public static final String UnidadNegocio = "1";
    public static final String SistemaOrigen = "1";
    public static final String DISPOSITIVO = "1";
    public static final String TIPO_PLATAFORMA = "1";
    public static final String Compania = "1";
    public static final String tipoCliente = "1";
    public static final String SalesChannel = "1";
    public static final String SalesChannelOpus = "2";
    public static final String LocaleFormat = "1";
    public static final String LocaleResource = "1";
    public static final String SOURCE_SYSTEM = "1";
    public static final String CANAL = "I007";
    public static final String CONCEPTO_TA = "Abono de tiempo aire";
    /**
     * Operator id of Iusacell, compared with the operator returned for a number.
     */
    public static final String OPERADOR_IUSACELL = "7";
    /**
     * Contingency id that blocks the login when the server reports it for channel 1 or A.
     */
    public static final String CONTINGENCIA_LOGIN = "1";
    public static final String TRUST_DEF_ORG_ID = "ORG_ID_PLACEHOLDER";
    public static final String USUARIO_WS = "YOUR_USUARIO_WS";
    public static final String LLAVE_WS = "YOUR_LLAVE_WS";

    // Feature flags
    /**
     * true: before the login the migration status is asked (getStatusInicial /
     * getValidConversion); any answer but a migration in progress goes on to the normal login.
     */
    public static boolean bMigraciones = true;
    /**
     * true: the AMDOCS invoice screen asks for the invoice list so the invoice can be e-mailed.
     */
    public static boolean bFacturaAccesible = true;
    /**
     * true: shared-data limits ("Administra GB") and the "compártelo incluido" check are on.
     */
    public static boolean bSmartLimits = true;
    /**
     * true: cards are added through the international-card screen (AgregarFPintTarjeta) for
     * AMDOCS and Iusacell; Nextel keeps AgregarFormaPagoPBActivity.
     */
    public static boolean bTarjetaInternacional = true;
    /**
     * true: cost and locality columns are shown in the usage detail, and the AMDOCS transaction
     * log is requested.
     */
    public static boolean bDesNOM184 = true;

    /**
     * Label shown before the version number on the login screen.
     */
    public static String getVersionName() {
        return "Versión";
    }
}
