/*
 * Serializable holder for one location's data, all kept as strings, so it can travel in Intent
 * extras; StreetView reads it under "busqueda". Coordinates stay unparsed here, and callers
 * convert lat and lon themselves, through Utils.parseDouble or string concatenation. Fields are
 * package-private and are also exposed through plain getters and setters.
 */
package com.att.miatt.Modulos.mUbicanos;

import java.io.Serializable;

public class VOBusqueda implements Serializable {
    String idCae;
    String dirCae;
    /**
     * Latitude as text; StreetView parses it for the panorama and also puts it into a geo URI as
     * is.
     */
    String lat;
    String lon;

    /**
     * Street View camera values, kept as strings like the coordinates.
     */
    String povLat;
    String povLong;
    String povPitch;
    String povHeading;
    String povZoom;
    String povHd;

    String nomCae;

    String horarioCae;

    /**
     * Sets only the address; every other field stays null until its setter is called.
     */
    public VOBusqueda(String dir)
    {
        setDirCae(dir);
    }

    /**
     * No-argument form, for callers that fill every field through setters.
     */
    public VOBusqueda(){}
    public String getNomCae() {
        return nomCae;
    }

    public void setNomCae(String nomCae) {
        this.nomCae = nomCae;
    }


    public String getHorarioCae() {
        return horarioCae;
    }

    public void setHorarioCae(String horarioCae) {
        this.horarioCae = horarioCae;
    }

    public String getIdCae() {
        return idCae;
    }

    public void setIdCae(String idCae) {
        this.idCae = idCae;
    }

    public String getDirCae() {
        return dirCae;
    }

    public void setDirCae(String dirCae) {
        this.dirCae = dirCae;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * Read as a separate value from povHeading; StreetView gets its heading from a "povHd" extra
     * and parses it as a double.
     */
    public String getPovHd() {
        return povHd;
    }

    public void setPovHd(String povHd) {
        this.povHd = povHd;
    }



    public String getPovLat() {
        return povLat;
    }

    public void setPovLat(String povLat) {
        this.povLat = povLat;
    }

    public String getPovLong() {
        return povLong;
    }

    public void setPovLong(String povLong) {
        this.povLong = povLong;
    }

    public String getPovPitch() {
        return povPitch;
    }

    public void setPovPitch(String povPitch) {
        this.povPitch = povPitch;
    }

    public String getPovHeading() {
        return povHeading;
    }

    public void setPovHeading(String povHeading) {
        this.povHeading = povHeading;
    }

    public String getPovZoom() {
        return povZoom;
    }

    public void setPovZoom(String povZoom) {
        this.povZoom = povZoom;
    }

}
