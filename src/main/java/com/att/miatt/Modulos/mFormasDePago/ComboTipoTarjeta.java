/*
 * Builds a collapsible drop-down for choosing a card type. Tapping the header row opens or closes
 * a ListView backed by a TipoTarjetaAdapter. Tapping an item stores it as the selection, shows its
 * name in the header and closes the list. Callers load items with setTarjetas, read the choice
 * through getNombreTipoTarjetaSel or gettipoTarjetaSel, and reset it with refresh. One optional
 * callback fires after a pick, and the other reports whether the list is open after each toggle or
 * pick. The list height is capped at six rows plus a partial row and is recomputed when items
 * load, when the list opens and on refresh.
 */
package com.att.miatt.Modulos.mFormasDePago;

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
import com.att.miatt.VO.TipoTarjetaVO;

import java.util.ArrayList;

public class ComboTipoTarjeta extends LinearLayout {
    Context context;

    LayoutInflater inflater;
    ImageView iv_flecha;
    TipoTarjetaAdapter adapter;
    ListView listView;
    TextView tv_forma;
    View ly_combo;
    ComboTipoTarjetaInterface listener;
    /**
     * Empty until an item is picked, and empty again after refresh; the header text is set to the
     * same name on each pick.
     */
    String nombreTipoTarjetaSel = "";
    /**
     * Set by the first measure pass, so onLayout does not apply the margins a second time.
     */
    boolean adjust = false;
    /**
     * Margins are applied in onMeasure and onLayout; attHeight is the row height, and the
     * constructor replaces it with the adjusted size for 44.
     */
    int marginTop = 0, marginBottom = 18, marginLeft = 20, marginRight = 20, attHeight = 40;
    Handler handler;
    /**
     * Null until the first pick and again after refresh, so callers must check it before use.
     */
    TipoTarjetaVO tipoTarjetaSel = null;

