/*
 * Wraps a reply's code, messageCode and a list of Destinatario entries from the mCompraTA module.
 * Setters let callers build or change one. setObjectResponse keeps the given list itself, and the
 * getter returns that same list.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.Modulos.mMiTienda.mCompraTA.Destinatario;
import java.util.ArrayList;

public class NumerosMobileOR {

	private String code;
	private String messageCode;
	private ArrayList<Destinatario> objectResponse;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public ArrayList<Destinatario> getObjectResponse() {
		return objectResponse;
	}
	public void setObjectResponse(ArrayList<Destinatario> objectResponse) {
		this.objectResponse = objectResponse;
	}
}
