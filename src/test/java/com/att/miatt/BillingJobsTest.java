/*
 * Logs in on lines of the BLUE, RED and ORANGE branches, walks the billing screens through the
 * side menu with Start's tap, type and pick, and reads results both from the views and from the
 * Backend. The Backend side is the subscriber that line(dn) returns (its bills, paperless flag and
 * registration) and the last message the store holds per address. owed sums the backend's pending
 * amounts, so a payment is checked apart from what the screen shows. Every test starts from
 * Start.loggedIn, and the backend is stopped after each one.
 */
package com.att.miatt;

import static com.att.miatt.Start.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Modulos.mEvaluanos.TicketEvaluanosActivity;
import com.att.miatt.Modulos.mFactura.DetalleFacturaNaranjaLineasActivity;
import com.att.miatt.Modulos.mFactura.FacturaPDFActivity;
import com.att.miatt.Modulos.mFactura.MiFacturaAMDOCSActivity;
import com.att.miatt.Modulos.mFactura.MisFacturasActivity;
import com.att.miatt.Modulos.mFactura.MisFacturasNaranjaActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mInformacion.ReferenciasPagoActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ConfirmarMasterPinActivity;
import com.att.miatt.Modulos.mPagosPendientes.MisPagosPendientesActivity;
import com.att.miatt.Modulos.mPagosPendientes.PagarFacturaNaranjaActivity;
import com.att.miatt.Modulos.mPagosPendientes.PagarFacturaTarjetasActivity;
import com.att.miatt.Modulos.mPagosPendientes.TicketPagoAzulActivity;

import carrier.Backend;
import carrier.Subscriber;

