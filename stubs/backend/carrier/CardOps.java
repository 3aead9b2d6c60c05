/*
 * Stand-in for the carrier's back-end servers: the payments back-end's stored cards (PB) and the
 * Iusacell card registry. A card number arrives AES-encrypted by the app's Utils.encrypt;
 * protectFormattedDataV2RS turns it into a token that the register operations take instead of the
 * number. Cards live in the subscriber's list (Subscriber.cards), so a card added here is the
 * same one that the top-up and payment screens list and charge.
 * Rules: at most 3 cards a line; the number must pass the Luhn check and be known by its BIN; the
 * expiry must be a real month not yet past; the same number is not registered twice; a card set
 * for automatic payment is the only one with autopay.
 */
package carrier;

import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static carrier.Reply.arr;
import static carrier.Reply.code;
import static carrier.Reply.error;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class CardOps {
	static final int MAX_CARDS = 3;
	static final String NO_CARDS = "EL CLIENTE NO TIENE TARJETAS ASOCIADAS";
	static final String MAX = "Ya has registrado el máximo de tarjetas permitidas (3)";
	static final String DUPLICATE = "El cliente ya se encuentra registrado con la tarjeta";
	static final String BAD_NUMBER = "El número de tarjeta no es válido";
	static final String BAD_EXPIRY = "La fecha de vencimiento de la tarjeta no es válida";
	static final String REGISTERED = "La tarjeta se registró correctamente";
	/** Catalog of states (getStatesPB): code and name. */
	static final String[][] STATES = { { "AGS", "Aguascalientes" }, { "BC", "Baja California" },
			{ "BCS", "Baja California Sur" }, { "CAM", "Campeche" }, { "CHIS", "Chiapas" }, { "CHIH", "Chihuahua" },
			{ "DF", "Ciudad de México" }, { "COAH", "Coahuila" }, { "COL", "Colima" }, { "DGO", "Durango" },
			{ "MEX", "Estado de México" }, { "GTO", "Guanajuato" }, { "GRO", "Guerrero" }, { "HGO", "Hidalgo" },
			{ "JAL", "Jalisco" }, { "MICH", "Michoacán" }, { "MOR", "Morelos" }, { "NAY", "Nayarit" },
			{ "NL", "Nuevo León" }, { "OAX", "Oaxaca" }, { "PUE", "Puebla" }, { "QRO", "Querétaro" },
			{ "QROO", "Quintana Roo" }, { "SLP", "San Luis Potosí" }, { "SIN", "Sinaloa" }, { "SON", "Sonora" },
			{ "TAB", "Tabasco" }, { "TAMS", "Tamaulipas" }, { "TLAX", "Tlaxcala" }, { "VER", "Veracruz" },
			{ "YUC", "Yucatán" }, { "ZAC", "Zacatecas" } };
	static final String[][] COUNTRIES = { { "1", "México" }, { "2", "Estados Unidos" }, { "3", "Canadá" },
			{ "4", "España" }, { "5", "Colombia" } };
	static final String[][] FOREIGN_STATES = { { "CA", "California" }, { "TX", "Texas" }, { "NY", "Nueva York" },
			{ "ON", "Ontario" }, { "MAD", "Madrid" }, { "BOG", "Bogotá" } };
	/** BINs of foreign banks (their cards take the international address form). */
	static final String[] FOREIGN_BINS = { "400000", "378282" };

	private final Store store;
	/** Card tokens handed out by protectFormattedDataV2RS: token -> number. */
	private final Map<String, String> tokens = new HashMap<>();

	public CardOps(Store store) {
		this.store = store;
	}

	// ------------------------------------------------------------------ catalogs

	/** {} or {paisID} -> {states: [{code, name}]}. */
	public String getStatesPB(Request req) {
		String pais = req.str("paisID");
		String[][] states = pais == null || "1".equals(pais) ? STATES : FOREIGN_STATES;
		List<JsonObject> out = new ArrayList<>();
		for (String[] st : states) out.add(obj("code", st[0], "name", st[1]));
		return ok(obj("states", arr(out)));
	}

	public String getCountriesPB(Request req) {
		List<JsonObject> out = new ArrayList<>();
		for (String[] c : COUNTRIES) out.add(obj("id", c[0], "name", c[1]));
		return ok(obj("countries", arr(out)));
	}

	/** {domicilio{codigoPostal}} -> {colonias: [{colonia}], estado, municipio, pais}, from the known addresses. */
	public String mapaObtieneColXCPSepomex(Request req) {
		String cp = Request.str(req.obj("domicilio"), "codigoPostal");
		List<JsonObject> colonias = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		Subscriber.Address found = null;
		for (Subscriber s : store.subscribers()) {
			List<Subscriber.Address> all = new ArrayList<>(s.addresses);
			all.add(s.address);
			for (Subscriber.Address a : all) {
				if (a == null || a.postalCode == null || !a.postalCode.equals(cp) || seen.contains(a.colony)) continue;
				seen.add(a.colony);
				colonias.add(obj("colonia", a.colony));
				found = a;
			}
		}
		if (found == null) return error("01", "Código postal no encontrado");
		return ok(obj("colonias", arr(colonias), "estado", stateName(found.state), "municipio", found.municipality,
				"pais", found.country));
	}

	/** The state's catalog name ("CDMX" is "Ciudad de México"). */
	static String stateName(String state) {
		return "CDMX".equalsIgnoreCase(state) ? "Ciudad de México" : state;
	}

	/** {bin, canalId} -> {binInfo{binNature, bank, provider, international}}; an unknown BIN has no binInfo. */
	public String getBinInformationRS(Request req) {
		String bin = req.str("bin");
		int provider = provider(bin);
		if (provider == 0) return ok(obj());
		boolean foreign = false;
		for (String b : FOREIGN_BINS) foreign |= b.equals(bin);
		return ok(obj("binInfo", obj("binNature", bin.charAt(1) % 2 == 0 ? 1 : 2, "bank",
				foreign ? "FOREIGN BANK" : "BANCO NACIONAL", "provider", provider, "international", foreign)));
	}

	/** PB provider of a number or BIN: 3 Visa, 2 MasterCard, 1 American Express, 0 unknown. */
	static int provider(String number) {
		if (number == null || !number.matches("\\d{6,}")) return 0;
		if (number.startsWith("4")) return 3;
		int two = Integer.parseInt(number.substring(0, 2)), four = Integer.parseInt(number.substring(0, 4));
		if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return 2;
		if (two == 34 || two == 37) return 1;
		return 0;
	}

	static String brand(int provider) {
		return provider == 3 ? "VISA" : provider == 2 ? "MASTERCARD" : "AMEX";
	}

	// ------------------------------------------------------------------ PB cards

	/** {card{cardNumber: AES(number)}} -> a token for the number. */
	public String protectFormattedDataV2RS(Request req) {
		String number = IusacellOps.decrypt(Request.str(req.obj("card"), "cardNumber"));
		if (number == null || !number.matches("\\d{15,16}")) return error("01", BAD_NUMBER);
		for (Map.Entry<String, String> e : tokens.entrySet())
			if (e.getValue().equals(number)) return ok(e.getKey());
		String token = String.format("%016d", store.nextId() * 7919L);
		tokens.put(token, number);
		return ok(token);
	}

	/** {dn, customerID, canalId} -> {financialAccount, paymentProfile, avaibleCards, cards[CardPBVO]}. */
	public String getCardByPPInfoPB(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", "EL CLIENTE NO ESTA REGISTRADO");
		if (s.cards.isEmpty()) return error("01", NO_CARDS);
		List<JsonObject> cards = new ArrayList<>();
		for (Subscriber.Card c : s.cards) cards.add(cardPB(s, c));
		return ok(obj("financialAccount", s.accountId, "paymentProfile", s.billProfileId,
				"avaibleCards", MAX_CARDS - s.cards.size(), "cards", arr(cards)));
	}

	/** A stored card as CardPBVO: the number masked but for its last 4 digits, the token as voltageCard. */
	JsonObject cardPB(Subscriber s, Subscriber.Card c) {
		if (c.token == null) {
			c.token = String.format("%016d", store.nextId() * 7919L);
			tokens.put(c.token, c.number);
		}
		Subscriber.Address a = s.address;
		String first = c.firstName, last = c.lastName;
		if (first == null) {
			int i = c.holder == null ? -1 : c.holder.indexOf(' ');
			first = i < 0 ? c.holder : c.holder.substring(0, i);
			last = i < 0 ? "" : c.holder.substring(i + 1);
		}
		int autopay = c.autopay ? 1 : 0;
		return obj("cardId", c.id, "cardNumber", "XXXXXXXXXXXX" + c.number.substring(c.number.length() - 4),
				"voltageCard", c.token, "expirationDate", "01" + c.expMonth + c.expYear, "firstName", first,
				"lastName", last, "email", c.email != null ? c.email : s.email,
				"street", c.street != null ? c.street : a.street, "streetNumber", c.streetNumber != null ? c.streetNumber : a.extNumber,
				"neighbordhood", c.colony != null ? c.colony : a.colony, "county", c.county != null ? c.county : a.municipality,
				"stateCode", c.stateCode != null ? c.stateCode : "DF", "country", c.country != null ? c.country : a.country,
				"postalCode", c.postalCode != null ? c.postalCode : a.postalCode,
				"provider", c.provider != 0 ? c.provider : provider(c.number), "binNature", c.binNature != 0 ? c.binNature : 1,
				"isAutopay", autopay, "isAutopayPS", autopay, "comment", c.brand);
	}

	/** {dn, customerID, canalId, card: RegisterCardPBVO with the token as cardNumber} -> {description}. */
	public String registerCardPB(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject card = req.obj("card");
		String number = tokens.get(Request.str(card, "cardNumber"));
		String expiration = Request.str(card, "expirationDate");
		String refused = refusal(s, number, expiration == null || expiration.length() < 8 ? null : expiration.substring(2, 4),
				expiration == null || expiration.length() < 8 ? null : expiration.substring(4));
		if (refused != null) return error("01", refused);
		Subscriber.Card c = new Subscriber.Card();
		c.id = String.valueOf(store.nextId());
		c.number = number;
		c.expMonth = expiration.substring(2, 4);
		c.expYear = expiration.substring(4);
		c.firstName = Request.str(card, "firstName");
		c.lastName = Request.str(card, "lastName") == null ? "" : Request.str(card, "lastName").trim();
		c.holder = (c.firstName + " " + c.lastName).trim();
		c.email = Request.str(card, "email");
		c.street = Request.str(card, "street");
		c.streetNumber = Request.str(card, "streetNumber");
		c.colony = Request.str(card, "neighbordhood");
		c.county = Request.str(card, "county");
		c.stateCode = Request.str(card, "stateCode");
		c.country = Request.str(card, "country");
		c.postalCode = Request.str(card, "postalCode");
		c.provider = provider(number);
		c.brand = brand(c.provider);
		String nature = Request.str(card, "binNature");
		c.binNature = nature == null ? 1 : (int) Double.parseDouble(nature);
		c.token = Request.str(card, "cardNumber");
		s.cards.add(c);
		return ok(obj("description", REGISTERED));
	}

	/** The same registration as registerCardPB, for a line without a payment profile yet. */
	public String registerPaymentProfilePB(Request req) {
		return registerCardPB(req);
	}

	/** Why a card cannot be added (null if it can): limit, number, expiry (month, year as 2 or 4 digits), duplicate. */
	static String refusal(Subscriber s, String number, String month, String year) {
		if (s.cards.size() >= MAX_CARDS) return MAX;
		if (number == null || !luhn(number) || provider(number) == 0) return BAD_NUMBER;
		if (!validExpiry(month, year)) return BAD_EXPIRY;
		for (Subscriber.Card c : s.cards)
			if (c.number.equals(number)) return DUPLICATE;
		return null;
	}

	static boolean luhn(String number) {
		if (!number.matches("\\d{13,19}")) return false;
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			sum += d;
		}
		return sum % 10 == 0;
	}

	static boolean validExpiry(String month, String year) {
		if (month == null || year == null || !month.trim().matches("\\d{1,2}") || !year.trim().matches("\\d{2}|\\d{4}"))
			return false;
		int m = Integer.parseInt(month.trim()), y = Integer.parseInt(year.trim());
		if (y < 100) y += 2000;
		return m >= 1 && m <= 12 && !YearMonth.of(y, m).isBefore(YearMonth.now());
	}

	/** {dn, customerID, canalId, card{cardId, cardNumber: token, comment}} -> the card is removed. */
	public String downCardPB(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject card = req.obj("card");
		Subscriber.Card c = s.card(String.valueOf(Request.str(card, "cardId")));
		if (c == null) return error("01", "La tarjeta no se encuentra registrada");
		if (c.autopay) return error("01", "La tarjeta está registrada para el pago recurrente de tu factura");
		s.cards.remove(c);
		for (Subscriber.Address a : s.addresses)
			if (c.id.equals(a.cardId)) a.cardId = null;
		return ok(obj("description", "La tarjeta se eliminó correctamente"));
	}

	/** {dn, account, optionAutoPay, cardNumber, cardId} -> that card (by token or last digits) pays the bill automatically. */
	public String updateCardForAutoPay(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Subscriber.Card chosen = byNumber(s, req.str("cardNumber"));
		if (chosen == null) return error("01", "La tarjeta no se encuentra registrada");
		for (Subscriber.Card c : s.cards) c.autopay = c == chosen;
		return ok("Tu tarjeta quedó registrada para el pago recurrente de tu factura");
	}

	/** The line's card with this token or number, or ending in its last 4 digits (the last such card); null if none. */
	static Subscriber.Card byNumber(Subscriber s, String number) {
		Subscriber.Card found = null;
		for (Subscriber.Card c : s.cards)
			if (number != null && (number.equals(c.token) || number.equals(c.number)
					|| (number.length() >= 4 && c.number.endsWith(number.substring(number.length() - 4)))))
				found = c;
		return found;
	}

	// ------------------------------------------------------------------ Iusacell card registry

	/** {user, token, datosTarjeta{numeroTarjeta: AES(number), nombre, aPaterno, mesVencimiento, anioVencimiento, cp}}. */
	public String registroTarjetasMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject t = req.obj("datosTarjeta");
		String number = IusacellOps.decrypt(Request.str(t, "numeroTarjeta"));
		String month = Request.str(t, "mesVencimiento"), year = Request.str(t, "anioVencimiento");
		String refused = refusal(s, number, month, year);
		if (refused != null) return code("01", refused, null);
		Subscriber.Card c = new Subscriber.Card();
		c.id = String.valueOf(store.nextId());
		c.number = number;
		c.expMonth = String.format("%02d", Integer.parseInt(month.trim()));
		c.expYear = year.trim().length() == 2 ? "20" + year.trim() : year.trim();
		c.firstName = Request.str(t, "nombre");
		c.lastName = ((Request.str(t, "aPaterno") == null ? "" : Request.str(t, "aPaterno")) + " "
				+ (Request.str(t, "aMaterno") == null ? "" : Request.str(t, "aMaterno"))).trim();
		c.holder = (c.firstName + " " + c.lastName).trim();
		c.postalCode = Request.str(t, "cp");
		c.provider = provider(number);
		c.brand = brand(c.provider);
		s.cards.add(c);
		return ok(c.id);
	}

	/** {user, token} -> [TarjetaVO] with the address each card is linked to. */
	public String obtieneTarjetasMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Card c : s.cards) {
			JsonObject domicilio = null;
			for (Subscriber.Address a : s.addresses)
				if (c.id.equals(a.cardId)) domicilio = AddressOps.domicilio(a);
			int provider = provider(c.number);
			out.add(obj("numeroTarjeta", cardPB(s, c).get("voltageCard"), "ultimosDigitos",
					c.number.substring(c.number.length() - 4), "nombre", c.holder, "mesVencimiento", c.expMonth,
					"anioVencimiento", c.expYear, "marcaTarjeta", provider == 3 ? 1 : provider == 2 ? 2 : 3,
					"domicilio", domicilio, "dn", s.dn));
		}
		return ok(arr(out));
	}
}
