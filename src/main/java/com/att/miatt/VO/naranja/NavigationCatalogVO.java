/*
 * Holds one navigation-log record and a large set of static constants for it: numeric navigation
 * ids, short result codes, and text labels for screens and events. The record has five fields: a
 * login id, a navigation id, an order number, a success string and free extra text. Callers build
 * it either with the five-argument constructor or with the no-argument constructor followed by
 * setters, and read it back through getters. Nothing in the class ties the fields to the constants
 * or checks any value, so any Long or String, null included, is accepted.
 */
package com.att.miatt.VO.naranja;

import com.renriza.annotations.FortifyNotPassword;

import java.io.Serializable;

/**
 * Implements Serializable with only Long and String instance fields, and both types are themselves
 * serializable, so instances can be written out without a custom writeObject.
 */
public class NavigationCatalogVO implements Serializable {
	/**
	 * Fixed at 1, so serialized forms stay readable as long as the instance fields keep their
	 * shape; the static constants below are never part of the serialized form.
	 */
	private static final long serialVersionUID = 1L;	
	/**
	 * Starts at 1 for every instance made with the no-argument constructor. That equals
	 * DEFAULT_ORDERID, but the two are separate values. The five-argument constructor replaces it
	 * with whatever is passed, null included.
	 */
	private Long orderId=1L;
	/**
	 * Stays null after the no-argument constructor until setLoginId or the full constructor sets
	 * it; no check is made on its value.
	 */
	private Long loginId;
	/**
	 * Held as a Long while the id constants below are primitive longs, so assigning one autoboxes;
	 * for example setNavigationId(Recargas) stores Long 6.
	 */
	private Long navigationId;
	
	/**
	 * A String rather than a boolean, so it can carry any text; nothing here limits it to the
	 * RETURN_ codes below.
	 */
	private String success;
	/**
	 * Stored exactly as given; the class neither trims it nor limits its length.
	 */
	private String additionalInfo;
	
	
	/**
	 * Each id is a compile-time constant, so other classes get the number inlined and see a
	 * changed value here only after they are rebuilt too.
	 */
	public static final long Monederos = 1;
	public static final long Mi_Equipo = 2;
	
	/**
	 * Declared ahead of Pago_Factura but carries 4 while Pago_Factura carries 3, so source order
	 * is not numeric order; refer to ids by name, never by position.
	 */
	public static final long Consulta_Factura = 4;
	
    public static final long Pago_Factura = 3;
	public static final long Envio_Factura = 5;
	public static final long Recargas = 6;
	public static final long Modulos_Nacionales = 7;
	public static final long Modulos_Roaming = 8;
	public static final long Paquetes_Nacionales = 9;
	public static final long Paquetes_Roaming = 10;
	public static final long Traspaso_de_Saldo = 11;
	public static final long Traspaso_de_Mensajes = 12;
	public static final long Traspaso_de_Internet = 13;
	public static final long Numeros_Frecuentes = 14;
	public static final long Suspension_de_Equipo = 15;
	public static final long Reactivacion_de_Equipo = 16;
	@FortifyNotPassword
	public static final long Recuperacion_Master_PIN = 17;
	public static final long Reemplazo_de_Equipo = 18;
	public static final long Migracion_a_Pospago = 19;
	public static final long Reactivacion_de_Radio = 20;
	public static final long Seguimiento_a_Incidentes = 21;
	public static final long Tendencias_de_Uso = 22;
	public static final long Detalle_de_Servicios = 23;
	public static final long Mis_Recargas = 24;
	public static final long Mis_Compras = 25;
	public static final long Mis_Transacciones = 26;
	public static final long Detalle_de_Llamadas = 27;
	public static final long Envio_de_Mensajes = 28;
	public static final long Forma_de_Pago = 29;
	public static final long Direccion_Num_Frec = 30;
	public static final long Equipos_Num_Frec = 31;
	@FortifyNotPassword
	public static final long Validacion_Master_PIN = 32;
	public static final long Seguimiento_a_Incidentes_Respuesta = 33;
	public static final long Migracion_a_Pospago_Respuesta = 34;
	public static final long Informacion_del_usuario = 35;
	public static final long Servicios_activos = 36;
	public static final long Paperless_Descripcion = 37;
	public static final long Paperless_Activacion = 38;
	public static final long Paperless_Desactivacion = 39;
	public static final long Compra_de_servicios = 40;
	public static final long Cambio_de_Llave = 41;
	public static final long Ver_Ticket = 42;
	public static final long Envio_Ticket_Mail = 43;
	public static final long Mis_Compras_Admin = 44;
	public static final long Detalle_Factura = 45;                                                              
	public static final long Detalle_Factura_Equipo = 46;
	public static final long Detalle_Factura_Dias_Adicionales = 47;
	@FortifyNotPassword
	public static final long Master_PIN_Menu = 48;
	@FortifyNotPassword
	public static final long Master_PIN_Consulta = 49;
	@FortifyNotPassword
	public static final long Master_PIN_Cambio = 50;
	public static final long Administrador = 51;
	public static final long Formas_Pago_Compras = 52;
	public static final long Formas_Pago_Num_Frecuentes = 53;
	public static final long ATC = 54;
	public static final long Informacion_Pago_Factura = 55;
	public static final long Referencias_Pago = 56;
	public static final long Comparte_Descripcion = 57;
	public static final long Comparte_Configuracion = 58;
	public static final long Comparte_Confirmacion = 59;
	public static final long Comparte_Asociacion = 60;
	public static final long Comparte_Automatico = 61;
	public static final long Comparte_Manual = 62;
	public static final long Buzon_Sugerencias = 63;
	/**
	 * The four entries from here carry the long suffix L; for numbers this small the value is the
	 * same with or without it.
	 */
	public static final long registro_cliente_gpay = 64L;
	public static final long registro_tarjeta_gpay = 65L;
	public static final long borrado_tarjeta_gpay = 66L;
	public static final long pago_con_tarjeta_gpay = 67L;
	
