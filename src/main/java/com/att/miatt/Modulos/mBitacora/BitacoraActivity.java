/*
 * Shows the customer's transaction log in a list. For AMDOCS customers it requests three months of
 * history, and only when IusacellConstantes.bDesNOM184 is set; the callback then turns each
 * history item into a TransactionVO for BitacoraAdapter. Other carriers read the transactions
 * cached in EcommerceCache. An empty result or a service error shows a dialog that closes the
 * screen. onCreate also records a navigation event through NavigationTask after either branch. The
 * Controllable callbacks have empty bodies.
 */
package com.att.miatt.Modulos.mBitacora;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdaptersBitacora.BitacoraAdapter;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Transacciones.TransactionHistoryItemVO;
import com.att.miatt.VO.AMDOCS.Transacciones.TransactionHistoryResponseVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.TransactionVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSMisTransacciones.WSgetTransactionHistoryMobileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import java.util.ArrayList;

public class BitacoraActivity extends MiAttActivity implements Controllable,
        WSgetTransactionHistoryMobileAMDOCS.getTransactionHistoryMobileAMDOCSInterface {

    /**
     * Set to the latest instance in onCreate and used as the context for the adapter and
     * NavigationTask.
     */
    public static BitacoraActivity contexto = null;
    private ListView listBitacora;
    private ArrayList<TransactionVO> list;
    private TextView txtSubTitulo;
    SimpleProgress progressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDlg = new SimpleProgress(this);

        // Any exception during setup is only printed, so the screen stays in whatever state it had
        // reached.
        try {
            setContentView(R.layout.activity_bitacora);
            //Inicializando Controles
            contexto = this;

            listBitacora = (ListView) findViewById(R.id.bitacora_list);

            //List Bitacora
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
            {
                // When this flag is false, AMDOCS customers get no request and no adapter, so the
                // list stays empty.
                if(IusacellConstantes.bDesNOM184) {
                    progressDlg.show();
                    // The history covers the period from three months before today up to today,
                    // with both dates passed as strings.
                    new WSgetTransactionHistoryMobileAMDOCS(this, this).requestGetTransactionHistoryMobileAMDOCS(
                            EcommerceCache.getInstance().getCustomer().getUser(),
                            Utils.getThreeMontBeforeDate(Utils.getCurrentDate()),
                            Utils.getStringFromDate(Utils.getCurrentDate()));
                }
            }
            else
            {
                // A missing cache is treated as an empty list, which leads to the "not available"
                // dialog below.
                if (EcommerceCache.getInstance().getTransaccionesBitacora() != null)
                    list = EcommerceCache.getInstance().getTransaccionesBitacora();
                else
                    list = new ArrayList<TransactionVO>();

                //Si No Tiene Datos Mostrar Popup
                if (list.size() == 0) {
                    SimpleDialog noDisponible = new SimpleDialog(this, "Informaci\u00f3n no disponible", false, true);
                    noDisponible.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    noDisponible.show();
                }

                //Adapter Bitacora
                BitacoraAdapter adapterBitacora = new BitacoraAdapter(contexto, list);
                // The adapter is set even for an empty list; the dialog then closes the screen.
                listBitacora.setAdapter(adapterBitacora);
            }
            // The navigation event is sent in both carrier branches, before any AMDOCS response
            // has arrived.
            new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION).
                    execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), new Long(NavigationVO.BITACORA),
                            new Long(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_BITACORA));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * The Controllable callbacks are empty bodies, so these notifications have no effect on this
     * screen.
     */
    @Override
    public void launchNextActivity(Intent intent, Bundle data, int activityRequestCode) {

    }

    @Override
    public void actionResponseDialog(boolean exitApp, Bundle data) {

    }

    @Override
    public void showError(EcommerceException ex) {

    }

    @Override
    public void finishCurrentActivity(Bundle data, int resultActivityCode) {

    }


    @Override
    public void getTransactionHistoryMobileAMDOCSInterfaceResponse(boolean status, TransactionHistoryResponseVO result, String msg) {
        if (status)
        {
            // Each successful response builds a fresh list rather than appending to an earlier
            // one.
            list = new ArrayList<TransactionVO>();

            // A null or empty history array falls through to the "not available" dialog instead of
            // showing an empty list.
            if (result.getHistoricoTransac() != null && result.getHistoricoTransac().length > 0)
            {
                for (TransactionHistoryItemVO item : result.getHistoricoTransac())
                {
                    TransactionVO vo = new TransactionVO();
                    // Only the status date, amount and transaction type of each item reach the
                    // adapter.
                    vo.setFechaString(item.getStatusDate());
                    vo.setMonto(item.getAmount());
                    vo.setTransaccion(item.getTransactionType());
                    list.add(vo);
                }

                BitacoraAdapter adapterBitacora = new BitacoraAdapter(contexto, list);
                listBitacora.setAdapter(adapterBitacora);
            }
            else
            {
                if (list.size() == 0) {
                    SimpleDialog noDisponible = new SimpleDialog(this, "Informaci\u00f3n no disponible", false, true);
                    noDisponible.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    noDisponible.show();
                }
            }
        }
        else
        {
            SimpleDialog dialog = new SimpleDialog(this,msg,false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
        // The progress dialog was shown only when the request was made, and this callback is the
        // one place that dismisses it.
        progressDlg.dismiss();
    }
}
