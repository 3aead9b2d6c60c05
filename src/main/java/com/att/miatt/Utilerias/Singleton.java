/*
 * Holds process-wide app state in one lazily created shared object. getInstance creates it under a
 * lock on first use, and callers then read and write its fields through plain getters and setters,
 * with no further synchronization. It caches the display size used for layout scaling, user and
 * customer data, card, address and recipient selections, and flags passed between screens. reset
 * installs a fresh instance, so callers must call getInstance again afterward rather than keep an
 * old reference. Lists are stored and returned by reference, so mutating a returned list changes
 * the shared state.
 */
package com.att.miatt.Utilerias;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.att.miatt.MainActivity;
import com.att.miatt.Modulos.mLogin.TerminosCondicionesGpayNaranjaActivity;
import com.att.miatt.Modulos.mMenu.objetos.MenuObj;
import com.att.miatt.Modulos.mMiTienda.mCompraTA.Destinatario;
import com.att.miatt.MyApp;
import com.att.miatt.VO.AMDOCS.BolsaVO;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.AMDOCS.GetOfferAndColorVO;
import com.att.miatt.VO.AMDOCS.Login.CustomerFromDnMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.StateVO;
import com.att.miatt.VO.ColXCPSepomexVO;
import com.att.miatt.VO.ColoniaVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsLlamadasMobileVO;
import com.att.miatt.VO.naranja.ServiceOfferSNVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.task.LoginTask;

import java.util.ArrayList;

public class Singleton {

    /**
     * Zero means the size has not been measured yet; the getters see zero and measure lazily.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    MainActivity main = null;
    DatosUltimasFacturasVO ultimaFactura;

    /**
     * createInstance also sets this to false explicitly after construction.
     */
    private boolean facturaHaSidoPagada = false;
    private String user;
    private boolean updateWallets =false;
    private boolean recall =false;
    private CustomerVO recallCustomer =null;

    private boolean isMislineas =false;
    private String saveUsr;
    TerminosCondicionesGpayNaranjaActivity terminos =null;

    ObtieneWalletsLlamadasMobileVO walletLLamadas;
    TarjetaVO tarjetaBorrada,tarjetaAgregada;
    Destinatario destinatarioAgregado;
    LoginTask recallLoginTask =null;
    Drawable fotoDraw =null;

    /**
     * This is public and also has accessors, so direct writes and setter calls change the same
     * value.
     */
    public boolean isMPPresenterActive =false;
    public boolean isBackNonTarjets =false;
    ArrayList<TarjetaVO> tarjetasList =null;
    /**
     * Boxed Boolean, so getTNext returns null if setTNext was given null.
     */
    public Boolean isTNext=false;
    /**
     * Starts as an empty string rather than null, and reset does not assign it.
     */
    String con ="";
    ArrayList<ServiceOfferSNVO> servicesOfferSNV=null;
    ArrayList<DomicilioVO> misDirecciones = null;
    DomicilioVO direccionAgregada = null;
    ArrayList<Destinatario> destinatariosFrecuentes = null;
    ArrayList<ColoniaVO> coloniasList= null;
    ColXCPSepomexVO colXCPSepomexVO= null;
    boolean domicilioAsociado=false;
    ArrayList<StateVO> states=null;
    boolean esRegistro=false;
    boolean recallReady=true;
    ArrayList<ContingencyVO> msgContingencias;
    GetOfferAndColorVO offerVO;

    /**
     * Stays null until set; getBolsas_prepago hides the null from callers.
     */
    ArrayList<BolsaVO> bolsas_prepago=null;

    /**
     * Clears session data so the next getInstance call sees a blank state.
     */
    public void reset()
    {
        tarjetaBorrada=null;
        tarjetaAgregada=null;
        destinatarioAgregado=null;
        fotoDraw=null;
        main = null;
        facturaHaSidoPagada = false;
        user=null;
        saveUsr=null;
        updateWallets=false;
        walletLLamadas=null;
        tarjetasList=null;
        servicesOfferSNV=null;
        isTNext=false;
        // From this point getInstance returns the new object. The assignments that follow clear
        // fields on the object reset was called on, not on the new instance.
        instance=new Singleton();
        misDirecciones=null;
        direccionAgregada = null;
        destinatariosFrecuentes = null;
        coloniasList= null;
        colXCPSepomexVO= null;
        offerVO=null;

        states=null;
        recallReady=true;
        customerFromDnMobileAMDOCSVO = null;
        bolsas_prepago=null;

    }

