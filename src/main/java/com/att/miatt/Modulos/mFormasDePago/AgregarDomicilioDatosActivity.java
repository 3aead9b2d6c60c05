/*
 * Drives a two-mode address form that either registers a card together with its billing address or
 * saves an address for the user. The postal code field triggers a colonia lookup, and the lookup
 * reply fills the state, municipality and country fields and re-checks whether Guardar can be
 * enabled. In card mode, guardar builds a CardPBVO and sends the card number to the protect
 * service. That reply then picks a card or payment-profile registration from the carrier, the
 * cardByPBResponseVO extra and the cached offer. Results travel through the shared Singleton
 * (lookup data, states, added card or address), and success dialogs finish the activity when
 * dismissed.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSmapaObtieneColXCPSepomex;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSprotectFormattedDataV2RS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.domicilios.WSagregaDomicilio;

/**
 * Collects the billing address for the card passed in the "tarjeta" extra. Saving first sends the
 * card number to the protect service, then registers either a card or a payment profile. A
 * successful registration is published through the Singleton so that this screen and its callers
 * can close. Opened from AgregarDomicilioCatActivity without a card, it saves an address of the
 * user's (agregaDomicilio) with the category chosen there.
 */
public class AgregarDomicilioDatosActivity extends AppCompatActivity implements
        ComboColonias.ComboColoniasInterface,
        WSagregaDomicilio.WSagregaDomicilioInterface,
        WSmapaObtieneColXCPSepomex.MapaObtieneColXCPSepomexInterface,
        WSRegisterCardPB.registerCardPBInterface,
        WSRegisterPaymentProfilePB.registerPaymentPBInterface,
        WSprotectFormattedDataV2RS.protectFormattedDataV2RSInterface {

    AttButton btnGuardar;
    AttEditText et_calle, et_next, et_nint, et_cp, et_estado, et_del, et_pais, et_colonia;
    ComboColonias combColonias;
    /**
     * Built fresh on each address save so that agregaDomicilio can attach the id returned by the
     * service before publishing it.
     */
    DomicilioVO domicilioVO;
    /**
     * Both default to "0" in onCreate and are overwritten only when the intent carries a
     * tipoDomicilio extra.
     */
    String categoria = "", tipoDomicilio = "";
    SimpleProgress progessDlg;
    ScrollView svBody;
    /**
     * Null selects the address-only path in guardar; when set, internacional() reads its flag to
     * choose between typed and looked-up address data.
     */
    TarjetaVO tarjetaVO;
    /**
     * Its presence in the intent decides later whether protectFormattedDataV2RSResponse registers
     * a card or a payment profile.
     */
    GetCardByPBResponseVO cardByPBResponseVO = null;
    /**
     * Created in guardar and completed in protectFormattedDataV2RSResponse, which swaps in the
     * protected card number before registering.
     */
    CardPBVO card = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_domicilio_datos);
        progessDlg = new SimpleProgress(this);
        et_calle = (AttEditText) findViewById(R.id.et_calle);
        et_next = (AttEditText) findViewById(R.id.et_next);
        et_nint = (AttEditText) findViewById(R.id.et_nint);
        et_colonia = (AttEditText) findViewById(R.id.et_colonia);
        et_cp = (AttEditText) findViewById(R.id.et_cp);
        et_estado = (AttEditText) findViewById(R.id.et_edo);
        et_del = (AttEditText) findViewById(R.id.et_del);
        et_pais = (AttEditText) findViewById(R.id.et_pais);

        et_next.setMargin(-1, -1, 0, 0);
        et_nint.setMargin(0, -1, -1, -1);
        et_cp.setMargin(-1, -1, 0, -1);

        // Clears the postal code lookup held in the Singleton so that a result from an earlier use
        // of this screen is not carried over.
        Singleton.getInstance().setColXCPSepomexVO(null);
        // Dar funcionalidad para que al pulsar next se vaya al siguiente AttEditText
        et_calle.getEt_txt().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The keyboard's next action walks calle, exterior number, interior number and then state;
        // each hop sets the right, down and forward targets so that every navigation direction
        // agrees.
        et_calle.getEt_txt().setNextFocusRightId(R.id.et_next);

        et_calle.getEt_txt().setNextFocusDownId(R.id.et_next);
        et_calle.getEt_txt().setNextFocusForwardId(R.id.et_next);

        et_next.getEt_txt().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et_next.getEt_txt().setNextFocusRightId(R.id.et_nint);

        et_next.getEt_txt().setNextFocusDownId(R.id.et_nint);
        et_next.getEt_txt().setNextFocusForwardId(R.id.et_nint);

        et_nint.getEt_txt().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // View.generateViewId exists only from API 17. On those versions the inner text field of
        // et_estado gets a fresh id, and that id becomes the focus target; older versions point at
        // the layout id instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int id = View.generateViewId();
            et_estado.getEt_txt().setId(id);
            et_nint.getEt_txt().setNextFocusRightId(id);

            et_nint.getEt_txt().setNextFocusDownId(id);
            et_nint.getEt_txt().setNextFocusForwardId(id);
        } else {
            et_nint.getEt_txt().setNextFocusRightId(R.id.et_edo);

            et_nint.getEt_txt().setNextFocusDownId(R.id.et_edo);
            et_nint.getEt_txt().setNextFocusForwardId(R.id.et_edo);
        }

        btnGuardar = (AttButton) findViewById(R.id.btnGuardar);
        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guardar();
            }
        });

        combColonias = (ComboColonias) findViewById(R.id.comboColonias);
        combColonias.setListener(this);
        // Defaults for a card save; the address path replaces them with the category and type
        // chosen on the previous screen.
        categoria = "0";
        tipoDomicilio = "0";
        // Opened from AgregarDomicilioCatActivity (no "tarjeta" extra): the address itself is saved
        if (getIntent().getStringExtra("tipoDomicilio") != null) {
            categoria = getIntent().getStringExtra("categoria");
            tipoDomicilio = getIntent().getStringExtra("tipoDomicilio");
        }
        try {
            // A missing "tarjeta" extra leaves tarjetaVO null, which selects address mode. An
            // intent with no extras at all throws here, and the activity closes.
            tarjetaVO = (TarjetaVO) getIntent().getExtras().get("tarjeta");
            // The typed colonia field and editable state and municipality are used only when the
            // global international-card switch is on and this card is international. In every
            // other case the combo and the lookup fill those fields.
            if (IusacellConstantes.bTarjetaInternacional && internacional()) {
                et_colonia.setVisibility(View.VISIBLE);
                combColonias.setVisibility(View.INVISIBLE);
                et_estado.enable();
                et_del.enable();
            } else {
                et_estado.disable();
                et_del.disable();
                et_colonia.setVisibility(View.GONE);

                combColonias.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
            finish();
        }

        svBody = (ScrollView) findViewById(R.id.body);
        // Stops the enclosing ScrollView from taking touch events over the colonia list so that
        // the list can scroll by itself. Returning false still lets the list handle the event.
        combColonias.getListView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                svBody.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        //Ajustar los campos a la pantalla
        Utils.adjustViewtMargins(findViewById(R.id.lyDatos2), 0, 63, 0, 0);
        et_calle.setHintFontSize(12);
        et_next.setHintFontSize(12);
        et_nint.setHintFontSize(12);
        et_cp.setHintFontSize(12);
        et_estado.setHintFontSize(11);
        et_del.setHintFontSize(11);
        et_pais.setHintFontSize(12);

        // The country field is shown only for international cards; for the rest it stays hidden
        // and is filled by the lookup.
        et_pais.setVisibility(internacional() ? View.VISIBLE : View.GONE);

        // One shared watcher re-evaluates the Guardar button on every text change of the plain
        // fields.
        AttEditText.AttEditTextInterface listener = new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence cs) {
                datosCompletos();
            }

            @Override
            public void afterTextChanged(Editable e) {

            }
        };

        AttEditText.AttEditTextInterface listenerCp = new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied postal code redraws the combo, which was cleared in onTextChanged;
                // international cards skip the lookup entirely.
                if (editable.toString().length() == 0 && !internacional()) {
                    combColonias.refresh();
                }
            }

            @Override
            public void onTextChanged(CharSequence cs) {
                if (!internacional()) {
                    combColonias.clear();
                    // Only a full five-character code starts a lookup. Any other length, such as
                    // four digits while typing, wipes state, municipality and country and reopens
                    // state and municipality for editing, so a partial code never keeps stale
                    // values.
                    if (cs.length() == 5) {
                        obtenerColonias(cs.toString());
                    } else {
                        et_estado.setText("");
                        et_estado.enable();
                        et_del.setText("");
                        et_del.enable();
                        et_pais.setText("");
                        combColonias.refresh();
                    }
                }
            }
        };
        et_calle.setAttEditTextListener(listener);
        et_next.setAttEditTextListener(listener);
        et_nint.setAttEditTextListener(listener);
        et_cp.setAttEditTextListener(listenerCp);
        et_estado.setAttEditTextListener(listener);
        et_del.setAttEditTextListener(listener);
        et_pais.setAttEditTextListener(listener);

        // Runs once with empty fields so that Guardar starts out inactive.
        datosCompletos();

        try {
            // The states list is fetched only if the Singleton has none cached; until it arrives,
            // getStateCode falls back to its default code.
            cardByPBResponseVO = (GetCardByPBResponseVO) getIntent().getExtras().get("cardByPBResponseVO");
            if (Singleton.getInstance().getStates() == null) {
                WSGetStatesPB wsGetStates = new WSGetStatesPB(this);
                wsGetStates.requestGetStatesPB();
            }
        } catch (Exception e) {
            finish();
        }
    }

    void obtenerColonias( String cp ){
        // The progress dialog stays up until mapaObtieneColXCPSepomexResponse dismisses it, on
        // success or failure.
        progessDlg.show();
        WSmapaObtieneColXCPSepomex wsColonias = new WSmapaObtieneColXCPSepomex(this, this );
        wsColonias.requestmapaObtieneColXCPSepomex( EcommerceCache.getInstance().getCustomer().getUser(), cp );
        // The colonia list of the previous lookup is emptied while the new request is pending.
        if( Singleton.getInstance().getColXCPSepomexVO() != null ){
            Singleton.getInstance().getColXCPSepomexVO().getColonias().clear();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once a registration reply has published a card in the Singleton, this screen closes as
        // soon as it comes back to the foreground, so that the flow unwinds.
        if (Singleton.getInstance().getTarjetaAgregada() != null) {
            finish();
        }
    }

    @Override
    public void mapaObtieneColXCPSepomexResponse(boolean success, ColXCPSepomexVO CXCPSepomexVO, String errMessage) {
        // On success the looked-up state, municipality and country are written and greyed out. A
        // result with zero colonias then clears and reopens all three for manual entry, because no
        // colonia can be picked.
        if( success ){
            Singleton.getInstance().setColXCPSepomexVO(CXCPSepomexVO);
            et_estado.setText(CXCPSepomexVO.getEstado());
            et_estado.disableGris();
            et_del.setText(CXCPSepomexVO.getMunicipio());
            et_del.disableGris();
            et_pais.setText(CXCPSepomexVO.getPais());
            et_pais.disableGris();
            if( CXCPSepomexVO.getColonias().size() == 0 ){
                et_estado.setText("");
                et_estado.enable();
                et_del.setText("");
                et_del.enable();
                et_pais.setText("");
                et_pais.enable();
            }
        }else{
            // On failure an empty result replaces the stored one and the postal code itself is
            // cleared, so the user must type a new code before a lookup can run again.
            ColXCPSepomexVO emptyCXCPS = new ColXCPSepomexVO();
            Singleton.getInstance().setColXCPSepomexVO( emptyCXCPS );
            new SimpleDialog(this,"C.P. no válido",false,true).show();
            et_estado.setText("");
            et_estado.enable();
            et_del.setText("");
            et_del.enable();
            et_pais.setText("");
            et_cp.setText("");
            et_pais.enable();
        }
        // Runs for both outcomes: the combo redraws from the stored result, the button state is
        // recomputed, and the progress opened by obtenerColonias is dismissed.
        combColonias.refresh();
        datosCompletos();
        progessDlg.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reverse transition is applied only when the activity is really closing, not when it
        // is just covered by another screen.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

    /**
     * A card without the international flag, or no card (an address of the user's own), takes the
     * postal code lookup.
     */
    boolean internacional() {
        return tarjetaVO != null && tarjetaVO.isInternational();
    }

    /**
     * Without a card the address is registered through agregaDomicilio; the reply arrives in
     * agregaDomicilio(String, boolean, String).
     */
    void agregarDomicilio() {
        domicilioVO = new DomicilioVO();
        domicilioVO.setCalle(et_calle.getText().toString());
        domicilioVO.setNumeroExterior(et_next.getText().toString());
        domicilioVO.setNumeroInterior(et_nint.getText().toString());
        domicilioVO.setColonia(combColonias.getcoloniaSel());
        domicilioVO.setCiudad(et_del.getText().toString());
        domicilioVO.setEstado(et_estado.getText().toString());
        domicilioVO.setPais(et_pais.getText().toString());
        domicilioVO.setCategoria(categoria);
        domicilioVO.setTipoDomicilio(tipoDomicilio);
        // The summary line joins street, exterior number and colonia, for example "Reforma 222,
        // Juárez".
        domicilioVO.setDireccion(et_calle.getText().toString() + " " + et_next.getText().toString() + ", " + combColonias.getcoloniaSel());
        progessDlg.show();
        String user = EcommerceCache.getInstance().getCustomer().getUser();
        // The request token is derived from the same user name that is sent with the request.
        new WSagregaDomicilio(this, user, domicilioVO, Utils.generaToken(user), this).requestagregaDomicilio();
    }

    void guardar() {
        // Address mode skips validarDatos and sends immediately; card mode continues only if
        // validation passes.
        if (tarjetaVO == null) {
            agregarDomicilio();
        } else if (validarDatos()) {

            card = new CardPBVO();
            card.setCardNumber(tarjetaVO.getNumeroTarjeta());
            if (tarjetaVO.getMarcaTarjeta() == 1) {
                card.setProvider(3);
            }
            if (tarjetaVO.getMarcaTarjeta() == 2) {
                card.setProvider(2);
            }
            if (tarjetaVO.getMarcaTarjeta() == 3) {
                card.setProvider(1);
            }

            // Provider and BIN nature are copied from the CardPBVO already attached to the card,
            // so tarjetaVO.getCardPBVO() must be non-null when Guardar is pressed in card mode.
            card.setProvider(tarjetaVO.getCardPBVO().getProvider());
            card.setBinNature(tarjetaVO.getCardPBVO().getBinNature());

            card.setIsAutopay(0);
            //Sumando 01 a al mes/año de vencimiento de la tarjeta
            String month = tarjetaVO.getMesVencimiento().length() == 1 ? "0" + tarjetaVO.getMesVencimiento() : tarjetaVO.getMesVencimiento();
            String year = tarjetaVO.getAnioVencimiento();

            String expirationDate = "01"+month+"20"+year;
            card.setExpirationDate(expirationDate);
            card.setFirstName(tarjetaVO.getNombre());
            card.setLastName(tarjetaVO.getaPaterno() + " " + tarjetaVO.getaMaterno());
            card.setCountry(et_pais.getText().toString());
            card.setCounty(et_del.getText().toString());
            card.setPostalCode(et_cp.getText().toString());
            // International cards send the typed colonia; the rest send the colonia selected in
            // the combo.
            card.setNeighbordhood(internacional() ? et_colonia.getText().toString() : combColonias.getcoloniaSel());

            // Any state text containing "distrito" is looked up as "Ciudad de México". Exactly
            // "méxico" is rewritten to "Estado de México" because getStateCode matches by
            // substring, and a bare "méxico" could hit the first state whose name merely contains
            // it.
            if (et_estado.getText().toString().toLowerCase().contains("distrito")) {
                card.setStateCode(getStateCode("Ciudad de México"));
            } else if (et_estado.getText().toString().equalsIgnoreCase("méxico")) {
                card.setStateCode(getStateCode("Estado de México"));
            } else {
                card.setStateCode(getStateCode(et_estado.getText().toString()));
            }

            card.setStreet(et_calle.getText().toString());
            card.setStreetNumber(et_next.getText().toString());

            // The email comes from a different customer record for each carrier: the focalization
            // user data for IUSACELL, the login record for NEXTEL, and the customer itself for any
            // other carrier.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
                card.setEmail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
            } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
                card.setEmail(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
            } else {
                card.setEmail(EcommerceCache.getInstance().getCustomer().getEmail());
            }

            // The card is attached to tarjetaVO before the request, and card stays the same
            // object, so the protect reply's update of the card number is visible through
            // tarjetaVO too.
            tarjetaVO.setCardPBVO(card);
            progessDlg.show();
            WSprotectFormattedDataV2RS wsprotect = new WSprotectFormattedDataV2RS(this, this);
            wsprotect.requestprotectFormattedDataV2RS(tarjetaVO.getNumeroTarjeta());
        }
    } // End Guardar

    /**
     * Returns the code of the first cached state whose trimmed, lower-cased name contains the
     * given name, also lower-cased. With no cached states, no match, or any exception while
     * scanning, it returns "DF".
     */
    String getStateCode(String state) {

        try {
            if ((Singleton.getInstance().getStates() != null)) {
                for (StateVO st : Singleton.getInstance().getStates()) {

                    if (st.getName().trim().toLowerCase().contains(state.toLowerCase())) {
                        Utils.AttLOG("cosa", st.getName());
                        return st.getCode();
                    } else {
                        Utils.AttLOG("cosa", st.getName());
                    }
                }
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
        }

        return "DF";
    } //End getStateCode

    @Override
    public void protectFormattedDataV2RSResponse(boolean success, String encriptedNumber, String errMessage) {
        if (success) {
            // The protected value replaces the plain card number before any registration request
            // carries the card.
            card.setCardNumber(encriptedNumber);
            CustomerVO customer = EcommerceCache.getInstance().getCustomer();


            // A cardByPBResponseVO extra means the card is registered directly. NEXTEL passes the
            // customer id with 7, IUSACELL passes the user name as the id with 2, and other
            // carriers pass the customer id with 2.
            if(cardByPBResponseVO != null){
                if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {

                    WSRegisterCardPB wsRegisterCard = new WSRegisterCardPB(this, this);
                    wsRegisterCard.requestRegisterCardPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", 7, card);

                } else {
                    WSRegisterCardPB wsRegisterCard = new WSRegisterCardPB(this, this);
                    if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
                        wsRegisterCard.requestRegisterCardPB(customer.getUser(), customer.getUser() + "", 2, card);
                    } else {
                        wsRegisterCard.requestRegisterCardPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", 2, card);
                    }

                }
            } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) { //NEXTEL
                if (EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId().equals("3")) {

                    WSRegisterPaymentProfilePB wsRegisterPaymentProfile = new WSRegisterPaymentProfilePB(this, this);
                    wsRegisterPaymentProfile.requestRegisterPaymentPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", null, 7, card);
                } else {
                    WSRegisterPaymentProfilePB wsRegisterPaymentProfile = new WSRegisterPaymentProfilePB(this, this);
                    wsRegisterPaymentProfile.requestRegisterPaymentPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode(), 7, card);
                }
            } else {
                if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
                    // For IUSACELL and other carriers, an offer with subscription type "1" sends
                    // the customer id with a null code. Otherwise IUSACELL sends its user name as
                    // both id and code, while other carriers send the customer id and customer
                    // code.
                    if ((Singleton.getInstance().getOfferVO() != null) && (Singleton.getInstance().getOfferVO().getSubscriptionTypeId() != null) && (Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1"))) {
                        WSRegisterPaymentProfilePB wsRegisterPaymentProfile = new WSRegisterPaymentProfilePB(this, this);
                        wsRegisterPaymentProfile.requestRegisterPaymentPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", null, 2, card);
                    } else {
                        WSRegisterPaymentProfilePB wsRegisterPaymentProfile = new WSRegisterPaymentProfilePB(this, this);
                        wsRegisterPaymentProfile.requestRegisterPaymentPB(customer.getUser(), customer.getUser() + "", customer.getUser(), 2, card);
                    }
                } else {
                    if ((Singleton.getInstance().getOfferVO() != null) && (Singleton.getInstance().getOfferVO().getSubscriptionTypeId() != null) && (Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1"))) {
                        WSRegisterPaymentProfilePB wsRegisterPaymentProfile = new WSRegisterPaymentProfilePB(this, this);
                        wsRegisterPaymentProfile.requestRegisterPaymentPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", null, 2, card);
                    } else {
                        WSRegisterPaymentProfilePB wsRegisterPaymentProfile = new WSRegisterPaymentProfilePB(this, this);
                        wsRegisterPaymentProfile.requestRegisterPaymentPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode(), 2, card);
                    }
                }
            }
        } else {
            // Only a failed protect call dismisses progress here; on success the dialog stays
            // until the registration reply closes it.
            new SimpleDialog(this,errMessage,false,true).show();
            progessDlg.dismiss();
        }
    }

    @Override
    public void registerPaymentPBResponse(boolean success, RegisterCardPBVO cardVO, String errMessage) {
        if (success) {
            // On success the message text is shown in the confirmation dialog, and the card is
            // published to the Singleton before the dialog opens, so onStart in this and any
            // earlier screen can see it.
            SimpleDialog dialog = new SimpleDialog(this, errMessage, true, false);
            Singleton.getInstance().setTarjetaAgregada(tarjetaVO);
            // The activity finishes only after the user dismisses the dialog. On failure it stays
            // open, so Guardar can be pressed again.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AgregarDomicilioDatosActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            new SimpleDialog(this, errMessage, false, true).show();
        }
        progessDlg.dismiss();
    } //End registerPaymentPBResponse

    @Override
    public void registerCardPBResponse(boolean success, RegisterCardPBVO response, String errMessage) {
        if (success) {
            // Mirrors registerPaymentPBResponse: it publishes the card, then finishes when the
            // success dialog is dismissed.
            SimpleDialog dialog = new SimpleDialog(this, errMessage, true, false);
            Singleton.getInstance().setTarjetaAgregada(tarjetaVO);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AgregarDomicilioDatosActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            new SimpleDialog(this, errMessage, false, true).show();
        }
        progessDlg.dismiss();
    } //End registerCardPBResponse

    /**
     * Enables Guardar only when every field is non-empty. International cards need the typed
     * colonia, and domestic cards need a colonia picked in the combo. The country field is hidden
     * for domestic cards but still required, so for them it must have been filled by the postal code
     * lookup.
     */
    void datosCompletos(){
        Boolean completo = false;
        // Both branches require street, exterior number, postal code, state, municipality and
        // country; they differ only in where the colonia comes from. The interior number is never
        // required.
        if (internacional()) {
            if (et_colonia.getText().length() > 0 && et_calle.getText().toString().length() > 0 &&
                    et_next.getText().toString().length() > 0 &&
                    et_cp.getText().toString().length() > 0 &&
                    et_estado.getText().toString().length() > 0 &&
                    et_del.getText().toString().length() > 0 &&
                    et_pais.getText().toString().length() > 0
                    ) {
                completo = true;
            }
        } else {
            if (combColonias.getcoloniaSel().length() > 0 && et_calle.getText().toString().length() > 0 &&
                    et_next.getText().toString().length() > 0 &&
                    et_cp.getText().toString().length() > 0 &&
                    et_estado.getText().toString().length() > 0 &&
                    et_del.getText().toString().length() > 0 &&
                    et_pais.getText().toString().length() > 0
                    ) {
                completo = true;
            }
        }
        btnGuardar.setActivo(completo);
    }

    @Override
    public void coloniaSeleccionado() {
        // Called by the combo when a colonia is picked, since a selection can complete the form.
        datosCompletos();
    }

    @Override
    public void agregaDomicilio(String id, boolean success, String message) {
        if (success) {
            // The id returned by the service is stored on the address before the address is
            // published to the Singleton for the calling screen.
            domicilioVO.setDomicilioID(id);
            Singleton.getInstance().setDireccionAgregada(domicilioVO);
            SimpleDialog dialog = new SimpleDialog(this, message, true, false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AgregarDomicilioDatosActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            // On failure the form is kept as entered so that the user can retry.
            new SimpleDialog(this, message, false, true).show();
        }
        progessDlg.dismiss();
    }
    /**
     * Returns true as written, so a card save always proceeds to the protect request.
     */
    boolean validarDatos(){
        return true;
    }
}//End Class
