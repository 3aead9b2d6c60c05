/*
 * Stand-in for the carrier's back-end servers: the in-memory store. It is seeded from the class
 * path resource carrier/seed.json (subscribers, server parameters, contingencies) and holds what
 * the operations change: passwords, one-time codes, logs. Codes "sent by SMS" or e-mail are
 * printed to System.out (the stand-in for the SMS) and kept for tests (lastMessage).
 */
package carrier;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {
	public static final String SEED = "carrier/seed.json";
	private static final long TEMP_TTL = 24 * 3600_000L, PIN_TTL = 10 * 60_000L;
	private static final SecureRandom RANDOM = new SecureRandom();

	/** Outcome of a password check on a login operation. */
	public enum Auth { OK, TEMP, UNREGISTERED, WRONG, LOCKED }

	/** The shape of seed.json. */
	static class Seed {
		Map<String, String> parameters = new LinkedHashMap<>();
		List<JsonObject> contingencies = new ArrayList<>();
		List<Subscriber> subscribers = new ArrayList<>();
		List<Plan> plans = new ArrayList<>();
	}

	private final Map<String, Subscriber> subscribers = new LinkedHashMap<>();
	private final Map<String, String> parameters;
	private final List<JsonObject> contingencies;
	private final Map<String, Plan> plans = new LinkedHashMap<>();
	private final Map<String, String> lastMessage = new HashMap<>();
	private final List<JsonObject> navigationLog = new ArrayList<>();
	private final List<JsonObject> errorReports = new ArrayList<>();
	private long nextId = 1000;

	Store(Seed seed) {
		for (Subscriber s : seed.subscribers) subscribers.put(s.dn, s);
		parameters = seed.parameters;
		contingencies = seed.contingencies;
		for (Plan p : seed.plans) plans.put(p.id, p);
	}

	/** A fresh store from the class path seed. */
	public static Store seed() {
		return new Store(readSeed(Seed.class));
	}

	/** One top-level section of the seed, e.g. a catalogue. */
	static JsonObject section(String name) {
		return readSeed(JsonObject.class).getAsJsonObject(name);
	}

	private static <T> T readSeed(Class<T> type) {
		InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
		if (in == null) throw new IllegalStateException("missing class path resource " + SEED);
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, type);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The subscriber of a line; accepts the 10 digits after the country code "52" (an ORANGE user), or with a trailing digit. */
	public synchronized Subscriber find(String dn) {
		if (dn == null) return null;
		String d = dn.replaceAll("\\D", "");
		Subscriber s = subscribers.get(d);
		while (s == null && d.length() > 10 && d.startsWith("52")) s = subscribers.get(d = d.substring(2));
		if (s == null && d.length() > 10) s = subscribers.get(d.substring(0, 10));
		return s;
	}

	public synchronized List<Subscriber> subscribers() {
		return new ArrayList<>(subscribers.values());
	}

	/** A plan of the catalogue by id (null if none). */
	public synchronized Plan plan(String id) {
		return id == null ? null : plans.get(id);
	}

	public synchronized List<Plan> plans() {
		return new ArrayList<>(plans.values());
	}

	public synchronized String parameter(String id) {
		return parameters.get(id);
	}

	public List<JsonObject> contingencies() {
		return contingencies;
	}

	public synchronized long nextId() {
		return ++nextId;
	}

	/** Checks a login password; counts failures and locks at the fourth. */
	public synchronized Auth authenticate(Subscriber s, String password) {
		if (!s.registered) return Auth.UNREGISTERED;
		if (s.failedLogins >= 4) return Auth.LOCKED;
		if (s.tempMatches(password)) return Auth.TEMP;
		if (s.passwordMatches(password)) {
			s.failedLogins = 0;
			return Auth.OK;
		}
		return ++s.failedLogins >= 4 ? Auth.LOCKED : Auth.WRONG;
	}

	/** New temporary password, sent by SMS (or to mailTo when given); unlocks the login. */
	public synchronized String issueTempPassword(Subscriber s, String mailTo) {
		StringBuilder b = new StringBuilder();
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
		for (int i = 0; i < 8; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
		b.setCharAt(RANDOM.nextInt(8), (char) ('2' + RANDOM.nextInt(8)));
		s.tempPassword = b.toString();
		s.tempUntil = System.currentTimeMillis() + TEMP_TTL;
		s.failedLogins = 0;
		String text = "Tu contrasena temporal es: " + s.tempPassword + " vigente 24 hrs";
		if (mailTo != null) mail(mailTo, text);
		else sms(s.dn, text);
		return s.tempPassword;
	}

	/** New 6-digit PIN sent by SMS; validPin checks it once. */
	public synchronized String issuePin(Subscriber s) {
		s.pin = String.format("%06d", RANDOM.nextInt(1_000_000));
		s.pinUntil = System.currentTimeMillis() + PIN_TTL;
		s.pinVerifiedUntil = 0;
		sms(s.dn, "Tu codigo de verificacion es: " + s.pin + " vigente 10 min");
		return s.pin;
	}

	/** True if pin is the live PIN; it is then used up and the line counts as verified for a while. */
	public synchronized boolean validPin(Subscriber s, String pin) {
		long now = System.currentTimeMillis();
		if (s.pin == null || !s.pin.equals(pin) || now > s.pinUntil) return false;
		s.pin = null;
		s.pinVerifiedUntil = now + 30 * 60_000L;
		return true;
	}

	/** True once after validPin (for the next 30 minutes): a password may then be set. */
	public synchronized boolean usePinVerification(Subscriber s) {
		boolean verified = System.currentTimeMillis() < s.pinVerifiedUntil;
		s.pinVerifiedUntil = 0;
		return verified;
	}

	public synchronized void sms(String dn, String text) {
		lastMessage.put(dn, text);
		System.out.println("[SMS to " + dn + "] " + text);
	}

	public synchronized void mail(String to, String text) {
		lastMessage.put(to, text);
		System.out.println("[E-MAIL to " + to + "] " + text);
	}

	/** Last SMS (by dn) or e-mail (by address) sent, for tests; null if none. */
	public synchronized String lastMessage(String to) {
		return lastMessage.get(to);
	}

	/** Keeps a navigation/login log entry (setLoginMobile, setLogNavigationMobile, ...). */
	public synchronized void log(String op, JsonObject entry) {
		JsonObject e = entry.deepCopy();
		e.addProperty("op", op);
		e.addProperty("at", System.currentTimeMillis());
		navigationLog.add(e);
	}

	public synchronized List<JsonObject> navigationLog() {
		return new ArrayList<>(navigationLog);
	}

	/** Keeps an error report the app uploaded (registroApp): one ErrorVO's fields. */
	public synchronized void errorReport(JsonObject report) {
		errorReports.add(report.deepCopy());
	}

	public synchronized List<JsonObject> errorReports() {
		return new ArrayList<>(errorReports);
	}

	/** The app's MD5 (Utilerias.MD5): 32 uppercase hex digits. */
	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d)).toUpperCase(Locale.ENGLISH);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A seed date: "yyyy-MM-dd", or "+Nd"/"-Nd" days from today. */
	public static LocalDate day(String s) {
		if (s == null || s.isEmpty()) return LocalDate.now();
		if (s.matches("[+-]\\d+d")) return LocalDate.now().plusDays(Long.parseLong(s.substring(0, s.length() - 1)));
		return LocalDate.parse(s);
	}
}
