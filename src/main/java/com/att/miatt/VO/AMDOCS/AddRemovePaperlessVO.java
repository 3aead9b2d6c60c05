package com.att.miatt.VO.AMDOCS;

/**
 * Reply of addRemovePaperless (status "0" is success). It is the existing AddRemovePaperlessOR
 * under the name its users import.
 */
public class AddRemovePaperlessVO extends AddRemovePaperlessOR {

}
