/*
 * Builds and submits customer service orders through CustomerServiceClient, reading the logged-in
 * customer from the EcommerceCache singleton. The constructor stores a Context in a static field
 * that the static methods registerOrder and updateOrderStatus also read, so an instance must be
 * created before they are called. registerOrder fills a ServiceOrderWPVO with branding-specific
 * customer data, then sets a per-operation commercial config ID and additionalInfo, and sends the
 * order. It stores the transaction reference in EcommerceConstants.REFERENCIA and, on success,
 * starts a NavigationTask log event. populateCommConfiguration fills a CommercialConfigurationVO
 * from the cached contract and, for some operations, also writes the static
 * EcommerceConstants.ID_SERVICE and DESCRIPCION_SERVICE fields.
 */
package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.FrecuentNumbersVO;
import com.att.miatt.VO.naranja.NavigationCatalogVO;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceOrderVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsNextel.CustomerServiceClient;

import java.util.List;

public class CustomerBusiness {
	/**
	 * Static, so every instance and both static methods share it, and each construction replaces
	 * it. Calls always use the Context passed to the most recent constructor.
	 */
	public static Context contexto;

	public CustomerBusiness(Context context) {
		contexto = context;
	}

	/**
	 * AppMovilesWS / getServiceBalanceMobile
	 * 
	 * @param customerVO
	 *            cliente a consultar
	 * @throws EcommerceException
	 */
	public void getServiceBalanceMobile(CustomerVO customerVO)
			throws EcommerceException {
		// A new client is built for each call around the shared context. Nothing is returned, so
		// the method's whole effect is whatever CustomerServiceClient.getServiceBalanceMobile does
		// with the given customer.
		CustomerServiceClient customerClient = new CustomerServiceClient(
				contexto);
		customerClient.getServiceBalanceMobile(customerVO);
	}

