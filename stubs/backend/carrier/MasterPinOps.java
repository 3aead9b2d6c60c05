/*
 * Stand-in for the carrier's back-end servers: the Master PIN check that gates the plan, lines,
 * Comparte, paperless and invoice-charge screens (ConfirmarMasterPinActivity -> MasterPinTask ->
 * MasterPinServiceClient). Nextel (ORANGE) lines ask validateMasterPinWithLockMobile; AMDOCS
 * (BLUE) lines validateMasterPinWithLockMobileAMDOCS (the "WithoutLock" client sends the same
 * operation). The PIN is the subscriber's masterPin.pin in the store.
 * Rules: a wrong PIN answers false and is counted; the MAX_ATTEMPTS-th wrong PIN in a row locks
 * the Master PIN, and from then on every check is refused (code "01", LOCKED) until the PIN is
 * recovered or changed, which must set masterPin.failedAttempts back to 0. A right PIN before the
 * lock clears the count.
 * Management (Mi seguridad -> MasterPinTask -> MasterPinServiceClient; BLUE through the *AMDOCS
 * ops): the security questions are answered to see (recover) the PIN; MAX_ATTEMPTS wrong
 * questionnaires in a row block them (getBlockedValidationMobile reports it, the questions are
 * refused with BLOCKED); a right questionnaire clears the count and allows one recovery, which ends
 * the PIN lock. A change needs the current PIN: a wrong one counts towards the PIN lock, a locked
 * PIN is not changed, and a change ends the count.
 */
