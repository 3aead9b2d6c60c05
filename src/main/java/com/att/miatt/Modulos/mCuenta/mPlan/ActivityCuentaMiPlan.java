/*
 * Shows a plan screen with three collapsible sections. Each header row toggles its own detail
 * panel on tap, and the second header also scrolls the container to the bottom. onCreate binds the
 * six rows, registers the click listeners, then looks up the scroll view and runs adjustView,
 * which sizes the arrow images and assigns fonts to the text views. onStart runs after onCreate
 * and on every return to the screen, collapsing all three detail panels, so expanded state never
 * survives leaving and coming back. checkShowDetails is the single toggle path shared by all three
 * listeners.
 */
package com.att.miatt.Modulos.mCuenta.mPlan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;

public class ActivityCuentaMiPlan extends MiAttActivity {

	/**
	 * Detail panel for section 1; hidden in onStart and toggled by checkShowDetails(1). The _2 and
	 * _3 fields below follow the same header/detail pairing.
	 */
	LinearLayout ordena_tipos_1_detail;
	/**
	 * Header row for section 1; its click listener calls checkShowDetails(1) to show or hide the
	 * matching detail panel.
	 */
	LinearLayout ordena_tipos_1;
	LinearLayout ordena_tipos_2_detail;
	LinearLayout ordena_tipos_2;
	LinearLayout ordena_tipos_3_detail;
	LinearLayout ordena_tipos_3;

	/**
	 * Scrolled to the bottom after section 2 is toggled. It is assigned in onCreate only after the
	 * listeners are registered, which works because no click can arrive before onCreate returns.
	 */
	ScrollView svContainerListPlan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cuenta_miplan);
		// These lookups must come before the listeners and onStart, since both dereference the
		// fields; findViewById returns null for an id missing from the layout, which would then
		// fail on first use.
		ordena_tipos_3_detail = (LinearLayout) findViewById(R.id.ordena_tipos_3_detail);
		ordena_tipos_1_detail = (LinearLayout) findViewById(R.id.ordena_tipos_1_detail);
		ordena_tipos_2_detail = (LinearLayout) findViewById(R.id.ordena_tipos_2_detail);
		ordena_tipos_3 = (LinearLayout) findViewById(R.id.ordena_tipos_3);
		ordena_tipos_2 = (LinearLayout) findViewById(R.id.ordena_tipos_2);
		ordena_tipos_1 = (LinearLayout) findViewById(R.id.ordena_tipos_1);
		ordena_tipos_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkShowDetails(1);
			}
		});
		ordena_tipos_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Section 2 posts its toggle and scroll as a runnable on the scroll view, so both
				// run on a later pass of the UI thread rather than inside the click callback. The
				// scroll goes to the bottom whether the panel opened or closed.
				svContainerListPlan.post(new Runnable() {
					public void run() {
						checkShowDetails(2);
						svContainerListPlan.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
		});
		ordena_tipos_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkShowDetails(3);
			}
		});
		svContainerListPlan = (ScrollView) findViewById(R.id.svContainerListPlan);
		// Runs once per creation; fonts and arrow sizes are not reapplied in onStart.
		adjustView();
	}




	@Override
	protected void onStart() {
		super.onStart();
		// Collapses every panel each time the activity becomes visible, including on return from
		// another screen, so a section the user expanded is closed again.
		ordena_tipos_1_detail.setVisibility(View.GONE);
		ordena_tipos_2_detail.setVisibility(View.GONE);
		ordena_tipos_3_detail.setVisibility(View.GONE);
	}

	/**
	 * Toggles one detail panel: a type of 1, 2 or 3 selects the panel, and any other value does
	 * nothing. The check uses isShown, which is true only if the panel and all its ancestors are
	 * visible, so a panel inside a hidden parent is always set to VISIBLE rather than GONE.
	 * Example: panel 1 is GONE after onStart, the first tap makes it VISIBLE, and the second makes
	 * it GONE again.
	 */
	void checkShowDetails(int type) {
		switch (type) {
			case 1:
				if (ordena_tipos_1_detail.isShown())
					ordena_tipos_1_detail.setVisibility(View.GONE);
				else
					ordena_tipos_1_detail.setVisibility(View.VISIBLE);
				break;
			case 2:
				if (ordena_tipos_2_detail.isShown())
					ordena_tipos_2_detail.setVisibility(View.GONE);
				else
					ordena_tipos_2_detail.setVisibility(View.VISIBLE);
				break;
			case 3:
				if (ordena_tipos_3_detail.isShown())
					ordena_tipos_3_detail.setVisibility(View.GONE);
				else
					ordena_tipos_3_detail.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Passes 15, 15 to Utils.adjustView for twelve arrow images, one header arrow and three item
	 * arrows per section, then applies FontChanger to the labels. Every text view gets the Light
	 * variant except nombre_equipo, which gets Regular. Sections are handled in the order 3, 1, 2.
	 * Each section block covers the title, the header's four fields, the detail container, and
	 * three detail items of four fields each.
	 */
	void adjustView() {
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_3), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_3_1), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_3_2), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_3_3), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_2), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_2_1), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_2_2), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_2_3), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_1), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_1_1), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_1_2), 15, 15);
		Utils.adjustView((ImageView) findViewById(R.id.arrow_ordena_tipos_1_3), 15, 15);
		//phone subhead
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.device_section_tag), this);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.nombre_equipo), this);
		//plan
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.plan_tag), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_plan), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tiempo_plazo), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tiempo_renovacion), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.servicio_costo), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.servicio_periodo), this);
		//assets subhead(uno de los 3 seccion)
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_seccion_titulo3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_3), this);
		//assets detalle de uno de los 3 seccion
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_tipos_3_detail_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_3_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_3_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_3_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_3_1), this);

		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_3_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_3_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_3_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_3_2), this);

		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_3_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_3_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_3_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_3_3), this);



		// Section 1 block, with the same shape as the section 3 block above.
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_seccion_titulo1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_1), this);
		//assets detalle de uno de los 3 seccion
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_tipos_1_detail_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_1_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_1_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_1_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_1_1), this);

		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_1_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_1_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_1_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_1_2), this);

		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_1_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_1_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_1_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_1_3), this);
		// Section 2 block, with the same shape again.
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_seccion_titulo2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_2), this);
		//assets detalle de uno de los 3 seccion
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.ordena_tipos_2_detail_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_2_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_2_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_2_1), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_2_1), this);

		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_2_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_2_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_2_2), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_2_2), this);

		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.nombre_ordena_tipos_2_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vigencia_ordena_tipos_2_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.costo_ordena_tipos_2_3), this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.periodo_ordena_tipos_2_3), this);
	}
}
