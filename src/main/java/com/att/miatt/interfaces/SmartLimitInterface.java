/*
 * Callbacks for a screen that other code drives: switching a mode with a percentage, alerts,
 * button states, subscriber update parameters, and width adjustments. No implementation is shown,
 * so the meaning of each argument rests on the implementing class.
 */
package com.att.miatt.interfaces;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.UpdateSubParam;

public interface SmartLimitInterface {
    public void toggleMode(boolean enable, Double percentaje);

    public void showAlert(String message, SimpleDialog.eIcono icon);

    public void enableButtons(boolean enableSaveButton, boolean isChecked);

    public void setSubParams(UpdateSubParam subParams, int consumableSeq, SuscriptorVO suscriptorVO);

    public void enableSaveAddOnControlButton();

    public void userHasModified();

    public void adjustWidthLineColumn(int x);

    /**
     * Takes two widths, a needed one and a maximum, while the other adjust methods each take one
     * value.
     */
    public void adjustWidthGBPerIndividual(int neededWith, int maxWidthGB);

    public void adjustWidthGbPercentageColumn(int x);

    public void adjustWidthCharges(int x);
}
