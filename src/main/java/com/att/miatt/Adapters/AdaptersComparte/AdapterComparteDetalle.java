/*
 * Binds one share-detail row per ConceptosComparteDetalleVO from EcommerceCache. Each row has a
 * SeekBar and minus/plus buttons to choose how much of a bucket to assign. Each bind parses the
 * item's assigned and available amounts and sets the slider's range and starting value. It then
 * attaches handlers that move the value in steps taken from EcommerceCache.getMultiplosComparte()
 * for that position. The slider release and both buttons write the chosen value back into the
 * cached item as a string.
 */
package com.att.miatt.Adapters.AdaptersComparte;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.VO.naranja.ConceptosComparteDetalleVO;
import com.att.miatt.core.EcommerceCache;

import java.util.List;

public class AdapterComparteDetalle extends BaseAdapter {

	
	Context contexto;
	/**
	 * Set once in the constructor, so items added to the cache list later are not counted by
	 * getCount.
	 */
	int tamanoLista;


	/**
	 * Read from the cache when the adapter is created. The handlers write through a fresh
	 * getItemsComparteDetalle() call rather than through this field.
	 */
	List<ConceptosComparteDetalleVO> itemsProgres =  EcommerceCache.getInstance().getItemsComparteDetalle();
	
	
	public AdapterComparteDetalle(Context context) {

		this.contexto = context;
		tamanoLista = itemsProgres.size();
	
	}
	

	public View getView(final int position, View convertView, ViewGroup parent) {

		return getCustomView(position, convertView, parent);
		
	}
	
	public View getCustomView(final int position, View convertView,ViewGroup parent) {
		

		Group holder = new Group();
		holder.groupPosition = position;

		int totalDisponible = 0;
		
		// Amounts arrive as strings that may contain commas, which are stripped before parsing.
		// For example, "1,250.6" becomes 1250.6 and rounds to 1251. A null or non-numeric value
		// throws.
		final Double total = Double.parseDouble((itemsProgres.get(position).getValorHijoBucket().replace(",","")));
		final int valorInicialHijo = total.compareTo(0.0) != 0 ? Integer.valueOf((int) Math.round(Double.parseDouble((itemsProgres.get(position).getValorHijoBucket().replace(",", ""))))) : 0;
        // The available total becomes the slider maximum and the upper limit for the plus button.
        totalDisponible = Integer.valueOf((int) Math.round(Double.parseDouble((itemsProgres.get(position).getValorBucketInlcu().replace(",", "")))));
        holder.totalAsignar = totalDisponible;
		
		if (convertView == null) {

			convertView = ((Activity) contexto).getLayoutInflater().inflate(R.layout.adapter_comparte_detalle,parent, false);

			convertView.getResources();
			
			convertView.setPadding(15, 0, 0, 0);

			holder.seekBar = (SeekBar) convertView.findViewById(R.id.seekBar_comparte);			
			holder.unidad = (TextView) convertView.findViewById(R.id.txtComparteDetalleUnidad);
			holder.tipoBucket = (TextView)convertView.findViewById(R.id.txtComparteDetalleMinutos);
			holder.totalBucket = (TextView)convertView.findViewById(R.id.txtComparteDetalleVal);
			holder.tv_porcentaje = (TextView) convertView.findViewById(R.id.tv_porcentaje);
			
			holder.btnMore = (ImageButton)convertView.findViewById(R.id.btn_seek_more);
			holder.btnLess = (ImageButton)convertView.findViewById(R.id.btn_seek_less);
			

			
			convertView.setTag(holder);
			
		} else {
			holder = (Group) convertView.getTag();
			// A recycled holder still carries the previous row's total. It is refreshed here
			// because the handlers read totalAsignar from the holder.
			holder.totalAsignar = totalDisponible;
		}

		
		holder.tipoBucket.setText(itemsProgres.get(position).getTipoBucket());
		
		String tipBucket = itemsProgres.get(position).getTipoBucket().toLowerCase(); 
		
		// The unit is matched by substring of the lowercased type, in this order. A type
		// containing both "min" and "navega" therefore gets "min", and anything unmatched shows
		// "sin datos".
		if(tipBucket.contains("min")){
    		holder.unidad.setText("min");    		
    	}else if(tipBucket.contains("navega")){
    		holder.unidad.setText("mb");
    	}else if(tipBucket.contains("mensajes")){
    		holder.unidad.setText("sms");
    	}else{
    		holder.unidad.setText("sin datos");
    	}				                             
		                                     
		
		holder.totalBucket.setText(String.valueOf(holder.totalAsignar));
		
		// Only the row at position 2 sets the unit label visible here. Other rows keep whatever
		// visibility their view already has.
		if (position == 2){
			
			holder.unidad.setVisibility(View.VISIBLE);
		}

		// The step comes from this position's multiples entry and falls back to 1 when that entry
		// is zero or negative. For example, "50" gives 50 and "0" gives 1.
		final int paso = Integer.valueOf(EcommerceCache.getInstance().getMultiplosComparte()[position]) > 0 ? Integer.valueOf(EcommerceCache.getInstance().getMultiplosComparte()[position]) : 1;

		holder.seekBar.setMax( holder.totalAsignar);
		// Resetting to 0 first makes incrementProgressBy land on the initial value itself, clamped
		// by the SeekBar to the new maximum.
		holder.seekBar.setProgress(0);
		holder.seekBar.incrementProgressBy(valorInicialHijo);
		
		holder.tv_porcentaje.setText(String.valueOf(valorInicialHijo));
		
		final Group finalHolder = holder;
		
		holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			     // Holds the last snapped value and is what onStopTrackingTouch saves. It starts
			     // at 0 on each bind, because a new listener is created every time.
			     int progress = 0;
			     
			     @Override
			      public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
			    	 
			    	  // ajusta el progreso al multiplo permitido
			    	  progress = Math.round((float) progresValue / paso) * paso;
			    	  // Drops one step if rounding overshoots the maximum. With step 50 and max
			    	  // 140, a raw 130 rounds to 150 and becomes 100.
			    	  if (progress > seekBar.getMax()) progress -= paso;
			        // Setting the snapped value calls back here with a value that is already a
			        // multiple of the step. That value snaps to itself, so the callback chain
			        // ends.
			        seekBar.setProgress(progress);
			        finalHolder.tv_porcentaje.setText(String.valueOf(progress));
			        
				      }
			     
