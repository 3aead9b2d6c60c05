package com.att.miatt.VO.naranja;

import com.renriza.annotations.FortifyNotPassword;

import java.io.Serializable;

/**
 * A serializable record of one navigation step: loginId, navigationId, orderId, a result string
 * and free text. The class also holds the long screen ids and the text labels kept as shared
 * constants.
 */
public class NavigationVO implements Serializable{
	//********Pantalla login************//
	public static final long LOGIN_EXITOSO = 68;
	/**
	 * The result codes are Strings, not numbers, so compare them with equals(). These fields are
	 * not final, so callers read the current value at run time, and an assignment anywhere changes
	 * it for every reader.
	 */
	public static String RETURN_SUCCESSFUL = "0";
	public static String RETURN_ERROR_1 = "1";
	public static String RETURN_ERROR_2 = "2";
	public static String RETURN_ERROR_3 = "3";
	public static String RETURN_ERROR_4 = "4";
	public static String RETURN_WARNING = "W";
	/**
	 * This is the same value as the initial orderId of every new instance.
	 */
	public static long DEFAULT_ORDERID = 1;

	/**
	 * These English "EVENT: " prefixes sit next to the Spanish "EVENTO: " one. Only the Spanish
	 * prefix feeds the login messages below.
	 */
	public static String NAV_DECLARED_EVENT_CLEAR = "EVENT: ";
	public static String NAV_DECLARED_EVENT_CLEAR_ADMIN = "EVENT: (ADMIN) ";
	public static String NAV_DECLARED_EVENT_CLEAR_O = "EVENTO: ";
	/**
	 * Built from NAV_DECLARED_EVENT_CLEAR_O, so it must stay declared below it, because static
	 * fields initialize in textual order. The result is "EVENTO: Login exitoso."
	 */
	public static String NAV_LOGIN_EXITOSO = NAV_DECLARED_EVENT_CLEAR_O+"Login exitoso.";
	public static String NAV_LOGIN_CONEXION = NAV_DECLARED_EVENT_CLEAR_O+"Error de loging por conexión.";
	public static String NAV_LOGIN_CONTRASENIA = NAV_DECLARED_EVENT_CLEAR_O+"Error de loging por contraseña";
	public static String NAV_LOGIN_CAMBIO_CONTRASENIA = NAV_DECLARED_EVENT_CLEAR_O+"Solicitud de cambio de contraseña.";

