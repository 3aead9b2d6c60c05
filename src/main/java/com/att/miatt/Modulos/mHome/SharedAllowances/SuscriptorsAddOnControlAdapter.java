/*
 * Fills a RecyclerView with one row per subscriber of a shared data plan: a GB amount field that
 * members can edit, the matching percentage of the parent's included total, and a checkbox or tag
 * for an add-on. The principal line gets view type -1 and a fixed text row, and every other row
 * uses its own position as view type. In edit mode each row's first bind asks WSGetActiveService
 * for the add-on state, and the answer comes back to the same holder. Each edit or checkbox tap
 * builds an UpdateSubParam and hands it to SmartLimitInterface. A counter shared by all holders
 * enables the save button once every row has answered. setSuscriptorsData must run before the rows
 * are laid out, since the list and the parent total are read on bind.
 */
package com.att.miatt.Modulos.mHome.SharedAllowances;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Compartelo.SuscriptorVO;
import com.att.miatt.VO.AMDOCS.SharedAllowences.UpdateSubParam;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.interfaces.SmartLimitInterface;
import com.att.miatt.ws.wsAMDOCS.WSComparte.WSComparteAddOnControl.WSGetActiveService;

import java.util.ArrayList;

/**
 * Each position is its own view type and holders are never recycled, so each row keeps the
 * listeners and state it set up on its first bind.
 */
public class SuscriptorsAddOnControlAdapter extends RecyclerView.Adapter<SuscriptorsAddOnControlAdapter.SuscriptorViewHolder> {
    /**
     * Marks the principal line's row; it cannot clash with member view types, which are positions
     * starting at 0.
     */
    private final int TYPE_ROW_FATHER = -1;
    /**
     * Stored in the parameter value in place of zero and always shown as "0%"; it stands in for
     * both an empty editor and a typed 0.
     */
    private final String VALUE_FOR_CERO_PERCENTAGE="0.01";

    private SmartLimitInterface smartLimitInterface;
    /**
     * Set from the parent in onCreateViewHolder, before any holder is built; the holder's
     * UNKNOWN_NAME_TAG initializer reads it, so holders cannot be created earlier.
     */
    private Context context;
    private String specContainmentID;
    private boolean isConfirmMode;
    /**
     * Compared by reference in toggleCheckBox and getAddOnState, so these two instances must be
     * the only drawables used for the box.
     */
    private Drawable CHECK_BOX_EMPY;
    private Drawable CHECK_BOX_ACTIVE;
    private ArrayList<SuscriptorVO>    suscriptors;
    private  InputMethodManager inputMethodManager;
    private Double total_incluido_padre;
    /**
     * The first holder ever bound; updateView reads its measured column widths.
     */
    private SuscriptorViewHolder holder;
    /**
     * The row whose GB editor is open, set by showEditorValueField and cleared by
     * hideEditorValueField.
     */
    private SuscriptorViewHolder activeHolder;
    private String principalSuscriptor="";
    /**
     * When true, rows skip the service call and take the states already stored in each
     * SuscriptorVO.
     */
    private boolean hasConsultedAddonState;
    /**
     * Shared by all holders: counts state answers up to the list size, and the save button is
     * enabled when it reaches that size.
     */
    private int counter_has_asnwered=0;




    /**
     * The Context argument is used only to load the two checkbox drawables; the context field
     * stays null until the first onCreateViewHolder.
     */
    public SuscriptorsAddOnControlAdapter(Context context, SmartLimitInterface smartLimitInterface,String specContainmentID){
        this.smartLimitInterface = smartLimitInterface;
        this.specContainmentID = specContainmentID;

        CHECK_BOX_EMPY = context.getResources().getDrawable(R.drawable.checkbox_empty);
        CHECK_BOX_ACTIVE = context.getResources().getDrawable(R.drawable.checkbox_active);
    }



    @NonNull
    @Override
    public SuscriptorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Must come first: the holder's UNKNOWN_NAME_TAG field initializer reads this context.
        context = viewGroup.getContext();

        // With no cached customer, principalSuscriptor keeps its last value, which starts as an
        // empty string.
        if(EcommerceCache.getInstance().getCustomer()!=null)
            principalSuscriptor = EcommerceCache.getInstance().getCustomer().getUser();

        View root_view = LayoutInflater.from(context).inflate(R.layout.item_shared_detalle_add_on,viewGroup,false);

