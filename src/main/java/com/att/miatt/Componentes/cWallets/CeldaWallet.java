/*
 * Builds one wallet row by inflating the celda_wallet layout into this LinearLayout, binding its
 * child views to fields, then sizing them and setting their fonts. Callers fill the row through
 * one of two setInfo overloads. The first takes a raw integer amount and picks the label from
 * words in the title. The second reads a WalletVO and branches on its type and unit. The
 * constructor and both overloads read the carrier id from the customer held in the shared
 * EcommerceCache and hide the details area for the NEXTEL carrier, so that customer must be
 * available before a row is built or filled.
 */
package com.att.miatt.Componentes.cWallets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class CeldaWallet extends LinearLayout {

	/**
	 * Bound once in the constructor; setInfo only changes their text and visibility, and nothing
	 * here sets a hidden subtitle back to VISIBLE.
	 */
	TextView tv_titulo, tv_subtitulo, tv_monto, tv_monto_unidad, tv_detalles;

    ImageView iv_ico_wallet;

	View ly_detalles,iv_flecha;

	public CeldaWallet(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout root's own params are not applied; the
		// WRAP_CONTENT params set next take their place before the row is added.
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.celda_wallet, null);
		
		LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(params);

		addView(relativeLayout);
		
		
		iv_ico_wallet = (ImageView) relativeLayout.findViewById(R.id.iv_ico_wallet);
		tv_titulo =  (TextView) relativeLayout.findViewById(R.id.tv_titulo);
		tv_subtitulo = (TextView) relativeLayout.findViewById(R.id.tv_subtitulo);
		tv_monto =  (TextView) relativeLayout.findViewById(R.id.tv_monto);
        tv_monto_unidad =  (TextView) relativeLayout.findViewById(R.id.tv_monto_unidad);
        ly_detalles = relativeLayout.findViewById(R.id.ly_detalles);
        tv_detalles = (TextView) relativeLayout.findViewById(R.id.tv_detalles);
        iv_flecha = relativeLayout.findViewById(R.id.iv_flecha);

        // The details area starts INVISIBLE for NEXTEL, keeping its space in the row, and VISIBLE
        // for every other carrier.
        int carrierId= EcommerceCache.getInstance().getCustomer().getCarrierId();
        //SE OCULTAN BOTONTES DE MI WALLET PARA NEXTEL
        if (carrierId == EcommerceConstants.NEXTEL){
            ly_detalles.setVisibility(INVISIBLE);
        }else{
            ly_detalles.setVisibility(VISIBLE);
        }

		
		// Runs last because it uses the bound fields and looks up R.id.relativeLayout through this
		// view, which holds it only once the inflated row has been added.
		ajustarVistas();
	}
	/**
	 * Applies size and margin values through Utils to the row, icon, amount and arrow, then makes
	 * the title bold and the other texts regular; it changes layout and typeface only, not
	 * content.
	 */
	void ajustarVistas(){
		 
		Utils.adjustView(findViewById(R.id.relativeLayout), 210, 0); 
		
	    Utils.adjustView(iv_ico_wallet, 25, 25); 
	    
	    Utils.adjustViewtMargins(tv_monto, 60, 0, 0, 0); 
	    
		Utils.adjustView(iv_flecha, 10, 10);

		FontChanger.setClvATT_Bold(tv_titulo, getContext());
		FontChanger.setOmnes_ATT_II_Regular(tv_subtitulo, getContext());
		FontChanger.setOmnes_ATT_II_Regular(tv_monto, getContext());
		FontChanger.setOmnes_ATT_II_Regular(tv_monto_unidad, getContext());
		FontChanger.setOmnes_ATT_II_Regular(tv_detalles, getContext());
	}
	/**
	 * A monto of -1 marks a row with no amount, and mostrarIlimitado overrides monto, which is
	 * then ignored. The unit comes from the lower-cased title: "minutos" first, then "sms" or
	 * "mensajes", otherwise money.
	 */
	public void setInfo(int monto, String titulo, String subtext, Drawable resource,boolean mostrarIlimitado){

        if(resource != null)
            iv_ico_wallet.setImageDrawable(resource);

		tv_titulo.setText(titulo);
		tv_subtitulo.setText(subtext);
		
		// Cleared so a refilled row never keeps the unit label from a previous fill.
		tv_monto_unidad.setText("");
		
		// Unlimited rows drop the subtitle entirely and show the word "Ilimitado" instead of a
		// number.
		if(mostrarIlimitado){
			tv_subtitulo.setText("");
			tv_subtitulo.setVisibility(GONE);
			tv_monto.setText("Ilimitado");
		}else{
			// The -1 row hides the amount, title and details but leaves the icon and subtitle
			// showing.
			if(monto == -1){
				tv_monto.setVisibility(GONE);
				tv_titulo.setVisibility(GONE);
                ly_detalles.setVisibility(GONE);
			}else{
			    ly_detalles.setVisibility(VISIBLE);
				tv_monto.setVisibility(VISIBLE);
				tv_titulo.setVisibility(VISIBLE);

				// Example: monto 45 with title "Minutos" shows "45 " and "Min consumidos"; with
				// title "Saldo" it falls through to "$45" and an empty unit.
				if(titulo.toLowerCase().contains("minutos")){
					tv_monto.setText(monto + " ");
					tv_monto_unidad.setText("Min consumidos");

				}else if(titulo.toLowerCase().contains("sms") || titulo.toLowerCase().contains("mensajes")){
					tv_monto.setText(monto + " ");
					tv_monto_unidad.setText("Msj consumidos");
				}else{
					tv_monto.setText("$" + monto);
					tv_monto_unidad.setText("");
				}
			}
		}

        // Checked after the branches so that, for NEXTEL, it overrides the VISIBLE set above; GONE
        // here frees the area's space, unlike the INVISIBLE the constructor uses.
        int carrierId= EcommerceCache.getInstance().getCustomer().getCarrierId();
        //SE OCULTAN BOTONTES DE MI WALLET PARA NEXTEL
        if (carrierId == EcommerceConstants.NEXTEL){
            ly_detalles.setVisibility(GONE);
        }
	}

    /**
     * Branches on the WalletVO type: ILIMITADO shows consumption, SALDO shows what is available,
     * BENEFICIO shows only the icon and texts, and any other type hides the whole row.
     */
    public void setInfo(WalletVO wVo){

        if(wVo.getDrawable() != null)
            iv_ico_wallet.setImageDrawable(wVo.getDrawable());

        tv_titulo.setText(wVo.getTitulo());
        tv_subtitulo.setText(wVo.getSubtitulo());

        tv_monto_unidad.setText("");


        // Lower-cased once for matching; displayed text still uses getUnidad() in its original
        // case.
        String unidad = wVo.getUnidad().toLowerCase();
        switch (wVo.getTipo()){
            case ILIMITADO:

                // Unlimited consumption shows "Ilimitado" and removes the subtitle instead of
                // showing a number.
                if(wVo.isConsumoIlimitado()){
                    tv_subtitulo.setText("");
                    tv_subtitulo.setVisibility(GONE);
                    tv_monto.setText("Ilimitado");
                }else {
                    ly_detalles.setVisibility(VISIBLE);
                    tv_monto.setVisibility(VISIBLE);
                    tv_titulo.setVisibility(VISIBLE);
                    // Minutes and messages are checked before kb, mb and gb, so the first matching
                    // word wins. Example: consumido 80.9 with "Minutos" shows "80 " because
                    // intValue() truncates; with "MB" it shows the amount formatted by
                    // Utils.formatoMonto_zero and "MB consumidos".
                    if(unidad.contains("minutos") ){

                        tv_monto.setText(wVo.getConsumido().intValue() + " ");
                        tv_monto_unidad.setText("Min consumidos");

                    }else if(unidad.contains("sms") || unidad.contains("mensajes")){
                        tv_monto.setText(wVo.getConsumido().intValue() + " ");
                        tv_monto_unidad.setText("Msj consumidos");
                    }else if(unidad.contains("kb") || unidad.contains("mb") || unidad.contains("gb") ){
                        tv_monto.setText(Utils.formatoMonto_zero(wVo.getConsumido()+" " ));
                        tv_monto_unidad.setText( wVo.getUnidad() + " consumidos" );
                    }else{
                        tv_monto.setText(wVo.getConsumido().intValue() + " ");
                        tv_monto_unidad.setText("");
                    }
                }
                break;
            case SALDO:
                    ly_detalles.setVisibility(VISIBLE);
                    //mostrar unicamente disponible
                    tv_monto.setVisibility(VISIBLE);
                    tv_titulo.setVisibility(VISIBLE);
                    // A blank subtitle is hidden so the row does not keep an empty line.
                    if(wVo.getSubtitulo().length() == 0)
                        tv_subtitulo.setVisibility(GONE);
                    // The order here is minutes, data, messages, pesos, then any other unit.
                    // Example: disponible 250.7 with "Minutos" shows "250 Min"; with "pesos" it
                    // shows "$250".
                    if(unidad.contains("minutos")){
                        tv_monto.setText(wVo.getDisponible().intValue()+ " Min");
                    }else if (unidad.contains("kb") || unidad.contains("mb") || unidad.contains("gb") ){
                        tv_monto.setText(Utils.formatoMonto_zero(wVo.getDisponible().toString()) + " " + wVo.getUnidad());
                    }else if(unidad.contains("sms") || unidad.contains("mensajes")){
                        tv_monto.setText(wVo.getDisponible().intValue()+ " Msj");
                    }else if(unidad.contains("pesos")){
                        tv_monto.setText("$" + wVo.getDisponible().intValue());
                    }else{
                        // The unit is appended after a space in its original case, so 5 and
                        // "Bonos" render as "5 Bonos".
                        tv_monto.setText(wVo.getDisponible().intValue() + " " + wVo.getUnidad());
                    }
                    tv_monto_unidad.setText("");
                break;

            case BENEFICIO:
                tv_monto.setVisibility(GONE);
                tv_titulo.setVisibility(GONE);
                ly_detalles.setVisibility(GONE);
                break;
            // Unknown types hide this whole view, not just its children.
            default:
                setVisibility(GONE);
            break;
        }
        //SE OCULTAN BOTONTES DE MI WALLET PARA NEXTEL
        int carrierId= EcommerceCache.getInstance().getCustomer().getCarrierId();
        // INVISIBLE keeps the details area's space for NEXTEL here, while the integer overload
        // makes it GONE.
        if (carrierId == EcommerceConstants.NEXTEL){
            ly_detalles.setVisibility(INVISIBLE);
        }

    }
}
