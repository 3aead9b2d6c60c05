/*
 * Shows the installment plan for the customer's device. onCreate binds the text views and, only
 * for AMDOCS customers, starts the products request and shows a progress dialog. The response
 * callback fills the views from the returned VO and derives the financed amount, the remaining
 * amount and the installment counts. On failure it instead shows a dialog that closes the screen,
 * and it dismisses the progress dialog on both paths.
 */
package com.att.miatt.Modulos.PagosEquipo;

import android.content.DialogInterface;
import android.os.Bundle;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ProductsAMDOCSVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSGetProductsAMDOCS;

public class PlanPagosEquipoActivity extends MiAttActivity implements WSGetProductsAMDOCS.GetProductsAMDOCSInterface {

    SimpleProgress progressDlg;

    AttTextView tv_equipo, tv_precio_total_tx,tv_pago_inicial_tx,tv_total_pagar_par_tx,tv_total_pagado_tx,
            tv_monto_restante_tx,tv_monto_parcialidad_tx,tv_monto_parcialidad_plazo_tx,tv_total_pagado,tv_monto_restante;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_pagos_equipo);

        progressDlg = new SimpleProgress(this);

        tv_precio_total_tx = (AttTextView)findViewById(R.id.tv_precio_total_tx);
        tv_pago_inicial_tx = (AttTextView)findViewById(R.id.tv_pago_inicial_tx);
        tv_total_pagar_par_tx = (AttTextView)findViewById(R.id.tv_total_pagar_par_tx);
        tv_total_pagado_tx = (AttTextView)findViewById(R.id.tv_total_pagado_tx);
        tv_monto_restante_tx = (AttTextView)findViewById(R.id.tv_monto_restante_tx);
        tv_monto_parcialidad_tx = (AttTextView)findViewById(R.id.tv_monto_parcialidad_tx);
        tv_monto_parcialidad_plazo_tx = (AttTextView)findViewById(R.id.tv_monto_parcialidad_plazo_tx);
        tv_equipo = (AttTextView)findViewById(R.id.tv_equipo);
        tv_total_pagado = (AttTextView)findViewById(R.id.tv_total_pagado);
        tv_monto_restante = (AttTextView)findViewById(R.id.tv_monto_restante);

        // Customers of other carriers get no request and no progress dialog, so the views keep
        // their layout defaults.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
        {
            new WSGetProductsAMDOCS(this,this).requestGetProductsAMDOCS();
            // This progress dialog stays up until getProductsAMDOCSResponse dismisses it at its
            // end.
            progressDlg.show();
        }

    }

    @Override
    public void getProductsAMDOCSResponse(boolean status, ProductsAMDOCSVO result, String msg) {
        if (status)
        {
            tv_equipo.setText(result.getTnextVO().getModeloEquipo());
            tv_precio_total_tx.setText("$ " + Utils.formatoMonto_zero2dec(result.getTnextVO().getMontoEquipo()));
            tv_pago_inicial_tx.setText("$ " + Utils.formatoMonto_zero2dec(result.getTnextVO().getMontoEnganche()));

            // The amount paid in installments is the equipment price minus the down payment, for
            // example 10000 - 2000 = 8000.
            Double montoTotalApagar = Utils.parseDouble(result.getTnextVO().getMontoEquipo()) -
                    Utils.parseDouble(result.getTnextVO().getMontoEnganche());
            tv_total_pagar_par_tx.setText("$ " + Utils.formatoMonto_zero2dec(montoTotalApagar.toString()));

            tv_total_pagado_tx.setText("$ " + Utils.formatoMonto_zero2dec(result.getTnextVO().getMontoPagado()));

            // The remaining amount is the financed amount minus what has been paid, for example
            // 8000 - 3000 = 5000.
            Double montoRestante = montoTotalApagar - Utils.parseDouble(result.getTnextVO().getMontoPagado());
            tv_monto_restante_tx.setText("$ " + Utils.formatoMonto_zero2dec(montoRestante.toString()));

            tv_monto_parcialidad_tx.setText("$ " + Utils.formatoMonto_zero2dec(result.getTnextVO().getMontoMensual()));

            // This label is looked up here rather than in onCreate because it is only written once
            // the term is known.
            AttTextView tvTotalAPagar = (AttTextView)findViewById(R.id.tv_total_pagar_par);
            tvTotalAPagar.setText("Total a pagar en "+result.getTnextVO().getPlazo().toString()+" parcialidades");

            tv_monto_parcialidad_plazo_tx.setText("por " + result.getTnextVO().getPlazo() + " meses");

            // The installments already paid are the full term minus the remaining term, for
            // example 12 - 4 = 8, shown as "8 de 12".
            int totalPagado = (Integer.parseInt(result.getTnextVO().getPlazo()) - Integer.parseInt(result.getTnextVO().getPlazoRestante()));
            tv_total_pagado.setText("Total pagado (" + totalPagado + " de " + result.getTnextVO().getPlazo() + ")");

            tv_monto_restante.setText("Monto pendiente por pagar en parcialidades (" + result.getTnextVO().getPlazoRestante() + " de " + result.getTnextVO().getPlazo() + ")");
        }
        else
        {
            // Dismissing the error dialog closes the activity, so the user never sees the empty
            // plan views.
            SimpleDialog dlg = new SimpleDialog(this, msg, false, true);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dlg.show();
        }
        progressDlg.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The back animation runs only when the activity is really closing, not when another
        // screen merely covers it.
        if(isFinishing())
        {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }
}
