/*
 * Side menu view that inflates ly_menu_att to fill itself and lists the menu sections through a
 * MenuATTadapter. It forwards taps on the logout button and the close icon to the MainHomeActivity
 * given through setMain.
 */
package com.att.miatt.Modulos.mMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;

public class MenuATT extends LinearLayout {

    ListView lv_secciones;
    AttButton btn_cerrar_sesion;
    AttTextView tv_terminos;
    View cerrarMenu;
    MenuATTadapter adapter;
    MainHomeActivity main;

    public MenuATT(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Views are looked up on the inflated child; MATCH_PARENT params are set by hand because
     * inflating with a null parent gives the child no layout params from the XML root.
     */
    void init(Context c){
        LinearLayout v;
        v=(LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ly_menu_att,null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(v);
        lv_secciones=v.findViewById(R.id.lv_secciones);
        btn_cerrar_sesion=v.findViewById(R.id.btn_cerrar_sesion);
        tv_terminos=v.findViewById(R.id.tv_terminos);
        cerrarMenu=v.findViewById(R.id.iv_cerrarMenu);
        // Both click handlers call into main, which stays null until setMain runs, so setMain must
        // come before the menu can be tapped.
        btn_cerrar_sesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              main.cerrarSesion();
            }
        });
        cerrarMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                main.cerrarMenu();
            }
        });

        adapter = new MenuATTadapter(c);
        lv_secciones.setAdapter(adapter);
    }


    public MainHomeActivity getMain() {
        return main;
    }

    public void setMain(MainHomeActivity main) {
        this.main = main;
    }
}
