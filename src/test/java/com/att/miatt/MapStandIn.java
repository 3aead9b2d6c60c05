package com.att.miatt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The host's stand-in for the map of Google Play services, which Robolectric lacks: there a SupportMapFragment
 * shows its "no Play services" text and never calls back. For a screen with a map fragment that takes the map
 * itself (OnMapReadyCallback), this hands over a GoogleMap, as Play services would, that keeps the markers,
 * listeners and info-window adapter the app sets. The map's view shows each marker as its title (a tap on it is
 * the marker's click) and a marker's shown info window as the view the app's adapter makes (a tap on it is the
 * info-window click). Camera moves and map settings change nothing. The Play services API is reached only
 * through its public classes and the delegate interfaces they are built on. PanoramaShadow does the same for the
 * Street View panorama.
 */
final class MapStandIn implements InvocationHandler {
    private final ViewGroup view;
    private final LinearLayout board;
    private final LinearLayout pins;
    private final Class<?> markerType;
    /** The app's listeners and adapter, as GoogleMap hands them to its delegate: by delegate method name. */
    private final Map<String, Object> set = new HashMap<>();
    private View infoWindow;

    private MapStandIn(ViewGroup view) throws ReflectiveOperationException {
        this.view = view;
        markerType = IGoogleMapDelegate.class.getMethod("addMarker", MarkerOptions.class).getReturnType();
        view.removeAllViews();
        // the map's view: the markers, then the info window shown
        board = new LinearLayout(view.getContext());
        board.setOrientation(LinearLayout.VERTICAL);
        pins = new LinearLayout(view.getContext());
        pins.setOrientation(LinearLayout.VERTICAL);
        board.addView(pins);
        view.addView(board);
    }

