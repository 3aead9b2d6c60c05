/*
 * Shows a list of message records for the customer held in EcommerceCache, picking the data source
 * by carrier. Iusacell gets a wallet detail request, AMDOCS a consumption detail request, and
 * Nextel or any other value gets no request. onCreate binds the views, starts the request and
 * wires ten arrow buttons. The matching callback (walletsDetalles or detalleConsumosResponse)
 * turns the reply into AdapterDetallesVO rows in detallesConsumo and binds a new AdapterDetalles;
 * the arrow handlers sort that same list in place with the inner comparators and rebind it through
 * refreshView. The mail button sends the detail through the AMDOCS service for AMDOCS customers
 * and through the mobile mail service for every other carrier.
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
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.AccesoContactos;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.EventoVO;
import com.att.miatt.VO.CustomerVO;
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
import com.att.miatt.ws.wsAMDOCS.WSdetalleConsumosAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSenviaDetalleConsumoAMDOCS;
import com.att.miatt.ws.wsIusacell.WSDetalleMobile;
import com.att.miatt.ws.wsIusacell.WSenviarCorreoSMSMobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the message detail list for the cached customer, fetched from a carrier-specific service.
 * It implements both detail services' callback interfaces and the AMDOCS mail one, and lets each
 * column header sort the list in either direction.
 */
public class DetalleMensajes extends MiAttActivity implements Controllable, WSDetalleMobile.WSDetalleMobileInterface, WSdetalleConsumosAMDOCS.DetalleConsumosAMDOCSInterface, WSenviaDetalleConsumoAMDOCS.enviaDetalleConsumoAMDOCSInterface {

	AdapterDetalles adaptador;
	AttButton btn_home_detalle_correo;
	/**
	 * Rows shown in the list. The response callbacks replace this reference with a new list, and
	 * the sort handlers and refreshView read the field when they run, so they act on the latest
	 * reply's rows.
	 */
	ArrayList<AdapterDetallesVO> detallesConsumo = new ArrayList<AdapterDetallesVO>();
	Context context;
	/**
	 * One progress dialog shared by the request start in onCreate, the AMDOCS mail send and the
	 * sort handlers; the callbacks dismiss it when their reply arrives.
	 */
	SimpleProgress progressDlg;
	View ly_entrar, ly_entrar_cont, tituloDetalle;
	ImageButton ayudaLineaGeneral;
	ImageView flecha_numero, flecha_numero_des;
	ImageView flecha_fecha, flecha_fecha_des;
	ImageView flecha_hora, flecha_hora_des;
	ImageView flecha_compania, flecha_compania_des;
	ImageView flecha_destino, flecha_destino_des;
	ListView listViewHomeDetalle;
	TextView no_data, txtDetalleBarraHome1, txtDetalleBarraHome2, txtDetalleBarraHome3, txtDetalleBarraHome5, txtDetalleBarraHome6, txtTituloDetalle;

