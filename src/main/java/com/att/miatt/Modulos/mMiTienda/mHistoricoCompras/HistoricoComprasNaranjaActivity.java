/*
 * Shows the purchase history in a list with three tabs that reorder the cached transactions by
 * getFecha(), getTransaccion() or getMonto(). Each tab sorts the list held by EcommerceCache in
 * place, dims itself, restores the previously dimmed tab and sets a fresh adapter over list. Only
 * tipo() assigns list, pointing it at the cached list, so the other two sorts reach the screen
 * through that same shared object. onCreate also starts a NavigationTask that reports this screen
 * with the user's login ID.
 */
package com.att.miatt.Modulos.mMiTienda.mHistoricoCompras;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterMiTienda.HistoricoAdapter;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.TransactionVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * contexto keeps the most recently created instance in a static field until that instance is
 * destroyed, and the adapters are built with it.
 */
public class HistoricoComprasNaranjaActivity extends MiAttActivity implements Controllable {

    public static HistoricoComprasNaranjaActivity contexto;
    HistoricoAdapter bitacoraAdapter;
    private TextView textTab1,textTab2,textTab3;
    private TextView anterior;
    private ListView listBitacora;
    /**
     * This is the same object as the cached transaction list once tipo() has run, and it stays
     * null if the cache had no list when the screen opened.
     */
    private ArrayList<TransactionVO> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of onCreate sits in one try block, so an exception at any step is logged and the
        // rest of the setup is skipped, including the tab listeners and the navigation report.
        try {
            setContentView(R.layout.activity_naranja_historico_compras);
            contexto = this;
            listBitacora = (ListView) findViewById(R.id.list_historico);
            textTab1     = (TextView) findViewById(R.id.texttab1);
            textTab2     = (TextView) findViewById(R.id.texttab2);
            textTab3     = (TextView) findViewById(R.id.texttab3);
            // anterior tracks the tab whose alpha was lowered last, so the next click can restore
            // it to 1.0 before dimming the new one.
            anterior = textTab1;
            setFonts();
            // The initial order is by transaction type, and this call also binds list to the
            // cached list; without a cached list, list is still null when the adapter is built.
            if (EcommerceCache.getInstance().getTransaccionesBitacora() != null) {
                tipo();
            }

            bitacoraAdapter = new HistoricoAdapter(contexto, list);
            listBitacora.setAdapter(bitacoraAdapter);

            textTab1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    anterior.setAlpha((float) 1.0);
                    anterior = textTab1;
                    textTab1.setAlpha((float) 0.4);
                    fecha();
                    // A new adapter is set instead of notifying the old one, so the ListView
                    // rebinds every row in the new order.
                    bitacoraAdapter = new HistoricoAdapter(contexto,list);
                    listBitacora.setAdapter(bitacoraAdapter);
                }
            });


            textTab2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    anterior.setAlpha((float) 1.0);
                    anterior = textTab2;
                    textTab2.setAlpha((float) 0.4);
                    tipo();
                    bitacoraAdapter = new HistoricoAdapter(contexto,list);
                    listBitacora.setAdapter(bitacoraAdapter);
                }
            });

            textTab3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    anterior.setAlpha((float) 1.0);
                    anterior = textTab3;
                    textTab3.setAlpha((float) 0.4);
                    monto();
                    bitacoraAdapter = new HistoricoAdapter(contexto,list);
                    listBitacora.setAdapter(bitacoraAdapter);
                }
            });

            new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION)
                    .execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(),
                            80L, NavigationVO.DEFAULT_ORDERID,NavigationVO.RETURN_SUCCESSFUL,NavigationVO.NAV_DECLARED_HISTORICO));
        }catch (Exception e){
            Utils.AttLOG(e);
        }
    }

    private void fecha() {
        // The list is sorted in place, ascending by the natural order of getFecha(), and list sees
        // the change because it refers to the same cached object.
        Collections.sort(EcommerceCache.getInstance().getTransaccionesBitacora(), new Comparator<TransactionVO>() {
            @Override
            public int compare(TransactionVO o1, TransactionVO o2) {
                return o1.getFecha().compareTo(o2.getFecha());
            }
        });
    }

    private void monto() {
        Collections.sort(EcommerceCache.getInstance().getTransaccionesBitacora(), new Comparator<TransactionVO>() {
            @Override
            public int compare(TransactionVO o1, TransactionVO o2) {
                return o1.getMonto().compareTo(o2.getMonto());
            }
        });
    }

    private void tipo() {
        Collections.sort(EcommerceCache.getInstance().getTransaccionesBitacora(), new Comparator<TransactionVO>() {
            @Override
            public int compare(TransactionVO o1, TransactionVO o2) {
                return o1.getTransaccion().compareTo(o2.getTransaccion());
            }
        });
        // This is the only place where list is assigned.
        list = EcommerceCache.getInstance().getTransaccionesBitacora();
    }

    private void setFonts(){
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points here, so destroying an older
        // instance leaves a newer one reachable.
        if (contexto == this) {
            contexto = null;
        }
        super.onDestroy();
    }

    @Override
    public void finishCurrentActivity(Bundle bundle, int i) {

    }

    @Override
    public void launchNextActivity(Intent intent, Bundle bundle, int i) {

    }

    @Override
    public void showError(EcommerceException e) {

    }

    @Override
    public void actionResponseDialog(boolean b, Bundle bundle) {

    }
}