	/**
	 * Jumps to 72; no constant in this class takes 68 to 71.
	 */
	public static final long QUIERO_ESTRENAR = 72L;
	/**
	 * Not final, unlike the ids above, so it can be reassigned at run time; the orderId field is
	 * initialised from its own literal 1 and does not read this value.
	 */
	public static long DEFAULT_ORDERID=1L;

	
	/**
	 * Result codes are one-character strings: "0" for success, "1" to "3" for errors and "W" for a
	 * warning, going by their names. Because they are Strings, compare them with equals, not ==.
	 * None is final, so any code can reassign them.
	 */
	public static String RETURN_ERROR_1 			= "1";
	public static String RETURN_ERROR_2 			= "2";
	public static String RETURN_ERROR_3 			= "3";
	public static String RETURN_WARNING				= "W";
	public static String RETURN_SUCCESSFUL 			= "0";
	/**
	 * Each event prefix ends in a colon and a space so text can be appended directly. The admin
	 * form reads "EVENT: (ADMIN) ".
	 */
	public static String NAV_DECLARED_EVENT_CLEAR	= "EVENT: ";
	public static String NAV_DECLARED_EVENT_CLEAR_ADMIN= "EVENT: (ADMIN) ";	
	/**
	 * A separate prefix from NAV_DECLARED_EVENT_CLEAR; only this one is used by the four login
	 * messages below.
	 */
	public static String NAV_DECLARED_EVENT_CLEAR_O	= "EVENTO: ";	
	
	/**
	 * Built by concatenation during class initialisation, so it copies the prefix's value at that
	 * moment; reassigning NAV_DECLARED_EVENT_CLEAR_O later leaves these messages unchanged. It
	 * must stay declared after the prefix. Otherwise the qualified reference would read the prefix
	 * while it is still null, giving "nullLogin exitoso.".
	 */
	public static String NAV_LOGIN_EXITOSO = NavigationCatalogVO.NAV_DECLARED_EVENT_CLEAR_O  + "Login exitoso.";
	public static String NAV_LOGIN_CONEXION	= NavigationCatalogVO.NAV_DECLARED_EVENT_CLEAR_O + "Error de loging por conexi\ufffdn.";
	public static String NAV_LOGIN_CONTRASENIA = NavigationCatalogVO.NAV_DECLARED_EVENT_CLEAR_O + "Error de loging por contrase\ufffda";
	public static String NAV_LOGIN_CAMBIO_CONTRASENIA = NavigationCatalogVO.NAV_DECLARED_EVENT_CLEAR_O + "Solicitud de cambio de contrase\ufffda.";
	
