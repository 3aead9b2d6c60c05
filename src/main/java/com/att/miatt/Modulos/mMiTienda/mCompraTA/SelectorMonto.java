/*
 * A horizontal amount picker: the constructor inflates the selector_monto layout and finds the
 * amount row, its scroll view and the two edge shadows. Callers add amounts with addMonto, which
 * only builds and records each cell, then call ordenarMontos to sort them numerically and place
 * them in the row. Each cell gets this view as its owner through CeldaMontoInterface, so a
 * selection stores the amount in monto and notifies the listener, and clearSelecion deselects
 * every cell. onGlobalLayout shows or hides the edge shadows from the positions of the first and
 * last cells.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectorMonto extends LinearLayout implements CeldaMonto.CeldaMontoInterface, ViewTreeObserver.OnGlobalLayoutListener {

    private LayoutInflater inflater;
    LinearLayout ly_content_montos;
    HorizontalScrollView hsv_markerContainer;
    /**
     * Selected amount: null after clear() or clearSelecion(), empty after any addMonto call, and
     * the chosen value after montoSeleccionado.
     */
    String monto= null;
    private ArrayList<CeldaMonto> listMontos;

    RelativeLayout ly_elevation_right;
    RelativeLayout ly_elevation_left;

    SelectorMontolistener listener;

    /**
     * onGlobalLayout runs its shadow check only when lastCellObserver is set, and then it also
     * reads firstCellObserver's position and width.
     */
    CeldaMonto firstCellObserver;
    CeldaMonto lastCellObserver;

    interface SelectorMontolistener
    {
        void montoSeleccionado();
    }

    public SelectorMonto(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so after addView its layout params are set to
        // make it fill this view.
        RelativeLayout  v = (RelativeLayout)  inflater.inflate(R.layout.selector_monto, null);

        addView(v);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        listMontos = new ArrayList<>();

        ly_content_montos = (LinearLayout) findViewById(R.id.ly_content_montos);

        ly_elevation_right = (RelativeLayout) findViewById(R.id.ly_elevation_right);
        ly_elevation_left = (RelativeLayout) findViewById(R.id.ly_elevation_left);
        hsv_markerContainer = (HorizontalScrollView) findViewById(R.id.hsv_montos);
    }

    @Override
    public void clearSelecion() {
        for (CeldaMonto monto : listMontos){
            monto.seleccionar(false);
        }

        monto=null;
    }

    public String getMonto() {
        return monto;
    }

    public void addMonto(String pMonto) {

        // The cell is built and recorded but not attached to the layout; it appears only after
        // ordenarMontos adds it.
        CeldaMonto celdaMonto = (CeldaMonto) inflater.inflate(R.layout.celda_monto,null);
        celdaMonto.setMonto(pMonto);
        celdaMonto.setOwner(this);
        listMontos.add(celdaMonto);
        celdaMonto.seleccionar(false);

        monto="";
    }

    /**
     * Each recorded cell is appended to ly_content_montos, so the row must be empty first; clear()
     * empties both the list and the row before a new set of amounts is added.
     */
    public void ordenarMontos(){

        Collections.sort(listMontos,new ComparatorMontos());
        for (CeldaMonto montos:listMontos){
            ly_content_montos.addView(montos);
        }

    }

    public void clear() {

        if (listMontos!=null)
            listMontos.clear();
        ly_content_montos.removeAllViews();

        monto=null;
    }

    @Override
    public void montoSeleccionado(String monto) {
        this.monto = monto;

        if (listener!=null)
            listener.montoSeleccionado();

    }

    public SelectorMontolistener getListener() {
        return listener;
    }

    public void setListener(SelectorMontolistener listener) {
        this.listener = listener;
    }

    class ComparatorMontos implements Comparator<CeldaMonto> {

        @Override
        public int compare(CeldaMonto monto1, CeldaMonto monto2) {

            // Amounts compare as numbers, so "50" sorts before "100" although it would follow it
            // as text. If parsing throws, the exception is logged and the pair counts as equal
            // (0).
            int respuesta =0;
            try {
                if (Utils.parseDouble((monto1).getMonto()) < Utils.parseDouble((monto2).getMonto()))
                    respuesta = -1;
                else if (Utils.parseDouble((monto2).getMonto()) < Utils.parseDouble((monto1).getMonto()))
                    respuesta = 1;

            }catch (Exception e){
                Utils.AttLOG(e);
            }

            return respuesta;
        }


    }


    @Override
    public void onGlobalLayout() {

        // The cells' screen x positions are compared with the scroll view's hit rectangle. For
        // example, with a right edge of 1000 and a first cell 150 wide, the right shadow shows
        // once the last cell's left edge reaches 1000 − 50 − 20 = 930. The left shadow shows while
        // the first cell's left edge is at most the left edge plus 50.
        if (hsv_markerContainer!=null &&
                lastCellObserver!=null ) {

            int[] location2 = new int[2];
            int[] location1 = new int[2];
            Rect scrollBounds = new Rect();

            hsv_markerContainer.getHitRect(scrollBounds);
            lastCellObserver.getLocationOnScreen(location2);
            firstCellObserver.getLocationOnScreen(location1);

            // Show the edge shadows while the first/last cells are near the scroll bounds
            if (location2[0]  >= scrollBounds.right - (firstCellObserver.getWidth()/3)-20){
                ly_elevation_right.setVisibility(View.VISIBLE);
            }else{
                ly_elevation_right.setVisibility(View.GONE);
            }

            if (location1[0]  <= scrollBounds.left + (firstCellObserver.getWidth()/3)){
                ly_elevation_left.setVisibility(View.VISIBLE);
            }else{
                ly_elevation_left.setVisibility(View.GONE);
            }

        }
    }




    public void setElevationAnimation(){

    }

}
