/*
 * Draws a usage gauge for one wallet from the celda_wallet_grafica layout, which holds a
 * horizontal bar and a semicircular dial with a needle, and shows one of the two. setInfo stores
 * the WalletVO, then setConsumidos works out what remains, writes the texts and fills three int
 * fields with fill levels. mostrarGraficasBar or mostrarGraficasCir then reads those fields and
 * animates from zero. Because vo and the fill fields are shared state, setConsumidos must run
 * after vo is set and before either animation method. The details block is hidden for the NEXTEL
 * carrier read from EcommerceCache.
 */
package com.att.miatt.Componentes.cWallets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class CeldaWalletGraficas extends LinearLayout {


	TextView tv_titulo, tv_detalles;

    ImageView iv_ico_wallet;

	View ly_min_graf_bar;
	
	View ly_min_graf_cir;
	
	View ly_min_graf_cir_b;
	
	View ly_mis_min;
	
	TextView tv_min0;
	
	TextView tv_min100;
	
	ProgressBar progres_min_bar;
	
	ProgressBar progres_min_cir;
	
	ProgressBar progres_min_cir_b;
	
	TextView tv_monto_min;
	
	TextView tv_consumido_0_100;
	
	View ly_min_graf_cir_aguja;
	
	ImageView iv_aguja_min;
	
	

	/**
	 * Target for the circular progress, on a 0 to 50 scale, filled by setConsumidos.
	 */
	int minDisponiblesCir = 0;
	
	/**
	 * Needle rotation in degrees, 0 to 170, filled by setConsumidos.
	 */
	int minDisponiblesCirAngle = 0;
	
	/**
	 * Target for the bar as a percentage, 0 to 100.
	 */
	int minDisponiblesBar = 0;

    /**
     * Set by setInfo; setConsumidos reads its unit and id, so calling setConsumidos before setInfo
     * has set it fails on a null reference.
     */
    WalletVO vo;
	public CeldaWalletGraficas(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the WRAP_CONTENT params below replace the layout root's own.
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.celda_wallet_grafica, null);

		LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(params);
		

		ly_min_graf_bar = (View)relativeLayout.findViewById(R.id.ly_graf_bar);
		ly_min_graf_cir = (View)relativeLayout.findViewById(R.id.ly_graf_cir);
		ly_min_graf_cir_b = (View)relativeLayout.findViewById(R.id.ly_graf_cir_b);
		
		tv_min0 = (TextView)relativeLayout.findViewById(R.id.tv_0);
		tv_min100 = (TextView)relativeLayout.findViewById(R.id.tv_100);
		
		progres_min_bar = (ProgressBar)relativeLayout.findViewById(R.id.progres_bar);
		progres_min_cir = (ProgressBar)relativeLayout.findViewById(R.id.progres_cir);
		progres_min_cir_b = (ProgressBar)relativeLayout.findViewById(R.id.progres_cir_b);
		
		tv_monto_min = (TextView)relativeLayout.findViewById(R.id.tv_monto);
		tv_consumido_0_100 = (TextView)relativeLayout.findViewById(R.id.tv_consumido_0_100);
		
		ly_min_graf_cir_aguja = (View)relativeLayout.findViewById(R.id.ly_graf_cir_aguja);
		iv_aguja_min = (ImageView)relativeLayout.findViewById(R.id.iv_aguja);
		
		tv_titulo =  (TextView) relativeLayout.findViewById(R.id.tv_min);
		tv_detalles = (TextView) relativeLayout.findViewById(R.id.tv_mis_minutos);
		iv_ico_wallet = (ImageView) relativeLayout.findViewById(R.id.iv_ico_wallet);
		ly_mis_min = relativeLayout.findViewById(R.id.ly_mis_min);

        addView(relativeLayout);

        //SE OCULTAN BOTONTES DE MI WALLET PARA NEXTEL
        int carrierId= EcommerceCache.getInstance().getCustomer().getCarrierId();
        // The details block is INVISIBLE for NEXTEL, keeping its space, and VISIBLE otherwise.
        if (carrierId == EcommerceConstants.NEXTEL){
            ly_mis_min.setVisibility(INVISIBLE);
        }else{
            ly_mis_min.setVisibility(VISIBLE);
        }

		// Runs last because it finds views through this layout, which holds them only after
		// addView.
		ajustarVistas();
	}
	/**
	 * Shows the dial and needle, hides the bar, and starts two animations of different lengths:
	 * the circle fills over 2000 ms with deceleration and the needle turns over 1200 ms, so the
	 * needle settles first.
	 */
	public void mostrarGraficasCir(){
		
			ly_min_graf_bar.setVisibility(INVISIBLE);
			ly_min_graf_cir.setVisibility(VISIBLE);
			ly_min_graf_cir_b.setVisibility(VISIBLE);
			
			ly_min_graf_cir_aguja.setVisibility(VISIBLE);
			iv_aguja_min.setVisibility(VISIBLE);
			// Reset to zero so each call animates from empty rather than from the previous value.
			progres_min_cir.setProgress(0);
			ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progres_min_cir, "progress", minDisponiblesCir);
			progressAnimator.setDuration(2000);
			progressAnimator.setInterpolator(new DecelerateInterpolator());


			progressAnimator.start();
			
		// Pivots at the needle image's right edge and vertical middle, so the needle swings around
		// that end; fill-after keeps it at the final angle instead of snapping back to zero.
		RotateAnimation rotateAnimation = new RotateAnimation(0, minDisponiblesCirAngle, Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF,0.5f ); 
		rotateAnimation.setDuration(1200);
		rotateAnimation.setFillAfter( true );
		iv_aguja_min.startAnimation(rotateAnimation);
		
	}
	
	/**
	 * Shows only the bar, takes the needle out of layout with GONE, and animates the bar from 0 to
	 * minDisponiblesBar over 1800 ms.
	 */
	public void mostrarGraficasBar(){
		
		ly_min_graf_bar.setVisibility(VISIBLE);
		ly_min_graf_cir.setVisibility(INVISIBLE);
		ly_min_graf_cir_b.setVisibility(INVISIBLE);
		ly_min_graf_cir_aguja.setVisibility(INVISIBLE);
		iv_aguja_min.setVisibility(GONE);
		
		progres_min_bar.setProgress(0);
		ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progres_min_bar, "progress", minDisponiblesBar);
		progressAnimator.setDuration(1800);
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		progressAnimator.start();
		
	}
	/**
	 * The remaining amount is total minus consumed, floored at 0. Example: consumido 30 and total
	 * 100 leave 70, so the bar gets 70, the dial 35 and the needle 119 degrees; consumido 120 with
	 * total 100 gives 0 everywhere. A total of 0 or less shows "0 de 0" and zero fills, so there
	 * is no division by zero.
	 */
	public void setConsumidos(Double consumido,Double total){
		Double disponible = 0.0;
		String unidad = vo.getUnidad().toLowerCase();
		disponible = total-consumido;
		if(disponible <= 0)
			disponible = 0.0;
		if(total > 0){
			// Counts are rounded through Float, so 12.6 of 50 reads "Consumidos 13 de 50"; both
			// numbers are wrapped in a dark font colour that Html.fromHtml renders.
			String cons = "Consumidos <font color=\"#242424\">" + Math.round(Float.parseFloat( consumido.toString() )) + "</font>"
					+ " de "
					+ "<font color=\"#242424\">" + Math.round(Float.parseFloat( total.toString() )) + "</font>";
			tv_consumido_0_100.setText( Html.fromHtml(cons));
          // Bare number that the id checks below overwrite for ids 0 to 4; any other id keeps it.
          tv_monto_min.setText(""+ disponible.intValue() );
        }else{
        	 String cons = "Consumidos <font color=\"#242424\">" + "0" + "</font>"
 					+ " de "
 					+ "<font color=\"#242424\">" + "0" + "</font>";
        	tv_consumido_0_100.setText( Html.fromHtml(cons));
        	 tv_monto_min.setText("" + disponible.intValue());
        }
		
		
		// las graficas se llenan con la proporcion disponible del total
		if(total>0)
		{
			// The int casts truncate: 2 left of 3 gives 66 for the bar, 33 for the dial and 113
			// degrees.
			minDisponiblesBar = (int)(disponible*100/total);
			minDisponiblesCir = (int)(disponible*50/total);
			minDisponiblesCirAngle = (int)(disponible*170/total);
		}
		else
		{
			minDisponiblesBar = 0;
			minDisponiblesCir = 0;
			minDisponiblesCirAngle = 0;
		}

        // The id picks the label, and id 0 derives it from the unit. Data reads in the unit that
        // came in (kb, mb or gb), upper-cased.
        if (vo.getId() == 0) {
            if (unidad.contains("minutos")) {
                tv_monto_min.setText(disponible.intValue() + " Min disponibles");
            } else if (unidad.contains("kb") || unidad.contains("mb") || unidad.contains("gb")) {
                // Data is rounded rather than truncated and its unit upper-cased, so 1.6 with "gb"
                // shows "2 GB disponibles".
                tv_monto_min.setText(Math.round(Float.parseFloat(disponible.toString() )) + " " + vo.getUnidad().toUpperCase() + " disponibles");

            } else if (unidad.contains("sms") || unidad.contains("mensajes")) {
                tv_monto_min.setText(disponible.intValue() + " Msj disponibles");
            } else {
                // Units that match no word are shown in their lower-cased form.
                tv_monto_min.setText(disponible.intValue() + " " + unidad + " disponibles");
            }
        } else if (vo.getId() == 1) {
            // Ids 1 and 4 both use minutes, 2 uses messages and 3 uses megabytes, whatever the
            // unit says.
            tv_monto_min.setText(disponible.intValue() + " Min disponibles");
        } else if (vo.getId() == 2) {
            tv_monto_min.setText(disponible.intValue() + " Msj disponibles");
        } else if (vo.getId() == 3) {

            tv_monto_min.setText(Math.round(Float.parseFloat(disponible.toString() )) + " MB disponibles");
        }else if (vo.getId() == 4) {
            tv_monto_min.setText(disponible.intValue() + " Min disponibles");
        }

        // For id 3, nothing left replaces the amount with "MB Agotados"; any exception here is
        // only logged through Utils.AttLOG.
        try {
                 if (vo.getId() == 3) {

                      if (disponible.doubleValue() == 0) {
                                                          tv_monto_min.setText("MB Agotados");

                                                      }
                      }
                  }
		catch(Exception ex){
			Utils.AttLOG(ex);
		}
	}

	/**
	 * vo is stored first because setConsumidos reads it, and the fill levels must exist before the
	 * chosen animation reads them. shouldAnimate true picks the bar and false picks the dial,
	 * which also animates.
	 */
	public void setInfo(Double consumido, Double total, String title, String subtitle, boolean shouldAnimate,Drawable drawable,WalletVO wVo) {
        vo = wVo;
        setConsumidos(consumido,total);
        tv_titulo.setText(title);
        // The details label is fixed text, whatever the caller passes.
        tv_detalles.setText("Detalles");
        if(drawable != null)
            iv_ico_wallet.setImageDrawable(drawable);

        if (shouldAnimate) {
            mostrarGraficasBar();
        } else {
            mostrarGraficasCir();
        }

	}

	
	/**
	 * Gives the three dial layers the same size values, offsets the needle and both circular bars
	 * with margins, and sets the remaining and consumed texts to the medium face, the title bold
	 * and the rest regular.
	 */
	void ajustarVistas(){
		 
		Utils.adjustView(findViewById(R.id.relativeLayout), 210, 0); 
		
	    Utils.adjustView(findViewById(R.id.iv_ico_wallet), 25, 25);
	    
	    Utils.adjustViewtMargins(tv_monto_min, 0, 0, 0, 0);
	    Utils.adjustViewtMargins(tv_min0, 0, 0, 0, 0);
	    
	    Utils.adjustView(ly_min_graf_cir,110,50);
	    Utils.adjustView(ly_min_graf_cir_b,110,50);
	    Utils.adjustView(ly_min_graf_cir_aguja,110,50);
	    Utils.adjustView(iv_aguja_min,30,8);
	    Utils.adjustViewtMargins(iv_aguja_min, 0, 0, 12, 0);
	    
	    Utils.adjustView(ly_min_graf_bar,0,35);
	    
	    Utils.adjustView(progres_min_cir,110,110);
	    Utils.adjustViewtMargins(progres_min_cir, 0, -5, 0, 0);
	    
	    Utils.adjustView(progres_min_cir_b,110,110);
	    Utils.adjustViewtMargins(progres_min_cir_b, 0, -5, 0, 0);
	    
	    Utils.adjustViewtMargins(tv_consumido_0_100, 38, 0, 0, 0);

	    Utils.adjustViewtMargins(findViewById(R.id.tv_mis_minutos), 0, 0, 10, 0);
	    Utils.adjustView(findViewById(R.id.iv_min_flecha), 10, 10);
	    
	    FontChanger.setOmnes_ATTW02Medium(tv_monto_min, getContext());
		FontChanger.setClvATT_Bold(findViewById(R.id.tv_min), getContext());
		FontChanger.setOmnes_ATTW02Medium(tv_consumido_0_100, getContext());
		FontChanger.setOmnes_ATT_II_Regular(tv_min0, getContext());
		FontChanger.setOmnes_ATT_II_Regular(tv_min100, getContext());
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tv_mis_minutos), getContext());

	}
	
	
}
