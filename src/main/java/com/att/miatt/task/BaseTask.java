/*
 * Base for background tasks that talk to services. onPreExecute, which subclasses cannot override,
 * may show a blocking progress dialog, and onPostExecute closes it. Subclasses put their work in
 * doInBackground and call super.onPostExecute before handling the result. enviarError builds an
 * error report from cached customer data (line, carrier, line type) and sends it through
 * ErrorLogController.
 */
package com.att.miatt.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Utilerias.ErrorLogController;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.interfaces.Controllable;

public class BaseTask extends AsyncTask<Object, Object, Object> {
    /**
     * Stays null when the (context, operation) constructor is used, so tasks built that way must
     * not call it.
     */
    protected Controllable control;
    protected Context context;
    protected String tag = "BASETASK";
    protected int operation;
    protected int tipoServicio;

    private String titleDialog;
    private String messageDialog;

    /**
     * Defaults to true, so a progress dialog appears unless a constructor or setter turns it off
     * before execute.
     */
    protected boolean showDialog = true;

    /**
     * Created only in onPreExecute, and only when showDialog was true at that moment.
     */
    protected SimpleProgress progress;

    private void init() {
    }

    /**
     * The only public constructor. It also stores tipoServicio, and tag keeps its default
     * "BASETASK".
     */
    public BaseTask(Context context, Controllable control, int operation, int tipoServicio) {
        this.context = context;
        this.control = control;
        this.operation = operation;
        this.tag = tag;
        this.tipoServicio = tipoServicio;
        init();
    }

    protected BaseTask(Context context, Controllable control, int operation, String tag) {
        this.context = context;
        this.control = control;
        this.operation = operation;
        this.tag = tag;
        init();
    }

    protected BaseTask(Context context, int operation) {
        this.context = context;
        this.operation = operation;
        init();
    }

    protected BaseTask(Context context, Controllable control, int operation) {
        this.context = context;
        this.control = control;
        this.operation = operation;
        init();
    }

    protected BaseTask(Context context, Controllable control, int operation, boolean showDialog) {
        this.context = context;
        this.control = control;
        this.operation = operation;
        this.showDialog = showDialog;
        init();
    }

    protected Context getContext() {
        return context;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

    public String getTitleDialog() {
        return titleDialog;
    }

    public void setTitleDialog(String titleDialog) {
        this.titleDialog = titleDialog;
    }

    public String getMessageDialog() {
        return messageDialog;
    }

    public void updateMessageDialog(String msg) {
    }

    public void setMessageDialog(String messageDialog) {
        this.messageDialog = messageDialog;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        Utils.AttLOG(tag, "Inicia onPreExecute");
        try {
            if (showDialog) {
                progress = new SimpleProgress(context);
                progress.setCanceledOnTouchOutside(false);
                progress.setCancelable(false);
                progress.show();
                Utils.AttLOG(tag, "Se muestra el cuadro de dialogo (Cargando)");
            }
        } catch (Exception ex) {
            Utils.AttLOG(tag, ex.getMessage());
        }

    }

    @Override
    protected void onPostExecute(Object result) {
        Utils.AttLOG(tag, "Inicia onPostExecute");
        try {

            if (showDialog) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                Utils.AttLOG(tag, "Se cierra el cuadro de dialogo (Cargando)");
            }
        } catch (Exception e) {
            Utils.AttLOG(tag, e.getMessage());
        }
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Uses the simple class name of the running subclass, for example "BitacoraTask", as the
     * service name in error reports.
     */
    protected String getWsName() {
        return this.getClass().getSimpleName();
    }


    /**
     * Errors raised while building or sending the report are logged and never reach the caller.
     * The OS field becomes, for example, "Android 29" on SDK level 29.
     */
    protected void enviarError(String mensaje, String moduloMetodo, String tipo) {
        try {

            String dn = getDnERR();

            ErrorLogController errCont = new ErrorLogController(context);
            ErrorVO error = new ErrorVO();
            error.setDn(dn);
            error.setFecha(Utils.getFecha());
            error.setVersionSO("Android " + Build.VERSION.SDK_INT);
            error.setErrorDsec(mensaje);
            error.setTipoError(tipo);
            error.setModuloMetodo(moduloMetodo);
            error.setMetodoWS(getWsName());
            error.setIdCompania(getCarrier());
            error.setTipoLinea(getTipoLinea());


            errCont.enviarError(dn, error);

        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }


    }

    /**
     * A later lookup that succeeds replaces an earlier one, so the customer's carrier id wins over
     * the branding id. If the branding lookup fails and the customer lookup also fails, "0" is
     * returned.
     */
    String getCarrier() {
        String idComp = "0";
        try {
            idComp = "" + EcommerceCache.getInstance().getIdBranding();
        } catch (Exception ex) {
            Utils.AttLOG(ex);
            idComp = "0";
        }

        try {
            idComp = "" + EcommerceCache.getInstance().getCustomer().getCarrierId();
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
        return idComp;
    }

    /**
     * First derives the type from the focalization flag: "Pospago" becomes "POSPAGO", "Hibrido"
     * becomes "HIBRIDO", and any other text becomes "PREPAGO". A contract type id of 1, 2 or 3
     * then overrides it. Any other id keeps the first value, or "0" if both lookups failed.
     */
    String getTipoLinea() {
        String tipo = "0";
        try {

            tipo = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido();
            String linea = tipo.toLowerCase();
            tipo = linea.contains("hibrido") || linea.contains("pospago") ? linea.toUpperCase() : "PREPAGO";
        } catch (Exception ex) {
        }
        try {
            String contractTypeId = EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId();
            // Contract type ids: 3 prepaid, 1 postpaid, 2 hybrid
            if (contractTypeId.equals("3")) {
                tipo = "PREPAGO";
            } else if (contractTypeId.equals("1")) {
                tipo = "POSPAGO";
            } else if (contractTypeId.equals("2")) {
                tipo = "HIBRIDO";
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }


        return tipo;
    }

    /**
     * Runs three lookups in order, and each one that doesn't throw replaces the value before it.
     * So the customer user wins over the temporary DN, which wins over the login MDN, and the
     * fixed default is used only if all three throw.
     */
    protected String getDnERR() {
        String dn = "5555555555";
        try {
            dn = EcommerceCache.getInstance().getCustomer().getLoginVO().getUserMdn();
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }


        try {
            dn = EcommerceCache.getInstance().getDnTemporal();
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }

        try {
            dn = EcommerceCache.getInstance().getCustomer().getUser();

        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }


        return dn;


    }
}
