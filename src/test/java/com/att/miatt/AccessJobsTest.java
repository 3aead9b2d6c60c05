package com.att.miatt;

import static com.att.miatt.Start.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Componentes.cAlertas.FingerprintDialog;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mLogin.CambiarContrasenaActivity;
import com.att.miatt.Modulos.mLogin.LoginActivity;
import com.att.miatt.Modulos.mLogin.LoginTemporalActivity;
import com.att.miatt.Modulos.mLogin.RecuperaContrasena;
import com.att.miatt.Modulos.mLogin.TerminosCondicionesActivity;
import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import carrier.Backend;
import carrier.Reply;
import carrier.Subscriber;

/**
 * Jobs (launch, log in, register, recover the password, first login, log out and crash restart,
 * the other apps' actions, the startup notice, the SMS code) from the start through
 * the app's own screens against the back-end stand-in, then the carrier branches, refusals and the
 * PIN check they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccessJobsTest {

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** The launch with the daily notice closed. */
    private static Start login() {
        Start app = Start.launch();
        return app.dialog() != null ? app.tap("CERRAR") : app;
    }

    /** Closes the notices on the screen: the app's own, and the host's note that it has no Play services. */
    private static Start closeNotices(Start app) {
        while (app.dialog() != null) {
            app.tap(app.dialog().findViewById(R.id.ly_btn_aceptar) != null ? "ly_btn_aceptar" : "OK");
        }
        return app;
    }

    /** The code of the last SMS the stand-in sent to this number, as the app's SMS reader takes it. */
    private static String smsCode(String dn) {
        String sms = Backend.running().store().lastMessage(dn);
        return sms.substring(sms.lastIndexOf(':') + 1).trim().split(" ")[0];
    }

    private static String message(Start app) {
        return String.valueOf(((TextView) app.dialog().findViewById(R.id.tv_msg)).getText());
    }

    private static void assertOn(Class<? extends Activity> screen, Start app) {
        assertEquals(app.screen(), screen, app.current().getClass());
    }

    private static Start register(String dn) {
        return closeNotices(login().tap("registrarse").type("etxt_dn", dn).tap("btn_registro_contrasena_num"));
    }

    private static Start recover(String dn) {
        return closeNotices(closeNotices(login().tap("btn_login_OlvidoContrasenia"))
                .type("etxt_dn", dn).tap("btn_registro_contrasena_num"));
    }

    private static Start newPassword(Start app, String password) {
        return app.type("et_pass_uno", password).type("et_pass_dos", password).tap("btn_cambiar_contrasena_cambiar");
    }

    /** The splash, then the login screen. */
    @Test
    public void launchOpensLogin() {
        Start app = login();
        assertOn(LoginActivity.class, app);
        assertTrue(app.find("et_dn").isShown() && app.find("btn_entrar").isShown());
    }

    /** RED: getUfmi, focalizacionMobile, permissions, then home with the line's wallets. */
    @Test
    public void redLogsInToItsWallets() {
        Start app = Start.loggedIn("5520000001", "Rojo2024");
        assertOn(MainHomeActivity.class, app);
        assertTrue(app.screen(), app.screen().contains("tv_saldo: $85"));
    }

    /** ORANGE: the ksoap2 login with its parameters and services, then home with the line's packages. */
    @Test
    public void orangeLogsInToItsPackages() {
        Start app = Start.loggedIn("5530000001", "Naranja2024");
        assertOn(MainHomeActivity.class, app);
        assertTrue(app.screen(), app.screen().contains("Paquete Internet 1GB"));
    }

    /** By fingerprint (RED): with "Recordar contraseña", after the log-out the enrolled finger logs in. */
    @Test
    public void fingerprintLogsInAgain() {
        Start app = login().type("et_dn", "5520000001").type("et_pass", "Rojo2024").tap("check_recordar_contrasena")
                .tap("btn_entrar").tap("btn_abrir_menu").tap("btn_cerrar_sesion");
        assertTrue(app.screen(), app.dialog() instanceof FingerprintDialog);
        assertOn(MainHomeActivity.class, app.finger());
    }

    /** Refusals: the server's for a wrong password, Entrar off for an empty one, the code's for YELLOW. */
    @Test
    public void loginRefusals() {
        Start app = login().type("et_dn", "5510000001").type("et_pass", "Mala2024").tap("btn_entrar");
        assertEquals("La contraseña no es válida.", message(app));
        assertFalse(app.tap("ly_btn_aceptar").type("et_pass", "").find("btn_entrar").isEnabled());
        app.type("et_dn", "5540000001").type("et_pass", "Amarillo2024").tap("btn_entrar");
        assertTrue(message(app), message(app).contains("Unefon"));
        assertOn(LoginActivity.class, app.tap("ly_btn_aceptar"));
        // a RED log-in whose profile ("focalización") fails ends with an error
        Backend.running().on("focalizacionMobile", req -> Reply.error("01", "Servicio no disponible"));
        app.type("et_dn", "5520000001").type("et_pass", "Rojo2024").tap("btn_entrar");
        assertEquals(IusacellConstantes.ERROR_GENERICO, message(app));
    }

    /** The fourth wrong password locks the login and sends the user to recovery with the number. */
    @Test
    public void fourthWrongPasswordOpensRecovery() {
        Start app = login().type("et_dn", "5520000001");
        for (int i = 0; i < 3; i++) {
            app.type("et_pass", "Mala2024").tap("btn_entrar").tap("ly_btn_aceptar");
        }
        app.type("et_pass", "Rojo2024x").tap("btn_entrar");
        assertTrue(message(app), message(app).contains("Superaste el número de intentos"));
        app.tap("ly_btn_aceptar");
        assertOn(RecuperaContrasena.class, app);
        assertTrue(app.screen(), app.screen().contains("5520000001"));
    }

    /** BLUE: the temporary password sent by SMS, typed by hand, leads to the terms; the web user exists. */
    @Test
    public void registersWithTemporaryPassword() {
        Start app = register("5510000006");
        assertOn(LoginTemporalActivity.class, app);
        app.type("et_pass", smsCode("5510000006")).tap("btn_entrar");
        assertOn(TerminosCondicionesActivity.class, app);
        assertTrue(line("5510000006").registered && line("5510000006").firstLogin);
    }

    /** ORANGE: LDAP search and add, then the temporary password checks in validateLoginMobile (a wrong one refused). */
    @Test
    public void orangeRegistersThroughLdap() {
        Start app = register("5530000002");
        assertOn(LoginTemporalActivity.class, app);
        app.type("et_pass", "Mala2024").tap("btn_entrar");
        assertEquals("Contraseña incorrecta", message(app));
        app.tap("ly_btn_aceptar").type("et_pass", smsCode("5530000002")).tap("btn_entrar");
        assertOn(TerminosCondicionesActivity.class, app);
        assertTrue(line("5530000002").registered);
    }

    /** A registered number is refused; a wrong PIN is refused and the right one still passes. */
    @Test
    public void registeredNumberAndWrongPinRefused() {
        Start app = login().tap("registrarse").type("etxt_dn", "5520000001").tap("btn_registro_contrasena_num");
        assertEquals("El cliente ya existe.", message(app));
        closeNotices(app.tap("ly_btn_aceptar").type("etxt_dn", "5520000003").tap("btn_registro_contrasena_num"));
        String pin = smsCode("5520000003");
        app.type("et_pass", pin.equals("000000") ? "111111" : "000000").tap("btn_entrar");
        assertEquals("Contraseña incorrecta", message(app));
        app.tap("ly_btn_aceptar").type("et_pass", pin).tap("btn_entrar");
        assertOn(TerminosCondicionesActivity.class, app);
    }

    /** RED registration: the SMS Retriever's message fills the PIN field, which is then checked. */
    @Test
    public void smsCodeFillsPinField() {
        Start app = register("5520000003").sms("5520000003");
        assertTrue(app.screen(), app.screen().contains("et_txt: " + smsCode("5520000003")));
        assertTrue(message(app), message(app).contains("Importando código"));
        app.tap("ly_btn_aceptar");
        assertOn(TerminosCondicionesActivity.class, app);
    }

    /** BLUE: recoverPassword by SMS, confirmPassword, a new password; it logs in and the old one no longer. */
    @Test
    public void recoversPasswordAndLogsIn() {
        Start app = recover("5510000001").sms("5510000001").tap("ly_btn_aceptar");
        assertOn(CambiarContrasenaActivity.class, app);
        newPassword(app, "Nueva2024");
        assertOn(MainHomeActivity.class, app);
        assertTrue(line("5510000001").passwordMatches("Nueva2024"));
        assertFalse(line("5510000001").passwordMatches("Azul2024"));
    }

    /** RED: reservaPINMobile, validaPINMobile, actualizaContraseniaMobile, then the new password logs in. */
    @Test
    public void redRecoversWithPin() {
        Start app = recover("5520000001").sms("5520000001").tap("ly_btn_aceptar");
        assertOn(CambiarContrasenaActivity.class, app);
        newPassword(app, "Nueva2024");
        assertOn(MainHomeActivity.class, app);
        assertTrue(line("5520000001").passwordMatches("Nueva2024"));
    }

    /** ORANGE: LDAP search, a new temporary password, validateLoginMobile, addUserLdapMobile, then home. */
    @Test
    public void orangeRecoversThroughLdap() {
        Start app = recover("5530000001").sms("5530000001").tap("ly_btn_aceptar");
        assertOn(CambiarContrasenaActivity.class, app);
        newPassword(app, "Nueva2024");
        assertOn(MainHomeActivity.class, app);
        assertTrue(line("5530000001").passwordMatches("Nueva2024"));
    }

    /** BLUE first login: the terms, a new password, then the profile to complete; the first login is over. */
    @Test
    public void firstLoginSetsPassword() {
        Start app = Start.loggedIn("5510000005", "Azul2024");
        assertOn(TerminosCondicionesActivity.class, app);
        newPassword(app.tap("btn_aceptar_terminos"), "Nueva2024");
        assertOn(PerfilActivity.class, app);
        assertFalse(line("5510000005").firstLogin);
        assertTrue(line("5510000005").passwordMatches("Nueva2024"));
    }

    /** "Cerrar sesión" starts the login in a cleared task before the app ends its process. */
    @Test
    public void logOutReturnsToLogin() {
        Start app = Start.loggedIn("5510000001", "Azul2024").tap("btn_abrir_menu").tap("btn_cerrar_sesion");
        assertOn(LoginActivity.class, app);
        int flags = app.current().getIntent().getFlags();
        assertTrue((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** An uncaught exception deletes the saved login and restarts the splash in a cleared task. */
    @Test
    public void crashRestartsSplash() {
        Start app = Start.loggedIn("5510000001", "Azul2024");
        File record = app.current().getFileStreamPath("RecordVO");
        assertTrue(record.exists());
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
            fail("the handler ends the process");
        } catch (SecurityException exit) {
            // System.exit, as the driver turns it
        }
        assertFalse(record.exists());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(SplashActivityAtt.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Another app's "login", "registroFromUne" and "recuperaConFromUne" each reach their screen. */
    @Test
    public void otherAppsStartLoginRegistrationRecovery() {
        Start app = login().intent("login", "dn=5510000001", "ss=Azul2024", "save=false");
        assertOn(MainHomeActivity.class, app);
        app.intent("registroFromUne", "dn=5520000003");
        assertOn(LoginTemporalActivity.class, app);
        assertTrue(Backend.running().store().lastMessage("5520000003").contains("codigo"));
        closeNotices(app.intent("recuperaConFromUne", "dn=5530000001"));
        assertOn(RecuperaContrasena.class, app);
        assertTrue(app.find("btn_pin_verification").isShown());
        assertTrue(Backend.running().store().lastMessage("5530000001").contains("temporal"));
    }

    /** The startup notice comes from getParametersWPMobile("MSG_POPUP_ATT"), once a day. */
    @Test
    public void startupNoticeOncePerDay() {
        Start app = Start.launch();
        assertTrue(app.screen(), app.screen().contains("Ahora puedes consultar tu saldo"));
        assertNull(app.tap("CERRAR").dialog());
        assertNull(Start.launch().dialog());
    }
}
