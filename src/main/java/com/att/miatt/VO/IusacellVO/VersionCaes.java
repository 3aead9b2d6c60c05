/*
 * Serializable wrapper that pairs a catalogue version string with its list of CAEVo entries.
 */
package com.att.miatt.VO.IusacellVO;

import java.io.Serializable;
import java.util.ArrayList;

public class VersionCaes implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The getter returns this list itself, not a copy. Serializing writes each element, which
	 * works only if CAEVo is Serializable.
	 */
	private ArrayList<CAEVo> detalleCatalogoCaeGeneral;
	private String version;

	public ArrayList<CAEVo> getDetalleCatalogoCaeGeneral() {
		return detalleCatalogoCaeGeneral;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