	private String RMINUTOS = "minutos";
	private String RMENSAJES = "mensajes";
	private String RNAVEGACION = "navegacion";
	private String tipoDetalle;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalle_msg);
		
		context = this;

		txtTituloDetalle = (TextView) findViewById(R.id.tituloDetalle);
		txtDetalleBarraHome1 = (TextView) findViewById(R.id.tv_column_name_linea);
		txtDetalleBarraHome2 = (TextView) findViewById(R.id.txtDetalleHome2);
		txtDetalleBarraHome3 = (TextView) findViewById(R.id.txtDetalleHome3);
		txtDetalleBarraHome5 = (TextView) findViewById(R.id.txtDetalleHome5);
		txtDetalleBarraHome6 = (TextView) findViewById(R.id.txtDetalleHome6);
		ly_entrar_cont = findViewById(R.id.ly_entrar_cont);
		// Same view as txtTituloDetalle, kept as a plain View so the empty-reply branches can hide
		// it.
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
		btn_home_detalle_correo = (AttButton) findViewById(R.id.btn_home_detalle_correo);


		this.txtDetalleBarraHome1.setText(getString(R.string.str_numero));
		this.txtDetalleBarraHome2.setText(getString(R.string.str_fecha));
		this.txtDetalleBarraHome3.setText(getString(R.string.str_hora));
		this.txtDetalleBarraHome5.setText(getString(R.string.str_compania));
		this.txtDetalleBarraHome6.setText(getString(R.string.str_destino));
		
		//Tipo detalle por iniciar
		this.tipoDetalle = getIntent().getStringExtra("MENSAJES");

		progressDlg = new SimpleProgress(this);
	
		// detallesConsumo is still empty here. Only the two response callbacks assign it, on
		// success with at least one row, and those callbacks bind their own adapter.
		adaptador = new AdapterDetalles(this.context, R.layout.activity_detalle_msg, detallesConsumo, 2);
		ly_entrar = findViewById(R.id.ly_entrar);

		btn_home_detalle_correo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				DetalleMensajes.this.enviarCorreo();
			}
		});
		
		
		// The carrier id decides which service is asked; for NEXTEL only ly_entrar_cont is hidden,
		// no progress is shown and no request starts, so the list stays empty.
		if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL ){
			
			ly_entrar_cont.setVisibility(View.GONE);
		
			
		}else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){

			ly_entrar_cont.setVisibility(View.VISIBLE);
			// Shown before the request starts; walletsDetalles dismisses it on every path.
			progressDlg.show();

			String user = EcommerceCache.getInstance().getCustomer().getUser();
			String tipoServicio = "2";
			String token = Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser());

			// The activity passes itself as the callback, so the reply arrives in walletsDetalles.
			new WSDetalleMobile(this,user,tipoServicio,token,this).requestWalletNavegacion();
			
		}else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){

			// detalleConsumosResponse never copies a destination from the events, so the
			// destination header is hidden; INVISIBLE still reserves its layout space, unlike
			// GONE.
			findViewById(R.id.ly_destino_columna).setVisibility(View.INVISIBLE);
			CustomerVO customer = EcommerceCache.getInstance().getCustomer();
			// The customer id is turned into a string by concatenation with an empty string; the
			// reply arrives in detalleConsumosResponse.
			new WSdetalleConsumosAMDOCS(this.context,this).requestDetalleConsumosAMDOCS(customer.getUser(), ""+customer.getPaymentRespVO().getCustomerId(),1);
			progressDlg.show();

		}
