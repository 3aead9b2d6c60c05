/*
 * Holds the data for one single-wallet cell: a title, an availability text, three tariff strings,
 * a list heading and its item rows. The strings default to empty, so llenarWallets can join the
 * tariffs and test their length without null checks. The item list defaults to null, and
 * llenarWallets then draws the cell with no rows.
 */
package com.att.miatt.Componentes.cWallets;

import java.util.ArrayList;

public class WalletUnicoVO {
    String TituloWallet = "";
    String Disponible = "";
    String tarifaMin = "";
    String tarifaNav = "";
    String tarifaSMS = "";
    String tituloLista = "";
    /**
     * Null until set; setListaItems stores the given list itself, so later changes to that list
     * show on the next redraw.
     */
    ArrayList<WalletUnicoItemVO> ListaItems = null;

    public String getTituloWallet() {
        return TituloWallet;
    }

    public void setTituloWallet(String tituloWallet) {
        TituloWallet = tituloWallet;
    }

    public String getDisponible() {
        return Disponible;
    }

    public void setDisponible(String disponible) {
        Disponible = disponible;
    }

    public String getTarifaMin() {
        return tarifaMin;
    }

    public void setTarifaMin(String tarifaMin) {
        this.tarifaMin = tarifaMin;
    }

    public String getTarifaNav() {
        return tarifaNav;
    }

    public void setTarifaNav(String tarifaNav) {
        this.tarifaNav = tarifaNav;
    }

    public String getTarifaSMS() {
        return tarifaSMS;
    }

    public void setTarifaSMS(String tarifaSMS) {
        this.tarifaSMS = tarifaSMS;
    }

    public String getTituloLista() {
        return tituloLista;
    }

    public void setTituloLista(String tituloLista) {
        this.tituloLista = tituloLista;
    }

    public ArrayList<WalletUnicoItemVO> getListaItems() {
        return ListaItems;
    }

    public void setListaItems(ArrayList<WalletUnicoItemVO> listaItems) {
        ListaItems = listaItems;
    }
}
