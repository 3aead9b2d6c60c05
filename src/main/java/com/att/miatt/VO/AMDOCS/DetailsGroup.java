/*
 * A named group of Caracteristicas with ReferenciasVO links; ContainedProduct holds one through
 * its detailsGroup field. Both lists are stored by reference and read null until set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class DetailsGroup {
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
