/*
 * Refreshes a customer's balances, bundles, benefits and active services by firing several
 * web-service requests and signals one listener once all of them have answered.
 * consultarWalletsNextel resets the readiness flags and starts the requests. Each callback writes
 * its data into EcommerceCache or Singleton, sets its flag and calls walletsReady. The
 * active-services reply may chain a service-offer request, and that flag stays false until the
 * chained reply arrives. The listener gets no data: walletsNextelReady only signals that the
 * caches are refreshed, while a recorded error code leads to errorWallets instead.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.BalanceVOv2;
import com.att.miatt.VO.naranja.BenATTVO;
import com.att.miatt.VO.naranja.DetailPurchaseServicesVO;
import com.att.miatt.VO.naranja.ServiceOfferSNVO;
import com.att.miatt.VO.naranja.Servicio;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsNextel.WSgetActiveFreeUnits;
import com.att.miatt.ws.wsNextel.WSgetActivePackages;
import com.att.miatt.ws.wsNextel.WSgetActiveServicesALUMobile;
import com.att.miatt.ws.wsNextel.WSgetBenATT;
import com.att.miatt.ws.wsNextel.WSgetBundlesMobile;
import com.att.miatt.ws.wsNextel.WSgetPocketsLimitMobileV2;
import com.att.miatt.ws.wsNextel.WSgetPocketsMobile;
import com.att.miatt.ws.wsNextel.WSgetServiceOfferSN;

import java.util.ArrayList;

public class WalletsNextController implements WSgetBenATT.GetBenATTInterface, WSgetActivePackages.GetActivePackagesInterface,
		WSgetActiveFreeUnits.GetActiveFreeUnitsInterface, WSgetServiceOfferSN.getServiceOfferSNInterface,
		WSgetPocketsLimitMobileV2.GetPocketsMobileV2Interface, WSgetPocketsMobile.GetPocketsMobileInterface,
		WSgetBundlesMobile.GetBundlesMobileInterface, WSgetActiveServicesALUMobile.WSgetActiveServicesALUMobileInterface{
	
	Context cnt;
	WalletsNextControllerInterface sender;
	/**
	 * Readiness flags; walletsReady checks every one of them before it signals the sender.
	 */
	boolean getBenATTRdy = false;
	boolean getActiveFreeUnitsRdy = false;
	boolean getPocketsLimitV2Rdy = false;
    boolean getServiceOfferSNRdy = false;
	boolean getPocketsMobileRedy = false;
	boolean getBundlesMobileRdy = false;
	boolean getActiveServicesALURdy = false;
	/**
	 * First parsed failure code, with -1 meaning none; later failures keep the earlier code.
	 */
	int error = -1;
	/**
	 * Active services from the last successful reply, searched by isInALU.
	 */
	ServicioActivoVO servicios = null;

	/**
	 * The sender is required, because walletsReady calls it without a null check.
	 */
	public WalletsNextController(Context cnt, WalletsNextControllerInterface sender){
		this.cnt = cnt;
		this.sender = sender;
	}
	
	/**
	 * Monthly balances are cleared first, so while this round is pending the cache holds no
	 * earlier round's monthly data.
	 */
	public void consultarWalletsNextel(){
		EcommerceCache.getInstance().setMonthly(null);
        getBenATTRdy = false;
        // Free units are not requested here, so this flag starts true and the gate never waits for
        // it.
        getActiveFreeUnitsRdy = true;
		getPocketsLimitV2Rdy = false;
		getServiceOfferSNRdy = false;
		getPocketsMobileRedy = false;
		getBundlesMobileRdy = false;
		error = -1;
		new WSgetBenATT(cnt, this).requestGetBenATT();
		// The pockets-limit, pockets and bundles requests use the cached user number as stored;
		// only the active-services request below gets the shortened number.
		new WSgetPocketsLimitMobileV2(cnt, this).requestGetPocketsMobile(EcommerceCache.getInstance().getCustomer().getUser());
		new WSgetPocketsMobile(cnt, this).requestGetPocketsMobile(EcommerceCache.getInstance().getCustomer().getUser());
		new WSgetBundlesMobile(cnt, this).requestGetBundlesMobile(EcommerceCache.getInstance().getCustomer().getUser());

		ServiciosContratadosVO scvo = new ServiciosContratadosVO();
		String ph = EcommerceCache.getInstance().getCustomer().getUser();
		// drop the two-digit prefix from numbers longer than 10 digits
		if(ph.length()>10)
			ph = ph.substring(2);
		// Example: a 12-character user value keeps its last 10 characters, and a 10-character
		// value is sent unchanged.
		scvo.setDn(ph);
		scvo.setIdSistema(EcommerceConstants.ID_SISTEMA_ECOMMERCE);

		new WSgetActiveServicesALUMobile(cnt, scvo, this).requestgetActiveServicesALUMobile();
	}

	/**
	 * On success the services are stored, and the service-offer request runs only if isInALU finds
	 * code "1511". In every other case the offer flag is set here, so the gate can close without
	 * that request.
	 */
	@Override
	public void getActiveServicesALUMobileResponse(boolean value, String errorMsg, ServicioActivoVO response) {
		if(value){
			servicios = response;
			if(isInALU("1511")){
				new WSgetServiceOfferSN(cnt, this).requestgetServiceOfferSN();
			}else{
				getServiceOfferSNRdy = true;
			}
		}else{
			getServiceOfferSNRdy = true;
		}
		getActiveServicesALURdy = true;
        walletsReady();
	}

	/**
	 * Returns true only for NEXTEL customers whose services list or purchased-services list has an
	 * entry with the given code; null lists or another carrier give false.
	 */
	boolean isInALU(String sn){
		if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
			if(servicios!=null) {
				if(servicios.getListaServicios()!=null)
					for (Servicio s : servicios.getListaServicios()) {
						if (s.getSncode().equals(sn))
							return true;
					}
				if(servicios.getPurchaseServicesVO()!=null)
					for (DetailPurchaseServicesVO s : servicios.getPurchaseServicesVO()) {
						if (s.getSnCode().equals(sn))
							return true;
					}
			}
		}
		return false;
	}
	
	/**
	 * On success the benefits go onto the cached customer; on failure the cached value is left as
	 * it was and no error code is recorded.
	 */
	@Override
	public void GetBenATTInterfaceResponse(boolean exito, BenATTVO benatt,
			String error) {
		Utils.AttLOG("GetBenATTInterfaceResponse", "GetBenATTInterfaceResponse");
		if(exito)
			EcommerceCache.getInstance().getCustomer().setBenAttVO(benatt);
		getBenATTRdy = true;
		walletsReady();
	}
	
	/**
	 * This callback and GetActivePackagesResponse are the only places in the class that set error.
	 */
	@Override
	public void GetActiveFreeUnitsResponse(boolean success, BenATTVO vo, String errorMsg) {

		if(!success) {
			int errorTmp = Utils.parseInt(errorMsg);

			if (error < 0) {
				error = errorTmp;
			}
		}

		getActiveFreeUnitsRdy = true;
		walletsReady();
	}

	/**
	 * Shares getPocketsLimitV2Rdy with GetPocketsMobileV2Response, so a reply from either marks
	 * that slot ready.
	 */
	@Override
	public void GetActivePackagesResponse(boolean exito, BalanceInquiryVO balances, String errorMsg) {
		if(!exito){
			int errorTmp = Utils.parseInt(errorMsg);

			if (error < 0) {
				error = errorTmp;
			}
		}

		getPocketsLimitV2Rdy = true;
		walletsReady();
	}

    /**
     * The offer list is stored whatever exito says, so a failed reply also overwrites the
     * Singleton's list.
     */
    @Override
    public void getServiceOfferSNInterfaceResponse(boolean exito, ArrayList<ServiceOfferSNVO> listServices, String sncode) {
        Singleton.getInstance().setServicesOfferSNV(listServices);
        getServiceOfferSNRdy = true;
        walletsReady();
    }

	/**
	 * Copies each BalanceVOv2 field by field into a BalanceVO and caches the list as the monthly
	 * balances. success is ignored; only a null list decides, and it stores null.
	 */
	@Override
	public void GetPocketsMobileV2Response(boolean success, ArrayList<BalanceVOv2> pockets, String errorMsg) {
		BalanceInquiryVO balances;
		if(pockets != null){
			balances = new BalanceInquiryVO();
			balances.setBalancesIncluded(new ArrayList<BalanceVO>());
			BalanceVO aux;
			for (BalanceVOv2 p : pockets){
				aux = new BalanceVO();
				aux.setType(p.getMonedero());
				aux.setDescripcion(p.getDescripcion());
				aux.setAmount(p.getMonto());
				aux.setUnitType(p.getTipoUnidad());
				aux.setMonederoType(p.getTipoMonedero());
				aux.setIlimFlag(p.getIlimFlag());
				balances.getBalancesIncluded().add(aux);
			}
			// Only the list is cached; the BalanceInquiryVO wrapper is discarded.
			EcommerceCache.getInstance().setMonthly(balances.getBalancesIncluded());

		} else {
			EcommerceCache.getInstance().setMonthly(null);
		}

		getPocketsLimitV2Rdy = true;
		walletsReady();

	}

	/**
	 * Same conversion as GetPocketsMobileV2Response, but the result goes to the bundles cache.
	 */
	@Override
	public void GetBundlesMobileResponse(boolean success, ArrayList<BalanceVOv2> bundlesR, String errorMsg) {
		BalanceInquiryVO balances;
		if(bundlesR != null){
			balances = new BalanceInquiryVO();
			balances.setBalancesIncluded(new ArrayList<BalanceVO>());
			BalanceVO aux;
			for (BalanceVOv2 p : bundlesR){
				aux = new BalanceVO();
				aux.setType(p.getMonedero());
				aux.setDescripcion(p.getDescripcion());
				aux.setAmount(p.getMonto());
				aux.setUnitType(p.getTipoUnidad());
				aux.setMonederoType(p.getTipoMonedero());
				aux.setIlimFlag(p.getIlimFlag());
				balances.getBalancesIncluded().add(aux);
			}
			EcommerceCache.getInstance().setBundles(balances.getBalancesIncluded());

		} else {
			EcommerceCache.getInstance().setBundles(null);
		}

		getBundlesMobileRdy = true;
		walletsReady();
	}

	/**
	 * The whole BalanceInquiryVO is cached as the balance query result, or null when none came
	 * back.
	 */
	@Override
	public void GetPocketsMobileResponse(boolean success, BalanceInquiryVO balances, String errorMsg) {
		if(balances != null)
			EcommerceCache.getInstance().setConsultaSaldoVO(balances);
		else {
			EcommerceCache.getInstance().setConsultaSaldoVO(null);

		}
		getPocketsMobileRedy = true;
		walletsReady();
	}

	/**
	 * Acts only once every flag is true. An error of 1 maps to ERROR_CONEXION, 2 to ERROR_SIN_RED,
	 * and any other recorded code to ERROR_GENERICO.
	 */
	void walletsReady(){
		if(getPocketsLimitV2Rdy && getActiveFreeUnitsRdy && getBenATTRdy && getServiceOfferSNRdy && getPocketsMobileRedy && getPocketsLimitV2Rdy && getBundlesMobileRdy && getActiveServicesALURdy){
            if(error < 0){
                sender.walletsNextelReady();
            }else{
                switch (error){
					case 1:
						sender.errorWallets(IusacellConstantes.ERROR_CONEXION);
						break;
					case 2:
						sender.errorWallets(IusacellConstantes.ERROR_SIN_RED);
						break;
					default:
						sender.errorWallets(IusacellConstantes.ERROR_GENERICO);
						break;
				}
            }
		}
	}
	
	/**
	 * walletsNextelReady carries no data, so the receiver reads the refreshed values from
	 * EcommerceCache and Singleton.
	 */
	public interface WalletsNextControllerInterface{
		void walletsNextelReady();
		void errorWallets(String mensaje);
	}
}