	/**
	 * Screen labels share the prefix "PANTALLA: " followed by an upper-case screen name; the admin
	 * copies further down insert "(ADMIN) " right after that prefix.
	 */
	public static String NAV_DECLARED_INFO 			= "PANTALLA: SHOW INFO";
	public static String NAV_DECLARED_SERV 			= "PANTALLA: SHOW SERVICE";
	public static String NAV_DECLARED_RECARGAS 		= "PANTALLA: RECARGAS";
	public static String NAV_DECLARED_TRASPASOS 	= "PANTALLA: TRASPASOS";
	public static String NAV_DECLARED_PAPERLESS     = "PANTALLA: PAPERLESS DESCRIPCION";
	public static String NAV_DECLARED_COMPARTE      = "PANTALLA: COMPARTE DESCRIPCION";
	public static String NAV_DECLARED_PAPERLESS_ACTIVACION     = "PANTALLA: PAPERLESS TERMINOS ACTIVACION";
	public static String NAV_DECLARED_PAPERLESS_CONFIRM     = "PANTALLA: PAPERLESS CONFIRMACION";
	public static String NAV_DECLARED_PAPERLESS_DESACTIVACION     = "PANTALLA: PAPERLESS TERMINOS DESACTIVACION";
	public static String NAV_DECLARED_FORMAS_PAGO   = "PANTALLA: FORMAS DE PAGO";
	public static String NAV_DECLARED_SALDO         = "PANTALLA: SALDO";
	public static String NAV_DECLARED_EDO_CUENTA    = "PANTALLA: EDO CUENTA";
	public static String NAV_DECLARED_COMPRA_SERVICIOS    = "PANTALLA: COMPRA SERVICIOS";
	public static String NAV_DECLARED_COMPRA_SERVICIOS_PAGO    = "PANTALLA: COMPRA SERVICIOS PAGO";
	public static String NAV_DECLARED_CAMBIO_LLAVE       = "PANTALLA: CAMBIO LLAVE";
	public static String NAV_DECLARED_INFO_PAGO     = "PANTALLA: INFO PAGO";
	public static String NAV_DECLARED_ENVIO_MAIL    = "PANTALLA: ENVIO MAIL";
	public static String NAV_DECLARED_CONSULTA_COMPRAS    = "PANTALLA: CONSULTA COMPRAS";
	public static String NAV_DECLARED_DETALLE_FACTURA = "PANTALLA: DETALLE FACTURA";
	public static String NAV_DECLARED_DETALLE_FACTURA_EQUIPOS = "PANTALLA: DETALLE FACTURA EQUIPOS";
	public static String NAV_DECLARED_DIAS_ADICIONALES = "PANTALLA: DIAS ADICIONALES";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN = "PANTALLA: MASTER PIN";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_CONSULTA = "PANTALLA: MASTER PIN CONSULTA";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_AUTH = "PANTALLA: MASTER PIN AUTORIZACION";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_CAMBIO = "PANTALLA: MASTER PIN CAMBIO";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_PREGUNTAS = "PANTALLA: MASTER PIN PREGUNTAS";
	public static String NAV_DECLARED_ADMIN = "PANTALLA: ADMINISTRATOR";
	public static String NAV_DECLARED_ADMIN_ONLY = "PANTALLA: ADMINISTRATOR ONLY";
	public static String NAV_DECLARED_PAGO_FACT  = "PANTALLA: PAGO FACTURA";
	public static String NAV_DECLARED_NUMEROS_FRECUENTES  = "PANTALLA: NUMEROS FRECUENTES";
	public static String NAV_DECLARED_NUMEROS_FRECUENTES_PAGO  = "PANTALLA: NUMEROS FRECUENTES FORMA DE PAGO";
	public static String NAV_DECLARED_ATC  = "PANTALLA: ATC";
	public static String NAV_DECLARED_TICKET  = "PANTALLA: CONSULTA TICKET";
	public static String NAV_DECLARED_REF_PAGO  = "PANTALLA: REFERENCIAS DE PAGO";
	/**
	 * Holds exactly the same text as NAV_DECLARED_COMPARTE, so a logged label alone cannot tell
	 * which of the two constants produced it. The admin pair NAV_DECLARED_COMPARTE_ADMIN and
	 * NAV_DECLARED_DESC_COMPARTE_ADMIN are identical in the same way.
	 */
	public static String NAV_DECLARED_DESC_COMPARTE = "PANTALLA: COMPARTE DESCRIPCION";
	public static String NAV_DECLARED_CONFIGURACION_COMPARTE = "PANTALLA: COMPARTE CONFIGURACION";
	public static String NAV_DECLARED_CONFIRMACION_COMPARTE = "PANTALLA: COMPARTE CONFIRMACION";
	public static String NAV_DECLARED_SUSPENSION_EQUIPO = "PANTALLA: SUSPENSION DE EQUIPO";
	public static String NAV_DECLARED_SUSPENSION_EQUIPO_DISCLAIMER = "PANTALLA: DISCLAIMER SUSPENSION DE EQUIPO";
	@FortifyNotPassword
	public static String NAV_DECLARED_SUSPENSION_MASTER_PIN = "PANTALLA: SOLICITUD DE MASTER PIN";
	public static String NAV_DECLARED_BUZON_SUGERENCIAS = "PANTALLA: QUEJAS, DUDAS Y SUGERENCIAS";
	public static String NAV_DECLARED_QUIERO_ESTRENAR = "PANTALLA: QUIERO ESTRENAR";

	
	
	
	
	
	/**
	 * Each admin label mirrors a non-admin one with "(ADMIN) " inserted; for example "PANTALLA:
	 * SALDO" becomes "PANTALLA: (ADMIN) SALDO". Not every screen has an admin twin, as
	 * NAV_DECLARED_SUSPENSION_MASTER_PIN shows.
	 */
	public static String NAV_DECLARED_INFO_ADMIN 		= "PANTALLA: (ADMIN) SHOW INFO";
	public static String NAV_DECLARED_SERV_ADMIN 		= "PANTALLA: (ADMIN) SHOW SERVICE";
	public static String NAV_DECLARED_RECARGAS_ADMIN 	= "PANTALLA: (ADMIN) RECARGAS";
	public static String NAV_DECLARED_TRASPASOS_ADMIN 	= "PANTALLA: (ADMIN) TRASPASOS";	
	public static String NAV_DECLARED_COMPARTE_ADMIN   = "PANTALLA: (ADMIN) COMPARTE DESCRIPCION";	
	public static String NAV_DECLARED_PAPERLESS_ADMIN     = "PANTALLA: (ADMIN) PAPERLESS DESCRIPCION";
	public static String NAV_DECLARED_PAPERLESS_ACTIVACION_ADMIN     = "PANTALLA: (ADMIN) PAPERLESS TERMINOS ACTIVACION";
	public static String NAV_DECLARED_PAPERLESS_CONFIRM_ADMIN     = "PANTALLA: (ADMIN) PAPERLESS CONFIRMACION";
	public static String NAV_DECLARED_PAPERLESS_DESACTIVACION_ADMIN     = "PANTALLA: (ADMIN) PAPERLESS TERMINOS DESACTIVACION";
	public static String NAV_DECLARED_FORMAS_PAGO_ADMIN     = "PANTALLA: (ADMIN) FORMAS DE PAGO";
	public static String NAV_DECLARED_SALDO_ADMIN   = "PANTALLA: (ADMIN) SALDO";
	public static String NAV_DECLARED_EDO_CUENTA_ADMIN   = "PANTALLA: (ADMIN) EDO CUENTA";
	public static String NAV_DECLARED_COMPRA_SERVICIOS_ADMIN = "PANTALLA: (ADMIN) COMPRA SERVICIOS";
	public static String NAV_DECLARED_COMPRA_SERVICIOS_PAGO_ADMIN = "PANTALLA: (ADMIN) COMPRA SERVICIOS PAGO";
	public static String NAV_DECLARED_CAMBIO_LLAVE_ADMIN = "PANTALLA: (ADMIN) CAMBIO LLAVE";
	public static String NAV_DECLARED_INFO_PAGO_ADMIN   = "PANTALLA: (ADMIN) INFO PAGO";
	public static String NAV_DECLARED_ENVIO_MAIL_ADMIN = "PANTALLA: (ADMIN) ENVIO MAIL";
	/**
	 * Breaks the mirror pattern by also ending in " ADMIN", giving "PANTALLA: (ADMIN) CONSULTA
	 * COMPRAS ADMIN" rather than "PANTALLA: (ADMIN) CONSULTA COMPRAS". Code that derives admin
	 * labels from non-admin ones has to allow for this.
	 */
	public static String NAV_DECLARED_CONSULTA_COMPRAS_ADMIN = "PANTALLA: (ADMIN) CONSULTA COMPRAS ADMIN";
	public static String NAV_DECLARED_DETALLE_FACTURA_ADMIN = "PANTALLA: (ADMIN) DETALLE FACTURA";
	public static String NAV_DECLARED_DETALLE_FACTURA_EQUIPOS_ADMIN = "PANTALLA: (ADMIN) DETALLE FACTURA EQUIPOS";
	public static String NAV_DECLARED_DIAS_ADICIONALES_ADMIN = "PANTALLA: (ADMIN) DIAS ADICIONALES";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_ADMIN = "PANTALLA: (ADMIN) MASTER PIN";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_CONSULTA_ADMIN = "PANTALLA: (ADMIN) MASTER PIN CONSULTA";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_AUTH_ADMIN = "PANTALLA: (ADMIN) MASTER PIN AUTORIZACION";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_CAMBIO_ADMIN = "PANTALLA: (ADMIN) MASTER PIN CAMBIO";
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN_PREGUNTAS_ADMIN = "PANTALLA: (ADMIN) MASTER PIN PREGUNTAS";
	@FortifyNotPassword
	public static String NAV_DECLARED_PAGO_FACT_ADMIN  = "PANTALLA: (ADMIN) PAGO FACTURA";
	public static String NAV_DECLARED_NUMEROS_FRECUENTES_ADMIN  = "PANTALLA: (ADMIN) NUMEROS FRECUENTES";
	public static String NAV_DECLARED_NUMEROS_FRECUENTES_PAGO_ADMIN  = "PANTALLA: (ADMIN) NUMEROS FRECUENTES FORMA DE PAGO";
	public static String NAV_DECLARED_ATC_ADMIN  = "PANTALLA: (ADMIN) ATC";
	public static String NAV_DECLARED_TICKET_ADMIN  = "PANTALLA: (ADMIN) CONSULTA TICKET";
	public static String NAV_DECLARED_REF_PAGO_ADMIN  = "PANTALLA: (ADMIN) REFERENCIAS DE PAGO";
	public static String NAV_DECLARED_DESC_COMPARTE_ADMIN  = "PANTALLA: (ADMIN) COMPARTE DESCRIPCION";
	public static String NAV_DECLARED_CONFIGURACION_COMPARTE_ADMIN  = "PANTALLA: (ADMIN) COMPARTE CONFIGURACION";
	public static String NAV_DECLARED_CONFIRMACION_COMPARTE_ADMIN  = "PANTALLA: (ADMIN) COMPARTE CONFIRMACION";
	public static String NAV_DECLARED_SUSPENSION_EQUIPO_ADMIN  = "PANTALLA: (ADMIN) SUSPENSION DE EQUIPO";
	public static String NAV_DECLARED_BUZON_SUGERENCIAS_ADMIN = "PANTALLA: (ADMIN) QUEJAS, DUDAS Y SUGERENCIAS";
	public static String NAV_DECLARED_QUIERO_ESTRENAR_ADMIN = "PANTALLA: (ADMIN) QUIERO ESTRENAR";
	
