/*
 * Asks the user to confirm a payment. The button opens a SimpleDialog whose text joins two
 * confirmation strings on separate lines, and it passes this activity as the Controllable that
 * receives the answer. When the dialog reports a positive response through actionResponseDialog,
 * the activity starts MainHomeActivity, and a negative response does nothing. The other
 * Controllable callbacks are left empty.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

public class ConfirmarPagoActivity extends MiAttActivity implements Controllable {

	Context contexto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_confirmar_pago);
		contexto=this;
		Button btnConfirmarPago = (Button) findViewById(R.id.btn_confirmar_pago);
		btnConfirmarPago.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getControl() returns this same activity, so the dialog's answer comes back to
				// actionResponseDialog below; the two boolean flags are passed to SimpleDialog as
				// given.
				SimpleDialog sd =  new SimpleDialog(contexto,getControl(), getResources().getString(R.string.msg_confirmacion1) +"\n" + getResources().getString(R.string.msg_confirmacion2), true, false);
				sd.show();
				
			}
		});
		
		Utils.adjustViewtMargins(findViewById(R.id.iniciar_sesion), 0, 20, 0, 20);
	}
	@Override
	public void showError(EcommerceException ex) {
		
		
	}
	@Override
	public void launchNextActivity(Intent theIntent, Bundle bParams,int nEvent) {
		
	}
	@Override
	public void finishCurrentActivity(Bundle bParams,int nRequestCode) {
		
	}
	@Override
	public void actionResponseDialog(boolean blPositiveResponse, Bundle bParams) {
		// The app goes home only on a positive answer; finish is not called, so this activity
		// stays on the back stack.
		if(blPositiveResponse){
			startActivity(new Intent(ConfirmarPagoActivity.this, MainHomeActivity.class));
		}	
	}

	public Controllable getControl() {
		return ConfirmarPagoActivity.this;
	}
	
}
