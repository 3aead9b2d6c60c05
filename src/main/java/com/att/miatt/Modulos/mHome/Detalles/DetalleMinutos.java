/*
 * Shows a sortable table of call-detail rows for the logged-in customer and lets the user ask for
 * that detail by email. onCreate binds the views, reads the customer's carrier id from
 * EcommerceCache and starts the matching web-service request; the answer arrives in
 * walletsDetalles or detalleConsumosResponse, which rebuild the shared detallesConsumo list and
 * attach a new list adapter. Sixteen sort arrows, two per column, reorder that same list in place
 * and redraw it through refreshView. parametroWallet, set in onCreate, is reused by enviarCorreo
 * as the mail event type, so the mail request carries whatever onCreate chose, or null when the
 * IUSACELL branch did not run.
 */
package com.att.miatt.Modulos.mHome.Detalles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.att.miatt.Adapters.AdapterHomeDetalles.AdapterDetalles;
import com.att.miatt.Adapters.AdapterHomeDetalles.AdapterDetallesVO;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.AccesoContactos;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.EventoVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.DatosClienteEmailVO;
import com.att.miatt.VO.IusacellVO.EnviarCorreoSMSMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsLlamadasMobileVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.JsonReturnWalletsVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.ObjDetalle;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSdetalleConsumosAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSenviaDetalleConsumoAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoSMSMobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements Controllable so NavigationTask can call back into the screen, plus the three
 * web-service listener interfaces whose callbacks fill the table or report the mail result.
 */
