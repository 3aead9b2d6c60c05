/*
 * Shows the customer's add-on packages, with a layout chosen by carrier. Carriers other than
 * NEXTEL and AMDOCS get a tabbed view that runs on click listeners and fixed sample text. NEXTEL
 * and AMDOCS get a list view: vistaNaranja starts a ServiciosTask, and finishCurrentActivity turns
 * the cached ServicesPackVO results into ServiceContCarouselVO rows for a ListView. Clicking a row
 * sets paqueteSeleccionado, which mostrarInfoPaquete, the add button and launchNextActivity then
 * read. Some view fields are static and are shared by every instance, so onDestroy clears them
 * only when they belong to the instance being destroyed.
 */
package com.att.miatt.Modulos.mMiTienda.mPaquetes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.ServicioDialogs;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mMiTienda.ContrataPassDlg;
import com.att.miatt.Modulos.mFactura.PagarFacturaActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.AddOnVO;
import com.att.miatt.VO.naranja.DeviceVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;
import com.att.miatt.VO.naranja.ServicesPackVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.core.EcommerceUtils;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.task.ServiciosTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Controllable so the tasks and dialogs given getControl() can report back through
 * actionResponseDialog, launchNextActivity, showError and finishCurrentActivity.
 */
public class PaquetesActivity extends MiAttActivity implements Controllable
{
	TextView tabSubTitulo;
	AttButton btn_servicio_detalle;
	/**
	 * Read by checkMostrarDetallesTest to choose between showing and hiding the detail panel; it
	 * starts true.
	 */
	boolean mostrandoDetalles = true;
	/**
	 * Set to true by the tab1 listener and false by the tab2 listener, so the detail block's
	 * listener can click whichever tab is current again.
	 */
	boolean mostrandoContratados = false;

	LinearLayout tab1;
	LinearLayout tab2;

	LinearLayout test1;
	LinearLayout test2;

	LinearLayout bloque_servicio_test1_separator;
	LinearLayout bloque_servicio_test2_separator;

	LinearLayout testbloquedetalles;
	AttButton btnAgregar;

	AttTextView texttab1;
	AttTextView texttab2;

	LinearLayout vista_detalle_servicio;
	/**
	 * Static, so one value is shared by all instances; onDestroy also checks this view's context
	 * to decide whether the static views belong to the instance being destroyed.
	 */
	public static LinearLayout bloque_detalles;

	public static ScrollView svContainerServiciosPorContratar;
	public static LinearLayout lyContainerServiciosPorContratar;

	public static ScrollView svContainerServiciosContratados;
	public static LinearLayout lyContainerServiciosContratados;
	/**
	 * Replaced with a new one-slot array each time llenarServicios fills the list, and slot 0 then
	 * holds the last row the user clicked; being static, it is shared across instances.
	 */
	public static ServiceContCarouselVO[] listItemOld;

	Context contexto;

	ServicioDialogs aceptaServicioContratado;
	ServicioDialogs aceptaServicioCancelado;

	ContrataPassDlg contrataServicioPassword;
	ServicioDialogs confirmaCancelacionServicio;

	View.OnClickListener clickAceptarCancelacion;
	View.OnClickListener clickAceptarContratacion;
	View.OnClickListener clickRegresa;
	View.OnClickListener clickConfirma;
	View.OnClickListener clickContinuar;

	/**
	 * Four slots read by checkMostrarDetallesTest in this order: name, expiry text, cost, period.
	 * The tab listeners fill them with fixed text.
	 */
	String[] infoDemo = new String[4];

	ListView lvPaquetesPorContra;
	AdapterPaquetes adapter;
	TextView nombre_addon, costo_addon, vigencia_addon, periodo_addon;
	View ly_info_paquete = null;
	View ly_info_addon = null;
	TextView descripcion;
	TextView costo;
	TextView tipo;
	TextView datos;
	TextView unidades;
	TextView txtVigenciaLeyendaText;
	/**
	 * The same list handed to AdapterPaquetes, kept so the adapter's data stays reachable from the
	 * activity.
	 */
	List<ServiceContCarouselVO> listaContServiciosLocalCache;

