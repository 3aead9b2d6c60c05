/*
 * Row view for one recipient that shows its name and number and acts as one option in a
 * single-choice list run by its owner. A tap asks the owner to clear the rows, selects this one
 * and reports its Destinatario. A long press on a deletable recipient does the same and reveals
 * the delete area, or hides the area if it was already showing. seleccionar swaps the background
 * and text colors and hides any open delete area first. setOwner and setDes must be called before
 * the row is tapped or selected, since the handlers use owner and the text views are found in
 * setDes.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

public class CeldaDestinatario extends LinearLayout {
    AttTextView tv_nombre_des, tv_dn_des;
    private boolean seleccionado;
    CeldaDestinatarioInterface owner;
    Destinatario des;
    View ly_borrar, ly_content;
    /**
     * True only while a long press has the delete area showing; every seleccionar call resets it.
     */
    private boolean isDeleteVisible = false;

    public CeldaDestinatario(Context context) {
        super(context);
        init();
    }

    public CeldaDestinatario(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init(){
        seleccionado = false;
        des = new Destinatario();
        ly_borrar = findViewById(R.id.ly_borrar);
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    public void setOwner(CeldaDestinatarioInterface owner) {
        this.owner = owner;
    }

    public void seleccionar(boolean selec){
        // Selecting or deselecting always closes an open delete area, so a long press has to
        // reopen it after calling this.
        if(isDeleteVisible)ly_borrar.setVisibility(GONE);
        isDeleteVisible =false;
        if(ly_content==null)ly_content = findViewById(R.id.ly_content);
        seleccionado = selec;

        if(selec){
            ly_content.setBackgroundResource(R.drawable.butt_cantidad_select);
            tv_nombre_des.setTextColor(ContextCompat.getColor(getContext(),R.color.blanco));
            tv_dn_des.setTextColor(ContextCompat.getColor(getContext(),R.color.blanco));
            Utils.adjustViewtMargins(tv_nombre_des, 0, 0, 0, 0);
        }else{
            tv_nombre_des.setTextColor(ContextCompat.getColor(getContext(),R.color.attAzul));
            tv_dn_des.setTextColor(ContextCompat.getColor(getContext(),R.color.attCampoTextoHint));
            ly_content.setBackgroundResource(R.drawable.butt_cantidad);
            Utils.adjustViewtMargins(tv_nombre_des, 0, 0, 0, 0);
            ly_borrar.setVisibility(GONE);
        }
    }

    public Destinatario getDes() {
        return des;
    }

    public void setDes(Destinatario des) {
        this.des = des;
        // The text views are looked up on the first call and reused, so later calls only change
        // the shown text.
        if(tv_dn_des ==null || tv_nombre_des ==null){
            tv_nombre_des = (AttTextView)findViewById(R.id.tv_nombre_des);
            tv_dn_des = (AttTextView)findViewById(R.id.tv_dn_des);
        }
        tv_nombre_des.setText(this.des.getNombre());
        tv_dn_des.setText(this.des.getTelefono());
        seleccionado=false;

        // Listeners are set again on every setDes call, replacing the earlier ones so that they
        // act on the newest recipient.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if( des.isBorrable()){
                    // The flag is read before seleccionar clears it, so the press knows whether
                    // the delete area was open: open means close it, closed means select this row
                    // and show the area.
                    boolean deleteVisible = isDeleteVisible;
                    seleccionar(true);
                    if(deleteVisible){

                        ly_borrar.setVisibility(GONE);
                        isDeleteVisible =false;
                    }else{
                        // The owner clears the other rows first; only then is this row selected
                        // and reported.
                        owner.clearSelecion();
                        seleccionar(true);
                        owner.destinatarioSeleccionado(des);
                        ly_borrar.setVisibility(VISIBLE);

                        isDeleteVisible =true;
                    }
                }

                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                owner.clearSelecion();
                seleccionar(true);
                owner.destinatarioSeleccionado(des);

            }


        });
    }



    /**
     * Finds the delete area if it is still null, then attaches the given listener to it.
     */
    void setBorrarListenter(OnClickListener listenter){
        if (ly_borrar == null)ly_borrar = findViewById(R.id.ly_borrar);
        ly_borrar.setOnClickListener(listenter);
    }

    public interface CeldaDestinatarioInterface{
        void clearSelecion();
        void destinatarioSeleccionado(Destinatario des);
    }
}
