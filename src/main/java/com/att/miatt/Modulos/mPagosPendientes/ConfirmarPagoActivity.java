/*
 * Shows a payment confirmation screen whose button opens a SimpleDialog built with this activity
 * as its Controllable. When that dialog reports acceptance through actionResponseDialog, the home
 * screen is started. The other Controllable callbacks are empty here.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

public class ConfirmarPagoActivity extends MiAttActivity implements Controllable {

	/**
	 * Holds the activity so the anonymous click listener can pass it as the dialog's Context.
	 */
	Context contexto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_confirmar_pago);
		contexto = this;
		
		Button btnConfirmar = (Button) findViewById(R.id.btn_confirmar_pago);
		btnConfirmar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog receives getControl(), so the user's answer comes back to
				// actionResponseDialog.
				new SimpleDialog(contexto,
						getControl(),
						getResources().getString(R.string.msg_confirmacion1)+"\n"+getResources().getString(R.string.msg_confirmacion2),
						false,
						false)
				.show();
			}
		});
		
		Utils.adjustView(findViewById(R.id.ly_entrar), 0, 40);
		
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_confirmar_pago), this);
		
		Utils.adjustViewtMargins(findViewById(R.id.ly_entrar), 30, 0, 30, 15);
		Utils.adjustViewtMargins(findViewById(R.id.iniciar_sesion), 0, 20, 0, 20);
		
	}

	@Override
	public void launchNextActivity(Intent intent, Bundle savedInstanceState,
			int reference) {
	}

	@Override
	public void finishCurrentActivity(Bundle resultIntent, int reference) {
	}

	@Override
	public void showError(EcommerceException ex) {
	}

	@Override
	public void actionResponseDialog(boolean isAccepted, Bundle savedInstanceState) {
		// Declining does nothing, and the screen stays open.
		if(isAccepted){
			Intent intent = new Intent(this,MainHomeActivity.class);
			startActivity(intent);
		}
	}

	public Controllable getControl() {
		return this;
	}

}