	/**
	 * Null until a list row is clicked; mostrarInfoPaquete, the add button and launchNextActivity
	 * all read it.
	 */
	ServiceContCarouselVO paqueteSeleccionado;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getControl casts this field to Controllable, which works because this class implements
		// that interface.
		contexto = this;
		// NEXTEL and AMDOCS customers get the list layout; every other carrier gets the tabbed
		// layout, whose views are the only ones vistaRoja and adjustViews look up.
		if(EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.NEXTEL &&
				EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.AMDOCS)
		{
			setContentView(R.layout.activity_paquetes);
			vistaRoja();
			adjustViews();
		}
		else
		{
			setContentView(R.layout.activity_servicios_contratados);
			// vistaNaranja declares EcommerceException. If it throws, the error is only logged and
			// the navigation task is never started.
			try
			{
				vistaNaranja();
				// Records the visit to this screen with the cached login id and fixed order and
				// result values from NavigationVO.
				new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(
						EcommerceCache.getInstance().getLoginID(), Long.valueOf(81L),
						Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL,
						NavigationVO.NAV_DECLARED_PAQUETES));
			}
			catch(EcommerceException e)
			{
				Utils.AttLOG(e);
			}
		}
	}

	private void vistaNaranja() throws EcommerceException
	{
			// Every view looked up here must exist in activity_servicios_contratados, because
			// mostrarInfoPaquete, llenarServicios and adjustViewsN use them without null checks.
			ly_info_paquete = (View) findViewById(R.id.ly_info_paquete);
			ly_info_addon = (View) findViewById(R.id.ly_info_addon);
			lvPaquetesPorContra = (ListView) findViewById(R.id.lvAddons);
			nombre_addon = (TextView) findViewById(R.id.nombre_addon);
			costo_addon = (TextView) findViewById(R.id.costo_addon);
			vigencia_addon = (TextView) findViewById(R.id.vigencia_addon);
			periodo_addon = (TextView) findViewById(R.id.periodo_addon);
			btnAgregar = (AttButton) findViewById(R.id.btn_add_ons_agregar);
			descripcion = (TextView) findViewById(R.id.txtDescripcion);
			costo = (TextView) findViewById(R.id.txtCosto);
			tipo = (TextView) findViewById(R.id.txtVigencia);
			datos = (TextView) findViewById(R.id.txtUnidadCan);
			unidades = (TextView) findViewById(R.id.txtUnidadSigla);
			txtVigenciaLeyendaText = (TextView) findViewById(R.id.txtVigenciaLeyendaText);
			// The subtitle uses the texttab1 id, which the tabbed layout uses for its first tab
			// label.
			tabSubTitulo = (TextView) findViewById(R.id.texttab1);
			tabSubTitulo.setText(getString(R.string.str_add_ons_porcontratar));
			// finishCurrentActivity handles this task's result when its callerCode equals
			// PAQUETES_POR_CONTRATAR.
			ServiciosTask task = new ServiciosTask(contexto, getControl(), ServiciosTask.PAQUETES_POR_CONTRATAR);
			DeviceVO vo = new DeviceVO();

			SimpleHeader cabecera = (SimpleHeader) findViewById(R.id.pleca);
			cabecera.setTitulo("Paquetes");
			// The request is built from the cached customer contract: contract type, technology
			// narrowed through intValue, the ecommerce system id, channel 5, tmcode, contract id,
			// and the login uid as the dn.
			vo.setContractType(Long.valueOf(EcommerceCache.getInstance().getCustomer().getContractVO()
					.getContractTypeId()));
			vo.setTechnology((long) EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue());
			vo.setSystem(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
			vo.setChannelId(5L);
			vo.setTmCode(EcommerceCache.getInstance().getCustomer().getContractVO().getTmcode());
			vo.setCoId(EcommerceCache.getInstance().getCustomer().getContractVO().getContractId());
			vo.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
			// Executed only after every field of the DeviceVO is set, because the task receives
			// this object as its input.
			task.execute(vo);
	}

	/**
	 * Wires the tabbed layout. Two tabs switch between the contracted and the available lists. Two
	 * sample rows open a shared detail panel. One action button either cancels or contracts,
	 * depending on the tag the current tab gave it.
	 */
	private void vistaRoja()
	{

		tab1 = (LinearLayout) findViewById(R.id.tab1);
		tab2 = (LinearLayout) findViewById(R.id.tab2);

		test1 = (LinearLayout) findViewById(R.id.bloque_servicio_test1);
		test2 = (LinearLayout) findViewById(R.id.bloque_servicio_test2);
		testbloquedetalles = (LinearLayout) findViewById(R.id.bloque_detalles);

		texttab1 = (AttTextView) findViewById(R.id.texttab1);
		texttab2 = (AttTextView) findViewById(R.id.texttab2);


		vista_detalle_servicio = (LinearLayout) findViewById(R.id.vista_detalle_servicio);
		bloque_detalles = (LinearLayout) findViewById(R.id.bloque_detalles);

		svContainerServiciosPorContratar = (ScrollView) findViewById(R.id.svContainerServiciosPorContratar);
		lyContainerServiciosPorContratar = (LinearLayout) findViewById(R.id.lyContainerServiciosPorContratar);

		svContainerServiciosContratados = (ScrollView) findViewById(R.id.svContainerServiciosContratados);
		lyContainerServiciosContratados = (LinearLayout) findViewById(R.id.lyContainerServiciosContratados);

		bloque_servicio_test1_separator = (LinearLayout) findViewById(R.id.bloque_servicio_test1_separator);
		bloque_servicio_test2_separator = (LinearLayout) findViewById(R.id.bloque_servicio_test2_separator);

		btn_servicio_detalle = (AttButton) findViewById(R.id.btn_servicio_detalle);

		// The detail panel stays hidden until a sample row is clicked.
		vista_detalle_servicio.setVisibility(View.GONE);

		// The dialog listeners form two chains. Confirming a cancellation shows the cancelled
		// notice, and accepting that notice returns to tab1. Continuing after the password dialog
		// shows the contracted notice, and accepting that returns to tab2.
		clickAceptarCancelacion = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				aceptaServicioCancelado.dismiss();
				tab1.performClick();
			}
		};

		clickAceptarContratacion = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				aceptaServicioContratado.dismiss();
				tab2.performClick();
			}
		};

		clickRegresa = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				confirmaCancelacionServicio.dismiss();
			}
		};

		clickConfirma = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				confirmaCancelacionServicio.dismiss();
				aceptaServicioCancelado.show();
			}
		};

		clickContinuar = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				contrataServicioPassword.dismiss();

				aceptaServicioContratado.show();
			}
		};

		// The listeners must be assigned above before the dialogs are built, because their current
		// values are handed to the constructors; building the dialogs first would pass nulls.
		confirmaCancelacionServicio = new ServicioDialogs(this, clickRegresa, clickConfirma, getResources().getString(R.string.msg_cancela_paquete));

		aceptaServicioCancelado = new ServicioDialogs(this, clickAceptarCancelacion, getResources().getString(R.string.msg_reposicion_cancelada));

		aceptaServicioContratado = new ServicioDialogs(this, clickAceptarContratacion, getResources().getString(R.string.msg_contrato_paquete));

		contrataServicioPassword = new ContrataPassDlg(this, clickContinuar, getResources().getString(R.string.msg_continuar_agrega_paquete));

		// tab1 shows the contracted list and sample row test2, hides the other list and the detail
		// panel, and puts the action button in delete mode.
		tab1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mostrandoContratados = true;
				test2.setVisibility(View.VISIBLE);
				test1.setVisibility(View.GONE);
				texttab1.setTextColor(Color.BLACK);
				texttab2.setTextColor(Color.GRAY);
				svContainerServiciosContratados.setVisibility(View.VISIBLE);
				svContainerServiciosPorContratar.setVisibility(View.GONE);

				vista_detalle_servicio.setVisibility(View.GONE);

				btn_servicio_detalle.setText(getString(R.string.label_elimina_paquete));
				// The tag, not the button text, is what the action button's listener checks to
				// choose which dialog to open.
				btn_servicio_detalle.setTag("cancelar");

				// /información del seleccionado
				infoDemo[0] = "Reposición por robo";
				infoDemo[1] = "Vence: 10/03/15";
				infoDemo[2] = "$100.00";
				infoDemo[3] = "Mensual";

			}
		});

		// tab2 is the mirror of tab1: it shows the available list and sample row test1, and puts
		// the action button in add mode with the tag "contratar".
		tab2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mostrandoContratados = false;
				test2.setVisibility(View.GONE);
				test1.setVisibility(View.VISIBLE);
				texttab1.setTextColor(Color.GRAY);
				texttab2.setTextColor(Color.BLACK);
				svContainerServiciosContratados.setVisibility(View.GONE);
				svContainerServiciosPorContratar.setVisibility(View.VISIBLE);
				vista_detalle_servicio.setVisibility(View.GONE);

				btn_servicio_detalle.setText(getResources().getString(R.string.label_agrega_paquete));
				btn_servicio_detalle.setTag("contratar");

				// infomación del seleccionado
				infoDemo[0] = "*611";
				infoDemo[1] = "Vence: 10/03/15";
				infoDemo[2] = "$30.00";
				infoDemo[3] = "Mensual";

			}
		});

		// The clicked row and its separator are hidden so the detail panel replaces them.
		test1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				test1.setVisibility(View.GONE);
				bloque_servicio_test1_separator.setVisibility(View.GONE);
				checkMostrarDetallesTest();

			}
		});

		test2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				test2.setVisibility(View.GONE);
				checkMostrarDetallesTest();
			}
		});

		// Tapping the detail block clicks the current tab again, which hides the panel and brings
		// back that tab's list.
		testbloquedetalles.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(mostrandoContratados)
					tab1.performClick();
				else
					tab2.performClick();
			}
		});

		btn_servicio_detalle.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{

				// Only the exact tag "cancelar" opens the cancellation confirmation; "contratar"
				// and any other tag open the password dialog.
				if(btn_servicio_detalle.getTag().equals("cancelar"))
					confirmaCancelacionServicio.show();
				else

					contrataServicioPassword.show();
			}
		});
		adjustViews();
	}

	/**
	 * When showing, this method makes the detail panel visible, hides both separators and copies
	 * infoDemo into the four detail labels, so a tab must have filled infoDemo first. Otherwise it
	 * hides the panel and shows the separators again.
	 */
	public void checkMostrarDetallesTest()
	{

		if(mostrandoDetalles)
		{
			vista_detalle_servicio.setVisibility(View.VISIBLE);

			bloque_servicio_test1_separator.setVisibility(View.GONE);
			bloque_servicio_test2_separator.setVisibility(View.GONE);

			mostrandoDetalles = true;

			// ///imprimiendo información del seleccionado;
			((TextView) findViewById(R.id.info_servicio_nombre)).setText(infoDemo[0]);
			((TextView) findViewById(R.id.info_servicio_vigencia)).setText(infoDemo[1]);

			((TextView) findViewById(R.id.costoper_servicio_costo)).setText(infoDemo[2]);
			((TextView) findViewById(R.id.costoper_servicio_periodos)).setText(infoDemo[3]);
		}
		else
		{
			vista_detalle_servicio.setVisibility(View.GONE);

			bloque_servicio_test1_separator.setVisibility(View.VISIBLE);
			bloque_servicio_test2_separator.setVisibility(View.VISIBLE);

			mostrandoDetalles = false;
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// For IUSACELL customers the screen opens on the contracted tab by clicking tab1, which
		// vistaRoja must already have assigned.
		if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)
		{
			tab1.performClick();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void onDestroy()
	{
		// onCreate sets the five views together, so they are cleared together when they are
		// this instance's; a newer instance keeps its own.
		if(bloque_detalles != null && bloque_detalles.getContext() == this)
		{
			bloque_detalles = null;
			svContainerServiciosPorContratar = null;
			lyContainerServiciosPorContratar = null;
			svContainerServiciosContratados = null;
			lyContainerServiciosContratados = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Gives the three arrow icons and the ly_entrar block fixed sizes, and gives ly_entrar fixed
	 * margins, through Utils; the layout must contain all four ids.
	 */
	void adjustViews()
	{
		Utils.adjustView(findViewById(R.id.arrow_show_details), 15, 15);
		Utils.adjustView(findViewById(R.id.arrow_show_detail1), 15, 15);
		Utils.adjustView(findViewById(R.id.arrow_show_detail2), 15, 15);
		Utils.adjustView(findViewById(R.id.ly_entrar), 0, 40);
		Utils.adjustViewtMargins(findViewById(R.id.ly_entrar), 30, 0, 30, 15);
	}

	@Override
	public void actionResponseDialog(boolean continua, Bundle bundle)
	{
		// A true answer from a dialog closes the activity; false leaves it open.
		if(continua)
			finish();
		else
			return;
	}

	@Override
	public void launchNextActivity(Intent intent, Bundle bundle, int callerCode)
	{
		// Chooses the amount sent to the next screen. A package priced 0.0 that has a period entry
		// uses the period price. For example, a period price of 99.0 is sent as "99.0". Any other
		// package sends its own price.
		if(paqueteSeleccionado != null && paqueteSeleccionado.getPrecioIVA16() == 0.0
				&& paqueteSeleccionado.getAddOnPeriodoVO() != null)
			intent.putExtra("monto", String.valueOf(this.paqueteSeleccionado.getAddOnPeriodoVO().getPrecioIVA16()));
		else
			intent.putExtra("monto", String.valueOf(this.paqueteSeleccionado.getPrecioIVA16()));
		// The description is passed as "nomSer" together with "monto", and then the given intent
		// is started without further checks.
		intent.putExtra("nomSer", this.paqueteSeleccionado.getDescripcion());
		startActivity(intent);
	}

	@Override
	public void showError(EcommerceException e)
	{
		// Shows the exception message in a dialog that gets this activity as its Controllable.
		String message = e.getMessage().toString();
		new SimpleDialog(this, getControl(), message, false, true).show();
	}

	public Controllable getControl()
	{
		return (Controllable) contexto;
	}

	@Override
	public void finishCurrentActivity(Bundle data, int callerCode)
	{
		// Only the package-list result is handled; any other callerCode is ignored.
		if(ServiciosTask.PAQUETES_POR_CONTRATAR == callerCode)
		{
			// Tomamos de cache las respuestas a la invocación del servicio
			List<ServicesPackVO> lsServiciosAddOns = EcommerceCache.getInstance().getLsServiciosAddOns();

			ArrayList<ServiceDescCarouselVO> listaDescServicios = new ArrayList<ServiceDescCarouselVO>();
			List<ServiceContCarouselVO> listaContServicios = new ArrayList<ServiceContCarouselVO>();
			ServiceContCarouselVO servicioItemTemp;

			// idDesc goes up once for every cached entry, including skipped ones, while idCont
			// goes up once per row created. For example, a Single with two periods, then a
			// non-Single, then a Single without addOn gives rows with idDesc 0, 0, 2 and idCont 0,
			// 1, 2.
			long idDesc = 0;
			long idCont = 0;

			for(int i = 0; i < lsServiciosAddOns.size(); i++)
			{

				ServicesPackVO itemTemp = lsServiciosAddOns.get(i);
				// Only entries whose package type equals "Single" produce rows; the others only
				// advance idDesc.
				if(itemTemp.getPackageType().equals("Single"))
				{

					ServiceContCarouselVO servicioItem = new ServiceContCarouselVO();
					servicioItem.setServicePackageTypeId(itemTemp.getServicePackageTypeId());
					servicioItem.setIdDesc(idDesc);
					servicioItem.setComConfigId(itemTemp.getComConfigId());
					servicioItem.setRegion(itemTemp.getPackageRegion());
					AddOnVO addOn = itemTemp.getAddOnVO();
					if(addOn != null)
					{
						// Only the first non-null array is used, checked in this order: period,
						// unit, multiservice period.
						if(addOn.getAddOnPeriodoVO() != null)
						{
							for(int j = 0; j < addOn.getAddOnPeriodoVO().length; j++)
							{

								servicioItemTemp = new ServiceContCarouselVO();
								servicioItemTemp.setIdDesc(idDesc);
								servicioItemTemp.setIdCont(idCont);
								servicioItemTemp.setDescripcion(addOn.getDescripcion());
								servicioItemTemp.setTieneVOPeriodo(true);
								servicioItemTemp.setAddOnPeriodoVO(addOn.getAddOnPeriodoVO(j));
								servicioItemTemp.setIdMercado(addOn.getIdMercado());
								servicioItemTemp.setIdPlataforma(addOn.getIdPlataforma());

								servicioItemTemp.setServicePackageTypeId(itemTemp.getServicePackageTypeId());

								servicioItemTemp.setRegion(itemTemp.getPackageRegion());
								// The numeric codes are rounded to whole numbers before becoming
								// text, so 123.0 is stored as "123".
								servicioItemTemp.setSpCode(String.valueOf(Math.round(itemTemp.getSpCode().doubleValue())));
								servicioItemTemp.setSnCode(String.valueOf(Math.round(itemTemp.getSnCode().doubleValue())));

								listaContServicios.add(servicioItemTemp);
								idCont++;
							}
						}
						else if(addOn.getAddOnUnidadVO() != null)
						{

							for(int k = 0; k < addOn.getAddOnUnidadVO().length; k++)
							{
								servicioItemTemp = new ServiceContCarouselVO();
								servicioItemTemp.setIdDesc(idDesc);
								servicioItemTemp.setIdCont(idCont);
								// Unit rows store the service name as descripcion and the add-on
								// description as descripcionElemento. mostrarInfoPaquete shows
								// descripcionElemento for rows that have no period entry.
								servicioItemTemp.setDescripcion(itemTemp.getServiceName());
								servicioItemTemp.setTieneVOUnidad(true);
								servicioItem.setTieneVOPeriodo(false);
								servicioItemTemp.setTieneVOPeriodoMultiservicio(false);
								servicioItemTemp.setIdMercado(addOn.getIdMercado());
								servicioItemTemp.setIdPlataforma(addOn.getIdPlataforma());

								servicioItemTemp.setServicePackageTypeId(itemTemp.getServicePackageTypeId());
								servicioItemTemp.setRegion(itemTemp.getPackageRegion());
								servicioItemTemp.setDescripcionElemento(addOn.getDescripcion());
								// Each row takes its prices, unit type, amount and validity from
								// the k-th unit entry of the same add-on.
								servicioItemTemp.setPrecioIVA11(itemTemp.getAddOnVO().getAddOnUnidadVO(k).getPrecioIVA11());
								servicioItemTemp.setPrecioIVA16(itemTemp.getAddOnVO().getAddOnUnidadVO(k).getPrecioIVA16());
								servicioItemTemp.setTipoUnidad(itemTemp.getAddOnVO().getAddOnUnidadVO(k).getTipoUnidad());
								servicioItemTemp.setUnidad(itemTemp.getAddOnVO().getAddOnUnidadVO(k).getUnidad());
								servicioItemTemp.setVigencia(itemTemp.getAddOnVO().getAddOnUnidadVO(k).getVigencia());

								servicioItemTemp.setSpCode(addOn.getSpCode());
								servicioItemTemp.setSnCode(addOn.getSnCode());
								servicioItemTemp.setComConfigId(itemTemp.getComConfigId());
								listaContServicios.add(servicioItemTemp);
								idCont++;
							}
						}
						else if(addOn.getAddOnPeriodoMultiservicioVO() != null)
						{
							for(int l = 0; l < addOn.getAddOnPeriodoMultiservicioVO().length; l++)
							{
								servicioItemTemp = new ServiceContCarouselVO();
								servicioItemTemp.setIdDesc(idDesc);
								servicioItemTemp.setIdCont(idCont);
								servicioItemTemp.setDescripcion(addOn.getDescripcion());

								servicioItemTemp.setTieneVOPeriodoMultiservicio(true);
								servicioItemTemp.setAddOnPeriodoMultiservicioVO(addOn
										.getAddOnPeriodoMultiservicioVO(l));

								// Every multiservice row gets the add-on's whole unit multiservice
								// array, not a single element of it.
								servicioItemTemp.setAddOnUnidadMultiservicioVO(addOn.getAddOnUnidadMultiservicioVO());

								servicioItemTemp.setIdMercado(addOn.getIdMercado());
								servicioItemTemp.setIdPlataforma(addOn.getIdPlataforma());

								servicioItemTemp.setServicePackageTypeId(itemTemp.getServicePackageTypeId());
								servicioItemTemp.setPrecioPaquete(addOn.getPrecioPaquete());

								listaContServicios.add(servicioItemTemp);
								idCont++;
							}
						}
					}
					else
					{
						// An entry with no add-on still yields one row, but only its two ids are
						// set.
						servicioItemTemp = new ServiceContCarouselVO();
						servicioItemTemp.setIdDesc(idDesc);
						servicioItemTemp.setIdCont(idCont);

						listaContServicios.add(servicioItemTemp);
						idCont++;
					}
				}
				idDesc++;
			}
			// Both lists are written to the cache; the description list is stored empty because
			// this loop never adds to it.
			EcommerceCache.getInstance().setListaContServicios(listaContServicios);
			EcommerceCache.getInstance().setListaDescServicios(listaDescServicios);
			// With no rows, a message dialog appears and the list is left unfilled.
			if(listaContServicios.size() > 0)
				llenarServicios(listaContServicios);
			else
			{
				new SimpleDialog(this, this.getControl(), "No cuenta con servicios para contratar", false, false).show();

			}
		}

	}

	/**
	 * Needs paqueteSeleccionado to be non-null; the row click listener in llenarServicios sets it
	 * just before calling this method.
	 */
	void mostrarInfoPaquete()
	{
		descripcion = (TextView) findViewById(R.id.txtDescripcion);
		costo = (TextView) findViewById(R.id.txtCosto);
		tipo = (TextView) findViewById(R.id.txtVigencia);
		datos = (TextView) findViewById(R.id.txtUnidadCan);
		unidades = (TextView) findViewById(R.id.txtUnidadSigla);
		// Rows with a period entry take their price and period from it. The others use the row's
		// own price and validity, and show descripcionElemento instead of descripcion.
		if(paqueteSeleccionado.getAddOnPeriodoVO() != null)
		{
			costo.setText(EcommerceUtils.formateaNumber(Double.valueOf(paqueteSeleccionado.getAddOnPeriodoVO()
					.getPrecioIVA16()), "$###,###.00"));
			tipo.setText(EcommerceUtils.formateaNumber(Double.valueOf(paqueteSeleccionado.getAddOnPeriodoVO()
					.getPeriodo()), "####"));

			descripcion.setText(Utils.quitarTextoNextel(paqueteSeleccionado.getDescripcion()));

		}
		else
		{
			costo.setText(EcommerceUtils.formateaNumber(Double.valueOf(paqueteSeleccionado.getPrecioIVA16()),
					"$###,###.00"));
			tipo.setText(EcommerceUtils.formateaNumber(Double.valueOf(paqueteSeleccionado.getVigencia()), "####"));
			descripcion.setText(Utils.quitarTextoNextel(paqueteSeleccionado.getDescripcionElemento()));
		}
		// The formatted cost is parsed back with Utils.parseDouble and cut to its integer part, so
		// the label ends up as "$" followed by a whole amount with no decimals.
		Double d = Utils.parseDouble(costo.getText().toString());
		costo.setText("$" + d.intValue());
		costo_addon.setText(costo.getText().toString());
		nombre_addon.setText(descripcion.getText().toString());
		// The add-on's third label shows the package region, with Utils.quitarTextoNextel applied.
		vigencia_addon.setText(Utils.quitarTextoNextel(paqueteSeleccionado.getRegion()));
		periodo_addon.setVisibility(View.VISIBLE);
		// Amounts below 5000 show as a number with their unit. 5000 or more shows the unlimited
		// label. A unit of zero or less clears both fields.
		if(paqueteSeleccionado.getUnidad() > 0)
		{
			Double _unidad = paqueteSeleccionado.getUnidad();
			if(_unidad < 5000)
			{
				datos.setText(EcommerceUtils.formateaNumber(_unidad, "#####"));
				unidades.setText(paqueteSeleccionado.getTipoUnidad());
				datos.setVisibility(View.VISIBLE);
				unidades.setVisibility(View.VISIBLE);
			}
			else
			{
				datos.setText(contexto.getString(R.string.str_ilimitado));
				unidades.setText(paqueteSeleccionado.getTipoUnidad());
				datos.setVisibility(View.VISIBLE);
				unidades.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			datos.setText("");
			unidades.setText("");
		}
		// INVISIBLE rather than GONE, so the list keeps its space while the detail panels cover
		// it.
		lvPaquetesPorContra.setVisibility(View.INVISIBLE);
		ly_info_paquete.setVisibility(View.VISIBLE);
		ly_info_addon.setVisibility(View.VISIBLE);
		btnAgregar.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the list with the detail panel and add button hidden, and installs the listeners for
	 * selecting a row, going back and adding. It ends by restyling the labels.
	 */
	private void llenarServicios(List<ServiceContCarouselVO> lista)
	{
		lvPaquetesPorContra.setVisibility(View.VISIBLE);
		ly_info_paquete.setVisibility(View.INVISIBLE);
		btnAgregar.setVisibility(View.INVISIBLE);
		listaContServiciosLocalCache = lista;
		adapter = new AdapterPaquetes(this, listaContServiciosLocalCache);
		lvPaquetesPorContra.setAdapter(adapter);
		// A new array is created on each fill, so a selection from an earlier fill is not carried
		// over.
		listItemOld = new ServiceContCarouselVO[1];
		lvPaquetesPorContra.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// Seleccionamos el objeto que cliquemos
				paqueteSeleccionado = (ServiceContCarouselVO) adapter.getItem(position);
				listItemOld[0] = paqueteSeleccionado;
				mostrarInfoPaquete();
			}
		});
		// The up arrow returns from the detail panels to the list without clearing
		// paqueteSeleccionado.
		findViewById(R.id.flecha_arriba).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				lvPaquetesPorContra.setVisibility(View.VISIBLE);
				ly_info_paquete.setVisibility(View.INVISIBLE);
				ly_info_addon.setVisibility(View.INVISIBLE);
				btnAgregar.setVisibility(View.INVISIBLE);
			}
		});
		btnAgregar.setText(getString(R.string.str_btn_paquetes));
		btnAgregar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// AMDOCS customers only see a success dialog, and the activity finishes when that
				// dialog is dismissed.
				if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
				{
					SimpleDialog dialog = new SimpleDialog(v.getContext(), "Paquete agregado con éxito", true, false);
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						@Override
						public void onDismiss(DialogInterface dialog)
						{
							finish();
						}
					});
					dialog.show();
				}
				else
				{
					// Two global flags on EcommerceConstants are set before leaving, and they stay
					// set after this screen closes.
					EcommerceConstants.PAGAR_SERVICIO = true;
					EcommerceConstants.PAGAR_PAQUETES = true;
				
					// Nothing further happens if no row has been clicked yet.
					if(paqueteSeleccionado!= null)
						{
							if(EcommerceCache.getInstance().getCustomer().getCarrierId()== EcommerceConstants.NEXTEL)
							{
								// NEXTEL customers start a CompraTATask with
								// GET_PAYMENT_LIST_PAGO_FACTURAS and 3. Other carriers open
								// PagarFacturaActivity directly, with no extras.
								CompraTATask compraTA = new CompraTATask(contexto, getControl(),
								CompraTATask.GET_PAYMENT_LIST_PAGO_FACTURAS, 3);
								compraTA.execute();
							}
							else{
								Intent nextIntent = new Intent(contexto, PagarFacturaActivity.class);
								startActivity(nextIntent);
							}
				
						}
				}
			}
		});
		adjustViewsN();
	}
	
	/**
	 * Applies the light font to the add-on and detail labels. It is called at the end of
	 * llenarServicios, after vistaNaranja has looked those views up.
	 */
	void adjustViewsN(){
		FontChanger.setOmnes_ATTW02Light(nombre_addon, contexto);
		FontChanger.setOmnes_ATTW02Light(costo_addon, contexto);
		FontChanger.setOmnes_ATTW02Light(vigencia_addon, contexto);
		FontChanger.setOmnes_ATTW02Light(periodo_addon, contexto);
		FontChanger.setOmnes_ATTW02Light(descripcion, contexto);
		FontChanger.setOmnes_ATTW02Light(costo, contexto);
		FontChanger.setOmnes_ATTW02Light(tipo, contexto);
		FontChanger.setOmnes_ATTW02Light(datos, contexto);
		FontChanger.setOmnes_ATTW02Light(unidades, contexto);
		FontChanger.setOmnes_ATTW02Light(findViewById(R.id.txtVigenciaText), contexto);
		FontChanger.setOmnes_ATTW02Light(txtVigenciaLeyendaText, contexto);
	}
}
