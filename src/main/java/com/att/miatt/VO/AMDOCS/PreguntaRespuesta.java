package com.att.miatt.VO.AMDOCS;

/**
 * A Master PIN question of getMasterPinQuestionsAMDOCS. The app reads none of its values.
 */
public class PreguntaRespuesta {

}