package carrier;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class MasterPinOps {
	/** Wrong PINs in a row that lock the Master PIN. */
	public static final int MAX_ATTEMPTS = 3;
	static final String LOCKED = "Tu Master PIN ha sido bloqueado por exceder el número de intentos permitidos. "
			+ "Recupéralo contestando tus preguntas de seguridad.";
	static final String NO_PIN = "No tienes un Master PIN registrado";
	static final String BLOCKED = "Tu validación por preguntas de seguridad está bloqueada por exceder el número de intentos permitidos.";
	static final String NOT_ANSWERED = "Contesta tus preguntas de seguridad para consultar tu Master PIN";
	static final String WRONG_PIN = "El PIN actual es incorrecto";

	private final Store store;

	public MasterPinOps(Store store) {
		this.store = store;
	}

	/** MasterPin {customerId, master, dn} -> objectResponse true if it is the Master PIN. */
	public String validateMasterPinWithLockMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) s = holder(store, req.str("customerId"));
		return validate(s, req.str("master"), false);
	}

	/** {dn, customerID, masterPin} -> objectResponse true if it is the PIN. */
	public String validateMasterPinWithLockMobileAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) s = holder(store, req.str("customerID"));
		// the AMDOCS client (WSvalidateMasterPinWithoutLockMobileAMDOCS) reads objectResponse as the text "true"
		return validate(s, req.str("masterPin"), true);
	}

	private String validate(Subscriber s, String pin, boolean asText) {
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.masterPin == null || s.masterPin.pin == null) return error("01", NO_PIN);
		Subscriber.MasterPin mp = s.masterPin;
		if (mp.failedAttempts >= MAX_ATTEMPTS) return error("01", LOCKED);
		if (mp.pin.equals(pin == null ? null : pin.trim())) {
			mp.failedAttempts = 0;
			return ok(asText ? (Object) "true" : true);
		}
		return ++mp.failedAttempts >= MAX_ATTEMPTS ? error("01", LOCKED) : ok(asText ? (Object) "false" : false);
	}

	/** {customerCode} -> ConsultaBloqueoVO: the wrong questionnaires so far and whether they block it. */
	public String getBlockedValidationMobile(Request req) {
		Subscriber s = byCode(req.str("customerCode"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.masterPin == null) return error("01", NO_PIN);
		boolean blocked = s.masterPin.failedAnswers >= MAX_ATTEMPTS;
		return ok(obj("custCode", s.customerCode, "validationAttempts", s.masterPin.failedAnswers,
				"recoveryAttempts", 0, "isValidationBlocked", blocked ? "TRUE" : "FALSE",
				"validationBlockedBy", blocked ? "INTENTOS" : "", "lastValidationDate", "", "lastRecoveryDate", "",
				"recoveryBlockedBy", ""));
	}

	/** QuestionVO {custCode, numberOfQuestions} -> PreguntasVO {preguntaVO: [open questions]}. */
	public String getQuestionsMobile(Request req) {
		Subscriber s = byCode(req.str("custCode"));
		String refused = questionnaire(s);
		if (refused != null) return error("01", refused);
		String n = req.str("numberOfQuestions");
		return ok(obj("preguntaVO", arr(questions(s, n == null ? Integer.MAX_VALUE : Integer.parseInt(n))),
				"custCode", s.customerCode));
	}

	/** {dn, customerID, ...} -> [PreguntaVO]. */
	public String getMasterPinQuestionsAMDOCS(Request req) {
		Subscriber s = subscriber(req.dn(), req.str("customerID"));
		String refused = questionnaire(s);
		return refused != null ? error("01", refused) : ok(arr(questions(s, Integer.MAX_VALUE)));
	}

	/** PreguntasVO {preguntaVO: [{preguntaId, respuestaUs}], custCode, dn} -> PreguntasVO, each esCorrecta. */
	public String getAnswersMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) s = byCode(req.str("custCode"));
		String refused = questionnaire(s);
		if (refused != null) return error("01", refused);
		return ok(obj("preguntaVO", check(s, req.json.get("preguntaVO")), "custCode", s.customerCode, "dn", s.dn));
	}

	/** {dn, customerID, list: [{preguntaId, respuestaUs}], ...} -> [PreguntaVO], each esCorrecta. */
	public String validateMasterPinQuestionsAMDOCS(Request req) {
		Subscriber s = subscriber(req.dn(), req.str("customerID"));
		String refused = questionnaire(s);
		return refused != null ? error("01", refused) : ok(check(s, req.json.get("list")));
	}

	/** {customerId} -> the Master PIN (text), once after a right questionnaire. */
	public String recoverMasterPINMobile(Request req) {
		Subscriber s = holder(store, req.str("customerId"));
		String refused = recover(s);
		return refused != null ? error("01", refused) : ok(s.masterPin.pin);
	}

	/** {dn, customerID} -> {password: the PIN}, once after a right questionnaire. */
	public String recoverMasterPINMobileAMDOCS(Request req) {
		Subscriber s = subscriber(req.dn(), req.str("customerID"));
		String refused = recover(s);
		return refused != null ? error("01", refused) : ok(obj("password", s.masterPin.pin));
	}

	/** MasterPinChangeVO {customerId, masterPin, newMasterPin}. */
	public String changeMasterPINMobile(Request req) {
		return change(holder(store, req.str("customerId")), req.str("masterPin"), req.str("newMasterPin"));
	}

	/** {dn, customerID, masterPin, newMasterPin}. */
	public String changeMasterPINMobileAMDOCS(Request req) {
		return change(subscriber(req.dn(), req.str("customerID")), req.str("masterPin"), req.str("newMasterPin"));
	}

	private static String questionnaire(Subscriber s) {
		if (s == null) return Reply.NOT_FOUND;
		if (s.masterPin == null || s.masterPin.pin == null) return NO_PIN;
		return s.masterPin.failedAnswers >= MAX_ATTEMPTS ? BLOCKED : null;
	}

	private static List<JsonObject> questions(Subscriber s, int n) {
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Question q : s.masterPin.questions)
			if (out.size() < n) out.add(obj("preguntaId", q.id, "textoPregunta", q.text, "tipo", 1));
		return out;
	}

	/** Marks each answer; all of the line's questions answered right clear the count, else it counts. */
	private static JsonArray check(Subscriber s, JsonElement answers) {
		Subscriber.MasterPin mp = s.masterPin;
		List<JsonObject> out = new ArrayList<>();
		int right = 0;
		if (answers != null && answers.isJsonArray()) {
			for (JsonElement e : answers.getAsJsonArray()) {
				JsonObject a = e.getAsJsonObject();
				String id = Request.str(a, "preguntaId"), given = Request.str(a, "respuestaUs");
				boolean ok = false;
				for (Subscriber.Question q : mp.questions)
					if (q.id.equals(id) && given != null && q.answer.equalsIgnoreCase(given.trim())) ok = true;
				if (ok) right++;
				out.add(obj("preguntaId", id, "textoPregunta", Request.str(a, "textoPregunta"), "tipo", 1, "esCorrecta", ok));
			}
		}
		mp.answered = right == mp.questions.size() && right == out.size();
		mp.failedAnswers = mp.answered ? 0 : mp.failedAnswers + 1;
		return arr(out);
	}

	private static String recover(Subscriber s) {
		if (s == null) return Reply.NOT_FOUND;
		if (s.masterPin == null || s.masterPin.pin == null) return NO_PIN;
		if (!s.masterPin.answered) return NOT_ANSWERED;
		s.masterPin.answered = false;
		s.masterPin.failedAttempts = 0;
		return null;
	}

	private static String change(Subscriber s, String pin, String newPin) {
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.masterPin == null || s.masterPin.pin == null) return error("01", NO_PIN);
		Subscriber.MasterPin mp = s.masterPin;
		if (mp.failedAttempts >= MAX_ATTEMPTS) return error("01", LOCKED);
		if (!mp.pin.equals(pin == null ? null : pin.trim()))
			return error("01", ++mp.failedAttempts >= MAX_ATTEMPTS ? LOCKED : WRONG_PIN);
		if (newPin == null || newPin.trim().isEmpty()) return error("01", "El nuevo PIN es obligatorio");
		mp.pin = newPin.trim();
		mp.failedAttempts = 0;
		return ok(null);
	}

	private Subscriber subscriber(String dn, String customerId) {
		Subscriber s = store.find(dn);
		return s != null ? s : holder(store, customerId);
	}

	/** The first subscriber in the store with this customer code (custCode). */
	private Subscriber byCode(String code) {
		if (code == null) return null;
		for (Subscriber s : store.subscribers())
			if (code.trim().equals(s.customerCode)) return s;
		return null;
	}

	/** The account holder of a customer id: the first subscriber in the store with it. */
	static Subscriber holder(Store store, String customerId) {
		if (customerId == null) return null;
		for (Subscriber s : store.subscribers())
			if (customerId.trim().equals(String.valueOf(s.customerId))) return s;
		return null;
	}
}
