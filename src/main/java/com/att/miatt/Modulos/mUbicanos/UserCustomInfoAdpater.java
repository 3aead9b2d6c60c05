/*
 * Supplies the whole info window for GoogleMap markers: each request inflates
 * activity_ubicanos_marker, sizes its views, and shows "AT&T " plus the marker title. Because
 * getInfoWindow always returns a view, the map does not use getInfoContents.
 */
package com.att.miatt.Modulos.mUbicanos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

public class UserCustomInfoAdpater implements GoogleMap.InfoWindowAdapter {

    LayoutInflater inflater=null;
    View infoWindow;

    Map<Marker, VOBusqueda> allMarkersMap;
    Context context;


    UserCustomInfoAdpater(LayoutInflater inflater)
    {
        this.inflater=inflater;

    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A fresh view is inflated on every call; with a null root the layout's own root layout
        // parameters are not applied.
        infoWindow=inflater.inflate(R.layout.activity_ubicanos_marker, null);

        adjustViews(infoWindow);

        TextView tv_caemarker=(TextView)infoWindow.findViewById(R.id.tv_caemarker);

        tv_caemarker.setText("AT&T "+marker.getTitle());

        return infoWindow;

    }

    @Override
    public View getInfoContents(Marker marker) {
        // GoogleMap consults this only when getInfoWindow returns null.
        return null;
    }

    /**
     * Stores the marker-to-location map and context for later lookups; both are replaced on each
     * call.
     */
    public void setAllMarkersMap(Map<Marker, VOBusqueda> allMarkersMap, Context context) {

        this.allMarkersMap = allMarkersMap;
        this.context = context;

    }

    void adjustViews(View rowview){
        Utils.adjustViewtMargins(rowview.findViewById(R.id.tv_caemarker), 10, 5, 10, 5);
        Utils.adjustViewtMargins(rowview.findViewById(R.id.ly_containerverdetallemarker), 0, 0, 6, 0);
        Utils.adjustView(rowview.findViewById(R.id.image_flechagrismarker), 8, 8);



    }

}
