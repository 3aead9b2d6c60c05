/*
 * Collects a billing address for a payment card received in the intent, then tokenizes the card
 * number and registers the card or a payment profile with the backend. onCreate loads countries,
 * and choosing a country loads its states and reshapes the form for Mexico, Canada or any other
 * country, which gets the USA layout. For Mexico, a five-digit postal code triggers a neighborhood
 * lookup whose result fills and locks the state and municipality fields. datosCompletos
 * re-evaluates the save button after every edit or selection, and guardar builds a CardPBVO,
 * requests a token, and the token callback picks the registration service. progessDlg is shown
 * before each request and dismissed in its callback, while Singleton carries the lookup result,
 * the state list and the added card between screens.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Modulos.mMisDomicilios.ComboColonias;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.PaisVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.RegisterCardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.StateVO;
import com.att.miatt.VO.ColXCPSepomexVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSGetStatesPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSRegisterCardPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSRegisterPaymentProfilePB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSgetCountriesPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSmapaObtieneColXCPSepomex;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSprotectFormattedDataV2RS;
import com.att.miatt.ws.wsIusacell.domicilios.WSagregaDomicilio;

import java.util.ArrayList;

public class AgregarDomicilioDatosInternacionalActivity extends AppCompatActivity implements ComboColonias.ComboColoniasInterface, ComboPaises.ComboPaisesInterface, WSagregaDomicilio.WSagregaDomicilioInterface, WSmapaObtieneColXCPSepomex.MapaObtieneColXCPSepomexInterface , WSRegisterCardPB.registerCardPBInterface , WSRegisterPaymentProfilePB.registerPaymentPBInterface, WSprotectFormattedDataV2RS.protectFormattedDataV2RSInterface , WSgetCountriesPB.getCountriesPBInterface, WSGetStatesPB.getStatesPBInterface , ComboEstados.ComboEstadosInterface{

    AttEditText et_calle, et_next, et_nint, et_colonia ,et_del, et_cp , et_estado;
    ComboColonias combColonias;
    ScrollView svBody;
    DomicilioVO vo;
    String categoria = "" , tipoDomicilio  = "";
    /**
     * When the intent supplies this value, the token callback registers a card with
     * WSRegisterCardPB; when it is null, it registers a payment profile instead.
     */
    GetCardByPBResponseVO cardByPBResponseVO = null;
    SimpleProgress progessDlg;

    /**
     * Card entered on an earlier screen and read from the "tarjeta" extra; guardar attaches the
     * built CardPBVO to it, and it is published through Singleton once registration succeeds.
     */
    TarjetaVO tarjetaVO ;

    /**
     * Built by guardar and completed by protectFormattedDataV2RSResponse, which swaps the plain
     * card number for the token, so guardar must run before that callback arrives.
     */
    CardPBVO card = null;

    ComboPaises comboPaises;
    ComboEstados comboEstados;

    AttButton btnGuardar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_domicilo_internacional);

        progessDlg = new SimpleProgress(AgregarDomicilioDatosInternacionalActivity.this);

        et_calle = (AttEditText) findViewById(R.id.et_calle);
        et_next = (AttEditText) findViewById(R.id.et_next);
        et_nint = (AttEditText) findViewById(R.id.et_nint);
        et_colonia = (AttEditText) findViewById(R.id.et_colonia);
        et_cp = (AttEditText) findViewById(R.id.et_cp);
        et_estado = (AttEditText) findViewById(R.id.et_edo);
        et_del = (AttEditText) findViewById(R.id.et_del);

        et_next.setMargin(-1,-1,0,0);
        et_nint.setMargin(0,-1,-1,-1);
        et_cp.setMargin(-1,-1,0,-1);


        // Clears any neighborhood lookup cached by an earlier screen so a stale result is not
        // reused for this address.
        Singleton.getInstance().setColXCPSepomexVO(null);


        et_calle.getEt_txt().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et_calle.getEt_txt().setNextFocusRightId(R.id.et_next);
        et_calle.getEt_txt().setNextFocusDownId(R.id.et_next);
        et_calle.getEt_txt().setNextFocusForwardId(R.id.et_next);

        et_next.getEt_txt().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et_next.getEt_txt().setNextFocusRightId(R.id.et_nint);
        et_next.getEt_txt().setNextFocusDownId(R.id.et_nint);
        et_next.getEt_txt().setNextFocusForwardId(R.id.et_nint);

        et_nint.getEt_txt().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // On API 17 and later the inner EditText of the state field gets a generated id, and the
        // interior-number field points its next-focus links at that id; older devices fall back to
        // the layout id of the wrapper.
        if(Build.VERSION.SDK_INT >= 17 ){
            int sdId = View.generateViewId();
            et_estado.getEt_txt().setId(sdId);
            et_nint.getEt_txt().setNextFocusRightId(sdId);
            et_nint.getEt_txt().setNextFocusDownId(sdId);
            et_nint.getEt_txt().setNextFocusForwardId(sdId);
        }
        else{
            et_nint.getEt_txt().setNextFocusRightId(R.id.et_edo);
            et_nint.getEt_txt().setNextFocusDownId(R.id.et_edo);
            et_nint.getEt_txt().setNextFocusForwardId(R.id.et_edo);
        }

        btnGuardar = (AttButton) findViewById(R.id.btnGuardar);
        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardar();
            }
        });

        combColonias = (ComboColonias) findViewById(R.id.comboColonias);
        combColonias.setListener(this);

        comboPaises = (ComboPaises) findViewById(R.id.comboPaises);
        comboPaises.setListener(this);

        comboEstados = (ComboEstados) findViewById(R.id.comboEstados);
        comboEstados.setListener(this);

        categoria = "0";
        tipoDomicilio = "0";
        try{
            // Without the card extra there is nothing to register, so the activity closes.
            tarjetaVO = (TarjetaVO) getIntent().getExtras().get("tarjeta");
        }catch (Exception e){
            Utils.AttLOG(e);
            finish();
        }

        svBody = (ScrollView) findViewById(R.id.body);
        // Each embedded list asks the enclosing ScrollView not to intercept touches, so dragging
        // inside the list scrolls the list rather than the page; returning false lets the list
        // still handle the event.
        combColonias.getListView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                svBody.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        comboPaises.getListView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                svBody.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        comboEstados.getListView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                svBody.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        et_calle.setHintFontSize(12);
        et_next.setHintFontSize(12);
        et_nint.setHintFontSize(12);
        et_cp.setHintFontSize(12);
        et_del.setHintFontSize(11);

        // Shared by every plain field: each keystroke re-checks whether the save button can be
        // enabled.
        AttEditText.AttEditTextInterface textListener = new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s) {
                datosCompletos();
            }
        };

        // The postal code listener only acts while the neighborhood combo is visible, which is the
        // Mexico layout.
        AttEditText.AttEditTextInterface cpTextListener = new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied postal code refreshes the neighborhood combo so it shows no leftover
                // entries.
                if(s.toString().length() == 0){

                    if(combColonias.getVisibility() == View.VISIBLE){
                        combColonias.refresh();
                    }

                }
            }

            @Override
            public void onTextChanged(CharSequence s) {

                if(combColonias.getVisibility() == View.VISIBLE) {

                    combColonias.clear();
                    // A complete 5-digit postal code triggers the neighborhood lookup
                    if (s.length() == 5) {
                        obtenerColonias(s.toString());
                    } else {
                        // Any incomplete code, e.g. "0640", unlocks and blanks the state and
                        // municipality fields so they no longer show data from a previous lookup.
                        et_estado.setText("");
                        et_estado.enable();
                        et_del.setText("");
                        et_del.enable();
                        combColonias.refresh();
                    }
                }
                datosCompletos();
            }
        };

        et_calle.setAttEditTextListener(textListener);
        et_next.setAttEditTextListener(textListener);
        et_nint.setAttEditTextListener(textListener);
        et_cp.setAttEditTextListener(cpTextListener);
        et_colonia.setAttEditTextListener(textListener);
        et_del.setAttEditTextListener(textListener);

        // Sets the initial combo and button state before the form is reset by initCampos.
        combColonias.refresh();
        datosCompletos();

        try{
            cardByPBResponseVO = (GetCardByPBResponseVO) getIntent().getExtras().get("cardByPBResponseVO");
        }catch (Exception e){
            finish();
        }

        initCampos();

        // The progress dialog is dismissed in getCountriesPBResponse on both success and failure.
        progessDlg.show();
        new WSgetCountriesPB(this,this).requestgetCountriesPB();
    }

    @Override
    public void getCountriesPBResponse(boolean success, ArrayList<PaisVO> paises, String message) {
        // The country combo is refreshed before filling, so a failed request leaves it empty and a
        // message is shown.
        comboPaises.refresh();
        if(success){
            comboPaises.setPaises(paises);

        }else{
            new SimpleDialog(this, message, false, true).show();
        }
        progessDlg.dismiss();
    }

    /**
     * Starts the neighborhood lookup for a Mexican postal code using the logged-in user; the
     * answer arrives in mapaObtieneColXCPSepomexResponse.
     */
    void obtenerColonias(String cp){

        progessDlg.show();

        new WSmapaObtieneColXCPSepomex(this,this).requestmapaObtieneColXCPSepomex(EcommerceCache.getInstance().getCustomer().getUser(),cp);

        // Empties the neighborhood list of the previously cached lookup result, if there is one.
        if(Singleton.getInstance().getColXCPSepomexVO() != null){
            Singleton.getInstance().getColXCPSepomexVO().getColonias().clear();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // A card stored in Singleton means registration already succeeded, so returning to this
        // screen closes it.
        if(Singleton.getInstance().getTarjetaAgregada() != null){
            finish();
        }
    }

    @Override
    public void mapaObtieneColXCPSepomexResponse(boolean success, ColXCPSepomexVO vo, String message) {
        if(success){

            Singleton.getInstance().setColXCPSepomexVO(vo);
            et_estado.setText(vo.getEstado());
            et_estado.disableGris();

            et_del.setText(vo.getMunicipio());
            et_del.disableGris();

            if(vo.getColonias().size() == 0) {
                et_estado.setText("");
                et_estado.enable();
                et_del.setText("");
                et_del.enable();
            }

        }else{
            // A failed lookup caches an empty result rather than null, so later reads of the cache
            // find an object, and both fields are reopened for manual input.
            Singleton.getInstance().setColXCPSepomexVO(new ColXCPSepomexVO());
            new SimpleDialog(this, message, false, false).show();
            et_estado.setText("");
            et_estado.enable();
            et_del.setText("");
            et_del.enable();
        }
        // In every case the combo is refreshed, the button re-evaluated and the progress
        // dismissed.
        combColonias.refresh();
        datosCompletos();
        progessDlg.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The custom back-navigation animation is used only when the activity is actually closing,
        // not on an ordinary pause.
        if(isFinishing()){
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

    void guardar(){

        // validarDatos returns true, so every call proceeds to build the card.
        if(validarDatos()){

            card = new CardPBVO();

            card.setCardNumber(tarjetaVO.getNumeroTarjeta());

            if(tarjetaVO.getMarcaTarjeta() == 1){
                card.setProvider(3);
            }

            if(tarjetaVO.getMarcaTarjeta() == 2){
                card.setProvider(2);
            }

            if(tarjetaVO.getMarcaTarjeta() == 3){
                card.setProvider(1);
            }

            card.setProvider(tarjetaVO.getCardPBVO().getProvider());


            card.setBinNature(tarjetaVO.getCardPBVO().getBinNature());

            card.setIsAutopay(0);

            // Expiration is day "01", a two-digit month and a four-digit year; month "3" and year
            // "27" give "01032027".
            String expirationDate = "01" +
                    (tarjetaVO.getMesVencimiento().length() == 1 ?
                            "0" + tarjetaVO.getMesVencimiento() : tarjetaVO.getMesVencimiento())
                    + "20" +
                    tarjetaVO.getAnioVencimiento();

            card.setExpirationDate(expirationDate);
            card.setFirstName(tarjetaVO.getNombre());
            card.setLastName(tarjetaVO.getaPaterno() + " " + tarjetaVO.getaMaterno());
            card.setCountry(comboPaises.getpaisSel());

            card.setPostalCode(et_cp.getText().toString());

            // Mexico, with or without the accent, uses the neighborhood combo and the municipality
            // field; any other country fills neighborhood and county with the selected state's
            // name.
            if(comboPaises.getpaisSel().equalsIgnoreCase("mexico") || comboPaises.getpaisSel().equalsIgnoreCase("m\u00e9xico")){
                card.setNeighbordhood(combColonias.getcoloniaSel());
                card.setCounty(et_del.getText().toString());

                // The state name is translated before lookup: any name containing "distrito"
                // searches for "Ciudad de México" and an exact "México" searches for "Estado de
                // México"; other names are searched as typed.
                if(et_estado.getText().toString().toLowerCase().contains("distrito")){
                    card.setStateCode(getStateCode("Ciudad de M\u00e9xico"));
                }else if(et_estado.getText().toString().equalsIgnoreCase("m\u00e9xico")){
                    card.setStateCode(getStateCode("Estado de M\u00e9xico"));
                }else{
                    card.setStateCode(getStateCode(et_estado.getText().toString()));
                }

            }else {
                card.setNeighbordhood(comboEstados.getEstadoVO().getName());
                card.setCounty(comboEstados.getEstadoVO().getName());
                card.setStateCode(comboEstados.getEstadoVO().getCode());
            }

            card.setStreet(et_calle.getText().toString());
            card.setStreetNumber(et_next.getText().toString());

            // The contact email comes from a different part of the cached customer depending on
            // the carrier: Iusacell login data, Nextel login record, or the customer object
            // itself.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
                card.setEmail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
            }else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
                card.setEmail(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
            }else{
                card.setEmail(EcommerceCache.getInstance().getCustomer().getEmail());
            }

            tarjetaVO.setCardPBVO(card);

            // The progress dialog stays up through tokenization and registration; it is dismissed
            // by the registration callbacks or by a tokenization failure.
            progessDlg.show();
            new WSprotectFormattedDataV2RS(this,this).requestprotectFormattedDataV2RS(tarjetaVO.getNumeroTarjeta());
        }
    }

    @Override
    public void protectFormattedDataV2RSResponse(boolean success, String creditCardToken, String message) {

        if(success){

            card.setCardNumber(creditCardToken);
            CustomerVO customer = EcommerceCache.getInstance().getCustomer();

            if(cardByPBResponseVO != null){
                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){

                    new WSRegisterCardPB(this,this).requestRegisterCardPB(customer.getUser(),""+ customer.getPaymentRespVO().getCustomerId(),7,card);

                }else{
                    WSRegisterCardPB ws = new WSRegisterCardPB(this,this);
                    if(EcommerceCache.getInstance().getCustomer().getCarrierId() ==EcommerceConstants.IUSACELL){
                        ws.requestRegisterCardPB(customer.getUser(),""+ customer.getUser(),2,card);
                    }else {
                        ws.requestRegisterCardPB(customer.getUser(), "" + customer.getPaymentRespVO().getCustomerId(), 2, card);
                    }
                }
            }else{
                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){

                    if(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId().equals("3")){

                        new WSRegisterPaymentProfilePB(this,this).requestRegisterPaymentPB(customer.getUser(),""+ customer.getPaymentRespVO().getCustomerId(), null,7,card);

                    }else{

                        new WSRegisterPaymentProfilePB(this,this).requestRegisterPaymentPB(customer.getUser(),""+ customer.getPaymentRespVO().getCustomerId(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode(),7,card);


                    }

                }else{
                    if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
                        if(Singleton.getInstance().getOfferVO() != null && Singleton.getInstance().getOfferVO().getSubscriptionTypeId() != null
                                && Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1")){
                            new WSRegisterPaymentProfilePB(this,this).requestRegisterPaymentPB(customer.getUser(),""+ customer.getPaymentRespVO().getCustomerId(), null,2,card);
                        }else{
                            new WSRegisterPaymentProfilePB(this,this).requestRegisterPaymentPB(customer.getUser(),""+ customer.getUser(), customer.getUser(),2,card);
                        }
                    }else {
                        if(Singleton.getInstance().getOfferVO() != null && Singleton.getInstance().getOfferVO().getSubscriptionTypeId() != null
                                && Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1")){
                            new WSRegisterPaymentProfilePB(this,this).requestRegisterPaymentPB(customer.getUser(),""+ customer.getPaymentRespVO().getCustomerId(), null,2,card);
                        }else{
                            new WSRegisterPaymentProfilePB(this,this).requestRegisterPaymentPB(customer.getUser(),""+ customer.getPaymentRespVO().getCustomerId(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode(),2,card);
                        }
                    }
                }
            }


        }else{

            new SimpleDialog(this, message, false, true).show();

            // Only the failure branch dismisses the progress here; on success the registration
            // callback dismisses it.
            progessDlg.dismiss();

        }

    }

    @Override
    public void registerPaymentPBResponse(boolean success, RegisterCardPBVO card, String message) {
        if(success){
            SimpleDialog dialog = new SimpleDialog(AgregarDomicilioDatosInternacionalActivity.this, message, true, false);

            Singleton.getInstance().setTarjetaAgregada(tarjetaVO);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();

        }else{

            new SimpleDialog(this, message, false, true).show();

        }
        progessDlg.dismiss();
    }

    @Override
    public void registerCardPBResponse(boolean success, RegisterCardPBVO card, String message) {
        if(success){
            SimpleDialog dialog = new SimpleDialog(AgregarDomicilioDatosInternacionalActivity.this, message, true, false);

            Singleton.getInstance().setTarjetaAgregada(tarjetaVO);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();

        }else{

            new SimpleDialog(this, message, false, true).show();

        }
        progessDlg.dismiss();
    }

    /**
     * Enables saving only when every required field for the current country layout is filled; for
     * Mexico, the neighborhood, street, exterior number, postal code, state and municipality are
     * required, and the interior number is never checked.
     */
    void datosCompletos(){
        if(comboPaises.getpaisSel().equalsIgnoreCase("mexico") || comboPaises.getpaisSel().equalsIgnoreCase("m\u00e9xico")){
            if(   combColonias.getcoloniaSel().length() > 0
                    && et_calle.getText().toString().length() > 0
                    && et_next.getText().toString().length() > 0
                    && et_cp.getText().toString().length() > 0
                    && et_estado.getText().toString().length() > 0
                    && et_del.getText().toString().length() > 0
                    && comboPaises.getpaisSel().length() > 0){

                btnGuardar.setActivo(true);
            }else{
                btnGuardar.setActivo(false);
            }
        }else {

            // Outside Mexico the required set is street, number, postal code, a selected state and
            // a selected country.
            if(  et_calle.getText().toString().length() > 0
                    && et_next.getText().toString().length() > 0
                    && et_cp.getText().toString().length() > 0
                    && comboEstados.getEstadoSel().length() > 0
                    && comboPaises.getpaisSel().length() > 0){

                btnGuardar.setActivo(true);
            }else{
                btnGuardar.setActivo(false);
            }
        }
    }

    @Override
    public void paisSeleccionado() {
        progessDlg.show();
        comboEstados.refresh();
        datosCompletos();

        // The request answers in getStatesPBResponse, which fills the combo and dismisses the
        // progress shown above.
        new WSGetStatesPB(this,this).requestGetStatesPB(comboPaises.getPaisSelVO().getId());

        if(comboPaises.getpaisSel().equalsIgnoreCase("mexico") || comboPaises.getpaisSel().equalsIgnoreCase("m\u00e9xico")){
            mexicoSelected();
        }else {

            if(comboPaises.getpaisSel().equalsIgnoreCase("canada")){

                canadaSelected();
            }else {
                usaSelected();
            }
        }

    }

    @Override
    public void estadoSeleccionado() {
        datosCompletos();
    }

    @Override
    public void getStatesPBResponse(boolean success, ArrayList<StateVO> estados, String message) {
        if(success){
            comboEstados.setEstados(estados);
        }else{
            new SimpleDialog(this, message, false, true).show();
        }
        progessDlg.dismiss();
    }

    @Override
    public void agregaDomicilio(String idDomicilio, boolean success, String msg) {
        if(success){
            vo.setDomicilioID(idDomicilio);
            Singleton.getInstance().setDireccionAgregada(vo);
            SimpleDialog dialog = new SimpleDialog(this, msg, true, false);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });

            finish();


        }
        else{

            new SimpleDialog(this, msg, false, true).show();

        }
        progessDlg.dismiss();
    }

    @Override
    public void coloniaSeleccionado() {
        datosCompletos();
    }
    /**
     * Resets the form to its waiting state before a country is chosen: address fields cleared and
     * disabled, the extra Mexico fields hidden, and a placeholder shown where the state combo
     * goes.
     */
    public void initCampos(){
        et_colonia.setVisibility(View.VISIBLE);
        et_del.setVisibility(View.VISIBLE);
        et_estado.setVisibility(View.VISIBLE);
        et_cp.setText("");
        et_cp.disable();

        et_nint.setText("");
        et_nint.disable();

        et_next.setText("");
        et_next.disable();

        et_calle.setText("");
        et_calle.disable();

        et_estado.disable();
        et_del.disable();


        et_colonia.setVisibility(View.GONE);

        combColonias.setVisibility(View.VISIBLE);
        comboEstados.setVisibility(View.GONE);
        findViewById(R.id.comboEstadosFake).setVisibility(View.VISIBLE);
        et_del.setVisibility(View.GONE);
        et_estado.setVisibility(View.GONE);
    }

    /**
     * Unlocks the address inputs and removes the placeholder once a country is selected.
     */
    public void activarCampos(){
        et_cp.enable();
        et_nint.enable();
        et_next.enable();
        et_calle.enable();
        et_del.enable();
        findViewById(R.id.comboEstadosFake).setVisibility(View.GONE);
    }

    /**
     * Mexico layout: state and municipality stay locked because the postal code lookup fills them.
     * The fields are cleared and the neighborhood combo is shown.
     */
    public void mexicoSelected(){

        activarCampos();

        et_estado.disable();
        et_del.disable();

        et_cp.setHint("C.P.");
        comboEstados.setEtiqueta("Estado");

        et_calle.setHint("Calle");
        et_next.setHint("N\u00ba Ext.");
        et_nint.setHint("N\u00ba Int.");

        et_cp.setHintTextWidth(50);

        et_colonia.setVisibility(View.VISIBLE);
        et_del.setVisibility(View.VISIBLE);
        et_estado.setVisibility(View.VISIBLE);

        et_cp.setText("");
        et_estado.disable();
        et_del.disable();

        et_nint.setText("");


        et_next.setText("");

        et_calle.setText("");


        et_colonia.setVisibility(View.GONE);

        combColonias.setVisibility(View.VISIBLE);



        et_next.setHintFontSize(11);
        et_nint.setHintFontSize(11);
        // setFilters replaces any earlier filter, so switching country also replaces the previous
        // length limit; here the code is limited to 5 characters with a phone keypad.
        InputFilter [] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(5);
        et_cp.getEt_txt().setFilters(FilterArray);
        et_cp.getEt_txt().setInputType(InputType.TYPE_CLASS_PHONE);

    }

    /**
     * USA layout, also applied to any country that is neither Mexico nor "canada": the state combo
     * replaces the Mexican neighborhood, state and municipality fields, and the form is cleared.
     */
    public void usaSelected(){

        activarCampos();

        comboEstados.setEtiqueta("City");

        et_calle.setHint("Street address");
        et_next.setHint("Number");
        et_nint.setHint("Apartment");


        et_cp.setHint("Zip Code");
        et_cp.getTv_hint().setText("Zip\nCode");

        et_cp.setHintTextWidth(50);
        Utils.adjustView(et_cp.getTv_hint(), 20, 0);



        et_colonia.setVisibility(View.GONE);

        et_del.setVisibility(View.GONE);

        et_estado.setVisibility(View.GONE);

        combColonias.setVisibility(View.GONE);

        comboEstados.setVisibility(View.VISIBLE);

        et_cp.setText("");

        et_nint.setText("");


        et_next.setText("");

        et_calle.setText("");


        et_next.setHintFontSize(11);
        et_nint.setHintFontSize(10);

        // The zip code is limited to 5 characters with a phone keypad.
        InputFilter [] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(5);
        et_cp.getEt_txt().setFilters(FilterArray);
        et_cp.getEt_txt().setInputType(InputType.TYPE_CLASS_PHONE);

    }

    /**
     * Canada layout: the same as the USA one, except that the state combo label differs and the
     * postal code takes up to 6 characters with a text keyboard, so letters can be typed.
     */
    public void canadaSelected(){

        activarCampos();

        et_cp.setHint("Zip Code");
        et_cp.getTv_hint().setText("Zip\nCode");

        et_cp.setHintTextWidth(50);

        comboEstados.setEtiqueta("Providence");

        et_calle.setHint("Street address");
        et_next.setHint("Number");
        et_next.setHintFontSize(11);
        et_nint.setHint("Apartment");
        et_nint.setHintFontSize(10);

        et_colonia.setVisibility(View.GONE);

        et_del.setVisibility(View.GONE);

        et_estado.setVisibility(View.GONE);

        combColonias.setVisibility(View.GONE);

        comboEstados.setVisibility(View.VISIBLE);

        et_cp.setText("");

        et_nint.setText("");


        et_next.setText("");

        et_calle.setText("");



        InputFilter [] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(6);
        et_cp.getEt_txt().setFilters(FilterArray);
        et_cp.getEt_txt().setInputType(InputType.TYPE_CLASS_TEXT);

    }

    // Returns the code of the first cached state whose name contains the given text, "DF" otherwise
    String getStateCode(String state){

        try{
            if(Singleton.getInstance().getStates() != null){
                for(StateVO p : Singleton.getInstance().getStates()){
                    if(p.getName().trim().toLowerCase().contains(state.toLowerCase())){

                        Utils.AttLOG("cosa", p.getName());
                        return p.getCode();

                    }else{
                        Utils.AttLOG("cosa", p.getName());
                    }
                }
            }
        }catch (Exception ex){
            Utils.AttLOG(ex);
        }


        return "DF";
    }

    boolean validarDatos(){
        return true;
    }
}
