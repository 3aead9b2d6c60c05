/*
 * Shows the account statement for one billing period. onCreate takes the period text from the
 * "mes" extra and looks up the label and amount views. Only for customers whose carrier id equals
 * NEXTEL does it fill them from the cached InformacionEstadoCuentaVO through setInfoNaranja, which
 * also reveals the optional charge rows and applies fonts. The pay button picks the payment path
 * by the same carrier check, and a NavigationTask records the visit. As the Controllable, the
 * activity shows errors in a dialog and starts any Intent passed to launchNextActivity.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.MisLineasTask;
import com.att.miatt.task.NavigationTask;

/**
 * Actividad que muestra el detalle de la factura de naranja
 */
public class DetalleFacturaNaranjaActivity extends MiAttActivity implements Controllable{

	/**
	 * Each label view here pairs with a view ending in Can that holds its formatted amount.
	 */
	TextView subtitle;
	TextView saldoAnterior;
	TextView saldoAnteriorCan;
	TextView ajuste;
	TextView ajusteCan;
	TextView tusPagos;
	TextView tusPagosCan;
	TextView saldo;
	TextView saldoCan;
	TextView saldoCiclo;
	TextView saldoCicloCan;
	TextView total;
	TextView totalCan;
	TextView ivaCargosMes;
	
	Button btnPagar;
	
