/*
 * Lists saved cards, each row showing a masked number ending in the card's stored digits, plus a
 * delete button. The constructor builds one confirmation SimpleDialog that every row shares. A
 * row's button shows that dialog. Accepting it calls eliminarTarjeta, which starts a GPayTask with
 * the DEACTIVATE_TDC operation and reports through the Controllable passed in, then dismisses the
 * dialog.
 */
package com.att.miatt.Adapters.AdapterMiTienda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.VO.naranja.TarjetaVO;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.GPayTask;

import java.util.List;

public class TarjetasAdapterNaranja extends BaseAdapter 
{
	private Context contexto;
	private List<TarjetaVO> list;
	private Controllable controllable;
	SimpleDialog eliminarDlg;
	View.OnClickListener clickAceptar;
	
	public TarjetasAdapterNaranja(Context contexto, List<TarjetaVO> list, Controllable controllable) 
	{
		this.contexto = contexto;
		this.list = list;
		this.controllable = controllable;
		
		// The listener is created before eliminarDlg is assigned, but it reads the field only when
		// clicked, and by then the constructor has finished.
		clickAceptar = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				eliminarTarjeta();
				// The dialog is dismissed only if it is still showing after the task has been
				// started.
				if(eliminarDlg.isShowing())
					eliminarDlg.dismiss();
			}
		};
		
		 eliminarDlg = new SimpleDialog(contexto, "¿Confirmas que deseas eliminar\nesta forma de pago?", false, clickAceptar);
	}

	@Override
	public int getCount() 
	{
		return list.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports id 0, so rows are reached through getItem rather than by id.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) 
	{
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.tarjeta_item_naranja, null);
			holder = new ViewHolder();
			holder.numTarjeta = (TextView) view.findViewById(R.id.tv_numero_tarjeta);
			holder.btneliminar = (AttButton) view.findViewById(R.id.btn_eliminar_tarjeta); 
			
			setFonts(holder);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		if (list.size() > 0) {
			
			// Only the stored digits are shown after a fixed mask, so a value of "1234" reads
			// "xxxx-xxxx-xxxx-1234".
			holder.numTarjeta.setText("xxxx-xxxx-xxxx-"+list.get(position).getNumero());
			// A new listener is set on each bind and replaces the one left from the recycled
			// view's earlier position.
			holder.btneliminar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					eliminarDlg.show();
				}
			});
			
		} else {
			holder.numTarjeta.setText("No Data");
		}
		return view;
	}

	/**
	 * Any exception raised while building or starting the task is caught here, so the accept
	 * handler still goes on to dismiss the dialog.
	 */
	void eliminarTarjeta(){
		try 
		{	
				GPayTask task = new GPayTask(contexto, controllable, GPayTask.DEACTIVATE_TDC);
				task.execute();
				
		} catch (Exception e) 
		{
			
		}
	}
	
	/**
	 * Keeps a row's number text and delete button so that recycled views skip the lookups.
	 */
	public static class ViewHolder {
		public TextView numTarjeta;
		public AttButton btneliminar;
	}
	
	private void setFonts(ViewHolder holder){
		FontChanger.setOmnes_ATT_II_Regular(holder.numTarjeta, contexto);
	}
	
}
