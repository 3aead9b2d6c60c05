/*
 * Stand-in for the carrier's back-end servers: one subscriber (a line) and its data, as loaded
 * from seed.json. The same data is shown to every carrier branch in that branch's own reply
 * format (see the *Ops classes). Transient fields are server state that the seed does not hold.
 */
package carrier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Subscriber {
	/** 10-digit line number. */
	public String dn;
	/** Offer colour: BLUE (AMDOCS), RED (Iusacell), ORANGE (Nextel), YELLOW/GREEN (Unefon). */
	public String color;
	/** "prepago", "pospago" or "hibrido". */
	public String lineType = "pospago";
	/** Clear password from the seed; see {@link #setPassword}. */
	public String password;
	/** Has a web user (LDAP record); false = must register first. */
	public boolean registered = true;
	/** The web user still has to accept the terms and set a password (first login). */
	public boolean firstLogin;
	public String name, lastName, email, birthDate;
	public long customerId;
	public String customerCode, accountId, billProfileId, subscriptionId, subscriberId, individualId;
	public long contractId, tmcode;
	public String planId, planName, device, ufmi;
	/** Next billing cut-off (seed date, e.g. "+12d"). */
	public String nextCutoff = "+15d";
	/** Login-service migration flags (getStatusInicial, getValidConversion). */
	public String statusInicial = "", conversionStatus = "0";
	public boolean tnext;
	public Address address = new Address();
	public List<Wallet> wallets = new ArrayList<>();
	public List<Bill> bills = new ArrayList<>();
	public List<SharedLine> sharedLines = new ArrayList<>();
	public List<Service> services = new ArrayList<>();
	/** Iusacell per-customer permissions: servicioID -> valor ("1" = allowed). */
	public Map<String, String> permisos = new LinkedHashMap<>();
	public List<Card> cards = new ArrayList<>();
	public List<Address> addresses = new ArrayList<>();
	public List<FrequentNumber> frequentNumbers = new ArrayList<>();
	public MasterPin masterPin;

	// server state
	transient String passwordMd5;
	transient String tempPassword;
	transient long tempUntil;
	transient int failedLogins;
	transient String pin;
	transient long pinUntil;
	transient long pinVerifiedUntil;
	transient String deviceId;

	public static class Address {
		public String id, street, extNumber, intNumber, colony, municipality, city, state, country = "México",
				postalCode, type;
	}

	/** A balance: data, voice, SMS or money. */
	public static class Wallet {
		/** "datos", "voz", "sms" or "saldo". */
		public String kind;
		public String name, unit, offer, expires;
		public double included, available;
		/** Shared with the other lines of the plan; bought (top-up, package) rather than included. */
		public boolean shared, bought, unlimited, gift;
	}

	public static class Bill {
		public String folio, period, cutoff, due;
		public double previous, paid, adjustments, total, pending;
	}

	public static class SharedLine {
		public String dn, subscriberId;
		public double limit, consumed;
	}

	public static class Service {
		public String sncode, description, expires, monedero;
		public boolean purchased;
	}

	public static class Card {
		public String id, number, holder, brand, expMonth, expYear, token;
		public boolean autopay;
	}

	public static class FrequentNumber {
		public String dn, label;
	}

	public static class MasterPin {
		public String pin;
		public List<Question> questions = new ArrayList<>();
		public transient int failedAttempts;
	}

	public static class Question {
		public String id, text, answer;
	}

	/** Carrier id as the app's EcommerceConstants number it (280, 7, 190, 5, 281). */
	public int carrierId() {
		switch (color) {
		case "BLUE": return 280;
		case "RED": return 7;
		case "ORANGE": return 190;
		case "GREEN": return 281;
		default: return 5;
		}
	}

	/** getOfferAndColor's subscriptionTypeId: 1 prepaid, 2 postpaid, 3 hybrid. */
	public String subscriptionTypeId() {
		return "prepago".equals(lineType) ? "1" : "pospago".equals(lineType) ? "2" : "3";
	}

	/** Nextel contractTypeId as the menu reads it: 1 postpaid, 2 hybrid, 3 prepaid. */
	public String contractTypeId() {
		return "pospago".equals(lineType) ? "1" : "hibrido".equals(lineType) ? "2" : "3";
	}

	/** Iusacell segment (isPostpagoOrHibrido). */
	public String segment() {
		return "prepago".equals(lineType) ? "Prepago" : "pospago".equals(lineType) ? "Pospago" : "Hibrido";
	}

	public String paternalName() {
		return lastName == null ? "" : lastName.split(" ")[0];
	}

	public String maternalName() {
		int i = lastName == null ? -1 : lastName.indexOf(' ');
		return i < 0 ? "" : lastName.substring(i + 1);
	}

	public List<Wallet> wallets(String kind) {
		List<Wallet> out = new ArrayList<>();
		for (Wallet w : wallets)
			if (w.kind.equals(kind)) out.add(w);
		return out;
	}

	public Bill bill(String folio) {
		for (Bill b : bills)
			if (b.folio.equals(folio)) return b;
		return null;
	}

	/** Sets a new password given in clear; ends any temporary password and login lock. */
	public void setPassword(String clear) {
		setPasswordMd5(Store.md5(clear));
	}

	/** Sets a new password given as the app's MD5 (uppercase hex). */
	public void setPasswordMd5(String md5) {
		password = null;
		passwordMd5 = md5.toUpperCase();
		tempPassword = null;
		failedLogins = 0;
	}

	/** The password, given in clear or as its MD5. */
	public boolean passwordMatches(String given) {
		if (passwordMd5 == null && password != null) passwordMd5 = Store.md5(password);
		return given != null && passwordMd5 != null
				&& (passwordMd5.equals(Store.md5(given)) || passwordMd5.equalsIgnoreCase(given));
	}

	/** The temporary password sent by SMS, while it lasts. */
	public boolean tempMatches(String given) {
		return tempPassword != null && tempPassword.equals(given) && System.currentTimeMillis() < tempUntil;
	}
}
