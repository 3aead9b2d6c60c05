package com.att.miatt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import carrier.Backend;

/**
 * The start: runs the app in its host, Robolectric, against the back-end stand-in. It starts the
 * stand-in on a free loopback port, points the app's server setting (system property miatt.server)
 * at it, launches SplashActivityAtt, follows every activity the app starts, and prints the screen
 * reached and saves it as a PNG. A file of user steps (see README) is played as a user would, the
 * screen printed after each step. Tests drive the app through the same methods.
 *
 *   mvn -q test-compile exec:java [-Dsteps=steps/login-blue.txt]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Start.FocusShadow.class, Start.PlayServicesShadow.class, MapStandIn.PanoramaShadow.class})
public class Start {
    /**
     * Android's Activity.getCurrentFocus, the focused view of the activity's window (Robolectric's answers only a
     * view a test set): the app takes its window token to hide the keyboard (Ubicanos). Tests that reach such a
     * screen name it in their @Config(shadows = ...) as this class does.
     */
    @Implements(Activity.class)
    public static class FocusShadow extends ShadowActivity {
        @Implementation
        protected View getCurrentFocus() {
            return realActivity.getWindow() != null ? realActivity.getWindow().getCurrentFocus() : null;
        }
    }

    /**
     * Google Play services, present as on a phone (the host has none): their availability check answers SUCCESS. A
     * client made for an activity (SmsRetriever.getClient on the PIN screens) asks it in GoogleApiManager; on
     * SERVICE_MISSING the activity's ConnectionlessLifecycleHelper shows "… won't run without Google Play services".
     */
    @Implements(GoogleApiAvailabilityLight.class)
    public static class PlayServicesShadow {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Android's key store (the provider "AndroidKeyStore"), which the host lacks: the keys its KeyGenerator makes
     * for an alias, kept for the run. The fingerprint log-in makes its key there before it asks for a finger.
     */
    public static class KeyStoreStandIn extends Provider {
        private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        public KeyStoreStandIn() {
            super("AndroidKeyStore", "1", "Android's key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            private String alias;
            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int keySize, SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] pass, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }

    private static final AtomicInteger BACKGROUND = new AtomicInteger();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents the app started for something outside it (a browser page, a dialer...), in order. */
    public final List<Intent> outside = new java.util.ArrayList<>();
    private boolean print;
    private int shots;

    private static int port;

    /** Starts the stand-in and the app, and follows it to its first screen after the splash. */
    public static Start launch() {
        // the same port for every launch in this JVM: the app reads the server setting once, when its classes load
        port = Backend.start(port);
        System.setProperty("miatt.server", "http://127.0.0.1:" + port);
        // AsyncTasks run on this pool, so the start knows when the app's background work is done
        ExecutorService pool = Executors.newCachedThreadPool();
        // exec:java's loader looks in its own jars first, so there the app gets android-all's javax.xml.transform,
        // which loads Xalan by that loader; Xalan finds its serializer by the thread's context loader: the same one
        ClassLoader xml = javax.xml.transform.TransformerFactory.class.getClassLoader();
        ClassLoader appLoader = xml != null ? xml : Thread.currentThread().getContextClassLoader();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            BACKGROUND.incrementAndGet();
            pool.execute(() -> {
                Thread.currentThread().setContextClassLoader(appLoader);
                try {
                    task.run();
                } finally {
                    BACKGROUND.decrementAndGet();
                }
            });
        });
        // the app ends its process with System.exit (log out, crash restart): stop it there instead
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) {
                // only the app's own exits: the test runner's exit at the end must go through
                if (StackWalker.getInstance().walk(frames -> frames.anyMatch(f -> f.getClassName().startsWith("com.att.miatt.")
                        && !f.getClassName().startsWith(Start.class.getName())))) {
                    throw new SecurityException("System.exit(" + status + ")");
                }
            }
        });
        // a phone with a fingerprint reader and one finger enrolled, which the `finger` step touches; the app
        // may use it (USE_FINGERPRINT is granted at install) and keeps its key in Android's key store
        fingerprints().setIsHardwareDetected(true);
        fingerprints().setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Security.removeProvider("AndroidKeyStore"); // an earlier test's, of another class loader
        Security.addProvider(new KeyStoreStandIn());
        Start app = new Start();
        app.open(Robolectric.buildActivity(SplashActivityAtt.class));
        long deadline = System.currentTimeMillis() + 5000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            app.settle();
        }
        app.follow();
        return app;
    }

    /** Launches the app and logs in with this number and password from the login screen. */
    public static Start loggedIn(String dn, String password) {
        Start app = launch();
        if (app.dialog() != null) {
            app.tap("CERRAR");
        }
        return app.type("et_dn", dn).type("et_pass", password).tap("btn_entrar");
    }

    /** The stand-in's record of this line. */
    public static carrier.Subscriber line(String dn) {
        return Backend.running().store().find(dn);
    }

    /** The text that the view with this id name (or id#n) shows, trimmed. */
    public String text(String id) {
        return String.valueOf(((TextView) find(id)).getText()).trim();
    }

    /** Fails, with the screen, unless the screen shows this text. */
    public static void assertShows(Start app, String text) {
        if (!app.screen().contains(text)) {
            throw new AssertionError("expected «" + text + "» on\n" + app.screen());
        }
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** Types text into the EditText with this id name (or the one inside the view with it). */
    public Start type(String idName, String text) {
        View view = find(idName);
        EditText edit = view instanceof EditText ? (EditText) view : firstEditText(view);
        edit.requestFocus();
        edit.setText(text);
        return step("type " + idName + " " + text);
    }

    /** Types text one key at a time at the cursor, as a keyboard does (for fields that react to each key). */
    public Start keys(String idName, String text) {
        View view = find(idName);
        EditText edit = view instanceof EditText ? (EditText) view : firstEditText(view);
        edit.requestFocus();
        for (char c : text.toCharArray()) {
            edit.getText().insert(edit.getSelectionEnd() < 0 ? edit.length() : edit.getSelectionEnd(), String.valueOf(c));
        }
        return step("keys " + idName + " " + text);
    }

    /** Taps the view with this id name, or else the one showing this text, as a user can: shown and enabled. */
    public Start tap(String idNameOrText) {
        View view = find(idNameOrText);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + idNameOrText + "\n" + screen());
        }
        // the finger presses the view, or the clickable view it lies in (a text in a row)
        View pressed = view;
        while (!pressed.isClickable() && pressed.getParent() instanceof View) {
            pressed = (View) pressed.getParent();
        }
        pressable(view, pressed, idNameOrText);
        try {
            // a clickable view without a listener (a check box) has had its click: only its parents are left
            if (!view.performClick() && !view.isClickable()) {
                pressed.performClick();
            }
        } catch (SecurityException exit) {
            // the app ended its process (System.exit, as on log-out): it goes on with the screen it started
        }
        return step("tap " + idNameOrText);
    }

    /** Picks row n (from 0) of the list with this id name. */
    public Start pick(String idName, int row) {
        View field = find(idName);
        pressable(field, field, idName);
        if (field instanceof AutoCompleteTextView) {
            // a suggestion of the field's drop-down list, which is a popup window of its own
            ((AutoCompleteTextView) field).showDropDown();
            ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
            suggestions.performItemClick(suggestions.getAdapter().getView(row, null, suggestions), row,
                    suggestions.getAdapter().getItemId(row));
            return step("pick " + idName + " " + row);
        }
        AdapterView<?> list = (AdapterView<?>) field;
        View rowView = list.getAdapter().getView(row, null, list);
        list.performItemClick(rowView, row, list.getAdapter().getItemId(row));
        return step("pick " + idName + " " + row);
    }

    /** A user presses only what is shown and enabled: else the step fails, as for a view that isn't there. */
    private void pressable(View view, View pressed, String what) {
        if (!view.isShown() || !pressed.isEnabled()) {
            throw new AssertionError((view.isShown() ? "not enabled: " : "not shown: ") + what + "\n" + screen());
        }
    }

    /** The user touches the fingerprint sensor with the enrolled finger. */
    public Start finger() {
        try {
            fingerprints().authenticationSucceeds();
        } catch (IllegalStateException nothingWaits) {
            throw new AssertionError("no fingerprint asked for\n" + screen());
        }
        return step("finger");
    }

    private static ShadowFingerprintManager fingerprints() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /** The stand-in's last SMS to this number arrives as the SMS Retriever delivers it (SMS_RETRIEVED). */
    public Start sms(String dn) {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, Backend.running().store().lastMessage(dn));
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        return step("sms " + dn);
    }

    /**
     * Another app starts the screen that takes this action (the manifest's exported filter), with extras
     * "key=value" (true/false go as booleans).
     */
    public Start intent(String action, String... extras) {
        Intent intent = new Intent(action);
        for (String extra : extras) {
            String[] kv = extra.split("=", 2);
            if (kv[1].equals("true") || kv[1].equals("false")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (target == null) {
            throw new AssertionError("no screen takes " + intent);
        }
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
        return step("intent " + action + " " + String.join(" ", extras));
    }

    public Start back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        return step("back");
    }

    /** Runs a piece of the app's own code on the main thread (a part with no entry on any screen), then settles. */
    public Start run(String what, Runnable action) {
        action.run();
        return step(what);
    }

    /** The visible texts of the screen, dialog first: one "id: text" per line. */
    public String screen() {
        StringBuilder out = new StringBuilder(current().getClass().getName()).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("DIALOG ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), "  ", out);
            out.append("UNDER IT\n");
        }
        dump(current().getWindow().getDecorView(), "  ", out);
        return out.toString();
    }

    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // a dialog left open by an activity below the top one is not on the screen
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == current())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private Start step(String what) {
        settle();
        follow();
        if (print) {
            System.out.println("== " + what);
            show();
        }
        return this;
    }

    /** Runs the main looper and waits for the app's background work until all is quiet. */
    private void settle() {
        long deadline = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            quiet = BACKGROUND.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            sleep(20);
        }
    }

    /** Opens each activity the app started; finished ones leave the stack, as in Android. */
    private void follow() {
        // an activity that starts another as it finishes (e.g. from onStart) is replaced by it
        do {
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        stack.pop().pause().stop().destroy();
                    }
                }
                try {
                    open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                settle();
            }
            while (stack.size() > 1 && current().isFinishing() && !startPending()) {
                ActivityController<? extends Activity> finished = stack.pop();
                Activity finishedActivity = finished.get();
                finished.pause().stop().destroy();
                ActivityController<? extends Activity> below = stack.peek();
                shadowOf(below.get()).receiveResult(finishedActivity.getIntent(),
                        shadowOf(finishedActivity).getResultCode(), shadowOf(finishedActivity).getResultIntent());
                below.restart().resume();
                settle();
            }
        } while (startPending());
    }

    private static boolean startPending() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private void open(ActivityController<? extends Activity> controller) {
        ActivityController<? extends Activity> below = stack.peek();
        MapStandIn.watch(controller.get());
        controller.setup();
        if (below != null) {
            if (below.get().isFinishing()) {
                stack.pop();
                below.pause().stop().destroy();
            } else {
                below.pause().stop();
            }
        }
        stack.push(controller);
    }

    private Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().startsWith("com.att.miatt"))) {
            System.out.println("(outside the app: " + next + ")");
            outside.add(next);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The view with this id name, or else the one showing this text: in the open dialog first. */
    public View find(String idNameOrText) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idNameOrText, "id", "com.att.miatt");
        int hash = idNameOrText.lastIndexOf('#');
        if (id == 0 && hash > 0 && idNameOrText.substring(hash + 1).matches("\\d+")) { // "idName#n": the n-th view (from 1) with that id
            List<View> all = new java.util.ArrayList<>();
            withId(current().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(idNameOrText.substring(0, hash), "id", "com.att.miatt"), all);
            int n = Integer.parseInt(idNameOrText.substring(hash + 1));
            return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        Dialog dialog = dialog();
        for (View root : dialog != null ? new View[] {dialog.getWindow().getDecorView(), current().getWindow().getDecorView()}
                : new View[] {current().getWindow().getDecorView()}) {
            View found = id != 0 ? root.findViewById(id) : null;
            found = found != null ? found : findText(root, idNameOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void withId(View view, int id, List<View> out) {
        if (id != 0 && view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (text != null && text.length() > 0) {
            out.append(indent).append(id.isEmpty() ? "" : id + ": ").append(text.toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof AdapterView) {
            out.append(indent).append(id).append(": list of ").append(((AdapterView<?>) v).getCount()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent, out);
            }
        }
    }

    /** Prints the screen and saves it as a PNG. */
    private void show() {
        System.out.print(screen());
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot.dir", "target/screenshots"), String.format("screen-%02d.png", shots++));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** Plays the steps file named by the system property "steps", if any, printing each screen. */
    @Test
    public void run() throws Exception {
        Start app = launch();
        app.print = true;
        System.out.println("== start");
        app.show();
        String steps = System.getProperty("steps");
        if (steps == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(steps))) {
            String[] w = line.trim().split("\\s+", 3);
            switch (w[0]) {
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "tap": app.tap(line.trim().substring(4).trim()); break;
                case "pick": app.pick(w[1], Integer.parseInt(w[2])); break;
                case "back": app.back(); break;
                case "keys": app.keys(w[1], w.length > 2 ? w[2] : ""); break;
                case "sms": app.sms(w[1]); break;
                case "finger": app.finger(); break;
                case "intent": app.intent(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]); break;
                default: break; // blank lines and comments
            }
        }
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("steps", new File(args[0]).getAbsolutePath());
        }
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.setSecurityManager(null);
        // Robolectric leaves non-daemon threads behind: exec:java would wait for them for ever
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
