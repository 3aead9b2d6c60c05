/*
 * Stand-in for the carrier's back-end servers: the account's security and records outside the
 * Master PIN (MasterPinOps) and the login (LoginOps):
 *   RED (Iusacell): editarCuentaMobile, the password change (passwords as the app's MD5).
 *   BLUE (AMDOCS): getTransactionHistoryMobileAMDOCS, the transaction log of a date range (the
 *     same history getTransactionHistoryUnifiedMobile lists, ServicesOps); getCustomerCCS,
 *     registerCustomerCCS and modifyCustomerCCS, the advertising/notification channels.
 * Rules: a password change needs the current password ("Password incorrecto" otherwise); the
 * channels of a line are registered once (code "11" until then) and modified after that.
 */
package carrier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonObject;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class SecurityOps {
	static final String WRONG_PASSWORD = "Password incorrecto";
	static final String NOT_REGISTERED = "El cliente no tiene preferencias registradas";
	/** The channel flags of registerCustomerCCS/modifyCustomerCCS ("0" on, "1" off). */
	static final String[] CHANNELS = { "call", "sms", "mail", "smsPremium", "sendAdvertise", "shareInfo" };

	private final Store store;

	public SecurityOps(Store store) {
		this.store = store;
	}

	/** CuentaClienteVO {dn, passwordAnt (MD5), login (MD5 of the new one), ...}. */
	public String editarCuentaMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("passwordAnt"))) return error("01", WRONG_PASSWORD);
		String login = req.str("login");
		if (login == null || login.isEmpty()) return error("01", "La contraseña es obligatoria");
		s.setPasswordMd5(login);
		return ok(null);
	}

	/** {userMdn, fechaIn, fechaFn} (dd/MM/yyyy) -> {historicoTransac: [{transactionType, amount, statusDate}]}. */
	public String getTransactionHistoryMobileAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		long from, to;
		try {
			from = day.parse(req.str("fechaIn")).getTime();
			to = day.parse(req.str("fechaFn")).getTime() + 24 * 3600_000L;
		} catch (java.text.ParseException | NullPointerException e) {
			return error("01", "Fechas no válidas");
		}
		List<JsonObject> items = new ArrayList<>();
		synchronized (store) {
			for (Subscriber.Transaction t : s.transactions)
				if (t.at >= from && t.at < to)
					items.add(obj("transactionType", t.kind, "amount", money(t.amount), "statusDate",
							shown.format(new java.util.Date(t.at))));
		}
		return ok(obj("userMdn", s.dn, "fechaIn", req.str("fechaIn"), "fechaFn", req.str("fechaFn"),
				"historicoTransac", arr(items)));
	}

	/** {account, dnCSS, systemCSS} -> GetCustomerCCSVO {dnCSS, systemCSS, sendAdvertise: "sms:0,mail:1,..."}; "11" = none. */
	public String getCustomerCCS(Request req) {
		Subscriber s = store.find(req.str("dnCSS"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.notifications == null) return error("11", NOT_REGISTERED);
		StringBuilder flags = new StringBuilder();
		for (Map.Entry<String, String> e : s.notifications.entrySet())
			flags.append(flags.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
		return ok(obj("dnCSS", s.dn, "systemCSS", req.str("systemCSS"), "sendAdvertise", flags.toString()));
	}

	/** {account, dnCSS, inputReason, call, sms, mail, ...}: the first registration of the channels. */
	public String registerCustomerCCS(Request req) {
		Subscriber s = store.find(req.str("dnCSS"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.notifications != null) return error("01", "El cliente ya tiene preferencias registradas");
		s.notifications = channels(req);
		return ok(null);
	}

	/** Same request as registerCustomerCCS: changes registered channels. */
	public String modifyCustomerCCS(Request req) {
		Subscriber s = store.find(req.str("dnCSS"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.notifications == null) return error("01", NOT_REGISTERED);
		s.notifications = channels(req);
		return ok(null);
	}

	private static Map<String, String> channels(Request req) {
		Map<String, String> out = new LinkedHashMap<>();
		for (String c : CHANNELS) out.put(c, "0".equals(req.str(c)) ? "0" : "1");
		return out;
	}
}
