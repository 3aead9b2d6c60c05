/*
 * Builds a fixed three-row list, each row inflated from the same layout and given its own icon,
 * progress-bar drawable and animated fill level. Because getViewTypeCount and getItemViewType give
 * every position its own type, a recycled row only ever returns to the position it was built for.
 * That lets getView do all setup once at inflation and hand recycled rows back untouched. During
 * that setup the row's text views are also looked up into the adapter's fields and given fonts
 * through FontChanger, so those fields end up pointing at the views of the row inflated last.
 */
package com.att.miatt.Adapters.AdaptersFacturas;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;

import java.util.ArrayList;

public class AdapterCargoDelMes extends BaseAdapter {
	Context contexto;
	LayoutInflater inflater;
	ArrayList<String> lista;
	
	/**
	 * These fields are shared by all three rows. Each inflation overwrites them with the new row's
	 * views, so once the list is drawn they refer only to the last inflated row, and text written
	 * through them later changes that row alone.
	 */
	TextView txtTituloCargoMes;
	TextView txtTotIncluText;
	TextView txtTotIncluVal;
	TextView txtTotIncluUni;
	TextView txtTotExtraCargoMes;
	TextView txtTotExtraVal;
	TextView txtTotInExtraUni;
	TextView txtTotBarConsumo;
	TextView txtTotBarValConsumo;
	TextView txtTotBarUnidadConsumo;
	TextView txtResInclu;
	TextView txtResIncluVal;
	TextView txtResIncluUni;
	TextView txtResIncluPrecio;
	TextView txtResExtras;
	TextView txtResExtrasVal;
	TextView txtResExtrasUni;
	TextView txtResExtrasPrecio;
	TextView txtResConsu;
	TextView txtResConsuVal;
	TextView txtResConsuUni;
	TextView txtResConsuPrecio;
	
	
	/**
	 * Only the context is kept; the count, titles and fill levels are fixed in code, so nothing
	 * passed in changes what is shown.
	 */
	public AdapterCargoDelMes(Context contexto) {
		super();
		this.contexto = contexto;
	}

