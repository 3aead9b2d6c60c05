/*
 * Builds a collapsible two-level navigation menu for a list view. The constructor chooses one of
 * three fill methods from the cached customer's carrier id, and that method fills a list of
 * sections, each holding items with numeric ids. getView draws one row per section, draws its
 * items into a nested layout, and shows or hides them by the section's open flag. Tapping a header
 * toggles it through openSeccion or closeSeccion, which change the flags and call
 * notifyDataSetChanged so getView redraws. Tapping an item passes its id to navegar, which opens a
 * screen on the hosting MainHomeActivity and then closes the section and the menu.
 */
package com.att.miatt.Modulos.mMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mHome.MenuItem;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import java.util.ArrayList;

public class MenuATTadapter extends BaseAdapter {

    /**
     * Must be a MainHomeActivity whenever an item or an empty section is tapped, because navegar
     * casts it. It is also used to inflate layouts and to load drawables and colors.
     */
    Context contexto;
    /**
     * Holds one entry per list row, in the order the fill method adds them; getCount and getView
     * read it by position.
     */
    ArrayList<MenuSeccion> secciones;
    View.OnClickListener clickSeccion,clickMenuItem;
    /**
     * Overwritten on every getView call, so it holds the item container of whichever row was bound
     * last, not that of a particular section.
     */
    LinearLayout lyItems;
    /**
     * Loaded once in the constructor and replayed on an open section's item container each time
     * that row is bound.
     */
    Animation animation, animationClose;
    /**
     * Header view of the last tapped section. closeSeccion falls back to it when given null, and
     * navegar relies on that to close the section the user came from.
     */
    View currentView;
    /**
     * Read by all three fill methods to decide on the call item. They run from the constructor,
     * after this initializer, so they see its initial false value.
     */
    boolean bMostrarLlamanos = false;

    public MenuATTadapter(Context context){
        contexto = context;
        secciones = new ArrayList<>();

        // With no cached customer no fill method runs, and the adapter reports zero rows.
        if(EcommerceCache.getInstance().getCustomer()!=null) {
            // The carrier id picks the menu shape; any id other than the two constants falls
            // through to llenarMenuIusa.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS)
                llenarMenuAMDOCS();
            else if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL)
                llenarMenuNextel();
            else
                llenarMenuIusa();
        }

