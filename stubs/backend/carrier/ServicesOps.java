/*
 * Stand-in for the carrier's back-end servers: additional services, add-ons and packages of each
 * carrier (the catalogue is the services section of carrier/seed.json), their purchase and
 * cancellation, and the transaction history that lists what the store recorded.
 *   BLUE (AMDOCS): getServiciosAcontratarAMDOCS, contratarServicios.
 *   RED (Iusacell): getServiciosAdicionalesPorDnMobile, consultaCompraPaqServicios, contrataServiciosMobile,
 *     bajaServiciosPassMobile (both with the password), operacionServicioPaq (packages, with the password).
 *   ORANGE (Nextel): getPacksDetailMobile, validatePackBalancePay; the purchase itself is a service
 *     order (PaymentOps) whose status update calls provision(); paymentTypes() gives the payment types
 *     of an item and serviceWPVO() the line's services as the login reply lists them.
 *   All: getTransactionHistoryUnifiedMobile.
 * Rules: a purchase is paid from the money balance (wallets of kind "saldo") on prepaid lines and
 * refused when that balance is short; on postpaid lines it goes on the current bill. Nextel lines
 * pay from the balance when validatePackBalancePay reserved it for the order ("Cargo a monedero"),
 * else on the bill ("Cargo a Factura"). A bought service is contracted (listed as such, no longer
 * offered) and adds its balance, if any; a package can be bought again; a cancelled service leaves.
 * Every purchase is kept in the line's transaction history with its order id (folio).
 */
