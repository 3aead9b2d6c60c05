/*
 * Carries a logged-in user's session data: a focalization bundle, a list of per-service
 * permissions, the user's MDN and a set of account identifiers. Only the focalization bundle, the
 * permission list and the MDN can be read back. The other fields are write-only through this
 * class.
 */
package com.att.miatt.VO.naranja;

import com.att.miatt.VO.rojo.DatosFocalizacionUsuario;
import com.att.miatt.VO.rojo.PermisosClienteVO;
import java.io.Serializable;
import java.util.ArrayList;

public class LoginVO implements Serializable {

	/**
	 * Fixed serial version, so serialized sessions stay readable while the field set changes only
	 * compatibly.
	 */
	private static final long serialVersionUID = 1L;

	private DatosFocalizacionUsuario datosFocalizacionVo;
	/**
	 * Declared as ArrayList rather than List, so the setter must be given an ArrayList; it is
	 * stored as given, so later changes by the caller show through here.
	 */
	private ArrayList<PermisosClienteVO> listPermisosCliente;
	private String userMdn;
	private String area;
	private long channelId;
	/**
	 * coId, customerId and tmCode are boxed Longs and may be null, while channelId,
	 * contractTypeId, loginId and technologyTypeId are primitives that read 0 when never set.
	 */
	private Long coId;
	private long contractTypeId;
	private String custCode;
	private Long customerId;
	private String device;
	private long loginId;
	private String ratePlan;
	private String region;
	private long technologyTypeId;
	private Long tmCode;
	private String userEmail;

	public DatosFocalizacionUsuario getDatosFocalizacionVo() {
		return datosFocalizacionVo;
	}
	public void setDatosFocalizacionVo(DatosFocalizacionUsuario datosFocalizacionVo) {
		this.datosFocalizacionVo = datosFocalizacionVo;
	}
	public ArrayList<PermisosClienteVO> getListPermisosCliente() {
		return listPermisosCliente;
	}
	public void setListPermisosCliente(ArrayList<PermisosClienteVO> listPermisosCliente) {
		this.listPermisosCliente = listPermisosCliente;
	}
	public String getUserMdn() {
		return userMdn;
	}
	public void setUserMdn(String userMdn) {
		this.userMdn = userMdn;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}
	public void setCoId(Long coId) {
		this.coId = coId;
	}
	public void setContractTypeId(long contractTypeId) {
		this.contractTypeId = contractTypeId;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public void setLoginId(long loginId) {
		this.loginId = loginId;
	}
	public void setRatePlan(String ratePlan) {
		this.ratePlan = ratePlan;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setTechnologyTypeId(long technologyTypeId) {
		this.technologyTypeId = technologyTypeId;
	}
	public void setTmCode(Long tmCode) {
		this.tmCode = tmCode;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
}