/**
 * Jobs (invoices: list, summary, e-mail; paperless behind the Master PIN; pending balance and
 * paying it; bank payment references) through the app's own screens, for
 * each carrier branch, against the back-end stand-in; then the rules they rest on: the payment
 * types of a bill, the Master PIN gate, the password and an amount above the balance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingJobsTest {

    /**
     * JUnit runs this after every test, including one whose assertion failed, so a failing test
     * still stops the Backend.
     */
    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Adds the pending amount of every bill the backend holds for the line, giving 0 when it has
     * none; the tests compare it with a 0.001 tolerance because it is a double sum.
     */
    private static double owed(String dn) {
        double owed = 0;
        for (Subscriber.Bill b : line(dn).bills) {
            owed += b.pending;
        }
        return owed;
    }

    /**
     * Opens the drawer, then taps the section and the item by their visible labels; each tap
     * returns the Start, so callers keep chaining on it.
     */
    private static Start menu(Start app, String section, String item) {
        return app.tap("btn_abrir_menu").tap(section).tap(item);
    }

    // ----------------------------------------------------------------------------------- invoices

    @Test
    public void blueInvoiceIsSummarizedAndMailed() {
        // The BLUE line's invoice list is MisFacturasNaranjaActivity, while RED gets
        // MisFacturasActivity.
        Start app = menu(Start.loggedIn("5510000001", "Azul2024"), "Mi plan", "Mis facturas");
        assertEquals(MisFacturasNaranjaActivity.class, app.current().getClass());
        assertEquals("499.00", app.text("tv_monto_adapter"));
        // Row 0 is the first invoice; picking it opens the summary screen.
        app.pick("listView_mi_factura", 0);
        assertEquals(MiFacturaAMDOCSActivity.class, app.current().getClass());
        assertEquals("499.00", app.text("tv_Total_monto"));
        // Sending shows the customer's address in the dialog, and the backend's last message to
        // that address carries the invoice number.
        app.tap("btn_facturas_pdf_enviar");
        assertTrue(app.screen(), app.text("tv_msg").contains("ana.lopez@correo.example"));
        assertTrue(Backend.running().store().lastMessage("ana.lopez@correo.example").contains("FA-230101"));
    }

    @Test
    public void redInvoiceBreakdownIsMailed() {
        Start app = menu(Start.loggedIn("5520000002", "Rojo2024"), "Mi plan", "Mis facturas");
        assertEquals(MisFacturasActivity.class, app.current().getClass());
        // The RED line has two invoices in the list.
        assertEquals(2, ((ListView) app.find("listView_mi_factura")).getCount());
        app.pick("listView_mi_factura", 0);
        assertEquals(FacturaPDFActivity.class, app.current().getClass());
        assertEquals("412.50", app.text("tv_Total_monto"));
        assertEquals("343.97", app.text("tv_rentas_monto"));
        app.tap("btn_facturas_pdf_enviar");
        assertTrue(app.screen(), app.text("tv_msg").contains("laura.gomez@correo.example"));
        assertTrue(Backend.running().store().lastMessage("laura.gomez@correo.example").contains("$412.50"));
    }

    @Test
    public void orangeInvoiceOpensTheChargesOfEachLineOfTheCycle() {
        Start app = menu(Start.loggedIn("5530000001", "Naranja2024"), "Mi plan", "Mis facturas");
        // The list row and the summary show the same total.
        assertEquals("1148.00", app.text("tv_monto_adapter"));
        app.pick("listView_mi_factura", 0);
        assertEquals(FacturaPDFActivity.class, app.current().getClass());
        assertEquals("1148.00", app.text("tv_Total_monto"));
        // Rents plus IVA give the total: 989.66 + 158.34 = 1148.00.
        assertEquals("989.66", app.text("tv_rentas_monto"));
        assertEquals("158.34", app.text("tv_iva_monto"));
        // Tapped by its label rather than a view id.
        app.tap("Cargos del ciclo");
        assertEquals(DetalleFacturaNaranjaLineasActivity.class, app.current().getClass());
        String screen = app.screen();
        assertTrue(screen, screen.contains("5530000001") && screen.contains("5530000003"));
        // each line's charge before IVA, to the cent; they add up to the invoice's rents
        assertTrue(screen, screen.contains("$ 602.59") && screen.contains("$ 387.07"));
        // The per-line figures add up to this total: 602.59 + 387.07 = 989.66.
        assertEquals("$989.66", app.text("id_txt_cargos_total_ciclo"));
    }

    // ---------------------------------------------------------------------------------- paperless

    @Test
    public void bluePaperlessIsSetWithThePinAndShownWhenTheScreenOpensAgain() {
        Start app = menu(Start.loggedIn("5510000001", "Azul2024"), "Mi plan", "Mis facturas");
        // Paperless starts off for this line.
        assertFalse(((CompoundButton) app.find("checkbox_paperless")).isChecked());
        // Tapping the checkbox does not set paperless; it opens the Master PIN screen.
        app.tap("checkbox_paperless");
        assertEquals(ConfirmarMasterPinActivity.class, app.current().getClass());
        app.type("tv_hint_mp", "258014").tap("btn_confirmar_pago");
        // Checked on the backend's subscriber, not on the screen.
        assertTrue(line("5510000001").paperless);
        app.back().back(); // home
        // Reopening the list shows that the checked state and the "Desactivar." label are read
        // back after the PIN, not left from the earlier tap.
        menu(app, "Mi plan", "Mis facturas");
        assertTrue(((CompoundButton) app.find("checkbox_paperless")).isChecked());
        assertEquals("Desactivar.", app.text("tv_paperless"));
    }

    @Test
    public void orangePaperlessStaysOffAfterAWrongMasterPin() {
        Start app = menu(Start.loggedIn("5530000001", "Naranja2024"), "Mi plan", "Mis facturas");
        // A wrong four-digit PIN is refused and the backend flag stays off.
        app.tap("checkbox_paperless").type("tv_hint_mp", "1111").tap("btn_confirmar_pago");
        assertEquals("Master PIN incorrecto", app.text("tv_msg"));
        assertFalse(line("5530000001").paperless);
        // After closing the error the PIN screen stays open for another try; the right PIN returns
        // to the invoice list with the box checked.
        app.tap("Aceptar").type("tv_hint_mp", "147258").tap("btn_confirmar_pago");
        assertEquals(MisFacturasNaranjaActivity.class, app.current().getClass());
        assertTrue(line("5530000001").paperless);
        assertTrue(((CompoundButton) app.find("checkbox_paperless")).isChecked());
    }

    // -------------------------------------------------------------------------- pending and paying

    @Test
    public void orangePaysPartOfThePendingBalanceWithAStoredCard() {
        Start app = menu(Start.loggedIn("5530000001", "Naranja2024"), "Mi plan", "Mis pagos pendientes");
        assertEquals(MisPagosPendientesActivity.class, app.current().getClass());
        // The pending amount is the invoice total, 1148.00, and the charges are its 989.66 before
        // IVA.
        assertEquals("1148.00", app.text("txt_pago_pendiente_pago_cantidad"));
        assertEquals("989.66", app.text("txt_pago_pendiente_cargos_cantidad"));
        app.tap("btn_pagos_pendientes_pagar");
        assertEquals(PagarFacturaNaranjaActivity.class, app.current().getClass());
        // The amount is typed in the field's own "$ " format.
        app.type("etxt_cantidad", "$ 200.00")
                .tap("ly_combo#1").pick("lv_formas#1", 0)   // Tarjeta de crédito o débito
                .tap("ly_combo#2").pick("lv_formas#2", 0)   // the stored card
                .type("et_cvv", "123").tap("btn_agregar").tap("Aceptar");
        assertEquals(TicketPagoAzulActivity.class, app.current().getClass());
        // The backend's balance drops at once: 1148.00 − 200.00 = 948.00.
        assertEquals(948.0, owed("5530000001"), 0.001);
        app.tap("btnEnviar");
        assertTrue(Backend.running().store().lastMessage("roberto.flores@correo.example").contains("$200.00"));
        app.tap("Aceptar");
        assertEquals(MainHomeActivity.class, app.current().getClass());
        // the app keeps the balance of the login: the next login shows the lower one
        app.tap("btn_abrir_menu").tap("btn_cerrar_sesion");
        // The startup notice may or may not show after logging out, so it is closed only when
        // present.
        if (app.dialog() != null) {
            app.tap("CERRAR");
        }
        app.type("et_dn", "5530000001").type("et_pass", "Naranja2024").tap("btn_entrar");
        menu(app, "Mi plan", "Mis pagos pendientes");
        // After logging in again the screen shows the lowered 948.00 and the 200.00 paid.
        assertEquals("948.00", app.text("txt_pago_pendiente_pago_cantidad"));
        assertEquals("200.00", app.text("txt_pago_pendiente_despues_cantidad"));
    }

    @Test
    public void redPaysWithItsPasswordWithinThePendingBalance() {
        Start app = menu(Start.loggedIn("5520000002", "Rojo2024"), "Mi plan", "Mis pagos pendientes");
        // Pending is the RED line's 412.50 invoice.
        assertEquals("412.50", app.text("txt_pago_pendiente_pago_cantidad"));
        // 399.00 earlier, 399.00 received, 412.50 this month: the subtotal is the total
        assertEquals("412.50", app.text("txt_pago_pendiente_subtotal_cantidad"));
        app.tap("btn_pagos_pendientes_pagar");
        assertEquals(PagarFacturaTarjetasActivity.class, app.current().getClass());
        app.tap("ly_combo").pick("lv_formas", 0).type("et_cvv", "123");
        // an amount above the balance is refused on the screen
        app.type("et_total_pagar", "500").tap("tv_pagar");
        assertTrue(app.screen(), app.text("tv_msg").startsWith("El monto máximo a pagar es"));
        app.tap("Aceptar");
        // a wrong password pays nothing
        app.type("et_total_pagar", "112.50").tap("tv_pagar").type("et_capture_pass", "Otra2024").tap("btn_pagar");
        assertEquals(412.5, owed("5520000002"), 0.001);
        app.tap("Aceptar");
        // The amount field still holds 112.50, so only the password is typed again.
        app.tap("tv_pagar").type("et_capture_pass", "Rojo2024").tap("btn_pagar");
        assertEquals("Tu pago se ha realizado con éxito.", app.text("tv_msg"));
        app.tap("Aceptar");
        assertEquals(MainHomeActivity.class, app.current().getClass());
        // The home balance is 412.50 − 112.50 = 300.00, shown without logging in again.
        assertEquals("$300.00", app.text("tv_monto"));
        menu(app, "Mi plan", "Mis pagos pendientes");
        assertEquals("300.00", app.text("txt_pago_pendiente_pago_cantidad"));
    }

    @Test
    public void bluePaysItsPendingBalance() {
        Start app = menu(Start.loggedIn("5510000001", "Azul2024"), "Mi plan", "Mis pagos pendientes");
        // Nothing has been paid yet, so the after-payment figure is 0.00.
        assertEquals("499.00", app.text("txt_pago_pendiente_pago_cantidad"));
        assertEquals("0.00", app.text("txt_pago_pendiente_despues_cantidad"));
        app.tap("btn_pagos_pendientes_pagar");
        assertEquals(PagarFacturaTarjetasActivity.class, app.current().getClass());
        app.tap("ly_combo").pick("lv_formas", 0).type("et_total_pagar", "199").type("et_cvv", "123")
                .tap("tv_pagar").type("et_capture_pass", "Azul2024").tap("btn_pagar").tap("Aceptar");
        assertEquals(MainHomeActivity.class, app.current().getClass());
        menu(app, "Mi plan", "Mis pagos pendientes");
        // Reopening the screen in the same session already shows 499.00 − 199.00 = 300.00 and the
        // 199.00 paid.
        assertEquals("300.00", app.text("txt_pago_pendiente_pago_cantidad"));
        assertEquals("199.00", app.text("txt_pago_pendiente_despues_cantidad"));
    }

    @Test
    public void orangeChargeToTheInvoiceNeedsTheMasterPinAndTheBankPagePaysNothingYet() {
        Start app = menu(Start.loggedIn("5530000001", "Naranja2024"), "Mi plan", "Mis pagos pendientes");
        app.tap("btn_pagos_pendientes_pagar");
        // the four payment types of a bill (the app hides paymentId 3)
        app.tap("ly_combo#1");
        // The combo lists four payment types for this bill.
        assertEquals(4, ((ListView) app.find("lv_formas#1")).getCount());
        // more than the invoice is refused before anything is sent
        app.pick("lv_formas#1", 1).type("etxt_cantidad", "$ 1200.00").tap("btn_agregar");
        assertTrue(app.screen(), app.text("tv_msg").endsWith("1148.00"));
        app.tap("Aceptar");
        // Cargo a Factura: a wrong Master PIN leaves the bill as it was
        app.type("etxt_cantidad", "$ 100.00").tap("btn_agregar");
        app.type("tv_hint_mp", "1111").tap("btn_confirmar_pago");
        assertEquals("Master PIN incorrecto", app.text("tv_msg"));
        // The wrong PIN leaves the backend's balance at 1148.00.
        assertEquals(1148.0, owed("5530000001"), 0.001);
        app.tap("Aceptar").type("tv_hint_mp", "147258").tap("btn_confirmar_pago");
        assertEquals(TicketEvaluanosActivity.class, app.current().getClass());
        // The right PIN charges the invoice: 1148.00 − 100.00 = 1048.00, and the rating screen
        // follows.
        assertEquals(1048.0, owed("5530000001"), 0.001);
        app.tap("CONTINUAR");
        // Cargo a Tarjeta Bancaria: the bank's page opens with the order; nothing is paid until the bank confirms
        menu(app, "Mi plan", "Mis pagos pendientes").tap("btn_pagos_pendientes_pagar");
        // Row 2 is Cargo a Tarjeta Bancaria; it leaves the app instead of charging.
        app.type("etxt_cantidad", "$ 50.00").tap("ly_combo#1").pick("lv_formas#1", 2).tap("btn_agregar");
        // outside collects intents sent out of the app; exactly one is expected here.
        assertEquals(1, app.outside.size());
        Intent bank = app.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        assertTrue(String.valueOf(bank.getData()), String.valueOf(bank.getData())
                .matches("https://portal\\.example/att/applyOfPayment\\.do\\?go=mobile&orderId=\\d+&channelId=5"));
        // Opening the bank page does not change the balance, which stays at 1048.00.
        assertEquals(1048.0, owed("5530000001"), 0.001);
    }

    // --------------------------------------------------------------------------------- references

    @Test
    public void redReferencesAreTheAccountWithItsCheckDigitAtEachBank() {
        Start app = menu(Start.loggedIn("5520000002", "Rojo2024"), "Información general", "Referencias de pago");
        assertEquals(ReferenciasPagoActivity.class, app.current().getClass());
        // The RED line gets four payment references.
        assertEquals(4, ((ListView) app.find("lista_referencias_pago")).getCount());
        assertEquals("5003004024", app.text("referencia"));
    }

    @Test
    public void orangeReferencesComeFromTheAccountOfTheCustomer() {
        Start app = menu(Start.loggedIn("5530000001", "Naranja2024"), "Información general", "Referencias de pago");
        assertEquals(4, ((ListView) app.find("lista_referencias_pago")).getCount());
        // The ORANGE reference comes from the customer's account, and the list also has four rows.
        assertEquals("6004005010", app.text("referencia"));
    }

    @Test
    public void blueReferencesComeFromTheAmdocsService() {
        // the BLUE menu builds the item but never adds it, so the screen is opened as the menu would
        Start blue = Start.loggedIn("5510000001", "Azul2024");
        // An explicit Intent from the current activity opens the screen directly; run takes a
        // label and the action to perform.
        blue.run("open ReferenciasPagoActivity", () -> blue.current().startActivity(
                new Intent(blue.current(), ReferenciasPagoActivity.class)));
        assertEquals(ReferenciasPagoActivity.class, blue.current().getClass());
        assertEquals(4, ((ListView) blue.find("lista_referencias_pago")).getCount());
        assertEquals("4002003012", blue.text("referencia"));
    }
}
