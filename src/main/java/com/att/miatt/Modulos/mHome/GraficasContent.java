/*
 * Shows how much of three allowances (minutes, SMS and data) has been used, either as round
 * progress gauges with a rotating needle or as horizontal bars, and lists extra balance buckets
 * below them. The constructor inflates one layout, keeps references to its views and applies fixed
 * sizes and fonts. Callers then pass values to setMinConsumidos, setSmsConsumidos and
 * setMegasConsumidos, which write the text labels and store the target progress values in fields.
 * mostrarGraficasCir or mostrarGraficasBar reads those fields, switches which chart is visible and
 * animates it from zero. So the setters must run before a show call, or the animation uses the old
 * values. llenarBucketsNaranjas separately builds rows from the balance held in EcommerceCache.
 */
package com.att.miatt.Modulos.mHome;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsMensajesMobileVO;
import com.att.miatt.VO.naranja.BalanceVO;
import com.att.miatt.VO.naranja.BucketsNaranjaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.WSobtieneWalletsMensajesMobile;

import java.util.ArrayList;

/**
 * The whole view hierarchy comes from graficas_content_layout, inflated in the constructor. Every
 * view field below is looked up there once and reused, so these ids must exist in that layout.
 */
public class GraficasContent extends LinearLayout implements WSobtieneWalletsMensajesMobile.ObtieneWalletsMensajesMobileInterface {

    /**
     * Gauge targets: the *Cir values are progress values for the round ProgressBars, and the
     * *CirAngle values are needle rotations in degrees. They start at 0 and change only in the
     * matching set*Consumidos call, so showing the gauges before any setter animates everything to
     * zero.
     */
    int minConsumidosCir;
    int minConsumidosCirAngle;
    int smsConsumidosCir;
    int smsConsumidosCirAngle;
    int megasConsumidosCir;
    int megasConsumidosCirAngle;

    /**
     * Bar targets, 0 to 100 while consumed does not exceed total. The setters write them and
     * mostrarGraficasBar reads them.
     */
    int minConsumidosBar;
    int smsConsumidosBar;
    int megasConsumidosBar;

    WSobtieneWalletsMensajesMobile.ObtieneWalletsMensajesMobileInterface sender = this;

    /**
     * Each resource has a bar layout, a gauge layout and a second gauge layout (_b). The show
     * methods switch the bar against both gauge layouts at once.
     */
    View ly_min_graf_bar, ly_min_graf_cir, ly_min_graf_cir_b;
    View ly_sms_graf_bar, ly_sms_graf_cir, ly_sms_graf_cir_b;
    View ly_megas_graf_bar, ly_megas_graf_cir, ly_megas_graf_cir_b;

    /**
     * Needle container and image for each resource. mostrarGraficasCir rotates the image with a
     * RotateAnimation, and mostrarGraficasBar sets it to GONE.
     */
    View ly_min_graf_cir_aguja;
    ImageView iv_aguja_min;

    View ly_sms_graf_cir_aguja;
    ImageView iv_aguja_sms;

    View ly_megas_graf_cir_aguja;
    ImageView iv_aguja_megas;

    TextView tv_min0, tv_min100;
    TextView tv_sms0, tv_sms100;
    TextView tv_megas0, tv_megas100;

    TextView tv_monto_min, tv_consumido_0_100;
    TextView tv_monto_sms, tv_consumido_0_100sms;
    TextView tv_monto_megas, tv_consumido_0_100megas;

    /**
     * Only the _bar and _cir ProgressBars receive animated progress. The _cir_b bars are sized and
     * their containers toggled, but they are never given a progress value here.
     */
    ProgressBar progres_min_bar, progres_min_cir, progres_min_cir_b;
    ProgressBar progres_sms_bar, progres_sms_cir, progres_sms_cir_b;
    ProgressBar progres_megas_bar, progres_megas_cir, progres_megas_cir_b;

    LayoutInflater inflater;

    /**
     * Container that llenarBucketsNaranjas clears and refills with three views per balance entry.
     */
    LinearLayout linerBucket;

