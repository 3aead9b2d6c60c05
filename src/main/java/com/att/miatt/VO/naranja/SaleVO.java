/*
 * Plain holder of dealer and retail strings, an area and an iva value; the fields are
 * package-private and boxed, so each starts as null.
 */
package com.att.miatt.VO.naranja;

public class SaleVO {

	
   String dealer;
   String retail;
   Float area;
   Integer iva;
   
public String getDealer() {
	return dealer;
}
public void setDealer(String dealer) {
	this.dealer = dealer;
}
public String getRetail() {
	return retail;
}
public void setRetail(String retail) {
	this.retail = retail;
}
public Float getArea() {
	return area;
}
public void setArea(Float area) {
	this.area = area;
}
public Integer getIva() {
	return iva;
}
public void setIva(Integer iva) {
	this.iva = iva;
}
   
   
	
}
