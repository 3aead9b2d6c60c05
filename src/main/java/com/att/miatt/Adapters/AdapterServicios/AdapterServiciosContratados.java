/*
 * Lists contracted services (ConsultaServiciosLista) with their description and a displayed
 * expiration date, using the same layout in the list and in the dropdown. getCustomView first
 * computes the text, then inflates or recycles the row through a Group holder kept in the view's
 * tag, binds it and applies a light font. A missing expiration date leaves the date empty and
 * hides its label.
 */
package com.att.miatt.Adapters.AdapterServicios;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ConsultaServiciosLista;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AdapterServiciosContratados extends ArrayAdapter<ConsultaServiciosLista> {

	/**
	 * This context must be an Activity, because getCustomView casts it to inflate the row.
	 */
	Context contexto;

	List<ConsultaServiciosLista> listServiciosContra;

	public AdapterServiciosContratados(Context context, int resource,
			List<ConsultaServiciosLista> listServiciosContra) {
		super(context, resource, listServiciosContra);
		this.contexto = context;
		this.listServiciosContra = listServiciosContra;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public static class Group {
		protected int groupPosition;
		public TextView desc, vig,label_vigencia;
	}

	@SuppressLint("SimpleDateFormat")
	public View getCustomView(int pos, View view, ViewGroup padre) {
		// Both texts are computed before the view is bound, and the expiration text stays "" when
		// the item has no date.
		String desc = Utils.quitarTextoNextel(listServiciosContra.get(pos).getDescription());
		String expiration = "";
		if(listServiciosContra.get(pos).getExpirationDate()!=null){
			// copy so the item's own date is not shifted on every redraw
			Calendar cal = (Calendar) listServiciosContra.get(pos).getExpirationDate().clone();
			// The date shown is one day after the stored one. Calendar rolls over the month and
			// year when needed, and the result is formatted as dd/MM/yy.
			cal.add(Calendar.DATE, 1);
			// A new formatter is built on each bind, using the device's default locale and time
			// zone.
			expiration = new SimpleDateFormat("dd/MM/yy").format(cal.getTime());
		}
		
		Group grupo = new Group();
		grupo.groupPosition = pos;
		if (view == null) {
			LayoutInflater inf = ((Activity) contexto).getLayoutInflater();
			view = inf
					.inflate(R.layout.adapter_servicios_contratados, padre, false);
			view.setPadding(5, 0, 0, 0);
			grupo.desc = (TextView) view.findViewById(R.id.nombre_test1_bloque);
			grupo.vig = (TextView) view.findViewById(R.id.vigencia_test1_bloque);
			grupo.label_vigencia = (TextView) view.findViewById(R.id.vigencia_test1_bloque_text);
			view.setTag(grupo);
		} else {
			// A recycled view must carry the Group tag set above, or this cast fails.
			grupo = (Group) view.getTag();
		}
		grupo.desc.setText(desc);
		// An empty string means there is no date. vig is still set in both branches so a recycled
		// row does not keep the previous item's date, and the label is hidden with GONE.
		if(!expiration.equals("")){
			grupo.vig.setText(expiration);
			grupo.label_vigencia.setVisibility(View.VISIBLE);
		}else{
			grupo.vig.setText(expiration);
			grupo.label_vigencia.setVisibility(View.GONE);
		}
		
		adjustViews(view);
		return view;
	}

	void adjustViews(final View v) {

		FontChanger.setOmnes_ATTW02Light(v.findViewById(R.id.nombre_test1_bloque), contexto);
		FontChanger.setOmnes_ATTW02Light(v.findViewById(R.id.vigencia_test1_bloque), contexto);
	}

	public Context getContexto() {
		return contexto;
	}

	public void setContexto(Context contexto) {
		this.contexto = contexto;
	}
}
