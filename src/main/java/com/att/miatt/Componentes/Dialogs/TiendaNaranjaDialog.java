/*
 * Shows a full-screen menu of five image buttons over a transparent window for the orange store
 * section. The constructor inflates the layout, wires each button and then calls adjustViews, so
 * every button id must exist in menu_tienda_naranja before its listener is attached. Only the
 * services button opens another screen; the other four only close the menu.
 */
package com.att.miatt.Componentes.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.att.miatt.Modulos.mMiTienda.TiendaNaranja.ServiciosNaranja;
import com.att.miatt.R;

public class TiendaNaranjaDialog extends Dialog {

    /**
     * Kept so the services listener can start an activity from the context that created the menu.
     */
    Context context;


    public TiendaNaranjaDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;

        // Makes the window background see-through, so only the layout's own drawing covers the
        // screen behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setContentView(R.layout.menu_tienda_naranja);
        // Touching outside the menu content closes it without choosing any option.
        setCanceledOnTouchOutside(true);


        ImageButton btn_servicios = (ImageButton)findViewById(R.id.tienda_submenu_naranja_servicios);
        ImageButton btn_traspaso = (ImageButton)findViewById(R.id.tienda_submenu_naranja_traspaso);
        ImageButton btn_tiempo_aire = (ImageButton)findViewById(R.id.tienda_submenu_naranja_tiempoaire);
        ImageButton btn_paquetes = (ImageButton)findViewById(R.id.tienda_submenu_naranja_paquetes);
        ImageButton btn_historico = (ImageButton)findViewById(R.id.tienda_submenu_naranja_historico);


        btn_servicios.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens ServiciosNaranja from the stored context; the menu is not dismissed and
                // stays behind the new screen.
                Intent i  = new Intent(context, ServiciosNaranja.class);
                context.startActivity(i);

            }
        });


        btn_traspaso.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // btn_traspaso, like the three buttons after it, only closes the menu.
                dismiss();
            }
        });


        btn_tiempo_aire.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        btn_paquetes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        btn_historico.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });


        adjustViews();
    }

    void adjustViews()
    {


    }
}
