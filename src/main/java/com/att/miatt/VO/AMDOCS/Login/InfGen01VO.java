/*
 * Carries eighteen String values for one record through getters and setters, with no logic beyond
 * storing and returning them. The first five fields have camelCase names, and the rest keep
 * upper-case underscore names. Each accessor mirrors its field's spelling, so getCOMPANIA and
 * setPLAN_TARIF_ID are the accessor names for those fields. Every field starts null.
 */
package com.att.miatt.VO.AMDOCS.Login;

public class InfGen01VO {
	
	String ivrId;
	String canalId;
	String operacionId;
	String codigoRetorno;
	String mensaje;
	/**
	 * From here on, field names are upper case with underscores. Any code that maps values by
	 * accessor name must use these exact spellings, for example getNUM_CUENTA rather than a
	 * camelCase form.
	 */
	String COMPANIA;
	String TIPO_LEIDO;
	String NUM_CUENTA;
	String NUM_TELEFONO;
	String NOMBRE;
	String ESTATUS_TELEFONO;
	String ESTATUS_CUENTA;
	String LISTA_NEGRA;
	String TIPO_CLIENTE;
	String VALOR_CLIENTE;
	String PP;
	String CLIENTE_ID;
	String PLAN_TARIF_ID;
	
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
	public String getCodigoRetorno() {
		return codigoRetorno;
	}
	public void setCodigoRetorno(String codigoRetorno) {
		this.codigoRetorno = codigoRetorno;
	}
	public String getMensaje() {
		return mensaje;
	}
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
	public String getCOMPANIA() {
		return COMPANIA;
	}
	/**
	 * As in every upper-case setter below, the parameter differs from the field only in the case
	 * of its first letter, which is why the bare assignment reaches the field. Renaming the
	 * parameter to COMPANIA would make the line assign the parameter to itself and leave the field
	 * unchanged.
	 */
	public void setCOMPANIA(String cOMPANIA) {
		COMPANIA = cOMPANIA;
	}
	public String getTIPO_LEIDO() {
		return TIPO_LEIDO;
	}
	public void setTIPO_LEIDO(String tIPO_LEIDO) {
		TIPO_LEIDO = tIPO_LEIDO;
	}
	public String getNUM_CUENTA() {
		return NUM_CUENTA;
	}
	public void setNUM_CUENTA(String nUM_CUENTA) {
		NUM_CUENTA = nUM_CUENTA;
	}
	public String getNUM_TELEFONO() {
		return NUM_TELEFONO;
	}
	public void setNUM_TELEFONO(String nUM_TELEFONO) {
		NUM_TELEFONO = nUM_TELEFONO;
	}
	public String getNOMBRE() {
		return NOMBRE;
	}
	public void setNOMBRE(String nOMBRE) {
		NOMBRE = nOMBRE;
	}
	public String getESTATUS_TELEFONO() {
		return ESTATUS_TELEFONO;
	}
	public void setESTATUS_TELEFONO(String eSTATUS_TELEFONO) {
		ESTATUS_TELEFONO = eSTATUS_TELEFONO;
	}
	public String getESTATUS_CUENTA() {
		return ESTATUS_CUENTA;
	}
	public void setESTATUS_CUENTA(String eSTATUS_CUENTA) {
		ESTATUS_CUENTA = eSTATUS_CUENTA;
	}
	public String getLISTA_NEGRA() {
		return LISTA_NEGRA;
	}
	public void setLISTA_NEGRA(String lISTA_NEGRA) {
		LISTA_NEGRA = lISTA_NEGRA;
	}
	public String getTIPO_CLIENTE() {
		return TIPO_CLIENTE;
	}
	public void setTIPO_CLIENTE(String tIPO_CLIENTE) {
		TIPO_CLIENTE = tIPO_CLIENTE;
	}
	public String getVALOR_CLIENTE() {
		return VALOR_CLIENTE;
	}
	public void setVALOR_CLIENTE(String vALOR_CLIENTE) {
		VALOR_CLIENTE = vALOR_CLIENTE;
	}
	public String getPP() {
		return PP;
	}
	public void setPP(String pP) {
		PP = pP;
	}
	public String getCLIENTE_ID() {
		return CLIENTE_ID;
	}
	public void setCLIENTE_ID(String cLIENTE_ID) {
		CLIENTE_ID = cLIENTE_ID;
	}
	public String getPLAN_TARIF_ID() {
		return PLAN_TARIF_ID;
	}
	public void setPLAN_TARIF_ID(String pLAN_TARIF_ID) {
		PLAN_TARIF_ID = pLAN_TARIF_ID;
	}
	
}
