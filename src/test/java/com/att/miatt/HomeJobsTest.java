/*
 * Checks the home balance cards, the usage-detail lists, the shared-data limit editor and the side
 * menu for BLUE, RED and ORANGE lines. Tests read view texts rather than pixels: texts walks a
 * view tree depth-first and collects visible, non-empty texts as "text;" pieces, rows does the
 * same for every row of a ListView with "|" after each row, and the assertions match substrings of
 * the result. shown and menu find side-menu entries by id and text and turn them into the "id#n"
 * form that Start taps. loginWhileRefusing installs a failing reply for one operation before
 * logging in, to show which cards survive a failed call, and shared-line assertions read the
 * Backend's store directly.
 */
package com.att.miatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.att.miatt.R;
import com.att.miatt.Modulos.mFactura.MisFacturasActivity;
import com.att.miatt.Modulos.mHome.Detalles.DetalleMegas;
import com.att.miatt.Modulos.mHome.Detalles.DetalleMensajes;
import com.att.miatt.Modulos.mHome.Detalles.DetalleMinutos;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mHome.SharedAllowances.LimiteCargosInfoActivity;
import com.att.miatt.Modulos.mHome.SharedAllowances.SharedAllowancesAddOnDetailActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.CompraTAActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.CompraTANaranjaActivity;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.ConfirmarMasterPinActivity;
import com.att.miatt.Modulos.mMiTienda.mServicios.ServiciosActivity;

import carrier.Backend;
import carrier.Reply;
import carrier.Subscriber;

