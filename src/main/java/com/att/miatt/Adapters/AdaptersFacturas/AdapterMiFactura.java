/*
 * Shows a bill list in which row 0 is a summary card for the latest bill and every later row is a
 * plain text row, one row per entry in the supplied list. getItemViewType splits rows into these
 * two types so each type recycles only into its own layout. getView fills row 0 from the value
 * passed through setDatosUltimasFacturasVO and hides the status, payment-method and confirmation
 * fields once that value is present.
 */
package com.att.miatt.Adapters.AdaptersFacturas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;

import java.util.ArrayList;

public class AdapterMiFactura extends BaseAdapter {
	Context contexto;
	LayoutInflater inflater;
	ArrayList<String> lista;
	DatosUltimasFacturasVO datosUltimasFacturasVO;
	
	/**
	 * The list only sets the row count; getView never reads its strings.
	 */
	public AdapterMiFactura(Context contexto, ArrayList<String> lista) {
		super();
		this.contexto = contexto;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 2, so ids cannot tell rows apart.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int tipo = getItemViewType(position);
		// Row 0 is filled only on first inflation, so the bill data must be set before row 0 is
		// first drawn.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(tipo == 0){
				convertView = inflater.inflate(R.layout.adapter_a_mi_factura, parent, false);
				
				TextView txtFecha = (TextView)convertView.findViewById(R.id.id_adapter_fecha);
				TextView txtCantidad = (TextView)convertView.findViewById(R.id.id_adapter_cantidad);
				TextView txtEstado = (TextView)convertView.findViewById(R.id.id_adapter_estado);
				TextView txtForma = (TextView)convertView.findViewById(R.id.id_adapter_forma);
				TextView txtConfirmacion = (TextView)convertView.findViewById(R.id.id_adapter_confirmacion);
				FontChanger.setOmnes_ATTW02Light(txtFecha, contexto);
				FontChanger.setOmnes_ATTW02Light(txtCantidad, contexto);
				FontChanger.setOmnes_ATTW02Light(txtEstado, contexto);
				FontChanger.setOmnes_ATTW02Light(txtForma, contexto);
				FontChanger.setOmnes_ATTW02Light(txtConfirmacion, contexto);
				
				if(this.datosUltimasFacturasVO != null){
					String fecha = Utils.formatoFecha(this.datosUltimasFacturasVO.getFechaCorte());
					// Upper-cases the first letter of the formatted cut-off date; substring(0, 1)
					// needs at least one character, so an empty formatted date would throw here.
					fecha = fecha.substring(0, 1).toUpperCase() + fecha.substring(1, fecha.length());
					txtFecha.setText(fecha);
					txtCantidad.setText("$ " + Utils.parseDouble(this.datosUltimasFacturasVO.getTotalPagar()));
					
					convertView.findViewById(R.id.ly_estado).setVisibility(View.GONE);
					txtEstado.setVisibility(View.GONE);
					txtForma.setVisibility(View.GONE);
					txtConfirmacion.setVisibility(View.GONE);
				}
				
			}else if(tipo == 1){
				convertView = inflater.inflate(R.layout.adapter_b_mi_factura, parent, false);
				TextView txtFactura = (TextView)convertView.findViewById(R.id.txt_facturas_adapter);
				FontChanger.setOmnes_ATT_II_Regular(txtFactura, contexto);
				// The tag keeps the layout's original text from inflation, so it can be restored
				// when this view is recycled for a row other than position 2.
				txtFactura.setTag(txtFactura.getText());
			}	
		}
		if(tipo == 1){
			TextView txtFactura = (TextView)convertView.findViewById(R.id.txt_facturas_adapter);
			// This rebinding runs on every call, so a view that showed "Ver detalle de factura" at
			// position 2 and is reused at position 3 gets its stored text back instead of keeping
			// the detail label.
			txtFactura.setText(position == 2 ? "Ver detalle de factura" : (CharSequence) txtFactura.getTag());
		}
		return convertView;
	}
	
	/**
	 * Only stores the bill and triggers no refresh; a row 0 that is already inflated keeps its old
	 * content.
	 */
	public void setDatosUltimasFacturasVO(
			DatosUltimasFacturasVO datosUltimasFacturasVO) {
		this.datosUltimasFacturasVO = datosUltimasFacturasVO;
	}
	
	 @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
    	if(position == 0){
    		return 0;
    	}else{
    		return 1;
    	}
        
    }
}
