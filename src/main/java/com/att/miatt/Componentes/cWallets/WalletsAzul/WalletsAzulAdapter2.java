/*
 * Binds a list of wallet balance records to list cells. Each cell is inflated from one layout that
 * holds four alternative sections: divider, progress graph, plain balance and social networks.
 * getView shows only the section that matches the wallet's type. setWallets does not keep the
 * caller's list: it groups the wallets by unit or id, rewrites each wallet's unit string in place,
 * and stores a new concatenated list that getCount, getItem and getView then read. Because getView
 * reuses convertView, every branch resets the visibility of all four sections and of the labels it
 * touches, so a recycled cell never keeps the previous wallet's layout. The graph type also reads
 * shared-bucket data, may rewrite that bucket's list of additional lines, and wires a toggle that
 * expands a shared-usage detail view.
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

/**
 * Adapter whose rows are WalletAzulVO records. setWallets or test must run before the list asks
 * for a count, because the wallets field starts out null and getCount dereferences it.
 */
public class WalletsAzulAdapter2 extends BaseAdapter {

    /**
     * Used to reach the layout inflater service and to pass to the font helper calls, both in
     * initCelda and for the social-network rows built in getView.
     */
    Context context;
    /**
     * Ordered, already grouped list that is read by position. It is replaced as a whole, never
     * appended to, by setWallets, ordenarWalletsIusaPrepago and test.
     */
    ArrayList<WalletAzulVO> wallets;
    View.OnClickListener listenerDetalles;