/**
 * Jobs (home balances; usage detail; shared-data limits), and the side menu's
 * links, through the app's own screens against the back-end stand-in, for each carrier branch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /**
     * Runs after every test, including failed ones.
     */
    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** The texts of every wallet card of the home list (and of its header), as they are drawn. */
    private static String cards(Start app) {
        // The wallet list is taken as the first child of ly_wallets_home; anything placed before
        // it would break the cast.
        ListView list = (ListView) ((ViewGroup) app.find("ly_wallets_home")).getChildAt(0);
        return rows(list);
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with a null convertView, so every item is inflated fresh,
            // including rows the ListView has not drawn because they are off screen.
            texts(adapter.getView(i, null, list), out);
            out.append('|');
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden labels
        // never reach the string.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Empty TextViews add nothing, so there are no stray ";" pieces between the real
            // texts.
            out.append(((TextView) v).getText()).append(';');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String dialogText(Start app) {
        StringBuilder out = new StringBuilder();
        // Walks the dialog's whole window, so its title, message and button labels all end up in
        // one string.
        texts(app.dialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    /** "id#n" of the shown view with this id and text, n counted as Start counts it. */
    private static String shown(Start app, String idName, String text) {
        List<View> all = new ArrayList<>();
        // withId collects every view with that id under the decor view, hidden ones included, so
        // the index matches how Start numbers "id#n"; only the matching view has to be shown.
        Start.withId(app.current().getWindow().getDecorView(), app.current().getResources().getIdentifier(idName, "id",
                "com.att.miatt"), all);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isShown() && text.equals(String.valueOf(((TextView) all.get(i)).getText()))) {
                // n is one-based: the first view with the id is "#1".
                return idName + "#" + (i + 1);
            }
        }
        // The error carries the whole screen, so a failure shows which entries were present.
        throw new AssertionError("no menu entry " + text + "\n" + app.screen());
    }

    /** Opens the side menu, then the section, then taps the item. */
    private static Start menu(Start app, String section, String item) {
        app.tap("btn_abrir_menu");
        // The section title is tapped first to expand it; only then are its items shown, which is
        // why the item is looked up after this tap.
        app.tap(shown(app, "tv_titulo", section));
        return app.tap(shown(app, "tv_titulo_item", item));
    }

    private static List<String> sections(Start app) {
        app.tap("btn_abrir_menu");
        List<View> all = new ArrayList<>();
        // Only titles under menu_att are collected, and visibility is not checked, so the list
        // includes every section the menu holds.
        Start.withId(app.find("menu_att"), app.current().getResources().getIdentifier("tv_titulo", "id", "com.att.miatt"), all);
        List<String> out = new ArrayList<>();
        for (View v : all) {
            out.add(String.valueOf(((TextView) v).getText()));
        }
        // Closes the menu again, so the caller's next step starts from the screen behind it.
        app.tap("iv_cerrarMenu");
        return out;
    }

    private static Subscriber.SharedLine sharedLine(String owner, String dn) {
        for (Subscriber.SharedLine l : Backend.running().store().find(owner).sharedLines) {
            if (l.dn.equals(dn)) {
                return l;
            }
        }
        // Returns null when the owner has no shared line with that number.
        return null;
    }

    // ------------------------------------------------------------------------- home balances

    @Test
    public void blueHomeShowsTheStoresBagsAndMoney() {
        Start app = Start.loggedIn("5510000002", "Azul2024");
        assertEquals(MainHomeActivity.class, app.current().getClass());
        assertNull(app.dialog());
        String cards = cards(app);
        // Each card reads in texts' order: title, label, then amount, each ended by ';'.
        assertTrue(cards, cards.contains("Saldo Comprado;Disponibles;$62;"));
        assertTrue(cards, cards.contains("Saldo Total;Disponibles;$20;"));
        // Amounts are formatted per card: minutes and SMS keep ".0", while data gets a thousands
        // separator and two decimals.
        assertTrue(cards, cards.contains("Minutos a todo destino;") && cards.contains("310.0min;"));
        assertTrue(cards, cards.contains("Mensajes;") && cards.contains("250.0sms;"));
        assertTrue(cards, cards.contains("Internet;") && cards.contains("1,024.00MB;"));
    }

    @Test
    public void redAndOrangeHomesShowTheirWallets() {
        Start red = Start.loggedIn("5520000002", "Rojo2024");
        String cards = cards(red);
        // RED's cards use uppercase titles and whole-number minutes, unlike BLUE's above.
        assertTrue(cards, cards.contains("$412.50;Tienes hasta el;"));
        assertTrue(cards, cards.contains("MINUTOS;Disponibles;740min;"));
        assertTrue(cards, cards.contains("MENSAJES;Disponibles;260sms;"));
        assertTrue(cards, cards.contains("NAVEGACIÓN;Disponibles;2500.00MB;"));
        // The Backend is stopped before the next login, so each line logs in after a stop, as
        // every test ends.
        Backend.stop();

        Start orange = Start.loggedIn("5530000001", "Naranja2024");
        assertEquals(MainHomeActivity.class, orange.current().getClass());
        String screen = orange.screen();
        // The bags are checked on Start.screen's indented, multi-line text rather than on card
        // strings.
        assertTrue(screen, screen.contains("Paquete Internet 1GB\n  Comprado\n  900 MB"));
        assertTrue(screen, screen.contains("Saldo Recargado\n  Comprado\n  $ 30"));
        assertTrue(screen, screen.contains("Beneficio AT&T\n  Regalo\n  500 MB"));
        // the gauges: available, then consumed of the monthly included total
        assertEquals("750 380 2000", orange.text("tv_monto_min") + " " + orange.text("tv_monto_sms") + " "
                + orange.text("tv_monto_megas"));
        // Worked numbers: consumed plus available gives the monthly included total, so 250 + 750 =
        // 1000 minutes, 20 + 380 = 400 SMS and 1072 + 2000 = 3072 MB.
        assertEquals("Consumidos 250 de 1000", orange.text("tv_consumido_0_100"));
        assertEquals("Consumidos 20 de 400", orange.text("tv_consumido_0_100sms"));
        assertEquals("Consumidos 1072 de 3072", orange.text("tv_consumido_0_100megas"));
    }

    @Test
    public void sharedCardShowsEachLineAndOffersPackageOrTopUpWhenUsedUp() {
        Start app = Start.loggedIn("5510000003", "Azul2024").tap("Ver Consumo");
        String screen = app.screen();
        assertTrue(screen, screen.contains("tvDn: 55 1000 0004"));
        // The shared line's usage and its limit are both shown in GB with two decimals.
        assertTrue(screen, screen.contains("tvConsumo: 1.50 GB\n  tvLimite: 3.00 GB"));
        assertTrue(screen, screen.contains("*Edita los límites"));
        Backend.stop();

        app = Start.loggedIn("5510000008", "Azul2024").tap("Ver Consumo").tap("Comprar paquete");
        assertEquals(ServiciosActivity.class, app.current().getClass());
        Backend.stop();

        app = Start.loggedIn("5510000009", "Azul2024").tap("Ver Consumo").tap("Recargar");
        assertEquals(CompraTAActivity.class, app.current().getClass());
    }

    /** Logs in while the back end refuses operation op. */
    private static Start loginWhileRefusing(String op, String dn, String password) {
        Start app = Start.launch();
        // The failing reply is installed after launch but before the login is sent, so the calls
        // made while logging in receive it.
        Backend.running().on(op, req -> Reply.error("01", "Servicio no disponible"));
        // The launch may show a dialog first; it is closed only when present.
        if (app.dialog() != null) {
            app.tap("CERRAR");
        }
        return app.type("et_dn", dn).type("et_pass", password).tap("btn_entrar");
    }

    @Test
    public void failedBagsCallLeavesTheOtherCards() {
        Start app = loginWhileRefusing("obtenerBolsas", "5510000002", "Azul2024");
        assertEquals(MainHomeActivity.class, app.current().getClass());
        assertNull(app.dialog());
        String cards = cards(app);
        assertTrue(cards, cards.contains("Saldo Comprado;Disponibles;$62;"));
        // Without the bags reply the minutes card is missing, while the money card, which comes
        // from another call, remains.
        assertFalse(cards, cards.contains("Minutos a todo destino"));
        Backend.stop();

        // RED prepaid: a refused SRSC query still ends on the home
        app = loginWhileRefusing("getConsultaSRSCMobile", "5520000001", "Rojo2024");
        assertEquals(MainHomeActivity.class, app.current().getClass());
        cards = cards(app);
        // RED prepaid still shows its balance card although the SRSC query failed.
        assertTrue(cards, cards.contains("SALDO;Disponibles;$85;"));
    }

    // ---------------------------------------------------------------------------- side menu

    @Test
    public void sideMenuFollowsTheCarrier() {
        Start blue = Start.loggedIn("5510000002", "Azul2024");
        List<String> sections = sections(blue);
        // BLUE's menu has neither section, and its recharges entry opens CompraTAActivity, while
        // ORANGE's opens CompraTANaranjaActivity below.
        assertFalse(sections.toString(), sections.contains("Mi plan"));
        assertFalse(sections.toString(), sections.contains("Mi PIN para Apple Watch"));
        assertEquals(CompraTAActivity.class, menu(blue, "Mi tienda", "Mis recargas").current().getClass());
        Backend.stop();

        Start red = Start.loggedIn("5520000002", "Rojo2024");
        assertEquals(MisFacturasActivity.class, menu(red, "Mi plan", "Mis facturas").current().getClass());
        Backend.stop();

        Start orange = Start.loggedIn("5530000001", "Naranja2024");
        // ORANGE's plan entry goes through the Master PIN screen first, and the intent's
        // "pantalla" extra carries miPlan.
        assertEquals(ConfirmarMasterPinActivity.class, menu(orange, "Mi plan", "Plan contratado").current().getClass());
        assertEquals("miPlan", orange.current().getIntent().getStringExtra("pantalla"));
        // Going back from the PIN screen lets the menu be opened again for the next entry.
        orange.back();
        assertEquals(CompraTANaranjaActivity.class, menu(orange, "Mi tienda", "Mis recargas").current().getClass());
    }

    // -------------------------------------------------------------------------- usage detail

    @Test
    public void blueCallDetailSortsAndIsMailed() {
        Start app = menu(Start.loggedIn("5510000001", "Azul2024"), "Mis consumos", "Minutos");
        assertEquals(DetalleMinutos.class, app.current().getClass());
        ListView list = (ListView) app.find("listViewHomeDetalle");
        // Three call events are listed; the first row shows the number 5510000002 with no contact
        // name.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(rows(list).startsWith("5510000002\nSin contacto;"));
        app.tap("flecha_minutos");
        String sorted = rows((ListView) app.find("listViewHomeDetalle"));
        // Ascending by minutes gives 3, 12, 25; the order is checked by the positions of the ";n;"
        // pieces in the rows string.
        assertTrue(sorted, sorted.indexOf(";3;") < sorted.indexOf(";12;") && sorted.indexOf(";12;") < sorted.indexOf(";25;"));
        app.tap("flecha_minutos_des");
        sorted = rows((ListView) app.find("listViewHomeDetalle"));
        assertTrue(sorted, sorted.indexOf(";25;") < sorted.indexOf(";3;"));
        app.tap("flecha_fecha");
        sorted = rows((ListView) app.find("listViewHomeDetalle"));
        // By date the order is 12, 3, 25, unlike either minute order, which shows the date sort
        // took effect.
        assertTrue(sorted, sorted.indexOf(";12;") < sorted.indexOf(";3;") && sorted.indexOf(";3;") < sorted.indexOf(";25;"));

        app.tap("btn_home_detalle_correo");
        assertTrue(dialogText(app).contains("Se ha enviado el detalle al correo\nana.lopez@correo.example"));
        String mail = Backend.running().store().lastMessage("ana.lopez@correo.example");
        // The mail names the line and the event count, which is 3, as in the list.
        assertTrue(mail, mail.startsWith("Detalle de llamadas de la línea 5510000001: 3 eventos"));
    }

    @Test
    public void blueMessageAndDataDetailsSortByDate() {
        Start app = menu(Start.loggedIn("5510000001", "Azul2024"), "Mis consumos", "SMS");
        assertEquals(DetalleMensajes.class, app.current().getClass());
        // Tapping the date arrow and then its descending twin leaves the newest event first.
        String rows = rows((ListView) app.tap("flecha_fecha").tap("flecha_fecha_des").find("listViewHomeDetalle"));
        assertTrue(rows, rows.indexOf("5587654321") < rows.indexOf("5510000002"));
        app.back();
        assertEquals(DetalleMegas.class, menu(app, "Mis consumos", "Internet").current().getClass());
        rows = rows((ListView) app.tap("flecha_fecha").tap("flecha_fecha_des").find("listViewHomeDetalle"));
        // The data rows keep decimals only where the amount has them: 1024.5 shows its decimal,
        // 715 shows none.
        assertTrue(rows, rows.indexOf(";715;") < rows.indexOf(";1024.5;"));
        // a mail the server refuses is not shown as sent
        Backend.running().on("enviaDetalleConsumo", req -> Reply.error("01", "Correo no enviado"));
        app.tap("btn_home_detalle_correo");
        assertTrue(dialogText(app), dialogText(app).contains("Correo no enviado"));
    }

    @Test
    public void redDataDetailComesFromIusacellAndIsMailed() {
        Start app = menu(Start.loggedIn("5520000002", "Rojo2024"), "Mis consumos", "Internet");
        assertEquals(DetalleMegas.class, app.current().getClass());
        String rows = rows((ListView) app.find("listViewHomeDetalle"));
        // RED's data detail lists the events 980 and 616, matching the mail's count of 2 below.
        assertTrue(rows, rows.contains(";980;") && rows.contains(";616;"));
        app.tap("btn_home_detalle_correo");
        String mail = Backend.running().store().lastMessage("laura.gomez@correo.example");
        assertTrue(mail, mail.startsWith("Detalle de navegación de la línea 5520000002: 2 eventos"));
    }

    // -------------------------------------------------------------------- shared-data limits

    @Test
    public void sharedLimitIsSavedAndShownAgain() {
        Start app = menu(Start.loggedIn("5510000003", "Azul2024"), "Mi plan", "Administra GB");
        assertEquals(SharedAllowancesAddOnDetailActivity.class, app.current().getClass());
        // The bag holds 10.00 GB, which is the base of every percentage below.
        assertEquals("10.00 GB", app.text("tag_mb_gb_value"));
        // Tapping the 2.00 GB tag opens the third line's editor, and tapping the header closes it
        // with the new value. Worked: 1.5 of 10.00 GB is 15.00%.
        app.tap("2.00 GB").type("et_equivalencia_editor#3", "1.5").tap("layout_encabezado");
        assertEquals("15.00%", app.text("tv_limite_percentage#3"));
        // The status icon toggles additional charges for the third line before the save starts.
        app.tap("iv_seleccion_status#3").tap("btn_save_shared");
        // the lines left without additional charges are listed before saving
        assertTrue(dialogText(app).contains("5510000003"));
        // The save needs two confirmations: the warning about the listed lines, then the final
        // save.
        app.tap("Aceptar").tap("btn_confirm_save");
        assertTrue(dialogText(app).contains("Los límites de tus líneas se actualizaron correctamente."));
        Subscriber.SharedLine line = sharedLine("5510000003", "5510000007");
        assertEquals(1.5, line.limit, 0.001);
        assertTrue(line.extraCharges);

        app.tap("Aceptar");
        assertEquals(MainHomeActivity.class, app.current().getClass());
        menu(app, "Mi plan", "Administra GB");
        // On a fresh visit the saved value shows as 1.50 GB with the same 15.00%.
        assertEquals("1.50 GB", app.text("et_equivalencia_tag#3"));
        assertEquals("15.00%", app.text("tv_limite_percentage#3"));
    }

    @Test
    public void sharedLimitRefusesWhatTheBagCannotHold() {
        Start app = menu(Start.loggedIn("5510000003", "Azul2024"), "Mi plan", "Administra GB");
        app.tap("2.00 GB").type("et_equivalencia_editor#3", "1.23");
        EditText editor = (EditText) app.find("et_equivalencia_editor#3");
        // The editor refuses a third decimal: appending 4 to 1.23 leaves the text at 1.23.
        editor.append("4");
        assertEquals("1.23", editor.getText().toString());

        // a save warning turned back first doesn't stand in for the limit's alert
        app.tap("iv_seleccion_status#3").tap("btn_save_shared").tap("REGRESAR");
        // 12 GB is more than the 10.00 GB bag, which is over 100%, so the alert appears.
        app.type("et_equivalencia_editor#3", "12").tap("layout_encabezado");
        assertTrue(dialogText(app).contains("No puedes asignar m\u00e1s del 100% del disponible"));
        app.tap("REGRESAR");
        // Going back restores 2.00 GB on screen, and the store still holds 2.0.
        assertEquals("2.00 GB", app.text("et_equivalencia_tag#3"));
        assertEquals(2.0, sharedLine("5510000003", "5510000007").limit, 0.001);

        app.tap("btn_cargos_info");
        assertEquals(LimiteCargosInfoActivity.class, app.current().getClass());
        // The extra-charges screen states the charge amount.
        assertTrue(app.text("tv_for_aditional_charges").contains("de $99 "));
        app.back();
        // a save the server refuses ends with the app's error, not behind the progress
        Backend.running().on("setSwitchOnOff", req -> Reply.error("01", "No aplicado"));
        app.tap("2.00 GB").type("et_equivalencia_editor#3", "1.5").tap("layout_encabezado").tap("btn_save_shared")
                .tap("Aceptar").tap("btn_confirm_save");
        // The expected text is the app's own string resource, so the test follows any change to
        // that wording.
        assertTrue(dialogText(app), dialogText(app).contains(app.current().getString(R.string.alert_smart_limit_error_msg)));
        // The refused save leaves the stored limit at 2.0.
        assertEquals(2.0, sharedLine("5510000003", "5510000007").limit, 0.001);
    }
}
