/*
 * Serializable tutorial state saved in the file named by TutorialFile: the user it was saved for,
 * in dn, and the show flag mostrar, "1" or "0".
 */
package com.att.miatt.Componentes.cTutorial;

import java.io.Serializable;

public class TutorialVO implements Serializable {
    private static final long serialVersionUID = -5761986131737989380L;
    String dn = "";
    String mostrar = "0";
    public static String TutorialFile = "TUTORIAL2";

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getMostrar() {
        return mostrar;
    }

    public void setMostrar(String mostrar) {
        this.mostrar = mostrar;
    }
}
