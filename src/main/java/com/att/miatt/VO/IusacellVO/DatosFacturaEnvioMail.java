/*
 * Groups a FacturaVirtualDetalleVO with user, event type, service ids, token and invoice URL
 * strings, so they can travel as one parameter. Nothing is validated or defaulted, so every field
 * is null until its setter runs.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.FacturaVirtualDetalleVO;

public class DatosFacturaEnvioMail {
	
    /**
     * Kept by reference: the getter returns the same object the setter received, so later edits to
     * it show through here.
     */
    private FacturaVirtualDetalleVO facturaVirtualDetalle;
    private String user;
    private String tipoEvento;
    private String idServicios;
    /**
     * Token and URL are plain Strings with no format or emptiness check.
     */
    private String token;
    private String urlFactura;
    
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getTipoEvento() {
		return tipoEvento;
	}
	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}
	
	public FacturaVirtualDetalleVO getFacturaVirtualDetalle() {
		return facturaVirtualDetalle;
	}
	public void setFacturaVirtualDetalle(FacturaVirtualDetalleVO facturaVirtualDetalle) {
		this.facturaVirtualDetalle = facturaVirtualDetalle;
	}
	public String getIdServicios() {
		return idServicios;
	}
	public void setIdServicios(String idServicios) {
		this.idServicios = idServicios;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUrlFactura() {
		return urlFactura;
	}
	public void setUrlFactura(String urlFactura) {
		this.urlFactura = urlFactura;
	}
	
    
    
    

}
