/*
 * Builds the home screen for the cached customer's carrier and fills it from a carrier-specific
 * controller. onCreate lays out either the NEXTEL gauges or the wallet list with its invoice
 * header. consultarWallets then shows the progress dialog and starts the request. The response
 * callbacks (walletsAMDCOS, walletsNextelReady, walletsReady, informacionFacturaLista,
 * errorWallets) close the dialog and fill the views onCreate made for that carrier. The menu's
 * mostrar* methods open a screen directly, behind the Master PIN screen, or through a task that
 * reports back via launchNextActivity.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cWallets.WalletsAzul.WalletAzulHeader;
import com.att.miatt.Componentes.cWallets.WalletsAzul.WalletAzulVO;
import com.att.miatt.Componentes.cWallets.WalletsAzul.WalletsAzul;
import com.att.miatt.Componentes.cWallets.WalletsAzul.WalletsAzulAdapter;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.PagosEquipo.PlanPagosEquipoActivity;
import com.att.miatt.Modulos.mCambioPlan.CambioPlanActivity;
import com.att.miatt.Modulos.mFactura.MisFacturasActivity;
import com.att.miatt.Modulos.mFactura.MisFacturasNaranjaActivity;
import com.att.miatt.Modulos.mFormasDePago.FormasPagoPBActivity;
import com.att.miatt.Modulos.mHome.Detalles.DetalleMegas;
import com.att.miatt.Modulos.mHome.Detalles.DetalleMensajes;
import com.att.miatt.Modulos.mHome.Detalles.DetalleMinutos;
import com.att.miatt.Modulos.mHome.SharedAllowances.SharedAllowancesAddOnDetailActivity;
import com.att.miatt.Modulos.mInformacion.MisNotificacionesActivity;
import com.att.miatt.Modulos.mInformacion.PiniWatchActivity;
import com.att.miatt.Modulos.mInformacion.ReferenciasPagoActivity;
import com.att.miatt.Modulos.mMenu.MenuATT;
import com.att.miatt.Modulos.mMenu.MenuATTadapter;
import com.att.miatt.Modulos.mMiPlan.PlanContratadoActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.CompraTAActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ConfirmarMasterPinActivity;
import com.att.miatt.Modulos.mMiTienda.mServicios.ServiciosActivity;
import com.att.miatt.Modulos.mMisDomicilios.MisDomiciliosActivity;
import com.att.miatt.Modulos.mPagosPendientes.MisPagosPendientesActivity;
import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.Modulos.mSeguridad.MiSeguridadActivity;
import com.att.miatt.Modulos.mUbicanos.Ubicanos;
import com.att.miatt.MyApp;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.BolsaItemVO;
import com.att.miatt.VO.AMDOCS.BolsaVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.SuscriptorsDataVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.ConsultaSRSCMobileVO;
import com.att.miatt.VO.IusacellVO.ConsultaWalletsMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsLlamadasMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsMensajesMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsNavegacionMobileVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.BucketsNaranjaVO;
import com.att.miatt.VO.naranja.HistoricoVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.BitacoraTask;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.EvaluanosTask;
import com.att.miatt.task.MisLineasTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen opened after login. It asks the carrier's wallet controller for the balances and
 * shows them: AMDOCS and IUSACELL as wallet cards under the invoice header, NEXTEL as the gauges
 * and buckets of GraficasContent. The side menu (MenuATT) calls the public mostrar* methods, each
 * of which opens its screen, through a task where the task prepares the screen.
 */
