/*
 * Holds the list of PreguntaRespuesta entries and exposes it through a single getter and setter
 * pair.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class MasterPinQuestionsAmdocsOR {

	/**
	 * The list reference is stored as given and is null until set, so callers should check for
	 * null before iterating.
	 */
	List<PreguntaRespuesta> pregunta;
	
	public List<PreguntaRespuesta> getPregunta() {
		return pregunta;
	}

	public void setPregunta(List<PreguntaRespuesta> pregunta) {
		this.pregunta = pregunta;
	}

	
}
