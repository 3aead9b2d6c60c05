/*
 * Shows the billing cycle's charges broken down by line. onCreate reads an InformationCargoEquips
 * from the extras under MisLineasTask.TAG_DETALLE_LINEA and lists its per-line equipment charges
 * through DetalleFacturaLineasAdapter. It then writes three totals: equipment, the account-level
 * charges taken from the cached statement, and their sum. All of this runs inside one try block,
 * so a failure is logged and the rest of the screen stays unfilled. A NavigationTask records the
 * visit, and a closing screen uses the back animations.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterDetalleFacturaLienas.DetalleFacturaLineasAdapter;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.InformationCargoEquips;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.MisLineasTask;
import com.att.miatt.task.NavigationTask;

/**
 * Activity que pinta el detalle de cargos del ciclo
 */
public class DetalleFacturaNaranjaLineasActivity extends MiAttActivity implements Controllable {

	private TextView subtitle;
	/**
	 * Because this field is static, it holds the most recently created instance, shared by all
	 * instances.
	 */
	private static DetalleFacturaNaranjaLineasActivity contexto;
	
	private TextView tagCargosEquipo;
	private TextView tagCargosCuenta;
	private TextView tagCargosTotalCiclo;
	
	private TextView tagCargosEquipoPesos;
	private TextView tagCargosCuentaPesos;
	private TextView tagCargosTotalCicloPesos;
	
	private TextView tagTxtRadio;
    private TextView tagTxtTelefono;
    private TextView tagTxtImporte;
    
    private TextView tagTxtCargosEquipo;
    private TextView tagTxtCargosCuenta;
    private TextView tagTxtCargosTotalCiclo;
    
    private ListView listaLineas;
    
    private InformationCargoEquips lineas;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_naranja_detalle_factura_lineas);
		
		contexto = this;
		
		try{
			tagTxtRadio = (TextView)findViewById(R.id.txt_tag_radio);
	    	tagTxtTelefono = (TextView)findViewById(R.id.txt_tag_telefono);
	    	tagTxtImporte = (TextView)findViewById(R.id.txt_tag_importe);
			

			tagCargosEquipo = (TextView) findViewById(R.id.id_tag_cargos_equipo);
			tagCargosCuenta = (TextView) findViewById(R.id.id_tag_cargos_cuenta);
			tagCargosTotalCiclo = (TextView) findViewById(R.id.id_tag_cargos_total_ciclo);
			
			tagTxtCargosEquipo = (TextView) findViewById(R.id.id_txt_cargos_equipo);
			tagTxtCargosCuenta = (TextView) findViewById(R.id.id_txt_cargos_cuenta);
			tagTxtCargosTotalCiclo = (TextView) findViewById(R.id.id_txt_cargos_total_ciclo);
			
			listaLineas = (ListView) findViewById(R.id.list_lineas_detalle_factura);
			
			// With no extras, lineas stays null, so the adapter line throws and control jumps to
			// the catch below, which skips the totals and the navigation record.
			if(getIntent().getExtras()!= null){
				lineas = (InformationCargoEquips) getIntent().getExtras().getSerializable(MisLineasTask.TAG_DETALLE_LINEA);
			}
			
			DetalleFacturaLineasAdapter adapter = new DetalleFacturaLineasAdapter(contexto, lineas.getCargosEquipos());
			listaLineas.setAdapter(adapter);
			
			float totEquipo = 0f;
			float totCuenta = 0f;
			
			// A missing equipment total counts as 0; a non-numeric string makes Float.valueOf
			// throw, which also ends in the catch.
			if(lineas.getTotalImporteEquipos() == null){
				totEquipo = 0f;
			}else{
				totEquipo = Float.valueOf(lineas.getTotalImporteEquipos());
			}
			
			// The account total comes from the cached statement, not from the extras, so the cache
			// must already hold an InformacionEstadoCuentaVO.
			if(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getCargosCreditosCuenta()==null){
				totCuenta = 0f;
			}else{
				totCuenta = Float.valueOf(EcommerceCache.getInstance().getInformacionEstadoCuentaVO().getCargoCiclo().getCargosCreditosCuenta());
			} 
			float totalCiclo = totEquipo + totCuenta;
			
			// Only the sum is formatted to two decimals, using the default locale; the parts use
			// Float's own string form. For example, equipment 150.5 and account 20 show "$150.5",
			// "$20.0" and "$170.50".
			String suma = String.format("%.2f", totalCiclo);
			
			tagTxtCargosEquipo.setText("$"+totEquipo);
			tagTxtCargosCuenta.setText("$"+totCuenta);
			tagTxtCargosTotalCiclo.setText("$"+suma);
			
			// Records this screen visit with CARGOS_CICLO and NAV_DECLARED_CARGOS_CICLO.
			NavigationTask navigationTask = new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION);
			navigationTask.execute(new NavigationVO(
					EcommerceCache.getInstance().getLoginID(),
					Long.valueOf(NavigationVO.CARGOS_CICLO),
					Long.valueOf(NavigationVO.DEFAULT_ORDERID),
					NavigationVO.RETURN_SUCCESSFUL,
					NavigationVO.NAV_DECLARED_CARGOS_CICLO));
		}catch(Exception e){
			// Only the class name and the message are logged, and the user sees no dialog.
			Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
		}
	}
	
	
	/** Metodo encargado de mostrar error
	 * @param ex objeto que contiene el error generado
	 */
	@Override
	public void showError(EcommerceException ex) {
		new SimpleDialog(DetalleFacturaNaranjaLineasActivity.this, ex.getMensajeUsuario(), false, true).show();
	}
	
	@Override
    protected void onPause() {
    	super.onPause();
    	// The back animations are applied only when the activity is actually finishing.
    	if (isFinishing()) {
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
		}
    }

	/**
	 * Empty, so intents passed to this callback are not started here.
	 */
	@Override
	public void launchNextActivity(Intent theIntent, Bundle bParams,int nEvent) {
		
	}


	@Override
	public void finishCurrentActivity(Bundle bParams,int nRequestCode) {
		
	}


	@Override
	public void actionResponseDialog(boolean blPositiveResponse, Bundle bParams) {
	
	}


	public Controllable getControl() {
		
		return this;
	}
}