	/**
	 * Named with a SCREEN_ prefix instead of NAV_DECLARED_, but the text keeps the same "PANTALLA:
	 * " prefix as the other screen labels; neither has an admin variant.
	 */
	public static String SCREEN_GPAY_REGISTRO = "PANTALLA: GPAY DISCLAIMER REGISTRO";
	public static String SCREEN_GPAY_CONFIGURAR_TARJETAS =  "PANTALLA: GPAY CONFIGURACION TARJETAS";
	
	/**
	 * Ends in "=" with nothing after it, unlike the other three texts here, which are complete
	 * phrases.
	 */
	public static String NAVIGATION_LOG_GP_TARJETA_PAGO = "PAGO TARJETA GPAY CON MONTO =";	
	public static String NAVIGATION_LOG_GP_CLIENTE_REGISTRO = "REGISTRO CLIENTE GPAY";
	public static String NAVIGATION_LOG_GP_TARJETA_REGISTRO = "REGISTRO TARJETA GPAY";
	public static String NAVIGATION_LOG_GP_TARJETA_BORRADO = "BORRADO TARJETA GPAY"; 
	
    
	
	
	
	/**
	 * Leaves every field null except orderId, which stays 1; loginId, navigationId, success and
	 * additionalInfo hold nothing until their setters are called.
	 */
	public NavigationCatalogVO(){}
	
	/**
	 * Takes loginId, navigationId, orderId in that order, which differs from the order the fields
	 * are declared in. Since all three are Long, swapping them still compiles and silently stores
	 * the wrong ids. A null orderId passed here replaces the default of 1.
	 */
	public NavigationCatalogVO(Long loginId, Long navigationId, Long orderId, String success, String additionalInfo ) {
		super();	
		this.loginId 		   = loginId;
		this.navigationId	   = navigationId;
		this.orderId 		   = orderId;
		this.success           = success;
		this.additionalInfo    = additionalInfo;	
	}	
	
	/**
	 * Getters and setters hand back and store references exactly as given, with no checks and no
	 * copying.
	 */
	public Long getLoginId() {
		return loginId;
	}

	public void setLoginId(Long loginId) {
		this.loginId = loginId;
	}

	public Long getNavigationId() {
		return navigationId;
	}

	public void setNavigationId(Long navigationId) {
		this.navigationId = navigationId;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	/**
	 * Returns 1 for an instance built with the no-argument constructor whose orderId has not been
	 * set since.
	 */
	public Long getOrderId() {
		return orderId;
	}

	/**
	 * Accepts null, after which getOrderId returns null rather than the default 1.
	 */
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}	
}
