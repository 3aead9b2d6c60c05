/*
 * Shows the detail of one bill as a short list whose rows open the bill's PDF or the month's
 * charges, choosing what to show from the carrier of the customer held in EcommerceCache. For
 * IUSACELL customers it reads the bill passed in the launching Intent and hands it to the adapter,
 * so the PDF screen receives that bill's link. For other carriers, except AMDOCSold, it shows
 * three rows with no bill data attached. The balance-detail callback dismisses the progress dialog
 * and ends the screen once its result dialog is dismissed.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.att.miatt.Adapters.AdaptersFacturas.AdapterMiFactura;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DellaeSaldoOR;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.WSdetalleSaldoMobile;

import java.util.ArrayList;

public class MiFacturaActivity extends MiAttActivity implements WSdetalleSaldoMobile.DetalleSaldoMobileInterface{

	ListView listaDetalleFactura;
	SimpleProgress progressDlg;
	Context contexto;
	/**
	 * The adapter sizes the list from this collection, so the number of entries added is the
	 * number of rows shown; the entry values themselves carry no bill data.
	 */
	ArrayList listaNumElemtos = new ArrayList();
	DatosUltimasFacturasVO datosUltimasFacturasVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_mi_factura);

		contexto = this;
		progressDlg = new SimpleProgress(this);
		listaDetalleFactura = (ListView) findViewById(R.id.listView_mi_factura);


		// Validamos si el usuario es de AMDOCS S/O IUSACELL

		if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCSold){

			// AMDOCS: no se muestra detalle de factura

		}else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
			// IUSACELL customers get a list built from the bill passed in the Intent instead of
			// the generic rows below.
			mostrarFacturaIusacell();
		}else{
			// Three entries give rows at positions 0, 1 and 2; only positions 1 and 2 react to
			// taps.
			listaNumElemtos.add("1");
			listaNumElemtos.add("1");
			listaNumElemtos.add("1");

			listaDetalleFactura.setAdapter(new AdapterMiFactura(
					contexto, listaNumElemtos));

			listaDetalleFactura.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the tapped row position: 1 opens the PDF screen with no extras, and
					// 2 opens the monthly charges screen.
					if (arg2 == 1) {
						Intent intent = new Intent(contexto,
								FacturaPDFActivity.class);
						startActivity(intent);
					}

					if (arg2 == 2) {
						Intent intent = new Intent(contexto,
								CargoDelMesActivity.class);
						startActivity(intent);
					}

				}
			});


		}
        // Runs after every carrier branch, so the period title gets the same top and bottom
        // margins whichever list was built.
        Utils.adjustViewtMargins(findViewById(R.id.tv_periodo), 0, 25, 0, 25);

	}


    void mostrarFacturaIusacell(){

	// The bill arrives serialized under the "DatosUltimasFacturasVO" key; the adapter reads it to
	// fill the rows, and the click handler reads its link.
	datosUltimasFacturasVO = (DatosUltimasFacturasVO) getIntent().getSerializableExtra("DatosUltimasFacturasVO");
	// Two entries give the adapter two rows.
	listaNumElemtos.add("1");
	listaNumElemtos.add("1");

	AdapterMiFactura adaptadorFactura = new AdapterMiFactura(contexto, listaNumElemtos);
	adaptadorFactura.setDatosUltimasFacturasVO(datosUltimasFacturasVO);
	listaDetalleFactura.setAdapter(adaptadorFactura);

		listaDetalleFactura.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {

				if (arg2 == 1) {
					Intent intent = new Intent(contexto,
							FacturaPDFActivity.class);
					// Passes this bill's link so the PDF screen can load that specific document.
					intent.putExtra("link",datosUltimasFacturasVO.getLink());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

				if (arg2 == 2) {
					Intent intent = new Intent(contexto,
							CargoDelMesActivity.class);
					startActivity(intent);
				}

			}
		});

	}

	




	@Override
	public void obtieneDetalleSaldoMobile(DellaeSaldoOR detalleSaldo, boolean success, String message) {
		 // The progress dialog is dismissed only if it is still showing, so a callback that
		 // arrives after it has closed does not dismiss it twice.
		 if(progressDlg.isShowing())
	         progressDlg.dismiss();
	         if(success){
	         	SimpleDialog sd = new SimpleDialog(this, "NICE", true, false);
	         	sd.setOnDismissListener(new DialogInterface.OnDismissListener() {			
	 				@Override
	 				public void onDismiss(DialogInterface dialog) {
	 					finish();
	 				}
	 			});

	         }
	         else{
	        	 		SimpleDialog sd = new SimpleDialog(this, message, false, true);
	         	sd.setOnDismissListener(new DialogInterface.OnDismissListener() {			
	 				@Override
	 				public void onDismiss(DialogInterface dialog) {
	 					finish();
	 				}
	 			});
	 		sd.show();
	         }
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing is true only when this screen is being closed, not when another screen
		// covers it, so the back animation plays only on the way out.
		if( isFinishing() ){
			overridePendingTransition( R.anim.onback_enter, R.anim.onback_exit );
		}
	}

}
