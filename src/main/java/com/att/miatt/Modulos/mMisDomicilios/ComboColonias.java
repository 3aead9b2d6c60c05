/*
 * Builds a drop-down picker for colonias: a header row that, when tapped, shows or hides a list
 * filled by a ColoniasAdapter, and records the colonia the user picks. A header tap opens or
 * closes the list only when the adapter has items, sizes it by row count, and reports the new open
 * state to the visibility listener. Picking a row stores its colonia text, writes it into the
 * header, closes the list, and calls the selection listener before the visibility one. refresh
 * puts the "Colonia" placeholder back, and onMeasure and onLayout apply fixed margins to the whole
 * widget.
 */
package com.att.miatt.Modulos.mMisDomicilios;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

public class ComboColonias extends LinearLayout {

    Context context;
    ListView listView;
    ColoniasAdapter adapter;
    LayoutInflater inflater;
    TextView tv_forma;
    View ly_combo;
    ImageView iv_flecha;
    /**
     * Text of the last chosen colonia. It stays empty until a row is tapped, and refresh sets it
     * back to empty.
     */
    String coloniaSel = "";
    Handler handler;

    int marginTop;
    int marginBottom;
    int marginLeft;
    int marginRight;
    /**
     * Set once the margins have been applied, so onLayout does not apply them again after a
     * measure pass has done it.
     */
    boolean adjust = false;
    /**
     * Height of one list row, used to size the open list. The constructor replaces the default 40
     * with Utils.getAdjustedSizeH(44).
     */
    int attHeight = 40;

    ComboColoniasInterface listener;
    ComboColoniasVisibleInterface visibleListenner;

    public ComboColonias(Context context, AttributeSet attrs) {
        super(context, attrs);
        marginTop = 0;
        marginBottom = 18;
        marginLeft = 20;
        marginRight = 20;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with a root attaches the layout to that root and returns the root, so container
        // is this combo and the MATCH_PARENT params below apply to the combo itself.
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.combo_domicilios, this);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iv_flecha = findViewById(R.id.iv_flecha);
        adapter = new ColoniasAdapter(this.context, null);
        listView = findViewById(R.id.lv_domicilios);
        listView.setAdapter(adapter);
        // The list starts closed, so at first the widget shows just the header.
        listView.setVisibility(View.GONE);
        tv_forma = findViewById(R.id.tv_domicilio);
        ly_combo = (View) findViewById(R.id.ly_combo);
        tv_forma.setText("Colonia");
        attHeight = Utils.getAdjustedSizeH(44);
        ly_combo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast means this combo must be built with an Activity context, or every
                // header tap throws ClassCastException.
                Utils.hideSoftKeyboard((Activity)context);
                // With an empty adapter the tap does nothing at all, and the visibility listener
                // is not called either.
                if(adapter.getCount()>0) {
                    if (listView.getVisibility() == View.VISIBLE) {
                        listView.setVisibility(View.GONE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
                        Utils.AttLOG("Combo", "ListView GONE");

                    } else {
                        listView.setVisibility(View.VISIBLE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_superior));
                        Utils.AttLOG("Combo", "ListView Visible");
                        // A single row keeps whatever height the list already has. From two rows
                        // up, the height is set explicitly.
                        if(listView.getCount() > 1 ) {
                            // Above six items the list height is capped at six and a half rows
                            if (listView.getCount() > 6) {
                                // Example with attHeight 44: 6*44 + (22 + 15) = 301, so about half
                                // of the seventh row is visible and the rest scrolls.
                                Utils.adjustViewRaw(listView, 0, (6 * (attHeight)) + ((attHeight / 2) + 15));
                            } else {
                                // For example, four rows at attHeight 44 give 176.
                                Utils.adjustViewRaw(listView, 0, (listView.getCount() * attHeight));
                            }
                        }
                    }
                    if (visibleListenner != null) {
                        // Reports the state after the toggle: true when the list was just opened,
                        // false when it was just closed.
                        visibleListenner.comboColoniasVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,long id) {
                // getColonia must return non-null for the tapped row, or toString throws here.
                coloniaSel = adapter.getItem(index).getColonia().toString();
                tv_forma.setText(coloniaSel);
                listView.setVisibility(View.GONE);
                iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
                if(listener!=null){
                    // The selection listener runs first, so it can already read the new value
                    // through getcoloniaSel before the visibility listener hears false.
                    listener.coloniaSeleccionado();
                }
                if(visibleListenner!=null){
                    visibleListenner.comboColoniasVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, elevation 1000 makes this view draw above lower-elevation
            // siblings in the same parent.
            this.setElevation(1000);
        }
    }

    /**
     * Acts as close-if-open: when the list is showing it hides it, resets the arrow and returns
     * true, and otherwise it returns false. It never calls the visibility listener.
     */
    public boolean isComboVisible(){
        if(listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
            Utils.AttLOG("Combo", "ListView GONE");
            return true;
        } else {
            return (listView.getVisibility() == View.VISIBLE ? true : false);
        }
    }

    public void setcoloniaSeleccionado(){

    }

    public String getcoloniaSel() {
        return coloniaSel;
    }

    /**
     * Number of colonias in the adapter. This count also decides whether a header tap opens the
     * list.
     */
    public int getCount(){
        return adapter.getCount();
    }

    public ComboColoniasInterface getListener() {
        return listener;
    }

    public void setListener(ComboColoniasInterface listener) {
        this.listener = listener;
    }

    public interface ComboColoniasInterface{
        public void coloniaSeleccionado();
    }

    public ComboColoniasVisibleInterface getVisibleListenner() {
        return visibleListenner;
    }

    public void setVisibleListenner(ComboColoniasVisibleInterface visibleListenner) {
        this.visibleListenner = visibleListenner;
    }

    public interface ComboColoniasVisibleInterface{
        public void comboColoniasVisibleOnChange(boolean isVisible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The margins 20/0/20/18 are applied again on every measure pass, and adjust records that
        // this has happened at least once.
        Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
        adjust = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Covers a layout pass that no onMeasure came before, so the margins are still applied
        // once.
        if(!adjust){
            Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
            adjust = true;
        }
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Clears the selection, restores the placeholder and closes the list without touching the
     * arrow or either listener. It then resizes the list by the same row-count rule used on
     * opening and tells the adapter to redraw.
     */
    public void refresh(){
        this.coloniaSel = "";
        tv_forma.setText("Colonia");
        listView.setVisibility(View.GONE);
        if(listView.getCount() > 1) {
            if (listView.getCount() > 6) {
                Utils.adjustViewRaw(listView, 0, (6 * (attHeight)) + ((attHeight / 2) + 15));
            } else {
                Utils.adjustViewRaw(listView, 0, (listView.getCount() * attHeight));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the adapter only. The selected colonia and the header text stay as they were until
     * refresh is called.
     */
    public void clear(){
        adapter.clear();
    }


}
