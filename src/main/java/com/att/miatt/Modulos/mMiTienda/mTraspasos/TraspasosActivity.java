/*
 * Runs the screen that transfers balance from the logged-in customer's number to another number.
 * onCreate wires the views, fills the payment-form list from the shared EcommerceCache, disables
 * the button and asks WSgetPocketsMobile for the customer's balances. GetPocketsMobileResponse
 * caches that answer, shows the first balance and closes the progress dialog. Text changes and the
 * payment choice switch the button on through habilitarBoton, and a tap runs validar first. For
 * the AMDOCS carrier a success dialog is shown with no request; otherwise a RechargeVO goes to
 * CompraTATask, which reports back through the Controllable methods of this activity.
 */
package com.att.miatt.Modulos.mMiTienda.mTraspasos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterMiTienda.AdapterFormasPago;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.RechargeVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.GPayTask;
import com.att.miatt.ws.wsNextel.WSgetPocketsMobile;

/**
 * getControl hands this activity to CompraTATask and GPayTask as their Controllable, so their
 * results arrive in finishCurrentActivity, launchNextActivity and showError.
 */
public class TraspasosActivity extends MiAttActivity implements Controllable, AdapterView.OnItemSelectedListener,
        AdapterFormasPago.FormasPagoInterface, WSgetPocketsMobile.GetPocketsMobileInterface {
    TextView lblMensaje;
    AttButton btnTraspaso;
    TextView saldo;
    AttEditText dn;
    AttEditText inputSaldo;
    SimpleProgress progressDlg;
    ListView listaFormasPago;
    Context contexto;
    /**
     * The chosen payment form. It stays null until respuestaFormaPago runs, and both
     * habilitarBoton and validar refuse to go on while it is null.
     */
    CommercialConfigurationVO formaPago;
    /**
     * Compared case-insensitively with the chosen payment name in respuestaFormaPago.
     */
    private String TAG_TARJETA_REGISTRADA = "Pago con Tarjeta Registrada";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naranja_traspasos);
        progressDlg = new SimpleProgress(this);
        // contexto must be set before llenarFormasDePago runs, because the adapter is built with
        // it.
        contexto = this;
        saldo = findViewById(R.id.txt_traspaso_saldo_cantidad);
        dn = findViewById(R.id.etxt_dn_traspaso);
        lblMensaje = findViewById(R.id.lbl_mensaje);
        inputSaldo = findViewById(R.id.etxt_monto_traspaso);
        listaFormasPago = findViewById(R.id.spinner_combo_formas);
        btnTraspaso = findViewById(R.id.btnTraspaso);
        // Covers the balance request sent at the end of onCreate; GetPocketsMobileResponse
        // dismisses it on success and on failure.
        progressDlg.show();
        lblMensaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE counts as hidden here, so a list set to GONE by
                // respuestaFormaPago becomes VISIBLE on the next tap.
                if (listaFormasPago.getVisibility() != View.VISIBLE) {
                    listaFormasPago.setVisibility(View.VISIBLE);
                } else {
                    listaFormasPago.setVisibility(View.INVISIBLE);
                }
            }
        });
        btnTraspaso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validar()) {
                    // For this carrier no transfer request is built; the success dialog closes the
                    // screen when it is dismissed.
                    if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                        SimpleDialog _oSDlg = new SimpleDialog(v.getContext(), "Traspaso realizado con éxito", true, false);
                        _oSDlg.show();
                        _oSDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                TraspasosActivity.this.finish();
                            }
                        });
                    } else {
                        RechargeVO vo = new RechargeVO();
                        // Renames the first cached configuration in the shared cache. The cached
                        // list must hold at least one entry at this point.
                        if (EcommerceCache.getInstance().getListCommercialConfigurationVO().get(0).getPaymName().equals("Saldos")) {
                            EcommerceCache.getInstance().getListCommercialConfigurationVO().get(0).setPaymName("Cargo a Saldo");
                        }
                        // The typed number gets the prefix, so 5512345678 is sent as 525512345678.
                        String dnCompleto = "52" + dn.getText().toString();
                        // validar has already parsed this same text, so a value that reaches this
                        // line parses the same way.
                        vo.setAmount(Double.parseDouble(inputSaldo.getText().toString()));
                        vo.setDn(dnCompleto);
                        // The payment name travels as the message code, together with the
                        // configuration id on the next line.
                        vo.setMessageCode(formaPago.getPaymName());
                        vo.setCommercialConfigId(formaPago.getCommercialConfigId());
                        new CompraTATask(contexto, getControl(), CompraTATask.TRASPASOS).execute(vo);
                    }
                }
            }
        });
        llenarFormasDePago();
        // A tap on the list chooses the payment form; nothing else calls respuestaFormaPago.
        listaFormasPago.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                respuestaFormaPago((CommercialConfigurationVO) parent.getItemAtPosition(position));
            }
        });
        dn.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence laVariableCadena) {
                habilitarBoton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputSaldo.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence laVariableCadena) {
                habilitarBoton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnTraspaso.setActivo(false);
        // Requests the balances of the logged-in user; the answer arrives in
        // GetPocketsMobileResponse.
        new WSgetPocketsMobile(this, this).requestGetPocketsMobile(EcommerceCache.getInstance().getCustomer().getUser());
    }

    @Override
    public void GetPocketsMobileResponse(boolean success, BalanceInquiryVO balanceInquiryVO, String errorMessage) {
        if (success) {
            // Cached so that validar can read the same balance again when the button is tapped.
            EcommerceCache.getInstance().setConsultaSaldoVO(balanceInquiryVO);
            // An empty or missing balance list shows "0" instead of crashing. validar reads the
            // same value again and also treats it as 0.
            try {
                if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                    // For AMDOCS the limits are fixed as strings: transfers from 10 to 50, and at
                    // least 100 left afterwards. For other carriers validar uses whatever limits
                    // the cache already holds.
                    EcommerceCache.getInstance().setMinTrasfer("10");
                    EcommerceCache.getInstance().setMaxTrnasfer("50");
                    EcommerceCache.getInstance().setMinimumBalance("100");
                    saldo.setText(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesBought().get(0).getAmount());
                } else {
                    saldo.setText(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesBought().get(0).getAmount());
                }
            } catch (Exception ex) {
                Utils.AttLOG(ex);
                saldo.setText("0");
            }
        } else {
            // Without balances the screen can't go on, so dismissing the error closes it.
            SimpleDialog simpleDialog = new SimpleDialog(this, errorMessage, false, true);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    TraspasosActivity.this.finish();
                }
            });
            simpleDialog.show();
        }
        progressDlg.dismiss();
    }


    /**
     * Called after every change to either field and after a payment choice. It checks only
     * presence and number format; the amount limits are left to validar.
     */
    void habilitarBoton() {
        String dn = this.dn.getText().toString();
        boolean valido = (dn.trim().length() != 0 && StringValidator.isCellNumber(dn) && this.formaPago != null && inputSaldo.getText().toString().length() != 0);
        btnTraspaso.setActivo(valido);
    }

    /**
     * The checks run in this order: number format, own number, payment form, amount present,
     * remaining balance, amount range. Example with balance 120 and limits 10/50/100: an amount of
     * 30 leaves 90, which is below 100, so it is refused before the range is checked. With balance
     * 200, an amount of 60 leaves 140 but is above 50, so the range message is shown.
     */
    boolean validar() {
        if (StringValidator.isCellNumber(dn.getText().toString())) {
            // The typed number is compared without the "52" prefix that the request adds.
            if (dn.getText().toString().equals(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid())) {
                new SimpleDialog(this, "No puedes realizar el traspaso a tu mismo número", false, true).show();
                return false;
            }
            if (this.formaPago == null) {
                new SimpleDialog(this, "Selecciona un tipo de traspaso", false, false).show();
                return false;
            }
            if (inputSaldo.getText().toString().length() > 0) {
                Double saldoAnterior;
                try {
                    saldoAnterior = Double.parseDouble(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesBought().get(0).getAmount());
                } catch (Exception ex) {
                    Utils.AttLOG(ex);
                    // A missing balance counts as 0, so with a minimum balance of 100 any amount
                    // fails the next check.
                    saldoAnterior = 0d;
                }
                Double saldoPrometido = Double.parseDouble(inputSaldo.getText().toString());
                Double saldoPosterior = saldoAnterior - saldoPrometido;
                Double traspasoMinimoPermitido = Double.parseDouble(EcommerceCache.getInstance().getMinTrasfer());
                Double traspasoMaximo = Double.parseDouble(EcommerceCache.getInstance().getMaxTrnasfer());
                Double saldoMinimoPermitido = Double.parseDouble(EcommerceCache.getInstance().getMinimumBalance());
                if (saldoPosterior < saldoMinimoPermitido) {
                    // intValue drops the decimals for the message, so 100.0 is shown as "$100".
                    new SimpleDialog(this, "No puedes quedarte con saldo menor a $" + saldoMinimoPermitido.intValue(), false, true).show();
                    return false;
                }
                if (saldoPrometido < traspasoMinimoPermitido || saldoPrometido > traspasoMaximo) {
                    new SimpleDialog(this, "El monto debe estar entre $" + traspasoMinimoPermitido.intValue() + " y  $" + traspasoMaximo.intValue(), false, true).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                new SimpleDialog(this, "Ingresa la cantidad a traspasar", false, false).show();
                return false;
            }
        }
        // Reached only when the number format check fails: an empty field gets its own message,
        // and anything else is reported as invalid.
        if (dn.getText().length() == 0) {
            new SimpleDialog(this, this.getString(R.string.msg_numero_celular), false, false).show();
            return false;
        }
        new SimpleDialog(this, this.getString(R.string.msg_alert_num_invalido), false, false).show();
        return false;
    }


    /**
     * If the cache holds no list, no adapter is set and the list stays empty. The rename changes
     * the shared cached object, so other screens reading the cache see the new name.
     */
    void llenarFormasDePago() {
        if (EcommerceCache.getInstance().getListCommercialConfigurationVO() != null) {
            if (EcommerceCache.getInstance().getListCommercialConfigurationVO().get(0).getPaymName().equals("Cargo a monedero")) {
                EcommerceCache.getInstance().getListCommercialConfigurationVO().get(0).setPaymName("Cargo a saldo");
            }
            AdapterFormasPago adapter = new AdapterFormasPago(contexto, R.layout.adapter_b_mi_factura, EcommerceCache.getInstance().getListCommercialConfigurationVO());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            listaFormasPago.setAdapter(adapter);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        formaPago = (CommercialConfigurationVO) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void finishCurrentActivity(Bundle bundle, int requestCode) {
        // The dialog gets this activity as its controller, and actionResponseDialog closes the
        // screen on success.
        SimpleDialog dialog = new SimpleDialog(this, this.getControl(), "Se han transferido $" + inputSaldo.getText().toString() + " al\n" + Utils.formatDN(dn.getText().toString()), true, false);
        dialog.show();
    }

    @Override
    public void launchNextActivity(Intent intent, Bundle bundle, int code) {
        // the tasks hand back the screen they prepared (GPayTask: the terms or the registered card)
        startActivity(intent);
    }

    @Override
    public void actionResponseDialog(boolean success, Bundle bundle) {
        if (success) {
            this.finish();
        }
    }

    @Override
    public void showError(EcommerceException exception) {
        new SimpleDialog(this, exception.getMensajeUsuario(), false, true).show();
    }

    public Controllable getControl() {
        // contexto is this activity, so the cast always matches the class's own Controllable.
        return (Controllable) contexto;
    }

    @Override
    public void respuestaFormaPago(CommercialConfigurationVO formaPago) {
        this.formaPago = formaPago;
        lblMensaje.setText("" + this.formaPago.getPaymName());
        listaFormasPago.setVisibility(View.GONE);
        if (this.formaPago.getPaymName().equalsIgnoreCase(TAG_TARJETA_REGISTRADA)) {
            if (EcommerceCache.getInstance().getTarjetaDefault() == null) {
                new GPayTask(contexto, (Controllable) contexto, GPayTask.GET_CUSTOMER_SINGUP_STATUS).execute();
            }
        }
        habilitarBoton();
    }
}