			      @Override
			      public void onStartTrackingTouch(SeekBar seekBar) {
			    	  
			    	  // Reapplies the maximum from the holder, whose total may have been refreshed
			    	  // by a later bind.
			    	  seekBar.setMax(finalHolder.totalAsignar);
			    	  
			    	  
				     }
			     
			      @Override
			      public void onStopTrackingTouch(SeekBar arg0) {

			    	  finalHolder.tv_porcentaje.setText(String.valueOf(progress));
			    	  
			    	  // Only the release stores the value, so dragging alone leaves the cached
			    	  // item unchanged.
			    	  EcommerceCache.getInstance().getItemsComparteDetalle().get(position).setValorHijoBucket(String.valueOf(progress));

				     }
			 });   
		
		holder.btnLess.setOnClickListener(new View.OnClickListener() { 		 
	          @Override
	          public void onClick(View view) {
	        	  
	            int value = Integer.valueOf(finalHolder.tv_porcentaje.getText().toString());
	            
	            int paso = 0;
	            
	            if(Integer.valueOf(EcommerceCache.getInstance().getMultiplosComparte()[position]) > 0)            	
	            	paso = Integer.valueOf(EcommerceCache.getInstance().getMultiplosComparte()[position]);
	            else
	            	paso = 1;
	            
	            // Subtracts only when a whole step remains, so the value never goes below 0. For
	            // example, 30 with step 50 stays 30.
	            if( value >= paso ){
	        
	            	value = value - paso;
	            	finalHolder.tv_porcentaje.setText(value+"");
	            	finalHolder.seekBar.setProgress(value);
	            	
	            	EcommerceCache.getInstance().getItemsComparteDetalle().get(position).setValorHijoBucket(String.valueOf(value));
	            }
	          }
	        }); 
		
		 holder.btnMore.setOnClickListener(new View.OnClickListener() { 
		          @Override
		          public void onClick(View view) {
		        
		            int value = Integer.valueOf(finalHolder.tv_porcentaje.getText().toString());
		            
		            int paso = 0;
		            if(Integer.valueOf(EcommerceCache.getInstance().getMultiplosComparte()[position]) > 0)            	
		            	paso = Integer.valueOf(EcommerceCache.getInstance().getMultiplosComparte()[position]);
		            else
		            	paso =  1;
		            
		            
		            // Adds only if the result stays within the total. For example, total 140,
		            // value 100 and step 50 would give 150, so nothing changes.
		            if( finalHolder.totalAsignar >= (value + paso) ){
		            	value = value + paso;
		            	finalHolder.tv_porcentaje.setText(value+"");
		            	finalHolder.seekBar.setProgress(value);
		            	
		            	EcommerceCache.getInstance().getItemsComparteDetalle().get(position).setValorHijoBucket(String.valueOf(value));
		            }
		          }
		        });
		

		return convertView;
	}


	@Override
	public int getCount() {
		return tamanoLista;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Context getContexto() {
		return contexto;
	}

	public void setContexto(Context contexto) {
		this.contexto = contexto;
	}

    public static class Group {
    	
        protected int groupPosition;
        
        SeekBar seekBar;
        ImageButton btnLess;
        ImageButton btnMore;
        TextView unidad;
        TextView tipoBucket;
        TextView totalBucket;
        TextView tv_porcentaje;
        protected int totalAsignar = 0;

    }	
	
}
