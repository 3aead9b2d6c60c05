package com.att.miatt.Modulos.mMenu;

import com.att.miatt.Modulos.mHome.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the side menu: id, title, its items and whether it is shown open.
 */
public class MenuSeccion {

    int id;
    String titulo;
    List<MenuItem> items = new ArrayList<>();
    boolean open = false;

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

    public List<MenuItem> getItems() {
        return items;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
