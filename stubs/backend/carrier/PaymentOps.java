/*
 * Stand-in for the carrier's back-end servers: payments and service orders (customers service
 * setServiceOrderRegisterMobile / updateServiceOrderStatusMobile, commercial-configuration
 * getPaymentTypeListMobile). Owned by the payments part; the first ops here were written for the
 * service purchases of the Nextel (ORANGE) branch.
 * Rules: registering an order gives it a new orderId and keeps it; a status update changes the
 * kept order, and an order of a service item moved to status 2 (being processed) or 7 (paid) is
 * provisioned by ServicesOps (bought, charged, recorded in the history); a balance transfer
 * (TopUpOps) or Comparte order (ShareOps) takes effect when it is registered.
 * Bill payments (the billing part): a card charge (executePayPB with operation "PS", the GPay
 * addTransactionMovil of the invoice service, Iusacell/AMDOCS pagarFacturaFingerP) or a bill order
 * "Cargo a Factura" confirmed with the Master PIN (status 2) pays the line's bills, oldest first:
 * payBill lowers what they owe (Bill.pending, which every pending-balance reply reads) and records
 * the payment in the history; an amount above what is owed, or not above zero, is refused. A bill
 * order "Cargo a Tarjeta Bancaria" waits for the bank's page (not rebuilt here): status 2 changes
 * nothing. A card is one the payer stored (cardId, or its number/token), and its CVV 3 or 4 digits.
 * The payment types of a bill (serviceTypeId 7, or 1 on technology 1) are BILL_TYPES; the app drops
 * paymentId 3 from its combos, so the bank page is numbered 4 here.
 */
