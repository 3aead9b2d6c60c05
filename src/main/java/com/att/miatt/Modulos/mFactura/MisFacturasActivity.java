/*
 * Lists the customer's bills by month and opens the chosen one. For IUSACELL customers who hold
 * permission "4", consultarFacturas shows a progress dialog and requests the bills through
 * WSobtieneNumeroFacturasMobile, with this activity as the callback. The callback keeps the
 * response in facturasIusa, refills monthsArray, which the adapter shares, and refreshes the list.
 * A tapped row's position indexes the same bill list, and that bill is opened in
 * FacturaPDFActivity. For other carriers, any row opens MiFacturaActivity. Every visit is recorded
 * through NavigationTask.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdaptersFacturas.AdapterMisFacturas;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ObtieneNumeroFacturasMobileVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsIusacell.WSobtieneNumeroFacturasMobile;

import java.util.ArrayList;

public class MisFacturasActivity extends MiAttActivity implements WSobtieneNumeroFacturasMobile.ObtieneNumeroFacturasMobileInterface {

	ListView listaMisFacturas;
	SimpleProgress progressDlg;
	Context contexto;
	TextView tv_No_disponible;
	AdapterMisFacturas adapter;
	
	
	/**
	 * Stays null until a successful callback; the IUSACELL click handler reads it to find the
	 * tapped bill.
	 */
	public ObtieneNumeroFacturasMobileVO facturasIusa;
	/**
	 * The adapter holds this same list object, so the callback clears and refills it in place;
	 * assigning a new list would leave the adapter showing the old one.
	 */
	private ArrayList<String> monthsArray = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_mis_facturas);
		contexto = this;
		progressDlg = new SimpleProgress(this);
		adapter = new AdapterMisFacturas(contexto, monthsArray);

		listaMisFacturas = (ListView) findViewById(R.id.listView_mi_factura);
		listaMisFacturas.setAdapter(adapter);

		tv_No_disponible = (TextView) findViewById(R.id.tv_No_disponible);
		FontChanger.setOmnes_ATT_II_Regular(tv_No_disponible,this);
		//verificando el permiso
		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
			// Without permission "4", no request is made: the list and its headings are hidden and
			// the "not available" text is shown instead.
			if(Utils.tienePermiso("4")){  //Validamos si tiene el permiso
				consultarFacturas();
				listaMisFacturas.setVisibility(View.VISIBLE);
				tv_No_disponible.setVisibility(View.GONE);
			}else{
				tv_No_disponible.setVisibility(View.VISIBLE);
				listaMisFacturas.setVisibility(View.INVISIBLE);
				findViewById(R.id.ly_entrar).setVisibility(View.INVISIBLE);
				findViewById(R.id.tituloDetalle).setVisibility(View.INVISIBLE);
				findViewById(R.id.title_separator).setVisibility(View.INVISIBLE);
			}

		} else {

			// For non-IUSACELL carriers, every row position opens MiFacturaActivity, which decides
			// by carrier what to display.
			listaMisFacturas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent intent = new Intent(contexto, MiFacturaActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}
			});

		}
        Utils.adjustViewtMargins(findViewById(R.id.tituloDetalle), 0, 25, 0, 25);

		// Logs a successful visit to the invoices section under the current login ID and the
		// default order ID.
		new NavigationTask(contexto,NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO( EcommerceCache.getInstance().getLoginID(),  Long.valueOf(NavigationVO.MIS_FACTURAS), Long.valueOf(NavigationVO.DEFAULT_ORDERID),  NavigationVO.RETURN_SUCCESSFUL,  NavigationVO.NAV_DECLARED_MIS_FACTURAS));
			
	}

	void consultarFacturas(){
	
			progressDlg.show();
			String user = EcommerceCache.getInstance().getCustomer().getUser();
			String token = Utils.generaToken(user);  
			// The response is delivered to obtieneNumeroFacturasMobileInterfaceMobile, which also
			// closes the progress dialog shown above.
			new WSobtieneNumeroFacturasMobile(this,user,token,6,this).requestNumeroFacturas();
		
			// Row positions line up with bill indices because monthsArray is built by walking
			// getFacturas in order, so row 2 maps to get(2).
			listaMisFacturas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
				
				 mostrarFactura(facturasIusa.getObjectResponse().getDatosFacturas().getFacturas().get(arg2));
				}
			});		
						
	}
	
	void mostrarFactura(DatosUltimasFacturasVO datosUltimasFacturasVO){
	
		Intent intent = new Intent(contexto, FacturaPDFActivity.class);
		intent.putExtra("DatosUltimasFacturasVO",datosUltimasFacturasVO);
		// The screen opens as a new task, and the chosen bill travels as a serialized extra under
		// the key "DatosUltimasFacturasVO".
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	public void obtieneNumeroFacturasMobileInterfaceMobile(ObtieneNumeroFacturasMobileVO facturasIusa, boolean success, String message) {	
		if(progressDlg.isShowing())
			progressDlg.dismiss();
		
		if(success)
		{
			this.facturasIusa = facturasIusa;
			// Clearing first keeps a repeated successful callback from adding the months a second
			// time.
			monthsArray.clear();
			if(this.facturasIusa.getObjectResponse().getDatosFacturas().getFacturas() != null){

				for (DatosUltimasFacturasVO vo : this.facturasIusa.getObjectResponse().getDatosFacturas().getFacturas()) {
					// Each bill's cut-off date is formatted and its first letter is capitalized,
					// so a formatted value of "enero" is shown as "Enero".
					String mes = Utils.formatoFecha(vo.getFechaCorte());
					mes = mes.substring(0, 1).toUpperCase() + mes.substring(1, mes.length());
					monthsArray.add(mes);
				}
			}else{

				// A null bill list means there is nothing to list, so the "not available" text
				// replaces the list.
				tv_No_disponible.setVisibility(View.VISIBLE);
				listaMisFacturas.setVisibility(View.INVISIBLE);
				findViewById(R.id.ly_entrar).setVisibility(View.INVISIBLE);
		}

			// The adapter also receives the raw bill list, alongside the month labels, before it
			// redraws.
			adapter.setListDatosFacturasIusa(this.facturasIusa.getObjectResponse().getDatosFacturas().getFacturas());
			adapter.notifyDataSetChanged();
		}
		else
		{
			
			// On failure the service message is shown, and dismissing the dialog closes this
			// screen.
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
		// The back animation plays only when this screen is closing, not when another screen
		// covers it.
		if( isFinishing() ){
			overridePendingTransition( R.anim.onback_enter, R.anim.onback_exit );
		}
	}


}
