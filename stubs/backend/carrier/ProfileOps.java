/*
 * Stand-in for the carrier's back-end servers: profile changes (name, surnames, e-mail, photo).
 * BLUE lines change it through the AMDOCS service (changeProfileAMDOCS, with the web user's
 * password), RED lines through the Iusacell service (editarPerfilMobile, with the MD5 of the
 * password typed again); ORANGE lines write the LDAP record (LoginOps.writeUser). The new data is
 * what later logins and profile reads answer.
 */
package carrier;

import com.google.gson.JsonObject;

import static carrier.Reply.error;
import static carrier.Reply.ok;

public class ProfileOps {
	static final String WRONG_PASSWORD = "Password incorrecto";

	private final Store store;

	public ProfileOps(Store store) {
		this.store = store;
	}

	/** LoginRecordVO {uid, userPassword, commonName, lastName "A|B", mail} -> code 00 once saved. */
	public String changeProfileAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("userPassword")) && !s.tempMatches(req.str("userPassword")))
			return error("01", WRONG_PASSWORD);
		update(s, req.str("commonName"), req.str("lastName"), req.str("mail"));
		return ok("");
	}

	/** PerfilVO {user, login: MD5(password), datosCliente{nombre, apellidoPaterno, apellidoMaterno, email, foto}}. */
	public String editarPerfilMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("login"))) return error("01", WRONG_PASSWORD);
		JsonObject datos = req.obj("datosCliente");
		String paternal = Request.str(datos, "apellidoPaterno"), maternal = Request.str(datos, "apellidoMaterno");
		update(s, Request.str(datos, "nombre"), (paternal == null ? "" : paternal) + " " + (maternal == null ? "" : maternal),
				Request.str(datos, "email"));
		String foto = Request.str(datos, "foto");
		if (foto != null && foto.length() > 10) s.photo = foto;
		return ok("");
	}

	/** Name, surnames ("|" or spaces between them) and e-mail, each only when given. */
	static void update(Subscriber s, String name, String lastName, String mail) {
		if (name != null && !name.trim().isEmpty()) s.name = name.trim();
		if (lastName != null && !lastName.trim().isEmpty() && !lastName.equalsIgnoreCase(LoginOps.FIRST_LOGIN_SURNAME))
			s.lastName = lastName.replace('|', ' ').trim().replaceAll("\\s+", " ");
		if (mail != null && mail.contains("@") && !mail.equalsIgnoreCase(LoginOps.FIRST_LOGIN_MAIL)) s.email = mail.trim();
	}
}
