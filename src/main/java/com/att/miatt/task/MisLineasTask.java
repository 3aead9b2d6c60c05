/*
 * Loads line, plan and billing data for the account screens on a background thread and turns each
 * result into navigation: the operation code picks the MisLineasBusiness calls in doInBackground
 * and the matching post method in onPostExecute. Failures come back as an EcommerceException
 * result, which is tagged with the operation and shown through Controllable. Data reaches the
 * screens either as Intent extras or through EcommerceCache, where getEstadoCuenta and
 * postGetLines leave it for the launched activity. MI_PLAN also needs a Boolean second parameter,
 * kept in lineaAdicional until the plan screen is launched.
 */
package com.att.miatt.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.att.miatt.Modulos.mCuenta.mLineas.ActivityCuentaMisLineasNaranja;
import com.att.miatt.Modulos.mCuenta.mPlan.ActivityCuentaMiPlanNaranja;
import com.att.miatt.Modulos.mFactura.DetalleFacturaNaranjaLineasActivity;
import com.att.miatt.Modulos.mFactura.MisFacturasNaranjaActivity;
import com.att.miatt.Modulos.mPagosPendientes.MisPagosPendientesActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.CargoEquipoVO;
import com.att.miatt.VO.naranja.DetalleLineasVO;
import com.att.miatt.VO.naranja.EstadoCuentaVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.VO.naranja.InformacionEstadoCuentaVO;
import com.att.miatt.VO.naranja.InformationCargoEquips;
import com.att.miatt.business.LoginBusiness;
import com.att.miatt.business.MisLineasBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;

import java.util.ArrayList;

public class MisLineasTask extends BaseTask {
	public static final int MIS_LINEAS = 1;
	public static final int MIS_PAGOS_PENDIENTES = 2;
	public static final int MIS_FACTURAS = 3;
	public static final int DETALLE_LINEAS_FACTURAS = 4;
	/**
	 * Fetches the same account data as MIS_PAGOS_PENDIENTES; on success it only finishes the
	 * current activity, and on failure it shows no error.
	 */
	public static final int MIS_PAGOS_PENDIENTES_HOME = 21;
	public static final int MI_PLAN = 10;
	public static final String TAG_DETALLE_LINEA = "DETALLE_LINEA";
	public static final String TAG_LINEA_ADICIONAL = "LINEA_ADICIONAL";
	/**
	 * Written in doInBackground for MI_PLAN and read on the UI thread by postGetDetailPlan;
	 * AsyncTask makes that write visible to onPostExecute.
	 */
	private boolean lineaAdicional = false;

	public MisLineasTask(Context context, Controllable control, int operation) {
		super(context, control, operation);
	}

	public MisLineasTask(Context context, Controllable control, int operation,
			boolean showDialog) {
		super(context, control, operation, showDialog);
	}

	public MisLineasTask(Context context, Controllable control, int operation,
			String tag) {
		super(context, control, operation, tag);

	}

	@Override
	protected Object doInBackground(Object... params) {

		Object result = null;
		try {
			switch (operation) {
			case MIS_LINEAS:
				result = getLines((String) params[0]);
				break;
			case MI_PLAN:
				DetalleLineasVO planVO = getDetailPlan((String) params[0]);
				// params[1] must be a Boolean; it is read after the plan lookup, so a failed
				// lookup leaves the field unchanged.
				lineaAdicional = (Boolean) params[1];
				result = planVO;
				break;

			case MIS_PAGOS_PENDIENTES:
				result = getEstadoCuenta((String) params[0]);
				break;

			case MIS_PAGOS_PENDIENTES_HOME:
				result = getEstadoCuenta((String) params[0]);
				break;

			case MIS_FACTURAS:
				result = getEstadoCuenta((String) params[0]);
				break;

			case DETALLE_LINEAS_FACTURAS:
				result = getDetailBilling(params[0].toString());
				break;

			}
		} catch (EcommerceException e) {
			result = e;
		}

		return result;
	}

