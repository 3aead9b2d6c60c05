/*
 * Binds each CambioPlanVO into a row with its name, price, collapsible description and radio
 * button. The open-description and selected flags are kept on the VO objects, not the views, so a
 * recycled row is redrawn from the plan it now shows. Before a radio changes, the row passes its
 * plan, or null, to listenerPlanSelec. For a plan, that stores it as planSeleccionado and clears
 * every plan's selected flag. When a radio becomes checked, the row flags its own plan and calls
 * dataChanged, so every row is rebound from the flags. The activity reads the result through
 * getPlanSeleccionado.
 */
package com.att.miatt.Modulos.mCambioPlan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.att.miatt.Componentes.cOtros.AttRadioButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.rojo.CambioPlanVO;

import java.util.ArrayList;

public class CambioPlanRvAdapter extends RecyclerView.Adapter<CambioPlanRvAdapter.ViewHolder>{

    /**
     * The list passed to the constructor is kept and its VOs are changed in place, so their flags
     * are shared with whoever built the list.
     */
    ArrayList<CambioPlanVO> planes;


    public interface OnItemClickListener{
        void onItemClick(String number, int position);
    }

    public CambioPlanRvAdapter(ArrayList<CambioPlanVO> catalogoPlanes){
        planes = catalogoPlanes;
    }