    /**
     * All consumption targets start at zero so the show methods work before any data arrives. The
     * layout is inflated and added before any lookup, because ajustarVistas and setListeners find
     * some ids through this view's own findViewById, which searches only attached children.
     */
    public GraficasContent(Context context, AttributeSet attrs) {
        super(context, attrs);

        minConsumidosCir = 0;
        minConsumidosCirAngle = 0;

        smsConsumidosCir = 0;
        smsConsumidosCirAngle = 0;

        megasConsumidosCir = 0;
        megasConsumidosCirAngle = 0;

        minConsumidosBar = 0;
        smsConsumidosBar = 0;
        megasConsumidosBar = 0;

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout parameters from XML are dropped and
        // replaced by the WRAP_CONTENT parameters set just below.
        RelativeLayout layourCarga = (RelativeLayout) inflater.inflate(R.layout.graficas_content_layout,
                null);
        layourCarga.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        this.addView(layourCarga);

        linerBucket =(LinearLayout)layourCarga.findViewById(R.id.ly_buckets);

        ly_min_graf_bar = (View) layourCarga.findViewById(R.id.ly_min_graf_bar);
        ly_min_graf_cir = (View) layourCarga.findViewById(R.id.ly_min_graf_cir);
        ly_min_graf_cir_b = (View) layourCarga.findViewById(R.id.ly_min_graf_cir_b);

        ly_sms_graf_bar = (View) layourCarga.findViewById(R.id.ly_sms_graf_bar);
        ly_sms_graf_cir = (View) layourCarga.findViewById(R.id.ly_sms_graf_cir);
        ly_sms_graf_cir_b = (View) layourCarga.findViewById(R.id.ly_sms_graf_cir_b);

        ly_megas_graf_bar = (View) layourCarga.findViewById(R.id.ly_megas_graf_bar);
        ly_megas_graf_cir = (View) layourCarga.findViewById(R.id.ly_megas_graf_cir);
        ly_megas_graf_cir_b = (View) layourCarga.findViewById(R.id.ly_megas_graf_cir_b);

        tv_min0 = (TextView) layourCarga.findViewById(R.id.tv_min0);
        tv_min100 = (TextView) layourCarga.findViewById(R.id.tv_min100);

        tv_sms0 = (TextView) layourCarga.findViewById(R.id.tv_sms0);
        tv_sms100 = (TextView) layourCarga.findViewById(R.id.tv_sms100);

        tv_megas0 = (TextView) layourCarga.findViewById(R.id.tv_megas0);
        tv_megas100 = (TextView) layourCarga.findViewById(R.id.tv_megas100);

        tv_monto_min = (TextView) layourCarga.findViewById(R.id.tv_monto_min);
        tv_consumido_0_100 = (TextView) layourCarga.findViewById(R.id.tv_consumido_0_100);

        tv_monto_sms = (TextView) layourCarga.findViewById(R.id.tv_monto_sms);
        tv_consumido_0_100sms = (TextView) layourCarga.findViewById(R.id.tv_consumido_0_100sms);

        tv_monto_megas = (TextView) layourCarga.findViewById(R.id.tv_monto_megas);
        tv_consumido_0_100megas = (TextView) layourCarga.findViewById(R.id.tv_consumido_0_100megas);

        progres_min_bar = (ProgressBar) layourCarga.findViewById(R.id.progres_min_bar);
        progres_min_cir = (ProgressBar) layourCarga.findViewById(R.id.progres_min_cir);
        progres_min_cir_b = (ProgressBar) layourCarga.findViewById(R.id.progres_min_cir_b);

        progres_sms_bar = (ProgressBar) layourCarga.findViewById(R.id.progres_sms_bar);
        progres_sms_cir = (ProgressBar) layourCarga.findViewById(R.id.progres_sms_cir);
        progres_sms_cir_b = (ProgressBar) layourCarga.findViewById(R.id.progres_sms_cir_b);

        progres_megas_bar = (ProgressBar) layourCarga.findViewById(R.id.progres_megas_bar);
        progres_megas_cir = (ProgressBar) layourCarga.findViewById(R.id.progres_megas_cir);
        progres_megas_cir_b = (ProgressBar) layourCarga.findViewById(R.id.progres_megas_cir_b);

        ly_min_graf_cir_aguja = (View) layourCarga.findViewById(R.id.ly_min_graf_cir_aguja);
        iv_aguja_min = (ImageView) layourCarga.findViewById(R.id.iv_aguja_min);

        ly_sms_graf_cir_aguja = (View) layourCarga.findViewById(R.id.ly_sms_graf_cir_aguja);
        iv_aguja_sms = (ImageView) layourCarga.findViewById(R.id.iv_aguja_sms);

        ly_megas_graf_cir_aguja = (View) layourCarga.findViewById(R.id.ly_megas_graf_cir_aguja);
        iv_aguja_megas = (ImageView) layourCarga.findViewById(R.id.iv_aguja_megas);

        // Must run after every view field is assigned, since it sizes and styles those fields
        // directly.
        ajustarVistas();

    }


    /**
     * Looks up the three row containers on each call. The given listeners replace any earlier
     * ones, and a null argument removes the click handler for that row.
     */
    public void setListeners(OnClickListener onClickMins, OnClickListener onClickSms, OnClickListener onClickMegas) {
        findViewById(R.id.ly_mis_min).setOnClickListener(onClickMins);
        findViewById(R.id.ly_mis_sms).setOnClickListener(onClickSms);
        findViewById(R.id.ly_mis_megas).setOnClickListener(onClickMegas);
    }