	/**
	 * Makes two account-level calls, then one detail call per charge line: each request copies the
	 * billing account, cycle and customer ids from the account statement and takes the contract id
	 * and tmcode from the line itself. Three lines mean five service calls, and an empty line list
	 * gives an empty result.
	 */
	private ArrayList<InformacionDetalleCargoEquipos> getLines(String idContract)
			throws EcommerceException {

		MisLineasBusiness mLineasBusiness = new MisLineasBusiness(context);

		InformacionEstadoCuentaVO info = mLineasBusiness.getBillAccount(
		idContract);
		EstadoCuentaVO estadoCuenta = info.getEstadoCuenta();
		// The table suffix lives on the outer info object and must be copied onto the statement
		// before getLines, which receives only the statement.
		estadoCuenta.setSubFijoTabla(info.getSubFijoTabla());
		InformationCargoEquips cargoEquipo = mLineasBusiness.getLines(estadoCuenta);
		ArrayList<CargoEquipoVO> detalleLineas = (ArrayList<CargoEquipoVO>) cargoEquipo
				.getCargosEquipos();

		ArrayList<InformacionDetalleCargoEquipos> misCargosEquipos = new ArrayList<InformacionDetalleCargoEquipos>();
		for (CargoEquipoVO o : detalleLineas) {
			EstadoCuentaVO getDetailVO = new EstadoCuentaVO();
			getDetailVO.setBillingAccountId(estadoCuenta.getBillingAccountId());
			getDetailVO.setIdCiclo(estadoCuenta.getIdCiclo());
			getDetailVO.setTimmCustomerId(estadoCuenta.getTimmCustomerId());
			getDetailVO.setIdContrato(o.getIdContrato());
			getDetailVO.setTmcode(o.getTmcode());
			getDetailVO.setSubFijoTabla(info.getSubFijoTabla()); // Se agrega el
																	// Subfijo
																	// de la
																	// Info de
																	// Cuenta
			InformacionDetalleCargoEquipos c = mLineasBusiness
					.getEquipmentChargeDetailMobile(getDetailVO);
			misCargosEquipos.add(c);
		}
		return misCargosEquipos;
	}

	private InformacionEstadoCuentaVO getEstadoCuenta(String idContract)
			throws EcommerceException {
		// Clearing the cache first means a failed lookup leaves null there instead of an earlier
		// contract's statement.
		EcommerceCache.getInstance().setInformacionEstadoCuentaVO(null);
		InformacionEstadoCuentaVO info = null;
		MisLineasBusiness mLineasBusiness = new MisLineasBusiness(context);
		info = mLineasBusiness.getBillAccount(idContract);
		EcommerceCache.getInstance().setInformacionEstadoCuentaVO(info);
		return info;

	}

	private DetalleLineasVO getDetailPlan(String mDn) throws EcommerceException {
		DetalleLineasVO result = new DetalleLineasVO();
		CustomerVO mCustomer = null;
		// A line counts as the logged-in customer's own when the cached user string contains mDn;
		// otherwise the customer is looked up by DN through LoginBusiness.
		if (EcommerceCache.getInstance().getCustomer().getUser()
				.contains(mDn)) {
			mCustomer = EcommerceCache.getInstance().getCustomer();
		} else {
			mCustomer = (CustomerVO) new LoginBusiness(context).getCustomerFormDN(mDn);
		}
		MisLineasBusiness mLineasBusiness = new MisLineasBusiness(context);
		// The statement is fetched by customer id, not by the DN passed in.
		InformacionEstadoCuentaVO info = mLineasBusiness
				.getBillAccount(mCustomer.getPaymentRespVO()
						.getCustomerId().toString());
		EstadoCuentaVO estadoCuenta = info.getEstadoCuenta();
		estadoCuenta.setSubFijoTabla(info.getSubFijoTabla());
		EstadoCuentaVO getDetailVO = new EstadoCuentaVO();
		getDetailVO.setBillingAccountId(estadoCuenta.getBillingAccountId());
		getDetailVO.setIdCiclo(estadoCuenta.getIdCiclo());
		getDetailVO.setTimmCustomerId(estadoCuenta.getTimmCustomerId());
		getDetailVO.setIdContrato(mCustomer.getContractVO().getContractId()
				.toString());
		if (EcommerceCache.getInstance().getCustomer().getUser()
				.contains(mDn)) {
			getDetailVO.setTmcode(mCustomer.getContractVO().getTmcode()
					.toString());
		} else {
			getDetailVO.setTmcode("1");// / Enviando TmCode=1 cuando no sea una
										// Linea de este usuario.
		}
		getDetailVO.setSubFijoTabla(info.getSubFijoTabla());
		InformacionDetalleCargoEquipos informationCargoEquips = mLineasBusiness
				.getEquipmentChargeDetailMobile(getDetailVO);

		// The device model falls back to the no-info label when the contract has no equipment
		// description.
		if (mCustomer.getContractVO().getDeviceVO().getEquipmentDesc() != null) {
			result.setDeviceModel(mCustomer.getContractVO().getDeviceVO()
					.getEquipmentDesc());
		} else {
			result.setDeviceModel(context.getString(R.string.label_sin_info));
		}
		result.setDn(mDn);
		result.setServices(informationCargoEquips.getServIncl());
		String monto = informationCargoEquips.getDetCargEqui().getTotal();
		// The total is parsed as a double, e.g. "349.50" gives 349.5; a null or non-numeric total
		// throws, and then the amount becomes 0 and the plan takes the no-description label, even
		// when a plan name was present.
		try {
			result.setMonthlyAmount(Double
					.parseDouble(informationCargoEquips.getDetCargEqui()
							.getTotal()));
			result.setPlan(informationCargoEquips.getDetCargEqui().getPlan());
		} catch (Exception e) {
			e.getMessage();
			result.setMonthlyAmount(0);
			result.setPlan(context.getResources().getString(
					R.string.label_sin_descripcion));

		}

		return result;
	}

