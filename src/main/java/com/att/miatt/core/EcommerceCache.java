/*
 * Keeps a single shared in-memory store of customer, login, payment-type, service, card, balance
 * and account objects so that separate parts of the program can hand data to each other without
 * passing it along. The one instance is created lazily by getInstance and can be swapped out or
 * cleared with setInstance. Apart from the null fallback in getIsPaperles, every accessor simply
 * stores or returns a field reference, with no copying or validation. Data must therefore be set
 * before it is read; otherwise readers see null or the field's starting default.
 */
package com.att.miatt.core;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.CustomerFromDnMobileAmdocsOR;
import com.att.miatt.VO.AMDOCS.LastInvoiceAMDOCSVO;
import com.att.miatt.VO.AMDOCS.PocketsLimitMobileAmdocsOR;
import com.att.miatt.VO.AMDOCS.ValidateLoginAmdocsOR;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.AbonosXCanalVO;
import com.att.miatt.VO.naranja.ActivateFixpacVO;
import com.att.miatt.VO.naranja.BalanceInquiryVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.CommercialConfigurationVO;
import com.att.miatt.VO.naranja.ComparteBalanceVO;
import com.att.miatt.VO.naranja.ComparteCompuestoAsociadoVO;
import com.att.miatt.VO.naranja.ComparteHijoVO;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.CompartePadreVO;
import com.att.miatt.VO.naranja.ConceptosComparteDetalleVO;
import com.att.miatt.VO.naranja.ConsultaBloqueoVO;
import com.att.miatt.VO.naranja.ConsultaServiciosLista;
import com.att.miatt.VO.naranja.CsqSubcategoryVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.MailVO;
import com.att.miatt.VO.naranja.PaymentTypeWPVO;
import com.att.miatt.VO.naranja.PreguntaVO;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.VO.naranja.ServiceWPVO;
import com.att.miatt.VO.naranja.ServicesPackVO;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServicioVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.VO.naranja.TarjetaVO;
import com.att.miatt.VO.naranja.TicketVO;
import com.att.miatt.VO.naranja.TransactionVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Clase singleton para cachear informacion global del proyecto
 *
 */
public class EcommerceCache {
	/**
	 * Stays null until the first getInstance call creates the cache, and goes back to null
	 * whenever setInstance(null) is called. All readers and writers reach the shared fields
	 * through whatever object this holds at the time of their call.
	 */
	private static EcommerceCache instance = null;
	/**
	 * Starts as an empty string rather than null, so getDnTemporal returns a non-null String even
	 * before anything has been set.
	 */
	private String dnTemporal = "";
	private CustomerVO customer = null;
	/**
	 * Primitive int, so it reads 0 until setIdBranding is called and can never be null.
	 */
	private int idBranding = 0;
	/**
	 * Like idBranding, this is a primitive that reads 0 until it is set explicitly.
	 */
	private int action = 0;
	private LoginRecordVO loginRecord = null;
	private List<ServicioVO> lstServicioVO = null;
	private List<CsqSubcategoryVO> lstCsqSubcategoryVO = null;
	/**
	 * Three separate String-keyed maps of payment types, each replaced only by its own setter. The
	 * cache keeps the caller's map object itself, so later puts or removes made through the
	 * caller's reference are visible to every reader.
	 */
	private Map<String, PaymentTypeWPVO> tiposPagoRecarga = null;
	private Map<String, PaymentTypeWPVO> tiposPagoFactura = null;
	private Map<String, PaymentTypeWPVO> tiposPagoTemp = null;
	/**
	 * The array variant of the payment-type holders. It is stored and returned as the same array
	 * object, so changing an element through any reference changes it for all readers.
	 */
	private PaymentTypeWPVO[] tiposPagoTraspaso = null;
	private ComparteLineaVO comparteNextel;
	/**
	 * A separate slot from serviceOrder, even though both hold a ServiceOrderWPVO. Writing one
	 * slot leaves the other unchanged.
	 */
	private ServiceOrderWPVO serviceOderWPO = null;
	/**
	 * Boxed Long that starts at -1 instead of null. getLoginID therefore returns -1 until
	 * setLoginID replaces it, and unboxing that first value cannot throw.
	 */
	private Long loginID = (long) -1;
	private ConsultaBloqueoVO consultaBloqueoVO;
	private ArrayList<PreguntaVO> preguntasMasterPin;
	private QuestionVO questionVO;
	/**
	 * Declared with the concrete ArrayList type, so its accessors take and return ArrayList rather
	 * than List.
	 */
	private ArrayList<TransactionVO> transaccionesBitacora;
	private List<ServiceDescCarouselVO> listaDescServicios = null;
	private List<ServiceContCarouselVO> listaContServicios = null;
	/**
	 * Has no access modifier, so other classes in this package can read or write it directly as
	 * well as through getServicio and setServicio.
	 */
	ServiceDescCarouselVO servicio;

