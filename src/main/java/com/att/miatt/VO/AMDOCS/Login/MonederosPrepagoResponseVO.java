/*
 * Carries three identifier strings, a SALDO_DISPONIBLE string and two arrays of RecargBeneficioVO,
 * all stored and returned by plain accessors with no logic.
 */
package com.att.miatt.VO.AMDOCS.Login;

import com.att.miatt.VO.AMDOCS.RecargBeneficioVO;

public class MonederosPrepagoResponseVO {
	
	private String ivrId;
	private String canalId;
	private String operacionId;
	private String SALDO_DISPONIBLE;
	/**
	 * The array setters store the reference they receive, and the getters return it unchanged. A
	 * caller that writes into a returned array therefore changes what this object holds. Both
	 * arrays are null until set.
	 */
	private RecargBeneficioVO[] RecargaVO;
	private RecargBeneficioVO[] BeneficioVO;
	
	public String getIvrId() {
		return ivrId;
	}
	public void setIvrId(String ivrId) {
		this.ivrId = ivrId;
	}
	public String getCanalId() {
		return canalId;
	}
	public void setCanalId(String canalId) {
		this.canalId = canalId;
	}
	public String getOperacionId() {
		return operacionId;
	}
	public void setOperacionId(String operacionId) {
		this.operacionId = operacionId;
	}
	public String getSALDO_DISPONIBLE() {
		return SALDO_DISPONIBLE;
	}
	public void setSALDO_DISPONIBLE(String sALDO_DISPONIBLE) {
		SALDO_DISPONIBLE = sALDO_DISPONIBLE;
	}
	public RecargBeneficioVO[] getRecargaVO() {
		return RecargaVO;
	}
	public void setRecargaVO(RecargBeneficioVO[] recargaVO) {
		RecargaVO = recargaVO;
	}
	public RecargBeneficioVO[] getBeneficioVO() {
		return BeneficioVO;
	}
	public void setBeneficioVO(RecargBeneficioVO[] beneficioVO) {
		BeneficioVO = beneficioVO;
	}

}
