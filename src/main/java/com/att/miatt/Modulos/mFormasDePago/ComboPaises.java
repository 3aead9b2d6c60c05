/*
 * A dropdown of countries built from the same combo_domicilios layout as the state combo. Tapping
 * the header hides the keyboard and toggles a ListView of PaisVO items. Tapping an item records
 * its name and object, writes the name into the header, collapses the list and notifies the
 * optional listeners. setPaises, reachable only from this package, loads the items and sizes the
 * list at one row per item, capped above six. refresh resets the selection but keeps the items,
 * while clear only empties the adapter.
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
import com.att.miatt.VO.AMDOCS.PaisVO;

import java.util.ArrayList;

public class ComboPaises extends LinearLayout {
    ComboPaisesInterface listener;

    public interface ComboPaisesVisibleInterface {
        void ComboPaisesVisibleOnChange(boolean isVisible);
    }

    ComboPaisesVisibleInterface visibleListenner;

    /**
     * Height of one list row. The default of 40 is replaced in the constructor by
     * Utils.getAdjustedSizeH(44) and feeds every list-height calculation.
     */
    int attHeight = 40;
    ListView listView;
    PaisesAdapter adapter;
    ImageView iv_flecha;
    LayoutInflater inflater;
    Context context;
    TextView tv_forma;
    /**
     * Name of the picked country. It is empty until an item is tapped and again after refresh, and
     * paisSelVO is null in exactly those same cases.
     */
    String paisSel = "";
    View ly_combo;
    /**
     * Set once margins have been applied in onMeasure, so onLayout applies them itself only when
     * no measure pass has run first.
     */
    boolean adjust = false;
    PaisVO paisSelVO = null;

    public ComboPaises(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ly = (LinearLayout) this.inflater.inflate(R.layout.combo_domicilios, this);
        ly.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        iv_flecha = ly.findViewById(R.id.iv_flecha);

        adapter = new PaisesAdapter(this.context);
        listView = ly.findViewById(R.id.lv_domicilios);
        listView.setAdapter(adapter);
        listView.setVisibility(GONE);
        tv_forma = ly.findViewById(R.id.tv_domicilio);
        ly_combo = ly.findViewById(R.id.ly_combo);
        // The label is fixed here and in refresh; unlike the state combo, there is no setter for
        // it.
        tv_forma.setText("País");
        attHeight = Utils.getAdjustedSizeH(44);
        // The listener is attached directly and not kept in a field, so this combo has no way to
        // disable and re-enable its header.
        ly_combo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast means this view must be created with an Activity context, otherwise a
                // tap throws ClassCastException.
                Utils.hideSoftKeyboard((Activity) ComboPaises.this.context);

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
                        // attHeight 44: three items give 132, and eight items give 44*6 + 22 + 15
                        // = 301.
                        if (listView.getCount() > 1) {
                            // the list height is capped at about six and a half rows
                            if (listView.getCount() > 6)

                                Utils.adjustViewRaw(listView, 0, (attHeight * 6) + ((attHeight/2) + 15));
                            else
                                Utils.adjustViewRaw(listView, 0, attHeight * listView.getCount());
                        }
                    }

                    if (visibleListenner != null) {
                        visibleListenner.ComboPaisesVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is collapsed before the listeners run, so the visibility listener
                // always receives false from this path.
                paisSel = adapter.getItem(position).getName();
                paisSelVO = adapter.getItem(position);
                tv_forma.setText(paisSel);
                listView.setVisibility(View.GONE);
                iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));

                if (listener != null) {
                    listener.paisSeleccionado();
                }

                if (visibleListenner != null) {
                    visibleListenner.ComboPaisesVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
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
    void setPaises(ArrayList<PaisVO> list) {
        adapter.setPaisesList(list);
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

    public String getpaisSel() {
        return paisSel;
    }

    public PaisVO getPaisSelVO() {
        return paisSelVO;
    }

    public int getCount() {
        return adapter.getCount();
    }

    public ComboPaisesInterface getListener() {
        return listener;
    }

    public void setListener(ComboPaisesInterface listener) {
        this.listener = listener;
    }

    public ComboPaisesVisibleInterface getVisibleListenner() {
        return visibleListenner;
    }

    public void setVisibleListenner(ComboPaisesVisibleInterface visibleListenner) {
        this.visibleListenner = visibleListenner;
    }

    public interface ComboPaisesInterface {
        void paisSeleccionado();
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
     * Clears the selection, restores the fixed label and hides the list, but keeps the loaded
     * countries so they can be picked again.
     */
    public void refresh() {
        paisSel = "";
        paisSelVO = null;
        tv_forma.setText("País");
        listView.setVisibility(View.GONE);
        if (listView.getCount() > 1) {
            if (listView.getCount() > 6)
                Utils.adjustViewRaw(listView, 0, (attHeight * 6) + ((attHeight/2) + 15));
            else
                Utils.adjustViewRaw(listView, 0, attHeight * listView.getCount());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the adapter only; the selected name and PaisVO, the header text and the list height
     * stay as they were. This method itself issues no notifyDataSetChanged, while refresh and
     * setPaises both do.
     */
    public void clear() {
        adapter.clear();
    }
}