    /**
     * Before the activity is created: once its map fragment has its view, hands a map to the activity if it takes
     * the map itself, posted as Play services posts it, so it comes after the screen has asked for it (getMapAsync
     * in onCreate) and before the answers of what the screen asked its servers there.
     */
    static void watch(Activity activity) {
        if (!(activity instanceof FragmentActivity) || !(activity instanceof OnMapReadyCallback)) {
            return;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle state) {
                        if (fragment instanceof SupportMapFragment && view instanceof ViewGroup) {
                            new Handler(Looper.getMainLooper()).post(() -> deliver((OnMapReadyCallback) activity, (ViewGroup) view));
                        }
                    }
                }, false);
    }

    private static void deliver(OnMapReadyCallback screen, ViewGroup view) {
        try {
            initialize(BitmapDescriptorFactory.class);
            initialize(CameraUpdateFactory.class);
            screen.onMapReady(new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, new MapStandIn(view))));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What MapsInitializer does with Play services: gives the factory its delegate (here one wrapping the arguments). */
    private static void initialize(Class<?> factory) throws ReflectiveOperationException {
        for (Method m : factory.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()) {
                m.invoke(null, proxy(m.getParameterTypes()[0], (p, method, args) ->
                        method.getReturnType() == IObjectWrapper.class ? ObjectWrapper.wrap(args) : nothing(method)));
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws ReflectiveOperationException {
        switch (method.getName()) {
            case "addMarker":
                return new Marker((MarkerOptions) args[0]).delegate;
            case "clear":
                pins.removeAllViews();
                showInfoWindow(null);
                return null;
            default:
                if (method.getName().startsWith("set") && args != null && args.length == 1 && args[0] != null
                        && args[0].getClass().getName().startsWith("com.google.android.gms.maps.")) {
                    set.put(method.getName(), args[0]);
                }
                return nothing(method);
        }
    }

    /** Calls the app's listener or adapter that the delegate method `setter` received, with this marker. */
    private Object call(String setter, Object marker) throws ReflectiveOperationException {
        Object listener = set.get(setter);
        if (listener == null) {
            return null;
        }
        // through the delegate interface the setter takes (the classes GoogleMap wraps them in are not public)
        Method[] methods = null;
        for (Method m : IGoogleMapDelegate.class.getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                methods = m.getParameterTypes()[0].getMethods();
            }
        }
        // an info-window adapter has two: the window's own view, then its contents (in their names' order)
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method m : methods) {
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == markerType) {
                Object result = m.invoke(listener, marker);
                if (!(result instanceof IObjectWrapper) || ObjectWrapper.unwrap((IObjectWrapper) result) != null) {
                    return result;
                }
            }
        }
        return null;
    }

    private void showInfoWindow(Marker marker) throws ReflectiveOperationException {
        if (infoWindow != null) {
            board.removeView(infoWindow);
            infoWindow = null;
        }
        Object made = marker == null ? null : call("setInfoWindowAdapter", marker.delegate);
        if (made instanceof IObjectWrapper) {
            infoWindow = (View) ObjectWrapper.unwrap((IObjectWrapper) made);
            infoWindow.setOnClickListener(v -> {
                try {
                    call("setOnInfoWindowClickListener", marker.delegate);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            board.addView(infoWindow);
        }
    }

    /** One marker: its delegate keeps what the app sets on it. */
    private final class Marker implements InvocationHandler {
        final Object delegate;
        final MarkerOptions options;
        final TextView pin;
        boolean shown;

        Marker(MarkerOptions options) {
            this.options = options;
            delegate = proxy(markerType, this);
            pin = new TextView(view.getContext());
            pin.setText(options.getTitle());
            pin.setTextColor(0xFF333333);
            pin.setPadding(24, 12, 24, 12);
            pin.setOnClickListener(v -> {
                try {
                    // the map's own answer to a click the app leaves to it: the marker's info window
                    if (!Boolean.TRUE.equals(call("setOnMarkerClickListener", delegate))) {
                        showInfoWindow(this);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            pins.addView(pin);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws ReflectiveOperationException {
            switch (method.getName()) {
                case "getPosition": return options.getPosition();
                case "setPosition": options.position((com.google.android.gms.maps.model.LatLng) args[0]); return null;
                case "getTitle": return options.getTitle();
                case "setTitle": options.title((String) args[0]); pin.setText((String) args[0]); return null;
                case "getSnippet": return options.getSnippet();
                case "getId": return "m" + System.identityHashCode(proxy);
                case "showInfoWindow": shown = true; showInfoWindow(this); return null;
                case "hideInfoWindow": shown = false; if (infoWindow != null) showInfoWindow(null); return null;
                case "isInfoWindowShown": return shown;
                case "remove": pins.removeView(pin); return null;
                default:
                    // Marker.equals and hashCode ask the delegate: (other delegate) -> boolean, () -> int
                    if (method.getReturnType() == boolean.class && args != null && args.length == 1 && markerType.isInstance(args[0])) {
                        return proxy == args[0];
                    }
                    if (method.getReturnType() == int.class && (args == null || args.length == 0)) {
                        return System.identityHashCode(proxy);
                    }
                    return nothing(method);
            }
        }
    }

    /**
     * Play services' Street View panorama, which the host lacks as it lacks the map: a StreetViewPanoramaView asked for
     * its panorama hands over, posted as Play services posts it, a StreetViewPanorama that keeps the position and the
     * camera the app sets and shows them as text in the view, in place of Play services' message (the panorama's
     * pictures are not drawn). The start names it in its @Config(shadows = ...); a test that reaches such a screen
     * names it in its own.
     */
    @Implements(StreetViewPanoramaView.class)
    public static class PanoramaShadow extends ShadowViewGroup {
        @RealObject
        private StreetViewPanoramaView view;

        @Implementation
        protected void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(new StreetViewPanorama(
                    (IStreetViewPanoramaDelegate) proxy(IStreetViewPanoramaDelegate.class, new Panorama(view)))));
        }
    }

    /** The panorama's delegate: its position and camera, shown in the view. */
    private static final class Panorama implements InvocationHandler {
        private final TextView shown;
        private LatLng position;
        private StreetViewPanoramaCamera camera;

        Panorama(ViewGroup view) {
            shown = new TextView(view.getContext());
            shown.setTextColor(0xFF333333);
            shown.setPadding(24, 12, 24, 12);
            view.removeAllViews();
            view.addView(shown);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getName().startsWith("setPosition") && args[0] instanceof LatLng) {
                position = (LatLng) args[0];
            } else if (method.getName().equals("animateTo")) {
                camera = (StreetViewPanoramaCamera) args[0];
            } else if (method.getName().equals("getPanoramaCamera")) {
                return camera;
            } else {
                return nothing(method);
            }
            shown.setText(String.format(Locale.US, "Street View %.6f, %.6f", position == null ? 0 : position.latitude,
                    position == null ? 0 : position.longitude) + (camera == null ? "" : String.format(Locale.US, ", rumbo %.0f°", camera.bearing)));
            return null;
        }
    }

    /** The answer of a delegate method that does nothing here: no value, or a delegate that does nothing. */
    private static Object nothing(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == IObjectWrapper.class) return ObjectWrapper.wrap(null);
        if (type.isInterface()) return proxy(type, (p, m, a) -> m.getDeclaringClass() == Object.class ? objectMethod(p, m, a) : nothing(m));
        return null;
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return "stand-in " + proxy.getClass().getInterfaces()[0].getSimpleName();
        }
    }

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) ->
                m.getDeclaringClass() == Object.class ? objectMethod(p, m, a) : handler.invoke(p, m, a));
    }
}