	public static String NAV_DECLARED_INFO = "PANTALLA: SHOW INFO";
	public static String NAV_DECLARED_SERV = "PANTALLA: SHOW SERVICE";
	public static String NAV_DECLARED_RECARGAS = "PANTALLA: RECARGAS";
	/**
	 * Unlike its neighbors, this label has no "PANTALLA: " prefix.
	 */
	public static String NAV_DECLARED_REGISTRO_AZUL = "Registro DN ATT";
	public static String NAV_DECLARED_LOGIN = "PANTALLA: LOGIN";
	public static String NAV_DECLARED_TRASPASOS = "PANTALLA: TRASPASOS";
	public static String NAV_DECLARED_PAPERLESS = "PANTALLA: PAPERLESS DESCRIPCION";
	public static String NAV_DECLARED_COMPARTE = "PANTALLA: COMPARTE DESCRIPCION";
	public static String NAV_DECLARED_PAPERLESS_ACTIVACION = "PANTALLA: PAPERLESS TERMINOS ACTIVACION";
	public static String NAV_DECLARED_PAPERLESS_CONFIRM = "PANTALLA: PAPERLESS CONFIRMACION";
	public static String NAV_DECLARED_PAPERLESS_DESACTIVACION = "PANTALLA: PAPERLESS TERMINOS DESACTIVACION";
	public static String NAV_DECLARED_FORMAS_PAGO = "PANTALLA: FORMAS DE PAGO";
	public static String NAV_DECLARED_SALDO = "PANTALLA: SALDO";
	public static String NAV_DECLARED_EDO_CUENTA = "PANTALLA: EDO CUENTA";
	public static String NAV_DECLARED_COMPRA_SERVICIOS = "PANTALLA: COMPRA SERVICIOS";
	public static String NAV_DECLARED_COMPRA_SERVICIOS_PAGO = "PANTALLA: COMPRA SERVICIOS PAGO";
	public static String NAV_DECLARED_CAMBIO_LLAVE = "PANTALLA: CAMBIO LLAVE";
	public static String NAV_DECLARED_INFO_PAGO = "PANTALLA: INFO PAGO";
	public static String NAV_DECLARED_ENVIO_MAIL = "PANTALLA: ENVIO MAIL";
	public static String NAV_DECLARED_CONSULTA_COMPRAS = "PANTALLA: CONSULTA COMPRAS";
	public static String NAV_DECLARED_DETALLE_FACTURA = "PANTALLA: DETALLE FACTURA";
	public static String NAV_DECLARED_DETALLE_FACTURA_EQUIPOS = "PANTALLA: DETALLE FACTURA EQUIPOS";
	public static String NAV_DECLARED_DIAS_ADICIONALES = "PANTALLA: DIAS ADICIONALES";
	/**
	 * The annotation tells the static scanner that this field, named after a PIN, holds a screen
	 * label rather than a credential. The same applies to the other two annotated fields.
	 */
	@FortifyNotPassword
	public static String NAV_DECLARED_MASTER_PIN = "PANTALLA: MASTER PIN";
	public static String NAV_DECLARED_MASTER_PIN_CONSULTA = "PANTALLA: MASTER PIN CONSULTA";
	public static String NAV_DECLARED_MASTER_PIN_AUTH = "PANTALLA: MASTER PIN AUTORIZACION";
	public static String NAV_DECLARED_MASTER_PIN_CAMBIO = "PANTALLA: MASTER PIN CAMBIO"; 
	public static String NAV_DECLARED_MASTER_PIN_PREGUNTAS = "PANTALLA: MASTER PIN PREGUNTAS";
	public static String NAV_DECLARED_ADMIN = "PANTALLA: ADMINISTRATOR"; 
	public static String NAV_DECLARED_ADMIN_ONLY= "PANTALLA: ADMINISTRATOR ONLY"; 
	public static String NAV_DECLARED_PAGO_FACT = "PANTALLA: PAGO FACTURA"; 
	public static String NAV_DECLARED_NUMEROS_FRECUENTES = "PANTALLA: NUMEROS FRECUENTES"; 
	public static String NAV_DECLARED_NUMEROS_FRECUENTES_PAGO = "PANTALLA: NUMEROS FRECUENTES FORMA DE PAGO"; 
	public static String NAV_DECLARED_ATC = "PANTALLA: ATC"; 
	public static String NAV_DECLARED_TICKET = "PANTALLA: CONSULTA TICKET"; 
	public static String NAV_DECLARED_REF_PAGO= "PANTALLA: REFERENCIAS DE PAGO"; 
	/**
	 * This has the same text as NAV_DECLARED_COMPARTE, so a logged label cannot tell which of the
	 * two constants produced it.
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
	public static String NAV_DECLARED_BITACORA = "PANTALLA: BITACORA";
	public static String NAV_DECLARED_MIS_PAGOS_PENDIENTES = "PANTALLA: MIS PAGOS PENDIENTES";
	/**
	 * This has the same text as NAV_DECLARED_MIS_PAGOS_PENDIENTES, so both constants yield
	 * "PANTALLA: MIS PAGOS PENDIENTES".
	 */
	public static String NAV_DECLARED_PAGAR = "PANTALLA: MIS PAGOS PENDIENTES";

	@FortifyNotPassword
	public static String NAV_DECLARED_ADMIN_MASTER_PIN = "PANTALLA: MI MASTER PIN";
	public static String NAV_DECLARED_MIS_LINEAS = "PANTALLA: MIS LINEAS";
	public static String NAV_DECLARED_MI_PLAN = "PANTALLA: MI PLAN";
	public static String NAV_DECLARED_ADD_ON = "PANTALLA: ADD ON";
	public static String NAV_DECLARED_HISTORICO = "PANTALLA: HISTORICO";
	public static String NAV_DECLARED_PAQUETES = "PANTALLA: PAQUETES";
	/**
	 * This has the same text as NAV_DECLARED_DETALLE_FACTURA, so both names yield "PANTALLA:
	 * DETALLE FACTURA".
	 */
	public static String NAV_DECLARED_DETALLE_FACTUA = "PANTALLA: DETALLE FACTURA";
	public static String NAV_DECLARED_CARGOS_CICLO = "PANTALLA: CARGOS CICLO";

