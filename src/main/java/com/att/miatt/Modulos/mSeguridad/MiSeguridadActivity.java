/*
 * Builds the security settings screen: a fingerprint-login checkbox is shown only when Utils
 * reports a supported device with a registered finger, and its state is read from and written to
 * the AUTH_STATUS key of a private SharedPreferences file. The checkbox listener routes every
 * toggle to activarHuella, which also mirrors the choice in the static
 * EcommerceConstants.DATOS_GUARDADOS flag. The cached customer's carrier decides whether the
 * passcode row is hidden and how the PIN label reads. EcommerceCache must already hold a customer
 * before onCreate runs, because getCustomer() is dereferenced without a null check.
 */
package com.att.miatt.Modulos.mSeguridad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.att.miatt.Componentes.cOtros.AttCheckBox;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.MasterPinTask;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;


public class MiSeguridadActivity extends MiAttActivity {

    View ly_Activar;
    View ly_passcode;

    AttCheckBox chk_huella;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_seguridad);
        ly_Activar=findViewById(R.id.ly_Activar);
        chk_huella=(AttCheckBox)findViewById(R.id.chk_huella);
        View ly_linea3=findViewById(R.id.ly_linea3);

        if (Utils.deviceSupportAndHasResteredFinger(this)) {
            ly_Activar.setVisibility(View.VISIBLE);
            SharedPreferences pref = this.getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
            // The default "true" means a device with no stored value shows the box checked.
            String status = pref.getString(EcommerceConstants.AUTH_STATUS, "true");

            // Only the exact string "true" checks the box; "false" or any other stored text leaves
            // it unchecked.
            chk_huella.setChecked(status.equals("true"));

            ly_linea3.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the rows' space in the layout, unlike the GONE used for the passcode
            // rows below.
            ly_Activar.setVisibility(View.INVISIBLE);
            ly_linea3.setVisibility(View.INVISIBLE);

        }



        // The listener is attached even when the row is invisible, so programmatic changes still
        // reach activarHuella.
        chk_huella.setListener(new AttCheckBox.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                activarHuella(isChecked);
            }
        });
        // For this carrier the passcode row and its divider ly_linea2 are removed from the layout
        // entirely.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
            this.ly_passcode =findViewById(R.id.ly_passcode);
            ly_passcode.setVisibility(View.GONE);
            findViewById(R.id.ly_linea2).setVisibility(View.GONE);
        }

        Utils.adjustViewtMargins(findViewById(R.id.tv_bienvenido),0,25,0,25);

        // For this carrier the PIN row keeps its layout but is relabelled "Pin".
        if (EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.AMDOCS){
            AttTextView tv=(AttTextView)findViewById(R.id.tvPin);
            tv.setText("Pin");

        }
        // Thanks to short-circuit &&, the contract type is parsed only for this carrier; a
        // non-numeric id there makes Long.parseLong throw NumberFormatException out of onCreate.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL &&
                Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId())==3){
            this.ly_passcode =findViewById(R.id.ly_passcode);
            ly_passcode.setVisibility(View.GONE);
            findViewById(R.id.ly_linea2).setVisibility(View.GONE);
        }
    }



    /**
     * Takes a View so it can serve as a layout click handler; opens the password-change screen
     * with isFromMenu set to true.
     */
    public void cambioPass(View view){
            Intent intent = new Intent(this, CambioDeContrasenaActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isFromMenu", true);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        overridePendingTransition(R.anim.enter, R.anim.exit);

    }


    /**
     * Builds a three-question request and hands it to MasterPinTask; any exception while building
     * it is only logged, and the transition below still runs.
     */
    public void passCode(View view){
        try {
            CustomerVO cliente = EcommerceCache.getInstance().getCustomer();

            QuestionVO vo = new QuestionVO();
            vo.setNumberOfQuestions(3L);


            // Without a payment response the customer code is sent as an empty string instead of
            // null.
            if (EcommerceCache.getInstance().getCustomer().getPaymentRespVO() != null) {
                vo.setCustCode(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());
            } else {
                vo.setCustCode("");
            }

            MasterPinTask task = new MasterPinTask(this, null, 0);
            task.execute(vo);

        } catch (Exception e) {
            Utils.AttLOG(getClass().getSimpleName(), e.getMessage());
        }



        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onStart(){
        super.onStart();
        CustomerVO cliente=EcommerceCache.getInstance().getCustomer();
        Utils.AttLOG(getLocalClassName(),"customer sss "+cliente.getLogin());
    }

   @Override
    protected void onPause(){
    super.onPause();
        // isFinishing() is true only when the activity is closing, so the back animation plays on
        // exit and not when another screen covers this one.
        if(isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }


    /**
     * Asks the Samsung Pass SDK for fingerprint support and returns true only when the feature is
     * enabled and a finger is registered; in that case it also relabels tv_recordar.
     * SsdkUnsupportedException is swallowed, so every failure path returns false.
     */
    public boolean soportaFingerSamsung() {
        boolean siSopotada=false;
        Spass mSpass = new Spass();
        try {
            mSpass.initialize(this);

            if (mSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT)) {
                SpassFingerprint mSpassFingerprint = new SpassFingerprint(this);
                Utils.AttLOG("LoginActivity Huella","Fingerprint Service is supported in the device.");
                Utils.AttLOG("LoginActivity Huella","SDK version : " + mSpass.getVersionName());
                boolean registrada = mSpassFingerprint.hasRegisteredFinger();
                TextView tv_recordar=(TextView)findViewById(R.id.tv_recordar);
                tv_recordar.setText("Activar login con huella");
                siSopotada = registrada;

            } else {
                Utils.AttLOG("LoginActivity Huella","Fingerprint Service is not supported in the device.");
            }
        } catch (SsdkUnsupportedException e) {
        } catch (UnsupportedOperationException e) {
            Utils.AttLOG("LoginActivity Huella","Fingerprint Service is not supported in the device");
        }

        return siSopotada;
    }



    /**
     * Persists the checkbox choice as the string "true" or "false" with a synchronous commit, so
     * onCreate reads the new value on the next visit.
     */
    void activarHuella(boolean activar){

        SharedPreferences pref = getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if(activar){
            pref.getString(EcommerceConstants.AUTH_ID, "");
            editor.putString(EcommerceConstants.AUTH_STATUS, "true");
            editor.commit();
            // The static flag is process-wide state that other screens can read alongside the
            // stored preference.
            EcommerceConstants.DATOS_GUARDADOS=true;
        }else{
            editor.putString(EcommerceConstants.AUTH_STATUS, "false");
            editor.commit();
            EcommerceConstants.DATOS_GUARDADOS=false;
        }
    }


}
