/*
 * Stand-in for the carrier's back-end servers: the contact jobs.
 *   Suggestion box (navigation log service): getCsqCatSubcategoryMobile lists the services one may
 *     rate; registerCSQMobile keeps a rating and its comment in the store's log (a known service and
 *     a comment are required).
 *   Store locator (Iusacell service): obtieneListaVersionCaeSMobile answers the store catalogue
 *     with its version. Both catalogues are the contact section of carrier/seed.json.
 *   Error reports (the app's registroApp service): the parameters are XML (in0 user, in1 key, in2
 *     the vo:ErrorVO list, in3 a token); each report is kept in the store (Store.errorReports) and
 *     the answer is <ns1:out>true</ns1:out>, the element the app reads ("false" when none came).
 */
package carrier;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static carrier.Reply.error;
import static carrier.Reply.ok;

public class ContactOps {
	static final String UNKNOWN_SERVICE = "Elige el servicio a evaluar";
	static final String NO_COMMENT = "Ingresa un comentario";
	private static final Pattern ERROR_VO = Pattern.compile("(?s)<vo:ErrorVO>(.*?)</vo:ErrorVO>");
	private static final Pattern FIELD = Pattern.compile("(?s)<vo:(\\w+)>(.*?)</vo:\\1>");

	private final Store store;
	private final JsonObject catalog;

	public ContactOps(Store store) {
		this.store = store;
		catalog = Store.section("contact");
	}

	/** (no parameter) -> [CsqSubcategoryVO {subcategoryId, subcategoryDesc}]. */
	public String getCsqCatSubcategoryMobile(Request req) {
		return ok(catalog.get("subcategories"));
	}

	/** SugerenciasVO {message, category, loginId, navigationId, subcategoryId}: keeps the rating. */
	public String registerCSQMobile(Request req) {
		String message = req.str("message");
		if (message == null || message.trim().isEmpty()) return error("01", NO_COMMENT);
		if (subcategory(req.str("subcategoryId")) == null) return error("01", UNKNOWN_SERVICE);
		store.log(req.op, req.json);
		return ok(null);
	}

	/** The rated service's description, or null if the id is not in the catalogue. */
	String subcategory(String id) {
		for (JsonElement e : catalog.getAsJsonArray("subcategories")) {
			JsonObject sub = e.getAsJsonObject();
			if (id != null && Request.str(sub, "subcategoryId").equals(id.replaceAll("\\.0$", "")))
				return Request.str(sub, "subcategoryDesc");
		}
		return null;
	}

	/** ListaCaesVO {canal, idAplicacion, token, version} -> VersionCaes {version, detalleCatalogoCaeGeneral: [CAEVo]}. */
	public String obtieneListaVersionCaeSMobile(Request req) {
		return ok(catalog.get("stores"));
	}

	/** registroApp (XML): keeps each vo:ErrorVO {DN, compania, descError, fechaError, metodoApp, ...}. */
	public String registroApp(Request req) {
		Matcher vo = ERROR_VO.matcher(req.xml);
		int kept = 0;
		while (vo.find()) {
			JsonObject report = new JsonObject();
			Matcher field = FIELD.matcher(vo.group(1));
			while (field.find()) report.addProperty(field.group(1), Request.unescape(field.group(2)).trim());
			store.errorReport(report);
			Backend.log("error report kept: " + report);
			kept++;
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><ns1:registroAppResponse xmlns:ns1=\"" + (req.namespace == null ? "http://app.services.example" : req.namespace) + "\"><ns1:out>" + (kept > 0)
				+ "</ns1:out></ns1:registroAppResponse></soap:Body></soap:Envelope>";
	}
}