	/**
	 * Admin variants insert "(ADMIN) " after "PANTALLA: ", so "PANTALLA: SALDO" becomes "PANTALLA:
	 * (ADMIN) SALDO". An exact comparison with the plain label does not match them.
	 */
	public static String NAV_DECLARED_INFO_ADMIN = "PANTALLA: (ADMIN) SHOW INFO";
	public static String NAV_DECLARED_SERV_ADMIN = "PANTALLA: (ADMIN) SHOW SERVICE";
	public static String NAV_DECLARED_RECARGAS_ADMIN = "PANTALLA: (ADMIN) RECARGAS";
	public static String NAV_DECLARED_TRASPASOS_ADMIN = "PANTALLA: (ADMIN) TRASPASOS";
	public static String NAV_DECLARED_COMPARTE_ADMIN = "PANTALLA: (ADMIN) COMPARTE DESCRIPCION";
	public static String NAV_DECLARED_PAPERLESS_ADMIN = "PANTALLA: (ADMIN) PAPERLESS DESCRIPCION";
	public static String NAV_DECLARED_PAPERLESS_ACTIVACION_ADMIN = "PANTALLA: (ADMIN) PAPERLESS TERMINOS ACTIVACION";
	public static String NAV_DECLARED_PAPERLESS_CONFIRM_ADMIN = "PANTALLA: (ADMIN) PAPERLESS CONFIRMACION";
	public static String NAV_DECLARED_PAPERLESS_DESACTIVACION_ADMIN = "PANTALLA: (ADMIN) PAPERLESS TERMINOS DESACTIVACION";
	public static String NAV_DECLARED_FORMAS_PAGO_ADMIN = "PANTALLA: (ADMIN) FORMAS DE PAGO";
	public static String NAV_DECLARED_SALDO_ADMIN = "PANTALLA: (ADMIN) SALDO";
	public static String NAV_DECLARED_EDO_CUENTA_ADMIN = "PANTALLA: (ADMIN) EDO CUENTA";
	public static String NAV_DECLARED_COMPRA_SERVICIOS_ADMIN = "PANTALLA: (ADMIN) COMPRA SERVICIOS";
	public static String NAV_DECLARED_COMPRA_SERVICIOS_PAGO_ADMIN = "PANTALLA: (ADMIN) COMPRA SERVICIOS PAGO";
	public static String NAV_DECLARED_CAMBIO_PASWD_ADMIN = "PANTALLA: (ADMIN) CAMBIO PASWD";
	public static String NAV_DECLARED_INFO_PAGO_ADMIN = "PANTALLA: (ADMIN) INFO PAGO";
	public static String NAV_DECLARED_ENVIO_MAIL_ADMIN = "PANTALLA: (ADMIN) ENVIO MAIL";
	public static String NAV_DECLARED_CONSULTA_COMPRAS_ADMIN = "PANTALLA: (ADMIN) CONSULTA COMPRAS ADMIN";
	public static String NAV_DECLARED_DETALLE_FACTURA_ADMIN = "PANTALLA: (ADMIN) DETALLE FACTURA";
	public static String NAV_DECLARED_DETALLE_FACTURA_EQUIPOS_ADMIN = "PANTALLA: (ADMIN) DETALLE FACTURA EQUIPOS";
	public static String NAV_DECLARED_DIAS_ADICIONALES_ADMIN = "PANTALLA: (ADMIN) DIAS ADICIONALES";
	public static String NAV_DECLARED_MASTER_PIN_ADMIN = "PANTALLA: (ADMIN) MASTER PIN";
	public static String NAV_DECLARED_MASTER_PIN_CONSULTA_ADMIN = "PANTALLA: (ADMIN) MASTER PIN CONSULTA";
	public static String NAV_DECLARED_MASTER_PIN_AUTH_ADMIN = "PANTALLA: (ADMIN) MASTER PIN AUTORIZACION";
	public static String NAV_DECLARED_MASTER_PIN_CAMBIO_ADMIN = "PANTALLA: (ADMIN) MASTER PIN CAMBIO"; 
	public static String NAV_DECLARED_MASTER_PIN_PREGUNTAS_ADMIN = "PANTALLA: (ADMIN) MASTER PIN PREGUNTAS";
	public static String NAV_DECLARED_PAGO_FACT_ADMIN = "PANTALLA: (ADMIN) PAGO FACTURA"; 
	public static String NAV_DECLARED_NUMEROS_FRECUENTES_ADMIN = "PANTALLA: (ADMIN) NUMEROS FRECUENTES"; 
	public static String NAV_DECLARED_NUMEROS_FRECUENTES_PAGO_ADMIN = "PANTALLA: (ADMIN) NUMEROS FRECUENTES FORMA DE PAGO"; 
	public static String NAV_DECLARED_ATC_ADMIN = "PANTALLA: (ADMIN) ATC"; 
	public static String NAV_DECLARED_TICKET_ADMIN = "PANTALLA: (ADMIN) CONSULTA TICKET"; 
	public static String NAV_DECLARED_REF_PAGO_ADMIN = "PANTALLA: (ADMIN) REFERENCIAS DE PAGO"; 
	/**
	 * This has the same text as NAV_DECLARED_COMPARTE_ADMIN, so the two are indistinguishable once
	 * logged.
	 */
	public static String NAV_DECLARED_DESC_COMPARTE_ADMIN = "PANTALLA: (ADMIN) COMPARTE DESCRIPCION";
	public static String NAV_DECLARED_CONFIGURACION_COMPARTE_ADMIN = "PANTALLA: (ADMIN) COMPARTE CONFIGURACION";
	public static String NAV_DECLARED_CONFIRMACION_COMPARTE_ADMIN = "PANTALLA: (ADMIN) COMPARTE CONFIRMACION";
	public static String NAV_DECLARED_SUSPENSION_EQUIPO_ADMIN = "PANTALLA: (ADMIN) SUSPENSION DE EQUIPO";
	public static String NAV_DECLARED_BUZON_SUGERENCIAS_ADMIN = "PANTALLA: (ADMIN) QUEJAS, DUDAS Y SUGERENCIAS";
	public static String NAV_DECLARED_QUIERO_ESTRENAR_ADMIN = "PANTALLA: (ADMIN) QUIERO ESTRENAR";
	/**
	 * UBICANOS and MIS_FACTURAS sit after the admin block but carry no "(ADMIN)" tag.
	 */
	public static String NAV_DECLARED_UBICANOS= "PANTALLA: UBICANOS";
	public static String NAV_DECLARED_MIS_FACTURAS= "PANTALLA: MIS FACTURAS";

