/*
 * Draws a vertical stack of wallet cells inside a scroll view. Each call to llenarWallets rebuilds
 * the one inner LinearLayout. It first adds one cell per WalletVO, regrouped by unit through
 * ordenarWallets, and then one inflated cell per WalletUnicoVO with its item rows. The XML
 * constructor runs init, which builds five sample WalletUnicoVO entries once and draws them with
 * no WalletVO list; the code-only constructor draws nothing until llenarWallets is called. The
 * fields ly, wallets and listWallets are shared between these methods, so ly must exist before any
 * cell is added.
 */
package com.att.miatt.Componentes.cWallets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

import java.util.ArrayList;

/**
 * Vista que carga los diferentes Wallets disponibles para Mi AT&T
 * @see LinearLayout
 */
public class ScrollViewWallets extends ScrollView {
    LinearLayout ly; // linear layout que se usa para sostener las diferentes celdas wallets
    /**
     * Built once by init, which draws the single-wallet cells from it.
     */
    ArrayList<WalletUnicoVO> wallets = null;
    /**
     * Holds the WalletVO list last drawn, after ordenarWallets has replaced it with a new
     * regrouped list, so the caller's own list keeps its original order.
     */
    ArrayList<WalletVO> listWallets = null;

    boolean showBars = false;


    /**
     * Metodo con el que se puede inicializar una instancia de la vista
     * desde otra clase de Java.
     * @param context Contexto con el cual se protege esta vista
     * @see LinearLayout
     */
    public ScrollViewWallets(Context context) {
        // Does not call init, so the view stays empty until llenarWallets is called, and
        // getWallets returns null even after that, since only init sets that field.
        super(context);
    }

    /**
     * Returns the list built by init, not a copy; changes to it show when it is passed to
     * llenarWallets again.
     */
    public ArrayList<WalletUnicoVO> getWallets() {
        return wallets;
    }

    /**
     * Metodo con el que se puede inicializar una instancia de la vista desde el XML de una pantalla.
     * @param context Contexto con el cual se protegera esta vista
     * @param attrs Atributos que pueden ser configurados en el XML con el que se crea la vista
     * @see LinearLayout
     * @see AttributeSet
     */
    public ScrollViewWallets(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs init at once, so a view inflated from XML shows the sample wallets as soon as it is
        // built.
        init();
    }

