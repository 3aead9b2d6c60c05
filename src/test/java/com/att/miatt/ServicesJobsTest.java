/*
 * Drives the buying and cancelling of add-ons, services and packages, the contracted list,
 * receipts and purchase history through the app's screens, for lines on different plans. Each test
 * checks what the screen shows and also what the back end's subscriber record holds: its services,
 * bills, balance and transactions. The helpers hide repeated paths. openServices reaches the store
 * list, orangeBuysSmsPackage and orangeRegistersItsCard set up a known state and return on the
 * home screen, and payTheBillWithTheRegisteredCard builds on a registered card. Amounts are
 * compared with a tolerance of 0.001, and the later tests derive their expected values from the
 * starting figures of 499 and 1148 on the bills and 85.5 and 130 in the balances.
 */
package com.att.miatt;

import static com.att.miatt.Start.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Modulos.mEvaluanos.TicketEvaluanosActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mMiTienda.mHistoricoCompras.HistoricoComprasNaranjaActivity;
import com.att.miatt.Modulos.mMiTienda.mServicios.ServiciosActivity;
import com.att.miatt.Modulos.mPagosPendientes.PagarFacturaNaranjaActivity;
import com.att.miatt.Modulos.mPagosPendientes.TicketHistoricoActivity;
import com.att.miatt.VO.naranja.HistoricoVO;
import com.att.miatt.VO.naranja.TransactionVO;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.BitacoraTask;

import carrier.Backend;
import carrier.ServicesOps;
import carrier.Subscriber;