	@Override
	public int getCount() {
		// Fixed at three rows: position 0 is the reloj row, 1 the "Navegación" row and 2 the
		// "Mensajes" row, matching the branches in getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// No item objects back the rows, so callers get null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Each of the three positions has its own view type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position stays valid only while getCount is 3; a fourth row would give
		// type 3, outside the declared type count.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A row is set up only when it is first inflated. A recycled view comes back as it was
		// built; since each position has its own view type, it is only reused for that position.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_cargo_del_mes, parent, false);

			Resources res = convertView.getResources();
			
			// ObjectAnimator.ofInt with a single value reads the bar's current progress as its
			// start, so a fresh bar fills from its layout value up to 70 over 2.5 s, slowing
			// toward the end under the DecelerateInterpolator.
			if(position == 1){
				ImageView imagen = (ImageView) convertView.findViewById(R.id.img_adapter_cargo_mes);
				TextView txtTitulo = (TextView) convertView.findViewById(R.id.txtTituloCargoMes);
				ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.progress_bar_cargo_del_mes);
				imagen.setImageResource(R.drawable.mundo);
				txtTitulo.setText("Navegación");
				pb.setProgressDrawable(res.getDrawable(R.drawable.progress_bar_amarillo));
				ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", 70); 
				animation.setDuration(2500); 
				animation.setInterpolator(new DecelerateInterpolator());
				animation.start();
			}else if(position == 2){
				ImageView imagen = (ImageView) convertView.findViewById(R.id.img_adapter_cargo_mes);
				TextView txtTitulo = (TextView) convertView.findViewById(R.id.txtTituloCargoMes);
				ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.progress_bar_cargo_del_mes);
				imagen.setImageResource(R.drawable.txt);
				pb.setProgressDrawable(res.getDrawable(R.drawable.progress_bar));
				txtTitulo.setText("Mensajes");
				ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", 30); 
				animation.setDuration(2500); 
				animation.setInterpolator(new DecelerateInterpolator());
				animation.start();
			}else{
				ImageView imagen = (ImageView) convertView.findViewById(R.id.img_adapter_cargo_mes);
				ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.progress_bar_cargo_del_mes);
				pb.setProgressDrawable(res.getDrawable(R.drawable.progress_bar_naranja));
				imagen.setImageResource(R.drawable.reloj);
				ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", 100); 
				animation.setDuration(2500); 
				animation.setInterpolator(new DecelerateInterpolator());
				animation.start();
			}
			
			
			// These lookups run after the branch above, so txtTituloCargoMes picks up the same
			// view the branch may already have retitled; it is restyled below but its text is left
			// as set.
			txtTituloCargoMes = (TextView)convertView.findViewById(R.id.txtTituloCargoMes);
			txtTotIncluText = (TextView)convertView.findViewById(R.id.txtTotIncluText);
			txtTotIncluVal = (TextView)convertView.findViewById(R.id.txtTotIncluVal);
			txtTotIncluUni = (TextView)convertView.findViewById(R.id.txtTotIncluUni);
			
			txtTotExtraCargoMes = (TextView)convertView.findViewById(R.id.txtTotExtraCargoMes);
			txtTotExtraVal = (TextView)convertView.findViewById(R.id.txtTotExtraVal);
			txtTotInExtraUni = (TextView)convertView.findViewById(R.id.txtTotInExtraUni);
			
			txtTotBarConsumo = (TextView)convertView.findViewById(R.id.txtTotBarConsumo);
			txtTotBarValConsumo = (TextView)convertView.findViewById(R.id.txtTotBarValConsumo);
			txtTotBarUnidadConsumo = (TextView)convertView.findViewById(R.id.txtTotBarUnidadConsumo);
			
			txtResInclu = (TextView)convertView.findViewById(R.id.txtResInclu);
			txtResIncluVal = (TextView)convertView.findViewById(R.id.txtResIncluVal);
			txtResIncluUni = (TextView)convertView.findViewById(R.id.txtResIncluUni);
			txtResIncluPrecio = (TextView)convertView.findViewById(R.id.txtResIncluPrecio);
			
			txtResExtras = (TextView)convertView.findViewById(R.id.txtResExtras);
			txtResExtrasVal = (TextView)convertView.findViewById(R.id.txtResExtrasVal);
			txtResExtrasUni = (TextView)convertView.findViewById(R.id.txtResExtrasUni);
			txtResExtrasPrecio = (TextView)convertView.findViewById(R.id.txtResExtrasPrecio);
			
			txtResConsu = (TextView)convertView.findViewById(R.id.txtResConsu);
			txtResConsuVal = (TextView)convertView.findViewById(R.id.txtResConsuVal);
			txtResConsuUni = (TextView)convertView.findViewById(R.id.txtResConsuUni);
			txtResConsuPrecio = (TextView)convertView.findViewById(R.id.txtResConsuPrecio);		
			
			
			// Fonts are applied only at inflation, so a recycled row keeps the typefaces it was
			// given when it was first built.
			FontChanger.setOmnes_ATTW02Light(this.txtTituloCargoMes, this.contexto);
			FontChanger.setOmnes_ATTW02Light(this.txtTotIncluText, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtTotIncluVal, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtTotIncluUni, this.contexto);
			
			FontChanger.setOmnes_ATTW02Light(this.txtTotExtraCargoMes, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtTotExtraVal, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtTotInExtraUni, this.contexto);
			
			FontChanger.setOmnes_ATTW02Light(this.txtTotBarConsumo, this.contexto);	
			FontChanger.setOmnes_ATT_II_Regular(this.txtTotBarValConsumo, this.contexto);
			FontChanger.setOmnes_ATTW02MediumItalic(this.txtTotBarUnidadConsumo, this.contexto);
			
			FontChanger.setOmnes_ATTW02Light(this.txtResInclu, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResIncluVal, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResIncluUni, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResIncluPrecio, this.contexto);
			
			FontChanger.setOmnes_ATTW02Light(this.txtResExtras, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResExtrasVal, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResExtrasUni, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResExtrasPrecio, this.contexto);
			
			FontChanger.setOmnes_ATTW02Light(this.txtResConsu, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResConsuVal, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResConsuUni, this.contexto);
			FontChanger.setOmnes_ATT_II_Regular(this.txtResConsuPrecio, this.contexto);
			
		}
		// A non-null convertView falls straight through to here unchanged, relying on the
		// per-position view types to match it to its own row.
		return convertView;
	}
}
