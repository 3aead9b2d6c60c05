/*
 * Shows a map of service locations obtained from the WSCaes web service, lets the user find one
 * through an autocomplete search box, and centres the camera on the user's position or a fixed
 * fallback point. Two independent paths lead to showMarkers: the web-service callback
 * obtieneListaVersionCaeSMobile, and the location path onResume → connect → onConnected →
 * onLocationChanged → newLocation → AsyncTaskRunner. showMarkers rebuilds three index-aligned
 * lists and a marker-to-VOBusqueda map that the search box, marker clicks and info-window clicks
 * all read. Tapping an info window stores the marker index in SharedPreferences and opens
 * StreetView, and the next showMarkers run uses that stored index to re-select the marker.
 */
package com.att.miatt.Modulos.mUbicanos;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.CAEVo;
import com.att.miatt.VO.IusacellVO.VersionCaes;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsIusacell.WSCaes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the platform LocationListener, whose provider callbacks are left empty; actual fixes
 * arrive through the Play Services listener created in onConnected, which forwards to
 * onLocationChanged.
 */
public class Ubicanos extends MiAttActivity implements OnMapReadyCallback,LocationListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,WSCaes.obtieneListaVersionCaeSMobileInterface {

    // ########################################################
    // ###################   Variables	###################
    // ########################################################

    SimpleProgress progressDlg;
    GoogleMap mapGoogle;
    GoogleApiClient mGoogleApiClient;
    /**
     * Maps every marker drawn by showMarkers to the VOBusqueda built for it; the info window
     * adapter and the info-window click handler look store data up here by marker.
     */
    Map<Marker, VOBusqueda> allMarkersMap = new HashMap<Marker, VOBusqueda>();
    LocationRequest locationRequest;
    LinearLayout map_container;
    Location locationCliente;
    Context contexto;
    TextView tv_tituloEncuentra;
    AutoCompleteTextView et_Buscar;
    AttTextView et_bc_text;
    ImageView iv_clear;
    VersionCaes versionCaes;
    /**
     * These three lists are filled in the same loop iteration, so index i refers to the same
     * location in each; that index is also the idCae value saved to preferences.
     */
    List<Marker> formListmarkerCae = new ArrayList<Marker>();
    List<String> formListdirCae = new ArrayList<String>();
    List<String> formListdirNameCae = new ArrayList<String>();
    View ly_containerautocomplete;
    LinearLayout et_busqueda_complete;
    EditText tv_focus;
    /**
     * Last string picked in the autocomplete box; onResume replays it so the camera returns to
     * that marker.
     */
    String selection;

