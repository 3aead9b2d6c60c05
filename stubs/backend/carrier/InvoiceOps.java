/*
 * Stand-in for the carrier's back-end servers: invoices, paperless billing and bank payment
 * references of each carrier branch, answered from the subscriber's bills in the store.
 *   BLUE (AMDOCS): getLastInvoiceAMDOCS, getInvoiceList, getSendInvoice (mails the invoice),
 *     addRemovePaperless, getRefBancaria.
 *   RED (Iusacell): detalleFacturaMobile (the breakdown of one invoice), enviarCorreoFacturaDetalleMobile
 *     (mails it), getReferenciasBancarias.
 *   ORANGE (Nextel): getBillAccountSixMobile (the last six statements of the account),
 *     getIsPaperlessMobile, addPaperlessMobile, removePaperlessMobile, getPaymentReferenceMobile.
 * Rules: bills are listed newest first (Subscriber.bills); an invoice's amounts are its total with
 * 16 % IVA in it; paperless is a flag of the account holder (a Nextel account is its customerId)
 * that the switch sets and later lists read back; "mailed" invoices are kept as the last message
 * to the address (Store.mail). A bank reference is the account number with a check digit, one per
 * bank of the catalogue, so it is the same every time for the same account.
 */
package carrier;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static carrier.Reply.arr;
import static carrier.Reply.error;
import static carrier.Reply.money;
import static carrier.Reply.obj;
import static carrier.Reply.ok;

public class InvoiceOps {
	static final double IVA = 1.16;
	static final String NO_INVOICE = "No se encontró la factura solicitada";
	static final String NO_MAIL = "No tienes un correo electrónico registrado";
	/** Banks that take payments: name and the carrier's agreement (convenio/contrato) with each. */
	static final String[][] BANKS = { { "BBVA", "0845621" }, { "Citibanamex", "B-3612" }, { "Santander", "7408" },
			{ "Banorte", "02219" } };
	private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
	private static final DateTimeFormatter ISO_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

	private final Store store;

	public InvoiceOps(Store store) {
		this.store = store;
	}

	// ------------------------------------------------------------------ BLUE (AMDOCS)

	/** {dn, accountid, customerID, billProfileId, fromDate, toDate} -> {facturas: the last invoice, papperlessActivo}. */
	public String getLastInvoiceAMDOCS(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Subscriber.Bill b = s.bills.isEmpty() ? null : s.bills.get(0);
		JsonObject facturas = null;
		if (b != null) {
			LocalDate cutoff = Store.day(b.cutoff);
			facturas = obj("cuenta", s.accountId, "fechadeCorte", cutoff.format(DMY),
					"fechadeCreacion", cutoff.plusDays(1).format(DMY), "folio", b.folio, "importeTotal", money(b.total),
					"anioFacturacion", String.valueOf(cutoff.getYear()), "mesFacturacion",
					String.valueOf(cutoff.getMonthValue()), "inicioCorte", cutoff.minusMonths(1).plusDays(1).format(DMY));
		}
		return ok(obj("facturas", facturas, "papperlessActivo", s.paperless));
	}

	/** {dn, customerID, accountid, canalId} -> FacturaAccesibleVO {listaComprobantes}, oldest first. */
	public String getInvoiceList(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> list = new ArrayList<>();
		for (int i = s.bills.size() - 1; i >= 0; i--) list.add(comprobante(s, s.bills.get(i), list.size() + 1));
		return ok(obj("listaComprobantes", arr(list)));
	}

	/** {dn, accountid, folio, canalId, mes, anio, formatoDoc} -> the invoice mailed to the line's address. */
	public String getSendInvoice(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Subscriber.Bill b = s.bill(String.valueOf(req.str("folio")));
		if (b == null) return error("01", NO_INVOICE);
		if (s.email == null || s.email.isEmpty()) return error("01", NO_MAIL);
		store.mail(s.email, "Tu factura " + b.folio + " del periodo " + Store.day(b.cutoff).format(DMY) + " por $"
				+ money(b.total) + " (pendiente de pago $" + money(b.pending) + ")");
		List<JsonObject> list = new ArrayList<>();
		list.add(comprobante(s, b, 1));
		return ok(obj("listaComprobantes", arr(list)));
	}

