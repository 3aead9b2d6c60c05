/*
 * Holds a DatosClienteEmailVO plus user, event type, service ids and token strings. These are the
 * same four string fields as DatosFacturaEnvioMail, but this class carries client data instead of
 * an invoice detail. All fields stay null until set.
 */
package com.att.miatt.VO.IusacellVO;

public class EnviarCorreoSMSMobileVO {
		

	    /**
	     * The fields are package-private, so classes in this package can read or write them
	     * without the accessors.
	     */
	    DatosClienteEmailVO datosCliente;
	    String user;
	    String tipoEvento;
	    String idServicios;
	    String token;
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
		public DatosClienteEmailVO getDatosCliente() {
			return datosCliente;
		}
		public void setDatosCliente(DatosClienteEmailVO datosCliente) {
			this.datosCliente = datosCliente;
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
   
}