    /**
     * Switches all three resources to the gauge view and replays their animations from zero, using
     * the targets stored by the set*Consumidos methods. Bars are hidden with INVISIBLE rather than
     * GONE, so they keep their space in the layout.
     */
    public void mostrarGraficasCir() {

        //Ocultar Barra
        ly_min_graf_bar.setVisibility(INVISIBLE);
        ly_min_graf_cir.setVisibility(VISIBLE);
        ly_min_graf_cir_b.setVisibility(VISIBLE);

        ly_sms_graf_bar.setVisibility(INVISIBLE);
        ly_sms_graf_cir.setVisibility(VISIBLE);
        ly_sms_graf_cir_b.setVisibility(VISIBLE);

        ly_megas_graf_bar.setVisibility(INVISIBLE);
        ly_megas_graf_cir.setVisibility(VISIBLE);
        ly_megas_graf_cir_b.setVisibility(VISIBLE);

        //Muestro las agujas
        ly_min_graf_cir_aguja.setVisibility(VISIBLE);
        iv_aguja_min.setVisibility(VISIBLE);

        ly_sms_graf_cir_aguja.setVisibility(VISIBLE);
        iv_aguja_sms.setVisibility(VISIBLE);

        ly_megas_graf_cir_aguja.setVisibility(VISIBLE);
        iv_aguja_megas.setVisibility(VISIBLE);

        //Lleno los circulos
        progres_min_cir.setProgress(0);
        // Progress is reset first so that each fill starts from zero, even when an earlier call
        // left the gauge full.
        progres_sms_cir.setProgress(0);
        progres_megas_cir.setProgress(0);

        // ObjectAnimator drives the ProgressBar through setProgress via the property name
        // "progress". DecelerateInterpolator slows the fill as it nears the target, and the whole
        // fill takes 2000 ms.
        ObjectAnimator animationMin = ObjectAnimator.ofInt(progres_min_cir, "progress",
                minConsumidosCir);
        animationMin.setDuration(2000);
        animationMin.setInterpolator(new DecelerateInterpolator());
        animationMin.start();

        RotateAnimation rote_anim_min;
        // The needle pivots on its right edge (x at 100% of its own width) at its vertical middle,
        // turning from 0 to the stored angle in degrees. The left end therefore sweeps around that
        // point.
        rote_anim_min = new RotateAnimation(0f, minConsumidosCirAngle, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0.5f);
        rote_anim_min.setDuration(1200);
        // fillAfter keeps the needle at its final angle after the 1200 ms animation ends. Without
        // it the image snaps back to 0 degrees, because a view animation does not change the
        // view's real rotation.
        rote_anim_min.setFillAfter(true);
        iv_aguja_min.startAnimation(rote_anim_min);

        // The same fill-and-needle pair repeats for SMS and then data, each with its own targets.
        ObjectAnimator animationSMS = ObjectAnimator.ofInt(progres_sms_cir, "progress",
                smsConsumidosCir);
        animationSMS.setDuration(2000);
        animationSMS.setInterpolator(new DecelerateInterpolator());
        animationSMS.start();

        RotateAnimation rote_anim_sms;
        rote_anim_sms = new RotateAnimation(0f, smsConsumidosCirAngle, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0.5f);
        rote_anim_sms.setDuration(1200);
        rote_anim_sms.setFillAfter(true);
        iv_aguja_sms.startAnimation(rote_anim_sms);

        ObjectAnimator animationMegas = ObjectAnimator.ofInt(progres_megas_cir, "progress",
                megasConsumidosCir);
        animationMegas.setDuration(2000);
        animationMegas.setInterpolator(new DecelerateInterpolator());
        animationMegas.start();
        RotateAnimation rote_anim_megas;
        rote_anim_megas = new RotateAnimation(0f, megasConsumidosCirAngle, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0.5f);
        rote_anim_megas.setDuration(1200);
        rote_anim_megas.setFillAfter(true);
        iv_aguja_megas.startAnimation(rote_anim_megas);

    }

