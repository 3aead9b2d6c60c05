/*
 * Groups a list of PreguntaVO entries with the customer code and dn they belong to, in a
 * serializable holder. The list is stored and returned by reference, so later changes to the
 * caller's list show through the getter.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;
import java.util.ArrayList;

public class PreguntasVO implements Serializable 
{
	private ArrayList<PreguntaVO> preguntaVO;
	private String custCode;
	private String dn;
		
	
	public ArrayList<PreguntaVO> getPreguntaVO() {
		return preguntaVO;
	}
	public void setPreguntaVO(ArrayList<PreguntaVO> preguntaVO) {
		this.preguntaVO = preguntaVO;
	}
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	
}
