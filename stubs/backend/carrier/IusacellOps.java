/*
 * Stand-in for the carrier's back-end servers: the Iusacell service (RED lines, carrier 7):
 * registration and password recovery with a 6-digit PIN sent by SMS, the login extras (UFMI,
 * customer profile "focalizacion", permissions) and the home wallets and invoices.
 * Rules: a PIN is valid once and for 10 minutes; setting a password (registration or recovery)
 * needs a PIN validated in the last 30 minutes, once.
 */
package carrier;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static carrier.Reply.arr;
import static carrier.Reply.code;
import static carrier.Reply.error;
import static carrier.Reply.iso;
import static carrier.Reply.money;
import static carrier.Reply.num;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class IusacellOps {
	/** The key the app's Utils.encrypt uses (AES, Base64). */
	private static final String APP_AES_KEY = "PLACEHOLDER_KEY!";
	static final String PIN_FIRST = "Verifica el codigo enviado por SMS";

	private final Store store;

	public IusacellOps(Store store) {
		this.store = store;
	}

	/** Registration: {user, ...} -> a PIN by SMS; "El cliente ya existe." if already registered. */
	public String generaPINMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.registered) return error("01", "El cliente ya existe.");
		store.issuePin(s);
		return ok(String.valueOf(store.nextId()));
	}

	/** Password recovery: {user: dn+"4"} -> a PIN by SMS; objectResponse is a 6-character reservation id. */
	public String reservaPINMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null || !s.registered) return error("00", "Oops! El usuario NO esta dado de alta");
		store.issuePin(s);
		return ok(String.format("R%05d", store.nextId() % 100000));
	}

	/** {user, idPin} -> objectResponse true if it is the live PIN. */
	public String validaPINMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(store.validPin(s, req.str("idPin")));
	}

	/** {user, idPin: AES(new password)} -> new password, after a validated PIN. */
	public String actualizaContraseniaMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.registered) return error("01", LoginOps.NOT_REGISTERED);
		String password = decrypt(req.str("idPin"));
		if (password == null || password.isEmpty()) return error("01", "Datos incorrectos");
		if (!store.usePinVerification(s)) return error("01", PIN_FIRST);
		s.setPassword(password);
		s.firstLogin = false;
		return ok("");
	}

	/** Registration's last step: {user, login: MD5(password), datosCliente{...}} after a validated PIN. */
	public String registraClienteBitMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.registered) return error("01", "El usuario ya esta dado de alta");
		String md5 = req.str("login");
		if (md5 == null || md5.isEmpty()) return error("01", "Password incorrecto");
		if (!store.usePinVerification(s)) return error("01", PIN_FIRST);
		s.setPasswordMd5(md5);
		s.registered = true;
		JsonObject datos = req.obj("datosCliente");
		String name = Request.str(datos, "nombre"), paternal = Request.str(datos, "apellidoPaterno");
		String maternal = Request.str(datos, "apellidoMaterno"), mail = Request.str(datos, "email");
		if (name != null && !name.isEmpty()) s.name = name;
		if (paternal != null && !paternal.isEmpty())
			s.lastName = (paternal + " " + (maternal == null || "s/n".equals(maternal) ? "" : maternal)).trim();
		if (mail != null && mail.contains("@")) s.email = mail;
		return ok("");
	}

	public String getUfmi(Request req) {
		Subscriber s = store.find(req.dn());
		return s == null ? error("01", Reply.NOT_FOUND) : ok(obj("ufmi", s.ufmi));
	}

	/** The customer's profile, plan and segment (prepaid / postpaid / hybrid) and next cut-off. */
	public String focalizacionMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(obj("datosUsuario", obj("nombre", s.name, "apPaterno", s.paternalName(), "apMaterno",
				s.maternalName(), "correo", s.email, "fechaNacimiento", s.birthDate, "foto", s.photo == null ? "Sin Foto" : s.photo),
				"datosPlan", obj("idPlan", s.planId, "nombreCortoPlan", s.planName),
				"datosFocalizacion", obj("cuenta", s.accountId, "fechaCorte", iso(s.nextCutoff) + " 00:00:00.0",
						"isPostpagoOrHibrido", s.segment())));
	}

	/** [{servicioID, valor}] from the subscriber's permissions. */
	public String getPermisosXclienteMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		s.permisos.forEach((id, valor) -> out.add(obj("servicioID", id, "valor", valor)));
		return ok(arr(out));
	}

	/** [ConsultaWalletsMobileVO]: the wallets by kind with totals. */
	public String consultaWalletsMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> unlimited = new ArrayList<>();
		for (Subscriber.Wallet w : s.wallets) if (w.unlimited) unlimited.add(item(w));
		JsonObject vo = obj("consultaWalletsDinero", items(s, "saldo"), "consultaWalletsVoz", items(s, "voz"),
				"consultaWalletsSms", items(s, "sms"), "consultaWalletsDatos", items(s, "datos"),
				"consultaWalletsIlimitado", arr(unlimited), "consultaWalletsUnidad", arr(new ArrayList<>()),
				"totalWalletsDinero", money(available(s, "saldo")), "totalWalletsVoz", num(available(s, "voz")),
				"totalWalletsSms", num(available(s, "sms")), "totalWalletsDatos", num(available(s, "datos")),
				"totalRedesIlimitadas", !unlimited.isEmpty(), "planDescripcion", s.planName, "serviceClass", s.planId);
		List<JsonObject> out = new ArrayList<>();
		out.add(vo);
		return ok(arr(out));
	}

	private static Object items(Subscriber s, String kind) {
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Wallet w : s.wallets(kind)) out.add(item(w));
		return arr(out);
	}

	private static JsonObject item(Subscriber.Wallet w) {
		return obj("descripcion", w.name, "saldo", num(w.available), "incluido", num(w.included), "unidad", w.unit,
				"vigencia", iso(w.expires));
	}

	private static double available(Subscriber s, String kind) {
		double t = 0;
		for (Subscriber.Wallet w : s.wallets(kind)) t += w.available;
		return t;
	}

	/** {included, consumed, gift} of a kind's wallets, as text. */
	private static String[] usage(Subscriber s, String kind) {
		double included = 0, available = 0, gift = 0;
		for (Subscriber.Wallet w : s.wallets(kind)) {
			if (w.gift) gift += w.included;
			else included += w.included;
			available += w.available;
		}
		return new String[] { num(included), num(Math.max(0, included + gift - available)), num(gift) };
	}

	public String obtieneWalletsLlamadasMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String[] u = usage(s, "voz");
		return ok(obj("totalesLlamadasVo", obj(
				"llamadas", obj("totalLlamadas", u[1], "totalCostoLlamadas", "0", "LlamadasIncluidas", u[0],
						"minutosDeRegalo", u[2], "minutosComunidadConsumidos", "0", "minutosExtras", "0"),
				"minutosTodoDestino", obj("minutosTDincluido", u[0], "minutosTDextra", "0", "minutosTDregalo", u[2],
						"minutosTDconsumido", u[1]),
				"minutosComunidad", obj("minutosComunidadIncluido", "0", "minutosComunidadExtra", "0",
						"minutosComunidadRegalo", "0", "minutosComunidadConsumidos", "0"),
				"tiempoAireAbonado", "", "tiempoAireTotal", money(available(s, "saldo")), "tiempoAireDeRegalo", "0")));
	}

	public String obtieneWalletsMensajesMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String[] u = usage(s, "sms");
		return ok(obj("mensajesVo", obj("totalMensajes", u[1], "totalCostoMensajes", "0", "MensajesIncluidos", u[0],
				"mensajesDeTextoDeRegalo", u[2], "mensajesExtras", "0")));
	}

	public String obtieneWalletsNavegacionMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String[] u = usage(s, "datos");
		return ok(obj("navegacionvo", obj("totalDatos", u[1], "totalCostoDatos", "0", "datosIncluidos", u[0],
				"datosExtra", "0", "navegacionDeRegalo", u[2])));
	}

	/** The app only reads objectResponse.code ("00" = the line has the service). */
	public String getConsultaSRSCMobile(Request req) {
		Subscriber s = store.find(req.dn());
		return s == null ? error("01", Reply.NOT_FOUND) : ok(obj("code", "00", "messageCode", Reply.OK));
	}

	/** {user, numFacturas} -> the latest invoices; link identifies one for detalleSaldoMobile. */
	public String obtieneNumeroFacturasMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		int n = s.bills.size();
		try {
			n = Math.min(n, Integer.parseInt(req.str("numFacturas")));
		} catch (RuntimeException ignored) {
		}
		List<JsonObject> facturas = new ArrayList<>();
		for (Subscriber.Bill b : s.bills.subList(0, n))
			facturas.add(obj("folio", b.folio, "periodo", b.period, "fechaCorte", iso(b.cutoff) + " 00:00:00.0",
					"fechaVencimiento", iso(b.due), "totalPagar", money(b.total), "link", b.folio));
		return ok(obj("DatosFacturas", obj("facturas", facturas.isEmpty() ? null : arr(facturas))));
	}

	/**
	 * {user, urlFactura} -> the invoice's balance breakdown; o8pendientePago is what is still owed.
	 * The app adds o1..o4 into the subtotal, so the payments received (o2) go as a negative amount.
	 */
	public String detalleSaldoMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Subscriber.Bill b = s.bill(String.valueOf(req.str("urlFactura")));
		if (b == null) return code("01", "urlFactura no encontrada", null);
		return ok(obj("o1saldoAnterior", money(b.previous), "o2suPagoGracias", money(0 - b.paid), "o3ajustesCuenta",
				money(b.adjustments), "o4totalFacturaActual", money(b.total), "o5ajusteRedondeo", "0.00",
				"o6totalPagar", money(b.total), "o7pagadoSupuesto", money(b.total - b.pending),
				"o8pendientePago", money(b.pending)));
	}

	/** Reverses the app's Utils.encrypt (AES, default mode, Base64); null if it is not that. */
	static String decrypt(String base64) {
		if (base64 == null) return null;
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(APP_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