	/**
	 * Returns the account's charge lines without the per-line detail calls that getLines makes.
	 */
	private InformationCargoEquips getDetailBilling(String idContract)
			throws EcommerceException {
		MisLineasBusiness mLineasBusiness = new MisLineasBusiness(context);
		InformacionEstadoCuentaVO info = mLineasBusiness
				.getBillAccount(idContract);
		EstadoCuentaVO estadoCuenta = info.getEstadoCuenta();
		estadoCuenta.setSubFijoTabla(info.getSubFijoTabla());
		return mLineasBusiness.getLines(estadoCuenta);

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Each failure is tagged with this task's operation before it is shown; the
		// MIS_PAGOS_PENDIENTES_HOME variant fails silently.
		if (result instanceof EcommerceException) {
			try {

				((EcommerceException) result).setOperation(this.operation);
				if (operation != MIS_PAGOS_PENDIENTES_HOME) {
					control.showError((EcommerceException) result);
				}
			} catch (Exception e) {
				Utils.AttLOG(this.getClass().getSimpleName(), e.getMessage());
			}
		} else {
			switch (operation) {
			case MIS_LINEAS:
				postGetLines((ArrayList<InformacionDetalleCargoEquipos>) result);
				break;
			case MIS_PAGOS_PENDIENTES:
				postPagosPendientes();
				break;
			case MIS_PAGOS_PENDIENTES_HOME:
				control.finishCurrentActivity(null, MIS_PAGOS_PENDIENTES_HOME);

				break;

			case MIS_FACTURAS:
				postMisFacturas();
				break;
			case DETALLE_LINEAS_FACTURAS:
				postDetailBilling((InformationCargoEquips) result);
				break;
			case MI_PLAN:
				postGetDetailPlan((DetalleLineasVO) result);

				break;
			}
		}
	}

	private void postGetLines(ArrayList<InformacionDetalleCargoEquipos> result) {

		// The lines list is passed through the cache, not the Intent, so the lines screen must
		// read it from EcommerceCache.
		EcommerceCache.getInstance().setMisLienas(result);
		Intent i = new Intent(context, ActivityCuentaMisLineasNaranja.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		control.launchNextActivity(i, null, MIS_LINEAS);

	}

	private void postGetDetailPlan(DetalleLineasVO result) {
		Intent i = new Intent(context, ActivityCuentaMiPlanNaranja.class);
		// The Intent action tells the plan screen which entry point opened it, based on the
		// Singleton mislineas flag.
		if (Singleton.getInstance().isMislineas()) {
			i.setAction("mis lineas");
		}
		else{
			i.setAction("mi plan");
		}
		i.putExtra(MisLineasTask.TAG_DETALLE_LINEA, result);
		i.putExtra(MisLineasTask.TAG_LINEA_ADICIONAL, lineaAdicional);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		control.launchNextActivity(i, null, MI_PLAN);

	}

	/**
	 * Finishes the current screen with the MIS_PAGOS_PENDIENTES code; the statement it needs was
	 * already cached by getEstadoCuenta.
	 */
	private void postMisFacturas() {

		Intent i=new Intent(context, MisFacturasNaranjaActivity.class);
		control.finishCurrentActivity(null, MIS_PAGOS_PENDIENTES);
	}

	/**
	 * The launched screen reads the statement that getEstadoCuenta cached.
	 */
	private void postPagosPendientes() {
		Intent i = new Intent(context, MisPagosPendientesActivity.class);
		control.launchNextActivity(i, null, MIS_PAGOS_PENDIENTES);
	}

	private void postDetailBilling(InformationCargoEquips result) {
		Intent i = new Intent(context, DetalleFacturaNaranjaLineasActivity.class);
		i.putExtra(MisLineasTask.TAG_DETALLE_LINEA, result);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Starts the activity directly rather than through Controllable, and the cast below
		// requires context to be an Activity, or it throws ClassCastException.
		context.startActivity(i);

		// Inicio de efecto de transicion
		((Activity) context).overridePendingTransition(R.anim.enter,
				R.anim.exit);

	}

}
