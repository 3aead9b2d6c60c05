/*
 * Stand-in for the carrier's back-end servers: the customers service as the Nextel (ORANGE,
 * carrier 190) home reads it: pockets (included balances), bundles (bought packages), benefits
 * and service offers, all computed from the subscriber's wallets and services.
 */
package carrier;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.num;
import static carrier.Reply.obj;
import static carrier.Reply.ok;
import static carrier.Reply.usDate;

public class CustomersOps {
	static final String NO_DATA = "No hay información para mostrar";

	private final Store store;

	public CustomersOps(Store store) {
		this.store = store;
	}

	/** BalanceInquiryVO: included, bought and gift balances with totals. */
	public String getPocketsMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> included = new ArrayList<>(), bought = new ArrayList<>(), gift = new ArrayList<>();
		double pesos = 0, minutes = 0, sms = 0, mb = 0;
		for (Subscriber.Wallet w : s.wallets) {
			(w.bought ? bought : w.gift ? gift : included).add(obj("type", type(w), "descripcion", w.name, "amount", num(w.available),
					"expirationDate", usDate(w.expires), "unitType", unitType(w), "monederoType", w.bought ? "2" : "1"));
			if (w.kind.equals("saldo")) pesos += w.available;
			else if (w.kind.equals("voz")) minutes += w.available;
			else if (w.kind.equals("sms")) sms += w.available;
			else mb += w.available;
		}
		List<JsonObject> none = new ArrayList<>();
		return ok(obj("code", "00", "balancesIncluded", arr(included), "balancesBought", arr(bought),
				"balancesGift", arr(gift), "balancesPromotion", arr(none), "balancesBenefits", arr(none),
				"totalPesos", money(pesos), "totalMinutes", num(minutes), "totalSMS", num(sms),
				"totalKB", num(mb) + " MB"));
	}

	/** [BalanceVOv2] of the included balances: the monthly totals of the plan. */
	public String getPocketsLimitMobileV2(Request req) {
		return pockets(req, false);
	}

	/** [BalanceVOv2] of the bought packages. */
	public String getBundlesMobile(Request req) {
		return pockets(req, true);
	}

	private String pockets(Request req, boolean bought) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Wallet w : s.wallets)
			if (w.bought == bought && !w.gift && !(bought && w.kind.equals("saldo")))
				out.add(obj("monedero", type(w), "descripcion", w.name, "monto", num(bought ? w.available : w.included),
						"tipoUnidad", unitType(w), "tipoMonedero", bought ? "2" : "1", "ilimFlag", w.unlimited ? "1" : "0"));
		return out.isEmpty() ? error("01", NO_DATA) : ok(arr(out));
	}

	/** BenATTVO: the gift balances. */
	public String getBenATT(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> gifts = new ArrayList<>();
		double units = 0;
		String unit = "";
		for (Subscriber.Wallet w : s.wallets)
			if (w.gift) {
				gifts.add(obj("descripcion", w.name, "cantidad", num(w.available), "unidad", w.unit));
				units += w.available;
				unit = w.unit;
			}
		return ok(obj("beneficios", arr(gifts), "unidades", num(units), "tipoUnidades", unit));
	}

	/** [ServiceOfferSNVO] of the services that carry their own balance (monedero). */
	public String getServiceOfferSN(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Service sv : s.services)
			if (sv.monedero != null)
				out.add(obj("sogSrIcc", sv.sncode, "descripcion", sv.description, "monedero", sv.monedero,
						"sncode", sv.sncode));
		return ok(arr(out));
	}

	/** Balance type codes as the app's own sample replies name them. */
	static String type(Subscriber.Wallet w) {
		if (w.offer != null) return w.offer;
		switch (w.kind) {
		case "datos": return w.bought ? "ADDON_WAP_TETH" : "ADD_WAP_TETH";
		case "voz": return "ADD_VOZ_MIN";
		case "sms": return "ADD_SMS";
		default: return w.bought ? "RECARGA_PESOS" : "ABONO_PESOS";
		}
	}

	static String unitType(Subscriber.Wallet w) {
		switch (w.kind) {
		case "datos": return "MB";
		case "voz": return "MINUTOS";
		case "sms": return "SMS";
		default: return "PESOS";
		}
	}
}