	/**
	 * Every field in this group starts as null, except saldoRecargado, the three balance and
	 * transfer strings, and isPaperles.
	 */
	private InformacionEstadoCuentaVO informacionEstadoCuentaVO = null;
	private ServicioActivoVO listaServiciosContratados = null;
	private List<ConsultaServiciosLista> listaDetalleServicios = null;
	private BalanceInquiryVO consultaSaldoVO = null;
	private MailVO correoTicketEnvio = null;
	/**
	 * Kept as preformatted text with the starting value "0.00" instead of a number. Readers
	 * receive a string they can display right away.
	 */
	private String saldoRecargado = "0.00";
	/**
	 * These three limits are also strings and start empty. Any numeric comparison must first parse
	 * them, and parsing the empty starting value fails.
	 */
	private String minimumBalance = "";
	private String maxTrnasfer = "";
	private String minTrasfer = "";
	private ActivateFixpacVO activateFixpacVO = null;
	/**
	 * Wrapper Boolean that starts as false. setIsPaperles can still store null, and getIsPaperles
	 * handles that case.
	 */
	private Boolean isPaperles = false;

	private CompartePadreVO selectedPadre;
	private List<ComparteHijoVO> lstHijosComparte;
	/**
	 * Primitive int that reads 0 until setTipoComparte is called.
	 */
	private int tipoComparte;
	private List<ComparteBalanceVO> lstWallets;
	private ComparteHijoVO hijoTarjet;
	private ServiceOrderWPVO serviceOrder;
	/**
	 * This group has package-level access, like servicio, so same-package code can use the fields
	 * directly and bypass their accessors.
	 */
	List<CompartePadreVO> listaPadres = null;
	List<ComparteHijoVO> listaHijos = null;
	List<ComparteHijoVO> listaAsociados = null;
	List<ConceptosComparteDetalleVO> itemsComparteDetalle = null;
	List<ConceptosComparteDetalleVO> itemsProgres = null;
	ComparteCompuestoAsociadoVO sociedad = null;
	/**
	 * The cache stores both the whole card array and one chosen card. setTarjetaDefault does not
	 * check that the chosen card is among tarjetasVO.
	 */
	private TarjetaVO[] tarjetasVO;
	private TarjetaVO tarjetaDefault;
	private TarjetaTDCVO tarjetaARegistrar;
	private TicketVO ticketEnvio;
	private String[] multiplosComparte;
	private ArrayList<InformacionDetalleCargoEquipos> misLienas;
	ServiceContCarouselVO paquete = null;

	/**
	 * monthly and bundles hold the same element type but are independent lists, each changed only
	 * through its own setter.
	 */
	List<BalanceVO> monthly = null;
	/**
	 * Primitive double array that stays null until setBuckets is called. getBuckets returns that
	 * same array object.
	 */
	double[] buckets;
	private List<ServicesPackVO> lsServiciosAddOns = null;
	private List<CommercialConfigurationVO> listCommercialConfigurationVO = null;
	private AbonosXCanalVO abonosXCanalVO = null;
	private List<ServiceWPVO> getServiceListContratados = null;

	/**
	 * Defaults to false. The getter is named isSuspendido and the setter setIsSuspendido.
	 */
	boolean isSuspendido;
	/** Array de paquetes con sus datos de consumo **/
	private List<BalanceVO> bundles;
	/**
	 * Package-private, so same-package classes can reach it directly as well as through its
	 * accessors.
	 */
	LastInvoiceAMDOCSVO lastInvoiceAMDOCSVO;
	private PocketsLimitMobileAmdocsOR pocketsLimitAmdocs;
	private CustomerFromDnMobileAmdocsOR customerFromDnAmdocs;
	private ValidateLoginAmdocsOR validateLoginAmdocsOR;

