/*
 * Collects a customer's balance buckets from several web services and delivers them once all have
 * answered. requestBolsas starts the requests. Each callback stores its result in a field, in
 * Singleton or in EcommerceCache, sets its ready flag and calls walletsRdy, which tests all seven
 * flags. Some callbacks start further requests (shared allowances, prepaid balances, a second
 * parameter query), and the flags those requests feed stay false until they answer. When every
 * flag is set, walletsRdy merges the regular, prepaid and shared lists, drops blacklisted items
 * and hands the result to WalletsAMDOCSInterface, or reports the error text.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.BolsaItemVO;
import com.att.miatt.VO.AMDOCS.BolsaVO;
import com.att.miatt.VO.AMDOCS.Compartelo.GetSharedAllowanceRequestVO;
import com.att.miatt.VO.AMDOCS.Compartelo.SharedAllowancesResponseVO;
import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;
import com.att.miatt.VO.AMDOCS.GetOfferAndColorVO;
import com.att.miatt.VO.AMDOCS.LastTotalBillAMDOCSVO;
import com.att.miatt.VO.AMDOCS.Login.CustomerFromDnMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.Login.MonederosPrepagoResponseVO;
import com.att.miatt.VO.AMDOCS.RecargBeneficioVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.SuscriptorsDataVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.RecordVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.Login.WSMonederosPrepago;
import com.att.miatt.ws.wsAMDOCS.Login.WSgetCustomerFromDnMobileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSComparte.WSComparteAddOnControl.WSSetRegisterDeviceId;
import com.att.miatt.ws.wsAMDOCS.WSComparte.WSGetSharedAllownces;
import com.att.miatt.ws.wsAMDOCS.WSgetLastTotalBillAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSgetOfferAndColor;
import com.att.miatt.ws.wsAMDOCS.WSisTNextCustomer;
import com.att.miatt.ws.wsAMDOCS.WSobtenerBolsasAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSgetParametersWPMobile;
import com.att.miatt.ws.wsIusacell.login.WSvalidateLoginSplitMobile;
import com.att.miatt.ws.wsNextel.WSsetLoginMobileOld;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WalletsAMDOCSController implements WSobtenerBolsasAMDOCS.ObtenerBolsasAMDOCSInterface,
        WSisTNextCustomer.IsTNextCustomerInterface,
        WSgetOfferAndColor.getOfferAndColorAMDOCSInterface,
        WSvalidateLoginSplitMobile.WSvalidateLoginSplitMobileInterface,
        WSgetLastTotalBillAMDOCS.GetLastTotalBillAMDOCSInterface,
        WSGetSharedAllownces.GetSharedAllowncesInterface,
        WSgetCustomerFromDnMobileAMDOCS.getCustomerFromDnMobileAMDOCSInterface,
        WSMonederosPrepago.MonederosPrepagoInterface,
        WSgetParametersWPMobile.WSgetParametersWPMobileInterface {

    Context context;
    WalletsAMDOCSInterface walletsAMDOCSInterface;
    SuscriptorsDataVO suscriptorsDataVO;

    /**
     * Ready flags tested together in walletsRdy; each is set true once its answer arrives, on
     * failure as well as success, so a failed call does not block delivery.
     */
    boolean tnextRdy = false;
    boolean bolsasRdy = false;
    /**
     * Starts true because the shared allowance request is optional; callSharedAllowences clears it
     * only when it actually sends that request.
     */
    boolean sharedAllowance = true;
    boolean offerAndColorRdy = false;
    boolean lastTotalBill = false;
    boolean infGen01Rdy = false;
    boolean bolsasPrepagoRdy = false;

    /**
     * A non-empty value makes walletsRdy call errorWallets instead of delivering buckets.
     */
    String error = "";

    /**
     * Results per source, left null when their request failed or was not made; walletsRdy skips
     * null lists when merging.
     */
    ArrayList<BolsaVO> bolsas = null;
    ArrayList<BolsaVO> shared_bolsas = null;
    ArrayList<BolsaVO> bolsas_prepago = null;

    //for SmartLimits
    private boolean secondTime = false;
    private String resultado_incluido = "";
    private String resultado_adicional = "";
    /**
     * Read once at construction and compared with the parameter values.
     */
    String planName = "";

    public WalletsAMDOCSController(Context context, WalletsAMDOCSInterface walletsAMDOCSInterface){
        this.context =context;
        this.walletsAMDOCSInterface =walletsAMDOCSInterface;
        planName = EcommerceCache.getInstance().getCustomer().getPlanName();
    }

    public void requestBolsas(){

        Utils.AttLOG(getClass().getSimpleName(), "AMDOCS requestBolsas");

        CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();

        // A paid bill makes the cached balance stale, so the flag is cleared and the last bill is
        // queried again; otherwise that step counts as already done.
        if(Singleton.getInstance().isFacturaHaSidoPagada()){
            Singleton.getInstance().setFacturaHaSidoPagada(false);
            lastTotalBill = false;
            WSgetLastTotalBillAMDOCS wsGetLastTotalBillAMDOCS = new WSgetLastTotalBillAMDOCS(context,this);
            wsGetLastTotalBillAMDOCS.requestGetLastTotalBillAMDOCS();
        }else{
            lastTotalBill = true;
        }

        String billProfileId = customerVO.getBillProfileId();
        WSobtenerBolsasAMDOCS wsobtenerBolsasAMDOCS = new WSobtenerBolsasAMDOCS(context, this);
        wsobtenerBolsasAMDOCS.requestObtenerBolsas(customerVO.getUser(), customerVO.getPaymentRespVO().getCustomerId() + "", 1, billProfileId);


        //pide el parametro del comparte incluido para filtrarlo en la respuesta
        if(IusacellConstantes.bSmartLimits){
            // No ready flag tracks this request, so walletsRdy does not wait for it.
            WSgetParametersWPMobile wsGetParametersWPMobile = new WSgetParametersWPMobile(context, this, context.getString(R.string.compartelo_incluido_param));
            wsGetParametersWPMobile.requestgetParametersWPMobile();
        }

        // Each callback only sets its own flag and calls walletsRdy, so the order in which these
        // answers arrive does not matter.
        WSisTNextCustomer wsisTNextCustomer = new WSisTNextCustomer(context, this);
        wsisTNextCustomer.requestIsTNextCustomer();

        WSgetOfferAndColor wsgetOfferAndColor = new WSgetOfferAndColor(context, this);
        wsgetOfferAndColor.requestgetOfferAndColor(customerVO.getUser());

        WSgetCustomerFromDnMobileAMDOCS wsgetCustomerFromDnMobileAMDOCS = new WSgetCustomerFromDnMobileAMDOCS(context, this);
        wsgetCustomerFromDnMobileAMDOCS.requestgetCustomerFromDnMobileAMDOCS(customerVO.getUser(),
                IusacellConstantes.LocaleFormat, IusacellConstantes.SalesChannel);
    }


    public void callSharedAllowences(){
        String msisdn = EcommerceCache.getInstance().getCustomer().getUser();

            // Device registration is sent first with no callback, so nothing waits on it.
            WSSetRegisterDeviceId wsSetRegisterDeviceId = new WSSetRegisterDeviceId(context);
            wsSetRegisterDeviceId.setRegisterDeviceId(msisdn);


            WSGetSharedAllownces wsGetSharedAllownces = new WSGetSharedAllownces(context, this);
            GetSharedAllowanceRequestVO getSharedAllowanceRequestVO = new GetSharedAllowanceRequestVO();

            // Element 1 of the date pair is sent as the from date and element 0 as the to date; a
            // single page of up to 100 entries is requested.
            String[] fechas=Utils.getFromDateToDate();
            getSharedAllowanceRequestVO.setDn(msisdn);
            getSharedAllowanceRequestVO.setCustomerID(String.valueOf(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId()));
            getSharedAllowanceRequestVO.setPageSize("100");
            getSharedAllowanceRequestVO.setPageNumber("1");
            getSharedAllowanceRequestVO.setFromDate(fechas[1]);
            getSharedAllowanceRequestVO.setToDate(fechas[0]);
            getSharedAllowanceRequestVO.setExternalStructureInfo("Data FE allowance PI query");

            // Clearing the flag before sending makes walletsRdy wait for
            // getSharedAllowncesResponse.
            sharedAllowance = false;
            wsGetSharedAllownces.getSharedAllowancesRequest(getSharedAllowanceRequestVO);
    }

    /**
     * On success copies the returned balance into the cached customer; an exception while doing so
     * is only logged, and delivery is still checked.
     */
    @Override
    public void validateLoginSplitMobileResponse(boolean success, String msg, String codigo, CustomerVO customerVO) {

        if(success){
            try {
                EcommerceCache.getInstance().getCustomer().setBalance(customerVO.getBalance());
            }catch (Exception e){
                Utils.AttLOG(e);
            }
        }

        walletsRdy();
    }

    /**
     * On success stores the offer, reports the login through WSsetLoginMobileOld (whose reply also
     * calls walletsRdy) and decides whether prepaid balances are needed. On failure both the offer
     * flag and the prepaid flag are set, so delivery is not blocked.
     */
    @Override
    public void getOfferAndColorResponse(boolean success, GetOfferAndColorVO offerAndColorVO, String msg) {
        if(success){
            if(success){
                Singleton.getInstance().setOfferVO(offerAndColorVO);
            }else{
                error = "";
            }
            offerAndColorRdy = true;
            CustomerVO userInf = EcommerceCache.getInstance().getCustomer();

            WSsetLoginMobileOld wsLoginSetLoginMobile = new WSsetLoginMobileOld();
            WSsetLoginMobileOld.WSsetLoginMobileInterface responseInterface = new WSsetLoginMobileOld.WSsetLoginMobileInterface() {
                @Override
                public void WSsetLoginMobileResponse(Long idLogin) {
                    walletsRdy();
                }
            };
            wsLoginSetLoginMobile.requestSetLoginMobile(userInf, context, responseInterface);

            // For any subscription type other than "2", prepaid balances are requested and
            // bolsasPrepagoRdy waits for monederosPrepagoResponse; for "2" it is set at once.
            if(!offerAndColorVO.getSubscriptionTypeId().equalsIgnoreCase("2")){
                WSMonederosPrepago wsMonederosPrepago = new WSMonederosPrepago(context,this);
                wsMonederosPrepago.requestMonederosPrepago(EcommerceCache.getInstance().getCustomer().getUser());
            }else{
                bolsasPrepagoRdy = true;
                walletsRdy();
            }
        }else{
            offerAndColorRdy = true;
            bolsasPrepagoRdy = true;
            walletsRdy();
        }

    }

    @Override
    public void obtenerBolsasResponse(boolean success, ArrayList<BolsaVO> bolsas, String msg) {

        if(success){

            ArrayList<BolsaVO> bolsa = new ArrayList<>();

            bolsa.addAll(bolsas);

            // Under SmartLimits the first shared bucket starts the shared allowance request; the
            // break keeps later shared buckets from sending it again.
            for(BolsaVO bolsaVO: bolsas) {
                if (bolsaVO.isCompartidas()) {
                    if (IusacellConstantes.bSmartLimits) {
                        Singleton.getInstance().setCompartidas(true);
                        callSharedAllowences();
                        break;
                    }
                }
            }
            // On failure this field keeps its earlier value, which is null on a first run.
            this.bolsas = bolsas;
        }

        // callSharedAllowences has already cleared sharedAllowance by now, so the walletsRdy call
        // below cannot deliver before the shared data arrives.
        bolsasRdy = true;
        walletsRdy();
    }

    private ArrayList<BolsaItemVO> removeSharedFromGeneralWallets(ArrayList<BolsaItemVO> wallets){

        ArrayList<BolsaItemVO> filteredWallets = new ArrayList<>();

            filteredWallets.addAll(wallets);
            int i =0;

            for(BolsaItemVO wallet: wallets){
                if(wallet.isCompartidas()){
                    filteredWallets.remove(i);
                }
                i++;
            }

        return filteredWallets;
    }

    @Override
    public void monederosPrepagoResponse(boolean success, MonederosPrepagoResponseVO obj, String message) {
        if(success){
            if(bolsas_prepago==null){
                bolsas_prepago = new ArrayList<>();
            }
            // All recharge and benefit entries go into one bucket in pesos of type E, which is
            // appended to bolsas_prepago.
            BolsaVO bolsaVO = new BolsaVO();
            bolsaVO.setUnidad("pesos");
            bolsaVO.setTipo("E");
            bolsaVO.setBolsa(new ArrayList<BolsaItemVO>());

            if(obj.getRecargaVO()!=null) {

                for (RecargBeneficioVO recargBeneficioVO : obj.getRecargaVO()) {
                    BolsaItemVO bolsaItemVO = new BolsaItemVO();

                    bolsaItemVO.setVigencia(recargBeneficioVO.getVigencia());
                    bolsaItemVO.setNombre("Saldo Comprado");
                    bolsaItemVO.setSaldo(recargBeneficioVO.getSaldo());

                    // An entry whose validity date is already past is marked frozen with the
                    // string "true".
                    Date vigencia = Utils.dateFechaWalletAzul(recargBeneficioVO.getVigencia());
                    if(vigencia.before(Calendar.getInstance().getTime())){
                        bolsaItemVO.setCongelada("true");
                    }

                    bolsaVO.getBolsa().add(bolsaItemVO);
                }
            }

            if(obj.getBeneficioVO()!=null) {

                for (RecargBeneficioVO recargBeneficioVO : obj.getBeneficioVO()) {
                    BolsaItemVO bolsaItemVO = new BolsaItemVO();

                    bolsaItemVO.setVigencia(recargBeneficioVO.getVigencia());
                    bolsaItemVO.setNombre("Saldo Total");
                    bolsaItemVO.setSaldo(recargBeneficioVO.getSaldo());

                    Date vigencia = Utils.dateFechaWalletAzul(recargBeneficioVO.getVigencia());
                    if(vigencia.before(Calendar.getInstance().getTime())){
                        bolsaItemVO.setCongelada("true");
                    }

                    bolsaVO.getBolsa().add(bolsaItemVO);
                }
            }

            // Each successful answer appends one more bucket; bolsas_prepago is created on first
            // use and is not cleared in this class.
            bolsas_prepago.add(bolsaVO);
        }

        bolsasPrepagoRdy  = true;
        walletsRdy();
    }

    @Override
    public void getParametersWPMobileResponse(String s, boolean success, String m, boolean compartelo_incluido) {
        if(success) {
            // The first successful answer is the included-share parameter. The plan qualifies if
            // its name equals the value ignoring case, or if both the plan name and the value
            // contain the included response marker. Otherwise the additional parameter is
            // requested, and its answer comes back through this same method.
            if(!secondTime) {
                secondTime = true;
                resultado_incluido = s;
                if(planName.equalsIgnoreCase(resultado_incluido) || (planName.contains(context.getString(R.string.compartelo_incluido_param_response)) && resultado_incluido.contains(context.getString(R.string.compartelo_incluido_param_response)))){
                    Singleton.getInstance().setComparteloIncluido(true);
                    Singleton.getInstance().setComparteloAdicional(false);
                } else {
                    //pedir el param compartelo adicional
                    WSgetParametersWPMobile wsGetParametersWPMobile = new WSgetParametersWPMobile(context, this, context.getString(R.string.compartelo_adicional_param));
                    wsGetParametersWPMobile.requestgetParametersWPMobile();
                }
            }
            else{//second time..
                // Second answer: the same test with the additional marker, except that the
                // equality check uses the plan name read fresh from the cache.
                resultado_adicional = s;
                if(EcommerceCache.getInstance().getCustomer().getPlanName().equalsIgnoreCase(resultado_adicional) || (planName.contains(context.getString(R.string.compartelo_adicional_param_response)) && s.contains(context.getString(R.string.compartelo_adicional_param_response)))){
                    Singleton.getInstance().setComparteloIncluido(false);
                    Singleton.getInstance().setComparteloAdicional(true);
                } else {
                    Singleton.getInstance().setComparteloIncluido(false);
                    Singleton.getInstance().setComparteloAdicional(false);
                }
            }
        } else {
            // Failure clears both flags. Only this branch calls walletsRdy, since no ready flag
            // waits for these answers.
            Singleton.getInstance().setComparteloIncluido(false);
            Singleton.getInstance().setComparteloAdicional(false);
            walletsRdy();
        }
    }

    @Override
    public void getSharedAllowncesResponse(boolean success, SharedAllowancesResponseVO[] sharedAllowancesResponseVOS, String msg) {

        if(success){

            if(sharedAllowancesResponseVOS!=null){
                try {
                    BolsaVO bolsaVO = new BolsaVO();


                    ArrayList<BolsaItemVO> bolsa = new ArrayList<>();
                    ArrayList<BolsaItemVO> principal = new ArrayList<>();


                    // Only the first entry named Internet (ignoring case) becomes an item. The
                    // break at the end of that branch ends the loop, so the shared bucket holds at
                    // most one item.
                    for (SharedAllowancesResponseVO sharedAllowancesResponseVO : sharedAllowancesResponseVOS) {

                        BolsaItemVO bolsaItem = new BolsaItemVO();
                        bolsaItem.setNombre(sharedAllowancesResponseVO.getNombre());


                        if (sharedAllowancesResponseVO.getNombre().equalsIgnoreCase("Internet")) {

                            SuscriptorVO suscriptorVOMainshared = null;

                            SuscriptorVO[] suscriptorVOMainsharedLines = sharedAllowancesResponseVO.getBolsa().getAdicLines();
                            ArrayList<SuscriptorVO> suscriptorsData = new ArrayList<>();

                            // The logged-in line is moved to the front and the other lines follow
                            // in their original order; if no line matches, the first element is
                            // null.
                            if (suscriptorVOMainsharedLines != null) {
                            //obtenemos la linea principal...
                            for (SuscriptorVO suscriptorVO : suscriptorVOMainsharedLines) {
                                if (suscriptorVO.getMsisdn().equalsIgnoreCase(EcommerceCache.getInstance().getCustomer().getUser()))
                                    suscriptorVOMainshared = suscriptorVO;
                            }

                            //se agrega la linea principal al principio de la lista...
                            suscriptorsData.add(suscriptorVOMainshared);

                            //se agregan a la lista las demas lineas...
                            for (SuscriptorVO suscriptorVO : suscriptorVOMainsharedLines) {
                                if (!suscriptorVO.getMsisdn().equalsIgnoreCase(EcommerceCache.getInstance().getCustomer().getUser()))
                                    suscriptorsData.add(suscriptorVO);
                            }

                            //se reconvierte la lista en un arreglo
                            suscriptorVOMainsharedLines = suscriptorsData.toArray(new SuscriptorVO[suscriptorsData.size()]);

                            sharedAllowancesResponseVO.getBolsa().setAdicLines(suscriptorVOMainsharedLines);
                            }

                            //se asigna a variable global para luego mandarse a la aplicacion...
                            suscriptorsDataVO = new SuscriptorsDataVO(sharedAllowancesResponseVO.getBolsa().getInclMgBucket(), suscriptorsData);

                            // suscriptorsDataVO, set just above, is what walletsRdy passes to the
                            // interface alongside the lists.
                            bolsaItem.setIncluido(sharedAllowancesResponseVO.getBolsa().getInclMgBucket());
                            bolsaItem.setSaldo(sharedAllowancesResponseVO.getBolsa().getDispMgBucket());
                            // Consumed is included minus available, stored as a double string; for
                            // example 5000 and 1200 give "3800.0".
                            bolsaItem.setConsumido(Utils.parseDouble(sharedAllowancesResponseVO.getBolsa().getInclMgBucket()) - Utils.parseDouble(sharedAllowancesResponseVO.getBolsa().getDispMgBucket()) + "");
                            bolsaItem.setVigencia(sharedAllowancesResponseVO.getBolsa().getExpDate());

                            bolsaItem.setSharedAllowancesResponseVO(sharedAllowancesResponseVO);

                            // An item with additional lines goes to principal and one without goes
                            // to bolsa; principal comes first when the two are joined.
                            if (sharedAllowancesResponseVO.getBolsa().getAdicLines() != null
                                    && sharedAllowancesResponseVO.getBolsa().getAdicLines().length > 0) {
                                principal.add(bolsaItem);
                            } else {
                                bolsa.add(bolsaItem);
                            }
                            //solo se toma la primera bolsa de Internet
                            break;
                        }
                    }

                    principal.addAll(bolsa);
                    bolsaVO.setBolsa(principal);

                    bolsaVO.setTipo("SA");
                    shared_bolsas = new ArrayList<>();

                    shared_bolsas.add(bolsaVO);

                } catch (Exception e){
                    Utils.AttLOG(e);
                    // An exception while building leaves an empty shared list, so delivery goes on
                    // without shared data.
                    shared_bolsas = new ArrayList<>();
                }
            }

        }
        // Set on every path; on failure or a null array, shared_bolsas keeps its earlier value.
        sharedAllowance = true;
        walletsRdy();
    }

    @Override
    public void getLastTotalBillAMDOCSResponse(boolean success, LastTotalBillAMDOCSVO amdocsvo, String msg) {
        if(success){
            EcommerceCache.getInstance().getCustomer().setBalance(amdocsvo.getGetBalance());
        }

        // Set on failure too, so a failed refresh keeps the old balance without blocking delivery.
        lastTotalBill = true;
        walletsRdy();
    }

    @Override
    public void isTNextCustomerResponse(boolean success, Boolean isTNextCustomer, String Msg) {

        // The answer is stored whatever success is.
        Singleton.getInstance().setTNext(isTNextCustomer);
        tnextRdy = true;
        walletsRdy();
    }

    @Override
    public void getCustomerFromDnMobileAMDOCSResponse(boolean success, CustomerFromDnMobileAMDOCSVO customerFromDnMobileAMDOCSVO, String msg) {
        if(success){
            Singleton.getInstance().setCustomerFromDnMobileAMDOCSVO(customerFromDnMobileAMDOCSVO);
        }

        infGen01Rdy = true;
        walletsRdy();
    }

    private void walletsRdy(){

        Utils.AttLOG("walletsRdy", " tnextRdy: "+ tnextRdy + " bolsasRdy: "+ bolsasRdy + " offerAndColorRdy: "+ offerAndColorRdy + " lastTotalBill: "+ lastTotalBill + " sharedAllowance: "+ sharedAllowance + " infGen01Rdy: "+ infGen01Rdy + " bolsasPrepagoRdy: "+ bolsasPrepagoRdy );

        // Delivery happens only once all seven flags are true. Nothing here resets them, so any
        // call arriving after that point, such as a late setLoginMobile reply, runs this block
        // again.
        if(tnextRdy && bolsasRdy && offerAndColorRdy && lastTotalBill && sharedAllowance && infGen01Rdy && bolsasPrepagoRdy){

            if(error.length()>0){
                walletsAMDOCSInterface.errorWallets(error);
            }else {

                // The customer with its offer is saved to file under RECORD_VO with code "01", but
                // only when an offer has been stored.
                if(Singleton.getInstance().getOfferVO()!=null) {
                    CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
                    customerVO.setOfferAndColorVO(Singleton.getInstance().getOfferVO());

                    RecordVO recordVO = new RecordVO();
                    recordVO.setCustomerVO(customerVO);
                    recordVO.setIdBranding(EcommerceCache.getInstance().getIdBranding());
                    recordVO.setCode("01");
                    Utils.saveObjOnFile(context, recordVO, IusacellConstantes.RECORD_VO);
                }

                // The merged list keeps the order regular, prepaid, shared; null sources are
                // skipped.
                ArrayList<BolsaVO> bolsaVOS = new ArrayList<>();
                if(bolsas !=null) {
                    bolsaVOS.addAll(bolsas);
                }
                if(bolsas_prepago!=null){
                    bolsaVOS.addAll(bolsas_prepago);
                }
                if(shared_bolsas !=null ) {
                    bolsaVOS.addAll(shared_bolsas);
                }


                bolsasFix(bolsaVOS);
                walletsAMDOCSInterface.walletsAMDCOS(bolsaVOS, suscriptorsDataVO);
            }

            // Runs whether buckets were delivered or an error was reported. The flag is cleared
            // first so that a later pass does not send the registration event again.
            if (Singleton.getInstance().isEsRegistro()) {
                Singleton.getInstance().setEsRegistro(false);
                NavigationVO navVO = new NavigationVO(EcommerceCache.getInstance().getLoginID(), NavigationVO.registroAzul,
                        Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL,
                        NavigationVO.NAV_DECLARED_REGISTRO_AZUL);
                new NavigationTask(context, NavigationTask.OPERATION_NAVIGATION).execute(navVO);
            }
        }
    }


    /**
     * Receives the filtered merged buckets plus the shared-line data, or the error text; the
     * shared-line data stays null unless an Internet shared allowance was processed.
     */
    public interface WalletsAMDOCSInterface{
        void walletsAMDCOS(ArrayList<BolsaVO> bolsaVOS, SuscriptorsDataVO suscriptorsDataVO);
        void errorWallets(String error);
    }

    /**
     * Replaces each bucket's item list with a new one that omits blacklisted items. The buckets
     * are changed in place, so the same filtering shows through bolsas, bolsas_prepago and
     * shared_bolsas.
     */
    void bolsasFix(ArrayList<BolsaVO> bolsaVOS){



        for(BolsaVO bolsaVO: bolsaVOS) {
            ArrayList<BolsaItemVO> bolsaItemVOS = new ArrayList<>();
            for (BolsaItemVO bolsaItemVO : bolsaVO.getBolsa()) {
                if (!isBlackList(bolsaItemVO))
                    bolsaItemVOS.add(bolsaItemVO);
            }
            bolsaVO.setBolsa(bolsaItemVOS);
        }
    }

    /**
     * An item is blacklisted when its name or offer contains BSP, compared after upper-casing with
     * Locale.ENGLISH so the result does not depend on the device locale.
     */
    boolean isBlackList(BolsaItemVO bolsaItemVO) {
        return (bolsaItemVO.getNombre().toUpperCase(Locale.ENGLISH).contains("BSP") || bolsaItemVO.getOferta().toUpperCase(Locale.ENGLISH).contains("BSP"));
    }
}
