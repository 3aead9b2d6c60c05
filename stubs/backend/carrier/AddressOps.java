/*
 * Stand-in for the carrier's back-end servers: the Iusacell address book (domicilios) of a line.
 * Addresses live in the subscriber's list (Subscriber.addresses) with a category code
 * (tipoDomicilio "1" casa, "2" envío, "3" oficina, "4" otro) and may be linked to one stored card.
 * Rules: one address per category; an address is found by its id; a card is linked by its token,
 * its number or its last 4 digits.
 */
package carrier;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class AddressOps {
	static final String NO_ADDRESS = "El domicilio no se encuentra registrado";

	private final Store store;

	public AddressOps(Store store) {
		this.store = store;
	}

	/** {user, token} -> [DomicilioVO]. */
	public String getDomicilios(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Address a : s.addresses) out.add(domicilio(a));
		return ok(arr(out));
	}

	/** An address as DomicilioVO. */
	static JsonObject domicilio(Subscriber.Address a) {
		String direccion = a.street + " " + a.extNumber + (a.intNumber == null || a.intNumber.isEmpty() ? "" : " Int. " + a.intNumber)
				+ ", " + a.colony + ", " + (a.municipality != null ? a.municipality : a.city) + ", " + a.state
				+ (a.postalCode == null ? "" : ", C.P. " + a.postalCode);
		return obj("domicilioID", a.id, "calle", a.street, "numeroExterior", a.extNumber, "numeroInterior", a.intNumber,
				"colonia", a.colony, "ciudad", a.city != null ? a.city : a.municipality, "estado", a.state, "pais", a.country,
				"tipoDomicilio", a.type, "categoria", a.category != null ? a.category : a.type, "direccion", direccion,
				"tarjetaId", a.cardId == null ? 0 : Long.parseLong(a.cardId.replaceAll("\\D", "0")));
	}

	/** {user, domicilio: DomicilioVO, token} -> the new address id. */
	public String agregaDomicilio(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject d = req.obj("domicilio");
		String tipo = Request.str(d, "tipoDomicilio");
		for (Subscriber.Address a : s.addresses)
			if (a.type != null && a.type.equals(tipo)) return error("01", "Ya existe domicilio registrado para esa categoría");
		String calle = Request.str(d, "calle"), numero = Request.str(d, "numeroExterior");
		if (calle == null || calle.trim().isEmpty() || numero == null || numero.trim().isEmpty())
			return error("01", "La calle y el número exterior son obligatorios");
		Subscriber.Address a = new Subscriber.Address();
		a.id = String.valueOf(store.nextId());
		a.street = calle.trim();
		a.extNumber = numero.trim();
		a.intNumber = Request.str(d, "numeroInterior");
		a.colony = Request.str(d, "colonia");
		a.city = Request.str(d, "ciudad");
		a.municipality = a.city;
		a.state = Request.str(d, "estado");
		String pais = Request.str(d, "pais");
		if (pais != null && !pais.isEmpty()) a.country = pais;
		a.type = tipo;
		a.category = Request.str(d, "categoria");
		s.addresses.add(a);
		return ok(a.id);
	}

	/** {user, domicilio{domicilioID}, token} -> the address is removed (and unlinked from its card). */
	public String eliminaDomicilio(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Subscriber.Address a = find(s, Request.str(req.obj("domicilio"), "domicilioID"));
		if (a == null) return error("01", NO_ADDRESS);
		s.addresses.remove(a);
		return ok(a.id);
	}

	/** {user, domicilio{domicilioID}, datosTarjeta{numeroTarjeta}, token} -> the card's billing address. */
	public String vincularDomicilioTarjeta(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Subscriber.Address a = find(s, Request.str(req.obj("domicilio"), "domicilioID"));
		if (a == null) return error("01", NO_ADDRESS);
		Subscriber.Card card = CardOps.byNumber(s, Request.str(req.obj("datosTarjeta"), "numeroTarjeta"));
		if (card == null) return error("01", "La tarjeta no se encuentra registrada");
		for (Subscriber.Address other : s.addresses)
			if (card.id.equals(other.cardId)) other.cardId = null;
		a.cardId = card.id;
		card.street = a.street;
		card.streetNumber = a.extNumber;
		card.colony = a.colony;
		card.county = a.municipality;
		card.postalCode = a.postalCode;
		return ok(a.id);
	}

	static Subscriber.Address find(Subscriber s, String id) {
		for (Subscriber.Address a : s.addresses)
			if (a.id != null && a.id.equals(id)) return a;
		return null;
	}
}