/**
 * Jobs (buy or cancel services, add-ons and packages; my contracted services; purchase receipt;
 * purchase history) through the app's own screens against the
 * back-end stand-in, then the gates and balance checks they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesJobsTest {

    /**
     * Stops the back end that this test's Start.launch started, so the next launch can start it
     * again on the same port.
     */
    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Scans the line's service list for an exact sncode match, so it returns false for an empty
     * list.
     */
    private static boolean contracted(String dn, String id) {
        for (Subscriber.Service sv : line(dn).services) {
            if (sv.sncode.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks ServicesOps for the line's balance rather than reading a field.
     */
    private static double balance(String dn) {
        return ServicesOps.balance(line(dn));
    }

    /**
     * Works from any screen that shows the side-menu button.
     */
    private static Start openServices(Start app) {
        return app.tap("btn_abrir_menu").tap("Mi tienda").tap("Servicios adicionales");
    }

    /** ORANGE: buys the 39-peso SMS package charged to the balance (monedero) and is back home. */
    private static Start orangeBuysSmsPackage() {
        // lv_formas row 0 pays from the balance. The success text is checked before Aceptar,
        // because Aceptar closes the dialog that holds it.
        Start app = openServices(Start.loggedIn("5530000001", "Naranja2024"))
                .tap("Paquete SMS 500").tap("CONTRATAR PAQUETE")
                .tap("ly_combo").pick("lv_formas", 0).tap("btn_agregar");
        assertTrue(app.screen(), app.screen().contains("Pago realizado con éxito"));
        return app.tap("Aceptar");
    }

    @Test
    public void blueBuysAnAddOnWithItsPin() {
        Start app = openServices(Start.loggedIn("5510000001", "Azul2024"));
        assertTrue(app.current() instanceof ServiciosActivity);
        // The Master PIN is typed into tv_hint_mp; a wrong one is tried in
        // wrongPinOrPasswordBuysNothing.
        app.tap("Internet extra 1 GB").tap("CONTRATAR ADD-ON").type("tv_hint_mp", "258014").tap("btn_confirmar_pago");
        assertTrue(app.screen(), app.screen().contains("Addon agregado con éxito"));
        app.tap("Aceptar");
        assertTrue(app.current() instanceof MainHomeActivity);
        assertTrue(contracted("5510000001", "70101"));
        // The postpaid bill went from 499 to 598, so the 99 price was added to the bill.
        assertEquals(598.0, line("5510000001").bills.get(0).pending, 0.001); // postpaid: on the bill
        openServices(app);
        // Once contracted, an add-on drops out of the offer list, while the others stay.
        assertNull("a contracted add-on is no longer offered", app.find("Internet extra 1 GB"));
        assertNotNull(app.find("Roaming Norteamérica"));
    }

    @Test
    public void redBuysAServiceWithThePasswordAndCancelsIt() {
        // RED confirms with its account password rather than a PIN.
        Start app = openServices(Start.loggedIn("5520000001", "Rojo2024"))
                .tap("Identificador de llamadas").tap("COMPRAR PAQUETE")
                .type("et_capture_pass", "Rojo2024").tap("btn_pagar");
        assertTrue(app.screen(), app.screen().contains("contratado"));
        app.tap("Aceptar");
        assertTrue(contracted("5520000001", "311"));
        // The balance fell from 85.5 to 75.5, a charge of 10.
        assertEquals(75.5, balance("5520000001"), 0.001); // prepaid: from the balance

        // The Contratados tab lists what the line holds, and cancelling also asks for the
        // password.
        openServices(app).tap("Contratados").tap("Identificador de llamadas").tap("CANCELAR PAQUETE")
                .type("et_capture_pass", "Rojo2024").tap("btn_pagar");
        assertTrue(app.screen(), app.screen().contains("ha sido cancelado"));
        app.tap("Aceptar");
        assertFalse(contracted("5520000001", "311"));
    }

    @Test
    public void orangeBuysAPackageOnTheBillBehindTheMasterPin() {
        Start app = openServices(Start.loggedIn("5530000001", "Naranja2024"))
                .tap("Paquete Internet 2 GB").tap("CONTRATAR PAQUETE");
        assertTrue(app.current() instanceof PagarFacturaNaranjaActivity);
        // Row 1 puts the charge on the bill and needs the Master PIN, whereas row 0 would take it
        // from the balance.
        app.tap("ly_combo").pick("lv_formas", 1).tap("btn_agregar");
        assertTrue(app.screen(), app.screen().contains("MASTER PIN"));
        app.type("tv_hint_mp", "147258").tap("btn_confirmar_pago");
        assertTrue(app.screen(), app.current() instanceof TicketEvaluanosActivity);
        assertTrue(contracted("5530000001", "2402"));
        // 1148 + 149 = 1297 is now pending, while the balance stays at 130.
        assertEquals(1148.0 + 149.0, line("5530000001").bills.get(0).pending, 0.001);
        assertEquals(130.0, balance("5530000001"), 0.001);
    }

    @Test
    public void orangeMyServicesListsWhatWasBought() {
        Start app = orangeBuysSmsPackage();
        // Paying from the balance takes the package price off it: 130 − 39 = 91.
        assertEquals(91.0, balance("5530000001"), 0.001);
        app.tap("btn_abrir_menu").tap("Mi plan").tap("Mis servicios");
        assertTrue(app.current() instanceof ServiciosActivity);
        String screen = app.screen();
        assertTrue(screen, screen.contains("MIS SERVICIOS"));
        assertTrue(screen, screen.contains("Paquete SMS 500"));
        // The line already held these two services, and they are listed next to the new purchase.
        assertTrue(screen, screen.contains("Paquete Internet 1GB"));
        assertTrue(screen, screen.contains("Redes sociales ilimitadas"));
    }

    /** ORANGE registers its GPay card (transfer screen, "Pago con Tarjeta Registrada") and is back home. */
    private static Start orangeRegistersItsCard() {
        // The card number goes in key by key because the field reacts to each key. The two back
        // steps leave the card screens for home.
        Start app = Start.loggedIn("5530000001", "Naranja2024")
                .tap("btn_abrir_menu").tap("Mi tienda").tap("Traspaso de saldo").tap("lbl_mensaje")
                .pick("spinner_combo_formas", 1).tap("btn_aceptar_terminos")
                .keys("numero_tarjeta", "4111111111111111").type("et_nombre", "ROBERTO").type("et_ap_paterno", "FLORES")
                .type("et_ap_materno", "MORA").type("vencimiento", "12").type("vencimiento_anio", "29")
                .type("et_cvv_cp", "123").tap("btn_agregar").tap("Aceptar").back().back();
        assertTrue(app.screen(), app.current() instanceof MainHomeActivity);
        return app;
    }

    /** Pays this amount of the bill by "Pago con Tarjeta Registrada" (Mis pagos pendientes). */
    private static Start payTheBillWithTheRegisteredCard(Start app, String amount) {
        // The amount field takes the peso sign as typed. ly_combo#1 and lv_formas#1 are the first
        // views with those ids, and row 3 is the registered card.
        return app.tap("btn_abrir_menu").tap("Mi plan").tap("Mis pagos pendientes").tap("btn_pagos_pendientes_pagar")
                .type("etxt_cantidad", "$ " + amount).tap("ly_combo#1").pick("lv_formas#1", 3).tap("btn_agregar");
    }

    /** A bill paid with the registered GPay card ends on its receipt, which is mailed and sent again when accepted. */
    @Test
    public void receiptOfARegisteredCardPaymentIsShownMailedAndRated() {
        Start app = payTheBillWithTheRegisteredCard(orangeRegistersItsCard(), "200.00");
        assertTrue(app.screen(), app.current() instanceof TicketHistoricoActivity);
        // The bill pending is 1148 − 200 = 948, and one transaction of 200 is recorded.
        assertEquals(948.0, line("5530000001").bills.get(0).pending, 0.001);
        assertEquals(200.0, line("5530000001").transactions.get(0).amount, 0.001);
        // The operation number read off the receipt must reappear in the bracketed subject of the
        // mailed ticket.
        Matcher m = Pattern.compile("Número de operación (\\d+)").matcher(app.screen());
        assertTrue(app.screen(), m.find() && app.screen().contains("$ 200.00"));
        String folio = m.group(1);

        app.tap("Enviar ticket por correo");
        assertTrue(app.screen(), app.screen().contains("se envió a tu correo"));
        String mail = Backend.running().store().lastMessage("roberto.flores@correo.example");
        assertTrue(mail, mail.contains("E-Commerce Ticket [" + folio + "]") && mail.contains("200.00"));
        app.tap("Aceptar");

        // Accepting the receipt mails it again and returns to the home screen.
        app.tap("btn_aceptar_ticket_gpay");
        assertTrue(app.screen(), app.screen().contains("Enviado a tu correo con éxito"));
        app.tap("Aceptar");
        assertTrue(app.current() instanceof MainHomeActivity);
    }

    /** GPay charges only the card the customer registered: one it no longer holds is refused (607) and nothing is paid. */
    @Test
    public void registeredCardPaymentIsRefusedForACardNoLongerRegistered() {
        Start app = orangeRegistersItsCard();
        // the card was replaced elsewhere: the app still holds the old one
        line("5530000001").gpay.cardId = "0";
        payTheBillWithTheRegisteredCard(app, "200.00");
        // The app stays on the payment screen with the error, and neither the bill (1148) nor the
        // transaction list changes.
        assertTrue(app.screen(), app.current() instanceof PagarFacturaNaranjaActivity);
        assertTrue(app.screen(), app.text("tv_msg").startsWith("Tarjeta inválida."));
        assertEquals(1148.0, line("5530000001").bills.get(0).pending, 0.001);
        assertTrue(line("5530000001").transactions.isEmpty());
    }

    @Test
    public void purchaseHistoryListsThePurchases() {
        Start app = orangeBuysSmsPackage();
        Activity home = app.current();
        // BitacoraTask(GET_HISTORICO_TIENDA) opens the purchase history; no screen starts it
        app.run("purchase history", () -> new BitacoraTask(home, (Controllable) home, BitacoraTask.GET_HISTORICO_TIENDA)
                .execute(new HistoricoVO()));
        assertTrue(app.current() instanceof HistoricoComprasNaranjaActivity);
        ListView list = (ListView) app.find("list_historico");
        // The only purchase is the 39 SMS package, and its order id matches the first transaction
        // on the record.
        assertEquals(1, list.getAdapter().getCount());
        TransactionVO t = (TransactionVO) list.getAdapter().getItem(0);
        assertEquals("Paquetes", t.getTransaccion());
        assertEquals("39.00", t.getMonto());
        assertEquals(line("5530000001").transactions.get(0).orderId, t.getOrderId());
    }

    @Test
    public void wrongPinOrPasswordBuysNothing() {
        Start app = openServices(Start.loggedIn("5510000001", "Azul2024"))
                .tap("Roaming Norteamérica").tap("CONTRATAR ADD-ON").type("tv_hint_mp", "1111").tap("btn_confirmar_pago");
        assertTrue(app.screen(), app.screen().contains("PIN incorrecto"));
        assertFalse(contracted("5510000001", "70102"));
        // Nothing was charged, so the bill stays at its starting 499.
        assertEquals(499.0, line("5510000001").bills.get(0).pending, 0.001);
    }

    @Test
    public void redRefusesAWrongPasswordAndAPackageBeyondTheBalance() {
        Start app = openServices(Start.loggedIn("5520000001", "Rojo2024"))
                .tap("Buzón de voz plus").tap("COMPRAR PAQUETE").type("et_capture_pass", "Otra2024").tap("btn_pagar");
        assertTrue(app.screen(), app.screen().contains("Contraseña incorrecta"));
        app.tap("Aceptar").back();
        assertFalse(contracted("5520000001", "310"));

        // This package costs more than the 85.5 balance, so it is refused and the balance is
        // untouched.
        app.tap("Paquete 300 minutos").tap("COMPRAR PAQUETE").type("et_capture_pass", "Rojo2024").tap("btn_pagar");
        assertTrue(app.screen(), app.screen().contains("Tu saldo es insuficiente"));
        assertEquals(85.5, balance("5520000001"), 0.001);
        assertFalse(contracted("5520000001", "421"));
    }

    @Test
    public void orangeBalanceCheckRefusesAPackageItCannotPay() {
        // Row 0 pays from the balance, which at 130 is below the 149 price, so the check fails
        // before anything is contracted or recorded.
        Start app = openServices(Start.loggedIn("5530000001", "Naranja2024"))
                .tap("Paquete Internet 2 GB").tap("CONTRATAR PAQUETE")
                .tap("ly_combo").pick("lv_formas", 0).tap("btn_agregar");
        assertTrue(app.screen(), app.screen().contains("Saldo insuficiente"));
        assertEquals(130.0, balance("5530000001"), 0.001);
        assertFalse(contracted("5530000001", "2402"));
        assertTrue(line("5530000001").transactions.isEmpty());
    }
}
