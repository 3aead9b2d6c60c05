/*
 * Balance breakdown in eight string fields numbered o1 to o8 in their names: previous balance,
 * payment received, account adjustments, current bill total, rounding adjustment, total to pay,
 * amount paid and pending amount.
 */
package com.att.miatt.VO.rojo;

import java.io.Serializable;

public class DetalleSaldoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String o1saldoAnterior;
	private String o2suPagoGracias;
	private String o3ajustesCuenta;
	private String o4totalFacturaActual;
	private String o5ajusteRedondeo;
	private String o6totalPagar;
	private String o7pagadoSupuesto;
	private String o8pendientePago;

	public String getO1saldoAnterior() {
		return o1saldoAnterior;
	}
	public String getO2suPagoGracias() {
		return o2suPagoGracias;
	}
	public String getO3ajustesCuenta() {
		return o3ajustesCuenta;
	}
	public String getO4totalFacturaActual() {
		return o4totalFacturaActual;
	}
	public String getO5ajusteRedondeo() {
		return o5ajusteRedondeo;
	}
	public String getO6totalPagar() {
		return o6totalPagar;
	}
	public String getO7pagadoSupuesto() {
		return o7pagadoSupuesto;
	}
	public String getO8pendientePago() {
		return o8pendientePago;
	}
	/**
	 * o8pendientePago is the only field with a setter, so it alone can be overwritten once the
	 * object exists.
	 */
	public void setO8pendientePago(String o8pendientePago) {
		this.o8pendientePago = o8pendientePago;
	}
}
