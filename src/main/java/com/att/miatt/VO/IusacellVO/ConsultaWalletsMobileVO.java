/*
 * Mutable holder for wallet lists kept per category (Dinero, Voz, Sms, Datos, Ilimitado, Unidad),
 * with string totals for four of them, an unlimited-networks flag, the plan description and the
 * service class. Nothing is created or defaulted here, so lists and strings stay null until set.
 * Each getter returns the same ArrayList that was stored, so changes made through either reference
 * are shared with this object.
 */
package com.att.miatt.VO.IusacellVO;

import java.util.ArrayList;

public class ConsultaWalletsMobileVO {
	
	/**
	 * All these lists use the ConsultaWalletListVO element type. None is created here, so callers
	 * must null-check before iterating or adding.
	 */
	ArrayList<ConsultaWalletListVO> consultaWalletsDinero;
	ArrayList<ConsultaWalletListVO> consultaWalletsVoz;
	ArrayList<ConsultaWalletListVO> consultaWalletsSms;
	ArrayList<ConsultaWalletListVO> consultaWalletsDatos;
	ArrayList<ConsultaWalletListVO> consultaWalletsIlimitado;
	/**
	 * Totals are kept as Strings, so no arithmetic, sign or format check happens here. Only
	 * Dinero, Voz, Sms and Datos have a total field.
	 */
	String totalWalletsDinero;
	String totalWalletsVoz;
	String totalWalletsSms;
	String totalWalletsDatos;
	/**
	 * Unlike the other totals this is a boolean, so it reads false when never set, not null.
	 */
	boolean totalRedesIlimitadas;
	String planDescripcion;
	String serviceClass;
	
	/**
	 * This list has no matching total field, unlike the Dinero, Voz, Sms and Datos lists.
	 */
	ArrayList<ConsultaWalletListVO> consultaWalletsUnidad;

	/**
	 * Returns the stored reference itself, so adding to or clearing the returned list changes this
	 * object's state.
	 */
	public ArrayList<ConsultaWalletListVO> getConsultaWalletsDinero() {
		return consultaWalletsDinero;
	}
	public void setConsultaWalletsDinero(
			ArrayList<ConsultaWalletListVO> consultaWalletsDinero) {
		this.consultaWalletsDinero = consultaWalletsDinero;
	}
	public ArrayList<ConsultaWalletListVO> getConsultaWalletsVoz() {
		return consultaWalletsVoz;
	}
	public void setConsultaWalletsVoz(
			ArrayList<ConsultaWalletListVO> consultaWalletsVoz) {
		this.consultaWalletsVoz = consultaWalletsVoz;
	}
	public ArrayList<ConsultaWalletListVO> getConsultaWalletsSms() {
		return consultaWalletsSms;
	}
	public void setConsultaWalletsSms(
			ArrayList<ConsultaWalletListVO> consultaWalletsSms) {
		this.consultaWalletsSms = consultaWalletsSms;
	}
	public ArrayList<ConsultaWalletListVO> getConsultaWalletsDatos() {
		return consultaWalletsDatos;
	}
	public void setConsultaWalletsDatos(
			ArrayList<ConsultaWalletListVO> consultaWalletsDatos) {
		this.consultaWalletsDatos = consultaWalletsDatos;
	}
	public ArrayList<ConsultaWalletListVO> getConsultaWalletsIlimitado() {
		return consultaWalletsIlimitado;
	}
	public void setConsultaWalletsIlimitado(
			ArrayList<ConsultaWalletListVO> consultaWalletsIlimitado) {
		this.consultaWalletsIlimitado = consultaWalletsIlimitado;
	}
	public String getTotalWalletsDinero() {
		return totalWalletsDinero;
	}
	public void setTotalWalletsDinero(String totalWalletsDinero) {
		this.totalWalletsDinero = totalWalletsDinero;
	}
	public String getTotalWalletsVoz() {
		return totalWalletsVoz;
	}
	public void setTotalWalletsVoz(String totalWalletsVoz) {
		this.totalWalletsVoz = totalWalletsVoz;
	}
	public String getTotalWalletsSms() {
		return totalWalletsSms;
	}
	public void setTotalWalletsSms(String totalWalletsSms) {
		this.totalWalletsSms = totalWalletsSms;
	}
	public String getTotalWalletsDatos() {
		return totalWalletsDatos;
	}
	public void setTotalWalletsDatos(String totalWalletsDatos) {
		this.totalWalletsDatos = totalWalletsDatos;
	}
	public boolean isTotalRedesIlimitadas() {
		return totalRedesIlimitadas;
	}
	public void setTotalRedesIlimitadas(boolean totalRedesIlimitadas) {
		this.totalRedesIlimitadas = totalRedesIlimitadas;
	}
	public String getPlanDescripcion() {
		return planDescripcion;
	}
	public void setPlanDescripcion(String planDescripcion) {
		this.planDescripcion = planDescripcion;
	}
	public String getServiceClass() {
		return serviceClass;
	}
	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}
	public ArrayList<ConsultaWalletListVO> getConsultaWalletsUnidad() {
		return consultaWalletsUnidad;
	}
	public void setConsultaWalletsUnidad(
			ArrayList<ConsultaWalletListVO> consultaWalletsUnidad) {
		this.consultaWalletsUnidad = consultaWalletsUnidad;
	}
	

}