        // Because getItemViewType returns the position, i here is the row's position, so the
        // subscriber at that position decides the holder type. For example, if the customer user
        // matches the msisdn at position 2, that row becomes the principal row and position 3
        // keeps view type 3.
        return  principalSuscriptor!=null && principalSuscriptor != "" && suscriptors.get(i).getMsisdn().equalsIgnoreCase(principalSuscriptor)
                ?new SuscriptorViewHolder(root_view,TYPE_ROW_FATHER)
                :new SuscriptorViewHolder(root_view,i);
    }

    @Override
    public void onBindViewHolder(@NonNull SuscriptorViewHolder suscriptorViewHolder, int i) {
        // The index travels with the VO to setSubParams, so the interface can tell which row sent
        // each parameter.
        suscriptors.get(i).setIndex(i);
        suscriptorViewHolder.bindData(suscriptors.get(i));
        // Only the first bound holder is kept; later binds do not replace it.
        if(this.holder==null) this.holder = suscriptorViewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return suscriptors!=null ? suscriptors.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SuscriptorViewHolder holder) {
        // Turning recycling off on both attach and detach keeps each holder tied to its row, so
        // listeners added in bindData are never carried over to another subscriber.
        holder.setIsRecyclable(false);
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SuscriptorViewHolder holder) {
        holder.setIsRecyclable(false);
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct type; onCreateViewHolder relies on
        // this to index the list.
        return position;
    }

    /**
     * A null list is ignored and the previous data and flags stay in place. Otherwise every field
     * is replaced and all rows are rebound.
     */
    public void setSuscriptorsData(ArrayList<SuscriptorVO> suscriptors, Double total_incluido_padre, boolean isConfirmMode, boolean hasConsultedAddonState) {
        if(suscriptors!=null){
            this.isConfirmMode = isConfirmMode;
            this.total_incluido_padre = total_incluido_padre;
            this.suscriptors = suscriptors;
            this.hasConsultedAddonState= hasConsultedAddonState;

            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until a row has been bound; it should run after layout, since the widths it
     * reports are measured sizes.
     */
    public void updateView(){
        if(holder!=null) holder.updateWidths();
    }

    /**
     * Commits the value of whichever row's editor is open, then hides the editor; it does nothing
     * when no editor is open.
     */
    public void evaluateActiveHolder(){
        if(activeHolder!=null) activeHolder.evaluateResults();
    }

    /** ViewHolder class*/
    class SuscriptorViewHolder extends RecyclerView.ViewHolder implements WSGetActiveService.WSGetActiveInterface{

        View   suscriptorRowView;
        LinearLayout   row_layout;
        LinearLayout   wrapper_linea_name;
        LinearLayout   wrapper_equivalente_gb;
        LinearLayout   wrapper_limite_percentage;
        RelativeLayout wrapper_iv_seleccion_status;
        LinearLayout   wrapper_seleccion_cargos;
        LinearLayout   separator_1;
        LinearLayout   separator_2;
        LinearLayout   separator_3;
        TextView       tv_dn_linea;
        AttTextView    tv_dn_linea_name;
        AttTextView    tv_limite_percentage;
        AttTextView    tv_consumo_total;
        LinearLayout   et_consumo_editor_wrapper;
        EditText       et_equivalencia_tag;
        EditText       et_equivalencia_editor;
        ImageView      iv_seleccion_status;
        AttTextView    tv_seleccion_cargos_na;
        /**
         * -1 for the principal row, otherwise the position; bindData chooses the layout from it.
         */
        int            viewType;
        SuscriptorVO   suscriptorVO;
        /**
         * Created once per holder and reused for every update this row sends.
         */
        UpdateSubParam subParam;

        /**
         * The row's share of the parent total as read from the parameter value, updated by
         * updatePercentageValue.
         */
        double percentage_param;
        double aditional_portion;
        String TAG_TO_PLACE = " GB";
        String UNKNOWN_NAME_TAG = context.getString(R.string.shared_numero_desconocido);
        /**
         * Filled by the text watcher with the editor text from before the first change;
         * updatePercentageValue restores it when the new amount exceeds the total and then clears
         * it.
         */
        String old_value = ""; //Control attribute to evaluate the string changed in the edit param


        //Name returned from the contacts
        String  nombre_contacto; //UC-Attribute to save contact's name
        //AnimationDrawable to active the animation
        private AnimationDrawable animDraw;



        public SuscriptorViewHolder(@NonNull View itemView, int viewTypex) {
            super(itemView);
            suscriptorRowView = itemView;
            viewType =viewTypex;
            // Both the principal row (-1) and member rows (0 or more) pass this check, so every
            // holder looks up all its views.
            if(viewTypex>=-1) {
                row_layout = (LinearLayout)itemView.findViewById(R.id.row_layout) ;
                row_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SuscriptorViewHolder.this.onClick(v);
                    }
                });
                wrapper_linea_name = (LinearLayout)itemView.findViewById(R.id.wrapper_linea_name) ;
                wrapper_equivalente_gb = (LinearLayout)itemView.findViewById(R.id.wrapper_equivalente_gb) ;
                wrapper_limite_percentage = (LinearLayout)itemView.findViewById(R.id.wrapper_limite_percentage) ;
                wrapper_iv_seleccion_status = (RelativeLayout)itemView.findViewById(R.id.wrapper_iv_seleccion_status) ;
                wrapper_seleccion_cargos = (LinearLayout)itemView.findViewById(R.id.wrapper_seleccion_cargos) ;
                separator_1 = (LinearLayout)itemView.findViewById(R.id.separator_1) ;
                separator_2 = (LinearLayout)itemView.findViewById(R.id.separator_2) ;
                separator_3 = (LinearLayout)itemView.findViewById(R.id.separator_3) ;
                tv_dn_linea = (TextView)itemView.findViewById(R.id.tv_dn_linea) ;
                tv_dn_linea_name = (AttTextView)itemView.findViewById(R.id.tv_dn_linea_name) ;
                tv_limite_percentage = (AttTextView)itemView.findViewById(R.id.tv_limite_percentage) ;
                tv_consumo_total = (AttTextView)itemView.findViewById(R.id.tv_consumo_total) ;
                et_consumo_editor_wrapper = (LinearLayout)itemView.findViewById(R.id.et_consumo_editor_wrapper) ;
                et_equivalencia_tag = (EditText)itemView.findViewById(R.id.et_equivalencia_tag) ;
                et_equivalencia_editor = (EditText)itemView.findViewById(R.id.et_equivalencia_editor) ;
                iv_seleccion_status = (ImageView)itemView.findViewById(R.id.iv_seleccion_status) ;
                tv_seleccion_cargos_na = (AttTextView)itemView.findViewById(R.id.tv_seleccion_cargos_na) ;

                //InputMethodManager initialization
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                //Set limits for chars's number. pre_decimal = 6 and post_decimal = 2
                et_equivalencia_editor.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(6, 2)});

                // Fixes column widths once at creation; confirm mode runs it again on each bind.
                adjustViews();
            }
        }
        //Method in charge of adjust the widget's spaces
        private void adjustViews() {
            Utils.adjustView(suscriptorRowView,0,65);
            Utils.adjustViewtPaddings(tv_dn_linea,15,0,0,0);
            Utils.adjustViewtPaddings(tv_dn_linea_name,15,0,0,0);

            //Columns width section
            double screenWidth = Singleton.getInstance().getScreenWidth();
            // Columns are fractions of the screen width. On a 1080-pixel screen the four wrappers
            // get 324, 270, 270 and 216 pixels, which fills the width.
            Double column_1_width = screenWidth * 0.3;
            Double column_2_width = screenWidth * 0.25;
            Double column_3_width = column_2_width;
            Double column_4_width = column_2_width;
            Double column_5_width = screenWidth * 0.2;

            // MATCH_PARENT height lets each column fill the row height that adjustView sets on the
            // row below.
            LinearLayout.LayoutParams linea_name_layoutParams = new LinearLayout.LayoutParams(column_1_width.intValue(), LinearLayout.LayoutParams.MATCH_PARENT);
            wrapper_linea_name.setLayoutParams(linea_name_layoutParams);

            LinearLayout.LayoutParams equivalente_gb_layoutParams = new LinearLayout.LayoutParams(column_2_width.intValue(), LinearLayout.LayoutParams.MATCH_PARENT);
            wrapper_equivalente_gb.setLayoutParams(equivalente_gb_layoutParams);
            LinearLayout.LayoutParams limite_percentage_layoutParams = new LinearLayout.LayoutParams(column_3_width.intValue(), LinearLayout.LayoutParams.MATCH_PARENT);
            wrapper_limite_percentage.setLayoutParams(limite_percentage_layoutParams);
            LinearLayout.LayoutParams equivalente_percentage_layoutParams = new LinearLayout.LayoutParams(column_4_width.intValue(), LinearLayout.LayoutParams.MATCH_PARENT);
            wrapper_limite_percentage.setLayoutParams(equivalente_percentage_layoutParams);
            LinearLayout.LayoutParams seleccion_cargos_layoutParams = new LinearLayout.LayoutParams(column_5_width.intValue(), LinearLayout.LayoutParams.MATCH_PARENT);
            wrapper_seleccion_cargos.setLayoutParams(seleccion_cargos_layoutParams);


            // Heights are set after the width params are in place; the first argument 0 is passed
            // for the width of each wrapper.
            Utils.adjustView(wrapper_linea_name,0,65);
            Utils.adjustView(wrapper_equivalente_gb,0,65);
            Utils.adjustView(wrapper_limite_percentage,0,65);
            Utils.adjustView(wrapper_seleccion_cargos,0,65);
            Utils.adjustView(tv_consumo_total,70,35);
            Utils.adjustView(et_equivalencia_tag,70,35);
            Utils.adjustView(et_equivalencia_editor,70,35);
            Utils.adjustView(iv_seleccion_status,22,22);
            Utils.adjustView(tv_seleccion_cargos_na,22,22);

            Utils.adjustViewtMargins(et_equivalencia_tag,2,0,2,0);
            Utils.adjustViewtMargins(et_equivalencia_editor,2,0,2,0);

            tv_limite_percentage.setGravity(Gravity.CENTER);
            et_equivalencia_editor.setMaxWidth(et_equivalencia_editor.getWidth());
        }
        public void bindData(SuscriptorVO val) {

            this.suscriptorVO = val;
            // The parameter value holds a percentage (or the 0.01 marker), not GB; a non-numeric
            // value makes parseDouble throw and stops the bind.
            percentage_param = Double.parseDouble(suscriptorVO.getParameterValue());
            // Converts the stored percentage back to GB against the parent total, so the editor
            // shows GB while the VO keeps a percentage.
            aditional_portion = Utils.getEquivalenceFromPercentage(total_incluido_padre,percentage_param);

            String aditional_portion_str = Utils.getDoubleFormatMbGb(aditional_portion);

            // The marker is compared as text, so only the exact string "0.01" shows "0%". Any
            // other value is formatted as a percentage.
            String porcentaje_adicional = suscriptorVO.getParameterValue().equalsIgnoreCase(VALUE_FOR_CERO_PERCENTAGE)
                    ?"0%"
                    : Utils.getDoubleFormatPercentage(percentage_param) + "%";

            //The row is drawn as the principal line or as a member line, according to viewType
            if(viewType == TYPE_ROW_FATHER){

                // The principal row shows the customer's own number from the cache rather than the
                // VO's msisdn, with a read-only GB total.
                tv_dn_linea.setText(Utils.dnFormatShared(principalSuscriptor));

                //Get the specific text format for contact and also its styles
                tv_dn_linea_name.setText(context.getString(R.string.label_cta_mi_linea_minuscula));
                tv_dn_linea_name.setTextColor(context.getResources().getColor(R.color.attAzul));
                tv_dn_linea_name.setTextSize(15f);
                tv_dn_linea_name.setTypeface(tv_dn_linea_name.getTypeface(), Typeface.BOLD);


                //Second section is replaced for the final data
                et_consumo_editor_wrapper.setVisibility(View.GONE);
                tv_consumo_total.setVisibility(View.VISIBLE);
                tv_consumo_total.setText(aditional_portion_str+TAG_TO_PLACE);

                tv_limite_percentage.setText(porcentaje_adicional);
            }else if(viewType > -1){


                tv_dn_linea.setText(Utils.dnFormatShared(suscriptorVO.getMsisdn()));

                // The name is looked up in the device contacts for the line's number.
                nombre_contacto = Utils.getNameFromContacts(suscriptorVO.getMsisdn(),context);

                // An empty result falls back to the unknown-number label.
                tv_dn_linea_name.setText(nombre_contacto=="" ?UNKNOWN_NAME_TAG : nombre_contacto);

                //Second section shows the editor
                showEditorSection();
                et_equivalencia_tag.setText(aditional_portion_str+TAG_TO_PLACE);
                et_equivalencia_editor.setText(""+aditional_portion_str);
                tv_limite_percentage.setText(porcentaje_adicional);
                // In confirm mode no listeners are attached, so the GB tag cannot be clicked open
                // and the value cannot change.
                if(!isConfirmMode) {


                    //Keep the value the editor had before it changed
                    et_equivalencia_editor.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Only the first change after a reset is recorded, so old_value keeps
                            // the value from before the user's whole edit, not from the last
                            // keystroke.
                            if(old_value=="") old_value = charSequence.toString();
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                        @Override
                        public void afterTextChanged(Editable editable) {}
                    });

                    //Listen to the losing focus event on edit param
                    et_equivalencia_editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View focusedView, boolean b) {
                            // Losing focus commits the value just like the Done key does.
                            if(!b){
                                evaluateResults();
                            }
                        }
                    });


                    et_equivalencia_editor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            // Only the Done action is consumed; returning false for other actions
                            // lets the default handling run.
                            if(actionId == EditorInfo.IME_ACTION_DONE){
                                //hide editor and show the GB percentage text tag
                                evaluateResults();
                                handled = true;
                            }
                            return handled;
                        }
                    });

                    //Show the editor when the GB tag is clicked
                    et_equivalencia_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditorValueField();
                        }
                    });
                }else{
                    // Removing the background makes the GB tag read as plain text in the
                    // confirmation summary.
                    et_equivalencia_tag.setBackground(null);
                    et_equivalencia_tag.setBackgroundResource(0);
                }


            }

            // Applies to the principal row as well: confirm mode recolors every row and shows the
            // final selection.
            if(isConfirmMode){
                suscriptorRowView.setBackgroundColor(context.getResources().getColor(R.color.wallet_azul_back_pleca));
                row_layout.setBackgroundColor(context.getResources().getColor(R.color.wallet_azul_back_pleca));
                setConfirmCheckImage();
                // Runs again so the widths are reapplied after the confirm-mode changes above.
                adjustViews();
            }else{
                // Set on every non-confirm bind; toggleCheckBox ignores taps while the image view
                // holds no drawable, as with the n/a tag.
                iv_seleccion_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleCheckBox();
                    }
                });
                //Consultar status service for selection
                //It's not called if hasConsultedAddonState is set
                if(!hasConsultedAddonState){
                    //evaluate if its first call or second call
                    if(!suscriptorVO.isHasConsulted()){
                        // Flagged before the call, so a rebind while the answer is pending reaches
                        // the else branch and shows the progress image instead of sending a second
                        // request.
                        suscriptorVO.setHasConsulted(true);
                        callGetActiveService(suscriptorVO.getMsisdn());
                    }else{
                        // Both states are known only after a successful answer; if either is still
                        // null the request is treated as pending.
                        if(suscriptorVO.getModifiedState() != null && suscriptorVO.getInitialState() != null){
                            if(suscriptorVO.getModifiedState() != WSGetActiveService.AvailableAction.NC){
                                if(suscriptorVO.getModifiedState() == WSGetActiveService.AvailableAction.AD){
                                    setCheckFieldImage(true);
                                }else{
                                    setCheckFieldImage(false);
                                }
                            }else{
                                // NC means the user has not changed this row, so the service's
                                // initial state is shown and resent as NC.
                                showInitialState(suscriptorVO.getInitialState());
                                updateParams(suscriptorVO.getModifiedState(),suscriptorVO);
                            }
                        }else{
                            // Still waiting for the answer, so the spinner (or n/a tag for spec
                            // "01") is shown again.
                            setProgressImage();
                        }
                    }

                }else{
                    // With states already loaded, a changed row shows its chosen box. An unchanged
                    // row replays a successful answer with the stored initial state, which also
                    // counts toward counter_has_asnwered.
                    if(suscriptorVO.getModifiedState() != WSGetActiveService.AvailableAction.NC){
                        if(suscriptorVO.getModifiedState() == WSGetActiveService.AvailableAction.AD){
                            setCheckFieldImage(true);
                        }else{
                            setCheckFieldImage(false);
                        }
                    }else{
                        // Running the response handler here sets the modified state back to NC and
                        // resends the parameters, as a live answer would.
                        getActiveServiceResponse(true,suscriptorVO.getInitialState());
                    }
                }

            }
      }

        /**
         * Called when Done is pressed, when focus is lost, or through evaluateActiveHolder when a
         * row click hides the keyboard. The tag is refreshed from the raw text before
         * updatePercentageValue checks the amount against the total.
         */
        public void evaluateResults(){
            //hide editor and show the GB percentage text tag
            hideEditorValueField(et_equivalencia_editor.getText().toString());
            // Focus is cleared before the keyboard is hidden so the editor does not keep the input
            // connection.
            et_equivalencia_editor.clearFocus();
            Utils.hideKeyboard(context);
            //Mehtod in charge of calculated the percentage value
            updatePercentageValue(et_equivalencia_editor.getText().toString());
        }

        /**
         * Swaps the GB column back to the read-only total text.
         */
        private void hideEditorSection(){
            tv_consumo_total.setVisibility(View.VISIBLE);
            et_consumo_editor_wrapper.setVisibility(View.GONE);
        }
        /**
         * Member rows use the editor wrapper in place of the total text.
         */
        private void showEditorSection(){
            tv_consumo_total.setVisibility(View.GONE);
            et_consumo_editor_wrapper.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the tag, focuses the editor and asks for the keyboard, then records this row as
         * the one being edited.
         */
        private void showEditorValueField(){
            et_equivalencia_tag.setVisibility(View.GONE);
            et_equivalencia_editor.setVisibility(View.VISIBLE);
            et_equivalencia_editor.requestFocusFromTouch();
            inputMethodManager.showSoftInput(et_equivalencia_editor, InputMethodManager.SHOW_IMPLICIT);
            // Lets a click on any row commit this row's value through evaluateActiveHolder.
            activeHolder = this;
        }

        /**
         * Turns the typed text into the GB tag and closes the editor.
         */
        private void hideEditorValueField(String result){
            // An empty editor is shown as 0 GB.
            if(result.length()==0) result = "0";
            // Double.valueOf throws on text it cannot parse; nothing here catches it.
            String incremento_gb = Utils.getDoubleFormatMbGb(Double.valueOf(result));
            et_equivalencia_tag.setText(incremento_gb+TAG_TO_PLACE);
            et_equivalencia_tag.setVisibility(View.VISIBLE);
            et_equivalencia_editor.setVisibility(View.GONE);
            // Cleared so evaluateActiveHolder no longer targets this row.
            activeHolder = null;
        }

        /**
         * Validates the GB amount against the parent total, then stores it as a percentage and
         * pushes the update. For example, with a total of 10 GB, "0" becomes the 0.01 marker
         * (shown as 0%), "2.5" becomes the percentage that Utils.getPercentage computes, and "12"
         * raises the over-100% alert.
         */
        private void updatePercentageValue(String amount){
            // Empty or zero input is replaced by the marker before the comparison, so a zero share
            // is stored as 0.01 and never as 0.
            if(amount.length()==0 || Double.parseDouble(amount) ==0) amount = VALUE_FOR_CERO_PERCENTAGE;
            try
            {
                // An amount equal to the total is accepted; only amounts above it are rejected.
                if(Double.parseDouble(amount)<=total_incluido_padre){
                    percentage_param = Utils.getPercentage(total_incluido_padre,amount);
                    tv_limite_percentage.setText(amount.equalsIgnoreCase(VALUE_FOR_CERO_PERCENTAGE) ? "0%" : Utils.getDoubleFormatPercentage(percentage_param)+"%");
                    // The marker is stored as is, and any other amount is stored as the computed
                    // percentage, which bindData turns back into GB.
                    suscriptorVO.setParameterValue(amount.equalsIgnoreCase(VALUE_FOR_CERO_PERCENTAGE) ? amount : ""+percentage_param);
                    updateParams(suscriptorVO.getModifiedState(),suscriptorVO);
                    // Tells the screen that unsaved changes exist.
                    smartLimitInterface.userHasModified();
                }else{
                    //Alert and update editor and tag values
                    smartLimitInterface.showAlert("No puedes asignar mas del 100% del disponible", SimpleDialog.eIcono.iWARNING);
                    //Recover old_value
                    et_equivalencia_tag.setText(Utils.getDoubleFormatMbGb(Double.parseDouble(old_value))+TAG_TO_PLACE);
                    et_equivalencia_editor.setText(old_value);
                }
                // Reset on both paths so the next edit records its own starting value. Any
                // exception in this block is swallowed, for example when old_value is empty and
                // cannot be parsed.
                old_value=""; // Reset control var
            }
            catch(Exception nfe)
            {}
        }

        /**
         * Shows that the add-on state is still loading. The click listener is set again here
         * because this method is also reached without going through bindData's listener setup.
         */
        private void setProgressImage(){
            iv_seleccion_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleCheckBox();
                }
            });
            // For spec containment "01" the row shows the n/a tag instead of a spinner, and no
            // drawable is left to toggle.
            if(SuscriptorsAddOnControlAdapter.this.specContainmentID.equalsIgnoreCase("01")){
                setNaTag();
            }else{
                iv_seleccion_status.setVisibility(ImageView.VISIBLE);
                iv_seleccion_status.setImageDrawable(null);
                iv_seleccion_status.setImageResource(R.drawable.as1_anim);
                animDraw = (AnimationDrawable) iv_seleccion_status.getDrawable();
                animDraw.setVisible(true,true);
                // The animation is started from a posted runnable so it runs after the current
                // pass, once the image view holds the drawable.
                iv_seleccion_status.post(new Runnable() {
                    @Override
                    public void run() {
                        animDraw.start();
                    }
                });
                iv_seleccion_status.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        /**
         * Hides the n/a tag and shows one of the two shared checkbox drawables; the identity
         * checks elsewhere depend on these exact instances.
         */
        private void setCheckFieldImage(boolean active){
            iv_seleccion_status.setVisibility(ImageView.VISIBLE);
            // Clears the progress animation or any earlier image before the checkbox is set.
            iv_seleccion_status.setImageResource(0);//Reset any background set previously
            tv_seleccion_cargos_na.setVisibility(View.INVISIBLE);
            if(active)
                iv_seleccion_status.setImageDrawable(CHECK_BOX_ACTIVE);
            else
                iv_seleccion_status.setImageDrawable(CHECK_BOX_EMPY);
        }

        /**
         * Confirmation summary: a check appears when the row was changed to AD, or was left
         * unchanged with an initial state other than AD. Every other case shows a dash. A null
         * modified state is not NC and not AD, so it gets a dash.
         */
        private void setConfirmCheckImage(){
             if(suscriptorVO.getModifiedState() != WSGetActiveService.AvailableAction.NC){
                if(suscriptorVO.getModifiedState() == WSGetActiveService.AvailableAction.AD){
                    iv_seleccion_status.setImageResource(R.drawable.check);
                    iv_seleccion_status.setVisibility(ImageView.VISIBLE);
                }else{
                    setNaTag();
                    tv_seleccion_cargos_na.setText("-");
                }
            }else{
                if(suscriptorVO.getInitialState() == WSGetActiveService.AvailableAction.AD){
                    setNaTag();
                    tv_seleccion_cargos_na.setText("-");
                }else{
                    iv_seleccion_status.setImageResource(R.drawable.check);
                    iv_seleccion_status.setVisibility(ImageView.VISIBLE);
                }
            }
        }

        /**
         * Clears the image so getDrawable returns null; toggleCheckBox and getAddOnState treat
         * that as a row with nothing to select.
         */
        private void setNaTag(){
            iv_seleccion_status.setImageDrawable(null);
            iv_seleccion_status.setImageResource(0);
            iv_seleccion_status.setVisibility(View.INVISIBLE);
            tv_seleccion_cargos_na.setVisibility(View.VISIBLE);
            tv_seleccion_cargos_na.setGravity(Gravity.CENTER);
        }

        /**
         * The modified state alternates between NC and the initial state. With initial AD: the
         * answer sets NC; the first tap finds AD != NC and sets AD, turning the box from empty to
         * checked; the second tap finds AD == AD and sets NC, turning it back to empty.
         */
        private void toggleCheckBox(){
            if(iv_seleccion_status.getDrawable()!=null){
                //Evaluate if modifiedState == initialState, then set as NC (No Change)
                if(suscriptorVO.getInitialState() == suscriptorVO.getModifiedState())
                    suscriptorVO.setModifiedState(WSGetActiveService.AvailableAction.NC);
                else
                    suscriptorVO.setModifiedState(suscriptorVO.getInitialState());

                // Any drawable other than the empty box, including the progress animation, is
                // treated as checked, so the tap shows the empty box.
                if(iv_seleccion_status.getDrawable() == CHECK_BOX_EMPY){
                    setCheckFieldImage(true);
                }else{
                    setCheckFieldImage(false);
                }

                // Sends the new state together with the current percentage, so the interface holds
                // this row's full update.
                updateParams(suscriptorVO.getModifiedState(),suscriptorVO);
                smartLimitInterface.userHasModified();
            }
        }



        /**
         * Reads the state from the image: the active box gives AD, the empty box gives RM, and
         * anything else (no image or the animation) gives NC.
         */
        private WSGetActiveService.AvailableAction getAddOnState(){
            WSGetActiveService.AvailableAction availableAction = WSGetActiveService.AvailableAction.NC;
            if(iv_seleccion_status.getDrawable()!=null){
                if(iv_seleccion_status.getDrawable() == CHECK_BOX_ACTIVE){
                    availableAction = WSGetActiveService.AvailableAction.AD;
                }else if(iv_seleccion_status.getDrawable() == CHECK_BOX_EMPY){
                    availableAction = WSGetActiveService.AvailableAction.RM;
                }
            }
            return availableAction;
        }

        /**
         * Copies the VO's subscriber number, parameter value and msisdn into the reused parameter
         * object and passes it to the interface with the row index.
         */
        private void updateParams(WSGetActiveService.AvailableAction availableActionState,SuscriptorVO suscriptorVO){
            if(subParam  == null){
                subParam = new UpdateSubParam();
            }
            subParam.setSubscriberNo(suscriptorVO.getSubscriberId());
            subParam.setParamValue(suscriptorVO.getParameterValue());
            subParam.setMsisdn(suscriptorVO.getMsisdn());
            // A state that was never set, as after a failed answer, is sent as NC.
            if(availableActionState == null) availableActionState = WSGetActiveService.AvailableAction.NC;
            subParam.setActionToPeform(availableActionState.toString());
            smartLimitInterface.setSubParams(subParam,suscriptorVO.getIndex(),suscriptorVO);
        }

        /**
         * Shows the loading image first; the answer comes back to this holder through
         * getActiveServiceResponse.
         */
        private void callGetActiveService(String msisdn){
            setProgressImage();
            WSGetActiveService wsAddonControl = new WSGetActiveService(context,this);
            wsAddonControl.getActiveServiceRequest(msisdn,specContainmentID);
        }

        /** AD shows the box unchecked, RM checked, and any other state the n/a tag. */
        private void showInitialState(WSGetActiveService.AvailableAction availableAction){
            if(availableAction == WSGetActiveService.AvailableAction.AD){
                setCheckFieldImage(false);
            }else if(availableAction == WSGetActiveService.AvailableAction.RM){
                setCheckFieldImage(true);
            }else{
                setNaTag();
            }
        }

        @Override
        public void getActiveServiceResponse(boolean success, WSGetActiveService.AvailableAction availableAction) {
            // A failed call leaves both states as they were, so a later bind with hasConsulted set
            // sees null states and shows the loading image again.
            if(success){
                if(suscriptorVO!=null){
                    suscriptorVO.setInitialState(availableAction);
                    suscriptorVO.setModifiedState(WSGetActiveService.AvailableAction.NC);//Initial modifiedState must be set up as NC
                    showInitialState(availableAction);
                }
            }else{
                // On failure the row shows the n/a tag and can't be toggled.
                setNaTag();
            }

            // Runs on success and failure alike, so every answered row registers its parameters
            // with the interface.
            updateParams(suscriptorVO.getModifiedState(),suscriptorVO);

            //This block checks how many members have already answered
            if(counter_has_asnwered<suscriptors.size()){
                // The counter stops at the list size. With 3 rows, the third answer sets it to 3
                // and enables saving, and later answers or rebinds change nothing. The principal
                // row counts too, since it also runs the state request.
                counter_has_asnwered+=1;
                if(counter_has_asnwered==suscriptors.size()){ //All members have answered
                    smartLimitInterface.enableSaveAddOnControlButton();
                }
            }

        }

        /**
         * Passes this row's measured column widths to the interface: the line column, the GB and
         * percentage columns summed and then separately, and the charges column. Before layout
         * these widths are 0.
         */
        public void updateWidths() {

            smartLimitInterface.adjustWidthLineColumn(wrapper_linea_name.getWidth());
            smartLimitInterface.adjustWidthGbPercentageColumn(wrapper_equivalente_gb.getWidth() + wrapper_limite_percentage.getWidth());
            smartLimitInterface.adjustWidthGBPerIndividual(wrapper_equivalente_gb.getWidth(),wrapper_limite_percentage.getWidth());
            smartLimitInterface.adjustWidthCharges(wrapper_seleccion_cargos.getWidth());
        }


        /**
         * Tapping a row commits any open editor, but only when the keyboard was showing.
         */
        public void onClick(View v) {
            if (inputMethodManager != null) {
                // The call returns true when it hid the keyboard, and only then is the open editor
                // evaluated.
                if (inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
                    evaluateActiveHolder();
                }
            }
        }
    }



}
