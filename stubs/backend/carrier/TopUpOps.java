/*
 * Stand-in for the carrier's back-end servers: airtime top-ups (recargas), frequent recipients and
 * the Nextel checks before a top-up or balance transfer order.
 * One catalogue of top-up amounts serves every carrier branch (AMDOCS getAmount, Iusacell
 * getCatalogoAbonosMobile, Nextel getRechargeAmountsMobile). enhancedTopUpRS charges a card stored
 * by the payer and credits the recharged line's bought money balance; amounts outside the
 * catalogue are refused; a Nextel "Cargo a Factura" top-up order waits for the Master PIN
 * (chargeToBill). Frequent recipients are the subscriber's frequentNumbers (at most
 * MAX_FREQUENT, no duplicates, only lines of the carrier). Nextel: validateDNTopUpMobile checks
 * the line, getServiceCreditMobile the credit left for "Cargo a Factura" (creditLimit less what
 * the bills owe), validateDNTransferMobile the target line and the MIN/MAX_TRANSFER limits.
 */
package carrier;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class TopUpOps {
	static final double[] AMOUNTS = { 20, 30, 50, 100, 150, 200, 300, 500 };
	/** Payment types {paymentId, paymName, commercialConfigId} of a top-up (for "Cargo a Factura" only
	 * on lines with a bill) and of a transfer. */
	static final Object[][] TOP_UP_TYPES = { { 2, "Cargo a Factura", 8402L }, { 3, "Cargo a Tarjeta Bancaria", 8403L },
			{ 6, "Tarjeta de crédito o débito", 8406L } };
	static final Object[][] TRANSFER_TYPES = { { 1, "Cargo a monedero", 8411L }, { 4, "Pago con Tarjeta Registrada", 8414L } };
	static final int MAX_FREQUENT = 5;
	static final String BAD_AMOUNT = "El monto de la recarga no es válido";
	static final String BAD_LINE = "El número no es válido para recibir recargas";
	static final String NO_CARD = "La tarjeta seleccionada no está registrada";
	static final String NO_CREDIT = "No cuentas con crédito suficiente para el cargo a factura";

	private final Store store;

	public TopUpOps(Store store) {
		this.store = store;
	}

	/** AMDOCS {canal, idOffer} -> GetMontosOR: the amounts as [{cantidad}]. */
	public String getAmount(Request req) {
		if (store.plan(req.str("idOffer")) == null) return error("01", "No hay montos para la oferta " + req.str("idOffer"));
		return ok(montos());
	}

	/** Iusacell {user, token} -> GetMontosOR. */
	public String getCatalogoAbonosMobile(Request req) {
		return store.find(req.dn()) == null ? error("01", Reply.NOT_FOUND) : ok(montos());
	}

	/** Nextel {systemId} -> AbonosXCanalVO {abonoVO: [{id, monto, montoPromocion}]}. */
	public String getRechargeAmountsMobile(Request req) {
		List<JsonObject> abonos = new ArrayList<>();
		for (double a : AMOUNTS) abonos.add(obj("id", req.str("systemId"), "monto", a, "montoPromocion", 0.0));
		return ok(obj("abonoVO", arr(abonos)));
	}

	private static Object montos() {
		List<JsonObject> out = new ArrayList<>();
		for (double a : AMOUNTS) out.add(obj("cantidad", Reply.num(a)));
		return arr(out);
	}

	static boolean allowed(double amount) {
		for (double a : AMOUNTS)
			if (a == amount) return true;
		return false;
	}

	/**
	 * {dn, dnOfRecharge, [financialAccount], canalId, typeOfPay, card{cardId, cvv2, chargeAmount,
	 * ...}}: charges the payer's stored card and credits dnOfRecharge.
	 */
	public String enhancedTopUpRS(Request req) {
		Subscriber payer = store.find(req.dn());
		if (payer == null) return error("01", Reply.NOT_FOUND);
		JsonObject card = req.obj("card");
		if (payer.card(Request.str(card, "cardId")) == null) return error("01", NO_CARD);
		double amount = parse(Request.str(card, "chargeAmount"));
		if (!allowed(amount)) return error("01", BAD_AMOUNT);
		Subscriber target = store.find(req.str("dnOfRecharge"));
		if (target == null) return error("01", BAD_LINE);
		String folio = String.valueOf(store.nextId());
		credit(target, amount);
		ServicesOps.record(payer, "Recarga de tiempo aire " + target.dn, amount, folio);
		return Reply.json(obj("code", "00", "messageCode", Reply.OK, "transactionId", folio, "idRechargeApply", folio,
				"processDate", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
				"authorizationCode", String.format("%06d", store.nextId() % 1_000_000)));
	}

	/** Adds to the line's bought money balance (made if it has none). */
	static void credit(Subscriber s, double amount) {
		for (Subscriber.Wallet w : s.wallets("saldo"))
			if (w.bought) {
				w.available += amount;
				w.included += amount;
				return;
			}
		Subscriber.Wallet w = new Subscriber.Wallet();
		w.kind = "saldo";
		w.name = "Saldo de recarga";
		w.unit = "pesos";
		w.expires = "+30d";
		w.bought = true;
		w.available = w.included = amount;
		s.wallets.add(w);
	}

	/** Nextel RechargeVO {dn: "52"+line, amount, commercialConfigId, messageCode}: the line can be topped up. */
	public String validateDNTopUpMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", BAD_LINE);
		return allowed(parse(req.str("amount"))) ? ok(null) : error("01", BAD_AMOUNT);
	}

	/** Nextel {monto, mdn}: the line's credit covers a "Cargo a Factura" of monto. */
	public String getServiceCreditMobile(Request req) {
		Subscriber s = store.find(req.str("mdn"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		double owed = 0;
		for (Subscriber.Bill b : s.bills) owed += b.pending;
		return owed + parse(req.str("monto")) <= s.creditLimit ? ok(null) : error("01", NO_CREDIT);
	}

	/** Nextel RechargeVO of a transfer {dn: "52"+target, amount, ...}: a Nextel line, within the limits. */
	public String validateDNTransferMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null || !"ORANGE".equals(s.color)) return error("01", "El número destino no puede recibir traspasos");
		double amount = parse(req.str("amount"));
		if (amount < parse(store.parameter("MIN_TRANSFER")) || amount > parse(store.parameter("MAX_TRANSFER")))
			return error("01", "El monto debe estar entre $" + store.parameter("MIN_TRANSFER") + " y $"
					+ store.parameter("MAX_TRANSFER"));
		return ok(null);
	}

	/**
	 * The payment types a Nextel CommercialConfigurationVO {dn, serviceTypeId, contractTypeId, ...}
	 * asks for: a top-up (serviceTypeId 8, or 2 on technology 1) or a transfer (10, or 9); null otherwise.
	 */
	static String paymentTypes(Request req) {
		long type = (long) parse(req.str("serviceTypeId"));
		Object[][] types = type == 8 || type == 2 ? TOP_UP_TYPES : type == 10 || type == 9 ? TRANSFER_TYPES : null;
		if (types == null) return null;
		List<JsonObject> out = new ArrayList<>();
		for (Object[] t : types)
			if (!"Cargo a Factura".equals(t[1]) || !"3".equals(req.str("contractTypeId")))
				out.add(obj("commercialConfigId", t[2], "paymentId", t[0], "paymName", t[1], "paymDescription", t[1],
						"serviceTypeId", type, "serviceId", req.str("serviceId"), "dn", req.dn()));
		return ok(arr(out));
	}

	/**
	 * An order of line s. A "Cargo a Factura" top-up is kept for chargeToBill. A transfer
	 * {amount, commercialConfigId, additionalInfo: "52"+target} moves the amount from the bought
	 * money balance of s to the target's, keeping MINIMUM_BALANCE. Null if done or neither, else
	 * why it is refused.
	 */
	static String order(Store store, Subscriber s, JsonObject order) {
		double cci = parse(Request.str(order, "commercialConfigId"));
		// only the line's last order can be the one the Master PIN confirms
		s.billTopUp = cci == (Long) TOP_UP_TYPES[0][2] ? order : null;
		if (cci != (Long) TRANSFER_TYPES[0][2]) return null;
		Subscriber target = store.find(Request.str(order, "additionalInfo"));
		double amount = parse(Request.str(order, "amount"));
		if (target == null || target == s) return "El número destino no puede recibir traspasos";
		synchronized (store) {
			double balance = 0;
			for (Subscriber.Wallet w : s.wallets("saldo"))
				if (w.bought) balance += w.available;
			if (!(amount > 0) || balance - amount < parse(store.parameter("MINIMUM_BALANCE")))
				return "Saldo insuficiente para el traspaso";
			double left = amount;
			for (Subscriber.Wallet w : s.wallets("saldo"))
				if (w.bought) {
					double take = Math.min(left, w.available);
					w.available -= take;
					left -= take;
				}
			credit(target, amount);
			ServicesOps.record(s, "Traspaso de saldo a " + target.dn, amount, Request.str(order, "orderId"));
		}
		return null;
	}

	/**
	 * Applies the "Cargo a Factura" top-up order of line s once the Master PIN let it through
	 * (activateFixpackMobile): credits the line and puts the amount on its current bill. Returns
	 * the order, or null if s has none waiting.
	 */
	static JsonObject chargeToBill(Store store, Subscriber s) {
		synchronized (store) {
			JsonObject order = s.billTopUp;
			s.billTopUp = null;
			if (order == null) return null;
			double amount = parse(Request.str(order, "amount"));
			credit(s, amount);
			if (!s.bills.isEmpty()) {
				s.bills.get(0).total += amount;
				s.bills.get(0).pending += amount;
			}
			ServicesOps.record(s, "Recarga de tiempo aire con cargo a factura", amount, Request.str(order, "orderId"));
			return order;
		}
	}

	/** AMDOCS {dn, numeroFrec{frequentMdn, label}} -> [PostHandlerNumberRSResponseVO] of the list. */
	public String postHandleFrequentTopUpNumberRS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject n = req.obj("numeroFrec");
		String refused = addFrequent(s, Request.str(n, "frequentMdn"), Request.str(n, "label"));
		if (refused != null) return error("01", refused);
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.FrequentNumber f : s.frequentNumbers)
			out.add(obj("label", f.label, "createUser", s.dn, "frequentId", out.size() + 1, "parentMdn", s.dn, "frequentMdn", f.dn));
		return ok(arr(out));
	}

	/** AMDOCS {dn, numeroFrec{frequentMdn}}. */
	public String deleteHandleFrequentTopUpNumberRS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return removeFrequent(s, Request.str(req.obj("numeroFrec"), "frequentMdn"))
				? ok(null) : error("01", "El número no está en tus números frecuentes");
	}

	/** Iusacell {user, nombre, telefono, token}; the app reads the phrases of messageCode. */
	public String registroNumFrecuentesMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String refused = addFrequent(s, req.str("telefono"), req.str("nombre"));
		return refused == null ? ok(null) : error("01", refused);
	}

	/** Iusacell {user, telefono, token}. */
	public String bajaNumeroFrencuenteMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return removeFrequent(s, req.str("telefono")) ? ok(null) : error("01", "El número no está registrado");
	}

	/** Null if added, else why not. */
	private String addFrequent(Subscriber s, String dn, String label) {
		if (store.find(dn) == null) return "El número no pertenece a la red, el operador es invalido";
		for (Subscriber.FrequentNumber f : s.frequentNumbers)
			if (f.dn.equals(dn)) return "El número ya esta dado de alta";
		if (s.frequentNumbers.size() >= MAX_FREQUENT) return "Sólo puedes agregar " + MAX_FREQUENT + " números frecuentes";
		Subscriber.FrequentNumber f = new Subscriber.FrequentNumber();
		f.dn = dn;
		f.label = label;
		s.frequentNumbers.add(f);
		return null;
	}

	private static boolean removeFrequent(Subscriber s, String dn) {
		return s.frequentNumbers.removeIf(f -> f.dn.equals(dn));
	}

	static double parse(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}
}
