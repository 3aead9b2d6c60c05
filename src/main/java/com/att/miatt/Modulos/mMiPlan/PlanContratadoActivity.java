/*
 * Shows the user's contracted plan: rent, forced-term length, remaining months, forced-term end
 * date, plan name and account. onCreate reads the carrier id from the shared EcommerceCache
 * customer and starts either the WSGetProductsAMDOCS request or the WSgetCommittedTerm request. It
 * shows a progress dialog and keeps the content hidden while it waits. Whichever response callback
 * runs dismisses the progress dialog. On success it fills the rows and reveals the content;
 * otherwise it shows an error dialog whose dismissal closes the activity.
 */
package com.att.miatt.Modulos.mMiPlan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ProductsAMDOCSVO;
import com.att.miatt.VO.IusacellVO.CommittedTermVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSGetProductsAMDOCS;
import com.att.miatt.ws.wsIusacell.WSgetCommittedTerm;
import com.att.miatt.ws.wsNextel.WSgetEquipmentChargeDetailMobile;

public class PlanContratadoActivity extends MiAttActivity implements WSgetCommittedTerm.getCommittedTermInterface, WSgetEquipmentChargeDetailMobile.WSgetEquipmentChargeDetailMobileInterface, WSGetProductsAMDOCS.GetProductsAMDOCSInterface {

    /**
     * Value cells of the plan table; onCreate only looks them up, and the response callbacks are
     * the only code that sets their text.
     */
    AttTextView infoplan_data;
    AttTextView infopforzoso_data;
    AttTextView infofinforzoso_data;
    AttTextView infocuenta_data;
    AttTextView informensual_data;
    AttTextView infomrestantes_data;

    /**
     * Shown at the end of onCreate and dismissed by the response callback, which checks isShowing
     * first.
     */
    SimpleProgress progressDlg;

