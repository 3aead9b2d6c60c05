/*
 * Describes a category with a code, id, name, comparable flag and Lob, plus three lists:
 * ReferenciasVO links, FilterFacet entries and DynamicProperties. The accessors store and return
 * these references directly; comparable is a primitive and reads false until set, while every
 * object field reads null.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class BrowsingCategory {
	String code;
	boolean comparable;
	String id;
	List<ReferenciasVO> link;
	Lob lob;
	String name;
	/**
	 * Lists are kept as handed in, so a null or an empty list passes through unchanged and readers
	 * must handle both.
	 */
	List<FilterFacet> filterFacets;
	List<DynamicProperties> dynamicProperties;
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public List<DynamicProperties> getDynamicProperties() {
		return dynamicProperties;
	}
	public void setDynamicProperties(List<DynamicProperties> dynamicProperties) {
		this.dynamicProperties = dynamicProperties;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public boolean isComparable() {
		return comparable;
	}
	public void setComparable(boolean comparable) {
		this.comparable = comparable;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Lob getLob() {
		return lob;
	}
	public void setLob(Lob lob) {
		this.lob = lob;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<FilterFacet> getFilterFacets() {
		return filterFacets;
	}
	public void setFilterFacets(List<FilterFacet> filterFacets) {
		this.filterFacets = filterFacets;
	}
	
}
