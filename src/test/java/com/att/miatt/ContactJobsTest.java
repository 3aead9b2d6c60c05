/*
 * Tests several contact and support flows: rating a service, the store locator with its street
 * view, login and screen logging, the error report after a refused login, and the sync adapter
 * service. The screen tests drive the app through Start and then read what the Backend's store
 * recorded, such as the navigation log, sent messages and error reports; logged filters that log
 * by its "op" field. The sync test needs no login. It resolves the sync service and the
 * authenticator from the package's manifest, builds the service with Robolectric and calls its
 * binder directly. The Backend is stopped after each test.
 */
package com.att.miatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Service;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Process;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBinder;
import org.xmlpull.v1.XmlPullParser;

import com.att.miatt.Modulos.mEvaluanos.ComentariosEvaClass;
import com.att.miatt.Modulos.mEvaluanos.EvaluanosActivity;
import com.att.miatt.Modulos.mEvaluanos.TicketEvaluanosActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mUbicanos.StreetView;
import com.att.miatt.Modulos.mUbicanos.Ubicanos;
import com.google.gson.JsonObject;

import carrier.Backend;

/**
 * Jobs (rate a service and send feedback; the store locator; usage logging; error reports; the
 * sync adapter) through the app's own screens, or the component Android
 * starts, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Start.FocusShadow.class, MapStandIn.PanoramaShadow.class})
public class ContactJobsTest {

    // Runs after every test, including failed ones.
    @After
    public void stopBackend() {
        Backend.stop();
    }

    // Keeps the log's order, so index 0 is the earliest entry for that operation; an operation
    // that was never sent gives an empty list.
    private static List<JsonObject> logged(String op) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Backend.running().store().navigationLog()) {
            if (op.equals(e.get("op").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** A star without a service is refused; a rating with its comment is kept, ticketed and mailed. */
    @Test
    public void blueRatesAServiceAndMailsTheTicket() {
        Start app = Start.loggedIn("5510000001", "Azul2024").tap("btn_abrir_menu").tap("Contacto").tap("Evalúanos");
        assertTrue(app.current() instanceof EvaluanosActivity);

        // A star tapped before a service is chosen must raise the alert and keep the user on the
        // rating screen.
        app.tap("stars_4");
        assertTrue(app.screen(), app.dialog() != null && app.screen().contains("Elige el servicio a evaluar"));
        app.tap("Aceptar");
        assertTrue(app.current() instanceof EvaluanosActivity);

        // Once a service is picked in the spinner (index 1), the same star moves on to the comment
        // screen.
        app.tap("lbl_mensaje").pick("spinner_combo_formas", 1).tap("stars_4");
        assertTrue(app.current() instanceof ComentariosEvaClass);
        assertTrue("nothing is sent before the comment", logged("registerCSQMobile").isEmpty());
        app.type("editTextEvaluanos", "Se pierde la señal en el metro").tap("btnEvaluarEnviar");

        assertTrue(app.screen(), app.current() instanceof TicketEvaluanosActivity);
        List<JsonObject> ratings = logged("registerCSQMobile");
        assertEquals(1, ratings.size());
        assertEquals(2, ratings.get(0).get("subcategoryId").getAsInt()); // "Internet móvil"
        // The message joins the typed comment, the star count from stars_4 and a fixed closing
        // word, separated by line breaks.
        assertEquals("Se pierde la señal en el metro\nEstrellas:4\nAMDOCS", ratings.get(0).get("message").getAsString());
        // The folio shown on the ticket screen is read here so the mail can be checked for the
        // same number.
        String folio = ((TextView) app.find("folio_data")).getText().toString();
        assertTrue(app.screen(), app.screen().contains("55 1000 0001") && folio.matches("\\d+"));

        app.tap("btn_aceptar_ticket");
        assertTrue(app.screen(), app.screen().contains("Se ha enviado exitosamente tu ticket"));
        String mail = Backend.running().store().lastMessage("ana.lopez@correo.example");
        assertTrue(mail, mail.startsWith("Ticket Evalúanos") && mail.contains(folio) && mail.contains("5510000001"));
        app.tap("Aceptar");
        assertTrue(app.current() instanceof MainHomeActivity);
    }

    /** RED, whose menu has no rating: the stores, a search by address, a store's detail and the way there. */
    @Test
    public void redFindsAStoreByItsAddressAndAsksTheWay() {
        Start app = Start.loggedIn("5520000001", "Rojo2024").tap("btn_abrir_menu").tap("Contacto");
        assertNull("only ORANGE and BLUE rate the service", app.find("Evalúanos"));
        app.tap("Ubícanos");
        assertTrue(app.current() instanceof Ubicanos);
        assertNotNull(app.screen(), app.find("Centro Histórico")); // the description's HTML accents decoded
        assertNotNull(app.find("Monterrey Valle"));

        // Typing "masaryk" narrows the suggestions; picking the first one fills the search with
        // the Polanco store.
        app.type("et_busqueda", "masaryk").pick("et_busqueda", 0);
        assertTrue(app.screen(), app.screen().contains("et_bc_text: Polanco"));
        app.tap("Ver detalle");

        assertTrue(app.screen(), app.current() instanceof StreetView);
        String screen = app.screen();
        assertTrue(screen, screen.contains("tv_nomCae: AT&T Polanco"));
        assertTrue(screen, screen.contains("Av. Presidente Masaryk 120"));
        assertTrue(screen, screen.contains("Lunes a sábado de 11:00 a 21:00 hrs"));
        // the panorama placed at the store and turned to its heading
        assertTrue(screen, screen.contains("Street View 19.431560, -99.195390, rumbo 200°"));
        assertFalse(screen, screen.contains("Google Play services"));
        app.tap("Cómo llegar");
        // Takes the last intent the app sent outside itself, so earlier outside intents do not
        // affect the check.
        Intent way = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, way.getAction());
        // The geo URI carries the same coordinates as the panorama, with six decimals.
        assertEquals("geo: 19.431560,-99.195390?q=ATT", way.getDataString());
    }

    /** ORANGE: the login is logged, and each screen opened after it is logged under that login's id. */
    @Test
    public void orangeLoginAndScreensAreLogged() {
        Start app = Start.loggedIn("5530000001", "Naranja2024");
        // Exactly one login entry is expected; its loginId is the one every later screen entry
        // must carry.
        List<JsonObject> logins = logged("setLoginMobile");
        assertEquals(1, logins.size());
        assertEquals("5530000001", logins.get(0).get("userMdn").getAsString());
        assertEquals(9, logins.get(0).get("channelId").getAsInt()); // the Nextel channel
        long loginId = logins.get(0).get("loginId").getAsLong();

        app.tap("btn_abrir_menu").tap("Contacto").tap("Evalúanos");
        // Going back and then opening Ubícanos means two screens were opened after the login, so
        // exactly two navigation entries are expected, in the order they were opened.
        app.back();
        app.tap("btn_abrir_menu").tap("Contacto").tap("Ubícanos");
        List<JsonObject> screens = logged("setLogNavigationMobile");
        assertEquals(2, screens.size());
        assertEquals(63, screens.get(0).get("navigationId").getAsInt());
        assertEquals("PANTALLA: QUEJAS, DUDAS Y SUGERENCIAS", screens.get(0).get("additionalInfo").getAsString());
        assertEquals(84, screens.get(1).get("navigationId").getAsInt());
        for (JsonObject screenLog : screens) {
            assertEquals(loginId, screenLog.get("loginId").getAsLong());
        }
    }

    /** A refused login sends its error report, which the stand-in keeps. */
    @Test
    public void aRefusedLoginReportsTheError() {
        Start app = Start.launch();
        // The launch may show a dialog first; it is closed only when present, so the login fields
        // can be reached.
        if (app.dialog() != null) {
            app.tap("CERRAR");
        }
        // The password differs from the Azul2024 that logs this line in elsewhere, so the login is
        // refused.
        app.type("et_dn", "5510000001").type("et_pass", "Azul2025").tap("btn_entrar");
        assertTrue(app.screen(), app.screen().contains("La contraseña no es válida."));
        List<JsonObject> reports = Backend.running().store().errorReports();
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0);
        assertEquals("5510000001", report.get("DN").getAsString());
        assertEquals("Login", report.get("metodoApp").getAsString());
        assertEquals("WSvalidateLoginSplitMobile", report.get("metodoServicioWeb").getAsString());
        assertTrue(report.toString(), report.get("descError").getAsString().contains("Contraseña incorrecta"));
        // fechaError is parsed as dd/MM/yyyy HH:mm. With only minute precision, the check allows
        // up to two minutes (120000 ms) from now instead of an exact time, and this still ties the
        // report to this run.
        long at = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").parse(report.get("fechaError").getAsString(), new java.text.ParsePosition(0)).getTime();
        assertTrue(report.toString(), Math.abs(System.currentTimeMillis() - at) < 120000);
    }

    /** The service Android's sync manager binds runs the adapter's sync on the provider of its authority. */
    @Test
    public void syncAdapterRunsFromTheServiceAndroidBinds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // Uses the action and package the system's sync manager binds with, so the service
        // resolved here is the one Android would start.
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(context.getPackageName());
        ResolveInfo sync = pm.resolveService(bind, PackageManager.GET_META_DATA);
        assertNotNull("no sync adapter service", sync);
        // Both attributes come from the adapter's XML metadata. Each call loads a fresh parser
        // because attribute moves its parser forward.
        String authority = attribute(sync.serviceInfo.loadXmlMetaData(pm, "android.content.SyncAdapter"), "contentAuthority");
        String accountType = attribute(sync.serviceInfo.loadXmlMetaData(pm, "android.content.SyncAdapter"), "accountType");
        // The package must also declare an authenticator, and its account type must equal the sync
        // adapter's, so the sync's accounts belong to this package.
        ResolveInfo accounts = pm.resolveService(new Intent("android.accounts.AccountAuthenticator")
                .setPackage(context.getPackageName()), PackageManager.GET_META_DATA);
        assertNotNull("no authenticator for the sync's accounts", accounts);
        assertEquals(accountType, attribute(accounts.serviceInfo.loadXmlMetaData(pm, "android.accounts.AccountAuthenticator"), "accountType"));

        // Loads the class named in the manifest and creates it with the bind intent, as Android
        // does before binding.
        Service service = Robolectric.buildService(Class.forName(sync.serviceInfo.name).asSubclass(Service.class), bind).create().get();
        // Wraps the binder from onBind as the sync adapter interface, the way the sync manager
        // talks to it.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(bind));
        // onFinished may arrive on another thread, so the result is passed through a blocking
        // queue and awaited for at most 10 seconds.
        BlockingQueue<SyncResult> finished = new LinkedBlockingQueue<>();
        // the caller is Android's sync manager, which runs as the system (the adapter ignores anyone else)
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // The sync context only records the final result; heartbeats are ignored.
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.add(result);
            }
        }, authority, new Account("5510000001", accountType), new Bundle());
        SyncResult result = finished.poll(10, TimeUnit.SECONDS);
        assertNotNull("the sync never finished", result);
        assertFalse("no provider of the authority: onPerformSync is skipped", result.databaseError);
        // onPerformSync ran: without Play services (none under Robolectric) the security provider can't be installed
        assertEquals(1, result.stats.numAuthExceptions);
    }

    // Advances the parser to the first start tag, which is the metadata's root, and reads the
    // named attribute in the android namespace; it returns null when the root lacks that
    // attribute.
    private static String attribute(XmlResourceParser xml, String name) throws Exception {
        while (xml.next() != XmlPullParser.START_TAG) {
            // up to the root element
        }
        return xml.getAttributeValue("http://schemas.android.com/apk/res/android", name);
    }
}
