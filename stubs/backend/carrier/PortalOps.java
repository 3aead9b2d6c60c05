/*
 * Stand-in for the carrier's back-end servers: the smaller portal services: tools (server
 * parameters by name, device registration), web portal (active services) and the navigation
 * log (logins, login attempts and screen navigation, kept in the store's log).
 */
package carrier;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.calendar;
import static carrier.Reply.error;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class PortalOps {
	private final Store store;

	public PortalOps(Store store) {
		this.store = store;
	}

	/** {param_id} -> the parameter's value (text) from the seed. */
	public String getParametersWPMobile(Request req) {
		String id = req.str("param_id");
		String value = store.parameter(id);
		return value == null ? error("01", "Parámetro no encontrado: " + id) : ok(value);
	}

	/** {dn, systemId, deviceId, osID}: remembers the line's device. */
	public String setRegisterDeviceId(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		s.deviceId = req.str("deviceId");
		return ok("OK");
	}

	/** ServiciosContratadosVO {dn, idSistema} -> ServicioActivoVO {listaServicios, purchaseServicesVO}. */
	public String getActiveServicesALUMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> included = new ArrayList<>(), purchased = new ArrayList<>();
		for (Subscriber.Service sv : s.services) {
			if (sv.purchased)
				purchased.add(obj("service", sv.description, "snCode", sv.sncode, "expirationDate",
						sv.expires == null ? null : calendar(sv.expires)));
			else
				included.add(obj("sncode", sv.sncode, "description", sv.description));
		}
		return ok(obj("listaServicios", arr(included), "purchaseServicesVO", arr(purchased)));
	}

	/** LoginVO -> a new login id (text). */
	public String setLoginMobile(Request req) {
		long id = store.nextId();
		JsonObject entry = req.json.deepCopy();
		entry.addProperty("loginId", id);
		store.log(req.op, entry);
		return ok(String.valueOf(id));
	}

	public String setLoginAttemptMobile(Request req) {
		store.log(req.op, req.json);
		return ok(String.valueOf(store.nextId()));
	}

	/** NavigationVO {loginId, navigationId, success, additionalInfo, ...}. */
	public String setLogNavigationMobile(Request req) {
		store.log(req.op, req.json);
		return ok(null);
	}
}