	Context contexto;
	/**
	 * These are the currency-sign views beside the amounts; onCreate looks up only peso1 to peso7.
	 */
	private TextView peso1;
	private TextView peso2;
	private TextView peso3;
	private TextView peso4;
	private TextView peso5;
	private TextView peso6;
	private TextView peso7;
	private TextView peso8;
	private TextView peso9;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_naranja_detalle_factura);
		
		contexto = this;
		
		btnPagar = (Button) findViewById(R.id.btn_pagos_pendientes_pagar);
		
		// getExtras() must not be null here: the launching intent has to carry the "mes" string,
		// which becomes the subtitle.
		String subtitulo = this.getIntent().getExtras().getString("mes");
		subtitle = (TextView) findViewById(R.id.txt_pago_pendiente_subtitulo);
		subtitle.setText(subtitulo);
		saldoAnterior = (TextView) findViewById(R.id.txt_saldo_anterior);
		saldoAnteriorCan = (TextView) findViewById(R.id.txt_saldo_anterior_cantidad);
		ajuste = (TextView) findViewById(R.id.label_ajustes);
		ajusteCan = (TextView) findViewById(R.id.txt_ajuste_cantidad);
		tusPagos = (TextView) findViewById(R.id.label_tus_pagos);
		tusPagosCan = (TextView) findViewById(R.id.txt_tus_pagos_cantidad);
		saldo = (TextView) findViewById(R.id.label_saldo);
		saldoCan = (TextView) findViewById(R.id.txt_saldo_cantidad);
		saldoCiclo = (TextView) findViewById(R.id.label_saldo_ciclo);
		saldoCicloCan = (TextView) findViewById(R.id.txt_cargos_ciclo_cantidad);
		total = (TextView) findViewById(R.id.labe_total_pagar);
		totalCan = (TextView) findViewById(R.id.txt_pago_total_cantidad);
		ivaCargosMes = (TextView) findViewById(R.id.iva_valor_detalle_factura);
		peso1 = (TextView) findViewById(R.id.pesos1);
		peso2 = (TextView) findViewById(R.id.pesos2);
		peso3 = (TextView) findViewById(R.id.pesos3);
		peso4 = (TextView) findViewById(R.id.pesos44);
		peso5 = (TextView) findViewById(R.id.pesos5);
		peso6 = (TextView) findViewById(R.id.pesos6);
		peso7 = (TextView) findViewById(R.id.pesos7);
		
		
		//Si la linea es marca Nextel cargara otro flujo
		if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
			// For other carriers the amount views keep their layout text, and setFonts is not run.
			setInfoNaranja();
		}
		
		/**
		 * Evento para el botón de Pagar Factura
		 */
		btnPagar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Si la linea es marca Nextel cargara otro flujo de pago */
				if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
					try {
						// The task receives the customer id from the cached payment response and
						// null as its second argument; any exception while building or starting it
						// is only logged, so the click then shows nothing.
						new MisLineasTask(contexto, null, MisLineasTask.DETALLE_LINEAS_FACTURAS).execute(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId());
					} catch (Exception e) {
						Utils.AttLOG(e);
					}
				} else {
					// Customers of other carriers go straight to PagarFacturaActivity, and no task
					// runs.
					startActivity(new Intent(contexto,com.att.miatt.Modulos.mFactura.PagarFacturaActivity.class));
				}
			}
		});
		/**
		 * Dashboard telefono del detalle de factura
		 */
		NavigationTask navigationTask = new NavigationTask(contexto,NavigationTask.OPERATION_NAVIGATION);
		// Records this screen visit through NavigationTask. The fixed id DETALLE_FACTURA
		// belongs to this screen; the cycle charges screen sends CARGOS_CICLO.
		navigationTask.execute(new NavigationVO(
				EcommerceCache.getInstance().getLoginID(),
				Long.valueOf(NavigationVO.DETALLE_FACTURA),
				Long.valueOf(NavigationVO.DEFAULT_ORDERID),
				NavigationVO.RETURN_SUCCESSFUL,
				NavigationVO.NAV_DECLARED_DETALLE_FACTUA));	
		
		Utils.adjustViewtMargins(findViewById(R.id.tv_periodo), 0, 25, 0, 25);
	}

	/**
	 * Applies the light font to every label, amount and currency-sign view found in onCreate and
	 * the regular font to the pay button, then resizes the button container ly_entrar and sets its
	 * margins. setInfoNaranja is its only caller, so screens for other carriers keep the layout's
	 * fonts.
	 */
	private void setFonts(){
		FontChanger.setOmnes_ATTW02Light(subtitle, contexto);
		FontChanger.setOmnes_ATTW02Light(saldoAnterior, contexto);
		FontChanger.setOmnes_ATTW02Light(saldoAnteriorCan, contexto);
		FontChanger.setOmnes_ATTW02Light(ivaCargosMes, contexto);
		FontChanger.setOmnes_ATT_II_Regular(btnPagar, contexto);
		FontChanger.setOmnes_ATTW02Light(peso1, contexto);
		FontChanger.setOmnes_ATTW02Light(peso2, contexto);
		FontChanger.setOmnes_ATTW02Light(peso4, contexto);
		FontChanger.setOmnes_ATTW02Light(peso5, contexto);
		FontChanger.setOmnes_ATTW02Light(peso6, contexto);
		FontChanger.setOmnes_ATTW02Light(peso7, contexto);
		FontChanger.setOmnes_ATTW02Light(peso3, contexto);
		
		FontChanger.setOmnes_ATTW02Light(tusPagosCan, contexto);
		FontChanger.setOmnes_ATTW02Light(saldoCicloCan, contexto);
		FontChanger.setOmnes_ATTW02Light(saldoAnteriorCan, contexto);
		FontChanger.setOmnes_ATTW02Light(ivaCargosMes, contexto);
		FontChanger.setOmnes_ATTW02Light(ajusteCan, contexto);
		FontChanger.setOmnes_ATTW02Light(totalCan, contexto);
		FontChanger.setOmnes_ATTW02Light(saldoCan, contexto);
		FontChanger.setOmnes_ATTW02Light(ajuste, contexto);
		FontChanger.setOmnes_ATTW02Light(tusPagos, contexto);
		FontChanger.setOmnes_ATTW02Light(saldo, contexto);
		FontChanger.setOmnes_ATTW02Light(saldoCiclo, contexto);
		FontChanger.setOmnes_ATTW02Light(total, contexto);
		
		Utils.adjustView(findViewById(R.id.ly_entrar),0,40);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_pagos_pendientes_pagar),this);
		Utils.adjustViewtMargins(findViewById(R.id.ly_entrar),30,0,30,15);
	}
	
	
	private void setInfoNaranja(){
		// When the cache holds no statement, the method touches no view, which leaves the layout's
		// placeholders and default fonts in place.
		if(EcommerceCache.getInstance().getInformacionEstadoCuentaVO() != null){
			InformacionEstadoCuentaVO infoEstadoCuentaVO = EcommerceCache.getInstance().getInformacionEstadoCuentaVO();
			
			// The optional rows are filled first and get their amounts as raw strings; the fixed
			// amounts below are formatted with Utils.formatoMonto_zero.
			setInfoCargosCiclo(infoEstadoCuentaVO);
			
			saldoAnteriorCan.setText(Utils.formatoMonto_zero(infoEstadoCuentaVO.getEstadoCuenta().getSaldoAnterior()));
			tusPagosCan.setText(Utils.formatoMonto_zero(infoEstadoCuentaVO.getEstadoCuenta().getTusPagos()));
			// The cycle-charges amount shows only the plan rent, not the optional rows revealed
			// above.
			saldoCicloCan.setText(Utils.formatoMonto_zero(String.valueOf(infoEstadoCuentaVO.getCargoCiclo().getRentaPlanes())));
			ivaCargosMes.setText(Utils.formatoMonto_zero(infoEstadoCuentaVO.getCargoCiclo().getIvaMonto()));
			ajusteCan.setText(Utils.formatoMonto_zero(infoEstadoCuentaVO.getEstadoCuenta().getAjustes()));
			totalCan.setText(Utils.formatoMonto_zero(infoEstadoCuentaVO.getTotalPagar()));
			saldoCan.setText(Utils.formatoMonto_zero(infoEstadoCuentaVO.getEstadoCuenta().getSaldo()));
			
			setFonts();		
		}
	}
	
	/**
	 * Reveals up to four optional rows: optional services, additional consumption, charges and
	 * credits, and third-party taxes. A row is shown only when its amount string is non-null and
	 * parses to more than zero; for example, "0.00" or "-5" leaves the row at its layout
	 * visibility, while "12.5" shows it with the text "12.5". A non-numeric string makes
	 * Double.parseDouble throw NumberFormatException, which this method does not catch.
	 */
	private void setInfoCargosCiclo(InformacionEstadoCuentaVO infoEstadoCuentaVO){
		//Servicios opcionales
		if(infoEstadoCuentaVO.getCargoCiclo().getServOpcionales() != null && Double.parseDouble(infoEstadoCuentaVO.getCargoCiclo().getServOpcionales()) > 0){
			LinearLayout lyServOpcionales = (LinearLayout) findViewById(R.id.ly_servicios_opcionales);
			lyServOpcionales.setVisibility(View.VISIBLE);
			TextView tvTitulo = (TextView) findViewById(R.id.txt_servicios_opcionales);
			TextView tvMonto = (TextView) findViewById(R.id.txt_servicios_opcionales_cantidad);
			TextView tvSigno1 = (TextView) findViewById(R.id.pesos20);
			FontChanger.setOmnes_ATTW02Light(tvSigno1, contexto);
			tvMonto.setText(infoEstadoCuentaVO.getCargoCiclo().getServOpcionales());
			FontChanger.setOmnes_ATTW02Light(tvTitulo, contexto);
			FontChanger.setOmnes_ATTW02Light(tvMonto, contexto);
		}
		//Adicionales
		if(infoEstadoCuentaVO.getCargoCiclo().getConsAdicionales() != null && Double.parseDouble(infoEstadoCuentaVO.getCargoCiclo().getConsAdicionales()) > 0){
			LinearLayout lyAdicionales = (LinearLayout) findViewById(R.id.ly_adicionales);
			lyAdicionales.setVisibility(View.VISIBLE);
			TextView tvTitulo = (TextView) findViewById(R.id.txt_adicionales);
			TextView tvMonto = (TextView) findViewById(R.id.txt_adicionales_cantidad);
			TextView tvSigno1 = (TextView) findViewById(R.id.pesos21);
			FontChanger.setOmnes_ATTW02Light(tvSigno1, contexto);
			tvMonto.setText(infoEstadoCuentaVO.getCargoCiclo().getConsAdicionales());
			FontChanger.setOmnes_ATTW02Light(tvTitulo, contexto);
			FontChanger.setOmnes_ATTW02Light(tvMonto, contexto);
		}
		//Cargos y Creditos
		if(infoEstadoCuentaVO.getCargoCiclo().getCargosCreditos() != null && Double.parseDouble(infoEstadoCuentaVO.getCargoCiclo().getCargosCreditos()) > 0){
			LinearLayout lyCargosCreditos = (LinearLayout) findViewById(R.id.ly_cargos_creditos);
			lyCargosCreditos.setVisibility(View.VISIBLE);
			TextView tvTitulo = (TextView) findViewById(R.id.txt_cargos_credtios);
			TextView tvMonto = (TextView) findViewById(R.id.txt_cargos_credtios_cantidad);
			TextView tvSigno1 = (TextView) findViewById(R.id.pesos22);
			FontChanger.setOmnes_ATTW02Light(tvSigno1, contexto);
			tvMonto.setText(infoEstadoCuentaVO.getCargoCiclo().getCargosCreditos());
			FontChanger.setOmnes_ATTW02Light(tvTitulo, contexto);
			FontChanger.setOmnes_ATTW02Light(tvMonto, contexto);
		}
		//totImpTerceros
		if(infoEstadoCuentaVO.getCargoCiclo().getTotImpTerceros() != null && Double.parseDouble(infoEstadoCuentaVO.getCargoCiclo().getTotImpTerceros()) > 0){
			LinearLayout lyTotImpTerceros = (LinearLayout) findViewById(R.id.ly_totImpTerceros);
			lyTotImpTerceros.setVisibility(View.VISIBLE);
			TextView tvTitulo = (TextView) findViewById(R.id.txt_totImpTerceros);
			TextView tvMonto = (TextView) findViewById(R.id.txt_totImpTerceros_cantidad);
			TextView tvSigno1 = (TextView) findViewById(R.id.pesos25);
			FontChanger.setOmnes_ATTW02Light(tvSigno1, contexto);
			tvMonto.setText(infoEstadoCuentaVO.getCargoCiclo().getTotImpTerceros());
			FontChanger.setOmnes_ATTW02Light(tvTitulo, contexto);
			FontChanger.setOmnes_ATTW02Light(tvMonto, contexto);
		}
	}

	@Override
	public void showError(EcommerceException ex) {
		// Shows the exception's user message; this SimpleDialog constructor takes no Controllable,
		// so no answer comes back to actionResponseDialog.
		new SimpleDialog(DetalleFacturaNaranjaActivity.this, ex.getMensajeUsuario(), false, true).show();
	}

	@Override
	public void launchNextActivity(Intent theIntent, Bundle bParams, int nEvent) {
		// Starts the given Intent as it is; bParams and nEvent are not used.
		startActivity(theIntent);
	}

	/**
	 * Empty, so finish requests and dialog answers have no effect on this screen.
	 */
	@Override
	public void finishCurrentActivity(Bundle bParams, int nRequestCode) {
		
	}

	@Override
	public void actionResponseDialog(boolean blPositiveResponse, Bundle bParams) {
		
	}

	public Controllable getControl() {
		
		return this;
	}

}