	/**
	 * These labels cover the call, message and browsing detail screens. The last three share names
	 * with the ids DETALLE_LLAMADAS_COMUNIDAD, DETALLE_MENSAJES and DETALLE_NAVEGACION (86–88).
	 */
	public static String NAV_DECLARED_DETALLE_LLAMADAS = "PANTALLA: DETALLE LLAMADAS";
	public static String NAV_DECLARED_DETALLE_LLAMADAS_COMUNIDAD = "PANTALLA: DETALLE LLAMADAS COMUNIDAD";
	public static String NAV_DECLARED_DETALLE_MENSAJES = "PANTALLA: DETALLE MENSAJES";
	public static String NAV_DECLARED_DETALLE_NAVEGACION = "PANTALLA: DETALLE NAVEGACION";

 	// ********************************************************************
	// * Navigation Events 								     			  *
	// ********************************************************************

	private static final long serialVersionUID = 23324455L;
	
	//	********************************************
	//	 * Pantallas para usuarios contrato         *
	//	  ********************************************
	
	/** 
	 * referencia a la pantalla para obtener los datos de Consulta de Monedeos
	 */
	public static final long Monederos 								= 1l;
	
	/** 
	 * referencia a la pantalla para obtener los datos de Mi_Equipo
	 */
	public static final long Mi_Equipo 								= 2l;
	
	/** 
	 * referencia a la pantalla Consulta factura de Contrato
	 */
	public static final long Consulta_Factura 						= 4l;
	
	/** 
	 * referencia a la pantalla para obtener los datos de Pago Factura  
	 */
	public static final long Pago_Factura 							= 3l;
	
	
	/** 
	 * referencia a la pantalla para obtener la URL del PDF(Envio Factura)
	 */
	public static final long Envio_Factura 							= 5l;
	
