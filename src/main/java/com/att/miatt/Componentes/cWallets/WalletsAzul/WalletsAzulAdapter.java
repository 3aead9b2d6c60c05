/*
 * Binds a list of wallet balances to list rows that all come from one layout holding four
 * alternative sections. setWallets groups the incoming wallets by unit, by type and, on one
 * prepaid path, by wallet id, and rewrites their unit strings before storing them in a new list.
 * getView then shows one section per wallet type and fills it in. initCelda builds each new row
 * once, setting fonts and sizes, so getView only has to fill in values. The wallets field is
 * shared by getCount, getItem and getView, and stays null until setWallets or test has run.
 */
package com.att.miatt.Componentes.cWallets.WalletsAzul;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class WalletsAzulAdapter extends BaseAdapter {

    /**
     * Used for the layout inflater service and for font loading, both in initCelda and for the
     * social-network items inflated in getView.
     */
    Context context;
    /**
     * Null until setWallets or test runs, and getCount, getItem and getView all dereference it.
     * setWallets replaces it with a new list rather than changing it in place.
     */
    ArrayList<WalletAzulVO> wallets;
    View.OnClickListener listenerDetalles;


    /**
     * Stores only the context, so wallets is still null here and setWallets or test has to be
     * called before the adapter is attached to a list view.
     */
    public WalletsAzulAdapter(Context _context){
        context = _context;

        listenerDetalles = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

    }

    @Override
    public int getCount() {
        // Throws NullPointerException while wallets is still null.
        return wallets.size();
    }

    @Override
    public Object getItem(int position) {
        return wallets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot and not a wallet: after setWallets
        // regroups the list, the same id can point at another wallet.
        return position;
    }

    /**
     * Rows are recycled, so every case sets the visibility of all four sections and of each
     * optional label it uses; leaving one out would show content from whatever wallet the row held
     * before. Tipo 0 uses the saldo section, 1 redes sociales, 2 gráfica, 3 div, and 4 either div
     * or saldo depending on the sign of getCantidad(). A tipo outside 0–4 matches no case, so the
     * row is returned untouched: fresh from initCelda, or still showing its previous wallet.
     */
    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {

        // contentView is either a row recycled from an earlier call or null. Only null leads to a
        // new inflate, so every branch below has to reset whatever an earlier wallet left showing.
        View container =contentView;

        if(container==null){
            container=initCelda();
        }

        // The list view passes an index below getCount(), so this get stays in range as long as
        // wallets is not swapped between getCount and this call.
        WalletAzulVO w = wallets.get(i);

        switch (w.getTipo()){
            case WalletAzulVO.TIPO_SALDO:

                // Each case looks up the four section containers again instead of caching them,
                // and every lookup targets the same row.
                View rlDiv = container.findViewById(R.id.rl_wallet_div);
                View rlGrafica = container.findViewById(R.id.rl_wallet_grafica);
                View rlSaldo = container.findViewById(R.id.rl_wallet_saldo);
                View rlRedesSociales = container.findViewById(R.id.rl_wallet_redes_sociales);

                TextView tvTituloWallet = (TextView) container.findViewById(R.id.tv_titulo_wallet);
                TextView tvDisponible = (TextView) container.findViewById(R.id.tv_disponible);
                TextView tvSaldo = (TextView) container.findViewById(R.id.tv_saldo);
                TextView tvVigenciaSaldo = (TextView) container.findViewById(R.id.tv_vigencia);
                View ivIcoWallet = container.findViewById(R.id.iv_ico_wallet);

                rlDiv.setVisibility(View.GONE);
                rlGrafica.setVisibility(View.GONE);
                rlRedesSociales.setVisibility(View.GONE);
                rlSaldo.setVisibility(View.VISIBLE);
                // The icon and amount views belong to the saldo section, which the
                // negative-cantidad branch of type 4 also uses with the opposite settings. Setting
                // both here undoes that when a row changes type.
                ivIcoWallet.setVisibility(View.INVISIBLE);
                tvSaldo.setVisibility(View.VISIBLE);

                tvTituloWallet.setText(w.getTitulo());

                if(w.isCongelada()){
                    tvDisponible.setText("Congelado");
                }
                else {
                    tvDisponible.setText("Disponibles");
                }
                // Pesos get a leading dollar sign, and other units are appended without a space.
                // For example, 500.0 pesos gives "500" from doubleTostr and shows as "$500", while
                // 15.0 min shows as "15min".
                if(w.getUnidad().equalsIgnoreCase("pesos"))
                    tvSaldo.setText("$"+doubleTostr(w.getDisponibles(),w.getUnidad()));
                else
                    tvSaldo.setText(doubleTostr(w.getDisponibles(),w.getUnidad())+w.getUnidad());

                // An empty vigencia hides the line. A null vigencia would throw on length(), so
                // wallets need at least an empty string here.
                if(w.getVigencia().length()==0)
                    tvVigenciaSaldo.setVisibility(View.GONE);
                else{
                    tvVigenciaSaldo.setText(w.getVigencia());
                    tvVigenciaSaldo.setVisibility(View.VISIBLE);
                }

                View verDetalles = container.findViewById(R.id.ly_ver_detalles);

                if(w.getConsumoId()==0)
                    verDetalles.setVisibility(View.GONE);
                else {
                    verDetalles.setVisibility(View.GONE);
                }

                break;
            case WalletAzulVO.TIPO_REDES:

                rlDiv = container.findViewById(R.id.rl_wallet_div);
                rlGrafica = container.findViewById(R.id.rl_wallet_grafica);
                rlSaldo = container.findViewById(R.id.rl_wallet_saldo);
                rlRedesSociales = container.findViewById(R.id.rl_wallet_redes_sociales);

                TextView tvTituloRedes = (TextView) container.findViewById(R.id.tv_titulo_redes);
                TextView tvDisponiblesRedes = (TextView) container.findViewById(R.id.tv_disponibles_redes);
                TextView tvDisponiblesCantRedes = (TextView) container.findViewById(R.id.tv_disponibles_cant_redes);


                LinearLayout lyRedesContent = (LinearLayout) container.findViewById(R.id.ly_redes_content);
                // After the loop this holds the last inflated item, or stays null when
                // getRedesList() is empty.
                RelativeLayout rlRedContent =null;

                TextView tvVigenciaRedes = (TextView) container.findViewById(R.id.tv_vigencia_redes);
                View ivIcoRedes = container.findViewById(R.id.iv_ico_wallet_redes);


                rlDiv.setVisibility(View.GONE);
                rlGrafica.setVisibility(View.GONE);
                rlSaldo.setVisibility(View.GONE);
                rlRedesSociales.setVisibility(View.VISIBLE);

                tvTituloRedes.setText(w.getTitulo());

                // The label is set in steps that later ones override: Disponibles first, then
                // Ilimitado when the wallet is unlimited, then Congelado when it is frozen. A
                // frozen unlimited wallet therefore reads Congelado.
                tvDisponiblesRedes.setText("Disponibles");

                if(w.isIlimitado()) {
                    tvDisponiblesRedes.setText("Ilimitado");
                    ivIcoRedes.setVisibility(View.VISIBLE);
                    // For unlimited wallets the icon takes the place of the amount. INVISIBLE
                    // rather than GONE keeps the amount's space in the layout.
                    tvDisponiblesCantRedes.setVisibility(View.INVISIBLE);
                }
                else {
                    if(w.getUnidad().equalsIgnoreCase("pesos")) {
                        ivIcoRedes.setVisibility(View.INVISIBLE);
                        tvDisponiblesCantRedes.setVisibility(View.VISIBLE);
                        tvDisponiblesCantRedes.setText("$" + doubleTostr(w.getDisponibles(),w.getUnidad()));
                    }
                    else {
                        ivIcoRedes.setVisibility(View.INVISIBLE);
                        tvDisponiblesCantRedes.setVisibility(View.VISIBLE);
                        tvDisponiblesCantRedes.setText(doubleTostr(w.getDisponibles(),w.getUnidad()) +w.getUnidad());
                    }
                }

                if(w.isCongelada()){
                    tvDisponiblesRedes.setText("Congelado");
                }


                // Clears the items left by the wallet this row showed before. Without it, each
                // rebind would append another copy of the entries.
                lyRedesContent.removeAllViews();

                for(RedSocialVO rs: w.getRedesList()){
                    // Each item is inflated without a parent, so the layout params on its root are
                    // dropped and addView supplies default ones.
                    rlRedContent = (RelativeLayout)((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                            inflate(R.layout.item_red_social, null);

                    TextView tvRedConcepto = (TextView) rlRedContent.findViewById(R.id.tv_red_concepto);
                    TextView tvRedNombre = (TextView) rlRedContent.findViewById(R.id.tv_red_nombre);
                    TextView tvRedVigencia = (TextView) rlRedContent.findViewById(R.id.tv_red_vigencia);

                    tvRedNombre.setText(rs.getNombre());
                    // Dates go through Utils.formatoFechaWalletAzul before display.
                    // tv_red_concepto keeps its layout text and only gets a font.
                    tvRedVigencia.setText(Utils.formatoFechaWalletAzul(rs.getVigencia()));
                    lyRedesContent.addView(rlRedContent);

                    // Fonts are applied per item because these views are inflated here and never
                    // pass through initCelda.
                    FontChanger.setOmnes_ATT_II_Light(tvRedNombre,context);
                    FontChanger.setOmnes_ATT_II_Regular(tvRedConcepto,context);
                    FontChanger.setOmnes_ATT_II_Regular(tvRedVigencia,context);


                }

                // Only the final item's rv_linea is hidden, so every other item keeps its own
                // rv_linea visible.
                if(rlRedContent!=null)
                    rlRedContent.findViewById(R.id.rv_linea).setVisibility(View.INVISIBLE);


                if(w.getVigencia().length()==0)
                    tvVigenciaRedes.setVisibility(View.GONE);
                else{
                    tvVigenciaRedes.setText(w.getVigencia());
                    tvVigenciaRedes.setVisibility(View.VISIBLE);
                }



                verDetalles = container.findViewById(R.id.ly_ver_detalles);
                if(w.getConsumoId()==0)
                    verDetalles.setVisibility(View.GONE);
                else {
                    verDetalles.setVisibility(View.GONE);
                }


                break;
            case WalletAzulVO.TIPO_GRAFICA:
                rlDiv = container.findViewById(R.id.rl_wallet_div);
                rlGrafica = container.findViewById(R.id.rl_wallet_grafica);
                rlSaldo = container.findViewById(R.id.rl_wallet_saldo);
                rlRedesSociales = container.findViewById(R.id.rl_wallet_redes_sociales);

                TextView tvTituloGrafica = (TextView) container.findViewById(R.id.tv_titulo_wallet_grafica);
                TextView tvIncluido = (TextView) container.findViewById(R.id.tv_incluido);
                TextView tvIncluidoCantidad = (TextView) container.findViewById(R.id.tv_incluido_cantidad);
                TextView tvDisponiblesGrafica = (TextView) container.findViewById(R.id.tv_disponibles);
                TextView tvDisponiblesCantidadGrafica = (TextView) container.findViewById(R.id.tv_disponibles_cantidad);
                TextView  tvVigenciaGrafica = (TextView) container.findViewById(R.id.tv_vigencia_grafica);

                ProgressBar grafica = (ProgressBar) container.findViewById(R.id.pg_grafica);
                TextView tvPorcentaje = (TextView) container.findViewById(R.id.tv_porcentaje);
                TextView tvTotal = (TextView) container.findViewById(R.id.tv_total);

                rlDiv.setVisibility(View.GONE);
                rlGrafica.setVisibility(View.VISIBLE);
                rlSaldo.setVisibility(View.GONE);
                rlRedesSociales.setVisibility(View.GONE);

                // The percentage comes from the raw values. For example, disponibles 11256 and
                // cantidad 18704 give 100*11256/18704 ≈ 60.18, shown as "60%". A cantidad of 0
                // makes the double division give Infinity or NaN instead of throwing. The carrier
                // branch below overwrites this text.
                double porcentaje= 100*w.getDisponibles()/w.getCantidad();
                tvPorcentaje.setText(Math.round(porcentaje)+"%");
                // A Double joined with a String uses the Double's text, so 18704.0 and "mb" show
                // as "18704.0mb".
                tvTotal.setText(w.getCantidad()+w.getUnidad());
                tvTituloGrafica.setText(w.getTitulo());

                // Declared final so the click listener below can capture these views.
                final RelativeLayout seccionVerMasDetalle = (RelativeLayout) container.findViewById(R.id.seccion_ver_detalle);
                final AttTextView verDetalleTv = (AttTextView) seccionVerMasDetalle.findViewById(R.id.tv_ver_detalle_grafica);
                final WalletAzulComparteDetalle comparteDetalle = (WalletAzulComparteDetalle) seccionVerMasDetalle.findViewById(R.id.w_comparte);

                if(w.isCongelada()){
                    tvDisponiblesGrafica.setText("Congelado");
                }else
                    tvDisponiblesGrafica.setText("Disponibles");


                // The customer's carrier id decides how amounts are formatted and how the bar is
                // filled. The else branch uses the raw doubles truncated to int.
                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                    // Each value goes through the two-decimal formatter and is parsed back, so the
                    // labels, the percentage and the bar all use the same rounded numbers.
                    Double llenaditoGrafica = Utils.parseDouble(Utils.formatoMonto_zero2dec(w.getDisponibles().toString()));
                    Double totalGrafica = Utils.parseDouble(Utils.formatoMonto_zero2dec(w.getCantidad().toString()));
                    if(w.getUnidad().equalsIgnoreCase("pesos")) {
                        tvDisponiblesCantidadGrafica.setText("$" + llenaditoGrafica);
                        tvIncluidoCantidad.setText("$" + totalGrafica);
                    }
                    else if(w.getUnidad().equalsIgnoreCase("kb") || w.getUnidad().equalsIgnoreCase("mb") ||w.getUnidad().equalsIgnoreCase("gb") ) {
                        tvDisponiblesCantidadGrafica.setText(Utils.formatoMonto_zero2dec(w.getDisponibles().toString()) + w.getUnidad());
                        tvIncluidoCantidad.setText(Utils.formatoMonto_zero2dec(w.getCantidad().toString()) + w.getUnidad());
                    }
                    else {
                        tvDisponiblesCantidadGrafica.setText(llenaditoGrafica + w.getUnidad());
                        tvIncluidoCantidad.setText(totalGrafica + w.getUnidad());
                    }

                    // Recomputed from the rounded values, and replaces the percentage text set
                    // above.
                    porcentaje = 100 * llenaditoGrafica / totalGrafica;
                    tvPorcentaje.setText(Utils.parseInt(String.valueOf(porcentaje))+"%");

                    // escalar valores fraccionarios para que la barra muestre avance
                    if(totalGrafica <= 1 || llenaditoGrafica <= 1){
                        // ProgressBar takes an int max and progress, so a total of 0.5 with 0.25
                        // available would truncate to 0 of 0. Multiplying both by 100 gives 50 and
                        // 25. Because the test is an OR, a total of 10 with 0.5 left also scales,
                        // to 1000 and 50, which keeps the ratio.
                        totalGrafica = 100 * totalGrafica;
                        llenaditoGrafica = 100 * llenaditoGrafica;
                    }

                    // intValue truncates toward zero, so 18704.9 becomes a max of 18704.
                    grafica.setMax(totalGrafica.intValue());
                    grafica.setProgress(llenaditoGrafica.intValue());
                } else{
                    Double cantidad = w.getCantidad(), dDisponible = w.getDisponibles();
                    // Same scaling as the carrier branch: cantidad 0.8 and disponible 0.2 become
                    // 80 and 20, so the bar is not 0 of 0.
                    if(cantidad <= 1.0 || dDisponible <= 1.0){
                        cantidad = cantidad * 100;
                        dDisponible = dDisponible * 100;
                    }
                    grafica.setMax(cantidad.intValue());
                    grafica.setProgress(dDisponible.intValue());
                    if(w.getUnidad().equalsIgnoreCase("pesos")) {
                        // These labels show only the integer part, so 11256.7 pesos shows as
                        // "$11256".
                        tvDisponiblesCantidadGrafica.setText("$" + w.getDisponibles().intValue());
                        tvIncluidoCantidad.setText("$"+ w.getCantidad().intValue());
                    }
                    else {
                        tvDisponiblesCantidadGrafica.setText(w.getDisponibles().intValue() + w.getUnidad());
                        tvIncluidoCantidad.setText(w.getCantidad().intValue() + w.getUnidad());
                    }
                }



                // An empty vigencia hides both the detail section and the date, even for shared
                // wallets. The shared-consumption section appears only when there is a vigencia
                // and a shared response with at least one additional line.
                if(w.getVigencia().length()==0) {
                    seccionVerMasDetalle.setVisibility(View.GONE);
                    tvVigenciaGrafica.setVisibility(View.GONE);
                } else  if(w.getSharedAllowancesResponseVO() != null && w.getSharedAllowancesResponseVO().getBolsa().getAdicLines() != null && w.getSharedAllowancesResponseVO().getBolsa().getAdicLines().length > 0){
                    // The bucket strings are parsed with Double.parseDouble, which throws
                    // NumberFormatException on non-numeric text. These values replace the amounts
                    // set above and add a space before the unit.
                    double incluidoGB = Double.parseDouble(w.getSharedAllowancesResponseVO().getBolsa().getInclMgBucket());
                    tvIncluidoCantidad.setText(Utils.getDoubleFormatMbGb(incluidoGB).replace(",","") +" " +w.getUnidad());
                    double disponiblesGB = Double.parseDouble(w.getSharedAllowancesResponseVO().getBolsa().getDispMgBucket());
                    // A negative remaining amount is shown as 0, so -120 displays as 0.
                    disponiblesGB = disponiblesGB < 0 ? 0 : disponiblesGB;
                    tvDisponiblesCantidadGrafica.setText(Utils.getDoubleFormatMbGb(disponiblesGB).replace(",","") +" " +w.getUnidad());

                    // Looks for the line whose msisdn matches the logged-in user. If
                    // isComparteloIncluido is false, the array shrinks to that one line. Otherwise
                    // the line stays where it is and its index is set to -1. Only the first match
                    // is handled, and with no match the array is left as it was.
                    SuscriptorVO newSuscriptor [] = w.getSharedAllowancesResponseVO().getBolsa().getAdicLines();
                    for(int index = 0; index < newSuscriptor.length; index++){
                        if(newSuscriptor[index].getMsisdn().equalsIgnoreCase(EcommerceCache.getInstance().getCustomer().getUser())){
                            if(!Singleton.getInstance().isComparteloIncluido()){
                                newSuscriptor = new SuscriptorVO[]{newSuscriptor[index]};
                                w.getSharedAllowancesResponseVO().getBolsa().setAdicLines(newSuscriptor);
                            }else
                                newSuscriptor[index].setIndex(-1);
                            break;
                        }
                    }

                    Arrays.sort(newSuscriptor, new Comparator<SuscriptorVO>() {
                        @Override
                        public int compare(SuscriptorVO o1, SuscriptorVO o2) {

                            return 0;
                        }
                    });
                    // Writes the array back onto the bolsa, which changes the wallet's response
                    // object. On a later bind of this wallet, the loop runs over the array as it
                    // was left here.
                    w.getSharedAllowancesResponseVO().getBolsa().setAdicLines(newSuscriptor);

                    tvIncluido.setText("Incluido");
                    tvDisponiblesGrafica.setText(w.isCongelada() ? "Congelado" : "Disponibles");
                    seccionVerMasDetalle.setVisibility(View.VISIBLE);
                    // The detail view starts collapsed on every bind, so a recycled row never
                    // shows the open detail of an earlier wallet.
                    comparteDetalle.setVisibility(View.GONE);
                    verDetalleTv.setText("Ver Consumo");
                    // The listener is replaced each time this branch binds. It passes the wallet's
                    // shared response to the detail view before toggling, so the detail shows the
                    // data as it is at click time.
                    seccionVerMasDetalle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comparteDetalle.setInformation(w.getSharedAllowancesResponseVO());
                            if( comparteDetalle.getVisibility() == View.VISIBLE) {
                                verDetalleTv.setText("Ver Consumo");
                                comparteDetalle.setVisibility(View.GONE);
                            } else {
                                verDetalleTv.setText("Ocultar Consumo");
                                comparteDetalle.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    tvVigenciaGrafica.setText(w.getVigencia());
                    tvVigenciaGrafica.setVisibility(View.VISIBLE);
                }else{
                    // Without additional lines the detail section is hidden and only the vigencia
                    // shows.
                    seccionVerMasDetalle.setVisibility(View.GONE);
                    tvVigenciaGrafica.setText(w.getVigencia());
                    tvVigenciaGrafica.setVisibility(View.VISIBLE);
                }

                verDetalles = container.findViewById(R.id.ly_ver_detalles);
                if(w.getConsumoId()==0)
                    verDetalles.setVisibility(View.GONE);
                else {
                    verDetalles.setVisibility(View.GONE);
                }

                break;
            case WalletAzulVO.TIPO_BONO:
                rlDiv = container.findViewById(R.id.rl_wallet_div);
                rlGrafica = container.findViewById(R.id.rl_wallet_grafica);
                rlSaldo = container.findViewById(R.id.rl_wallet_saldo);
                rlRedesSociales = container.findViewById(R.id.rl_wallet_redes_sociales);

                TextView tvTituloDiv = (TextView) container.findViewById(R.id.tv_titulo_wallet_div);
                TextView tvDisponibleDiv = (TextView) container.findViewById(R.id.tv_disponible_div);
                TextView tvConceptoDiv = (TextView) container.findViewById(R.id.tv_concepto_div);
                TextView tvConceptoCantDiv = (TextView) container.findViewById(R.id.tv_concepto_cant_div);
                TextView tvConceptoSubDiv = (TextView) container.findViewById(R.id.tv_concepto_sub_div);

                TextView tvDisponibleCantDiv = (TextView) container.findViewById(R.id.tv_disponible_cant_div);

                TextView tvVigenciaDiv = (TextView) container.findViewById(R.id.tv_vigencia_div);
                View ivIcoDiv = container.findViewById(R.id.iv_ico_wallet_div);

                // The icon and amount views of the div section are shared with the non-negative
                // branch of type 4, which sets them the other way round.
                ivIcoDiv.setVisibility(View.INVISIBLE);
                tvDisponibleCantDiv.setVisibility(View.VISIBLE);
                rlDiv.setVisibility(View.VISIBLE);
                rlGrafica.setVisibility(View.GONE);
                rlSaldo.setVisibility(View.GONE);
                rlRedesSociales.setVisibility(View.GONE);

                // Also set visible by type 4. It is reset here so the row shows this wallet's
                // concepto whatever type it held before.
                tvConceptoSubDiv.setVisibility(View.VISIBLE);

                tvTituloDiv.setText(w.getTitulo());

                if(w.isCongelada()){
                    tvDisponibleDiv.setText("Congelado");
                }
                else {
                    tvDisponibleDiv.setText("Disponibles");
                }

                // Same formatting as the saldo case. For example, 20.0 pesos shows as "$20", and
                // 20.0 mb shows as the formatter's text for "20.0" followed by "mb".
                if(w.getUnidad().equalsIgnoreCase("pesos"))
                    tvDisponibleCantDiv.setText("$"+doubleTostr(w.getDisponibles(),w.getUnidad()));
                else
                    tvDisponibleCantDiv.setText(doubleTostr(w.getDisponibles(),w.getUnidad())+w.getUnidad());

                tvConceptoDiv.setText("Tarifa");

                // In pesos the tarifa shows the full Double text, so 0.75 gives "$0.75". Other
                // units take the integer part, so 0.75 min would show "0min".
                if(w.getUnidad().equalsIgnoreCase("pesos"))
                    tvConceptoCantDiv.setText("$"+w.getTarifa());
                else
                    tvConceptoCantDiv.setText(w.getTarifa().intValue()+w.getUnidad());

                tvConceptoSubDiv.setText(w.getConcepto());


                if(w.getVigencia().length()==0)
                    tvVigenciaDiv.setVisibility(View.GONE);
                else{
                    tvVigenciaDiv.setText(w.getVigencia());
                    tvVigenciaDiv.setVisibility(View.VISIBLE);
                }

                verDetalles = container.findViewById(R.id.ly_ver_detalles);
                if(w.getConsumoId()==0)
                    verDetalles.setVisibility(View.GONE);
                else {
                    verDetalles.setVisibility(View.GONE);
                }

                break;
            case WalletAzulVO.TIPO_ILIMITADO:
                rlDiv = container.findViewById(R.id.rl_wallet_div);
                rlGrafica = container.findViewById(R.id.rl_wallet_grafica);
                rlSaldo = container.findViewById(R.id.rl_wallet_saldo);
                rlRedesSociales = container.findViewById(R.id.rl_wallet_redes_sociales);

                // Type 4 branches on the sign of cantidad. Zero or more uses the div section with
                // the icon and a consumed amount. A negative value uses the saldo section with the
                // icon and no amount.
                if(w.getCantidad() >= 0.0){
                    // These reuse variables declared in earlier cases, which Java allows because
                    // all cases share the switch block's scope.
                    tvTituloDiv = (TextView) container.findViewById(R.id.tv_titulo_wallet_div);
                    tvDisponibleDiv = (TextView) container.findViewById(R.id.tv_disponible_div);
                    tvDisponibleCantDiv = (TextView) container.findViewById(R.id.tv_disponible_cant_div);
                    tvConceptoDiv = (TextView) container.findViewById(R.id.tv_concepto_div);
                    tvConceptoCantDiv = (TextView) container.findViewById(R.id.tv_concepto_cant_div);
                    tvConceptoSubDiv = (TextView) container.findViewById(R.id.tv_concepto_sub_div);
                    tvVigenciaDiv = (TextView) container.findViewById(R.id.tv_vigencia_div);
                    ivIcoDiv = container.findViewById(R.id.iv_ico_wallet_div);

                    ivIcoDiv.setVisibility(View.VISIBLE);
                    rlDiv.setVisibility(View.VISIBLE);
                    rlGrafica.setVisibility(View.GONE);
                    rlSaldo.setVisibility(View.GONE);
                    rlRedesSociales.setVisibility(View.GONE);

                    tvConceptoSubDiv.setVisibility(View.VISIBLE);

                    tvTituloDiv.setText(w.getTitulo());
                    tvDisponibleDiv.setText("Ilimitado");
                    // INVISIBLE keeps the space of the hidden amount, so the icon and text keep
                    // their positions.
                    tvDisponibleCantDiv.setVisibility(View.INVISIBLE);

                    // Consumidos is set first and is replaced by Congelado when the wallet is
                    // frozen.
                    tvConceptoDiv.setText("Consumidos");
                    if(w.isCongelada()){
                        tvConceptoDiv.setText("Congelado");
                    }

                    // Pesos and data units go through the two-decimal formatter. Other units show
                    // the integer part after a space, so 400.0 min gives "400 min".
                    if(w.getUnidad().equalsIgnoreCase("pesos"))
                        tvConceptoCantDiv.setText("$"+Utils.formatoMonto_zero2dec(w.getCantidad().toString()));
                    else if(w.getUnidad().equalsIgnoreCase("kb") || w.getUnidad().equalsIgnoreCase("mb") || w.getUnidad().equalsIgnoreCase("gb"))
                        tvConceptoCantDiv.setText(Utils.formatoMonto_zero2dec(w.getCantidad().toString())+" "+w.getUnidad());
                    else
                        tvConceptoCantDiv.setText(w.getCantidad().intValue()+" "+w.getUnidad());

                    tvConceptoSubDiv.setText(w.getConcepto());

                    if(w.getVigencia().length()==0)
                        tvVigenciaDiv.setVisibility(View.GONE);
                    else{
                        tvVigenciaDiv.setText(w.getVigencia());
                        tvVigenciaDiv.setVisibility(View.VISIBLE);
                    }

                    verDetalles = container.findViewById(R.id.ly_ver_detalles);
                    if(w.getConsumoId()==0)
                        verDetalles.setVisibility(View.GONE);
                    else {
                        verDetalles.setVisibility(View.GONE);
                    }
                } else {
                    tvTituloWallet = (TextView) container.findViewById(R.id.tv_titulo_wallet);
                    tvDisponible = (TextView) container.findViewById(R.id.tv_disponible);
                    tvSaldo = (TextView) container.findViewById(R.id.tv_saldo);
                    tvVigenciaSaldo = (TextView) container.findViewById(R.id.tv_vigencia);
                    ivIcoWallet = container.findViewById(R.id.iv_ico_wallet);

                    rlDiv.setVisibility(View.GONE);
                    rlGrafica.setVisibility(View.GONE);
                    rlSaldo.setVisibility(View.VISIBLE);
                    rlRedesSociales.setVisibility(View.GONE);

                    ivIcoWallet.setVisibility(View.VISIBLE);
                    // Icon shown and amount hidden, the reverse of type 0's settings for these
                    // same views.
                    tvSaldo.setVisibility(View.INVISIBLE);

                    tvTituloWallet.setText(w.getTitulo());
                    tvDisponible.setText("Ilimitado");

                    if(w.getVigencia().length()==0)
                        tvVigenciaSaldo.setVisibility(View.GONE);
                    else{
                        tvVigenciaSaldo.setText(w.getVigencia());
                        tvVigenciaSaldo.setVisibility(View.VISIBLE);
                    }
                }

                verDetalles = container.findViewById(R.id.ly_ver_detalles);
                if(w.getConsumoId()==0)
                    verDetalles.setVisibility(View.GONE);
                else {
                    verDetalles.setVisibility(View.GONE);
                }

                break;
        }


        // For a tipo that matches no case, the row comes back unchanged.
        return container;
    }

    /**
     * For kb, mb and gb, the returned text comes from the last assignment in that branch:
     * Utils.formatoMonto_zero2dec applied to the Double's text, with commas removed. Any other
     * unit gives the integer part truncated toward zero, so 15.9 becomes "15" and -2.5 becomes
     * "-2". A null unit throws on equalsIgnoreCase.
     */
    String doubleTostr(Double valor, String unidad){
        String ret="";

        if(unidad.equalsIgnoreCase("kb") || unidad.equalsIgnoreCase("mb")||unidad.equalsIgnoreCase("gb"))
        {
            ret+=valor;
            DecimalFormat df = new DecimalFormat("#0.0");
            ret=df.format(valor);
            ret = Utils.formatoMonto_zero2dec(valor.toString()).replace(",","");
        }
        else{
            ret+=valor.intValue();
        }

        return ret;
    }

    public ArrayList<WalletAzulVO> getWallets() {
        // Returns the stored list itself, so a caller that changes it changes what getView draws.
        return wallets;
    }

    /**
     * The argument list is never stored. A new list is built from buckets, each keeping the input
     * order, and the unit strings on the passed wallet objects are rewritten in place. Nothing
     * here notifies the list view, so callers must do that after setting.
     */
    public void setWallets(ArrayList<WalletAzulVO> wallets) {
        // For this branding id the plan string decides. If its lower-cased text contains hibrido
        // or pospago, the grouping below runs; anything else goes to ordenarWalletsIusaPrepago. A
        // null anywhere in the getter chain throws.
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL){
            String tipoPlan = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
            boolean esPostpagoHibrido = tipoPlan.contains("hibrido") || tipoPlan.contains("pospago");
            if(esPostpagoHibrido){
                ArrayList<WalletAzulVO> walletDinero = new ArrayList<>();
                ArrayList<WalletAzulVO> walletMinutos = new ArrayList<>();
                ArrayList<WalletAzulVO> walletSms = new ArrayList<>();
                ArrayList<WalletAzulVO> walletGb = new ArrayList<>();
                ArrayList<WalletAzulVO> walletPesos = new ArrayList<>();
                ArrayList<WalletAzulVO> walletPigyback = new ArrayList<>();

                for(WalletAzulVO _w:wallets){

                    // dinero and pesos both go to the pesos bucket, with the unit rewritten to
                    // pesos.
                    if(!_w.getUnidad().equalsIgnoreCase("dinero") && !_w.getUnidad().equalsIgnoreCase("pesos") ) {

                        // The three voice spellings are merged into the one unit min, so getView
                        // always appends "min".
                        if(_w.getUnidad().equalsIgnoreCase("min") || _w.getUnidad().equalsIgnoreCase("minutos") || _w.getUnidad().equalsIgnoreCase("voz") ){
                            _w.setUnidad("min");
                            walletMinutos.add(_w);
                        }
                        else if(_w.getUnidad().equalsIgnoreCase("sms") || _w.getUnidad().equalsIgnoreCase("mensajes")){
                            _w.setUnidad("sms");
                            walletSms.add(_w);
                        }
                        else if(_w.getUnidad().equalsIgnoreCase("DATOS") || _w.getUnidad().equalsIgnoreCase("kb") || _w.getUnidad().equalsIgnoreCase("mb") ||_w.getUnidad().equalsIgnoreCase("gb") ){
                            // Data wallets split by type: TIPO_REDES goes to the pigyback bucket
                            // and any other type goes to the Gb bucket. kb, mb, gb and DATOS are
                            // kept as given.
                            if(_w.getTipo()==WalletAzulVO.TIPO_REDES)
                                walletPigyback.add(_w);
                            else
                                walletGb.add(_w);
                        }
                        else if(_w.getTipo()==WalletAzulVO.TIPO_REDES)
                            walletPigyback.add(_w);
                        else
                            walletDinero.add(_w);

                    }
                    else {
                        _w.setUnidad("pesos");
                        walletPesos.add(_w);
                    }
                }

                // For example, input [sms 50, pesos 100, mb 2048, minutos 30] becomes [pesos 100,
                // min 30, sms 50, mb 2048].
                this.wallets = new ArrayList<WalletAzulVO>();
                this.wallets.addAll(walletPesos);
                this.wallets.addAll(walletMinutos);
                this.wallets.addAll(walletSms);
                this.wallets.addAll(walletGb);
                this.wallets.addAll(walletPigyback);

                this.wallets.addAll(walletDinero);
            }else
                ordenarWalletsIusaPrepago(wallets);
        }else{
            ArrayList<WalletAzulVO> walletDinero = new ArrayList<>();
            ArrayList<WalletAzulVO> walletMinutos = new ArrayList<>();
            ArrayList<WalletAzulVO> walletSms = new ArrayList<>();
            ArrayList<WalletAzulVO> walletGb = new ArrayList<>();
            ArrayList<WalletAzulVO> walletPesos = new ArrayList<>();
            ArrayList<WalletAzulVO> walletPigyback = new ArrayList<>();
            ArrayList<WalletAzulVO> walletGbCompletos = new ArrayList<>();

            for(WalletAzulVO _w:wallets){
                // Any wallet with a shared-allowances response goes first whatever its unit, and
                // its unit becomes Gb. The rest follow the same rules as the postpaid branch
                // above.
                if(_w.getSharedAllowancesResponseVO() != null){
                    _w.setUnidad("Gb");
                    walletGbCompletos.add(_w);
                } else if(!_w.getUnidad().equalsIgnoreCase("dinero") && !_w.getUnidad().equalsIgnoreCase("pesos") ) {

                    if(_w.getUnidad().equalsIgnoreCase("min") || _w.getUnidad().equalsIgnoreCase("minutos") || _w.getUnidad().equalsIgnoreCase("voz") ){
                        _w.setUnidad("min");
                        walletMinutos.add(_w);
                    }
                    else if(_w.getUnidad().equalsIgnoreCase("sms") || _w.getUnidad().equalsIgnoreCase("mensajes")){
                        _w.setUnidad("sms");
                        walletSms.add(_w);
                    }
                    else if(_w.getUnidad().equalsIgnoreCase("DATOS") ||_w.getUnidad().equalsIgnoreCase("kb") || _w.getUnidad().equalsIgnoreCase("mb") ||_w.getUnidad().equalsIgnoreCase("gb") ){
                        if(_w.getTipo()==WalletAzulVO.TIPO_REDES)
                            walletPigyback.add(_w);
                        else
                            walletGb.add(_w);
                    }
                    else if(_w.getTipo()==WalletAzulVO.TIPO_REDES)
                        walletPigyback.add(_w);
                    else
                        walletDinero.add(_w);

                }
                else {
                    _w.setUnidad("pesos");
                    walletPesos.add(_w);
                }
            }

            this.wallets = new ArrayList<WalletAzulVO>();
            // Same order as the postpaid branch, but with the shared-allowance wallets placed
            // ahead of pesos.
            this.wallets.addAll(walletGbCompletos);
            this.wallets.addAll(walletPesos);
            this.wallets.addAll(walletMinutos);
            this.wallets.addAll(walletSms);
            this.wallets.addAll(walletGb);
            this.wallets.addAll(walletPigyback);

            this.wallets.addAll(walletDinero);
        }
    }

    /**
     * Prepaid grouping keyed by unit and by getWalletIdIusa. Each wallet gets a posicion: a fixed
     * slot from 0 to 3 for the listed ids, or wallets.size() otherwise, which is above every fixed
     * slot. This method only records posicion, and each bucket keeps input order. The parameter
     * shadows the field, so this.wallets is needed for the assignments at the end.
     */
    void ordenarWalletsIusaPrepago(ArrayList<WalletAzulVO> wallets){

        ArrayList<WalletAzulVO> walletDinero = new ArrayList<>();
        ArrayList<WalletAzulVO> walletMinutos = new ArrayList<>();
        ArrayList<WalletAzulVO> walletSms = new ArrayList<>();
        ArrayList<WalletAzulVO> walletGb = new ArrayList<>();
        ArrayList<WalletAzulVO> walletPesos = new ArrayList<>();
        ArrayList<WalletAzulVO> walletPigyback = new ArrayList<>();

        for(WalletAzulVO _w:wallets){

            // Id 5 is kept out of this branch so it falls into the pesos bucket below, where it
            // still gets the unit min.
            if(!_w.getUnidad().equalsIgnoreCase("dinero") && !_w.getUnidad().equalsIgnoreCase("pesos") && !_w.getWalletIdIusa().equalsIgnoreCase("5")) {

                // Id 1001 goes to minutes whatever its unit.
                if(_w.getUnidad().equalsIgnoreCase("min")
                        || _w.getUnidad().equalsIgnoreCase("minutos")
                        || _w.getUnidad().equalsIgnoreCase("voz")
                        || _w.getWalletIdIusa().equalsIgnoreCase("1001")){
                    // For example, id 17 gets posicion 1 and id 99 with unit voz gets
                    // wallets.size(), which is 10 for a ten-wallet input.
                    if(_w.getWalletIdIusa().equalsIgnoreCase("38"))
                        _w.setPosicion(0);
                    else if(_w.getWalletIdIusa().equalsIgnoreCase("17"))
                        _w.setPosicion(1);
                    else if(_w.getWalletIdIusa().equalsIgnoreCase("8"))
                        _w.setPosicion(2);
                    else
                        _w.setPosicion(wallets.size());
                    _w.setUnidad("min");
                    walletMinutos.add(_w);
                }
                else if(_w.getUnidad().equalsIgnoreCase("sms")
                        || _w.getUnidad().equalsIgnoreCase("mensajes")
                        || _w.getWalletIdIusa().equalsIgnoreCase("19")
                        || _w.getWalletIdIusa().equalsIgnoreCase("20")
                        || _w.getWalletIdIusa().equalsIgnoreCase("22")
                        || _w.getWalletIdIusa().equalsIgnoreCase("23")){
                    // Ids 7 and 38 reach this check only with unit sms or mensajes, since neither
                    // is in the id list above. An id 38 with unit min has already gone to minutes
                    // with posicion 0.
                    if(_w.getWalletIdIusa().equalsIgnoreCase("23"))
                        _w.setPosicion(0);
                    else if(_w.getWalletIdIusa().equalsIgnoreCase("7"))
                        _w.setPosicion(1);
                    else if(_w.getWalletIdIusa().equalsIgnoreCase("38"))
                        _w.setPosicion(2);
                    else
                        _w.setPosicion(wallets.size());
                    _w.setUnidad("sms");
                    walletSms.add(_w);
                }
                else if(_w.getWalletIdIusa().equalsIgnoreCase("24")) {
                    walletGb.add(_w);
                }
                else if(_w.getTipo()==WalletAzulVO.TIPO_REDES)
                    walletPigyback.add(_w);
                else
                    walletDinero.add(_w);
            }
            else {
                // The pesos bucket also receives id 5. Ids 1, 2, 11 and 12 take slots 0 to 3, and
                // any other id gets wallets.size().
                if(_w.getWalletIdIusa().equalsIgnoreCase("1"))
                    _w.setPosicion(0);
                else if(_w.getWalletIdIusa().equalsIgnoreCase("2"))
                    _w.setPosicion(1);
                else if(_w.getWalletIdIusa().equalsIgnoreCase("11"))
                    _w.setPosicion(2);
                else if(_w.getWalletIdIusa().equalsIgnoreCase("12"))
                    _w.setPosicion(3);
                else
                    _w.setPosicion(wallets.size());

                if(_w.getWalletIdIusa().equalsIgnoreCase("5"))
                    _w.setUnidad("min");
                else
                    _w.setUnidad("pesos");
                // Id 5 is added here with the unit min, so it shows minutes while sitting in the
                // money group.
                walletPesos.add(_w);
            }
        }

        this.wallets = new ArrayList<WalletAzulVO>();
        this.wallets.addAll(walletPesos);
        this.wallets.addAll(walletMinutos);
        this.wallets.addAll(walletSms);
        this.wallets.addAll(walletGb);
        this.wallets.addAll(walletPigyback);
        this.wallets.addAll(walletDinero);


    }

    /**
     * Inflates the row without a parent, so the root's layout params are dropped until the list
     * view assigns its own. Fonts and sizes are applied once here and never touched by getView,
     * which is why recycled rows keep them.
     */
    View initCelda(){
        RelativeLayout celdaWalletAzuls = (RelativeLayout)((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.celda_wallet_azuls_saldo, null);

        TextView tvDisponibleDiv = (TextView) celdaWalletAzuls.findViewById(R.id.tv_disponible_div);
        TextView tvDisponibleCantDiv = (TextView) celdaWalletAzuls.findViewById(R.id.tv_disponible_cant_div);
        TextView tvConceptoDiv = (TextView) celdaWalletAzuls.findViewById(R.id.tv_concepto_div);
        TextView tvConceptoCantDiv = (TextView) celdaWalletAzuls.findViewById(R.id.tv_concepto_cant_div);
        TextView tvConceptoSubDiv = (TextView) celdaWalletAzuls.findViewById(R.id.tv_concepto_sub_div);
        TextView tvTituloDiv = (TextView) celdaWalletAzuls.findViewById(R.id.tv_titulo_wallet_div);
        TextView tvVigenciaDiv = (TextView) celdaWalletAzuls.findViewById(R.id.tv_vigencia_div);

        TextView tvTituloGrafica = (TextView) celdaWalletAzuls.findViewById(R.id.tv_titulo_wallet_grafica);
        TextView tvIncluido = (TextView) celdaWalletAzuls.findViewById(R.id.tv_incluido);
        TextView tvIncluidoCantidad = (TextView) celdaWalletAzuls.findViewById(R.id.tv_incluido_cantidad);
        TextView tvDisponiblesGrafica = (TextView) celdaWalletAzuls.findViewById(R.id.tv_disponibles);
        TextView tvDisponiblesCantidadGrafica = (TextView) celdaWalletAzuls.findViewById(R.id.tv_disponibles_cantidad);
        TextView tvPorcentaje = (TextView) celdaWalletAzuls.findViewById(R.id.tv_porcentaje);
        TextView tvTotal = (TextView) celdaWalletAzuls.findViewById(R.id.tv_total);
        TextView tvVigencia = (TextView) celdaWalletAzuls.findViewById(R.id.tv_vigencia_grafica);

        TextView tvTituloWallet = (TextView) celdaWalletAzuls.findViewById(R.id.tv_titulo_wallet);
        TextView tvDisponible = (TextView) celdaWalletAzuls.findViewById(R.id.tv_disponible);
        TextView tvSaldo = (TextView) celdaWalletAzuls.findViewById(R.id.tv_saldo);
        TextView tvVigenciaSaldo = (TextView) celdaWalletAzuls.findViewById(R.id.tv_vigencia);

        TextView tvDisponiblesRedes = (TextView) celdaWalletAzuls.findViewById(R.id.tv_disponibles_redes);
        TextView tvDisponiblesCantRedes = (TextView) celdaWalletAzuls.findViewById(R.id.tv_disponibles_cant_redes);
        TextView tvTituloRedes = (TextView) celdaWalletAzuls.findViewById(R.id.tv_titulo_redes);
        TextView tvVigenciaRedes = (TextView) celdaWalletAzuls.findViewById(R.id.tv_vigencia_redes);
        // tv_detalle is styled here but never filled in by getView.
        TextView tvVer = (TextView) celdaWalletAzuls.findViewById(R.id.tv_detalle);

        FontChanger.setOmnes_ATT_II_Regular(tvDisponibleDiv,context);
        FontChanger.setOmnes_ATT_II_Regular(tvDisponibleCantDiv,context);
        FontChanger.setOmnes_ATT_II_Regular(tvConceptoDiv,context);
        FontChanger.setOmnes_ATT_II_Regular(tvConceptoCantDiv,context);
        FontChanger.setOmnes_ATT_II_Light(tvConceptoSubDiv,context);
        FontChanger.setOmnes_ATT_II_Regular(tvTituloDiv,context);
        FontChanger.setOmnes_ATT_II_Regular(tvVigenciaDiv,context);

        FontChanger.setOmnes_ATT_II_Regular(tvTituloGrafica,context);
        FontChanger.setOmnes_ATT_II_Regular(tvIncluido,context);
        FontChanger.setOmnes_ATT_II_Regular(tvIncluidoCantidad,context);
        FontChanger.setOmnes_ATT_II_Regular(tvDisponiblesGrafica,context);
        FontChanger.setOmnes_ATT_II_Regular(tvDisponiblesCantidadGrafica,context);
        FontChanger.setOmnes_ATT_II_Regular(tvPorcentaje,context);
        FontChanger.setOmnes_ATT_II_Regular(tvTotal,context);
        FontChanger.setOmnes_ATT_II_Regular(tvVigencia,context);

        FontChanger.setOmnes_ATT_II_Regular(tvTituloWallet,context);
        FontChanger.setOmnes_ATT_II_Regular(tvDisponible,context);
        FontChanger.setOmnes_ATT_II_Regular(tvSaldo,context);
        FontChanger.setOmnes_ATT_II_Regular(tvVigenciaSaldo,context);

        FontChanger.setOmnes_ATT_II_Regular(tvDisponiblesRedes,context);
        FontChanger.setOmnes_ATT_II_Regular(tvDisponiblesCantRedes,context);
        FontChanger.setOmnes_ATT_II_Regular(tvTituloRedes,context);
        FontChanger.setOmnes_ATT_II_Regular(tvVigenciaRedes,context);
        FontChanger.setOmnes_ATT_II_Regular(tvVer,context);

        // The row gets a top padding of 10, each of the three icons is sized 90 by 35, and the bar
        // gets left and right margins of 14, all in whatever units these Utils helpers use.
        Utils.adjustViewtPaddings(celdaWalletAzuls,0,10,0,0);

        Utils.adjustView(celdaWalletAzuls.findViewById(R.id.iv_ico_wallet_redes),90,35);
        Utils.adjustView(celdaWalletAzuls.findViewById(R.id.iv_ico_wallet),90,35);
        Utils.adjustView(celdaWalletAzuls.findViewById(R.id.iv_ico_wallet_div),90,35);

        Utils.adjustViewtMargins(celdaWalletAzuls.findViewById(R.id.pg_grafica),14,0,14,0);


        return celdaWalletAzuls;
    }

    /**
     * Replaces wallets with fixed sample entries built through the VO's setters. It skips the
     * grouping and unit rewriting of setWallets, so the entries show in the order they are added.
     */
    public void test(){

        wallets = new ArrayList<WalletAzulVO>();

        WalletAzulVO w = new WalletAzulVO();
        // The setters take a title and vigencia text. Some also take amounts and a unit, such as
        // 18704.0 and 11256.0 mb for the chart entry.
        w.setWalletIlimitado("MINUTOS/SMS TODO DESTINO","Vigencia al 14 septiembre del 2016");
        w.setConsumoId(1);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletIlimitado("MINUTOS/SMS TODO DESTINO COMUNIDAD","Vigencia al 14 septiembre del 2016",400.0,"min");
        w.setConsumoId(1);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletGrafica("NAVEGACIÓN","Vigencia al 19 septiembre del 2016",18704.0,11256.0,"mb");
        w.setConsumoId(3);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletSaldo("SALDO DE RECARGA","Vigencia al 19 septiembre del 2016",500.,"pesos");
        w.setConsumoId(5);
        wallets.add(w);

        w = new WalletAzulVO();
        ArrayList<String>redes = new ArrayList<String>();
        redes.add("WhattsAPP");
        redes.add("WhattsAPP, Twitter, Facebook");
        redes.add("WhattsAPP, Twitter, Facebook, Instagram, Snapchat");
        w.setWalletRedesSociales("REDES SOCIALES REDIRECT",84.,null,false,"mb");
        w.setConsumoId(0);
        wallets.add(w);

        w = new WalletAzulVO();
        redes = new ArrayList<String>();
        redes.add("WhattsAPP");
        redes.add("WhattsAPP, Twitter, Facebook");
        redes.add("WhattsAPP, Twitter, Facebook, Instagram, Snapchat");
        w.setWalletRedesSociales("REDES SOCIALES REDIRECT",84.0,null,true,"mb");
        w.setConsumoId(0);
        wallets.add(w);

        w = new WalletAzulVO();
        redes = new ArrayList<String>();
        redes.add("WhattsAPP");
        redes.add("WhattsAPP, Twitter, Facebook");
        redes.add("WhattsAPP, Twitter, Facebook, Instagram, Snapchat");
        w.setWalletRedesSociales("REDES SOCIALES DE REGALO",100.0,null,true,"mb");
        w.setConsumoId(0);
        wallets.add(w);

        w = new WalletAzulVO();
        redes = new ArrayList<String>();
        redes.add("WhattsAPP");
        redes.add("WhattsAPP, Twitter, Facebook");
        w.setWalletRedesSociales("REDES SOCIALES ADDON",84.0,null,true,"mb");
        w.setConsumoId(0);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletSaldo("SALDO DE BENEFICIOS","Vigencia al 19 septiembre del 2016",15.,"min");
        w.setConsumoId(0);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletBono("BONO DE LEALTAD","Vigencia al 19 septiembre del 2016",20.0,0.75,"MB/MIN/SMS","pesos");
        w.setConsumoId(5);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletIlimitado("PRIP","Vigencia al 19 septiembre del 2016");
        w.setConsumoId(0);
        wallets.add(w);

    }
}
