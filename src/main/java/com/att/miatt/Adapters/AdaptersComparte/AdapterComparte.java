/*
 * Shows ComparteHijoVO entries as simple text rows and turns each row tap into one of three
 * dialogs. The same rows serve as both the spinner view and its drop-down list. getCustomView
 * recycles rows through a Group holder kept in the view tag, shows the number without its first
 * two characters, and attaches a click listener bound to the row's position. A tap is refused when
 * ComparteTask.allowAddition() is false. It is reported as pending when the entry has pending "Y",
 * status "s" and added-in-current-BC "Y". Otherwise it asks for confirmation. The context must be
 * an Activity for inflation, and a ComparteUsuariosActivity for the confirm path.
 */
package com.att.miatt.Adapters.AdaptersComparte;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mComparte.ComparteUsuariosActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ComparteHijoVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.task.ComparteTask;

import java.util.ArrayList;
import java.util.List;

public class AdapterComparte extends ArrayAdapter<ComparteHijoVO> {
	Context contexto;
	List<ComparteHijoVO> listaHijosAdapter;
	ArrayList<String> lista;
	/**
	 * The most recently shown dialog, shared by all rows. The confirm callback dismisses whatever
	 * this field holds when it runs.
	 */
	SimpleDialog dlg=null;
	LayoutInflater inflater;
	boolean isPrimero = false;
	
	public AdapterComparte(Context context, int textViewResourceId, List<ComparteHijoVO> listaHijo) {
		super(context, textViewResourceId, listaHijo);
		this.contexto = context;
		this.listaHijosAdapter = listaHijo;
		inflater = LayoutInflater.from(contexto);

	}
	
	/**
	 * Both overrides go through getCustomView, so drop-down rows and the selected row are built
	 * the same way.
	 */
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup viewGroup) {
		return getCustomView(position, convertView, viewGroup);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		return getCustomView(position, convertView, viewGroup);
	}

	public View getCustomView(final int position, View convertView, ViewGroup parent) {
		
		
		Group holder = new Group(); 
	    holder.groupPosition = position;
		

		if (convertView == null) {
			// Casting the context to Activity throws ClassCastException for any other kind of
			// context.
			convertView = ((Activity)contexto).getLayoutInflater().inflate(R.layout.adapter_texto_simple, parent, false);
			convertView.setPadding(5, 0, 0, 0);
			convertView.getResources();
			
			holder.dnHijo = (TextView) convertView.findViewById(R.id.id_adapter_text_simple);
			
			isPrimero = true;
			convertView.setTag(holder);			
		} else {
			holder = (Group) convertView.getTag();			
			
		}		
		
		// The first two characters of the MSISDN are dropped for display, so a 12-character value
		// shows its last 10. A value shorter than two characters throws here.
		holder.dnHijo.setText( listaHijosAdapter.get(position).getMsisdn().substring(2));
		
		// A new listener is set on every bind and replaces the one from the row's previous
		// position. Taps therefore always act on the position currently shown.
		convertView.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(final View v) {

				
				// The checks run in order: the addition limit first, then the pending state, then
				// confirmation. Only the confirmation path changes any state.
				if (!ComparteTask.allowAddition()){
					
					String mensaje = "El número "+listaHijosAdapter.get(position).getMsisdn()
							+"\nya no puede ser agregado, \nha exedido su limite para asociar";
					dlg = new SimpleDialog(contexto,mensaje,false,false);
					dlg.show();
					
				}
				else if (listaHijosAdapter.get(position).getPending().equals("Y") && listaHijosAdapter.get(position).getStatus().equals("s")
						&& listaHijosAdapter.get(position).getAddedInCurrentBC().equals("Y")){
					
					
					final TextView status = (TextView) v.findViewById(R.id.txtComparteAdapterStatus);

					String textStatus = status.getText().toString();
					
					String msjRecord = contexto.getString(R.string.title_activity_comparte_info_comparte);					
					String msjPendienteVal = contexto.getString(R.string.title_activity_comparte_valida_datos_validacion_confirmacion);					
					String msjFormatedStatus = msjRecord + " " + msjPendienteVal;
					
					
					// This dialog is built with the adapter's context, like the other two.
					dlg = new SimpleDialog(contexto, msjFormatedStatus, true,false);
					dlg.show();
					
				}				
				else{					
				
					// On confirm, the chosen child is stored with EcommerceCache.setHijoTarjet
					// before confiramacionCompartir is called, so it is already cached when that
					// method runs. The dialog is dismissed last.
					dlg = new SimpleDialog(contexto, "¿Esta seguro que desea\n asociar el\n número "+listaHijosAdapter.get(position).getMsisdn().substring(2)+"?",
							true, new View.OnClickListener() {
						
								@Override	
								public void onClick(View view) {
		
									EcommerceCache.getInstance().setHijoTarjet(listaHijosAdapter.get(position));
									ComparteHijoVO seleccionado = listaHijosAdapter.get(position);
									((ComparteUsuariosActivity)contexto).confiramacionCompartir();
									dlg.dismiss();                                                          
								}
						});                                                      
							Utils.AttLOG("comparte", "muestro alerta");                              
					dlg.show();                                                      
				}
			}
		});     
		

		setFonts(convertView);

		return convertView;

	}

	/**
	 * Only the row's single text view gets the regular font. It runs on every bind, including
	 * recycled rows.
	 */
	private void setFonts(View convertView) {
		
		FontChanger.setOmnes_ATT_II_Regular(convertView.findViewById(R.id.id_adapter_text_simple), contexto);
		
	}
	
	public static class Group {
	    protected int groupPosition;
	 
	    TextView dnHijo;
	   
	}


	@Override
	public int getCount() {		
	
		return listaHijosAdapter.size();
	}

	@Override
	public ComparteHijoVO getItem(int position) {
	
		return listaHijosAdapter.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		// The id is the full MSISDN parsed as a long, and a non-numeric value throws
		// NumberFormatException.
		return Long.parseLong( listaHijosAdapter.get(position).getMsisdn());
	}

	public Context getContexto() {
		return contexto;
	}

	public void setContexto(Context contexto) {
		this.contexto = contexto;
	}

	
	
		
}
