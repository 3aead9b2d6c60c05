/*
 * Stand-in for the carrier's back-end servers: the GPay card service of ORANGE lines (customer
 * service: signup status, add customer, credentials, key; card service: the registered card,
 * register, deactivate). Signing up hands out a 16-character key; the app encrypts the card fields
 * and its credential with it (its SecurityUtils: AES, Base64) and this service decrypts them with
 * the same key, and encrypts the card fields it answers the same way.
 * Rules: one registered card a customer; the number must pass the Luhn check and be a Visa or
 * MasterCard, the expiry (MMYY) a real month not yet past, the CVV 3 or 4 digits. Errors are
 * "code|text" messages as the app's GPayTask reads them.
 * The app sends the line as "principal", sometimes without its first two digits (it cuts the "52"
 * of a 12-digit user): such a principal is matched against the end of the line number.
 */
package carrier;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static carrier.Reply.arr;
import static carrier.Reply.code;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class GPayOps {
	static final String NOT_SIGNED_UP = "404|Usuario no registrado.";
	static final String NO_CARDS = "204|No tienes tarjetas registradas";
	static final String BAD_CARD = "607|Tarjeta inválida.%@";
	static final String BAD_EXPIRY = "608|La fecha de vencimiento de la tarjeta no es válida";
	private static final SecureRandom RANDOM = new SecureRandom();

	private final Store store;

	public GPayOps(Store store) {
		this.store = store;
	}

	/** The line of a principal: the number itself, or the line that ends with it (8 or more digits). */
	Subscriber line(String principal) {
		Subscriber s = store.find(principal);
		if (s != null || principal == null || !principal.matches("\\d{8,}")) return s;
		for (Subscriber sub : store.subscribers())
			if (sub.dn.endsWith(principal)) return sub;
		return null;
	}

	/** {principal, principalApp} -> code 00 {status:true} if signed up, else 404. */
	public String getCustomerSignupStatusMovil(Request req) {
		Subscriber s = line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", NOT_SIGNED_UP, obj("status", false));
		return ok(obj("status", true));
	}

	/** ClienteTDCVO -> the customer is signed up; {data: [{token}]}, the key for its encrypted fields. */
	public String addCustomerMovil(Request req) {
		Subscriber s = line(req.str("principal"));
		if (s == null) return code("01", NOT_SIGNED_UP, null);
		if (s.gpay == null) {
			s.gpay = new Subscriber.GPay();
			StringBuilder key = new StringBuilder();
			String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
			for (int i = 0; i < 16; i++) key.append(chars.charAt(RANDOM.nextInt(chars.length())));
			s.gpay.token = key.toString();
		}
		return ok(obj("data", arr(java.util.List.of(obj("token", s.gpay.token)))));
	}

	/** {principal, credencial: crypt(password, key)} -> the credential is kept. */
	public String setCustomerCredentialsMovil(Request req) {
		Subscriber s = line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", NOT_SIGNED_UP, null);
		s.gpay.credential = decrypt(req.str("credencial"), s.gpay.token);
		return ok(null);
	}

	/** {principal} -> {data: [{token}]}. */
	public String getCustomerTokenMovil(Request req) {
		Subscriber s = line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", NOT_SIGNED_UP, null);
		return ok(obj("data", arr(java.util.List.of(obj("token", s.gpay.token)))));
	}

	/** {principal} -> TarjetaTDCVO {data: [card]} with the fields encrypted, or 204 when there is none. */
	public String getCustomerTDCMovil(Request req) {
		Subscriber s = line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", NOT_SIGNED_UP, null);
		if (s.gpay.cardId == null) return code("00", NO_CARDS, null);
		return ok(obj("data", arr(java.util.List.of(card(s.gpay)))));
	}

	/** TarjetaTDCVO {principal, codigo, numero, tarjetaHabiente, tipo, vigencia, all but principal encrypted}. */
	public String registerTDCMovil(Request req) {
		Subscriber s = line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", NOT_SIGNED_UP, null);
		String key = s.gpay.token;
		String number = decrypt(req.str("numero"), key), cvv = decrypt(req.str("codigo"), key);
		String expiry = decrypt(req.str("vigencia"), key), type = decrypt(req.str("tipo"), key);
		if (number == null || !CardOps.luhn(number) || CardOps.provider(number) < 2) return code("01", BAD_CARD, null);
		if (cvv == null || !cvv.matches("\\d{3,4}")) return code("01", BAD_CARD, null);
		if (expiry == null || !expiry.matches("\\d{4}|\\d{6}")
				|| !CardOps.validExpiry(expiry.substring(0, 2), expiry.substring(2)))
			return code("01", BAD_EXPIRY, null);
		s.gpay.cardId = String.valueOf(store.nextId());
		s.gpay.cardNumber = number;
		s.gpay.cardHolder = decrypt(req.str("tarjetaHabiente"), key);
		s.gpay.cardType = type;
		s.gpay.cardExpiry = expiry;
		return ok(obj("data", arr(java.util.List.of(card(s.gpay)))));
	}

	/** {principal, idTarjeta: crypt(id), causa} -> the registered card is removed. */
	public String deactivateTDCMovil(Request req) {
		Subscriber s = line(req.str("principal"));
		if (s == null || s.gpay == null) return code("01", NOT_SIGNED_UP, null);
		String id = decrypt(req.str("idTarjeta"), s.gpay.token);
		if (s.gpay.cardId == null || !s.gpay.cardId.equals(id)) return code("01", NO_CARDS, null);
		s.gpay.cardId = s.gpay.cardNumber = s.gpay.cardHolder = s.gpay.cardType = s.gpay.cardExpiry = null;
		return ok(null);
	}

	/** The registered card as the app's naranja.TarjetaVO: id, last 4 digits and type encrypted with the key. */
	static JsonObject card(Subscriber.GPay g) {
		return obj("defaul", "1", "id", encrypt(g.cardId, g.token),
				"numero", encrypt(g.cardNumber.substring(g.cardNumber.length() - 4), g.token),
				"tipo", encrypt(g.cardType == null ? "" : g.cardType, g.token));
	}

	static String encrypt(String value, String key) {
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			return Base64.getEncoder().encodeToString(c.doFinal(value.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return null;
		}
	}

	/** Null if the text is missing or was not encrypted with this key. */
	static String decrypt(String base64, String key) {
		if (base64 == null || key == null) return null;
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