	/**
	 * AppMovilesWS / registerOrder: Permite registrar una orden en el sistema
	 * de forma que se sepa el tipo de transaccion ejecutada y el usuario que la
	 * ejecuto
	 * 
	 * @return ServiceOrderWPVO con la orden registrada
	 * @throws EcommerceException
	 */
	public static ServiceOrderWPVO registerOrder(String recharge,
			Double amount, String packageName, long cciRecharge,
			int flagRegister, Object... paramsget) throws EcommerceException {
		// cliente feeds the NEXTEL branch and most switch cases. A null anywhere along its getter
		// chains (contract, login record, payment response) throws NullPointerException before
		// anything is sent.
		CustomerVO cliente = EcommerceCache.getInstance().getCustomer();
		ServiceOrderWPVO orderVO = new ServiceOrderWPVO();
		// The status is set before any branch, so every order built here starts with the register
		// status.
		orderVO.setOrderStatusId(EcommerceConstants.STATUS_ORDER_REGISTER);
		String activity = "";
		int idBranding = EcommerceCache.getInstance().getIdBranding();
		// Branding decides where the user data comes from. IUSACELL reads the cached LoginVO
		// focalization data; every other branding reads LoginRecordVO, ContractVO and
		// PaymentRespVO.
		if (idBranding == EcommerceConstants.IUSACELL) { // IUSACELL
			orderVO.setChannelId(EcommerceConstants.ID_CANAL_ATT_IUSACEL);
			orderVO.setContractTypeId(2L);
			// A maternal surname equal to "s/n" (ignoring case) is dropped but its separating
			// space is kept. For example, paternal "Lopez" with maternal "S/N" passes "Lopez " as
			// the second argument. A null maternal surname throws NullPointerException.
			orderVO.setUserFullName(Utils.nameFormat(EcommerceCache.getInstance()
					.getCustomer().getLoginVO().getDatosFocalizacionVo()
					.getDatosUsuario().getNombre(), (EcommerceCache
							.getInstance().getCustomer().getLoginVO()
							.getDatosFocalizacionVo().getDatosUsuario()
							.getApPaterno()
							+ " " + (EcommerceCache.getInstance()
							.getCustomer().getLoginVO()
							.getDatosFocalizacionVo().getDatosUsuario()
							.getApMaterno().equalsIgnoreCase("s/n") ? ""
									: EcommerceCache.getInstance().getCustomer()
									.getLoginVO().getDatosFocalizacionVo()
									.getDatosUsuario().getApMaterno()))));
			orderVO.setUserEmail(EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getCorreo());
			orderVO.setRatePlan(EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosPlan()
					.getNombreCortoPlan());

			// IUSACELL uses fixed area, region, program code, commercial config ID and device
			// description rather than contract data, and takes the recharge argument as the MDN.
			// The switch below can still overwrite the commercial config ID.
			orderVO.setArea("M\u00e9xico");
			orderVO.setRegion("M\u00e9xico");
			orderVO.setUserMdn(recharge);
			orderVO.setApn(Utils.getAPN(contexto));
			orderVO.setPrgCode("44");
			orderVO.setCommercialConfigId(8425L);
			orderVO.setDeviceDesc("Nano Usim 3G");
		} else { // NEXTEL
			orderVO.setChannelId(EcommerceConstants.ID_CANAL_ATT_NEXTEL);
			orderVO.setCustCode(cliente.getPaymentRespVO().getCustomerCode());
			orderVO.setCustomerId(cliente.getPaymentRespVO().getCustomerId());
			orderVO.setCoId(cliente.getContractVO().getContractId());
			// The contract type is held as a String, so a null or non-numeric value makes
			// Long.parseLong throw NumberFormatException here.
			orderVO.setContractTypeId(Long.parseLong(cliente.getContractVO()
					.getContractTypeId()));

			orderVO.setUserFullName(Utils.nameFormat(cliente.getLoginRecordVO()
					.getCommonName(), cliente.getLoginRecordVO().getLastName()));
			orderVO.setUserEmail(EcommerceCache.getInstance().getCustomer()
					.getLoginRecordVO().getMail());
			orderVO.setRatePlan(cliente.getContractVO().getTmcodeDesc());

			orderVO.setArea(cliente.getArea());
			orderVO.setRegion(cliente.getRegion());

			orderVO.setUserMdn(cliente.getLoginRecordVO().getUid());
			orderVO.setApn(Utils.getAPN(contexto));
			orderVO.setPrgCode(String.valueOf(cliente.getContractVO()
					.getSellChannelId()));
			String deviceDesc = cliente.getContractVO().getDeviceVO()
					.getEquipmentDesc();
			// A null or empty equipment description falls back to WHITOUT_DESC_DEVICE, so the
			// order always carries some device text.
			if (deviceDesc != null && !deviceDesc.equals("")) {
				orderVO.setDeviceDesc(deviceDesc);
			} else {
				orderVO.setDeviceDesc(EcommerceConstants.WHITOUT_DESC_DEVICE);
			}

		}
		orderVO.setAmount(amount);
		// One builder is shared by the cases that compose additionalInfo. A case that never
		// appends to it sends an empty string if it uses it; the bill-payment case does this.
		StringBuilder stringBuilder = new StringBuilder();
		// evento de navegacion por defecto
		long idEvent = NavigationCatalogVO.Numeros_Frecuentes;
		// The flag selects the operation. Each case sets the commercial config ID, the navigation
		// event and the activity text that is logged after a successful submit. An unmatched flag
		// keeps only the branding data, event 0 and an empty activity.
		switch (flagRegister) {
		case EcommerceConstants.ID_SERVICIO_RECARGAS: // recarga
			activity = "Creaci\u00f3n de orden de recarga con monto=" + amount;
			idEvent = NavigationCatalogVO.Recargas;
			orderVO.setCommercialConfigId(cciRecharge);
			// additionalInfo becomes "recharge-without-first-two-chars,iva,areaId". For example,
			// recharge "521234567890" with IvaDesc "Region IVA 16%" and area 7 gives
			// "1234567890,16,7". A recharge shorter than two characters throws
			// StringIndexOutOfBoundsException.
			stringBuilder.append(recharge.substring(2));
			stringBuilder.append(",");
			stringBuilder.append(cliente.getContractVO().getIvaDesc()
					.replace("%", "").replace("Region IVA ", ""));
			stringBuilder.append(",");
			stringBuilder.append(cliente.getAreaId());

			orderVO.setAdditionalInfo(stringBuilder.toString());
			break;
		case EcommerceConstants.ID_SERVICIO_MODULOS:
			idEvent = 0L;
			// paramsget[0] must be a Long, or the cast throws ClassCastException. Calling with no
			// extra arguments throws ArrayIndexOutOfBoundsException.
			orderVO.setCommercialConfigId((Long) paramsget[0]);
			break;
		case EcommerceConstants.ID_SERVICIO_PAQUETES: // orden de compra de servicios
			activity = "Creaci\u00f3n de orden de compra de servicios con monto="
					+ amount;
			// paramsget[0] must be a ServiceContCarouselVO, or the cast throws ClassCastException.
			ServiceContCarouselVO selectedService = ((ServiceContCarouselVO) paramsget[0]);

			// additionalInfo = meses,iva,id_area
			// additionalInfo = gb,tipo_servicio,iva,id_area
			Long cci = cciRecharge;
			// Only the first true flag among period, unit and multiservice period adds a prefix.
			// With IVA "16" and area 7: a period formatted as "3" gives "3,16,7"; unit "500" of
			// type "MB" gives "500,MB,16,7"; multiservice period "30" gives "true,30,16,7". With
			// none of these flags set, the result is just "16,7".
			if (selectedService.getTieneVOPeriodo()) {
				stringBuilder.append(Utils.formateaNumber(Double
						.valueOf(selectedService.getAddOnPeriodoVO()
								.getPeriodo()), "#####"));
				stringBuilder.append(",");
			} else if (selectedService.getTieneVOUnidad()) {
				stringBuilder.append(Utils.formateaNumber(Double
						.valueOf(selectedService.getUnidad()), "#####"));
				stringBuilder.append(",");
				stringBuilder.append(selectedService.getTipoUnidad());
				stringBuilder.append(",");

			} else if (selectedService.getTieneVOPeriodoMultiservicio()) {
				stringBuilder.append("true");
				stringBuilder.append(",");
				stringBuilder.append(Utils.formateaNumber(selectedService
						.getAddOnPeriodoMultiservicioVO().getPeriodo(),
						"#####"));
				stringBuilder.append(",");

			}

			stringBuilder.append(cliente.getContractVO().getIvaDesc()
					.replace("%", "").replace("Region IVA ", ""));
			stringBuilder.append(",");
			stringBuilder.append(cliente.getAreaId());
			orderVO.setAdditionalInfo(stringBuilder.toString());
			// The config ID is the cciRecharge argument, boxed into cci above, and the event is
			// fixed at 9.
			orderVO.setCommercialConfigId(cci);
			idEvent = 9L;
			break;
		case EcommerceConstants.ID_SERVICIO_BUZON: // queja o sugerencia
			idEvent = NavigationCatalogVO.Buzon_Sugerencias;
			activity = "Creaci\u00f3n de orden para registro queja o sugerencia del usuario="
					+ ((String) paramsget[1]);
			orderVO.setGetCciSecuence(true);

			// Only non-IUSACELL brandings choose a config ID here, by technology (3G or not) and
			// contract type 2 or 1. Any other contract type leaves the ID unset by this case, and
			// IUSACELL keeps the ID from the branding block. paramsget[1] is the suggestion text;
			// paramsget[0] is not read.
			if (EcommerceCache.getInstance().getIdBranding() != EcommerceConstants.IUSACELL) {
				if (cliente.getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G) {
					if (Integer.parseInt(cliente.getContractVO()
							.getContractTypeId()) == 2) { // Postpago
						orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_HIBRIDO_3G);
					} else if (Integer.parseInt(cliente.getContractVO()
							.getContractTypeId()) == 1) {// Prepago
						orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_POSPAGO_3G);
					}
				} else {
					if (Integer.parseInt(cliente.getContractVO()
							.getContractTypeId()) == 2) { // Postpago
						orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_HIBRIDO_2G);
					} else if (Integer.parseInt(cliente.getContractVO()
							.getContractTypeId()) == 1) {// Prepago
						orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_POSPAGO_2G);
					}
				}
			}
			orderVO.setAdditionalInfo(((String) paramsget[1]));
			break;
		case EcommerceConstants.ID_SERVICIO_FN_CAMBIAR: // cambio de numeros frecuentes

			activity = "Creaci\u00f3n de orden para cambio de n\u00fameros frecuentes con monto="
					+ amount;

			// paramsget[0] must be a ServiceOrderVO, which supplies the config ID, and
			// paramsget[1] the list of destination numbers. The list cast is unchecked.
			ServiceOrderVO s = ((ServiceOrderVO) paramsget[0]);
			List<String> destinationList = (List<String>) paramsget[1];

			orderVO.setCommercialConfigId(s.getCommercialConfigId());

			orderVO.setGetCciSecuence(true);
			// Each number is wrapped as "(n)," and the last comma is trimmed, so ["5511","5522"]
			// gives "(5511),(5522)". An empty list leaves the builder empty, and substring(0, -1)
			// then throws StringIndexOutOfBoundsException.
			for (int i = 0; i < destinationList.size(); i++) {
				stringBuilder.append("(");
				stringBuilder.append(destinationList.get(i));
				stringBuilder.append("),");
			}

			orderVO.setAdditionalInfo(stringBuilder.substring(0,
					stringBuilder.length() - 1));

			break;
		case EcommerceConstants.ID_SERVICIO_FN_REGISTRAR: // Registro de numeros frecuentes

			activity = "Creaci\u00f3n de orden para registro de n\u00fameros frecuentes con monto="
					+ amount;

			ServiceOrderVO serviceOrder = ((ServiceOrderVO) paramsget[0]);

			orderVO.setGetCciSecuence(true);

			// Unlike the suggestion-box case there is no branding check here, so ContractVO with a
			// technology and contract type must exist for every branding. parseLong and parseInt
			// compare the same numeric value.
			if (cliente.getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G) {
				if (Long.parseLong(cliente.getContractVO().getContractTypeId()) == 2) { // Postpago
					orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_HIBRIDO_3G);
				} else if (Integer.parseInt(cliente.getContractVO()
						.getContractTypeId()) == 1) {// Prepago
					orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_POSPAGO_3G);
				}
			} else {
				if (Long.parseLong(cliente.getContractVO().getContractTypeId()) == 2) { // Postpago
					orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_HIBRIDO_2G);
				} else if (Integer.parseInt(cliente.getContractVO()
						.getContractTypeId()) == 1) {// Prepago
					orderVO.setCommercialConfigId(EcommerceConstants.COMMERCIAL_CONFIG_ID_FREQUENT_NUMBERS_POSPAGO_2G);
				}
			}

			// The DNs are joined with commas and the trailing comma is removed, for example
			// "5511,5522". The list elements are cast to FrecuentNumbersVO, and an empty list
			// makes substring(0, -1) throw.
			for (int i = 0; i < serviceOrder.getDatosNumerosFrecuentesVO()
					.getNumerosRegistrar().size(); i++) {
				stringBuilder.append(((FrecuentNumbersVO) serviceOrder.getDatosNumerosFrecuentesVO()
						.getNumerosRegistrar().get(i)).getDn());
				stringBuilder.append(",");
			}

			orderVO.setAdditionalInfo(stringBuilder.substring(0,
					stringBuilder.length() - 1));
			break;
		case EcommerceConstants.ID_SERVICIO_REGISTRO: // Registro usuario
			// Registration logs event 22, and its config ID comes from paramsget[0], which must be
			// a Long.
			idEvent = 22L;
			activity = "Creaci\u00f3n de orden de registro con monto=" + amount;
			orderVO.setCommercialConfigId((Long) paramsget[0]);
			break;
		case EcommerceConstants.ID_SERVICIO_LIST_SUSPENSION: // Suspension Equipo
			// paramsget[0] supplies the dn text for the activity and additionalInfo. paramsget[1]
			// must be a Long, since it is cast below.
			String additionalInfo = paramsget[0].toString();
			Long cci_sus = (Long) paramsget[1];
			idEvent = NavigationCatalogVO.Suspension_de_Equipo;
			activity = "Creaci\u00f3n de orden de suspensi\u00f3n de equipo dn "
					+ additionalInfo;
			orderVO.setCommercialConfigId(cci_sus);
			orderVO.setAdditionalInfo(additionalInfo);
			orderVO.setGetCciSecuence(true);
			orderVO.setCommercialConfigId(cci_sus);
			break;
		case EcommerceConstants.ID_SERVICIO_PAGO_FACTURA: // pago de factura
			idEvent = NavigationCatalogVO.Pago_Factura;
			activity = "Creaci\u00f3n de orden para pago de factura con monto="
					+ amount;
			orderVO.setCommercialConfigId(cciRecharge);
			// No case appends before this one, so the builder is still empty and additionalInfo is
			// set to "".
			orderVO.setAdditionalInfo(stringBuilder.toString());
			break;
		case EcommerceConstants.ID_SERVICIO_TRASPASO: // Multi
			idEvent = NavigationCatalogVO.Traspaso_de_Saldo;
			activity = "Creaci\u00f3n de orden para traspaso de saldo con monto="
					+ amount;
			orderVO.setCommercialConfigId(cciRecharge);
			// paramsget[0] must be a String; it becomes additionalInfo unchanged.
			orderVO.setAdditionalInfo(((String) paramsget[0]));
			break;
		case EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G:
		case EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G:
			activity = "Creaci\u00f3n de orden para comparte nextel con monto="
					+ amount;
			orderVO.setCommercialConfigId(cciRecharge);
			orderVO.setGetCciSecuence(false);
			orderVO.setAdditionalInfo(((String) paramsget[0]));
			// Both case labels share this block. The event and activity depend on which pair of
			// config IDs cciRecharge matches, and the activity is replaced by a label plus
			// additionalInfo, for example "MANUAL: " followed by the info. A non-matching ID gets
			// event 0 but keeps the amount-based activity.
			if (orderVO.getCommercialConfigId() == EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_JERARQUIA_3G
					|| orderVO.getCommercialConfigId() == EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_JERARQUIA_3G) {// ASOCIACION
				idEvent = NavigationCatalogVO.Comparte_Asociacion;
				activity = "ASOCIACION: "+orderVO.getAdditionalInfo();
			} else if (orderVO.getCommercialConfigId() == EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_AUTO_3G
					|| orderVO.getCommercialConfigId() == EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_AUTO_3G) {// AUTOMATICO
				idEvent = NavigationCatalogVO.Comparte_Automatico;
				activity = "AUTOMATICO: "+orderVO.getAdditionalInfo();
			}else if (orderVO.getCommercialConfigId() == EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_MANUAL_3G
					|| orderVO.getCommercialConfigId() == EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_MANUAL_3G) {// MANUAL
				idEvent = NavigationCatalogVO.Comparte_Manual;
				activity = "MANUAL: "+orderVO.getAdditionalInfo();
			} else {
				idEvent = 0L;
			}
			break;
		default:
			idEvent = 0L;
			break;
		}

		CustomerServiceClient customerClient = new CustomerServiceClient(
				contexto);
		// REFERENCIA is overwritten with the returned reference before the result is checked, so a
		// failed registration still replaces it.
		ServiceOrderWPVO order = customerClient.setOrderStatus(orderVO);
		EcommerceConstants.REFERENCIA = order.getTxnReference();

		// A non-zero code throws with the user message and the error message plus the server's
		// code. No navigation event is logged on that path.
		if (order.getIdCodeMessage() != 0) {
			throw new EcommerceException(
					contexto.getString(R.string.msg_user_order_register),
					contexto.getString(R.string.msg_error_order_register) + " "
							+ order.getMessageCode());
		} else {

			// The navigation event carries the login ID, the chosen event, the new order ID and
			// the activity with a fixed prefix. Any exception here is swallowed, so a logging
			// failure never makes the registration fail.
			try {
				new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION)
						.execute(new NavigationCatalogVO(EcommerceCache
								.getInstance().getLoginID(), Long.valueOf(idEvent), Long.valueOf(order
								.getOrderId()),
								NavigationCatalogVO.RETURN_SUCCESSFUL,
								NavigationCatalogVO.NAV_DECLARED_EVENT_CLEAR_O + activity));
			} catch (Exception e) {

			}
		}
		return order;
	}

	/**
	 * AppMovilesWS / updateOrderStatus: Permite actualizar el status de una
	 * orden
	 * 
	 * @return ServiceOrderWPVO con la orden actualizada
	 * @throws EcommerceException
	 */
	public static ServiceOrderWPVO updateOrderStatus(Integer orderStatusId)
			throws EcommerceException {
		// This method works on the order held in EcommerceCache and changes its status in place.
		// That order must have been cached beforehand; a null order throws NullPointerException.
		ServiceOrderWPVO orderVO = EcommerceCache.getInstance()
				.getServiceOderWPO();
		orderVO.setOrderStatusId(orderStatusId);

		CustomerServiceClient serviceClient = new CustomerServiceClient(
				contexto);
		ServiceOrderWPVO serviceOrderWPVO = serviceClient
				.updateOrderStatus(orderVO);

		// A non-zero message code throws EcommerceException instead of returning the response.
		if (serviceOrderWPVO.getIdCodeMessage() != 0) {
			throw new EcommerceException(
					contexto.getString(R.string.msg_user_order_register),
					contexto.getString(R.string.msg_error_order_register)
							+ serviceOrderWPVO.getMessageCode());
		}
		return serviceOrderWPVO;
	}

	public static void populateCommConfiguration(
			CommercialConfigurationVO cciServices, int events) {
		// Technology and contract type always come from the cached contract, and the channel is
		// always 5, whatever the event. Only some events then set the service fields.
		cciServices.setTechnologyTypeId(EcommerceCache.getInstance()
				.getCustomer().getContractVO().getTechnologyId().intValue());
		cciServices.setContractTypeId(Long.parseLong(EcommerceCache
				.getInstance().getCustomer().getContractVO().getContractTypeId()));
		cciServices.setChannelId(5L);
		switch (events) {
		case EcommerceConstants.ID_SERVICIO_RECARGAS:
			// Only 2G and 3G set anything here. Any other technology leaves the service fields and
			// both static EcommerceConstants fields unchanged.
			if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_2G) {
				cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_RECARGA_2G);
				cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_RECARGA_2G);// NetBlastFullSpeed
				EcommerceConstants.ID_SERVICE = EcommerceConstants.TIPO_SERVICIO_RECARGA_2G;
				EcommerceConstants.DESCRIPCION_SERVICE = EcommerceConstants.TYPE_SERVICE_2;
			} else if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_3G) {
				cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_RECARGA_3G);
				cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_RECARGA_3G);// HBBFullSpeed
				EcommerceConstants.ID_SERVICE = EcommerceConstants.TIPO_SERVICIO_RECARGA_3G;
				EcommerceConstants.DESCRIPCION_SERVICE = EcommerceConstants.TYPE_SERVICE_8;

			}

			break;
		case EcommerceConstants.ID_SERVICIO_MODULOS:
			// If both the VO's current type and the cached package type are 0, the type becomes 6.
			// Otherwise the package type is copied over. For example, VO 0 with package 4 gives 4,
			// and VO 3 with package 0 gives 0.
			if (cciServices.getServiceTypeId() == 0
					&& EcommerceCache.getInstance().getActivateFixpacVO()
							.getPackageVO().getServiceTypeId() == 0) {
				cciServices.setServiceTypeId(6L);// Multiservicio
			} else {
				cciServices.setServiceTypeId((long) EcommerceCache
						.getInstance().getActivateFixpacVO()
						.getPackageVO().getServiceTypeId());
			}
			break;
		case EcommerceConstants.ID_SERVICIO_PAQUETES:
			// The type is set to 5 only when the VO's type is 0 and the first cached carousel
			// service's package type is 0.0; otherwise it stays as it was. An empty cached list
			// makes get(0) throw.
			if (cciServices.getServiceTypeId() == 0
					&& ((ServiceContCarouselVO) EcommerceCache.getInstance().getListaContServicios()
							.get(0)).getServicePackageTypeId().doubleValue() == 0.0) {
				cciServices.setServiceTypeId(5L);// Multiservicio
			}
			break;
		case EcommerceConstants.ID_SERVICIO_PAGO_FACTURA:
			if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_2G) {
				cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_PAGO_FACTURA_2G);
				cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_PAGO_FACTURA_2G);
				EcommerceConstants.ID_SERVICE = EcommerceConstants.TIPO_SERVICIO_PAGO_FACTURA_2G;
				EcommerceConstants.DESCRIPCION_SERVICE = EcommerceConstants.TYPE_SERVICE_1;
			} else if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_3G) {
				cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_PAGO_FACTURA_3G);
				cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_PAGO_FACTURA_3G);// HBBFullSpeed
				EcommerceConstants.ID_SERVICE = EcommerceConstants.TIPO_SERVICIO_PAGO_FACTURA_3G;
				EcommerceConstants.DESCRIPCION_SERVICE = EcommerceConstants.TYPE_SERVICE_7;

			}
			break;
		// This case sets ID_SERVICE but never DESCRIPCION_SERVICE, so the description left by an
		// earlier call remains.
		case EcommerceConstants.ID_SERVICIO_TRASPASO:
			if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_2G) {
				cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_TRASPASO_2G);
				cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_TRASPASO_2G);// MB
				EcommerceConstants.ID_SERVICE = EcommerceConstants.TIPO_SERVICIO_TRASPASO_2G;
			} else if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_3G) {
				cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_TRASPASO_3G);
				cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_TRASPASO_3G);// HBBMB
				EcommerceConstants.ID_SERVICE = EcommerceConstants.TIPO_SERVICIO_TRASPASO_3G;
			}
			break;
			// Suspension writes neither static EcommerceConstants field. The break inside the
			// block leaves the switch.
			case EcommerceConstants.ID_SERVICIO_LIST_SUSPENSION: {
				if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_2G) {
					cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_SUSPENSION_2G);
					cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_SUSPENSION_2G);// Free Internet
				} else if (cciServices.getTechnologyTypeId() == EcommerceConstants.TIPO_TECNOLOGIA_3G) {
					cciServices.setServiceId(EcommerceConstants.ID_SERVICIO_SUSPENSION_3G);
					cciServices.setServiceTypeId(EcommerceConstants.TIPO_SERVICIO_SUSPENSION_3G);// Iusacell Internet Plus
				}

				break;
			}

		default:
			break;
		}
	}
}