    /**
     * Mirror of mostrarGraficasCir: shows the bars, hides gauges and needles, and animates each
     * bar from 0 to its stored percentage over 1800 ms.
     */
    public void mostrarGraficasBar() {
        //Mostrar Barras
        ly_min_graf_bar.setVisibility(VISIBLE);
        ly_min_graf_cir.setVisibility(INVISIBLE);
        ly_min_graf_cir_b.setVisibility(INVISIBLE);

        ly_sms_graf_bar.setVisibility(VISIBLE);
        ly_sms_graf_cir.setVisibility(INVISIBLE);
        ly_sms_graf_cir_b.setVisibility(INVISIBLE);

        ly_megas_graf_bar.setVisibility(VISIBLE);
        ly_megas_graf_cir.setVisibility(INVISIBLE);
        ly_megas_graf_cir_b.setVisibility(INVISIBLE);
        //escondo las agujas
        ly_min_graf_cir_aguja.setVisibility(INVISIBLE);
        // The needle image becomes GONE while its container is only INVISIBLE, so the image kept
        // rotated by fillAfter is no longer drawn.
        iv_aguja_min.setVisibility(GONE);

        ly_sms_graf_cir_aguja.setVisibility(INVISIBLE);
        iv_aguja_sms.setVisibility(GONE);

        ly_megas_graf_cir_aguja.setVisibility(INVISIBLE);
        iv_aguja_megas.setVisibility(GONE);

        // Reset before animating, for the same reason as in the gauge view.
        progres_min_bar.setProgress(0);
        progres_sms_bar.setProgress(0);
        progres_megas_bar.setProgress(0);

        ObjectAnimator animationMin = ObjectAnimator.ofInt(progres_min_bar, "progress", minConsumidosBar);
        animationMin.setDuration(1800);
        animationMin.setInterpolator(new DecelerateInterpolator());
        animationMin.start();

        ObjectAnimator animationSms = ObjectAnimator.ofInt(progres_sms_bar, "progress", smsConsumidosBar);
        animationSms.setDuration(1800);
        animationSms.setInterpolator(new DecelerateInterpolator());
        animationSms.start();

        ObjectAnimator animationMegas = ObjectAnimator.ofInt(progres_megas_bar, "progress", megasConsumidosBar);
        animationMegas.setDuration(1800);
        animationMegas.setInterpolator(new DecelerateInterpolator());
        animationMegas.start();

    }

    /**
     * Stores the minutes values for both chart kinds and writes the two labels. It starts no
     * animation, so a show method must be called afterwards to show the new values.
     */
    public void setMinConsumidos(int montoBolsa, int total) {

        int consumidos;
        // What the arguments mean depends on the carrier of the cached customer. For NEXTEL,
        // montoBolsa drives the charts and the amount label, and the text's first number is total
        // - montoBolsa. For other carriers, the charts and amount label use total - montoBolsa,
        // and the text's first number is montoBolsa. Example for another carrier with montoBolsa
        // 30 and total 120: the amount label shows 90 and the text reads "Consumidos 30 de 120".
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL){
            consumidos = montoBolsa;
            // Only negative values are clamped to zero; a value above total is kept as is.
            if (consumidos <= 0) consumidos = 0;
            String min = "";
            min += total - montoBolsa;
            // When total is 0 or less, the text falls back to a fixed "0 de 0", but the amount
            // label still shows consumidos.
            if (total > 0) {
                String m_0_100 = "Consumidos <b>" + min + "</b> de <b>" + total + "</b>";
                tv_consumido_0_100.setText(Html.fromHtml(m_0_100));
                tv_monto_min.setText(consumidos + "");
            } else {
                tv_consumido_0_100.setText(Html.fromHtml("Consumidos <b>0</b> de <b>0</b>"));
                tv_monto_min.setText(consumidos + "");
            }

        }else{
            consumidos = total - montoBolsa;
            if(consumidos<=0)consumidos=0;
            if (total > 0) {
                String m_0_100 = "Consumidos <b>" + montoBolsa + "</b> de <b>" + total + "</b>";
                tv_consumido_0_100.setText(Html.fromHtml(m_0_100));
                tv_monto_min.setText(consumidos + "");
            } else {
                tv_consumido_0_100.setText(Html.fromHtml("Consumidos <b>0</b> de <b>0</b>"));
                tv_monto_min.setText(consumidos + "");
            }
        }

