/*
 * Lists the signed-in user's saved addresses and lets them delete one, or link one to a card when
 * the screen is opened with a card in the "asociar" extra. Each onStart moves any address just
 * added into the Singleton cache, then consultarDirecciones requests the cards and, when the cache
 * is empty, the addresses as well. Each service callback sets its ready flag, and
 * domiciliosTarjetasRdy acts only once both flags are true. A delete runs eliminiarDomicilio, then
 * revisarDomicilioTarjeta, then resquestEliminar, then the eliminaDomicilio callback, with
 * voEliminar carrying the chosen address through every step.
 */
package com.att.miatt.Modulos.mMisDomicilios;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.WSobtieneTarjetasMobile;
import com.att.miatt.ws.wsIusacell.domicilios.WSeliminaDomicilio;
import com.att.miatt.ws.wsIusacell.domicilios.WSgetDomicilios;
import com.att.miatt.ws.wsIusacell.domicilios.WSvincularDomicilioTarjeta;

import java.util.ArrayList;

public class MisDomiciliosActivity extends MiAttActivity implements WSgetDomicilios.WSgetDomiciliosInterface, WSeliminaDomicilio.WSeliminaDomicilioInterface, WSvincularDomicilioTarjeta.WSvincularDomicilioTarjetaInterface, WSobtieneTarjetasMobile.ObtieneTarjetasMobileInterface {

