/*
 * Renders a list of transactions as history rows showing description, date, amount and folio.
 * getView inflates each row once, stores its four text views in a ViewHolder kept as the view's
 * tag, and applies fonts at that moment. Recycled rows are rebound from the tag without new
 * lookups. Amounts are formatted with Utils.homogenizePrice, and dates with
 * Utils.formatDateCalendar.
 */
package com.att.miatt.Adapters.AdapterMiTienda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.TransactionVO;

import java.util.List;

public class HistoricoAdapter extends BaseAdapter {

	private Context contexto;
	private List<TransactionVO> list;
	
	public HistoricoAdapter(Context contexto, List<TransactionVO> list) {
		this.contexto = contexto;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0, so a row's transaction has to be reached through getItem
		// instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) contexto
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_list_historico, null);
			holder = new ViewHolder();
			holder.description = (TextView) convertView.findViewById(R.id.item_description);
			holder.date = (TextView) convertView.findViewById(R.id.item_date);
			holder.monto = (TextView) convertView.findViewById(R.id.item_monto);
			holder.folio = (TextView) convertView.findViewById(R.id.item_folio);
			
			// Fonts are set only when the holder is created, and recycled rows keep the typeface
			// they already have.
			setFonts(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list.size() > 0) {
			
			// The branches differ only in the amount source: a non-empty amount such as "150.5" is
			// passed to homogenizePrice, while a null or empty amount is shown as
			// homogenizePrice("0.00"). Description, date and folio are set the same way in both.
			if(list.get(position).getMonto() != null && !list.get(position).getMonto().equals("")) {
				holder.description.setText(list.get(position).getTransaccion());
				holder.monto.setText(Utils.homogenizePrice(list.get(position).getMonto()));
				holder.date.setText(Utils.formatDateCalendar(list.get(position).getFecha()));
				// The folio is the order id with a fixed prefix, so order 123 reads "Folio: 123".
				holder.folio.setText("Folio: " + list.get(position).getOrderId());
			} else {
				holder.description.setText(list.get(position).getTransaccion());
				holder.date.setText(Utils.formatDateCalendar(list.get(position).getFecha()));
				holder.monto.setText(Utils.homogenizePrice("0.00"));
				holder.folio.setText("Folio: " + list.get(position).getOrderId());
			}
		} else {
			holder.description.setText("No Data");
		}
		return convertView;
	}

	/**
	 * Caches a row's four text views so that findViewById runs only once for each inflated row.
	 */
	public static class ViewHolder {
		public TextView description;
		public TextView date;
		public TextView monto;
		public TextView folio;
	}
	
	private void setFonts(ViewHolder holder){
		FontChanger.setOmnes_ATT_II_Regular(holder.description, contexto);
		FontChanger.setOmnes_ATT_II_Regular(holder.date, contexto);
		FontChanger.setOmnes_ATT_II_Regular(holder.monto, contexto);
		FontChanger.setOmnes_ATT_II_Regular(holder.folio, contexto);
	}
}
