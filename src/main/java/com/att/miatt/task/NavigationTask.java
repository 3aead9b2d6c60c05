/*
 * Sends usage logs to the navigation log service in the background and returns nothing to the
 * caller. The operation code picks what is sent: a login record built from the cached customer, a
 * login attempt, or a navigation event. The login record call stores the id the service returns in
 * EcommerceCache, and navigation events go out only once that id is set and not -1, so
 * OPERATION_SET_LOGIN_MOVI has to complete first. Each failure is caught and then either logged or
 * dropped.
 */
package com.att.miatt.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.LoginAttemptVO;
import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.business.NavigationLogBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.wsNextel.NavigationLogServiceClient;

public class NavigationTask extends AsyncTask<Object, Object, Object> {
	/**
	 * OPERATION_LOGIN, OPERATION_LOGOUT and OPERATION_CSQ_REGISTER_MOVIL have no work in
	 * doInBackground, so running the task with them does nothing.
	 */
	public static final int OPERATION_NAVIGATION = 2;
	public static final int OPERATION_LOGIN = 1;
	public static final int OPERATION_LOGOUT = 3;
	public static final int OPERATION_CSQ_REGISTER_MOVIL = 4;
	public static final int OPERATION_ATTEMPT_MOVIL = 5;
	public static final int OPERATION_SET_LOGIN_MOVI = 6;
	protected Context context;
	static boolean flow_admin = false;

	protected int operation;

	public NavigationTask(Context context, int operation) {
		this.operation = operation;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... params) {

		// Exceptions from any branch, including bad casts of params[0], are caught and ignored,
		// and the result is always null.
		try {
			switch (operation) {

			case OPERATION_NAVIGATION:
				doNavigation((NavigationVO) params[0]);
				break;
			case OPERATION_ATTEMPT_MOVIL:
				sendItentsLog((LoginAttemptVO) params[0]);
				break;
			case OPERATION_SET_LOGIN_MOVI:
				loginNavigation();
				break;
			case OPERATION_CSQ_REGISTER_MOVIL:
				break;

			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Service errors are logged here, so this branch never reaches the catch in doInBackground.
	 */
	public void sendItentsLog(LoginAttemptVO vo) {
		NavigationLogServiceClient client = new NavigationLogServiceClient(
				context);
		try {

			client.setLoginAttempt(vo);
		} catch (EcommerceException e) {
			Utils.AttLOG(e);
		}
	}

	private void doNavigation(NavigationVO navigationVO)
			throws EcommerceException {
		if (EcommerceCache.getInstance().getLoginID() != null
				&& EcommerceCache.getInstance().getLoginID() != -1) {
			
				NavigationLogServiceClient client = new NavigationLogServiceClient(
				context);
		
			// Each navigation event is tied to the session by the login id cached from
			// loginNavigation.
			navigationVO.setLoginId(EcommerceCache.getInstance().getLoginID());
			client.setLogNavigation(navigationVO);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

	}

	private void loginNavigation() {
		try {

			CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();

			LoginVO loginVO = new LoginVO();
			// Sent as 0; the real id comes back from setLogin.
			loginVO.setLoginId(0L);
			if (EcommerceConstants.NEXTEL==EcommerceCache.getInstance().getCustomer().getCarrierId()) {
				loginVO.setArea(customerVO.getArea());
				loginVO.setUserMdn(customerVO.getLoginRecordVO().getUid());
				loginVO.setRegion(customerVO.getRegion());
				loginVO.setCustCode(customerVO.getPaymentRespVO().getCustomerCode());
				loginVO.setRatePlan(customerVO.getContractVO().getTmcodeDesc());
				loginVO.setDevice(customerVO.getContractVO().getDeviceVO()
						.getEquipmentDesc());
				loginVO.setCustomerId(customerVO.getPaymentRespVO().getCustomerId());
				// The contract type id may arrive with a trailing ".0"; removing it lets
				// Long.parseLong read it, e.g. "3.0" becomes 3.
				loginVO.setContractTypeId(Long.parseLong(customerVO.getContractVO().getContractTypeId().replace(".0", "")));
				loginVO.setTmCode(customerVO.getContractVO().getTmcode());
				loginVO.setCoId(customerVO.getContractVO().getContractId());
				loginVO.setChannelId(EcommerceConstants.ID_CANAL_ATT_NEXTEL);// Nextel
				loginVO.setTechnologyTypeId(customerVO.getContractVO().getTechnologyId().intValue());
				loginVO.setUserEmail(customerVO.getLoginRecordVO().getMail());
			} else {
				// For any other carrier the device is described from Build fields, and most of the
				// other fields are fixed values.
				String device="Device:"+Build.DEVICE+" Android:"+Build.VERSION.SDK+" Model:"+Build.MODEL;
				Utils.AttLOG("device", device);
				loginVO.setArea("México");
				loginVO.setUserMdn(customerVO.getUser());
				loginVO.setRegion("México");
				loginVO.setCustCode("1.00000");
				loginVO.setRatePlan(customerVO.getLoginVO().getDatosFocalizacionVo().getDatosPlan().getNombreCortoPlan());
				loginVO.setDevice(device);
				loginVO.setCustomerId(1l);
				loginVO.setContractTypeId(1l);
				loginVO.setTmCode(1l);
				loginVO.setCoId(1l);
				loginVO.setChannelId(12l);
				loginVO.setTechnologyTypeId(25l);
				loginVO.setUserEmail(customerVO.getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
			}
			NavigationLogBusiness biz = new NavigationLogBusiness(context);
			// Any failure while building or sending, such as a missing nested object, is logged
			// and leaves the cached login id unchanged.
			EcommerceCache.getInstance().setLoginID(biz.setLogin(loginVO));
		} catch (Exception e) {
			Utils.AttLOG(e);
		}
	}
}
