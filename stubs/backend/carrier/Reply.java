/*
 * Stand-in for the carrier's back-end servers: reply building. Operations answer a JSON text,
 * mostly {"code","messageCode","objectResponse"} with code "00" for success; envelope() wraps it
 * as <opResponse><return>JSON</return></opResponse> in a SOAP 1.1 body, with <return>
 * unprefixed (the app's DOM reads getElementsByTagName("return"), ksoap2 the first child).
 */
package carrier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class Reply {
	public static final String OK = "Tu transacción ha sido exitosa.";
	public static final String NOT_FOUND = "Suscriptor no encontrado";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private Reply() {
	}

	/** code "00" with the given objectResponse (any value Gson can write; null leaves it out). */
	public static String ok(Object objectResponse) {
		return code("00", OK, objectResponse);
	}

	public static String error(String code, String messageCode) {
		return code(code, messageCode, null);
	}

	public static String code(String code, String messageCode, Object objectResponse) {
		return json(obj("code", code, "messageCode", messageCode, "objectResponse", objectResponse));
	}

	/** A whole reply built by hand (e.g. with fields beside code/messageCode/objectResponse). */
	public static String json(JsonObject reply) {
		return GSON.toJson(reply);
	}

	/** A JSON object from key/value pairs; null values are left out. */
	public static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
		return o;
	}

	public static JsonArray arr(Iterable<?> items) {
		JsonArray a = new JsonArray();
		for (Object item : items) a.add(tree(item));
		return a;
	}

	public static JsonElement tree(Object value) {
		return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
	}

	/** Amount as the app shows it: "1234.50". */
	public static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	/** Quantity without needless decimals: "512" or "512.5". */
	public static String num(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	/** A seed date (see Store.day) in a given pattern, e.g. "yyyy-MM-dd". */
	public static String date(String seedDate, String pattern) {
		LocalDate d = Store.day(seedDate);
		return d.atStartOfDay().format(DateTimeFormatter.ofPattern(pattern, Locale.US));
	}

	public static String iso(String seedDate) {
		return date(seedDate, "yyyy-MM-dd");
	}

	/** Gson's default date text, as the app's Nextel replies carry: "May 28, 2016 12:00:00 AM". */
	public static String usDate(String seedDate) {
		return date(seedDate, "MMM d, yyyy h:mm:ss a");
	}

	/** A date as Gson writes a java.util.Calendar (month counted from 0). */
	public static JsonObject calendar(String seedDate) {
		LocalDate d = Store.day(seedDate);
		return obj("year", d.getYear(), "month", d.getMonthValue() - 1, "dayOfMonth", d.getDayOfMonth(),
				"hourOfDay", 0, "minute", 0, "second", 0);
	}

	/** The SOAP envelope for one operation's JSON answer. */
	public static String envelope(String op, String namespace, String json) {
		String ns = namespace == null || namespace.isEmpty() ? "http://carrier.example/backend" : namespace;
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<ns:" + op + "Response xmlns:ns=\"" + escape(ns).replace("\"", "&quot;") + "\"><return>" + escape(json) + "</return></ns:" + op
				+ "Response></soapenv:Body></soapenv:Envelope>";
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
