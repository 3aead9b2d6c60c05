/*
 * Stand-in for the carrier's back-end servers: the AMDOCS service (BLUE lines, carrier 280):
 * password confirmation, web-user registration and password change, password recovery, and the
 * home wallets (bags of data/minutes/SMS, prepaid money, shared allowances, last bill).
 */
package carrier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.iso;
import static carrier.Reply.money;
import static carrier.Reply.num;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class AmdocsOps {
	/** One bag per wallet kind; the app reads no BolsaVO.tipo from this reply (it sets "E" and "SA" itself). */
	static final String[] BAG_KINDS = { "datos", "voz", "sms" };

	private final Store store;
	private final LoginOps login;

	public AmdocsOps(Store store) {
		this.store = store;
		this.login = new LoginOps(store);
	}

	/** {dn, passUser} -> objectResponse true if it is the password or the live temporary one. */
	public String confirmPassword(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return Reply.code("01", Reply.NOT_FOUND, false);
		String given = req.str("passUser");
		boolean valid = s.registered && (s.passwordMatches(given) || s.tempMatches(given));
		return Reply.json(obj("code", "00", "messageCode", Reply.OK, "objectResponse", valid,
				"msgContingencias", store.contingencies()));
	}

	/** LoginRecordVO: registration (temporary password by SMS) or password change; see LoginOps. */
	public String validateLoginMobileAMDOCS(Request req) {
		return login.writeUser(req);
	}

	/** {dn, router} -> a temporary password by SMS (router "yes": to the e-mail). */
	public String recoverPassword(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.registered) return error("01", LoginOps.NOT_REGISTERED);
		store.issueTempPassword(s, "yes".equalsIgnoreCase(req.str("router")) ? s.email : null);
		return ok(String.valueOf(store.nextId()));
	}

	/** Customer data; serves both readers (registration: customerId/email, home: infGen01). */
	public String getCustomerFromDnMobileAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject infGen01 = obj("codigoRetorno", "0", "mensaje", "OK", "COMPANIA", "AT&T", "TIPO_LEIDO", "DN",
				"NUM_CUENTA", s.accountId, "NUM_TELEFONO", s.dn, "NOMBRE", s.name + " " + s.lastName,
				"ESTATUS_TELEFONO", "ACTIVO", "ESTATUS_CUENTA", "ACTIVA", "LISTA_NEGRA", "NO",
				"TIPO_CLIENTE", s.segment(), "VALOR_CLIENTE", "A", "PP", "prepago".equals(s.lineType) ? "S" : "N",
				"CLIENTE_ID", String.valueOf(s.customerId), "PLAN_TARIF_ID", s.planId);
		return ok(obj("customerId", String.valueOf(s.customerId), "email", s.email, "subscriptionId",
				s.subscriptionId, "infGen01", infGen01));
	}

	/** The last bill's total, what was paid since its cut-off (the app shows it as such) and the balance still to pay. */
	public String getLastTotalBillAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		double pending = 0;
		for (Subscriber.Bill b : s.bills) pending += b.pending;
		double last = s.bills.isEmpty() ? 0 : s.bills.get(0).total;
		return ok(obj("lastTotalBill", money(last), "pendienteDePago", money(s.paidSinceCutoff), "getBalance", money(pending)));
	}

	/** {bolsas: [BolsaVO{unidad, compartidas, bolsa: [BolsaItemVO]}]}, one bag per kind. */
	public String obtenerBolsas(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonArray bags = new JsonArray();
		for (String kind : BAG_KINDS) {
			List<Subscriber.Wallet> ws = s.wallets(kind);
			if (ws.isEmpty()) continue;
			List<JsonObject> items = new ArrayList<>();
			boolean shared = false;
			for (Subscriber.Wallet w : ws) {
				shared |= w.shared;
				items.add(obj("Nombre", w.name, "Saldo", num(w.available), "Incluido", num(w.included),
						"Consumido", num(w.included - w.available), "Vigencia", iso(w.expires), "Compartidas", w.shared,
						"Oferta", w.offer == null ? "" : w.offer, "OfferId", w.offer, "ItemId", kind + items.size()));
			}
			bags.add(obj("unidad", ws.get(0).unit, "compartidas", shared, "bolsa", arr(items)));
		}
		return ok(obj("bolsas", bags));
	}

	public String isTNextCustomer(Request req) {
		Subscriber s = store.find(req.dn());
		return s == null ? error("01", Reply.NOT_FOUND) : ok(s.tnext);
	}

	/** Money wallets: available total, bought (RecargaVO) and included/benefit (BeneficioVO). */
	public String monederosPrepago(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		double total = 0;
		List<JsonObject> bought = new ArrayList<>(), benefits = new ArrayList<>();
		for (Subscriber.Wallet w : s.wallets("saldo")) {
			total += w.available;
			JsonObject m = obj("Id_Monedero", w.offer, "Saldo", money(w.available), "Vigencia", iso(w.expires));
			(w.bought ? bought : benefits).add(m);
		}
		return ok(obj("SALDO_DISPONIBLE", money(total), "RecargaVO", arr(bought), "BeneficioVO", arr(benefits),
				"ivrId", "0", "canalId", "SS", "operacionId", String.valueOf(store.nextId())));
	}

	/**
	 * The shared data bag and each line's limit and use (smart limits), in GB as the app shows
	 * them; a line's limit (parameterValue) is a percent of the bag.
	 */
	public String getSharedAllownces(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Wallet w : s.wallets("datos")) {
			if (!w.shared) continue;
			List<JsonObject> lines = new ArrayList<>();
			double bag = w.included / 1024;
			for (Subscriber.SharedLine l : s.sharedLines)
				lines.add(obj("msisdn", l.dn, "subscriberId", l.subscriberId, "parameterValue", HomeOps.percent(l, bag),
						"consumed", num(l.consumed), "total_disponible", num(Math.max(0, l.limit - l.consumed))));
			out.add(obj("Nombre", "Internet", "Bolsa", obj("adicLines", arr(lines), "inclMgBucket", num(bag),
					"dispMgBucket", num(w.available / 1024), "expDate", iso(w.expires))));
		}
		return ok(arr(out));
	}
}
