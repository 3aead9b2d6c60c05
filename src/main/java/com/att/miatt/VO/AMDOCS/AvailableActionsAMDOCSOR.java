/*
 * Groups two lists, ReferenciasVO links and CatalogItemDescription entries, behind plain
 * accessors; the setters keep the passed list objects, so callers sharing a list see each other's
 * edits.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class AvailableActionsAMDOCSOR {
	List<ReferenciasVO> link;
	List<CatalogItemDescription> catalogoItemDescription;
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public List<CatalogItemDescription> getCatalogoItemDescription() {
		return catalogoItemDescription;
	}
	public void setCatalogoItemDescription(
			List<CatalogItemDescription> catalogoItemDescription) {
		this.catalogoItemDescription = catalogoItemDescription;
	}
	
}