        // Integer arithmetic, so results truncate. Example: consumidos 90 and total 120 give bar
        // 9000/120 = 75, gauge 4500/120 = 37 (37.5 truncated) and needle 15300/120 = 127 degrees.
        // The total check avoids division by zero. Nothing clamps the upper end, so consumidos
        // above total gives values above 100, 50 and 170.
        if (total > 0) {
            minConsumidosBar = consumidos * 100 / total;
            minConsumidosCir = consumidos * 50 / total;
            // Minutes use a 170-degree needle sweep at full consumption, while SMS and data use
            // 180.
            minConsumidosCirAngle = consumidos * (170) / total;
        } else {
            minConsumidosBar = 0;
            minConsumidosCir = 0;
            minConsumidosCirAngle = 0;
        }

    }

    /**
     * Same steps as setMinConsumidos, applied to the SMS labels and fields, including the
     * carrier-dependent use of montoBolsa.
     */
    public void setSmsConsumidos(int montoBolsa, int total) {
        int consumidos;
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL){
            consumidos = montoBolsa;
            if (consumidos <= 0) consumidos = 0;
            String sms = "";
            sms += total -  montoBolsa;
            if (total > 0) {
                String m_0_100 = "Consumidos <b>" + sms + "</b> de <b>" + total + "</b>";
                tv_consumido_0_100sms.setText(Html.fromHtml(m_0_100));
                tv_monto_sms.setText(consumidos + "");
            } else {
                tv_consumido_0_100sms.setText(Html.fromHtml("Consumidos <b>0</b> de <b>0</b>"));
                tv_monto_sms.setText(consumidos + "");
            }
        }else{
            consumidos = total - montoBolsa;
            if(consumidos<=0)consumidos=0;

            if (total > 0) {
                String m_0_100 = "Consumidos <b>" + montoBolsa + "</b> de <b>" + total + "</b>";
                tv_consumido_0_100sms.setText(Html.fromHtml(m_0_100));
                tv_monto_sms.setText((consumidos) + "");
            } else {
                tv_consumido_0_100sms.setText(Html.fromHtml("Consumidos <b>0</b> de <b>0</b>"));
                tv_monto_sms.setText((consumidos) + "");
            }
        }

        if (total > 0) {
            smsConsumidosBar = consumidos * 100 / total;
            smsConsumidosCir = consumidos * 50 / total;
            // Full consumption turns this needle 180 degrees. For example, 90 of 120 gives
            // 16200/120 = 135 degrees.
            smsConsumidosCirAngle = consumidos * (180) / total;
        } else {
            smsConsumidosBar = 0;
            smsConsumidosCir = 0;
            smsConsumidosCirAngle = 0;
        }

    }

    /**
     * Same steps as setMinConsumidos, applied to the data labels and fields.
     */
    public void setMegasConsumidos(int montoBolsa, int total) {
        int consumidos;
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL){
            consumidos = montoBolsa;
            if (consumidos <= 0) consumidos = 0;
            String megas = "";
            megas += total -  montoBolsa;
            if (total > 0) {
                String m_0_100 = "Consumidos <b>" + megas + "</b> de <b>" + total + "</b>";
                tv_consumido_0_100megas.setText(Html.fromHtml(m_0_100));
                tv_monto_megas.setText(consumidos + "");
            } else {
                tv_consumido_0_100megas.setText(Html.fromHtml("Consumidos <b>0</b> de <b>0</b>"));
                tv_monto_megas.setText(consumidos + "");
            }
        }else{
            consumidos = total - montoBolsa;
            if(consumidos<=0)consumidos=0;
            if (total > 0) {
                String m_0_100 = "Consumidos <b>" + montoBolsa + "</b> de <b>" + total + "</b>";
                tv_consumido_0_100megas.setText(Html.fromHtml(m_0_100));
                tv_monto_megas.setText(consumidos + "");
            } else {
                tv_consumido_0_100megas.setText(Html.fromHtml("Consumidos <b>0</b> de <b>0</b>"));
                tv_monto_megas.setText(consumidos + "");
            }
        }

        if (total > 0) {
            megasConsumidosBar = consumidos * 100 / total;
            megasConsumidosCir = consumidos * 50 / total;
            // Still truncating integer division; for example, 1 of 7 gives 180/7 = 25 degrees. The
            // int product overflows once consumidos exceeds 11,930,464.
            megasConsumidosCirAngle = (consumidos * 180) / total;
            // Data is the only resource whose angle is logged.
            Utils.AttLOG("AngleMegas", "AngleMegas " + megasConsumidosCirAngle);
        } else {
            megasConsumidosBar = 0;
            megasConsumidosCir = 0;
            megasConsumidosCirAngle = 0;
        }
    }

    /**
     * Applies fixed sizes and margins through Utils.adjustView and Utils.adjustViewtMargins, then
     * typefaces through FontChanger. It uses both stored fields and ids found by findViewById on
     * this view, so the inflated layout must already be attached.
     */
    void ajustarVistas() {
        //valores disponibles-------------------
        Utils.adjustViewtMargins(findViewById(R.id.tv_disponibles), 0, 0, 0, 5);

        Utils.adjustView(findViewById(R.id.iv_ico_min), 20, 20);
        Utils.adjustView(findViewById(R.id.iv_ico_sms), 20, 20);
        Utils.adjustView(findViewById(R.id.iv_ico_megas), 20, 20);

        Utils.adjustViewtMargins(tv_monto_min, 10, 0, 0, 0);
        Utils.adjustViewtMargins(tv_monto_sms, 10, 0, 0, 0);
        Utils.adjustViewtMargins(tv_monto_megas, 10, 0, 0, 0);

        Utils.adjustViewtMargins(tv_min0, 15, 0, 0, 0);
        Utils.adjustViewtMargins(tv_sms0, 15, 0, 0, 0);
        Utils.adjustViewtMargins(tv_megas0, 15, 0, 0, 0);

        //LAYOUT MINUTOS ------------------------
        Utils.adjustView(ly_min_graf_cir, 110, 50);
        // Each gauge container gets 110 by 50, while the round ProgressBars inside are given 110
        // by 110 further down.
        Utils.adjustView(ly_min_graf_cir_b, 110, 50);

        Utils.adjustView(ly_sms_graf_cir, 110, 50);
        Utils.adjustView(ly_sms_graf_cir_b, 110, 50);

        Utils.adjustView(ly_megas_graf_cir, 110, 50);
        Utils.adjustView(ly_megas_graf_cir_b, 110, 50);

        //Vistas de la aguja-------------------------------------------------
        Utils.adjustView(ly_min_graf_cir_aguja, 110, 50);
        // Needle size and margin are the same for all three resources. Because the rotation pivot
        // in mostrarGraficasCir is the image's right edge, changing these numbers moves the point
        // the needle turns around.
        Utils.adjustView(iv_aguja_min, 30, 8);
        Utils.adjustViewtMargins(iv_aguja_min, 0, 0, 12, 0);

        Utils.adjustView(ly_sms_graf_cir_aguja, 110, 50);
        Utils.adjustView(iv_aguja_sms, 30, 8);
        Utils.adjustViewtMargins(iv_aguja_sms, 0, 0, 12, 0);

        Utils.adjustView(ly_megas_graf_cir_aguja, 110, 50);
        Utils.adjustView(iv_aguja_megas, 30, 8);
        Utils.adjustViewtMargins(iv_aguja_megas, 0, 0, 12, 0);

        // -----------------------------------------------------------------------------
        //Barras
        Utils.adjustView(ly_min_graf_bar, 0, 35);
        Utils.adjustView(ly_sms_graf_bar, 0, 35);
        Utils.adjustView(ly_megas_graf_bar, 0, 35);

        Utils.adjustView(progres_min_cir, 110, 110);
        Utils.adjustViewtMargins(progres_min_cir, 0, -5, 0, 0);
        Utils.adjustView(progres_min_cir_b, 110, 110);
        Utils.adjustViewtMargins(progres_min_cir_b, 0, -5, 0, 0);
        Utils.adjustView(progres_sms_cir, 110, 110);
        Utils.adjustViewtMargins(progres_sms_cir, 0, -5, 0, 0);
        Utils.adjustView(progres_sms_cir_b, 110, 110);
        Utils.adjustViewtMargins(progres_sms_cir_b, 0, -5, 0, 0);
        Utils.adjustView(progres_megas_cir, 110, 110);
        Utils.adjustViewtMargins(progres_megas_cir, 0, -5, 0, 0);
        Utils.adjustView(progres_megas_cir_b, 110, 110);
        Utils.adjustViewtMargins(progres_megas_cir_b, 0, -5, 0, 0);

        Utils.adjustViewtMargins(tv_consumido_0_100, 50, 0, 0, 0);
        Utils.adjustViewtMargins(tv_consumido_0_100sms, 50, 0, 0, 0);
        Utils.adjustViewtMargins(tv_consumido_0_100megas, 50, 0, 0, 0);

        Utils.adjustViewtMargins(findViewById(R.id.tv_mis_minutos), 0, 0, 10, 0);
        Utils.adjustViewtMargins(findViewById(R.id.tv_mis_sms), 0, 0, 10, 0);
        Utils.adjustViewtMargins(findViewById(R.id.tv_mis_megas), 0, 0, 10, 0);

        //flecha arriba ---------------------------------------------------------------------
        Utils.adjustView(findViewById(R.id.iv_min_flecha), 10, 10);
        Utils.adjustView(findViewById(R.id.iv_sms_flecha), 10, 10);
        Utils.adjustView(findViewById(R.id.iv_megas_flecha), 10, 10);
        //FUENTES-------------------------------------------------------------------------------
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_disponibles), getContext());
        // Amount labels get the bold face; the descriptive and scale labels get the light or
        // regular faces.
        FontChanger.setClvATT_Bold(tv_monto_min, getContext());
        FontChanger.setClvATT_Bold(tv_monto_sms, getContext());
        FontChanger.setClvATT_Bold(tv_monto_megas, getContext());

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_min), getContext());
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_sms), getContext());
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_megas), getContext());

        FontChanger.setOmnes_ATT_II_Light(tv_consumido_0_100, getContext());
        FontChanger.setOmnes_ATT_II_Light(tv_consumido_0_100sms, getContext());
        FontChanger.setOmnes_ATT_II_Light(tv_consumido_0_100megas, getContext());

        FontChanger.setOmnes_ATT_II_Regular(tv_min0, getContext());
        FontChanger.setOmnes_ATT_II_Regular(tv_min100, getContext());

        FontChanger.setOmnes_ATT_II_Regular(tv_sms0, getContext());
        FontChanger.setOmnes_ATT_II_Regular(tv_sms100, getContext());

        FontChanger.setOmnes_ATT_II_Regular(tv_megas0, getContext());
        FontChanger.setOmnes_ATT_II_Regular(tv_megas100, getContext());

        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tv_mis_minutos), getContext());
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tv_mis_megas), getContext());
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tv_mis_sms), getContext());


    }

    /**
     * Turns the cached balance in EcommerceCache into rows in linerBucket. Entries are appended to
     * the caller's list, which is not cleared here, so items it already holds are drawn too. A
     * second call with the same list therefore draws the earlier items again. The context
     * argument, not this view's own context, is used to create the views and read resources.
     */
    public void llenarBucketsNaranjas(ArrayList<BucketsNaranjaVO> buckets, Context context){
        // With no cached balance nothing happens: the container keeps its old rows and the list is
        // untouched.
        if(EcommerceCache.getInstance().getConsultaSaldoVO()!=null){
            // Old rows are removed before new ones are built, so repeated calls replace what is
            // drawn.
            linerBucket.removeAllViews();
            if(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesBenefits()!=null){
                // Five balance groups are copied in a fixed order: benefits, gift, bought,
                // promotion, included. Each copy carries a Spanish pocket label that is later
                // shown under its description, and a null group is skipped.
                for(BalanceVO bal:EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesBenefits()){
                    BucketsNaranjaVO nara = new BucketsNaranjaVO();
                    nara.setDescription(bal.getDescripcion());
                    // The amount is stored as text with String.valueOf, so the row shows exactly
                    // that form of the number.
                    nara.setCurrent(String.valueOf(bal.getAmount()));
                    nara.setPocketType("Beneficios");
                    nara.setUnitType(bal.getUnitType());
                    buckets.add(nara);
                }
            }if(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesGift()!=null){
                for (BalanceVO bal: EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesGift()){
                    BucketsNaranjaVO nara = new BucketsNaranjaVO();
                    nara.setDescription(bal.getDescripcion());
                    nara.setCurrent(String.valueOf(bal.getAmount()));
                    nara.setPocketType("Regalo");
                    nara.setUnitType(bal.getUnitType());
                    buckets.add(nara);
                }
            }if(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesBought()!=null){
                for (BalanceVO bal: EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesBought()){
                    BucketsNaranjaVO nara = new BucketsNaranjaVO();
                    nara.setDescription(bal.getDescripcion());
                    nara.setCurrent(String.valueOf(bal.getAmount()));
                    nara.setPocketType("Comprado");
                    nara.setUnitType(bal.getUnitType());
                    buckets.add(nara);
                }
            }if(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesPromotion()!=null){
                for (BalanceVO bal: EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesPromotion()){
                    BucketsNaranjaVO nara = new BucketsNaranjaVO();
                    nara.setDescription(bal.getDescripcion());
                    nara.setCurrent(String.valueOf(bal.getAmount()));
                    nara.setPocketType("Promoción");
                    nara.setUnitType(bal.getUnitType());
                    buckets.add(nara);
                }
            }if(EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesIncluded()!=null){
                for (BalanceVO bal: EcommerceCache.getInstance().getConsultaSaldoVO().getBalancesIncluded()){
                    BucketsNaranjaVO nara = new BucketsNaranjaVO();
                    nara.setDescription(bal.getDescripcion());
                    nara.setCurrent(String.valueOf(bal.getAmount()));
                    nara.setPocketType("Incluido");
                    nara.setUnitType(bal.getUnitType());

                    // Included balances whose type is one of these four codes are left out of the
                    // list; the others are kept. A null type throws here, because equals is called
                    // on it.
                    if(!(bal.getType().equals("ADD_WAP_TETH")
                            || bal.getType().equals("ABONO_PESOS") || bal.getType().equals("ADD_SMS")
                            || bal.getType().equals("ADD_TELCEL")
                            )){
                        buckets.add(nara);
                    }

                }
            }
            // The row count is taken after the appends, so it includes any items the caller's list
            // already had.
            int bucketsAddedCount = buckets.size();
            TextView[] descrip = new TextView[bucketsAddedCount];
            // Each entry adds three children to linerBucket in this order: a horizontal row with
            // icon and description, the pocket label, then the amount aligned to the right.
            for(int j =0; j<bucketsAddedCount;j++) {

            //TextView personalizado creado desde el java
            final TextView textDesBucket = new TextView(context);
            //TextView personalizado creado desde el java
            final TextView textCurrent = new TextView(context);
            final TextView textpocket = new TextView(context);
            final ImageView image = new ImageView(context);
            //Creamos un Layout para mantener el Icono y el Tv dentro de ella de forma horizontal
            final LinearLayout horizontalContainer = new LinearLayout(context);
            horizontalContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams contIcoAndText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            contIcoAndText.setMargins(0, 30, 0, 0);
            horizontalContainer.setLayoutParams(contIcoAndText);
            LinearLayout.LayoutParams buckDesc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            buckDesc.setMargins(10, 0, 0, 0);
            //Se visualiza la descripcion que se manda en el servicio
            textDesBucket.setText(buckets.get(j).getDescription());
            textDesBucket.setTextColor(context.getResources().getColor(R.color.azul_montos));
            textDesBucket.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            textDesBucket.setLayoutParams(buckDesc);
            FontChanger.setClvATT_Bold(textDesBucket, context);
            //Se modifica el icono dependiendo del UnitType
            final float scale = context.getResources().getDisplayMetrics().density;
            // Converts 20 dp to pixels with the screen density; for example, density 2.0 gives a
            // 40 by 40 px icon.
            int px =(int) (20 * scale); //Regla para poder adaptar la imagen
            LinearLayout.LayoutParams ajustarImage = new LinearLayout.LayoutParams(px,px);
            String textBucket = buckets.get(j).getCurrent();
            // An entry whose pocket type is the literal "gone" hides its pocket label. The five
            // groups built above never use that value, so only entries supplied by the caller can
            // trigger it.
            if (buckets.get(j).getPocketType().equals("gone")){
                textpocket.setVisibility(View.GONE);
            }
            // Icon and amount text depend on the unit. PESOS adds a "$ " prefix, MINUTOS and SMS
            // get their own icons, and GB, KB or MB get the data icon here and their unit appended
            // below. Any other unit leaves the ImageView without an image, but it is still added
            // at 20 dp.
            if (buckets.get(j).getUnitType().equals("PESOS")){
                image.setImageResource(R.drawable.ico_pesos);
                textBucket = "$ "+buckets.get(j).getCurrent();
            }else  if (buckets.get(j).getUnitType().equals("MINUTOS")){
                image.setImageResource(R.drawable.ico_tiempo_dos);
            }else if (buckets.get(j).getUnitType().equals("SMS")){
                image.setImageResource(R.drawable.ico_mensajes_dos);
            }else if (buckets.get(j).getUnitType().equals("GB") || buckets.get(j).getUnitType().equals("KB") || buckets.get(j).getUnitType().equals("MB")){
                image.setImageResource(R.drawable.ico_internet_dos);
            }
            image.setLayoutParams(ajustarImage);
            //Agregamos a la vista la imagen
            horizontalContainer.addView(image);
            //Agregamos la vista con el tv con la informacion del Bucket
            horizontalContainer.addView(textDesBucket);

            // The pocket label is indented by 25 dp (50 px at density 2.0), while its top margin
            // of 5 is raw pixels.
            final float scalePock = context.getResources().getDisplayMetrics().density;
            int pxPock =(int) (25 * scalePock); //Regla para poder adaptar la imagen
            LinearLayout.LayoutParams ajtuarpock = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ajtuarpock.setMargins(pxPock, 5, 0, 0);
            textpocket.setText(buckets.get(j).getPocketType());
            textpocket.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textpocket.setLayoutParams(ajtuarpock);

                LinearLayout.LayoutParams buckMontDesc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                buckMontDesc.setMargins(0, 10, 20, 0);
                buckMontDesc.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                // Example: current "1.5" with unit GB shows "1.5 GB"; current "20" with unit PESOS
                // shows "$ 20" with no unit after it.
                if(buckets.get(j).getUnitType().equals("GB") || buckets.get(j).getUnitType().equals("KB") || buckets.get(j).getUnitType().equals("MB")) {
                    textCurrent.setText( textBucket+" "+buckets.get(j).getUnitType());
                }else{
                    textCurrent.setText(textBucket);
                }
                textCurrent.setLayoutParams(buckMontDesc);
                textCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                textCurrent.setTextColor(context.getResources().getColor(R.color.att_gris_normal));
                FontChanger.setOmnes_ATT_II_Regular(textCurrent, context);

                linerBucket.addView(horizontalContainer);
                linerBucket.addView(textpocket);
                linerBucket.addView(textCurrent);
                descrip[j] = textDesBucket;
            }



        }

    }

    @Override
    public void obtieneWalletsMensajesMobile(ObtieneWalletsMensajesMobileVO response, boolean error, String texto) {

    }
}
