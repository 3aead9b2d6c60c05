/*
 * A dropdown of states built from the combo_domicilios layout. Tapping the header hides the
 * keyboard and toggles a ListView of StateVO items loaded by setEstados. Tapping an item stores
 * its name and object, writes the name into the header, collapses the list and notifies the two
 * optional listeners. The list is sized at one row per item, capped above six items. The header's
 * click handler is kept in onClick so disable can swap in an empty one and enable can restore it.
 * Enable also calls refresh, which empties the items and the selection.
 */
package com.att.miatt.Modulos.mFormasDePago;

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
import com.att.miatt.VO.AMDOCS.RecargasAzules.StateVO;

import java.util.ArrayList;

public class ComboEstados extends LinearLayout {
    ComboEstadosInterface listener;

    public interface ComboEstadosVisibleInterface {
        void ComboEstadosVisibleOnChange(boolean isVisible);
    }

    ComboEstadosVisibleInterface visibleListenner;

    /**
     * Height of one list row. The default of 40 is replaced in the constructor by
     * Utils.getAdjustedSizeH(44) and feeds every list-height calculation.
     */
    int attHeight = 40;
    ListView listView;
    EstadosAdapter adapter;
    ImageView iv_flecha;
    LayoutInflater inflater;
    Context context;
    TextView tv_forma;
    /**
     * Name of the picked state. It is empty until an item is tapped and again after refresh or
     * disable, and estadoSelVO is null in exactly those same cases.
     */
    String estadoSel = "";
    View ly_combo;
    /**
     * Set once margins have been applied in onMeasure, so onLayout applies them itself only when
     * no measure pass has run first.
     */
    boolean adjust = false;
    StateVO estadoSelVO = null;

