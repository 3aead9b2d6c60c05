/*
 * Runs one of three background operations chosen by the operation id. It can load subcategories
 * and then open EvaluanosActivity, or submit a SugerenciasVO and turn its message into a confirmed
 * service order and ticket, or mail a message to the customer. onPostExecute passes results to the
 * matching post handler and sends caught EcommerceExceptions to control. registerOrder shares
 * state through EcommerceCache: each step stores the current ServiceOrderWPVO there, and the next
 * step reads it back.
 */
package com.att.miatt.task;

import android.content.Context;
import android.content.Intent;

import com.att.miatt.Modulos.mEvaluanos.EvaluanosActivity;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.CsqSubcategoryVO;
import com.att.miatt.VO.naranja.FormatoMensajeVO;
import com.att.miatt.VO.naranja.MailVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.VO.naranja.SugerenciasVO;
import com.att.miatt.business.CustomerBusiness;
import com.att.miatt.business.NavigationLogBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.ws.wsNextel.CustomerServiceClient;
import com.att.miatt.ws.wsNextel.MailServiceClient;

import java.util.List;

public class EvaluanosTask extends BaseTask {
	
	public static final int EVALUA_CATEGORIAS = 1;
	public static final int EVALUA_ENVIA_INFO = 2;
	public static final int EVALUA_ENVIA_TICKET = 3;
	
	public EvaluanosTask(Context concreteContex, Controllable control, int operationId){
		super(concreteContex, control, operationId);
	}
	
	@Override
	protected Object doInBackground(Object... param) {
		Object res = null;
		try {
			switch (operation) {
				case EVALUA_CATEGORIAS:
					res = getCategorys();
				break;
				case EVALUA_ENVIA_INFO:
					SugerenciasVO info = (SugerenciasVO)param[0];
					res = getInsertarInfo(info);
					// The order is registered only after the insert succeeds. If registerOrder or
					// getTicket throws, res is replaced by the exception even though the insert
					// already ran.
					long idOrder = registerOrder(info.getMessage());
					getTicket(idOrder);
				break;
				case EVALUA_ENVIA_TICKET:
					// param[0] is the message body and param[1] the subject.
					sendTicket((String)param[0],(String)param[1]);
				break;
			}
		} catch (EcommerceException e) {
			res = e;
		}
		return res;
	}

	private void sendTicket(String mesage, String subject) throws EcommerceException {
		FormatoMensajeVO formatoMensajeVO = new FormatoMensajeVO();
		formatoMensajeVO.setMensaje(mesage);
		formatoMensajeVO.setDesc_asunto(subject);
		String[] to;
		// Under IUSACELL branding the recipient comes from the getDatosFocalizacionVo user data.
		// Any other branding uses the login record mail.
		if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL)
			to = new String[]{EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo()};
		else
			to = new String[]{EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail()};
		String[] cc = new String[]{};
		
		MailVO mailVO = new MailVO();
		mailVO.setDireccionDestino(to);
		mailVO.setDireccionOrigen("noreply@mailer.example");
		mailVO.setDireccionesCC(cc);
		mailVO.setFormMsj(formatoMensajeVO);