        clickMenuItem = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the Integer item id set in llenarItems, unboxed here; a view without
                // that tag would fail the cast.
                int opcion = (int)view.getTag();
                navegar(opcion);
            }
        };

        // Header click handler shared by every section row. It records the tapped header in
        // currentView so navegar can later close that section.
        clickSeccion = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentView = view;
                // Whether the header row's item container is visible tells if the section is
                // currently open, so the same tap toggles it.
                if (view.findViewById(R.id.items).getVisibility() == View.VISIBLE) {
                    closeSeccion(view);
                } else {
                    openSeccion(view);
                }

            }
        };

        animation = AnimationUtils.loadAnimation(context, R.anim.fromup_todown);
        animationClose = AnimationUtils.loadAnimation(context, R.anim.close_seccion);
    }

    /**
     * Shapes the menu from the customer's postpaid-or-hybrid field. The login and focalization
     * chain is dereferenced without null checks, so every link must be present.
     */
    void llenarMenuIusa(){

        String relacion = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo()
                .getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
        // Example: "hibrido" makes both flags true; "pospago" makes plan true and recharges false;
        // any other value makes plan false and recharges true, which also adds the plan change
        // item to the store section.
        boolean bMuestraPlanContratado = relacion.equalsIgnoreCase("hibrido") || relacion.equalsIgnoreCase("pospago");
        boolean bMuestraRecargas = !relacion.equalsIgnoreCase("pospago");
        MenuSeccion seccion = null;
        MenuItem item = null;

        //---Mi plan---
        if(bMuestraPlanContratado) {
            // Sections are shown in the order they are added to secciones.
            seccion = new MenuSeccion();
            seccion.setTitulo("Mi plan");
            // Section ids 1 to 7 select the header icon in getIconId. Item ids are a separate set
            // that select the screen in navegar.
            seccion.setId(1);


            item = new MenuItem();
            item.setTitulo("Plan contratado");
            item.setId(1);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Plan de pagos de equipo");
            item.setId(22);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mis facturas");
            item.setId(2);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mis pagos pendientes");
            item.setId(3);
            seccion.getItems().add(item);

            secciones.add(seccion);
        }

        //---Mi tienda---
        seccion = new MenuSeccion();
        seccion.setTitulo("Mi tienda");
        seccion.setId(2);

        item = new MenuItem();
        item.setTitulo("Servicios adicionales");
        item.setId(5);
        seccion.getItems().add(item);


        if( bMuestraRecargas){
            item = new MenuItem();
            item.setTitulo("Mis recargas");
            item.setId(6);
            seccion.getItems().add(item);
        }

        // Only customers who are neither hybrid nor postpaid get the plan change entry.
        if(!bMuestraPlanContratado) {
            item = new MenuItem();
            item.setTitulo("Cambio de plan");
            item.setId(24);
            seccion.getItems().add(item);
        }

        secciones.add(seccion);

        //---Mis consumos---
        seccion = new MenuSeccion();
        seccion.setTitulo("Mis consumos");
        seccion.setId(3);

        item = new MenuItem();
        item.setTitulo("Minutos");
        item.setId(9);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Minutos comunidad");
        item.setId(10);

        item = new MenuItem();
        item.setTitulo("SMS");
        item.setId(11);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Internet");
        item.setId(8);
        seccion.getItems().add(item);

        secciones.add(seccion);

        //---Administración---
        seccion = new MenuSeccion();
        seccion.setTitulo("Administración");
        seccion.setId(4);

        item = new MenuItem();
        item.setTitulo("Mi perfil");
        item.setId(12);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Mis formas de pago");
        item.setId(14);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Mi seguridad");
        item.setId(15);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Mis domicilios");
        item.setId(23);

        secciones.add(seccion);

        //---Contacto---
        seccion = new MenuSeccion();
        seccion.setTitulo("Contacto");
        seccion.setId(5);

        item = new MenuItem();
        item.setTitulo("Ubícanos");
        item.setId(18);
        seccion.getItems().add(item);


        if(bMostrarLlamanos) {
            item = new MenuItem();
            item.setTitulo("Llámanos");
            item.setId(19);
            seccion.getItems().add(item);
        }

        secciones.add(seccion);

        //---Información general---
        if(bMuestraPlanContratado) {
            seccion = new MenuSeccion();
            seccion.setTitulo("Información general");
            seccion.setId(6);

            item = new MenuItem();
            item.setTitulo("Referencias de pago");
            item.setId(20);
            seccion.getItems().add(item);

            secciones.add(seccion);
        }

    }

    void llenarMenuNextel(){
       // The contract type id string is parsed as a number, so a non-numeric value throws here and
       // aborts construction. The values 3, 1 and anything else each reshape several sections
       // below.
       long status=Long.parseLong(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId());
       MenuSeccion seccion = null;
       MenuItem item = null;

       //---Mi plan---
        seccion = new MenuSeccion();
        seccion.setTitulo("Mi plan");
        seccion.setId(1);
        item = new MenuItem();
        // With status 3 the contracted plan, installments, services, invoices and pending payments
        // items are all skipped.
        if(status!=3) {
            item.setTitulo("Plan contratado");
            item.setId(1);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Plan de pagos de equipo");
            item.setId(22);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mis servicios");
            item.setId(21);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mis facturas");
            item.setId(2);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mis pagos pendientes");
            item.setId(3);
            seccion.getItems().add(item);
        }

        // The share item is added whatever the status, so a status 3 customer with a shared code
        // still gets a plan section holding only this item.
        if(EcommerceCache.getInstance().getCustomer().getContractVO().getIsTMCODEShare()){
            item = new MenuItem();
            item.setTitulo("Comparte");
            item.setId(4);

            seccion.getItems().add(item);
        }


        // The section is dropped when it is empty (for example, status 3 without sharing), so no
        // header without items is rendered for it.
        if(seccion.getItems().size()>0)
            secciones.add(seccion);


        //---Mi tienda---
        seccion = new MenuSeccion();
        seccion.setTitulo("Mi tienda");
        seccion.setId(2);

        // For status 3, "Mis servicios" moves from the plan section to the store section. It keeps
        // id 21, and so the same screen.
        if(status==3) {
            item = new MenuItem();
            item.setTitulo("Mis servicios");
            item.setId(21);
            seccion.getItems().add(item);
        }


        item = new MenuItem();
        item.setTitulo("Servicios adicionales");
        item.setId(5);
        seccion.getItems().add(item);

        // Status 1 gets only the balance transfer item. Every other status gets recharges followed
        // by balance transfer, so transfer is shown in both cases.
        if(status!=1) {
            item = new MenuItem();
            item.setTitulo("Mis recargas");
            item.setId(6);
            seccion.getItems().add(item);

            //---Traspaso de saldo--
            item = new MenuItem();
            item.setTitulo("Traspaso de saldo");
            item.setId(7);
            seccion.getItems().add(item);

        }else {
            item = new MenuItem();
            item.setTitulo("Traspaso de saldo");
            item.setId(7);
            seccion.getItems().add(item);
        }
        secciones.add(seccion);

        //---Administración---
        seccion = new MenuSeccion();
        seccion.setTitulo("Administración");
        seccion.setId(4);

        item = new MenuItem();
        item.setTitulo("Mi perfil");
        item.setId(12);
        seccion.getItems().add(item);

        // The account item, the rating item below, and the whole general information section are
        // withheld for status 3.
        if(status!=3) {
            item = new MenuItem();
            item.setTitulo("Mi cuenta");
            item.setId(13);
            seccion.getItems().add(item);
        }

        item = new MenuItem();
        item.setTitulo("Mis formas de pago");
        item.setId(14);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Mi seguridad");
        item.setId(15);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Mis transacciones");
        item.setId(16);
        seccion.getItems().add(item);

        item = new MenuItem();
        item.setTitulo("Mis domicilios");
        item.setId(23);

        secciones.add(seccion);

        //---Contacto---
        seccion = new MenuSeccion();
        seccion.setTitulo("Contacto");
        seccion.setId(5);

        if(status!=3) {
            item = new MenuItem();
            item.setTitulo("Evalúanos");
            item.setId(17);
            seccion.getItems().add(item);
        }

        item = new MenuItem();
        item.setTitulo("Ubícanos");
        item.setId(18);
        seccion.getItems().add(item);


        if(bMostrarLlamanos) {
            item = new MenuItem();
            item.setTitulo("Llámanos");
            item.setId(19);
            seccion.getItems().add(item);
        }

        secciones.add(seccion);

        //---Información general---
        if(status != 3) {
            seccion = new MenuSeccion();
            seccion.setTitulo("Información general");
            seccion.setId(6);
            item = new MenuItem();
            item.setTitulo("Referencias de pago");
            item.setId(20);
            seccion.getItems().add(item);
            secciones.add(seccion);
        }

        }

        /**
         * Shapes the menu from the singleton's offer rather than the cached customer. A null offer
         * is treated as a customer with the full plan items.
         */
        void llenarMenuAMDOCS(){
            MenuSeccion seccion = null;
            MenuItem item = null;

            //---Mi plan---
            seccion = new MenuSeccion();
            seccion.setTitulo("Mi plan");
            seccion.setId(1);

            item = new MenuItem();

            if(Singleton.getInstance().getOfferVO()!=null) {
                // When the offer exists, its subscription type id must be non-null, because equals
                // is called on it directly. Type "1" leaves the plan section empty, so the section
                // is skipped below.
                if (!Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1")) {
                    item.setTitulo("Plan contratado");
                    item.setId(1);
                    seccion.getItems().add(item);

                    item = new MenuItem();
                    item.setTitulo("Plan de pagos de equipo");
                    item.setId(22);
                    seccion.getItems().add(item);

                    item = new MenuItem();
                    item.setTitulo("Mis facturas");
                    item.setId(2);
                    seccion.getItems().add(item);

                    item = new MenuItem();
                    item.setTitulo("Mis pagos pendientes");
                    item.setId(3);
                    seccion.getItems().add(item);


                    // The data management item needs the global smart limits switch and both
                    // singleton flags. If any of them is false, the plan section keeps its four
                    // items.
                    if (IusacellConstantes.bSmartLimits) {
                        if (Singleton.getInstance().isCompartidas()) {
                            if(Singleton.getInstance().isComparteloIncluido()) {
                                item = new MenuItem();
                                item.setTitulo("Administra GB");
                                item.setId(27);
                                seccion.getItems().add(item);
                            }
                        }

                    }

                }
            }else{
                item.setTitulo("Plan contratado");
                item.setId(1);
                seccion.getItems().add(item);

                item = new MenuItem();
                item.setTitulo("Plan de pagos de equipo");
                item.setId(22);
                seccion.getItems().add(item);

                item = new MenuItem();
                item.setTitulo("Mis facturas");
                item.setId(2);
                seccion.getItems().add(item);

                item = new MenuItem();
                item.setTitulo("Mis pagos pendientes");
                item.setId(3);
                seccion.getItems().add(item);
            }

            if(seccion.getItems().size()>0)
                secciones.add(seccion);
            //---Mi tienda---
            seccion = new MenuSeccion();
            seccion.setTitulo("Mi tienda");
            seccion.setId(2);

            item = new MenuItem();
            item.setTitulo("Servicios adicionales");
            item.setId(5);
            seccion.getItems().add(item);

            // Recharges need a present offer whose type is non-null and not "2". A null offer
            // therefore hides recharges here, even though it shows all plan items above.
            if(Singleton.getInstance().getOfferVO()!=null && Singleton.getInstance().getOfferVO().getSubscriptionTypeId()!=null &&  !Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("2")) {
                item = new MenuItem();
                item.setTitulo("Mis recargas");
                item.setId(6);
                seccion.getItems().add(item);
            }

            item = new MenuItem();
            item.setTitulo("Traspaso de saldo");
            item.setId(7);


            secciones.add(seccion);

            //---Mis consumos---
            seccion = new MenuSeccion();
            seccion.setTitulo("Mis consumos");
            seccion.setId(3);

            item = new MenuItem();
            item.setTitulo("Minutos");
            item.setId(9);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Minutos comunidad");
            item.setId(10);

            item = new MenuItem();
            item.setTitulo("SMS");
            item.setId(11);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Internet");
            item.setId(8);
            seccion.getItems().add(item);

            secciones.add(seccion);

            //---Administración---
            seccion = new MenuSeccion();
            seccion.setTitulo("Administración");
            seccion.setId(4);

            item = new MenuItem();
            item.setTitulo("Mi perfil");
            item.setId(12);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mi cuenta");
            item.setId(13);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mis formas de pago");
            item.setId(14);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mi seguridad");
            item.setId(15);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Mis domicilios");
            item.setId(23);

            secciones.add(seccion);

            //---Contacto---
            seccion = new MenuSeccion();
            seccion.setTitulo("Contacto");
            seccion.setId(5);

            item = new MenuItem();
            item.setTitulo("Evalúanos");
            item.setId(17);
            seccion.getItems().add(item);

            item = new MenuItem();
            item.setTitulo("Ubícanos");
            item.setId(18);
            seccion.getItems().add(item);


            if(bMostrarLlamanos) {
                item = new MenuItem();
                item.setTitulo("Llámanos");
                item.setId(19);
                seccion.getItems().add(item);
            }

            secciones.add(seccion);

            //---Información general---
            seccion = new MenuSeccion();
            seccion.setTitulo("Información general");
            seccion.setId(6);

            item = new MenuItem();
            item.setTitulo("Referencias de pago");
            item.setId(20);




            //---Mi watch---
            if(Singleton.getInstance().getOfferVO()== null || Singleton.getInstance().getOfferVO().getSubscriptionTypeId()==null ||!Singleton.getInstance().getOfferVO().getSubscriptionTypeId().equals("1")){
                 // Section 7 is added for a null offer, a null type, or any type other than "1".
                 // Adding the section before its item still works, because the list holds the same
                 // object.
                 seccion = new MenuSeccion();
                seccion.setTitulo("Mi PIN para Apple Watch");
                seccion.setId(7);

                item = new MenuItem();
                item.setTitulo("Generar PIN para Apple Watch");
                item.setId(25);
                secciones.add(seccion);
                seccion.getItems().add(item);
            }

        }


    /**
     * The row count equals the section count; items are not rows of their own but children drawn
     * inside each section's row.
     */
    @Override
    public int getCount() {
        return secciones.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses a recycled row when one is given, then rebinds everything from the section at
     * position i, so nothing shown by the previous section remains.
     */
    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        if(v==null){
            LayoutInflater li = (LayoutInflater)contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v= li.inflate(R.layout.ly_menu_att_seccion,null);
        }else{
            // A recycled row is cast to RelativeLayout, so the root of the inflated section layout
            // must be that type.
            v = (RelativeLayout)v;
        }
        // The section object itself becomes the tag, which openSeccion and closeSeccion read back
        // to flip its open flag.
        v.setTag(secciones.get(i));
        v.setOnClickListener(clickSeccion);
        TextView tvTitulo = (TextView)v.findViewById(R.id.tv_titulo);
        tvTitulo.setText(secciones.get(i).getTitulo());
        ImageView ivFlecha = (ImageView)v.findViewById(R.id.iv_flecha);
        ImageView ivIcono = (ImageView)v.findViewById(R.id.iv_icono);
        // The icon comes from the section id, not the position; for example, section id 5 gives
        // the contact icon.
        ivIcono.setImageDrawable(ContextCompat.getDrawable(contexto,getIconId(secciones.get(i).getId())));
        lyItems = (LinearLayout)v.findViewById(R.id.items);
        // Items are rebuilt on every bind, so changes to a section's item list appear on the next
        // redraw.
        llenarItems(secciones.get(i),lyItems);
        // An open section shows its items with the drop animation, an upward arrow and a blue
        // title. A closed one hides them with GONE, so the row collapses to just the header.
        if(secciones.get(i).isOpen()) {
            lyItems.setVisibility(View.VISIBLE);
            lyItems.startAnimation(animation);
            ivFlecha.setImageDrawable(ContextCompat.getDrawable(contexto,R.drawable.flecha_superior));
            tvTitulo.setTextColor(contexto.getResources().getColor(R.color.attAzul));
        }else {
            ivFlecha.setImageDrawable(ContextCompat.getDrawable(contexto,R.drawable.flecha_inferior_blanco));
            tvTitulo.setTextColor(contexto.getResources().getColor(R.color.blanco));
            lyItems.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Every open flag is cleared first, so at most one section is expanded after the redraw.
     */
    void openSeccion(View v) {
        for (MenuSeccion s : secciones) {
            s.setOpen(false);
        }
        MenuSeccion seccion = (MenuSeccion)v.getTag();
        // A section with no items is not expanded. Instead its section id goes to navegar, where
        // it is matched against the item id cases.
        if(seccion.getItems()!=null && seccion.getItems().size()>0) {
            ((MenuSeccion) v.getTag()).setOpen(true);
        }else{
           navegar(seccion.getId());
        }
        this.notifyDataSetChanged();
    }

    /**
     * Passing null closes the header kept in currentView. When both are null, only the redraw
     * happens.
     */
    public void closeSeccion(View v){

        if(currentView!=null && v==null)
            v=currentView;

        // The tag must be a MenuSeccion, meaning v has to be a header row produced by getView.
        if(v!=null)
            ((MenuSeccion)v.getTag()).setOpen(false);
        this.notifyDataSetChanged();
    }

    void llenarItems(MenuSeccion seccion, LinearLayout ly){
        // The container is cleared first because a recycled row still holds the item views of the
        // section it showed before.
        ly.removeAllViews();

        for(MenuItem i : seccion.getItems()){
            LayoutInflater li = (LayoutInflater)contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout itemMenu = (RelativeLayout) li.inflate(R.layout.ly_menu_item,null);
            itemMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            // The item id becomes the tag that clickMenuItem reads back to navigate.
            itemMenu.setTag(i.getId());
            itemMenu.setOnClickListener(clickMenuItem);
            AttTextView tvTitulo = (AttTextView)itemMenu.findViewById(R.id.tv_titulo_item);
            tvTitulo.setText(i.getTitulo());
            ly.addView(itemMenu);
        }
    }

    /**
     * Every case casts contexto to MainHomeActivity, so the adapter must be built with that
     * activity as its context. An id with no case, such as 0 or 29, opens no screen but still
     * reaches the closing steps.
     */
    void navegar(int idOpcion){
        switch(idOpcion){
            case 1://Plan contratado
                ((MainHomeActivity)contexto).mostrarPlanContratado();
                break;
            case 2://Facturas
                ((MainHomeActivity)contexto).mostrarMisFacturas();
                break;
            case 3://Pagos pendientes
                ((MainHomeActivity)contexto).mostrarMisPagosPendientes();
                break;
            case 4://Compartir
                ((MainHomeActivity)contexto).mostrarComparte();
                break;
            case 5://Servicios adicionales
                ((MainHomeActivity)contexto).mostrarServicios();
                break;
            case 6://Recargas (tiempo aire)
                ((MainHomeActivity)contexto).mostrarCompraTA();
                break;
            case 7://Traspasos
                ((MainHomeActivity)contexto).mostrarTraspasos();
                break;
            case 8://Navegación
                ((MainHomeActivity)contexto).mostrarNavegacion();
                break;
            case 9://Minutos
                ((MainHomeActivity)contexto).mostrarMinutos();
                break;
            case 10://Minutos comunidad

                ((MainHomeActivity)contexto).mostrarMinutosComunidad();
                break;
            case 11://Mensajes
                ((MainHomeActivity)contexto).mostrarMensajes();
                break;
            case 12://Mi perfil
                ((MainHomeActivity)contexto).mostrarMiPerfil();
                break;
            case 13://Mi cuenta
                ((MainHomeActivity)contexto).mostrarLineas();
                break;
            case 14://Mis formas de pago
                ((MainHomeActivity)contexto).mostrarFormasPago();
                break;
            case 15://Mi seguridad
                ((MainHomeActivity)contexto).mostrarMiseguridad();
                break;
            case 16://Mis transacciones
                ((MainHomeActivity)contexto).mostrarMiBitacora();
                break;
            case 17://Evaluanos
                ((MainHomeActivity)contexto).mostrarEvaluanos();
                break;
            case 18://Ubicanos
                ((MainHomeActivity)contexto).mostrarUbicanos();
                break;
            case 19://Llamanos
                ((MainHomeActivity)contexto).accionLlamanos();
                break;
            case 20://Referencias de pago
                ((MainHomeActivity)contexto).mostrarReferenciasPago();
                break;
            case 21://Mis servicios contratados
                ((MainHomeActivity)contexto).mostrarMisServiciosContratados();
                break;
            case 22://Pago de equipo
                ((MainHomeActivity)contexto).mostrarPlanPagosEquipo();
                break;
            case 23://Mis domicilios
                ((MainHomeActivity)contexto).mostrarMisDomicilios();
                break;
            case 24://Cambio de plan
                ((MainHomeActivity)contexto).mostrarCambioPlan();
                break;
            case 25://Pin De Apple Watch
                ((MainHomeActivity)contexto).mostrarPINiWatch();
                break;
            case 26://Portabilidad
                ((MainHomeActivity)contexto).mostrarPortabilidad();
                break;
            case 27://Administra GB
                ((MainHomeActivity)contexto).mostrarAdministraMBGB();
                break;
            case 28://Mis notificaciones
                ((MainHomeActivity)contexto).mostrarMisNotificaciones();
                break;
        }
        // Runs after any case: it collapses the section the user came from and then closes the
        // menu itself. When called from openSeccion the tapped section is already closed, so this
        // only adds another redraw.
        closeSeccion(currentView);
        ((MainHomeActivity)contexto).cerrarMenu();
    }

    /**
     * Removes the first item with the given id from whichever section holds it, and drops that
     * section if it ends up empty. It does not call notifyDataSetChanged itself.
     */
    public void removeItemByID(int idItem){
        MenuItem item = null;
        MenuSeccion seccion = null;
        for(MenuSeccion s : secciones){
            for(MenuItem i : s.getItems()){
                if(i.getId()==idItem){
                    s.getItems().remove(i);
                    item = i;
                    seccion = s;
                }
                if(item!=null)
                    break;
            }
            if(item!=null)
                break;
        }
        if(item!=null && seccion!=null  && seccion.getItems()!=null)
            seccion.getItems().remove(item);

        // If no item matched, seccion stays null and no section is removed.
        if(seccion!=null && seccion.getItems().size()==0){
            secciones.remove(seccion);
        }
    }

    /**
     * Maps a section id to its header icon. For example, 3 gives the consumption icon, and any id
     * without a case, such as 9, falls back to the plan icon.
     */
    int getIconId(int id){
        switch(id){
            case 1://Mi plan
                return R.drawable.ico_menu_mi_plan;
            case 2://Mi tienda
                return R.drawable.ico_menu_mi_tienda;
            case 3://Mis consumos
                return R.drawable.ico_menu_mis_consumos;
            case 4://Adminstración
                return R.drawable.ico_menu_adminin;
            case 5://Contacto
                return R.drawable.ico_menu_contacto;
            case 6://Información general
                return R.drawable.ico_menu_mas_informacion;
            case 7://Mi watch
                return R.drawable.wearables_slim;
            case 8://Portabilidad
            	return R.drawable.portabilidad_att;
        }

        return R.drawable.ico_menu_mi_plan;
    }
}