	/**
	 * Returns the object stored by setPocketsLimitAmdocs, or null if nothing has been set yet.
	 */
	public PocketsLimitMobileAmdocsOR getPocketsLimitAmdocs() {
		return pocketsLimitAmdocs;
	}

	public void setPocketsLimitAmdocs(PocketsLimitMobileAmdocsOR pocketsLimitAmdocs) {
		this.pocketsLimitAmdocs = pocketsLimitAmdocs;
	}

	public CustomerFromDnMobileAmdocsOR getCustomerFromDnAmdocs() {
		return customerFromDnAmdocs;
	}

	public void setCustomerFromDnAmdocs(CustomerFromDnMobileAmdocsOR customerFromDnAmdocs) {
		this.customerFromDnAmdocs = customerFromDnAmdocs;
	}

	public ValidateLoginAmdocsOR getValidateLoginAmdocsOR() {
		return validateLoginAmdocsOR;
	}

	public void setValidateLoginAmdocsOR(ValidateLoginAmdocsOR validateLoginAmdocsOR) {
		this.validateLoginAmdocsOR = validateLoginAmdocsOR;
	}

	/**
	 * Returns "0.00" until setSaldoRecargado is called, and whatever string was last stored after
	 * that.
	 */
	public String getSaldoRecargado() {
		return saldoRecargado;
	}

	public void setSaldoRecargado(String saldoRecargado) {
		this.saldoRecargado = saldoRecargado;
	}

	public String getMinimumBalance() {
		return minimumBalance;
	}

	public void setMinimumBalance(String minimumBalance) {
		this.minimumBalance = minimumBalance;
	}

	/**
	 * The odd spelling must stay as written, because it is part of the public accessor names that
	 * callers use.
	 */
	public String getMaxTrnasfer() {
		return maxTrnasfer;
	}

	public void setMaxTrnasfer(String maxTrnasfer) {
		this.maxTrnasfer = maxTrnasfer;
	}

	public String getMinTrasfer() {
		return minTrasfer;
	}

	public void setMinTrasfer(String minTrasfer) {
		this.minTrasfer = minTrasfer;
	}

	public BalanceInquiryVO getConsultaSaldoVO() {
		return consultaSaldoVO;
	}

	public void setConsultaSaldoVO(BalanceInquiryVO consultaSaldoVO) {
		this.consultaSaldoVO = consultaSaldoVO;
	}

	public List<BalanceVO> getMonthly() {
		return monthly;
	}

	public void setMonthly(List<BalanceVO> monthly) {
		this.monthly = monthly;
	}

	public ServiceDescCarouselVO getServicio() {
		return servicio;
	}

	public void setServicio(ServiceDescCarouselVO servicio) {
		this.servicio = servicio;
	}

	public Boolean getIsPaperles() {
		// Turns a stored null into false. After setIsPaperles(null) this returns false, and after
		// setIsPaperles(true) it returns true, so callers can unbox the result without a null
		// check.
		return isPaperles == null ? false : isPaperles;
	}

	public void setIsPaperles(Boolean isPaperles) {
		this.isPaperles = isPaperles;
	}

	public LastInvoiceAMDOCSVO getLastInvoiceAMDOCSVO() {
		return lastInvoiceAMDOCSVO;
	}

	public void setLastInvoiceAMDOCSVO(LastInvoiceAMDOCSVO lastInvoiceAMDOCSVO) {
		this.lastInvoiceAMDOCSVO = lastInvoiceAMDOCSVO;
	}

	public InformacionEstadoCuentaVO getInformacionEstadoCuentaVO() {
		return informacionEstadoCuentaVO;
	}

	public void setInformacionEstadoCuentaVO(InformacionEstadoCuentaVO informacionEstadoCuentaVO) {
		this.informacionEstadoCuentaVO = informacionEstadoCuentaVO;
	}

	public List<ServicesPackVO> getLsServiciosAddOns() {
		return lsServiciosAddOns;
	}

	public void setLsServiciosAddOns(List<ServicesPackVO> lsServiciosAddOns) {
		this.lsServiciosAddOns = lsServiciosAddOns;
	}

	public AbonosXCanalVO getAbonosXCanalVO() {
		return abonosXCanalVO;
	}

	public void setAbonosXCanalVO(AbonosXCanalVO abonosXCanalVO) {
		this.abonosXCanalVO = abonosXCanalVO;
	}

	public List<CommercialConfigurationVO> getListCommercialConfigurationVO() {
		return listCommercialConfigurationVO;
	}