    /**
     * Wraps all plan rows; it stays hidden until a successful response has filled the cells, so
     * empty labels are never seen.
     */
    View content_plan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_contratado);

        infoplan_data = (AttTextView) findViewById(R.id.infoplan_data);
        infopforzoso_data = (AttTextView) findViewById(R.id.infopforzoso_data);
        infomrestantes_data = (AttTextView) findViewById(R.id.infomrestantes_data);
        infofinforzoso_data = (AttTextView) findViewById(R.id.infofinforzoso_data);
        infocuenta_data = (AttTextView) findViewById(R.id.infocuenta_data);
        informensual_data = (AttTextView) findViewById(R.id.informensual_data);

        content_plan = findViewById(R.id.content_plan);
        // INVISIBLE rather than GONE keeps the container's layout space while the data loads.
        content_plan.setVisibility(View.INVISIBLE);

        progressDlg = new SimpleProgress(PlanContratadoActivity.this);

        // AMDOCS customers use the products service. IUSACELL sends empty contract id, tmcode and
        // customer id. Every other carrier sends those three values from the cached contract and
        // payment data. Each request is built with the cached user and a token derived from that
        // user.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
            new WSGetProductsAMDOCS(PlanContratadoActivity.this, PlanContratadoActivity.this).requestGetProductsAMDOCS();
        else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)
            new WSgetCommittedTerm(PlanContratadoActivity.this, EcommerceCache.getInstance().getCustomer().getUser(),
                    Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()),
                    "" + EcommerceCache.getInstance().getCustomer().getCarrierId(), "", "", "", PlanContratadoActivity.this)
                    .requestWSgetCommittedTerm();
        else
            new WSgetCommittedTerm(PlanContratadoActivity.this, EcommerceCache.getInstance().getCustomer().getUser(),
                    Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()),
                    "" + EcommerceCache.getInstance().getCustomer().getCarrierId(), "" + EcommerceCache.getInstance().getCustomer().getContractVO().getContractId(),
                    "" + EcommerceCache.getInstance().getCustomer().getContractVO().getTmcode(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString(),
                    this).requestWSgetCommittedTerm();

        // Shown only after the request object has been created and started, so a throw above
        // leaves no progress dialog open.
        progressDlg.show();

        Utils.adjustViewtMargins(findViewById(R.id.tv_periodo), 0, 25, 0, 25);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back-transition animation applies only when the activity is actually closing, not
        // when another screen merely covers it.
        if (isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    @Override
    public void getEquipmentChargeDetailMobileResponse(String message, boolean success, InformacionDetalleCargoEquipos dto) {

    }

    @Override
    public void getCommittedTermResponse(boolean success, String message, CommittedTermVO committedTermVO) {
        if (progressDlg.isShowing())
            progressDlg.dismiss();

        // Both a success flag and a non-null result are required; a success with a null VO goes to
        // the error dialog.
        if (success && committedTermVO != null) {
            // NEXTEL takes the plan name from the contract's tmcode description and the account
            // from the payment data's customer code. Other carriers read both from the login
            // focalization data. Rent and term fields always come from the response, e.g. renta
            // 499 gives "$ 499" and plazoForzoso 24 gives "24 meses".
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
                infoplan_data.setText(EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc());
                // Concatenating with "" turns the code into a string; a null code would display as
                // the text "null".
                infocuenta_data.setText(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode() + "");
                informensual_data.setText("$ " + committedTermVO.getRenta());
                infopforzoso_data.setText(committedTermVO.getPlazoForzoso() + " meses");
                infomrestantes_data.setText(committedTermVO.getMesesRestantes() + " meses");
                infofinforzoso_data.setText(Utils.formatoFechaMiPlanDetail(committedTermVO.getFechaFinal()));
            } else {
                infoplan_data.setText(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosPlan().getNombreCortoPlan());
                infocuenta_data.setText(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getCuenta());
                informensual_data.setText("$ " + committedTermVO.getRenta());
                infopforzoso_data.setText(committedTermVO.getPlazoForzoso() + " meses");
                infomrestantes_data.setText(committedTermVO.getMesesRestantes() + " meses");
                infofinforzoso_data.setText(Utils.formatoFechaMiPlanDetail(committedTermVO.getFechaFinal()));
            }

            content_plan.setVisibility(View.VISIBLE);
        } else {
            // The error text comes straight from the service. Dismissing the dialog finishes the
            // activity, because there is nothing to show without data.
            SimpleDialog dlg = new SimpleDialog(PlanContratadoActivity.this, message, false, false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PlanContratadoActivity.this.finish();
                }
            });
            dlg.show();
        }
    }

    @Override
    public void getProductsAMDOCSResponse(boolean success, ProductsAMDOCSVO productsAmdocs, String errorMessage) {
        if (progressDlg.isShowing())
            progressDlg.dismiss();
        // Unlike the committed-term path, each row here is hidden with GONE when its value is null
        // or empty, so the table collapses instead of showing blanks.
        if (success && productsAmdocs != null) {
            // Plan name and account come from the cached customer, not from the products response.
            if (EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc() == null || EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc().length() == 0)
                findViewById(R.id.row_info_plan).setVisibility(View.GONE);
            else
                infoplan_data.setText(EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc());

            if (EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode() == null || EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode().length() == 0)
                findViewById(R.id.row_info_cuenta).setVisibility(View.GONE);
            else
                infocuenta_data.setText(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());

            if (productsAmdocs.getPlazo().getRenta() == null || productsAmdocs.getPlazo().getRenta().length() == 0)
                findViewById(R.id.row_info_rmensual).setVisibility(View.GONE);
            else
                informensual_data.setText("$ " + productsAmdocs.getPlazo().getRenta());

            // Term rows are nested. A missing or non-positive forced term hides all three term
            // rows. A missing or non-positive remaining count hides remaining months and the end
            // date. An empty end date hides only itself. For example, plazoForzoso "12" with
            // mesesRestantes "0" shows "12 meses" and hides the other two.
            if (productsAmdocs.getPlazo().getPlazoForzoso() == null || Utils.parseDouble(productsAmdocs.getPlazo().getPlazoForzoso()) <= 0) {
                findViewById(R.id.row_info_pforzoso).setVisibility(View.GONE);
                findViewById(R.id.row_info_mrestantes).setVisibility(View.GONE);
                findViewById(R.id.row_info_finforzoso).setVisibility(View.GONE);
            } else {
                infopforzoso_data.setText(productsAmdocs.getPlazo().getPlazoForzoso() + " meses");

                if (productsAmdocs.getPlazo().getMesesRestantes() == null || Utils.parseDouble(productsAmdocs.getPlazo().getMesesRestantes()) <= 0) {
                    findViewById(R.id.row_info_mrestantes).setVisibility(View.GONE);
                    findViewById(R.id.row_info_finforzoso).setVisibility(View.GONE);
                } else {
                    infomrestantes_data.setText(productsAmdocs.getPlazo().getMesesRestantes() + " meses");

                    if (productsAmdocs.getPlazo().getFechaFinal() == null || productsAmdocs.getPlazo().getFechaFinal().length() == 0)
                        findViewById(R.id.row_info_finforzoso).setVisibility(View.GONE);
                    else
                        infofinforzoso_data.setText(Utils.formatoFechaMiPlanDetail(productsAmdocs.getPlazo().getFechaFinal()));
                }
            }

            content_plan.setVisibility(View.VISIBLE);
        } else {
            // Same close-on-dismiss handling as the committed-term error, but the dialog is built
            // with its last flag set to true.
            SimpleDialog dlg = new SimpleDialog(PlanContratadoActivity.this, errorMessage, false, true);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PlanContratadoActivity.this.finish();
                }
            });
            dlg.show();
        }
    }
}
