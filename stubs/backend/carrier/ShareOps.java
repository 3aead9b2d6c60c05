/*
 * Stand-in for the carrier's back-end servers: Nextel "Comparte" (share service), sharing the
 * included balances of a line (the padre) with the lines of its group (its sharedLines, the hijos).
 * getAllMobile answers the group (ComparteLineaVO); every change arrives as a service order
 * (PaymentOps.setServiceOrderRegisterMobile calls order()) whose commercialConfigId tells what it is:
 *   8201/8198 association: additionalInfo "PPPP:h1,h2|..." sets the padre's associated hijos;
 *   8199/8196 one-time share: "PPPP,HHHH,WALLET,amount" moves amount from the padre's wallet to the hijo;
 *   8200/8197 monthly share: the associated hijos share from the next cut-off (pending).
 * Lines go without the "52" the app adds and strips. Rules: at most MAX_HIJOS associated, only lines
 * of the group, a share no larger than what the padre has left.
 */
package carrier;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.num;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class ShareOps {
	/** The app's wallet types (ComparteTask.WALLETS) and the wallet kind each shares. */
	static final String[] WALLETS = { "Abono_pesos_3G", "ADD_SMS", "ADD_WAP_TETH", "ADD_TELCEL" };
	static final String[] KINDS = { "voz", "sms", "datos", "telcel" };
	/** The order of an hijo's bucket as the detail and confirmation screens read it. */
	static final int[] BUCKET = { 3, 0, 2, 1 };
	static final int MAX_HIJOS = 3;
	static final List<Long> ASSOCIATION = Arrays.asList(8201L, 8198L), ONE_TIME = Arrays.asList(8199L, 8196L),
			MONTHLY = Arrays.asList(8200L, 8197L);

	private final Store store;

	public ShareOps(Store store) {
		this.store = store;
	}

	/** {user, systemId} -> ComparteLineaVO {padres, hijos, asociados, maxHijos}. */
	public String getAllMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.sharedLines.isEmpty()) return error("01", "Tu plan no incluye Comparte");
		List<JsonObject> hijos = new ArrayList<>(), asociados = new ArrayList<>();
		synchronized (store) {
			for (Subscriber.SharedLine l : s.sharedLines) {
				hijos.add(hijo(l));
				if (l.associated) asociados.add(hijo(l));
			}
			JsonObject padre = padre(s);
			JsonObject asociado = padre.deepCopy();
			asociado.add("hijos", arr(asociados));
			return ok(obj("padres", arr(List.of(padre)), "hijos", arr(hijos), "asociados", arr(List.of(asociado)),
					"maxHijos", MAX_HIJOS));
		}
	}

	private static JsonObject padre(Subscriber s) {
		List<JsonObject> actual = new ArrayList<>(), incluido = new ArrayList<>();
		for (int i = 0; i < WALLETS.length; i++) {
			actual.add(obj("type", WALLETS[i], "amount", num(included(s, KINDS[i], true))));
			incluido.add(obj("type", WALLETS[i], "amount", num(included(s, KINDS[i], false))));
		}
		return obj("msisdn", "52" + s.dn, "plan", s.planName, "pending", "N", "status", "a", "addedInCurrentBC", "N",
				"principal", true, "monederoActual", arr(actual), "monederoIncluido", arr(incluido));
	}

	private JsonObject hijo(Subscriber.SharedLine l) {
		Subscriber c = store.find(l.dn);
		List<JsonObject> bucket = new ArrayList<>();
		for (int i : BUCKET) bucket.add(obj("type", WALLETS[i], "amount", num(l.received.getOrDefault(WALLETS[i], 0.0))));
		return obj("msisdn", "52" + l.dn, "plan", c == null ? "" : c.planName, "tmcode", c == null ? "" : String.valueOf(c.tmcode),
				"pending", l.pending ? "Y" : "N", "status", "a", "addedInCurrentBC", "N", "bucket", arr(bucket));
	}

	/**
	 * Applies a Comparte order of line s (see the header); null if done or not a Comparte order,
	 * else why it is refused.
	 */
	static String order(Store store, Subscriber s, JsonObject order) {
		long cci = (long) TopUpOps.parse(Request.str(order, "commercialConfigId"));
		String info = Request.str(order, "additionalInfo");
		info = info == null ? "" : info;
		synchronized (store) {
			if (ASSOCIATION.contains(cci)) return associate(s, info);
			if (ONE_TIME.contains(cci)) return share(store, s, info.split(","));
			if (MONTHLY.contains(cci)) {
				for (Subscriber.SharedLine l : s.sharedLines)
					if (l.associated) l.pending = true;
			}
			return null;
		}
	}

	private static String associate(Subscriber s, String info) {
		for (String entry : info.split("\\|")) {
			String[] p = entry.split(":", -1);
			if (!p[0].equals(s.dn)) continue;
			List<String> listed = p.length > 1 && !p[1].isEmpty() ? Arrays.asList(p[1].split(",")) : List.of();
			if (listed.size() > MAX_HIJOS) return "Sólo puedes asociar " + MAX_HIJOS + " números";
			for (String dn : listed)
				if (line(s, dn) == null) return "El número " + dn + " no pertenece a tu grupo Comparte";
			for (Subscriber.SharedLine l : s.sharedLines) {
				boolean associated = listed.contains(l.dn);
				if (!associated) {
					l.received.clear();
					l.pending = false;
				}
				l.associated = associated;
			}
		}
		return null;
	}

	/** {padre, hijo, wallet, amount}: a one-time share. */
	private static String share(Store store, Subscriber s, String[] p) {
		if (p.length < 4 || !p[0].equals(s.dn)) return "Datos de la orden incorrectos";
		Subscriber.SharedLine l = line(s, p[1]);
		if (l == null || !l.associated) return "El número " + p[1] + " no está asociado";
		int w = Arrays.asList(WALLETS).indexOf(p[2]);
		double amount = TopUpOps.parse(p[3]);
		if (w < 0 || !(amount >= 0)) return "Datos de la orden incorrectos";
		if (amount == 0) return null;
		if (included(s, KINDS[w], true) < amount) return "No tienes saldo suficiente para compartir";
		double left = amount;
		for (Subscriber.Wallet wallet : s.wallets(KINDS[w]))
			if (!wallet.bought && !wallet.gift) {
				double take = Math.min(left, wallet.available);
				wallet.available -= take;
				left -= take;
			}
		l.received.merge(WALLETS[w], amount, Double::sum);
		Subscriber c = store.find(l.dn);
		for (Subscriber.Wallet wallet : c == null ? List.<Subscriber.Wallet>of() : c.wallets(KINDS[w]))
			if (!wallet.bought && !wallet.gift) {
				wallet.available += amount;
				break;
			}
		return null;
	}

	/** What the plan includes of a wallet kind: still available, or in all. */
	private static double included(Subscriber s, String kind, boolean available) {
		double total = 0;
		for (Subscriber.Wallet w : s.wallets(kind))
			if (!w.bought && !w.gift) total += available ? w.available : w.included;
		return total;
	}

	private static Subscriber.SharedLine line(Subscriber s, String dn) {
		for (Subscriber.SharedLine l : s.sharedLines)
			if (l.dn.equals(dn)) return l;
		return null;
	}
}
