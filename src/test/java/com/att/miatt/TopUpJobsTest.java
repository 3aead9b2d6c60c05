package com.att.miatt;

import static com.att.miatt.Start.assertShows;
import static com.att.miatt.Start.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.AgregarDestinatarioActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.CompraTAActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.CompraTANaranjaActivity;
import com.att.miatt.Modulos.mMiTienda.mTraspasos.TraspasosActivity;
import com.att.miatt.Modulos.mPagosPendientes.TicketPagoAzulActivity;

import carrier.Backend;
import carrier.Subscriber;

/**
 * Jobs (top up airtime, frequent recipients; balance transfer) through the app's own
 * screens against the back-end stand-in, then the password, credit and limit rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopUpJobsTest {

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** The line's bought money balance (what top-ups and transfers move). */
    private static double bought(String dn) {
        double total = 0;
        for (Subscriber.Wallet w : line(dn).wallets("saldo")) {
            if (w.bought) {
                total += w.available;
            }
        }
        return total;
    }

    private static Start openTopUp(String dn, String password) {
        return Start.loggedIn(dn, password).tap("btn_abrir_menu").tap("Mi tienda").tap("Mis recargas");
    }

    @Test
    public void blueTopsUpItsOwnLineWithAStoredCard() {
        Start app = openTopUp("5510000002", "Azul2024");
        assertTrue(app.current() instanceof CompraTAActivity);
        app.tap("$50").tap("ly_combo").pick("lv_formas", 0).type("et_cvv", "123").tap("btn_pagar");
        assertShows(app, "Se realizó la recarga de $50.0 a (5510000002)");
        app.tap("Aceptar");
        assertTrue(app.current() instanceof MainHomeActivity);
        assertEquals(112.5, bought("5510000002"), 0.001);
        assertShows(app, "$112");
    }

    /** RED asks for the password first: a wrong one stops the top-up, the right one makes it. */
    @Test
    public void redTopUpNeedsThePassword() {
        Start app = openTopUp("5520000001", "Rojo2024")
                .tap("$100").tap("ly_combo").pick("lv_formas", 0).type("et_cvv", "321").tap("btn_pagar")
                .type("et_capture_pass", "Rojo2025").tap("btn_pagar");
        assertTrue(app.current() instanceof CompraTAActivity);
        assertEquals(85.5, bought("5520000001"), 0.001);
        app.tap("Aceptar").tap("btn_pagar").type("et_capture_pass", "Rojo2024").tap("btn_pagar");
        assertShows(app, "Se realizó la recarga de $100.0 a (5520000001)");
        assertEquals(185.5, bought("5520000001"), 0.001);
    }

    @Test
    public void orangeTopUpByCardEndsOnTheReceipt() {
        Start app = openTopUp("5530000001", "Naranja2024");
        assertTrue(app.current() instanceof CompraTANaranjaActivity);
        app.tap("$50").tap("ly_combo").pick("lv_formas", 1).tap("btn_pagar");
        assertShows(app, "Selecciona una tarjeta");
        app.tap("Aceptar").tap("ly_combo#2").pick("lv_formas#2", 0)
                .type("et_cvv", "456").tap("btn_pagar").tap("Aceptar");
        assertTrue(app.current() instanceof TicketPagoAzulActivity);
        assertShows(app, "tvNumero_data: 5530000001");
        assertEquals(80.0, bought("5530000001"), 0.001);
        assertEquals("Recarga de tiempo aire 5530000001", line("5530000001").transactions.get(0).kind);
        app.tap("CONTINUAR");
        assertTrue(app.current() instanceof MainHomeActivity);
        assertShows(app, "$ 80");
    }

    /**
     * "Cargo a Factura" asks the line's credit (what the bill owes plus the top-up must fit), then the
     * Master PIN; only then is the line credited and the amount put on the bill.
     */
    @Test
    public void orangeChargeToTheBillNeedsCreditAndTheMasterPin() {
        Start app = openTopUp("5530000001", "Naranja2024")
                .tap("$500").tap("ly_combo").pick("lv_formas", 0).tap("btn_pagar");
        assertTrue(app.current() instanceof CompraTANaranjaActivity);
        assertShows(app, "No cuentas con crédito suficiente para el cargo a factura");
        app.tap("Aceptar").tap("$100").tap("btn_pagar");
        assertShows(app, "Ingresa tu Master PIN para continuar");
        assertEquals(30.0, bought("5530000001"), 0.001);
        app.type("tv_hint_mp", "147258").tap("btn_confirmar_pago");
        assertShows(app, "hecha con éxito");
        assertEquals(130.0, bought("5530000001"), 0.001);
        assertEquals(1248.0, line("5530000001").bills.get(0).pending, 0.001);
    }

    /**
     * The recipient selector of CompraTAActivity is hidden for BLUE (recargaAzulDestinatarios), so no
     * screen shows its add cell: its click is run as the screen wires it, into AgregarDestinatarioActivity.
     * A number of the carrier is added once, then refused again, the own number and unknown lines refused.
     */
    @Test
    public void frequentRecipientsAreCheckedByTheServer() {
        Start app = openTopUp("5510000002", "Azul2024");
        Runnable addCell = () -> app.find("rl_add_des").performClick();
        app.run("rl_add_des", addCell);
        assertTrue(app.current() instanceof AgregarDestinatarioActivity);
        app.type("et_nombre_contacto", "Pedro").type("et_dn_contacto", "5520000001").tap("btn_agregar");
        assertShows(app, "El número frecuente se agregó correctamente.");
        assertEquals("5520000001", line("5510000002").frequentNumbers.get(1).dn);
        app.tap("Aceptar").run("rl_add_des", addCell)
                .type("et_nombre_contacto", "Pedro").type("et_dn_contacto", "5520000001").tap("btn_agregar");
        assertShows(app, "El número ya esta dado de alta");
        app.tap("Aceptar").type("et_dn_contacto", "5510000002").tap("btn_agregar");
        assertShows(app, "No puedes agregar tu propio número");
        app.tap("Aceptar").type("et_dn_contacto", "5599999999").tap("btn_agregar");
        assertEquals(2, line("5510000002").frequentNumbers.size());
    }

    @Test
    public void orangeTransfersBalanceToAnotherLine() {
        Start app = Start.loggedIn("5530000001", "Naranja2024")
                .tap("btn_abrir_menu").tap("Mi tienda").tap("Traspaso de saldo");
        assertTrue(app.current() instanceof TraspasosActivity);
        assertShows(app, "txt_traspaso_saldo_cantidad: 30");
        app.tap("lbl_mensaje").pick("spinner_combo_formas", 0)
                .type("etxt_dn_traspaso", "5530000003").type("etxt_monto_traspaso", "15").tap("btnTraspaso");
        assertShows(app, "Se han transferido $15 al");
        assertEquals(15.0, bought("5530000001"), 0.001);
        assertEquals(15.0, bought("5530000003"), 0.001);
        app.tap("Aceptar");
        assertTrue(app.current() instanceof MainHomeActivity);
    }

    /** Amount limits and the balance to keep (app and server), the own line, lines of other carriers. */
    @Test
    public void transfersOutsideTheRulesAreRefused() {
        Start app = Start.loggedIn("5530000001", "Naranja2024")
                .tap("btn_abrir_menu").tap("Mi tienda").tap("Traspaso de saldo")
                .tap("lbl_mensaje").pick("spinner_combo_formas", 0)
                .type("etxt_dn_traspaso", "5530000003").type("etxt_monto_traspaso", "5").tap("btnTraspaso");
        assertShows(app, "El monto debe estar entre $10 y  $100");
        app.tap("Aceptar").type("etxt_monto_traspaso", "25").tap("btnTraspaso");
        assertShows(app, "No puedes quedarte con saldo menor a $10");
        app.tap("Aceptar").type("etxt_dn_traspaso", "5530000001").type("etxt_monto_traspaso", "10").tap("btnTraspaso");
        assertShows(app, "No puedes realizar el traspaso a tu mismo número");
        app.tap("Aceptar").type("etxt_dn_traspaso", "5510000002").tap("btnTraspaso");
        assertShows(app, "El número destino no puede recibir traspasos");
        assertEquals(30.0, bought("5530000001"), 0.001);
        assertEquals(62.5, bought("5510000002"), 0.001);
    }
}
