package com.att.miatt.ws.wsIusacell;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;

import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Utilerias.ErrorLogController;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Base of the SOAP clients: the asynchronous sibling of ws.WebServiceClientSync. sendRequest posts
 * the envelope off the UI thread; the parsed reply comes back on the UI thread through
 * webServiceResponse, and a failure through ocurrioExcepcion, which by default calls
 * ocurrioExcepcionLog.
 */
public class WebServiceClient {

    protected String exepcion = "";
    public int errorConnectTimeoutException = 1;
    public int errorHttpHostConnectException = 2;
    protected int error = errorConnectTimeoutException;
    public static String ERROR_GENERICO = IusacellConstantes.ERROR_GENERICO;
    protected Context context;
    /**
     * Number reported with the errors of this client.
     */
    protected String dnERR = "";
    protected boolean showProgressDialog;
    protected boolean showErrorDialog;
    protected boolean isFaultString;
    protected int timeOut = 90000; // default
    String faultString;
    SimpleProgress progress;

    public WebServiceClient(Context context) {
        this.context = context;
        this.showErrorDialog = false;
        this.showProgressDialog = true;
        this.isFaultString = false;
        this.faultString = "";
    }

    /**
     * Posts xmlRequest to endPoint. Nothing is returned here: the answer arrives later in
     * webServiceResponse or ocurrioExcepcion.
     */
    protected void sendRequest(String endPoint, String xmlRequest) {
        mostrarProgreso();
        new PeticionAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, endPoint, xmlRequest);
    }

    private class PeticionAsync extends AsyncTask<String, Void, Document> {

        @Override
        protected Document doInBackground(String... params) {
            return ejecutar(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(Document doc) {
            ocultarProgreso();
            if (doc != null) {
                webServiceResponse(doc);
            } else {
                ocurrioExcepcion();
            }
        }
    }

    /**
     * Runs on the background thread. Returns the parsed reply, or null after setting error and
     * exepcion.
     */
    private Document ejecutar(String url, String xmlRequest) {
        HttpURLConnection connection = null;
        try {
            if (!isNetworkAvailable()) {
                error = errorHttpHostConnectException;
                return null;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);

            Utils.AttLOG("sendRequest()", "Request a la URL: \n" + url);
            Utils.AttLOG("XMLrequest", xmlRequest);
            Writer w = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            w.write(xmlRequest);
            w.flush();
            w.close();

            // An HTTP error (e.g. a SOAP fault sent with status 500) is read from the error
            // stream and parsed the same way.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return obtenerDocumento(leer(in));

        } catch (SocketTimeoutException e) {
            exepcion = String.valueOf(e.getMessage());
            error = errorConnectTimeoutException;
        } catch (SSLHandshakeException | UnknownHostException | ConnectException e) {
            exepcion = String.valueOf(e.getMessage());
            error = errorHttpHostConnectException;
        } catch (SAXException | ParserConfigurationException e) {
            exepcion = String.valueOf(e.getMessage());
            error = 1;
        } catch (Exception e) {
            exepcion = String.valueOf(e.getMessage());
            error = errorHttpHostConnectException;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Utils.AttLOG("E R R O R:\n" + getClass().getName(), exepcion);
        return null;
    }

    private String leer(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        String respuesta = out.toString("UTF-8");
        Utils.AttLOG("response ", respuesta);
        return respuesta;
    }

    /**
     * Parses without namespaces, so tags are found by their written name ("return", "ns1:out").
     * A faultstring, or an HTML body, marks the reply as a fault.
     */
    private Document obtenerDocumento(String respuesta) throws Exception {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        dbFactory.setNamespaceAware(false);
        dbFactory.setValidating(false);
        Document doc = dbFactory.newDocumentBuilder().parse(new InputSource(new StringReader(respuesta)));

        if (doc.getElementsByTagName("faultstring").getLength() > 0) {
            faultString = doc.getElementsByTagName("faultstring").item(0).getTextContent();
            isFaultString = true;
        } else if (doc.getElementsByTagName("body").getLength() > 0) {
            faultString = doc.getElementsByTagName("body").item(0).getTextContent();
            isFaultString = true;
        }
        return doc;
    }

    /**
     * The loader needs an Activity window and the UI thread; otherwise the call runs without it.
     */
    private void mostrarProgreso() {
        try {
            if (showProgressDialog && context instanceof Activity && !((Activity) context).isFinishing()
                    && Looper.myLooper() == Looper.getMainLooper()) {
                progress = new SimpleProgress(context);
                progress.show();
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
    }

    private void ocultarProgreso() {
        try {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
    }

    protected void webServiceResponse(Document doc) {

    }

    protected void ocurrioExcepcion() {
        ocurrioExcepcionLog();
    }

    protected void ocurrioExcepcionLog() {
        Utils.AttLOG("error", "error " + error + " " + exepcion);
    }

    /**
     * Reports the transport failure of module modulo. Timeout and network errors are not sent
     * (ErrorLogController drops them).
     */
    protected void ocurrioExcepcionLog(String modulo) {
        String tipo = error == errorConnectTimeoutException ? ErrorVO.ERROR_TIMEOUT : ErrorVO.ERROR_RED;
        enviarError(exepcion, dnERR, modulo, tipo);
    }

    /**
     * Sends one error report through ErrorLogController, as BaseTask.enviarError does. Failures
     * are only logged.
     */
    protected void enviarError(String mensaje, String dn, String moduloMetodo, String tipo) {
        try {
            ErrorVO err = new ErrorVO();
            err.setDn(dn);
            err.setFecha(Utils.getFecha());
            err.setVersionSO("Android " + Build.VERSION.SDK_INT);
            err.setErrorDsec(mensaje);
            err.setTipoError(tipo);
            err.setModuloMetodo(moduloMetodo);
            err.setMetodoWS(getClass().getSimpleName());
            String idCompania = "" + EcommerceCache.getInstance().getIdBranding();
            try {
                idCompania = "" + EcommerceCache.getInstance().getCustomer().getCarrierId();
            } catch (Exception ex) {
                Utils.AttLOG(ex);
            }
            err.setIdCompania(idCompania);

            new ErrorLogController(context).enviarError(dn, err);
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
    }

    /**
     * Same report as enviarError, for answers that are refusals rather than faults.
     */
    protected void enviarErrorWarn(String mensaje, String dn, String moduloMetodo, String tipo) {
        enviarError(mensaje, dn, moduloMetodo, tipo);
    }

    public String getFaultString() {
        return faultString.trim();
    }

    public void setShowProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    public void setShowErrorDialog(boolean showErrorDialog) {
        this.showErrorDialog = showErrorDialog;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