    public ComboTipoTarjeta(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the shared combo_domicilios layout into this view, so the ids looked up below
        // come from that layout.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.combo_domicilios, this);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        iv_flecha = (ImageView) findViewById(R.id.iv_flecha);

        adapter = new TipoTarjetaAdapter(context);
        listView = (ListView) findViewById(R.id.lv_domicilios);
        listView.setAdapter(adapter);
        // The combo starts collapsed.
        listView.setVisibility(GONE);

        tv_forma = (TextView) findViewById(R.id.tv_domicilio);
        ly_combo = findViewById(R.id.ly_combo);

        tv_forma.setText("Tipo de Tarjeta");

        // Row height used by every list-height calculation in this class.
        attHeight = Utils.getAdjustedSizeH(44);


        ly_combo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean visible = false;

                // Taps do nothing while the adapter is empty: the arrow does not change and no
                // callback fires.
                if (adapter.getCount() > 0) {


                    if (listView.getVisibility() == View.VISIBLE) {
                        listView.setVisibility(View.GONE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
                        visible = false;
                        Utils.AttLOG("Combo", "ListView GONE");

                    } else {
                        listView.setVisibility(View.VISIBLE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_superior));
                        visible = true;


                        Utils.AttLOG("Combo", "ListView Visible");


                        // A single item keeps whatever height the list already has; only two or
                        // more items resize it. If attHeight were 44, three items give 132 and ten
                        // items give 44*6 + 22 + 15 = 301.
                        if (listView.getCount() > 1) {

                            if (listView.getCount() > 6) {
                                Utils.adjustViewRaw(listView, View.VISIBLE, (attHeight * 6) + (attHeight / 2 + 15));
                            } else {
                                Utils.adjustViewRaw(listView, View.VISIBLE, attHeight * listView.getCount());
                            }

                        }
                    }

                    // Reports the new open state after each toggle.
                    if (visibleListenner != null) {

                        visibleListenner.ComboTipoTarjetaVisibleOnChange(visible);

                    }

                }


            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name and the object come from the same adapter position, which keeps the two
                // getters in step.
                nombreTipoTarjetaSel = adapter.getItem(position).getNombre();
                tipoTarjetaSel = adapter.getItem(position);
                tv_forma.setText(nombreTipoTarjetaSel);
                listView.setVisibility(View.GONE);
                iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));

                if (listener != null) {
                    listener.tipoTarjetaSeleccionado();
                }

                // The list was hidden just above, so this callback always receives false here.
                if (visibleListenner != null) {

                    boolean visible = false;
                    if (listView.getVisibility() == View.VISIBLE) {
                        visible = true;
                    }
                    visibleListenner.ComboTipoTarjetaVisibleOnChange(visible);

                }

            }
        });

        // Elevation exists only from API 21; a high value draws the combo and its open list above
        // sibling views that have lower elevation.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1000);
        }


    }

    ComboTipoTarjetaVisibleInterface visibleListenner;

    /**
     * Hands the list to the adapter, resizes the ListView with the same row rules as the tap
     * handler, then notifies the adapter so the rows redraw. The method is package-private, so
     * only classes in this package load items.
     */
    void setTarjetas (ArrayList<TipoTarjetaVO> tarjetaVO){

        adapter.setTipoTarjetaVOS(tarjetaVO);

        if (listView.getCount() > 1) {

            if (listView.getCount() > 6) {
                Utils.adjustViewRaw(listView, View.VISIBLE, (attHeight * 6) + (attHeight / 2 + 15));
            } else {
                Utils.adjustViewRaw(listView, View.VISIBLE, attHeight * listView.getCount());
            }

        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Closes the list when it is open and returns true in that case; when the list is already
     * closed it returns false. The visibility callback is not notified here.
     */
    public boolean isComboVisible() {

        boolean visible = false;

        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));

            visible = true;
            Utils.AttLOG("Combo", "ListView GONE");

        } else {
            if (listView.getVisibility() == View.VISIBLE) {
                visible = true;
            }
        }

        return visible;

    }

    public String getNombreTipoTarjetaSel() {
        return nombreTipoTarjetaSel;
    }

    public TipoTarjetaVO gettipoTarjetaSel() {
        return tipoTarjetaSel;
    }

    /**
     * Number of items in the adapter, not the number of rows on screen.
     */
    public int getCount() {
        return adapter.getCount();
    }

    public ComboTipoTarjetaInterface getListener() {
        return listener;
    }

    public void setListener(ComboTipoTarjetaInterface listener) {
        this.listener = listener;
    }

    public ComboTipoTarjetaVisibleInterface getVisibleListenner() {
        return visibleListenner;
    }

    public void setVisibleListenner(ComboTipoTarjetaVisibleInterface visibleListenner) {
        this.visibleListenner = visibleListenner;
    }

    /**
     * Margins are reapplied on every measure pass; adjust records that at least one pass has
     * happened.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
        adjust = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Reached only when no measure pass has run yet.
        if (!adjust) {
            Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
            adjust = true;
        }

    }

    public ListView getListView() {
        return listView;
    }

    public interface ComboTipoTarjetaInterface {
        void tipoTarjetaSeleccionado();
    }

    public interface ComboTipoTarjetaVisibleInterface {
        void ComboTipoTarjetaVisibleOnChange(boolean visible);
    }


    /**
     * Resets the selection to the placeholder text and collapses the list but keeps the loaded
     * items; the ListView height is recalculated as in setTarjetas.
     */
    public void refresh(){
        nombreTipoTarjetaSel = "";
        tipoTarjetaSel = null;
        tv_forma.setText("Tipo de Tarjeta");
        listView.setVisibility(View.GONE);
        if (listView.getCount() > 1) {

            if (listView.getCount() > 6) {
                Utils.adjustViewRaw(listView, View.VISIBLE, (attHeight * 6) + (attHeight / 2 + 15));
            } else {
                Utils.adjustViewRaw(listView, View.VISIBLE, attHeight * listView.getCount());
            }

        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Delegates to the adapter; the selection and the header text are left as they are.
     */
    public void clear(){
        adapter.clear();
    }

}
