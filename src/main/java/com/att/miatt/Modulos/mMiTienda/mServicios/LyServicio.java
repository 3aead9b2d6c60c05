/*
 * Builds one collapsible row for a list of services or packages, filling a shared layout from one
 * of four data objects. Each constructor inflates ly_servicio, stores the same child views in
 * fields, writes name, price and description text, adds the inflated tree as its only child, wires
 * two click handlers and finally calls adjustView. Tapping the header toggles the detail area and
 * arrow icon, calling servicioAbierto on the listener before it opens. The detail button reports
 * the chosen item back through lyServicioInterface. Only the data field that matches the
 * constructor used is set; the other three stay null.
 */
package com.att.miatt.Modulos.mMiTienda.mServicios;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.Servicio;
import com.att.miatt.VO.naranja.ConsultaServiciosLista;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LyServicio extends LinearLayout {

    /**
     * Root of the inflated ly_servicio layout; every other view field is looked up inside it.
     */
    LinearLayout lyServicio;
    /**
     * Each constructor sets only the one of these four data fields that matches its parameter
     * type.
     */
    Servicio servicio;
    ConsultaServiciosLista consultaServiciosLista;
    ServiceContCarouselVO serviceContCarouselVO;
    ServiceDescCarouselVO serviceDescCarouselVO;
    LinearLayout bloque_servicio,ly_servicio_detalle_cont,vista_detalle_servicio;
    ImageView arrow_show_detail;
    AttButton btn_servicio_detalle;
    View bloque_servicio_separator;
    ProgressDialog progressDlg;
    /**
     * Kept so the Servicio row can hand it back to servicioSeleccionado when its button is tapped.
     */
    boolean contratar = false;
    /**
     * Gray used only for the "$" sign in every price string built below.
     */
    String colorPesos =  "#8C8C8C";

    /**
     * Expandable row for a Servicio; its button reports through servicioSeleccionado.
     */
    public LyServicio(Context context, Servicio servicio, final lyServicioInterface listener,boolean contratar){
        super(context);
        this.contratar = contratar;
        this.servicio = servicio;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so it only becomes a child when addView runs further down.
        lyServicio = (LinearLayout) inflater.inflate(R.layout.ly_servicio, this, false);

        bloque_servicio = (LinearLayout)lyServicio.findViewById(R.id.bloque_servicio);
        ly_servicio_detalle_cont = (LinearLayout)lyServicio.findViewById(R.id.ly_servicio_detalle_cont);
        arrow_show_detail = (ImageView)lyServicio.findViewById(R.id.arrow_show_detail);
        vista_detalle_servicio = (LinearLayout)lyServicio.findViewById(R.id.vista_detalle_servicio);
        AttTextView tv_desc = (AttTextView)lyServicio.findViewById(R.id.tv_desc);
        tv_desc.setText(servicio.getDescripcion());
        // The detail area starts hidden, so the first header tap opens it.
        vista_detalle_servicio.setVisibility(GONE);
        btn_servicio_detalle = (AttButton)lyServicio.findViewById(R.id.btn_servicio_detalle);
        bloque_servicio_separator = lyServicio.findViewById(R.id.bloque_servicio_separator);

        ((AttTextView)bloque_servicio.findViewById(R.id.nombre_bloque)).setText(Utils.quitarTextoNextel(servicio.getServicio()));
        // Builds HTML with a gray "$" followed by the trimmed cost text, so a cost of " 99 " shows
        // as "$99".
        String costoAux = "<font color=\""+colorPesos+"\">$</font>" + servicio.getCosto().trim();
        ((AttTextView)bloque_servicio.findViewById(R.id.costo_bloque)).setText(Html.fromHtml(costoAux));

        addView(lyServicio);

        bloque_servicio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail view's visibility is the only open/closed state; anything other than
                // VISIBLE counts as closed.
                if (vista_detalle_servicio.getVisibility() != View.VISIBLE) {
                    // The listener is told before the detail view becomes visible.
                    listener.servicioAbierto();
                    arrow_show_detail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.butt_up));
                    vista_detalle_servicio.setVisibility(VISIBLE);
                }else{
                    ocultarDescripcion();
                }
            }
        });
        btn_servicio_detalle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the contratar field when the click happens, not the constructor argument.
                listener.servicioSeleccionado(servicio,LyServicio.this.contratar);
            }
        });

        // Must run after addView, because adjustView searches this view's own children for the
        // separator and validity views.
        adjustView();
    }

    /**
     * Read-only row for a ConsultaServiciosLista entry: no arrow and no expanding, with an
     * optional validity date.
     */
    public LyServicio(Context context,ConsultaServiciosLista consultaServiciosLista, final lyServicioInterface lsi,boolean contratar){
        super(context);
        this.contratar = contratar;
        this.consultaServiciosLista = consultaServiciosLista;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lyServicio = (LinearLayout) inflater.inflate(R.layout.ly_servicio, this, false);

        bloque_servicio = (LinearLayout)lyServicio.findViewById(R.id.bloque_servicio);
        ly_servicio_detalle_cont = (LinearLayout)lyServicio.findViewById(R.id.ly_servicio_detalle_cont);
        arrow_show_detail = (ImageView)lyServicio.findViewById(R.id.arrow_show_detail);
        vista_detalle_servicio = (LinearLayout)lyServicio.findViewById(R.id.vista_detalle_servicio);
        vista_detalle_servicio.setVisibility(GONE);
        btn_servicio_detalle = (AttButton)lyServicio.findViewById(R.id.btn_servicio_detalle);
        bloque_servicio_separator = lyServicio.findViewById(R.id.bloque_servicio_separator);

        // INVISIBLE rather than GONE, so the arrow still takes up its space in the header.
        arrow_show_detail.setVisibility(View.INVISIBLE);

        String description = Utils.quitarTextoNextel(consultaServiciosLista.getDescription());
        String expirationDate = "";

        // The shown date is the expiration date plus one day, formatted as dd/MM/yy; Calendar.add
        // rolls over month and year, so the last day of a month shows as the first day of the
        // next.
        if (consultaServiciosLista.getExpirationDate() != null){
            Calendar cal = consultaServiciosLista.getExpirationDate();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy");
            expirationDate = format1.format(cal.getTime());
        }

        ((AttTextView)lyServicio.findViewById(R.id.nombre_bloque)).setText(description);
        String costoAux = "<font color=\""+colorPesos+"\">$</font>" + consultaServiciosLista.getCostString().trim();
        // The price test uses the numeric getCost while the text comes from getCostString; a cost
        // of zero or less leaves the price blank.
        if (consultaServiciosLista.getCost()>0) {
            ((AttTextView) bloque_servicio.findViewById(R.id.costo_bloque)).setText(Html.fromHtml(costoAux));
        }else{
            ((AttTextView) bloque_servicio.findViewById(R.id.costo_bloque)).setText("");
        }

        // The validity view is only made visible when a date was formatted; otherwise it keeps the
        // visibility set by the layout.
        if (expirationDate.length() > 0) {
            ((AttTextView) lyServicio.findViewById(R.id.vigencia_bloque)).setText(expirationDate);
            ((AttTextView) lyServicio.findViewById(R.id.vigencia_bloque)).setVisibility(VISIBLE);
        }
        addView(lyServicio);

        // Both handlers do nothing, so the detail area stays GONE for the whole life of this row.
        bloque_servicio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btn_servicio_detalle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        adjustView();
    }

    /**
     * Expandable row for a ServiceContCarouselVO package; its button reports through
     * paqueteSeleccionadoNextel.
     */
    public LyServicio(Context context,ServiceContCarouselVO serviceContCarouselVO, final lyServicioInterface listener,boolean contratar){
        super(context);
        this.contratar = contratar;
        this.serviceContCarouselVO = serviceContCarouselVO;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lyServicio = (LinearLayout) inflater.inflate(R.layout.ly_servicio, this, false);

        bloque_servicio = (LinearLayout)lyServicio.findViewById(R.id.bloque_servicio);
        ly_servicio_detalle_cont = (LinearLayout)lyServicio.findViewById(R.id.ly_servicio_detalle_cont);
        arrow_show_detail = (ImageView)lyServicio.findViewById(R.id.arrow_show_detail);
        vista_detalle_servicio = (LinearLayout)lyServicio.findViewById(R.id.vista_detalle_servicio);
        vista_detalle_servicio.setVisibility(GONE);
        btn_servicio_detalle = (AttButton)lyServicio.findViewById(R.id.btn_servicio_detalle);
        bloque_servicio_separator = lyServicio.findViewById(R.id.bloque_servicio_separator);

        ((AttTextView)bloque_servicio.findViewById(R.id.nombre_bloque)).setText(Utils.quitarTextoNextel(serviceContCarouselVO.getName()));
        Double costo = Double.valueOf(0);
        // The price comes from the add-on period object when there is one, and from the package
        // itself otherwise.
        if (serviceContCarouselVO.getAddOnPeriodoVO()!=null) {
            // The price is formatted with the pattern "$###,###.00", parsed back to a Double and
            // shown with intValue, which drops any fraction, so a parsed 199.99 appears as $199.
            costo = Utils.parseDouble(EcommerceUtils.formateaNumber(serviceContCarouselVO.getAddOnPeriodoVO().getPrecioIVA16(), "$###,###.00"));
            String costoAux = "<font color=\"" + colorPesos + "\">$</font>" + costo.intValue();
            ((AttTextView) bloque_servicio.findViewById(R.id.costo_bloque)).setText(Html.fromHtml(costoAux));
        }else{
            costo = Utils.parseDouble(EcommerceUtils.formateaNumber(serviceContCarouselVO.getPrecioIVA16(), "$###,###.00"));
            String costoAux = "<font color=\"" + colorPesos + "\">$</font>" + costo.intValue();
            ((AttTextView) bloque_servicio.findViewById(R.id.costo_bloque)).setText(Html.fromHtml(costoAux));
        }

        serviceContCarouselVO.getDescripcion();

        // The description is the unit as a whole number plus the unit type, e.g. 5.0 and "GB" give
        // "5 GB"; a null type leaves "5 " with a trailing space.
        Double unidad = serviceContCarouselVO.getUnidad();
        String tipoUnidad = serviceContCarouselVO.getTipoUnidad()  !=null?serviceContCarouselVO.getTipoUnidad():"" ;
        String descripcion =  unidad.intValue()+" "+tipoUnidad ;

        ((AttTextView) lyServicio.findViewById(R.id.tv_desc)).setText(descripcion);
        addView(lyServicio);

        bloque_servicio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vista_detalle_servicio.getVisibility() != View.VISIBLE) {
                    listener.servicioAbierto();
                    arrow_show_detail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.butt_up));
                    vista_detalle_servicio.setVisibility(VISIBLE);
                }else{
                    ocultarDescripcion();
                }
            }
        });
        btn_servicio_detalle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the package goes back to the listener; contratar is not passed here.
                listener.paqueteSeleccionadoNextel(serviceContCarouselVO);
            }
        });
        adjustView();
    }

    /**
     * Expandable row for a ServiceDescCarouselVO; its button reports to the AMDOCS or the Nextel
     * callback depending on the carrier.
     */
    public LyServicio(Context context,ServiceDescCarouselVO servicio, final lyServicioInterface listener,boolean contratar){
        super(context);
        this.contratar = contratar;
        this.serviceDescCarouselVO = servicio;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lyServicio = (LinearLayout) inflater.inflate(R.layout.ly_servicio, this, false);

        bloque_servicio = (LinearLayout)lyServicio.findViewById(R.id.bloque_servicio);
        ly_servicio_detalle_cont = (LinearLayout)lyServicio.findViewById(R.id.ly_servicio_detalle_cont);
        arrow_show_detail = (ImageView)lyServicio.findViewById(R.id.arrow_show_detail);
        vista_detalle_servicio = (LinearLayout)lyServicio.findViewById(R.id.vista_detalle_servicio);
        AttTextView tv_desc = (AttTextView)lyServicio.findViewById(R.id.tv_desc);
        tv_desc.setText(servicio.getDescripcion());
        vista_detalle_servicio.setVisibility(GONE);
        btn_servicio_detalle = (AttButton)lyServicio.findViewById(R.id.btn_servicio_detalle);
        bloque_servicio_separator = lyServicio.findViewById(R.id.bloque_servicio_separator);

        ((AttTextView)bloque_servicio.findViewById(R.id.nombre_bloque)).setText(Utils.quitarTextoNextel(servicio.getServiceName()));
        // The cost string is parsed, formatted, parsed again and shown with intValue, so any cents
        // are dropped from the displayed price.
        Double costo = Utils.parseDouble(EcommerceUtils.formateaNumber(Utils.parseDouble(servicio.getCost()), "$###,###.00"));
        String costoAux = "<font color=\""+colorPesos+"\">$</font>" + costo.intValue();
        ((AttTextView)bloque_servicio.findViewById(R.id.costo_bloque)).setText(Html.fromHtml(costoAux));

        addView(lyServicio);

        bloque_servicio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vista_detalle_servicio.getVisibility() != View.VISIBLE) {
                    listener.servicioAbierto();
                    arrow_show_detail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.butt_up));
                    vista_detalle_servicio.setVisibility(VISIBLE);
                }else{
                    ocultarDescripcion();
                }
            }
        });
        btn_servicio_detalle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The carrier is read from the cached customer when the click happens: AMDOCS goes
                // to servicioSeleccionadoAMDOCS and any other carrier goes to
                // servicioSeleccionadoNextel.
                if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                    listener.servicioSeleccionadoAMDOCS(servicio);
                }else{
                    listener.servicioSeleccionadoNextel(servicio);
                }
            }
        });

        adjustView();
    }

    /**
     * Closes the detail area and resets the arrow to point down; calling it on a row that is
     * already closed leaves it closed.
     */
    public void ocultarDescripcion(){
        arrow_show_detail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.butt_menu_down));
        vista_detalle_servicio.setVisibility(GONE);
    }

    /**
     * Replaces the label of the detail button after construction.
     */
    public void setTextButton(String text){
        btn_servicio_detalle.setText(text);
    }

    /**
     * Callbacks the owner implements. servicioAbierto comes from the three expandable rows when
     * they open. Which selection method fires depends on the constructor used: Servicio rows call
     * servicioSeleccionado, packages call paqueteSeleccionadoNextel, and ServiceDescCarouselVO
     * rows call the AMDOCS or the Nextel method.
     */
    public interface lyServicioInterface{
        void servicioAbierto();
        void servicioSeleccionado(Servicio servicio, boolean contratar);
        void servicioSeleccionadoNextel(ServiceDescCarouselVO servicio);
        void servicioSeleccionadoAMDOCS(ServiceDescCarouselVO servicio);
        void paqueteSeleccionadoNextel(ServiceContCarouselVO paquete);
    }

    /**
     * Applies fixed sizes, paddings and margins through the Utils helpers, and is called last by
     * every constructor.
     */
    void adjustView(){
        Utils.adjustView(arrow_show_detail,15,15);
        Utils.adjustView(bloque_servicio,0,60);
        Utils.adjustViewtPaddings(bloque_servicio,20,0,20,0);
        Utils.adjustViewtMargins(ly_servicio_detalle_cont,20,0,20,35);
        // Looked up through this view rather than lyServicio, which only works because lyServicio
        // has already been added as a child.
        Utils.adjustView(findViewById(R.id.bloque_servicio_separator),0,1);
        // For IUSACELL customers the validity view is hidden. Because this runs last, it also
        // overrides the VISIBLE set by the ConsultaServiciosLista constructor.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            findViewById(R.id.vigencia_bloque).setVisibility(GONE);
        }
    }
}
