/*
 * Shows the customer's invoices and a paperless switch, choosing the data source by the cached
 * customer's carrier id. For the NEXTEL carrier, the bill-account service fills the list, and its
 * callback then requests the paperless status. For the AMDOCS carrier, the last-invoice service
 * supplies a single row and the paperless flag. For any other carrier, a single row is built from
 * the cached account statement. In the service-backed paths, the switch listener is installed by
 * the response callbacks; onResume re-syncs the switch from the cache with that listener detached.
 * Taps on rows open a detail screen.
 */
package com.att.miatt.Modulos.mFactura;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import com.att.miatt.Adapters.AdaptersFacturas.AdapterMisFacturas;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ConfirmarMasterPinActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.LastInvoiceAMDOCSVO;
import com.att.miatt.VO.IusacellVO.ObtieneNumeroFacturasMobileVO;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceUtils;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSgetLastInvoiceAMDOCS;
import com.att.miatt.ws.wsNextel.WSgetBillAccountSixMobile;
import com.att.miatt.ws.wsNextel.WSgetIsPaperlessMobile;

import java.io.Serializable;
import java.util.ArrayList;

public class MisFacturasNaranjaActivity extends MiAttActivity implements WSgetLastInvoiceAMDOCS.GetLastInvoiceAMDOCS,
        WSgetBillAccountSixMobile.getBillAccountSixInterface, WSgetIsPaperlessMobile.WSgetIsPaperlessMobileInterface {

    Context contexto;
    SimpleProgress progressDlg;
    ListView listaMisFacturas;
    /**
     * Set only in the fallback path of onCreate and read by that path's click handler; the NEXTEL
     * callback declares its own local of the same name.
     */
    String mes;
    AdapterMisFacturas adapter;
    AttTextView tv_papaerles;
    public ObtieneNumeroFacturasMobileVO facturasIusa;
    /**
     * Row texts backing the adapter built in onCreate, so rows added later show once the list is
     * given that adapter.
     */
    private ArrayList<String> monthsArray = new ArrayList<String>();
    Switch checkPaperless;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naranja_mis_facturas);

        contexto = this;

        progressDlg = new SimpleProgress(this);

        adapter = new AdapterMisFacturas(contexto, monthsArray);
        listaMisFacturas = (ListView) findViewById(R.id.listView_mi_factura);
        checkPaperless = (Switch) findViewById(R.id.checkbox_paperless);
        tv_papaerles = (AttTextView) findViewById(R.id.tv_paperless);

        // Each carrier branch ends in a different callback, and the progress dialog is dismissed
        // in the last callback of that chain.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {

            WSgetBillAccountSixMobile service = new WSgetBillAccountSixMobile(this, this);
            service.requestgetBillAccountSix("" + EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId());
            progressDlg.show();
        } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            // Clears any earlier invoice so the cache holds only this request's result, and stays
            // null if the call fails or throws before storing it.
            EcommerceCache.getInstance().setLastInvoiceAMDOCSVO(null);

            WSgetLastInvoiceAMDOCS service = new WSgetLastInvoiceAMDOCS(this, this);
            progressDlg.show();
            service.requestGetLastInvoiceAMDOCS();

        } else {
            InformacionEstadoCuentaVO invoice = EcommerceCache.getInstance().getInformacionEstadoCuentaVO();
            mes = EcommerceUtils.getFechaCorta(invoice.getSubFijoTabla());
            // A row joins the short month label and the total with a hyphen, the same shape the
            // AMDOCS callback builds.
            monthsArray.add(mes + "-" + invoice.getTotalPagar());
            listaMisFacturas.setAdapter(adapter);
            getIntent().getExtras();
            boolean ispaper = EcommerceCache.getInstance().getIsPaperles();
            checkPaperless.setChecked(ispaper);

            // In this path no switch listener is ever built, so toggling here only changes the
            // switch and the cache is read again in onResume.
            listaMisFacturas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(contexto, FacturaPDFActivity.class);
                    startActivity(intent.putExtra("mes", mes));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });
        }

        // Runs for every carrier, independent of which invoice request was started above.
        NavigationTask navigation = new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION);
        navigation.execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(),
                Long.valueOf(NavigationVO.Consulta_Factura),
                Long.valueOf(NavigationVO.DEFAULT_ORDERID),
                NavigationVO.RETURN_SUCCESSFUL,
                NavigationVO.NAV_DECLARED_EDO_CUENTA));
        Utils.adjustViewtMargins(findViewById(R.id.tv_periodo), 0, 25, 0, 25);
    }

    @Override
    public void getBillAccountSixInterfaceResponse(boolean success, ArrayList<InformacionEstadoCuentaVO> response, String errorMsg) {
        if (success && response != null) {

            // Clearing first keeps a repeated response from duplicating rows.
            monthsArray.clear();
            boolean banderaHayFacturas = true;
            for (InformacionEstadoCuentaVO invoice : response) {
                String mes = Utils.formatoFechaSix(invoice.getFechaCorte());
                // Upper-cases only the first character, e.g. "enero" becomes "Enero"; the
                // formatted string must not be empty or substring throws.
                String mesFormateado = mes.substring(0, 1).toUpperCase() + mes.substring(1, mes.length());

                monthsArray.add(mesFormateado);

                // The "no invoices" view replaces the list only when no invoice has a total.
                if (invoice.getTotalPagar() != null)
                    banderaHayFacturas = false;
            }
            // The flag stays true for an empty response too, so no invoices at all also shows the
            // empty view.
            if (banderaHayFacturas) {
                findViewById(R.id.sinFacturas).setVisibility(View.VISIBLE);
                listaMisFacturas.setVisibility(View.INVISIBLE);

            } else {
                // Rows were added in response order, so list position n matches response element
                // n, which the click handler relies on.
                adapter = new AdapterMisFacturas(contexto, monthsArray);
                adapter.setListDatosFacturasNaranja(response);
                listaMisFacturas.setAdapter(adapter);

                listaMisFacturas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows without a non-empty total are not clickable; the others pass the
                        // whole invoice object as a Serializable extra.
                        if (adapter.getListDatosFacturasNaranja().get(position).getTotalPagar() != null &&
                                adapter.getListDatosFacturasNaranja().get(position).getTotalPagar().length() > 0) {
                            Intent intent = new Intent(contexto, FacturaPDFActivity.class);
                            startActivity(intent.putExtra("balance", (Serializable) adapter.getListDatosFacturasNaranja().get(position)));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                });

            }

        } else {
            // On failure the dialog ends the activity when dismissed, yet the paperless request
            // below is still sent.
            SimpleDialog dialog =
                    new SimpleDialog(this, errorMsg, false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }

        // Requested after both branches; its callback is what dismisses the progress dialog for
        // this carrier.
        WSgetIsPaperlessMobile intPaperless = new WSgetIsPaperlessMobile(this, this);
        intPaperless.requestGetIsPaperlessMobile();

    }

    /**
     * Shared listener, built by whichever response callback runs and re-attached in onResume; it
     * stays null until a callback sets it.
     */
    CompoundButton.OnCheckedChangeListener listener;

    @Override
    public void getIsPaperlessMobileInterfaceResponse(boolean success, Boolean response, String errorMsg) {
        // The value is stored and shown whatever the success flag says.
        EcommerceCache.getInstance().setIsPaperles(response);
        checkPaperless.setChecked(EcommerceCache.getInstance().getIsPaperles());
        // The switch is not meant to flip on a tap: it is set back to its prior state and the PIN
        // screen is opened with "add" or "remove". CompoundButton does not notify listeners again
        // while it is already notifying, so the revert does not re-enter this method.
        listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Intent intent = new Intent(contexto, ConfirmarMasterPinActivity.class);
                    intent.putExtra("pantalla", "MisFacturasNaranjaActivity");
                    intent.putExtra("opcion", "add");
                    checkPaperless.setChecked(false);

                    contexto.startActivity(intent);
                } else {
                    Intent intent = new Intent(contexto, ConfirmarMasterPinActivity.class);
                    intent.putExtra("pantalla", "MisFacturasNaranjaActivity");
                    intent.putExtra("opcion", "remove");
                    checkPaperless.setChecked(true);
                    startActivity(intent);

                }
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        };
        // Attached only after the programmatic setChecked above, so loading the status does not
        // open the PIN screen.
        checkPaperless.setOnCheckedChangeListener(listener);
        progressDlg.dismiss();
    }

    @Override
    public void getLastInvoiceAMDOCSResponse(boolean success,
                                             LastInvoiceAMDOCSVO response, String errorMsg) {
        if (success) {
            // A null invoice or a non-numeric month throws into the catch below, which shows the
            // no-invoices view instead of a row.
            try {

                EcommerceCache.getInstance().setIsPaperles(response.isPapperlessActivo());
                checkPaperless.setChecked(response.isPapperlessActivo());
                EcommerceCache.getInstance().setLastInvoiceAMDOCSVO(response);
                String mes = "";
                // Maps the month number to its Spanish name, e.g. "3" gives "Marzo"; a number
                // outside 1 to 12 leaves the name empty, so the label starts with a space before
                // the year.
                switch (Integer.parseInt(response.getFacturas().getMesFacturacion())) {
                    case 1:
                        mes = "Enero";
                        break;
                    case 2:
                        mes = "Febrero";
                        break;
                    case 3:
                        mes = "Marzo";
                        break;
                    case 4:
                        mes = "Abril";
                        break;
                    case 5:
                        mes = "Mayo";
                        break;
                    case 6:
                        mes = "Junio";
                        break;
                    case 7:
                        mes = "Julio";
                        break;
                    case 8:
                        mes = "Agosto";
                        break;
                    case 9:
                        mes = "Septiembre";
                        break;
                    case 10:
                        mes = "Octubre";
                        break;
                    case 11:
                        mes = "Noviembre";
                        break;
                    case 12:
                        mes = "Diciembre";
                        break;
                }
                mes += " " + response.getFacturas().getAnioFacturacion();
                monthsArray.add(mes + "-" + response.getFacturas().getImporteTotal());
                // The adapter from onCreate already wraps monthsArray, so setting it now displays
                // the row just added.
                listaMisFacturas.setAdapter(adapter);
                listaMisFacturas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The detail screen receives no extras; the invoice is the one cached
                        // above.
                        Intent intent = new Intent(contexto, MiFacturaAMDOCSActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                });
            } catch (Exception e) {
                Utils.AttLOG(e);
                EcommerceCache.getInstance().setIsPaperles(false);
                checkPaperless.setChecked(false);
                // The placeholder row is added, but the view with id lista_factura is hidden and
                // the empty-state view shown.
                monthsArray.add("Sin facturas disponibles");
                listaMisFacturas.setAdapter(adapter);
                findViewById(R.id.lista_factura).setVisibility(View.INVISIBLE);
                findViewById(R.id.sinFacturas).setVisibility(View.VISIBLE);
            }

        } else {
            SimpleDialog simpleDialog =
                    new SimpleDialog(this, errorMsg, false, true);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            simpleDialog.show();
        }


        // Same behavior as the listener built in the paperless callback: revert the switch and
        // open the PIN screen with "add" or "remove".
        listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Intent intent = new Intent(contexto, ConfirmarMasterPinActivity.class);
                    intent.putExtra("pantalla", "MisFacturasNaranjaActivity");
                    intent.putExtra("opcion", "add");
                    checkPaperless.setChecked(false);

                    contexto.startActivity(intent);
                } else {
                    Intent intent = new Intent(contexto, ConfirmarMasterPinActivity.class);
                    intent.putExtra("pantalla", "MisFacturasNaranjaActivity");
                    intent.putExtra("opcion", "remove");
                    checkPaperless.setChecked(true);
                    startActivity(intent);

                }
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        };
        checkPaperless.setOnCheckedChangeListener(listener);

        // The progress dialog is dismissed after a 1000 ms delay, whether the response succeeded
        // or not.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDlg.dismiss();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detached so the programmatic setChecked below cannot trigger the PIN screen when
        // returning from it.
        checkPaperless.setOnCheckedChangeListener(null);
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {

            checkPaperless.setChecked(EcommerceCache.getInstance().getIsPaperles());
        } else {
            checkPaperless.setChecked(EcommerceCache.getInstance().getIsPaperles());
        }

        // The label offers to deactivate when paperless is on and explains the option when it is
        // off.
        if (EcommerceCache.getInstance().getIsPaperles())
            tv_papaerles.setText("Desactivar.");
        else
            tv_papaerles.setText("Activa Paperless\npara evitar las\nfacturas en papel.");


        // Re-attaches whatever listener a response callback has built; before any callback this is
        // null and the switch stays unlistened.
        checkPaperless.setOnCheckedChangeListener(listener);

        progressDlg.isShowing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the back animation only when the activity is closing, not when another screen
        // covers it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

}
