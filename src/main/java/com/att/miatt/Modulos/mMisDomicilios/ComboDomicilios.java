/*
 * Builds a drop-down picker over saved addresses: a header row opens or closes a list backed by a
 * DomiciliosAdapter. Tapping a row stores that DomicilioVO and shows its category in the header.
 * The adapter is given a null delete listener, so its rows are drawn without a delete button. The
 * list opens only when there are rows and is sized at attHeight per row with no cap. The selection
 * listener is called before the visibility listener, and onMeasure and onLayout apply fixed
 * margins to the widget.
 */
package com.att.miatt.Modulos.mMisDomicilios;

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
import com.att.miatt.VO.DomicilioVO;

public class ComboDomicilios extends LinearLayout {

    Context context;
    ListView listView;
    DomiciliosAdapter adapter;
    LayoutInflater inflater;
    TextView tv_forma;
    View ly_combo;
    ImageView iv_flecha;
    /**
     * The chosen address. It is null until a row is tapped or setdomicilioSel is called.
     */
    DomicilioVO domicilioSel = null;
    Handler handler;

    int marginTop;
    int marginBottom;
    int marginLeft;
    int marginRight;
    boolean adjust = false;
    /**
     * Row height used to size the open list. Unlike attHeight in ComboColonias, it is not rescaled
     * in the constructor.
     */
    int attHeight = 78;

    ComboDomiciliosInterface listener;
    ComboDomiciliosVisibleInterface visibleListenner;

    public ComboDomicilios(Context context, AttributeSet attrs) {
        super(context, attrs);
        marginTop = 0;
        marginBottom = 18;
        marginLeft = 20;
        marginRight = 20;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.combo_domicilios, this);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iv_flecha = findViewById(R.id.iv_flecha);
        // Passing null as the click listener makes every row hide its delete button and separator
        // line.
        adapter = new DomiciliosAdapter(this.context, null);
        listView = findViewById(R.id.lv_domicilios);
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);
        tv_forma = findViewById(R.id.tv_domicilio);
        ly_combo = (View) findViewById(R.id.ly_combo);
        ly_combo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no rows the tap is ignored entirely, including the visibility callback.
                if(adapter.getCount()>0) {
                    if (listView.getVisibility() == View.VISIBLE) {
                        listView.setVisibility(View.GONE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
                        Utils.AttLOG("Combo", "ListView GONE");
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_superior));
                        Utils.AttLOG("Combo", "ListView Visible");
                        // For two or more rows the height passed is count × 78, with no upper
                        // limit; for example, 5 rows give 390. A single row keeps its current
                        // height.
                        if(listView.getCount() > 1 ) {
                            Utils.adjustView(listView, 0, (listView.getCount() * attHeight));
                        }
                    }
                    if (visibleListenner != null) {
                        // Called with the state after the toggle, so it is true right after the
                        // list opens.
                        visibleListenner.comboFormasVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,long id) {
                // The cast is needed because getItem returns Object. The item is the entry at that
                // position in the shared address list.
                domicilioSel = (DomicilioVO) adapter.getItem(index);
                // The header shows the address category, not the full address text.
                tv_forma.setText(domicilioSel.getCategoria());
                listView.setVisibility(View.GONE);
                iv_flecha.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.flecha_inferior));
                if(listener!=null){
                    // Runs before the visibility callback, so getdomicilioSel already returns the
                    // new address.
                    listener.domicilioSeleccionado();
                }
                if(visibleListenner!=null){
                    visibleListenner.comboFormasVisibleOnChange(listView.getVisibility() == View.VISIBLE ? true : false);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 21){
            // On API 21 and later, elevation 1000 makes this view draw above lower-elevation
            // siblings in the same parent.
            this.setElevation(1000);
        }
    }

    /**
     * Closes the list if it is showing and returns true, and otherwise returns false. It does not
     * call the visibility listener.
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

    public void setdomicilioSeleccionado(){

    }

    public DomicilioVO getdomicilioSel() {
        return domicilioSel;
    }

    /**
     * Sets the selection without updating the header text or calling either listener.
     */
    public void setdomicilioSel(DomicilioVO domicilio) {
        this.domicilioSel = domicilio;
    }

    public int getCount(){
        return adapter.getCount();
    }

    public ComboDomiciliosInterface getListener() {
        return listener;
    }

    public void setListener(ComboDomiciliosInterface listener) {
        this.listener = listener;
    }

    public interface ComboDomiciliosInterface{
        public void domicilioSeleccionado();
    }

    public ComboDomiciliosVisibleInterface getVisibleListenner() {
        return visibleListenner;
    }

    public void setVisibleListenner(ComboDomiciliosVisibleInterface visibleListenner) {
        this.visibleListenner = visibleListenner;
    }

    public interface ComboDomiciliosVisibleInterface{
        public void comboFormasVisibleOnChange(boolean isVisible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The same margins are applied on every measure pass, and adjust marks that this has
        // happened.
        Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
        adjust = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applies the margins only if no measure pass has done so yet.
        if(!adjust){
            Utils.adjustViewtMargins(this, marginLeft, marginTop, marginRight, marginBottom);
            adjust = true;
        }
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Only redraws the rows from the shared address list. The selection and header text are kept.
     */
    public void refresh(){
        adapter.notifyDataSetChanged();
    }
}
