/*
 * Shows the customer's bank payment references in a list, fetching them from one of three web
 * services chosen by the cached customer's carrier. onCreate shows a progress dialog and starts
 * exactly one request. Each service answers through its own callback, which either fills the
 * ListView through a ReferenciasPagoAdapter or shows an alert that closes the activity when
 * dismissed. Every path, including a failure while starting the request, dismisses the shared
 * progress dialog.
 */
package com.att.miatt.Modulos.mInformacion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Adapters.AdapterReferenciasPago.ReferenciasPagoAdapter;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RefBancariaVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.ReferenciaBancariaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSgetRefBancaria;
import com.att.miatt.ws.wsIusacell.WSgetReferenciasBancarias;
import com.att.miatt.ws.wsNextel.WSgetPaymentReferenceMobile;

import java.util.ArrayList;

public class ReferenciasPagoActivity extends AppCompatActivity
        implements WSgetReferenciasBancarias.getReferenciasBancariasInterface,
        WSgetPaymentReferenceMobile.getPaymentReferenceInterface, WSgetRefBancaria.GetRefBancariaInterface {

    private ListView listaReferenciaPago;
    /**
     * Shared by onCreate and all three callbacks: shown once before the request and dismissed by
     * whichever callback runs, or by the catch block if no request could start.
     */
    SimpleProgress progressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referencias_pago);
        listaReferenciaPago = findViewById(R.id.lista_referencias_pago);
        progressDlg = new SimpleProgress(this);

        Utils.adjustViewtMargins(findViewById(R.id.subtitle_view), 0, 25, 0, 25);

        final CustomerVO mDatos = EcommerceCache.getInstance().getCustomer();

        // Shown before choosing a service, so it stays up until a callback or the catch block
        // dismisses it.
        progressDlg.show();

        try {
            // The carrier id picks the service: AMDOCS and IUSACELL have their own branches, and
            // every other carrier falls through to the mobile payment reference service.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {

                WSgetRefBancaria WS = new WSgetRefBancaria(this, this);
                // The AMDOCS request takes the user and the customer id from the cached payment
                // response, turned into a String.
                WS.requestGetRefBancaria(EcommerceCache.getInstance().getCustomer().getUser(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
            } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
                // The IUSACELL request also needs a token generated from the user and the link of
                // the last invoice held by Singleton.
                WSgetReferenciasBancarias WS = new WSgetReferenciasBancarias(this, mDatos.getUser(), Utils.generaToken(mDatos.getUser()), Singleton.getInstance().getUltimaFactura().getLink(), this);
                WS.setShowProgressDialog(true);
                WS.requestWSgetReferenciasBancarias();
            } else {
                // Appending "" turns the customer id into a String for the request.
                WSgetPaymentReferenceMobile wsPaymentRef = new WSgetPaymentReferenceMobile(this, mDatos.getPaymentRespVO().getCustomerId() + "", this);
                wsPaymentRef.setShowProgressDialog(true);
                wsPaymentRef.requestWSgetPaymentReference();
            }

        } catch (Exception e) {
            // Reached when building or starting a request throws, for example a
            // NullPointerException from a missing payment response or last invoice. No callback
            // will follow, so the alert closes the activity on dismiss and the progress dialog is
            // dismissed here.
            Utils.AttLOG(e);
            SimpleDialog alert = new SimpleDialog(this, "Las referencias de pago no están disponibles por el momento", false, false);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            alert.show();
            progressDlg.dismiss();
        }

    }

    @Override
    public void GetRefBancariaInterfaceResponse(boolean success, ArrayList<RefBancariaVO> refBancarias, String error) {

        if (success) {
            ArrayList<ReferenciaBancariaVO> refLst = new ArrayList<>();
            for (RefBancariaVO ref : refBancarias) {
                refLst.add(new ReferenciaBancariaVO(ref.getBanco(), ref.getReferencia(), ref.getConvenio(), ref.getConvenio()));
            }
            ReferenciasPagoAdapter adapter = new ReferenciasPagoAdapter(this, refLst);
            listaReferenciaPago.setAdapter(adapter);
        } else {
            // On failure the user sees the alert and dismissing it finishes the activity, so
            // nobody is left on a blank screen.
            SimpleDialog alert = new SimpleDialog(this, "Las referencias de pago no están disponibles por el momento", false, false);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            alert.show();
        }

        // Runs after both branches, so the spinner always closes once this response arrives.
        progressDlg.dismiss();

    }

    @Override
    public void getReferenciasBancariasResponse(boolean succes, String errorMessage, ArrayList<ReferenciaBancariaVO> lstRefBan) {
        if (succes) {
            // The IUSACELL list already holds ReferenciaBancariaVO items and goes to the adapter
            // unchanged.
            ReferenciasPagoAdapter adapter = new ReferenciasPagoAdapter(this, lstRefBan);
            listaReferenciaPago.setAdapter(adapter);
        } else {
            SimpleDialog alert = new SimpleDialog(this, "Las referencias de pago no están disponibles por el momento", false, false);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            alert.show();
        }

        progressDlg.dismiss();
    }

    @Override
    public void getPaymentReferenceResponse(boolean success, String errorMsg, ArrayList<ReferenciaBancariaVO> lst) {
        // A null list counts as a failure even when success is true, and takes the alert path
        // instead.
        if (success && lst != null) {
            ReferenciasPagoAdapter adapter = new ReferenciasPagoAdapter(this, lst);
            listaReferenciaPago.setAdapter(adapter);
        } else {
            SimpleDialog alert = new SimpleDialog(this, "Las referencias de pago no están disponibles por el momento", false, false);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            alert.show();
        }
        progressDlg.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back animation is applied only when the activity is really closing. A pause caused
        // by another screen opening on top keeps the default transition.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }
}