//        Configuracion de las Flehcas
		flecha_numero.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

 		    	// Ascending by number. Collections.sort is stable, so rows with equal numbers keep
 		    	// the order the previous sort left them in; the arrow pair then swaps, so the next
 		    	// tap on this column sorts descending.
 		    	progressDlg.show();
				Collections.sort(detallesConsumo, new OrdenaDetallesPorNumero());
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
				// Descending twin of the handler above; swapping the arrows back lets each column
				// toggle between both directions.
				Collections.sort(detallesConsumo, new OrdenaDetallesPorNumeroDes());
				refreshView();
				flecha_numero_des.setVisibility(View.GONE);
				flecha_numero.setVisibility(View.VISIBLE);
				
				
				progressDlg.dismiss();
			}
		});

		flecha_fecha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

 		    	progressDlg.show();
				// Dates are ordered by getFechaMilis as numbers, not by the displayed text, so the
				// row with 1000 ms comes before the one with 2000 ms whatever the strings look
				// like.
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

				Collections.sort(detallesConsumo, new OrdenaDetallesPorFechaDes());
				refreshView();
				flecha_fecha_des.setVisibility(View.GONE);
				flecha_fecha.setVisibility(View.VISIBLE);

				progressDlg.dismiss();
			}
		});

		flecha_hora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

 		    	progressDlg.show();
				// Hours compare as text, so if the values lack a leading zero, "10:00" sorts
				// before "9:05" because '1' is less than '9'.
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
				Collections.sort(detallesConsumo, new OrdenaDetallesPorHoraDes());
				refreshView();
				flecha_hora.setVisibility(View.VISIBLE);
				flecha_hora_des.setVisibility(View.GONE);
				
				progressDlg.dismiss();
			}
		});

		flecha_compania.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

 		    	// Ascending by company; String.compareTo uses character codes, so names starting
 		    	// with an upper-case letter come before ones starting lower-case.
 		    	Collections.sort(detallesConsumo, new OrdenaDetallesPorCompania());
				refreshView();
				flecha_compania_des.setVisibility(View.VISIBLE);
				flecha_compania.setVisibility(View.GONE);
				
				progressDlg.dismiss();
			}
		});

		flecha_compania_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

 		    	progressDlg.show();
				Collections.sort(detallesConsumo, new OrdenaDetallesPorCompaniaDes());
				refreshView();
				flecha_compania_des.setVisibility(View.GONE);
				flecha_compania.setVisibility(View.VISIBLE);
				
				progressDlg.dismiss();
			}
		});

		flecha_destino.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

 		    	progressDlg.show();
				// Ascending by destination text, with the same character-code ordering as the
				// other text columns.
				Collections.sort(detallesConsumo, new OrdenaDetallesPorCdDestino());
				refreshView();
				flecha_destino.setVisibility(View.GONE);
				flecha_destino_des.setVisibility(View.VISIBLE);
				

				progressDlg.dismiss();
			}
		});

		flecha_destino_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

 		    	progressDlg.show();
				Collections.sort(detallesConsumo, new OrdenaDetallesPorCdDestinoDes());
				refreshView();
				flecha_destino.setVisibility(View.VISIBLE);
				flecha_destino_des.setVisibility(View.GONE);

				progressDlg.dismiss();
			}
		});

		
		// Runs once all listeners are in place, for every carrier.
		ajustarVistas();
		// Started at the end of onCreate whatever the carrier, with the cached login id and the
		// NavigationVO constants for this screen.
		new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(),NavigationVO.DETALLE_MENSAJES,NavigationVO.DEFAULT_ORDERID,NavigationVO.RETURN_SUCCESSFUL,NavigationVO.NAV_DECLARED_DETALLE_MENSAJES));
	}

	/**
	 * Builds a new adapter over the current detallesConsumo instead of notifying the old one,
	 * because the adapter made in onCreate wraps the original empty list that the callbacks have
	 * since replaced. Setting null first makes the ListView drop its previous adapter before the
	 * new one is bound.
	 */
	void refreshView() {
		adaptador = new AdapterDetalles(context, R.layout.activity_detalle_msg, detallesConsumo, 2);
		listViewHomeDetalle.setAdapter(null);
		listViewHomeDetalle.setAdapter(this.adaptador);
		listViewHomeDetalle.invalidate();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Controllable hooks this screen leaves empty; failures reach the user through the dialogs
	 * built in the response callbacks.
	 */
	@Override
	public void actionResponseDialog(boolean isAccepted, Bundle data) {}
	
	@Override
	public void showError(EcommerceException e) {}
		
	
	/**
	 * Every carrier other than AMDOCS, Nextel included, takes the mobile mail branch, which reads
	 * the name and address from the login record's user data.
	 */
	void enviarCorreo(){
		
		CustomerVO customer = null;
		if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
			
			WSenviaDetalleConsumoAMDOCS amdocsCorreo = new WSenviaDetalleConsumoAMDOCS(this,this);
			customer = EcommerceCache.getInstance().getCustomer();
			// The confirmation, or the failure, is shown in enviaDetalleConsumoAMDOCSResponse once
			// the service answers.
			progressDlg.show();
			// The request sends customer.getEmail(), while the confirmation in
			// enviaDetalleConsumoAMDOCSResponse shows getLoginRecordVO().getMail().
			amdocsCorreo.requestEnviaDetalleConsumoAMDOCS("1", customer.getUser(), ""+customer.getPaymentRespVO().getCustomerId(), customer.getBillProfileId(), customer.getName(),customer.getEmail());
			
			
		}else{
			
			EnviarCorreoSMSMobileVO datosCliente = new EnviarCorreoSMSMobileVO();
			
			String nombre = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre();
			String apP = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno();
			String apM = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno();
			String user = EcommerceCache.getInstance().getCustomer().getUser();
			
			
	        // The check ignores case and matches anywhere in the text, so "N/A" or "n/a" both
	        // clear the maternal surname.
	        if(apM.toLowerCase().contains("n/a")){
	        	
	        	apM = "";
	        }

			//cliente que recibe el correo
			DatosClienteEmailVO datosClienteEmailVO = new DatosClienteEmailVO();
			
			datosClienteEmailVO.setEmail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
			// Parts are joined with single spaces, so a cleared apM leaves a trailing space: "A",
			// "B" and "N/A" give "A B ".
			datosClienteEmailVO.setNombre(nombre +" "+apP+" "+apM);
			
			String idServicio = "1";
			String tipoEvento = "2";
			// Token built from the user the same way as the Iusacell detail request in onCreate.
			String token = Utils.generaToken(user); 
			
			datosCliente.setUser(user);
			datosCliente.setTipoEvento(tipoEvento);
			datosCliente.setIdServicios(idServicio);
			datosCliente.setToken(token);
			datosCliente.setDatosCliente(datosClienteEmailVO);

			new WSenviarCorreoSMSMobile(this, datosCliente).requestEnviarCorreoSMSMobile();
			
			// Shown as soon as requestEnviarCorreoSMSMobile returns; this method checks no result
			// from the service before confirming.
			new SimpleDialog(this, "Se ha enviado el detalle al correo\n"+datosClienteEmailVO.getEmail(), true, false).show();
			
		}
		
	}

	/**
	 * AMDOCS mail callback. The confirmation shows the login record's mail address.
	 */
	@Override
	public void enviaDetalleConsumoAMDOCSResponse(boolean esExitoso, String msg) {
		// Dismissed first so the spinner from enviarCorreo ends on both outcomes.
		progressDlg.dismiss();
		if(esExitoso)
			new SimpleDialog(this, "Se ha enviado el detalle al correo\n"+EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail(), true, false).show();
		else
			new SimpleDialog(this, msg, false, true).show();
	}


	/**
	 * Ignores data and nav; the only effect is closing this screen.
	 */
	@Override
	public void finishCurrentActivity(Bundle data, int nav) {
		finish();
	}

	/**
	 * Returns the activity itself as the Controllable.
	 */
	public Controllable getControl() {
		return this;
	}


	@Override
	public void launchNextActivity(Intent rIntent, Bundle data, int nav) {}


	/**
	 * Turns AMDOCS EventoVO events into rows. Each event is copied into a new ObjDetalle with
	 * column id "1", so the same field handling as in walletsDetalles can follow; only numero,
	 * fecha, hora and compania come from the event, and duracion is stored as tiempo but not put
	 * into the row.
	 */
	@Override
	public void detalleConsumosResponse(boolean exito, ArrayList<EventoVO> list, String mensajeError) {
		
		if(exito){
			
			int total = list.size();
			AccesoContactos accesoContactos = new AccesoContactos(this);
			// A successful but empty reply shows no_data and hides the column headers, the
			// container and the title instead of an empty list.
			if (total > 0) {
				no_data.setVisibility(View.GONE);
				findViewById(R.id.ly_column).setVisibility(View.VISIBLE);
				// A new list replaces the reference, so the adapter built in onCreate stays on the
				// old empty list until the setAdapter below.
				detallesConsumo = new ArrayList<AdapterDetallesVO>();
				for (int i = 0; i < total; i++) {
					ObjDetalle detalle = new ObjDetalle();
					detalle.setIdColumna("1");
					detalle.setNumero(list.get(i).getNumero());
					detalle.setFecha(list.get(i).getFecha());
					detalle.setHora(list.get(i).getHora());
					detalle.setCompania(list.get(i).getCompania());
					detalle.setTiempo(list.get(i).getDuracion());

					String strNumero = detalle.getNumero();
					String nomContacto, strFecha, strHora, strCompania, strDestino, tipo;

					// Only a non-empty number is looked up in the contacts, and a blank contact
					// name becomes "Sin contacto"; for example "123" with no matching contact ends
					// up as "123\nSin contacto", and an empty number becomes a single space.
					if (strNumero.length() > 0) {

						nomContacto = accesoContactos.obtenerDatosContacto(strNumero).getNombre();
						nomContacto = ((nomContacto.length() == 0) ? "Sin contacto" : nomContacto);
					} else {

						nomContacto = " ";
					}

					//                                                             numero con contacto
					strNumero = (strNumero.length()>0)? strNumero + "\n" + nomContacto:" ";

					strFecha = detalle.getFecha();
					// Empty fields become a single space rather than staying empty, here and for
					// the fields below.
					strFecha = ((strFecha.length() > 0) ? strFecha : " ");
					strHora = detalle.getHora();
					strHora = ((strHora.length() > 0) ? strHora : " ");
					strCompania = detalle.getCompania();
					strCompania = ((strCompania.length() > 0) ? strCompania : " ");
					strDestino = detalle.getDestino();
					strDestino = ((strDestino.length() > 0) ? strDestino : " ");
					tipo = detalle.getIdColumna();
					// tipo is always "1" on this path, so tipoCol is 1.
					int tipoCol = Integer.parseInt(tipo);

					detallesConsumo.add(new AdapterDetallesVO(tipoCol, strNumero, strFecha, null, strHora,
							strCompania, strDestino));
				}
				AdapterDetalles detalles = new AdapterDetalles(this.context, R.layout.activity_detalle_msg,
						detallesConsumo, 2);
				listViewHomeDetalle.setAdapter(detalles);

			} else {
				no_data.setVisibility(View.VISIBLE);
				findViewById(R.id.ly_column).setVisibility(View.GONE);
				ly_entrar_cont.setVisibility(View.INVISIBLE);
				tituloDetalle.setVisibility(View.INVISIBLE);
			}
			
		}else{
			
			SimpleDialog dialog;
			// Only the exact text "Información no disponible" changes the dialog: both flags are
			// then false, while any other message passes true as the last flag.
			if(mensajeError.equals("Información no disponible")){
				
				dialog = new SimpleDialog(this, mensajeError, exito, exito);
				
			}else{

				dialog = new SimpleDialog(this, mensajeError, exito, !exito);
				
			}
			// Whichever dialog is shown, dismissing it closes the activity, so a failed load does
			// not leave the empty screen open.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
					
				}
			});
			dialog.show();
			
		}
		
    	// Runs after every branch, including the error dialog, ending the spinner started in
    	// onCreate.
    	progressDlg.dismiss();
		
	}
	
	
	/**
	 * Each entry of objectResponseDetalle yields one row built from its first ObjDetalle only; any
	 * further ObjDetalle in that entry's list is not shown. The date comes from the entry itself,
	 * the other fields from that ObjDetalle.
	 */
	@Override
	/*
	 * Toma la respuesta del servicio WSDetalleMobile
	 */
	public void walletsDetalles(JsonReturnWalletsVO walletsVO, boolean exito, String mensaje) {
		
		if(exito){
			
			int total = walletsVO.getObjectResponse().getObjectResponseDetalle().size();
			
			AccesoContactos accesoContactos = new AccesoContactos(this);
			
			if(total>0){
				
				no_data.setVisibility(View.GONE);
				findViewById(R.id.ly_column).setVisibility(View.VISIBLE);

				detallesConsumo = new ArrayList<AdapterDetallesVO>();

				for (int i = 0; i < total; i++) {
					
					// get(0) throws IndexOutOfBoundsException for an entry whose detail list is
					// empty.
					ObjDetalle detalle = walletsVO.getObjectResponse().getObjectResponseDetalle().get(i).getDetalle().get(0);
					String strNumero=detalle.getNumero(), nomContacto, strFecha, strHora, strCompania, strDestino, tipo;
					
					if(strNumero.length()>0){
						
						nomContacto = accesoContactos.obtenerDatosContacto(strNumero).getNombre();
						nomContacto = (nomContacto.length() == 0)?"Sin contacto":nomContacto;
						
					}else{
						
						nomContacto = " ";
						
					}
					
					//                                                             numero con contacto
					strNumero = (strNumero.length()>0)? strNumero + "\n" + nomContacto:" ";
					
					// Unlike the other fields, the date is taken from the response entry rather
					// than from the ObjDetalle.
					strFecha = walletsVO.getObjectResponse().getObjectResponseDetalle().get(i).getFecha();
					strFecha = (strFecha.length()>0)?strFecha:" ";
					strHora = detalle.getHora();
					strHora = (strHora.length()>0)?strHora:" ";
					strCompania = detalle.getCompania();
					strCompania = (strCompania.length()>0)?strCompania:" ";
					strDestino = detalle.getDestino();
					strDestino = (strDestino.length()>0)?strDestino:" ";					
					tipo = detalle.getIdColumna();
					// Here the column id comes from the service, and Integer.parseInt throws
					// NumberFormatException if it is not an integer string.
					int tipoCol = Integer.parseInt(tipo);
					
					
					detallesConsumo.add(new AdapterDetallesVO(tipoCol, strNumero, strFecha, null, strHora, strCompania, strDestino));
					
				}
				AdapterDetalles detalles = new AdapterDetalles(this.context, R.layout.activity_detalle_msg, detallesConsumo, 2);
				// Bound directly rather than through refreshView; later sorts rebuild the adapter
				// over the same list.
				listViewHomeDetalle.setAdapter(detalles);
			}else{
				no_data.setVisibility(View.VISIBLE);
				findViewById(R.id.ly_column).setVisibility(View.GONE);
				ly_entrar_cont.setVisibility(View.INVISIBLE);
				tituloDetalle.setVisibility(View.INVISIBLE);
				
			}

		}else{
			
			// Any failure closes the activity once the dialog is dismissed.
			SimpleDialog dialog = new SimpleDialog(this, mensaje, exito, !exito);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
					
				}
			});
			dialog.show();
			
		}
		
		progressDlg.dismiss();

 	}
	
	
	/**
	 * Inner comparators used by the arrow handlers; each ascending one has a descending twin that
	 * swaps the arguments. Numbers compare as strings, so "20" sorts before "3".
	 */
	class OrdenaDetallesPorNumero implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {
 		   return one.getNumero().compareTo(two.getNumero());
		}
	}
	
	class OrdenaDetallesPorNumeroDes implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {
 		   return two.getNumero().compareTo(one.getNumero());
		}
	}
	
	class OrdenaDetallesPorFecha implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {
 		
 		   // Explicit comparisons instead of subtracting the two values, which avoids long
 		   // overflow and the cast to int a subtraction would need; for example 1000 against 2000
 		   // returns -1.
 		   if( one.getFechaMilis() < two.getFechaMilis() )
 		   return -1;
        if( two.getFechaMilis() < one.getFechaMilis() )
               return 1;
            return 0;
		}
	}
		

	
	class OrdenaDetallesPorFechaDes implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {
 		
 		   // Same tests with the results swapped, so later dates come first.
 		   if( one.getFechaMilis() < two.getFechaMilis() )
 		   return 1;
        if( two.getFechaMilis() < one.getFechaMilis() )
               return -1;
            return 0;

		}
	}

	class OrdenaDetallesPorHora implements Comparator<AdapterDetallesVO> {
		
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {
		   // Plain string order on the hour text, with the leading-zero effect described at the
		   // ascending hour handler.
		   return one.getHora().compareTo(two.getHora());
		}
	}

	class OrdenaDetallesPorHoraDes implements Comparator<AdapterDetallesVO> {
		
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {
 		
		   return two.getHora().compareTo(one.getHora());
		}
	}

	class OrdenaDetallesPorCompania implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {

			
		   // Character-code order, so "Zeta" sorts before "alfa".
		   return one.getCompania().compareTo(two.getCompania());
		}
	}

	class OrdenaDetallesPorCompaniaDes implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {

			
		   return two.getCompania().compareTo(one.getCompania());
		}
	}

	class OrdenaDetallesPorCdDestino implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {

			
		   // Destination text compared the same way as company.
		   return one.getDestino().compareTo(two.getDestino());
		}
	}
	class OrdenaDetallesPorCdDestinoDes implements Comparator<AdapterDetallesVO> {
		public int compare(AdapterDetallesVO one, AdapterDetallesVO two) {

			
		   return two.getDestino().compareTo(one.getDestino());
		}
	}

    /**
     * Resizes the entry label layout and the header through Utils.adjustView; called once at the
     * end of onCreate.
     */
    private void ajustarVistas() {
        /***************************************************
         **************************************************
         ************** ETIQUETA ENTRAR *******************
         **************************************************
         **************************************************/
        Utils.adjustView(findViewById(R.id.ly_entrar),0,65);
        Utils.adjustView(findViewById(R.id.layout_encabezado),0,45);
    }

    @Override
	protected void onPause() {
    	super.onPause();
    	// isFinishing is true only when the activity is going away, for example after finish()
    	// from a dismissed error dialog, so the back transition plays then and not when another
    	// screen covers this one.
    	if(isFinishing()){
	    	overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
	    	
	    }
	}
	
	
}