    /**
     * Para tener un orden dentro del scroll ya que sostiene un linear layout dentro el cual se agregan las diferentes celdas
     * se cre el metodo init para inicializar y se llama el metodo dentro del constructor para asegurarse de que se va a ejecutar
     * de que el ScrollView se va a poder mostrar.
     */
    void init(){
        // The null check keeps the sample list from being rebuilt if init runs again; only the
        // cells are redrawn.
        if(wallets == null) {
            wallets = new ArrayList<WalletUnicoVO>();

            WalletUnicoVO vo = new WalletUnicoVO();
            vo.setTituloWallet("Redes Sociales");
            vo.setDisponible("Ilimitadas");
            vo.setTituloLista("Concepto");
            ArrayList<WalletUnicoItemVO> lista = new ArrayList<WalletUnicoItemVO>();
            WalletUnicoItemVO item = new WalletUnicoItemVO();
            item.setTitulo("Whattsapp");
            item.setDisponible("");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            item = new WalletUnicoItemVO();
            item.setTitulo("Whattsapp, Twitter, Facebook");
            item.setDisponible("");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            vo.setListaItems(lista);
            wallets.add(vo);


            vo = new WalletUnicoVO();
            vo.setTituloWallet("Redes Sociales");
            vo.setDisponible("Disponibles 1000MB");
            vo.setTituloLista("Concepto");
            lista = new ArrayList<WalletUnicoItemVO>();
            item = new WalletUnicoItemVO();
            item.setTitulo("Whattsapp");
            item.setDisponible("");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            item = new WalletUnicoItemVO();
            item.setTitulo("Whattsapp, Twitter, Facebook");
            item.setDisponible("");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            item = new WalletUnicoItemVO();
            item.setTitulo("Whattsapp, Twitter, Facebook, Instagram, Snapchat");
            item.setDisponible("");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            vo.setListaItems(lista);
            wallets.add(vo);

            vo = new WalletUnicoVO();
            vo.setTituloWallet("Beneficios adicionales");
            vo.setDisponible("");
            vo.setTituloLista("Concepto");
            lista = new ArrayList<WalletUnicoItemVO>();
            item = new WalletUnicoItemVO();
            item.setTitulo("Servicio PRIP");
            item.setDisponible("Disponible: Ilimitado");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            item = new WalletUnicoItemVO();
            item.setTitulo("SMS Todo Destino");
            item.setDisponible("Disponible: Ilimitado");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            item = new WalletUnicoItemVO();
            item.setTitulo("Minutos Todo Destino");
            item.setDisponible("Disponible: Ilimitado");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            vo.setListaItems(lista);
            wallets.add(vo);

            vo = new WalletUnicoVO();
            vo.setTituloWallet("Saldo");
            vo.setDisponible("$ 200 disponibles");
            vo.setTarifaMin("1.98");
            vo.setTarifaNav("1.98");
            vo.setTarifaSMS("1.98");
            vo.setTituloLista("Tiempo Aire");
            lista = new ArrayList<WalletUnicoItemVO>();
            item = new WalletUnicoItemVO();
            item.setTitulo("Comprado");
            item.setDisponible("Disponible: 0");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            item = new WalletUnicoItemVO();
            item.setTitulo("Todo Propósito");
            item.setDisponible("Disponible: 125");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            item = new WalletUnicoItemVO();
            item.setTitulo("Propósito");
            item.setDisponible("Disponible: Ilimitado");
            item.setVigencia("Vigencia: 10.mayo.16");
            lista.add(item);
            vo.setListaItems(lista);
            wallets.add(vo);

            // No item list is set, so ListaItems stays null and llenarWallets draws this cell with
            // no rows.
            vo = new WalletUnicoVO();
            vo.setTituloWallet("Navegación");
            vo.setDisponible(" 1200 MB disponibles");
            wallets.add(vo);
        }

        // Passing null as the second list makes llenarWalletsOld add nothing, so only the
        // single-wallet cells appear.
        llenarWallets(wallets,null);
    }