	/** 
	 * referencia a la pantalla para Recargas  
	 */
	public static final long Recargas 								= 6l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de modulios nacinales
	 */
	public static final long Modulos_Nacionales 					= 7l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de modulios roaming .
	 */
	public static final long Modulos_Roaming 						= 8l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de paquetes nacinales
	 */
	public static final long Paquetes_Nacionales 					= 9l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de paquetes roaming .
	 */
	public static final long Paquetes_Roaming 						= 10l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de traspasoTDI
	 */
	public static final long Traspaso_de_Saldo 						= 11l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de traspasos de mensajes.
	 */
	public static final long Traspaso_de_Mensajes 					= 12l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de traspasos de Internet.
	 */
	public static final long Traspaso_de_Internet 					= 13l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de numeros frecuentes.
	 */
	public static final long Numeros_Frecuentes 					= 14l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de suspencion equipo.
	 */
	public static final long Suspension_de_Equipo 					= 15l;
	
	/** 
	 * referencia a la Pantalla de reactivacion de equipo
	 */
	public static final long Reactivacion_de_Equipo 				= 16l;
	
	/** 
	 * referencia a la Pantalla de recuperacion de masterPin
	 */
	public static final long Recuperacion_Master_PIN 				= 17l;
	
	/** 
	 * referencia a la pantalla de reemplazo de equipo
	 */
	public static final long Reemplazo_de_Equipo 					= 18l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de Migracion a Pospafo y Solicitud
	 */
	public static final long Migracion_a_Pospago 					= 19l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla para Reactivar Radio
	 */
	public static final long Reactivacion_de_Radio 					= 20l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de Tickets Aclaraciones o Incidentes
	 */
	public static final long Seguimiento_a_Incidentes 				= 21l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de Tendencias de Uso
	 */
	public static final long Tendencias_de_Uso 						= 22l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de Detalle de Servicios Pagados (Bitacora)
	 */
	public static final long Detalle_de_Servicios 					= 23l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla para Recargas Realizadas (Bitacora)
	 */
	public static final long Mis_Recargas 							= 24l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla para Compras Efectuadas (Bitacora)
	 */
	public static final long Mis_Compras 							= 25l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla para Transacciones Financieras (Bitacora)
	 */
	public static final long Mis_Transacciones 						= 26l;
	
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla para Detalle de LLamadas (Bitacora)
	 */
	public static final long Detalle_de_Llamadas 					= 27l;
	
	
	/** 
	 * referencia a la pantalla para Envio de Mensajes 
	 */
	public static final long Envio_de_Mensajes 						= 28l;
	
	/** 
	 * referencia a la pantalla de Forma de pago
	 */
	public static final long Forma_de_Pago 							= 29l;
	
	
	/** 
	 * referencia a la pantalla de Direccion Numero Frecuente
	 */
	public static final long Direccion_Num_Frec 					= 30l;
	
	
	/** 
	 * referencia a la pantalla de Equipos Numero Frecuente
	 */
	public static final long Equipos_Num_Frec 						= 31l;
	
	
	/** 
	 * referencia a la pantalla de Validacion Master_Pin
	 */
	public static final long Validacion_Master_PIN 					= 32l;
	
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla para Seguimiento de Incidentes (Respuesta) 
	 */
	public static final long Seguimiento_a_Incidentes_Respuesta 	= 33l;
	
	/** 
	 * referencia a la pantalla para obtener la Pantalla de Migracion a Pospafo y Solicitud (Respuesta) 
	 */
	public static final long Migracion_a_Pospago_Respuesta 			= 34l;
	
	
	/** 
	 * referencia a la pantalla para la Informacion del usuario  
	 */
	public static final long Informacion_del_usuario 				= 35l;
	
	
	/** 
	 * referencia a la pantalla para los Servicios Activos  
	 */
	public static final long Servicios_activos 						= 36l;
	
	
	/** 
	 * referencia a la pantalla de Paperless-Descripcion
	 */	
	public static final long Paperless_Descripcion	 				= 37l;

	
	/** 
	 * referencia a la pantalla de Paperless-activar
	 */	
	public static final long Paperless_Activacion	 				= 38l;
	
	
	/** 
	 * referencia a la pantalla de Paperless-desactiviar
	 */	
	public static final long Paperless_Desactivacion	 			= 39l;

