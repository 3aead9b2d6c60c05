/*
 * Checks whether the store lists a newer version of the app and offers an update dialog.
 * validarVersionStore starts the task outside QA builds. doInBackground scrapes the app's store
 * page with Jsoup and returns the text of the element after the div labelled Current Version.
 * onPostExecute compares that text with the installed versionName. When the installed version is
 * older it shows the update dialog, or the forced one when forzarActualizacion is set. The
 * dialog's accept button opens the store listing through mostrarAppOnStore.
 */
package com.att.miatt.Utilerias;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.core.EcommerceConstants;

import org.jsoup.Jsoup;

public class GetVersionCode extends AsyncTask<Void, String, String> {

    Activity act;
    SimpleDialog dlg;
    /**
     * Used by mostrarAppOnStore only when longer than 10 characters; otherwise the default store
     * links are used.
     */
    String updateUrl = "";
    /**
     * When true, an older local version gets the forced-update dialog instead of the dismissible
     * one.
     */
    Boolean forzarActualizacion = false;

    View.OnClickListener actualizar =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //LANZAR ACCION
            mostrarAppOnStore();
            dlg.superDismiss();

        }
    };


    public GetVersionCode(Activity act) {
        this.act = act;
        // Built in the constructor, so the listener above can reach dlg when the button is
        // pressed.
        dlg = new SimpleDialog(act,"Existe una nueva versión de Mi ATT",true,actualizar);
        dlg.setTextAceptar("ACTUALIZAR");
        dlg.setTextCancelar("CONTINUAR");

    }

    public void validarVersionStore() {
        try {

            if(!EcommerceConstants.isQA) {
                Utils.AttLOG("GetVersionCode", "Consultando Version.... ");
                // An AsyncTask runs only once, so a second call on the same instance throws
                // IllegalStateException, which the catch logs.
                this.execute();
            }

        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }

    }


    @Override
    protected String doInBackground(Void... voids) {

        Utils.AttLOG("GetVersionCode", "Consultando div:containsOwn(Current Version): ");

        String newVersion = null;
        try {


            // hl=en asks for the English page, so the label matches the Current Version text in
            // the selector.
            String url = "https://play.google.com/store/apps/details?id=" + act.getPackageName() + "&hl=en";
             // Waits up to 30000 ms, that is 30 s. If no div matches, the selection is empty and
             // text() gives an empty string, not null.
             newVersion = Jsoup.connect(url).timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com").get()
                    .select("div:containsOwn(Current Version)")
                    .next()
                    .text();


            Utils.AttLOG("GetVersionCode", "div:containsOwn(Current Version): " + newVersion);

            return newVersion;

        } catch (Exception e) {
            Utils.AttLOG("GetVersionCode", "error div:containsOwn(Current Version): ");
            Utils.AttLOG(e);
        }

        // Still null here when the fetch or parse threw.
        return newVersion;
    }


    @Override
    protected void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);

        // An empty string goes to the same branch as null.
        if (onlineVersion != null && onlineVersion.length() > 0) {
            compararVersion(onlineVersion);
        }else{
            //BUSCAR EN FIREBASE
            validarFromFirebase();
        }

    }


    void GetvalidarFromFirebase() {
    }

    void     validarFromFirebase(){
    }

    /**
     * Strips 'V' and 'v', then compares the versions number by number between the dots. For
     * example, local "V4.1" gives 4 and 1 and store "4.2" gives 4 and 2. Since 1 < 2, the dialog shows.
     */
    void        compararVersion(String onlineVersion){
        if(!EcommerceConstants.isQA) {
            try {
                String localVersion = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
                Utils.AttLOG("Version_ATT", act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName);

                if (onlineVersion != null && !onlineVersion.isEmpty()) {

                    //Convertir version a valor para comparar...
                    int cmp = compararVersiones(localVersion, onlineVersion);

                    Utils.AttLOG("update", "Current vs playstore compare " + cmp);

                    // Only a strictly older local version shows a dialog; equal or newer versions
                    // do nothing.
                    if (cmp < 0) {
                        if(forzarActualizacion){
                            showDlgUpdateForzado();
                        }else{
                        Utils.AttLOG("update", "EXISTE UNA VERSION DIFERENTE");
                        dlg.show();
                        }


                    }

                }

                Utils.AttLOG("update", "Current version " + localVersion + "playstore version " + onlineVersion);


            } catch (Exception e) {

                Utils.AttLOG(e);
            }
        }
    }


    private static int compararVersiones(String a, String b) {
        // The parts are compared as numbers, so "4.10" against "4.9" gives 10 > 9 and returns 1. A
        // missing part counts as 0, so "4.1" and "4.1.0" are equal.
        String[] pa = a.replace("V", "").replace("v", "").trim().split("\\.");
        String[] pb = b.replace("V", "").replace("v", "").trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? parteVersion(pa[i]) : 0;
            int nb = i < pb.length ? parteVersion(pb[i]) : 0;
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parteVersion(String p) {
        // Drops everything from the first non-digit onward, so "12b3" becomes "12" before parsing.
        return Utils.parseInt(p.trim().replaceAll("\\D.*$", ""));
    }


    void mostrarAppOnStore() {

        String packageName = act.getPackageName();

        if (this.updateUrl.length() > 10) {

            try {
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.updateUrl)));
            } catch (ActivityNotFoundException e) {
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }

        } else {

            try {
                // The market: scheme opens the store app; when no app handles it, the https page
                // of the same listing is opened.
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }

    }


    public   void      showDlgUpdate()    {

            dlg.show();


    }


    /**
     * Replaces the dlg field, so a later showDlgUpdate shows this dialog too; it keeps the same
     * accept listener.
     */
    public      void        showDlgUpdateForzado(){

        if(!EcommerceConstants.isQA) {
            dlg = new SimpleDialog(act, "Para seguir utilizando el servicio es necesario actualizar Mi ATT", actualizar);
            dlg.setTextAceptar("ACTUALIZAR");
            dlg.setBloqueo(true);
            dlg.show();
        }
    }




}
