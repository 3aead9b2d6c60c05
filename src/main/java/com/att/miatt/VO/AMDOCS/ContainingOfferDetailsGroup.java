/*
 * Has the same shape as DetailsGroup (links, a list of Caracteristicas and a name) but is a
 * separate type, so values move between the two only by copying field by field.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ContainingOfferDetailsGroup {
	List<ReferenciasVO> link;
	List<Caracteristicas> characteristics;
	String name;
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public List<Caracteristicas> getCharacteristics() {
		return characteristics;
	}
	public void setCharacteristics(List<Caracteristicas> characteristics) {
		this.characteristics = characteristics;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
