/*
 * Posts a SOAP XML request over HTTP from Android and extracts the text of the first "return"
 * element from the reply. sendRequest stores the body in XMLrequest and passes the endpoint to
 * execute. execute checks connectivity, opens a POST connection, writes the body, and hands the
 * response stream, or the error stream on an HTTP failure, to obtenerStreamLeible. That method
 * parses the XML and fills faultString, isFaultString and responseDoc. Results travel through the
 * instance fields responseDoc, error, exepcion and connection, which these methods set but never
 * reset before a new request.
 */
package com.att.miatt.ws;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.att.miatt.Utilerias.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.SSLHandshakeException;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WebServiceClientSync {


    /**
     * Message of the most recent exception caught by execute or obtenerStreamLeible; several
     * failure paths leave it untouched.
     */
    String exepcion = "";
    public int errorConnectTimeoutException = 1;
    public int errorHttpHostConnectException = 2;
    /**
     * Failure code of the last request: execute sets 2 for host, HTTP or no-network failures and 1
     * for timeouts, while obtenerStreamLeible writes a literal 1 on parse or transform failures.
     */
    protected int error = errorConnectTimeoutException;
    public static String ERROR_GENERICO = "Lo sentimos, la transacción no pudo ser completada, por favor intente más tarde.";
    protected Context context;
    protected boolean printRequest;
    protected boolean printResponse;
    long tiempo_inicial;
    long tiempo_inicialDoc;
    boolean showProgressDialog = false;
    boolean showErrorDialog = false;
    protected boolean isFaultString;
    String XMLrequest;
    /**
     * Used for both the connect and the read timeout, so each phase may wait up to 90 seconds.
     */
    protected int timeOut = 90000; // default
    /**
     * Kept as a field so obtenerStreamLeible can read the error stream of the current request; it
     * is disconnected after each request but its reference is left in place.
     */
    HttpURLConnection connection = null;
    String faultString;
    String wsName = "";
    /**
     * Value returned by execute: the text of the "return" element on success, otherwise an
     * exception message or null.
     */
    String responseDoc = null;
    private String KEYSTORE_PASSWORD = "changeit";
    private KeyStore keyStore;

    public WebServiceClientSync(Context context) {
        this.context = context;
        this.printRequest = true;
        this.printResponse = true;
        this.showErrorDialog = false;
        this.showProgressDialog = false;
        this.isFaultString = false;
        this.faultString = "";
        // Overrides the false set three lines above, so progress dialogs start enabled.
        showProgressDialog = true;
        // Runtime class name, so a subclass instance reports the subclass's name.
        wsName = getClass().getName();
    }

    /**
     * execute writes the XMLrequest field, not its second argument, so the field must be set
     * before execute runs.
     */
    protected String sendRequest(String endPoint, String xmlRequest) {
        this.XMLrequest = xmlRequest;
        return execute(endPoint, xmlRequest);
    }

    public void printLog(boolean printRequest, boolean printResponse) {
        this.printRequest = printRequest;
        this.printResponse = printResponse;
    }

    public void setHttpPostHeader(String stringName, String stringValue) {

    }

    protected void onPreExecute() {

        if (showProgressDialog) {

        }
    }

    /**
     * params[0] is the endpoint URL. Returns null on an open failure, SSL handshake failure,
     * unknown host or timeout; otherwise it returns responseDoc, which may be a message.
     */
    protected String execute(String... params) {
        String url = params[0];
        InputStream isResponse = null;

        // With no active connection nothing is sent, and the previous responseDoc, null for a
        // fresh instance, is returned.
        if (isNetworkAvailable()) {
            try {
                // A malformed URL throws MalformedURLException, an IOException, which is handled
                // by the general IOException catch below.
                URL urld = new URL(url);
                try {
                    connection = (HttpURLConnection) urld.openConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");

                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setConnectTimeout(timeOut);
                connection.setReadTimeout(timeOut);

                // Getting the output stream opens the connection, so connect, DNS and handshake
                // exceptions can be thrown here.
                OutputStream outT = connection.getOutputStream();

                Utils.AttLOG("Out", "out " + (outT == null));

                // On Android the default charset is UTF-8, which matches the charset named in the
                // Content-Type header.
                Writer w = new OutputStreamWriter(outT,
                        Charset.defaultCharset());
                w.write(XMLrequest);
                w.flush();
                // Closing the writer finishes the request body; only then can the response be
                // read.
                w.close();

                Utils.AttLOG("XMLrequest", XMLrequest);

                // Start time taken after the body is sent, so it covers only the wait for the
                // response.
                tiempo_inicial = System.currentTimeMillis();

                // For error statuses HttpURLConnection throws here, FileNotFoundException for
                // codes such as 404 and IOException for others, and the catches read
                // getErrorStream instead.
                InputStream in = new BufferedInputStream(
                        connection.getInputStream(), 8192);

                if (printRequest) {
                    Utils.AttLOG("sendRequest()",
                            "Request a la URL: \n" + url);
                    Utils.AttLOG("sendRequest()",
                            "XMLrequest \n" + XMLrequest);
                }

                // On a parsable reply this sets responseDoc and possibly faultString; nothing is
                // returned directly.
                obtenerStreamLeible(in);


            } catch (FileNotFoundException pce) {
                // This and the next four catches handle IOException subclasses, so they must come
                // before the general IOException catch or the compiler rejects them as
                // unreachable.
                Utils.AttLOG(getClass().getSimpleName(),
                        pce.getMessage());

                // The message stays as the result unless the error body parsed below contains a
                // "return" element.
                responseDoc = pce.getMessage();

                try {
                    int status = connection.getResponseCode();
                    Utils.AttLOG("STATUS ",
                            "STATUS: " + status);

                    if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Utils.AttLOG("STATUS ",
                                "STATUS: HTTP_UNAUTHORIZED");
                    }

                    InputStream errorStream = connection.getErrorStream();
                    // getErrorStream can be null when there is no error body; parse then throws
                    // IllegalArgumentException, which the catch below absorbs.
                    obtenerStreamLeible(errorStream);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // Code 2 is set even when a SOAP fault was read from the error body.
                error = errorHttpHostConnectException;
                Utils.safeClose(isResponse);
            } catch (SSLHandshakeException pce) {
                responseDoc = pce.getMessage();
                Utils.AttLOG(getClass().getSimpleName(),
                        pce.getMessage());
                exepcion = pce.getMessage();
                error = errorHttpHostConnectException;
                Utils.AttLOG("E R R O R:\n" + getClass().getName(),
                        pce.getMessage());
                Utils.safeClose(isResponse);
                // Returns null rather than the message, unlike the FileNotFound, ConnectException
                // and IOException branches, which fall through to return responseDoc.
                return null;

            } catch (UnknownHostException pce) {
                Utils.AttLOG(getClass().getSimpleName(),
                        pce.getMessage());
                responseDoc = pce.getMessage();
                exepcion = pce.getMessage();
                error = errorHttpHostConnectException;
                Utils.AttLOG("E R R O R:\n" + getClass().getName(),
                        pce.getMessage());
                Utils.safeClose(isResponse);

                return null;

            } catch (SocketTimeoutException e) {
                Utils.AttLOG(getClass().getSimpleName(),
                        e.getMessage());
                responseDoc = e.getMessage();
                exepcion = e.getMessage();
                // A timeout is the only network failure mapped to code 1.
                error = errorConnectTimeoutException;
                Utils.safeClose(isResponse);
                return null;

            } catch (ConnectException e) {
                // The refusal message becomes the return value; nothing is logged on this path.
                responseDoc = e.getMessage();
                error = errorHttpHostConnectException;

            } catch (IOException e) {
                Utils.AttLOG(getClass().getSimpleName(),
                        e.getMessage());
                responseDoc = e.getMessage();

                try {
                    // connection is null when the URL was malformed; the resulting
                    // NullPointerException is caught just below.
                    InputStream errorStream = connection.getErrorStream();
                    obtenerStreamLeible(errorStream);
                } catch (Exception e1) {

                    e1.printStackTrace();
                }

                error = errorHttpHostConnectException;
                Utils.safeClose(isResponse);

            } finally {
                // connection is still null when the URL could not be parsed or opened
                if (connection != null) {
                    connection.disconnect();
                }

            }
        } else {
            // Marks the no-network case with the same code as a host failure.
            error = errorHttpHostConnectException;
        }

        return responseDoc;
    }

    /**
     * Parses the stream into a DOM, logs an indented copy, records any fault text, and sets
     * responseDoc from the first "return" element.
     */
    private void obtenerStreamLeible(InputStream in) {

        Document doc = null;
        InputStream isResponse = null;

        try {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

            // With namespaces off, getElementsByTagName matches the raw qualified name: for a
            // reply whose body holds <ns2:resp><return>abc</return></ns2:resp>, "return" matches
            // and responseDoc becomes "abc", but "body" would not match soap:Body.
            dbFactory.setNamespaceAware(false);
            dbFactory.setValidating(false);
            dbFactory.setFeature("http://xml.org/sax/features/namespaces", false);
            dbFactory.setFeature("http://xml.org/sax/features/validation", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            tiempo_inicialDoc = System.currentTimeMillis();
            doc = dBuilder.parse(in);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            TransformerFactory tf = TransformerFactory.newInstance();
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer transformer = tf.newTransformer();
            // The re-serialized, indented copy is used only for the response log below.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

            transformer.transform(new DOMSource(doc), new StreamResult(
                    outputStream));

            // "faultstring" takes precedence over "body", and only the first occurrence of either
            // is kept.
            if (doc.getElementsByTagName("faultstring").getLength() > 0) {
                faultString = doc.getElementsByTagName("faultstring").item(0)
                        .getTextContent();
                isFaultString = true;
            } else if (doc.getElementsByTagName("body").getLength() > 0) {
                faultString = doc.getElementsByTagName("body").item(0)
                        .getTextContent();
                isFaultString = true;
            }

            // Use this to print the response
            if (printResponse) {

                // Re-reads the serialized bytes so the logged text is the indented form, not the
                // raw stream.
                InputStream is = new ByteArrayInputStream(
                        outputStream.toByteArray());

                try {
                    String line;
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(is, "UTF-8"));
                    while ((line = br.readLine()) != null) {
                        Utils.AttLOG("response ",
                                line);
                        if (line.length() > 200) {
                        }
                    }

                } catch (Exception readEx) {
                    Utils.AttLOG(
                            getClass().getSimpleName(),
                            readEx.getMessage());
                }
            }
            // item(0) yields null when there is no "return" element; responseDoc then keeps
            // whatever the caller set earlier, such as an exception message.
            Node nodo = doc.getElementsByTagName("return").item(0);
            if (nodo != null) {
                responseDoc = nodo.getTextContent();
            }

        } catch (SAXException e) {
            Utils.AttLOG(getClass().getSimpleName(),
                    e.getMessage());
            exepcion = e.getMessage();
            error = 1;
            Utils.safeClose(isResponse);
            return;
        } catch (ParserConfigurationException e) {
            Utils.AttLOG(getClass().getSimpleName(),
                    e.getMessage());
            exepcion = e.getMessage();
            error = 1;
            Utils.safeClose(isResponse);
            return;
        } catch (IOException e) {
            Utils.AttLOG(getClass().getSimpleName(),
                    e.getMessage());

            // An IOException while reading the reply leads here; if the server sent an error body
            // it is parsed recursively, and the null check is needed because there may be none.
            InputStream errorStream = connection.getErrorStream();

            if (errorStream != null) {
                obtenerStreamLeible(errorStream);
            }

            exepcion = e.getMessage();
            error = 1;
            Utils.safeClose(isResponse);
            return;
        } catch (TransformerConfigurationException e) {
            Utils.AttLOG(getClass().getSimpleName(),
                    e.getMessage());
            exepcion = e.getMessage();
            error = 1;
            Utils.safeClose(isResponse);
            return;
        } catch (TransformerException e) {
            Utils.AttLOG(getClass().getSimpleName(),
                    e.getMessage());
            exepcion = e.getMessage();
            error = 1;
            Utils.safeClose(isResponse);
            return;
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread.
     */
    void handlerOcultarProgresDlg(int milisegundos) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

            }
        }, milisegundos);
    }

    /**
     * The SOAP envelope, with its WS-Security header, of an operation whose one parameter is a JSON text.
     */
    protected static String envelope(String operation, String namespace, String parameter, String json) {
        // The operation and parameter names and the JSON are inserted without escaping, so they
        // must already be valid XML text. For example, operation "op", namespace "urn:x",
        // parameter "arg0" and JSON "{}" give a body of <n0:op id="o0" c:root="1"
        // xmlns:n0="urn:x"><arg0 i:type="d:string">{}</arg0></n0:op>.
        return "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<v:Header><WSSE:Security mustUnderstand=\"1\" xmlns:WSSE=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
                + "<WSSE:UsernameToken WSU:Id=\"UsernameToken-EvwlT8IliF86JsLmerQQJA22\" xmlns:WSU=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">"
                + "<WSSE:Username>USERNAME_PLACEHOLDER</WSSE:Username><WSSE:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">PASSWORD_PLACEHOLDER</WSSE:Password>"
                + "</WSSE:UsernameToken></WSSE:Security></v:Header><v:Body>"
                + "<n0:" + operation + " id=\"o0\" c:root=\"1\" xmlns:n0=\"" + namespace + "\">"
                + "<" + parameter + " i:type=\"d:string\">" + json + "</" + parameter + "></n0:" + operation + "></v:Body></v:Envelope>";
    }

    protected void webServiceResponse(Document doc) {

    }


    public boolean isFaultString() {
        return isFaultString;
    }

    public String getFaultString() {
        // faultString starts as "" and is only assigned element text, so trim cannot meet null
        // here.
        return faultString.trim();
    }

    public void setShowProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    protected void ocurrioExcepcion() {

        // Logs only the numeric code; exepcion is not included.
        Utils.AttLOG("error", "error " + error);
    }

    String formatDate(Date date) {
        // A new formatter is built per call because SimpleDateFormat keeps mutable state and is
        // not thread-safe; the output is day/month/year followed by 24-hour time with
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        return sdf.format(date);
    }

    public boolean isShowErrorDialog() {
        return showErrorDialog;
    }

    public void setShowErrorDialog(boolean showErrorDialog) {
        this.showErrorDialog = showErrorDialog;
    }

    /**
     * Returns the text of the first descendant with this tag, or "" when none matches; any
     * exception, for example from a null element, also yields "".
     */
    protected String getValorTxt(Element nodeElement, String nombreTag) {
        String datoStr;
        try {
            datoStr = "";
            NodeList listaNodes = nodeElement.getElementsByTagName(nombreTag);
            datoStr = listaNodes.getLength() == 0 ? "" : listaNodes.item(0)
                    .getTextContent();
        } catch (Exception e) {
            Utils.AttLOG(getClass().getSimpleName(),
                    e.getMessage());
            datoStr = "";
        }

        return datoStr;
    }

    /**
     * Same lookup as the Element overload, searching the whole document.
     */
    protected String getValorTxt(Document nodeDoc, String nombreTag) {
        String datoStr;
        try {
            datoStr = "";
            NodeList listaNodes = nodeDoc.getElementsByTagName(nombreTag);
            datoStr = listaNodes.getLength() == 0 ? "" : listaNodes.item(0)
                    .getTextContent();
        } catch (Exception e) {
            Utils.AttLOG(getClass().getSimpleName(),
                    e.getMessage());
            datoStr = "";
        }

        return datoStr;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and the call needs the
     * network-state permission; the context must be non-null.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
