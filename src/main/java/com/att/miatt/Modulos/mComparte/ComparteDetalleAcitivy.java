/*
 * Builds the list of four amounts to share with one associate, keeps it in EcommerceCache and
 * passes the chosen amounts to ComparteConfirmarActivity. obtenerItems fills the list from the
 * parent's current wallet, with each associate value starting at "0". obtenerItemsMensuales fills
 * it from the cached bucket array and the associate's current bucket amounts. onCheckedChanged
 * picks between the two when the monthly-charge box changes and rebuilds the adapter. On the share
 * button, the associate values in the cached list are written back, index by index, into the first
 * associate's buckets before the confirmation screen reads them.
 */
package com.att.miatt.Modulos.mComparte;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdaptersComparte.AdapterComparteDetalle;
import com.att.miatt.Componentes.cOtros.AttCheckBox;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.VO.naranja.ComparteBalanceVO;
import com.att.miatt.VO.naranja.CompartePadreVO;
import com.att.miatt.VO.naranja.ConceptosComparteDetalleVO;
import com.att.miatt.core.EcommerceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * La clase <code>ComparteDetalleAcitivy</code> muestra el detalle de los montos a compartir con el asociado.
 */
public class ComparteDetalleAcitivy extends MiAttActivity implements AttCheckBox.CheckedChangeListener{


	ListView listaDetalle;
	ArrayList<ConceptosComparteDetalleVO> elementosMenu;
	TextView dnCompartir;
	Button btnCompartir;
	AttCheckBox CargoMensual;
	boolean cargoMensual = false;
	Context contexto;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_comparte_detalle);
		contexto = this;
		listaDetalle = (ListView) findViewById(R.id.listView_comparte_detalle);
		btnCompartir = (Button) findViewById(R.id.btn_compartir);
		dnCompartir = (TextView) findViewById(R.id.txtComparteAdapterDN);
		CargoMensual = (AttCheckBox) findViewById(R.id.ckbCargoMensual);
		CargoMensual.setListener(this);
		Bundle b = getIntent().getExtras();
		dnCompartir.setText(b.getString("DatosAsociado"));
		
		// Fills the cache with the one-time values before the adapter is created, so the first
		// list shown comes from the parent's current wallet.
		obtenerItems();		
		listaDetalle.setAdapter(new AdapterComparteDetalle(contexto));
		
		btnCompartir.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(contexto, ComparteConfirmarActivity.class);
				// aqui guardamos los datos en el cache y lanzamos a validacion.
				int i = 0;
				// Copies item i of the cached detail list into bucket i of the first associate.
				// This relies on both lists using the order Telcel, minutes, navigation, SMS,
				// which ComparteConfirmarActivity reads back as indices 0 to 3. It also needs the
				// bucket list to have at least as many entries as the detail list.
				for (ConceptosComparteDetalleVO concepto : EcommerceCache.getInstance().getItemsComparteDetalle()){					
					EcommerceCache.getInstance().getSociedad().getListaAsociados().get(0).getBucket().get(i).setAmount(concepto.getValorHijoBucket());
					i++;
				}				
				intent.putExtra("DatosAsociado", dnCompartir.getText().toString());
				// TipoCargo is the checkbox state at the moment of the tap, and
				// ComparteConfirmarActivity uses it to choose automatic (monthly) or manual
				// sharing.
				intent.putExtra("TipoCargo", CargoMensual.isChecked());
				startActivity(intent);
				
				
			}
		});
		// Simulates a tap on the checkbox only after its listener is set and the first list is
		// built, so whatever the tap triggers runs against a ready cache and list.
		CargoMensual.performClick();
		
		
	}
	/**Funcion obtiene los montos y los monederos a aplicar al asociado
	 * 
	 */
	private void obtenerItemsMensuales() {
		CompartePadreVO padreAsociado = new CompartePadreVO();
		padreAsociado = EcommerceCache.getInstance().getSociedad().getPadreAsociado();
		// The associate's buckets supply the current shared amount as the third value, and the
		// cached double array supplies the second; String.valueOf renders a double such as 50 as
		// "50.0".
		List<ComparteBalanceVO> bucket = EcommerceCache.getInstance().getSociedad().getListaAsociados().get(0).getBucket();
		double[] buckets = EcommerceCache.getInstance().getBuckets();
		List<ConceptosComparteDetalleVO> items = new ArrayList<ConceptosComparteDetalleVO>();
		
		// Index k of buckets and of the bucket list goes under the same label, so the monthly list
		// keeps the bucket order Telcel, minutes, navigation, SMS.
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_min_telcel), String.valueOf(buckets[0]), bucket.get(0).getAmount()));
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_minutos), String.valueOf(buckets[1]), bucket.get(1).getAmount()));
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_navegacion), String.valueOf(buckets[2]), bucket.get(2).getAmount()));
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_mensajes), String.valueOf(buckets[3]), bucket.get(3).getAmount()));
		
		// Replaces the cached list that the share button later copies into the buckets.
		EcommerceCache.getInstance().setItemsComparteDetalle(items); 
	}
	public void obtenerItems(){
		CompartePadreVO padreAsociado = new CompartePadreVO();
		padreAsociado = EcommerceCache.getInstance().getSociedad().getPadreAsociado();
		List<ConceptosComparteDetalleVO> items = new ArrayList<ConceptosComparteDetalleVO>();
		
		// The parent's wallet entries at indices 3, 0, 2 and 1 go under the Telcel, minutes,
		// navigation and SMS labels, giving the same order as the associate's buckets.
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_min_telcel), padreAsociado.getMonederoActual().get(3).getAmount(), "0")); 
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_minutos), padreAsociado.getMonederoActual().get(0).getAmount(), "0"));		
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_navegacion), padreAsociado.getMonederoActual().get(2).getAmount(), "0"));
		items.add(new ConceptosComparteDetalleVO(contexto.getString(R.string.str_comparte_mensajes), padreAsociado.getMonederoActual().get(1).getAmount(), "0"));
		
		EcommerceCache.getInstance().setItemsComparteDetalle(items);
	}
 
	@Override
	public void onCheckedChanged(boolean isChecked) {	
		
		// Each branch rebuilds the cached list and sets a fresh adapter, so the list shows the
		// newly chosen source.
		if(isChecked){
			cargoMensual = true;
			obtenerItemsMensuales();
			listaDetalle.setAdapter(new AdapterComparteDetalle(contexto));
			listaDetalle.deferNotifyDataSetChanged();
		}else{
			obtenerItems();
			listaDetalle.setAdapter(new AdapterComparteDetalle(contexto));
			listaDetalle.deferNotifyDataSetChanged();
		}
		
	}
	
	



}