	private JsonObject comprobante(Subscriber s, Subscriber.Bill b, int index) {
		LocalDate cutoff = Store.day(b.cutoff);
		return obj("cuenta", s.accountId, "indice", String.valueOf(index), "fechaCorte",
				cutoff.atStartOfDay().format(ISO_TIME), "fechaCreacion", cutoff.plusDays(1).atStartOfDay().format(ISO_TIME),
				"importeTotal", money(b.total), "folio", b.folio, "folioFiscal", fiscalFolio(s, b));
	}

	/** A fiscal folio (UUID-like) made from the account and the invoice folio. */
	static String fiscalFolio(Subscriber s, Subscriber.Bill b) {
		String h = Store.md5(s.accountId + "|" + b.folio);
		return h.substring(0, 8) + "-" + h.substring(8, 12) + "-" + h.substring(12, 16) + "-" + h.substring(16, 20) + "-"
				+ h.substring(20, 32);
	}

	/** {customerID (the bill profile), dn, billFormat "2" paperless / "1" paper, email} -> {status "0"}. */
	public String addRemovePaperless(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		String format = req.str("billFormat");
		if (!"1".equals(format) && !"2".equals(format)) return error("01", "Formato de factura no válido: " + format);
		if ("2".equals(format) && (s.email == null || s.email.isEmpty())) return error("01", NO_MAIL);
		s.paperless = "2".equals(format);
		return ok(obj("status", "0"));
	}

	/** {dn, customerID} -> [RefBancariaVO {banco, convenio, referencia}]. */
	public String getRefBancaria(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		List<JsonObject> out = new ArrayList<>();
		for (String[] bank : BANKS) out.add(obj("banco", bank[0], "convenio", bank[1], "referencia", reference(s)));
		return ok(arr(out));
	}

	// ------------------------------------------------------------------ RED (Iusacell)

