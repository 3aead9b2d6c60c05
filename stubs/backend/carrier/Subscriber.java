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
	/** Profile photo (Base64 PNG) set from the app; null = none. */
	public String photo;
	public long customerId;
	public String customerCode, accountId, billProfileId, subscriptionId, subscriberId, individualId;
	public long contractId, tmcode;
	public String planId, planName, device, ufmi;
	/** Forced term of the contract in months (0 = none) and the day it began (seed date). */
	public int termMonths;
	public String termStart;
	/** Device bought in instalments, or null. */
	public DevicePlan devicePlan;
	/** Next billing cut-off (seed date, e.g. "+12d"). */
	public String nextCutoff = "+15d";
	/** Login-service migration flags (getStatusInicial, getValidConversion). */
	public String statusInicial = "", conversionStatus = "0";
	public boolean tnext;
	public Address address = new Address();
	public List<Wallet> wallets = new ArrayList<>();
	public List<Bill> bills = new ArrayList<>();
	/** Paid on the bills since the last cut-off (PaymentOps.payBill); the next bill's "paid". */
	public double paidSinceCutoff;
	/** Invoices by e-mail only (paperless); for an account, the holder's flag. */
	public boolean paperless;
	public List<SharedLine> sharedLines = new ArrayList<>();
	/** Usage detail, oldest first. */
	public List<Event> events = new ArrayList<>();
	public List<Service> services = new ArrayList<>();
	/** Iusacell per-customer permissions: servicioID -> valor ("1" = allowed). */
	public Map<String, String> permisos = new LinkedHashMap<>();
	public List<Card> cards = new ArrayList<>();
	public List<Address> addresses = new ArrayList<>();
	public List<FrequentNumber> frequentNumbers = new ArrayList<>();
	public MasterPin masterPin;
	/** GPay customer record (null = not signed up). */
	public GPay gpay;
	/** Nextel: how much the bills may owe with "Cargo a Factura" top-ups and purchases. */
	public double creditLimit;
	/** Purchases, payments and top-ups as the transaction history lists them (newest last). */
	public List<Transaction> transactions = new ArrayList<>();
	/** Advertising channels (notification settings): "sms", "mail", ... -> "0" on, "1" off; null = never registered. */
	public Map<String, String> notifications;

	// server state
	transient String passwordMd5;
	transient String tempPassword;
	transient long tempUntil;
	transient int failedLogins;
	transient String pin;
	transient long pinUntil;
	transient long pinVerifiedUntil;
	transient String deviceId;
	/** Amount of the money balance reserved by a pack balance check for the next service order. */
	transient double held;
	/** A Nextel "Cargo a Factura" top-up order waiting for the Master PIN (see TopUpOps.chargeToBill). */
	transient com.google.gson.JsonObject billTopUp;

	public static class Address {
		public String id, street, extNumber, intNumber, colony, municipality, city, state, country = "México",
				postalCode, type;
		/** Label the user chose ("Mi casa", ...) and the id of the card the address is linked to. */
		public String category, cardId;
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

	/** A line of a shared data plan: its limit and use of the shared bag, in GB (Nextel: a Comparte line). */
	public static class SharedLine {
		public String dn, subscriberId;
		public double limit, consumed;
		/** Has the additional-charges add-on: browses on past its limit, charged on the bill (without it, it stops). */
		public boolean extraCharges;
		/** Nextel Comparte: associated to this line; a monthly share waits for the cut-off (pending). */
		public boolean associated, pending;
		/** Nextel Comparte: what this line has shared with it, by wallet type (ShareOps.WALLETS). */
		public Map<String, Double> received = new LinkedHashMap<>();
	}

	/** A usage event for the usage detail: a call (minutes), an SMS or a data session (MB). */
	public static class Event {
		/** "voz", "sms" or "datos". */
		public String kind;
		/** Seed date and "HH:mm". */
		public String date, time;
		public String number, company, destination, locality;
		public double amount, cost;
		/** An Iusacell community call. */
		public boolean community;
	}

	public static class Service {
		public String sncode, description, expires, monedero;
		public boolean purchased;
	}

	public static class Card {
		public String id, number, holder, brand, expMonth, expYear, token;
		public boolean autopay;
		/** Billing address and holder as the card was registered (payments back-end, PB). */
		public String firstName, lastName, email, street, streetNumber, colony, county, stateCode, country,
				postalCode;
		public int provider, binNature;
	}

	/** A device bought in instalments: price, down payment, number of monthly instalments, first month. */
	public static class DevicePlan {
		public double price, downPayment;
		public int months;
		public String start;
	}

	/** One entry of the transaction history: what, how much, its order (folio) and when (epoch ms). */
	public static class Transaction {
		public String orderId, kind;
		public double amount;
		public long at;
	}

	/** The line's account in the GPay card service (ORANGE): its key, credential and one registered card. */
	public static class GPay {
		public String token, credential;
		public String cardId, cardNumber, cardHolder, cardType, cardExpiry;
	}

	public static class FrequentNumber {
		public String dn, label;
	}

	public static class MasterPin {
		public String pin;
		public List<Question> questions = new ArrayList<>();
		public transient int failedAttempts;
		/** Security questionnaires answered wrong in a row (MasterPinOps), and a right one not yet used to recover the PIN. */
		public transient int failedAnswers;
		public transient boolean answered;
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

	public Card card(String id) {
		for (Card c : cards)
			if (c.id.equals(id)) return c;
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
