/*
 * Feeds a spinner of parent lines from an array of CompartePadreVO. Both getView for the closed
 * spinner and getDropDownView for the open list go through getCustomView. That method binds one
 * row layout and differs only in which labels show and which icon is drawn. The ComparteLineaVO
 * given to the constructor is read to mark lines that already appear among its asociados.
 */
package com.att.miatt.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.VO.naranja.ComparteLineaVO;
import com.att.miatt.VO.naranja.CompartePadreVO;

public class MyAdapterPhoneList extends ArrayAdapter<CompartePadreVO> {

    private static class ChildComparteLineaList{
        public TextView label_phone;
        public TextView label_plan;
        public ImageView icon_Phone;
    }

    /**
     * Holder of the row being bound; getCustomView reassigns it on every call from the row's tag.
     */
    ChildComparteLineaList holder = null;
    ComparteLineaVO comparteNextel = null;
    public MyAdapterPhoneList(Context context, int textViewResourceId, ComparteLineaVO comparteLineaVO, CompartePadreVO[] objects) {

        super(context, textViewResourceId, objects);
        comparteNextel =comparteLineaVO;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent, false);

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent, true);

    }
    public View getCustomView(int position, View convertView, ViewGroup parent, boolean asOption) {
        final CompartePadreVO item = getItem(position);

        if (convertView == null) {
            holder = new ChildComparteLineaList();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.view_item_phone, null);
            holder.label_phone = convertView.findViewById(R.id.label_phone);
            holder.label_plan = convertView.findViewById(R.id.label_plan);
            holder.icon_Phone = convertView.findViewById(R.id.icon_Phone);
            convertView.setTag(holder);
        } else{
            holder = (ChildComparteLineaList) convertView.getTag();
        }

        // Drops the first two characters of the msisdn and appends (a) for the principal line, so
        // 12 plus ten digits on a principal line shows the ten digits then (a).
        holder.label_phone.setText(item.getMsisdn().substring(2)+(item.isPrincipal()? " (a)" : ""));
        holder.label_plan.setText(item.getPlan());
        
        // The closed spinner shows only the number, with the 4g icon when the line's msisdn
        // matches an asociado and the att icon otherwise; the open list shows number and plan with
        // the movil icon.
        if(asOption){
            holder.label_phone.setVisibility(View.VISIBLE);
            holder.label_plan.setVisibility(View.GONE);
            holder.icon_Phone.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ico_att));
            // Null asociados leaves the att icon; the loop stops at the first match.
            if(comparteNextel.getAsociados() != null){
                for(CompartePadreVO p: comparteNextel.getAsociados()){
                    if(p.getMsisdn().equals(item.getMsisdn())){
                        holder.icon_Phone.setImageDrawable( getContext().getResources().getDrawable(R.drawable.ico_4g));
                        break;
                    }
                }
            }
        }
        else{
            holder.label_phone.setVisibility(View.VISIBLE);
            holder.label_plan.setVisibility(View.VISIBLE);
            holder.icon_Phone.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ico_movil));
        }


        return convertView;
    }
}
