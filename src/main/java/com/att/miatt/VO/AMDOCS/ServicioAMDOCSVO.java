package com.att.miatt.VO.AMDOCS;

import java.io.Serializable;

/**
 * A service of a line or of the catalog: ids, name, description and price. Serializable because
 * ServiceDescCarouselVO holds one.
 */
public class ServicioAMDOCSVO implements Serializable {
	private String idProduct;
	private String idPricing;
	private String catalogItemName;
	private String descripcion;
	private String precio;

	public String getIdProduct() {
		return idProduct;
	}

	public String getIdPricing() {
		return idPricing;
	}

	public String getCatalogItemName() {
		return catalogItemName;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getPrecio() {
		return precio;
	}

	public void setPrecio(String precio) {
		this.precio = precio;
	}
}
