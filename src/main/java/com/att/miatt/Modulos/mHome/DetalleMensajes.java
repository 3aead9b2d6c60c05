/*
 * Shows a sortable list of message usage details for the logged-in customer. onCreate binds the
 * header views and picks, by carrier, whether to show the e-mail button and request the detail
 * from WSDetalleMobile. It also wires ten arrow buttons that re-sort the shared detallesConsumo
 * list and swap each arrow with its opposite. The service answers through walletsDetalles, which
 * turns each day entry into an AdapterDetallesVO row, resolves numbers to contact names and hands
 * the list to AdapterDetalles; for the AMDOCS carrier a fixed JSON response is parsed instead.
 * enviarCorreo sends or confirms the detail by e-mail, and the inner comparators define each sort
 * order.
 */
package com.att.miatt.Modulos.mHome;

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
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.AccesoContactos;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DatosClienteEmailVO;
import com.att.miatt.VO.IusacellVO.EnviarCorreoSMSMobileVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.JsonReturnWalletsVO;
import com.att.miatt.VO.IusacellVO.WalletsDetalles.ObjDetalle;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsIusacell.WSDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoSMSMobile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Passes itself both as the Controllable for app tasks and as the listener that receives the
 * WSDetalleMobile result in walletsDetalles.
 */
