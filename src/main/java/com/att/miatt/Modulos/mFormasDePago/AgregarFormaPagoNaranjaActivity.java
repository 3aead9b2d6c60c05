/*
 * Shows the default payment card held in EcommerceCache as a one-row list, and offers the add
 * button only when no default card is cached. Every adapter built here gets this activity as its
 * Controllable. Calls that arrive through launchNextActivity either refresh the list through
 * onResume or start the given intent. Calls through finishCurrentActivity empty the list after a
 * deletion result, then close the screen once the user dismisses a confirmation dialog.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.att.miatt.Adapters.AdapterMiTienda.TarjetasAdapterNaranja;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.naranja.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.GPayTask;
import com.att.miatt.ws.wsIusacell.WSobtieneTarjetasMobile;

import java.util.ArrayList;

public class AgregarFormaPagoNaranjaActivity extends MiAttActivity implements WSobtieneTarjetasMobile.ObtieneTarjetasMobileInterface, Controllable {
    private ListView lvTarjetas;
    private Button btnAgregar;
    private AgregarFormaPagoNaranjaActivity contexto;

    public AgregarFormaPagoNaranjaActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_agregar_forma_pago_naranja);

        try {
            lvTarjetas = findViewById(R.id.lv_tarjetas);
            btnAgregar = findViewById(R.id.btn_agregar);

            // Kept as a field so the anonymous dialog listener in finishCurrentActivity and the
            // adapters can refer to this activity.
            contexto = AgregarFormaPagoNaranjaActivity.this;

        } catch (Exception e) {
            Utils.AttLOG(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Rebuilt on every resume so the list matches the cache after returning from another
            // screen. With a card cached, the list holds exactly that one card and the button is
            // made INVISIBLE, so it still takes its space in the layout.
            if (EcommerceCache.getInstance().getTarjetaDefault() != null) {
                ArrayList<TarjetaVO> tarjetas = new ArrayList<>();
                tarjetas.add(EcommerceCache.getInstance().getTarjetaDefault());
                TarjetasAdapterNaranja tarjetasAdapterNaranja = new TarjetasAdapterNaranja(contexto, tarjetas, getControl());
                lvTarjetas.setAdapter(tarjetasAdapterNaranja);
                btnAgregar.setVisibility(View.INVISIBLE);
            } else {
                // Only the button changes here; whatever adapter the list already had is left in
                // place.
                btnAgregar.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
        }
    }

    @Override
    public void launchNextActivity(Intent data, Bundle anim, int requestCode) {
        // Only request code 0 is handled and any other code is ignored. If a default card is
        // cached by now, the list is rebuilt in place instead of starting the data intent.
        if (requestCode == 0) {
            if (EcommerceCache.getInstance().getTarjetaDefault() != null) {
                onResume();
            } else {
                startActivity(data);
            }
        }
    }

    @Override
    public void finishCurrentActivity(Bundle b, int result) {
        // A deletion result swaps in an adapter over an empty list so the removed card disappears
        // at once. The activity itself closes only when the dialog's button is tapped.
        if (result == GPayTask.REQUEST_ELIMINACION) {
            ArrayList<TarjetaVO> tarjetas = new ArrayList<>();
            TarjetasAdapterNaranja tarjetasAdapterNaranja = new TarjetasAdapterNaranja(contexto, tarjetas, getControl());
            lvTarjetas.setAdapter(tarjetasAdapterNaranja);
            SimpleDialog dialog = new SimpleDialog(contexto,
                    contexto.getResources().getString(R.string.msg_forma_pago_eliminada),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contexto.finish();
                        }
                    });
            dialog.show();
        }
    }

    @Override
    public void obtieneTarjetasMobile(boolean res, TarjetasMobileOR response, String mensaje) {

    }

    public void showError(EcommerceException exception) {

    }

    /**
     * Returns the activity itself, which is the Controllable every adapter created here receives.
     */
    public Controllable getControl() {
        return this;
    }

    @Override
    public void actionResponseDialog(boolean action, Bundle bundle) {

    }
}