    public CustomerFromDnMobileAMDOCSVO getCustomerFromDnMobileAMDOCSVO() {
        return customerFromDnMobileAMDOCSVO;
    }

    public void setCustomerFromDnMobileAMDOCSVO(CustomerFromDnMobileAMDOCSVO customerFromDnMobileAMDOCSVO) {
        this.customerFromDnMobileAMDOCSVO = customerFromDnMobileAMDOCSVO;
    }

    /**
     * Field declared after its accessors; reset nulls it.
     */
    CustomerFromDnMobileAMDOCSVO customerFromDnMobileAMDOCSVO=null;

    public void setRecallReady(boolean recallReady) {
        this.recallReady = recallReady;
    }

    public boolean isEsRegistro() {
        return esRegistro;
    }

    public void setEsRegistro(boolean esRegistro) {
        this.esRegistro = esRegistro;
    }


    /**
     * Three flags declared in one statement, each defaulting to false. reset does not assign them.
     */
    boolean isComparteloIncluido=false,isComparteloAdicional=false,isCompartidas=false;


    public GetOfferAndColorVO getOfferVO() {
        return offerVO;
    }

    public void setOfferVO(GetOfferAndColorVO offerVO) {
        this.offerVO = offerVO;
    }

    public boolean isBackNonTarjets() {
        return isBackNonTarjets;
    }

    public void setBackNonTarjets(boolean backNonTarjets) {
        isBackNonTarjets = backNonTarjets;
    }

    public ArrayList<ServiceOfferSNVO> getServicesOfferSNV() {
        return servicesOfferSNV;
    }

    public void setServicesOfferSNV(ArrayList<ServiceOfferSNVO> servicesOfferSNV) {
        this.servicesOfferSNV = servicesOfferSNV;
    }

    /**
     * volatile, so a thread that sees a non-null value in getInstance's unlocked check also sees a
     * fully built object.
     */
    private static volatile Singleton instance;

    public DatosUltimasFacturasVO getUltimaFactura() {
        return ultimaFactura;
    }

    public void setUltimaFactura(DatosUltimasFacturasVO ultimaFactura) {
        this.ultimaFactura = ultimaFactura;
    }

    public boolean isMPPresenterActive() {
        return isMPPresenterActive;
    }

    public void setMPPresenterActive(boolean MPPresenterActive) {
        isMPPresenterActive = MPPresenterActive;
    }

    public ArrayList<TarjetaVO> getTarjetasList() {
        return tarjetasList;
    }

    public void setTarjetasList(ArrayList<TarjetaVO> tarjetasList) {
        this.tarjetasList = tarjetasList;
    }

    public Drawable getFotoDraw() {
        return fotoDraw;
    }

    public void setFotoDraw(Drawable fotoDraw) {
        this.fotoDraw = fotoDraw;
    }

    public LoginTask getRecallLoginTask() {
        return recallLoginTask;
    }

    public void setRecallLoginTask(LoginTask recallLoginTask) {
        this.recallLoginTask = recallLoginTask;
    }

    public TerminosCondicionesGpayNaranjaActivity getTerminos() {
        return terminos;
    }

    public void setTerminos(TerminosCondicionesGpayNaranjaActivity terminos) {
        this.terminos = terminos;
    }

    public CustomerVO getRecallCustomer() {
        return recallCustomer;
    }

    public void setRecallCustomer(CustomerVO recallCustomer) {
        this.recallCustomer = recallCustomer;
    }

    public boolean isRecall() {
        return recall;
    }

    public void setRecall(boolean recall) {
        this.recall = recall;
    }

    public boolean isUpdateWallets() {
        return updateWallets;
    }

    public void setUpdateWallets(boolean updateWallets) {
        this.updateWallets = updateWallets;
    }