public class MainHomeActivity extends MiAttActivity implements Controllable,
        WalletsAMDOCSController.WalletsAMDOCSInterface,
        WalletsNextController.WalletsNextControllerInterface,
        WalletsIusaController.walletsHelperInterface,
        FacturasHelper.FacturasHelperInterface {

    /**
     * Side menu: btn_abrir_menu shows it, and cerrarMenu or the back key hide it.
     */
    MenuATT menuATT;
    WalletsAzul lvWallets;
    WalletsAzulAdapter walletsAdapter;
    /**
     * Built only for carriers other than NEXTEL, so it is null for NEXTEL; the AMDOCS and IUSACELL
     * callbacks write to it.
     */
    WalletAzulHeader header;
    /**
     * Built only for NEXTEL; null for the other carriers.
     */
    GraficasContent graficas;
    /**
     * Shown by consultarWallets and closed by the callbacks through cerrarProgress.
     */
    SimpleProgress progressDlg;
    /**
     * Shared-allowance data of the last AMDOCS wallets response; "Administra GB" opens with it.
     */
    SuscriptorsDataVO suscriptorsDataVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // Must exist before consultarWallets, which the end of onCreate calls and which shows it
        // at once.
        progressDlg = new SimpleProgress(this);

        menuATT = (MenuATT) findViewById(R.id.menu_att);
        // The menu gets this activity so its entries can reach the mostrar* methods below.
        menuATT.setMain(this);
        findViewById(R.id.btn_abrir_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening only makes the menu visible; nothing is reloaded.
                menuATT.setVisibility(View.VISIBLE);
            }
        });

        // consultarWallets tests the same carrier id, so the views built here match the controller
        // chosen there.
        if (getCarrierId() == EcommerceConstants.NEXTEL) {
            // NEXTEL balances are the buckets GraficasContent reads from the cache.
            graficas = new GraficasContent(this, null);
            // The three listeners are, in order, for minutes, messages and navigation.
            graficas.setListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarMinutos();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarMensajes();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarNavegacion();
                }
            });
            ScrollView svGraficas = (ScrollView) findViewById(R.id.sv_graficas_home);
            svGraficas.addView(graficas);
            svGraficas.setVisibility(View.VISIBLE);
            // The wallet container is hidden, so only the gauges' ScrollView shows.
            findViewById(R.id.ly_wallets_home).setVisibility(View.GONE);
        } else {
            // Added as the list's header view, so the invoice header scrolls with the cards.
            header = new WalletAzulHeader(this);
            header.setOnclickPagar(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarMisPagosPendientes();
                }
            });
            header.setOnclickBalance(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarMisPagosPendientes();
                }
            });
            lvWallets = new WalletsAzul(this);
            lvWallets.addHeaderView(header);
            walletsAdapter = new WalletsAzulAdapter(this);
            // Starts with an empty list, so the list has an adapter and shows only the header
            // until the first response arrives.
            walletsAdapter.setWallets(new ArrayList<WalletAzulVO>());
            lvWallets.setAdapter(walletsAdapter);
            ((ViewGroup) findViewById(R.id.ly_wallets_home)).addView(lvWallets,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Runs last, after every view its callback writes to exists.
        consultarWallets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A purchase or payment made from another screen asks for fresh balances.
        if (Singleton.getInstance().isUpdateWallets()) {
            // The flag is cleared before the request, so a later onResume does not ask again
            // unless another screen sets it.
            Singleton.getInstance().setUpdateWallets(false);
            consultarWallets();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first; only a second back leaves the screen.
        if (menuATT.getVisibility() == View.VISIBLE) {
            cerrarMenu();
        } else {
            super.onBackPressed();
        }
    }

    int getCarrierId() {
        // Read from the cached customer on every call, so each carrier branch in this class
        // follows the same customer.
        return EcommerceCache.getInstance().getCustomer().getCarrierId();
    }

    void consultarWallets() {
        progressDlg.show();
        // Any carrier that is neither AMDOCS nor NEXTEL goes to the IUSACELL controller.
        if (getCarrierId() == EcommerceConstants.AMDOCS) {
            new WalletsAMDOCSController(this, this).requestBolsas();
        } else if (getCarrierId() == EcommerceConstants.NEXTEL) {
            new WalletsNextController(this, this).consultarWalletsNextel();
        } else {
            WalletsIusaController walletsIusaController = new WalletsIusaController();
            walletsIusaController.setOnWalletsRecibidos(this);
            walletsIusaController.setFacturasInterface(this);
            // This controller reports both the wallets (walletsReady) and the invoice
            // (informacionFacturaLista) to this activity.
            walletsIusaController.sendRequest(this, EcommerceCache.getInstance().getCustomer().getUser());
        }
    }

    void mostrarWallets(ArrayList<WalletAzulVO> wallets) {
        // The new list replaces the old one; notifyDataSetChanged redraws the cards.
        walletsAdapter.setWallets(wallets);
        walletsAdapter.notifyDataSetChanged();
    }

    void cerrarProgress() {
        // Checking isShowing lets more than one callback call this without dismissing a dialog
        // that is already closed.
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    // ---------------------------------------------------------------------------------- wallets

    /**
     * One card per wallet item: a chart when the item has an included amount, a balance
     * otherwise. The unit is the one of the item's group.
     */
    @Override
    public void walletsAMDCOS(ArrayList<BolsaVO> bolsaVOS, SuscriptorsDataVO suscriptorsDataVO) {
        cerrarProgress();
        // Stored for mostrarAdministraMBGB; each response replaces it, even with null.
        this.suscriptorsDataVO = suscriptorsDataVO;
        // The AMDOCS menu items ("Mis recargas") depend on the offer, cached by this request.
        ((ListView) menuATT.findViewById(R.id.lv_secciones)).setAdapter(new MenuATTadapter(this));
        ArrayList<WalletAzulVO> wallets = new ArrayList<>();
        for (BolsaVO bolsaVO : bolsaVOS) {
            // A group with no unit shows an empty unit instead of "null".
            String unidad = bolsaVO.getUnidad() != null ? bolsaVO.getUnidad() : "";
            for (BolsaItemVO item : bolsaVO.getBolsa()) {
                WalletAzulVO w = new WalletAzulVO();
                Double incluido = Utils.parseDouble(item.getIncluido());
                Double saldo = Utils.parseDouble(item.getSaldo());
                // Example: an incluido of "500" with a saldo of "120" gives a chart card of 120 of
                // 500, while an incluido of "0" gives a plain balance card of 120.
                if (incluido > 0) {
                    w.setWalletGrafica(item.getNombre(), item.getVigencia(), incluido, saldo, unidad);
                } else {
                    w.setWalletSaldo(item.getNombre(), item.getVigencia(), saldo, unidad);
                }
                // Only the text "true", in any case, marks the card frozen; null or any other text
                // leaves it unfrozen.
                w.setCongelada("true".equalsIgnoreCase(item.getCongelada()));
                w.setSharedAllowancesResponseVO(item.getSharedAllowancesResponseVO());
                wallets.add(w);
            }
        }
        mostrarWallets(wallets);

        CustomerVO customer = EcommerceCache.getInstance().getCustomer();
        // A positive balance shows the amount owed, with no due date; zero or less hides the
        // invoice part of the header.
        if (Utils.parseDouble(customer.getBalance()) > 0) {
            header.setAdeudo("", customer.getBalance());
        } else {
            header.mostrarFactura(false);
        }
    }

    @Override
    public void walletsNextelReady() {
        cerrarProgress();
        graficas.llenarBucketsNaranjas(new ArrayList<BucketsNaranjaVO>(), this);
        // Gauges: what is available (pockets) of the monthly included total, by wallet type.
        List<BalanceVO> disponibles = EcommerceCache.getInstance().getConsultaSaldoVO() != null
                ? EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesIncluded() : null;
        List<BalanceVO> mensual = EcommerceCache.getInstance().getMonthly();
        // Example: two ADD_VOZ_MIN balances of "30" and "20" give 50 available, shown against the
        // monthly ADD_VOZ_MIN sum.
        graficas.setMinConsumidos(monto(disponibles, "ADD_VOZ_MIN"), monto(mensual, "ADD_VOZ_MIN"));
        graficas.setSmsConsumidos(monto(disponibles, "ADD_SMS"), monto(mensual, "ADD_SMS"));
        graficas.setMegasConsumidos(monto(disponibles, "ADD_WAP_TETH"), monto(mensual, "ADD_WAP_TETH"));
        // Drawn only after all three pairs of figures are set.
        graficas.mostrarGraficasCir();
        // Caches the account statement that the invoice screens read (errors are not shown).
        new MisLineasTask(this, this, MisLineasTask.MIS_PAGOS_PENDIENTES_HOME).execute(
                EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
    }

    /**
     * Sum of the amounts of the balances of this wallet type; 0 without a list.
     */
    int monto(List<BalanceVO> balances, String tipo) {
        int monto = 0;
        if (balances != null) {
            for (BalanceVO balance : balances) {
                // The type is compared from the tipo side, so a balance with a null type is
                // skipped without error.
                if (tipo.equals(balance.getType())) {
                    // Amounts are added as whole numbers.
                    monto += Utils.parseInt(balance.getAmount());
                }
            }
        }
        return monto;
    }

    /**
     * IUSACELL cards come from the totals of the wallet query, one per kind of balance.
     */
    @Override
    public void walletsReady(ObtieneWalletsLlamadasMobileVO listaLlamadas, ObtieneWalletsMensajesMobileVO listaMensajes, ObtieneWalletsNavegacionMobileVO listaNavegacion, ConsultaWalletsMobileVO wallets, ConsultaSRSCMobileVO srscmobileVO) {
        cerrarProgress();
        // The call detail screen reads the call wallets from here.
        Singleton.getInstance().setWalletLLamadas(listaLlamadas);

        ArrayList<WalletAzulVO> lista = new ArrayList<>();
        // Cards appear in this order: money, voice, SMS, data, then unlimited social networks. Any
        // total that is missing is skipped.
        agregarWallet(lista, "SALDO", wallets.getTotalWalletsDinero(), "pesos");
        agregarWallet(lista, "MINUTOS", wallets.getTotalWalletsVoz(), "min");
        agregarWallet(lista, "MENSAJES", wallets.getTotalWalletsSms(), "sms");
        agregarWallet(lista, "NAVEGACIÓN", wallets.getTotalWalletsDatos(), "mb");
        if (wallets.isTotalRedesIlimitadas()) {
            WalletAzulVO w = new WalletAzulVO();
            // The unlimited card carries no validity text.
            w.setWalletIlimitado("REDES SOCIALES", "");
            lista.add(w);
        }
        mostrarWallets(lista);
    }

    void agregarWallet(ArrayList<WalletAzulVO> lista, String titulo, String total, String unidad) {
        // A null or empty total adds no card; for example, an SMS total of "" leaves out MENSAJES.
        if (total != null && total.length() > 0) {
            WalletAzulVO w = new WalletAzulVO();
            w.setWalletSaldo(titulo, "", Utils.parseDouble(total), unidad);
            lista.add(w);
        }
    }

    /**
     * IUSACELL invoice: amount to pay with its due date, or the next cut-off date when nothing is
     * owed.
     */
    @Override
    public void informacionFacturaLista(String saldoTotal, String limitePago, String proximoCorte) {
        // Example: a saldoTotal of "350.00" shows that amount with limitePago. "0" with a
        // proximoCorte shows the no-debt view with the cut-off date. "0" with no cut-off hides the
        // invoice part.
        if (Utils.parseDouble(saldoTotal) > 0) {
            header.setAdeudo(limitePago, saldoTotal);
        } else if (proximoCorte != null && proximoCorte.length() > 0) {
            header.setSinAdeudo(proximoCorte);
        } else {
            header.mostrarFactura(false);
        }
    }

    @Override
    public void errorWallets(String mensaje) {
        cerrarProgress();
        // The progress dialog closes first, then the controller's message is shown.
        new SimpleDialog(this, mensaje, false, true).show();
    }

    // ------------------------------------------------------------------------------------- menu

    public void cerrarMenu() {
        menuATT.setVisibility(View.GONE);
    }

    public void cerrarSesion() {
        // MyApp ends the session on the activity MiAttActivity registered as current.
        MyApp.getInstance().cerrarSesion();
    }

    void abrir(Intent intent) {
        startActivity(intent);
        // Every screen opened from here uses the same enter and exit animation.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    void abrir(Class<?> pantalla) {
        abrir(new Intent(this, pantalla));
    }

    /**
     * Screens that first ask for the Master PIN; "pantalla" names the screen opened after it.
     */
    void abrirConMasterPin(String pantalla) {
        Intent intent = new Intent(this, ConfirmarMasterPinActivity.class);
        // The values passed here are "miPlan", "Comparte" and "misLineas".
        intent.putExtra("pantalla", pantalla);
        abrir(intent);
    }

    public void mostrarPlanContratado() {
        if (getCarrierId() == EcommerceConstants.NEXTEL) {
            // The shared mislineas flag tells the plan flow apart from mostrarLineas, which sets
            // it true before the same PIN screen.
            Singleton.getInstance().setMislineas(false);
            abrirConMasterPin("miPlan");
        } else {
            abrir(PlanContratadoActivity.class);
        }
    }

    public void mostrarPlanPagosEquipo() {
        abrir(PlanPagosEquipoActivity.class);
    }

    public void mostrarMisFacturas() {
        // Only IUSACELL gets MisFacturasActivity; AMDOCS and NEXTEL share
        // MisFacturasNaranjaActivity.
        if (getCarrierId() == EcommerceConstants.IUSACELL) {
            abrir(MisFacturasActivity.class);
        } else {
            abrir(MisFacturasNaranjaActivity.class);
        }
    }

    /**
     * NEXTEL loads the account statement first; the task then opens the screen.
     */
    public void mostrarMisPagosPendientes() {
        if (getCarrierId() == EcommerceConstants.NEXTEL) {
            // The task gets the payment customer id as text and hands its screen back through
            // launchNextActivity.
            new MisLineasTask(this, this, MisLineasTask.MIS_PAGOS_PENDIENTES).execute(
                    EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
        } else {
            abrir(MisPagosPendientesActivity.class);
        }
    }

    public void mostrarAdministraMBGB() {
        Intent intent = new Intent(this, SharedAllowancesAddOnDetailActivity.class);
        // Without an earlier AMDOCS response the screen opens with no "SA" extra.
        if (suscriptorsDataVO != null) {
            intent.putExtra("SA", suscriptorsDataVO);
        }
        abrir(intent);
    }

    public void mostrarMisServiciosContratados() {
        Intent intent = new Intent(this, ServiciosActivity.class);
        // ServiciosActivity tells contracted services from the ones on offer (mostrarServicios) by
        // this action string.
        intent.setAction("MisServicios");
        abrir(intent);
    }

    public void mostrarComparte() {
        abrirConMasterPin("Comparte");
    }

    public void mostrarServicios() {
        Intent intent = new Intent(this, ServiciosActivity.class);
        intent.setAction("ServiciosPorContratar");
        abrir(intent);
    }

    public void mostrarCompraTA() {
        if (getCarrierId() == EcommerceConstants.NEXTEL) {
            // NEXTEL first loads the recharge amounts; the task then hands back the purchase
            // screen.
            new CompraTATask(this, this, CompraTATask.GET_RECHARGE_AMOUNT).execute();
        } else {
            abrir(CompraTAActivity.class);
        }
    }

    public void mostrarTraspasos() {
        // Transfers always go through the task, whatever the carrier.
        new CompraTATask(this, this, CompraTATask.PAYMENT_LIST_TRASPASOS).execute();
    }

    public void mostrarCambioPlan() {
        abrir(CambioPlanActivity.class);
    }

    public void mostrarMinutos() {
        Intent intent = new Intent(this, DetalleMinutos.class);
        // The extra value tells DetalleMinutos to show minutes; mostrarMinutosComunidad passes
        // "comunidad" instead.
        intent.putExtra("MINUTOS", "minutos");
        abrir(intent);
    }

    public void mostrarMinutosComunidad() {
        Intent intent = new Intent(this, DetalleMinutos.class);
        intent.putExtra("MINUTOS", "comunidad");
        abrir(intent);
    }

    public void mostrarMensajes() {
        Intent intent = new Intent(this, DetalleMensajes.class);
        intent.putExtra("MENSAJES", "mensajes");
        abrir(intent);
    }

    public void mostrarNavegacion() {
        Intent intent = new Intent(this, DetalleMegas.class);
        intent.putExtra("NAVEGACION", "navegacion");
        abrir(intent);
    }

    public void mostrarMiPerfil() {
        Intent intent = new Intent(this, PerfilActivity.class);
        intent.setAction("perfil");
        abrir(intent);
    }

    public void mostrarLineas() {
        Singleton.getInstance().setMislineas(true);
        abrirConMasterPin("misLineas");
    }

    public void mostrarFormasPago() {
        abrir(FormasPagoPBActivity.class);
    }

    public void mostrarMiseguridad() {
        abrir(MiSeguridadActivity.class);
    }

    public void mostrarMiBitacora() {
        // The task is started with an empty HistoricoVO as its request.
        new BitacoraTask(this, this, BitacoraTask.GET_HISTORICO).execute(new HistoricoVO());
    }

    public void mostrarMisDomicilios() {
        abrir(MisDomiciliosActivity.class);
    }

    public void mostrarEvaluanos() {
        // The task loads the rating categories before any screen opens.
        new EvaluanosTask(this, this, EvaluanosTask.EVALUA_CATEGORIAS).execute();
    }

    public void mostrarUbicanos() {
        abrir(Ubicanos.class);
    }

    /**
     * "Llámanos" is never added to the menu and the code gives no number to call.
     */
    public void accionLlamanos() {
    }

    public void mostrarReferenciasPago() {
        abrir(ReferenciasPagoActivity.class);
    }

    public void mostrarPINiWatch() {
        abrir(PiniWatchActivity.class);
    }

    /**
     * "Portabilidad" is never added to the menu and has no screen.
     */
    public void mostrarPortabilidad() {
    }

    public void mostrarMisNotificaciones() {
        abrir(MisNotificacionesActivity.class);
    }

    // ------------------------------------------------------------------------------ Controllable

    /**
     * The menu's tasks hand back the screen they prepared.
     */
    @Override
    public void launchNextActivity(Intent intent, Bundle data, int operation) {
        // A task that hands back no intent opens nothing.
        if (intent != null) {
            abrir(intent);
        }
    }

    /**
     * A task's request to finish leaves the home screen open.
     */
    @Override
    public void finishCurrentActivity(Bundle data, int operation) {
    }

    @Override
    public void showError(EcommerceException e) {
        // Task errors show the exception's message in a dialog; the progress dialog is not touched
        // here.
        new SimpleDialog(this, e.getMessage(), false, true).show();
    }

    /**
     * Dialog answers from tasks are ignored on this screen.
     */
    @Override
    public void actionResponseDialog(boolean ok, Bundle data) {
    }
}