    /**
     * Metodo con el cual se cargan los diferentes Wallets dependiendo del tipo que sea
     * y se decide que tipo de celda es la que se usara dependiendo de ese tipo.
     * Las celdas unicas se toman de la lista de wallets recibida.
     * @see LinearLayout
     * @see View
     * @see CeldaWallet
     */
    public void llenarWallets(ArrayList<WalletUnicoVO> wallets, ArrayList<WalletVO> listWallets) {
        // A ScrollView may hold only one direct child, so the old content is removed before the
        // fresh LinearLayout is added; without this, adding the new layout on a second call would
        // fail.
        removeAllViews();

        ly = new LinearLayout(getContext());
        ly.setOrientation(LinearLayout.VERTICAL);
        addView(ly);

        // Runs after ly exists because it adds its cells to ly, which also places the WalletVO
        // cells above the single-wallet cells.
        llenarWalletsOld(listWallets);

        // The wallets list must not be null here, or the for-each throws before any single cell is
        // drawn.
        for(WalletUnicoVO vo: wallets) {
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout params of the XML root, so
            // WRAP_CONTENT params are set by hand; the same params object is reused for every item
            // row below.
            RelativeLayout relLayout = (RelativeLayout) li.inflate(R.layout.celda_wallet_unico, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relLayout.setLayoutParams(params);

            LinearLayout lyItems = (LinearLayout) relLayout.findViewById(R.id.lv_items);
            TextView tvTitulo = (TextView) relLayout.findViewById(R.id.tv_titulo);
            TextView tvDisponible = (TextView) relLayout.findViewById(R.id.tv_disponible);
            TextView tvTarifas = (TextView) relLayout.findViewById(R.id.tv_tarifas);
            TextView tvTituloLista = (TextView) relLayout.findViewById(R.id.tv_titulo_lista);

            tvTitulo.setText(vo.getTituloWallet());
            tvDisponible.setText(vo.getDisponible());
            // Bold labels come from the HTML tags; the text is set even when the row is hidden
            // just after.
            tvTarifas.setText(Html.fromHtml("<b>Min.</b> $" + vo.getTarifaMin() + " <b>Nav.</b> $" + vo.getTarifaNav() +" <b>SMS</b> $" + vo.getTarifaSMS()));
            tvTituloLista.setText(vo.getTituloLista());

            // Joining the three tariffs tests them all at once: the length is zero only when all
            // are empty, and then the tariff text and the tv_tarifa_adi view are both hidden.
            String text = vo.getTarifaMin() + vo.getTarifaNav() + vo.getTarifaSMS();
            if(text.length() == 0){
                tvTarifas.setVisibility(View.GONE);
                relLayout.findViewById(R.id.tv_tarifa_adi).setVisibility(View.GONE);
            }
            // The try wraps the whole item loop, so an exception in one row, such as a null
            // disponible or vigencia, skips the remaining rows of that cell and is logged, and the
            // cell is still added below.
            try {
                if (vo.getListaItems() != null) {
                    for (WalletUnicoItemVO voItem : vo.getListaItems()) {
                        LayoutInflater liItem = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        RelativeLayout relLayoutItem = (RelativeLayout) liItem.inflate(R.layout.celda_wallet_item, null);
                        relLayoutItem.setLayoutParams(params);

                        TextView tvTituloItem = (TextView) relLayoutItem.findViewById(R.id.tv_titulo);
                        TextView tvDisponibleItem = (TextView) relLayoutItem.findViewById(R.id.tv_disponible);
                        TextView tvVigenciaItem = (TextView) relLayoutItem.findViewById(R.id.tv_vigencia);

                        tvTituloItem.setText(voItem.getTitulo());

                        // With an availability text, availability and validity go to their own
                        // views; with an empty one, the validity moves into the availability slot.
                        // For the sample "Whattsapp" row, disponible is empty, so tv_disponible
                        // shows "Vigencia: 10.mayo.16".
                        if (voItem.getDisponible().length() > 0) {
                            tvDisponibleItem.setText(voItem.getDisponible());
                            tvVigenciaItem.setText(voItem.getVigencia());
                        } else {
                            tvDisponibleItem.setText(voItem.getVigencia());
                        }
                        // An empty validity hides its view whichever branch ran above.
                        if (voItem.getVigencia().length() == 0) {
                            tvVigenciaItem.setVisibility(View.GONE);
                        }

                        lyItems.addView(relLayoutItem);
                    }
                }
            } catch(Exception e){
                Utils.AttLOG(e);
            }

            ly.addView(relLayout);
        }
    }

    void llenarWalletsOld(ArrayList<WalletVO> wallets){
        if(wallets != null) {
            // Stores the list so ordenarWallets can read it through the field; ordenarWallets then
            // swaps in a regrouped list, and the loop below draws that one.
            listWallets = wallets;
            ordenarWallets();
            View view = null;
            for (WalletVO vo : listWallets) {
                view = getView(vo);
                ly.addView(view);
            }
        }
    }

    /**
     * Picks a cell class by wallet type: GRAFICA gets CeldaWalletGraficas and the other three
     * types get CeldaWallet. For ILIMITADO it also rewrites the vo, setting the subtitle to
     * "Ilimitado" and disponible to the consumido value, which gives the same result on repeated
     * calls. A type outside these four leaves the result null.
     */
    public View getView(WalletVO vo) {
        // Consulta del plan del cliente; el resultado no se utiliza
        if ((EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
                && !EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc().toLowerCase().contains("unidos")) {
            EcommerceCache.getInstance().getCustomer().getContractVO().getTmcodeDesc().toLowerCase().contains("u.");
        }

        LinearLayout ly = null;
        switch (vo.getTipo()) {
            case GRAFICA:
                ly = new CeldaWalletGraficas(getContext());
                break;
            case SALDO:
                ly = new CeldaWallet(getContext());
                break;
            case ILIMITADO:
                ly = new CeldaWallet(getContext());
                vo.setSubtitulo("Ilimitado");
                vo.setDisponible(vo.getConsumido());
                break;
            case BENEFICIO:
                ly = new CeldaWallet(getContext());
                break;
        }

        return ly;
    }

    /**
     * Splits listWallets into buckets by the lower-cased unit text and joins them in a fixed
     * order: data, minutes, SMS, pesos, then the rest. Inside data, minutes and SMS, GRAFICA
     * wallets come first, and insertion order is kept within each bucket. Every wallet needs a
     * non-null unit.
     */
    public void ordenarWallets(){
        Utils.AttLOG("listWallets","listWallets.size " + listWallets.size());
        ArrayList<WalletVO> datosGrafica = new ArrayList<WalletVO>();
        ArrayList<WalletVO> datosNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> minutosGrafica = new ArrayList<WalletVO>();
        ArrayList<WalletVO> minutosNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> smsGrafica = new ArrayList<WalletVO>();
        ArrayList<WalletVO> smsNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> pesosNombre = new ArrayList<WalletVO>();

        ArrayList<WalletVO> otrosWallets = new ArrayList<WalletVO>();

        ArrayList<WalletVO> walletsOrdenados = new ArrayList<WalletVO>();

        for(WalletVO vo : listWallets){
            String unidad = vo.getUnidad().toLowerCase();
            // The tests run in this order and the first substring match wins, so a unit of "MB"
            // becomes "mb" and goes to data. Example: GRAFICA SMS, plain MB, GRAFICA Minutos and
            // GRAFICA GB come out as GRAFICA GB, plain MB, GRAFICA Minutos, GRAFICA SMS.
            if(unidad.contains("kb") || unidad.contains("mb") || unidad.contains("gb")){
                if (vo.getTipo() == WalletVO.ETipoWallet.GRAFICA)
                    datosGrafica.add(vo);
                else
                    datosNombre.add(vo);
            } else if(unidad.contains("minutos")){
                if (vo.getTipo() == WalletVO.ETipoWallet.GRAFICA)
                    minutosGrafica.add(vo);
                else
                    minutosNombre.add(vo);
            } else if(unidad.contains("sms") || unidad.contains("mensajes")){
                if (vo.getTipo() == WalletVO.ETipoWallet.GRAFICA)
                    smsGrafica.add(vo);
                else
                    smsNombre.add(vo);
            } else if(unidad.contains("pesos")){
                // Pesos wallets share one bucket whatever their type.
                pesosNombre.add(vo);
            } else
                otrosWallets.add(vo);
        }

        walletsOrdenados.addAll(datosGrafica);
        walletsOrdenados.addAll(datosNombre);

        walletsOrdenados.addAll(minutosGrafica);
        walletsOrdenados.addAll(minutosNombre);

        walletsOrdenados.addAll(smsGrafica);
        walletsOrdenados.addAll(smsNombre);

        walletsOrdenados.addAll(pesosNombre);

        walletsOrdenados.addAll(otrosWallets);
        Utils.AttLOG("walletsOrdenados","walletsOrdenados.size " + walletsOrdenados.size());

        // Assigns a new list rather than reordering in place, so any earlier reference to the old
        // list keeps the old order.
        listWallets = walletsOrdenados;
    }
}
