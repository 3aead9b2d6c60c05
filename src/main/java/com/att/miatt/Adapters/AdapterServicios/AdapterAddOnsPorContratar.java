/*
 * Renders a list of ServiceDescCarouselVO items as rows, both in the list itself and in a
 * spinner-style dropdown, from one layout. Both view callbacks go to getCustomView, which inflates
 * the row the first time and keeps its TextViews in a Group holder stored as the view's tag.
 * Recycled rows reuse that holder. Each row shows the service name, the package region and the
 * cost with a "$" prefix. adjustViews then sets a light font on the name and the region.
 */
package com.att.miatt.Adapters.AdapterServicios;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;

import java.util.List;

public class AdapterAddOnsPorContratar extends ArrayAdapter<ServiceDescCarouselVO> {

	/**
	 * The row is inflated through this context cast to Activity, so any value passed here or
	 * through setContexto must be an Activity or getCustomView throws ClassCastException.
	 */
	Context contexto;

	List<ServiceDescCarouselVO> listServiciosContra;
	LinearLayout lySeparacion;

	public AdapterAddOnsPorContratar(Context context, int resource,
			List<ServiceDescCarouselVO> listServiciosContra) {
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
		TextView desc, vig,vigText, costo, mensual;
	}

	/**
	 * The cost text is "$" joined to the string form of getCost, with no number formatting. Name
	 * and region both pass through Utils.quitarTextoNextel first.
	 */
	public View getCustomView(int pos, View view, ViewGroup padre) {
		Group grupo = new Group();
		grupo.groupPosition = pos;
		if (view == null) {
			LayoutInflater inf = ((Activity) contexto).getLayoutInflater();
			view = inf
					.inflate(R.layout.adapter_add_ons_por_contratar, padre, false);
			view.setPadding(5, 0, 0, 0);
			grupo.desc = (TextView) view.findViewById(R.id.nombre_test1_bloque);
			grupo.vig = (TextView) view.findViewById(R.id.vigencia_test1_bloque);
			grupo.costo = (TextView) view.findViewById(R.id.costo_test1_bloque);
			grupo.mensual = (TextView) view
					.findViewById(R.id.periodo_test1_bloque);

			view.setTag(grupo);
		} else {
			// The tag is cast to Group, so a recycled view must have been built by this method.
			grupo = (Group) view.getTag();
		}
		grupo.desc.setText(Utils.quitarTextoNextel(listServiciosContra.get(pos).getServiceName()));
		grupo.vig.setText(Utils.quitarTextoNextel(listServiciosContra.get(pos).getPackageRegion()));
		grupo.costo.setText("$" + listServiciosContra.get(pos).getCost());
		adjustViews(view);
		return view;
	}

	/**
	 * The views are found again by ID on every call instead of through the holder, so the font is
	 * set on each bind, including for recycled rows.
	 */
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
