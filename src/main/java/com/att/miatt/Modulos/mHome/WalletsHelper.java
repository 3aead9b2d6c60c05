/*
 * Fans one phone-number lookup out into five requests running at once and merges their replies
 * into a single result. The requests cover call, message and data wallets, a wallet summary, and
 * invoice details. sendRequest clears the readiness flags and the error, then starts every request
 * with dialogs turned off. Each callback keeps its payload on success or records a parsed error
 * code, marks its own flag, and calls walletsReady. Only once all five flags are set does
 * walletsReady tell the listener, either with the four wallet objects or with one error constant.
 * The listener must be set through setOnWalletsRecibidos before the last reply arrives, because
 * walletsReady calls it directly.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ConsultaWalletsMobileOR;
import com.att.miatt.VO.IusacellVO.ConsultaWalletsMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsLlamadasMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsMensajesMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsNavegacionMobileVO;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSConsultaWalletsMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneWalletsLlamadasMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneWalletsMensajesMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneWalletsNavegacionMobile;

public class WalletsHelper implements WSobtieneWalletsLlamadasMobile.ObtieneWalletsLlamadasMobileInterface,
									  WSobtieneWalletsMensajesMobile.ObtieneWalletsMensajesMobileInterface,
										WSobtieneWalletsNavegacionMobile.ObtieneWalletsNavegacionMobileInterface,
										WSConsultaWalletsMobile.ConsultaWalletsMobileInterface,
										FacturasHelper.FacturasHelperInterface{

	/**
	 * Payloads from successful callbacks; a failed callback leaves its field unchanged.
	 */
	ObtieneWalletsLlamadasMobileVO walletsLlamadas = null;
	ObtieneWalletsMensajesMobileVO walletsMensajes = null;
	ObtieneWalletsNavegacionMobileVO walletsNavegacion = null;
	ConsultaWalletsMobileVO walletsMobile = null;

	walletsHelperInterface onWalletsRecibidos;
	FacturasHelper.FacturasHelperInterface facturasInterface;

	/**
	 * One flag per outstanding request; walletsReady acts only when all five are true.
	 */
	boolean llamadasReady = false, smsReady= false, megasReady = false, consultaWalletsReady = false,
		facturasReady = false,
	timeout = false;
	/**
	 * -1 means no failure seen yet; a failed callback writes here only while the value is still
	 * negative, so the earliest recorded code is the one reported.
	 */
	int error = -1;

	public WalletsHelper(){

	}

	public void sendRequest(Context context, String dn){

		// Resetting the flags lets one helper be reused; otherwise a second call would see all
		// flags already true and report after its first new reply.
		llamadasReady = smsReady = megasReady = consultaWalletsReady = facturasReady = false;
		error = -1;
		// FacturasHelper answers through informacionFacturaLista, which sets the fifth flag.
		FacturasHelper facturasH = new FacturasHelper(context,this);


		// Each wallet service gets a token from Utils.generaToken(dn); the summary request below
		// takes none.
		WSobtieneWalletsLlamadasMobile wsLlamadas = new WSobtieneWalletsLlamadasMobile(context,dn, Utils.generaToken(dn), this);
		// Dialogs stay off because failures are collected and reported once, through the listener.
		wsLlamadas.setShowErrorDialog(false);
		wsLlamadas.setShowProgressDialog(false);
		wsLlamadas.requestWalletLlamadas();

		WSobtieneWalletsMensajesMobile wsMenajes = new WSobtieneWalletsMensajesMobile(context,dn, Utils.generaToken(dn),this);
		wsMenajes.setShowErrorDialog(false);
		wsMenajes.setShowProgressDialog(false);
		wsMenajes.requestWalletMensajes();

		WSobtieneWalletsNavegacionMobile wsMegas = new WSobtieneWalletsNavegacionMobile(context,dn,Utils.generaToken(dn),this);
		wsMegas.setShowProgressDialog(false);
		wsMegas.setShowErrorDialog(false);
		wsMegas.requestWalletNavegacion();

		WSConsultaWalletsMobile wsConsultaWallets = new WSConsultaWalletsMobile(context,dn,this);
		wsConsultaWallets.setShowProgressDialog(false);
		wsConsultaWallets.setShowErrorDialog(false);
		wsConsultaWallets.requestConsultaWalletsMobile();

		// The order of replies does not matter, since each callback sets only its own flag before
		// checking all of them.
		facturasH.consultarFacturas(dn);
	}

	@Override
	public void obtieneWalletsLlamadasMobile (ObtieneWalletsLlamadasMobileVO walletsLlamadas,boolean result, String mensaje) {

		if(result){
			this.walletsLlamadas = walletsLlamadas;
		}else{
			// Example: error is -1 and this call fails with message "2", so error becomes 2; a
			// later failure with "1" is ignored because error is no longer negative.
			int e = Utils.parseInt(mensaje);
			if(error < 0){
				this.error = e;
			}
		}

		llamadasReady = true;
		walletsReady();

	}

	@Override
	public void obtieneWalletsMensajesMobile (ObtieneWalletsMensajesMobileVO walletsMensajes, boolean result, String mensaje) {
		if(result){
			this.walletsMensajes = walletsMensajes;
		}else{
			int e = Utils.parseInt(mensaje);
			if(error < 0){
				this.error =e ;
			}
		}
		smsReady = true;
		walletsReady();
	}

	@Override
	public void obtieneWalletsNavegacionMobile (ObtieneWalletsNavegacionMobileVO walletsNavegacion, boolean result, String mensaje) {
		if(result){
			this.walletsNavegacion = walletsNavegacion;
		}else{
			int e = Utils.parseInt(mensaje);
			if(error < 0){
				this.error =e ;
			}
		}
		megasReady=true;
		walletsReady();
	}

	@Override
	public void getConsultaWalletsMobile (boolean result, ConsultaWalletsMobileOR vo, String mensaje) {
		if(result){
			// Only the first entry of the response list is kept as the summary.
			this.walletsMobile = vo.getObjectResponse().get(0);
		}else{
			int e = Utils.parseInt(mensaje);
			if(error < 0){
				this.error =e ;
			}
		}
		consultaWalletsReady=true;
		walletsReady();
	}

	@Override
	public void informacionFacturaLista(String montoPendiente, String fechaLimite, String fechaCorte) {
		facturasReady=true;
		// Invoice figures go to their own listener at once, whether or not the wallet requests
		// have finished.
		if(facturasInterface != null){
			facturasInterface.informacionFacturaLista(montoPendiente, fechaLimite, fechaCorte);
		}
		walletsReady();
	}

	void walletsReady(){

		// Example: after four replies, with the invoice still pending, nothing happens; the fifth
		// reply, whichever it is, triggers the listener.
		if(llamadasReady && smsReady && megasReady && consultaWalletsReady && facturasReady) {
			if(error<0){
				onWalletsRecibidos.walletsReady(walletsLlamadas,walletsMensajes,walletsNavegacion,walletsMobile);
			}else{

				// Code 1 maps to the connection error and 2 to the no-network error; any other
				// recorded code is reported as generic.
				switch (error){
					case 1:
						onWalletsRecibidos.errorWallets(IusacellConstantes.ERROR_CONEXION);
						break;
					case 2:
						onWalletsRecibidos.errorWallets(IusacellConstantes.ERROR_SIN_RED);
						break;
					default:
						onWalletsRecibidos.errorWallets(IusacellConstantes.ERROR_GENERICO);
						break;
				}

			}
		}



	}

	public void setOnWalletsRecibidos(walletsHelperInterface onWalletsRecibidos) {
		this.onWalletsRecibidos = onWalletsRecibidos;
	}

	public void setFacturasInterface(FacturasHelper.FacturasHelperInterface facturasInterface) {
		this.facturasInterface = facturasInterface;
	}

	/**
	 * Receives the merged outcome; one of its methods runs once all five replies are in.
	 */
	public interface walletsHelperInterface{
		void walletsReady(ObtieneWalletsLlamadasMobileVO llamadas,
											ObtieneWalletsMensajesMobileVO mensajes,
											ObtieneWalletsNavegacionMobileVO navegacion,
										    ConsultaWalletsMobileVO consulta);
		void errorWallets(String error);
	}


}
