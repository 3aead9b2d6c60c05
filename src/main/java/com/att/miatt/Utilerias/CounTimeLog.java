/*
 * Measures elapsed wall-clock time: start records the current time and finish logs the seconds
 * since then under the given tag.
 */
package com.att.miatt.Utilerias;

public class CounTimeLog {

    long tiempo_inicial;

    public void start()
    {
        tiempo_inicial=System.currentTimeMillis();
    }


    public void finish(String tag)
    {
        float milisegundosTranscurridos = (System.currentTimeMillis() - tiempo_inicial);
        // For example, 2500 ms elapsed is logged as 2.5 segs.
        float segundosTranscurridos = milisegundosTranscurridos / 1000;
        Utils.AttLOG("CounTimeLog "+tag, "***********   Tiempo Final: " + segundosTranscurridos + " segs");
    }
}
