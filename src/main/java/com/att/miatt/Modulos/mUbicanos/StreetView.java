/*
 * Shows a Street View panorama for one location passed in Intent extras, with its name, address
 * and hours in text views. onCreate reads the extras, takes coordinates from the serialized
 * VOBusqueda under "busqueda", and asks the panorama view for its panorama asynchronously, setting
 * position and heading once it is ready. The activity forwards its lifecycle callbacks to the
 * StreetViewPanoramaView, as the Maps SDK requires. rutaGoogleMaps opens an external map app on
 * the same coordinates.
 */
package com.att.miatt.Modulos.mUbicanos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetView extends MiAttActivity {

    TextView tx_dirCae;
    TextView tx_nomCae;
    TextView tv_tituloHorario;

    /**
     * Set only when extras are present; rutaGoogleMaps dereferences it.
     */
    VOBusqueda voCae;

    private LatLng posMarker;

    double currentLatitude=0;
    double currentLongitude=0;
    String horarioCae="";
    /**
     * Heading in whole degrees, taken from the "povHd" extra.
     */
    int povHd=0;

    private StreetViewPanoramaOptions mSvpView;
    private StreetViewPanoramaView mStreetView;
    LatLng pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubicanos_street);

        tx_dirCae = (TextView) findViewById(R.id.tv_dircae);
        tx_nomCae = (TextView) findViewById(R.id.tv_nomCae);

        tv_tituloHorario=(TextView) findViewById(R.id.tv_tituloHorario);

        // Must follow setContentView, because it looks up views by id.
        adjustViews();

        // With no extras only a log line is written: the panorama is never created, mStreetView
        // stays null, and the lifecycle methods skip it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tx_dirCae.setText(extras.getString("dirCae"));
            tx_nomCae.setText("AT&T " + extras.getString("nomCae"));
            tv_tituloHorario.setText(extras.getString("horarioCae"));
            // Double.parseDouble throws if "lati" or "longt" is missing or not numeric; these
            // values are only logged.
            currentLatitude = Double.parseDouble(extras.getString("lati"));
            currentLongitude = Double.parseDouble(extras.getString("longt"));

            double heading=Double.parseDouble(extras.getString("povHd"));

            voCae= (VOBusqueda) extras.getSerializable("busqueda");

            // The cast truncates toward zero, so a heading of 123.9 becomes 123 and -10.7 becomes
            // -10.
            povHd=(int)heading;

            posMarker= new LatLng(Utils.parseDouble(voCae.getLat()),Utils.parseDouble(voCae.getLon()));

            Utils.AttLOG("extras", "currentLatitude " + currentLatitude);
            Utils.AttLOG("extras", "currentLongitude " + currentLongitude);
            
            pos = new LatLng(Utils.parseDouble(voCae.getLat()), Utils.parseDouble(voCae.getLon()));

            StreetViewPanoramaView streetView
                    = (StreetViewPanoramaView)
                    findViewById(R.id.steet_view_panorama);
                // The saved state must reach the panorama view's own onCreate before it can
                // render.
                streetView.onCreate(savedInstanceState);
                mStreetView = streetView;

            // The callback fires later on the main thread; it moves the panorama to pos and then
            // turns the camera to povHd over 1000 ms.
            streetView.getStreetViewPanoramaAsync(
                    new OnStreetViewPanoramaReadyCallback() {
                        @Override
                        public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                            panorama.setPosition(pos);
                            panorama.animateTo(
                                    new StreetViewPanoramaCamera.Builder()
                                            .bearing(povHd)
                                            .build()
                                    , 1000L);
                        }

                    });

        }else {

            Utils.AttLOG("extras", "extras null");
            
            }
    }


    public void rutaGoogleMaps(View v){
        Uri uri = Uri.parse("google.navigation:q=" + voCae.getLat() + "," + voCae.getLon() + "&mode=d");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);

        Intent intent = new Intent(Intent.ACTION_VIEW ,uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        intent.setData(uri);

        // For lat "19.43" and lon "-99.13" this gives "geo: 19.43,-99.13?q=ATT"; startActivity
        // throws ActivityNotFoundException if no app handles geo URIs.
        String geoUri="geo: "+voCae.getLat()+","+voCae.getLon()+"?q=ATT";
        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)) );
    }


    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Null when extras were missing, since only that branch assigns mStreetView.
        if (mStreetView != null) {
            mStreetView.onResume();
        }
    }

    @Override
    protected void onPause(){
        // The view is paused before super.onPause, and destroyed before super.onDestroy below, so
        // it stops while the activity is still valid.
        if (mStreetView != null) {
            mStreetView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        if (mStreetView != null) {
            mStreetView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        if (mStreetView != null) {
            mStreetView.onLowMemory();
        }
    }

    /**
     * Moves the panorama to posMarker, which is only set when extras were present.
     */
    public void onaStreetViewPanoramaReady(StreetViewPanorama panorama) {

        panorama.setPosition(posMarker);

    }
    /**
     * Applies the Utils spacing and size helpers to the description block, its text views and the
     * next button.
     */
    void adjustViews(){
        Utils.adjustViewtPaddings(findViewById(R.id.ly_containerdescripcaestreet), 15, 0, 15, 15);

        Utils.adjustViewtMargins(findViewById(R.id.tv_dircae),0,0,0,4);
        Utils.adjustViewtPaddings(findViewById(R.id.tv_dircae), 0, 15, 0, 0);
        Utils.adjustViewtMargins(findViewById(R.id.tv_nomCae),0,25,0,25);
        View boton =findViewById(R.id.ly_next);
        
        Utils.adjustView(boton,0,75);
        Utils.adjustViewtPaddings(boton, 0, 15, 0, 10);

    }


}
