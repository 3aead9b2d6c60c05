/*
 * Lets the customer review and change how the lines of a shared allowance add-on use it, then
 * sends the changes to a web service. onCreate binds the views and calls loadData, which copies
 * the subscriber list from the "SA" intent extra and requests a price parameter.
 * getParametersWPMobileResponse builds the adapter and shows the edit view. The adapter receives
 * this activity and can report edits through the SmartLimitInterface methods, which fill subParams
 * and modifiedSuscriptors. The save button opens a confirmation view, with a warning first for
 * some lines, and the confirm button sends subParams through WSsetSwitchOnOff, whose response
 * closes the screen on success.
 */
package com.att.miatt.Modulos.mHome.SharedAllowances;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.SetSwitchOnOffVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.SuscriptorsDataVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.UpdateSubParam;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.interfaces.SmartLimitInterface;
import com.att.miatt.ws.wsAMDOCS.WSComparte.WSComparteAddOnControl.WSGetActiveService;
import com.att.miatt.ws.wsAMDOCS.WSComparte.WSsetSwitchOnOff;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSgetParametersWPMobile;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SharedAllowancesAddOnDetailActivity extends MiAttActivity implements SmartLimitInterface, WSgetParametersWPMobile.WSgetParametersWPMobileInterface, WSsetSwitchOnOff.SetSwitchOnOffInterface {


    /**
     * Texts for the save warning dialog, read again from resources on every save tap, so each
     * dialog starts from clean strings.
     */
    String msg_confirm;
    String submsg_confirm;
    String submsg_opcion;
    String submsg_opcion2;
    /**
     * Monthly cost per line, taken from the first part of the parameter response; while empty, the
     * cost sentence is left out of the warning and an empty value goes to the info screen.
     */
    String costo = "";
    String submsg_opcion3_costo;


    /* UI elements */
    RelativeLayout main_view;
    InputMethodManager inputMethodManager;
    RecyclerView rv_suscriptors;
    AttButton btn_save_shared;
    AttButton btn_confirm_save;
    ImageView btn_cargos_info;
    ImageView btn_limite_info;
    LinearLayout layout_encabezado;

    RelativeLayout column_name_cargos_wrapper;
    RelativeLayout column_name_limiteper_wrapper;

    LinearLayout column_name_linea_wrapper;
    LinearLayout column_name_datos_compartir;
    LinearLayout column_name_datosc_wrapper;
    LinearLayout column_name_equivalencia_wrapper;
    AttTextView tag_mb_gb_value;
    AttTextView column_name_linea_tv;
    AttTextView column_name_cargos_tv;



    /* Business Logic Elements*/
    Context context;
    /**
     * Stays null until the parameter response arrives, which is why the layout listener and
     * onClickView check it first.
     */
    SuscriptorsAddOnControlAdapter addOnControlAdapter;
    WSgetParametersWPMobile.WSgetParametersWPMobileInterface fvMobileInterface;
    SimpleProgress progress;
    /**
     * Rows shown by the adapter; set by loadData, with an empty list when the extra is missing,
     * and entries replaced by position in setSubParams.
     */
    ArrayList<SuscriptorVO> suscriptors;
    /**
     * Created lazily, and holds only rows whose initial and modified states are RM/RM or AD/NC;
     * used to list the numbers in the save warning.
     */
    ArrayList<SuscriptorVO> modifiedSuscriptors;
    /**
     * Total available to share, cut down to two decimals in loadData.
     */
    double total_incluido;
    WSsetSwitchOnOff.SetSwitchOnOffInterface switchOnOffInterface;
    /**
     * One slot per row, indexed by adapter position; slots for rows never edited stay null, and
     * the array is sent unchanged by saveChanges.
     */
    UpdateSubParam[] subParams;
    String param_id_precio_name;
    /**
     * Holds either the save warning or the load error dialog; shwoConfirmView dismisses it if it
     * is showing.
     */
    SimpleDialog dlg;
    SimpleDialog limitDlg;
    String intent_extra_name;

    LinearLayout back_event;
    RelativeLayout wrapper_pleca_back_event;

    LinearLayout ly_tag_confirm;
    SimpleHeader pleca;
    /**
     * Set by userHasModified; while false, the save button only tells the user that nothing
     * changed.
     */
    boolean hasModified = false;


    /**
     * Number of the cached customer, or "" when the customer has no user; stays null when no
     * customer is cached.
     */
    String principalSuscriptorDn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        // Both fields point to this activity and are handed to the two web service classes as
        // their callbacks.
        fvMobileInterface = this;
        switchOnOffInterface = this;
        progress = new SimpleProgress(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);

        if(EcommerceCache.getInstance().getCustomer() != null){
            principalSuscriptorDn = (EcommerceCache.getInstance().getCustomer().getUser() != null)?
                    EcommerceCache.getInstance().getCustomer().getUser():"";
        }

        setContentView(R.layout.activity_detalle_addon_shared_allowences);
        main_view = (RelativeLayout) findViewById(R.id.main_view);

        // Tapping the background or header hides the keyboard and lets the adapter finish the row
        // being edited.
        main_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(v);
            }
        });

        wrapper_pleca_back_event = (RelativeLayout) findViewById(R.id.wrapper_pleca_back_event);

        back_event = (LinearLayout) findViewById(R.id.back_event);
        pleca = (SimpleHeader) findViewById(R.id.pleca);
        ly_tag_confirm = (LinearLayout) findViewById(R.id.ly_tag_confirm);
        column_name_datosc_wrapper= ( LinearLayout) findViewById(R.id.column_name_datosc_wrapper);
        column_name_cargos_wrapper = (RelativeLayout) findViewById(R.id.column_name_cargos_wrapper);
        column_name_linea_wrapper = (LinearLayout) findViewById(R.id.column_name_linea_wrapper);
        column_name_equivalencia_wrapper = (LinearLayout) findViewById(R.id.column_name_equivalencia_wrapper);
        column_name_limiteper_wrapper = (RelativeLayout) findViewById(R.id.column_name_limiteper_wrapper);

        layout_encabezado = (LinearLayout) findViewById(R.id.layout_encabezado);
        layout_encabezado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(v);
            }
        });
        column_name_datos_compartir = (LinearLayout) findViewById(R.id.column_name_datos_compartir);
        tag_mb_gb_value = (AttTextView) findViewById(R.id.tag_mb_gb_value);
        column_name_linea_tv = (AttTextView) findViewById(R.id.column_name_linea_tv);
        column_name_cargos_tv = (AttTextView) findViewById(R.id.column_name_cargos_tv);
        rv_suscriptors = (RecyclerView) findViewById(R.id.rv_suscriptors);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        rv_suscriptors.setLayoutManager(llm);

        // Each time the list is laid out again, the adapter refreshes its views, once it exists.
        rv_suscriptors.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
               if(addOnControlAdapter!=null){
                   addOnControlAdapter.updateView();
               }
            }
        });
        // Views of type 1 are not kept in the recycled pool, so such rows are inflated fresh
        // rather than reused.
        rv_suscriptors.getRecycledViewPool().setMaxRecycledViews(1, 0);

        btn_save_shared = (AttButton) findViewById(R.id.btn_save_shared);
        btn_confirm_save = (AttButton) findViewById(R.id.btn_confirm_save);
        btn_limite_info = (ImageView) findViewById(R.id.btn_limite_info);
        btn_cargos_info = (ImageView) findViewById(R.id.btn_cargos_info);

        btn_cargos_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" selects the charges info and "0" the limit info on the info screen.
                mostrarLimitCargosInfo("1");
            }
        });

        btn_limite_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarLimitCargosInfo("0");
            }
        });


        param_id_precio_name = context.getString(R.string.compartelo_precio_param_name);
        intent_extra_name =  context.getString(R.string.shared_add_on_control_info_type);

        back_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the confirmation view and returns to editing, with the transition
                // enabled.
                showEditView(true);
            }
        });


        btn_save_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hasModified) {
                    // With no warning-worthy rows recorded, the confirmation view opens directly.
                    if (modifiedSuscriptors != null && modifiedSuscriptors.size() > 0) {

                        msg_confirm = context.getString(R.string.shared_add_on_control_msg_confirm);
                        submsg_confirm = context.getString(R.string.shared_add_on_control_submsg_confirm);
                        submsg_opcion = context.getString(R.string.shared_add_on_control_msg_option);
                        submsg_opcion2 = context.getString(R.string.shared_add_on_control_msg_option_2);
                        submsg_opcion3_costo = " Costo mensual $";
                        dlg = new SimpleDialog(context, msg_confirm, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shwoConfirmView();
                            }
                        });

                        ArrayList<String> numbers = new ArrayList<String>();

                        // The state pairs are checked again here, so a stored row whose states no
                        // longer match is not listed.
                        for (SuscriptorVO suscriptorChanged: modifiedSuscriptors)
                            if( suscriptorChanged.getInitialState() == WSGetActiveService.AvailableAction.RM && suscriptorChanged.getModifiedState() == WSGetActiveService.AvailableAction.RM
                                    || (suscriptorChanged.getInitialState() == WSGetActiveService.AvailableAction.AD && suscriptorChanged.getModifiedState() == WSGetActiveService.AvailableAction.NC)
                             )
                            numbers.add(suscriptorChanged.getMsisdn());

                        // Only when some line is listed does the warning dialog appear; its accept
                        // button goes on to the confirmation view.
                        if(numbers.size()>0) {
                            dlg.addNumberLine(numbers);
                            dlg.setTextCancelar("REGRESAR");
                            dlg.setIcono(SimpleDialog.eIcono.iWARNING);
                            dlg.setSubMensaje(submsg_confirm);

                            // The cost sentence is added only when a cost was received, e.g. cost
                            // "99" adds " Costo mensual $99 por línea.".
                            if(costo.length()>0) {
                                submsg_opcion2 = submsg_opcion2 + submsg_opcion3_costo + costo + " por l\u00ednea.";
                            }
                            String msg = submsg_opcion + "\n\n" + submsg_opcion2;

                            SpannableString styledString = new SpannableString(msg);
                            // 25 is the length of "Evitar cargos adicionales", so the bold italic
                            // span covers exactly that phrase.
                            int start =  msg.indexOf("Evitar cargos adicionales");
                            int end = msg.indexOf("Evitar cargos adicionales") + 25;
                            styledString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),  start,  end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            dlg.setMsgAboveButton(styledString);
                            dlg.show();
                        }
                        else{
                            shwoConfirmView();
                        }

                    } else {
                        shwoConfirmView();
                    }
                }else{
                    new SimpleDialog(context,context.getText(R.string.shared_add_on_control_no_modified).toString(),false,false).show();
                }
            }
        });

        btn_confirm_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveChanges();
            }
        });

        // Dialog for showAlert, kept apart from dlg, which holds the save warning dialog or the
        // load error dialog.
        limitDlg = new SimpleDialog(context, "No puedes asignar m\u00e1s del 100% del disponible", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAlert();
            }
        });

        // The alert's only button reads "REGRESAR" and closes it through hideAlert.
        limitDlg.setTextAceptar("REGRESAR");
        limitDlg.setIcono(SimpleDialog.eIcono.iWARNING);

        // loadData starts an asynchronous request; adjustView only sizes fixed views and does not
        // wait for it.
        loadData();
        adjustView();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Closes the screen when no subscriber list was set.
        if(suscriptors == null){
            this.onBackPressed();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_UNDEFINED) {

        }
    }



    /**
     * Opens the info screen with the chosen type and the current cost as extras.
     */
    public void mostrarLimitCargosInfo(String intentExtra){
        Intent intent = new Intent(context, LimiteCargosInfoActivity.class);
        intent.putExtra(context.getString(R.string.shared_add_on_control_info_type), intentExtra);
        intent.putExtra(context.getString(R.string.shared_add_on_control_info_cost), costo);
        context.startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void loadData(){
        progress.show();
        ArrayList<SuscriptorVO> suscriptorsAux = new ArrayList<SuscriptorVO>();
        Bundle bundle = getIntent().getExtras();
        SuscriptorsDataVO suscriptorsDataVO = null;

        // The extra is passed to the SuscriptorsDataVO constructor, and that new object is the one
        // read.
        if(bundle!=null && bundle.getSerializable("SA")!=null){
             suscriptorsDataVO = new SuscriptorsDataVO((SuscriptorsDataVO)bundle.getSerializable("SA"));
        }

        if(suscriptorsDataVO!=null){
            // Rows go into a new list, so later replacements in suscriptors change this list and
            // not the data object's own list.
            for (SuscriptorVO suscriptorVO: suscriptorsDataVO.getSuscriptorVOS()) {
                suscriptorsAux.add(suscriptorVO);
            }

            suscriptors = suscriptorsAux;

            // Rounds down to two decimals, e.g. "12.349" becomes "12.34" and then 12.34.
            DecimalFormat df = new DecimalFormat();
            df.setRoundingMode(RoundingMode.FLOOR);
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            try {
                total_incluido = Double.valueOf(df.format(Double.parseDouble(suscriptorsDataVO.getTotal_disponible())));
            }catch (Exception e){
                Utils.AttLOG("FALLO INFORMACION", e.getMessage() + " - Total disponible: " + suscriptorsDataVO.getTotal_disponible());
                // When the formatted text cannot be parsed back, for instance with a grouping
                // separator as in "1,234.50", the unrounded value is used instead.
                total_incluido = Double.parseDouble(suscriptorsDataVO.getTotal_disponible());
            }
            // The reply arrives in getParametersWPMobileResponse, which builds the adapter and
            // hides the progress.
            WSgetParametersWPMobile wsParameters = new WSgetParametersWPMobile(context, fvMobileInterface, param_id_precio_name);
            wsParameters.requestgetParametersWPMobile();
        }else{
            progress.dismiss();
            // Without data the list is set empty, and the error dialog's button leaves the screen.
            suscriptors = new ArrayList<SuscriptorVO>();
            dlg =  new SimpleDialog(context, IusacellConstantes.ERROR_GENERICO, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            dlg.show();

        }

    }

    /**
     * value_of_control goes to the adapter. The save button is set inactive last, overriding
     * showEditView, and becomes active again through enableSaveAddOnControlButton.
     */
    private void setViewData(String value_of_control){
            addOnControlAdapter = new SuscriptorsAddOnControlAdapter(context, this, value_of_control);
            tag_mb_gb_value.setText(Utils.getDoubleFormatMbGb(total_incluido) + Utils.TAG_GB);
            showEditView(false);
            btn_save_shared.setActivo(false);

    };

    private void rearrangeData(){
        if(principalSuscriptorDn!=null && principalSuscriptorDn !="") {
            SuscriptorVO[] copy = new SuscriptorVO[suscriptors.size()];
            suscriptors.toArray(copy);


            Comparable<SuscriptorVO> comparableClass = new Comparable<SuscriptorVO>() {
                @Override
                public int compareTo(SuscriptorVO o) {
                    return principalSuscriptorDn.compareTo(o.getMsisdn());
                }
            };

            Comparator<SuscriptorVO> comparator = new Comparator<SuscriptorVO>() {
                @Override
                public int compare(SuscriptorVO suscriptorVO, SuscriptorVO t1) {
                    return t1.getMsisdn().compareTo(suscriptorVO.getMsisdn());
                }
            };

            int position = Collections.binarySearch(suscriptors, new SuscriptorVO(principalSuscriptorDn), comparator);

            if (position >= 0) {
                SuscriptorVO suscriptor = suscriptors.get(position);
                suscriptors.remove(position);
                suscriptors.add(suscriptor);
                Collections.reverse(suscriptors);
            }
        }

    }

    /**
     * Builds the request from the cached customer's number and customer id plus subParams; any
     * exception while building or sending is reported as a failed response, which shows the error
     * and hides the progress.
     */
    private void saveChanges(){
        progress.show();
        try {
            SetSwitchOnOffVO setSwitchOnOffVO = new SetSwitchOnOffVO();
            setSwitchOnOffVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            setSwitchOnOffVO.setCustomerID(String.valueOf(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId()));
            setSwitchOnOffVO.setUpdateSubParam(subParams);
            WSsetSwitchOnOff wSsetSwitchOnOff =  new WSsetSwitchOnOff(context,switchOnOffInterface);
            wSsetSwitchOnOff.requestSetSwitchOnOff(setSwitchOnOffVO);
        }catch (Exception e){
            setSwitchOnOffResponse(false,IusacellConstantes.ERROR_GENERICO);
        }
    }


    /**
     * Reattaches the adapter and reloads the rows in edit mode, then restores the save and info
     * buttons.
     */
    private void showEditView(boolean transition){
        back_event.setVisibility(View.GONE);
        pleca.setTitulo("ADMINISTRA GB");
        ly_tag_confirm.setVisibility(View.GONE);
        rv_suscriptors.setAdapter(addOnControlAdapter);
        addOnControlAdapter.setSuscriptorsData(suscriptors,total_incluido, false, transition);
        showSaveButton();
        showInfoButtons();

    }

    private void shwoConfirmView(){
        back_event.setVisibility(View.VISIBLE);
        pleca .setTitulo("CONFIRMACI\u00d3N");
        ly_tag_confirm.setVisibility(View.VISIBLE);
        // The same rows are reloaded in confirmation mode, with the transition on.
        addOnControlAdapter.setSuscriptorsData(suscriptors,total_incluido, true, true);
        rv_suscriptors.setBackground(context.getResources().getDrawable(R.drawable.bordes_listview));

        Utils.adjustView(back_event, 80, 65);
        showConfirmButton();
        hideInfoButtons();
        // Closes the warning dialog when this view was opened from its accept button.
        if(dlg!=null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * Swaps the save button for an active confirm button.
     */
    private void showConfirmButton(){
        btn_save_shared.setVisibility(View.GONE);
        btn_confirm_save.setVisibility(View.VISIBLE);
        btn_confirm_save.setActivo(true);
    };

    /**
     * Swaps the confirm button for an active save button.
     */
    private void showSaveButton(){
        btn_confirm_save.setVisibility(View.GONE);
        btn_save_shared.setVisibility(View.VISIBLE);
        btn_save_shared.setActivo(true);
    };

    private void hideInfoButtons(){
        btn_cargos_info.setVisibility(View.GONE);
        btn_limite_info.setVisibility(View.GONE);
    };


    private void showInfoButtons(){
        btn_cargos_info.setVisibility(View.VISIBLE);
        btn_limite_info.setVisibility(View.VISIBLE);
    };

    /**
     * The adapter is asked to evaluate its active row only when hideSoftInputFromWindow reports
     * that the keyboard was actually hidden.
     */
    private void onClickView(View v) {
        if(inputMethodManager!=null) {
            if (inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
                if (addOnControlAdapter != null) {
                    addOnControlAdapter.evaluateActiveHolder();
                }
            }
        }
    }

    /**
     * Sizes the header and its info icons; 30/2 and 23/2 are integer divisions, giving 15 and 11.
     */
    private void adjustView(){
        Utils.adjustViewtPaddings(column_name_linea_tv, 15,0,0,0);
        Utils.adjustViewtMargins(btn_cargos_info, 0,4,0,0);

        Utils.adjustView(layout_encabezado, Singleton.getInstance().getScreenWidth() , 50);
        Utils.adjustView(btn_limite_info, 30/2, 30/2);
        Utils.adjustView(btn_cargos_info, 23/2, 23/2);

        Utils.adjustView(column_name_cargos_tv,0,100/2);

        Utils.adjustView(column_name_datosc_wrapper, 0, 45);


    }


    /**
     * The array is sized from the row count on the first call, so later positions must stay below
     * that count.
     */
    @Override
    public void setSubParams(UpdateSubParam subParam, int position, SuscriptorVO modifiedSuscriptor) {
        if(subParams == null) {
            subParams = new UpdateSubParam[suscriptors.size()];
        }
        subParams[position] = subParam;
        if(modifiedSuscriptor!=null) {
            // After this set, the row at position is modifiedSuscriptor itself, so both checks
            // below read the same object.
            suscriptors.set(position, modifiedSuscriptor );
            if(
                    (suscriptors.get(position).getInitialState() == WSGetActiveService.AvailableAction.RM && modifiedSuscriptor.getModifiedState() == WSGetActiveService.AvailableAction.RM)
                            ||
                            (suscriptors.get(position).getInitialState() == WSGetActiveService.AvailableAction.AD && modifiedSuscriptor.getModifiedState() == WSGetActiveService.AvailableAction.NC)
                    ) {
                // Matching rows are stored once, found by equals; a row edited again is removed
                // and appended, so the newest copy sits at the end.
                if (modifiedSuscriptors == null) {
                    modifiedSuscriptors = new ArrayList<SuscriptorVO>();
                }
                if (modifiedSuscriptors.contains(modifiedSuscriptor)) {
                    int posOfOldModified = modifiedSuscriptors.indexOf(modifiedSuscriptor);
                    modifiedSuscriptors.remove(posOfOldModified);
                    modifiedSuscriptors.add(modifiedSuscriptor);
                } else {
                    modifiedSuscriptors.add(modifiedSuscriptor);
                }
            }
        }
    }

    @Override
    public void enableButtons(boolean canModify, boolean keyboardvisible) {

    }

    @Override
    public void toggleMode(boolean canModufy, Double positionValue) {

    }

    /**
     * Makes the save button usable again after setViewData left it inactive.
     */
    @Override
    public void enableSaveAddOnControlButton() {
        btn_save_shared.setActivo(true);

    }

    @Override
    public void userHasModified() {
        hasModified = true;
    }

    /**
     * Sets the header column width to the value passed in, so the header can line up with the list
     * rows.
     */
    @Override
    public void adjustWidthLineColumn(int newWidth) {
        LinearLayout.LayoutParams linearLayoutParamsLinea = new LinearLayout.LayoutParams(newWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        column_name_linea_wrapper.setLayoutParams(linearLayoutParamsLinea);
    }

    /**
     * Sets the width of the header column for the shared data.
     */
    @Override
    public void adjustWidthGbPercentageColumn(int newWidth) {
        LinearLayout.LayoutParams linearLayoutParamsDatos = new LinearLayout.LayoutParams(newWidth ,
                ViewGroup.LayoutParams.MATCH_PARENT);
         column_name_datos_compartir.setLayoutParams(linearLayoutParamsDatos);

    }

    /**
     * Sets the widths of the equivalence and personal limit header columns in one call.
     */
    @Override
    public void adjustWidthGBPerIndividual(int equivalencia, int limitePersonal) {
        LinearLayout.LayoutParams linearLayoutParamsEquival = new LinearLayout.LayoutParams(equivalencia ,
                ViewGroup.LayoutParams.MATCH_PARENT);
        column_name_equivalencia_wrapper.setLayoutParams(linearLayoutParamsEquival);


        LinearLayout.LayoutParams linearLayoutParamsLimite = new LinearLayout.LayoutParams(limitePersonal ,
                ViewGroup.LayoutParams.MATCH_PARENT);
        column_name_limiteper_wrapper.setLayoutParams(linearLayoutParamsLimite);

    }

    /**
     * Sets the width of the charges header column.
     */
    @Override
    public void adjustWidthCharges(int newCharges) {
        LinearLayout.LayoutParams linearLayoutParamsCargos = new LinearLayout.LayoutParams(newCharges ,
                ViewGroup.LayoutParams.MATCH_PARENT);

        column_name_cargos_wrapper.setLayoutParams(linearLayoutParamsCargos);
    }


    /**
     * The message and icon arguments are not used. The limit alert built in onCreate is
     * shown.
     */
    @Override
    public void showAlert(String mensaje, SimpleDialog.eIcono icono) {
        limitDlg.show();
    }

    /**
     * Closes the limit alert through SimpleDialog's superDismiss.
     */
    private void hideAlert(){
        limitDlg.superDismiss();
    }

    /**
     * A result such as "99-02" stores cost "99" and passes "02" to setViewData. An error, a null
     * result or a result without "-" passes "01" and keeps the current cost. The progress is
     * hidden only after the view is built.
     */
    @Override
    public void getParametersWPMobileResponse(String result, boolean codeOK, String errorCode, boolean changeMSISDN) {
        if (codeOK){
            if(result!=null){
                if(result.contains("-")){
                    String[] values = result.split("-");
                    costo = values[0];
                    setViewData(values[1]);
                }else{
                    setViewData("01");
                }
            }else{
                setViewData("01");
            }
        }else{ // ERROR CASE
            setViewData("01");
        }
        progress.dismiss();
    }

    /**
     * On success a local dialog, separate from the dlg field, is shown, and dismissing it sets the
     * wallet update flag and closes the screen. On failure an error dialog appears and the
     * confirmation view stays open.
     */
    @Override
    public void setSwitchOnOffResponse(boolean exito, String mensaje) {
        if (exito){
            SimpleDialog dlg = new SimpleDialog(this, context.getString(R.string.alert_smart_limit_updated_title), true, false);
            dlg.setSubMensaje(context.getString(R.string.alert_smart_limit_updated_subtitle));
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Singleton.getInstance().setUpdateWallets(true);
                    finish();
                }
            });
            dlg.show();
        }else{
            new SimpleDialog(SharedAllowancesAddOnDetailActivity.this, context.getText(R.string.alert_smart_limit_error_msg).toString(), false, true).show();
        }
        // The progress is hidden only when it is still showing.
        if(progress.isShowing()) {
            progress.dismiss();
        }
    }

}