	/** 
	 * referencia a la pantalla de compra de servicios
	 */	
	public static final long Compra_de_servicios					= 40l;
	
	/** 
	 * referencia a la pantalla de cambio de contraseña
	 */	
	public static final long Cambio_de_PASWD						= 41l;
	
	/** 
	 * referencia a la pantalla de ver ticket
	 */	
	public static final long Ver_Ticket								= 42l;
	
	/** 
	 * referencia a la pantalla de envio de ticket por email
	 */	
	public static final long Envio_Ticket_Mail						= 43l;
	
	/** 
	 * referencia a la pantalla de mis compras ADMIN de servicios
	 */	
	public static final long Mis_Compras_Admin						= 44l;

	/** 
	 * referencia a la pantalla de  Detalle Factura
	 */	
	public static final long Detalle_Factura						= 45l;

	/** 
	 * referencia a la pantalla de  Detalle Factura Equipo
	 */	
	public static final long Detalle_Factura_Equipo					= 46l;

	/** 
	 * referencia a la pantalla de  Detalle Factura Dias Adicionales
	 */	
	public static final long Detalle_Factura_Dias_Adicionales		= 47l;

	/** 
	 * referencia a la pantalla de  Master Pin menu
	 */	
	public static final long Master_PIN_Menu						= 48l;

	/** 
	 * referencia a la pantalla de  Master Pin consulta
	 */	
	public static final long Master_PIN_Consulta					= 49l;

	/** 
	 * referencia a la pantalla de  Master Pin cambio
	 */	
	public static final long Master_PIN_Cambio						= 50l;
	/** 
	 * referencia a la pantalla de  Administrador
	 */	
	public static final long Administrador						= 51l;
	/** 
	 * referencia a la pantalla de  Formas de pago
	 */	
	public static final long Formas_Pago_Compras						= 52l;
	/** 
	 * referencia a la pantalla de  Formas de pago de numeros frecuentes
	 */	
	public static final long Formas_Pago_Num_Frecuentes					= 53l;
	
	/** 
	 * referencia a la pantalla de  ATC
	 */	
	public static final long ATC						= 54l;

	/** 
	 * referencia a la pantalla de  Informacion de pago de factura
	 */	
	public static final long Informacion_Pago_Factura					= 55l;
	
	/** 
	 * referencia a la pantalla de referencias de pago de factura
	 */	
	public static final long Referencias_Pago					= 56l;
	
	//COMPARTE
	/** 
	 * referencia a la pantalla de comparte descripcion
	 */	
	public static final long Comparte_Descripcion					= 57l;
	/** 
	 * referencia a la pantalla de comparte configuracion
	 */	
	public static final long Comparte_Configuracion					= 58l;
	/** 
	 * referencia a la pantalla de comparte confirmación
	 */	
	public static final long Comparte_Confirmacion					= 59l;
	/** 
	 * referencia a la pantalla de comparte Selección numeros asociados
	 */	
	public static final long Comparte_Asociacion					= 60l;
	/** 
	 * referencia a la pantalla de comparte seleccion automatica
	 */	
	public static final long Comparte_Automatico					= 61l;
	/** 
	 * referencia a la pantalla de comparte seleccion manual
	 */	
	public static final long Comparte_Manual						= 62l;
	/** 
	 * referencia a la pantalla de buzon de sugerencias
	 */	
	public static final long Buzon_Sugerencias						= 63l;

	//GPAY INI
	/** 
	 * referencia al registro de cliente GPay
	 */	
	public static final long registro_cliente_gpay						= 64l;

	/** 
	 * referencia al registro de tarjeta GPay
	 */	
	public static final long registro_tarjeta_gpay						= 65l;

	/** 
	 * referencia al borrado de tarjeta GPay
	 */	
	public static final long borrado_tarjeta_gpay						= 66l;

	/** 
	 * referencia al pago con tarjeta GPay
	 */	
	public static final long pago_con_tarjeta_gpay					= 67l;
	//GPAY FIN

	/** 
	 * referencia al registro azul
	 */
	public static final long registroAzul					= 90l;