	public void setListCommercialConfigurationVO(List<CommercialConfigurationVO> listCommercialConfigurationVO) {
		this.listCommercialConfigurationVO = listCommercialConfigurationVO;
	}

	/**
	 * The doubled "get" comes from the field name getServiceListContratados, and callers must use
	 * it as written.
	 */
	public List<ServiceWPVO> getGetServiceListContratados() {
		return getServiceListContratados;
	}

	public void setGetServiceListContratados(List<ServiceWPVO> getServiceListContratados) {
		this.getServiceListContratados = getServiceListContratados;
	}

	/**
	 * Returns -1 until a login ID is stored. After setLoginID(null), this returns null instead.
	 */
	public Long getLoginID() {
		return loginID;
	}

	public void setLoginID(Long loginID) {
		this.loginID = loginID;
	}

	/**
	 * Reads the serviceOderWPO slot, which is independent of getServiceOrder.
	 */
	public ServiceOrderWPVO getServiceOderWPO() {
		return serviceOderWPO;
	}

	public void setServiceOderWPO(ServiceOrderWPVO serviceOderWPO) {
		this.serviceOderWPO = serviceOderWPO;
	}

	public Map<String, PaymentTypeWPVO> getTiposPagoRecarga() {
		return tiposPagoRecarga;
	}

	public void setTiposPagoRecarga(Map<String, PaymentTypeWPVO> tiposPagoRecarga) {
		this.tiposPagoRecarga = tiposPagoRecarga;
	}

	public Map<String, PaymentTypeWPVO> getTiposPagoFactura() {
		return tiposPagoFactura;
	}

	public void setTiposPagoFactura(Map<String, PaymentTypeWPVO> tiposPagoFactura) {
		this.tiposPagoFactura = tiposPagoFactura;
	}

	public Map<String, PaymentTypeWPVO> getTiposPagoTemp() {
		return tiposPagoTemp;
	}

