/*
 * Stand-in for the carrier's back-end servers: the login service (carrier lookup, logins, the
 * LDAP web-user records). Rules: an unknown line is "not found"; a login checks the password
 * (or the temporary one sent by SMS) and locks at the fourth wrong try until a new temporary
 * password is issued; a first-login user (registered, or given a temporary password, but not yet
 * through the terms and password change) is marked with surname "X|X" and e-mail "x@x.com".
 */
package carrier;

import com.google.gson.JsonObject;

import static carrier.Reply.code;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class LoginOps {
	static final String FIRST_LOGIN_SURNAME = "X|X", FIRST_LOGIN_MAIL = "x@x.com";
	static final String NOT_REGISTERED = "El número telefónico ingresado no está registrado";
	static final String NOT_CARRIER = "El número ingresado no pertenece a AT&T";
	static final String LOCKED = "El usuario alcanzó el 4° intento attempt, recupera tu contraseña";
	/** LoginRecordVO.description of a registration (EcommerceConstants.DESCRIPTION_REGISTRO). */
	static final String REGISTRATION = "@";

	private final Store store;

	public LoginOps(Store store) {
		this.store = store;
	}

	/** {"user":dn} -> {color, subscriptionTypeId}; the colour decides the carrier branch. */
	public String getOfferAndColor(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(obj("color", s.color, "subscriptionTypeId", s.subscriptionTypeId()));
	}

	/** Migration status text ("MPN"/"MPR" = password reset pending). */
	public String getStatusInicial(Request req) {
		Subscriber s = store.find(req.dn());
		return s == null ? error("01", Reply.NOT_FOUND) : ok(s.statusInicial);
	}

	public String getValidConversion(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(obj("status", s.conversionStatus, "financialAccount", s.accountId, "legacyId", s.customerCode,
				"legacyAccount", s.accountId, "origen", s.color));
	}

	/** {user, login, ...} -> LoginSplitVO {code, msgContingencias, objectResponse: CustomerVO}. */
	public String validateLoginSplitMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null || s.carrierId() == 5 || s.carrierId() == 281) return error("18", NOT_CARRIER);
		Store.Auth auth = store.authenticate(s, req.str("login"));
		if (auth != Store.Auth.OK && auth != Store.Auth.TEMP) return refused(auth, true);
		return Reply.json(obj("code", "00", "messageCode", Reply.OK, "msgContingencias", store.contingencies(),
				"objectResponse", customer(s, auth == Store.Auth.TEMP || s.firstLogin)));
	}

	/** {user, login, token, ...} -> CustomerVO; code "05" = logged in but must change password. */
	public String validateLoginMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null || s.carrierId() == 5 || s.carrierId() == 281) return error("18", NOT_CARRIER);
		Store.Auth auth = store.authenticate(s, req.str("login"));
		if (auth != Store.Auth.OK && auth != Store.Auth.TEMP) return refused(auth, false);
		boolean first = auth == Store.Auth.TEMP || s.firstLogin;
		JsonObject customer = customer(s, first);
		// the LDAP record carries the password just checked: the Nextel screens compare the current one with it
		customer.getAsJsonObject("loginRecordVO").addProperty("userPassword", req.str("login"));
		return code(first ? "05" : "00", Reply.OK, customer);
	}

	/** The split login marks a refusal in objectResponse ("1", "2"); validateLoginMobile has none (its client reads a CustomerVO there). */
	private static String refused(Store.Auth auth, boolean split) {
		if (auth == Store.Auth.UNREGISTERED) return code("01", NOT_REGISTERED, split ? "1" : null);
		if (auth == Store.Auth.WRONG) return code("01", "Contraseña incorrecta", split ? "2" : null);
		return error("01", LOCKED);
	}

	/** Carrier id as text: "280", "7", "190", "5". */
	public String getCarrierMobile(Request req) {
		Subscriber s = store.find(req.dn());
		return s == null ? error("01", Reply.NOT_FOUND) : ok(String.valueOf(s.carrierId()));
	}

	/** {uid} -> LoginRecordVO, or code "03" = no web user yet. {dn} (AMDOCS copy) -> Boolean. */
	public String searchInfoUserLdapMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.registered) return error("03", "El usuario no se encuentra registrado");
		boolean byDn = req.str("uid") == null;
		return ok(byDn ? (Object) Boolean.TRUE : loginRecord(s, s.firstLogin));
	}

	/** LoginRecordVO: a registration (description "@") or an update of the web user. */
	public String addUserLdapMobile(Request req) {
		return writeUser(req);
	}

	public String changeUserLdapMobile(Request req) {
		return writeUser(req);
	}

	/**
	 * Registration creates the web user with a temporary password sent by SMS (or to the
	 * e-mail for a home modem, router=true); an update sets the new password (if given) and ends the
	 * first-login state, and writes the name, surnames and e-mail of a filled profile.
	 */
	String writeUser(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (REGISTRATION.equals(req.str("description")) || !s.registered) {
			if (s.registered && !s.firstLogin) return error("01", "El usuario ya se encuentra registrado");
			s.registered = true;
			s.firstLogin = true;
			store.issueTempPassword(s, "true".equals(req.str("router")) ? req.str("mail") : null);
			return ok(customer(s, true));
		}
		String password = req.str("userPassword");
		boolean noPassword = password == null || password.isEmpty();
		// a profile update may leave the password out; ending the first login needs a new one
		if (noPassword && s.firstLogin) return error("01", "La contraseña es obligatoria");
		if (!noPassword) s.setPassword(password);
		s.firstLogin = false;
		String mail = req.str("mail"), lastName = req.str("lastName");
		if (lastName != null && !lastName.equalsIgnoreCase(FIRST_LOGIN_SURNAME))
			ProfileOps.update(s, req.str("commonName"), lastName, mail);
		else if (mail != null && mail.contains("@") && !mail.equalsIgnoreCase(FIRST_LOGIN_MAIL)) s.email = mail;
		return ok(customer(s, false));
	}

	/** A new temporary password by SMS (Nextel password recovery). */
	public String generatePasswordLdapMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.registered) return error("01", NOT_REGISTERED);
		store.issueTempPassword(s, null);
		return ok(null);
	}

	/** The CustomerVO of a subscriber as the login replies carry it; an ORANGE user is "52" and the number (the app cuts the "52"). */
	static JsonObject customer(Subscriber s, boolean firstLogin) {
		double pending = 0;
		for (Subscriber.Bill b : s.bills) pending += b.pending;
		Subscriber.Address a = s.address;
		return obj("user", "ORANGE".equals(s.color) ? "52" + s.dn : s.dn, "name", s.name, "lastName", firstLogin ? FIRST_LOGIN_SURNAME : s.lastName,
				"email", firstLogin ? FIRST_LOGIN_MAIL : s.email, "carrierId", s.carrierId(), "systemId", "MVL",
				"area", a.city, "areaId", "1", "region", a.state, "planName", s.planName, "device", s.device,
				"balance", money(pending), "billProfileId", s.billProfileId, "individualId", s.individualId,
				"subscriptionId", s.subscriptionId, "subscriptionStatus", "Active", "subscriberID", s.subscriberId,
				"coId", String.valueOf(s.contractId), "ufmi", s.ufmi,
				"offerAndColorVO", obj("color", s.color, "subscriptionTypeId", s.subscriptionTypeId()),
				"address", obj("street", a.street + " " + a.extNumber, "neighbourhood", a.colony, "county", a.municipality,
						"city", a.city, "state", a.state, "postalCode", a.postalCode, "country", a.country),
				"paymentRespVO", obj("customerId", s.customerId, "customerCode", s.customerCode),
				"paymentBillVO", obj("saldoTotal", money(pending)),
				"contractVO", obj("contractId", s.contractId, "technologyId", 25, "tmcode", s.tmcode,
						"tmcodeDesc", s.planName, "contractTypeId", s.contractTypeId(), "sellChannelId", "10",
						"statusId", "2", "ivaDesc", "Region IVA 16", "isTMCODEShare", !s.sharedLines.isEmpty(),
						"maxFrecuentNumbers", 5,
						"deviceVO", obj("telephoneNum", s.dn, "equipmentDesc", s.device, "radioId", s.ufmi)),
				"serviceWPVO", ServicesOps.serviceWPVO(s), "loginRecordVO", loginRecord(s, firstLogin));
	}

	/** The LDAP web-user record (LoginRecordVO); no password (validateLoginMobile adds the one just checked). */
	static JsonObject loginRecord(Subscriber s, boolean firstLogin) {
		return obj("uid", s.dn, "commonName", firstLogin ? "x" : s.name, "givenName", s.name,
				"lastName", firstLogin ? FIRST_LOGIN_SURNAME : s.lastName,
				"mail", firstLogin ? FIRST_LOGIN_MAIL : s.email, "businessCategory", "HIBRIDO",
				"description", "usuario|0@1", "employeeType", "male|01-01-1970",
				"initials", "3G");
	}
}