	/** 
	 * referencia a la pantalla de quiero estrenar
	 */	
	public static final long QUIERO_ESTRENAR						= 72l;
	//Gpay
	public static String SCREEN_GPAY_REGISTRO = "PANTALLA: GPAY DISCLAIMER REGISTRO";
	/**
	 * These GPay labels keep the "PANTALLA: " prefix even though the fields use the SCREEN_
	 * naming.
	 */
	public static String SCREEN_GPAY_CONFIGURAR_TARJETAS = "PANTALLA: GPAY CONFIGURACION TARJETAS";
	/**
	 * The text ends at "=" with no trailing space, so appending an amount of 150 gives "PAGO
	 * TARJETA GPAY CON MONTO =150".
	 */
	public static String NAVIGATION_LOG_GP_TARJETA_PAGO = "PAGO TARJETA GPAY CON MONTO =";
	/**
	 * These GPay log texts carry neither the "PANTALLA: " nor the "EVENTO: " prefix.
	 */
	public static String NAVIGATION_LOG_GP_CLIENTE_REGISTRO = "REGISTRO CLIENTE GPAY";
	public static String NAVIGATION_LOG_GP_TARJETA_REGISTRO = "REGISTRO TARJETA GPAY";
	public static String NAVIGATION_LOG_GP_TARJETA_BORRADO = "BORRADO TARJETA GPAY";

	/**
	 * referencia a la pantalla de bitacora
	 */
	public static final long BITACORA								= 73l;

	/**
	 * referencia a la pantalla de mis pagos pendientes
	 */
	public static final long MIS_PAGOS_PENDIENTES					= 74l;

	/**
	 * referencia a la pantalla de pagar
	 */
	public static final long PAGAR									= 75l;

	/**
	 * Ids 76–88 share names with the NAV_DECLARED_ labels (MASTER_PIN_ADMIN with
	 * NAV_DECLARED_ADMIN_MASTER_PIN, MIS_LINEAS with NAV_DECLARED_MIS_LINEAS, and so on). Nothing
	 * in this class links an id to its label, so renaming one side does not update the other.
	 */
	public static final long MASTER_PIN_ADMIN						= 76l;

	public static final long MIS_LINEAS								= 77l;

	public static final long MI_PLAN								= 78l;

	public static final long ADD_ON									= 79l;

	public static final long HISTORICO								= 80l;

	public static final long PAQUETES								= 81l;

	/**
	 * This name differs from Detalle_Factura (45) only in case. Java names are case-sensitive, so
	 * these are two separate ids, and picking the wrong one still compiles.
	 */
	public static final long DETALLE_FACTURA						= 82l;

	public static final long CARGOS_CICLO							= 83l;

	public static final long UBICANOS								= 84l;

	public static final long MIS_FACTURAS							= 85l;

	public static final long DETALLE_LLAMADAS_COMUNIDAD				= 86l;

	public static final long DETALLE_MENSAJES						= 87l;

	public static final long DETALLE_NAVEGACION						= 88l;

	/**
	 * Starts at 1, matching DEFAULT_ORDERID. The no-argument constructor keeps this value, while
	 * the full constructor replaces it with whatever is passed, including null. The other fields
	 * start as null.
	 */
	private Long orderId = 1L;
	private Long loginId;
	private Long navigationId;
	private String success;
	private String additionalInfo;

	/**
	 * The parameter order is loginId, navigationId, orderId, which differs from the field order.
	 * All three are Long, so swapped arguments compile without warning. Nothing here checks the
	 * values.
	 */
	public NavigationVO(Long loginId, Long navigationId, Long orderId, String success, String additionalInfo) {
		super();
		this.loginId = loginId;
		this.navigationId = navigationId;
		this.orderId = orderId;
		this.success = success;
		this.additionalInfo = additionalInfo;
	}
	/**
	 * Leaves orderId at 1 and every other field null until the setters run.
	 */
	public NavigationVO(){

	}
	public Long getLoginId() {
		return loginId;
	}
	public void setLoginId(Long loginId) {
		this.loginId = loginId;
	}
	/**
	 * The id is a boxed Long, so comparing two results with == tests object identity, which only
	 * matches reliably inside the small cached range. Use equals() instead.
	 */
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
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

}
