/*
 * Shows a store menu dialog in one of two layouts. One is a six-option menu for services, add-ons,
 * top-up purchase, packages, history and transfers; the other offers only services and purchase.
 * Both full constructors load their layout, attach the caller's listeners, size views through
 * Utils and prepare entry and exit animations. dismiss() plays the exit animation, and its end
 * listener calls superDimiss() to actually close. In the six-option menu, the contract type and
 * carrier read from EcommerceCache decide which entries are visible and where they sit.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class MiTiendaDialog extends Dialog {

	ViewGroup viewBlur;

	/**
	 * Stores only the context; alerta and both animations stay null with this constructor.
	 */
	public MiTiendaDialog(Context context) {
		super(context,
				android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		this.context = context;
	}

	Context context;
	View alerta;


	public MiTiendaDialog(Context context,
						  android.view.View.OnClickListener listenerServicios,
						  android.view.View.OnClickListener listenerAddons,
						  android.view.View.OnClickListener listenerCompra,
						  android.view.View.OnClickListener listenerPaquetes,
						  android.view.View.OnClickListener listenerHistorico,
						  android.view.View.OnClickListener listenerTraspasos) {
		super(context, android.R.style.Theme_Light_NoTitleBar);
		this.context = context;
		// Color 0 is fully transparent, so only the layout's panel shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.mi_tienda_dlg);
		setCanceledOnTouchOutside(true);

		alerta = findViewById(R.id.fondo_alerta);

		// The outer tap uses the animated dismiss() below.
		findViewById(R.id.rl_alerta_principal).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		findViewById(R.id.ly_servicios).setOnClickListener(listenerServicios);

		findViewById(R.id.ly_compra_ta).setOnClickListener(listenerCompra);

		findViewById(R.id.ly_paquetes).setOnClickListener(listenerPaquetes);

		findViewById(R.id.ly_historico).setOnClickListener(listenerHistorico);

		findViewById(R.id.ly_traspasos).setOnClickListener(listenerTraspasos);

		// Contract type 3 hides add-ons and moves the purchase button into its place
		if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) != 3L){
			findViewById(R.id.ly_addons).setOnClickListener(listenerAddons);
		}else{
			// The new params replace every rule from the XML: the purchase entry is pinned to the
			// parent's top right and aligned with the services entry's top, taking the hidden
			// add-on slot.
			findViewById(R.id.ly_addons).setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.ly_servicios);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			findViewById(R.id.ly_compra_ta).setLayoutParams(params);
		}

		// Runs after the contract-type branch. adjustViews repeats the same contract-type test so
		// that it skips the hidden add-on icon.
		adjustViews();

		animIn = AnimationUtils.loadAnimation(context, R.anim.dlg_anim);
		animOut = AnimationUtils.loadAnimation(context, R.anim.dlg_anim_out);
		// Closing is deferred until this animation ends, when superDimiss() does the real close.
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

		// Runs after the contract-type branch and overrides it. For this carrier only the add-on
		// entry remains. It is made visible and given its listener even if contract type 3 had
		// hidden it, then re-laid out centered vertically.
		if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
			findViewById(R.id.ly_servicios).setVisibility(View.GONE);
			findViewById(R.id.ly_compra_ta).setVisibility(View.GONE);
			findViewById(R.id.ly_paquetes).setVisibility(View.GONE);
			findViewById(R.id.ly_historico).setVisibility(View.GONE);
			findViewById(R.id.ly_traspasos).setVisibility(View.GONE);
			findViewById(R.id.ly_addons).setVisibility(View.VISIBLE);
			findViewById(R.id.ly_addons).setOnClickListener(listenerAddons);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.ALIGN_LEFT);
			findViewById(R.id.ly_addons).setLayoutParams(params);
		}

	}

	private Animation animIn, animOut;

	/**
	 * The two-option variant, using a different layout. No contract or carrier checks apply, and
	 * views are sized by adjustViewsTASer instead of adjustViews.
	 */
	public MiTiendaDialog(Context context,
						  android.view.View.OnClickListener listenerServicios,
						  android.view.View.OnClickListener listenerCompra) {
		super(context, android.R.style.Theme_Light_NoTitleBar);
		this.context = context;
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.mi_tienda_ta_ser_dlg);
		setCanceledOnTouchOutside(true);

		alerta = findViewById(R.id.fondo_alerta);

		findViewById(R.id.rl_alerta_principal).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		findViewById(R.id.ly_servicios).setOnClickListener(listenerServicios);

		findViewById(R.id.ly_compra_ta).setOnClickListener(listenerCompra);

		adjustViewsTASer();


		animIn = AnimationUtils.loadAnimation(context, R.anim.dlg_anim);
		animOut = AnimationUtils.loadAnimation(context, R.anim.dlg_anim_out);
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


	}

	/**
	 * Records the group in viewBlur, then opens the dialog and plays the entry animation on the
	 * panel.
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
		super.show();

	}

	// Plays the exit animation; the dialog is closed when it ends.
	@Override
	public void dismiss() {
		// Needs alerta and animOut, which only the full constructors set.
		alerta.startAnimation(animOut);

	}

	/**
	 * Closes immediately, skipping the overridden dismiss().
	 */
	public void superDimiss() {
		super.dismiss();
	}

	/**
	 * Used by the six-option constructor; each icon gets 40 by 40. The add-on icon is skipped for
	 * contract type 3. Long.parseLong throws NumberFormatException if the cached contract type id
	 * is not numeric text.
	 */
	void adjustViews() {
		Utils.adjustView(findViewById(R.id.fondo_alerta), 350, 350);
		Utils.adjustViewtMargins(findViewById(R.id.tv_titulo), 0, 50, 0, 0);
		Utils.adjustView(findViewById(R.id.content_btns), 200, 150);
		Utils.adjustView(findViewById(R.id.iv_servicios), 40, 40);
		if(Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()) != 3L) {
			Utils.adjustView(findViewById(R.id.iv_addons), 40, 40);
		}
		Utils.adjustView(findViewById(R.id.iv_compra_ta), 40, 40);
		Utils.adjustView(findViewById(R.id.iv_paquetes), 40, 40);
		Utils.adjustView(findViewById(R.id.iv_historico), 40, 40);
		Utils.adjustView(findViewById(R.id.iv_traspasos), 40, 40);

	}

	/**
	 * Sizing for the two-option layout: larger 70 by 70 icons and a 184 by 184 button area.
	 */
	void adjustViewsTASer() {
		Utils.adjustView(findViewById(R.id.fondo_alerta), 350, 350);
		Utils.adjustViewtMargins(findViewById(R.id.tv_titulo), 0, 60, 0, 0);
		Utils.adjustView(findViewById(R.id.content_btns), 184, 184);
		Utils.adjustView(findViewById(R.id.iv_servicios), 70, 70);
		Utils.adjustView(findViewById(R.id.iv_compra_ta), 70, 70);
	}

}
