/*
 * A mutable data holder for one wallet entry. tipo selects one of five display kinds, and each
 * setWallet method sets tipo plus only the fields that kind uses. Fields a call does not touch
 * keep their earlier or default values. Those methods clamp negative amounts to 0, but the plain
 * setters store values unchanged. Some getters rewrite stored text: the title's MB spelling, the
 * unit abbreviation, and the validity date through Utils.
 */
package com.att.miatt.Componentes.cWallets.WalletsAzul;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Compartelo.SharedAllowancesResponseVO;
import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;

import java.util.List;

public class WalletAzulVO {


    /**
     * Values for tipo; each setWallet method assigns exactly one of them.
     */
    public static final int TIPO_SALDO = 0;
    public static final int TIPO_REDES = 1;
    public static final int TIPO_GRAFICA = 2;
    public static final int TIPO_BONO = 3;
    public static final int TIPO_ILIMITADO = 4;
    /**
     * String fields default to "" so getTitulo and getUnidad can call methods on them without null
     * checks; redesList has no default and stays null until set.
     */
    int tipo = TIPO_SALDO;
    int consumoId = 0;
    String titulo = "";
    String vigencia = "";
    Double cantidad = 0.0;
    Double disponibles = 0.0;
    Double tarifa = 0.0;
    String concepto = "";
    String unidad = "";
    int posicion = 0;
    String walletIdIusa = "";
    boolean ilimitado = false;
    List<RedSocialVO> redesList;
    boolean congelada = false;
    SuscriptorVO[] suscriptores = null;
    SharedAllowancesResponseVO sharedAllowancesResponseVO = null;

    /**
     * cantidad -1.0 marks unlimited with no amount, unlike the overload below, which clamps
     * negatives to 0.
     */
    public void setWalletIlimitado(String titulo, String vigencia) {
        this.tipo = TIPO_ILIMITADO;
        this.titulo = titulo;
        this.vigencia = vigencia;
        ilimitado = true;
        cantidad = -1.0;
    }


    public void setWalletIlimitado(String titulo, String vigencia, double cantidad, String unidad) {
        this.tipo = TIPO_ILIMITADO;
        this.titulo = titulo;
        this.vigencia = vigencia;
        ilimitado = true;
        // The ternary promotes to double, so -5.0 is stored as 0.0.
        this.cantidad = (cantidad < 0 ? 0 : cantidad);
        this.unidad = unidad;
    }

    public void setWalletGrafica(String titulo, String vigencia, Double cantidad, Double disponibles, String unidad) {
        this.tipo = TIPO_GRAFICA;
        this.titulo = titulo;
        this.vigencia = vigencia;
        // These Double parameters are auto-unboxed for the comparison, so passing null throws
        // NullPointerException.
        this.cantidad = (cantidad < 0 ? 0 : cantidad);
        this.disponibles = (disponibles < 0 ? 0 : disponibles);


        this.unidad = unidad;
    }

    public void setWalletSaldo(String titulo, String vigencia, Double disponibles, String unidad) {
        this.tipo = TIPO_SALDO;
        this.titulo = titulo;
        this.vigencia = vigencia;


        this.disponibles = (disponibles < 0 ? 0 : disponibles);

        this.unidad = unidad;
    }

    public void setWalletBono(String titulo, String vigencia, Double disponibles, Double tarifa, String concepto, String unidad) {
        this.tipo = TIPO_BONO;
        this.titulo = titulo;
        this.vigencia = vigencia;


        this.disponibles = (disponibles < 0 ? 0 : disponibles);

        this.unidad = unidad;

        // tarifa is stored as given, with no clamping, unlike disponibles.
        this.tarifa = tarifa;
        this.concepto = concepto;
    }

    /**
     * vigencia and cantidad are left as they were, since social-network wallets do not set them.
     */
    public void setWalletRedesSociales(String titulo, Double disponibles, List<RedSocialVO> redesList, boolean ilimitado, String unidad) {
        this.tipo = TIPO_REDES;
        this.titulo = titulo;


        this.disponibles = (disponibles < 0 ? 0 : disponibles);

        this.unidad = unidad;
        this.redesList = redesList;
        this.ilimitado = ilimitado;
    }


    public String getTitulo() {
        // Only the three listed spellings become "MBS"; other mixes pass through unchanged.
        return titulo.replace("Mbs", "MBS").replace("mbs", "MBS").replace("MBs", "MBS");
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * If formatting throws, the stored vigencia is cleared to "" for good, so later calls return
     * "" as well.
     */
    public String getVigencia() {
        try {
            return Utils.formatoFechaWalletAzul(vigencia);
        } catch (Exception ex) {
            vigencia = "";
        }
        return vigencia;
    }

    public void setVigencia(String vigencia) {
        this.vigencia = vigencia;
    }

    public Double getCantidad() {
        return cantidad;
    }

    public void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    public Double getDisponibles() {
        return disponibles;
    }

    public void setDisponibles(Double disponibles) {
        this.disponibles = disponibles;
    }

    public Double getTarifa() {
        return tarifa;
    }

    public void setTarifa(Double tarifa) {
        this.tarifa = tarifa;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getUnidad() {
        // "minutos" becomes "min" and "mb" becomes "MB" regardless of case; any other unit is
        // returned as stored.
        if (unidad.equalsIgnoreCase("minutos")) {
            return "min";
        } else if (unidad.equalsIgnoreCase("mb")) {
            return "MB";
        }
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getConsumoId() {
        return consumoId;
    }

    public void setConsumoId(int consumoId) {
        this.consumoId = consumoId;
    }

    public boolean isIlimitado() {
        return ilimitado;
    }

    public void setIlimitado(boolean ilimitado) {
        this.ilimitado = ilimitado;
    }

    public List<RedSocialVO> getRedesList() {
        return redesList;
    }

    public void setRedesList(List<RedSocialVO> redesList) {
        this.redesList = redesList;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }

    public String getWalletIdIusa() {
        return walletIdIusa;
    }

    public void setWalletIdIusa(String walletIdIusa) {
        this.walletIdIusa = walletIdIusa;
    }

    public boolean isCongelada() {
        return congelada;
    }

    public void setCongelada(boolean congelada) {
        this.congelada = congelada;
    }

    public SuscriptorVO[] getSuscriptores() {
        return suscriptores;
    }

    public void setSuscriptores(SuscriptorVO[] suscriptores) {
        this.suscriptores = suscriptores;
    }

    public SharedAllowancesResponseVO getSharedAllowancesResponseVO() {
        return sharedAllowancesResponseVO;
    }

    public void setSharedAllowancesResponseVO(SharedAllowancesResponseVO sharedAllowancesResponseVO) {
        this.sharedAllowancesResponseVO = sharedAllowancesResponseVO;
    }
}
