/*
 * Stand-in for the carrier's back-end servers: what the home screen reaches besides the wallets:
 * the usage detail of calls, SMS and data and its sending by e-mail (AMDOCS detalleConsumos /
 * enviaDetalleConsumo for BLUE, Iusacell walletsDetalleMobile / enviarCorreoSMSMobile for RED),
 * and the limits of the lines of a shared data plan (customers service getActiveService /
 * setSwitchOnOff). Event types are the app's: AMDOCS Tipo 1 SMS, 2 calls, 3 data; Iusacell
 * tipoEvento 1/6 calls, 5 community calls, 2 SMS, 4 data.
 */
package carrier;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.date;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.num;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class HomeOps {
	/** The app's marker for a limit of zero percent. */
	static final String ZERO_PERCENT = "0.01";

	private final Store store;

	public HomeOps(Store store) {
		this.store = store;
	}

	/** {dn, customerID, Tipo} -> {Eventos: [EventoVO]} of that kind; data sessions carry their MB in duracion. */
	public String detalleConsumos(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String kind = amdocsKind(req.str("Tipo"));
		if (kind == null) return error("01", "Tipo de detalle no válido");
		List<JsonObject> eventos = new ArrayList<>();
		for (Subscriber.Event e : events(s, kind, false))
			eventos.add(obj("numero", str(e.number), "fecha", date(e.date, "dd/MM/yyyy"), "hora", e.time,
					"compania", str(e.company), "duracion", e.kind.equals("sms") ? "" : num(e.amount),
					"localidad", str(e.locality), "costo", money(e.cost)));
		return ok(obj("Eventos", arr(eventos)));
	}

	/** {dn, Tipo, name, email}: sends that detail to the e-mail. */
	public String enviaDetalleConsumo(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String kind = amdocsKind(req.str("Tipo"));
		if (kind == null) return error("01", "Tipo de detalle no válido");
		return mail(s, req.str("email"), kind, events(s, kind, false));
	}

	/** {user, tipoEvento} -> {detalleConsumo: [{fecha, detalle: [ObjDetalle]}]}, oldest first (idColumna). */
	public String walletsDetalleMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String tipo = req.str("tipoEvento");
		String kind = iusacellKind(tipo);
		if (kind == null) return error("01", "Tipo de evento no válido");
		List<JsonObject> consumos = new ArrayList<>();
		int columna = 0;
		for (Subscriber.Event e : events(s, kind, "5".equals(tipo))) {
			JsonObject detalle = obj("idColumna", String.valueOf(++columna), "numero", str(e.number), "hora", e.time,
					"compania", str(e.company), "destino", str(e.destination), "localidad", str(e.locality),
					"tiempo", e.kind.equals("voz") ? num(e.amount) : "", "costo", money(e.cost),
					"mbConsumidos", e.kind.equals("datos") ? num(e.amount) : "", "fecha", date(e.date, "dd/MM/yyyy"));
			List<JsonObject> one = new ArrayList<>();
			one.add(detalle);
			consumos.add(obj("fecha", date(e.date, "dd/MM/yyyy"), "detalle", arr(one)));
		}
		return ok(obj("detalleConsumo", arr(consumos)));
	}

	/** {user, tipoEvento, datosCliente{email, nombre}}: sends that detail to the e-mail. */
	public String enviarCorreoSMSMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String tipo = req.str("tipoEvento");
		String kind = iusacellKind(tipo);
		if (kind == null) return error("01", "Tipo de evento no válido");
		return mail(s, Request.str(req.obj("datosCliente"), "email"), kind, events(s, kind, "5".equals(tipo)));
	}

	/** {dn, customerID, prodSpecContainID}: AD if the line can take the additional-charges add-on, RM if it has it. */
	public String getActiveService(Request req) {
		Subscriber owner = owner(req);
		Subscriber.SharedLine line = owner == null ? null : line(owner, req.dn());
		if (line == null) return error("01", "La línea no pertenece a un plan compartido");
		return ok(obj("DN", line.dn, "customerId", String.valueOf(owner.customerId), "ProductID", "EXTRA_CHARGES",
				"availableAction", line.extraCharges ? "RM" : "AD", "productSpecContainmentID",
				req.str("prodSpecContainID"), "serviceName", "Cargos adicionales"));
	}

	/**
	 * {dn, customerID, updateSubParam: [{msisdn, subscriberNo, paramValue, actionToPeform}]}: each
	 * line's limit (percent of the shared bag, "0.01" = 0) and additional-charges add-on (AD adds it, RM
	 * removes it: the line then avoids charges, NC keeps it).
	 */
	public String setSwitchOnOff(Request req) {
		Subscriber owner = store.find(req.dn());
		if (owner == null) return error("01", Reply.NOT_FOUND);
		double bag = sharedBagGb(owner);
		JsonElement params = req.json.get("updateSubParam");
		if (bag <= 0 || params == null || !params.isJsonArray()) return error("01", "Sin plan compartido");
		JsonArray out = new JsonArray();
		for (JsonElement p : params.getAsJsonArray()) {
			if (!p.isJsonObject()) continue;
			JsonObject param = p.getAsJsonObject();
			String msisdn = Request.str(param, "msisdn"), value = Request.str(param, "paramValue");
			String action = Request.str(param, "actionToPeform");
			Subscriber.SharedLine line = line(owner, msisdn);
			String respuesta;
			double percent;
			try {
				percent = ZERO_PERCENT.equals(value) ? 0 : Double.parseDouble(value);
			} catch (RuntimeException e) {
				percent = -1;
			}
			if (line == null) {
				respuesta = "error: la línea no pertenece al plan";
			} else if (percent < 0 || percent > 100) {
				respuesta = "error: límite no válido";
			} else {
				line.limit = Math.round(bag * percent) / 100.0;
				if ("AD".equals(action)) line.extraCharges = true;
				else if ("RM".equals(action)) line.extraCharges = false;
				respuesta = "ok";
			}
			out.add(obj("msisdn", msisdn, "subscriberNo", Request.str(param, "subscriberNo"), "paramValue", value,
					"actionToPeform", action, "respuesta", respuesta));
		}
		return ok(out);
	}

	/** A line's limit as the app reads it: percent of the shared bag, "0.01" for none. */
	static String percent(Subscriber.SharedLine line, double bagGb) {
		return line.limit <= 0 || bagGb <= 0 ? ZERO_PERCENT : num(Math.round(line.limit * 10000 / bagGb) / 100.0);
	}

	/** The shared data bag in GB (its wallet is kept in MB). */
	static double sharedBagGb(Subscriber s) {
		for (Subscriber.Wallet w : s.wallets("datos"))
			if (w.shared) return w.included / 1024;
		return 0;
	}

	private Subscriber owner(Request req) {
		String customerId = req.str("customerID");
		for (Subscriber s : store.subscribers())
			if (String.valueOf(s.customerId).equals(customerId) && line(s, req.dn()) != null) return s;
		return null;
	}

	private static Subscriber.SharedLine line(Subscriber owner, String dn) {
		for (Subscriber.SharedLine l : owner.sharedLines)
			if (l.dn.equals(dn)) return l;
		return null;
	}

	private static List<Subscriber.Event> events(Subscriber s, String kind, boolean community) {
		List<Subscriber.Event> out = new ArrayList<>();
		for (Subscriber.Event e : s.events)
			if (e.kind.equals(kind) && (!community || e.community)) out.add(e);
		return out;
	}

	private String mail(Subscriber s, String to, String kind, List<Subscriber.Event> events) {
		if (to == null || !to.contains("@")) return error("01", "Correo no válido");
		String what = kind.equals("voz") ? "llamadas" : kind.equals("sms") ? "mensajes" : "navegación";
		StringBuilder text = new StringBuilder("Detalle de " + what + " de la línea " + s.dn + ": " + events.size()
				+ (events.size() == 1 ? " evento" : " eventos"));
		for (Subscriber.Event e : events)
			text.append("; ").append(date(e.date, "dd/MM/yyyy")).append(' ').append(e.time)
					.append(e.number == null ? "" : " " + e.number)
					.append(kind.equals("sms") ? "" : " " + num(e.amount) + (kind.equals("voz") ? " min" : " MB"));
		store.mail(to, text.toString());
		return ok("");
	}

	private static String amdocsKind(String tipo) {
		return "1".equals(tipo) ? "sms" : "2".equals(tipo) ? "voz" : "3".equals(tipo) ? "datos" : null;
	}

	private static String iusacellKind(String tipo) {
		if (tipo == null) return null;
		switch (tipo) {
		case "1": case "5": case "6": return "voz";
		case "2": return "sms";
		case "4": return "datos";
		default: return null;
		}
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}
}
