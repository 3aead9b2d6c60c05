package com.att.miatt.Modulos.mHome;

import android.graphics.drawable.Drawable;

/**
 * One menu entry: its id, title and icon. The side menu (mMenu.MenuATTadapter) fills it with
 * setters; the arc menu builds it with the constructor.
 */
public class MenuItem {

    int id;
    String titulo;
    Drawable drawable;

    public MenuItem() {
    }

    public MenuItem(String titulo, Drawable drawable, Integer id) {
        this.titulo = titulo;
        this.drawable = drawable;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
