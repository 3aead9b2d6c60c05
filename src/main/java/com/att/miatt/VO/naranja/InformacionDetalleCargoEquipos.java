/*
 * Groups the detail sections of one equipment charge into a single serializable holder: a charge
 * detail, a days-elapsed record, a proration detail, and five lists of included services, optional
 * data services, additional consumption, OCC charges and third-party services. Every field is set
 * and read only through its plain accessor pair, with no validation, defaults or cross-field
 * checks, so any section never set reads back as null.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;
import java.util.List;

public class InformacionDetalleCargoEquipos implements Serializable {

    /**
     * Fixed version marker for Java serialization; if it changes, previously serialized instances
     * fail to deserialize into this class.
     */
    private static final long serialVersionUID = 1L;

    private DetalleCargoEquipoVO detCargEqui;
    /**
     * Setters keep the list passed in and getters return that same list, so mutating a list after
     * passing it in or getting it back changes this object's contents; serializing an instance
     * also needs every referenced list and element to be serializable.
     */
    private List<ServiciosIncluidosVO> servIncl;
    private DiasTranscurridosVO diasTrans;
    private DetalleProrrateoVO detalleProrrateo;
    private List<ServicioOpcDatosVO> serviciosOpcDatos;
    private List<ConsumoAdicionalVO> consumosAdicionales;
	private List <CargoOCCVO> cargosOCC;
    private List <ServicioTerceroVO> serviciosTerceros;
    
    public DetalleCargoEquipoVO getDetCargEqui() {
        return detCargEqui;
    }

    public List<ServiciosIncluidosVO> getServIncl() {
        return servIncl;
    }

    public DiasTranscurridosVO getDiasTrans() {
        return diasTrans;
    }

    public void setDetCargEqui(DetalleCargoEquipoVO detCargEqui) {
        this.detCargEqui = detCargEqui;
    }

    public void setServIncl(List<ServiciosIncluidosVO> servIncl) {
        this.servIncl = servIncl;
    }

    public void setDiasTrans(DiasTranscurridosVO diasTrans) {
        this.diasTrans = diasTrans;
    }

    public DetalleProrrateoVO getDetalleProrrateo() {
        return detalleProrrateo;
    }

    public void setDetalleProrrateo(DetalleProrrateoVO detalleProrrateo) {
        this.detalleProrrateo = detalleProrrateo;
    }

    public List<ServicioOpcDatosVO> getServiciosOpcDatos() {
        return serviciosOpcDatos;
    }

    public void setServiciosOpcDatos(List<ServicioOpcDatosVO> serviciosOpcDatos) {
        this.serviciosOpcDatos = serviciosOpcDatos;
    }

    public List<ConsumoAdicionalVO> getConsumosAdicionales() {
        return consumosAdicionales;
    }

    public void setConsumosAdicionales(List<ConsumoAdicionalVO> consumosAdicionales) {
        this.consumosAdicionales = consumosAdicionales;
    }

	public List<CargoOCCVO> getCargosOCC() {
		return cargosOCC;
	}

	public void setCargosOCC(List<CargoOCCVO> cargosOCC) {
		this.cargosOCC = cargosOCC;
	}

	public List<ServicioTerceroVO> getServiciosTerceros() {
		return serviciosTerceros;
	}

	public void setServiciosTerceros(List<ServicioTerceroVO> serviciosTerceros) {
		this.serviciosTerceros = serviciosTerceros;
	}
    

}
