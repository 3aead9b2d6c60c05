/*
 * Shows the user's lines, each row with a formatted phone number and its plan name. Rows are
 * inflated once and reused through a ViewHolder stored as the view's tag. The class implements
 * Controllable with empty callbacks. getControl returns the context cast to Controllable, so that
 * context must implement the interface or the cast throws ClassCastException.
 */
package com.att.miatt.Adapters.AdapterMisLineas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.Modulos.mCuenta.mLineas.InfoLineaFullVO;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

import java.util.List;

public class MisLineasAdapter extends BaseAdapter implements Controllable {

	private Context contexto;
	private List<InfoLineaFullVO> list;
	
	public MisLineasAdapter(Context contexto, List<InfoLineaFullVO> list) {
		this.contexto = contexto;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public InfoLineaFullVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) contexto
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_list_mislineas, null);
			holder = new MisLineasAdapter.ViewHolder();
			holder.contrato = (TextView) convertView.findViewById(R.id.txt_contrato);
			holder.plan = (TextView) convertView.findViewById(R.id.txt_plan);
			
			convertView.setTag(holder);
		} else {
			holder = (MisLineasAdapter.ViewHolder) convertView.getTag();
		}
		if (list.size() > 0) {
			
			// The number is taken from the line's equipment charge record and formatted with
			// Utils.formatDN.
			holder.contrato.setText(Utils.formatDN(list.get(position).getCargoEquipoVO().getTelefono()));
			// Any exception in the plan lookup chain, such as a missing intermediate object, falls
			// back to "Plan: No disponible". Otherwise a plan "X" reads "Plan: X".
			try {
				holder.plan.setText("Plan: "+list.get(position).getInformacionDetalleCargoEquipos()
						.getDetCargEqui().getPlan());
			}catch (Exception ex){
				holder.plan.setText("Plan: No disponible");
			}

		} else {
			holder.contrato.setText("No Data");
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView contrato;
		public TextView plan;
	}

	/**
	 * These Controllable callbacks are empty, so calls made to the adapter through that interface
	 * have no effect.
	 */
	@Override
	public void launchNextActivity(Intent intent, Bundle bundle,
			int flags) {

	}

	@Override
	public void finishCurrentActivity(Bundle bundle, int activityResult) {
		
	}

	@Override
	public void showError(EcommerceException e) {
		
	}

	/**
	 * Casts the construction context, which works only when that context implements Controllable.
	 */
	public Controllable getControl() {
		return (Controllable) this.contexto;
	}

	@Override
	public void actionResponseDialog(boolean isAccept, Bundle data) {
		
	}
}
