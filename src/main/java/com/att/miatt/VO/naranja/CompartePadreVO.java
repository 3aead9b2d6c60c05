/*
 * One parent line in a shared plan, with its number, plan, status, pending marker and
 * added-in-cycle marker, its children, its current and included wallets, and a principal flag.
 */
package com.att.miatt.VO.naranja;

import java.util.ArrayList;
import java.util.List;

public class CompartePadreVO {

	private String addedInCurrentBC;
	private List<ComparteHijoVO> hijos;
	/**
	 * Declared as ArrayList while monederoIncluido is a List, so only this getter exposes
	 * ArrayList methods without a cast.
	 */
	private ArrayList<ComparteBalanceVO> monederoActual;
	private List<ComparteBalanceVO> monederoIncluido;
	private String msisdn;
	private String pending;
	private String plan;
	private String status;
	/**
	 * A primitive boolean, so it reads false unless explicitly set.
	 */
	private boolean principal;

	public String getAddedInCurrentBC() {
		return addedInCurrentBC;
	}
	public List<ComparteHijoVO> getHijos() {
		return hijos;
	}
	public ArrayList<ComparteBalanceVO> getMonederoActual() {
		return monederoActual;
	}
	public List<ComparteBalanceVO> getMonederoIncluido() {
		return monederoIncluido;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public String getPending() {
		return pending;
	}
	public String getPlan() {
		return plan;
	}
	public String getStatus() {
		return status;
	}
	public boolean isPrincipal() {
		return principal;
	}
}
