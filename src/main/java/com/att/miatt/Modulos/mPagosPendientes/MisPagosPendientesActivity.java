/*
 * Shows the customer's pending-payment breakdown and leads to payment, picking a data source by
 * the carrier id of the cached customer. For AMDOCS it sends an asynchronous last-total-bill
 * request and fills the amounts in getLastTotalBillAMDOCSResponse. For NEXTEL it reads cached
 * account-statement data synchronously in setInfoNaranja. For IUSACELL it chains two web service
 * calls: first the invoice list, then the balance detail of the first invoice's link. The response
 * handlers enable the pay button only when the shown payment amount is above zero, and their
 * failure dialogs finish the activity when dismissed, while detalleSaldoVO, voUltimaFactura and
 * lastTotalBillAMDOCSVO carry response data to the pay button's click handler.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AccountBalanceMobileAmdocsOR;
import com.att.miatt.VO.AMDOCS.LastTotalBillAMDOCSVO;
import com.att.miatt.VO.IusacellVO.DellaeSaldoOR;
import com.att.miatt.VO.IusacellVO.ObtieneNumeroFacturasMobileVO;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.VO.rojo.DetalleSaldoVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSgetAccountBalanceMobileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSgetLastTotalBillAMDOCS;
import com.att.miatt.ws.wsIusacell.WSdetalleSaldoMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneNumeroFacturasMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneTarjetasMobile;

public class MisPagosPendientesActivity extends MiAttActivity implements  Controllable,
		WSobtieneNumeroFacturasMobile.ObtieneNumeroFacturasMobileInterface,WSdetalleSaldoMobile.DetalleSaldoMobileInterface,WSobtieneTarjetasMobile.ObtieneTarjetasMobileInterface,
		WSgetAccountBalanceMobileAMDOCS.getAccountBalanceMobileAMDOCSInterface,WSgetLastTotalBillAMDOCS.GetLastTotalBillAMDOCSInterface {

	/**
	 * The views ending in Can hold amounts; ajustesOIva and consumosOSubtotal are label views, and
	 * the IUSACELL path rewrites them together with iva and consumosAdicionales.
	 */
	private TextView ajustes, subtotal, redondos, total, despues, pago, iva, ajustesOIva, consumosAdicionales, consumosOSubtotal,
	ajustesCan,subtotalCan,redondosCan,totalCan,despuesCan,pagoCan,
	peso1,peso2,peso3,peso4,peso5,peso6,peso7,peso8,peso9;
	TextView saldoAnterior, subtitle, pendiente, pendienteCargos,
	saldoAnteriorCan, pendienteCan, pendienteCargosCan;
	/**
	 * Shown before each asynchronous request and dismissed by the callback or error path that ends
	 * that request.
	 */
	SimpleProgress progressDlg;

	/**
	 * Set only by a successful IUSACELL balance-detail response; until then the pay handler's
	 * default branch does nothing.
	 */
	DetalleSaldoVO detalleSaldoVO;
	/**
	 * The first entry of the IUSACELL invoice list, passed to the payment screen together with the
	 * balance detail.
	 */
	DatosUltimasFacturasVO voUltimaFactura;
	AttButton btnPagar;
	Context contexto;
	TextView tv_No_disponible;
	View sv_detalles;
	Double montoPagado;
	/**
	 * Filled by a successful AMDOCS response; if pay is tapped before that response, the extra
	 * passed to the payment screen is null.
	 */
	LastTotalBillAMDOCSVO lastTotalBillAMDOCSVO=null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_att_mis_pagos_pendientes);
		contexto = this;
		LinearLayout cargosDelMes = (LinearLayout) findViewById(R.id.cargos_del_mes );
		progressDlg = new SimpleProgress(this);
		btnPagar = (AttButton) findViewById(R.id.btn_pagos_pendientes_pagar);
		sv_detalles = findViewById(R.id.sv_detalles);
		tv_No_disponible = (TextView) findViewById(R.id.tv_No_disponible);
		subtitle = (TextView)findViewById(R.id.txt_pago_pendiente_subtitulo);
		saldoAnterior = (TextView) findViewById(R.id.txt_saldo_anterior);
		pendiente = (TextView) findViewById(R.id.txt_pago_pendiente_recibidos);
		pendienteCargos = (TextView) findViewById(R.id.txt_pago_pendiente_cargos);
		ajustes = (TextView) findViewById(R.id.txt_pago_pendiente_ajustes);
		subtotal = (TextView) findViewById(R.id.txt_pago_pendiente_subtotal);
		redondos = (TextView) findViewById(R.id.txt_pago_pendiente_redondeos);
		total = (TextView) findViewById(R.id.txt_pago_pendiente_total);
		despues = (TextView) findViewById(R.id.txt_pago_pendiente_despues);
		pago = (TextView) findViewById(R.id.txt_pago_pendiente_pago);
		iva = (TextView) findViewById(R.id.txt_servicios_opcionales_cantidad);
		ajustesOIva = (TextView) findViewById(R.id.txt_servicios_opcionales);
		consumosAdicionales = (TextView) findViewById(R.id.txt_adicionales_cantidad);
		consumosOSubtotal = (TextView) findViewById(R.id.txt_adicionales);

		saldoAnteriorCan = (TextView) findViewById(R.id.txt_saldo_anterior_cantidad);
		pendienteCan = (TextView) findViewById(R.id.txt_pago_pendiente_recibidos_cantidad);
		pendienteCargosCan = (TextView) findViewById(R.id.txt_pago_pendiente_cargos_cantidad);
		ajustesCan = (TextView) findViewById(R.id.txt_pago_pendiente_ajustes_cantidad);
		subtotalCan = (TextView) findViewById(R.id.txt_pago_pendiente_subtotal_cantidad);
		redondosCan = (TextView) findViewById(R.id.txt_pago_pendiente_redondeos_cantidad);
		totalCan = (TextView) findViewById(R.id.txt_pago_pendiente_total_cantidad);
		despuesCan = (TextView) findViewById(R.id.txt_pago_pendiente_despues_cantidad);
		pagoCan = (TextView) findViewById(R.id.txt_pago_pendiente_pago_cantidad);
		peso1 =(TextView) findViewById(R.id.pesos1);
		peso2 =(TextView) findViewById(R.id.pesos2);
		peso3 =(TextView) findViewById(R.id.pesos3);
		peso4 =(TextView) findViewById(R.id.pesos4);
		peso5 =(TextView) findViewById(R.id.pesos5);
		peso6 =(TextView) findViewById(R.id.pesos6);
		peso7 =(TextView) findViewById(R.id.pesos7);
		peso8 =(TextView) findViewById(R.id.pesos8);
		peso9 =(TextView) findViewById(R.id.pesos9);


		// Every amount starts at "0.00", so a field that a carrier's path never fills still shows
		// zero; NEXTEL, for example, never sets ajustesCan or redondosCan.
		saldoAnteriorCan.setText("0.00");
		pendienteCan.setText("0.00");
		pendienteCargosCan.setText("0.00");
		ajustesCan.setText("0.00");
		subtotalCan.setText("0.00");
		redondosCan.setText("0.00");
		totalCan.setText("0.00");
		despuesCan.setText("0.00");
		pagoCan.setText("0.00");

		// Stays 0 when no customer is cached.
		int carrierId = 0;
		if(EcommerceCache.getInstance().getCustomer()!=null)
		{
			carrierId = EcommerceCache.getInstance().getCustomer().getCarrierId();
		}

		// The request is sent before the progress dialog is shown; getLastTotalBillAMDOCSResponse
		// dismisses the dialog on both success and failure.
		if(carrierId == EcommerceConstants.AMDOCS){
			// enviar nueva peticion para pendiente a pagar
			WSgetLastTotalBillAMDOCS ws1 = new WSgetLastTotalBillAMDOCS(this,this);
			ws1.requestGetLastTotalBillAMDOCS();
			progressDlg.show();

		}else if (carrierId == EcommerceConstants.NEXTEL){
			setInfoNaranja();
		}
		else if (carrierId == EcommerceConstants.IUSACELL){
			// Without this permission no request is sent, the details view is hidden, and the pay
			// button is disabled and made invisible.
			if(Utils.tienePermiso("3")){
				consultarFacturaIusacell();
				sv_detalles.setVisibility(View.VISIBLE);
				tv_No_disponible.setVisibility(View.GONE);
			}else{
				tv_No_disponible.setVisibility(View.VISIBLE);
				sv_detalles.setVisibility(View.GONE);
				btnPagar.setActivo(false);
				btnPagar.setVisibility(View.INVISIBLE);
			}
		}


		btnPagar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pay routes by carrier: AMDOCS and the default branch open PagarFacturaTarjetasActivity
				// with the loaded data, while NEXTEL runs a purchase task.
				int carrierId = 0;
				if(EcommerceCache.getInstance().getCustomer()!=null)
				{
					carrierId = EcommerceCache.getInstance().getCustomer().getCarrierId();
				}

				if(carrierId == EcommerceConstants.AMDOCS){
					Intent myIntent = new Intent(contexto, PagarFacturaTarjetasActivity.class);
					myIntent.putExtra("lastTotalBillAMDOCSVO",lastTotalBillAMDOCSVO);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(myIntent);


				}else if (carrierId == EcommerceConstants.NEXTEL) {
					// The shared PAGAR_SERVICIO flag is cleared before the purchase task starts;
					// the task receives this activity as its Controllable.
					EcommerceConstants.PAGAR_SERVICIO = false;
					new CompraTATask(contexto, getControl(), 4).execute();
				} else {
					// Returns without action while the balance detail has not arrived or its
					// request failed.
					if(detalleSaldoVO == null) { return; }
					Intent myIntent = new Intent(contexto, PagarFacturaTarjetasActivity.class);
					myIntent.putExtra("DetalleSaldoVO", detalleSaldoVO);
					myIntent.putExtra("saldoDeudor", detalleSaldoVO.getO8pendientePago());
					myIntent.putExtra("DatosUltimasFacturasVO", voUltimaFactura);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(myIntent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}
			}
		});

		// Records a navigation event for this screen with the cached login id, the default order
		// id and a successful return code.
		new NavigationTask(contexto, 2).execute(new NavigationVO(
				EcommerceCache.getInstance().getLoginID(),
				Long.valueOf(74L),
				Long.valueOf(NavigationVO.DEFAULT_ORDERID),
				NavigationVO.RETURN_SUCCESSFUL,
				NavigationVO.NAV_DECLARED_MIS_PAGOS_PENDIENTES));

		Utils.adjustViewtMargins(findViewById(R.id.txt_pago_pendiente_subtitulo), 0, 25, 0, 25);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// obtener si acaba de pagar
		int carrierId = 0;
		if(EcommerceCache.getInstance().getCustomer()!=null)
		{
			carrierId = EcommerceCache.getInstance().getCustomer().getCarrierId();
		}

			if(carrierId == EcommerceConstants.IUSACELL){
				// The flag is cleared before reloading, so one payment triggers only one reload of
				// the IUSACELL data.
				if(Singleton.getInstance().isFacturaHaSidoPagada())
				{
					Singleton.getInstance().setFacturaHaSidoPagada(false);
					consultarFacturaIusacell();

				}
			}
	}

	void consultarFacturaIusacell(){
		// Requires a cached customer, because getUser is called on it directly; the token is
		// derived from that user.
		String user = EcommerceCache.getInstance().getCustomer().getUser();
		String token = Utils.generaToken(user);

		WSobtieneNumeroFacturasMobile wsObtieneNumeroFacturasMobile = new WSobtieneNumeroFacturasMobile(
				this, user, token, 1, this);
		// The progress dialog stays open across both chained requests and is closed in
		// obtieneDetalleSaldoMobile or facturaNoDispoonible.
		progressDlg.show();
		wsObtieneNumeroFacturasMobile.requestNumeroFacturas();
	}

	@Override
	public void obtieneNumeroFacturasMobileInterfaceMobile(ObtieneNumeroFacturasMobileVO respuestaVO, boolean success,
			String mensajeError) {

		// The first element of the returned list is taken as the latest invoice, and an empty list
		// counts as no invoice available.
		if(success){
			// guardar la ultima factura
			if(respuestaVO.getObjectResponse().getDatosFacturas().getFacturas().size() >0){
				voUltimaFactura = respuestaVO.getObjectResponse().getDatosFacturas().getFacturas().get(0);

				String user = EcommerceCache.getInstance().getCustomer().getUser();
				String token = Utils.generaToken(user);

				// An empty link means the balance detail cannot be requested, so the not-available
				// dialog is shown instead of a second call.
				if(voUltimaFactura.getLink().length() >0){
					// solicitar saldo de la factura obtenida
					WSdetalleSaldoMobile wsDetalleSaldoMobile = new WSdetalleSaldoMobile(this, user, token, voUltimaFactura.getLink(),this);
					wsDetalleSaldoMobile.requestDetalleSaldoMobile();

				}
				else{
					// mostrar que la factura no esta disponible
					facturaNoDispoonible();
				}

			}
			else{
				facturaNoDispoonible();
			}

		}
		else{
			// On a service failure the service's own message is shown, and dismissing it closes
			// the screen.
			if(progressDlg.isShowing()){
				progressDlg.dismiss();
			}

			SimpleDialog dlg = new SimpleDialog(this, mensajeError, false,true);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			dlg.show();
		}

	}



	@Override
	public void obtieneDetalleSaldoMobile(DellaeSaldoOR respuestaSaldo,boolean success, String mensajeError) {

		if(progressDlg.isShowing()){
			progressDlg.dismiss();
		}

		if(success){

			// Kept so the pay button can pass it to PagarFacturaTarjetasActivity.
			detalleSaldoVO = respuestaSaldo.getObjectResponse();

			saldoAnteriorCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO1saldoAnterior()));
			pendienteCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO2suPagoGracias()));
			ajustesCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO3ajustesCuenta()));
			pendienteCargosCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO4totalFacturaActual()));
			// The subtotal is the sum of the first four amounts, for example 100 + 20 + 5 + 300 =
			// 425, and the formatted result is reused for the additional-consumption view.
			String subCantDa = Utils.formatoMonto_zero(""+(Utils.parseDouble(respuestaSaldo.getObjectResponse().getO1saldoAnterior()) + Utils.parseDouble(respuestaSaldo.getObjectResponse().getO2suPagoGracias())+Utils.parseDouble(respuestaSaldo.getObjectResponse().getO3ajustesCuenta())+Utils.parseDouble(respuestaSaldo.getObjectResponse().getO4totalFacturaActual())));
			subtotalCan.setText(subCantDa);
			redondosCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO5ajusteRedondeo()));
			totalCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO6totalPagar()));
			despuesCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO7pagadoSupuesto()));

			// The optional-services and additional-consumption rows are relabeled so that they
			// show adjustments and the subtotal.
			ajustesOIva.setText("Ajustes");
			consumosOSubtotal.setText("Subtotal");
			iva.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO3ajustesCuenta()));
			consumosAdicionales.setText(subCantDa);
			pagoCan.setText(Utils.formatoMonto_zero(respuestaSaldo.getObjectResponse().getO8pendientePago()));

			// A negative pending payment is shown as zero, for example -50.00 becomes "0.00"; the
			// shown value is then written back so that "saldoDeudor" in the pay handler matches
			// the screen.
			if(Utils.parseDouble(pagoCan.getText().toString()) < 0.0){
				pagoCan.setText("0.00");
			}
			// actualizar el pendiente de pago con el monto mostrado
			respuestaSaldo.getObjectResponse().setO8pendientePago(pagoCan.getText().toString());

			// validar si hay adeudo, para habilitar el btn de pagar
			if(Utils.parseDouble(respuestaSaldo.getObjectResponse().getO8pendientePago()) <= 0.0){
				btnPagar.setActivo(false);
			}
			else{
				btnPagar.setActivo(true);
			}

		}else{
			// A failed balance-detail request shows a fixed not-available message instead of the
			// service error, and dismissing it closes the screen.
			SimpleDialog dlg = new SimpleDialog(this,"Tu factura no est\u00e1 disponible por el momento", false,false);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			dlg.show();
		}

	}

	/**
	 * Shared end point for the IUSACELL paths that find no usable invoice: it closes the progress
	 * dialog and finishes the activity once the message is dismissed.
	 */
	void facturaNoDispoonible(){
		if(progressDlg.isShowing()){
			progressDlg.dismiss();
		}

		SimpleDialog dlg = new SimpleDialog(this, "Tu factura no est\u00e1 disponible por el momento",
				false,false);
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dlg.show();
	}

	/**
	 * Everything comes from cached account-statement data, and any exception, such as a missing
	 * cached object, is logged and ends in the not-available dialog, which closes the screen.
	 */
	private void setInfoNaranja() {
		try {
			saldoAnteriorCan.setText(Utils.formatoMonto_zero(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getEstadoCuenta().getSaldoAnterior()));
			pendienteCan.setText(Utils.formatoMonto_zero(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getEstadoCuenta().getTusPagos()));
			Double cargos = Utils.parseDouble(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getEstadoCuenta().getCargosCiclo());
			// Additional consumption is the sum of the additional-consumption and
			// charges-and-credits fields.
			Double consumos = Utils.parseDouble(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getConsAdicionales()) + Utils.parseDouble(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getCargosCreditos());
			subtotalCan.setText(Utils.formatoMonto_zero(""+ cargos));
			pendienteCargosCan.setText(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getRentaPlanes());
			totalCan.setText(Utils.formatoMonto_zero(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getEstadoCuenta().getCargosCiclo()));

			// pagoViejo is the total balance from the cached customer's payment bill, compared
			// below with the cycle charges.
			Double pagoViejo = Utils.parseDouble(EcommerceCache.getInstance().getCustomer().getPaymentBillVO().getSaldoTotal());
			Double pagarMenosPendiente = cargos - pagoViejo ;

			pagoCan.setText(Utils.formatoMonto_zero("" + cargos));
			iva.setText(String.valueOf(Utils.parseDouble(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getIvaMonto())));
			consumosAdicionales.setText(Utils.formatoMonto_zero(String.valueOf(consumos)));
			// When the previous balance is below the charges, the difference goes to the
			// after-payment field and the payment becomes the previous balance, for example
			// charges 800 and balance 300 give 500 and 300; otherwise the payment stays at the
			// charges and the after-payment field keeps "0.00".
			if(pagoViejo<cargos){
				despuesCan.setText(Utils.formatoMonto_zero(""+(pagarMenosPendiente)));
				pagoCan.setText(Utils.formatoMonto_zero("" + pagoViejo));
			}

			// validar si hay adeudo, para habilitar el btn de pagar
			if(Utils.parseDouble(pagoCan.getText().toString()) <= 0.0){
				btnPagar.setActivo(false);
			}
			else{
				btnPagar.setActivo(true);
			}

		} catch (Exception e) {
			Utils.AttLOG(e);
			SimpleDialog dlg = new SimpleDialog(this,"Tu factura no est\u00e1 disponible por el momento", false,false);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			dlg.show();
		}
	}



	/**
	 * This activity does not react to the task finishing it, so this callback is empty.
	 */
	@Override
	public void finishCurrentActivity(Bundle responseBundle, int responseCode) {	}

	/**
	 * Muestra el error recibido
	 */
	@Override
	public void showError(EcommerceException ex) {
		// Unlike the other error dialogs here, dismissing this one does not finish the activity.
		new SimpleDialog(this, ex.getMensajeUsuario(), false,true).show();
	}

	/**
	 * Hands this activity to tasks that report back through Controllable.
	 */
	public Controllable getControl() {
		return this;
	}

	/**
	 * La funcion en la que se recibe la respuesta del Task
	 */
	@Override
	public void launchNextActivity(Intent intent, Bundle responseBundle, int responseCode) {
				// The amount passed on is read from the pay amount view at call time, so it
				// matches whatever the screen currently shows.
				intent.putExtra("monto",pagoCan.getText().toString());
				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	public void actionResponseDialog(boolean accept,Bundle saveBundle) {	}





	@Override
	public void obtieneTarjetasMobile(boolean response, TarjetasMobileOR tarjetasOR,	String mensaje) {	}

	@Override
	public void getAccountBalanceMobileAMDOCSResponse(boolean response, AccountBalanceMobileAmdocsOR accountBalanceResponse, String mensaje) {
		if (response){

			pagoCan.setText(accountBalanceResponse.getAccountListItemScreenDt().getArBalance());

			saldoAnteriorCan.setText("0.00");
			pendienteCan.setText("0.00");
			ajustesCan.setText("0.00");
			subtotalCan.setText("0.00");
			redondosCan.setText("0.00");
			totalCan.setText("399.00");
			despuesCan.setText("0.00");
			pagoCan.setText("399.00");


		}


	}


	@Override
	public void getLastTotalBillAMDOCSResponse(boolean success, LastTotalBillAMDOCSVO lastTotalBillAMDOCSVO,String errores) {

		if (success){

			// Stored for the pay button, which passes it to PagarFacturaTarjetasActivity.
			this.lastTotalBillAMDOCSVO = lastTotalBillAMDOCSVO;
			saldoAnteriorCan.setText(Utils.formatoMonto_zero(lastTotalBillAMDOCSVO.getLastTotalBill()));
			despuesCan.setText(Utils.formatoMonto_zero(lastTotalBillAMDOCSVO.getPendienteDePago()));
			// The same balance value fills both the payment and the total fields.
			pagoCan.setText(Utils.formatoMonto_zero(lastTotalBillAMDOCSVO.getGetBalance()));
			totalCan.setText(Utils.formatoMonto_zero(lastTotalBillAMDOCSVO.getGetBalance()));

		}else{

			SimpleDialog dlg = new SimpleDialog(this,"Tu factura no est\u00e1 disponible por el momento", false,false);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			dlg.show();
		}

		// Runs after both branches; on failure the payment field still holds the "0.00" set in
		// onCreate, so the button stays disabled.
		if(Utils.parseDouble(pagoCan.getText().toString()) <= 0.0){
			btnPagar.setActivo(false);
		}
		else{
			btnPagar.setActivo(true);
		}

		// Dismissed unconditionally because the progress dialog was shown right after the request
		// in onCreate.
		progressDlg.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only a finishing activity uses the back-navigation animation; pausing for another screen
		// keeps the default transition.
		if (isFinishing()){
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
		}
	}
}
