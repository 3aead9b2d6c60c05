/*
 * Drives the Comparte flow for an ORANGE owner line from start to finish. Each test logs in
 * through Start, reaches the group's lines behind the Master PIN with openComparte, acts on the
 * screens, and then reads the subscriber data held in the Backend's store. associate builds on
 * openComparte, so every new association passes the PIN first. The Backend is stopped after every
 * test.
 */
package com.att.miatt;

import static com.att.miatt.Start.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Modulos.mComparte.ComparteConfirmarActivity;
import com.att.miatt.Modulos.mComparte.ComparteDetalleAcitivy;
import com.att.miatt.Modulos.mComparte.ComparteUsuariosActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ConfirmarMasterPinActivity;

import carrier.Backend;
import carrier.Subscriber;

/**
 * Job (ORANGE "Comparte": share the plan's balances with associated lines) through the app's
 * own screens against the back-end stand-in, then the Master PIN gate and the orders it rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComparteJobsTest {

    /**
     * Runs after every test, including failed ones.
     */
    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Returns the first shared line of owner 5530000001 from the store, so the assertions see what
     * the app's requests changed rather than what the screens show.
     */
    private static Subscriber.SharedLine child() {
        return Backend.running().store().find("5530000001").sharedLines.get(0);
    }

    /**
     * Returns the available amount of the line's first "voz" wallet; the sharing assertions
     * compare it after an order.
     */
    private static double minutes(String dn) {
        return Backend.running().store().find(dn).wallets("voz").get(0).available;
    }

    /** Logged in, from the side menu through the Master PIN to the lines of the group. */
    private static Start openComparte(Start app, String pin) {
        // The order of taps matters: the PIN goes into tv_hint_mp before btn_confirmar_pago, and
        // the group's lines open only once the PIN is accepted.
        return app.tap("btn_abrir_menu").tap("Mi plan").tap("Comparte").type("tv_hint_mp", pin).tap("btn_confirmar_pago");
    }

    private static Start associate(Start app) {
        // Continues from the lines screen: opens the line picker, picks 5530000003 and confirms,
        // leaving the result dialog open for the caller to dismiss.
        return openComparte(app, "147258").tap("btn_comparte_continuar")
                .tap("lyComparteAdapterDN").tap("5530000003").tap("Aceptar");
    }

    @Test
    public void orangeAssociatesALineAndSharesMinutesOnce() {
        Start app = associate(Start.loggedIn("5530000001", "Naranja2024"));
        assertShows(app, "Tu solicitud de Comparte quedó registrada");
        assertTrue(child().associated);
        app.tap("Aceptar");
        // Reopening goes through the PIN again, because every entry to Comparte passes
        // openComparte.
        openComparte(app, "147258").tap("btn_comparte_continuar");
        assertShows(app, "txtComparteAdapterPlan: UnidosTodo 449");
        app.tap("btnComparteAdapterComparte");
        assertTrue(app.current() instanceof ComparteDetalleAcitivy);
        // Toggling ckbCargoMensual makes the share one-off ("Única"); the other test leaves it
        // alone and gets "Mensual". Two taps on the second row's plus button bring the share to
        // 40.
        app.tap("ckbCargoMensual").tap("btn_seek_more#2").tap("btn_seek_more#2").tap("btn_compartir");
        assertTrue(app.current() instanceof ComparteConfirmarActivity);
        assertShows(app, "txtComparteDescripcionTipo: Única");
        app.tap("btn_compartir");
        assertShows(app, "Tu solicitud de Comparte quedó registrada");
        // Worked numbers: the owner starts at 750 minutes, which the pending monthly share in the
        // other test leaves unchanged, gives 40 and keeps 710.
        assertEquals(710.0, minutes("5530000001"), 0.001);
        assertEquals(460.0, minutes("5530000003"), 0.001);
        // The store records the amount received under Abono_pesos_3G; it equals the 40 minutes
        // moved.
        assertEquals(40.0, child().received.get("Abono_pesos_3G"), 0.001);
        openComparte(app.tap("Aceptar"), "147258").tap("btn_comparte_continuar").tap("btnComparteAdapterComparte");
        // The reopened detail shows the amount already shared: the percentage label and the
        // slider's progress both read 40.
        assertEquals("40 40", app.text("tv_porcentaje#2") + " " + ((SeekBar) app.find("seekBar_comparte#2")).getProgress());
    }

    /** A wrong Master PIN keeps Comparte closed; a monthly share waits for the cut-off; removal ends the association. */
    @Test
    public void masterPinGatesComparteAndEachChangeIsAnOrder() {
        Start app = openComparte(Start.loggedIn("5530000001", "Naranja2024"), "1471");
        assertTrue(app.current() instanceof ConfirmarMasterPinActivity);
        assertShows(app, "Master PIN incorrecto");
        app.tap("Aceptar").type("tv_hint_mp", "147258").tap("btn_confirmar_pago").tap("btn_comparte_continuar")
                .tap("lyComparteAdapterDN").tap("5530000003").tap("Aceptar").tap("Aceptar");
        openComparte(app, "147258").tap("btn_comparte_continuar").tap("checkBoxRecuerdameMisDatos").tap("Aceptar");
        assertFalse(child().associated);
        app.tap("Aceptar");
        associate(app).tap("Aceptar");
        openComparte(app, "147258").tap("btn_comparte_continuar").tap("btnComparteAdapterComparte")
                .tap("btn_seek_more#3").tap("btn_compartir");
        assertShows(app, "txtComparteDescripcionTipo: Mensual");
        app.tap("btn_compartir");
        assertTrue(child().pending);
        assertEquals(750.0, minutes("5530000001"), 0.001);
        openComparte(app.tap("Aceptar"), "147258").tap("btn_comparte_continuar");
        assertTrue(app.current() instanceof ComparteUsuariosActivity);
        assertShows(app, "(Movimiento pendiente)");
    }
}
