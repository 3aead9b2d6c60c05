/*
 * Drives an expandable list where each ServiceContCarouselVO is one group with exactly one child
 * row. The group row shows the description, the region and the price, and the child row adds the
 * period and a data amount with its unit. Both view methods read straight from the item at the
 * group position instead of through getChild. When an item has an AddOnPeriodoVO, its price and
 * period are used in place of the item's own. Views are recycled through Group and Child holders
 * stored as tags, and each call loads a typeface from assets.
 */
package com.att.miatt.Adapters.AdapterServicios;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.core.EcommerceUtils;

import java.util.List;

public class AdapterPaquetesPorContratar extends BaseExpandableListAdapter {

	/**
	 * The list's order defines group positions, which also serve as the group ids.
	 */
	private List<ServiceContCarouselVO> mParent;
	private LayoutInflater inflater;
	Context contexto;

	public AdapterPaquetesPorContratar(Context context,
			List<ServiceContCarouselVO> array) {
		mParent = array;
		inflater = LayoutInflater.from(context);
		this.contexto = context;
	}

	@Override
	public int getGroupCount() {
		return mParent.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mParent.get(groupPosition);
	}

	// Get Child
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No child object is exposed, and getChildView reads the parent item directly.
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// each group has a single child
		return 1;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0, which is enough because each group has a single child.
		return 0;
	}

	/**
	 * This holder is stored as the group row's tag so a recycled row can skip the findViewById
	 * lookups.
	 */
	public static class Group {
		protected int groupPosition;
		public TextView nombre;
		public TextView tipo;
		public TextView costo;
		public TextView descripcion;
	}

	/**
	 * datos holds the amount and unidades holds the unit text from getTipoUnidad.
	 */
	public static class Child {
		protected int childPosition;
		TextView tipo;
		TextView costo;
		TextView descripcion;
		TextView datos;
		TextView unidades;

	}

	// Get Group View
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A fresh holder is always allocated, but on recycled rows it is replaced by the tag.
		Group grupo = new Group();
		grupo.groupPosition = groupPosition;
		View view;
		if (convertView == null) {
			// The context must be an Activity, because the layout is inflated through its
			// inflater.
			view = ((Activity) contexto).getLayoutInflater().inflate(
					R.layout.list_item_parent, parent, false);
			view.setPadding(5, 0, 0, 0);
			grupo.nombre = (TextView) view
					.findViewById(R.id.nombre_test1_bloque);
			grupo.tipo = (TextView) view
					.findViewById(R.id.vigencia_test1_bloque);
			grupo.costo = (TextView) view
					.findViewById(R.id.costo_test1_bloque);
			grupo.descripcion = (TextView) view
					.findViewById(R.id.periodo_test1_bloque);

			view.setTag(grupo);
		} else {
			view = convertView;
			grupo = (Group) view.getTag();
		}
		// The description passes through Utils.quitarTextoNextel twice.
		grupo.nombre.setText(Utils.quitarTextoNextel(Utils.quitarTextoNextel(mParent.get(groupPosition).getDescripcion())));
		// INVISIBLE keeps the view's layout space, unlike GONE, so the row layout does not shift.
		grupo.descripcion.setVisibility(View.INVISIBLE);	
		// The price comes from the period VO when one is present, and otherwise from the item
		// itself. Both use the "$###,###.00" pattern.
		if(mParent.get(groupPosition).getAddOnPeriodoVO()!=null){
			grupo.costo.setText(EcommerceUtils.formateaNumber(mParent.get(groupPosition).getAddOnPeriodoVO().getPrecioIVA16(),"$###,###.00")); 
		}else{
			grupo.costo.setText(EcommerceUtils.formateaNumber(mParent.get(groupPosition).getPrecioIVA16(),"$###,###.00")); 
		}
		
		
		grupo.tipo.setText(Utils.quitarTextoNextel(mParent.get(groupPosition).getRegion()));

		// The typeface is created from the asset on every bind. Group rows use the Regular .otf
		// and child rows use the Light .ttf.
		Typeface myTypeface = Typeface.createFromAsset(
				contexto.getAssets(), "Omnes_ATTW02Regular.otf");
		grupo.nombre.setTypeface(myTypeface);
		grupo.costo.setTypeface(myTypeface);
		grupo.tipo.setTypeface(myTypeface);

		return view;
	}

	// Get Child View
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Child child = new Child();
		Group grupo = new Group();

		child.childPosition = childPosition;
		grupo.groupPosition = groupPosition;
		View view;
		if (convertView == null) {
			view = ((Activity) contexto).getLayoutInflater().inflate(
					R.layout.list_item_child, parent, false);
			child.descripcion = (TextView) view
					.findViewById(R.id.txtDescripcion);
			child.costo = (TextView) view.findViewById(R.id.txtCosto);
			child.tipo = (TextView) view.findViewById(R.id.txtVigencia);
			child.datos = (TextView) view.findViewById(R.id.txtUnidadCan);
			child.unidades = (TextView) view.findViewById(R.id.txtUnidadSigla);

			view.setTag(child);
		} else {
			view = convertView;
			child = (Child) view.getTag();
		}
		// Tagging each child TextView with the group position lets code that holds only one of
		// these views recover its group through getTag.
		child.descripcion.setTag(groupPosition);
		child.costo.setTag(groupPosition);
		child.datos.setTag(groupPosition);
		child.unidades.setTag(groupPosition);
		child.tipo.setTag(groupPosition);
		// The period branch takes price, period and the item's getDescripcion. The other branch
		// takes price, getVigencia and getDescripcionElemento, so the description source differs
		// between the two.
		if(mParent.get(groupPosition).getAddOnPeriodoVO()!=null){
			child.costo.setText(EcommerceUtils.formateaNumber(mParent.get(groupPosition).getAddOnPeriodoVO().getPrecioIVA16(),"$###,###.00"));
			child.tipo.setText(EcommerceUtils.formateaNumber(mParent.get(groupPosition).getAddOnPeriodoVO().getPeriodo(),"####")); 
			child.descripcion.setText(Utils.quitarTextoNextel(mParent.get(groupPosition).getDescripcion()));
		}else{
			child.costo.setText(EcommerceUtils.formateaNumber(mParent.get(groupPosition).getPrecioIVA16(),"$###,###.00"));
			child.tipo.setText(EcommerceUtils.formateaNumber(mParent.get(groupPosition).getVigencia(),"####")); 
			child.descripcion.setText(Utils.quitarTextoNextel(mParent.get(groupPosition).getDescripcionElemento()));
		}
		// An amount of 0 or less hides both unit views. A positive amount below 5000 shows the
		// number, and anything at or above 5000 shows str_ilimitado. For example, 3000 shows
		// "3000" with its unit type, while 5000 shows the ilimitado text and still shows the unit
		// type.
		if (mParent.get(groupPosition).getUnidad() > 0) {
			double dtemp = mParent.get(groupPosition).getUnidad();
			if (dtemp < 5000) {
				String stemp = EcommerceUtils.formateaNumber(dtemp,"#####");
				child.datos.setText(stemp);
				child.unidades.setText(mParent.get(groupPosition).getTipoUnidad());
				// Visibility is set on every bind because a recycled row may have been hidden by
				// an earlier item with no units.
				child.datos.setVisibility(View.VISIBLE);
				child.unidades.setVisibility(View.VISIBLE);
			} else {
				child.datos.setText(contexto
						.getString(R.string.str_ilimitado));
				child.unidades.setText(mParent.get(groupPosition)
						.getTipoUnidad());
				child.datos.setVisibility(View.VISIBLE);
				child.unidades.setVisibility(View.VISIBLE);
			}
		} else {
			child.datos.setVisibility(View.GONE);
			child.unidades.setVisibility(View.GONE);
		}

		Typeface myTypeface = Typeface.createFromAsset(
				contexto.getAssets(), "Omnes_ATTW02Light.ttf");
		child.descripcion.setTypeface(myTypeface);
		child.costo.setTypeface(myTypeface);
		child.datos.setTypeface(myTypeface);
		child.unidades.setTypeface(myTypeface);
		child.tipo.setTypeface(myTypeface);

		return view;
	}

	// To check whether a child is selectable or not
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// make it true so that we can perform click action
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// whether or not the same Object instance always represents the same
		// child. Here we just return true
		return true;
	}

	/**
	 * This only forwards to the superclass and adds no behavior.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	public Context getContexto() {
		return contexto;
	}

	public void setContexto(Context contexto) {
		this.contexto = contexto;
	}

}