    public WalletsAzulAdapter2(Context context){

        this.context = context;

        listenerDetalles = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };

    }

    @Override
    public int getCount() {
        return wallets.size();
    }

    @Override
    public Object getItem(int i) {
        return wallets.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever setWallets rebuilds the list in a
        // different order.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        // A fresh cell is inflated only when the list has none to recycle. A recycled cell still
        // carries the text, visibility and listeners of the last wallet it showed, which is why
        // each case below sets them again.
        View celda = convertView;
        if(convertView == null){
            celda = initCelda();
        }

        // Read by position from the grouped list that setWallets built.
        WalletAzulVO wallet = wallets.get(i);
        View divisor, grafica, saldo, redes;
        TextView divDisponible, divDisponibleCant, divConcepto, divconceptoCant, divConceptosub;
        TextView gTitulo, gIncluido, gIncluidoCantidad, gDisonible, gDisponibleCantidad, gPorcentaje, gTotal, gVigencia;
        TextView saldoTitulo, saldoDis, saldoDisCant;
        TextView redesTitulo, redesLabel, redesDis;
        TextView tvVigencia;
        LinearLayout redesContent;
        View ico;
        ProgressBar pg;
        // The type picks the section to show. A type that matches none of the five cases skips the
        // switch, and the cell is returned showing whatever it displayed last.
        switch (wallet.getTipo()){
            //Saldo
            case WalletAzulVO.TIPO_SALDO:
                divisor = celda.findViewById(R.id.rl_wallet_div);
                grafica = celda.findViewById(R.id.rl_wallet_grafica);
                saldo = celda.findViewById(R.id.rl_wallet_saldo);
                redes = celda.findViewById(R.id.rl_wallet_redes_sociales);
                saldoTitulo = (TextView) celda.findViewById(R.id.tv_titulo_wallet);
                saldoDis = (TextView) celda.findViewById(R.id.tv_disponible);
                saldoDisCant = (TextView) celda.findViewById(R.id.tv_saldo);
                tvVigencia = (TextView)celda.findViewById(R.id.tv_vigencia);
                ico = celda.findViewById(R.id.iv_ico_wallet);

                // Hiding the other three sections is needed on every bind, because the cell may
                // last have been used for a different type.
                divisor.setVisibility(View.GONE);
                grafica.setVisibility(View.GONE);
                saldo.setVisibility(View.VISIBLE);
                redes.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the text
                // beside it does not shift.
                ico.setVisibility(View.INVISIBLE);



                // Made visible again because the negative-amount unlimited case hides this same
                // label, and that cell may be reused here.
                saldoDisCant.setVisibility(View.VISIBLE);


                saldoTitulo.setText(wallet.getTitulo());

                // A frozen wallet replaces the "available" caption, but its amount is still shown.
                if(wallet.isCongelada()){
                    saldoDis.setText("Congelado");
                }else{
                    saldoDis.setText("Disponibles");
                }

                // Money gets a "$" prefix. Other units are appended with no space, so 15.0 "min"
                // is shown as "15min" after doubleTostr truncates it.
                if(wallet.getUnidad().equalsIgnoreCase("pesos")) {
                    saldoDisCant.setText("$"+doubleTostr(wallet.getDisponibles(),wallet.getUnidad()));
                }else{
                    saldoDisCant.setText(doubleTostr(wallet.getDisponibles(), wallet.getUnidad()) + wallet.getUnidad());
                }


                // An empty validity string hides the label instead of leaving a blank line.
                if(wallet.getVigencia().length() == 0){
                    tvVigencia.setVisibility(View.GONE);
                }else{
                    tvVigencia.setText(wallet.getVigencia());
                    tvVigencia.setVisibility(View.VISIBLE);
                }

                View vDetalles = celda.findViewById(R.id.ly_ver_detalles);
                if(wallet.getConsumoId() == 0){
                    vDetalles.setVisibility(View.GONE);
                }else{
                    vDetalles.setVisibility(View.GONE);
                }

                break;
            //Grafica
            case WalletAzulVO.TIPO_GRAFICA:
                divisor = celda.findViewById(R.id.rl_wallet_div);
                grafica = celda.findViewById(R.id.rl_wallet_grafica);
                saldo = celda.findViewById(R.id.rl_wallet_saldo);
                redes = celda.findViewById(R.id.rl_wallet_redes_sociales);
                gTitulo =(TextView)celda.findViewById(R.id.tv_titulo_wallet_grafica);
                gIncluido =(TextView)celda.findViewById(R.id.tv_incluido);
                gIncluidoCantidad = (TextView)celda.findViewById(R.id.tv_incluido_cantidad);
                gDisonible=(TextView)celda.findViewById(R.id.tv_disponibles);
                gDisponibleCantidad = (TextView)celda.findViewById(R.id.tv_disponibles_cantidad);
                gVigencia = (TextView) celda.findViewById(R.id.tv_vigencia_grafica);

                pg=(ProgressBar)celda.findViewById(R.id.pg_grafica);
                gPorcentaje = (TextView) celda.findViewById(R.id.tv_porcentaje);
                gTotal = (TextView) celda.findViewById(R.id.tv_total);
                Double porcentaje;

                divisor.setVisibility(View.GONE);
                grafica.setVisibility(View.VISIBLE);
                saldo.setVisibility(View.GONE);
                redes.setVisibility(View.GONE);


                // Percentage remaining, computed on doubles. For example, 11256 available of 18704
                // gives 1125600 / 18704 ≈ 60.18, shown as "60%". A zero total produces NaN or
                // Infinity rather than an exception.
                porcentaje = (wallet.getDisponibles() * 100) / wallet.getCantidad();


                gPorcentaje.setText(Math.round(porcentaje) + "%");
                // The Double is concatenated directly, so 18704.0 "mb" appears as "18704.0mb".
                gTotal.setText(wallet.getCantidad() +""+ wallet.getUnidad());

                gTitulo.setText(wallet.getTitulo());

                // The detail section is reset to collapsed, with the "Ver Consumo" caption, on
                // every bind. This keeps a recycled cell from opening already expanded.
                final RelativeLayout seccionVerDetalle =(RelativeLayout)celda.findViewById(R.id.seccion_ver_detalle);
                final AttTextView verDetalleText =(AttTextView)seccionVerDetalle.findViewById(R.id.tv_ver_detalle_grafica);
                final WalletAzulComparteDetalle comparteDetalle = (WalletAzulComparteDetalle) seccionVerDetalle.findViewById(R.id.w_comparte);
                comparteDetalle.setVisibility(View.GONE);
                verDetalleText.setText("Ver Consumo");



                if(wallet.isCongelada()){
                    gDisonible.setText("Congelado");
                }else{
                    gDisonible.setText("Disponibles");
                }
                //grafica

                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){

                    Double disponiblesAmdocs = Utils.parseDouble(Utils.formatoMonto_zero2dec(wallet.getDisponibles().toString()));
                    Double totalAmdocs = Utils.parseDouble(Utils.formatoMonto_zero2dec(wallet.getCantidad().toString()));

                    porcentaje = (disponiblesAmdocs * 100) / totalAmdocs;
                    gPorcentaje.setText(Math.round(porcentaje) + "%");

                    Double cantidad =wallet.getCantidad();
                    Double disponibles =wallet.getDisponibles();
                    // ProgressBar takes ints, so when either value is at most 1, both are scaled
                    // by 100 to keep their ratio. For example, a total of 0.75 and 0.5 available
                    // become max 75 and progress 50 instead of 0 and 0. Values above 1 are
                    // truncated as they are, so 18704.9 becomes 18704.
                    if(cantidad <= 1 || disponibles <= 1){
                        cantidad = cantidad*100;
                        disponibles = disponibles*100;
                    }
                    pg.setMax(cantidad.intValue());
                    pg.setProgress(disponibles.intValue());

                    // Data units use the two-decimal formatting with no space before the unit.
                    // Money and other units print the parsed Double with Java's default text, so
                    // 500.0 becomes "$500.0".
                    if(wallet.getUnidad().equalsIgnoreCase("pesos")) {
                        gDisponibleCantidad.setText("$" + disponiblesAmdocs);
                        gIncluidoCantidad.setText("$"+totalAmdocs);
                    }else if (wallet.getUnidad().equalsIgnoreCase("kb")||wallet.getUnidad().equalsIgnoreCase("mb")||wallet.getUnidad().equalsIgnoreCase("gb")) {
                        gDisponibleCantidad.setText(Utils.formatoMonto_zero2dec(wallet.getDisponibles().toString())+wallet.getUnidad());
                        gIncluidoCantidad.setText(Utils.formatoMonto_zero2dec(wallet.getCantidad().toString())+wallet.getUnidad());
                    }else {
                        gDisponibleCantidad.setText(disponiblesAmdocs + wallet.getUnidad());
                        gIncluidoCantidad.setText(totalAmdocs + wallet.getUnidad());
                    }

                }else{
                    // Same scaling for the progress bar as above. Here the labels use intValue, so
                    // 11256.7 mb is shown as "11256mb".
                    Double cantidad =wallet.getCantidad();
                    Double disponibles =wallet.getDisponibles();
                    if(cantidad <= 1 || disponibles <= 1){
                        cantidad = cantidad*100;
                        disponibles = disponibles*100;
                    }
                    pg.setMax(cantidad.intValue());
                    pg.setProgress(disponibles.intValue());
                    if(wallet.getUnidad().equalsIgnoreCase("pesos")) {
                        gDisponibleCantidad.setText("$" + wallet.getDisponibles().intValue());
                        gIncluidoCantidad.setText("$" + wallet.getCantidad().intValue());
                    }else {
                        gDisponibleCantidad.setText(wallet.getDisponibles().intValue() + wallet.getUnidad());
                        gIncluidoCantidad.setText(wallet.getCantidad().intValue() + wallet.getUnidad());
                    }

                }



                // With no validity text, the shared-usage section is hidden as well, even when the
                // wallet carries shared-bucket data.
                if(wallet.getVigencia().length() == 0){
                    gVigencia.setVisibility(View.GONE);
                    seccionVerDetalle.setVisibility(View.GONE);
                }else{
                    /*
                    Si la bolsa tiene líneas adicionales
                    significa que es una bolsa compartida
                    */
                    if(wallet.getSharedAllowancesResponseVO() == null || wallet.getSharedAllowancesResponseVO().getBolsa().getAdicLines() == null || wallet.getSharedAllowancesResponseVO().getBolsa().getAdicLines().length <= 0 ) {
                        seccionVerDetalle.setVisibility(View.GONE);
                        gVigencia.setText(wallet.getVigencia());
                        gVigencia.setVisibility(View.VISIBLE);
                    }else{

                        // For a shared bucket, the included amount is replaced by the bucket's own
                        // string value. That string is parsed with Double.parseDouble, which
                        // throws on text that is not a number. It is then formatted by
                        // Utils.getDoubleFormatMbGb, stripped of commas, and given a space before
                        // the unit.
                        gIncluidoCantidad.setText(Utils.getDoubleFormatMbGb(Double.parseDouble(wallet.getSharedAllowancesResponseVO().getBolsa().getInclMgBucket())).replace(",","")+" "+wallet.getUnidad());

                        double disRep = Double.parseDouble(wallet.getSharedAllowancesResponseVO().getBolsa().getDispMgBucket());
                        // A negative available amount from the bucket is shown as 0.
                        if(disRep < 0){
                            disRep = 0;
                        }
                        gDisponibleCantidad.setText(Utils.getDoubleFormatMbGb(disRep).replace(",","")+" "+wallet.getUnidad());


                        /*BUSCAMOS AL DUEÑO DE LA LÍNEA*/
                        SuscriptorVO[] suscriptores = wallet.getSharedAllowancesResponseVO().getBolsa().getAdicLines();
                        // Finds the first additional line whose msisdn equals the logged-in user,
                        // ignoring case. If the Singleton include flag is off, the array shrinks
                        // to that one subscriber and is written back to the bucket. If the flag is
                        // on, the subscriber stays in place, marked with index -1. If no line
                        // matches, the array is left whole.
                        for (int index=0;index < suscriptores.length;index++) {

                            SuscriptorVO susc = suscriptores[index];

                            if (susc.getMsisdn().equalsIgnoreCase(EcommerceCache.getInstance().getCustomer().getUser())) {
                                if(!Singleton.getInstance().isComparteloIncluido()){
                                    SuscriptorVO[] soloTitular = new SuscriptorVO[1];
                                    soloTitular[0] = suscriptores[index];
                                    suscriptores = soloTitular;
                                    wallet.getSharedAllowancesResponseVO().getBolsa().setAdicLines(soloTitular);
                                }else{
                                    susc.setIndex(-1);
                                }
                                break;
                            }
                        }

                        Arrays.sort(suscriptores, new Comparator<SuscriptorVO>() {
                            @Override
                            public int compare(SuscriptorVO a, SuscriptorVO b) {
                                return 0;
                            }

                        });
                        // Writing the array back keeps the bucket in step with the local variable,
                        // which may now be the one-element array built above.
                        wallet.getSharedAllowancesResponseVO().getBolsa().setAdicLines(suscriptores);
                        gIncluido.setText("Incluido");
                        // Resets captions that a previous wallet may have changed on this recycled
                        // cell.
                        gDisonible.setText(wallet.isCongelada() ? "Congelado" : "Disponibles");

                        seccionVerDetalle.setVisibility(View.VISIBLE);
                        // The listener is replaced on each bind, so it always captures the current
                        // wallet and views. Each tap first passes the bucket data to the detail
                        // view, then switches between expanded and collapsed and updates the
                        // caption to match.
                        seccionVerDetalle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                comparteDetalle.setInformation(wallet.getSharedAllowancesResponseVO());

                                if (comparteDetalle.getVisibility() == View.VISIBLE) {
                                    verDetalleText.setText("Ver Consumo");
                                    comparteDetalle.setVisibility(View.GONE);
                                } else {
                                    verDetalleText.setText("Ocultar Consumo");
                                    comparteDetalle.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        gVigencia.setText(wallet.getVigencia());
                        gVigencia.setVisibility(View.VISIBLE);
                    }
                }

                View verDetalles = celda.findViewById(R.id.ly_ver_detalles);
                if(wallet.getConsumoId() == 0){
                    verDetalles.setVisibility(View.GONE);
                }else{
                    verDetalles.setVisibility(View.GONE);
                }

                break;
            //Ilimitado
            case WalletAzulVO.TIPO_ILIMITADO:
                divisor = celda.findViewById(R.id.rl_wallet_div);
                grafica = celda.findViewById(R.id.rl_wallet_grafica);
                saldo = celda.findViewById(R.id.rl_wallet_saldo);
                redes = celda.findViewById(R.id.rl_wallet_redes_sociales);
                /*
                Con cantidad se muestra lo consumido en el divisor,
                sin ella solo se muestra como saldo ilimitado
                */
                if(wallet.getCantidad() >= 0) {
                    divDisponible = (TextView)celda.findViewById(R.id.tv_disponible_div);
                    divDisponibleCant = (TextView)celda.findViewById(R.id.tv_disponible_cant_div);
                    divConcepto = (TextView)celda.findViewById(R.id.tv_concepto_div);
                    divconceptoCant = (TextView)celda.findViewById(R.id.tv_concepto_cant_div);
                    divConceptosub = (TextView)celda.findViewById(R.id.tv_concepto_sub_div);
                    tvVigencia = (TextView)celda.findViewById(R.id.tv_vigencia_div);

                    gTitulo =(TextView)celda.findViewById(R.id.tv_titulo_wallet_div);

                    ico = celda.findViewById(R.id.iv_ico_wallet_div);
                    // Made visible here because the bonus case hides this same icon on cells it
                    // has used.
                    ico.setVisibility(View.VISIBLE);

                    divisor.setVisibility(View.VISIBLE);
                    grafica.setVisibility(View.GONE);
                    saldo.setVisibility(View.GONE);
                    redes.setVisibility(View.GONE);

                    divConceptosub.setVisibility(View.VISIBLE);

                    gTitulo.setText(wallet.getTitulo());
                    divDisponible.setText("Ilimitado");
                    // The amount is hidden with INVISIBLE so the row keeps its height while
                    // "Ilimitado" stands in for it.
                    divDisponibleCant.setVisibility(View.INVISIBLE);

                    divConcepto.setText("Consumidos");
                    // A frozen wallet overrides the "Consumidos" caption, but the consumed amount
                    // is still shown.
                    if (wallet.isCongelada()) {
                        divConcepto.setText("Congelado");
                    }

                    // Money uses two-decimal formatting with "$". Data units use the same
                    // formatting with a space before the unit. Anything else is truncated, so
                    // 400.0 "min" becomes "400 min".
                    if (wallet.getUnidad().equalsIgnoreCase("pesos")) {
                        divconceptoCant.setText("$" + Utils.formatoMonto_zero2dec(wallet.getCantidad().toString()));
                    } else if (wallet.getUnidad().equalsIgnoreCase("kb") || wallet.getUnidad().equalsIgnoreCase("mb") || wallet.getUnidad().equalsIgnoreCase("gb")) {
                        divconceptoCant.setText(Utils.formatoMonto_zero2dec(wallet.getCantidad().toString()) + " " + wallet.getUnidad());
                    } else {
                        divconceptoCant.setText(wallet.getCantidad().intValue() + " " + wallet.getUnidad());
                    }

                    divConceptosub.setText(wallet.getConcepto());

                    if(wallet.getVigencia().length() == 0){
                        tvVigencia.setVisibility(View.GONE);
                    }else{
                        tvVigencia.setText(wallet.getVigencia());
                        tvVigencia.setVisibility(View.VISIBLE);
                    }
                }else{
                    saldoTitulo = (TextView) celda.findViewById(R.id.tv_titulo_wallet);
                    saldoDis = (TextView) celda.findViewById(R.id.tv_disponible);
                    saldoDisCant = (TextView) celda.findViewById(R.id.tv_saldo);
                    tvVigencia = (TextView)celda.findViewById(R.id.tv_vigencia);
                    ico = celda.findViewById(R.id.iv_ico_wallet);

                    divisor.setVisibility(View.GONE);
                    grafica.setVisibility(View.GONE);
                    saldo.setVisibility(View.VISIBLE);
                    redes.setVisibility(View.GONE);
                    ico.setVisibility(View.VISIBLE);
                    // The amount label is hidden; the visible icon and the "Ilimitado" caption
                    // replace it.
                    saldoDisCant.setVisibility(View.INVISIBLE);

                    saldoTitulo.setText(wallet.getTitulo());
                    saldoDis.setText("Ilimitado");

                    if(wallet.getVigencia().length() == 0){
                        tvVigencia.setVisibility(View.GONE);
                    }else{
                        tvVigencia.setText(wallet.getVigencia());
                        tvVigencia.setVisibility(View.VISIBLE);
                    }
                }

                View vgDetalles = celda.findViewById(R.id.ly_ver_detalles);
                if(wallet.getConsumoId() == 0){
                    vgDetalles.setVisibility(View.GONE);
                }else{
                    vgDetalles.setVisibility(View.GONE);
                }

                break;
            //Instrucciones
            case WalletAzulVO.TIPO_BONO:
                // Bonuses reuse the divider section. Unlike the unlimited case, they show both an
                // available amount and a rate.
                divisor = celda.findViewById(R.id.rl_wallet_div);
                grafica = celda.findViewById(R.id.rl_wallet_grafica);
                saldo = celda.findViewById(R.id.rl_wallet_saldo);
                redes = celda.findViewById(R.id.rl_wallet_redes_sociales);
                divisor.setVisibility(View.VISIBLE);
                grafica.setVisibility(View.GONE);
                saldo.setVisibility(View.GONE);
                redes.setVisibility(View.GONE);

                divDisponible = (TextView)celda.findViewById(R.id.tv_disponible_div);

                divDisponibleCant = (TextView)celda.findViewById(R.id.tv_disponible_cant_div);
                // Made visible again because the unlimited case hides this same label.
                divDisponibleCant.setVisibility(View.VISIBLE);
                divConcepto = (TextView)celda.findViewById(R.id.tv_concepto_div);
                divconceptoCant = (TextView)celda.findViewById(R.id.tv_concepto_cant_div);
                divConceptosub = (TextView)celda.findViewById(R.id.tv_concepto_sub_div);
                tvVigencia = (TextView)celda.findViewById(R.id.tv_vigencia_div);

                gTitulo =(TextView)celda.findViewById(R.id.tv_titulo_wallet_div);

                ico = celda.findViewById(R.id.iv_ico_wallet_div);
                // The divider icon is hidden for bonuses; the unlimited case turns it back on.
                ico.setVisibility(View.INVISIBLE);

                divConceptosub.setVisibility(View.VISIBLE);

                gTitulo.setText(wallet.getTitulo());

                divConcepto.setText("Tarifa");
                // In money, the rate keeps its Double text, so 0.75 becomes "$0.75". Other units
                // are truncated, so 0.75 with a non-money unit becomes "0" followed by the unit.
                if(wallet.getUnidad().equalsIgnoreCase("pesos")) {
                    divconceptoCant.setText("$"+wallet.getTarifa());
                }else{
                    divconceptoCant.setText(wallet.getTarifa().intValue()+wallet.getUnidad());
                }

                divConceptosub.setText(wallet.getConcepto());

                if(wallet.isCongelada()){
                    divDisponible.setText("Congelado");
                }else{
                    divDisponible.setText("Disponibles");
                }



                // The available amount goes through doubleTostr, so 20.0 "pesos" becomes "$20".
                if(wallet.getUnidad().equalsIgnoreCase("pesos")) {
                    divDisponibleCant.setText("$"+doubleTostr(wallet.getDisponibles(),wallet.getUnidad()));
                }else{
                    divDisponibleCant.setText(doubleTostr(wallet.getDisponibles(), wallet.getUnidad()) + wallet.getUnidad());
                }

                if(wallet.getVigencia().length() == 0){
                    tvVigencia.setVisibility(View.GONE);
                }else{
                    tvVigencia.setText(wallet.getVigencia());
                    tvVigencia.setVisibility(View.VISIBLE);
                }

                View gDetalles = celda.findViewById(R.id.ly_ver_detalles);
                if(wallet.getConsumoId() == 0){
                    gDetalles.setVisibility(View.GONE);
                }else{
                    gDetalles.setVisibility(View.GONE);
                }

                break;
            //RedesSociales
            case WalletAzulVO.TIPO_REDES:
                divisor = celda.findViewById(R.id.rl_wallet_div);
                grafica = celda.findViewById(R.id.rl_wallet_grafica);
                saldo = celda.findViewById(R.id.rl_wallet_saldo);
                redes = celda.findViewById(R.id.rl_wallet_redes_sociales);
                redesTitulo=(TextView)celda.findViewById(R.id.tv_titulo_redes);
                redesDis =(TextView)celda.findViewById(R.id.tv_disponibles_redes);
                redesLabel =(TextView)celda.findViewById(R.id.tv_disponibles_cant_redes);
                redesContent =(LinearLayout) celda.findViewById(R.id.ly_redes_content);
                tvVigencia=(TextView)celda.findViewById(R.id.tv_vigencia_redes);
                ico= celda.findViewById(R.id.iv_ico_wallet_redes);

                divisor.setVisibility(View.GONE);
                grafica.setVisibility(View.GONE);
                saldo.setVisibility(View.GONE);
                redes.setVisibility(View.VISIBLE);

                redesTitulo.setText(wallet.getTitulo());
                redesDis.setText("Disponibles");


                // Unlimited hides the amount and shows the icon. Otherwise the icon is hidden and
                // the amount is shown, with a "$" prefix for money or the unit as a suffix. The
                // frozen check below runs last, so it replaces "Ilimitado" as well.
                if(wallet.isIlimitado()){
                    redesDis.setText("Ilimitado");
                    ico.setVisibility(View.VISIBLE);
                    redesLabel.setVisibility(View.INVISIBLE);
                }else{
                    if(wallet.getUnidad().equalsIgnoreCase("pesos")) {
                        ico.setVisibility(View.INVISIBLE);
                        redesLabel.setVisibility(View.VISIBLE);
                        redesLabel.setText("$"+doubleTostr(wallet.getDisponibles(),wallet.getUnidad()));
                    }else{
                        ico.setVisibility(View.INVISIBLE);
                        redesLabel.setVisibility(View.VISIBLE);
                        redesLabel.setText(doubleTostr(wallet.getDisponibles(), wallet.getUnidad()) + wallet.getUnidad());
                    }
                }

                if(wallet.isCongelada()){
                    redesDis.setText("Congelado");
                }


                // Rows from the previous bind are removed first. Without this step, a recycled
                // cell would keep stacking social-network rows.
                redesContent.removeAllViews();

                RelativeLayout vLinea = null;
                // One row is inflated per entry, with no parent, and then added to the container.
                // Fonts are applied after the row has been added.
                for (RedSocialVO red: wallet.getRedesList()) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                    RelativeLayout wRedSocial = (RelativeLayout) inflater.inflate( R.layout.item_red_social, null);
                    TextView tvRedSocial = (TextView) wRedSocial.findViewById(R.id.tv_red_concepto);
                    TextView tvRedSocialNombre = (TextView) wRedSocial.findViewById(R.id.tv_red_nombre);
                    TextView tvRedSocialVigencia = (TextView) wRedSocial.findViewById(R.id.tv_red_vigencia);

                    tvRedSocialNombre.setText(red.getNombre());
                    // The date goes through Utils.formatoFechaWalletAzul. tvRedSocial only
                    // receives a font; its text comes from the row layout.
                    tvRedSocialVigencia.setText(Utils.formatoFechaWalletAzul(red.getVigencia()));

                    redesContent.addView(wRedSocial);

                    FontChanger.setOmnes_ATT_II_Light(tvRedSocialNombre, context);
                    FontChanger.setOmnes_ATT_II_Regular(tvRedSocial, context);
                    FontChanger.setOmnes_ATT_II_Regular(tvRedSocialVigencia, context);
                    // vLinea ends up as the last row added, so only that row's separator is hidden
                    // below. With an empty list it stays null and nothing is hidden.
                    vLinea = wRedSocial;
                }

                //Ocultamos la última linea
                if(vLinea!=null) {
                    vLinea.findViewById(R.id.rv_linea).setVisibility(View.INVISIBLE);
                }



                if(wallet.getVigencia().length() == 0){
                    tvVigencia.setVisibility(View.GONE);
                }else{
                    tvVigencia.setText(wallet.getVigencia());
                    tvVigencia.setVisibility(View.VISIBLE);
                }

                View vRedDetalles = celda.findViewById(R.id.ly_ver_detalles);
                if(wallet.getConsumoId() == 0){
                    vRedDetalles.setVisibility(View.GONE);
                }else{
                    vRedDetalles.setVisibility(View.GONE);
                }

                break;
        }


        return celda;
    }


    /**
     * Formats an amount for display. For kb, mb or gb in any case, it returns the text from
     * Utils.formatoMonto_zero2dec with commas stripped, which is the last value assigned to r. For
     * every other unit, the value is truncated toward zero, so 15.9 gives "15" and -0.5 gives "0".
     */
    String doubleTostr(Double num, String unidad){
        String r;

        if(unidad.equalsIgnoreCase("kb")||unidad.equalsIgnoreCase("mb")||unidad.equalsIgnoreCase("gb")){
            r=""+num;
            DecimalFormat df = new DecimalFormat("#0.0");
            r = df.format(num);
            r = Utils.formatoMonto_zero2dec((num).toString()).replace(",","");
            return r;
        }else{
            r=""+num.intValue();
            return r;
        }
    }

    /**
     * Returns the stored list object itself, so changes made through it affect the rows the
     * adapter serves.
     */
    public ArrayList<WalletAzulVO> getWallets() {
        return wallets;
    }

    /**
     * The argument is read but not kept. Wallets are grouped, their unit strings are rewritten on
     * the objects themselves, and a new list is assigned to the field. Within each group, wallets
     * keep their input order. This method does not call notifyDataSetChanged.
     */
    public void setWallets(ArrayList<WalletAzulVO> wallets) {


        // The branding check and the plan-type text decide which ordering is used. The text is
        // lower-cased, so "Hibrido" or "POSPAGO" also match. A plan that contains neither word
        // takes the prepaid ordering and returns early.
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
            String tipoPlan = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
            boolean hibrido = false;

            if(tipoPlan.contains("hibrido") || tipoPlan.contains("pospago")){
                hibrido = true;
            }
            if (hibrido == false){
                ordenarWalletsIusaPrepago(wallets);
                return;
            }



            ArrayList<WalletAzulVO> pesos = new ArrayList<>();
            ArrayList<WalletAzulVO> monedas = new ArrayList<>();
            ArrayList<WalletAzulVO> minutos = new ArrayList<>();
            ArrayList<WalletAzulVO> sms = new ArrayList<>();
            ArrayList<WalletAzulVO> datos = new ArrayList<>();
            ArrayList<WalletAzulVO> oTipos = new ArrayList<>();
            ArrayList<WalletAzulVO> otros = new ArrayList<>();

            for (WalletAzulVO wVO : wallets) {

                // Branches are tested in order, and each wallet lands in the first group it fits.
                // For example, a social-network wallet whose unit is "pesos" goes to money, not to
                // oTipos. The "monedas" check, unlike the others, is case-sensitive and matches
                // any unit that contains the word.
                if (wVO.getUnidad().contains("monedas")) {
                    monedas.add(wVO);
                } else if (wVO.getUnidad().equalsIgnoreCase("dinero") || wVO.getUnidad().equalsIgnoreCase("pesos")) {
                    wVO.setUnidad("pesos");
                    pesos.add(wVO);
                } else if (wVO.getUnidad().equalsIgnoreCase("min") || wVO.getUnidad().equalsIgnoreCase("minutos") || wVO.getUnidad().equalsIgnoreCase("voz")) {
                    wVO.setUnidad("min");

                    minutos.add(wVO);
                } else if (wVO.getUnidad().equalsIgnoreCase("sms") || wVO.getUnidad().equalsIgnoreCase("mensajes")) {
                    wVO.setUnidad("sms");
                    sms.add(wVO);
                } else if ((wVO.getUnidad().equalsIgnoreCase("DATOS") || wVO.getUnidad().equalsIgnoreCase("kb") || wVO.getUnidad().equalsIgnoreCase("mb") || wVO.getUnidad().equalsIgnoreCase("gb")) && wVO.getTipo() != WalletAzulVO.TIPO_REDES) {
                    datos.add(wVO);
                } else if (wVO.getTipo() == WalletAzulVO.TIPO_REDES) {
                    oTipos.add(wVO);
                } else {
                    otros.add(wVO);
                }


            }
            // Group order for this plan: money, coins, minutes, SMS, data, social networks, then
            // the rest.
            this.wallets = new ArrayList<>();
            this.wallets.addAll(pesos);
            this.wallets.addAll(monedas);
            this.wallets.addAll(minutos);
            this.wallets.addAll(sms);
            this.wallets.addAll(datos);
            this.wallets.addAll(oTipos);
            this.wallets.addAll(otros);

        }else {

            ArrayList<WalletAzulVO> compartidos = new ArrayList<>();
            ArrayList<WalletAzulVO> pesos = new ArrayList<>();
            ArrayList<WalletAzulVO> minutos = new ArrayList<>();
            ArrayList<WalletAzulVO> sms = new ArrayList<>();
            ArrayList<WalletAzulVO> datos = new ArrayList<>();
            ArrayList<WalletAzulVO> oTipos = new ArrayList<>();
            ArrayList<WalletAzulVO> otros = new ArrayList<>();

            for (WalletAzulVO wVO : wallets) {
                // Any wallet that carries shared-bucket data goes first, whatever its unit. Its
                // unit is forced to "Gb", which getView's case-insensitive data check then treats
                // as a data unit.
                if (wVO.getSharedAllowancesResponseVO() != null) {
                    wVO.setUnidad("Gb");
                    compartidos.add(wVO);
                } else if (wVO.getUnidad().equalsIgnoreCase("dinero") || wVO.getUnidad().equalsIgnoreCase("pesos")) {
                    wVO.setUnidad("pesos");
                    pesos.add(wVO);
                } else if (wVO.getUnidad().equalsIgnoreCase("min") || wVO.getUnidad().equalsIgnoreCase("minutos") || wVO.getUnidad().equalsIgnoreCase("voz")) {
                    wVO.setUnidad("min");

                    minutos.add(wVO);
                } else if (wVO.getUnidad().equalsIgnoreCase("sms") || wVO.getUnidad().equalsIgnoreCase("mensajes")) {
                    wVO.setUnidad("sms");
                    sms.add(wVO);
                } else if ((wVO.getUnidad().equalsIgnoreCase("DATOS") || wVO.getUnidad().equalsIgnoreCase("kb") || wVO.getUnidad().equalsIgnoreCase("mb") || wVO.getUnidad().equalsIgnoreCase("gb")) && wVO.getTipo() != WalletAzulVO.TIPO_REDES) {
                    datos.add(wVO);
                } else if (wVO.getTipo() == WalletAzulVO.TIPO_REDES) {
                    oTipos.add(wVO);
                } else {
                    otros.add(wVO);
                }


            }
            //compartidos, pesos, min, sms, datos, tipo 1, otras
            this.wallets = new ArrayList<>();
            this.wallets.addAll(compartidos);
            this.wallets.addAll(pesos);
            this.wallets.addAll(minutos);
            this.wallets.addAll(sms);
            this.wallets.addAll(datos);
            this.wallets.addAll(oTipos);
            this.wallets.addAll(otros);


        }
    }
    /**
     * Groups wallets by unit and by specific id strings from getWalletIdIusa, and records a
     * posicion on each one. Wallets are appended, not sorted, so they keep input order within
     * their group. For example, id "2" with unit "dinero" joins money with posicion 1 and unit
     * "pesos". Id "5" also joins money, but its unit becomes "min". An id without a fixed slot
     * gets wallets.size(), which is above every fixed position.
     */
    void ordenarWalletsIusaPrepago(ArrayList<WalletAzulVO> wallets){
        ArrayList<WalletAzulVO> pesos = new ArrayList<>();
        ArrayList<WalletAzulVO> minutos = new ArrayList<>();
        ArrayList<WalletAzulVO> sms = new ArrayList<>();
        ArrayList<WalletAzulVO> lineamia = new ArrayList<>();
        ArrayList<WalletAzulVO> oTipos = new ArrayList<>();
        ArrayList<WalletAzulVO> otros = new ArrayList<>();

        for(WalletAzulVO wVO: wallets){
            if(wVO.getUnidad().equalsIgnoreCase("dinero") || wVO.getUnidad().equalsIgnoreCase("pesos") || wVO.getWalletIdIusa().equalsIgnoreCase("5")){
                if(wVO.getWalletIdIusa().equalsIgnoreCase("1")){
                    wVO.setPosicion(0);
                }else if(wVO.getWalletIdIusa().equalsIgnoreCase("2")){
                    wVO.setPosicion(1);
                }else if(wVO.getWalletIdIusa().equalsIgnoreCase("11")){
                    wVO.setPosicion(2);
                }else if(wVO.getWalletIdIusa().equalsIgnoreCase("12")){
                    wVO.setPosicion(3);
                }else{
                    wVO.setPosicion(wallets.size());
                }

                if(wVO.getWalletIdIusa().equalsIgnoreCase("5")){
                    wVO.setUnidad("min");
                }else{
                    wVO.setUnidad("pesos");
                }
                pesos.add(wVO);
            }else if(wVO.getUnidad().equalsIgnoreCase("min") || wVO.getUnidad().equalsIgnoreCase("minutos") || wVO.getUnidad().equalsIgnoreCase("voz")|| wVO.getWalletIdIusa().equalsIgnoreCase("1001")){
                if(wVO.getWalletIdIusa().equalsIgnoreCase("38")){
                    wVO.setPosicion(0);
                }else if(wVO.getWalletIdIusa().equalsIgnoreCase("17")){
                    wVO.setPosicion(1);
                }else if(wVO.getWalletIdIusa().equalsIgnoreCase("8")){
                    wVO.setPosicion(2);
                }else {
                    wVO.setPosicion(wallets.size());
                }

                wVO.setUnidad("min");
                minutos.add(wVO);
            }else if(wVO.getUnidad().equalsIgnoreCase("sms") || wVO.getUnidad().equalsIgnoreCase("mensajes") || wVO.getWalletIdIusa().equalsIgnoreCase("19") ||wVO.getWalletIdIusa().equalsIgnoreCase("20") ||wVO.getWalletIdIusa().equalsIgnoreCase("22")||wVO.getWalletIdIusa().equalsIgnoreCase("23")){
                if(wVO.getWalletIdIusa().equalsIgnoreCase("23")){
                    wVO.setPosicion(0);
                }else if(wVO.getWalletIdIusa().equalsIgnoreCase("7")){
                    wVO.setPosicion(1);
                }else if(wVO.getWalletIdIusa().equalsIgnoreCase("38")){
                    wVO.setPosicion(2);
                }else{
                    wVO.setPosicion(wallets.size());
                }
                wVO.setUnidad("sms");
                sms.add(wVO);
            }else if(wVO.getWalletIdIusa().equalsIgnoreCase("24")){

                lineamia.add(wVO);

            }else if(wVO.getTipo() == WalletAzulVO.TIPO_REDES){
                oTipos.add(wVO);

            }else{
                otros.add(wVO);

            }
        }

        // Final order: money, minutes, SMS, the id "24" group, social networks, then the rest.
        this.wallets = new ArrayList<>();
        this.wallets.addAll(pesos);
        this.wallets.addAll(minutos);
        this.wallets.addAll(sms);
        this.wallets.addAll(lineamia);
        this.wallets.addAll(oTipos);
        this.wallets.addAll(otros);
    }
    /**
     * Inflates the single cell layout with no parent and sets fonts on the views of all four
     * sections once. After that, getView only has to fill in text and visibility. The cast
     * requires the layout's root to be a RelativeLayout.
     */
    View initCelda(){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = (RelativeLayout) inflater.inflate( R.layout.celda_wallet_azuls_saldo, null);

        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_disponible_div), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_disponible_cant_div), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_concepto_div), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_concepto_cant_div), context );
        FontChanger.setOmnes_ATT_II_Light(view.findViewById(R.id.tv_concepto_sub_div), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_titulo_wallet_div), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_vigencia_div), context );

        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_titulo_wallet_grafica), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_incluido), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_incluido_cantidad), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_disponibles), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_disponibles_cantidad), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_porcentaje), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_total), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_vigencia_grafica), context );

        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_titulo_wallet), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_disponible), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_saldo), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_vigencia), context );

        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_disponibles_redes), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_disponibles_cant_redes), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_titulo_redes), context );
        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_vigencia_redes), context );

        FontChanger.setOmnes_ATT_II_Regular(view.findViewById(R.id.tv_detalle), context );

        // Padding, icon sizes and progress-bar margins are set through Utils helpers only when the
        // cell is created; recycled cells keep them.
        Utils.adjustViewtPaddings(view,0,10,0,0);
        Utils.adjustView(view.findViewById(R.id.iv_ico_wallet_redes),90,35);
        Utils.adjustView(view.findViewById(R.id.iv_ico_wallet),90,35);
        Utils.adjustView(view.findViewById(R.id.iv_ico_wallet_div),90,35);
        Utils.adjustViewtMargins(view.findViewById(R.id.pg_grafica),14,0,14,0);

        return view;
    }

    /**
     * Replaces the list with eleven fixed sample wallets covering all five types. They are
     * assigned straight to the field, so setWallets' grouping and unit rewriting are skipped and
     * rows appear in insertion order.
     */
    public void test(){
        wallets = new ArrayList<>();

        WalletAzulVO w = new WalletAzulVO();
        w.setWalletIlimitado("MINUTOS/SMS TODO DESTINO", "Vigencia al 14 septiembre del 2016");
        w.setConsumoId(1);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletIlimitado("MINUTOS/SMS TODO DESTINO COMUNIDAD", "Vigencia al 14 septiembre del 2016", 400.0, "min");
        w.setConsumoId(1);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletGrafica("NAVEGACI\u00d3N", "Vigencia al 19 septiembre del 2016", 18704.0, 11256.0, "mb");
        w.setConsumoId(3);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletSaldo("SALDO DE RECARGA", "Vigencia al 19 septiembre del 2016", 500.0, "pesos");
        w.setConsumoId(5);
        wallets.add(w);




        w = new WalletAzulVO();
        ArrayList<String> aaa = new ArrayList<>();
        aaa.add("WhattsAPP");
        aaa.add("WhattsAPP, Twitter, Facebook");
        aaa.add("WhattsAPP, Twitter, Facebook, Instagram, Snapchat");


        w.setWalletRedesSociales("REDES SOCIALES REDIRECT", 84.0,null,false,"mb");
        w.setConsumoId(0);

        wallets.add(w);



        w = new WalletAzulVO();
        ArrayList<String> other = new ArrayList<>();
        other.add("WhattsAPP");
        other.add("WhattsAPP, Twitter, Facebook");
        other.add("WhattsAPP, Twitter, Facebook, Instagram, Snapchat");


        w.setWalletRedesSociales("REDES SOCIALES REDIRECT", 84.0,null,true,"mb");
        w.setConsumoId(0);
        wallets.add(w);


        w = new WalletAzulVO();
        ArrayList<String> bbb = new ArrayList<>();
        bbb.add("WhattsAPP");
        bbb.add("WhattsAPP, Twitter, Facebook");
        bbb.add("WhattsAPP, Twitter, Facebook, Instagram, Snapchat");


        w.setWalletRedesSociales("REDES SOCIALES DE REGALO", 100.0, null, true,"mb");
        w.setConsumoId(0);
        wallets.add(w);


        w = new WalletAzulVO();
        ArrayList<String> ccc = new ArrayList<>();
        ccc.add("WhattsAPP");
        ccc.add("WhattsAPP, Twitter, Facebook");



        w.setWalletRedesSociales("REDES SOCIALES ADDON", 84.0, null, true,"mb");
        w.setConsumoId(0);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletSaldo("SALDO DE BENEFICIOS", "Vigencia al 19 septiembre del 2016", 15.0, "min");
        w.setConsumoId(0);
        wallets.add(w);



        w = new WalletAzulVO();
        w.setWalletBono("BONO DE LEALTAD", "Vigencia al 19 septiembre del 2016", 20.0, .75, "MB/MIN/SMS", "pesos");
        w.setConsumoId(5);
        wallets.add(w);

        w = new WalletAzulVO();
        w.setWalletIlimitado("PRIP", "Vigencia al 19 septiembre del 2016");
        w.setConsumoId(0);
        wallets.add(w);
    }
}
