/*
 * Lets the customer pay an amount, either a bill or the price of a cached package or add-on
 * service, using a payment type chosen from a combo and, for card payments, a stored card plus its
 * CVV. Setup reads the amount from the intent extras and loads payment types from the cache or a
 * web service. When a card type (payment id 6) is present it also loads the stored cards, and two
 * ready flags keep the progress dialog up until both loads report. Paying either runs
 * CompraTATask, whose results return through the Controllable callbacks, or registers a service
 * order and then charges the card through WSExecutePayPB, whose answer arrives in
 * executePayPBResponse. The service order, the selected package or service, and the card added or
 * deleted markers are shared through EcommerceCache and Singleton, so earlier steps must cache the
 * order before later steps update its status.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterMiTienda.AdapterFormasPago;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mCuenta.mMasterPin.MasterPinDialog;
import com.att.miatt.Modulos.mEvaluanos.TicketEvaluanosActivity;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoPBActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ComboFormasPago;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ComboFormasPagoNaranja;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.RedInfo;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.ExecutePayResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.CompraAddOnVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.RechargeVO;
import com.att.miatt.VO.naranja.SaleVO;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.VO.naranja.ServiceWPVO;
import com.att.miatt.VO.naranja.TicketVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.business.CustomerBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.GPayTask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSExecutePayPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSGetCardByPPInfoPB;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsNextel.CustomerServiceClient;
import com.att.miatt.ws.wsNextel.WSgetPaymentTypeListMobile;
import com.att.miatt.ws.wsNextel.WSserviceOrderRegisterMobile;
import com.att.miatt.ws.wsNextel.WSupdateServiceOrderStatusMobile;
import com.att.miatt.ws.wsNextel.WSvalidatePackBalancePay;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PagarFacturaNaranjaActivity extends MiAttActivity implements Controllable, AdapterFormasPago.FormasPagoInterface, WSvalidatePackBalancePay.WSvalidatePackBalancePayInterface,
        WSgetPaymentTypeListMobile.GetPaymentTypeListMobileInterface, WSGetCardByPPInfoPB.getCardsByPPInterface, ComboFormasPagoNaranja.ComboFormasPagoNaranjaInterface, WSExecutePayPB.executePayPBInterface, MasterPinDialog.MasterPinDialogInterface {


    /**
     * Single progress dialog shared by every asynchronous step; each callback path either
     * dismisses it or leaves it for the next request in the chain.
     */
    SimpleProgress progresDlg;
    EditText cantidad;
    AttButton btnPagar;
    private RelativeLayout dataCard;
    private TextView tv_lbl_combo;
    private TextView txtCardNumber;
    private LinearLayout ly_combo;
    AttButton btn_forma_pago;
    private ImageView infoCvv,iButtonCCV;
    ComboFormasPago v_combo_formas;
    ComboFormasPagoNaranja v_combo_formas_naranja;
    /**
     * Starts at zero and is not read by any method in this class.
     */
    Double montoMaximo = 0d;
    Context contexto;
    AttTextView nomSer;
    /**
     * Service kind used to build the payment type query: 3 selects the cached package, 2 selects
     * the cached service, and anything else uses the generic configuration. It defaults to 4 and
     * is overwritten from the extras only when the payment types are not cached.
     */
    int tipoServicio = 4;
    private LinearLayout scanButton;

    /**
     * Compared case-insensitively with the chosen payment name in respuestaFormaPago to decide
     * whether the default registered card must be shown or fetched.
     */
    private String TAG_TARJETA_REGISTRADA = "Pago con Tarjeta Registrada";
    /**
     * Amount received in the "monto" extra. It is shown in the amount field and, for bill
     * payments, is the upper limit the entered amount is checked against.
     */
    String montoInicial = "";
    TrustDefenderMobile profile;
    /**
     * Currently chosen payment configuration. It is set from the combo when paying or from
     * respuestaFormaPago, and the purchase builders read its name and commercial config id.
     */
    CommercialConfigurationVO formaPago;
    /**
     * Last successful card list response, kept so it can be handed to the add-card screen.
     */
    GetCardByPBResponseVO cardByPBResponseVO = null;
    /**
     * Together with tarjetasReady this records which of the two startup loads (payment types,
     * stored cards) has answered; formasPagoTarjetas acts only when both are true.
     */
    boolean formasPagoReady = false;
    boolean tarjetasReady = false;
    /**
     * Empty means no failure. Any non-empty text left here when both loads finish is shown in a
     * dialog that closes this screen.
     */
    String error = "";
    private AttEditText et_cvv;
    ListView comboFormas;

    /**
     * Wires the views, fills the amount from the extras, records a navigation event and starts
     * loading payment types. The "monto" extra must be present because the extras bundle is read
     * without a check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naranja_pagar_factura);
        progresDlg = new SimpleProgress(this);
        cantidad = (EditText) findViewById(R.id.etxt_cantidad);

        btnPagar = (AttButton) findViewById(R.id.btn_agregar);
        profile = new TrustDefenderMobile();
        nomSer = (AttTextView) findViewById(R.id.txtNomSer);
        formaPago = new CommercialConfigurationVO();
        v_combo_formas = (ComboFormasPago) findViewById(R.id.v_combo_formas);
        v_combo_formas_naranja = (ComboFormasPagoNaranja) findViewById(R.id.v_combo_formas2);
        et_cvv = (AttEditText) findViewById(R.id.et_cvv);
        btn_forma_pago = (AttButton) findViewById(R.id.btn_forma_pago);
        contexto = this;
        // The Naranja combo reports the chosen payment type back through formaSeleccionada.
        v_combo_formas_naranja.setListener(this);
        // Picking a stored card reveals the CVV field, which habilitarBoton and pagar then require
        // to hold at least three characters.
        v_combo_formas.setListener(new ComboFormasPago.ComboFormasPagoInterface() {
            @Override
            public void tarjetaSeleccionada() {
                et_cvv.setVisibility(View.VISIBLE);
            }
        });
        btn_forma_pago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarFormasPago();
            }
        });
        // Each CVV keystroke re-evaluates whether the pay button may be active.
        et_cvv.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                habilitarBoton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The pay button starts inactive and becomes active only through habilitarBoton, once a
        // payment type and any required card and CVV are in place.
        btnPagar.setActivo(false);

        Bundle dataM = getIntent().getExtras();
        montoInicial = dataM.getString("monto");
        // The amount is shown with a "$ " prefix, so every place that reads the field back strips
        // "$" (and commas) before parsing.
        cantidad.setText("$ " + montoInicial);
        // When paying a service, the amount is fixed: the field is disabled and cannot accept
        // input, and the service name from the extras is shown. Otherwise the customer may edit
        // the amount.
        if (EcommerceConstants.PAGAR_SERVICIO) {
            SimpleHeader pleca = (SimpleHeader) findViewById(R.id.pleca);
            cantidad.setEnabled(false);
            cantidad.setInputType(InputType.TYPE_NULL);
            nomSer.setText(dataM.getString("nomSer"));
            findViewById(R.id.servicioPagar).setVisibility(View.VISIBLE);
        } else {
            SimpleHeader pleca = (SimpleHeader) findViewById(R.id.pleca);
            cantidad.setEnabled(true);
        }
        btnPagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagar();
            }
        });
        // Sends a navigation record for this screen, with a success result and the default order
        // id, before any payment work starts.
        new NavigationTask(contexto, 2).execute(new NavigationVO(EcommerceCache.getInstance()
                .getLoginID(), Long.valueOf(75L), Long.valueOf(NavigationVO.DEFAULT_ORDERID),
                NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_PAGAR));
        init();
    }

    /**
     * Reconciles with cards changed on another screen, such as the add-card screen opened by
     * mostrarFormasPago. A deleted card is removed from the combo locally, while an added card
     * triggers a full reload. Each marker is cleared so the change is handled only once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Singleton.getInstance().getTarjetaBorrada() != null) {
            v_combo_formas.quitarTarjeta(Singleton.getInstance().getTarjetaBorrada());
            Singleton.getInstance().setTarjetaBorrada(null);
        }

        if (Singleton.getInstance().getTarjetaAgregada() != null) {
            Singleton.getInstance().setTarjetaAgregada(null);
            consultarTarjetas();
        }
    }

    /**
     * Active state needs a chosen payment type; a card type (id 6) also needs a selected card; a
     * visible CVV field needs at least three characters. Example: card type chosen, card selected,
     * CVV "12" gives an inactive button, and "123" gives an active one.
     */
    void habilitarBoton() {
        boolean enabled = v_combo_formas_naranja.getComercialConfVO() != null;
        if (v_combo_formas_naranja.getComercialConfVO().getPaymentId() == 6 &&
                v_combo_formas.getTarjetaSel() == null)
            enabled = false;
        if (et_cvv.getVisibility() == View.VISIBLE && et_cvv.getText().toString().length() < 3) {
            enabled = false;
        }
        btnPagar.setActivo(enabled);
    }

    /**
     * Reloads stored cards after one was added. Payment types are already loaded, so only the card
     * flag is reset, and the progress dialog stays until getCardsPBResponse sets it again. The
     * last request argument is 7 for the NEXTEL carrier and 2 otherwise.
     */
    void consultarTarjetas() {
        progresDlg.show();
        formasPagoReady = true;
        tarjetasReady = false;
        Utils.AttLOG("asd", "RECARGAMOS TARJETAS");
        WSGetCardByPPInfoPB task = new WSGetCardByPPInfoPB(this, this);
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
            task.requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId() + "", 7);
        } else
            task.requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId() + "", 2);
    }

    /**
     * Hides the card combo, add-card button and CVV field until a card payment type is chosen in
     * formaSeleccionada.
     */
    void init() {
        progresDlg.show();
        btn_forma_pago.setVisibility(View.INVISIBLE);
        v_combo_formas.setVisibility(View.INVISIBLE);
        et_cvv. setVisibility(View.GONE);
        // A cached payment type list is fed straight into the normal response callback with
        // success, so both sources follow the same path.
        if (EcommerceCache.getInstance().getListCommercialConfigurationVO() != null) {
            GetPaymentTypeListMobileResponse(true,
                    EcommerceCache.getInstance().getListCommercialConfigurationVO(), "");
        } else {
            // The service kind is read from the extras only on the web service path. If reading it
            // fails, the error is logged and the default of 4 is kept.
            try {
                Intent dataM = getIntent();
                Bundle b = dataM.getExtras();
                tipoServicio = b.getInt("tipoServicio");
            } catch (Exception e) {
                Utils.AttLOG("Pagos", "fallo obtener tipoServicio");
                Utils.AttLOG(e);
            }
            getListPaymentFacturas();
        }
        // Registers the same combo and button listeners that onCreate already set, replacing those
        // earlier instances.
        v_combo_formas_naranja.setListener(this);

        v_combo_formas.setListener(new ComboFormasPago.ComboFormasPagoInterface() {
            @Override
            public void tarjetaSeleccionada() {
                et_cvv.setVisibility(View.VISIBLE);
            }
        });
        btn_forma_pago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarFormasPago();
            }
        });

    }

    /**
     * Builds the payment type query for the customer's line. Kind 3 uses the cached package's type
     * id and the service id matched by busquedaServiceId. Kind 2 uses the id matched for the
     * cached service. Any other kind only gets the generic configuration. A matched id of 0 means
     * no service matched.
     */
    private void getListPaymentFacturas() {
        double servicioID = 0;
        CommercialConfigurationVO c = new CommercialConfigurationVO();
        c.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
        if (tipoServicio == 3) {
            ServiceContCarouselVO paq = EcommerceCache.getInstance().getPaquete();
            c.setServiceTypeId(Math.round(paq.getServicePackageTypeId()));
            CustomerBusiness.populateCommConfiguration(c, 3);
            servicioID = busquedaServiceId(paq);
            // The double id is narrowed to long, dropping any fractional part.
            c.setServiceId((long) servicioID);
        } else if (tipoServicio == 2) {
            CustomerBusiness.populateCommConfiguration(c, 2);
            servicioID = busquedaServiceIdModulos(EcommerceCache.getInstance().getServicio());
            c.setServiceId((long) servicioID);
        } else {
            CustomerBusiness.populateCommConfiguration(c, 4);
        }
        WSgetPaymentTypeListMobile task = new WSgetPaymentTypeListMobile(this, this);
        task.requestGetPaymentTypeListMobile(c);
    }

    /**
     * Scans the customer's contracted services for the first whose sn code, sp code and type id
     * equal those of the given service. Numbers are compared as rounded integer strings, so an sn
     * code of 1234.0 becomes "1234". Returns 0 when nothing matches or the array is empty.
     */
    private double busquedaServiceIdModulos(ServiceDescCarouselVO servicio) {
        double servicioID = 0;
        ServiceWPVO[] serviceWPVO = EcommerceCache.getInstance().getCustomer().getServiceWPVO();
        if (serviceWPVO.length > 0) {
            for (ServiceWPVO servicioWP : serviceWPVO) {
                String snCode = String.valueOf(Math.round(servicio.getSnCode()));
                snCode = snCode.trim();
                String spCode = String.valueOf(Math.round(servicio.getSpCode() == 0 ? 0 : servicio.getSpCode()));
                String servicePkId = String.valueOf(Math.round(servicio.getServicePackageTypeId() == 0 ? 0 : servicio.getServicePackageTypeId()));

                // A null sp code on the contracted service becomes an empty string, which matches
                // no rounded number. The contracted sn code is compared untrimmed here.
                String servSpcode = servicioWP.getServSpcode() == null ? "" : servicioWP.getServSpcode();
                servSpcode = servSpcode.trim();
                String serviceTypeId = String.valueOf(Math.round((servicioWP.getServiceTypeId() != 0) ? servicioWP.getServiceTypeId() : 0));

                if (snCode.equals(servicioWP.getServSncode())
                        && spCode.equals(servSpcode)
                        && servicePkId.equals(serviceTypeId)) {
                    servicioID = servicioWP.getServiceId();
                    break;
                }
            }
        }
        return servicioID;
    }

    /**
     * Same first-match search as busquedaServiceIdModulos, but for a package. Its codes are
     * strings that fall back to the add-on period object when null, and the type ids are compared
     * as doubles rather than strings.
     */
    private double busquedaServiceId(ServiceContCarouselVO paq) {
        double servicioID = 0;
        ServiceWPVO[] serviceWPVO = EcommerceCache.getInstance().getCustomer().getServiceWPVO();
        if (serviceWPVO.length > 0) {
            for (ServiceWPVO s : serviceWPVO) {
                String spCode = paq.getSpCode() == null ? paq.getAddOnPeriodoVO().getSpCode() : paq.getSpCode();
                spCode = spCode.trim();
                String snCode = paq.getSnCode() == null ? paq.getAddOnPeriodoVO().getSnCode() : paq.getSnCode();
                snCode = snCode.trim();
                // Rounds the package type id so that, for example, 12.0 compares equal to a
                // service type id of 12.
                double servicePkId = (Math.round(paq.getServicePackageTypeId()) == 0) ? 0 :
                        Math.round(paq.getServicePackageTypeId());
                String servSpcode = s.getServSpcode() == null ? "" : s.getServSpcode();
                servSpcode = servSpcode.trim();
                String servSncode = s.getServSncode() == null ? "" : s.getServSncode();
                servSncode = servSncode.trim();
                double serviceTypeId = (s.getServiceTypeId() != 0) ? s.getServiceTypeId() : 0;

                if (snCode.equals(servSncode)
                        && spCode.equals(servSpcode)
                        && servicePkId == serviceTypeId) {
                    servicioID = s.getServiceId();
                    break;
                }
            }
        }
        return servicioID;
    }

    /**
     * At most three stored cards are allowed: with three or more a limit message is shown instead
     * of the add-card screen. On return, onStart reloads the list if a card was added.
     */
    private void mostrarFormasPago() {
        if (v_combo_formas.getCount() >= 3) {
            new SimpleDialog(this, getResources().getString(R.string.msg_forma_pago_error_maximo),
                    false, false).show();
        } else {
            Intent in = new Intent(this, AgregarFormaPagoPBActivity.class);
            in.putExtra("cardByPBResponseVO", cardByPBResponseVO);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * Adds every returned configuration to the combo. Each card type entry (payment id 6) fires
     * its own card request, so tarjetasReady stays false until getCardsPBResponse answers. Without
     * a card type, the card combo is emptied and the card flag is set at once. A null list or a
     * failed call also sets the card flag, and a failure stores its message for formasPagoTarjetas
     * to show.
     */
    @Override
    public void GetPaymentTypeListMobileResponse(boolean success, List<CommercialConfigurationVO> list, String resp) {
        boolean contieneTarjetas = false;
        if (success) {
            if (list != null) {
                for (CommercialConfigurationVO c : list) {
                    if (c.getPaymentId() == 6) {
                        Utils.AttLOG("asd", "" + "getCommercialConfigId :" + c.getCommercialConfigId());
                        contieneTarjetas = true;
                        WSGetCardByPPInfoPB task = new WSGetCardByPPInfoPB(this, this);
                        // This request always passes 7, unlike consultarTarjetas, which chooses
                        // between 7 and 2 by carrier.
                        task.requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(), EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId() + "", 7);
                    }
                    v_combo_formas_naranja.agregarCommercialConfiguration(c);
                }

                if (!contieneTarjetas) {
                    ArrayList<TarjetaVO> vacio = new ArrayList<>();
                    v_combo_formas.setTarjetas(vacio);
                    Singleton.getInstance().setTarjetaBorrada(null);
                    Singleton.getInstance().setTarjetaAgregada(null);
                    tarjetasReady = true;
                }
            } else
                tarjetasReady = true;


        } else {
            error = resp;
            tarjetasReady = true;
        }
        formasPagoReady = true;
        formasPagoTarjetas();
    }

    /**
     * Turns each returned card into a TarjetaVO holding the full number, the last four digits, the
     * holder name and the customer's line. Example: a 16 digit number gives substring(12), its
     * last four digits. Both card markers are cleared after a successful fill so onStart does not
     * react to them again.
     */
    @Override
    public void getCardsPBResponse(boolean success, GetCardByPBResponseVO cardByPBResponseVO, String respuesta) {

        if (success) {
            ArrayList<TarjetaVO> tarjetas = new ArrayList<>();
            CardPBVO card;
            this.cardByPBResponseVO = cardByPBResponseVO;
            // A null response or null card list still yields an empty card list. A failed call
            // only stores the error.
            if (cardByPBResponseVO != null && cardByPBResponseVO.getCards() != null) {
                for (int i = 0; i < cardByPBResponseVO.getCards().size(); i++) {
                    card = cardByPBResponseVO.getCards().get(i);
                    TarjetaVO tar = new TarjetaVO();
                    // Assumes each card number has at least four characters; a shorter one would
                    // give a negative start index.
                    int ultimos = card.getCardNumber().length() - 4;
                    tar.setUltimosDigitos(card.getCardNumber().substring(ultimos));
                    tar.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    tar.setCardPBVO(card);
                    tar.setNombre(card.getFirstName() + " " + card.getLastName());
                    tar.setNumeroTarjeta(card.getCardNumber());

                    tarjetas.add(tar);
                }
                v_combo_formas.setTarjetas(tarjetas);
                Singleton.getInstance().setTarjetaBorrada(null);
                Singleton.getInstance().setTarjetaAgregada(null);
            } else {
                Utils.AttLOG("PaymentProfileResponse", "PaymentProfileResponse Item nullo");
                v_combo_formas.setTarjetas(tarjetas);
            }
        } else {
            error = respuesta;
        }

        // The card flag is set whether the call succeeded or not, so the progress dialog is always
        // released once payment types are also in.
        tarjetasReady = true;
        formasPagoTarjetas();
    }

    /**
     * A card type shows the card combo and add-card button and clears any earlier CVV. Choosing
     * another type afterwards leaves those views as they were. The button state is re-evaluated
     * for any non-null choice.
     */
    @Override
    public void formaSeleccionada(CommercialConfigurationVO commercialConVo) {
        if (commercialConVo != null) {
            if (commercialConVo.getPaymentId() == 6) {
                v_combo_formas.setVisibility(View.VISIBLE);
                btn_forma_pago.setVisibility(View.VISIBLE);
                et_cvv.setText("");
            }
            habilitarBoton();
        }
    }

    /**
     * Called by both load callbacks; only the second one to arrive, when both flags are true, does
     * anything. A stored error is shown in a dialog whose dismissal finishes the activity, and the
     * progress dialog is closed in either case.
     */
    void formasPagoTarjetas() {
        if (formasPagoReady && tarjetasReady) {
            if (error.length() > 0) {
                SimpleDialog d = new SimpleDialog(this, error, false, true);
                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PagarFacturaNaranjaActivity.this.finish();
                    }
                });
                d.show();
            }
            progresDlg.dismiss();
        }

    }

    /**
     * Checks, in order, for a placeholder email, a chosen payment type, a chosen card for card
     * types, and a CVV of at least three characters. It then splits into bill payment
     * (PAGAR_SERVICIO off) and package or service purchase. Each failed check shows a dialog and
     * stops.
     */
    void pagar() {
        String mail = EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail();
        // A customer whose email still holds one of these placeholder addresses is asked to update
        // it and cannot pay.
        if (mail.contains("mi.correo@att.com") || mail.contains(EcommerceConstants.EMAIL) || mail.contains("usuario.prueba@correo.example")) {
            SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.actualizar_correo), false, false);
            dialog.show();
        } else {
            formaPago = v_combo_formas_naranja.getComercialConfVO();
            if (v_combo_formas_naranja.getComercialConfVO() == null) {
                SimpleDialog dialog = new SimpleDialog(contexto, "Selecciona una forma de pago", false, false);
                dialog.show();
            } else if (v_combo_formas_naranja.getComercialConfVO().getPaymentId() == 6 &&
                    v_combo_formas.getTarjetaSel() == null) {
                SimpleDialog dialog = new SimpleDialog(contexto, "Selecciona una tarjeta", false, false);
                dialog.show();
            } else if (et_cvv.getVisibility() == View.VISIBLE && et_cvv.getText().toString().length() < 3) {
                SimpleDialog dialog = new SimpleDialog(this, "Introduce un cvv válido", false, false);
                dialog.show();
            } else if (!EcommerceConstants.PAGAR_SERVICIO) {
                // Reads back the displayed amount: "$ 1,250.50" becomes "1250.50" before parsing.
                // The bill total from the extras is parsed the same way and is the upper limit.
                String cant = cantidad.getText().toString().replace("$ ", "").replace(",", "");
                Double monto = Utils.parseDoubleFrommFormatstring(cant);
                Double montoFactura = Utils.parseDoubleFrommFormatstring(montoInicial);
                // Only amounts greater than zero and no larger than the bill total go on. Example:
                // a 500.00 bill accepts 300.00, rejects 600.00 with the maximum message, and
                // rejects 0 with the amount message.
                if (monto > 0d) {
                    if (monto <= montoFactura) {
                        RechargeVO recarga = new RechargeVO();
                        recarga.setAmount(monto);
                        recarga.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                        recarga.setMessageCode(formaPago.getPaymName());
                        recarga.setCommercialConfigId(formaPago.getCommercialConfigId());
                        CompraTATask payReca = new CompraTATask(contexto, getControl(), 5);

                        // Card payments first register a service order for this amount and
                        // commercial config, then charge the card in enviarPago once the order is
                        // cached. Other payment types send the recharge through CompraTATask
                        // request 5, whose outcome comes back through launchNextActivity or
                        // showError.
                        if (v_combo_formas_naranja.getComercialConfVO().getPaymentId() == 6 &&
                                v_combo_formas.getTarjetaSel() != null) {
                            if (et_cvv.getText().toString().length() < 3) {
                                SimpleDialog dialog = new SimpleDialog(this, "Introduce un cvv válido", false, false);
                                dialog.show();
                            } else {
                                progresDlg.show();
                                WSserviceOrderRegisterMobile task = new WSserviceOrderRegisterMobile(this,
                                        new WSserviceOrderRegisterMobile.ServiceOrderRegisterMobileInterface() {
                                            @Override
                                            public void serviceOrderRegisterMobileResponse(boolean success,
                                                                                           ServiceOrderWPVO serviceOrderWPVO, String message) {
                                                if (success) {
                                                    EcommerceCache.getInstance().setServiceOderWPO(serviceOrderWPVO);
                                                    // Payment proceeds only once the order has
                                                    // registered and been cached, and later status
                                                    // updates read it from the cache.
                                                    enviarPago(monto);
                                                } else {
                                                    progresDlg.dismiss();
                                                    new SimpleDialog(contexto, message, false, false).show();
                                                }
                                            }
                                        });
                                task.requestServiceOrderRegisterMobile(EcommerceCache.getInstance().getCustomer().getUser(), monto, "", recarga.getCommercialConfigId(), 4);
                            }
                        } else {
                            payReca.execute(recarga);
                            Utils.AttLOG("asd ", "recharge.execute(recarga)");
                        }
                    } else {
                        SimpleDialog alerta = new SimpleDialog(contexto, getString(R.string.msg_error_cantidad_maxima) + montoInicial, false, false);
                        alerta.show();
                    }
                } else {
                    SimpleDialog alerta = new SimpleDialog(contexto, getString(R.string.msg_error_cantidad), false, false);
                    alerta.show();
                }
            } else { // SI ES PAQUETES O MODULOS ADICIONALES
                if (EcommerceConstants.PAGAR_PAQUETES) { // PARA PAQUETES
                    if (v_combo_formas_naranja.getComercialConfVO().getPaymName().toLowerCase().contains("monedero")) { // SI TIENE FORMA DE PAGO MONEDERO
                        validateCanPay(String.valueOf(EcommerceCache.getInstance().getPaquete().getPrecioIVA16()));
                    } else { // SI TIENE FORMA DE PAGO TARJETA
                        if (v_combo_formas_naranja.getComercialConfVO().getPaymentId() == 6)
                            comprarPaqueteModuloTarjeta();
                        else {  // SI TIENE OTRA FORMA DE PAGO
                            compraPaqueteModulo();
                        }
                    }
                } else { // PARA MODULOS
                    if (v_combo_formas_naranja.getComercialConfVO().getPaymName().toLowerCase().contains("monedero")) { // SI TIENE FORMA DE PAGO MONEDERO
                        validateCanPay(String.valueOf(EcommerceCache.getInstance().getServicio().getCost()));
                    } else if (v_combo_formas_naranja.getComercialConfVO().getPaymentId() == 6) { // SI TIENE FORMA DE PAGO TARJETA crédito o débito
                        comprarPaqueteModuloTarjeta();
                    } else {   // SI TIENE OTRA FORMA DE PAGO
                        compraPaqueteModulo(); // PARA MODULOS
                    }
                }
            }
        }
    }

    /**
     * Charges the selected stored card for a bill payment. A session id built from the current
     * time in milliseconds is profiled by TrustDefenderMobile. Its status is only logged, and the
     * same session id is sent as the card fingerprint whatever the status. The answer arrives in
     * executePayPBResponse.
     */
    void enviarPago(Double monto) {
        progresDlg.show();
        WSExecutePayPB task = new WSExecutePayPB(this, this);

        CustomerVO customer = EcommerceCache.getInstance().getCustomer();
        String strSessionID = Calendar.getInstance().getTimeInMillis() + "";
        strSessionID = "YOUR_MERCHANT_ID" + strSessionID;
        profile = new TrustDefenderMobile();
        profile.setSessionID(strSessionID);
        TrustDefenderMobile.THMStatusCode status = profile.doProfileRequest(getApplicationContext(), IusacellConstantes.TRUST_DEF_ORG_ID, "h.online-metrix.net");
        if (status == TrustDefenderMobile.THMStatusCode.THM_OK) {
            Utils.AttLOG("Sample", "Mi ID de sesion es " + profile.getSessionID());
        }
        String montoPago = monto.toString(); // monto a pagar
        CardVO cardVO = new CardVO();
        // Requires a selected card; pagar only reaches this path when getTarjetaSel is non-null.
        cardVO.setCardId(v_combo_formas.getTarjetaSel().getCardPBVO().getCardId());
        // The operation id is "PDAT" when paying packages and "PS" otherwise.
        if (EcommerceConstants.PAGAR_PAQUETES)
            cardVO.setOperationId("PDAT");
        else
            cardVO.setOperationId("PS");
        cardVO.setCvv2(et_cvv.getText().toString());
        cardVO.setChargeAmount(Utils.parseDouble(montoPago));
        cardVO.setFingerPrint(profile.getSessionID());
        cardVO.setIpAddress(RedInfo.getIP(this));
        task.requestExecutePayPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", 7, cardVO);
    }

    /**
     * On success the service message is shown, and its dismissal marks the invoice as paid and
     * opens the ticket. Bill payments get amounts on the ticket, while package or service payments
     * get the zero-amount variant. In both outcomes the cached service order is updated to success
     * or failed status, and that update's answer is ignored.
     */
    @Override
    public void executePayPBResponse(boolean success, final ExecutePayResponseVO executePayResponseVO, final String errorMessage) {
        if (success) {
            SimpleDialog dialogMsg = new SimpleDialog(this, errorMessage, true, false);
            dialogMsg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Singleton.getInstance().setFacturaHaSidoPagada(true);
                    if (!EcommerceConstants.PAGAR_PAQUETES && !EcommerceConstants.PAGAR_SERVICIO) {
                        mostrarTicket(executePayResponseVO);
                    } else {
                        mostrarTicketServicios(executePayResponseVO);
                    }
                }
            });
            dialogMsg.show();

            // Depends on a service order already cached by a successful register call; every card
            // charge in this class is preceded by one.
            ServiceOrderWPVO orderVO = EcommerceCache.getInstance().getServiceOderWPO();
            orderVO.setOrderStatusId(EcommerceConstants.STATUS_ORDER_SUCCESS);
            WSupdateServiceOrderStatusMobile serviceUpdateOrder = new WSupdateServiceOrderStatusMobile(this,
                    new WSupdateServiceOrderStatusMobile.ServiceOrderRegisterMobileInterface() {

                        @Override
                        public void serviceOrderRegisterMobileResponse(boolean success, ServiceOrderWPVO order, String txtMsg) {

                        }
                    });
            serviceUpdateOrder.requestUpdateServiceOrderStatusMobile(orderVO);

        } else {
            SimpleDialog dialogMsg = new SimpleDialog(this, errorMessage, false, true);
            dialogMsg.show();

            ServiceOrderWPVO orderVO = EcommerceCache.getInstance().getServiceOderWPO();
            orderVO.setOrderStatusId(EcommerceConstants.STATUS_ORDER_FAILED);
            WSupdateServiceOrderStatusMobile serviceUpdateOrder = new WSupdateServiceOrderStatusMobile(this,
                    new WSupdateServiceOrderStatusMobile.ServiceOrderRegisterMobileInterface() {

                        @Override
                        public void serviceOrderRegisterMobileResponse(boolean success, ServiceOrderWPVO order, String txtMsg) {

                        }
                    });
            serviceUpdateOrder.requestUpdateServiceOrderStatusMobile(orderVO);
        }
        // The progress dialog is closed whatever the outcome, after the order status request has
        // been sent.
        if (progresDlg.isShowing())
            progresDlg.dismiss();
    }

    /**
     * Passes the bill total (formatted) and the amount actually entered (parsed from the field) to
     * the ticket screen. The flags clear the task, so going back cannot return to this payment.
     */
    void mostrarTicket(ExecutePayResponseVO executePayResponseVO) {
        String cant = cantidad.getText().toString().replace("$ ", "").replace(",", "");
        Double monto = Utils.parseDoubleFrommFormatstring(cant);
        Intent i = new Intent(this, TicketPagoAzulActivity.class);
        i.putExtra("executePayResponseVO", executePayResponseVO);
        Double montoApagar = Utils.parseDoubleFrommFormatstring(montoInicial);
        i.putExtra("montoApagar", Utils.formatoMonto_zero(montoApagar.toString()));
        i.putExtra("montoPagado", monto.toString());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * The service ticket gets "0" for both amounts plus the continuar flag. The amount parsed from
     * the field is not sent.
     */
    void mostrarTicketServicios(ExecutePayResponseVO executePayResponseVO) {
        String cant = cantidad.getText().toString().replace("$ ", "").replace(",", "");
        Double monto = Utils.parseDoubleFrommFormatstring(cant);
        Intent i = new Intent(this, TicketPagoAzulActivity.class);
        i.putExtra("executePayResponseVO", executePayResponseVO);
        i.putExtra("montoApagar", "0");
        i.putExtra("montoPagado", "0");
        i.putExtra("continuar",true);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Asks whether the customer's wallet covers the given amount; the answer comes back in
     * validatePackBalancePayResponse.
     */
    void validateCanPay(String montoApagar) {
        progresDlg.show();
        new WSvalidatePackBalancePay(this, EcommerceCache.getInstance().getCustomer().getUser(),
                montoApagar, this).requestValidatePackBalancePayInterface();
    }

    /**
     * check false means the validation itself failed and its response text is shown. check true
     * with no balance shows an insufficient-balance message. Only check true with balance goes on
     * to buy through compraPaqueteModulo.
     */
    @Override
    public void validatePackBalancePayResponse(String response, boolean check, boolean hasBalance) {
        if (progresDlg.isShowing())
            progresDlg.dismiss();
        if (check) {
            if (hasBalance) {
                compraPaqueteModulo();
            } else {
                SimpleDialog dialog = new SimpleDialog(this, "Saldo insuficiente", false, true);
                dialog.show();
            }
        } else {
            SimpleDialog dialog = new SimpleDialog(this, response, false, true);
            dialog.show();
        }
    }


    /**
     * Buys with the chosen payment type. A "monedero" payment arrives here only after
     * validatePackBalancePayResponse has confirmed the balance.
     */
    void compraPaqueteModulo() {
        if (EcommerceConstants.PAGAR_PAQUETES) { // Pago Paquete ADDON
            Utils.AttLOG("Pago:", "PAGAR_PAQUETES ADDONS");
            RechargeVO rechargeVO = new RechargeVO();
            // Only "$" and commas are removed, leaving the space. Double.parseDouble ignores
            // surrounding whitespace, so "$ 99.00" still parses to 99.0.
            rechargeVO.setAmount(Double.parseDouble(cantidad.getText().toString().replace("$", "").replace(",", "")));
            rechargeVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            rechargeVO.setMessageCode(formaPago.getPaymName());
            rechargeVO.setCommercialConfigId(formaPago.getCommercialConfigId());
            // Request 6 is the package purchase, and its completion is handled in
            // finishCurrentActivity.
            CompraTATask payReca = new CompraTATask(contexto, getControl(), 6);
            payReca.execute(rechargeVO, EcommerceCache.getInstance().getPaquete());
        } else { // Pago Servicio ADDON
            Utils.AttLOG("Pago:", "PAGAR_SERVICIO"); // PAGAR_SERVICIO
            RechargeVO rechargeVO = new RechargeVO();
            rechargeVO.setAmount(Double.parseDouble(cantidad.getText().toString().replace("$", "").replace(",", "")));
            // The service purchase sends the line with a "52" prefix, unlike the package branch,
            // which sends it as stored. CompraTATask request 7 is used.
            rechargeVO.setDn("52" + EcommerceCache.getInstance().getCustomer().getUser());
            rechargeVO.setMessageCode(formaPago.getPaymName());
            rechargeVO.setCommercialConfigId(formaPago.getCommercialConfigId());
            CompraTATask payReca = new CompraTATask(contexto, getControl(), 7);
            payReca.execute(rechargeVO, EcommerceCache.getInstance().getServicio());
        }

        // The progress dialog is closed right away because CompraTATask runs on its own and
        // reports through the Controllable callbacks.
        if (progresDlg.isShowing())
            progresDlg.dismiss();
    }

    /**
     * Builds a service order from the customer's contract, login and device data, registers it,
     * and on success chains updateOrderMobile and then the card charge. A missing or empty device
     * description is replaced with a fixed constant.
     */
    void comprarPaqueteModuloTarjeta() {
        CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
        ServiceOrderWPVO orderVO = new ServiceOrderWPVO();
        orderVO.setOrderStatusId(EcommerceConstants.STATUS_ORDER_REGISTER);
        orderVO.setChannelId(EcommerceConstants.ID_CANAL_ATT_NEXTEL);
        orderVO.setCustCode(customerVO.getPaymentRespVO().getCustomerCode());
        orderVO.setCustomerId(customerVO.getPaymentRespVO().getCustomerId());
        orderVO.setCoId(customerVO.getContractVO().getContractId());
        orderVO.setContractTypeId(Long.parseLong(customerVO.getContractVO().getContractTypeId()));
        orderVO.setUserFullName(Utils.nameFormat(customerVO.getLoginRecordVO().getCommonName(),customerVO
                .getLoginRecordVO().getLastName()));
        orderVO.setUserEmail(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
        orderVO.setRatePlan(customerVO.getContractVO().getTmcodeDesc());
        orderVO.setArea(customerVO.getArea());
        orderVO.setRegion(customerVO.getRegion());
        orderVO.setUserMdn(customerVO.getLoginRecordVO().getUid());
        orderVO.setApn(Utils.getAPN(contexto));
        orderVO.setPrgCode(String.valueOf(customerVO.getContractVO().getSellChannelId()));
        String deviceDesc = customerVO.getContractVO().getDeviceVO().getEquipmentDesc();
        if (deviceDesc != null && !deviceDesc.equals(""))
            orderVO.setDeviceDesc(deviceDesc);
        else orderVO.setDeviceDesc(EcommerceConstants.WHITOUT_DESC_DEVICE);
        StringBuilder addIfo = new StringBuilder();
        Double montoOrdenCompra;
        RechargeVO rechargeVO = new RechargeVO();
        // For packages, additionalInfo ends with the VAT rate and area id. Example: an IVA
        // description of "Region IVA 16%" and area id 9 give "16,9". Before that comes the period,
        // the unit and unit type, or "true" and the multiservice period, depending on which
        // variant the package carries.
        if (EcommerceConstants.PAGAR_PAQUETES) { // Pago Paquete ADDON
            Utils.AttLOG("Pago:", "PAGAR_PAQUETES ADDONS");
            // When the name contains "monedero", a balance check is started and the recharge
            // fields are left unset.
            if (formaPago.getPaymName().toLowerCase().contains("monedero")) { // SI TIENE FORMA DE PAGO MONEDERO
                validateCanPay(String.valueOf(EcommerceCache.getInstance().getPaquete().getPrecioIVA16()));
            } else { // SI TIENE OTRA FORMA DE PAGO
                rechargeVO.setAmount(Double.parseDouble(cantidad.getText().toString().replace("$", "")
                        .replace(",", "")));
                rechargeVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                rechargeVO.setMessageCode(formaPago.getPaymName());
                rechargeVO.setCommercialConfigId(formaPago.getCommercialConfigId());
            }
            montoOrdenCompra = rechargeVO.getAmount();
            String orden = "Creación de orden de compra de servicios con monto=" + montoOrdenCompra;
            ServiceContCarouselVO contPaquete = EcommerceCache.getInstance().getPaquete();
            Long commercialConfigId = formaPago.getCommercialConfigId();
            if (contPaquete.getTieneVOPeriodo()) {
                addIfo.append(Utils.formateaNumber(Double.valueOf(contPaquete.getAddOnPeriodoVO().getPeriodo()),"#####")).append(",");
            } else if (contPaquete.getTieneVOUnidad()) {
                addIfo.append(Utils.formateaNumber(Double.valueOf(contPaquete.getUnidad()),"#####")).append(",").
                        append(contPaquete.getTipoUnidad()).append(",");
            } else if (contPaquete.getTieneVOPeriodoMultiservicio()) {
                addIfo.append("true,").append(Utils.formateaNumber(contPaquete.getAddOnPeriodoMultiservicioVO().getPeriodo(),"#####"))
                        .append(",");
            }
            // Strips "%" and the "Region IVA " prefix from the contract's VAT description so only
            // the rate remains.
            addIfo.append(customerVO.getContractVO().getIvaDesc().replace("%", "").replace("Region IVA ", "")).
                    append(",").append(customerVO.getAreaId());
            orderVO.setAdditionalInfo(addIfo.toString());
            orderVO.setCommercialConfigId(commercialConfigId);
        } else { // Pago Servicio ADDON
            Utils.AttLOG("Pago:", "PAGAR_SERVICIO"); // PAGAR_SERVICIO
            if (v_combo_formas_naranja.getComercialConfVO().getPaymName().toLowerCase().contains("monedero")) { // SI TIENE FORMA DE PAGO MONEDERO
                validateCanPay(String.valueOf(EcommerceCache.getInstance().getServicio().getCost()));
            } else { // SI TIENE OTRA FORMA DE PAGO
                rechargeVO.setAmount(Double.parseDouble(cantidad.getText().toString().replace("$", "")
                        .replace(",", "")));
                rechargeVO.setDn("52" + EcommerceCache.getInstance().getCustomer().getUser());
                rechargeVO.setMessageCode(formaPago.getPaymName());
                rechargeVO.setCommercialConfigId(formaPago.getCommercialConfigId());
                orderVO.setCommercialConfigId(Long.valueOf(formaPago.getCommercialConfigId()));
            }
        }
        // The order amount is whatever the recharge received above, which is the parsed value of
        // the amount field.
        orderVO.setAmount(rechargeVO.getAmount());
        CustomerServiceClient service = new CustomerServiceClient(contexto);
        progresDlg.show();
        WSserviceOrderRegisterMobile task = new WSserviceOrderRegisterMobile(this,
                new WSserviceOrderRegisterMobile.ServiceOrderRegisterMobileInterface() {
                    @Override
                    public void serviceOrderRegisterMobileResponse(boolean success, ServiceOrderWPVO orderVO,
                                                                   String txtMsg) {
                        // A successful register caches the returned order. When its message code
                        // is 0, the transaction reference is kept in the shared REFERENCIA
                        // constant. Any failure closes the progress dialog and shows the service
                        // message.
                        if (success) {
                            EcommerceCache.getInstance().setServiceOderWPO(orderVO);//guardamos orderVO en cache
                            //Guardamos la referencia de la orden
                            if (orderVO.getIdCodeMessage() == 0) {
                                EcommerceConstants.REFERENCIA = orderVO.getTxnReference();
                            }
                            // Status update and card charge follow only a successful register
                            // call.
                            updateOrderMobile();
                        } else {
                            progresDlg.dismiss();
                            new SimpleDialog(contexto, txtMsg, false, false).show();
                        }
                    }
                });

        task.requestServiceOrderRegisterMobile(orderVO);

        long logicflow = orderVO.getIdCodeMessage();
    }

    /**
     * Marks the cached order as confirmed by the user. The card charge then starts from the
     * callback whether or not the status update succeeded.
     */
    void updateOrderMobile() {
        ServiceOrderWPVO orderVO = EcommerceCache.getInstance().getServiceOderWPO();
        orderVO.setOrderStatusId(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER);
        WSupdateServiceOrderStatusMobile serviceUpdateOrder = new WSupdateServiceOrderStatusMobile(this,
                new WSupdateServiceOrderStatusMobile.ServiceOrderRegisterMobileInterface() {

                    @Override
                    public void serviceOrderRegisterMobileResponse(boolean success, ServiceOrderWPVO order, String txtMsg) {
                        enviarPagoPaqueteServicioTarjeta();
                    }
                });
        serviceUpdateOrder.requestUpdateServiceOrderStatusMobile(orderVO);
    }

    /**
     * Charges the selected card for a package when one is cached, otherwise for a cached service,
     * and otherwise shows the generic error, which leads home. Both charges use operation "PDAT",
     * the customer id with 7, and a sale with area 5, dealer and retail "MVL" and VAT 16.
     */
    void enviarPagoPaqueteServicioTarjeta() {
        progresDlg.show();
        ServiceContCarouselVO paquete = EcommerceCache.getInstance().getPaquete();
        Integer iva = 16;
        Float area = 5F;

        if (paquete != null) {

            WSExecutePayPB task = new WSExecutePayPB(this, this);

            CustomerVO customer = EcommerceCache.getInstance().getCustomer();
            //Mecanismo de finger print
            String strSessionID = Calendar.getInstance().getTimeInMillis() + "";
            strSessionID = "YOUR_MERCHANT_ID" + strSessionID;
            profile = new TrustDefenderMobile();
            profile.setSessionID(strSessionID);
            TrustDefenderMobile.THMStatusCode status = profile.doProfileRequest(getApplicationContext(), IusacellConstantes.TRUST_DEF_ORG_ID, "h.online-metrix.net");

            if (status == TrustDefenderMobile.THMStatusCode.THM_OK) {
                Utils.AttLOG("Sample", "Mi ID de sesion es " + profile.getSessionID());
            }

            String montoPago = Double.parseDouble(cantidad.getText().toString().replace("$", "").replace(",", "")) + ""; // monto a pagar
            CardVO cardVO = new CardVO();
            cardVO.setCardId(v_combo_formas.getTarjetaSel().getCardPBVO().getCardId());
            cardVO.setOperationId("PDAT");
            cardVO.setCvv2(et_cvv.getText().toString());
            cardVO.setChargeAmount(Utils.parseDouble(montoPago));
            cardVO.setFingerPrint(profile.getSessionID());
            cardVO.setIpAddress(RedInfo.getIP(this));
            CompraAddOnVO compraAddOnVO = new CompraAddOnVO();
            SaleVO saleVO = new SaleVO();
            compraAddOnVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            compraAddOnVO.setIdSystem(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
            // A package with an add-on period sends that period. The unit and unit type are then
            // set again from the package on the following lines whatever this branch did.
            if (EcommerceCache.getInstance().getPaquete().getAddOnPeriodoVO() != null) {
                compraAddOnVO.setPeriod(EcommerceCache.getInstance().getPaquete().getAddOnPeriodoVO().getPeriodo());
                compraAddOnVO.setUnit(null);
                compraAddOnVO.setUnitType(null);
            } else
                compraAddOnVO.setPeriod(null);
            compraAddOnVO.setSnCode(EcommerceCache.getInstance().getPaquete().getSnCode());
            compraAddOnVO.setSpCode(EcommerceCache.getInstance().getPaquete().getSpCode());
            compraAddOnVO.setUnit(EcommerceCache.getInstance().getPaquete().getUnidad());
            // Unit type starts as the numeric parse of the package's unit type text. Known names
            // then override it: mb 1, day 2, month 3, gb 4, sms 5, compared in lower case. Any
            // other text keeps the parsed value, and an exception during mapping is only logged.
            compraAddOnVO.setUnitType(Utils.parseInt(EcommerceCache.getInstance().getPaquete().getTipoUnidad()));
            try {
                if (EcommerceCache.getInstance().getPaquete().getTipoUnidad() != null) {
                    String unidadtipo = EcommerceCache.getInstance().getPaquete().getTipoUnidad().toLowerCase(Locale.ENGLISH);
                    if (unidadtipo.equals("mb")) {
                        compraAddOnVO.setUnitType(1);
                    } else if (unidadtipo.equals("day")) {
                        compraAddOnVO.setUnitType(2);
                    } else if (unidadtipo.equals("month")) {
                        compraAddOnVO.setUnitType(3);
                    } else if (unidadtipo.equals("gb")) {
                        compraAddOnVO.setUnitType(4);
                    } else if (unidadtipo.equals("sms")) {
                        compraAddOnVO.setUnitType(5);
                    }
                }
            } catch (Exception e) {
                Utils.AttLOG(e);
            }
            compraAddOnVO.setDescription(EcommerceCache.getInstance().getPaquete().getDescripcion());
            saleVO.setArea(area); // Valor fijo
            saleVO.setDealer("MVL"); // Valor fijo
            saleVO.setRetail("MVL"); // Valor fijo
            saleVO.setIva(iva);//Iva
            compraAddOnVO.setSale(saleVO);

            task.requestExecutePayPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", 7, cardVO, compraAddOnVO);
        } else if (EcommerceCache.getInstance().getServicio() != null) {
            WSExecutePayPB task = new WSExecutePayPB(this, this);
            CustomerVO customer = EcommerceCache.getInstance().getCustomer();

            //Mecanismo de finger print
            String strSessionID = Calendar.getInstance().getTimeInMillis() + "";
            strSessionID = "YOUR_MERCHANT_ID" + strSessionID;
            profile = new TrustDefenderMobile();
            profile.setSessionID(strSessionID);
            TrustDefenderMobile.THMStatusCode status = profile.doProfileRequest(getApplicationContext(), IusacellConstantes.TRUST_DEF_ORG_ID, "h.online-metrix.net");

            if (status == TrustDefenderMobile.THMStatusCode.THM_OK) {
                Utils.AttLOG("Sample", "Mi ID de sesion es " + profile.getSessionID());
            }

            String montoPago = Double.parseDouble(cantidad.getText().toString().replace("$", "").replace(",", "")) + ""; // monto a pagar
            CardVO cardVO = new CardVO();
            cardVO.setCardId(v_combo_formas.getTarjetaSel().getCardPBVO().getCardId());
            cardVO.setOperationId("PDAT");
            cardVO.setCvv2(et_cvv.getText().toString());
            cardVO.setChargeAmount(Utils.parseDouble(montoPago));
            cardVO.setFingerPrint(profile.getSessionID());
            cardVO.setIpAddress(RedInfo.getIP(this));
            CompraAddOnVO compraAddOnVO = new CompraAddOnVO();
            SaleVO saleVO = new SaleVO();
            compraAddOnVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            compraAddOnVO.setIdSystem(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
            if (paquete != null && EcommerceCache.getInstance().getPaquete().getAddOnPeriodoVO() != null) {
                compraAddOnVO.setPeriod(EcommerceCache.getInstance().getPaquete().getAddOnPeriodoVO().getPeriodo());
                compraAddOnVO.setUnit(null);
                compraAddOnVO.setUnitType(null);
            } else
                compraAddOnVO.setPeriod(null);
            compraAddOnVO.setSnCode(EcommerceCache.getInstance().getServicio().getSnCode() + "");
            compraAddOnVO.setSpCode(EcommerceCache.getInstance().getServicio().getSpCode() + "");
            compraAddOnVO.setDescription(EcommerceCache.getInstance().getServicio().getDescripcion());
            saleVO.setArea(area); // Valor fijo
            saleVO.setDealer("MVL"); // Valor fijo
            saleVO.setRetail("MVL"); // Valor fijo
            saleVO.setIva(iva);//Iva
            compraAddOnVO.setSale(saleVO);

            task.requestExecutePayPB(customer.getUser(), customer.getPaymentRespVO().getCustomerId() + "", 7, cardVO, compraAddOnVO);

        } else {
            mostrarError(IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * Shows the message with the progress dialog closed; dismissing it always returns to the home
     * screen.
     */
    void mostrarError(String msg) {
        if (progresDlg.isShowing())
            progresDlg.dismiss();
        SimpleDialog dialog = new SimpleDialog(this, msg, false, false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                backToHome();
            }
        });
        dialog.show();
    }


    /**
     * Selects the first entry of the comboFormas list when it has items. If the list or its
     * adapter is absent, the exception is caught and only logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            if (comboFormas.getAdapter().getCount() > 0)
                comboFormas.post(new Runnable() {
                    public void run() {
                        comboFormas.setSelection(0);
                    }
                });
        }catch (Exception e){
            Utils.AttLOG(e);
        }
    }

    /**
     * Applies the screen fonts to the service name and amount field and sets the amount text
     * colour.
     */
    private void fuente() {
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtNomSer),this);
        FontChanger.setATTAleckSans_Rg(cantidad,this);
        cantidad.setTextColor(getResources().getColor(R.color.attCampoTextoBack));

    }

    /**
     * Fills the comboFormas list with the cached payment configurations using the platform spinner
     * layouts.
     */
    void llenarFormasDePago() {
        AdapterFormasPago ad = new AdapterFormasPago(contexto, android.R.layout.simple_spinner_item,
                EcommerceCache.getInstance().getListCommercialConfigurationVO());
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        comboFormas.setAdapter(ad);
    }

    /**
     * Handles CompraTATask and GPayTask results. REQUEST_UPDATE_ORDER asks for the master PIN,
     * whose answer arrives in pinConfirmado. Request 0 with a cached default card shows the card
     * panel and reselects the first payment entry. Any other result restarts home in a new task
     * and then opens the given intent on top of it.
     */
    @Override
    public void launchNextActivity(Intent intent, Bundle params, int requestNumber) {
        if (requestNumber == CompraTATask.REQUEST_UPDATE_ORDER) {
            new MasterPinDialog(this, this, "SERVICIOS ADICIONALES").show();
        } else if (requestNumber == 0 && EcommerceCache.getInstance().getTarjetaDefault() != null) {
            dataCard.setVisibility(View.VISIBLE);
            onResume();
        } else {
            Intent backToHome = new Intent(this, MainHomeActivity.class);
            backToHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(backToHome);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A correct PIN marks the cached order as confirmed by the user and shows the ticket once the
     * update succeeds. A failed update or a wrong PIN shows an error that leads home.
     */
    @Override
    public void pinConfirmado(boolean correcto) {
        if (correcto) {
            ServiceOrderWPVO orderVO = EcommerceCache.getInstance().getServiceOderWPO();
            orderVO.setOrderStatusId(EcommerceConstants.STATUS_ORDER_CONFIRMED_BY_USER);
            progresDlg.show();
            WSupdateServiceOrderStatusMobile serviceUpdateOrder = new WSupdateServiceOrderStatusMobile(this,
                    new WSupdateServiceOrderStatusMobile.ServiceOrderRegisterMobileInterface() {

                        @Override
                        public void serviceOrderRegisterMobileResponse(boolean success, ServiceOrderWPVO order, String txtMsg) {
                            if (success) {
                                mostrarTicket();
                            } else {
                                mostrarError(txtMsg);
                            }
                        }
                    });
            serviceUpdateOrder.requestUpdateServiceOrderStatusMobile(orderVO);
        } else {
            mostrarError("Master Pin incorrecto");
        }
    }

    /**
     * Uses the cached order id as the ticket folio and stores a new ticket with date, line and
     * folio in the cache for TicketEvaluanosActivity to read. String.valueOf never returns null,
     * so the ticket is built every time.
     */
    void mostrarTicket() {
        progresDlg.dismiss();
        String folio = null;
        folio = String.valueOf(EcommerceCache.getInstance().getServiceOderWPO().getOrderId());
        if (folio != null) {
            EcommerceCache.getInstance().setTicketEnvio(new TicketVO());
            EcommerceCache.getInstance().getTicketEnvio().setFecha(Utils.getFechaTicket());
            EcommerceCache.getInstance().getTicketEnvio().setMdn(EcommerceCache.getInstance().getCustomer().getUser());
            EcommerceCache.getInstance().getTicketEnvio().setFolioCci(folio);
            Intent i = new Intent(this, TicketEvaluanosActivity.class);
            i.putExtra("continuar",true);
            startActivity(i);
            finish();
        }
    }

    /**
     * Only request 6, the package purchase, is handled. The message compares the payment name
     * exactly with "Cargo a monedero": that name gets a paid-with-folio text, and any other name
     * is told the charge appears on the next statement. Wallets are flagged for refresh, and
     * dismissing the dialog goes home.
     */
    @Override
    public void finishCurrentActivity(Bundle params, int requestNumber) {
        if (requestNumber == 6) {
            String folio = String.valueOf(EcommerceCache.getInstance().getServiceOderWPO().getOrderId());
            String msg = formaPago.getPaymName().equals("Cargo a monedero") ?
                    "Pago realizado con éxito \n Folio: " + folio : "Su folio es:" + folio + "\ny el cargo se verá " +
                    "reflejado en su próximo estado de cuenta";
            Singleton.getInstance().setUpdateWallets(true);
            SimpleDialog posS = new SimpleDialog(this, msg, true, false);
            posS.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    backToHome();
                }
            });
            posS.show();
        }
    }

    /**
     * Starts home in a fresh task, clearing this payment flow from the back stack, and closes this
     * screen.
     */
    void backToHome() {
        Intent i = new Intent(this, MainHomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Accepting returns to an existing home instance through CLEAR_TOP and SINGLE_TOP instead of
     * creating a new task.
     */
    @Override
    public void actionResponseDialog(boolean aceptar, Bundle params) {
        if (aceptar) {
            startActivity(new Intent(getBaseContext(), MainHomeActivity.class).
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    /**
     * Shows the user-facing text of a task exception; the screen stays open.
     */
    @Override
    public void showError(EcommerceException exception) {
        SimpleDialog posS = new SimpleDialog(this, exception.getMensajeUsuario(), false, true);
        posS.show();
    }

    /**
     * The back animations run only when the activity is actually finishing, not when it is merely
     * covered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    /**
     * Stores the chosen configuration, shows its name and hides the list. The registered card type
     * shows the cached default card masked to its stored digits. If no default card is cached,
     * GPayTask request 0 fetches it, and launchNextActivity then reveals the card panel.
     */
    @Override
    public void respuestaFormaPago(CommercialConfigurationVO commercialConVo) {
        formaPago = commercialConVo;
        TextView tv = (TextView) findViewById(R.id.tv_lbl_combo);
        tv.setText(formaPago.getPaymName() + "");
        comboFormas.setVisibility(View.GONE);
        if (formaPago.getPaymName().equalsIgnoreCase(TAG_TARJETA_REGISTRADA)) {
            if (EcommerceCache.getInstance().getTarjetaDefault() == null) {
                new GPayTask(contexto, this, 0).execute();
            } else {
                dataCard.setVisibility(View.VISIBLE);
                txtCardNumber.setText("**** **** **** " + EcommerceCache.getInstance().getTarjetaDefault().getNumero());
            }
        } else {
            dataCard.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hands this activity to tasks as their Controllable, so their results come back through
     * launchNextActivity, finishCurrentActivity and showError.
     */
    public Controllable getControl() {
        return this;
    }

}
