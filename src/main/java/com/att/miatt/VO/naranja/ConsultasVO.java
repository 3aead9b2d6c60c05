/*
 * Describes one consultas carousel entry: an icon resource id, a title and an optional auxiliary
 * line. createView inflates the consultas title layout and copies the three values into its views.
 * The setters must run before createView for the view to show them, and later changes do not reach
 * a view already built.
 */
package com.att.miatt.VO.naranja;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.miatt.R;

public class ConsultasVO extends CarouselVO {

	private static final long serialVersionUID = 1L;

    private int 	external_icon;
    private String 	external_title;
    private String	external_aux;

    public int getExternal_icon() {
        return external_icon;
    }

    public void setExternal_icon(int external_icon) {
        this.external_icon = external_icon;
    }

    public String getExternal_title() {
        return external_title;
    }

    public void setExternal_title(String external_title) {
        this.external_title = external_title;
    }

    @Override
	public View createView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState){

        // attachToRoot is false, so the returned view is not yet added to container and the caller
        // must attach it.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_title_consultas, container, false);


        TextView title = (TextView) rootView.findViewById(R.id.title_section_consultas);
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon_section_consultas);
        TextView auxiliar = (TextView) rootView.findViewById(R.id.title_section_auxiliar);

		// Null or empty auxiliary text hides the view with GONE so it takes no space; text made
		// only of spaces is still shown.
		if(getExternal_aux() != null && !getExternal_aux().equals("")){
            auxiliar.setText(getExternal_aux());
            auxiliar.setVisibility(View.VISIBLE);
        }else{
            auxiliar.setVisibility(View.GONE);
        }

		icon.setImageResource(getExternal_icon());
		title.setText(getExternal_title());

		return rootView;
	}

    public String getExternal_aux() {
        return external_aux;
    }

    public void setExternal_aux(String external_aux) {
        this.external_aux = external_aux;
    }
}
