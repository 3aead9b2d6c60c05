/*
 * Shows an account menu as a full-screen dialog with a transparent window, and wires four
 * caller-supplied click listeners to the plan, documents, lines and master PIN entries. Opening
 * through show() or showBlur() plays an entry animation on the alert panel. dismiss() instead
 * plays an exit animation whose end listener calls superDimiss(), which does the real close. The
 * lines entry is hidden when the cached customer's carrier id equals EcommerceConstants.AMDOCS.
 * Only the full constructor sets the panel and both animations, which show() and dismiss() rely
 * on.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class MiCuentaDialog extends Dialog {

	ViewGroup viewBlur;

	/**
	 * Stores only the context; alerta, animIn and animOut stay null with this constructor.
	 */
	public MiCuentaDialog(Context context) {
		super(context,
				android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		this.context = context;
	}


	Context context;
	View alerta;

	public MiCuentaDialog(Context context,
						  android.view.View.OnClickListener listenerPlan,
						  android.view.View.OnClickListener listenerDocumentos,
						  android.view.View.OnClickListener listenerLineas,
						  android.view.View.OnClickListener listenerMasterPin) {

		super(context, android.R.style.Theme_Light_NoTitleBar);
		this.context = context;
		// Color 0 is fully transparent, so only the panel drawn by the layout is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.mi_cuenta_dlg);
		setCanceledOnTouchOutside(true);

		alerta = findViewById(R.id.fondo_alerta);

		// Tapping the outer layout goes through the overridden dismiss(), so it animates out like
		// any other close.
		findViewById(R.id.rl_alerta_principal).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		LinearLayout lyDocumentos = (LinearLayout) findViewById(R.id.ly_documentos);
		findViewById(R.id.ly_plan).setOnClickListener(listenerPlan);
		lyDocumentos.setOnClickListener(listenerDocumentos);
		findViewById(R.id.ly_lineas).setOnClickListener(listenerLineas);
		findViewById(R.id.ly_masterPIN).setOnClickListener(listenerMasterPin);

		// Must run after setContentView so that every id it looks up resolves to a view.
		adjustViews();

		animIn = AnimationUtils.loadAnimation(context, R.anim.dlg_anim);
		animOut = AnimationUtils.loadAnimation(context, R.anim.dlg_anim_out);
		// Closing waits for this animation to finish: onAnimationEnd calls superDimiss(), which
		// skips the override.
		animOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				superDimiss();

			}
		});

		// A view set to GONE takes no layout space and gets no taps, even though its listener was
		// attached above.
		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
			findViewById(R.id.ly_lineas).setVisibility(View.GONE);
		}

	}

	private Animation animIn, animOut;

	/**
	 * Records the group in viewBlur, then opens and animates in exactly as show() does.
	 */
	public void showBlur(ViewGroup blur) {
		this.viewBlur = blur;

		super.show();
		alerta.startAnimation(animIn);
	}

	@Override
	public void show() {
		super.show();
		alerta.startAnimation(animIn);

	}

	// Plays the exit animation; the dialog is closed when it ends.
	@Override
	public void dismiss() {
		alerta.startAnimation(animOut);

	}

	/**
	 * Closes the dialog at once, without the exit animation.
	 */
	public void superDimiss() {
		super.dismiss();
	}

	/**
	 * Passes fixed per-view sizes and the title's top margin to Utils; every icon gets 50 by 50.
	 */
	void adjustViews() {
		Utils.adjustView(findViewById(R.id.fondo_alerta), 350, 350);
		Utils.adjustViewtMargins(findViewById(R.id.tv_titulo), 0, 60, 0, 0);
		Utils.adjustView(findViewById(R.id.content_btns), 184, 184);
		Utils.adjustView(findViewById(R.id.iv_servicios), 50, 50);
		Utils.adjustView(findViewById(R.id.iv_addons), 50, 50);
		Utils.adjustView(findViewById(R.id.iv_compra_ta), 50, 50);
		Utils.adjustView(findViewById(R.id.iv_paquetes), 50, 50);
		Utils.adjustView(findViewById(R.id.iv_historico), 50, 50);

	}

}
