/*
 * Collects the data of every line on the cached customer's account and hands the whole result to a
 * listener in one call. consultarInformacionLineas asks for the bill account. Its answer becomes a
 * template statement used to ask for the equipment charges. Each charge then starts an InfoLinea
 * that fetches the charge detail and then the customer behind the phone number. The InfoLinea
 * objects share the controller's list and pending counter, and servicesReady reports success only
 * when that counter reaches zero.
 */
package com.att.miatt.Modulos.mCuenta.mLineas;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.CargoEquipoVO;
import com.att.miatt.VO.naranja.EstadoCuentaVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.InformationCargoEquips;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsNextel.WSgetBillAccountMobile;
import com.att.miatt.ws.wsNextel.WSgetCustomerFromDNMobile;
import com.att.miatt.ws.wsNextel.WSgetEquipmentChargeDetailMobile;
import com.att.miatt.ws.wsNextel.WSgetEquipmentChargeMobile;

import java.util.ArrayList;

public class InfoLineaController implements WSgetEquipmentChargeMobile.WSgetEquipmentChargeMobileInterface,
        WSgetBillAccountMobile.WSgetBillAccountMobileInterface{
    Context context;
    InfoLineaControllerInterface listenner;
    /**
     * Template built from the bill account answer; each per-line request copies its billing,
     * cycle, customer and table suffix values.
     */
    EstadoCuentaVO estadoCuentaVOTemp;
    /**
     * Null until the equipment charges answer, so a failure before that reaches the listener with
     * a null list.
     */
    ArrayList<InfoLineaFullVO> listInfoLinea=null;
    /**
     * Number of lines whose lookups have not finished yet.
     */
    int lineasCount=0;

    public InfoLineaController(Context con, InfoLineaControllerInterface listener){
        context=con;
        listenner=listener;
    }

    /**
     * Starts the chain for the customer in EcommerceCache; that customer needs payment data with a
     * customer id.
     */
    public void consultarInformacionLineas(){
        CustomerVO custoAux= EcommerceCache.getInstance().getCustomer();
        WSgetBillAccountMobile billAccount= new WSgetBillAccountMobile(context,
                custoAux.getPaymentRespVO().getCustomerId().toString(),
                this);
        billAccount.requestgetBillAccountMobileInterface();
    }

    void error(String message){
        listenner.infromacionLineas(false,listInfoLinea,message);
    }

    @Override
    public void getBillAccountMobileResponse(String message, boolean success, InformacionEstadoCuentaVO informacionEstadoCuentaVONext) {
        if(success){
            CustomerVO custoAux= EcommerceCache.getInstance().getCustomer();
            //  Informacion para la siguiente llamada
            EstadoCuentaVO estadoCuentaRespuesta= informacionEstadoCuentaVONext.getEstadoCuenta();
            estadoCuentaRespuesta.setSubFijoTabla(informacionEstadoCuentaVONext.getSubFijoTabla());
            estadoCuentaVOTemp= new EstadoCuentaVO();

            estadoCuentaVOTemp.setBillingAccountId(estadoCuentaRespuesta.getBillingAccountId());
            estadoCuentaVOTemp.setIdCiclo(estadoCuentaRespuesta.getIdCiclo());
            estadoCuentaVOTemp.setTimmCustomerId(estadoCuentaRespuesta.getTimmCustomerId());
            // The contract id and tmcode come from the cached customer's own contract; each
            // per-line request replaces them with the values from its charge.
            estadoCuentaVOTemp.setIdContrato(custoAux.getContractVO().getContractId().toString());
            estadoCuentaVOTemp.setSubFijoTabla(informacionEstadoCuentaVONext.getSubFijoTabla());
            estadoCuentaVOTemp.setTmcode(custoAux.getContractVO().getTmcode().toString());
            WSgetEquipmentChargeMobile equipmentChargeWS= new WSgetEquipmentChargeMobile(context, estadoCuentaVOTemp, this);
            equipmentChargeWS.requestgetEquipmentChargeMobile();
        } else
            error(message);
    }


    @Override
    public void getEquipmentChargeMobileResponse(String message, boolean success, InformationCargoEquips informationCargoEquips) {
        if(success){
            listInfoLinea = new ArrayList<>();

            // Set before any per-line request starts, so servicesReady cannot report early. With
            // no charges, no request starts and the empty list is reported at once.
            lineasCount=informationCargoEquips.getCargosEquipos().size();
            servicesReady();

            for(CargoEquipoVO cargoEquipo:informationCargoEquips.getCargosEquipos()){
                EstadoCuentaVO estadoCuenta= new EstadoCuentaVO();
                estadoCuenta.setBillingAccountId(estadoCuentaVOTemp.getBillingAccountId());
                estadoCuenta.setIdCiclo(estadoCuentaVOTemp.getIdCiclo());
                estadoCuenta.setTimmCustomerId(estadoCuentaVOTemp.getTimmCustomerId());
                // Only the contract id and tmcode differ per line; each line gets its own
                // EstadoCuentaVO copied from the template.
                estadoCuenta.setIdContrato(cargoEquipo.getIdContrato());
                estadoCuenta.setSubFijoTabla(estadoCuentaVOTemp.getSubFijoTabla());
                estadoCuenta.setTmcode(cargoEquipo.getTmcode().toString());
                // A new InfoLinea per charge keeps each line's state in its own object.
                InfoLinea info= new InfoLinea();
                info.consultarInfo(context, estadoCuenta, cargoEquipo);
            }
        } else{
            error(message);
        }
    }

    // Notifica cuando ya se consultaron todas las lineas
    void servicesReady(){
        // Reports only when the counter is zero. The list is in the order the customer lookups
        // answered, not the order of the charges.
        if(lineasCount==0) {
            listenner.infromacionLineas(true, listInfoLinea,"");
            }
        }

    /**
     * Looks up one line in two steps, the charge detail and then the customer from the phone
     * number, and adds the finished InfoLineaFullVO to the outer list.
     */
    class InfoLinea implements WSgetEquipmentChargeDetailMobile.WSgetEquipmentChargeDetailMobileInterface,
            WSgetCustomerFromDNMobile.WSgetCustomerFormDNInterface {

        InfoLineaFullVO infoLinea;
        EstadoCuentaVO estado;
        Context context;

        public void consultarInfo(Context context, EstadoCuentaVO est, CargoEquipoVO cargoEquipo) {
            this.context=context;
            infoLinea= new InfoLineaFullVO();
            infoLinea.setCargoEquipoVO(cargoEquipo);
            WSgetEquipmentChargeDetailMobile detalleWS= new WSgetEquipmentChargeDetailMobile(context, est, this);
            detalleWS.requestgetEquipmentChargeDetailMobile();
        }

        /**
         * The success flag is not checked: the detail is stored as received and the customer
         * lookup runs in any case, so a failed detail still produces a line.
         */
        @Override
        public void getEquipmentChargeDetailMobileResponse(String message, boolean success, InformacionDetalleCargoEquipos informacionDetalleCargoEquipos) {
            infoLinea.setInformacionDetalleCargoEquipos(informacionDetalleCargoEquipos);
            new WSgetCustomerFromDNMobile(context, infoLinea.getCargoEquipoVO().getTelefono(), this).requestgetCustomerFormDNInterface();
        }

        @Override
        public void getCustomerFormDNResponse(String message, boolean success, CustomerVO customer) {
            // Any exception while reading the device description, for example from a null
            // customer, sets the name to "No disponible".
            try {
                infoLinea.setNombreEquipo(customer.getContractVO().getDeviceVO().getEquipmentDesc());
            }catch (Exception e){
                Utils.AttLOG(e);
                infoLinea.setNombreEquipo("No disponible");
            }

            // The line is added before the counter drops, so the list is complete when
            // servicesReady sees zero.
            listInfoLinea.add(infoLinea);
            lineasCount--;
            servicesReady();
        }
    }





    /**
     * On failure the list is whatever the controller holds, which is null if the charges never
     * answered.
     */
    interface  InfoLineaControllerInterface{
        void infromacionLineas(boolean succes, ArrayList<InfoLineaFullVO> lineas, String errorMessage);
    }
}
