/*
 * Builds an HTML receipt by taking a template text file and replacing its tags with labels and
 * values for the ticket stored in EcommerceCache. It shows the receipt, sends it to EvaluanosTask
 * from the accept button, and emails it through EnviaTicketMailTask from enviaTicket. onCreate
 * must read the origin extra before onStart fills the template. enviaTicket and the click handler
 * reuse the text that onStart leaves in texto. The contenidos field reads the cached ticket when
 * the activity object is constructed, so the ticket must be cached before the activity is
 * launched. Task and dialog results come back through the Controllable callbacks.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.AttachFileVO;
import com.att.miatt.VO.naranja.FormatoMensajeVO;
import com.att.miatt.VO.naranja.MailVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.core.EcommerceUtils;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.EnviaTicketMailTask;
import com.att.miatt.task.EvaluanosTask;

public class TicketHistoricoActivity extends MiAttActivity implements Controllable{

	/**
	 * Static handle to the most recently created instance; onCreate sets it and terminaActivity
	 * finishes it.
	 */
	private static TicketHistoricoActivity contexto;
	/**
	 * Shared index into nombresCadenas, contenidos and the label array; onStart resets it to 0
	 * before each pass.
	 */
	private int contador;
	private StringBuilder htmlView;
	private String texto = null;
	private TextView ticketHtml;
	private Button botonAceptar;
	private String origen;
	/**
	 * Each name N has a label tag "#N#" and a value tag "#N_valor#" in the template.
	 */
	private String subfijo = "_valor";
	private Bundle bundle;
	private TextView textSection;
	/**
	 * Index 8 is "ticket_html_recarga_hacia_numero", whose value is the ticket description; index
	 * 20 is "ticket_html_recarga_gracias".
	 */
	private int posicionDescripcion = 8;
	private int posicionGracias = 20;
	private String descripcionServicio;

	/**
	 * Parallel to contenidos and to R.array.ticket_html_recarga by position; all three must keep
	 * the same order of 25 entries.
	 */
	private final String[] nombresCadenas = {"ticket_html_recarga_transaccion_exitosa","ticket_html_recarga_fecha","ticket_html_recarga_nombre_servicio",
			"ticket_html_recarga_forma_pago","ticket_html_recarga_mdn","ticket_html_recarga_numero_operacion",
			"ticket_html_recarga_numero_referencia","ticket_html_recarga_folio_cci","ticket_html_recarga_hacia_numero",
			"ticket_html_recarga_transaccion", "ticket_html_recarga_monto_pago","ticket_html_recarga_codigo_respuesta",
			"ticket_html_recarga_descripcion_codigo_respuesta","ticket_html_recarga_mensaje_servidor_pago",
			"ticket_html_recarga_codigo_respuesta_Adquirido","ticket_html_recarga_numero_transaccion_compra",
			"ticket_html_recarga_numero_recibo","ticket_html_recarga_id_autorizacion","ticket_html_recarga_numero_lote_transaccion",
			"ticket_html_recarga_tipo_tarjeta","ticket_html_recarga_gracias","ticket_html_recarga_disclaimer_uno","ticket_html_recarga_disclaimer_dos",
			"ticket_html_recarga_disclaimer_tres","ticket_html_recarga_disclaimer_cuatro"};

	/**
	 * "%@" marks entries with no data value, which show only their label: index 0 and indices 20
	 * to 24. Every other entry is a cleaned field of the cached ticket, with the amount first
	 * passed through homogenizePrice.
	 */
	private final String[] contenidos = {"%@",EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getFecha()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getNombreServicio()),
			EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getFormaPago()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getMdn()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getNumeroOperacion()),
			EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getNumeroReferencia()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getFolioCci()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getDescripcion()),
			EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getTransaccion()),EcommerceUtils.cleanString(Utils.homogenizePrice(EcommerceCache.getInstance().getTicketEnvio().getMontoPago())),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getCodigoRespuesta()),
			EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getDescripcionCodigoRespuesta()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getMensajeServicio()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getCodigoRespuestaAdquirido()),
			EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getNumeroTransaccionCompra()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getNumeroRecibo()),EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getIdAutorizacion()),
			EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getNumeroLoteTransaccion()), EcommerceUtils.cleanString(EcommerceCache.getInstance().getTicketEnvio().getTipoTarjeta()), "%@","%@","%@","%@","%@"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the template loading and the tasks started later can use it as their
        // Context.
        contexto = this;
        setContentView(R.layout.activity_ticket_historico);
		botonAceptar =  (Button) findViewById(R.id.btn_aceptar_ticket_gpay);
		bundle = getIntent().getExtras();

		// The extras are copied into fields and then removed from the intent, so only the fields
		// keep them.
		if(bundle!= null){
			origen = this.bundle.getString(EcommerceConstants.TICKET_EXTRA_ORIGEN);
			getIntent().removeExtra(EcommerceConstants.TICKET_EXTRA_ORIGEN);
			descripcionServicio = this.bundle.getString(EcommerceConstants.TICKET_EXTRA_DESCRIPCION_SERVICIO);
			getIntent().removeExtra(EcommerceConstants.TICKET_EXTRA_DESCRIPCION_SERVICIO);
		}
		Utils.adjustView(findViewById(R.id.ly_entrar), 0, 40);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_aceptar_ticket_gpay), this);
		Utils.adjustViewtMargins(findViewById(R.id.ly_entrar), 30, 0, 30, 15);

    }

	@SuppressLint("JavascriptInterface")
	@Override
	public void onStart(){
		super.onStart();

		// The count, text and builder are reset on every start, so returning to the screen
		// rebuilds the receipt from a fresh template instead of replacing tags in already-filled
		// text.
		contador = 0;
		texto = null;
	    htmlView = new StringBuilder();

		try{
			// Mailbox tickets use their own template file; every other origin uses the recharge
			// template.
			if(origen.equals(EcommerceConstants.ID_TICKET_BUZON)){
				texto = EcommerceUtils.getTextFromFile(contexto,EcommerceConstants.TXT_SUCCESSFUL_TRANSACTION_BUZON_ES);
			}

			else
				texto = EcommerceUtils.getTextFromFile(contexto,EcommerceConstants.TXT_SUCCESSFUL_TRANSACTION_RECHARGE_ES);

			// Labels are taken by the same index as nombresCadenas; a shorter array throws inside
			// the loop and the catch leaves the view unfilled.
			String[] descripcionesCadenas = getResources().getStringArray(R.array.ticket_html_recarga);

			//Recorre el arreglo de nombres de cadenas buscado el mismo en el HTML para sustituirlo por el valor adecuado
			for(String nombreCadena : nombresCadenas){

				//Caso Ticket Suspension: cambio de nombre etiqueta de numero de folio

				if(origen.equals(EcommerceConstants.ID_TICKET_SUSPENSION)){
					// Suspension tickets at index 7 (folio_cci) get the incident folio label.
					// Because both tags are already replaced, the later branches find nothing left
					// to replace for this index.
					if(contador == 7){
						texto = texto.replace("#"+nombreCadena+"#", contexto.getString(R.string.str_folio_incidente_suspension));
						texto = texto.replace("#"+nombreCadena+subfijo+"#", contenidos[contador]);
					}
				}

				//Caso Ticket Suspension: si NO es gracias se eliminan las etiquetas no usadas
				if(origen.equals(EcommerceConstants.ID_TICKET_SUSPENSION)){
					// Suspension tickets erase indices 8 to 19, which leaves the later
					// replacements for those indices with no tags to match.
					if(contador > 7 && contador < posicionGracias){
						texto = texto.replace("#"+nombreCadena+"#", "");
						texto = texto.replace("#"+nombreCadena+subfijo+"#", "");
					}
				}

				// Only the first matching branch runs. An empty or "0" value removes both the
				// label and the value tag; for example, an empty mdn drops that whole line from
				// the receipt.
				if(contenidos[contador].equals("") || contenidos[contador].equals("0")){
					texto = texto.replace("#"+nombreCadena+"#", "");
					texto = texto.replace("#"+nombreCadena+subfijo+"#", "");
				}
				else if(contenidos[contador].equals("%@")){

					//Caso Ticket Suspension: Gracias
					if(origen.equals(EcommerceConstants.ID_TICKET_SUSPENSION) && nombreCadena.equals(nombresCadenas[posicionGracias])){
						// Suspension tickets at index 20 show the suspension thanks text instead
						// of the generic label.
						texto = texto.replace("#"+nombreCadena+"#","<BR>" + contexto.getString(R.string.suspension_gracias));
						texto = texto.replace("#"+nombreCadena+subfijo+"#", "");
					}
					else{
						// Label-only entries show their label after a line break and clear the
						// value tag.
						texto = texto.replace("#"+nombreCadena+"#","<BR>" + descripcionesCadenas[contador]);
						texto = texto.replace("#"+nombreCadena+subfijo+"#", "");
					}

				}
				else if(origen.equals("3") && nombreCadena.equals(nombresCadenas[posicionDescripcion])){

					//Se agrega la descripcion del servicio
					texto = texto.replace("#"+nombreCadena+"#", "<BR><BR>" + descripcionesCadenas[contador]);

					//Se agrega el numero destino de la transferencia
					String destino = EcommerceUtils.getDestinationNumber(contenidos[contador]);
					texto = texto.replace("#"+nombreCadena+subfijo+"#", "<BR>" + destino);
				}
				else if(!origen.equals(EcommerceConstants.ID_TICKET_BUZON) && nombreCadena.equals(nombresCadenas[posicionDescripcion])){
					//Se agrega la descripcion del servicio
					texto = texto.replace("#"+nombreCadena+"#", "<BR><BR>" + getString(R.string.ticket_html_descripcion));

					//Se agrega la descripcion recibida en el intent
					texto = texto.replace("#"+nombreCadena+subfijo+"#", "<BR>" + descripcionServicio);
				}

				// Caso ticket buzon: la descripcion se elimina del ticket.
				else if(origen.equals(EcommerceConstants.ID_TICKET_BUZON) && (contenidos[contador].equals("0") || nombreCadena.equals(nombresCadenas[posicionDescripcion]))){
					//Se elimina las etiquetas del ticket.
					texto = texto.replace("#"+nombreCadena+"#", "");
					texto = texto.replace("#"+nombreCadena+subfijo+"#", "");
				}
				else{
					// Default layout: a blank line and the label, then the value on its own line.
					texto = texto.replace("#"+nombreCadena+"#","<BR><BR>" +descripcionesCadenas[contador]);
					texto = texto.replace("#"+nombreCadena+subfijo+"#", "<BR>" + contenidos[contador]);
				}

				// Advanced once per name so the three parallel arrays stay aligned.
				contador++;
			}

			htmlView.append(texto);

			//Se visualiza el HTML resultante
			ticketHtml = ((TextView) findViewById(R.id.wv_ticket_evaluanos));
			// Html.fromHtml renders the filled template, and LinkMovementMethod makes any links in
			// it tappable.
			ticketHtml.setText(Html.fromHtml(texto));
			ticketHtml.setMovementMethod(LinkMovementMethod.getInstance());
			FontChanger.setOmnes_ATT_II_Regular(ticketHtml, contexto);
		  	
		  	botonAceptar	.setOnClickListener(new View.OnClickListener() {
		   		
		   		@Override
		   		public void onClick(View v) {
		  			// The replacements run in order, so size 4 becomes 1, 6 becomes 3 and 7
		  			// becomes 4; a size 7 ends at 4 because the 4-to-1 step has already run.
		  			String textoEvaluacion = texto.replace("size=\"4\"", "size=\"1\"");
		  			textoEvaluacion = textoEvaluacion.replace("size=\"6\"", "size=\"3\"");
		  			textoEvaluacion = textoEvaluacion.replace("size=\"7\"", "size=\"4\"");
				
		   			// The reduced HTML goes to EvaluanosTask with type 3 and a fixed title;
		   			// results return through this activity's Controllable callbacks.
		   			new EvaluanosTask(contexto, getControllable(), 3).execute(textoEvaluacion,"Ticket pago de factura");
		   		}
			});
		}
		catch(Exception e){
			// Errors are only logged, so the screen stays with whatever was set before the
			// failure.
			Utils.AttLOG("Ticket Activity", "Error: " + e.getMessage());
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Uses texto, so it must run after onStart has filled the template. The MailVO and its message
	 * format are created in the cache only when absent, and an existing one is reused and
	 * overwritten.
	 */
	public void enviaTicket(View v){

		Utils.AttLOG("TicketHistoricoActivity", "TicketHistoricoActivity PULSADO");
		//Si NO existe el objeto correoTicket en encommerceCache, se crea y se asignan los valores correspondientes
		if(EcommerceCache.getInstance().getCorreoTicketEnvio() == null){
			EcommerceCache.getInstance().setCorreoTicketEnvio(new MailVO());
			EcommerceCache.getInstance().getCorreoTicketEnvio().setFormMsj(new FormatoMensajeVO());
		}
		// The same font-size reduction as in the evaluation handler, applied to the mail copy.
		String textoCorreo = texto.replace("size=\"4\"", "size=\"1\"");
		textoCorreo = textoCorreo.replace("size=\"6\"", "size=\"3\"");
		textoCorreo = textoCorreo.replace("size=\"7\"", "size=\"4\"");

		// SI LA FORMA DE PAGO ES BUZÓN SE HACE UN CAMBIO EN TIPODETAMAÑO DE LETRA
		if(origen.equals(EcommerceConstants.ID_TICKET_BUZON)) {

			// Mailbox templates use CSS pixel sizes, which are halved: 32 becomes 16, 48 becomes
			// 24 and 20 becomes 10.
			textoCorreo = textoCorreo.replace("font-size: 32px;", "font-size: 16px;");
			textoCorreo = textoCorreo.replace("font-size: 48px;", "font-size: 24px;");
			textoCorreo = textoCorreo.replace("font-size: 20px;", "font-size: 10px;");
		}

		//Definición de asunto
		EcommerceCache.getInstance().getCorreoTicketEnvio().getFormMsj().setDesc_asunto("E-Commerce Ticket ["+ EcommerceCache.getInstance().getTicketEnvio().getNumeroOperacion()+"]");
		EcommerceCache.getInstance().getCorreoTicketEnvio().getFormMsj().setMensaje(textoCorreo);
		// Long.parseLong reads the value as decimal, so "0123" gives 123. A non-numeric
		// value throws NumberFormatException, which is not caught here.
		EcommerceCache.getInstance().getCorreoTicketEnvio().getFormMsj().setId_asunto(Long.parseLong(EcommerceCache.getInstance().getTicketEnvio().getNumeroOperacion()));

		EcommerceCache.getInstance().getCorreoTicketEnvio().setDireccionOrigen("tickets@remitente.example");

		// The only recipient is the mail of the customer's login record.
		String emails[] = {
				EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail() //correo CH
		};;

		// CC and attachments are set to empty arrays rather than left unset.
		String[] ccs = new String[0];
		AttachFileVO[] attachments = new AttachFileVO[0];

		EcommerceCache.getInstance().getCorreoTicketEnvio().setDireccionDestino(emails);
		EcommerceCache.getInstance().getCorreoTicketEnvio().setDireccionesCC(ccs);
		EcommerceCache.getInstance().getCorreoTicketEnvio().setArchivosAdjuntos(attachments);

		// The task is started with no arguments after the message has been placed in
		// EcommerceCache.
		new EnviaTicketMailTask(contexto, getControllable(), 1).execute();
	}

	/**
	 * Finishes whichever instance was stored last in contexto.
	 */
	public static void terminaActivity(){
		contexto.finish();
	}

	@Override
	public void launchNextActivity(Intent intent, Bundle params, int tipoFlujo){

	}
	@Override
	public void finishCurrentActivity(Bundle params, int tipoFlujo){
		// The dialog receives this Controllable, so its answer comes back through
		// actionResponseDialog.
		SimpleDialog dialog = new SimpleDialog(this,
				this.getControllable(),
				"Enviado a tu correo con éxito", true, false);
		dialog.show();

	}
	@Override
	public void actionResponseDialog(boolean dialogResult, Bundle params){
		if(dialogResult){
			// CLEAR_TOP with SINGLE_TOP returns to an existing home instance in the stack and
			// removes the screens above it; finish closes this ticket as well.
			Intent intent = new Intent(getBaseContext(), MainHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}




	@Override
	public void showError(EcommerceException ex){
		// Shows the user-facing message carried by the exception.
		new SimpleDialog(contexto, ex.getMensajeUsuario(), false, true).show();
	}

	/**
	 * Returns this activity as the callback target for tasks and dialogs.
	 */
	private Controllable getControllable(){
		return this;
	}

}
