/*
 * Shows the user's plan: account code, device model, plan name, monthly amount and a list of
 * included services, loaded in one of two ways depending on the branding read from EcommerceCache.
 * For NEXTEL, onCreate reads a DetalleLineasVO from the launching intent, fills the views at once,
 * then fires a NavigationTask. For AMDOCS, it shows a progress dialog and requests products
 * through WSGetProductsAMDOCS, whose result comes back to getProductsAMDOCSResponse. Any other
 * branding leaves the views as laid out. A static handle to the current instance is set in
 * onCreate and cleared in onDestroy.
 */
package com.att.miatt.Modulos.mCuenta.mPlan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;

import com.att.miatt.Adapters.AdapterMiPlanServicios.MiPlanServiciosAdapter;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ProductsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.ServicioAMDOCSVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.DetalleLineasVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.ServiciosIncluidosVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.MisLineasTask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSGetProductsAMDOCS;

import java.util.ArrayList;

public class ActivityCuentaMiPlanNaranja extends MiAttActivity implements WSGetProductsAMDOCS.GetProductsAMDOCSInterface{

	/**
	 * Static handle set in onCreate. It points to the most recently created instance until that
	 * instance is destroyed.
	 */
	public static ActivityCuentaMiPlanNaranja contexto;
	private CustomerVO mCustomerVO;

	SimpleProgress progressDlg;
	private AttTextView servicioTag;
	private AttTextView txtCuenta;
	private AttTextView txtEquipo;
	private AttTextView txtPlan;
	private AttTextView txtTotal;
	private AttTextView servicioPeriodo;
	private AttTextView planTag;
	private ListView servicios;
	private DetalleLineasVO detalleLineasVO;
	@SuppressWarnings("unused")
	private boolean lineaAdicional = false;
	SimpleHeader pleca;
	private AttTextView tv_dn_linea;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_att_cuenta_miplan_naranja);

		// Read once here. The AMDOCS callback re-reads the customer from the cache instead of
		// using this field.
		mCustomerVO = EcommerceCache.getInstance().getCustomer();

		pleca = (SimpleHeader) findViewById(R.id.pleca);

		txtCuenta = (AttTextView) findViewById(R.id.tv_code);
		txtEquipo = (AttTextView) findViewById(R.id.nombre_equipo);
		txtPlan = (AttTextView) findViewById(R.id.nombre_plan);
		txtTotal = (AttTextView) findViewById(R.id.servicio_costo);
		tv_dn_linea = (AttTextView) findViewById(R.id.tv_dn_linea);
		servicioPeriodo = (AttTextView)findViewById(R.id.servicio_periodo);
		servicioTag = (AttTextView)findViewById(R.id.txt_servicio_tag);

		progressDlg = new SimpleProgress(this);

		servicios = (ListView) findViewById(R.id.lvServicosContratados);


		contexto = this;



		if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL){
			try{

				String action = "";

				// Without extras, detalleLineasVO stays null, so building the adapter below throws
				// and the catch closes the activity.
				if (getIntent().getExtras()!=null) {
					detalleLineasVO = (DetalleLineasVO)getIntent().getExtras().getSerializable(MisLineasTask.TAG_DETALLE_LINEA);
					lineaAdicional = getIntent().getBooleanExtra(MisLineasTask.TAG_LINEA_ADICIONAL, false);
					action = getIntent().getAction();

				}

				/**
				 * Se obtiene la informacion del PLAN, lista de servicios incluidos.
				 */
				MiPlanServiciosAdapter serviciosAdapter = new MiPlanServiciosAdapter(contexto, detalleLineasVO.getServices());


				servicios.setAdapter(serviciosAdapter);

				txtCuenta.setText("Cuenta:" + mCustomerVO.getPaymentRespVO().getCustomerCode());
				txtEquipo.setText(detalleLineasVO.getDeviceModel()+"\n");
				txtPlan.setText(detalleLineasVO.getPlan());


				// Multiplies the monthly amount by 1.16 before formatting, so 100 shows as about
				// 116. It prefixes a gray dollar sign through an HTML font tag that Html.fromHtml
				// renders.
				String mensualidad = "<font color=\"#8C8C8C\">$</font>" + Utils.formatoMonto_zeroPlan(String.valueOf(detalleLineasVO.getMonthlyAmount()*1.16)).trim();
				txtTotal.setText(Html.fromHtml(mensualidad));

				action.equals("mi plan");
				tv_dn_linea.setText("Equipo");

				setFonts();

				new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION).execute(
						new NavigationVO(
								EcommerceCache.getInstance().getLoginID(),
								NavigationVO.MI_PLAN,
								NavigationVO.DEFAULT_ORDERID,
								NavigationVO.RETURN_SUCCESSFUL,
								NavigationVO.NAV_DECLARED_MI_PLAN));

			}catch (Exception e) {
				// Any failure while filling the NEXTEL views, including missing extras, is logged
				// and closes the screen instead of leaving partial data.
				Utils.AttLOG(e);
				finish();
			}

		}else if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
			// Shown before the request and dismissed in getProductsAMDOCSResponse on both success
			// and failure.
			progressDlg.show();
			// The activity is passed for both arguments; it implements GetProductsAMDOCSInterface,
			// whose callback receives the result.
			WSGetProductsAMDOCS requestProducts = new WSGetProductsAMDOCS(this, this);
			requestProducts.requestGetProductsAMDOCS();
		}


	}

	@Override
	public void getProductsAMDOCSResponse(boolean response,
			ProductsAMDOCSVO productVO, String message) {
		// On success, maps the AMDOCS product into the same views used for NEXTEL. The period
		// label is cleared, and no monthly amount is set on this path.
		if (response == true){
			Utils.AttLOG(getClass().getSimpleName(), productVO.getNombrePlan());
			txtCuenta.setText("Cuenta:"+EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());
			txtEquipo.setText(productVO.getNombreEquipo()+"\n");
			txtPlan.setText(productVO.getNombrePlan());
			servicioPeriodo.setText("");
			new DetalleLineasVO().getServices();
			ArrayList<ServiciosIncluidosVO> serviciosIncluidosVOs = new ArrayList<ServiciosIncluidosVO>();

			// Each contracted service becomes a ServiciosIncluidosVO holding only its catalog item
			// name, so the same MiPlanServiciosAdapter can list services for both brandings. An
			// empty list leaves the ListView with no rows.
			for (ServicioAMDOCSVO servicio: productVO.getServiciosContratados()) {
				ServiciosIncluidosVO serviciosIncluidosVO = new ServiciosIncluidosVO();
				serviciosIncluidosVO.setServIncl(servicio.getCatalogItemName());
				serviciosIncluidosVOs.add(serviciosIncluidosVO);
			}
			MiPlanServiciosAdapter serviciosAdapter = new MiPlanServiciosAdapter(this,
					serviciosIncluidosVOs);
			servicios.setAdapter(serviciosAdapter);
		}else {
			// On failure, the returned message is shown, and dismissing the dialog closes the
			// activity.
			SimpleDialog simpleDialog = new SimpleDialog(this, message, false, true);
			simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			});
			simpleDialog.show();
		}
		// Runs in both branches, after the views or the error dialog have been set up.
		progressDlg.dismiss();
	}

	private void setFonts (){
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Plays the back animation only when the activity is closing, not when it is merely paused
		// by another screen.
		if(isFinishing())
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
	}

	@Override
	protected void onDestroy() {
		// Clears the handle only if it still points here, so destroying an older instance does not
		// wipe the handle of a newer one.
		if (contexto == this)
			contexto = null;
		super.onDestroy();
	}




}
