/*
 * Opens the address search screen, whose GoogleApiClient uses the Places geo data API and reports
 * connection events back to this activity. Each non-empty change in the address field is passed to
 * buscarDomicilio. onStop releases the prediction buffer, and onDestroy detaches the callbacks and
 * disconnects the client.
 */
package com.att.miatt.Modulos.mMisDomicilios;

import android.os.Bundle;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class AgregarDomicilioBuscActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    AttEditText etDomicilio;
    AutocompletePredictionBuffer autocompletePredictions;
    PendingResult<AutocompletePredictionBuffer> result;
    LatLngBounds bounds;
    GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_domicilio_busc);

        etDomicilio = (AttEditText)findViewById(R.id.etDomicilio);
        etDomicilio.setbHideSmallHint(true);

        bounds = new LatLngBounds( new LatLng(39.906374, -105.122337),  // Southwest
                new LatLng(39.949552, -105.068779) ); // Northeast

        // Built from the application context, so the client does not hold the activity itself; the
        // activity only joins in through the two listeners.
        client = new GoogleApiClient.Builder( getApplicationContext() )
                .addApi( Places.GEO_DATA_API )
                .addConnectionCallbacks( this )
                .addOnConnectionFailedListener( this )
                .build();
        // connect returns at once; the result arrives later in onConnected or onConnectionFailed.
        client.connect();


        etDomicilio.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence laVariableCadena) {
                Utils.AttLOG(   "", "onTextChanged for: " + laVariableCadena );
                // An empty field, for example after the text is cleared, starts no search.
                if( laVariableCadena.length() > 0 )
                    buscarDomicilio( laVariableCadena.toString() );
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStop() {
        // The buffer is only assigned after a search, so a null or failing release is logged and
        // stopping goes on.
        try{ autocompletePredictions.release(); } catch(Exception ex) { Utils.AttLOG(ex); }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The callbacks are removed before disconnecting, so no connection event reaches an
        // activity that is being destroyed.
        client.unregisterConnectionCallbacks( this );
        client.unregisterConnectionFailedListener( this );
        client.disconnect();
        super.onDestroy();
    }

    @Override
    public void onConnected( @Nullable Bundle bundle ) {
    }
    @Override
    public void onConnectionSuspended( int i ) {
    }
    @Override
    public void onConnectionFailed( @NonNull ConnectionResult result ) {
    }

    void buscarDomicilio(String domicilio) {
    }

}
