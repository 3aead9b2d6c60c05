/*
 * Supplies list rows for saved addresses, reading every row straight from the address list held by
 * Singleton rather than from a copy of its own. Each row shows the address, a type icon and the
 * category. Its delete and associate buttons appear only when a click listener was supplied for
 * them, and each shown button carries its DomicilioVO as its tag. quitarDireccion removes an entry
 * from that shared list by matching the address text, then redraws.
 */
package com.att.miatt.Modulos.mMisDomicilios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.DomicilioVO;

import java.util.ArrayList;

public class DomiciliosAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Delete listener from the constructor. When it is null, each row hides its delete button.
     */
    View.OnClickListener clickEliminar;
    /**
     * Starts null and is set only through setClickAsociar. Rows drawn while it is null hide their
     * associate button.
     */
    View.OnClickListener clickAsociar;

    public DomiciliosAdapter(Context context, View.OnClickListener clic_listener){
        clickEliminar = clic_listener;
        // Creating an empty list when none exists lets getCount and getItem run before any address
        // has been loaded.
        if(Singleton.getInstance().getMisDirecciones()==null){
            Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
        }
    }

    @Override
    public int getCount() {
        return Singleton.getInstance().getMisDirecciones().size();
    }

    @Override
    public Object getItem(int position) {
        return Singleton.getInstance().getMisDirecciones().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they shift when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Utils.AttLOG("cosa", "parent getMeasuredWidth: " + parent.getMeasuredWidth());
        View view = null;
        // A new row is inflated only when no recycled view is given, and its width is then set to
        // the parent's measured width.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.mi_domicilio_item, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Utils.adjustViewRaw(view, parent.getMeasuredWidth(), 0);
        } else{
            view = convertView;
        }
        // Row data is looked up by position in the shared list on every call, so changes to that
        // list appear after notifyDataSetChanged.
        DomicilioVO domicilio = Singleton.getInstance().getMisDirecciones().get(position);
        AttTextView dirText = (AttTextView)view.findViewById(R.id.tv_direccion);
        dirText.setText(domicilio.getDireccion());

        AttButton btnEliminar = (AttButton)view.findViewById(R.id.btnEliminar);
        AttButton btnAsociar = (AttButton)view.findViewById(R.id.btnAsociar);
        if(clickEliminar != null) {
            btnEliminar.setVisibility(View.VISIBLE);
            // The address is stored as the button tag so one shared listener can tell which row
            // was tapped.
            btnEliminar.setTag(domicilio);
            btnEliminar.setOnClickListener(clickEliminar);
            btnEliminar.invalidate();
            btnEliminar.setMargin(-1, -1, -1, -1);
        }else{
            btnEliminar.setVisibility(View.GONE);
            // Both else branches hide the same separator, so it is hidden when either button is
            // missing.
            view.findViewById(R.id.ly_bienvenido_linea).setVisibility(View.INVISIBLE);
        }

        if(clickAsociar != null) {
            btnAsociar.setVisibility(View.VISIBLE);
            btnAsociar.setTag(domicilio);
            btnAsociar.setOnClickListener(clickAsociar);
            btnAsociar.invalidate();
            btnAsociar.setMargin(-1, -1, -1, -1);
        }else{
            btnAsociar.setVisibility(View.GONE);
            view.findViewById(R.id.ly_bienvenido_linea).setVisibility(View.INVISIBLE);
        }

        ImageView iconoView = (ImageView) view.findViewById(R.id.iv_icono);
        // Types "1", "2" and "3" pick the home, shipping and office icons, and any other value
        // gets the generic icon. The title set in each branch is then replaced by the category.
        // getTipoDomicilio must be non-null here.
        if (domicilio.getTipoDomicilio().equals("1")) {
            iconoView.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ico_home));
            ((AttTextView)view.findViewById(R.id.tv_titulo)).setText("Casa");
        } else if(domicilio.getTipoDomicilio().equals("2")) {
            iconoView.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ico_envio));
            ((AttTextView)view.findViewById(R.id.tv_titulo)).setText("Envío");
        } else if(domicilio.getTipoDomicilio().equals("3")) {
            iconoView.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ico_oficina));
            ((AttTextView)view.findViewById(R.id.tv_titulo)).setText("Oficina");
        } else {
            iconoView.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ico_otro_dom));
            ((AttTextView)view.findViewById(R.id.tv_titulo)).setText("Otro");
        }
        ((AttTextView)view.findViewById(R.id.tv_titulo)).setText(domicilio.getCategoria());
        return view;
    }

    /**
     * Scans the whole list without stopping, so when several entries share the same address text
     * only the last one is removed. With no match nothing is removed, but the rows are still
     * redrawn. Every stored entry needs a non-null address, since equals is called on it.
     */
    public void quitarDireccion(DomicilioVO domicilio){
        int indexEliminar = -1;
        for (int i = 0; i < Singleton.getInstance().getMisDirecciones().size(); i++) {
            if (Singleton.getInstance().getMisDirecciones().get(i).getDireccion().equals(domicilio.getDireccion())) {
                indexEliminar = i;
            }
        }
        if(indexEliminar!=-1){
            try{
                // A removal failure is logged instead of being passed to the caller.
                Singleton.getInstance().getMisDirecciones().remove(indexEliminar);
            }catch (Exception e){ Utils.AttLOG(e);}
        }
        notifyDataSetChanged();
    }

    public View.OnClickListener getClickAsociar() {
        return clickAsociar;
    }

    public void setClickAsociar(View.OnClickListener clickAsociar) {
        this.clickAsociar = clickAsociar;
    }
}