    /**
     * Replaces the shared object. Passing null makes the next getInstance create a fresh one.
     */
    public static void setInstance(Singleton instance) {
        Singleton.instance = instance;
    }

    public String getSaveUsr() {
        return saveUsr;
    }

    public void setSaveUsr(String saveUsr) {
        this.saveUsr = saveUsr;
    }

    public static Singleton getInstance() {
        // This unlocked check is the fast path. Two racing threads can both enter createInstance,
        // but its locked re-check lets only the first create the object.
        if (instance == null) {
            Utils.AttLOG("SINGLETON ","instance==null");
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance()
    {
        if (instance == null) {
            instance = new Singleton();
            instance.setFacturaHaSidoPagada(false);
        }
    }


    public boolean isFacturaHaSidoPagada() {
        return facturaHaSidoPagada;
    }

    public void setFacturaHaSidoPagada(boolean facturaHaSidoPagada) {
        this.facturaHaSidoPagada = facturaHaSidoPagada;
    }

    public MainActivity getMain() {
        return main;
    }

    public void setMain(MainActivity main) {
        this.main = main;
    }



    /**
     * Measures the display through the application context from MyApp and stores width and height.
     * It prefers the raw size from reflection over the metrics size.
     */
    void setScreenWH(){
        // Defaults used if the display lookup throws before the locals are updated.
        int widthPixels = 780;
        int heightPixels = 1280;
        try
        {
            WindowManager w = ((WindowManager)MyApp.getContext().getSystemService(Context.WINDOW_SERVICE));
            Display d = w.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            d.getMetrics(metrics);
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
            try
            {
                // raw size through reflection, falls back to the metrics above
                widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
            }catch (Exception ignored){
                // These field writes are replaced right after by setScreenWidth and
                // setScreenHeight with the locals. The stored size is therefore the raw size, the
                // metrics size if reflection failed, or 780 by 1280 if the lookup failed early.
                screenWidth = 780;
                screenHeight = 1280;
            }
        } catch (Exception ignored){

            screenWidth = 780;
            screenHeight = 1280;

        }
        // Stores the size on this object.
        setScreenWidth(widthPixels);
        setScreenHeight(heightPixels);
        Utils.AttLOG("Singleton ","widthPixels " +  widthPixels);
        Utils.AttLOG("Singleton ","heightPixels " + heightPixels);
    }

    public int getScreenWidth() {
        // Measures on first use. If the measured width is 0, every call measures again.
        if (screenWidth == 0){
            setScreenWH();
        }
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        // Same lazy rule as getScreenWidth; one measurement fills both dimensions.
        if (screenHeight == 0){
            setScreenWH();
        }
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public double getHeigthRatio(){
        // Scales against a 640-pixel-tall reference: a 1280-pixel height gives 2.0.
        double rat = ((double)getScreenHeight()) / ((double)640);
        // A zero or negative height would give a non-positive ratio, so the code falls back to 1
        // to keep scaled sizes usable.
        if (!(rat > 0)){
            rat = 1;
        }
        return rat;
    }
    public double getWidthRatio(){
        // Scales against a 390-pixel-wide reference: a 780-pixel width gives 2.0.
        double rat = ((double)getScreenWidth()) / ((double)390);
        if (!(rat > 0)){
            rat = 1;
        }
        return rat;
    }

    /**
     * Public and starts as an empty list, so callers may add to it directly or replace it with the
     * setter.
     */
    public ArrayList<MenuObj> menSingle= new ArrayList<>();

    public ArrayList<MenuObj> getMenSingle() {
        return menSingle;
    }

    public void setMenSingle(ArrayList<MenuObj> menSingle) {
        this.menSingle = menSingle;
    }

    public TarjetaVO getTarjetaBorrada() {
        return tarjetaBorrada;
    }

    public void setTarjetaBorrada(TarjetaVO tarjetaBorrada) {
        this.tarjetaBorrada = tarjetaBorrada;
    }

    public TarjetaVO getTarjetaAgregada() {
        return tarjetaAgregada;
    }

    public void setTarjetaAgregada(TarjetaVO tarjetaAgregada) {
        this.tarjetaAgregada = tarjetaAgregada;
    }

    public Destinatario getDestinatarioAgregado() {
        return destinatarioAgregado;
    }

    public void setDestinatarioAgregado(Destinatario destinatarioAgregado) {
        this.destinatarioAgregado = destinatarioAgregado;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public ObtieneWalletsLlamadasMobileVO getWalletLLamadas() {
        return walletLLamadas;
    }

    public void setWalletLLamadas(ObtieneWalletsLlamadasMobileVO walletLLamadas) {
        this.walletLLamadas = walletLLamadas;
    }

    public boolean isMislineas() {
        return isMislineas;
    }

    /**
     * Writes the same field as setMislineas; both setters exist.
     */
    public void setIsMislineas(boolean isMislineas) {
        this.isMislineas = isMislineas;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public Boolean getTNext() {
        return isTNext;
    }

    public void setTNext(Boolean TNext) {
        isTNext = TNext;
    }

    public ArrayList<DomicilioVO> getMisDirecciones() {
        return misDirecciones;
    }

    public void setMisDirecciones(ArrayList<DomicilioVO> misDirecciones) {
        this.misDirecciones = misDirecciones;
    }

    public DomicilioVO getDireccionAgregada() {
        return direccionAgregada;
    }

    public void setDireccionAgregada(DomicilioVO direccionAgregada) {
        this.direccionAgregada = direccionAgregada;
    }

    public ArrayList<Destinatario> getDestinatariosFrecuentes() {
        return destinatariosFrecuentes;
    }

    public void setDestinatariosFrecuentes(ArrayList<Destinatario> destinatariosFrecuentes) {
        this.destinatariosFrecuentes = destinatariosFrecuentes;
    }

    public ArrayList<ColoniaVO> getColoniasList() {
        return coloniasList;
    }

    public void setColoniasList(ArrayList<ColoniaVO> coloniasList) {
        this.coloniasList = coloniasList;
    }

    public ColXCPSepomexVO getColXCPSepomexVO() {
        return colXCPSepomexVO;
    }

    public void setColXCPSepomexVO(ColXCPSepomexVO colXCPSepomexVO) {
        this.colXCPSepomexVO = colXCPSepomexVO;
    }

    public boolean isDomicilioAsociado() {
        return domicilioAsociado;
    }

    public void setDomicilioAsociado(boolean domicilioAsociado) {
        this.domicilioAsociado = domicilioAsociado;
    }

    /**
     * Same effect as setIsMislineas.
     */
    public void setMislineas(boolean mislineas) {
        isMislineas = mislineas;
    }

    public ArrayList<StateVO> getStates() {
        return states;
    }

    public void setStates(ArrayList<StateVO> states) {
        this.states = states;
    }

    /**
     * Returns true regardless of recallReady, which setRecallReady and reset write.
     */
    public boolean isRecallReady() {
        return true;
    }

    public boolean isComparteloIncluido() {
        return isComparteloIncluido;
    }

    public void setComparteloIncluido(boolean comparteloIncluido) {
        isComparteloIncluido = comparteloIncluido;
    }

    public boolean isComparteloAdicional() {
        return isComparteloAdicional;
    }

    public void setComparteloAdicional(boolean comparteloAdicional) {
        isComparteloAdicional = comparteloAdicional;
    }

    public boolean isCompartidas() {
        return isCompartidas;
    }

    public void setCompartidas(boolean compartidas) {
        isCompartidas = compartidas;
    }

    public ArrayList<ContingencyVO> getMsgContingencias() {
        return msgContingencias;
    }

    public void setMsgContingencias(ArrayList<ContingencyVO> msgContingencias) {
        this.msgContingencias = msgContingencias;
    }

    public ArrayList<BolsaVO> getBolsas_prepago() {
        // A null field yields a new empty list each call. Items added to that list are not kept,
        // so storing requires setBolsas_prepago.
        if(bolsas_prepago==null)
            return new ArrayList<>();

        return bolsas_prepago;
    }

    public void setBolsas_prepago(ArrayList<BolsaVO> bolsas_prepago) {
        this.bolsas_prepago = bolsas_prepago;
    }
}