	ListView lvDomicilios;
	DomiciliosAdapter adapter;
	AttButton btnAgregar;
	SimpleProgress progessDlg;
	/**
	 * Address picked by a row button, kept across the confirmation dialogs so the request and its
	 * callback act on the same item; it is cleared after the delete callback.
	 */
	DomicilioVO voEliminar=null;
	SimpleDialog dlgEliminar = null;
	/**
	 * Card read from the "asociar" extra. When it is non-null the list shows link buttons and
	 * agregar forwards it; when it is null the screen only manages addresses.
	 */
	TarjetaVO asociarTarjeta = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mis_domicilios);
		btnAgregar = (AttButton) findViewById(R.id.btnAgregar);
		progessDlg = new SimpleProgress(this);
		lvDomicilios = (ListView) findViewById(R.id.lvDomicilios);
		btnAgregar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				agregar();
			}
		});


		// Row buttons carry their DomicilioVO as the view tag, and the adapter receives this
		// listener in llenarDirecciones.
		clickEliminar = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DomicilioVO vo = (DomicilioVO) v.getTag();
				Utils.AttLOG("DireccionEnTAG", vo.getCategoria()+ ": " + vo.getDireccion());
				voEliminar = vo;
				eliminiarDomicilio();
			}
		};


		// Installed on the adapter only when asociarTarjeta is set, so asociarTarjeta is non-null
		// whenever resquestAsociar runs.
		clickAsociar = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				DomicilioVO vo = (DomicilioVO) v.getTag();
				Utils.AttLOG("DireccionEnTAG", vo.getCategoria() + ": " + vo.getDireccion());
				voEliminar = vo;
				resquestAsociar(vo);

			}
		};


		// Any exception here, such as the intent having no extras, leaves asociarTarjeta null.
		try {
			asociarTarjeta = (TarjetaVO) getIntent().getExtras().getSerializable("asociar");
		} catch (Exception e) {
			asociarTarjeta = null;
		}




	}



	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning from the add screen refreshes the list.
		revisarDomicilioAgregado();
	}




	View.OnClickListener clickEliminar;
	View.OnClickListener clickAsociar;


	SimpleDialog dlgDomiAsociado;
	/**
	 * Only asks for confirmation. The card check and the request begin in revisarDomicilioTarjeta
	 * once OK is pressed.
	 */
	void  eliminiarDomicilio(){

		View.OnClickListener dlgOK = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				revisarDomicilioTarjeta();
			}
		};

		dlgEliminar = new SimpleDialog(MisDomiciliosActivity.this, "¿Deseas eliminar este domicilio?", true, dlgOK);
		dlgEliminar.show();


	}


	void resquestEliminar()
	{
		String u=EcommerceCache.getInstance().getCustomer().getUser();
		WSeliminaDomicilio r=new WSeliminaDomicilio(MisDomiciliosActivity.this, u,voEliminar, Utils.generaToken(u),this);
		r.requesteliminaDomicilio();
	}

	void revisarDomicilioTarjeta()
	{
		progessDlg.show();
		dlgEliminar.dismiss();

		boolean asociado = false;

		// tarjetas is null if the card request failed, and then no link is detected and the delete
		// proceeds directly.
		if(tarjetas!=null) {
			for (TarjetaVO t : tarjetas) {
				// Matches by address ID. For example, a card whose address ID equals voEliminar's
				// ID marks the address as linked.
				if (t.getDomicilio() != null && t.getDomicilio().getDomicilioID().equals(voEliminar.getDomicilioID())) {
					asociado = true;
				}
			}
		}


		// A linked address needs a second confirmation. The progress dialog is hidden while that
		// warning waits and is shown again on OK.
		if(asociado ){
			View.OnClickListener dlgOK = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					progessDlg.show();
					resquestEliminar();
					dlgDomiAsociado.dismiss();

				}
			};

			dlgDomiAsociado = new SimpleDialog(MisDomiciliosActivity.this, "El domicilio que deseas eliminar está vinculado a una forma de pago, si lo eliminas deberás actualizar la información de tu tarjeta.\n\n¿Deseas continuar?", true, dlgOK);

			dlgDomiAsociado.show();

			progessDlg.dismiss();

		}else{

			// The progress dialog stays up until eliminaDomicilio dismisses it.
			resquestEliminar();

		}


	}

	/**
	 * consultarDirecciones resets this to false before each round, and obtieneTarjetasMobile sets
	 * it to true.
	 */
	boolean tarjetasRdy = false;
	ArrayList<TarjetaVO> tarjetas;

	@Override
	public void obtieneTarjetasMobile(boolean success, TarjetasMobileOR response, String errorMessage) {
		tarjetasRdy = true;

		if(success){

			tarjetas = response.getObjectResponse();

		}else{

			// The stored message makes domiciliosTarjetasRdy show an error and close once the
			// addresses have also answered.
			error =errorMessage;

		}
		domiciliosTarjetasRdy();



	}


	void resquestAsociar(DomicilioVO vo)
	{
		progessDlg.show();
		String u=EcommerceCache.getInstance().getCustomer().getUser();
		WSvincularDomicilioTarjeta r=new WSvincularDomicilioTarjeta(MisDomiciliosActivity.this, u,vo.getDomicilioID(), asociarTarjeta.getNumeroTarjeta(), Utils.generaToken(u),this);
		r.requestvincularDomicilioTarjeta();
	}


	@Override
	public void vincularDomicilioTarjeta(String referencia, boolean success, String errorMsg) {

		if(success)
		{
			Singleton.getInstance().setDomicilioAsociado(true);
			// On success the service message is shown, and closing it finishes the activity,
			// returning to the caller.
			SimpleDialog d = new SimpleDialog(this, errorMsg,true,false);
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();

				}
			});
			d.show();

		}else{
			SimpleDialog d = new SimpleDialog(this, errorMsg,false,true);
			d.show();
		}
		progessDlg .dismiss();

	}

	@Override
	public void eliminaDomicilio(String ref, boolean success, String errorMsg) {
		if(success)
		{
			// Drops the deleted address from the adapter so the list updates without a new query.
			adapter.quitarDireccion(voEliminar);
			SimpleDialog d = new SimpleDialog(this, errorMsg,true,false);
			d.show();

			Singleton.getInstance().setDomicilioAsociado(true);

		}else{
			SimpleDialog d = new SimpleDialog(this, errorMsg,false,true);
			d.show();
		}
		// Cleared so the next row tap starts fresh.
		voEliminar=null;
		progessDlg .dismiss();
	}


	void revisarDomicilioAgregado(){

		// The add flow leaves a new address in Singleton. It is appended to the cached list once
		// and then cleared, so a later onStart won't add it twice.
		if(Singleton.getInstance().getDireccionAgregada()!=null){

			if(Singleton.getInstance().getMisDirecciones()==null){
				Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());

			}
			Singleton.getInstance().getMisDirecciones().add(Singleton.getInstance().getDireccionAgregada());
			Singleton.getInstance().setDireccionAgregada(null);

		}

		consultarDirecciones();


	}



	@Override
	protected void onPause() {
		super.onPause();
		// The back animation plays only when the activity is really closing.
		if(isFinishing())
		{
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);

		}
	}

	void agregar(){


		Intent i=new Intent(MisDomiciliosActivity.this, AgregarDomicilioCatActivity.class);

		// Hands the card on to the add screen in the same extra.
		if (asociarTarjeta!=null) {
			i.putExtra("asociar", asociarTarjeta);
		}

		startActivity(i);
		overridePendingTransition(R.anim.enter, R.anim.exit );
	}


	void consultarDirecciones(){
		// Both flags are reset so domiciliosTarjetasRdy waits for this round's callbacks.
		domicRdy = false;
		tarjetasRdy = false;

		// Si ya existen los domicilios en Singleton los reusamos y solo consultamos las tarjetas
		if(Singleton.getInstance().getMisDirecciones()!=null && Singleton.getInstance().getMisDirecciones().size()>0) {
			domicRdy =true;
			(new WSobtieneTarjetasMobile(this, EcommerceCache.getInstance().getCustomer().getUser(),this)).requestObtieneTarjetas();
		}else{
			// consultamos ambos ws, domicilios y tarjetas
			progessDlg.show();
			(new WSgetDomicilios(this,EcommerceCache.getInstance().getCustomer().getUser(), Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()), MisDomiciliosActivity.this)).requestgetDomicilios();
			(new WSobtieneTarjetasMobile(this,EcommerceCache.getInstance().getCustomer().getUser(), MisDomiciliosActivity.this)).requestObtieneTarjetas();
		}


	}

	void llenarDirecciones(){
		// The adapter is created once and reused, so later calls only refresh the list.
		if (adapter == null) {
			adapter = new DomiciliosAdapter(MisDomiciliosActivity.this, clickEliminar);
			lvDomicilios.setAdapter(adapter);
		}
		if(asociarTarjeta !=null) {
			adapter.setClickAsociar(clickAsociar);
		}
		adapter.notifyDataSetChanged();
	}


	boolean domicRdy = false;
	/**
	 * An empty string means no error. Any message from either callback makes domiciliosTarjetasRdy
	 * show it and finish.
	 */
	String error = "";
	@Override
	public void getDomicilios(ArrayList<DomicilioVO> domicilios, boolean success, String errorMessage) {
		domicRdy = true;
		if(success){
			// Replaces the cached list that consultarDirecciones checks next time.
			Singleton.getInstance().setMisDirecciones(domicilios);

		}else{
			this.error =errorMessage;


		}
		domiciliosTarjetasRdy();
	}

	void error(String mensaje){

		// Closing the error dialog also finishes the activity.
		SimpleDialog d = new SimpleDialog(MisDomiciliosActivity.this, mensaje, false,true);

		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		d.show();
	}

	// Se ejecuta cuando respondieron ambos servicios, domicilios y tarjetas
	void domiciliosTarjetasRdy(){

		// The callback that arrives second gets past this check, and the first one returns without
		// doing anything.
		if(domicRdy && tarjetasRdy){
			if(error.length()>0){
				error(this.error);
			}else{


				if(Singleton.getInstance().getMisDirecciones() !=null) {

					// A user with no addresses, whether the list is empty or null, gets an empty
					// cached list and is sent straight to the add screen while this screen closes.
					if(Singleton.getInstance().getMisDirecciones().size() ==0){
						Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
						agregar();
						finish();


					}else{

						llenarDirecciones();
					}

				}else{
					Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
					agregar();
					finish();
				}


			}
			// The progress dialog is dismissed only after both services have answered.
			progessDlg.dismiss();
		}

	}



}
