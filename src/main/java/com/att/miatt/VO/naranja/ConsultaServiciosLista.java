/*
 * Describes one service offered for purchase. It holds its codes, description, status and title,
 * its cost both as a number and as display text, an expiration date and a list of purchase
 * details.
 */
package com.att.miatt.VO.naranja;

import java.util.List;

public class ConsultaServiciosLista
{
	private static final long serialVersionUID = 1L;

	private int idService;

	private String sncode;

	private String spcode;

	private String description;

	private int status;

	private String title;

	// disponibilidad del servicio para la compra
	private boolean avaliable = true;

	/**
	 * Kept separately from costString, and setting one does not update the other, so callers must
	 * keep both in step.
	 */
	private double cost;

	public String getActualStatusDate() {
		return actualStatusDate;
	}

	public void setActualStatusDate(String actualStatusDate) {
		this.actualStatusDate = actualStatusDate;
	}

	/**
	 * A package-private field declared after its accessors, which defaults to null.
	 */
	String actualStatusDate;

	private boolean family;

	/**
	 * Protected, so subclasses in other packages can read or set it directly. It is null until
	 * set.
	 */
	protected java.util.Calendar expirationDate;

	/**
	 * Starts as the text 0.00 while cost starts at 0.0, so the two agree only until one of their
	 * setters is called.
	 */
	private String costString = "0.00";

	/**
	 * Null until setPurchaseServicesVO is called. The getter returns the stored list itself, so
	 * changes made through it affect this object.
	 */
	private List<DetailPurchaseServicesVO> purchaseServicesVO;

	public int getIdService()
	{
		return idService;
	}

	public void setIdService(int idService)
	{
		this.idService = idService;
	}

	public String getSncode()
	{
		return sncode;
	}

	public void setSncode(String sncode)
	{
		this.sncode = sncode;
	}

	public String getSpcode()
	{
		return spcode;
	}

	public void setSpcode(String spcode)
	{
		this.spcode = spcode;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public boolean isAvaliable()
	{
		return avaliable;
	}

	public void setAvaliable(boolean avaliable)
	{
		this.avaliable = avaliable;
	}

	public double getCost()
	{
		return cost;
	}

	public void setCost(double cost)
	{
		this.cost = cost;
	}

	public String getCostString()
	{
		return costString;
	}

	public void setCostString(String costString)
	{
		this.costString = costString;
	}

	public boolean isFamily()
	{
		return family;
	}

	public void setFamily(boolean family) {
		this.family = family;
	}

	public List<DetailPurchaseServicesVO> getPurchaseServicesVO() {
		return purchaseServicesVO;
	}

	public void setPurchaseServicesVO(List<DetailPurchaseServicesVO> purchaseServicesVO) {
		this.purchaseServicesVO = purchaseServicesVO;
	}

	public java.util.Calendar getExpirationDate()
	{
		return expirationDate;
	}

	public void setExpirationDate(java.util.Calendar expirationDate)
	{
		this.expirationDate = expirationDate;
	}
}
