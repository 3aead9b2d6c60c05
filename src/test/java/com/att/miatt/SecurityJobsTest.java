/*
 * Drives the app's security jobs through Start's user-level steps after logging in as one line,
 * then checks both the screen and the back end's subscriber record for that line. Each test builds
 * its own app and back end through Start.loggedIn. Start settles the main looper and the
 * background tasks after every step, so an assertion that follows a tap reads the state after the
 * server has answered. The small helpers only chain steps: one reaches Mi seguridad, one fills and
 * sends the password form, and one submits the three security answers.
 */
package com.att.miatt;

import static com.att.miatt.Start.assertShows;
import static com.att.miatt.Start.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Modulos.mBitacora.BitacoraActivity;
import com.att.miatt.Modulos.mCuenta.mMasterPin.MasterPinActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mInformacion.MisNotificacionesActivity;
import com.att.miatt.Modulos.mLogin.LoginActivity;
import com.att.miatt.Modulos.mSeguridad.MasterPinPresenterActivity;
import com.att.miatt.Modulos.mSeguridad.MiSeguridadActivity;

import carrier.Backend;
import carrier.ServicesOps;
import carrier.Subscriber;

/**
 * Jobs (password and fingerprint switch; Master PIN; transaction log; notification settings)
 * through the app's own screens against the back-end stand-in, then the
 * password and PIN checks and the locks they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityJobsTest {

    /**
     * Start.launch starts the back end for each test, on the port it kept from the first launch in
     * this JVM; stopping it here lets the next test's launch start it again.
     */
    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Reaches Mi seguridad from the home screen through the side menu, so the caller must be on a
     * screen where btn_abrir_menu is shown.
     */
    private static Start security(Start app) {
        return app.tap("btn_abrir_menu").tap("Administración").tap("Mi seguridad");
    }

    /**
     * Ends with a tap on the change button, which Start.tap refuses unless the button is shown and
     * enabled; a form that leaves the button disabled has to be filled by hand instead, as the RED
     * test does.
     */
    private static Start changePassword(Start app, String current, String next, String confirm) {
        return app.tap("Cambiar contraseña").type("et_pass_ant", current).type("et_pass_uno", next)
                .type("et_pass_dos", confirm).tap("btn_cambiar_contrasena_cambiar");
    }

    /**
     * The #n suffix picks the n-th view with that id (counted from 1) in the current activity
     * only, because the answer fields share one id.
     */
    private static Start answer(Start app, String a1, String a2, String a3) {
        return app.type("etxt_open_answer#1", a1).type("etxt_open_answer#2", a2).type("etxt_open_answer#3", a3)
                .tap("btn_consultar");
    }

    /** BLUE: the fingerprint switch, on then off, keeps its choice; the new password logs in, the old one no longer. */
    @Test
    public void changesPasswordAndFingerprintSwitch() {
        Start app = security(Start.loggedIn("5510000001", "Azul2024"));
        for (int i = 0; i < 2; i++) {
            // Each pass flips the switch from whatever state it is in, so two passes end with the
            // switch back where it began.
            boolean on = !((CheckBox) app.find("chk_huella")).isChecked();
            app.tap("chk_huella");
            // The app stores the choice as the text "true" or "false" under Authentication_Status,
            // and the expected value is built with String.valueOf to compare like with like.
            assertEquals(String.valueOf(on), app.current().getSharedPreferences("AUTHENTICATION_FILE_NAME",
                    Context.MODE_PRIVATE).getString("Authentication_Status", null));
            // Going back and opening the screen again makes the check box load from storage rather
            // than keep its state in memory.
            security(app.back());
            assertEquals("the switch keeps its choice", on, ((CheckBox) app.find("chk_huella")).isChecked());
        }

        changePassword(app, "Azul2024", "Nueva2025", "Nueva2025");
        assertShows(app, "Los cambios se guardaron correctamente.");
        // Logging out can end the process through System.exit; Start.tap catches that and carries
        // on with the login screen that the app started.
        app.tap("Aceptar").back().tap("btn_abrir_menu").tap("btn_cerrar_sesion");
        assertEquals(LoginActivity.class, app.current().getClass());

        // The old password must now be refused by the server, and the new one must reach the home
        // screen.
        app.type("et_dn", "5510000001").type("et_pass", "Azul2024").tap("btn_entrar");
        assertShows(app, "La contraseña no es válida.");
        app.tap("Aceptar").type("et_pass", "Nueva2025").tap("btn_entrar");
        assertEquals(MainHomeActivity.class, app.current().getClass());
    }

    /** RED checks the current password on the server (editarCuentaMobile); a mismatched confirmation leaves the button off. */
    @Test
    public void redPasswordChangeNeedsTheCurrentPassword() {
        Start app = security(Start.loggedIn("5520000002", "Rojo2024"));
        // The new password and its confirmation match, so only the wrong current password can
        // cause the refusal.
        changePassword(app, "Otra2024x", "Nueva2025", "Nueva2025");
        assertShows(app, "La contraseña actual es incorrecta");
        // A refused change leaves the stored password as it was.
        assertTrue(line("5520000002").passwordMatches("Rojo2024"));

        app.tap("Aceptar").back().tap("Cambiar contraseña").type("et_pass_ant", "Rojo2024")
                .type("et_pass_uno", "Nueva2025").type("et_pass_dos", "Nueva2026");
        // The confirmation differs from the new password, so the button stays disabled and the
        // form is never sent.
        assertFalse(app.find("btn_cambiar_contrasena_cambiar").isEnabled());

        app.back();
        changePassword(app, "Rojo2024", "Nueva2025", "Nueva2025");
        assertShows(app, "Los cambios se guardaron correctamente.");
        assertTrue(line("5520000002").passwordMatches("Nueva2025"));
        assertFalse(line("5520000002").passwordMatches("Rojo2024"));
    }

    /** ORANGE checks the current password against the login's record, then writes the new one (addUserLdapMobile). */
    @Test
    public void orangePasswordChangeNeedsTheCurrentPassword() {
        Start app = security(Start.loggedIn("5530000001", "Naranja2024"));
        // Same refusal message as RED, although here the check runs against the login's record
        // rather than on the server.
        changePassword(app, "Otra2024x", "Nueva2025", "Nueva2025");
        assertShows(app, "La contraseña actual es incorrecta");

        app.tap("Aceptar").back();
        changePassword(app, "Naranja2024", "Nueva2025", "Nueva2025");
        assertShows(app, "Los cambios se guardaron correctamente.");
        assertTrue(line("5530000001").passwordMatches("Nueva2025"));
        assertFalse(line("5530000001").passwordMatches("Naranja2024"));
    }

    /** BLUE: the security questions show the PIN; the PIN is changed with the current one. */
    @Test
    public void consultsAndChangesMasterPin() {
        // tvPin opens the Master PIN questionnaire while no lock is in force.
        Start app = security(Start.loggedIn("5510000001", "Azul2024")).tap("tvPin");
        assertEquals(MasterPinActivity.class, app.current().getClass());
        assertShows(app, "¿En qué ciudad naciste?");

        // The answers are checked against the line's record, and the PIN screen shows the six
        // digits in two groups of three.
        answer(app, "Firulais", "puebla", "mole");
        assertEquals(MasterPinPresenterActivity.class, app.current().getClass());
        assertShows(app, "master_pin_code: 258 014");

        app.tap("btn_back_securityview");
        assertEquals(MiSeguridadActivity.class, app.current().getClass());
        // The hint changes as soon as the current PIN is typed, before the form is sent.
        app.tap("tvPin").tap("btn_tap_cambiar").type("etxt_current_master_pin", "258014");
        assertShows(app, "tv_hint: Pin seguro");
        app.type("etxt_new_master_pin", "246810").type("etxt_confirm_master_pin", "246810").tap("btn_cambiar");
        assertShows(app, "master_pin_code: 246 810");
        // The stored PIN is kept without the space that the screen shows.
        assertEquals("246810", line("5510000001").masterPin.pin);
    }

    /** ORANGE: wrong answers are refused and counted; the third wrong questionnaire blocks the questions. */
    @Test
    public void wrongAnswersAreRefusedAndBlockTheQuestions() {
        Start app = security(Start.loggedIn("5530000001", "Naranja2024"));
        // Both passes send the same wrong answers; the counter on the record goes up by one each
        // time, giving 1 and then 2.
        for (int i = 1; i <= 2; i++) {
            answer(app.tap("tvPin"), "rocky", "merida", "pozole");
            assertShows(app, "Las respuestas no son correctas.");
            assertEquals(i, line("5530000001").masterPin.failedAnswers);
            app.tap("Aceptar");
            assertEquals(MiSeguridadActivity.class, app.current().getClass());
        }
        // The third wrong questionnaire blocks the questions instead of counting a third failure.
        answer(app.tap("tvPin"), "rocky", "merida", "pozole");
        assertShows(app, "bloqueada");

        app.tap("Aceptar").back().tap("tvPin");
        // Once blocked, tvPin no longer shows the questions or the answer fields.
        assertFalse("no questions once blocked", app.screen().contains("¿En qué ciudad naciste?"));
        assertNull(app.find("etxt_open_answer"));
    }

    /** BLUE: a wrong current PIN is refused and counts towards the lock; right answers show the PIN and end the lock. */
    @Test
    public void wrongPinLocksTheChangeUntilRecovered() {
        Start app = security(Start.loggedIn("5510000001", "Azul2024"));
        // Passes 1 and 2 report a wrong PIN; pass 3 sets the lock.
        for (int i = 1; i <= 3; i++) {
            app.tap("tvPin").tap("btn_tap_cambiar").type("etxt_current_master_pin", "999999")
                    .type("etxt_new_master_pin", "246810").type("etxt_confirm_master_pin", "246810").tap("btn_cambiar");
            assertShows(app, i < 3 ? "El PIN actual es incorrecto" : "ha sido bloqueado");
            app.tap("Aceptar").back();
        }
        // While the lock holds, even the right current PIN (258014) is refused, and the stored PIN
        // stays unchanged.
        app.tap("tvPin").tap("btn_tap_cambiar").type("etxt_current_master_pin", "258014")
                .type("etxt_new_master_pin", "246810").type("etxt_confirm_master_pin", "246810").tap("btn_cambiar");
        assertShows(app, "ha sido bloqueado");
        assertEquals("258014", line("5510000001").masterPin.pin);

        app.tap("Aceptar").back().tap("tvPin");
        // These answers differ in letter case from those in consultsAndChangesMasterPin, and both
        // sets are accepted. Correct answers show the PIN and reset the failed-attempt count to 0.
        answer(app, "firulais", "Puebla", "mole");
        assertShows(app, "master_pin_code: 258 014");
        assertEquals(0, line("5510000001").masterPin.failedAttempts);
    }

    /** ORANGE: a package bought from the store is listed in Mis transacciones. */
    @Test
    public void transactionLogListsWhatTheLineDid() {
        // The store purchase pays from the balance (row 0), and the final Aceptar returns to the
        // home screen, where the menu can be opened.
        Start app = Start.loggedIn("5530000001", "Naranja2024").tap("btn_abrir_menu").tap("Mi tienda")
                .tap("Servicios adicionales").tap("Paquete SMS 500").tap("CONTRATAR PAQUETE")
                .tap("ly_combo").pick("lv_formas", 0).tap("btn_agregar").tap("Aceptar");
        app.tap("btn_abrir_menu").tap("Administración").tap("Mis transacciones");
        assertEquals(BitacoraActivity.class, app.current().getClass());
        // Only the one purchase is on this line's log.
        assertEquals(1, ((ListView) app.find("bitacora_list")).getCount());
        assertShows(app, "item_description: Paquetes");
        assertShows(app, "item_monto: $ 39.00");
    }

    /** BLUE's log (getTransactionHistoryMobileAMDOCS, no menu item) lists the last three months only. */
    @Test
    public void blueTransactionLogCoversThreeMonths() {
        Start app = Start.loggedIn("5510000001", "Azul2024");
        // The first record is moved 200 days into the past (200 × 24 × 3600000 ms), beyond three
        // months, so only the second record, F-2 for 49, is listed.
        ServicesOps.record(line("5510000001"), "Recarga de tiempo aire 5510000002", 100, "F-1").at -= 200L * 24 * 3600_000;
        ServicesOps.record(line("5510000001"), "Servicios", 49, "F-2");
        // With no menu item for BLUE's log, the home activity's own method is called on the test's
        // main thread, and the step then settles and follows the activity it starts.
        app.run("mostrarMiBitacora", () -> ((MainHomeActivity) app.current()).mostrarMiBitacora());
        assertEquals(BitacoraActivity.class, app.current().getClass());
        assertEquals(1, ((ListView) app.find("bitacora_list")).getCount());
        assertShows(app, "item_description: Servicios");
        assertShows(app, "item_monto: $ 49.00");
    }

    /** BLUE: the first save registers the channels, later ones modify them; the screen shows what is kept. */
    @Test
    public void notificationSettingsAreKept() {
        Start app = Start.loggedIn("5510000001", "Azul2024");
        // The lambda reads app.current() each time it runs, so it works only while the home screen
        // is on top.
        Runnable open = () -> ((MainHomeActivity) app.current()).mostrarMisNotificaciones();
        app.run("mostrarMisNotificaciones", open);
        assertEquals(MisNotificacionesActivity.class, app.current().getClass());
        assertFalse(((CheckBox) app.find("cbx_sms")).isChecked());
        // A checked SMS box is saved as "0"; it starts unchecked, and one tap checks it.
        app.tap("cbx_sms").tap("btn_guardar");
        assertShows(app, "Tus datos se actualizaron correctamente.");
        app.tap("Aceptar");
        assertEquals("0", line("5510000001").notifications.get("sms"));

        // This relies on Aceptar having closed the notification screen and gone back home;
        // otherwise the cast in open fails.
        app.run("mostrarMisNotificaciones", open);
        assertTrue(((CheckBox) app.find("cbx_sms")).isChecked());
        assertFalse(((CheckBox) app.find("cbx_correo")).isChecked());
        // Unchecking SMS saves "1", and checking mail saves "0". The check box reflects what the
        // server kept, not a value cached in memory.
        app.tap("cbx_sms").tap("cbx_correo").tap("btn_guardar").tap("Aceptar");
        assertEquals("1", line("5510000001").notifications.get("sms"));
        assertEquals("0", line("5510000001").notifications.get("mail"));
    }
}
