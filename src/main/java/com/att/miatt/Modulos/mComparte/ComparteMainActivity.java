/*
 * Shows the introduction to sharing, with text read from the file comparte.html into a WebView,
 * and a button whose action depends on the cache. When EcommerceCache returns null for
 * getComparteNextel, the button is relabelled and only closes the screen. Otherwise it opens
 * ComparteUsuariosActivity and closes this one, so back does not return here. The Controllable
 * callbacks are left empty.
 */
package com.att.miatt.Modulos.mComparte;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.core.EcommerceUtils;
import com.att.miatt.interfaces.Controllable;

import java.io.IOException;

/**
 * 
 * La clase <code>ComparteMainActivity</code> muestra informacion general al realizar la compartición de bckets
 * Es la primer pantalla que se muestra en el ligeo de compartir bucket o incluir lineas.
 */
public class ComparteMainActivity extends MiAttActivity implements Controllable {
	
	Button btnContinuar;
	TextView txtComparte, txtComparteDescripcion1, tituloActivity;
	
	Context contexto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_att_comparte);
		btnContinuar = (Button) findViewById(R.id.btn_comparte_continuar);
		txtComparteDescripcion1 = (TextView) findViewById(R.id.txtComparteDescripcion1);
		contexto = this;
		
		// Checked once at creation, so a later change in the cache does not rewire the button.
		if(EcommerceCache.getInstance().getComparteNextel() == null){	
			btnContinuar.setText(R.string.title_comparte_terminar);
			btnContinuar.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {					
					finish();
				}
			});
		}
		else{
			btnContinuar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent( contexto, ComparteUsuariosActivity.class); 
					startActivity(intent);	
					finish();
				}
			});
		}
		
		try {
			String text = EcommerceUtils.getTextFromFile(contexto, "comparte.html");
			WebView w = (WebView) findViewById(R.id.webView);
			w.getSettings().setBuiltInZoomControls(true);
			w.getSettings().setUseWideViewPort(true);
			w.getSettings().setLoadWithOverviewMode(true);
			// The asset base URL lets relative links and images in the HTML resolve from the app's
			// assets, and wide viewport with overview mode starts the page zoomed out to the
			// screen width.
			w.loadDataWithBaseURL("file:///android_asset/", text, "text/html",
					"utf-8", null);
			

		} catch (IOException e) {
			// On a read failure the error is only logged and the WebView stays empty, while the
			// button still works.
			Utils.AttLOG(e);
		}
		// Sets margins of 0, 25, 0, 25 on the description, the same call ComparteConfirmarActivity
		// makes.
		adjustViews();
		setFonts();
	}
	
	private void setFonts(){
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtComparteDescripcion1), contexto);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_comparte_continuar), this);
	}

	@Override
	public void actionResponseDialog(boolean status, Bundle bundle) {

	}

	@Override
	public void showError(EcommerceException error) {

	}

	@Override
	public void finishCurrentActivity(Bundle b, int result) {

	}

	@Override
	public void launchNextActivity(Intent intent, Bundle b, int result) {

	}
	
	void adjustViews(){
		Utils.adjustViewtMargins(findViewById(R.id.txtComparteDescripcion1), 0, 25, 0, 25);
	}
}