package carrier;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class ServicesOps {
	static final String WRONG_PASSWORD = "Contraseña Incorrecta";
	static final String SHORT = "Saldo insuficiente";
	static final String NO_BALANCE = "Sin saldo vigente para aplicar el cobro";
	static final String UNKNOWN = "El servicio no está disponible para tu línea";
	/** Payment types of a Nextel item: paymentId and name (the app matches the names). */
	static final Object[][] PAYMENT_TYPES = { { 1, "Cargo a monedero" }, { 2, "Cargo a Factura" } };

	/** One item of the catalogue (the services section of seed.json). */
	static class Item {
		String id, pricing, name, description, type, tipoOferta, unidad, unitType;
		double price, unit;
		int days;
		long serviceId, serviceTypeId, sncode, spcode, comConfigId;
		Subscriber.Wallet wallet;

		boolean isPackage() {
			return tipoOferta != null || "Single".equals(type);
		}
	}

	static final Map<String, List<Item>> CATALOGUE = load();

	private final Store store;
	/** Orders already provisioned (a status update may come more than once). */
	private final Set<String> provisioned = new HashSet<>();
	/** The item and payment option of each provisioned order, for its ticket. */
	private final Map<String, String[]> orderInfo = new HashMap<>();

	public ServicesOps(Store store) {
		this.store = store;
	}

	private static Map<String, List<Item>> load() {
		JsonObject all = Store.section("services");
		Map<String, List<Item>> out = new LinkedHashMap<>();
		for (String color : new String[] { "BLUE", "RED", "ORANGE" })
			out.put(color, new Gson().fromJson(all.get(color), new TypeToken<List<Item>>() { }.getType()));
		return out;
	}

	static List<Item> items(String color) {
		List<Item> items = CATALOGUE.get(color);
		return items == null ? new ArrayList<>() : items;
	}

	static Item item(String color, String id) {
		for (Item i : items(color))
			if (i.id.equals(id == null ? null : id.trim())) return i;
		return null;
	}

	// ---------------------------------------------------------------- BLUE (AMDOCS)

	/** {dn, customerID, subscriptionId} -> [ServicioAMDOCSVO] of the items the line has not contracted. */
	public String getServiciosAcontratarAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Item i : items(s.color))
			if (contracted(s, i.id) == null)
				out.add(obj("idProduct", i.id, "idPricing", i.pricing, "catalogItemName", i.name, "descripcion", i.name,
						"precio", money(i.price)));
		return ok(arr(out));
	}

	/** {dn, customerID, Productid, idPricing} -> the order id of the purchase. */
	public String contratarServicios(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Item i = item(s.color, req.str("Productid"));
		if (i == null) return error("01", UNKNOWN);
		if (contracted(s, i.id) != null) return error("01", "El servicio ya se encuentra contratado");
		String folio = buy(s, i, prepaid(s), i.price);
		return folio == null ? error("01", SHORT + " para contratar " + i.name) : ok(folio);
	}

	// ---------------------------------------------------------------- RED (Iusacell)

	/** {user, token} -> [Servicio]: the services (not packages), status "1" contracted, "0" offered. */
	public String getServiciosAdicionalesPorDnMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Item i : items(s.color))
			if (!i.isPackage())
				out.add(obj("idServicio", i.id, "servicio", i.name, "descripcion", i.description, "costo", money(i.price),
						"status", contracted(s, i.id) != null ? "1" : "0"));
		return ok(arr(out));
	}

	/** {idPlan, operador, tipoOferta, token} -> [Servicio] of the packages of that offer type. */
	public String consultaCompraPaqServicios(Request req) {
		String tipo = req.str("tipoOferta");
		List<JsonObject> out = new ArrayList<>();
		for (Item i : items("7".equals(req.str("operador")) ? "RED" : "ORANGE"))
			if (i.tipoOferta != null && i.tipoOferta.equals(tipo))
				out.add(obj("idServicio", i.id, "descripcion", i.name, "precio", money(i.price), "tipoOferta", i.tipoOferta,
						"unidad", i.unidad));
		return ok(arr(out));
	}

	/** {user, token, login (password MD5), datosAltaServicio{servicios} | datosAltaServicioPrepago{serviciosId}}. */
	public String contrataServiciosMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("login"))) return error("01", WRONG_PASSWORD);
		String id = Request.str(req.obj("datosAltaServicioPrepago"), "serviciosId");
		if (id == null || id.equals("0")) id = Request.str(req.obj("datosAltaServicio"), "servicios");
		Item i = item(s.color, id);
		if (i == null) return error("01", UNKNOWN);
		if (contracted(s, i.id) != null) return error("01", "El servicio ya se encuentra contratado");
		String folio = buy(s, i, prepaid(s), i.price);
		return folio == null ? ok(obj("MessageCode", SHORT, "OperationCode", "1"))
				: ok(obj("MessageCode", "Servicio contratado, folio " + folio, "OperationCode", "0"));
	}

	/** {user, token, login (password MD5), datosAltaServicio{servicios}}: cancels a contracted service. */
	public String bajaServiciosPassMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("login"))) return error("01", WRONG_PASSWORD);
		String id = Request.str(req.obj("datosAltaServicio"), "servicios");
		synchronized (store) {
			Subscriber.Service sv = contracted(s, id);
			if (sv == null) return error("01", "El servicio no se encuentra contratado");
			s.services.remove(sv);
		}
		return ok(obj("MessageCode", "Servicio cancelado", "OperationCode", "0"));
	}

	/** {id: dn, login (password MD5), tipo, servicios[{id, origen, vigencias}], token}: buys a package from the balance. */
	public String operacionServicioPaq(Request req) {
		Subscriber s = store.find(req.str("id"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("login"))) return error("01", "Contraseña incorrecta");
		JsonElement servicios = req.json.get("servicios");
		String id = servicios != null && servicios.isJsonArray() && servicios.getAsJsonArray().size() > 0
				? Request.str(servicios.getAsJsonArray().get(0).getAsJsonObject(), "id") : null;
		Item i = item(s.color, id);
		if (i == null || !i.isPackage()) return error("01", UNKNOWN);
		String folio = buy(s, i, true, i.price);
		return folio == null ? ok(obj("respuesta", false, "mensaje", NO_BALANCE))
				: ok(obj("respuesta", true, "mensaje", "Paquete activado, folio " + folio));
	}

	// ---------------------------------------------------------------- ORANGE (Nextel)

	/** DeviceVO {dn, ...} -> [ServicesPackVO]: packages ("Single") and the modules ("Fixed") not contracted. */
	public String getPacksDetailMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Item i : items(s.color)) {
			JsonObject p = obj("packageType", i.type, "serviceName", i.name, "serviceDesc", i.description,
					"servicePackageName", i.name, "servicePackageTypeId", i.serviceTypeId, "snCode", i.sncode,
					"spCode", i.spcode, "comConfigId", i.comConfigId, "packageRegion", "1", "cost", money(i.price));
			if ("Single".equals(i.type)) {
				p.add("addOnVO", obj("descripcion", i.description, "snCode", String.valueOf(i.sncode), "spCode",
						String.valueOf(i.spcode), "idMercado", "1", "idPlataforma", "1", "addOnUnidadVO",
						arr(List.of(obj("precioIVA11", i.price, "precioIVA16", i.price, "tipoUnidad", i.unitType,
								"unidad", i.unit, "vigencia", i.days)))));
				out.add(p);
			} else if (contracted(s, i.id) == null) {
				out.add(p);
			}
		}
		return ok(arr(out));
	}

	/** {user, systemId, amount} -> {canPay}; a yes reserves the amount for the next service order. */
	public String validatePackBalancePay(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		double amount = amount(req.str("amount"));
		synchronized (store) {
			double balance = balance(s);
			boolean canPay = balance >= amount;
			s.held = canPay ? amount : 0;
			return ok(obj("dn", s.dn, "canPay", canPay, "sumaSaldos", money(balance), "montoComprar", money(amount)));
		}
	}

	/**
	 * ActivateFixpacVO {deviceVO{dn, ...}, packageVO{snCode, spCode, cost, ...}} -> AddOnsRespuestaVO
	 * {idTransaction, idTransStatus, descStatus}: activates a module; one already contracted (its
	 * order was provisioned) is answered with the folio of its purchase.
	 */
	public String activateFixpackMobile(Request req) {
		JsonObject device = req.obj("deviceVO"), pack = req.obj("packageVO");
		// after a "Cargo a Factura" top-up the app sends whatever pack it has cached (often none)
		Subscriber line = store.find(device.has("dn") ? Request.str(device, "dn") : sessionLine(store));
		JsonObject topUp = line == null ? null : TopUpOps.chargeToBill(store, line);
		if (topUp != null)
			return ok(obj("idTransaction", amount(Request.str(topUp, "orderId")), "idTransStatus", 1, "descStatus", "Recarga aplicada"));
		Subscriber s = store.find(Request.str(device, "dn"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		Item i = item(s.color, String.valueOf((long) amount(Request.str(pack, "snCode"))));
		if (i == null) return error("01", UNKNOWN);
		synchronized (store) {
			String folio = null;
			if (contracted(s, i.id) != null) {
				for (Map.Entry<String, String[]> o : orderInfo.entrySet())
					if (o.getValue()[0].equals(i.name)) folio = o.getKey();
				if (folio == null) folio = String.valueOf(store.nextId());
			} else {
				folio = buy(s, i, false, i.price);
			}
			if (folio == null) return error("01", SHORT);
			return ok(obj("idTransaction", amount(folio), "idTransStatus", 1, "descStatus", "Servicio activado"));
		}
	}

	/**
	 * The payment types of the Nextel item a CommercialConfigurationVO {dn, serviceId, ...} asks
	 * about, each with its own commercialConfigId (the item's times ten plus the paymentId); null
	 * if the request is not about an item of the catalogue.
	 */
	public String paymentTypes(Request req) {
		String serviceId = req.str("serviceId");
		for (Item i : items("ORANGE")) {
			if (serviceId == null || amount(serviceId) != i.serviceId) continue;
			List<JsonObject> out = new ArrayList<>();
			for (Object[] t : PAYMENT_TYPES)
				out.add(obj("commercialConfigId", i.comConfigId * 10 + (Integer) t[0], "paymName", t[1], "paymentId", t[0],
						"serviceId", i.serviceId, "serviceTypeId", i.serviceTypeId, "dn", req.dn(),
						"channelId", req.str("channelId"), "contractTypeId", req.str("contractTypeId"),
						"technologyTypeId", req.str("technologyTypeId")));
			return ok(arr(out));
		}
		return null;
	}

	/**
	 * Applies a service order {orderId, orderStatusId, userMdn, amount, commercialConfigId, ...}
	 * moved to status 2 (being processed) or 7 (paid by card): if its commercialConfigId is an
	 * item's (a module) or one of its payment types (a package), the item is bought, once per
	 * order. Returns null if done or not a service order, else the refusal text.
	 */
	public String provision(Request req) {
		JsonObject order = req.json;
		String status = Request.str(order, "orderStatusId"), orderId = Request.str(order, "orderId");
		if (!"2".equals(status) && !"7".equals(status)) return null;
		long cci = (long) amount(Request.str(order, "commercialConfigId"));
		Item item = null;
		for (Item i : items("ORANGE"))
			if (i.comConfigId == cci || i.comConfigId == cci / 10) item = i;
		Subscriber s = store.find(Request.str(order, "userMdn"));
		if (item == null || s == null) return null;
		synchronized (store) {
			if (orderId != null && !provisioned.add(orderId)) return null;
			double amount = amount(Request.str(order, "amount"));
			if (amount <= 0) amount = item.price;
			boolean fromBalance = !"7".equals(status) && s.held > 0 && s.held >= amount - 0.005;
			s.held = 0;
			orderInfo.put(orderId, new String[] { item.name,
					"7".equals(status) ? "Tarjeta" : fromBalance ? "Cargo a monedero" : "Cargo a Factura" });
			if ("7".equals(status)) {
				record(s, item, amount, orderId);
				grant(s, item);
				return null;
			}
			String folio = buy(s, item, fromBalance, amount, orderId);
			if (folio == null) {
				provisioned.remove(orderId);
				return SHORT;
			}
			return null;
		}
	}

	/** {serviceType, paymentOption, orderInfo} of a provisioned service order, for its ticket; null if none. */
	JsonObject ticket(String orderId) {
		synchronized (store) {
			String[] info = orderInfo.get(orderId);
			return info == null ? null : obj("serviceType", info[0], "orderInfo", info[0], "paymentOption", info[1]);
		}
	}

	/** The line's services as the login's CustomerVO.serviceWPVO lists them (null for other carriers). */
	static JsonArray serviceWPVO(Subscriber s) {
		if (!"ORANGE".equals(s.color)) return null;
		List<JsonObject> out = new ArrayList<>();
		for (Item i : items(s.color))
			out.add(obj("serviceId", i.serviceId, "serviceTypeId", i.serviceTypeId, "servSncode", String.valueOf(i.sncode),
					"servSpcode", String.valueOf(i.spcode)));
		return arr(out);
	}

	// ---------------------------------------------------------------- mail

	/**
	 * MailVO {direccionOrigen, direccionDestino[], direccionesCC[], formMsj{desc_asunto, id_asunto,
	 * mensaje}}: "sends" it (kept as the last message to each address). The ticket mail
	 * (EcommerceTicketMailClient: a subject id, the ticket number) is answered with code "03",
	 * "mail sent"; other mail with "00".
	 */
	public String sendEmailMobile(Request req) {
		JsonElement to = req.json.get("direccionDestino");
		JsonObject msg = req.obj("formMsj");
		if (to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0) return error("01", "Falta el destinatario");
		String text = Request.str(msg, "desc_asunto") + "\n" + Request.str(msg, "mensaje");
		for (JsonElement address : to.getAsJsonArray()) store.mail(address.getAsString(), text);
		return Request.str(msg, "id_asunto") != null ? Reply.code("03", "Correo enviado", null) : ok(null);
	}

	// ---------------------------------------------------------------- transaction history

	/**
	 * HistoricoVO -> [TransactionVO {fecha, orderId, monto, transaccion, fechaString}] of the line
	 * named in the request or, as the app names none, of the line of the session (the last login).
	 */
	public String getTransactionHistoryUnifiedMobile(Request req) {
		Subscriber s = store.find(req.dn() != null ? req.dn() : sessionLine(store));
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		synchronized (store) {
			for (Subscriber.Transaction t : s.transactions) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(t.at);
				out.add(obj("fecha", obj("year", c.get(Calendar.YEAR), "month", c.get(Calendar.MONTH), "dayOfMonth",
						c.get(Calendar.DAY_OF_MONTH), "hourOfDay", c.get(Calendar.HOUR_OF_DAY), "minute",
						c.get(Calendar.MINUTE), "second", c.get(Calendar.SECOND)), "orderId", t.orderId,
						"monto", money(t.amount), "transaccion", t.kind, "fechaString", f.format(c.getTime())));
			}
		}
		return ok(arr(out));
	}

	/** The line of the last login (setLoginMobile's userMdn), or null. */
	static String sessionLine(Store store) {
		List<JsonObject> log = store.navigationLog();
		for (int k = log.size() - 1; k >= 0; k--)
			if ("setLoginMobile".equals(Request.str(log.get(k), "op"))) return Request.str(log.get(k), "userMdn");
		return null;
	}

	/** Adds an entry to the line's transaction history; returns it. */
	public static Subscriber.Transaction record(Subscriber s, String kind, double amount, String orderId) {
		Subscriber.Transaction t = new Subscriber.Transaction();
		t.kind = kind;
		t.amount = amount;
		t.orderId = orderId;
		t.at = System.currentTimeMillis();
		s.transactions.add(t);
		return t;
	}

	// ---------------------------------------------------------------- rules

	/** A purchase: paid from the balance (null if short) or on the bill; contracts the item. Returns the folio. */
	String buy(Subscriber s, Item i, boolean fromBalance, double amount) {
		return buy(s, i, fromBalance, amount, null);
	}

	String buy(Subscriber s, Item i, boolean fromBalance, double amount, String orderId) {
		synchronized (store) {
			if (fromBalance || s.bills.isEmpty()) {
				if (balance(s) < amount - 0.005) return null;
				debit(s, amount);
			} else {
				Subscriber.Bill b = s.bills.get(0);
				b.total += amount;
				b.pending += amount;
			}
			String folio = orderId != null ? orderId : String.valueOf(store.nextId());
			record(s, i, amount, folio);
			grant(s, i);
			return folio;
		}
	}

	private void record(Subscriber s, Item i, double amount, String folio) {
		record(s, i.isPackage() ? "Paquetes" : "Servicios", amount, folio);
	}

	/** The item becomes a contracted service (a package anew each time) and adds its balance. */
	private static void grant(Subscriber s, Item i) {
		Subscriber.Service sv = new Subscriber.Service();
		sv.sncode = i.id;
		sv.description = i.name;
		sv.purchased = true;
		sv.expires = "+" + i.days + "d";
		s.services.add(sv);
		if (i.wallet != null) {
			Subscriber.Wallet w = new Gson().fromJson(new Gson().toJson(i.wallet), Subscriber.Wallet.class);
			w.expires = sv.expires;
			s.wallets.add(w);
		}
	}

	/** The contracted service with this id, or null. */
	static Subscriber.Service contracted(Subscriber s, String id) {
		for (Subscriber.Service sv : s.services)
			if (sv.sncode.equals(id)) return sv;
		return null;
	}

	static boolean prepaid(Subscriber s) {
		return "prepago".equals(s.lineType);
	}

	/** The money balance: the sum of the "saldo" wallets. */
	public static double balance(Subscriber s) {
		double total = 0;
		for (Subscriber.Wallet w : s.wallets("saldo")) total += w.available;
		return total;
	}

	/** Takes an amount from the "saldo" wallets, in their order. */
	static void debit(Subscriber s, double amount) {
		for (Iterator<Subscriber.Wallet> it = s.wallets("saldo").iterator(); it.hasNext() && amount > 0.005;) {
			Subscriber.Wallet w = it.next();
			double take = Math.min(w.available, amount);
			w.available = Math.round((w.available - take) * 100) / 100.0;
			amount -= take;
		}
	}

	static double amount(String text) {
		try {
			return text == null ? 0 : Double.parseDouble(text.replace("$", "").replace(",", "").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