    @NonNull
    @Override
    public CambioPlanRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.cambio_plan_item, parent, false);
        return new CambioPlanRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CambioPlanRvAdapter.ViewHolder holder, int position) {
       // Every bind installs new listeners on the reused views, so the callbacks always refer to
       // the plan now shown in that row.
       holder.bind(planes.get(position),listenerPlanSelec, beforeCheck);
    }

    @Override
    public int getItemCount() {
        return planes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AttTextView tvNombre, tvPrecio,tvTitulo, tvDesc;
        AttRadioButton rbPlan;
        View lyPrecipFlecha, lyDesc;
        ImageView ivFlecha;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNombre = (AttTextView) itemView.findViewById(R.id.tvNombre);
            tvPrecio = (AttTextView) itemView.findViewById(R.id.tvPrecio);
            tvTitulo = (AttTextView) itemView.findViewById(R.id.tvTitulo);
            tvDesc = (AttTextView) itemView.findViewById(R.id.tvDesc);
            rbPlan = (AttRadioButton)  itemView.findViewById(R.id.rbPlan);
            lyPrecipFlecha = itemView.findViewById(R.id.lyPrecipFlecha);
            lyDesc = itemView.findViewById(R.id.lyDesc);
            ivFlecha = (ImageView)itemView.findViewById(R.id.ivFlecha);

        }

        public void bind(CambioPlanVO plan, final PlanSeleccionado listener, AttRadioButton.BeforeCheckedChangeListener beforeCheck){
            tvNombre.setText(plan.getNombrePlan());
            tvDesc.setText(plan.getDescripcion());
            tvTitulo.setText(plan.getNombrePlan());
            // The cost is parsed to a number and concatenated as it is, without the fixed-decimal
            // money formatting.
            tvPrecio.setText("$ " + Utils.parseDouble(plan.getCosto()));


            // Toggling records the new state on the plan, so a row recycled later reopens or
            // closes to match.
            lyPrecipFlecha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(lyDesc.getVisibility() == View.GONE){
                        lyDesc.setVisibility(View.VISIBLE);
                        ivFlecha.setImageDrawable(ContextCompat.getDrawable(ivFlecha.getContext(), R.drawable.butt_up));
                        plan.setDescVisible(true);
                    }else{
                        lyDesc.setVisibility(View.GONE);
                        ivFlecha.setImageDrawable(ContextCompat.getDrawable(ivFlecha.getContext(), R.drawable.butt_down));
                        plan.setDescVisible(false);
                    }
                }
            });

            // The holder may have shown a different plan before, so visibility and arrow are reset
            // from this plan's flag.
            if(plan.isDescVisible()){
                lyDesc.setVisibility(View.VISIBLE);
                ivFlecha.setImageDrawable(ContextCompat.getDrawable(ivFlecha.getContext(), R.drawable.butt_up));
                plan.setDescVisible(true);
            }else{
                lyDesc.setVisibility(View.GONE);
                ivFlecha.setImageDrawable(ContextCompat.getDrawable(ivFlecha.getContext(), R.drawable.butt_down));
                plan.setDescVisible(false);
            }


            // Only a change to checked triggers a full refresh; an unchecked change just clears
            // this plan's flag.
            rbPlan.setCheckedChangeListener(new AttRadioButton.CheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isCheked) {
                    if(isCheked)
                        Utils.AttLOG("BIND","Plan: " + plan.getNombrePlan());
                    Utils.AttLOG("BIND","onCheckedChanged Plan: " + plan.getNombrePlan());
                    plan.setPlanSelected(isCheked);
                    if(isCheked)
                        listener.dataChanged();
                }
            });

            // If the button reports checked here, its plan becomes the selection; otherwise the
            // selection is cleared to null.
            rbPlan.setBeforeCheckListener(new AttRadioButton.BeforeCheckedChangeListener() {
                @Override
                public void onBeforeCheckedChanged() {

                    Utils.AttLOG("BIND","onBeforeCheckedChanged Plan: " + plan.getNombrePlan());
                            if(rbPlan.isChecked())
                                listener.setPlanSeleccionado(plan);
                            else
                                listener.setPlanSeleccionado(null);
                }
            });


            // The radio is set from the plan's flag, which is what lets dataChanged redraw earlier
            // choices as unchecked.
            if(plan.isPlanSelected()) {
                rbPlan.setChecked(true);
            }
            else {
                rbPlan.setChecked(false);
            }
        }
    }

    /**
     * Only the flags are cleared here; the rows are redrawn later when dataChanged calls
     * notifyDataSetChanged.
     */
    void unSelectAll(){
        for (CambioPlanVO plan : planes){
            plan.setPlanSelected(false);
        }
    }

   /**
    * This listener only writes a log line when it is called.
    */
   AttRadioButton.BeforeCheckedChangeListener beforeCheck = new AttRadioButton.BeforeCheckedChangeListener() {
       @Override
       public void onBeforeCheckedChanged() {
            Utils.AttLOG("test", " des seleccionar todo");
       }
   };


   /**
    * Stays null until a row reports a plan, and the activity treats null as "nothing selected".
    */
   CambioPlanVO planSeleccionado = null;

    public CambioPlanVO getPlanSeleccionado() {
        return planSeleccionado;
    }

    public void setPlanSeleccionado(CambioPlanVO planSeleccionado) {
        this.planSeleccionado = planSeleccionado;
    }

    /**
     * Storing a non-null plan also clears every selected flag, so the flag set afterwards in
     * onCheckedChanged is the only one left.
     */
    final PlanSeleccionado listenerPlanSelec = new PlanSeleccionado() {
        @Override
        public void setPlanSeleccionado(CambioPlanVO planSeleccionado) {
            if (planSeleccionado != null) {
                CambioPlanRvAdapter.this.planSeleccionado = planSeleccionado;
                Utils.AttLOG("Test", "plan seleccionado: " + planSeleccionado.getNombrePlan());
                unSelectAll();
            }else{
                CambioPlanRvAdapter.this.planSeleccionado = null;
            }
        }

        @Override
        public void dataChanged() {
            // Rebinding every row makes each radio match its plan's flag again, for example
            // unchecking the previously chosen row.
            notifyDataSetChanged();
        }
    };

    /**
     * Callback from rows to the adapter: record the chosen plan, or null, and request a redraw of
     * all rows.
     */
    public interface PlanSeleccionado {
        void setPlanSeleccionado(CambioPlanVO plan);
        void dataChanged();
    }
}