    public ComboEstados(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ly = (LinearLayout) this.inflater.inflate(R.layout.combo_domicilios, this);
        ly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        iv_flecha = ly.findViewById(R.id.iv_flecha);

        adapter = new EstadosAdapter(this.context);
        listView = ly.findViewById(R.id.lv_domicilios);
        listView.setAdapter(adapter);
        listView.setVisibility(GONE);
        tv_forma = ly.findViewById(R.id.tv_domicilio);
        ly_combo = ly.findViewById(R.id.ly_combo);
        // Field initializers run before this constructor body, so etiqueta already holds "Estado"
        // here.
        tv_forma.setText(etiqueta);
        attHeight = Utils.getAdjustedSizeH(44);
        // The field's own null initializer has already run at this point, so this assignment is
        // what onClick keeps for enable to reattach.
        onClick = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast means this view must be created with an Activity context, otherwise a
                // tap throws ClassCastException.
                Utils.hideSoftKeyboard((Activity) ComboEstados.this.context);

                // With no items loaded, a tap does nothing at all and no visibility change is
                // reported.
                if (adapter.getCount() > 0) {
                    if (listView.getVisibility() == View.VISIBLE) {
                        listView.setVisibility(View.GONE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
                        Utils.AttLOG("Combo", "ListView GONE");
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_superior));
                        Utils.AttLOG("Combo", "ListView Visible");
                        // A single item keeps whatever height the list already has. Example with
                        // attHeight 44: four items give 44*4 = 176, and ten items give 44*6 + 22 +
                        // 15 = 301.
                        if (listView.getCount() > 1) {
                            // the list height is capped at about six and a half rows
                            if (listView.getCount() > 6)

                                Utils.adjustViewRaw(listView, 0, (attHeight * 6) + ((attHeight/2) + 15));
                            else
                                Utils.adjustViewRaw(listView, 0, attHeight * listView.getCount());
                        }
                    }

                    if (visibleListenner != null) {
                        // Reports the state after the toggle, so true means the list has just
                        // opened.
                        visibleListenner.ComboEstadosVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
                    }
                }
            }
        };
        ly_combo.setOnClickListener(onClick);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the name shown in the header and the StateVO returned by getEstadoVO are
                // stored. The list is collapsed before the listeners run, so the visibility
                // listener always receives false from this path.
                estadoSel = adapter.getItem(position).getName();
                estadoSelVO = adapter.getItem(position);
                tv_forma.setText(estadoSel);
                listView.setVisibility(View.GONE);
                iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));

                if (listener != null) {
                    listener.estadoSeleccionado();
                }

                if (visibleListenner != null) {
                    visibleListenner.ComboEstadosVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
                }
            }
        });

        // setElevation exists from API 21 on. The large value raises this combo, and its opened
        // list, above sibling views.
        if (Build.VERSION.SDK_INT >= 21) {
            this.setElevation(1000);
        }
    }

    /**
     * Loads the items, sizes the list with the same rule used when it opens, then notifies the
     * adapter.
     */
    public void setEstados(ArrayList<StateVO> list) {
        adapter.setEstadosList(list);
        if (listView.getCount() > 1) {
            if (listView.getCount() > 6)
                Utils.adjustViewRaw(listView, 0, (attHeight * 6) + ((attHeight/2) + 15));
            else
                Utils.adjustViewRaw(listView, 0, attHeight * listView.getCount());
        }
        adapter.notifyDataSetChanged();
    }

    Handler handler;

    /**
     * Collapses the list and returns true when it was open. Returns false when it was already
     * hidden, and in neither case is the visibility listener notified.
     */
    public boolean isComboVisible() {
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
            Utils.AttLOG("Combo", "ListView GONE");
            return true;
        } else if (listView.getVisibility() == View.VISIBLE) {

            return true;
        } else {
            return false;
        }
    }

    public String getEstadoSel() {
        return estadoSel;
    }

    public StateVO getEstadoVO() {
        return estadoSelVO;
    }

    public int getCount() {
        return adapter.getCount();
    }

    public ComboEstadosInterface getListener() {
        return listener;
    }

    public void setListener(ComboEstadosInterface listener) {
        this.listener = listener;
    }

    public ComboEstadosVisibleInterface getVisibleListenner() {
        return visibleListenner;
    }

    public void setVisibleListenner(ComboEstadosVisibleInterface visibleListenner) {
        this.visibleListenner = visibleListenner;
    }

    public interface ComboEstadosInterface {
        void estadoSeleccionado();
    }

    /**
     * Margins handed to Utils.adjustViewtMargins on every measure pass, and from onLayout only if
     * no measure has happened yet.
     */
    int marginTop = 0, marginBottom = 18, marginLeft = 20, marginRight = 20;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
        adjust = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!adjust) {
            Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
            adjust = true;
        }
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Resets the selection and the header label and empties the adapter, then applies the height
     * rule to whatever count the list reports.
     */
    public void refresh() {
        estadoSel = "";
        estadoSelVO = null;
        tv_forma.setText(etiqueta);
        listView.setVisibility(View.GONE);
        adapter.clear();
        if (listView.getCount() > 1) {
            if (listView.getCount() > 6)
                Utils.adjustViewRaw(listView, 0, (attHeight * 6) + ((attHeight/2) + 15));
            else
                Utils.adjustViewRaw(listView, 0, attHeight * listView.getCount());
        }
        adapter.notifyDataSetChanged();
    }

    String etiqueta = "Estado";

    public String getEtiqueta() {
        return etiqueta;
    }

    /**
     * Changes the placeholder text. refresh and disable restore this same text, so the header
     * shows it until the next selection.
     */
    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
        tv_forma.setText(etiqueta);
    }
    /**
     * Holds the header click handler built in the constructor; disable replaces it on ly_combo and
     * enable puts it back.
     */
    OnClickListener onClick = null;

    /**
     * Enabling also runs refresh, which empties the loaded items, so setEstados is needed again to
     * fill the list.
     */
    public void enable() {
        ly_combo.setOnClickListener(onClick);
        refresh();
    }
    /**
     * Unlike refresh, this keeps the loaded items. Only the selection, the label and the list
     * visibility are reset.
     */
    public void disable() {
        // An empty listener, rather than none, leaves the header clickable but makes a tap do
        // nothing.
        ly_combo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        estadoSel = "";
        estadoSelVO = null;
        tv_forma.setText(etiqueta);
        listView.setVisibility(View.GONE);
    }
}