    int MY_PERMISSIONS = 61;
    /**
     * Zoom used by showMarkers when centring on locationCliente: 15 for a real fix, 3 when the
     * fallback coordinates are used.
     */
    float cameraZoom = 15;
    /**
     * Name of the private preferences file holding the keys "posMarker" (marker index as text,
     * "-1" when absent) and "textDirMarker" (location name).
     */
    static final String saveState = "saveState";
    private int MY_PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 90;
    /**
     * Does the same as the activity's own onMapReady; getMapAsync in onCreate is given the
     * activity, not this object.
     */
    OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mapGoogle = googleMap;
        }
    };

    // ########################################################
    // ###################   Metodos		###################
    // ########################################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubicanos);

        contexto = this;
        // Asks for fine and coarse location with request code 61 when fine location is not yet
        // granted; showMarkers and onConnected ask again with code 90.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS);
        }
        progressDlg = new SimpleProgress(this);
        map_container = (LinearLayout)findViewById(R.id.map_container);
        tv_tituloEncuentra = (TextView)findViewById(R.id.tv_tituloEncuentra);

        et_Buscar  = (AutoCompleteTextView)findViewById(R.id.et_busqueda);

        et_bc_text  = (AttTextView)findViewById(R.id.et_bc_text);
        et_bc_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiaSeleccionEdittext();
            }
        });

        et_busqueda_complete  = (LinearLayout)findViewById(R.id.et_busqueda_complete);
        et_busqueda_complete.setBackgroundResource(R.drawable.et_strock_round);

        iv_clear  = (ImageView)findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limpiaSeleccionEdittext();
            }
        });
        tv_focus  = (EditText)findViewById(R.id.tv_focus);
        // Gives initial focus to tv_focus so that et_Buscar does not start out focused.
        tv_focus.requestFocus();
        ly_containerautocomplete  = (View) findViewById(R.id.ly_containerautocomplete);


        // Resolves the chosen suggestion to a marker by comparing it with the "AT&T "-prefixed
        // strings in formListdirCae, then shows the marker title in the read-only bar and lets
        // AsyncTaskRunnerMaker centre the camera.
        et_Buscar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selection = (String) parent.getItemAtPosition(position);
                int index = -1;
                for(int i=0; i<formListdirCae.size();i++){
                    if(formListdirCae.get(i).equals(selection)){
                        index = i;
                        break;
                    }
                }
                final Marker markerPos = formListmarkerCae.get(index);
                try {
                    // The title is the description without the "AT&T " prefix, so the box and the
                    // bar show the shorter name; any exception here is ignored so the camera move
                    // below still runs.
                    et_Buscar.setText(markerPos.getTitle());
                    muestraEdittextSeleccion(markerPos.getTitle());
                }catch (Exception e){

                }
                new AsyncTaskRunnerMaker().execute(selection);
            }
        });

        // The client is connected in onResume and disconnected in onPause; onConnected is where a
        // location is first obtained.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // High-accuracy updates every 10 s, at most every 1 s; onConnected uses this request only
        // until the first fix, then removes the listener.
        locationRequest = LocationRequest.create().setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000) // 10
                // seconds
                .setFastestInterval(1000); // 1 second

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then mapGoogle is null and showMarkers
        // does nothing.
        mapFragment.getMapAsync(this);

        try {
            MapsInitializer.initialize(this);
        } catch (Exception e1) {
            Utils.AttLOG(e1);
        }

        adjustViews();

        // Keeps the soft keyboard hidden when the screen opens, both via the window mode and by
        // hiding it for the focused view.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = this.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // On a fresh instance the field is still null, so the request is sent with a VersionCaes
        // whose version is "0".
        if(versionCaes == null){
            Utils.AttLOG("Ubicanos","versionCaes == null");
            versionCaes = new VersionCaes();
            versionCaes.setVersion("0");
            consultarCaesIusa(versionCaes);
        }else{
            consultarCaesIusa(versionCaes);
        }
        //Se registra la navegacion del usuario
        NavigationVO navigationVO =
                new NavigationVO(EcommerceCache.getInstance().getLoginID(), 84L, NavigationVO.DEFAULT_ORDERID, NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_UBICANOS);
        // Logs the visit to this screen in the background through NavigationTask.
        new NavigationTask(this, 2).execute(navigationVO);
        LatLng ciudadDeMexico = new LatLng(19.403633, -99.135381);
        try {
            // If the map has not been delivered yet this call throws; the exception is only logged
            // and the camera stays where it is.
            mapGoogle.moveCamera(CameraUpdateFactory.newLatLngZoom(ciudadDeMexico, 4));
        }catch (Exception e){
            Utils.AttLOG(e);
        }

    }
    /**
     * Stores the map for showMarkers and the click handlers; markers are drawn only once a later
     * showMarkers call finds this field set.
     */
    public void onMapReady(GoogleMap googleMap) {

        mapGoogle = googleMap;

    }
    /**
     * Does no background work; its only job is to run showMarkers on the main thread from
     * onPostExecute once the task has passed through the executor.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        @Override
        protected String doInBackground(String... params) {

            return resp;
        }
        @Override
        protected void onPostExecute(String result) {
            try{
                showMarkers();
            }catch (Exception e) {
                Utils.AttLOG(e);
            }
        }
        @Override
        protected void onPreExecute() {}
        @Override
        protected void onProgressUpdate(String... text) {

        }
    }
    /**
     * Swaps the editable autocomplete container for the read-only bar showing txt;
     * cambiaSeleccionEdittext and limpiaSeleccionEdittext swap back.
     */
    private void muestraEdittextSeleccion(String txt){
        ly_containerautocomplete.setVisibility(View.GONE);
        et_busqueda_complete.setVisibility(View.VISIBLE);
        et_bc_text.setText(txt);
    }
    /**
     * Like cambiaSeleccionEdittext, but also empties the search text before returning focus to it.
     */
    private void limpiaSeleccionEdittext(){
        et_busqueda_complete.setVisibility(View.GONE);
        ly_containerautocomplete.setVisibility(View.VISIBLE);
        et_Buscar.setText("");
        et_Buscar.setVisibility(View.VISIBLE);
        et_Buscar.setSelection(et_Buscar.length());
        et_Buscar.requestFocus();
    }
    /**
     * Re-shows the autocomplete field with its current text kept and the cursor at the end.
     */
    private void cambiaSeleccionEdittext(){
        et_busqueda_complete.setVisibility(View.GONE);
        ly_containerautocomplete.setVisibility(View.VISIBLE);
        et_Buscar.setVisibility(View.VISIBLE);
        et_Buscar.setSelection(et_Buscar.length());
        et_Buscar.requestFocus();
    }

    /**
     * Shows the progress dialog, which obtieneListaVersionCaeSMobile dismisses when the service
     * answers.
     */
    void consultarCaesIusa(VersionCaes versionCaes) {
        progressDlg.show();
        new WSCaes(this, versionCaes, this).requestObtieneListaVersionCaeSMobile();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mGoogleApiClient.connect();

        // Replays the last search selection so the camera is re-centred on that marker when the
        // screen comes back, for example from StreetView.
        if(selection!=null){
            new AsyncTaskRunnerMaker().execute(selection);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnects only an already connected client; a later onResume connects again and
        // triggers onConnected.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Rebuilds everything derived from versionCaes: markers, the three parallel lists,
     * allMarkersMap, the search adapter and both click listeners, then positions the camera. It
     * can run twice, once from the service callback and once from the location path; whichever
     * runs while mapGoogle is null changes nothing. Any exception escaping the inner blocks is
     * logged by the outer catch.
     */
    public void showMarkers() {
        try{

            if(mapGoogle != null){
                // Clears the three parallel lists so indices restart at 0 and match count again.
                // The map's markers and allMarkersMap are cleared too before they are redrawn.
                if(formListdirCae.size() > 0){
                    formListdirCae.clear();
                    formListdirNameCae.clear();
                    formListmarkerCae.clear();
                }
                mapGoogle.clear();
                allMarkersMap.clear();
                mapGoogle.getUiSettings().setCompassEnabled(true);

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {

                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                MY_PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
                    }
                }
                try {
                    // Wrapped because the permission may still be missing at this point; the
                    // SecurityException is logged and the markers are drawn without the
                    // my-location layer.
                    mapGoogle.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    Utils.AttLOG(e);
                }

                try {

                    int count = 0;

                    // A null versionCaes or catalogue throws here; the inner catch logs it and the
                    // finally block still moves the camera.
                    Iterator<CAEVo> it = versionCaes.getDetalleCatalogoCaeGeneral().iterator();
                    while(it.hasNext()){
                        CAEVo caeVo = it.next();
                        final VOBusqueda marcadorBusqueda = new VOBusqueda();

                        String tienda        = replaceAcutes(caeVo.getDescripcion());
                        String dir           = caeVo.getDireccion();
                        String horario       = caeVo.getHorario();
                        // Example: for the second entry (count 1) with description "Centro" and
                        // address "Av 1", formListdirCae gets "AT&T Centro", formListdirNameCae
                        // and dirCae get "Centro Av 1", and idCae is "1".
                        formListdirCae.add("AT&T "+tienda);
                        formListdirNameCae.add(tienda+" "+dir);
                        marcadorBusqueda.setIdCae(String.valueOf(count));
                        marcadorBusqueda.setDirCae(tienda+" "+dir);
                        marcadorBusqueda.setNomCae(tienda);
                        marcadorBusqueda.setHorarioCae(horario);
                        marcadorBusqueda.setPovLat(caeVo.getPovLatitud());
                        marcadorBusqueda.setPovLong(caeVo.getPovLongitud());
                        marcadorBusqueda.setPovHd(caeVo.getPovHeading());

                        marcadorBusqueda.setLat(caeVo.getLatitud());
                        marcadorBusqueda.setLon(caeVo.getLongitud());

                        marcadorBusqueda.setPovPitch(caeVo.getPovPitch());
                        marcadorBusqueda.setPovHeading(caeVo.getPovHeading());
                        marcadorBusqueda.setPovZoom(caeVo.getPovZoom());

                        // A coordinate that cannot be parsed ends the loop through the inner
                        // catch; markers added before it stay on the map and in the lists.
                        double latMark = Double.parseDouble(caeVo.getLatitud());

                        double lonMark = Double.parseDouble(caeVo.getLongitud());

                        LatLng locationMarc = new LatLng(latMark, lonMark);

                        // Every marker uses the "punto_azul" drawable scaled to 70×100 px and is
                        // titled with the name without the "AT&T " prefix.
                        Marker markerCae = mapGoogle.addMarker(new MarkerOptions()
                                .position(locationMarc)
                                .title(tienda)

                                .icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("punto_azul",70,100))));
                        // The same anchor (4,2) is set again before every showInfoWindow call, so
                        // the window always appears at one offset from the icon.
                        markerCae.setInfoWindowAnchor(4,2);

                        formListmarkerCae.add(markerCae);

                        allMarkersMap.put(markerCae, marcadorBusqueda);

                        count++;
                    }

                    // The casts to ArrayList hold because the fields are created as ArrayList
                    // instances.
                    CustomAdapterMapa customAdapter = new CustomAdapterMapa(Ubicanos.this,R.layout.activity_ubicanos_listcaes,R.id.autoCompleteItem,(ArrayList<String>)formListdirCae,(ArrayList<String>)formListdirNameCae);

                    et_Buscar.setAdapter(customAdapter);
                    UserCustomInfoAdpater infoWindowAdapter = new UserCustomInfoAdpater(this.getLayoutInflater());
                    infoWindowAdapter.setAllMarkersMap(allMarkersMap, this);
                    mapGoogle.setInfoWindowAdapter(infoWindowAdapter);

                    // Returns true so the map's default click behaviour is skipped; the handler
                    // itself moves to the marker, zooms to 17 and opens its info window.
                    mapGoogle.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        public boolean onMarkerClick(Marker marker) {
                            CameraUpdate center=
                                    CameraUpdateFactory.zoomTo(17);

                            mapGoogle.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                            mapGoogle.animateCamera(center);
                            marker.setInfoWindowAnchor(4,2);
                            marker.showInfoWindow();

                            return true;
                        }
                    });

                    mapGoogle.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker marker) {
                            // Stores the marker's index and name so that showMarkers can re-select
                            // this marker after returning, then passes the location details and
                            // the whole VOBusqueda to StreetView.
                            VOBusqueda mark = allMarkersMap.get(marker);
                            SharedPreferences prefs = getSharedPreferences(saveState, MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("posMarker", mark.getIdCae());
                            editor.putString("textDirMarker", mark.getNomCae());
                            editor.commit();


                            Intent in = new Intent(Ubicanos.this, StreetView.class);
                            in.putExtra("dirCae", mark.getDirCae());
                            in.putExtra("nomCae", mark.getNomCae());
                            in.putExtra("horarioCae", mark.getHorarioCae());

                            in.putExtra("lati",mark.getPovLat());
                            in.putExtra("longt",mark.getPovLong());
                            in.putExtra("povHd",mark.getPovHd());
                            in.putExtra("busqueda",mark);
                            startActivity(in);

                        }
                    });
                }catch (Exception e1){
                    Utils.AttLOG(e1);
                }
                finally {
                    // Runs even when building markers failed; if locationCliente has not been set
                    // yet the exception from this line reaches the outer catch and the restore
                    // step below is skipped.
                    mapGoogle.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(locationCliente.getLatitude(), locationCliente.getLongitude()), cameraZoom));
                    try {

                        SharedPreferences prefs = getSharedPreferences(saveState, MODE_PRIVATE);
                        // "-1" means no marker was ever opened; otherwise the stored index is
                        // applied to the freshly rebuilt formListmarkerCae, which is in catalogue
                        // order.
                        String pos = prefs.getString("posMarker", "-1");
                        String txtDir = prefs.getString("textDirMarker", "");
                        if(Integer.parseInt(pos)> -1 && formListmarkerCae.size() > 0){
                            if(txtDir.length() > 0){
                                et_Buscar.setText(txtDir);
                                et_Buscar.setSelection(0);
                            }

                            // This later move to the saved marker at zoom 17 overrides the
                            // user-position move made just above.
                            Marker markerProv = formListmarkerCae.get(Integer.parseInt(pos));
                            LatLng latlng = new LatLng(markerProv.getPosition().latitude,markerProv.getPosition().longitude);
                            CameraUpdate movePosition =
                                    CameraUpdateFactory.newLatLng(latlng);
                            CameraUpdate center=
                                    CameraUpdateFactory.zoomTo(17);

                            mapGoogle.moveCamera(movePosition);
                            mapGoogle.animateCamera(center);
                            markerProv.setInfoWindowAnchor(4, 2);
                            markerProv.showInfoWindow();
                        }

                    } catch (Exception e) {
                        Utils.AttLOG(e);
                    }
                }
            }
        }catch (Exception e){
            Utils.AttLOG(e);
        }

    }


    /**
     * Looks the drawable up by name at runtime and scales it to exactly Wid×Height pixels without
     * filtering.
     */
    public Bitmap resizeMapIcons(String iconName, int Wid, int Height){
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(iconName, "drawable", getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, Wid, Height, false);
    }
    /**
     * Turns HTML entities for the Spanish accented vowels and ñ into the characters themselves,
     * e.g. "Caf&eacute;" becomes "Café"; other entities are left as they are.
     */
    public String replaceAcutes(String str){
        return str    .replaceAll("&aacute;", "á")
                .replaceAll("&eacute;", "é")
                .replaceAll("&iacute;", "í")
                .replaceAll("&oacute;", "ó")
                .replaceAll("&uacute;", "ú")

                .replaceAll("&Aacute;", "Á")
                .replaceAll("&Eacute;", "É")
                .replaceAll("&Iacute;", "Í")
                .replaceAll("&Oacute;", "Ó")
                .replaceAll("&Uacute;", "Ú")

                .replaceAll("&ntilde;", "ñ")
                .replaceAll("&Ntilde;", "Ñ");
    }

    /**
     * Works from the field locationCliente rather than its argument; when the field is null it
     * substitutes the fixed fallback coordinates with zoom 3, then schedules showMarkers via
     * AsyncTaskRunner.
     */
    private void newLocation(Location loc) {
        if (locationCliente == null) {
            cameraZoom = 3;
            locationCliente = new Location("");
            locationCliente.setLatitude(19.428740);
            locationCliente.setLongitude(-99.205710);
        }
        new AsyncTaskRunner().execute("");
    }

    /**
     * Sets both the position and the zoom before calling newLocation, so showMarkers centres at 15
     * on a real fix and at 3 on the fallback point.
     */
    @Override
    public void onLocationChanged(Location location) {
        // if location is null use a default location
        if (location == null) {
            cameraZoom = 3;
            locationCliente = new Location("");
            locationCliente.setLatitude(19.428740);
            locationCliente.setLongitude(-99.205710);
        } else {
            cameraZoom = 15;
            locationCliente = location;
        }
        newLocation(locationCliente);
    }

    @Override
    public void onConnected(Bundle arg0) {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
            }
        }
        try {
            // Uses the last known fix when there is one; a missing permission raises
            // SecurityException, which leaves locationCliente null.
            locationCliente = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (SecurityException e) {
            Utils.AttLOG(e);
            locationCliente = null;
        }

        if (locationCliente == null) {
            try {
                // With no cached fix, asks for live updates and waits for the first one instead of
                // drawing now.
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, locationRequest, new com.google.android.gms.location.LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // Removes itself on the first fix, so at most one location is
                                // forwarded per connection.
                                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                                Ubicanos.this.onLocationChanged(location);
                            }
                        });
            } catch (Exception err) {
                // If the update request cannot be made, newLocation falls back to the default
                // coordinates so showMarkers still runs.
                newLocation(locationCliente);
            }
        } else {
            cameraZoom = 15;
            newLocation(locationCliente);
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only a failure that offers a resolution starts a resolution screen, with request code
        // 9000; others are ignored.
        if (connectionResult.hasResolution()) {
            try {

                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                Utils.AttLOG(e);
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items.
        return true;
    }
    /**
     * Dismisses the progress dialog first. On success the new catalogue replaces the stored one
     * and markers are redrawn; on failure with no earlier catalogue the message dialog closes the
     * screen when dismissed, otherwise the earlier catalogue is redrawn.
     */
    @Override
    public void obtieneListaVersionCaeSMobile(boolean resultado,VersionCaes versionCaes,
                                              String messageResult) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (resultado){
            this.versionCaes = versionCaes;
            showMarkers();
        }else{
            if(this.versionCaes == null){
                SimpleDialog mDialogIncompleta = new SimpleDialog(this, messageResult, false, false);
                mDialogIncompleta.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        Ubicanos.this.finish();
                    }
                });
                mDialogIncompleta.show();
            }else{
                showMarkers();
            }

        }
    }

    /**
     * Sets heights and margins of the search views through the Utils helpers, in whatever units
     * those helpers apply, and assigns the two fonts.
     */
    void adjustViews(){
        Utils.adjustView(ly_containerautocomplete, 0, 40);
        Utils.adjustViewtMargins(ly_containerautocomplete, 15,   0, 15, 20);
        Utils.adjustView(et_busqueda_complete, 0, 40);
        Utils.adjustViewtMargins(et_busqueda_complete, 15,   0, 15, 20);
        Utils.adjustViewtMargins(tv_tituloEncuentra, 0,   18, 0, 18);
        Utils.adjustViewtMargins(et_Buscar, 0,   0, 0, 0);

        FontChanger.setOmnes_ATT_II_Light(et_Buscar, this);
        FontChanger.setOmnes_ATT_II_Regular(tv_tituloEncuentra, this);
    }



    /**
     * Carries a search selection through a background pause and then centres on the matching
     * marker on the main thread.
     */
    private class AsyncTaskRunnerMaker extends AsyncTask<String, String, String> {
        private String resp;
        @Override
        protected String doInBackground(String... params) {
            try {
                // Delays the result by about 100 ms after onPreExecute has hidden the keyboard; an
                // interruption only records its message.
                Thread.sleep(100);
            } catch (Exception e) {
                resp = e.getMessage();
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                selection = result;
                int index = -1;
                // Looks the selection up among the "AT&T "-prefixed entries; if none matches,
                // get(-1) throws and the catch just records the message, leaving the camera
                // unchanged.
                for(int i=0; i<formListdirCae.size();i++){
                    if(formListdirCae.get(i).equals(selection)){
                        index = i;
                        break;
                    }
                }
                Marker markerProv = formListmarkerCae.get(index);
                LatLng latlng = new LatLng(markerProv.getPosition().latitude,markerProv.getPosition().longitude);
                CameraUpdate movePosition =
                        CameraUpdateFactory.newLatLng(latlng);
                CameraUpdate center=
                        CameraUpdateFactory.zoomTo(17);
                // Opens the info window first, then jumps to the marker and animates the zoom to
                // 17.
                markerProv.setInfoWindowAnchor(4,2);
                markerProv.showInfoWindow();
                mapGoogle.moveCamera(movePosition);
                mapGoogle.animateCamera(center);
            }catch (Exception e) {
                try {
                    resp = e.getMessage();
                }catch (Exception e2){

                }
            }
        }

        @Override
        protected void onPreExecute() {
            try {

                // Hides the soft keyboard before the background delay starts; a failure, such as
                // having no focused view, only records the message.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                View view = getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }catch (Exception e) {
                resp = e.getMessage();
            }
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }
}
