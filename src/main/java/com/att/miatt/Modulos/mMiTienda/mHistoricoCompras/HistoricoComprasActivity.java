/*
 * Shows a purchase-history screen with three tabs, by date, by type and by amount, and a detail
 * panel that replaces the list when a row is tapped. onCreate builds a three-entry list in memory
 * and wires the tab, type-row and detail-panel listeners, and onStart clicks the date tab so the
 * list is sorted and drawn each time the activity starts. The date and amount tabs sort that one
 * shared list in place and pass it to setOrderData, which fills three fixed row blocks and gives
 * each block a listener that copies its entry into the detail panel. The in* flags record the
 * active tab, and the regresa* flags record which tab a tap on the open detail panel should return
 * to.
 */
package com.att.miatt.Modulos.mMiTienda.mHistoricoCompras;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class HistoricoComprasActivity extends MiAttActivity {

    /**
     * Tab containers; a click on each one switches which section is visible, and the matching
     * label in textTab* is recoloured.
     */
    LinearLayout tabFecha, tabTipo, tabMonto;
    LinearLayout seccion_ordena_tipos, seccion_ordena_fechamonto, lyContainerHistoricosDetalle;
    TextView textTabFecha, textTabTipo, textTabMonto;
    /**
     * Field formatter used by setOrderData and by the row listeners to print dates as
     * year-month-day; onCreate declares a local of the same name that hides this field while
     * parsing.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Each tab listener sets exactly one of these to true; row listeners read inFecha and inMonto
     * when tapped, and checkMostrarDetallesTest reads all three.
     */
    boolean inFecha = false, inTipo = false, inMonto = false;
    /**
     * Set when the detail panel opens and consumed by the bloque_detalles listener, which clicks
     * the matching tab and then clears all three; type rows set regresaTipo, and date and amount
     * rows set regresaFecha or regresaMonto.
     */
    boolean regresaFecha = false, regresaTipo = false, regresaMonto = false;

    /**
     * The three row blocks of the date/amount section, filled by setOrderData from list positions
     * 0, 1 and 2 in that order.
     */
    LinearLayout bloque_historico_test1,bloque_historico_test2,bloque_historico_test3;
    /**
     * Row listeners rebuilt by each setOrderData call and attached to the matching row block.
     */
    View.OnClickListener click1, click2, click3;
    LinearLayout bloquePaquetes,bloqueServicios, bloqueAddons;
    /**
     * listaHistoricosDemo is the list the tabs sort; after setOrderData runs, the three FechaMonto
     * fields hold references to that same list object rather than copies, so a later sort also
     * changes what their listeners read.
     */
    ArrayList<HistoricosObj> listaHistoricosDemo,listaHistoricosFechaMonto1, listaHistoricosFechaMonto2, listaHistoricosFechaMonto3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they have no views to
        // find.
        setContentView(R.layout.activity_historico_compras);

        tabFecha = (LinearLayout) findViewById(R.id.tab1);
        tabTipo = (LinearLayout) findViewById(R.id.tab2);
        tabMonto = (LinearLayout) findViewById(R.id.tab3);

        bloque_historico_test1 = (LinearLayout) findViewById(R.id.bloque_servicio_test1);
        bloque_historico_test2 = (LinearLayout) findViewById(R.id.bloque_servicio_test2);
        bloque_historico_test3= (LinearLayout) findViewById(R.id.bloque_servicio_test3);

        seccion_ordena_tipos = (LinearLayout)findViewById(R.id.seccion_ordena_tipos);
        seccion_ordena_fechamonto = (LinearLayout)findViewById(R.id.seccion_ordena_fechamonto);

        textTabFecha = (TextView)findViewById(R.id.texttab1);
        textTabTipo = (TextView)findViewById(R.id.texttab2);
        textTabMonto = (TextView)findViewById(R.id.texttab3);

        bloquePaquetes = (LinearLayout) findViewById(R.id.paquetes);
        bloqueServicios = (LinearLayout) findViewById(R.id.listaServicios);
        bloqueAddons = (LinearLayout) findViewById(R.id.addons);
        lyContainerHistoricosDetalle = (LinearLayout) findViewById(R.id.lyContainerHistoricosDetalle);

        // All three labels start grey (0xff666666); the tab listener that runs turns its own label
        // black (0xff000000) and the other two grey.
        textTabFecha.setTextColor(0xff666666);
        textTabTipo.setTextColor(0xff666666);
        textTabMonto.setTextColor(0xff666666);

        // Local formatter used only to parse the fixed dates below; it hides the field of the same
        // name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Each date starts as the current time, so if parsing fails the entries still have a
        // non-null date and the date sort can still compare them.
        Date date1 = new Date();
        Date date2 = new Date();
        Date date3 = new Date();

        try {
            date1 = sdf.parse("2015-09-05");
            date2 = sdf.parse("2015-05-06");
            date3 = sdf.parse("2015-09-07");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only listaHistoricosDemo gets entries here; setOrderData later replaces the other three
        // fields with references to it.
        listaHistoricosDemo = new ArrayList<>();
        listaHistoricosFechaMonto1 = new ArrayList<>();
        listaHistoricosFechaMonto2 = new ArrayList<>();
        listaHistoricosFechaMonto3 = new ArrayList<>();

        // Each entry takes a name, a date, a type string and an integer amount; the type string is
        // not read anywhere in this class.
        listaHistoricosDemo.add(new HistoricosObj("AT-T Navigator", date1, "paquete", 30));
        listaHistoricosDemo.add(new HistoricosObj("Data Plus 300 MB", date2, "servicio", 100));
        listaHistoricosDemo.add(new HistoricosObj("Compra", date3, "tiempoaire", 50));


        // Date tab: shows the date/amount section, hides the type section and the detail panel,
        // then sorts and redraws the rows.
        tabFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the flag is set here; row listeners read it when they are tapped, so it
                // decides where the detail panel returns to.
                inFecha = true; inTipo = false; inMonto = false;
                seccion_ordena_fechamonto.setVisibility(View.VISIBLE);
                seccion_ordena_tipos.setVisibility(View.GONE);
                lyContainerHistoricosDetalle.setVisibility(View.GONE);
                // Sorts ascending by date in place, earliest first, so the entry added second
                // moves to the first row block.
                Collections.sort(listaHistoricosDemo, new Comparator<HistoricosObj>(){
                    public int compare(HistoricosObj obj1, HistoricosObj obj2) {
                        return obj1.getFecha().compareTo(obj2.getFecha());
                    }
                });

                // Redraws all three rows in the new order and rebuilds their listeners.
                setOrderData(listaHistoricosDemo);

                textTabFecha.setTextColor(0xff000000);
                textTabTipo.setTextColor(0xff666666);
                textTabMonto.setTextColor(0xff666666);
            }
        });
        // Type tab: no sorting and no call to setOrderData; it only shows the static type section,
        // whose rows are wired to defaultData below.
        tabTipo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inFecha = false; inTipo = true; inMonto = false;
                seccion_ordena_fechamonto.setVisibility(View.GONE);
                seccion_ordena_tipos.setVisibility(View.VISIBLE);
                lyContainerHistoricosDetalle.setVisibility(View.GONE);

                textTabFecha.setTextColor(0xff666666);
                textTabTipo.setTextColor(0xff000000);
                textTabMonto.setTextColor(0xff666666);
            }
        });
        // Amount tab: same visibility as the date tab, but the list is sorted by amount.
        tabMonto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inFecha = false; inTipo = false; inMonto = true;
                seccion_ordena_fechamonto.setVisibility(View.VISIBLE);
                seccion_ordena_tipos.setVisibility(View.GONE);
                lyContainerHistoricosDetalle.setVisibility(View.GONE);
                Collections.sort(listaHistoricosDemo, new Comparator<HistoricosObj>(){
                    // Subtraction gives a negative value when obj1 has the smaller amount, so the
                    // order is ascending; amounts 30, 100 and 50 end up as 30, 50, 100, which puts
                    // the 100 entry in the third block.
                    public int compare(HistoricosObj obj1, HistoricosObj obj2) {
                        return obj1.getMonto() - obj2.getMonto();
                    }
                });

                setOrderData(listaHistoricosDemo);

                textTabFecha.setTextColor(0xff666666);
                textTabTipo.setTextColor(0xff666666);
                textTabMonto.setTextColor(0xff000000);
            }
        });

        // Each type row opens the detail panel with fixed text through defaultData, passing its
        // own number 1 to 3.
        findViewById(R.id.ordena_tipos_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultData(1);
                // regresaTipo is set after defaultData, so the next tap on the detail panel goes
                // back to the type tab.
                regresaFecha = false;regresaTipo = true;regresaMonto = false;
            }
        });

        findViewById(R.id.ordena_tipos_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultData(2);
                regresaFecha = false;regresaTipo = true;regresaMonto = false;
            }
        });

        findViewById(R.id.ordena_tipos_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultData(3);
                regresaFecha = false;regresaTipo = true;regresaMonto = false;
            }
        });

        // A tap on the open detail panel sends the user back to the tab it was opened from; if no
        // return flag is set, nothing happens.
        findViewById(R.id.bloque_detalles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(regresaFecha){
                    // performClick runs the tab listener directly, so the date and amount tabs
                    // sort and redraw again on the way back.
                    tabFecha.performClick();
                }else if(regresaTipo){
                    tabTipo.performClick();
                }else if(regresaMonto){
                    tabMonto.performClick();
                }
                // The return flags are cleared after the tab listener has run; tab listeners never
                // touch regresa*, so the order does not matter to them.
                regresaFecha = false;regresaTipo = false;regresaMonto = false;
            }
        });
        // Fonts and arrow sizes are applied once, after every view has been found.
        adjustViews();

    }

    /**
     * Index each row block was filled from; the loop in setOrderData always stores 0, 1 and 2 into
     * them.
     */
    int orderdata1 = 0,orderdata2 = 0,orderdata3 = 0;
    /**
     * Fills at most three row blocks from list positions 0 to 2; extra entries match no case and
     * are not shown. With fewer entries, the remaining blocks keep their earlier text and
     * listener, and an empty list changes nothing.
     */
    void setOrderData(ArrayList<HistoricosObj> listaHistoricosDemo){
        for(int data=0;data<listaHistoricosDemo.size();data++) {
            switch (data){
                case 0:
                    ((TextView) bloque_historico_test1.findViewById(R.id.nombre_test1_bloque)).setText(listaHistoricosDemo.get(data).getNombre());
                    ((TextView) bloque_historico_test1.findViewById(R.id.vigencia_test1_bloque)).setText("Vence: " + sdf.format(listaHistoricosDemo.get(data).getFecha()));
                    ((TextView) bloque_historico_test1.findViewById(R.id.costo_test1_bloque)).setText("$" + listaHistoricosDemo.get(data).getMonto());
                    // Keeps a reference, not a snapshot, so the listener shows whatever entry is
                    // at index 0 at the moment it is tapped.
                    listaHistoricosFechaMonto1 = listaHistoricosDemo;
                    orderdata1 = data;
                     // The listener copies the entry's name, date and amount into the detail
                     // panel, always with the period text "Mensual", then hides both list sections
                     // and shows the panel.
                     click1 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_nombre)).setText(listaHistoricosFechaMonto1.get(orderdata1).getNombre());
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_vigencia)).setText("Vence: " + sdf.format(listaHistoricosFechaMonto1.get(orderdata1).getFecha()));
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_costo)).setText("$" + listaHistoricosFechaMonto1.get(orderdata1).getMonto());
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_periodos)).setText("Mensual");
                            seccion_ordena_fechamonto.setVisibility(View.GONE);
                            seccion_ordena_tipos.setVisibility(View.GONE);
                            lyContainerHistoricosDetalle.setVisibility(View.VISIBLE);

                            // If the type tab is active, neither return flag is changed here and
                            // the earlier values stay.
                            if(inFecha){
                                regresaFecha = true;regresaTipo = false;regresaMonto = false;
                            }else if(inMonto){
                                regresaFecha = false;regresaTipo = false;regresaMonto = true;
                            }
                        }
                    };
                    seccion_ordena_fechamonto.findViewById(R.id.bloque_servicio_test1).setOnClickListener(null);
                    // The listener goes on the block found by id inside seccion_ordena_fechamonto,
                    // the same id used to look up bloque_historico_test1.
                    seccion_ordena_fechamonto.findViewById(R.id.bloque_servicio_test1).setOnClickListener(click1);
                    break;
                // Same steps as case 0, for the second block and index 1.
                case 1:
                    ((TextView)bloque_historico_test2.findViewById(R.id.nombre_test2_bloque)).setText(listaHistoricosDemo.get(data).getNombre());
                    ((TextView)bloque_historico_test2.findViewById(R.id.vigencia_test2_bloque)).setText("Vence: " + sdf.format(listaHistoricosDemo.get(data).getFecha()));
                    ((TextView) bloque_historico_test2.findViewById(R.id.costo_test2_bloque)).setText("$" + listaHistoricosDemo.get(data).getMonto());
                    listaHistoricosFechaMonto2 = listaHistoricosDemo;
                    orderdata2 = data;
                    click2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_nombre)).setText(listaHistoricosFechaMonto2.get(orderdata2).getNombre());
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_vigencia)).setText("Vence: " + sdf.format(listaHistoricosFechaMonto2.get(orderdata2).getFecha()));
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_costo)).setText("$" + listaHistoricosFechaMonto2.get(orderdata2).getMonto());
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_periodos)).setText("Mensual");
                            seccion_ordena_fechamonto.setVisibility(View.GONE);
                            seccion_ordena_tipos.setVisibility(View.GONE);
                            lyContainerHistoricosDetalle.setVisibility(View.VISIBLE);

                            if(inFecha){
                                regresaFecha = true;regresaTipo = false;regresaMonto = false;
                            }else if(inMonto){
                                regresaFecha = false;regresaTipo = false;regresaMonto = true;
                            }
                        }
                    };
                    seccion_ordena_fechamonto.findViewById(R.id.bloque_servicio_test2).setOnClickListener(null);
                    seccion_ordena_fechamonto.findViewById(R.id.bloque_servicio_test2).setOnClickListener(click2);
                    break;
                // Same steps as case 0, for the third block and index 2.
                case 2:
                    ((TextView)bloque_historico_test3.findViewById(R.id.nombre_test3_bloque)).setText(listaHistoricosDemo.get(data).getNombre());
                    ((TextView)bloque_historico_test3.findViewById(R.id.vigencia_test3_bloque)).setText("Vence: " + sdf.format(listaHistoricosDemo.get(data).getFecha()));
                    ((TextView)bloque_historico_test3.findViewById(R.id.costo_test3_bloque)).setText("$" + listaHistoricosDemo.get(data).getMonto());
                    listaHistoricosFechaMonto3 = listaHistoricosDemo;
                    orderdata3 = data;
                    click3 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_nombre)).setText(listaHistoricosFechaMonto3.get(orderdata3).getNombre());
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_vigencia)).setText("Vence: " + sdf.format(listaHistoricosFechaMonto3.get(orderdata3).getFecha()));
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_costo)).setText("$" + listaHistoricosFechaMonto3.get(orderdata3).getMonto());
                            ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_periodos)).setText("Mensual");
                            seccion_ordena_fechamonto.setVisibility(View.GONE);
                            seccion_ordena_tipos.setVisibility(View.GONE);
                            lyContainerHistoricosDetalle.setVisibility(View.VISIBLE);

                            if(inFecha){
                                regresaFecha = true;regresaTipo = false;regresaMonto = false;
                            }else if(inMonto){
                                regresaFecha = false;regresaTipo = false;regresaMonto = true;
                            }
                        }
                    };
                    seccion_ordena_fechamonto.findViewById(R.id.bloque_servicio_test3).setOnClickListener(null);
                    seccion_ordena_fechamonto.findViewById(R.id.bloque_servicio_test3).setOnClickListener(click3);
                    break;
            }
        }
    }

    /**
     * Opens the detail panel for type rows 1 to 3 using fixed literal text, not entries from
     * listaHistoricosDemo, so changes to that list do not show here. Any other value leaves the
     * panel visible with its previous text.
     */
    public void defaultData(int data){
        seccion_ordena_fechamonto.setVisibility(View.GONE);
        seccion_ordena_tipos.setVisibility(View.GONE);
        lyContainerHistoricosDetalle.setVisibility(View.VISIBLE);
        switch (data){
            case 1:
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_nombre)).setText("AT-T Navigator");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_vigencia)).setText("Vence: 2015-09-05");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_costo)).setText("$30");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_periodos)).setText("Mensual");
                break;
            case 2:
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_nombre)).setText("Data Plus 300 MB");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_vigencia)).setText("Vence: 2015-05-06");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_costo)).setText("$100");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_periodos)).setText("Mensual");
                break;
            case 3:
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_nombre)).setText("Reposici\u00f3n por robo");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.info_servicio_vigencia)).setText("Vence: 2015-09-07");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_costo)).setText("$50");
                ((TextView) lyContainerHistoricosDetalle.findViewById(R.id.costoper_servicio_periodos)).setText("Mensual");
                break;
        }
    }

    /**
     * Clicking the date tab on every start sorts and draws the rows, and also closes a detail
     * panel left open, so the screen always returns to the date view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        tabFecha.performClick();
    }

    /**
     * Sets section visibility from the active-tab flag: date shows the date/amount section, type
     * shows the type section, amount shows the detail panel. With no flag set, visibility is left
     * unchanged.
     */
    public void checkMostrarDetallesTest(){
        if(inFecha){
            seccion_ordena_fechamonto.setVisibility(View.VISIBLE);
            seccion_ordena_tipos.setVisibility(View.GONE);
            lyContainerHistoricosDetalle.setVisibility(View.GONE);
        }else if(inTipo){
            seccion_ordena_fechamonto.setVisibility(View.GONE);
            seccion_ordena_tipos.setVisibility(View.VISIBLE);
            lyContainerHistoricosDetalle.setVisibility(View.GONE);
        }else if(inMonto){
            seccion_ordena_fechamonto.setVisibility(View.GONE);
            seccion_ordena_tipos.setVisibility(View.GONE);
            lyContainerHistoricosDetalle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tab labels get one typeface and every row, detail and type-section text gets another,
     * through FontChanger.
     */
    void adjustViews(){
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.texttab1), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.texttab2), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.texttab3), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_test1_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_test1_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_test1_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_test1_bloque), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_test2_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_test2_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_test2_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_test2_bloque), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_test3_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_test3_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_test3_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_test3_bloque), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.info_servicio_nombre), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.info_servicio_vigencia), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costoper_servicio_costo), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costoper_servicio_periodos), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.tv_desc), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.ordena_seccion_titulo1), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.ordena_seccion_titulo2), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.ordena_seccion_titulo3), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_ordena_tipos_1), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_ordena_tipos_2), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_ordena_tipos_3), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_ordena_tipos_1), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_ordena_tipos_2), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_ordena_tipos_3), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_ordena_tipos_1), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_ordena_tipos_2), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_ordena_tipos_3), this);

        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_ordena_tipos_1), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_ordena_tipos_2), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_ordena_tipos_3), this);

        // All seven arrow images are passed the same 15 by 15 size through Utils.adjustView, which
        // decides the units.
        Utils.adjustView((ImageView)findViewById(R.id.arrow_show_details), 15, 15);
        Utils.adjustView((ImageView)findViewById(R.id.arrow_show_detail1), 15, 15);
        Utils.adjustView((ImageView)findViewById(R.id.arrow_show_detail2), 15, 15);
        Utils.adjustView((ImageView)findViewById(R.id.arrow_show_detail3), 15, 15);
        Utils.adjustView((ImageView)findViewById(R.id.arrow_ordena_tipos_1), 15, 15);
        Utils.adjustView((ImageView)findViewById(R.id.arrow_ordena_tipos_2), 15, 15);
        Utils.adjustView((ImageView)findViewById(R.id.arrow_ordena_tipos_3), 15, 15);

    }


}
