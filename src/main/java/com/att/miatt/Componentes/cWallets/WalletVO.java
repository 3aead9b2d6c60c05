/*
 * Carries one wallet's display figures: consumido, disponible and total as nullable Double values
 * in the given unidad, plus an unlimited-consumption flag and an icon. Cells pick their layout
 * from tipo.
 */
package com.att.miatt.Componentes.cWallets;

import android.graphics.drawable.Drawable;

/**
 * One wallet shown by WalletsAdapter / ScrollViewWallets. tipo selects the cell: GRAFICA draws
 * the consumption bars, the others a plain row.
 */
public class WalletVO {

	public enum ETipoWallet {
		GRAFICA, SALDO, ILIMITADO, BENEFICIO
	}

	private long id;
	private ETipoWallet tipo;
	private String titulo;
	private String subtitulo;
	private String unidad;
	/**
	 * These are Double rather than double, so a figure can be absent as null; unboxing one without
	 * a check throws.
	 */
	private Double consumido;
	private Double disponible;
	private Double total;
	private boolean consumoIlimitado;
	private Drawable drawable;

	public long getId() {
		return id;
	}
	public ETipoWallet getTipo() {
		return tipo;
	}
	public String getTitulo() {
		return titulo;
	}
	public String getSubtitulo() {
		return subtitulo;
	}
	public void setSubtitulo(String subtitulo) {
		this.subtitulo = subtitulo;
	}
	public String getUnidad() {
		return unidad;
	}
	public Double getConsumido() {
		return consumido;
	}
	public Double getDisponible() {
		return disponible;
	}
	public void setDisponible(Double disponible) {
		this.disponible = disponible;
	}
	public Double getTotal() {
		return total;
	}
	public boolean isConsumoIlimitado() {
		return consumoIlimitado;
	}
	public Drawable getDrawable() {
		return drawable;
	}
}