	/** {user, token, urlFactura (the invoice's link)} -> DetalleFacturaVO, amounts with "$". */
	public String detalleFacturaMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		Subscriber.Bill b = s.bill(String.valueOf(req.str("urlFactura")));
		if (b == null) return error("01", NO_INVOICE);
		Plan plan = store.plan(s.planId);
		double subtotal = b.total / IVA;
		double rentas = Math.min(subtotal, plan == null ? subtotal : plan.rent / IVA);
		double consumos = subtotal - rentas - b.adjustments;
		LocalDate cutoff = Store.day(b.cutoff);
		return ok(obj("rentas", "$" + money(rentas), "serviciosAdicionales", "$0.00", "consumosPeriodo", "$" + money(consumos),
				"ajuste", "$" + money(b.adjustments), "otrosCargos", "$0.00", "subtotal", "$" + money(subtotal),
				"porcentajeIVA", "16", "iva", "$" + money(b.total - subtotal), "total", "$" + money(b.total),
				"fechaLimite", Store.day(b.due).format(DMY),
				"periodo", cutoff.minusMonths(1).plusDays(1).format(DMY) + " - " + cutoff.format(DMY)));
	}

	/** {user, token, tipoEvento, idServicios, urlFactura, facturaVirtualDetalle{mail, ...}}: mails the summary. */
	public String enviarCorreoFacturaDetalleMobile(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		JsonObject d = req.obj("facturaVirtualDetalle");
		String to = Request.str(d, "mail");
		if (to == null || to.trim().isEmpty() || "null".equals(to)) to = s.email;
		if (to == null || to.isEmpty()) return error("01", NO_MAIL);
		String text = "2".equals(req.str("tipoEvento"))
				? "Recibimos tu pago de $" + Request.str(d, "pago") + " (autorización " + Request.str(d, "codigoAutorizacion")
						+ "). Saldo pendiente: $" + Request.str(d, "saldoPendiente")
				: "Resumen de tu factura " + Request.str(d, "periodoXMes") + ": total a pagar $" + Request.str(d, "totalPagar")
						+ ", pagar antes del " + Request.str(d, "pagoAntesDe");
		store.mail(to.trim(), text);
		return ok(null);
	}

	/** {user, urlFactura, token} -> [ReferenciaBancariaVO {banco, contrato, cuenta, referencia}]. */
	public String getReferenciasBancarias(Request req) {
		Subscriber s = store.find(req.dn());
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(arr(referencias(s)));
	}

	// ------------------------------------------------------------------ ORANGE (Nextel)

	/** {customerId} -> [InformacionEstadoCuentaVO] of the holder's last six statements, newest first. */
	public String getBillAccountSixMobile(Request req) {
		Subscriber s = MasterPinOps.holder(store, req.str("customerId"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		if (s.bills.isEmpty()) return error("01", PlanOps.NO_DATA);
		List<JsonObject> out = new ArrayList<>();
		for (Subscriber.Bill b : s.bills.subList(0, Math.min(6, s.bills.size()))) out.add(statement(s, b));
		return ok(arr(out));
	}

	private JsonObject statement(Subscriber s, Subscriber.Bill b) {
		LocalDate cutoff = Store.day(b.cutoff);
		double subtotal = b.total / IVA;
		JsonObject estadoCuenta = obj("billingAccountId", s.accountId, "idCiclo", String.valueOf(cutoff.getDayOfMonth()),
				"timmCustomerId", String.valueOf(s.customerId), "saldoAnterior", money(b.previous), "tusPagos", money(b.paid),
				"ajustes", money(b.adjustments), "cargosCiclo", money(b.total), "saldo", money(b.pending));
		JsonObject cargoCiclo = obj("rentaPlanes", money(subtotal), "subtotal", money(subtotal),
				"ivaMonto", money(b.total - subtotal), "ivaPorcentaje", "16", "servOpcionales", "0.00",
				"consAdicionales", "0.00", "cargosCreditos", "0.00", "cargosCreditosCuenta", "0.00",
				"cargosCreditosEquipos", "0.00", "totImpTerceros", "0.00");
		return obj("folioFactura", b.folio, "tipoDoc", "FACTURA", "fechaCorte", cutoff.format(DMY),
				"fechaLimitePago", Store.day(b.due).format(DMY), "totalPagar", money(b.total),
				"subFijoTabla", cutoff.format(DateTimeFormatter.ofPattern("yyyyMM", Locale.US)),
				"estadoCuenta", estadoCuenta, "cargoCiclo", cargoCiclo);
	}

	/** {customerId, email, user} -> true if the account gets its invoices by e-mail only. */
	public String getIsPaperlessMobile(Request req) {
		Subscriber s = MasterPinOps.holder(store, req.str("customerId"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(s.paperless);
	}

	/** {customerId, email, user} -> paperless on (invoices to the account's e-mail). */
	public String addPaperlessMobile(Request req) {
		Subscriber s = MasterPinOps.holder(store, req.str("customerId"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		String mail = req.str("email");
		if ((mail == null || mail.isEmpty() || "null".equals(mail)) && (s.email == null || s.email.isEmpty()))
			return error("01", NO_MAIL);
		s.paperless = true;
		return ok(null);
	}

	/** {customerId, user} -> paperless off (printed invoices). */
	public String removePaperlessMobile(Request req) {
		Subscriber s = MasterPinOps.holder(store, req.str("customerId"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		s.paperless = false;
		return ok(null);
	}

	/** {customerId} -> [ReferenciaBancariaVO {banco, contrato, cuenta, referencia}]. */
	public String getPaymentReferenceMobile(Request req) {
		Subscriber s = MasterPinOps.holder(store, req.str("customerId"));
		if (s == null) return error("01", Reply.NOT_FOUND);
		return ok(arr(referencias(s)));
	}

	// ------------------------------------------------------------------ references

	private static List<JsonObject> referencias(Subscriber s) {
		List<JsonObject> out = new ArrayList<>();
		for (String[] bank : BANKS)
			out.add(obj("banco", bank[0], "contrato", bank[1], "cuenta", s.accountId, "referencia", reference(s)));
		return out;
	}

	/** The account number (digits) followed by its Luhn check digit. */
	static String reference(Subscriber s) {
		String digits = String.valueOf(s.accountId).replaceAll("\\D", "");
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(digits.length() - 1 - i) - '0';
			if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			sum += d;
		}
		return digits + (10 - sum % 10) % 10;
	}
}
