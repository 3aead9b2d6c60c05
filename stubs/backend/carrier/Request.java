/*
 * Stand-in for the carrier's back-end servers: one SOAP request as the app sends it.
 *
 * The body holds one operation element whose first child (the "param") carries a JSON text.
 * The app's XML and JSON are not always strict, so this reads them leniently: comments,
 * ksoap2's attributes and extra Content-Type sibling, stray '>' and doubled closing tags are
 * ignored; the param text is XML-unescaped (it may arrive raw or htmlEncoded) and parsed with
 * Gson's lenient reader (unquoted values and bare keys are accepted).
 */
package carrier;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {
	private static final Pattern COMMENT = Pattern.compile("(?s)<!--.*?-->");
	private static final Pattern BODY = Pattern.compile("(?i)<(?:[\\w.-]+:)?body\\b[^>]*>");
	private static final Pattern START = Pattern.compile("<([\\w.-]+:)?([\\w.-]+)((?:\\s[^>]*)?/?)>");
	private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|lt|gt|amp|quot|apos);");

	/** Local name of the operation element, e.g. "validateLoginSplitMobile" ("" if none). */
	public final String op;
	/** Namespace of the operation element, echoed on the reply (may be null). */
	public final String namespace;
	/** Local name of the param element, e.g. "customerJson" (null if none). */
	public final String param;
	/** The param text, unescaped. */
	public final String text;
	/** The param text as a JSON object (empty if it was not one). */
	public final JsonObject json;
	/** The whole request as it came, for an operation whose parameters are XML (registroApp). */
	public String xml;

	private Request(String op, String namespace, String param, String text, JsonObject json) {
		this.op = op;
		this.namespace = namespace;
		this.param = param;
		this.text = text;
		this.json = json;
	}

	public static Request parse(String xml) {
		Request req = parseBody(xml);
		req.xml = xml;
		return req;
	}

	private static Request parseBody(String xml) {
		xml = COMMENT.matcher(xml).replaceAll("");
		Matcher body = BODY.matcher(xml);
		Matcher tag = START.matcher(xml);
		if (!tag.find(body.find() ? body.end() : 0))
			return new Request("", null, null, "", new JsonObject());
		String op = tag.group(2);
		String namespace = namespace(xml, tag.group(1), tag.group(3));
		int opEnd = tag.group(3).endsWith("/") ? tag.start() : closing(xml, qname(tag), tag.end());
		if (!tag.find(tag.end()) || tag.start() >= opEnd)
			return new Request(op, namespace, null, "", new JsonObject());
		String text = "";
		if (!tag.group(3).endsWith("/")) {
			int end = xml.indexOf("</" + qname(tag), tag.end());
			text = xml.substring(tag.end(), end < 0 || end > opEnd ? opEnd : end).trim();
		}
		if (text.startsWith("<![CDATA[") && text.endsWith("]]>"))
			text = text.substring(9, text.length() - 3).trim();
		else
			text = unescape(text);
		return new Request(op, namespace, tag.group(2), text, parseJson(text));
	}

	private static String qname(Matcher tag) {
		return (tag.group(1) == null ? "" : tag.group(1)) + tag.group(2);
	}

	private static int closing(String xml, String qname, int from) {
		int end = xml.indexOf("</" + qname, from);
		return end < 0 ? xml.length() : end;
	}

	private static String namespace(String xml, String prefix, String attributes) {
		String attr = prefix == null ? "xmlns" : "xmlns:" + prefix.substring(0, prefix.length() - 1);
		Matcher m = Pattern.compile(Pattern.quote(attr) + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(attributes);
		if (m.find()) return m.group(1);
		m.reset(xml);
		return m.find() ? m.group(1) : null;
	}

	static String unescape(String s) {
		Matcher m = ENTITY.matcher(s);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			String e = m.group(1);
			String r;
			if (e.startsWith("#x")) r = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
			else if (e.startsWith("#")) r = new String(Character.toChars(Integer.parseInt(e.substring(1))));
			else r = e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("amp") ? "&" : e.equals("quot") ? "\"" : "'";
			m.appendReplacement(out, Matcher.quoteReplacement(r));
		}
		m.appendTail(out);
		return out.toString();
	}

	private static JsonObject parseJson(String text) {
		try {
			JsonReader reader = new JsonReader(new StringReader(text));
			reader.setLenient(true);
			JsonElement e = JsonParser.parseReader(reader);
			return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		} catch (RuntimeException e) {
			return new JsonObject();
		}
	}

	/** The value of a key as text (numbers and booleans as written), or null. */
	public String str(String key) {
		return str(json, key);
	}

	static String str(JsonObject o, String key) {
		JsonElement v = o == null ? null : o.get(key);
		if (v == null || v instanceof JsonNull) return null;
		return v.isJsonPrimitive() ? v.getAsString() : v.toString();
	}

	/** A nested object (empty if absent). */
	public JsonObject obj(String key) {
		JsonElement v = json.get(key);
		return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
	}

	/** The line the request is about: the first of dn, user, uid, userMdn, msisdn. */
	public String dn() {
		for (String key : new String[] { "dn", "user", "uid", "userMdn", "msisdn" }) {
			String v = str(key);
			if (v != null && !v.trim().isEmpty()) return v.trim();
		}
		return null;
	}

	@Override
	public String toString() {
		return op + "(" + param + "): " + text;
	}
}
