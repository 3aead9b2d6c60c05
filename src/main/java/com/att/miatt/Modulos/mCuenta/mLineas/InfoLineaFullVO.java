/*
 * Holds what is gathered for one line: the equipment charge, its detail and the device name.
 * InfoLineaController fills them in that order, and the lines screen reads them.
 */
package com.att.miatt.Modulos.mCuenta.mLineas;

import com.att.miatt.VO.naranja.CargoEquipoVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;

public class InfoLineaFullVO {
    CargoEquipoVO cargoEquipoVO;
    InformacionDetalleCargoEquipos informacionDetalleCargoEquipos;
    /**
     * Starts empty, so a line whose customer lookup has not answered reads as an empty name rather
     * than null.
     */
    String nombreEquipo="";

    public CargoEquipoVO getCargoEquipoVO() {
        return cargoEquipoVO;
    }

    public void setCargoEquipoVO(CargoEquipoVO cargoEquipoVO) {
        this.cargoEquipoVO = cargoEquipoVO;
    }

    public InformacionDetalleCargoEquipos getInformacionDetalleCargoEquipos() {
        return informacionDetalleCargoEquipos;
    }

    public void setInformacionDetalleCargoEquipos(InformacionDetalleCargoEquipos informacionDetalleCargoEquipos) {
        this.informacionDetalleCargoEquipos = informacionDetalleCargoEquipos;
    }

    public String getNombreEquipo() {
        return nombreEquipo;
    }

    public void setNombreEquipo(String nombreEquipo) {
        this.nombreEquipo = nombreEquipo;
    }
}
