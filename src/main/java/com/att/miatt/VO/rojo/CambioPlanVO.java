/*
 * One plan option: cost, description, id and name are read-only, while descVisible and
 * planSelected are mutable flags.
 */
package com.att.miatt.VO.rojo;

public class CambioPlanVO {

	private String costo;
	private String descripcion;
	private String idPlan;
	private String nombrePlan;
	/**
	 * Both flags start false and change only through their setters.
	 */
	private boolean descVisible;
	private boolean planSelected;

	public String getCosto() {
		return costo;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public String getIdPlan() {
		return idPlan;
	}
	public String getNombrePlan() {
		return nombrePlan;
	}
	public boolean isDescVisible() {
		return descVisible;
	}
	public void setDescVisible(boolean descVisible) {
		this.descVisible = descVisible;
	}
	public boolean isPlanSelected() {
		return planSelected;
	}
	public void setPlanSelected(boolean planSelected) {
		this.planSelected = planSelected;
	}
}
