/*
 * Fetches transaction history in the background through BitacoraBusiness and stores it in
 * EcommerceCache. It then opens one of two screens depending on the operation code. An
 * EcommerceException is handed back as the result and shown in a dialog instead of navigating.
 */
package com.att.miatt.task;

import android.content.Context;
import android.content.Intent;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mBitacora.BitacoraActivity;
import com.att.miatt.Modulos.mMiTienda.mHistoricoCompras.HistoricoComprasNaranjaActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.HistoricoVO;
import com.att.miatt.VO.naranja.TransactionVO;
import com.att.miatt.business.BitacoraBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

import java.util.ArrayList;

public class BitacoraTask extends BaseTask {

    public static final String TAG_HISTORICO = "listaTransacciones";
    /**
     * Operation codes given to the constructor. Both fetch the same data and differ only in what
     * happens after the fetch.
     */
    public static final int GET_HISTORICO = 0;
    public static final int GET_HISTORICO_TIENDA = 1;

    public BitacoraTask(Context context, Controllable control, int operation) {
        super(context, control, operation);
    }

    public BitacoraTask(Context context, Controllable control, int operation, boolean showDialog) {
        super(context, control, operation, showDialog);
    }

    public BitacoraTask(Context context, Controllable control, int operation,
                        String tag) {
        super(context, control, operation, tag);
    }

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        try {
            switch (operation) {
                case GET_HISTORICO:
                    result = getHistorico((HistoricoVO) params[0]);
                    break;
                case GET_HISTORICO_TIENDA:
                    result = getHistorico((HistoricoVO) params[0]);
                    break;
            }

        } catch (EcommerceException e) {
            result = e;
        }
        return result;
    }

    private ArrayList<TransactionVO> getHistorico(HistoricoVO historicoVO) throws EcommerceException {
        return new BitacoraBusiness(context).getHistorico(historicoVO);

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof EcommerceException) {
            try {
                String error = ((EcommerceException) result).getMessage();
                SimpleDialog simpleDialog = new SimpleDialog(context, error, false, true);
                simpleDialog.show();
            } catch (Exception ex) {
                Utils.AttLOG(ex);
            }
        } else {
            switch (operation) {
                case GET_HISTORICO:
                    postGetHistorico((ArrayList<TransactionVO>) result);
                    break;
                case GET_HISTORICO_TIENDA:
                    postGetHistoricoTienda((ArrayList<TransactionVO>) result);
            }

        }

    }


    /**
     * An empty list, or any failure while storing or navigating, closes the current screen with
     * operation code 1 instead of opening the store history screen.
     */
    private void postGetHistoricoTienda(ArrayList<TransactionVO> result) {
        try {
            EcommerceCache.getInstance().setTransaccionesBitacora(result);
            if (result.size() > 0) {
                Intent lastActivity = new Intent(context, HistoricoComprasNaranjaActivity.class);
                context.startActivity(lastActivity);
            } else {
                control.finishCurrentActivity(null, 1);
            }
        } catch (Exception e) {
            Utils.AttLOG(getClass().getSimpleName(), e.getMessage());
            control.finishCurrentActivity(null, 1);
        }

    }


    /**
     * Unlike the store variant, this opens the log screen even when the list is empty, and
     * failures do nothing.
     */
    private void postGetHistorico(ArrayList<TransactionVO> result) {
        try {
            EcommerceCache.getInstance().setTransaccionesBitacora(result);
            Intent lastActivity = new Intent(context, BitacoraActivity.class);
            context.startActivity(lastActivity);
        } catch (Exception e) {

        }

    }


}
