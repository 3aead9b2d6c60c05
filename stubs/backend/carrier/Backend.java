/*
 * Stand-in for the carrier's back-end servers (which can't be had): one HTTP server on loopback
 * that takes the app's SOAP 1.1 POSTs on any path, routes on the operation's name and answers
 * HTTP 200 with the operation's JSON in <opResponse><return>. Answers are computed from the
 * request and one in-memory Store seeded from carrier/seed.json.
 *
 * In the start's process: Backend.start(0) returns the bound port, Backend.stop() ends it.
 * On its own: java -cp <classes>:gson.jar carrier.Backend [port]   (default 8089).
 *
 * To add an operation: write a method String op(Request req) in the *Ops class of its back-end
 * service and register it by name in routes() below.
 */
package carrier;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Backend {
	/** One operation: request in, reply JSON out. */
	public interface Op {
		String handle(Request req);
	}

	public static final int DEFAULT_PORT = 8089;
	private static Backend running;

	private final Store store;
	private final Map<String, Op> ops = new HashMap<>();
	private HttpServer server;

	public Backend(Store store) {
		this.store = store;
		routes();
	}

	/** Every operation by name, grouped by back-end service. */
	private void routes() {
		LoginOps login = new LoginOps(store);
		on("getOfferAndColor", login::getOfferAndColor);
		on("getStatusInicial", login::getStatusInicial);
		on("getValidConversion", login::getValidConversion);
		on("validateLoginSplitMobile", login::validateLoginSplitMobile);
		on("validateLoginMobile", login::validateLoginMobile);
		on("getCarrierMobile", login::getCarrierMobile);
		on("searchInfoUserLdapMobile", login::searchInfoUserLdapMobile);
		on("addUserLdapMobile", login::addUserLdapMobile);
		on("changeUserLdapMobile", login::changeUserLdapMobile);
		on("generatePasswordLdapMobile", login::generatePasswordLdapMobile);

		AmdocsOps amdocs = new AmdocsOps(store);
		on("confirmPassword", amdocs::confirmPassword);
		on("validateLoginMobileAMDOCS", amdocs::validateLoginMobileAMDOCS);
		on("recoverPassword", amdocs::recoverPassword);
		on("getCustomerFromDnMobileAMDOCS", amdocs::getCustomerFromDnMobileAMDOCS);
		on("getLastTotalBillAMDOCS", amdocs::getLastTotalBillAMDOCS);
		on("obtenerBolsas", amdocs::obtenerBolsas);
		on("isTNextCustomer", amdocs::isTNextCustomer);
		on("monederosPrepago", amdocs::monederosPrepago);
		on("getSharedAllownces", amdocs::getSharedAllownces);

		IusacellOps iusacell = new IusacellOps(store);
		on("generaPINMobile", iusacell::generaPINMobile);
		on("reservaPINMobile", iusacell::reservaPINMobile);
		on("validaPINMobile", iusacell::validaPINMobile);
		on("actualizaContraseniaMobile", iusacell::actualizaContraseniaMobile);
		on("registraClienteBitMobile", iusacell::registraClienteBitMobile);
		on("getUfmi", iusacell::getUfmi);
		on("focalizacionMobile", iusacell::focalizacionMobile);
		on("getPermisosXclienteMobile", iusacell::getPermisosXclienteMobile);
		on("consultaWalletsMobile", iusacell::consultaWalletsMobile);
		on("obtieneWalletsLlamadasMobile", iusacell::obtieneWalletsLlamadasMobile);
		on("obtieneWalletsMensajesMobile", iusacell::obtieneWalletsMensajesMobile);
		on("obtieneWalletsNavegacionMobile", iusacell::obtieneWalletsNavegacionMobile);
		on("getConsultaSRSCMobile", iusacell::getConsultaSRSCMobile);
		on("obtieneNumeroFacturasMobile", iusacell::obtieneNumeroFacturasMobile);
		on("detalleSaldoMobile", iusacell::detalleSaldoMobile);

		CustomersOps customers = new CustomersOps(store);
		on("getPocketsMobile", customers::getPocketsMobile);
		on("getPocketsLimitMobileV2", customers::getPocketsLimitMobileV2);
		on("getBundlesMobile", customers::getBundlesMobile);
		on("getBenATT", customers::getBenATT);
		on("getServiceOfferSN", customers::getServiceOfferSN);

		PortalOps portal = new PortalOps(store);
		on("getParametersWPMobile", portal::getParametersWPMobile);
		on("setRegisterDeviceId", portal::setRegisterDeviceId);
		on("getActiveServicesALUMobile", portal::getActiveServicesALUMobile);
		on("setLoginMobile", portal::setLoginMobile);
		on("setLoginAttemptMobile", portal::setLoginAttemptMobile);
		on("setLogNavigationMobile", portal::setLogNavigationMobile);

		ServicesOps services = new ServicesOps(store);
		on("getServiciosAcontratarAMDOCS", services::getServiciosAcontratarAMDOCS);
		on("contratarServicios", services::contratarServicios);
		on("getServiciosAdicionalesPorDnMobile", services::getServiciosAdicionalesPorDnMobile);
		on("consultaCompraPaqServicios", services::consultaCompraPaqServicios);
		on("contrataServiciosMobile", services::contrataServiciosMobile);
		on("bajaServiciosPassMobile", services::bajaServiciosPassMobile);
		on("operacionServicioPaq", services::operacionServicioPaq);
		on("getPacksDetailMobile", services::getPacksDetailMobile);
		on("validatePackBalancePay", services::validatePackBalancePay);
		on("activateFixpackMobile", services::activateFixpackMobile);
		on("getTransactionHistoryUnifiedMobile", services::getTransactionHistoryUnifiedMobile);

		PaymentOps payment = new PaymentOps(store, services);
		on("setServiceOrderRegisterMobile", payment::setServiceOrderRegisterMobile);
		on("updateServiceOrderStatusMobile", payment::updateServiceOrderStatusMobile);
		on("getPaymentTypeListMobile", payment::getPaymentTypeListMobile);
		on("getTicketInfoMobile", payment::getTicketInfoMobile);
		on("executePayPB", payment::executePayPB);
		on("enviaDetallePago", payment::enviaDetallePago);
		on("pagarFacturaFingerP", payment::pagarFacturaFingerP);
		on("retrievePaymentProfile", payment::retrievePaymentProfile);
		on("addTransactionMovil", payment::addTransactionMovil);
		on("getTransactionInfoMovil", payment::getTransactionInfoMovil);

		InvoiceOps invoices = new InvoiceOps(store);
		on("getLastInvoiceAMDOCS", invoices::getLastInvoiceAMDOCS);
		on("getInvoiceList", invoices::getInvoiceList);
		on("getSendInvoice", invoices::getSendInvoice);
		on("addRemovePaperless", invoices::addRemovePaperless);
		on("getRefBancaria", invoices::getRefBancaria);
		on("detalleFacturaMobile", invoices::detalleFacturaMobile);
		on("enviarCorreoFacturaDetalleMobile", invoices::enviarCorreoFacturaDetalleMobile);
		on("getReferenciasBancarias", invoices::getReferenciasBancarias);
		on("getBillAccountSixMobile", invoices::getBillAccountSixMobile);
		on("getIsPaperlessMobile", invoices::getIsPaperlessMobile);
		on("addPaperlessMobile", invoices::addPaperlessMobile);
		on("removePaperlessMobile", invoices::removePaperlessMobile);
		on("getPaymentReferenceMobile", invoices::getPaymentReferenceMobile);
		on("sendEmailMobile", services::sendEmailMobile);

		ProfileOps profile = new ProfileOps(store);
		on("changeProfileAMDOCS", profile::changeProfileAMDOCS);
		on("editarPerfilMobile", profile::editarPerfilMobile);

		CardOps cards = new CardOps(store);
		on("getStatesPB", cards::getStatesPB);
		on("getCountriesPB", cards::getCountriesPB);
		on("mapaObtieneColXCPSepomex", cards::mapaObtieneColXCPSepomex);
		on("getBinInformationRS", cards::getBinInformationRS);
		on("protectFormattedDataV2RS", cards::protectFormattedDataV2RS);
		on("getCardByPPInfoPB", cards::getCardByPPInfoPB);
		on("registerCardPB", cards::registerCardPB);
		on("registerPaymentProfilePB", cards::registerPaymentProfilePB);
		on("downCardPB", cards::downCardPB);
		on("updateCardForAutoPay", cards::updateCardForAutoPay);
		on("registroTarjetasMobile", cards::registroTarjetasMobile);
		on("obtieneTarjetasMobile", cards::obtieneTarjetasMobile);

		AddressOps addresses = new AddressOps(store);
		on("getDomicilios", addresses::getDomicilios);
		on("agregaDomicilio", addresses::agregaDomicilio);
		on("eliminaDomicilio", addresses::eliminaDomicilio);
		on("vincularDomicilioTarjeta", addresses::vincularDomicilioTarjeta);

		GPayOps gpay = new GPayOps(store);
		on("getCustomerSignupStatusMovil", gpay::getCustomerSignupStatusMovil);
		on("addCustomerMovil", gpay::addCustomerMovil);
		on("setCustomerCredentialsMovil", gpay::setCustomerCredentialsMovil);
		on("getCustomerTokenMovil", gpay::getCustomerTokenMovil);
		on("getCustomerTDCMovil", gpay::getCustomerTDCMovil);
		on("registerTDCMovil", gpay::registerTDCMovil);
		on("deactivateTDCMovil", gpay::deactivateTDCMovil);

		TopUpOps topUp = new TopUpOps(store);
		on("getAmount", topUp::getAmount);
		on("getCatalogoAbonosMobile", topUp::getCatalogoAbonosMobile);
		on("getRechargeAmountsMobile", topUp::getRechargeAmountsMobile);
		on("enhancedTopUpRS", topUp::enhancedTopUpRS);
		on("validateDNTopUpMobile", topUp::validateDNTopUpMobile);
		on("getServiceCreditMobile", topUp::getServiceCreditMobile);
		on("validateDNTransferMobile", topUp::validateDNTransferMobile);
		on("postHandleFrequentTopUpNumberRS", topUp::postHandleFrequentTopUpNumberRS);
		on("deleteHandleFrequentTopUpNumberRS", topUp::deleteHandleFrequentTopUpNumberRS);
		on("registroNumFrecuentesMobile", topUp::registroNumFrecuentesMobile);
		on("bajaNumeroFrencuenteMobile", topUp::bajaNumeroFrencuenteMobile);
		on("getAllMobile", new ShareOps(store)::getAllMobile);

		MasterPinOps masterPin = new MasterPinOps(store);
		on("validateMasterPinWithLockMobile", masterPin::validateMasterPinWithLockMobile);
		on("validateMasterPinWithLockMobileAMDOCS", masterPin::validateMasterPinWithLockMobileAMDOCS);
		on("getBlockedValidationMobile", masterPin::getBlockedValidationMobile);
		on("getQuestionsMobile", masterPin::getQuestionsMobile);
		on("getMasterPinQuestionsAMDOCS", masterPin::getMasterPinQuestionsAMDOCS);
		on("getAnswersMobile", masterPin::getAnswersMobile);
		on("validateMasterPinQuestionsAMDOCS", masterPin::validateMasterPinQuestionsAMDOCS);
		on("recoverMasterPINMobile", masterPin::recoverMasterPINMobile);
		on("recoverMasterPINMobileAMDOCS", masterPin::recoverMasterPINMobileAMDOCS);
		on("changeMasterPINMobile", masterPin::changeMasterPINMobile);
		on("changeMasterPINMobileAMDOCS", masterPin::changeMasterPINMobileAMDOCS);

		SecurityOps security = new SecurityOps(store);
		on("editarCuentaMobile", security::editarCuentaMobile);
		on("getTransactionHistoryMobileAMDOCS", security::getTransactionHistoryMobileAMDOCS);
		on("getCustomerCCS", security::getCustomerCCS);
		on("registerCustomerCCS", security::registerCustomerCCS);
		on("modifyCustomerCCS", security::modifyCustomerCCS);

		PlanOps plan = new PlanOps(store);
		on("getCommittedTerm", plan::getCommittedTerm);
		on("getProductsAMDOCS", plan::getProductsAMDOCS);
		on("getBillAccountMobile", plan::getBillAccountMobile);
		on("getEquipmentChargeMobile", plan::getEquipmentChargeMobile);
		on("getEquipmentChargeDetailMobile", plan::getEquipmentChargeDetailMobile);
		on("getCustomerFromDNMobile", plan::getCustomerFromDNMobile);
		on("getCatalogoCambioPlan", plan::getCatalogoCambioPlan);
		on("cambioPlan", plan::cambioPlan);
		on("getEmailCustomer", plan::getEmailCustomer);
		on("generatePin", plan::generatePin);

		ContactOps contact = new ContactOps(store);
		on("getCsqCatSubcategoryMobile", contact::getCsqCatSubcategoryMobile);
		on("registerCSQMobile", contact::registerCSQMobile);
		on("obtieneListaVersionCaeSMobile", contact::obtieneListaVersionCaeSMobile);
		on("registroApp", contact::registroApp);

		HomeOps home = new HomeOps(store);
		on("detalleConsumos", home::detalleConsumos);
		on("enviaDetalleConsumo", home::enviaDetalleConsumo);
		on("walletsDetalleMobile", home::walletsDetalleMobile);
		on("enviarCorreoSMSMobile", home::enviarCorreoSMSMobile);
		on("getActiveService", home::getActiveService);
		on("setSwitchOnOff", home::setSwitchOnOff);
	}

	public void on(String op, Op handler) {
		ops.put(op, handler);
	}

	/** Answers one SOAP request body with the reply envelope. */
	public String answer(String body) {
		Request req = Request.parse(body);
		Op op = ops.get(req.op);
		String json;
		if (op == null) {
			log("unknown operation: " + req.op + " (" + req.param + ")");
			json = Reply.error("01", "Operación no disponible");
		} else {
			try {
				json = op.handle(req);
			} catch (RuntimeException e) {
				log(req.op + " failed: " + e);
				e.printStackTrace(System.out);
				json = Reply.error("01", "Error interno del servicio");
			}
		}
		log(req.op + " " + clip(req.text) + " -> " + clip(json));
		// an operation whose reply is not JSON (registroApp) answers the whole envelope
		return json.startsWith("<") ? json : Reply.envelope(req.op, req.namespace, json);
	}

	public Store store() {
		return store;
	}

	/** Serves on loopback; port 0 takes any free port. Returns the bound port. */
	public synchronized int listen(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::exchange);
		server.start();
		int bound = server.getAddress().getPort();
		log("listening on http://127.0.0.1:" + bound + "/ (" + store.subscribers().size() + " subscribers)");
		return bound;
	}

	public synchronized void close() {
		if (server != null) server.stop(0);
		server = null;
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String reply;
			if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				synchronized (this) {
					reply = answer(body);
				}
			} else {
				reply = Reply.envelope("info", null, Reply.ok("Carrier back-end stand-in"));
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		} finally {
			ex.close();
		}
	}

	/** Starts the stand-in with a fresh seeded store (stopping a running one); returns the port. */
	public static synchronized int start(int port) {
		stop();
		try {
			running = new Backend(Store.seed());
			return running.listen(port);
		} catch (IOException e) {
			running = null;
			throw new IllegalStateException("cannot listen on port " + port, e);
		}
	}

	public static synchronized void stop() {
		if (running != null) running.close();
		running = null;
	}

	/** The running stand-in (null if none), e.g. for running().store().lastMessage(dn). */
	public static synchronized Backend running() {
		return running;
	}

	private static String clip(String s) {
		s = s.replaceAll("\\s+", " ");
		return s.length() > 400 ? s.substring(0, 400) + "..." : s;
	}

	static void log(String line) {
		System.out.println("[backend] " + line);
	}

	public static void main(String[] args) {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("[backend] carrier back-end stand-in ready on port " + port);
	}
}
