/*
 * Serializable record of one application error for reporting. It holds the device number, date,
 * device type, OS version, description, module and web service method, error type, company,
 * application and line type. The constructor fills placeholder defaults and takes the company id
 * from IusacellConstantes.UnidadNegocioATT. setErrorDsec caps the description at 500 characters.
 * getTipoLinea returns a numeric code instead of the stored line type text.
 */
package com.att.miatt.VO;

import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import java.io.Serializable;

public class ErrorVO implements Serializable{
	
	private static final long serialVersionUID = -6378844525224510113L;

	/**
	 * Error category codes "1" to "4"; they are not final, so any code can reassign them, and the
	 * constructor's default tipoError "0" is none of them.
	 */
	public static String ERROR_RED="1";
	public static String ERROR_TIMEOUT="2";
	public static String ERROR_APP="3";
	public static String ERROR_OTRO="4";
	
	String dn;
	/**
	 * Gets no default in the constructor, so it stays null until setFecha and toString prints
	 * "null".
	 */
	String fecha;
	String tipoDispositivo;
	String VersionSO;
	String errorDsec;
	String moduloMetodo;
	String metodoWS;
	String tipoError;
	String idCompania;
	String idAplicacion;
	String TipoLinea;
	
	public ErrorVO(){
		this.dn="No disponible";
		this.tipoDispositivo="1";
		this.VersionSO="No disponible";
		this.errorDsec="No disponible";
		this.moduloMetodo="No disponible";
		this.metodoWS="No disponible" ;
		this.tipoError="0";
		// Overwritten a few lines below, so the effective company id is the constant, not "0".
		this.idCompania="0";
		this.idAplicacion="1";
		this.TipoLinea="No disponible";
		this.idCompania=IusacellConstantes.UnidadNegocioATT;
	}
	
	public String toString() {
		
		return "\nErrorVO:\n"+
			   " DN:"+dn+"\n"+
			   " tipoDispositivo:"+tipoDispositivo+"\n"+
			   " Fecha:"+fecha+"\n"+
			   " VersionSO:"+VersionSO+"\n"+
			   " ErrorDsec:"+errorDsec+"\n"+
			   " ModuloMetodo:"+moduloMetodo+"\n"+
			   " MetodoWS:"+metodoWS+"\n"+
			   " TipoError:"+tipoError+"\n"+
			   " idCompania:"+idCompania+"\n"+
			   " idAplicacion:"+idAplicacion+"\n"+
			   " TipoLinea:"+TipoLinea;
	}
	
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getTipoDispositivo() {
		return tipoDispositivo;
	}
	public void setTipoDispositivo(String tipoDispositivo) {
		this.tipoDispositivo = tipoDispositivo;
	}
	public String getVersionSO() {
		return VersionSO;
	}
	public void setVersionSO(String versionSO) {
		VersionSO = versionSO;
	}
	public String getErrorDsec() {
		return errorDsec;
	}
	public void setErrorDsec(String errorDsec) {
		// Only text longer than 500 characters is cut to its first 500 and has '<' and '>' swapped
		// for '(' and ')'; a 600-character text ends at 500, while shorter text keeps its angle
		// brackets. A null argument throws NullPointerException.
		if(errorDsec.length()>500){
			this.errorDsec=errorDsec.substring(0, 500);
			this.errorDsec=this.errorDsec.replace('<', '(');
			this.errorDsec=this.errorDsec.replace('>', ')');
		}
		else
			this.errorDsec=errorDsec;
	}
	public String getModuloMetodo() {
		return moduloMetodo;
	}
	public void setModuloMetodo(String moduloMetodo) {
		this.moduloMetodo = moduloMetodo;
	}
	public String getMetodoWS() {
		return metodoWS;
	}
	public void setMetodoWS(String metodoWS) {
		this.metodoWS = metodoWS;
	}
	public String getTipoError() {
		return tipoError;
	}
	public void setTipoError(String tipoError) {
		this.tipoError = tipoError;
	}
	public String getIdCompania() {
		return idCompania;
	}
	public void setIdCompania(String idCompania) {
		this.idCompania = idCompania;
	}
	public String getIdAplicacion() {
		return idAplicacion;
	}
	public void setIdAplicacion(String idAplicacion) {
		this.idAplicacion = idAplicacion;
	}
	public String getTipoLinea() {
		// Matching ignores case: "Hibrido" gives "3", "POSPAGO" gives "2", "prepago" gives "1",
		// and anything else, including the default "No disponible", gives "0". toString still
		// prints the raw text. A null value set through setTipoLinea throws here.
		if(TipoLinea.equalsIgnoreCase("HIBRIDO"))
			return "3";
		if(TipoLinea.equalsIgnoreCase("POSPAGO"))
			return "2";
		if(TipoLinea.equalsIgnoreCase("PREPAGO"))
			return "1";
		return "0";
	}
	public void setTipoLinea(String tipoLinea) {
		TipoLinea = tipoLinea;
	}
}
