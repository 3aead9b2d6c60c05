/*
 * Stand-in for the carrier's back-end servers: the plan, the lines of an account, the change of
 * plan and the Apple Watch PIN.
 * - Contracted plan: Iusacell (RED) getCommittedTerm, AMDOCS (BLUE) getProductsAMDOCS (plan,
 *   device, term, contracted services and the device instalments, "tnextVO").
 * - Nextel (ORANGE) billing balance: the account statement (getBillAccountMobile), the charge of
 *   each line of the account (getEquipmentChargeMobile) and one line's detail with its included
 *   services (getEquipmentChargeDetailMobile); getCustomerFromDNMobile gives a line's customer.
 *   The lines of an account are the subscribers sharing its accountId, the holder first.
 * - Change of plan (RED prepaid): getCatalogoCambioPlan lists the other plans of the line's kind;
 *   cambioPlan checks the password (sent as the app's MD5 of it, or in clear), charges the plan's
 *   price to the balance and changes the plan.
 * - Apple Watch (BLUE): getEmailCustomer, generatePin (a new PIN mailed to the address given).
 * Amounts and terms are computed from the subscriber, its plan (Store.plan) and today's date.
 */
package carrier;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static carrier.Reply.arr;
import static carrier.Reply.code;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class PlanOps {
	/** IVA: Nextel line charges are sent before tax (the app adds 16 % to show them). */
	static final double IVA = 1.16;
	static final String NO_DATA = "No hay información para mostrar";
	static final String WRONG_PASSWORD = "Datos incorrectos, verifica tu contraseña";
	static final String NO_BALANCE = "No cuentas con saldo suficiente para el cambio de plan";
	static final String PLAN_NOT_AVAILABLE = "El plan solicitado no está disponible para tu línea";
	private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
	private static final SecureRandom RANDOM = new SecureRandom();

	private final Store store;

	public PlanOps(Store store) {
		this.store = store;
	}

	// ------------------------------------------------------------------ contracted plan

	/** {user, carrierId, contractVO, paymentRespVO} -> CommittedTermVO {fechaFinal, mesesRestantes, plazoForzoso, renta}. */
	public String getCommittedTerm(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(obj("fechaFinal", termEnd(s), "mesesRestantes", String.valueOf(monthsLeft(s)),
				"plazoForzoso", String.valueOf(s.termMonths), "renta", money(rent(s))));
	}

	/** {dn, customerID, subscriptionId} -> ProductsAMDOCSVO {nombrePlan, nombreEquipo, plazo, serviciosContratados, tnextVO}. */
	public String getProductsAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> services = new ArrayList<>();
		Plan plan = store.plan(s.planId);
		if (plan != null)
			for (String name : plan.services)
				services.add(obj("idProduct", plan.id + "-" + (services.size() + 1), "catalogItemName", name,
						"descripcion", name, "precio", "0.00"));
		for (Subscriber.Service sv : s.services)
			services.add(obj("idProduct", sv.sncode, "catalogItemName", sv.description, "descripcion", sv.description));
		JsonObject plazo = obj("fechaFinal", termEnd(s), "plazoForzoso", String.valueOf(s.termMonths),
				"mesesRestantes", String.valueOf(monthsLeft(s)), "renta", money(rent(s)));
		return ok(obj("nombrePlan", s.planName, "nombreEquipo", s.device, "plazo", plazo,
				"serviciosContratados", arr(services), "tnextVO", devicePlan(s)));
	}

	/** TNextVO: the device instalments; one instalment is paid each month since the plan began. */
	private JsonObject devicePlan(Subscriber s) {
		Subscriber.DevicePlan d = s.devicePlan;
		if (d == null || d.months <= 0) return null;
		LocalDate start = Store.day(d.start);
		int paid = (int) Math.max(0, Math.min(d.months, ChronoUnit.MONTHS.between(start, LocalDate.now())));
		double financed = d.price - d.downPayment, monthly = financed / d.months;
		return obj("modeloEquipo", s.device, "montoEquipo", money(d.price), "montoEnganche", money(d.downPayment),
				"montoFinanciado", money(financed), "montoMensual", money(monthly), "montoPagado", money(monthly * paid),
				"montoPorPagar", money(financed - monthly * paid), "plazo", String.valueOf(d.months),
				"plazoRestante", String.valueOf(d.months - paid), "fechaFinPlazo", start.plusMonths(d.months).format(DMY),
				"rentaMensual", money(rent(s)), "cuenta", s.accountId, "nombrePlan", s.planName);
	}

	private double rent(Subscriber s) {
		Plan plan = store.plan(s.planId);
		return plan == null ? 0 : plan.rent;
	}

	/** End of the forced term ("dd/MM/yyyy"), "" without one. */
	private static String termEnd(Subscriber s) {
		return s.termMonths <= 0 ? "" : Store.day(s.termStart).plusMonths(s.termMonths).format(DMY);
	}

	/** Months of the forced term still to run (a month begun counts), 0 once it ended. */
	static long monthsLeft(Subscriber s) {
		if (s.termMonths <= 0) return 0;
		LocalDate today = LocalDate.now(), end = Store.day(s.termStart).plusMonths(s.termMonths);
		if (!today.isBefore(end)) return 0;
		long left = ChronoUnit.MONTHS.between(today, end);
		return today.plusMonths(left).isBefore(end) ? left + 1 : left;
	}

	// ------------------------------------------------------------------ Nextel account and lines

	/** {customerId} -> InformacionEstadoCuentaVO of the holder's last bill. */
	public String getBillAccountMobile(Request req) {
		Subscriber s = MasterPinOps.holder(store, req.str("customerId"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.bills.isEmpty()) return error("01", NO_DATA);
		Subscriber.Bill b = s.bills.get(0);
		double pending = 0, rents = 0;
		for (Subscriber.Bill x : s.bills) pending += x.pending;
		for (Subscriber l : lines(s)) rents += charge(l);
		LocalDate cutoff = Store.day(b.cutoff);
		JsonObject estadoCuenta = obj("billingAccountId", s.accountId, "idCiclo", String.valueOf(cutoff.getDayOfMonth()),
				"timmCustomerId", String.valueOf(s.customerId), "saldoAnterior", money(b.previous), "tusPagos", money(b.paid),
				"ajustes", money(b.adjustments), "cargosCiclo", money(b.total), "saldo", money(b.pending));
		JsonObject cargoCiclo = obj("rentaPlanes", money(rents), "subtotal", money(b.total / IVA),
				"ivaMonto", money(b.total - b.total / IVA), "ivaPorcentaje", "16", "servOpcionales", "0.00",
				"consAdicionales", "0.00", "cargosCreditos", "0.00", "cargosCreditosCuenta", "0.00",
				"cargosCreditosEquipos", "0.00", "totImpTerceros", "0.00");
		return ok(obj("folioFactura", b.folio, "tipoDoc", "FACTURA", "fechaCorte", cutoff.format(DMY),
				"fechaLimitePago", Store.day(b.due).format(DMY), "totalPagar", money(pending),
				"subFijoTabla", cutoff.format(DateTimeFormatter.ofPattern("yyyyMM", Locale.US)),
				"estadoCuenta", estadoCuenta, "cargoCiclo", cargoCiclo));
	}

	/** EstadoCuentaVO {billingAccountId, timmCustomerId, ...} -> InformationCargoEquips: one charge per line of the account. */
	public String getEquipmentChargeMobile(Request req) {
		Subscriber s = account(req);
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> charges = new ArrayList<>();
		double total = 0;
		for (Subscriber l : lines(s)) {
			double charge = charge(l);
			String amount = money(charge);
			total += charge;
			charges.add(obj("idContrato", String.valueOf(l.contractId), "tmcode", String.valueOf(l.tmcode),
					"telefono", l.dn, "radio", l.ufmi, "rentaPlan", amount, "rentaPlanRenta", amount,
					"rentaPlanProrrateo", "0.00", "serviciosOpcDatos", "0.00", "consAdicionales", "0.00",
					"cargosCreditos", "0.00", "serviciosTerceros", "0.00", "importe", amount,
					"contractType", Integer.parseInt(l.contractTypeId()), "technology", 25));
		}
		return ok(obj("cargosEquipos", arr(charges), "maxPage", 1, "totalImporteEquipos", money(total)));
	}

	/** EstadoCuentaVO {..., idContrato, tmcode} -> InformacionDetalleCargoEquipos of that line: charge and included services. */
	public String getEquipmentChargeDetailMobile(Request req) {
		Subscriber s = account(req);
		Subscriber line = null;
		for (Subscriber l : s == null ? store.subscribers() : lines(s))
			if (String.valueOf(l.contractId).equals(req.str("idContrato"))) line = l;
		if (line == null) return error("01", NO_DATA);
		String amount = money(charge(line));
		List<JsonObject> included = new ArrayList<>();
		for (Subscriber.Service sv : line.services)
			if (!sv.purchased) included.add(obj("sncode", sv.sncode, "servIncl", sv.description));
		return ok(obj("detCargEqui", obj("telefono", line.dn, "radio", line.ufmi, "plan", line.planName,
				"rentaPlan", amount, "importe", amount, "total", amount, "prorrateo", "0.00", "ajuste", "0.00",
				"tmcode", String.valueOf(line.tmcode), "idContrato", String.valueOf(line.contractId)),
				"servIncl", arr(included)));
	}

	/** A line's charge before tax, to the cent. */
	private double charge(Subscriber l) {
		return Math.round(rent(l) / IVA * 100) / 100.0;
	}

	/** {"user": dn} -> the line's CustomerVO. */
	public String getCustomerFromDNMobile(Request req) {
		Subscriber s = store.find(req.dn());
		return s == null ? error("01", Reply.NOT_FOUND) : ok(LoginOps.customer(s, false));
	}

	/** The holder of the account a billing request names (by timmCustomerId, else billingAccountId). */
	private Subscriber account(Request req) {
		Subscriber s = MasterPinOps.holder(store, req.str("timmCustomerId"));
		if (s != null) return s;
		String account = req.str("billingAccountId");
		for (Subscriber x : store.subscribers())
			if (x.accountId != null && x.accountId.equals(account)) return x;
		return null;
	}

	/** The lines of a subscriber's account: those sharing its accountId, in store order. */
	static List<Subscriber> lines(Store store, Subscriber s) {
		List<Subscriber> out = new ArrayList<>();
		for (Subscriber x : store.subscribers())
			if (x == s || (s.accountId != null && s.accountId.equals(x.accountId) && s.color.equals(x.color))) out.add(x);
		return out;
	}

	private List<Subscriber> lines(Subscriber s) {
		return lines(store, s);
	}

	// ------------------------------------------------------------------ change of plan

	/** {user, serviceClass, compania} -> [CambioPlanVO]: the other plans sold for the line's colour and type. */
	public String getCatalogoCambioPlan(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (Plan p : store.plans())
			if (offered(s, p))
				out.add(obj("idPlan", p.id, "nombrePlan", p.name, "descripcion", p.description, "costo", money(p.rent)));
		return ok(arr(out));
	}

	/** {user, idNuevoPlan, costo, login: password} -> true once the plan is changed and its price charged. */
	public String cambioPlan(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (!s.passwordMatches(req.str("login"))) return error("01", WRONG_PASSWORD);
		Plan p = store.plan(req.str("idNuevoPlan"));
		if (p == null || !offered(s, p)) return error("01", PLAN_NOT_AVAILABLE);
		if (ServicesOps.balance(s) < p.rent) return error("01", NO_BALANCE);
		ServicesOps.debit(s, p.rent);
		s.planId = p.id;
		s.planName = p.name;
		return code("00", "Tu cambio al plan " + p.name + " se realizó con éxito.", true);
	}

	private static boolean offered(Subscriber s, Plan p) {
		return p.color.equals(s.color) && p.lineType.equals(s.lineType) && !p.id.equals(s.planId);
	}

	// ------------------------------------------------------------------ Apple Watch PIN

	/** {dn} -> the customer's e-mail. */
	public String getEmailCustomer(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.email == null || s.email.isEmpty()) return error("01", "No tienes un correo electrónico registrado");
		return ok(s.email);
	}

	/** {user, email, systemId} -> a new 6-digit PIN for pairing the watch, mailed to that address. */
	public String generatePin(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String mail = req.str("email");
		if (mail == null || !mail.contains("@")) return error("01", "Correo electrónico inválido");
		String pin = String.format("%06d", RANDOM.nextInt(1_000_000));
		store.mail(mail.trim(), "Tu PIN para vincular tu Apple Watch con la línea " + s.dn + " es: " + pin);
		return ok(null);
	}
}
