/*
 * Stores ErrorVO records as one list in a file keyed ErrorLOG, and sends errors through
 * WSRegistroApp. Saving one error reads the stored list, appends to it and writes the whole list
 * back. The list overload replaces the stored list outright. enviarError sends a single error
 * right away, leaving the file alone, and skips some error types. Failures in every public method
 * are logged, never thrown.
 */
package com.att.miatt.Utilerias;

import android.content.Context;
import android.os.AsyncTask;

import com.att.miatt.VO.ErrorVO;
import com.att.miatt.ws.WSRegistroApp;

import java.util.ArrayList;

public class ErrorLogController {

    /**
     * One key for both reading and writing, so saves and loads use the same file.
     */
    public static String ErrorLOG = "ErrorLOG";
    Context context;


    public ErrorLogController(Context c)
    {
        this.context = c;
    }

    public void revisarError(String dn)
    {
        Utils.AttLOG("ErrorLogController",  "Revisando errores guardados:" + dn);
        try {
            // An AsyncTask instance can run only once, so a new one is created on each call.
            new RevisarErroresAsync().execute(dn);

        }catch (Exception ex){

            Utils.AttLOG(ex);
        }

    }

    public        void guardarErrorVOLOG(ErrorVO error)
    {
        try{

            ArrayList<ErrorVO> objListaErrores = (ArrayList<ErrorVO> )Utils.readObjFromFile(context, ErrorLOG);

            // A null read is taken to mean nothing is stored yet, and the list starts empty.
            if(objListaErrores == null)
            {
                objListaErrores= (ArrayList<ErrorVO>)Utils.readObjFromFile(context, ErrorLOG);
                Utils.AttLOG("ErrorLogController", "Lista nulla");
                objListaErrores = new ArrayList<>();
            }

            objListaErrores.add(error);

            // The whole list is written back each time, so a single save adds exactly one entry.
            Utils.saveObjOnFile(context,objListaErrores,ErrorLOG);

        }catch (Exception ex){Utils.AttLOG(ex);}
    }

    /**
     * Replaces the stored list with exactly the given one; an empty list leaves an empty log.
     */
    public        void guardarErrorVOLOG(ArrayList<ErrorVO> ErroresGuardar)
    {
        try{

            Utils.saveObjOnFile(context,ErroresGuardar,ErrorLOG);

        }catch (Exception ex2){Utils.AttLOG(ex2);}
    }


    public void enviarError(String dn,ErrorVO err){

        try{

            ArrayList<ErrorVO> objListaErrores= new ArrayList<>();

                // Los errores de timeout o de red no se envían
                if(err.getTipoError() != ErrorVO.ERROR_TIMEOUT && err.getTipoError() != ErrorVO.ERROR_RED  ){
                    // A fresh one-element list is sent each time, so stored errors never go out
                    // with it.
                    objListaErrores.add(err);
                    WSRegistroApp wsRegistroApp = new WSRegistroApp(context);
                    wsRegistroApp.enviarRegistro(objListaErrores,dn);
                }



        }catch (Exception ex2){Utils.AttLOG(ex2);}

    }


    private class RevisarErroresAsync extends AsyncTask<String, Integer, ArrayList<ErrorVO>> {




        String dn="";
        @Override
       protected ArrayList<ErrorVO> doInBackground(String... params) {
            // Kept in a field because onPostExecute receives only the result, not the parameters.
            dn = params[0];

            return new ArrayList<>();
        }



        @Override
        protected void onPostExecute(ArrayList<ErrorVO> result) {

                if(result != null) {

                    if(result.size() > 0)
                    {

                        WSRegistroApp wsRegistroApp = new WSRegistroApp(context);
                        wsRegistroApp.enviarRegistro(result,dn);

                    }
                }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }



    private class EnviarErrorAsync extends AsyncTask<String, Integer, ArrayList<ErrorVO>> {

        //Para enviar el error.
        ErrorVO err;
        String dn="";

        public EnviarErrorAsync(ErrorVO err)
        {
            this.err = err;
        }

        @Override
        protected ArrayList<ErrorVO> doInBackground(String... params) {
            dn = params[0];
            ArrayList<ErrorVO>  objListaErrores= null ;

            objListaErrores = (ArrayList<ErrorVO>)Utils.readObjFromFile(context, ErrorLOG);

            if(objListaErrores == null)
            {
                Utils.AttLOG("ErrorLogController", "Lista nulla");
                objListaErrores = new ArrayList<>();
            }



            return objListaErrores;
        }



        @Override
        protected void onPostExecute(ArrayList<ErrorVO> result) {

                if( result != null && result.size() > 0){
                    WSRegistroApp wsRegistroApp = new WSRegistroApp(context);
                    wsRegistroApp.enviarRegistro(result,dn);
               }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }



}
