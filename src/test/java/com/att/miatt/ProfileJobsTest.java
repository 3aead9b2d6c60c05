package com.att.miatt;

import static com.att.miatt.Start.assertShows;
import static com.att.miatt.Start.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.Modulos.mFormasDePago.AgregarFPintTarjeta;
import com.att.miatt.Modulos.mFormasDePago.AgregarFormaPagoNaranjaActivity;
import com.att.miatt.Modulos.mFormasDePago.FormasPagoPBActivity;
import com.att.miatt.Modulos.mMisDomicilios.MisDomiciliosActivity;
import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import carrier.Backend;
import carrier.Subscriber;

/**
 * Jobs (edit the profile; payment cards; the ORANGE registered GPay card; addresses) through the
 * app's own screens against the back-end stand-in, then the rules they
 * rest on: the card checks, the password check and the three-card limit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    @After
    public void stopBackend() {
        Backend.stop();
        IusacellConstantes.bTarjetaInternacional = true;
    }

    private static Start admin(Start app, String item) {
        return app.tap("btn_abrir_menu").tap("Administración").tap(item);
    }

    /** BLUE: the profile is saved, and the next login shows the new name and e-mail. */
    @Test
    public void blueProfileEditShowsOnNextLogin() {
        Start app = admin(Start.loggedIn("5510000001", "Azul2024"), "Mi perfil")
                .type("etxt_perfil_name", "ANITA").type("etxt_perfil_lastname", "LOPEZ MORA")
                .type("etxt_perfil_email", "anita@correo.example").type("etxt_perfil_confirm_email", "anita@correo.example")
                .tap("btn_save_changes");
        assertShows(app, "Se han guardado los cambios");
        app.tap("Aceptar");
        assertEquals("LOPEZ MORA", line("5510000001").lastName);
        try {
            app.tap("btn_abrir_menu").tap("btn_cerrar_sesion");
        } catch (SecurityException exit) {
            // the log-out ends the process (System.exit) once it has started the login screen
        }
        app = admin(app.type("et_dn", "5510000001").type("et_pass", "Azul2024").tap("btn_entrar"), "Mi perfil");
        assertTrue(app.current() instanceof PerfilActivity);
        assertShows(app, "ANITA");
        assertShows(app, "LOPEZ MORA");
        assertShows(app, "anita@correo.example");
    }

    /** RED: the password typed again in IngresaPassDialog is checked; a wrong one saves nothing. */
    @Test
    public void redProfileEditChecksThePassword() {
        Start app = admin(Start.loggedIn("5520000002", "Rojo2024"), "Mi perfil")
                .type("etxt_perfil_name", "LAURITA").tap("btn_save_changes")
                .type("et_capture_pass", "Otra2024").tap("btn_pagar");
        assertShows(app, "Contraseña incorrecta");
        assertEquals("LAURA", line("5520000002").name);
        app.tap("Aceptar").tap("btn_save_changes").type("et_capture_pass", "Rojo2024").tap("btn_pagar");
        assertShows(app, "Se han guardado los cambios");
        assertEquals("LAURITA", line("5520000002").name);
    }

    /** ORANGE: the LDAP record (addUserLdapMobile) takes the new name and surnames. */
    @Test
    public void orangeProfileEditWritesTheLdapRecord() {
        Start app = admin(Start.loggedIn("5530000001", "Naranja2024"), "Mi perfil")
                .type("etxt_perfil_name", "BETO").type("etxt_perfil_lastname", "FLORES RUIZ").tap("btn_save_changes");
        assertShows(app, "Se han guardado los cambios");
        assertEquals("BETO", line("5530000001").name);
        assertEquals("FLORES RUIZ", line("5530000001").lastName);
    }

    /** BLUE: a card is added (BIN, postcode lookup, token, registerCardPB), listed, and another deleted. */
    @Test
    public void blueCardIsAddedListedAndDeleted() {
        Start app = admin(Start.loggedIn("5510000001", "Azul2024"), "Mis formas de pago");
        assertShows(app, "xxxx-xxxx-xxxx-1111");
        app.tap("btn_agregar");
        assertTrue(app.current() instanceof AgregarFPintTarjeta);
        app.keys("numero_tarjeta", "5105105105105100").type("et_nombre", "ANA").type("et_apellidos", "LOPEZ GARCIA")
                .type("vencimiento", "11").type("vencimiento_anio", "30").tap("btn_agregar")
                .type("et_calle", "Av. Insurgentes Sur").type("et_next", "1000").type("et_cp", "03100")
                .tap("ly_combo").pick("lv_domicilios", 0).tap("btnGuardar");
        assertShows(app, "La tarjeta se registró correctamente");
        app.tap("Aceptar");
        assertTrue(app.current() instanceof FormasPagoPBActivity);
        assertEquals(2, ((ListView) app.find("lv_tarjetas")).getCount());
        assertShows(app, "xxxx-xxxx-xxxx-5100");
        assertEquals("5105105105105100", line("5510000001").cards.get(1).number);

        app.tap("Eliminar").tap("Aceptar").tap("Aceptar");
        assertEquals(1, ((ListView) app.find("lv_tarjetas")).getCount());
        assertShows(app, "xxxx-xxxx-xxxx-5100");
        assertEquals(1, line("5510000001").cards.size());
    }

    /** RED with the national-card form: registroTarjetasMobile stores the (AES) number, the list shows it. */
    @Test
    public void redCardIsRegisteredWithTheNationalForm() {
        Start app = Start.loggedIn("5520000002", "Rojo2024");
        // the setting is read when the app's classes load: the flag is set once they have
        IusacellConstantes.bTarjetaInternacional = false;
        app = admin(app, "Mis formas de pago").tap("btn_agregar");
        app.keys("numero_tarjeta", "4012888888881881").type("et_nombre", "LAURA").type("et_ap_paterno", "GOMEZ")
                .type("et_ap_materno", "PEREZ").type("vencimiento", "05").type("vencimiento_anio", "31")
                .type("et_cvv_cp", "37000").tap("btn_agregar");
        assertShows(app, "La forma de pago se agregó correctamente.");
        assertEquals("4012888888881881", line("5520000002").cards.get(1).number);
    }

    /** Card checks: the screen refuses a short number and a missing expiry; the server an expired card. */
    @Test
    public void cardNumberAndExpiryAreChecked() {
        Start app = admin(Start.loggedIn("5510000001", "Azul2024"), "Mis formas de pago").tap("btn_agregar");
        app.keys("numero_tarjeta", "411111111111").type("et_nombre", "ANA").type("et_apellidos", "LOPEZ")
                .type("vencimiento", "11").type("vencimiento_anio", "30").tap("btn_agregar");
        assertShows(app, "El número de tarjeta no es válido.");
        assertTrue(app.current() instanceof AgregarFPintTarjeta);
        app.tap("Aceptar").keys("numero_tarjeta", "5105105105105100").type("vencimiento", "").tap("btn_agregar");
        assertTrue(app.current() instanceof AgregarFPintTarjeta);
        assertShows(app, "Ingresa la fecha de vencimiento de la tarjeta.");
        app.tap("Aceptar").type("vencimiento", "01").type("vencimiento_anio", "20").tap("btn_agregar")
                .type("et_calle", "Av. Insurgentes Sur").type("et_next", "1000").type("et_cp", "03100")
                .tap("ly_combo").pick("lv_domicilios", 0).tap("btnGuardar");
        assertShows(app, "La fecha de vencimiento de la tarjeta no es válida");
        assertEquals(1, line("5510000001").cards.size());
    }

    /** Three-card limit: with three cards the screen refuses a fourth, and so does the server. */
    @Test
    public void atMostThreeCards() {
        Start app = Start.loggedIn("5510000001", "Azul2024");
        Subscriber s = line("5510000001");
        for (String number : new String[] {"5105105105105100", "4012888888881881"}) {
            Subscriber.Card c = new Subscriber.Card();
            c.id = number.substring(12);
            c.number = number;
            c.holder = "ANA LOPEZ";
            c.expMonth = "10";
            c.expYear = "2030";
            s.cards.add(c);
        }
        app = admin(app, "Mis formas de pago");
        assertEquals(3, ((ListView) app.find("lv_tarjetas")).getCount());
        app.tap("btn_agregar");
        assertTrue(app.current() instanceof FormasPagoPBActivity);
        assertShows(app, "Sólo puedes registrar como máximo 3 tarjetas frecuentes");
        String reply = Backend.running().answer("<Envelope><Body><registroTarjetasMobile><customerJson>"
                + "{\"user\":\"5510000001\",\"datosTarjeta\":{\"numeroTarjeta\":\"" + com.att.miatt.Utilerias.Utils.encrypt("378282246310005")
                + "\",\"mesVencimiento\":\"10\",\"anioVencimiento\":\"30\"}}</customerJson></registroTarjetasMobile></Body></Envelope>");
        assertTrue(reply, reply.contains("máximo de tarjetas"));
        assertEquals(3, s.cards.size());
    }

    /** ORANGE: choosing "Pago con Tarjeta Registrada" for a transfer signs up to GPay, the terms lead to the card form, the card is registered, shown and deleted. */
    @Test
    public void orangeRegisteredCardIsAddedAndDeleted() {
        Start app = Start.loggedIn("5530000001", "Naranja2024").tap("btn_abrir_menu").tap("Mi tienda")
                .tap("Traspaso de saldo").tap("lbl_mensaje").pick("spinner_combo_formas", 1);
        assertNotNull(line("5530000001").gpay);
        app.tap("btn_aceptar_terminos")
                .keys("numero_tarjeta", "4111111111111111").type("et_nombre", "ROBERTO").type("et_ap_paterno", "FLORES")
                .type("et_ap_materno", "MORA").type("vencimiento", "12").type("vencimiento_anio", "29")
                .type("et_cvv_cp", "123").tap("btn_agregar");
        assertEquals("4111111111111111", line("5530000001").gpay.cardNumber);
        assertShows(app, "La tarjeta se registró correctamente.");
        app.tap("Aceptar");
        assertTrue(app.current() instanceof AgregarFormaPagoNaranjaActivity);
        assertShows(app, "xxxx-xxxx-xxxx-1111");
        app.tap("btn_eliminar_tarjeta").tap("Aceptar");
        assertShows(app, "La forma de pago se eliminó correctamente.");
        assertNull(line("5530000001").gpay.cardNumber);
    }

    /**
     * From the card form, an address is added by category and data, listed in Mis domicilios and deleted.
     * The form never shows its "add address" button (its address combo stays hidden): its click is run.
     */
    @Test
    public void addressIsAddedListedAndDeleted() {
        Start app = admin(Start.loggedIn("5530000001", "Naranja2024"), "Mis formas de pago").tap("btn_agregar");
        app.run("btnAgregarDomicilio", () -> app.find("btnAgregarDomicilio").performClick())
                .tap("btnOficina").tap("btnSiguiente")
                .type("et_calle", "Av. Chapultepec").type("et_next", "480").type("et_cp", "06700")
                .tap("ly_combo").pick("lv_domicilios", 0).tap("btnGuardar").tap("Aceptar");
        assertTrue(app.screen(), app.current() instanceof MisDomiciliosActivity);
        assertShows(app, "Av. Chapultepec 480, Roma Norte");
        Subscriber.Address a = line("5530000001").addresses.get(0);
        assertEquals("3", a.type);
        assertEquals("Roma Norte", a.colony);
        app.tap("btnEliminar").tap("Aceptar");
        assertShows(app, "La operación se");
        assertTrue(line("5530000001").addresses.isEmpty());
    }
}