package carrier;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static carrier.Reply.arr;
import static carrier.Reply.code;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class PaymentOps {
	/** Payment types {paymentId, paymName, commercialConfigId} of a bill (invoice payment). */
	static final Object[][] BILL_TYPES = { { 6, "Tarjeta de crédito o débito", 8706L }, { 2, "Cargo a Factura", 8702L },
			{ 4, "Cargo a Tarjeta Bancaria", 8704L }, { 5, "Pago con Tarjeta Registrada", 8705L } };
	static final long BILL_ON_INVOICE = 8702L;
	static final String NOTHING_OWED = "No tienes saldo pendiente por pagar";
	static final String BAD_AMOUNT = "El monto a pagar no es válido";
	static final String OVER_BALANCE = "El monto a pagar es mayor que tu saldo pendiente de $";
	static final String BAD_CVV = "El código de seguridad (CVV) de la tarjeta no es válido";
	static final String WRONG_PASSWORD = "Datos incorrectos, verifica tu contraseña";
	static final String BILL_PAYMENT = "Pago de factura";

	private final Store store;
	private final ServicesOps services;
	/** Registered service orders by orderId. */
	private final Map<String, JsonObject> orders = new HashMap<>();
	/** GPay card payments by their reference: {principal, monto, idServicio, ref, folio}. */
	private final Map<String, JsonObject> gpayPayments = new HashMap<>();

	public PaymentOps(Store store, ServicesOps services) {
		this.store = store;
		this.services = services;
	}

	/** ServiceOrderWPVO -> the order with its new orderId (idCodeMessage 0 = registered). */
	public String setServiceOrderRegisterMobile(Request req) {
		Subscriber s = store.find(Request.str(req.json, "userMdn"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject order = req.json.deepCopy();
		long id = store.nextId();
		order.addProperty("orderId", id);
		order.addProperty("idCodeMessage", 0);
		order.addProperty("txnReference", "REF" + id);
		String refused = TopUpOps.order(store, s, order);
		if (refused == null) refused = ShareOps.order(store, s, order);
		if (refused != null) return error("01", refused);
		synchronized (orders) {
			orders.put(String.valueOf(id), order);
		}
		return ok(order);
	}

	/** ServiceOrderWPVO {orderId, orderStatusId, ...} -> the updated order; provisions service orders. */
	public String updateServiceOrderStatusMobile(Request req) {
		String id = Request.str(req.json, "orderId");
		JsonObject order;
		synchronized (orders) {
			order = orders.get(id);
		}
		if (order == null) return error("01", "Orden no encontrada: " + id);
		for (String key : req.json.keySet()) order.add(key, req.json.get(key).deepCopy());
		String refused = services.provision(req);
		if (refused == null) refused = billOnInvoice(order);
		if (refused != null) return error("01", refused);
		return ok(order);
	}

	/** A bill order "Cargo a Factura" confirmed with the Master PIN (status 2) pays the bill, once. */
	private String billOnInvoice(JsonObject order) {
		if (!"2".equals(Request.str(order, "orderStatusId")) || order.has("billPaid")
				|| parse(Request.str(order, "commercialConfigId")) != BILL_ON_INVOICE) return null;
		Subscriber s = store.find(Request.str(order, "userMdn"));
		if (s == null) return Reply.NOT_FOUND;
		String refused = payBill(store, s, parse(Request.str(order, "amount")), BILL_PAYMENT + " (cargo a factura)",
				Request.str(order, "orderId"));
		if (refused == null) order.addProperty("billPaid", true);
		return refused;
	}

	/** {orderID} -> TicketInfoWPVO of a kept order (what was bought and how, for the receipt). */
	public String getTicketInfoMobile(Request req) {
		String id = req.str("orderID");
		JsonObject order;
		synchronized (orders) {
			order = orders.get(id);
		}
		if (order == null) return error("01", "Orden no encontrada: " + id);
		JsonObject ticket = Reply.obj("statusDate", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(new Date()),
				"operationNumber", id, "folioCci", id, "referenceNumber", Request.str(order, "txnReference"),
				"amountOrder", order.get("amount"), "serviceType", "Pago", "paymentOption", "",
				"txnResponseCode", "00", "txnResponseCodeDesc", "Transacción aprobada", "message", Reply.OK);
		JsonObject service = services.ticket(id);
		if (service != null) for (String key : service.keySet()) ticket.add(key, service.get(key));
		return ok(ticket);
	}

	/** CommercialConfigurationVO -> [CommercialConfigurationVO] payment types (services: ServicesOps). */
	public String getPaymentTypeListMobile(Request req) {
		String reply = services.paymentTypes(req);
		if (reply == null) reply = TopUpOps.paymentTypes(req);
		if (reply == null) reply = billTypes(req);
		return reply != null ? reply : error("01", "No hay formas de pago disponibles");
	}

	/** The payment types of a bill (serviceTypeId 7, or 1 on technology 1) for a line with bills; null otherwise. */
	private String billTypes(Request req) {
		long type = (long) parse(req.str("serviceTypeId"));
		if (type != 7 && type != 1) return null;
		Subscriber s = store.find(req.dn());
		if (s == null || s.bills.isEmpty()) return error("01", "Este número no contiene formas de pago");
		List<JsonObject> out = new ArrayList<>();
		for (Object[] t : BILL_TYPES)
			out.add(obj("commercialConfigId", t[2], "paymentId", t[0], "paymName", t[1], "paymDescription", t[1],
					"serviceTypeId", type, "serviceId", req.str("serviceId"), "dn", req.dn()));
		return ok(arr(out));
	}

	// ------------------------------------------------------------------ bill payments

	/**
	 * {dn, customerID, canalId, card: CardVO {cardId, operationId, cvv2, chargeAmount, ...},
	 * [compraAddOnVO]} -> ExecutePayResponseVO. Charges a stored card of the payer; with operation
	 * "PS" (an invoice) and no add-on it pays the bills. An add-on purchase is provisioned by its
	 * service order (ServicesOps).
	 */
	public String executePayPB(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject cardVO = req.obj("card");
		Subscriber.Card card = card(s, Request.str(cardVO, "cardId"));
		if (card == null) return error("01", TopUpOps.NO_CARD);
		String cvv = Request.str(cardVO, "cvv2");
		if (cvv == null || !cvv.trim().matches("\\d{3,4}")) return error("01", BAD_CVV);
		double amount = parse(Request.str(cardVO, "chargeAmount"));
		if (!(amount > 0)) return error("01", BAD_AMOUNT);
		String folio = String.valueOf(store.nextId());
		if ("PS".equals(Request.str(cardVO, "operationId")) && !req.json.has("compraAddOnVO")) {
			String refused = payBill(store, s, amount, BILL_PAYMENT, folio);
			if (refused != null) return error("01", refused);
		}
		String approval = String.format("%06d", Long.parseLong(folio) * 37 % 1_000_000);
		return ok(obj("approvalCode", approval, "authorizationCode", approval,
				"card", "XXXXXXXXXXXX" + card.number.substring(card.number.length() - 4), "monto", money(amount),
				"enrollmentCandidate", "false"));
	}

	/** {dn, folio, fechaPago, name, email, montoRenta, montoPago}: mails the payment receipt. */
	public String enviaDetallePago(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String to = req.str("email");
		if (to == null || to.isEmpty() || "null".equals(to)) to = s.email;
		store.mail(to, "Comprobante de pago " + req.str("folio") + " del " + req.str("fechaPago") + ": pagaste $"
				+ req.str("montoPago") + " de $" + req.str("montoRenta"));
		return ok(null);
	}

	/**
	 * Iusacell (and the AMDOCS bill screen): {user, login (password or its MD5), card{amount,
	 * cardNumber (the stored card's token or masked number), cardExpiryMonth, cardExpiryYear, cardSecurityCode
	 * (encrypted)}, ...} -> PagoFacturaOR {numAutBmx}. Pays the bills with a stored card.
	 */
	public String pagarFacturaFingerP(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("login"))) return error("01", WRONG_PASSWORD);
		JsonObject cardJson = req.obj("card");
		Subscriber.Card card = card(s, Request.str(cardJson, "cardNumber"));
		if (card == null) return error("01", TopUpOps.NO_CARD);
		String cvv = IusacellOps.decrypt(Request.str(cardJson, "cardSecurityCode"));
		if (cvv == null || !cvv.matches("\\d{3,4}")) return error("01", BAD_CVV);
		double amount = parse(Request.str(cardJson, "amount"));
		String folio = String.valueOf(store.nextId());
		String refused = payBill(store, s, amount, BILL_PAYMENT, folio);
		if (refused != null) return error("01", refused);
		return ok(obj("numAutBmx", String.format("%06d", Long.parseLong(folio) * 37 % 1_000_000)));
	}

	/** AMDOCS {dn, customerID, sourceSystem} -> PaymentProfile: the payer's stored cards. */
	public String retrievePaymentProfile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> methods = new ArrayList<>();
		for (Subscriber.Card c : s.cards) {
			JsonObject data = obj("cardNumber", "XXXXXXXXXXXX" + c.number.substring(c.number.length() - 4), "creditCardType", c.brand == null ? "" : c.brand,
					"payeeName", c.holder, "expirationDate", obj("day", 1, "month", Integer.parseInt(c.expMonth),
							"year", Integer.parseInt(c.expYear)));
			methods.add(obj("profileName", c.id, "creditCard", obj("profileName", c.id, "creditCardData", data)));
		}
		JsonObject item = obj("paymentProfileItem", obj("id", s.billProfileId), "paymentProfileMethods",
				obj("item", arr(methods)));
		return ok(obj("paymentProfiles", obj("item", item)));
	}

	/**
	 * GPay {principal, credencial, codigo, idTarjeta, monto, referencia, idServicio, descripcion},
	 * the fields encrypted with the customer's key: charges the registered card; for the invoice
	 * service (idServicio 7, or 1 on technology 1) it pays the bills. Errors are "code|text".
	 */
	public String addTransactionMovil(Request req) {
		// refusals carry codes the app's CompraTATask.validaRespuesta reports (it lets others pass as success)
		Subscriber s = new GPayOps(store).line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", "401|Usuario no registrado.", null);
		String key = s.gpay.token;
		if (s.gpay.credential != null && !s.gpay.credential.equals(GPayOps.decrypt(req.str("credencial"), key)))
			return code("01", "401|Credenciales no válidas", null);
		String cardId = GPayOps.decrypt(req.str("idTarjeta"), key);
		if (s.gpay.cardId == null || !s.gpay.cardId.equals(cardId)) return code("01", GPayOps.BAD_CARD, null);
		double amount = parse(req.str("monto"));
		if (!(amount > 0)) return code("01", "604|" + BAD_AMOUNT, null);
		String folio = String.valueOf(store.nextId());
		String service = req.str("idServicio");
		if ("7".equals(service) || "1".equals(service)) {
			String refused = payBill(store, s, amount, BILL_PAYMENT + " con tarjeta registrada", folio);
			if (refused != null) return code("01", "604|" + refused, null);
		} else {
			ServicesOps.record(s, "Cargo a tarjeta registrada", amount, folio);
		}
		String ref = req.str("referencia");
		if (ref == null || ref.isEmpty() || "null".equals(ref)) ref = "REF" + folio;
		synchronized (gpayPayments) {
			gpayPayments.put(ref, obj("principal", s.dn, "monto", amount, "idServicio", service, "ref", ref, "folio", folio));
		}
		return ok(obj("ref", ref, "folio", folio));
	}

	/** GPay {principal, credencial, referencia} -> PagoTDCVO {data: [{ref}], monto, ...} of that payment. */
	public String getTransactionInfoMovil(Request req) {
		Subscriber s = new GPayOps(store).line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", GPayOps.NOT_SIGNED_UP, null);
		JsonObject p;
		synchronized (gpayPayments) {
			p = gpayPayments.get(String.valueOf(req.str("referencia")));
		}
		if (p == null || !s.dn.equals(Request.str(p, "principal"))) return code("01", "204|Transacción no encontrada", null);
		List<JsonObject> data = new ArrayList<>();
		data.add(obj("ref", Request.str(p, "ref")));
		return ok(obj("data", arr(data), "monto", p.get("monto"), "idServicio", p.get("idServicio"),
				"referencia", Request.str(p, "ref"), "principal", req.str("principal")));
	}

	/**
	 * Pays the line's bills with amount, oldest first (bills are kept newest first), and records
	 * it in the history under kind and folio. Null if done, else why it is refused. For other
	 * parts that take bill payments.
	 */
	public static String payBill(Store store, Subscriber s, double amount, String kind, String folio) {
		synchronized (store) {
			double owed = 0;
			for (Subscriber.Bill b : s.bills) owed += b.pending;
			if (!(amount > 0)) return BAD_AMOUNT;
			if (owed <= 0.005) return NOTHING_OWED;
			if (amount > owed + 0.005) return OVER_BALANCE + money(owed);
			double left = amount;
			for (int i = s.bills.size() - 1; i >= 0 && left > 0.005; i--) {
				Subscriber.Bill b = s.bills.get(i);
				double take = Math.min(left, b.pending);
				b.pending = Math.round((b.pending - take) * 100) / 100.0;
				left -= take;
			}
			s.paidSinceCutoff += amount;
			ServicesOps.record(s, kind, amount, folio);
			return null;
		}
	}

	/** A stored card of the line by its id, number, token or masked number (X...X and its last 4 digits); null if none. */
	static Subscriber.Card card(Subscriber s, String given) {
		if (given == null) return null;
		for (Subscriber.Card c : s.cards)
			if (given.equals(c.id) || given.equals(c.number) || given.equals(c.token)
					|| given.matches("X+\\d{4}") && c.number.endsWith(given.substring(given.length() - 4))) return c;
		return null;
	}

	static double parse(String s) {
		try {
			return Double.parseDouble(s.replace("$", "").replace(",", "").trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