public class DetalleMinutos extends MiAttActivity implements Controllable,
		WSDetalleMobile.WSDetalleMobileInterface, WSdetalleConsumosAMDOCS.DetalleConsumosAMDOCSInterface,
		WSenviaDetalleConsumoAMDOCS.enviaDetalleConsumoAMDOCSInterface {

	Context context;
	SimpleProgress progressDlg;
	/**
	 * Rows shown in the list. The response callbacks replace this list with a new instance, while
	 * the sort handlers sort it in place, so a sort clicked before any response arrives sorts an
	 * empty list.
	 */
	ArrayList<AdapterDetallesVO> detallesConsumo = new ArrayList<AdapterDetallesVO>();
	ListView listViewHomeDetalle;
	AdapterDetalles adaptador;
	TextView no_data;
	private SimpleHeader mSimpleHeader;
	/**
	 * Each column has an ascending arrow and a matching _des arrow. Clicking one sorts and swaps
	 * which of the pair is visible, so repeated clicks on a column alternate between the two
	 * orders.
	 */
	ImageView flecha_numero, flecha_fecha, flecha_minutos, flecha_hora,
			flecha_compania, flecha_destino, flecha_localidad, flecha_costo,
			flecha_numero_des, flecha_fecha_des, flecha_minutos_des,
			flecha_hora_des, flecha_compania_des, flecha_destino_des,
			flecha_localidad_des, flecha_costo_des;
	/**
	 * Read from the "MINUTOS" extra; the IUSACELL branch calls equals on it, so that extra must be
	 * present when the customer's carrier is IUSACELL.
	 */
	private String tipoDetalle;
	private String RMINUTOS = "minutos";
	private String RMENSAJES = "mensajes";
	private String RNAVEGACION = "navegacion";
	int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
	TextView txtTituloDetalle;
	ImageButton ayudaLineaGeneral;
	View ly_entrar_cont;
	View tituloDetalle;
	View ly_entrar;
	AttButton btn_home_detalle_correo;

	public Controllable getControl() {
		return this;
	}

	/**
	 * Wallet code sent to WSDetalleMobile and later reused as the mail event type: "5" for the
	 * comunidad view, "6" when the cached wallet includes comunidad minutes, otherwise "1".
	 */
	String parametroWallet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalle_general);
		context = this;

		txtTituloDetalle = (TextView) findViewById(R.id.tituloDetalle);

		mSimpleHeader = (SimpleHeader) findViewById(R.id.pleca);
		ayudaLineaGeneral = (ImageButton) findViewById(R.id.ayudaLineaGeneral);

		listViewHomeDetalle = (ListView) findViewById(R.id.listViewHomeDetalle);
		no_data = (TextView) findViewById(R.id.no_data);
		progressDlg = new SimpleProgress(this);

		flecha_numero = (ImageView) findViewById(R.id.flecha_numero);
		flecha_fecha = (ImageView) findViewById(R.id.flecha_fecha);
		flecha_minutos = (ImageView) findViewById(R.id.flecha_minutos);
		flecha_hora = (ImageView) findViewById(R.id.flecha_hora);
		flecha_compania = (ImageView) findViewById(R.id.flecha_compania);
		flecha_destino = (ImageView) findViewById(R.id.flecha_destino);

		flecha_localidad = (ImageView) findViewById(R.id.flecha_localidad);
		flecha_costo = (ImageView) findViewById(R.id.flecha_costo);

		flecha_numero_des = (ImageView) findViewById(R.id.flecha_numero_des);
		flecha_fecha_des = (ImageView) findViewById(R.id.flecha_fecha_des);
		flecha_minutos_des = (ImageView) findViewById(R.id.flecha_minutos_des);
		flecha_hora_des = (ImageView) findViewById(R.id.flecha_hora_des);
		flecha_compania_des = (ImageView) findViewById(R.id.flecha_compania_des);
		flecha_destino_des = (ImageView) findViewById(R.id.flecha_destino_des);
		flecha_localidad_des = (ImageView) findViewById(R.id.flecha_localidad_des);
		flecha_costo_des = (ImageView) findViewById(R.id.flecha_costo_des);
		// Read after the views are bound but before the carrier branch that depends on it.
		tipoDetalle = getIntent().getStringExtra("MINUTOS");

		ly_entrar_cont = findViewById(R.id.ly_entrar_cont);
		tituloDetalle = findViewById(R.id.tituloDetalle);
		ly_entrar = findViewById(R.id.ly_entrar);

		btn_home_detalle_correo = (AttButton) findViewById(R.id.btn_home_detalle_correo);
		btn_home_detalle_correo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				enviarCorreo();
			}
		});

		// The detail source depends on the customer's carrier
		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
			// No request is made here, so detallesConsumo stays empty and the sort arrows sort
			// nothing.
			ly_entrar_cont.setVisibility(View.GONE);
		} else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
			// The progress dialog shown here is dismissed at the end of walletsDetalles.
			ly_entrar_cont.setVisibility(View.VISIBLE);
			progressDlg.show();
			// Only the exact lower-case value "comunidad" selects this view; any other value falls
			// through to the general call detail.
			if (tipoDetalle.equals("comunidad")) {
				this.parametroWallet = "5";
				txtTituloDetalle.setText(getString(R.string.str_tipo_detalle)
						+ " comunidad");
				// Starts a NavigationTask with the comunidad navigation id; its result does not
				// feed into the detail request made below.
				new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION)
						.execute(new NavigationVO(
								EcommerceCache.getInstance().getLoginID(),
								Long.valueOf(NavigationVO.DETALLE_LLAMADAS_COMUNIDAD), Long
										.valueOf(NavigationVO.DEFAULT_ORDERID),
								NavigationVO.RETURN_SUCCESSFUL,
								NavigationVO.NAV_DECLARED_DETALLE_LLAMADAS_COMUNIDAD));
			} else {
				// Same navigation call with the Detalle_de_Llamadas id, while the declared name
				// passed last stays the comunidad one.
				new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION)
						.execute(new NavigationVO(
								EcommerceCache.getInstance().getLoginID(),
								Long.valueOf(NavigationVO.Detalle_de_Llamadas), Long
										.valueOf(NavigationVO.DEFAULT_ORDERID),
								NavigationVO.RETURN_SUCCESSFUL,
								NavigationVO.NAV_DECLARED_DETALLE_LLAMADAS_COMUNIDAD));
				ObtieneWalletsLlamadasMobileVO walletLLamadas = Singleton
						.getInstance().getWalletLLamadas();
				// Example: a cached wallet whose included comunidad minutes are "100" parses to
				// 100, which is greater than 0 and selects "6"; a null wallet or a value of "0"
				// selects "1".
				if (walletLLamadas != null
						&& Utils.parseInt(walletLLamadas.getObjectResponse()
								.getTotalesLlamadasVo().getMinutosComunidad()
								.getMinutosComunidadIncluido()) > 0) {
					this.parametroWallet = "6";
				} else {
					this.parametroWallet = "1";
				}

			}
			// The token comes from Utils.generaToken on the same user string, and passing this as
			// the listener routes the answer to walletsDetalles.
			WSDetalleMobile wSDetalleMobile = new WSDetalleMobile(this,
					EcommerceCache.getInstance().getCustomer().getUser(),
					this.parametroWallet, Utils.generaToken(EcommerceCache
							.getInstance().getCustomer().getUser()), this);
			wSDetalleMobile.requestWalletNavegacion();
		} else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
			// For this carrier the answer comes back to detalleConsumosResponse; the customer id
			// is turned into text by concatenating it with an empty string.
			CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
			WSdetalleConsumosAMDOCS wSdetalleConsumosAMDOCS = new WSdetalleConsumosAMDOCS(
					context, this);
			wSdetalleConsumosAMDOCS.requestDetalleConsumosAMDOCS(customerVO
					.getUser(), "" + customerVO.getPaymentRespVO()
					.getCustomerId(), 2);
			// Shown just after the request is started; detalleConsumosResponse dismisses it.
			progressDlg.show();
		}

		// Every sort handler follows the same steps: show progress, sort detallesConsumo
		// synchronously, rebuild the adapter through refreshView, swap the arrow pair and dismiss
		// progress, all within one click.
		flecha_numero.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections
						.sort(detallesConsumo, new OrdenaDetallesPorNumero());
				refreshView();
				flecha_numero.setVisibility(View.GONE);
				flecha_numero_des.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}
		});

		flecha_numero_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorNumeroDes());
				refreshView();
				flecha_numero.setVisibility(View.VISIBLE);
				flecha_numero_des.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_fecha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo, new OrdenaDetallesPorFecha());
				refreshView();
				flecha_fecha.setVisibility(View.GONE);
				flecha_fecha_des.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}
		});

		flecha_fecha_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorFechaDes());
				refreshView();
				flecha_fecha.setVisibility(View.VISIBLE);
				flecha_fecha_des.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_minutos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorMinutos());
				refreshView();
				flecha_minutos.setVisibility(View.GONE);
				flecha_minutos_des.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}
		});

		flecha_minutos_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorMinutosDes());
				refreshView();
				flecha_minutos.setVisibility(View.VISIBLE);
				flecha_minutos_des.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_hora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo, new OrdenaDetallesPorHora());
				refreshView();
				flecha_hora.setVisibility(View.GONE);
				flecha_hora_des.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}
		});

		flecha_hora_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorHoraDes());
				refreshView();
				flecha_hora.setVisibility(View.VISIBLE);
				flecha_hora_des.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_compania.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCompania());
				refreshView();
				flecha_compania.setVisibility(View.GONE);
				flecha_compania_des.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}
		});

		flecha_compania_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCompaniaDes());
				refreshView();
				flecha_compania.setVisibility(View.VISIBLE);
				flecha_compania_des.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_destino.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCdDestino());
				refreshView();
				// This pair sets the _des arrow first; the order of the two setVisibility calls
				// does not change the final state.
				flecha_destino_des.setVisibility(View.VISIBLE);
				flecha_destino.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_destino_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCdDestinoDes());
				refreshView();
				flecha_destino_des.setVisibility(View.GONE);
				flecha_destino.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}
		});

		flecha_localidad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorLocalidad());
				refreshView();
				flecha_localidad_des.setVisibility(View.VISIBLE);
				flecha_localidad.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_localidad_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorLocalidadDes());
				refreshView();
				flecha_localidad_des.setVisibility(View.GONE);
				flecha_localidad.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}
		});

		flecha_costo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo, new OrdenaDetallesPorCosto());
				refreshView();
				flecha_costo_des.setVisibility(View.VISIBLE);
				flecha_costo.setVisibility(View.GONE);
				progressDlg.dismiss();
			}
		});

		flecha_costo_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCostoDes());
				refreshView();
				flecha_costo_des.setVisibility(View.GONE);
				flecha_costo.setVisibility(View.VISIBLE);
				progressDlg.dismiss();

			}
		});

		// Runs after the listeners are wired, so it only resizes the layout and does not affect
		// the data flow.
		ajustarVistas();
		// When IusacellConstantes.bDesNOM184 is false the cost and locality column headers are
		// hidden; the rows still carry those values.
		if (IusacellConstantes.bDesNOM184 == false) {
			findViewById(R.id.ly_costo_columna).setVisibility(View.GONE);
			findViewById(R.id.ly_localidad_columna).setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a fresh AdapterDetalles over the current list. Clearing the adapter to null before
	 * attaching the new one makes the ListView drop the old adapter first, so the sorted order is
	 * redrawn from scratch.
	 */
	void refreshView() {
		adaptador = new AdapterDetalles(context, R.layout.activity_detalle_general, detallesConsumo, 1);
		listViewHomeDetalle.setAdapter(null);
		listViewHomeDetalle.setAdapter(adaptador);
		listViewHomeDetalle.invalidate();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Compares minutes as integers, so "9" sorts before "10". An empty or non-numeric value counts
	 * as zero.
	 */
	class OrdenaDetallesPorMinutos implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			int int0 = Utils.parseInt(arg0.getMinutos());
			int int1 = Utils.parseInt(arg1.getMinutos());
			return int0 < int1 ? -1 : int0 > int1 ? 1 : 0;
		}
	}

	/**
	 * Same integer parse as the ascending comparator with the result reversed, so "10" comes
	 * before "9".
	 */
	class OrdenaDetallesPorMinutosDes implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			int int0 = Utils.parseInt(arg0.getMinutos());
			int int1 = Utils.parseInt(arg1.getMinutos());
			return int0 > int1 ? -1 : int0 < int1 ? 1 : 0;
		}
	}

	/**
	 * Uses String-style compareTo, which compares character by character: "10" sorts before "9"
	 * because '1' is less than '9'.
	 */
	class OrdenaDetallesPorNumero implements Comparator<AdapterDetallesVO> {

		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getNumero().compareTo(arg1.getNumero());
		}
	}

	/**
	 * The arguments are swapped to reverse the ascending order; the same pattern is used by every
	 * other text-based _Des comparator below.
	 */
	class OrdenaDetallesPorNumeroDes implements Comparator<AdapterDetallesVO> {

		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg1.getNumero().compareTo(arg0.getNumero());
		}
	}

	/**
	 * The date column sorts by the row's date. Collections.sort is stable, so rows of the same
	 * day keep their order.
	 */
	class OrdenaDetallesPorFecha implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getFechaMilis() < arg1.getFechaMilis() ? -1 : arg0.getFechaMilis() > arg1.getFechaMilis() ? 1 : 0;
		}
	}

	/**
	 * Reverse of OrdenaDetallesPorFecha: the later getFechaMilis value comes first.
	 */
	class OrdenaDetallesPorFechaDes implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getFechaMilis() > arg1.getFechaMilis() ? -1 : arg0.getFechaMilis() < arg1.getFechaMilis() ? 1 : 0;
		}
	}

	/**
	 * Compares the hour as text, so values sort in time order only when they share a fixed-width,
	 * zero-padded form; "9:05" sorts after "10:00".
	 */
	class OrdenaDetallesPorHora implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getHora().compareTo(arg1.getHora());

		}
	}

	class OrdenaDetallesPorHoraDes implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg1.getHora().compareTo(arg0.getHora());
		}
	}

	class OrdenaDetallesPorCompania implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getCompania().compareTo(arg1.getCompania());
		}
	}

	class OrdenaDetallesPorCompaniaDes implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg1.getCompania().compareTo(arg0.getCompania());
		}
	}

	class OrdenaDetallesPorCdDestino implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getDestino().compareTo(arg1.getDestino());
		}
	}

	class OrdenaDetallesPorCdDestinoDes implements
			Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg1.getDestino().compareTo(arg0.getDestino());
		}
	}

	class OrdenaDetallesPorLocalidad implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getLocalidad().compareTo(arg1.getLocalidad());
		}
	}

	class OrdenaDetallesPorLocalidadDes implements
			Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg1.getLocalidad().compareTo(arg0.getLocalidad());
		}
	}

	class OrdenaDetallesPorCosto implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg0.getCosto().compareTo(arg1.getCosto());
		}
	}

	class OrdenaDetallesPorCostoDes implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO arg0, AdapterDetallesVO arg1) {
			return arg1.getCosto().compareTo(arg0.getCosto());
		}
	}

	/**
	 * Left empty: this screen takes no action when asked to launch a next activity.
	 */
	@Override
	public void launchNextActivity(Intent nextIntent, Bundle extras,
			int operation) {

	}

	/**
	 * Left empty: dialog responses routed through Controllable are ignored here.
	 */
	@Override
	public void actionResponseDialog(boolean succesful, Bundle bundle) {

	}

	/**
	 * The extras and operation are ignored; the activity simply closes.
	 */
	@Override
	public void finishCurrentActivity(Bundle extras, int operation) {
		finish();
	}

	/**
	 * Left empty: errors passed through Controllable are not shown by this screen.
	 */
	@Override
	public void showError(EcommerceException eEcommerceException) {

	}

	/**
	 * WSDetalleMobile callback. On success with rows it replaces detallesConsumo with one row per
	 * response entry and attaches a new adapter; with zero rows it shows no_data and hides the
	 * column headers, the send-mail area and the title. On failure it shows mensaje in a dialog
	 * that closes the screen when dismissed. The progress dialog is dismissed at the end.
	 */
	@Override
	public void walletsDetalles(JsonReturnWalletsVO respuesta,
			boolean succesful, String mensaje) {
		if (succesful) {
			int detallesTam = respuesta.getObjectResponse()
					.getObjectResponseDetalle().size();
			// One AccesoContactos is created per response and used to look up the contact name of
			// each row's number.
			AccesoContactos accesoContacto = new AccesoContactos(
					DetalleMinutos.this);
			if (detallesTam > 0) {
				no_data.setVisibility(View.GONE);
				findViewById(R.id.ly_column).setVisibility(View.VISIBLE);
				detallesConsumo = new ArrayList<AdapterDetallesVO>();
				for (int ic = 0; ic < detallesTam; ic++) {
					// Only the first ObjDetalle of each entry's detalle list is read; any further
					// items in that list are not shown.
					ObjDetalle detalleConsumo = respuesta.getObjectResponse()
							.getObjectResponseDetalle().get(ic).getDetalle()
							.get(0);

					String nro = detalleConsumo.getNumero();
					// Example: for number "12345" with a contact name N the label becomes
					// "12345\nN"; with no name found it becomes "12345\nSin contacto"; an empty
					// number gives an empty label.
					String etiquetaNumero = nro.length() <= 0 ? ""
							: accesoContacto.obtenerDatosContacto(nro)
									.getNombre();
					if (etiquetaNumero.length() == 0) {
						etiquetaNumero = "Sin contacto";
					}
					etiquetaNumero = nro.length() <= 0 ? "" : nro + "\n"
							+ etiquetaNumero;

					// The date comes from the outer response entry, not from the ObjDetalle like
					// the other fields.
					String fecha = respuesta.getObjectResponse()
							.getObjectResponseDetalle().get(ic).getFecha();
					String Letrafecha = fecha.length() <= 0 ? "" : fecha;

					String hora = detalleConsumo.getHora();
					String Letrahora = hora.length() <= 0 ? "" : hora;

					String Companias = detalleConsumo.getCompania();
					Companias = Companias.length() <= 0 ? "" : Companias;

					String destino = detalleConsumo.getDestino();
					destino = destino.length() <= 0 ? "" : destino;

					// Without a destination the duration, locality and cost are left blank
					String duracion = detalleConsumo.getTiempo();
					String Letraduracion = destino.length() <= 0 ? "" : duracion;

					String localidad = detalleConsumo.getLocalidad();
					String Letralocalidad = destino.length() <= 0 ? ""
							: localidad;

					String costo = detalleConsumo.getCosto();
					String Letracosto = destino.length() <= 0 ? "" : costo;

					// IdColumna must be a decimal integer, or parseInt throws.
					int IdColumna = Integer.parseInt(detalleConsumo
							.getIdColumna());
					AdapterDetallesVO adaptadorVO = new AdapterDetallesVO(
							IdColumna, etiquetaNumero, Letrafecha,
							Letraduracion, Letrahora, Companias, destino,
							Letralocalidad, Letracosto);

					detallesConsumo.add(adaptadorVO);

				}
				// Attached directly, without the null reset that refreshView does, because the
				// ListView is being filled from a new list rather than redrawn after a sort.
				adaptador = new AdapterDetalles(
						DetalleMinutos.this,
						R.layout.activity_detalle_general,
						detallesConsumo,
						1);
				listViewHomeDetalle.setAdapter(adaptador);
			} else {
				no_data.setVisibility(View.VISIBLE);
				findViewById(R.id.ly_column).setVisibility(View.GONE);
				// INVISIBLE keeps the space of the send-mail area and title, while GONE on the
				// column headers removes theirs.
				ly_entrar_cont.setVisibility(View.INVISIBLE);
				tituloDetalle.setVisibility(View.INVISIBLE);
			}
		} else {
			SimpleDialog dialog = new SimpleDialog(DetalleMinutos.this,
					mensaje, succesful, !succesful);
			// Dismissing the error dialog finishes the activity, so a failed request leaves this
			// screen.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					DetalleMinutos.this.finish();
				}
			});
			dialog.show();
		}
		progressDlg.dismiss();
	}

	/**
	 * Callback for the request made in the AMDOCS branch. Each EventoVO is copied into an
	 * ObjDetalle and then goes through the same contact-label rules as walletsDetalles; unlike
	 * there, duration, locality and cost are blanked only when each one is itself empty, not when
	 * destino is empty.
	 */
	@Override
	public void detalleConsumosResponse(boolean succesful,
			ArrayList<EventoVO> respuesta, String mensaje) {
		if (succesful) {
			int detallesTam = respuesta.size();
			AccesoContactos accesoContacto = new AccesoContactos(
					DetalleMinutos.this);

			if (detallesTam > 0) {
				no_data.setVisibility(View.GONE);
				findViewById(R.id.ly_column).setVisibility(View.VISIBLE);
				detallesConsumo = new ArrayList<AdapterDetallesVO>();
				for (int ic = 0; ic < detallesTam; ic++) {
					// A new ObjDetalle is used only as a holder so the label-building steps below
					// can match walletsDetalles.
					ObjDetalle detalleConsumo = new ObjDetalle();
					// Every AMDOCS row gets IdColumna 1.
					detalleConsumo.setIdColumna("1");
					detalleConsumo.setNumero(respuesta.get(ic).getNumero());
					detalleConsumo.setFecha(respuesta.get(ic).getFecha());
					detalleConsumo.setHora(respuesta.get(ic).getHora());
					detalleConsumo.setCompania(respuesta.get(ic).getCompania());
					detalleConsumo.setTiempo(respuesta.get(ic).getDuracion());
					detalleConsumo.setLocalidad(respuesta.get(ic)
							.getLocalidad());
					detalleConsumo.setCosto(respuesta.get(ic).getCosto());

					String nro = detalleConsumo.getNumero();
					String etiquetaNumero = nro.length() <= 0 ? ""
							: accesoContacto.obtenerDatosContacto(nro)
									.getNombre();
					if (etiquetaNumero.length() == 0) {
						etiquetaNumero = "Sin contacto";
					}
					etiquetaNumero = nro.length() <= 0 ? "" : nro + "\n"
							+ etiquetaNumero;

					String fecha = detalleConsumo.getFecha();
					String Letrafecha = fecha.length() <= 0 ? "" : fecha;

					String hora = detalleConsumo.getHora();
					String Letrahora = hora.length() <= 0 ? "" : hora;

					String Companias = detalleConsumo.getCompania();
					Companias = Companias.length() <= 0 ? "" : Companias;

					String destino = detalleConsumo.getDestino();
					destino = destino.length() <= 0 ? "" : destino;

					String duracion = detalleConsumo.getTiempo();
					String Letraduracion = duracion.length() <= 0 ? ""
							: duracion;

					String localidad = detalleConsumo.getLocalidad();
					String Letralocalidad = localidad.length() <= 0 ? ""
							: localidad;

					String costo = detalleConsumo.getCosto();
					String Letracosto = costo.length() <= 0 ? "" : costo;

					int IdColumna = Integer.parseInt(detalleConsumo
							.getIdColumna());
					AdapterDetallesVO adaptadorVO = new AdapterDetallesVO(
							IdColumna, etiquetaNumero, Letrafecha,
							Letraduracion, Letrahora, Companias, destino,
							Letralocalidad, Letracosto);

					detallesConsumo.add(adaptadorVO);

				}
				adaptador = new AdapterDetalles(
						DetalleMinutos.this,
						R.layout.activity_detalle_general,
						detallesConsumo,
						1);
				listViewHomeDetalle.setAdapter(adaptador);
			} else {
				no_data.setVisibility(View.VISIBLE);
				findViewById(R.id.ly_column).setVisibility(View.GONE);
				ly_entrar_cont.setVisibility(View.INVISIBLE);
				tituloDetalle.setVisibility(View.INVISIBLE);
			}
		} else {
			SimpleDialog dialog;
			// For the exact text "Información no disponible" both flags are succesful, that is
			// false and false, instead of false and true; in both cases dismissing the dialog
			// finishes the activity.
			if (mensaje.equals("Información no disponible")) {
				dialog = new SimpleDialog(DetalleMinutos.this, mensaje,
						succesful, succesful);
			} else {
				dialog = new SimpleDialog(DetalleMinutos.this, mensaje,
						succesful, !succesful);
			}
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					DetalleMinutos.this.finish();
				}
			});
			dialog.show();
		}
		progressDlg.dismiss();

	}

	/**
	 * Requests that the detail be emailed. For AMDOCS the confirmation waits for the answer in
	 * enviaDetalleConsumoAMDOCSResponse; otherwise it is shown right after the request is
	 * started, without waiting for any answer.
	 */
	void enviarCorreo() {
		// The carrier id is read again from EcommerceCache at click time, so the chosen path
		// follows the cached customer, not the state onCreate saw.
		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
			// The outcome of this request comes back to enviaDetalleConsumoAMDOCSResponse.
			WSenviaDetalleConsumoAMDOCS wSenviaDetalleConsumoAMDOCS = new WSenviaDetalleConsumoAMDOCS(
					this, this);
			CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
			progressDlg.show();
			// The first argument "2" matches the number 2 that onCreate passes to the AMDOCS
			// detail request; the progress dialog shown above is dismissed in
			// enviaDetalleConsumoAMDOCSResponse.
			wSenviaDetalleConsumoAMDOCS.requestEnviaDetalleConsumoAMDOCS("2",
					customerVO.getUser(), ""
							+ customerVO.getPaymentRespVO().getCustomerId(),
					customerVO.getBillProfileId(), customerVO.getName(),
					customerVO.getEmail());
		} else {
			// Builds the mail request from the login focalization data; each name part is read
			// through the same chain of getters from the cached customer.
			EnviarCorreoSMSMobileVO enviarCorreoSMSMobileVO = new EnviarCorreoSMSMobileVO();
			String nombre = EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getNombre();
			String aPaterno = EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getApPaterno();
			String aMaterno = EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getApMaterno();
			String usuario = EcommerceCache.getInstance().getCustomer()
					.getUser();

			// A second surname containing "n/a" in any letter case is dropped: "N/A" lowercases to
			// "n/a" and becomes an empty string.
			aMaterno = aMaterno.toLowerCase().contains("n/a") ? "" : aMaterno;
			DatosClienteEmailVO datosClienteEmailVO = new DatosClienteEmailVO();
			datosClienteEmailVO.setEmail(EcommerceCache.getInstance()
					.getCustomer().getLoginVO().getDatosFocalizacionVo()
					.getDatosUsuario().getCorreo());
			// The name parts are joined with no separator: nombre "X", aPaterno "Y" and an empty
			// aMaterno give "XY".
			datosClienteEmailVO.setNombre(nombre + aPaterno + aMaterno);
			enviarCorreoSMSMobileVO.setUser(usuario);
			// The event type is the wallet code chosen in onCreate ("1", "5" or "6").
			enviarCorreoSMSMobileVO.setTipoEvento(this.parametroWallet);
			enviarCorreoSMSMobileVO.setIdServicios("1");
			enviarCorreoSMSMobileVO.setToken(Utils.generaToken(usuario));
			enviarCorreoSMSMobileVO.setDatosCliente(datosClienteEmailVO);
			// Only the IUSACELL carrier starts WSenviarCorreoSMSMobile; the confirmation below
			// runs for any carrier that reaches this branch.
			if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
				WSenviarCorreoSMSMobile wSenviarCorreoSMSMobile = new WSenviarCorreoSMSMobile(
						this, enviarCorreoSMSMobileVO);
				wSenviarCorreoSMSMobile.requestEnviarCorreoSMSMobile();
			}
			// The confirmation shows the address taken from the login focalization data, the same
			// one placed in the request.
			new SimpleDialog(
					this,
					"Se ha enviado el detalle al correo\n"
							+ datosClienteEmailVO.getEmail(), true, false)
					.show();
		}
	}

	/**
	 * AMDOCS mail callback. The confirmation shows the login record's mail address, not the
	 * email value sent in the request.
	 */
	@Override
	public void enviaDetalleConsumoAMDOCSResponse(boolean esExitoso, String msg) {
		// Dismissed first, so the progress dialog is closed before either result dialog appears.
		progressDlg.dismiss();
		if (esExitoso) {
			new SimpleDialog(
					this,
					"Se ha enviado el detalle al correo\n"
							+ EcommerceCache.getInstance().getCustomer()
									.getLoginRecordVO().getMail(), true, false)
					.show();
		} else {
			// Failure shows the service's own message with the flags false and true.
			new SimpleDialog(this, msg, false, true).show();
		}
	}

	/**
	 * Resizes the entry bar and the header through Utils.adjustView, passing the two numbers of
	 * each call as they are.
	 */
	private void ajustarVistas() {
		Utils.adjustView(findViewById(R.id.ly_entrar), 0, 65);
		Utils.adjustView(findViewById(R.id.layout_encabezado), 0, 45);
	}

	/**
	 * Only when the activity is finishing does it apply the back-navigation animations, so a pause
	 * that leaves the activity alive keeps the default transition.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
		}
	}
}
