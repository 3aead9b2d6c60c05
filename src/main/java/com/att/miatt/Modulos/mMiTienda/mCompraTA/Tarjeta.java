/*
 * Holds a card number and its last four digits as two separate strings, and neither setter derives
 * one from the other.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

public class Tarjeta {

    String numeroTarjeta;
    String ultimos4digitos;

    public String getUltimos4digitos() {
        return ultimos4digitos;
    }

    public void setUltimos4digitos(String ultimos4digitos) {
        this.ultimos4digitos = ultimos4digitos;
    }

    public String getNumeroTarjeta() {
        return numeroTarjeta;
    }

    public void setNumeroTarjeta(String numeroTarjeta) {
        this.numeroTarjeta = numeroTarjeta;
    }
}
