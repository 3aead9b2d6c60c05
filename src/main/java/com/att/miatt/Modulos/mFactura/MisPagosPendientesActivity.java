/*
 * Shows the pending-payment breakdown of the current customer's account: nine amount rows, a pay
 * button and a tappable row that opens the month's charges. Where the amounts come from depends on
 * the customer's carrier id in EcommerceCache. The NEXTEL branch copies them from a cached account
 * statement. The IUSACELL branch fills every amount with "0.00", then runs two web-service calls
 * in a chain (invoice list, then balance detail of the newest invoice) and writes the returned
 * amounts when the second callback arrives. Every failure path in that chain shows a dialog whose
 * dismissal finishes the activity.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DellaeSaldoOR;
import com.att.miatt.VO.IusacellVO.ObtieneNumeroFacturasMobileVO;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.ws.wsIusacell.WSdetalleSaldoMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoFacturaDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneNumeroFacturasMobile;

/**
 * Besides Controllable, it implements three web-service callback interfaces. Only the invoice-list
 * and balance-detail callbacks do any work; the mail callback is empty.
 */
public class MisPagosPendientesActivity extends MiAttActivity implements
		Controllable,
		WSobtieneNumeroFacturasMobile.ObtieneNumeroFacturasMobileInterface,
		WSdetalleSaldoMobile.DetalleSaldoMobileInterface,
		WSenviarCorreoFacturaDetalleMobile.EnviarCorreoFacturaDetalleMobilInterface{

	/**
	 * Label views for the rows. They are used only to set fonts; their text comes from the layout.
	 */
	TextView subtitle,saldoAnterior,pendiente,pendienteCargos;
	private TextView ajustes,subtotal,redondos,total,despues,pago;
	
	/**
	 * Currency-symbol views that only receive a font in setFonts.
	 */
	private TextView peso1,peso2,peso3,peso4,peso5,peso6,
	peso7,peso8,peso9;
	
	/**
	 * The amount views paired with the labels above. Every amount display path writes all nine of
	 * them.
	 */
	TextView saldoAnteriorCan,pendienteCan,pendienteCargosCan;
	private TextView ajustesCan,subtotalCan,redondosCan,totalCan,despuesCan,pagoCan;
	
	/**
	 * Shown in consultarFacturaIusacell and dismissed by whichever callback ends the request
	 * chain, so its lifetime spans both web-service calls.
	 */
	SimpleProgress progressDlg;

	Button btnPagar;
	Context contexto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_mis_pagos_pendientes);
		contexto=this;
		LinearLayout cargos= (LinearLayout) findViewById(R.id.cargos_del_mes);
		btnPagar= (Button) findViewById(R.id.btn_pagos_pendientes_pagar);
		progressDlg = new SimpleProgress(MisPagosPendientesActivity.this);
		
		subtitle= (TextView) findViewById(R.id.txt_pago_pendiente_subtitulo);
		saldoAnterior= (TextView) findViewById(R.id.txt_saldo_anterior);
		pendiente= (TextView) findViewById(R.id.txt_pago_pendiente_recibidos);
		pendienteCargos= (TextView) findViewById(R.id.txt_pago_pendiente_cargos);
		ajustes= (TextView) findViewById(R.id.txt_pago_pendiente_ajustes);
		subtotal= (TextView) findViewById(R.id.txt_pago_pendiente_subtotal);
		redondos= (TextView) findViewById(R.id.txt_pago_pendiente_redondeos);
		total= (TextView) findViewById(R.id.txt_pago_pendiente_total);
		despues= (TextView) findViewById(R.id.txt_pago_pendiente_despues);
		pago= (TextView) findViewById(R.id.txt_pago_pendiente_pago);
		
		saldoAnteriorCan= (TextView) findViewById(R.id.txt_saldo_anterior_cantidad);
		pendienteCan= (TextView) findViewById(R.id.txt_pago_pendiente_recibidos_cantidad);
		pendienteCargosCan= (TextView) findViewById(R.id.txt_pago_pendiente_cargos_cantidad);
		ajustesCan= (TextView) findViewById(R.id.txt_pago_pendiente_ajustes_cantidad);
		subtotalCan= (TextView) findViewById(R.id.txt_pago_pendiente_subtotal_cantidad);
		redondosCan= (TextView) findViewById(R.id.txt_pago_pendiente_redondeos_cantidad);
		totalCan= (TextView) findViewById(R.id.txt_pago_pendiente_total_cantidad);
		despuesCan= (TextView) findViewById(R.id.txt_pago_pendiente_despues_cantidad);
		pagoCan= (TextView) findViewById(R.id.txt_pago_pendiente_pago_cantidad);
		
		peso1=(TextView) findViewById(R.id.pesos1);
		peso2=(TextView) findViewById(R.id.pesos2);
		peso3=(TextView) findViewById(R.id.pesos3);
		peso4=(TextView) findViewById(R.id.pesos4);
		peso5=(TextView) findViewById(R.id.pesos5);
		peso6=(TextView) findViewById(R.id.pesos6);
		peso7=(TextView) findViewById(R.id.pesos7);
		peso8=(TextView) findViewById(R.id.pesos8);
		peso9=(TextView) findViewById(R.id.pesos9);
		setFonts();
		
		// The carrier checks are two separate ifs, so a carrier id that matches neither constant
		// leaves the amounts as the layout defines them.
		if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL)
		{
			setInfoNaranja();
		}
		
		btnPagar.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				startActivity(new Intent(contexto,PagarFacturaActivity.class));
			}
		});
		
		cargos.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				startActivity(new Intent(contexto,CargoDelMesActivity.class));
			}
		});
		
		
		// These listeners are installed before this branch, so the charges row is hidden here but
		// still has its click listener.
		if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL)
		{
			// Placeholders shown while the request runs. They stay on screen if the detail call is
			// never made.
			saldoAnteriorCan.setText("0.00");
			pendienteCan.setText("0.00");
			pendienteCargosCan.setText("0.00");
			ajustesCan.setText("0.00");
			subtotalCan.setText("0.00");
			redondosCan.setText("0.00");
			totalCan.setText("0.00");
			despuesCan.setText("0.00");
			pagoCan.setText("0.00");
			
			// INVISIBLE, not GONE, so the row keeps its space and the layout below does not shift.
			cargos.setVisibility(View.INVISIBLE);
			consultarFacturaIusacell();
		}
		Utils.adjustViewtMargins(	findViewById(R.id.txt_pago_pendiente_subtitulo), 0, 25, 0, 25);	
	}
	
	/* iusacell */
	
	void consultarFacturaIusacell()
	{
		// The same user value is both the request parameter and the input to the token. Both calls
		// in the chain rebuild the token the same way.
		String parametro =EcommerceCache.getInstance().getCustomer().getUser();
		//Generamos el token 
		String token=Utils.generaToken(parametro);

		// The trailing this is the callback target, which receives
		// obtieneNumeroFacturasMobileInterfaceMobile. The literal 1 is passed through unchanged.
		WSobtieneNumeroFacturasMobile ws=new WSobtieneNumeroFacturasMobile(this, parametro,token,1,this);
		// The progress is shown before the request starts, so every callback path must dismiss it.
		progressDlg.show();
		ws.requestNumeroFacturas();
		
		
	}
	/**
	 * The newest invoice from the last list response, kept so its link can be passed to the detail
	 * request.
	 */
	DatosUltimasFacturasVO voUltimaFactura;
	/**
	 * First callback of the chain. On success it reads the first invoice in the list. If that
	 * invoice has a non-empty link, it starts the detail request and leaves the progress showing
	 * for obtieneDetalleSaldoMobile to dismiss. An empty list or an empty link goes to
	 * facturaNoDispoonible. On failure, the service's error text is shown and the activity closes
	 * when the dialog is dismissed.
	 */
	@Override
	public void obtieneNumeroFacturasMobileInterfaceMobile(final ObtieneNumeroFacturasMobileVO voGeneral,boolean isSuccess, String error) {

		if(isSuccess)
		{
			// Element 0 is the one used, so the order the service returns the list in decides
			// which invoice is shown.
			if(voGeneral.getObjectResponse().getDatosFacturas().getFacturas().size()>0)
			{
			/* ahora mostramos la informacion */
				voUltimaFactura = voGeneral.getObjectResponse().getDatosFacturas().getFacturas().get(0);
			
				String parametro= EcommerceCache.getInstance().getCustomer().getUser();
				
				//Generamos el token 
				String token=Utils.generaToken(parametro);
				
				if(voUltimaFactura.getLink().length()>0)
				{
					WSdetalleSaldoMobile ws=new WSdetalleSaldoMobile(this, parametro,token,voUltimaFactura.getLink(),this);
					ws.requestDetalleSaldoMobile();
				}
				else
					facturaNoDispoonible();
			}
			else
			{
				//levantamos una alerta
				facturaNoDispoonible();
			}
		}
		else
		{
			if (progressDlg != null && progressDlg.isShowing()) {
				progressDlg.dismiss();
			}
			//levantamos una alerta
			SimpleDialog dialog = new SimpleDialog(MisPagosPendientesActivity.this , error, false, true);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			dialog.show();
		}
	}
	
	
	/**
	 * Shared end for the "no invoice" cases. It dismisses the progress and shows a fixed message,
	 * and dismissing the dialog finishes the activity.
	 */
	void facturaNoDispoonible()
	{
		if (progressDlg != null && progressDlg.isShowing()) {
			progressDlg.dismiss();
		}
		//levantamos una alerta
		SimpleDialog dialog = new SimpleDialog(MisPagosPendientesActivity.this , "Tu factura no está disponible por el momento", false, false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dialog.show();
	}
	
	
	/**
	 * Last callback of the chain. The progress is dismissed first, so both the success and the
	 * failure branch leave no spinner behind. On failure, the service error text is replaced by a
	 * fixed message.
	 */
	@Override
	public void obtieneDetalleSaldoMobile(final DellaeSaldoOR voGeneral, boolean isSuccess,String error) {
		
		
		if (progressDlg != null && progressDlg.isShowing()) {
			progressDlg.dismiss();
		}
				
		
		// Assigned only in the failure branch.
		String toastMessage = "";

		if(isSuccess)
		{
			double cargos=0d;
			String totalToShow="";
			// Each response field is formatted by Utils.formatoMonto_zero before it is shown, as
			// the field names suggest, even when the service sends it as text.
			saldoAnteriorCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO1saldoAnterior()));
			pendienteCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO2suPagoGracias()));
			pendienteCargosCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO3ajustesCuenta()));
			ajustesCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO4totalFacturaActual()));
			
			// The subtotal is computed here, not read from the response: it is the sum of the
			// first four response fields. For example, if they parse as 100, -50, 0 and 200,
			// cargos is 250.0.
			cargos=Utils.parseDouble(voGeneral.getObjectResponse().getO1saldoAnterior()) +
						Utils.parseDouble(voGeneral.getObjectResponse().getO2suPagoGracias())+
							Utils.parseDouble(voGeneral.getObjectResponse().getO3ajustesCuenta())+
								Utils.parseDouble(voGeneral.getObjectResponse().getO4totalFacturaActual());
			
			// The double is turned back into a string by concatenation (250.0 becomes "250.0") so
			// it goes through the same formatting as the other amounts.
			totalToShow = Utils.formatoMonto_zero(""+cargos);
			subtotalCan.setText(totalToShow);
			// The remaining four rows come straight from fields O5 to O8 with no arithmetic, so
			// the shown total is not checked against the computed subtotal.
			redondosCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO5ajusteRedondeo()));
			totalCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO6totalPagar()));
			despuesCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO7pagadoSupuesto()));
			pagoCan.setText(Utils.formatoMonto_zero(voGeneral.getObjectResponse().getO8pendientePago()));
			
		}
		else
		{
			toastMessage = "Tu factura no está disponible por el momento";
			SimpleDialog dialog = new SimpleDialog(MisPagosPendientesActivity.this , toastMessage, false, false);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			dialog.show();
		}
		
	}
	
	
	/* fin iusacell */	
	private void setFonts(){
		// Totals, the pending-payment row and the pay button get the Regular face; every other
		// label, amount and currency symbol gets Light.
		FontChanger.setOmnes_ATTW02Light(subtitle, contexto);
		FontChanger.setOmnes_ATTW02Light(saldoAnterior, contexto);
		FontChanger.setOmnes_ATTW02Light(pendiente, contexto);
		FontChanger.setOmnes_ATTW02Light(pendienteCargos, contexto);
		FontChanger.setOmnes_ATTW02Light(ajustes, contexto);
		FontChanger.setOmnes_ATTW02Light(subtotal, contexto);
		FontChanger.setOmnes_ATTW02Light(redondos, contexto);
		FontChanger.setOmnes_ATT_II_Regular(total, contexto);
		FontChanger.setOmnes_ATTW02Light(despues, contexto);
		FontChanger.setOmnes_ATT_II_Regular(pago, contexto);
		
		FontChanger.setOmnes_ATTW02Light(saldoAnteriorCan, contexto);
		FontChanger.setOmnes_ATTW02Light(pendienteCan, contexto);
		FontChanger.setOmnes_ATTW02Light(pendienteCargosCan, contexto);
		FontChanger.setOmnes_ATTW02Light(ajustesCan, contexto);
		FontChanger.setOmnes_ATTW02Light(subtotalCan, contexto);
		FontChanger.setOmnes_ATTW02Light(redondosCan, contexto);
		FontChanger.setOmnes_ATT_II_Regular(totalCan, contexto);
		FontChanger.setOmnes_ATTW02Light(despuesCan, contexto);
		FontChanger.setOmnes_ATT_II_Regular(pagoCan, contexto);
		
		FontChanger.setOmnes_ATT_II_Regular(btnPagar, contexto);
		
		FontChanger.setOmnes_ATTW02Light(peso1, contexto);
		FontChanger.setOmnes_ATTW02Light(peso2, contexto);
		FontChanger.setOmnes_ATTW02Light(peso3, contexto);
		FontChanger.setOmnes_ATTW02Light(peso4, contexto);
		FontChanger.setOmnes_ATTW02Light(peso5, contexto);
		FontChanger.setOmnes_ATTW02Light(peso6, contexto);
		FontChanger.setOmnes_ATTW02Light(peso7, contexto);
		FontChanger.setOmnes_ATTW02Light(peso8, contexto);
		FontChanger.setOmnes_ATTW02Light(peso9, contexto);
		
		// The pay button is looked up again and given the same font that btnPagar received above.
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_pagos_pendientes_pagar), MisPagosPendientesActivity.this);
	}
	
	/**
	 * Fills the amounts from the statement cached in EcommerceCache. If none is cached, it leaves
	 * them untouched.
	 */
	private void setInfoNaranja()
	{
		if(EcommerceCache.getInstance().getInformacionEstadoCuentaVO()!=null)
		{

			InformacionEstadoCuentaVO infVO = EcommerceCache.getInstance().getInformacionEstadoCuentaVO();
			saldoAnteriorCan.setText(infVO.getEstadoCuenta().getSaldoAnterior());
			pendienteCan.setText(infVO.getEstadoCuenta().getTusPagos());
			// Three rows (this one, the subtotal and the total) all show the cycle-charges
			// subtotal, and two rows are fixed at "0.00". Only the previous balance, payments,
			// adjustments and the final balance come from separate statement fields.
			pendienteCargosCan.setText(infVO.getCargoCiclo().getSubtotal());
			ajustesCan.setText(infVO.getEstadoCuenta().getAjustes());
			subtotalCan.setText(infVO.getCargoCiclo().getSubtotal());
			redondosCan.setText("0.00");
			totalCan.setText(infVO.getCargoCiclo().getSubtotal());
			despuesCan.setText("0.00");
			pagoCan.setText(infVO.getEstadoCuenta().getSaldo());
		}
	}

	/**
	 * Together with the next three methods, these are the Controllable callbacks. Only showError
	 * does anything.
	 */
	@Override
	public void launchNextActivity(Intent intent, Bundle b, int forResult) {
	}

	@Override
	public void showError(EcommerceException e) {
		// Uses the user-facing message of the exception. Unlike the chain's error dialogs, this
		// one sets no dismiss listener, so the activity stays open.
		new SimpleDialog(this, e.getMensajeUsuario(), false, true).show();
	}

	@Override
	public void actionResponseDialog(boolean success, Bundle data) {
	}

	@Override
	public void finishCurrentActivity(Bundle b, int resultCode) {
		
	}

	/**
	 * Exposes this activity as its own Controllable.
	 */
	public Controllable getControl() {
		return this;
	}

	/**
	 * Mail-send result callback. It is left empty, and nothing in this activity starts that
	 * request.
	 */
	@Override
	public void respuestaEnvioCorreo(String error, boolean isSuccess) {
		
	}
}