public class DetalleMensajes extends MiAttActivity implements
		Controllable, WSDetalleMobile.WSDetalleMobileInterface {

	Context context;
	private String tipoDetalle;
	private String RMINUTOS = "minutos";
	private String RMENSAJES = "mensajes";
	private String RNAVEGACION = "navegacion";
	TextView txtTituloDetalle;
	TextView txtDetalleBarraHome1;
	TextView txtDetalleBarraHome2;
	TextView txtDetalleBarraHome3;
	TextView txtDetalleBarraHome5;
	TextView txtDetalleBarraHome6;
	TextView no_data;
	AdapterDetalles adaptador;
	ListView listViewHomeDetalle;
	/**
	 * Stays null until a successful, non-empty response fills it in walletsDetalles; the sort
	 * handlers and refreshView all read this same list and sort it in place.
	 */
	ArrayList<AdapterDetallesVO> detallesConsumo;

	ImageView flecha_compania;
	ImageView flecha_compania_des;
	ImageView flecha_destino;
	ImageView flecha_destino_des;
	ImageView flecha_hora;
	ImageView flecha_hora_des;
	ImageView flecha_fecha;
	ImageView flecha_fecha_des;
	ImageView flecha_numero;
	ImageView flecha_numero_des;
	View ly_entrar;
	View ly_entrar_cont;
	View tituloDetalle;
	/**
	 * Shown before the detail request and dismissed at the end of walletsDetalles, so it spans the
	 * whole network wait; the sort handlers also show and dismiss it around each sort.
	 */
	SimpleProgress progressDlg;
	ImageButton ayudaLineaGeneral;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalle_msg);
		context = this;
		txtTituloDetalle = (TextView) findViewById(R.id.tituloDetalle);
		txtDetalleBarraHome1 = (TextView) findViewById(R.id.txtDetalleHome1);
		txtDetalleBarraHome2 = (TextView) findViewById(R.id.txtDetalleHome2);
		txtDetalleBarraHome3 = (TextView) findViewById(R.id.txtDetalleHome3);
		txtDetalleBarraHome5 = (TextView) findViewById(R.id.txtDetalleHome5);
		txtDetalleBarraHome6 = (TextView) findViewById(R.id.txtDetalleHome6);
		ly_entrar_cont = findViewById(R.id.ly_entrar_cont);
		tituloDetalle = findViewById(R.id.tituloDetalle);
		flecha_numero = (ImageView) findViewById(R.id.flecha_numero);
		flecha_fecha = (ImageView) findViewById(R.id.flecha_fecha);
		flecha_hora = (ImageView) findViewById(R.id.flecha_hora);
		flecha_compania = (ImageView) findViewById(R.id.flecha_compania);
		flecha_destino = (ImageView) findViewById(R.id.flecha_destino);
		flecha_numero_des = (ImageView) findViewById(R.id.flecha_numero_des);
		flecha_fecha_des = (ImageView) findViewById(R.id.flecha_fecha_des);
		flecha_hora_des = (ImageView) findViewById(R.id.flecha_hora_des);
		flecha_compania_des = (ImageView) findViewById(R.id.flecha_compania_des);
		flecha_destino_des = (ImageView) findViewById(R.id.flecha_destino_des);

		listViewHomeDetalle = (ListView) findViewById(R.id.listViewHomeDetalle);
		no_data = (TextView) findViewById(R.id.no_data);

		txtDetalleBarraHome1.setText(getString(R.string.str_numero));
		txtDetalleBarraHome2.setText(getString(R.string.str_fecha));
		txtDetalleBarraHome3.setText(getString(R.string.str_hora));
		txtDetalleBarraHome5.setText(getString(R.string.str_compania));
		txtDetalleBarraHome6.setText(getString(R.string.str_destino));
		// The "MENSAJES" extra is appended to the title text; if it is absent the value is null
		// and string concatenation writes the word "null" into the title.
		tipoDetalle = this.getIntent().getStringExtra("MENSAJES");
		tipoDetalle(tipoDetalle);
		progressDlg = new SimpleProgress(this, "", true);

		adaptador = new AdapterDetalles(context, R.layout.activity_detalle_msg, detallesConsumo, 2);

		ly_entrar = findViewById(R.id.ly_entrar);
		// NEXTEL customers get no e-mail button and no request; IUSACELL and AMDOCS get both; any
		// other carrier keeps the layout's default visibility and makes no request, so the list
		// stays as inflated.
		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
			ly_entrar.setVisibility(View.GONE);
		} else {
			if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL
					|| EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS
					) {
				ly_entrar.setVisibility(View.VISIBLE);
				ly_entrar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enviarCorreo();
					}
				});

				// The progress dialog must be up before the request starts because walletsDetalles
				// is what dismisses it.
				progressDlg.show();

				// The request uses the customer's user, a fixed "2" argument and a token generated
				// from that same user; the answer comes back through walletsDetalles on this
				// activity.
				WSDetalleMobile obj = new WSDetalleMobile(this, EcommerceCache.getInstance()
						.getCustomer().getUser(), "2", Utils
						.generaToken(EcommerceCache.getInstance().getCustomer()
								.getUser()), this);
				obj.requestWalletNavegacion();
			}
		}

		// Sorts descending by number, then hides this arrow and shows flecha_numero_des, whose
		// handler sorts ascending and swaps them back, so each pair toggles between the two
		// orders.
		flecha_numero.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo, new OrdenaDetallesPorNumeroDes());
				refreshView();
				flecha_numero.setVisibility(View.GONE);
				flecha_numero_des.setVisibility(View.VISIBLE);
				progressDlg.dismiss();

			}

		});
		
		// Inverse of the handler above: ascending by number, then restores flecha_numero.
		flecha_numero_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorNumero());
				refreshView();
				
				flecha_numero_des.setVisibility(View.GONE);
				flecha_numero.setVisibility(View.VISIBLE);
				progressDlg.dismiss();

			}

		});

		// Sorts by idColumna ascending (not by the fecha text) and swaps to the flecha_fecha_des
		// arrow.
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
		
		// Sorts by idColumna descending and swaps back to flecha_fecha.
		flecha_fecha_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorFechaDes());
				refreshView();
				
				flecha_fecha_des.setVisibility(View.GONE);
				flecha_fecha.setVisibility(View.VISIBLE);
				progressDlg.dismiss();

			}

		});

		// Sorts hora ascending as plain strings; with two-digit "HH:mm" values such as "10:43" and
		// "10:51", character order matches time order.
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

		// Descending hora sort, then swaps back to flecha_hora.
		flecha_hora_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections
						.sort(detallesConsumo, new OrdenaDetallesPorHoraDes());
				refreshView();
				flecha_hora.setVisibility(View.VISIBLE);
				flecha_hora_des.setVisibility(View.GONE);
				progressDlg.dismiss();
			}

		});

		// Ascending company sort; unlike the other handlers it does not show the progress dialog
		// first, it only dismisses it.
		flecha_compania.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCompania());
				refreshView();
				flecha_compania_des.setVisibility(View.VISIBLE);
				flecha_compania.setVisibility(View.GONE);
				progressDlg.dismiss();
			}

		});
		
		// Descending company sort, then swaps back to flecha_compania.
		flecha_compania_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCompaniaDes());
				refreshView();
				
				flecha_compania_des.setVisibility(View.GONE);
				flecha_compania.setVisibility(View.VISIBLE);
				progressDlg.dismiss();

			}

		});

		// Ascending destination sort; the comparison is case-sensitive and counts trailing spaces.
		flecha_destino.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCdDestino());
				refreshView();
				flecha_destino.setVisibility(View.GONE);
				flecha_destino_des.setVisibility(View.VISIBLE);
				progressDlg.dismiss();
			}

		});

		// Descending destination sort, then swaps back to flecha_destino.
		flecha_destino_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDlg.show();
				Collections.sort(detallesConsumo,
						new OrdenaDetallesPorCdDestinoDes());
				refreshView();
				flecha_destino.setVisibility(View.VISIBLE);
				flecha_destino_des.setVisibility(View.GONE);
				progressDlg.dismiss();
			}

		});
		
		// Runs after all views are bound because it looks up several of the same view ids to set
		// margins and fonts.
		ajustarVistas();
		
		// REGISTRAMOS LLAMADA A LA NAVEGACION
		new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(
				EcommerceCache.getInstance().getLoginID(),
				Long.valueOf(NavigationVO.DETALLE_MENSAJES),
				Long.valueOf(NavigationVO.DEFAULT_ORDERID),
				NavigationVO.RETURN_SUCCESSFUL,
				NavigationVO.NAV_DECLARED_DETALLE_MENSAJES));
		
	}

	/**
	 * Rebuilds the adapter over the current, already sorted detallesConsumo so the list shows the
	 * new order.
	 */
	void refreshView() {
		adaptador = new AdapterDetalles(context, R.layout.activity_detalle_msg,
				detallesConsumo, 2);
		// Detaching first and then attaching the new adapter makes the ListView drop its old rows
		// and bind to the new adapter from scratch.
		listViewHomeDetalle.setAdapter(null);
		listViewHomeDetalle.setAdapter(adaptador);
		listViewHomeDetalle.invalidate();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * For AMDOCS it only shows a confirmation with the login record's mail and makes no request;
	 * for other carriers it builds the e-mail request from the focalization user data and sends
	 * it.
	 */
	void enviarCorreo() {

		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
			SimpleDialog dlg = new SimpleDialog(DetalleMensajes.this,
					"Se ha enviado el detalle al correo\n"
							+ EcommerceCache.getInstance().getCustomer()
									.getLoginRecordVO().getMail(), true);
			dlg.setColor(SimpleDialog.Colores.AZUL);
			dlg.show();

		} else {
			// The request carries the user's number, a fixed event type "2" and service id "1", a
			// token generated from that number, and the customer's name and e-mail.
			EnviarCorreoSMSMobileVO vo = new EnviarCorreoSMSMobileVO();
			String nombre = EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getNombre();
			String paterno = EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getApPaterno();
			String materno = EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getApMaterno();
			String dn = EcommerceCache.getInstance().getCustomer().getUser();

			// Para evitar que se envie en nombre N/A N/A
			if (materno.toLowerCase().contains("n/a")) {
				materno = "";
			}
			// A maternal surname containing "n/a" in any case was cleared above, so the joined
			// name below then ends in a trailing space rather than that marker.
			DatosClienteEmailVO datosVO = new DatosClienteEmailVO();
			datosVO.setEmail(EcommerceCache.getInstance().getCustomer()
					.getLoginVO().getDatosFocalizacionVo().getDatosUsuario()
					.getCorreo());
			// Parts are joined with single spaces, e.g. name "Ana", paterno "Ruiz", materno ""
			// gives "Ana Ruiz ".
			datosVO.setNombre(nombre + " " + paterno + " " + materno);
			vo.setUser(dn);
			vo.setTipoEvento("2");
			vo.setIdServicios("1");
			vo.setToken(Utils.generaToken(dn));
			vo.setDatosCliente(datosVO);
			WSenviarCorreoSMSMobile ws = new WSenviarCorreoSMSMobile(this, vo);
			ws.requestEnviarCorreoSMSMobile();
			// The confirmation dialog is built from the same e-mail placed in datosVO and is shown
			// right after the request call.
			SimpleDialog dlg = new SimpleDialog(DetalleMensajes.this,
					"Se ha enviado el detalle al correo\n"
							+ datosVO.getEmail(), true);
			dlg.setColor(SimpleDialog.Colores.AZUL);
			dlg.show();
		}

	}

	/**
	 * Builds the title as the localized prefix, a space and the given type text.
	 */
	public void tipoDetalle(String tipoDetalle) {
		txtTituloDetalle.setText(getString(R.string.str_tipo_detalle) + " "
				+ tipoDetalle);
	}

	@Override
	public void launchNextActivity(Intent activity, Bundle info, int operation) {

	}

	/**
	 * Only this Controllable callback acts: it closes the activity; the other callbacks below are
	 * empty.
	 */
	@Override
	public void finishCurrentActivity(Bundle info, int operation) {
		finish();

	}

	@Override
	public void actionResponseDialog(boolean result, Bundle info) {

	}

	@Override
	public void showError(EcommerceException exception) {
	}

	/**
	 * Fills the list from the detail response and always dismisses the progress dialog at the end;
	 * on failure it shows the service message and closes the activity when that dialog is
	 * dismissed.
	 */
	@Override
	public void walletsDetalles(JsonReturnWalletsVO walletsDetalles,
			boolean result, String mensaje) {

		// For AMDOCS the incoming response and result are replaced: a fixed JSON with nine day
		// entries, each holding one detail, is parsed and result is forced to true, so the
		// service's message is ignored.
		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
			// Respuesta fija para AMDOCS en lugar de la del servicio
			String response="{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"detalleConsumo\":[{\"fecha\":\"26.mar\",\"detalle\":[{\"idColumna\":17,\"fecha\":\"\",\"hora\":\"12:15\",\"numero\":\"5550000001\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"25.mar\",\"detalle\":[{\"idColumna\":16,\"fecha\":\"\",\"hora\":\"11:31\",\"numero\":\"5550000002\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"25.mar\",\"detalle\":[{\"idColumna\":15,\"fecha\":\"\",\"hora\":\"10:51\",\"numero\":\"5550000001\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"25.mar\",\"detalle\":[{\"idColumna\":14,\"fecha\":\"\",\"hora\":\"10:51\",\"numero\":\"5550000003\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"25.mar\",\"detalle\":[{\"idColumna\":13,\"fecha\":\"\",\"hora\":\"10:43\",\"numero\":\"5550000003\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"24.mar\",\"detalle\":[{\"idColumna\":12,\"fecha\":\"\",\"hora\":\"20:58\",\"numero\":\"5550000002\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"24.mar\",\"detalle\":[{\"idColumna\":11,\"fecha\":\"\",\"hora\":\"20:32\",\"numero\":\"5550000003\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"24.mar\",\"detalle\":[{\"idColumna\":10,\"fecha\":\"\",\"hora\":\"20:32\",\"numero\":\"5550000003\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]},{\"fecha\":\"24.mar\",\"detalle\":[{\"idColumna\":9,\"fecha\":\"\",\"hora\":\"20:31\",\"numero\":\"5550000003\",\"compania\":\"Telcel \",\"destino\":\"Ciudad De Mexico Cuauhtemoc \",\"tiempo\":\"0\",\"mbConsumidos\":\"0\",\"costo\":\"0\"}]}],\"isPostPagoHibrido\":\"HIBRIDO\"}}";
			Gson gson=new Gson();
			// Gson maps the JSON keys onto JsonReturnWalletsVO, so this path runs through the same
			// row-building code as a real response.
			walletsDetalles = gson.fromJson(response, JsonReturnWalletsVO.class);
			result=true;
		}

		if (result) {
			// Counts day entries, not individual details; each entry contributes exactly one row
			// below.
			int sizeItems = walletsDetalles.getObjectResponse()
					.getObjectResponseDetalle().size();

			// Created once and reused for every row's contact-name lookup.
			AccesoContactos con = new AccesoContactos(DetalleMensajes.this);

			// llenamos el detalle del consumo

			if (sizeItems > 0) {
				no_data.setVisibility(View.GONE);
				findViewById(R.id.ly_column).setVisibility(View.VISIBLE);

				detallesConsumo = new ArrayList<AdapterDetallesVO>();

				for (int i = 0; i < sizeItems; i++) {

					String numero_nombre;
					// Only the first detail of each day entry is read; any further details in that
					// entry are not shown.
					ObjDetalle objetResult = walletsDetalles.getObjectResponse()
							.getObjectResponseDetalle().get(i).getDetalle()
							.get(0);

					numero_nombre = objetResult.getNumero();

					// An empty number becomes a single space and skips the contact lookup.
					if (numero_nombre.length() <= 0) {
						numero_nombre = " ";
					} else {
						String nombre = con.obtenerDatosContacto(numero_nombre).getNombre();

						// A number with no matching contact name gets "Sin contacto", so a
						// non-empty number always shows as two lines: the number, a newline, then
						// the name.
						if (nombre.length() == 0)
							nombre = "Sin contacto";

						numero_nombre += "\n" + nombre;

					}

					String fecha = walletsDetalles.getObjectResponse()
							.getObjectResponseDetalle().get(i).getFecha();

					// The date comes from the day entry, not from the detail, whose own fecha
					// field is ignored. Empty date, hora, compania and destino values are all
					// replaced by a single space.
					if (fecha.length() <= 0) {
						fecha = " ";
					}

					String hora = objetResult.getHora();
					if (hora.length() <= 0) {
						hora = " ";
					}
					String compania = objetResult.getCompania();

					if (compania.length() <= 0) {
						compania = " ";
					}

					String destino = objetResult.getDestino();

					if (destino.length() <= 0) {
						destino = " ";
					}

					// idColumna arrives as text and is parsed here; a non-numeric value throws
					// NumberFormatException. The parsed value is what the two date comparators
					// sort on.
					int idColumna = Integer.parseInt(objetResult
							.getIdColumna());

					detallesConsumo.add(new AdapterDetallesVO(idColumna,
							numero_nombre, fecha, null, hora, compania,
							destino));
				}

				// This local adapter shadows the field, so the field keeps its earlier instance
				// until refreshView replaces it.
				AdapterDetalles adaptador = new AdapterDetalles(context,
						R.layout.activity_detalle_msg, detallesConsumo, 2);
				listViewHomeDetalle.setAdapter(adaptador);
			} else {
				// With zero entries the no-data text is shown, the column header is removed, and
				// the e-mail area and title become INVISIBLE, which keeps their layout space.
				no_data.setVisibility(View.VISIBLE);
				findViewById(R.id.ly_column).setVisibility(View.GONE);
				ly_entrar_cont.setVisibility(View.INVISIBLE);
				tituloDetalle.setVisibility(View.INVISIBLE);
			}
		} else {
			// The failure dialog gets the service's message; finishing in the dismiss listener
			// keeps the activity open until the user closes the dialog.
			SimpleDialog dlg = new SimpleDialog(this, mensaje, result);
			DialogInterface.OnDismissListener listen = new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
			};

			dlg.setOnDismissListener(listen);
			dlg.setColor(SimpleDialog.Colores.AZUL);
			dlg.show();
		}
		progressDlg.dismiss();

	}

	// ////////// ORDENAMIENTOS
	class OrdenaDetallesPorCdDestinoDes  implements Comparator<AdapterDetallesVO>{
		/**
		 * Reverses the operands of String.compareTo, giving descending destination order.
		 */
		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles2.getDestino().compareTo(detalles1.getDestino());
		}
	}

	/**
	 * Ascending destination order by String.compareTo, which compares UTF-16 code units, so upper
	 * case sorts before lower case.
	 */
	class OrdenaDetallesPorCdDestino implements
			Comparator<AdapterDetallesVO> {

		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles1.getDestino().compareTo(detalles2.getDestino());
		}
	}

	/**
	 * Descending company order; like the destination comparators it is case-sensitive.
	 */
	class OrdenaDetallesPorCompaniaDes  implements Comparator<AdapterDetallesVO>{
		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles2.getCompania().compareTo(detalles1.getCompania());
		}
	}

	/**
	 * Ascending company order by plain string comparison.
	 */
	class OrdenaDetallesPorCompania implements
			Comparator<AdapterDetallesVO> {

		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles1.getCompania().compareTo(detalles2.getCompania());
		}
	}

	/**
	 * Descending hora order; correct for times only while every value has the same "HH:mm" width.
	 */
	class OrdenaDetallesPorHoraDes implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles2.getHora().compareTo(detalles1.getHora());
		}
	}

	/**
	 * Ascending hora order by string comparison; a single space stored for an empty hora sorts
	 * before any digit.
	 */
	class OrdenaDetallesPorHora implements Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles1.getHora().compareTo(detalles2.getHora());
		}
	}

	/**
	 * Orders by idColumna instead of the fecha text, highest first; e.g. ids 9 and 17 give 17 then
	 * 9.
	 */
	class OrdenaDetallesPorFechaDes implements
			Comparator<AdapterDetallesVO> {
		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {

			// Stays 0 when both ids are equal, so equal rows keep their relative order under the
			// stable Collections.sort.
			int value = 0;
			if (detalles1.getIdColumna() < detalles2.getIdColumna()) {

				value = 1;

			} else {
				if (detalles2.getIdColumna() < detalles1.getIdColumna()) {
					value = -1;
				}

			}

			return value;
		}
	}

	/**
	 * Ascending idColumna order, the reverse of the comparator above: ids 17 and 9 give 9 then 17.
	 */
	class OrdenaDetallesPorFecha implements Comparator<AdapterDetallesVO> {

		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			int value = 0;
			if (detalles1.getIdColumna() < detalles2.getIdColumna()) {

				value = -1;
			} else {
				if (detalles2.getIdColumna() < detalles1.getIdColumna()) {
					value = 1;
				}

			}

			return value;
		}

	}

	/**
	 * Ascending order of getNumero by plain string comparison.
	 */
	class OrdenaDetallesPorNumero implements
			Comparator<AdapterDetallesVO> {

		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles1.getNumero().compareTo(detalles2.getNumero());
		}
	}

	/**
	 * Descending order of getNumero; this is the order the first click on flecha_numero applies.
	 */
	class OrdenaDetallesPorNumeroDes implements
			Comparator<AdapterDetallesVO> {

		@Override
		public int compare(AdapterDetallesVO detalles1,
				AdapterDetallesVO detalles2) {
			return detalles2.getNumero().compareTo(detalles1.getNumero());
		}
	}

	/**
	 * Returns this activity as its own Controllable.
	 */
	public Controllable getControl() {
		return this;
	}
	
	/**
	 * Applies fixed margins and sizes through Utils and sets one font on the title, the five
	 * column headers, the mail button and the note.
	 */
	private void ajustarVistas() {
		Utils.adjustViewtMargins(	findViewById(R.id.cabecero),0,130,0,0);
		Utils.adjustView(	findViewById(R.id.ly_entrar),0, 40);
		Utils.adjustViewtMargins(	ly_entrar,30, 10, 30, 10);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tituloDetalle),context);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome1),context);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome2),context);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome3),context);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome5),context);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txtDetalleHome6),context);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_home_detalle_correo),context);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.txt_nota),context);
		
	}

}
