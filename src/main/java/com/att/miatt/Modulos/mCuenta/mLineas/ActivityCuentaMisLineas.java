/*
 * Shows a line-selection panel and swaps it for a scrollable detail container when one of three
 * rows is tapped; inside that container, three header rows each expand or collapse their own
 * detail section. onCreate inflates the layout, styles it through adjustView, binds the views and
 * attaches the click listeners. onStart collapses all three detail sections each time the activity
 * becomes visible. The lineDetailShowwing flag links showLineScrollDetails, hideLineScrollDetails
 * and onBackPressed, so Back first returns from the detail container to the selection panel and
 * only then leaves the activity.
 */
package com.att.miatt.Modulos.mCuenta.mLineas;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;

public class ActivityCuentaMisLineas extends MiAttActivity {
    /**
     * Header rows whose clicks toggle the matching ordena_tipos_N_detail section through
     * checkShowDetails(N).
     */
    LinearLayout ordena_tipos_1;
    LinearLayout ordena_tipos_2;
    LinearLayout ordena_tipos_3;
    LinearLayout ordena_tipos_1_detail;
    LinearLayout ordena_tipos_2_detail;
    LinearLayout ordena_tipos_3_detail;
    /**
     * Detail container; it is shown in place of select_line, and the two are always switched
     * together.
     */
    ScrollView svContainerLineDetail;


    LinearLayout select_line;
    LinearLayout ly_factura;
    LinearLayout ly_contrato;
    LinearLayout ly_documentos;

    /**
     * True only between showLineScrollDetails and the next hideLineScrollDetails; onBackPressed
     * reads it to decide whether Back closes the detail container or the activity.
     */
    boolean lineDetailShowwing=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuenta_mislineas);
        // Runs right after setContentView because findViewById only finds views once the layout
        // has been inflated.
        adjustView();

        svContainerLineDetail=(ScrollView)findViewById(R.id.svContainerLineDetail);

        ordena_tipos_3_detail=(LinearLayout)findViewById(R.id.ordena_tipos_3_detail);
        ordena_tipos_1_detail=(LinearLayout)findViewById(R.id.ordena_tipos_1_detail);
        ordena_tipos_2_detail=(LinearLayout)findViewById(R.id.ordena_tipos_2_detail);

        ordena_tipos_3 =(LinearLayout)findViewById(R.id.ordena_tipos_3);
        ordena_tipos_2 =(LinearLayout)findViewById(R.id.ordena_tipos_2);
        ordena_tipos_1 =(LinearLayout)findViewById(R.id.ordena_tipos_1);

        ordena_tipos_1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                checkShowDetails(1);
            }
        });
        ordena_tipos_2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // toggle now, then scroll to the bottom after layout
                checkShowDetails(2);
                svContainerLineDetail.post(new Runnable() {
                    @Override
                    public void run() {
                        svContainerLineDetail.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

            }
        });
        // Unlike header 2, header 3 does not scroll the container after toggling.
        ordena_tipos_3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                checkShowDetails(3);


            }
        });


        select_line=(LinearLayout)findViewById(R.id.select_line);


        ly_factura =(LinearLayout)findViewById(R.id.ly_factura);
        ly_contrato =(LinearLayout)findViewById(R.id.ly_contrato);
        ly_documentos =(LinearLayout)findViewById(R.id.ly_documentos);

        // All three rows open the same detail container; which row was tapped is not passed on, so
        // the container's content does not depend on it.
        ly_factura.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showLineScrollDetails();
            }
        });
        ly_contrato.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showLineScrollDetails();
            }
        });
        ly_documentos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showLineScrollDetails();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();


        // onStart also runs when the activity returns from the background, so any section the user
        // had expanded is collapsed again, while lineDetailShowwing and the detail container keep
        // their state.
        ordena_tipos_1_detail.setVisibility(View.GONE);
        ordena_tipos_2_detail.setVisibility(View.GONE);
        ordena_tipos_3_detail.setVisibility(View.GONE);
    }

    /**
     * Setting the same visibility twice has no further effect, so a repeated tap leaves the state
     * unchanged.
     */
    void showLineScrollDetails(){
        select_line.setVisibility(View.GONE);
        svContainerLineDetail.setVisibility(View.VISIBLE);
        lineDetailShowwing=true;
    }
    void hideLineScrollDetails(){
        select_line.setVisibility(View.VISIBLE);
        svContainerLineDetail.setVisibility(View.GONE);
        lineDetailShowwing=false;
    }
    /**
     * opt 1 to 3 selects a section, and any other value falls to default and does nothing. The
     * test uses isShown, which is true only when the view and every ancestor are visible and
     * attached. If an ancestor is hidden, a section already set to VISIBLE reads as not shown, and
     * the else branch sets it VISIBLE again instead of hiding it.
     */
    void checkShowDetails(int opt){

        switch (opt){
            case 1:
                // Example: section 1 is expanded and on screen, so isShown is true and this tap
                // sets it to GONE; the next tap finds isShown false and sets it back to VISIBLE.
                if(ordena_tipos_1_detail.isShown()){
                    ordena_tipos_1_detail.setVisibility(View.GONE);
                }else{
                    ordena_tipos_1_detail.setVisibility(View.VISIBLE);
                }


                break;
            case 2:
                if(ordena_tipos_2_detail.isShown()){
                    ordena_tipos_2_detail.setVisibility(View.GONE);
                }else{
                    ordena_tipos_2_detail.setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                if(ordena_tipos_3_detail.isShown()){
                    ordena_tipos_3_detail.setVisibility(View.GONE);
                }else{
                    ordena_tipos_3_detail.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Resizes the three header arrow images through Utils.adjustView with fixed arguments of 15
     * and 15, then assigns a typeface to each text view through FontChanger. Every id used here
     * must exist in activity_cuenta_mislineas, because the lookups run against that inflated
     * layout.
     */
    void adjustView(){

        Utils.adjustView( (ImageView) findViewById(R.id.arrow_ordena_tipos_3),15,15);
        Utils.adjustView( (ImageView) findViewById(R.id.arrow_ordena_tipos_2),15,15);
        Utils.adjustView( (ImageView) findViewById(R.id.arrow_ordena_tipos_1),15,15);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.device_section_tag), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.nombre_equipo), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.plan_tag), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_plan), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tiempo_plazo), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tiempo_renovacion), this);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.servicio_costo), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.servicio_periodo), this);


        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_seccion_titulo3), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_3), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_3), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_3), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_3), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_tipos_3_detail_3), this);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_seccion_titulo1), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_1), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_1), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_1), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_1), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_tipos_1_detail_1), this);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_seccion_titulo2), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_2), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_2), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_2), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_2), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_tipos_2_detail_2), this);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_factura), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_modelo), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_contrato), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_plan), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_documento), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_ejemplo), this);
    }
    @Override
    public void onBackPressed() {
        // Back while the detail container is open restores the selection panel and stays in this
        // activity; a second Back reaches the default handling.
        if(lineDetailShowwing){
            hideLineScrollDetails();
        }else{
            super.onBackPressed();
        }
    }
}
