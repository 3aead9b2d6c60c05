/*
 * Describes a resource by a type string, one CategoryDefaultValue and a list of further
 * CategoryDefaultValue entries, plus ReferenciasVO links. The class does not require the single
 * value to appear in the list.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ResourceSpec {
	List<ReferenciasVO> link;
	String type;
	CategoryDefaultValue categoryDefaultValue;
	/**
	 * Stored by reference rather than copied, and null until setCategoryValues runs.
	 */
	List<CategoryDefaultValue> categoryValues;
	
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public CategoryDefaultValue getCategoryDefaultValue() {
		return categoryDefaultValue;
	}
	public void setCategoryDefaultValue(CategoryDefaultValue categoryDefaultValue) {
		this.categoryDefaultValue = categoryDefaultValue;
	}
	public List<CategoryDefaultValue> getCategoryValues() {
		return categoryValues;
	}
	public void setCategoryValues(List<CategoryDefaultValue> categoryValues) {
		this.categoryValues = categoryValues;
	}
	
	
	
}
