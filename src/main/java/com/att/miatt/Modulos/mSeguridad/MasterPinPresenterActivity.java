/*
 * Shows a master PIN taken from the launching intent, an optional title, and a back button. The
 * PIN is split into two groups of three when it has six characters. For customers whose carrier id
 * is AMDOCS, fixed PIN labels replace the title and header whatever the extras say. The back
 * button sets a flag in Singleton before going back.
 */
package com.att.miatt.Modulos.mSeguridad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class MasterPinPresenterActivity extends MiAttActivity {

    AttButton btn_back_securityview;
    AttTextView master_pin_code;
    AttTextView tv_title;

    String masterpin_strcode;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_masterpin_presenter);

        context = this;

        Bundle bundle = getIntent().getExtras();

        master_pin_code = (AttTextView) findViewById(R.id.master_pin_code);
        tv_title = (AttTextView) findViewById(R.id.tv_title);

        if(bundle != null){
            // Each extra is applied only when present, so a missing PIN or title leaves the
            // layout's text in place.
            if(bundle.getString("masterpin_strcode") != null){
                masterpin_strcode = bundle.getString("masterpin_strcode");
                master_pin_code.setText(getMasterPinFormat(masterpin_strcode));
            }
            if(bundle.getString("title") != null){
                tv_title.setText(bundle.getString("title"));
            }
        }

        btn_back_securityview = (AttButton) findViewById(R.id.btn_back_securityview);

        btn_back_securityview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sets MPPresenterActive before leaving; the system back key goes
                // back without setting it.
                Singleton.getInstance().setMPPresenterActive(true);
                onBackPressed();
            }
        });

        // Runs after the extras are read, so for carrier id AMDOCS it replaces any title extra. It
        // needs a cached customer.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            AttTextView tv_title = (AttTextView)findViewById(R.id.tv_title);
            tv_title.setText("Tu Pin es:");

            SimpleHeader pleca = (SimpleHeader)findViewById(R.id.pleca);
            pleca.setTitulo("PIN");
        }
    }

    /**
     * A six-character code such as "123456" becomes "123 456". A code of any other length, for
     * example five or seven characters, is returned unchanged.
     */
    private String getMasterPinFormat(String masterpin_strcode){
        if(masterpin_strcode.length() == 6)
            return masterpin_strcode.substring(0,3) + " " + masterpin_strcode.substring(3,6);
        return masterpin_strcode;
    }
}
