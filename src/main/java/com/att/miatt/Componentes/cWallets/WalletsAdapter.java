/*
 * Serves WalletVO entries to a list view, building a fresh cell for each position by wallet type
 * and filling it from the entry. Entries arrive through addWallet and can then be regrouped with
 * ordenarWallets; neither of these calls notifyDataSetChanged, while clear and setShowBars do.
 * showBars is read on each getView call, so a change reaches graph cells on the next redraw.
 */
package com.att.miatt.Componentes.cWallets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

import java.util.ArrayList;

public class WalletsAdapter extends BaseAdapter{
	/**
	 * The list that every adapter method reads; ordenarWallets replaces it with a new list.
	 */
	ArrayList<WalletVO> listWallets = new ArrayList<WalletVO>();
	Context context;
	/**
	 * Defaults to true and goes to every GRAFICA cell through setInfo.
	 */
	boolean showBars = true;
	public WalletsAdapter(Context context) {
		this.context = context;
	}
	
	public void clear(){
		listWallets.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, not a copy; a reference taken before ordenarWallets no longer matches
	 * what the adapter shows.
	 */
	public ArrayList<WalletVO> getListWallets(){
		return listWallets;
	}

	@Override
	public int getCount() {
		return listWallets.size();
	}

	@Override
	public Object getItem(int position) {
		return listWallets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the wallet's own id, so ids do not follow positions.
		return listWallets.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView and builds a new cell on every call. For ILIMITADO the vo is
		// rewritten, with subtitle "Ilimitado" and disponible set to consumido; this gives the
		// same result on each call because consumido is not changed.
		WalletVO vo = listWallets.get(position);
        // Consulta del plan del cliente; el resultado no se utiliza
        if ((EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
                && !EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc().toLowerCase().contains("unidos")) {
            EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc().toLowerCase().contains("u.");
        }
		LinearLayout ly = null;

		switch (vo.getTipo()) {
		case GRAFICA:
            ly = new CeldaWalletGraficas(parent.getContext());
			break;
		case SALDO:
            ly = new CeldaWallet(parent.getContext());
			break;
		case ILIMITADO:
            ly = new CeldaWallet(parent.getContext());
            vo.setSubtitulo("Ilimitado");
            vo.setDisponible(vo.getConsumido());
			break;
		case BENEFICIO:
            ly = new CeldaWallet(parent.getContext());
			break;
		}

		// ly stays null when the type matches none of the four cases, and null is then returned.
		// CeldaWallet receives the whole vo; the graph cell receives consumido, total, title,
		// subtitle, showBars, drawable and the vo.
		if(ly!=null && vo!=null) {
            if (ly instanceof CeldaWallet){
                ((CeldaWallet) ly).setInfo(vo);
            }else {
                ((CeldaWalletGraficas) ly).setInfo(vo.getConsumido(), vo.getTotal(), vo.getTitulo(), vo.getSubtitulo(), showBars, vo.getDrawable(), vo);
            }
		}
		return ly;
	}

	/**
	 * Does not notify the list view, so the new entry shows only after notifyDataSetChanged runs.
	 */
	public void addWallet(WalletVO vo){
		listWallets.add(vo);
	}

	public void setShowBars(boolean showBars) {
		this.showBars = showBars;
		notifyDataSetChanged();
	}

    /**
     * Uses the same grouping as ScrollViewWallets.ordenarWallets: data, minutes, SMS, pesos, then
     * others, with GRAFICA first within the first three. Each wallet needs a non-null unit, and
     * the call does not notify the list view.
     */
    public void ordenarWallets(){
        Utils.AttLOG("listWallets", "listWallets.size " + listWallets.size());
        ArrayList<WalletVO> datosGrafica = new ArrayList<WalletVO>();
        ArrayList<WalletVO> datosNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> minutosGrafica = new ArrayList<WalletVO>();
        ArrayList<WalletVO> minutosNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> smsGrafica = new ArrayList<WalletVO>();
        ArrayList<WalletVO> smsNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> pesosNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> otrosWallets = new ArrayList<WalletVO>();

        ArrayList<WalletVO> walletsOrdenados = new ArrayList<WalletVO>();

        for(WalletVO vo : listWallets){
            String unidad = vo.getUnidad().toLowerCase();
            if(unidad.contains("kb") || unidad.contains("mb") || unidad.contains("gb")){
            if (vo.getTipo() == WalletVO.ETipoWallet.GRAFICA)
            datosGrafica.add(vo);
            else
            datosNombre.add(vo);
            } else if(unidad.contains("minutos")){
            if (vo.getTipo() == WalletVO.ETipoWallet.GRAFICA)
            minutosGrafica.add(vo);
            else
            minutosNombre.add(vo);
            } else if(unidad.contains("sms") || unidad.contains("mensajes")){
            if (vo.getTipo() == WalletVO.ETipoWallet.GRAFICA)
            smsGrafica.add(vo);
            else
            smsNombre.add(vo);
            } else if(unidad.contains("pesos")){
            pesosNombre.add(vo);
            } else
            otrosWallets.add(vo);
        }

        walletsOrdenados.addAll(datosGrafica);
        walletsOrdenados.addAll(datosNombre);

        walletsOrdenados.addAll(minutosGrafica);
        walletsOrdenados.addAll(minutosNombre);

        walletsOrdenados.addAll(smsGrafica);
        walletsOrdenados.addAll(smsNombre);

        walletsOrdenados.addAll(pesosNombre);

        walletsOrdenados.addAll(otrosWallets);
        Utils.AttLOG("walletsOrdenados", "walletsOrdenados.size " + walletsOrdenados.size());

        listWallets = walletsOrdenados;
    }
}
