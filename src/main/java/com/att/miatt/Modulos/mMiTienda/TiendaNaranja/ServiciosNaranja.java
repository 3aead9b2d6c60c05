/*
 * Screen that lists services. onCreate builds ten placeholder ServicioVO entries, stores that list
 * in the shared EcommerceCache, and passes the same list to CustomAdapterService to fill the
 * ListView.
 */
package com.att.miatt.Modulos.mMiTienda.TiendaNaranja;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.att.miatt.Adapters.CustomAdapterService;
import com.att.miatt.R;
import com.att.miatt.VO.naranja.ServicioVO;
import com.att.miatt.core.EcommerceCache;

import java.util.ArrayList;
import java.util.Calendar;

public class ServiciosNaranja extends AppCompatActivity{

    private Context contexto;
    private ListView listaServicios;
    /**
     * from and to pair by index: "Content" with item_list_content, "Vigencia" with
     * item_list_vigencia.
     */
    String[] from = {"Content", "Vigencia"};
    int[] to = {R.id.item_list_content, R.id.item_list_vigencia};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_servicios_naranja);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        listaServicios = (ListView) findViewById(R.id.agreement_services_listView);

        // Fills the list with sample services
        ArrayList<ServicioVO> listaServ = new ArrayList<>();
        // Produces titles and descriptions "Servicio 0" through "Servicio 9", each with its status
        // date set to the current time.
        for (int i = 0; i < 10; i++) {
            ServicioVO servicio = new ServicioVO();
            servicio.setDescription("Servicio " + i);
            servicio.setTitle("Servicio " + i);
            servicio.setActualStatusDate(Calendar.getInstance());
            listaServ.add(servicio);
        }

        // Replaces whatever service list the cache held, so other code reading it sees these ten
        // entries.
        EcommerceCache.getInstance().setLstServicioVO(listaServ);

        CustomAdapterService customAdapterServ= new CustomAdapterService(this, listaServ, getResources());
        listaServicios.setAdapter(customAdapterServ);
    }
}