		MailServiceClient serviceClient = new MailServiceClient(context);
		serviceClient.sendEmailMobile(mailVO);
	}

	private Object getCategorys() throws EcommerceException {
		NavigationLogBusiness business = new NavigationLogBusiness(context);
		return business.getCategory();
	}
	
	private Object getInsertarInfo(SugerenciasVO info) throws EcommerceException {
		NavigationLogBusiness business = new NavigationLogBusiness(context);
		return business.getInsertInfo(info);
	}
	
	private long registerOrder(Object data) throws EcommerceException{
		CustomerVO customer = EcommerceCache.getInstance().getCustomer();
		if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL){
			// This path registers with an empty id, a zero amount and zero product ids. It then
			// rereads the cached order, zeroes its contract type, customer and co ids, and sets
			// its user MDN before storing it again.
			EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.registerOrder(
					"",
					0.0,
					"No aplica",
					0L,
					EcommerceConstants.ID_SERVICIO_BUZON,
					0L,
					(String)data ));
			
			ServiceOrderWPVO serviceOrder = EcommerceCache.getInstance().getServiceOderWPO();
			serviceOrder.setContractTypeId(0L);
			serviceOrder.setCustCode("0");
			serviceOrder.setCustomerId(0L);
			serviceOrder.setCoId(0L);
			serviceOrder.setUserMdn(EcommerceCache.getInstance().getCustomer().getUser());
			EcommerceCache.getInstance().setServiceOderWPO(serviceOrder);
		}
		else{
			// Product and category ids depend on the technology and the contract type
			long idProducto;
			int  idCategoria;
			// Example: under 3G, contract type "2" gives HIBRIDO_3G and "1" gives POSPAGO_3G. Any
			// other type gives product 0 and category 0. Technologies other than
			// TIPO_TECNOLOGIA_3G use the 2G constants the same way. getContractTypeId must parse
			// as a long.
			if(customer.getContractVO().getTechnologyId().intValue() == EcommerceConstants.TIPO_TECNOLOGIA_3G){
				if(Long.parseLong(customer.getContractVO().getContractTypeId()) == 2L) {
					idProducto = EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_HIBRIDO_3G;
					idCategoria = EcommerceConstants.ID_SERVICIO_BUZON;
				}else if(Long.parseLong(customer.getContractVO().getContractTypeId()) == 1L){
					idProducto = EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_POSPAGO_3G;
					idCategoria = EcommerceConstants.ID_SERVICIO_BUZON;
				}else {
					idProducto = 0;
					idCategoria = 0;
				}
			}else{
				if (Long.parseLong(customer.getContractVO().getContractTypeId()) == 2L) {
					idProducto = EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_HIBRIDO_2G;
					idCategoria = EcommerceConstants.ID_SERVICIO_BUZON;
				}else if(Long.parseLong(customer.getContractVO().getContractTypeId()) == 1L){
					idProducto = EcommerceConstants.COMMERCIAL_BUZON_SUGERENCIAS_POSPAGO_2G;
					idCategoria = EcommerceConstants.ID_SERVICIO_BUZON;
				}else {
					idProducto = 0;
					idCategoria = 0;
				}
			}
			// Unlike the IUSACELL path, this call passes the login uid and an amount of 0.01, with
			// idProducto in both product positions.
			EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.registerOrder(
					EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid(),
					0.01,
					"No aplica",
					idProducto,
					idCategoria,
					idProducto,
					(String)data));
		}
		
		// Both branches end here. The cached order is replaced by the confirmed-by-user result,
		// and that order's id is what getTicket receives.
		EcommerceCache.getInstance().setServiceOderWPO(CustomerBusiness.updateOrderStatus(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER));
		return EcommerceCache.getInstance().getServiceOderWPO().getOrderId();
	}
	
	private void getTicket(long order) throws EcommerceException{
		CustomerServiceClient client = new CustomerServiceClient(context);
		client.getTicket(order);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		if(result instanceof EcommerceException){
			if(control != null) {
				// For the AMDOCS carrier, a failure during EVALUA_ENVIA_INFO still finishes as if
				// the ticket were sent. Other failures go to showError, and nothing happens when
				// control is null.
				if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
					if(operation == EVALUA_ENVIA_INFO){
						postSendTicket();
					}else
						control.showError((EcommerceException) result);
				}else
					control.showError((EcommerceException) result);
			}
		}else{
			switch (operation) {
				case EVALUA_CATEGORIAS:
					postGetCategorys((List<CsqSubcategoryVO>) result);
				break;
				case EVALUA_ENVIA_INFO:
					postInsertarInfo(result);
				break;
				case EVALUA_ENVIA_TICKET:
					postSendTicket();
				break;
			}
		}
	}

	/**
	 * The finish code tells outcomes apart: 3 after a ticket and 2 after an insert.
	 */
	private void postSendTicket() {
		control.finishCurrentActivity(null, 3);
	}

	/**
	 * The categories are stored in EcommerceCache before EvaluanosActivity is launched with
	 * request code 1.
	 */
	private void postGetCategorys(List<CsqSubcategoryVO> categorys) {
		EcommerceCache.getInstance().setLstCsqSubcategoryVO(categorys);
		Intent intent = new Intent(context, EvaluanosActivity.class);
		control.launchNextActivity(intent, null, 1);
	}
	
	private void postInsertarInfo(Object obj) {
		control.finishCurrentActivity(null, 2);
	}
}