	public void setTiposPagoTemp(Map<String, PaymentTypeWPVO> tiposPagoTemp) {
		this.tiposPagoTemp = tiposPagoTemp;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public PaymentTypeWPVO[] getTiposPagoTraspaso() {
		return tiposPagoTraspaso;
	}

	public void setTiposPagoTraspaso(PaymentTypeWPVO[] tiposPagoTraspaso) {
		this.tiposPagoTraspaso = tiposPagoTraspaso;
	}

	public List<CsqSubcategoryVO> getLstCsqSubcategoryVO() {
		return lstCsqSubcategoryVO;
	}

	public void setLstCsqSubcategoryVO(List<CsqSubcategoryVO> lstCsqSubcategoryVO) {
		this.lstCsqSubcategoryVO = lstCsqSubcategoryVO;
	}

	public int getIdBranding() {
		return idBranding;
	}

	public void setIdBranding(int idBranding) {
		this.idBranding = idBranding;
	}

	/*
	 * Obtiene la instancia unica del singleton
	 */
	public synchronized static EcommerceCache getInstance() {
		if (instance == null) {
			// Both log lines are written before the constructor runs, and only on the call that
			// finds no instance.
			Utils.AttLOG(EcommerceConstants.TAG_CACHE, "EcommerceServiceLocator nulo, creando instancia...");
			Utils.AttLOG(EcommerceConstants.TAG_CACHE, "EcommerceServiceLocator, instancia creada...");
			// A new cache starts with every field at its declared default: nulls, zeros, empty
			// strings, "0.00", -1 and false.
			instance = new EcommerceCache();
		}

		return instance;
	}

	/**
	 * Replaces the shared instance without checking it. Passing null drops all cached data, and
	 * the next getInstance call builds a fresh cache with default values. Passing another object
	 * makes every later getInstance call return that object.
	 */
	public static void setInstance(EcommerceCache instance) {
		EcommerceCache.instance = instance;
	}

	/**
	 * Returns the list stored by setLstServicioVO, or null before it has been set.
	 */
	public List<ServicioVO> getLstServicioVO() {
		return lstServicioVO;
	}

	public void setLstServicioVO(List<ServicioVO> lstServicioVO) {
		this.lstServicioVO = lstServicioVO;
	}

	public LoginRecordVO getLoginRecord() {
		return loginRecord;
	}

	public void setLoginRecord(LoginRecordVO loginRecord) {
		this.loginRecord = loginRecord;
	}

	public CompartePadreVO getSelectedPadre() {
		return selectedPadre;
	}

	public void setSelectedPadre(CompartePadreVO selectedPadre) {
		this.selectedPadre = selectedPadre;
	}

	public List<ComparteHijoVO> getLstHijosComparte() {
		return lstHijosComparte;
	}

	public void setLstHijosComparte(List<ComparteHijoVO> lstHijosComparte) {
		this.lstHijosComparte = lstHijosComparte;
	}

	public int getTipoComparte() {
		return tipoComparte;
	}

	public void setTipoComparte(int tipoComparte) {
		this.tipoComparte = tipoComparte;
	}

	public List<ComparteBalanceVO> getLstWallets() {
		return lstWallets;
	}

	public void setLstWallets(List<ComparteBalanceVO> lstWallets) {
		this.lstWallets = lstWallets;
	}

	public ComparteHijoVO getHijoTarjet() {
		return hijoTarjet;
	}

	public void setHijoTarjet(ComparteHijoVO hijoTarjet) {
		this.hijoTarjet = hijoTarjet;
	}

	/**
	 * Returns the CustomerVO last stored by setCustomer. Until then it returns null, so callers
	 * that read fields from it must check for null first.
	 */
	public CustomerVO getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerVO customer) {
		this.customer = customer;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public ConsultaBloqueoVO getConsultaBloqueoVO() {
		return consultaBloqueoVO;
	}

	public void setConsultaBloqueoVO(ConsultaBloqueoVO consultaBloqueoVO) {
		this.consultaBloqueoVO = consultaBloqueoVO;
	}

	public ArrayList<PreguntaVO> getPreguntasMasterPin() {
		return preguntasMasterPin;
	}

	public void setPreguntasMasterPin(ArrayList<PreguntaVO> preguntasMasterPin) {
		this.preguntasMasterPin = preguntasMasterPin;
	}

	public QuestionVO getQuestionVO() {
		return questionVO;
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}

	public ArrayList<TransactionVO> getTransaccionesBitacora() {
		return transaccionesBitacora;
	}

	public void setTransaccionesBitacora(ArrayList<TransactionVO> transaccionesBitacora) {
		this.transaccionesBitacora = transaccionesBitacora;
	}

	public List<ServiceDescCarouselVO> getListaDescServicios() {
		return listaDescServicios;
	}

	/**
	 * Returns the ArrayList passed to setMisLienas, or null if it has not been set.
	 */
	public ArrayList<InformacionDetalleCargoEquipos> getMisLienas() {
		return misLienas;
	}

	public void setMisLienas(ArrayList<InformacionDetalleCargoEquipos> misLienas) {
		this.misLienas = misLienas;
	}

	public void setListaDescServicios(List<ServiceDescCarouselVO> listaDescServicios) {
		this.listaDescServicios = listaDescServicios;
	}

	public List<ServiceContCarouselVO> getListaContServicios() {
		return listaContServicios;
	}

	public void setListaContServicios(List<ServiceContCarouselVO> listaContServicios) {
		this.listaContServicios = listaContServicios;
	}

	public ServicioActivoVO getListaServiciosContratados() {
		return listaServiciosContratados;
	}

	public void setListaServiciosContratados(ServicioActivoVO listaServiciosContratados) {
		this.listaServiciosContratados = listaServiciosContratados;
	}

	public List<ConsultaServiciosLista> getListaDetalleServicios() {
		return listaDetalleServicios;
	}

	public void setListaDetalleServicios(List<ConsultaServiciosLista> listaDetalleServicios) {
		this.listaDetalleServicios = listaDetalleServicios;
	}

	public ActivateFixpacVO getActivateFixpacVO() {
		return activateFixpacVO;
	}

	public void setActivateFixpacVO(ActivateFixpacVO activateFixpacVO) {
		this.activateFixpacVO = activateFixpacVO;
	}

	public ComparteLineaVO getComparteNextel() {
		return comparteNextel;
	}

	public void setComparteNextel(ComparteLineaVO comparteNextel) {
		this.comparteNextel = comparteNextel;
	}

	public List<CompartePadreVO> getListaPadres() {
		return listaPadres;
	}

	public void setListaPadres(List<CompartePadreVO> listaPadres) {
		this.listaPadres = listaPadres;
	}

	public List<ComparteHijoVO> getListaHijos() {
		return listaHijos;
	}

	public void setListaHijos(List<ComparteHijoVO> listaHijos) {
		this.listaHijos = listaHijos;
	}

	/**
	 * Returns the same array given to setTarjetasVO, so element changes are shared with every
	 * reader.
	 */
	public TarjetaVO[] getTarjetasVO() {
		return tarjetasVO;
	}

	public void setTarjetasVO(TarjetaVO[] tarjetasVO) {
		this.tarjetasVO = tarjetasVO;
	}

	public TarjetaVO getTarjetaDefault() {
		return tarjetaDefault;
	}

	public void setTarjetaDefault(TarjetaVO tarjetaDefault) {
		this.tarjetaDefault = tarjetaDefault;
	}

	public TarjetaTDCVO getTarjetaARegistrar() {
		return tarjetaARegistrar;
	}

	public void setTarjetaARegistrar(TarjetaTDCVO tarjetaARegistrar) {
		this.tarjetaARegistrar = tarjetaARegistrar;
	}

	public TicketVO getTicketEnvio() {
		return ticketEnvio;
	}

	public void setTicketEnvio(TicketVO ticketEnvio) {
		this.ticketEnvio = ticketEnvio;
	}

	/**
	 * Reads the serviceOrder slot, which is separate from getServiceOderWPO.
	 */
	public ServiceOrderWPVO getServiceOrder() {
		return serviceOrder;
	}

	public void setServiceOrder(ServiceOrderWPVO serviceOrder) {
		this.serviceOrder = serviceOrder;
	}

	/**
	 * Returns the empty starting string until setDnTemporal stores another value. Storing null is
	 * allowed.
	 */
	public String getDnTemporal() {
		return dnTemporal;
	}

	public void setDnTemporal(String dnTemporal) {
		this.dnTemporal = dnTemporal;
	}

	public List<ComparteHijoVO> getListaAsociados() {
		return listaAsociados;
	}

	public void setListaAsociados(List<ComparteHijoVO> listaAsociados) {
		this.listaAsociados = listaAsociados;
	}

	public List<ConceptosComparteDetalleVO> getItemsComparteDetalle() {
		return itemsComparteDetalle;
	}

	public void setItemsComparteDetalle(List<ConceptosComparteDetalleVO> itemsComparteDetalle) {
		this.itemsComparteDetalle = itemsComparteDetalle;
	}

	public List<ConceptosComparteDetalleVO> getItemsProgres() {
		return itemsProgres;
	}

	public void setItemsProgres(List<ConceptosComparteDetalleVO> itemsProgres) {
		this.itemsProgres = itemsProgres;
	}

	public ComparteCompuestoAsociadoVO getSociedad() {
		return sociedad;
	}

	public void setSociedad(ComparteCompuestoAsociadoVO sociedad) {
		this.sociedad = sociedad;
	}

	public MailVO getCorreoTicketEnvio() {
		return correoTicketEnvio;
	}

	public void setCorreoTicketEnvio(MailVO correoTicketEnvio) {
		this.correoTicketEnvio = correoTicketEnvio;
	}

	/**
	 * Returns the stored String array itself, which is null until setMultiplosComparte is called.
	 */
	public String[] getMultiplosComparte() {
		return multiplosComparte;
	}

	public void setMultiplosComparte(String[] multiplosComparte) {
		this.multiplosComparte = multiplosComparte;
	}

	/**
	 * Returns false until setIsSuspendido(true) is called.
	 */
	public boolean isSuspendido() {
		return isSuspendido;
	}

	public void setIsSuspendido(boolean isSuspendido) {
		this.isSuspendido = isSuspendido;
	}

	/**
	 * Returns the stored array or null. Callers that index into it need a null check first.
	 */
	public double[] getBuckets() {
		return buckets;
	}

	public void setBuckets(double[] buckets) {
		this.buckets = buckets;
	}

	public ServiceContCarouselVO getPaquete() {
		return paquete;
	}

	public void setPaquete(ServiceContCarouselVO paquete) {
		this.paquete = paquete;
	}

	/**
	 * Returns the bundles list, which is independent of the list returned by getMonthly.
	 */
	public List<BalanceVO> getBundles() {
		return bundles;
	}

	/**
	 * Keeps the caller's list object, so changes made later through that reference also appear in
	 * getBundles.
	 */
	public void setBundles(List<BalanceVO> bundles) {
		this.bundles = bundles;
	}

}
