/*
 * Lets the user pick a payment method from the cached commercial configurations and submit an
 * airtime recharge for the number and amount passed in the Intent. onCreate reads the extras,
 * fills the ListView from EcommerceCache and makes the label toggle the list. Choosing the
 * registered-card option reveals the CVV field and an add-card button that starts GPayTask.
 * Pressing pay runs validateDN, which checks fields through validarCampos and then either shows
 * success directly or builds a RechargeVO and runs CompraTATask. The tasks report back through the
 * Controllable methods, and getControl hands this activity to them.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.att.miatt.Adapters.AdapterMiTienda.AdapterFormasPago;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.AbonoVONaranja;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.RechargeVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.GPayTask;
import com.att.miatt.task.NavigationTask;

import java.util.ArrayList;
import java.util.Collections;

public class CompraTApagoNaranjaActivity extends MiAttActivity implements Controllable, AdapterFormasPago.FormasPagoInterface {

    AttButton btn_forma_pago, btn_pagar;

    ViewGroup vMain;

    ListView combo;
    CommercialConfigurationVO formaPago;
    AttTextView lblMensaje;

    String destinatario;
    Double monto;
    /**
     * Compared case-insensitively with getPaymName to decide whether the CVV field and the
     * add-card button are shown, and whether card sign-up starts.
     */
    private String TAG_TARJETA_REGISTRADA = "Pago con Tarjeta Registrada";
    AttEditText et_cvv;
    Context contexto;
    /**
     * Compared with equals, so only an exact, case-sensitive match triggers the same-number check
     * in validateDN.
     */
    private static final String CARGO_FACTURA = "Cargo a Factura";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naranja_compra_ta_pago);


        contexto = this;
        vMain = (ViewGroup)findViewById(R.id.viewMain);

        btn_forma_pago = (AttButton)findViewById(R.id.btn_forma_pago);
        btn_pagar = (AttButton)findViewById(R.id.btn_pagar);

        et_cvv = (AttEditText) findViewById(R.id.et_cvv);
        combo = (ListView) findViewById(R.id.spinner_combo_formas);
        // getDouble returns 0.0 when the key is missing, so after autoboxing monto holds a number
        // rather than null.
        monto = getIntent().getExtras().getDouble("monto");
        destinatario = getIntent().getExtras().getString("destinatario");
        lblMensaje = (AttTextView)findViewById(R.id.lbl_mensaje);
        formaPago = null;
        // Both stay hidden until the registered-card option is chosen from the list.
        et_cvv.setVisibility(View.GONE);
        btn_forma_pago.setVisibility(View.GONE);

        lblMensaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling between VISIBLE and INVISIBLE keeps the list's layout space reserved
                // while it is hidden.
                if(combo.getVisibility() != View.VISIBLE){
                    combo.setVisibility(View.VISIBLE);
                }else{
                    combo.setVisibility(View.INVISIBLE);

                }
            }
        });
        btn_pagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateDN();
            }
        });

        adjustViews();
        llenarFormasDePago();
        combo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                formaPago = (CommercialConfigurationVO) adapterView.getItemAtPosition(i);
                lblMensaje.setText(""+formaPago.getPaymName());
                combo.setVisibility(View.INVISIBLE);
                // The registered-card option shows the button and the CVV field. Any other option
                // makes the button INVISIBLE and removes the CVV field with GONE.
                if(formaPago.getPaymName().equalsIgnoreCase(TAG_TARJETA_REGISTRADA)) {
                    btn_forma_pago.setVisibility(View.VISIBLE);
                    et_cvv.setVisibility( View.VISIBLE);
                }else{
                    btn_forma_pago.setVisibility(View.INVISIBLE);
                    et_cvv.setVisibility( View.GONE);
                }
            }

        });
        // Each amount is rounded to the nearest whole number, for example 49.5 becomes 50 and 49.4
        // becomes 49, and the list is sorted ascending further down.
        ArrayList<Long> montos = new ArrayList<>() ;
        AbonoVONaranja[] abonos = EcommerceCache.getInstance().getAbonosXCanalVO().getAbonoVO();
        for(AbonoVONaranja a : abonos){
            montos.add(Math.round(a.getMonto()));
        }
        View.OnClickListener onClickAgregarTarjeta = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GPayTask task = new GPayTask(contexto, getControl(), GPayTask.GET_CUSTOMER_SINGUP_STATUS);
                task.execute();
            }
        };

        btn_forma_pago.setOnClickListener(onClickAgregarTarjeta);
        Collections.sort(montos);
        new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(), 6L, NavigationVO.DEFAULT_ORDERID, NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_RECARGAS));

    }
    void llenarFormasDePago(){
        AdapterFormasPago adaptador;
        adaptador = new AdapterFormasPago(contexto, android.R.layout.simple_spinner_item, EcommerceCache.getInstance().getListCommercialConfigurationVO());
        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        combo.setAdapter(adaptador);

    }

    /**
     * Nothing is sent unless validarCampos() passes. AMDOCS customers get the success alert without a task
     * running. Other carriers send the recharge through CompraTATask.
     */
    void validateDN(){

        RechargeVO rechargeVO = new RechargeVO();
        if(!validarCampos()){
          return;
        }
        // No CompraTATask runs for this carrier, so no recharge request is made from this screen
        // in that case.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            SimpleDialog alerta = new SimpleDialog(this, "Abono de tiempo aire realizado con éxito", true, false);
            alerta.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            alerta.show();
        } else {
            // The number gets a "52" prefix; for example, destinatario 5512345678 becomes
            // 525512345678.
            String dnAux = "52" + destinatario;
            rechargeVO.setAmount(monto);
            rechargeVO.setDn(dnAux);
            rechargeVO.setMessageCode(formaPago.getPaymName());
            rechargeVO.setCommercialConfigId(formaPago.getCommercialConfigId());
            // A charge to the bill is allowed only when the target number equals the session
            // user's uid; both sides get the same prefix so they compare equally. Otherwise an
            // alert is shown and no task starts.
            if(rechargeVO.getMessageCode().equals(CARGO_FACTURA)){
                // Valida que el DN destino sea igual al DN que está en sesión
                if (!dnAux.equals("52"+ EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid())) {
                    SimpleDialog d = new SimpleDialog(this, getResources().getString(R.string.msg_alerta_tiempo_aire), false, true);
                    d.show();
                } else {
                    CompraTATask task = new CompraTATask(this.contexto, getControl(), CompraTATask.VALIDATE_DN);
                    task.execute(rechargeVO);
                }
            }else {
                // Every other payment method goes straight to validation with the same request.
                CompraTATask task = new CompraTATask(this.contexto, getControl(), CompraTATask.VALIDATE_DN);
                task.execute(rechargeVO);
            }
        }

    }

        @Override
    protected void onPause() {
        super.onPause();
        if(isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    void adjustViews(){
        Utils.adjustViewtMargins(findViewById(R.id.content), 20,0,20,0);

        btn_forma_pago.setMargin(0,10,0,20);
        et_cvv.setMargin(0,10,0,20);
        Utils.adjustViewtMargins(findViewById(R.id.tv_bienvenido) , 0, 25, 0, 25);
    }

    /**
     * Checks run in order and stop at the first failure. An empty number closes the screen because
     * it came from the previous screen, whereas an invalid number, or no chosen payment method,
     * keeps the screen open.
     */
    private boolean validarCampos(){

        String destinatarioaux = destinatario;

        if(destinatarioaux.trim().length() == 0){
            SimpleDialog dlg = new SimpleDialog(this,"Introduce tu número celular",false,false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dlg.show();
            return false;
        }

        if(!StringValidator.isCellNumber(destinatarioaux))
        {
            new SimpleDialog(this, "Número celular inválido", false, false).show();
            return false;
        }


        if(this.monto == null){
            SimpleDialog dlg = new SimpleDialog(this,"Selecciona un monto",false,false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dlg.show();
            return false;
        }

        if(formaPago == null){
            new SimpleDialog(this,"Selecciona una forma de pago",false,false).show();
            return false;
        }

            return true;

    }
    @Override
    public void finishCurrentActivity(Bundle bundle, int requestCode) {

    }

    /**
     * Tasks call this to open the next screen; the bundle and requestCode are not used here.
     */
    @Override
    public void launchNextActivity(Intent intent, Bundle bundle, int requestCode) {
        startActivity(intent);
    }

    @Override
    public void actionResponseDialog(boolean isPasswordVisible, Bundle bundle) {
    }

    /**
     * Shows the exception's user-facing message in a dialog and leaves the screen open.
     */
    @Override
    public void showError(EcommerceException e) {
        new SimpleDialog(this, e.getMensajeUsuario(), false, true).show();
    }

    /**
     * contexto is this activity, so the cast always succeeds, and tasks receive this activity as
     * their controller.
     */
    public Controllable getControl(){
        return (Controllable)contexto;
    }

    /**
     * Adapter callback that applies a choice like the item-click handler but hides the list with
     * GONE. If the registered-card option is chosen and EcommerceCache has no default card, card
     * sign-up starts at once.
     */
    @Override
    public void respuestaFormaPago(CommercialConfigurationVO formaPago) {
        this.formaPago = formaPago;
        lblMensaje.setText(""+this.formaPago.getPaymName());
        combo.setVisibility(View.GONE);
        // Sin tarjeta registrada por defecto se abre el alta de tarjeta
        if (this.formaPago.getPaymName().equalsIgnoreCase(TAG_TARJETA_REGISTRADA)
                && EcommerceCache.getInstance().getTarjetaDefault() == null) {
            GPayTask task = new GPayTask(contexto, getControl(), GPayTask.GET_CUSTOMER_SINGUP_STATUS);
            task.execute();
        }
    }

}
