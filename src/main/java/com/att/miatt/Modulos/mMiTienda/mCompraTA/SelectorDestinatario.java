/*
 * Horizontal recipient picker in which each added Destinatario becomes a CeldaDestinatario in a
 * scrollable row. Cells report selection back through CeldaDestinatarioInterface, and the choice
 * is passed on to a SelectorDestinatarioListener. A deletion runs from the cell's delete button to
 * a confirmation dialog, then borrarDestinatario and passConfirmado, then a carrier-specific
 * delete service whose callback removes the cell. The shared vCeldaAborrar ties a delete click to
 * that later response. setElevationAnimation attaches one layout listener to the add-recipient
 * view and to the last cell, so setScrollsDimens can show or hide the left and right edge
 * overlays.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.BajaNumeroFreuenteMobileVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSDeleteHandleFrequentTopUpNumberRS;
import com.att.miatt.ws.wsIusacell.WSbajaNumeroFrencuenteMobile;

import java.util.ArrayList;

public class SelectorDestinatario extends LinearLayout implements CeldaDestinatario.CeldaDestinatarioInterface, IngresaPassDialog.IngresaPassDialogInterface, WSbajaNumeroFrencuenteMobile.BajaNumeroFrencuenteInterface, WSDeleteHandleFrequentTopUpNumberRS.deleteHandleNumberRSInterface {
    private LayoutInflater inflater;
    RelativeLayout selector_destinatario;
    LinearLayout ly_content_destinatarios;
    RelativeLayout firstCellObserver;
    View iv_add_des;
    HorizontalScrollView hsv_markerContainer;
    RelativeLayout ly_elevation_left, ly_elevation_right;
    /**
     * Kept in step with the children of ly_content_destinatarios by addDestinatario, clear and
     * both delete callbacks. getCount reads the view children, while getDestinatarios reads this
     * list.
     */
    private ArrayList<CeldaDestinatario> listDestinatarios;
    Destinatario destinatarioSelecionado = null;
    /**
     * Cell whose deletion is pending. It is set by the cell's delete click and read by
     * passConfirmado and both delete callbacks, so a second click before the response arrives
     * replaces it.
     */
    CeldaDestinatario vCeldaAborrar;
    RelativeLayout destinatarios_container;
    IngresaPassDialog passDlg;
    SimpleDialog eliminarDlg;
    Context contexto;
    SimpleProgress progressDlg;

    /**
     * Observers are kept so that setElevationAnimation can detach the listener from the previous
     * cells before attaching it again; without that, listeners would pile up on every refresh.
     */
    ViewTreeObserver vto_firstcelda;
    ViewTreeObserver vto_lastcelda;

    CeldaDestinatario lastCellObserver;

    /**
     * A single listener instance is used so that the same object can later be removed from the
     * observers.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener elevationLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            setScrollsDimens();
        }
    };

    SelectorDestinatarioListener listener;

    public SelectorDestinatario(Context context, AttributeSet attrs) {
        super(context, attrs);

        contexto = context;
        this.inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so fill-parent params are set by hand after
        // addView.
        selector_destinatario = (RelativeLayout) inflater.inflate(R.layout.selector_destinatario, null);
        addView(selector_destinatario);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        selector_destinatario.setLayoutParams(params);

        listDestinatarios = new ArrayList<>();
        ly_content_destinatarios = (LinearLayout) findViewById(R.id.ly_content_destinatarios);
        firstCellObserver = (RelativeLayout) findViewById(R.id.rl_add_des);

        iv_add_des = findViewById(R.id.iv_add_des);
        vCeldaAborrar = null;

        destinatarios_container = (RelativeLayout) findViewById(R.id.destinatarios_container);

        ly_elevation_right = (RelativeLayout) findViewById(R.id.ly_elevation_right);
        ly_elevation_left = (RelativeLayout) findViewById(R.id.ly_elevation_left);
        hsv_markerContainer = (HorizontalScrollView) findViewById(R.id.hsv_des);

        View.OnClickListener lr = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                borrarDestinatario();
            }
        };
        // In the layout editor the dialogs are not built, so eliminarDlg and passDlg stay null
        // there.
        if (!isInEditMode()) {
            passDlg = new IngresaPassDialog(contexto, this);
            eliminarDlg = new SimpleDialog(getContext(),
                    contexto.getString(R.string.msg_alerta_delete_forma),
                    true, lr);
        }
    }

    @Override
    public void clearSelecion() {
        for (CeldaDestinatario celda : listDestinatarios) celda.seleccionar(false);
        destinatarioSelecionado = null;
    }

    @Override
    public void destinatarioSeleccionado(Destinatario des) {
        destinatarioSelecionado = des;
        if (listener != null) listener.destinatarioSeleccionado();
    }

    public Destinatario getDestinatarioSelecionado() {
        return destinatarioSelecionado;
    }

    public void addDestinatario(Destinatario des) {
        CeldaDestinatario celda = (CeldaDestinatario) inflater.inflate(R.layout.celda_destinatario_ly, null);
        celda.setDes(des);
        celda.setOwner(this);
        celda.setTag(des.getNombre());
        listDestinatarios.add(celda);
        // This replaces the name tag set just above. The delete handler and passConfirmado cast
        // the tag to Destinatario, so this second setTag must stay.
        celda.setTag(des);
        celda.setBorrarListenter(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's grandparent is taken to be the cell, which depends on how
                // celda_destinatario_ly nests the delete button.
                vCeldaAborrar = (CeldaDestinatario) v.getParent().getParent();
                Destinatario d = (Destinatario) vCeldaAborrar.getTag();
                // El número propio del usuario no se puede borrar
                if (!EcommerceCache.getInstance().getCustomer().getUser().equals(d.getTelefono())) {
                    // The confirmation is shown only for numbers other than the user's own; its
                    // confirm button leads to borrarDestinatario.
                    eliminarDlg.show();
                }

            }
        });
        ly_content_destinatarios.addView(celda);
        // New cells start unselected. Adding a cell does not refresh the edge overlays;
        // setElevationAnimation does that.
        celda.seleccionar(false);
    }

    public void clear() {
        if (listDestinatarios != null) listDestinatarios.clear();
        ly_content_destinatarios.removeAllViews();
        destinatarioSelecionado = null;
    }

    public void setElevationAnimation() {
        try {
            Utils.AttLOG("setElevationAnimation", "ly_content_destinatarios.getChildCount: " + ly_content_destinatarios.getChildCount());

            // Only with two or more children is the listener moved to the current last cell; with
            // fewer, the earlier registration is left as it is.
            if (ly_content_destinatarios.getChildCount() > 1) {

                if (vto_lastcelda != null && vto_lastcelda.isAlive()) vto_lastcelda.removeOnGlobalLayoutListener(elevationLayoutListener);
                if (vto_firstcelda != null && vto_firstcelda.isAlive()) vto_firstcelda.removeOnGlobalLayoutListener(elevationLayoutListener);
                // The cast holds because addDestinatario adds only CeldaDestinatario children.
                lastCellObserver = (CeldaDestinatario) ly_content_destinatarios.getChildAt(ly_content_destinatarios.getChildCount() - 1);
                vto_lastcelda = lastCellObserver.getViewTreeObserver();
                vto_lastcelda.addOnGlobalLayoutListener(elevationLayoutListener);
                vto_firstcelda = firstCellObserver.getViewTreeObserver();
                vto_firstcelda.addOnGlobalLayoutListener(elevationLayoutListener);
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
    }

    void borrarDestinatario() {
        eliminarDlg.dismiss();

        // Goes straight to passConfirmado with an empty password, so passDlg is not shown on this
        // path, and passConfirmado does not read the value.
        passConfirmado("");
    }

    @Override
    public void passConfirmado(String pass) {
        // The progress dialog is created on first use and reused; both delete callbacks dismiss
        // it.
        if (progressDlg == null) progressDlg = new SimpleProgress(getContext());
        Destinatario des = (Destinatario) vCeldaAborrar.getTag();
        BajaNumeroFreuenteMobileVO baja = new BajaNumeroFreuenteMobileVO();
        String usuario = EcommerceCache.getInstance().getCustomer().getUser();
        baja.setUser(usuario);
        baja.setTelefono(des.getTelefono());
        baja.setToken(Utils.generaToken(usuario));
        progressDlg.show();
        // IUSACELL customers use the frequent-number removal service and AMDOCS customers the
        // delete-handle service; both receive the same user, phone and token.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            WSbajaNumeroFrencuenteMobile wsBaja = new WSbajaNumeroFrencuenteMobile(getContext(), baja, this);
            wsBaja.requestBajaDestinatario();
        } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            WSDeleteHandleFrequentTopUpNumberRS wSDeleteHandleFrequentTopUpNumberRS = new WSDeleteHandleFrequentTopUpNumberRS(contexto, baja, this);
            wSDeleteHandleFrequentTopUpNumberRS.requestDeleteHandleNumberRS();
        }
    }

    public void setOncliclAddDestinatario(View.OnClickListener ocl) {
        // The add-recipient view also serves as the left reference point for the edge overlays in
        // setScrollsDimens.
        firstCellObserver.setOnClickListener(ocl);

    }

    public int getCount() {
        return ly_content_destinatarios.getChildCount();
    }

    @Override
    public void bajaNumeroFrecuenteMobile(boolean success, String mensaje) {
        // progressDlg exists here because passConfirmado creates it before any request is sent.
        if (progressDlg.isShowing()) progressDlg.dismiss();
        if (success) {
            // The cell is removed from the view and from listDestinatarios, so getDestinatarios
            // no longer returns that recipient.
            ly_content_destinatarios.removeView(vCeldaAborrar);
            listDestinatarios.remove(vCeldaAborrar);
            setElevationAnimation();
            new SimpleDialog(getContext(), mensaje, true, false).show();
        } else {
            new SimpleDialog(getContext(), mensaje, false, true).show();
        }

    }

    public SelectorDestinatarioListener getListener() {
        return listener;
    }

    public void setListener(SelectorDestinatarioListener listener) {
        this.listener = listener;
    }

    public interface SelectorDestinatarioListener {

        public void destinatarioSeleccionado();

    }

    void setScrollsDimens() {
        // Returns until setElevationAnimation has picked a last cell, which needs at least two
        // children.
        if (hsv_markerContainer == null || lastCellObserver == null) return;

        int[] ivScroll_location = new int[2];
        int[] ivScroll_firstLocation = new int[2];

        Rect hsv_bounds = new Rect();
        hsv_markerContainer.getHitRect(hsv_bounds);

        lastCellObserver.getLocationOnScreen(ivScroll_location);
        firstCellObserver.getLocationOnScreen(ivScroll_firstLocation);

        // The right overlay shows while the last cell starts at or past the right edge minus half
        // the add view's width minus 45. Example: right 1000 and width 200 give a threshold of
        // 855; a last cell at x 900 shows the overlay, at x 800 hides it.
        if (ivScroll_location[0] >= (hsv_bounds.right
                - ((firstCellObserver.getWidth() / 2) + 45))) {
            ly_elevation_right.setVisibility(RelativeLayout.VISIBLE);
        } else {
            ly_elevation_right.setVisibility(RelativeLayout.GONE);
        }

        // The left overlay shows when the add view starts at or before left plus half its width.
        // Example: left 0 and width 200 give 100; scrolled to x -50 it shows, at x 120 it hides.
        if (ivScroll_firstLocation[0] <= hsv_bounds.left + (firstCellObserver.getWidth() / 2)) {
            ly_elevation_left.setVisibility(RelativeLayout.VISIBLE);

        } else {
            ly_elevation_left.setVisibility(RelativeLayout.GONE);
        }
    }

    @Override
    public void deleteHandleNumberRSResponse(boolean success, String mensaje) {
        if (progressDlg.isShowing()) progressDlg.dismiss();
        if (success) {
            ly_content_destinatarios.removeView(vCeldaAborrar);
            listDestinatarios.remove(vCeldaAborrar);
            setElevationAnimation();
            new SimpleDialog(getContext(), mensaje, true, false).show();
        } else {
            new SimpleDialog(getContext(), mensaje, false, true).show();
        }

    }

    public ArrayList<Destinatario> getDestinatarios() {
        // Builds a new list in display order from the cells, so changes to it do not affect the
        // picker.
        ArrayList<Destinatario> destinatarios = new ArrayList<Destinatario>();
        for (CeldaDestinatario celdaDestinatario : listDestinatarios) {
            destinatarios.add(celdaDestinatario.getDes());
        }
        return destinatarios;
    }
}
