package com.att.miatt.business;

import android.content.Context;

import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.ws.LoginServiceClient;

/**
 * Each method builds a fresh LoginServiceClient from contexto, so reassigning the public field
 * only affects later calls. Results and exceptions pass straight through.
 */
public class LoginBusiness {
	public Context contexto = null;

	public LoginBusiness(Context context) {
		contexto = context;
	}

	/**
	 * Returns Object, so callers must check the runtime type before casting.
	 */
	public Object validateLoginMobile(CustomerVO customer) throws EcommerceException {
		LoginServiceClient loginClient = new LoginServiceClient(contexto);
		return loginClient.validateLoginMobile(customer);
	}
	
	public String validateLlaveLdapMovil(LoginRecordVO registro)
			throws EcommerceException {
		LoginServiceClient loginClient = new LoginServiceClient(contexto);
		return loginClient.validateLlaveLdapMovil(registro);
	}

	public String getCarrierMobile(CustomerVO customer)
			throws EcommerceException {
		LoginServiceClient loginClient = new LoginServiceClient(contexto);
		return loginClient.getCarrierMobile(customer);
	}

	public LoginRecordVO addUSerLdapMobile(LoginRecordVO record)
			throws EcommerceException {
		LoginServiceClient loginClient = new LoginServiceClient(contexto);
		return loginClient.addUSerLdapMobile(record);
	}
	
	public LoginRecordVO changeUserLdapMobile(LoginRecordVO record)
			throws EcommerceException {
		LoginServiceClient loginClient = new LoginServiceClient(contexto);
		return loginClient.changeUserLdapMobile(record);
	}
	
	/**
	 * Recibe un parametro que es el usuario en Sacon y devuelve un objeto de
	 * tipo LoginRecordVO con los datos del usuario.
	 * 
	 * @param usuarioSacon
	 * @throws EcommerceException
	 */
	public LoginRecordVO searchInfoUser(String usuarioSacon)
			throws EcommerceException {
		LoginServiceClient loginClient = new LoginServiceClient(contexto);
		return loginClient.searchInfoUser(usuarioSacon);
	}
	
	/**
	 * getCustomerFormDN: Obtiene los datos del cliente <br>
	 * a partir del campo DN (numero telefonico)
	 * 
	 * @param dn
	 *            :
	 *            <ul>
	 *            <li>String: Campo <b>telefono</b></li>
	 *            </ul>
	 */
	public Object getCustomerFormDN(String dn)
			throws EcommerceException {
		// Also returns Object, leaving the caller to decide how to read the result.
		LoginServiceClient loginClient = new LoginServiceClient(contexto);
		return loginClient.getCustomerFormDN(dn);
	}
}
