/*
 * Shows the month's charges as a list: onCreate inflates the layout, then binds the list view to
 * an AdapterCargoDelMes built from this activity. onPause swaps in the back-navigation animations
 * when the screen is closing. ajustarVistas sets sizes, margins and fonts for the header,
 * subtitle, list and button container, and it needs contexto to have been set in onCreate.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.att.miatt.Adapters.AdaptersFacturas.AdapterCargoDelMes;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;

public class CargoDelMesActivity extends MiAttActivity {
	
	Context contexto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_cargo_del_mes);
		// contexto keeps the activity so the font helpers in ajustarVistas can receive it as a
		// Context.
		contexto=this;
		ListView listView = (ListView) findViewById(R.id.listView_cargos_del_mes);
		AdapterCargoDelMes adapterCargoDelMes = new AdapterCargoDelMes(this);
		listView.setAdapter(adapterCargoDelMes);
	}

	private void ajustarVistas() {
		Utils.adjustView(
				findViewById(R.id.listView_cargos_del_mes),
				0,
				0);
		Utils.adjustViewtMargins(findViewById(R.id.subtitleCargoMes), -20,
				80, 0, 0);
		Utils.adjustViewtMargins(findViewById(R.id.listView_cargos_del_mes),
				20, 20, 20, 0);
		Utils.adjustViewtMargins(findViewById(R.id.ly_entrar), 30,
				10, 30, 0);
		
		FontChanger.setOmnes_ATTW02Light(findViewById(R.id.headerDetalleGeneral),contexto);
		FontChanger.setOmnes_ATTW02Light(findViewById(R.id.subtitleCargoMes),contexto);
	}
	
	@Override
    protected void onPause() {
    	super.onPause();
    	// The exit animation is replaced only when the activity is really closing, not when
    	// another screen merely covers it.
    	if (isFinishing()) {
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
		}
    }

}
