package com.att.miatt;

import static com.att.miatt.Start.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Modulos.PagosEquipo.PlanPagosEquipoActivity;
import com.att.miatt.Modulos.mCambioPlan.CambioPlanActivity;
import com.att.miatt.Modulos.mCuenta.mLineas.ActivityCuentaMisLineas;
import com.att.miatt.Modulos.mCuenta.mLineas.ActivityCuentaMisLineasNaranja;
import com.att.miatt.Modulos.mCuenta.mLineas.InfoLineaFullVO;
import com.att.miatt.Modulos.mCuenta.mPlan.ActivityCuentaMiPlanNaranja;
import com.att.miatt.Modulos.mMiPlan.PlanContratadoActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ConfirmarMasterPinActivity;
import com.att.miatt.Modulos.mInformacion.PiniWatchActivity;

import carrier.Backend;
import carrier.ServicesOps;

/**
 * Jobs (contracted plan; device instalments; my lines; change of plan; Apple Watch PIN) through
 * the app's own screens against the back-end stand-in, for each
 * carrier branch, then the Master PIN gate with its lock and the change-of-plan checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanJobsTest {

    /**
     * Runs after each test, passed or failed, so a back-end started by one test's login does not
     * carry into the next.
     */
    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Counts the adapter's items, not the row views on screen, so rows a short list leaves unlaid
     * out still count.
     */
    private static int rows(Start app, String listId) {
        return ((ListView) app.find(listId)).getAdapter().getCount();
    }

    /**
     * Reads the prepaid balance straight from the back-end's record of the line, not from any
     * screen.
     */
    private static double balance(String dn) {
        return ServicesOps.balance(line(dn));
    }

    /** Types a Master PIN on the gate and confirms it. */
    private static Start masterPin(Start app, String pin) {
        // Both steps return the same Start, so callers may chain a tap on the dialog that follows,
        // as with tap("Aceptar").
        return app.type("tv_hint_mp", pin).tap("btn_confirmar_pago");
    }

    private static Start openChangeOfPlan(Start app) {
        return app.tap("btn_abrir_menu").tap("Mi tienda").tap("Cambio de plan");
    }

    private static Start confirmWithPassword(Start app, String password) {
        // Password is typed into the confirmation dialog that btnCambiar opens; btn_pagar submits
        // it for the server to check.
        return app.tap("btnCambiar").type("et_capture_pass", password).tap("btn_pagar");
    }

    @Test
    public void contractedPlanBlueShowsTermAndRent() {
        Start app = Start.loggedIn("5510000001", "Azul2024").tap("btn_abrir_menu").tap("Mi plan").tap("Plan contratado");
        assertEquals(PlanContratadoActivity.class, app.current().getClass());
        assertEquals("AT&T Con Todo 5GB", app.text("infoplan_data"));
        assertEquals("$ 499.00", app.text("informensual_data"));
        assertEquals("24 meses", app.text("infopforzoso_data"));
        // Months left are matched as a range from 15 to 17 rather than a fixed number, since the
        // count left on the term can differ by a month depending on the run day.
        assertTrue(app.text("infomrestantes_data").matches("1[5-7] meses"));
    }

    @Test
    public void contractedPlanRedShowsCommittedTerm() {
        Start app = Start.loggedIn("5520000002", "Rojo2024").tap("btn_abrir_menu").tap("Mi plan").tap("Plan contratado");
        assertEquals(PlanContratadoActivity.class, app.current().getClass());
        assertEquals("Iusacell Pospago 399", app.text("infoplan_data"));
        assertEquals("$ 399.00", app.text("informensual_data"));
        assertEquals("18 meses", app.text("infopforzoso_data"));
    }

    @Test
    public void contractedPlanOrangeAfterMasterPinShowsPlanAndIncludedServices() {
        // Orange lines pass the Master PIN gate before the plan screen, unlike the Azul and Rojo
        // cases above.
        Start app = Start.loggedIn("5530000001", "Naranja2024").tap("btn_abrir_menu").tap("Mi plan").tap("Plan contratado");
        assertEquals(ConfirmarMasterPinActivity.class, app.current().getClass());
        masterPin(app, "147258");
        assertEquals(ActivityCuentaMiPlanNaranja.class, app.current().getClass());
        assertEquals("UnidosTodo 699", app.text("nombre_plan"));
        assertEquals("$699.00", app.text("servicio_costo"));
        assertEquals(2, rows(app, "lvServicosContratados"));
    }

    @Test
    public void deviceInstalmentsBlueShowsTheTable() {
        Start app = Start.loggedIn("5510000001", "Azul2024").tap("btn_abrir_menu").tap("Mi plan").tap("Plan de pagos de equipo");
        assertEquals(PlanPagosEquipoActivity.class, app.current().getClass());
        assertEquals("SAMSUNG GALAXY A52 NEGRO", app.text("tv_equipo"));
        assertEquals("$ 8,999.00", app.text("tv_precio_total_tx"));
        assertEquals("$ 333.33", app.text("tv_monto_parcialidad_tx"));
        // Paid 8 of 24 instalments of 333.33 leaves 16 × 333.33 = 5,333.33 remaining, matching the
        // next assertion.
        assertEquals("Total pagado (8 de 24)", app.text("tv_total_pagado"));
        assertEquals("$ 5,333.33", app.text("tv_monto_restante_tx"));
    }

    @Test
    public void myLinesOrangeListsTheAccountLinesAndOpensOnesPlan() {
        Start app = Start.loggedIn("5530000001", "Naranja2024").tap("btn_abrir_menu").tap("Administración").tap("Mi cuenta");
        masterPin(app, "147258");
        assertEquals(ActivityCuentaMisLineasNaranja.class, app.current().getClass());
        ListView lines = (ListView) app.find("list_lineas");
        assertEquals(2, lines.getAdapter().getCount());
        // the rows come in the order their lookups answer
        int second = ((InfoLineaFullVO) lines.getAdapter().getItem(0)).getCargoEquipoVO().getTelefono().equals("5530000003") ? 0 : 1;
        app.pick("list_lineas", second);
        assertEquals(ActivityCuentaMiPlanNaranja.class, app.current().getClass());
        assertEquals("Plan: UnidosTodo 449", app.text("nombre_plan"));
        assertEquals("$449.00", app.text("servicio_costo"));
        assertTrue(app.text("nombre_equipo").startsWith("EQUIPO SAMSUNG GALAXY A10 NEGRO"));
        assertEquals(2, rows(app, "lvServicosContratados"));
    }

    @Test
    public void myAccountBlueCountsAWrongPinAndOpensOnTheRightOne() {
        Start app = Start.loggedIn("5510000001", "Azul2024").tap("btn_abrir_menu").tap("Administración").tap("Mi cuenta");
        masterPin(app, "1111");
        // Passing app.screen() as the message prints the whole screen if the dialog text is
        // missing.
        assertTrue(app.screen(), app.screen().contains("PIN incorrecto"));
        assertEquals(1, line("5510000001").masterPin.failedAttempts);
        // Aceptar closes the error dialog; the right PIN then opens the screen and the back-end
        // resets the failure count to zero.
        masterPin(app.tap("Aceptar"), "258014");
        assertEquals(ActivityCuentaMisLineas.class, app.current().getClass());
        assertEquals(0, line("5510000001").masterPin.failedAttempts);
    }

    @Test
    public void changeOfPlanRedPrepaidChargesTheBalanceAndTheNewPlanShowsAfterLogin() {
        Start app = openChangeOfPlan(Start.loggedIn("5520000001", "Rojo2024"));
        assertEquals(CambioPlanActivity.class, app.current().getClass());
        assertEquals("Iusacell Prepago 50", app.text("tvNombre"));
        // rbPlan#1 picks the first plan option in the change-of-plan list before confirming.
        confirmWithPassword(app.tap("rbPlan#1"), "Rojo2024");
        assertTrue(app.screen(), app.screen().contains("Tu cambio al plan Iusacell Prepago 50 se realizó con éxito."));
        assertEquals("SC-PP-50", line("5520000001").planId);
        // The refused-change test shows this line's balance sits at 85.5 when nothing is charged,
        // so this change took 85.5 − 35.5 = 50.
        assertEquals(35.5, balance("5520000001"), 0.001);
        // Logs out and back in, so tvPlan below is filled from a fresh server answer rather than
        // from the earlier screen.
        app.tap("Aceptar").tap("btn_abrir_menu").tap("btn_cerrar_sesion")
                .type("et_dn", "5520000001").type("et_pass", "Rojo2024").tap("btn_entrar");
        openChangeOfPlan(app);
        assertEquals("Iusacell Prepago 50", app.text("tvPlan"));
    }

    @Test
    public void appleWatchPinIsMailedToTheShownAddress() {
        Start app = Start.loggedIn("5510000001", "Azul2024").tap("btn_abrir_menu")
                .tap("Mi PIN para Apple Watch").tap("Generar PIN para Apple Watch");
        assertEquals(PiniWatchActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.screen().contains("ana.lopez@correo.example"));
        app.tap("btn_enviar");
        assertTrue(app.screen(), app.screen().contains("Se ha enviado el PIN al correo electrónico: ana.lopez@correo.example"));
        // The e-mail the back-end stored must end with six digits, the generated PIN.
        assertTrue(Backend.running().store().lastMessage("ana.lopez@correo.example").matches(".*es: \\d{6}"));
    }

    @Test
    public void wrongMasterPinsLockTheGateEvenForTheRightPin() {
        Start app = Start.loggedIn("5530000001", "Naranja2024").tap("btn_abrir_menu").tap("Mi plan").tap("Plan contratado");
        masterPin(app, "0000");
        assertTrue(app.screen(), app.screen().contains("Master PIN incorrecto"));
        masterPin(app.tap("Aceptar"), "1111");
        masterPin(app.tap("Aceptar"), "2222");
        // The third wrong PIN in a row is the one that locks the gate.
        assertTrue(app.screen(), app.screen().contains("bloqueado"));
        masterPin(app.tap("Aceptar"), "147258");
        // Once the gate is locked, even the right PIN 147258 is refused and the screen stays on
        // the gate.
        assertTrue(app.screen(), app.screen().contains("bloqueado"));
        assertEquals(ConfirmarMasterPinActivity.class, app.current().getClass());
        // The refused right PIN does not reset or add to the count; it stays at the three wrong
        // tries.
        assertEquals(3, line("5530000001").masterPin.failedAttempts);
    }

    @Test
    public void changeOfPlanRefusesAWrongPasswordAndAPlanTheBalanceCannotPay() {
        Start app = openChangeOfPlan(Start.loggedIn("5520000001", "Rojo2024"));
        confirmWithPassword(app.tap("rbPlan#1"), "Rojo2023");
        assertTrue(app.screen(), app.screen().contains("Contraseña incorrecta."));
        // Second plan option costs more than the 85.5 balance, so the server refuses it after the
        // password passes.
        confirmWithPassword(app.tap("Aceptar").tap("rbPlan#2"), "Rojo2024");
        assertTrue(app.screen(), app.screen().contains("Sin saldo suficiente para aplicar el cobro."));
        // Neither refused attempt changes the line's plan, which stays SC-PP-80, nor its balance.
        assertEquals("SC-PP-80", line("5520000001").planId);
        assertEquals(85.5, balance("5520000001"), 0.001);
    }
}
