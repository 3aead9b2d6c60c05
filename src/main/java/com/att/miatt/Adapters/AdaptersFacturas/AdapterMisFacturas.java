/*
 * Lists past bills, one row per bill, and chooses the data source by the carrier id read from
 * EcommerceCache on every call. For the first carrier constant, rows come from
 * listDatosFacturasIusa. For every other carrier the count comes from the string list: the second
 * carrier constant splits those strings into a date and an amount, while the remaining branch
 * reads listDatosFacturasNaranja at the same position. Callers fill the object lists through the
 * setters or through the live lists returned by the getters, and all rows share the
 * adapter_b_mi_factura layout and are rebound on each getView.
 */
package com.att.miatt.Adapters.AdaptersFacturas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

import java.util.ArrayList;

public class AdapterMisFacturas extends BaseAdapter {
	Context contexto;
	LayoutInflater inflater;
	ArrayList<String> lista;
	ArrayList<DatosUltimasFacturasVO> listDatosFacturasIusa;
	ArrayList<InformacionEstadoCuentaVO> listDatosFacturasNaranja;
	
	public AdapterMisFacturas(Context contexto, ArrayList<String> lista) {
		super();
		this.contexto = contexto;
		this.lista = lista;
		// Both object lists start empty rather than null, so getCount and the getters work before
		// any setter is called.
		this.listDatosFacturasIusa = new ArrayList<DatosUltimasFacturasVO>();
		this.listDatosFacturasNaranja = new ArrayList<InformacionEstadoCuentaVO>();
	}

	@Override
	public int getCount() {
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
        	return listDatosFacturasIusa.size();
        }else{
        	// For carriers other than the first, the row count is the string list's size even in
        	// the branch that reads listDatosFacturasNaranja, so that list needs at least as many
        	// entries as lista or get(position) throws.
        	return lista.size();
        }
		
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 2.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_b_mi_factura, parent, false);
		}
		TextView txtFactura = (TextView)convertView.findViewById(R.id.txt_facturas_adapter);
		TextView txtMonto = (TextView)convertView.findViewById(R.id.tv_monto_adapter);
		
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
        	// The position indexes straight into the same list whose size getCount returned for
        	// this carrier, so the two stay in step.
        	DatosUltimasFacturasVO datos = this.listDatosFacturasIusa.get(position);
        	String fecha = Utils.formatoFecha(datos.getFechaCorte());
        	fecha = fecha.substring(0, 1).toUpperCase() + fecha.substring(1, fecha.length());
	        txtFactura.setText(fecha);
	        // The parsed total is turned into a string by concatenation before formatoMonto_zero
	        // formats it.
	        txtMonto.setText(Utils.formatoMonto_zero(""+Utils.parseDouble(datos.getTotalPagar())));
        }else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
        	// Each entry holds the date and the amount separated by "-"
        	String[] item = this.lista.get(position).split("-");
        	// Only pieces 0 and 1 are read: "Marzo-350.00" gives "Marzo" and "350.00". An entry
        	// without "-" clears both the date and the amount.
        	if(item.length > 1){
        		txtFactura.setText(item[0]);
        		txtMonto.setText(""+Utils.formatoMonto_zero(item[1]));
        	}else{
        		txtFactura.setText("");
        		txtMonto.setText("");
        	}
		}else{
        	InformacionEstadoCuentaVO infoEdoCuenta = this.listDatosFacturasNaranja.get(position);
        	String fecha = Utils.formatoFechaSix(infoEdoCuenta.getFechaCorte());
        	// As in the first branch, upper-casing the first letter needs a non-empty formatted
        	// date.
        	fecha = fecha.substring(0, 1).toUpperCase() + fecha.substring(1, fecha.length());
	        txtFactura.setText(fecha);
	        txtMonto.setText(Utils.formatoMonto_zero(Utils.parseDouble(infoEdoCuenta.getTotalPagar()).toString()));
        }
        
		return convertView;
	}
	
	 @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
    	// Row 0 gets its own type even though every row inflates the same layout, so a view built
    	// for row 0 is only reused at row 0.
    	if(position == 0){
    		return 0;
    	}else{
    		return 1;
    	}
        
    }

	/**
	 * Returns the adapter's own list rather than a copy, so adding to it changes the rows the next
	 * time the list view asks for them.
	 */
	public ArrayList<DatosUltimasFacturasVO> getListDatosFacturasIusa() {
		return listDatosFacturasIusa;
	}

	public void setListDatosFacturasIusa(
			ArrayList<DatosUltimasFacturasVO> listDatosFacturasIusa) {
		// Replaces the list reference without notifying the list view; the rows shown stay the
		// same until the list is asked for its rows again.
		this.listDatosFacturasIusa = listDatosFacturasIusa;
	}

	public ArrayList<InformacionEstadoCuentaVO> getListDatosFacturasNaranja() {
		return listDatosFacturasNaranja;
	}

	public void setListDatosFacturasNaranja(
			ArrayList<InformacionEstadoCuentaVO> listDatosFacturasNaranja) {
		this.listDatosFacturasNaranja = listDatosFacturasNaranja;
	}
	
	
}
