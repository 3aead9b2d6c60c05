package com.att.miatt.Modulos.mComparte;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ComparteBalanceVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.ComparteTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * La clase <code>ComparteConfirmarActivity</code> muestra informacion de la validacion de informacion 
 */
public class ComparteConfirmarActivity extends MiAttActivity implements
		Controllable, View.OnClickListener {

	/**
	 * Runs when the activity is constructed, before onCreate. The cache must already hold a
	 * society with at least one associate, or creating the screen fails. ComparteDetalleAcitivy
	 * writes the amounts to share through this same cache path before launching this screen.
	 */
	List<ComparteBalanceVO> items = EcommerceCache.getInstance()
			.getSociedad().getListaAsociados().get(0).getBucket();
	Context context;
	TextView txtDN, txtMinutos, txtNavegacion, txtSms, txtTelcel, txtFechaAplicacion;
	Button btnCompartir;
	boolean tipoCargo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_att_comparte_confirmacion);
		txtDN = (TextView) findViewById(R.id.txtComparteAdapterNombre);
		txtMinutos = (TextView) findViewById(R.id.txtComparteAdapterMinutos);
		txtNavegacion = (TextView) findViewById(R.id.txtComparteAdapterNavegacion);
		txtSms = (TextView) findViewById(R.id.txtComparteAdapterSms);
		txtTelcel = (TextView) findViewById(R.id.txtComparteAdapterTelcel);
		txtFechaAplicacion = (TextView) findViewById(R.id.tv_fecha_aplicacion);
		// The extras must exist. "DatosAsociado" fills the line shown, and a missing "TipoCargo"
		// reads as false, which means a one-time charge.
		Bundle b = getIntent().getExtras();
		txtDN.setText(b.getString("DatosAsociado"));
		tipoCargo = b.getBoolean("TipoCargo");
		AttTextView tvv = (AttTextView) findViewById(R.id.txtComparteDescripcionTipo);
		tvv.setText(tipoCargo ? "Mensual" : "Única");
		// Bucket order is 0 Telcel, 1 minutes, 2 navigation, 3 SMS, matching the order of the
		// detail list. Stripping a trailing ".0" or ".00" turns "50.0" into "50" and "0.00" into "0".
		txtMinutos.setText(items.get(1).getAmount().replaceAll("\\.0+$", ""));
		txtNavegacion.setText(items.get(2).getAmount().replaceAll("\\.0+$", ""));
		txtSms.setText(items.get(3).getAmount().replaceAll("\\.0+$", ""));
		txtTelcel.setText(items.get(0).getAmount().replaceAll("\\.0+$", ""));
		String fecha = fechaActual();
		txtFechaAplicacion.setText(Utils.getFechaSaldos(fecha));
		btnCompartir = (Button) findViewById(R.id.btn_compartir);
		btnCompartir.setOnClickListener(this);
		Utils.adjustViewtMargins(findViewById(R.id.txtComparteDescripcion1), 0, 25, 0, 25);
		
	}
	
	private String fechaActual() {
		
		// Today's date from the device clock and default time zone, in yyyy-MM-dd form, handed to
		// Utils.getFechaSaldos.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		
		return dateFormat.format(cal.getTime());
	}

	/**
	 * Funcion para lanzar la siguiente activity de la aplicacion. 
	 * @param intent Classe heradada de Activity a ser lanzada
	 * @param b Bundle con informacion para la SiguienteActivity
	 * @param response regreso resultado del servicio web.
	*/
	@Override
	public void launchNextActivity(Intent intent, Bundle b, int response) {
		// Only RESULT_OK shows the success dialog. Any other result leaves the screen unchanged.
		if (response == RESULT_OK) {
			String tittleModal = context
					.getString(R.string.str_tittle_registro_exitoso);	
			String bodyMessage = context
					.getString(R.string.title_activity_comparte_info_comparte)
					+ " "
					+ context
							.getString(R.string.title_activity_comparte_valida_datos_validacion_confirmacion);
			SimpleDialog dialog = new SimpleDialog(this, bodyMessage, true, false);
			dialog.show();
		}
			
	}

	/**
	 * Verifica las possible Action por este StatusCopies si este fue <code>true</code> 
	 * @param status Status de la respuesta por un componente grafico 
	 * @param bundle Bundle con informacion para la SiguienteActivity
	*/
	@Override
	public void actionResponseDialog(boolean status, Bundle bundle) {
		// CLEAR_TOP with SINGLE_TOP drops the sharing screens above an existing home instance and
		// reuses that instance instead of stacking a new one.
		if (status) {
			Intent intent = new Intent(getBaseContext(), MainHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
		            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void finishCurrentActivity(Bundle b, int result) {

	}

	@Override
	public void showError(EcommerceException error) {
	}

	/**
	 * This activity is the callback target ComparteTask reports back to.
	 */
	public Controllable getControl() {
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_compartir:
			// Relies on the ".0" stripping in onCreate: an amount of "0.0" is shown as "0". When
			// all four are zero, a dialog is shown instead of running the task.
			if(txtMinutos.getText().toString().equals("0") && txtNavegacion.getText().toString().equals("0") && txtSms.getText().toString().equals("0") && txtTelcel.getText().toString().equals("0")){
				String tittleModal = context.getString(R.string.str_tittle_buckets_vacios);
				SimpleDialog dialog = new SimpleDialog(context, tittleModal, true, false);
				dialog.show();
			}else{
				// tipoCargo comes from the "TipoCargo" extra, the monthly-charge checkbox. A
				// monthly charge shares automatically and a one-time charge shares manually.
				if(tipoCargo){
					
					new ComparteTask(context, getControl(), ComparteTask.OPERATION_COMPARTIR_AUTOMATICO).execute();
					
				}else{
					new ComparteTask(context, getControl(), ComparteTask.OPERATION_COMPARTIR_MANUAL).execute();
				}
				
			}
			
			
			
			break;

		default:
			break;
		}

	}
}
