/*
 * A list adapter that shows each ServiceContCarouselVO as a row with its description, region and
 * price. Rows are inflated from list_item_parent through the Activity's inflater, so the context
 * passed in must be an Activity. The list is kept by reference, so getCount and getItem read its
 * current contents.
 */
package com.att.miatt.Modulos.mMiTienda.mPaquetes;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.core.EcommerceUtils;

import java.util.List;

public class AdapterPaquetes extends BaseAdapter {

	private List<ServiceContCarouselVO> mParent;

	private LayoutInflater inflater;

	Context contexto;

	public AdapterPaquetes(Context contexto,
			List<ServiceContCarouselVO> parentList) {
		mParent = parentList;
		this.inflater = LayoutInflater.from(contexto);
		this.contexto = contexto;
	}

	@Override
	public int getCount() {
		return mParent.size();
	}

	@Override
	public Object getItem(int i) {
		return mParent.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Fonts are applied only when a row is first inflated, and recycled rows keep the
			// fonts they already have.
			view = ((Activity)contexto).getLayoutInflater().inflate(R.layout.list_item_parent, parent, false);
			FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.nombre_test1_bloque),contexto);
			FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.vigencia_test1_bloque),contexto);
			FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.tv_costo),contexto);
			FontChanger.setOmnes_ATTW02Light(view.findViewById(R.id.periodo_test1_bloque),contexto);
		}

		TextView txtNombre = (TextView) view.findViewById(R.id.nombre_test1_bloque);
        TextView txtVigencia = (TextView) view.findViewById(R.id.vigencia_test1_bloque);
        TextView txtCosto = (TextView) view.findViewById(R.id.tv_costo);
        TextView txtUnidadVigencia = (TextView) view.findViewById(R.id.periodo_test1_bloque);

        txtNombre.setText(Utils.quitarTextoNextel(Utils.quitarTextoNextel(mParent.get(position).getDescripcion())));

        txtUnidadVigencia.setVisibility(View.VISIBLE);
        Double costoPaquete = 0.0d;


        // A row with an add-on period uses that period's precioIVA16, otherwise the item's own.
        // The formatted value is parsed back and intValue() drops the fraction, so a parsed 199.99
        // shows as $199.
        if(mParent.get(position).getAddOnPeriodoVO() != null){
			txtCosto.setText("$"+Utils.parseDouble(EcommerceUtils.formateaNumber(mParent.get(position).getAddOnPeriodoVO().getPrecioIVA16(), "$###,###.00")).intValue() );
        }else{
			txtCosto.setText("$"+Utils.parseDouble(EcommerceUtils.formateaNumber(mParent.get(position).getPrecioIVA16(), "$###,###.00")).intValue() );

        }

        txtVigencia.setText(Utils.quitarTextoNextel(mParent.get(position).getRegion()));
        
		return view;
	}

	@Override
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
