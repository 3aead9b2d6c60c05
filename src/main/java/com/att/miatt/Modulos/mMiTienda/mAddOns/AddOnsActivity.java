/*
 * Shows the add-ons a customer can contract and starts contracting one. The screen it builds
 * depends on the carrier id of the cached customer. For the AMDOCS carrier id, a web-service
 * request is answered through getServiciosAcontratarAMDOCResponse. For the NEXTEL id, vistaNaranja
 * starts a ServiciosTask whose result comes back through finishCurrentActivity. Both of these
 * paths convert their data to ServiceDescCarouselVO lists and hand them to llenarServicios, which
 * fills the list and wires the add button. Any other carrier gets the activity_addons layout,
 * where vistaRoja wires two tabs, sample entries and dialogs fed from infoDemo. A tapped row is
 * kept in addOnnSeleccionado and in the static listItem, which launchNextActivity later reads.
 */
package com.att.miatt.Modulos.mMiTienda.mAddOns;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.ServicioDialogs;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mMiTienda.ContrataPassDlg;
import com.att.miatt.Modulos.mFactura.PagarFacturaActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ServicioAMDOCSVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ActivateFixpacVO;
import com.att.miatt.VO.naranja.DeviceVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.PackageVO;
import com.att.miatt.VO.naranja.ServiceDescCarouselVO;
import com.att.miatt.VO.naranja.ServicesPackVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.CompraTATask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.task.ServiciosTask;
import com.att.miatt.ws.wsAMDOCS.WScontratarServiciosAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSgetServiciosAcontratarAMDOCS;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Controllable so that tasks and dialogs can report back through launchNextActivity,
 * finishCurrentActivity, showError and actionResponseDialog. It also implements the two
 * web-service callback interfaces, and both requests pass this activity as their listener.
 */
public class AddOnsActivity extends MiAttActivity implements Controllable,
        WSgetServiciosAcontratarAMDOCS.GetServiciosAcontratarAMDOCSInterface,
        WScontratarServiciosAMDOCS.ContratarServiciosAMDOCSInterface {
    private SimpleHeader mSimpleHeader;

    // variables de New View
    ListView lvAddons;

    /**
     * Detail panel that takes the place of lvAddons once a row is tapped. llenarServicios, the
     * up-arrow listener and mostrarInfoAddOn toggle it together with lvAddons and btnAgregar, so
     * exactly one of the list or the panel is visible at a time.
     */
    View ly_info_addon;

    TextView nombre_addon;
    TextView costo_addon;
    TextView vigencia_addon;
    TextView periodo_addon;
    TextView tabSubTitulo;

    ListView serviciosContra;
    Button btnAgregar;

    /**
     * Built fresh in each llenarServicios call. The row-click listener reads the tapped item back
     * through it by position, so it must match the list that is currently shown.
     */
    AdapterAddOns adapter;

    /**
     * Always this activity, assigned first in onCreate. getControl casts it to Controllable, so no
     * task or dialog that calls getControl may be created before that assignment.
     */
    Context contexto;

    LinearLayout tab1;
    LinearLayout tab2;
    TextView texttab1;
    TextView texttab2;
    LinearLayout test1;
    LinearLayout test2;

    LinearLayout bloque_servicio_test1_separator;
    LinearLayout bloque_servicio_test2_separator;

    LinearLayout vista_detalle_servicio;

    LinearLayout testbloquedetalles;
    /**
     * Static and shared across instances. onDestroy also uses it as the marker that decides
     * whether the static containers belong to the instance being destroyed.
     */
    public static LinearLayout bloque_detalles;
    /**
     * Read by checkMostrarDetallesTest to choose between showing and hiding the detail panel. It
     * starts true.
     */
    boolean mostrandoDetalles = true;

    public static ScrollView svContainerServiciosContratados;
    public static LinearLayout lyContainerServiciosContratados;

    public static ScrollView svContainerServiciosPorContratar;
    public static LinearLayout lyContainerServiciosPorContratar;
    /**
     * Set to true by the tab1 listener and to false by the tab2 listener. The details block uses
     * it to re-click whichever tab is current, which closes the panel.
     */
    boolean mostrandoContratados = false;

    Button btn_servicio_detalle;

    /**
     * Four slots in a fixed order: name, validity, cost and period. The tab listeners write them,
     * and checkMostrarDetallesTest copies indexes 0 to 3 into the matching detail text views.
     */
    String[] infoDemo = new String[4];

    /**
     * The cancel chain: the confirm dialog leads to this one, and its accept listener returns to
     * tab1.
     */
    ServicioDialogs confirmaCancelacionServicio;
    ServicioDialogs aceptaServicioCancelado;

    /**
     * Password dialog for the contract chain in the tab layout. Its continue listener dismisses it
     * and opens aceptaServicioContratado.
     */
    ContrataPassDlg contrataServicioPassword;
    ServicioDialogs aceptaServicioContratado;

    /**
     * Static and empty at first. Each llenarServicios call replaces it with a new one-slot array
     * whose slot stays null until a row is tapped, and launchNextActivity reads that slot.
     */
    public static ServiceDescCarouselVO[] listItem = {};
    /**
     * Null until a row is tapped. The add button does nothing while it is null, and
     * llenarServicios' callers reset it to null before filling the list.
     */
    ServiceDescCarouselVO addOnnSeleccionado = null;

    /**
     * Shown while a web-service request runs. The matching response callback dismisses it.
     */
    SimpleProgress progressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any task or dialog that goes through getControl.
        contexto = this;
        progressDlg = new SimpleProgress(this);

        // The carrier id selects one of three layouts and data paths. The first two share
        // activity_servicios_contratados, and the last uses activity_addons.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            setContentView(R.layout.activity_servicios_contratados);
            mSimpleHeader = (SimpleHeader) findViewById(R.id.pleca);
            mSimpleHeader.setTitulo(getString(R.string.title_add_ons));
            tabSubTitulo = (TextView) findViewById(R.id.texttab1);
            tabSubTitulo.setText(getString(R.string.str_add_ons_porcontratar));

            //consume el servicio por consultar los servicios a contratar
            WSgetServiciosAcontratarAMDOCS wsgetServiciosAcontratarAMDOCS = new WSgetServiciosAcontratarAMDOCS(this, this);
            CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
            // The customer id is turned into a String by appending "". The request carries the
            // user, the customer id, the subscription id and the bill profile id. The progress
            // dialog is then shown and stays up until getServiciosAcontratarAMDOCResponse
            // dismisses it.
            wsgetServiciosAcontratarAMDOCS.requestGetServiciosAcontratar(customerVO.getUser(), customerVO.getPaymentRespVO().getCustomerId() + "", customerVO.getSubscriptionId(), customerVO.getBillProfileId());
            progressDlg.show();
        } else {
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
                setContentView(R.layout.activity_servicios_contratados);
                mSimpleHeader = (SimpleHeader) findViewById(R.id.pleca);
                mSimpleHeader.setTitulo(getString(R.string.title_add_ons));

                try {
                    // vistaNaranja binds the list views and starts the services task before the
                    // navigation task is run. Any EcommerceException thrown by either step goes to
                    // the catch block below.
                    vistaNaranja();
                    NavigationTask wsPack = new NavigationTask(contexto, NavigationTask.OPERATION_NAVIGATION);
                    wsPack.execute(new NavigationVO(EcommerceCache.getInstance().getLoginID()
                            , Long.valueOf(79L)
                            , Long.valueOf(NavigationVO.DEFAULT_ORDERID)
                            , NavigationVO.RETURN_SUCCESSFUL
                            , NavigationVO.NAV_DECLARED_ADD_ON));
                } catch (EcommerceException e) {
                    // The exception is logged and shown to the user.
                    com.att.miatt.Utilerias.Utils.AttLOG(e);
                    showError(e);
                }
            } else {
                // Every carrier except the two above gets the tab layout. vistaRoja must run
                // before adjustViews and before onStart, because both use the views it binds.
                setContentView(R.layout.activity_addons);
                vistaRoja();
                adjustViews();
            }
        }
    }

    /**
     * Binds the tab-layout views and builds the click listeners and dialogs. The listeners are
     * assigned before the dialogs are constructed, because each ServicioDialogs or ContrataPassDlg
     * constructor receives the listener value held at that moment.
     */
    private void vistaRoja() {
        tab1 = (LinearLayout) findViewById(R.id.tab1);
        tab2 = (LinearLayout) findViewById(R.id.tab2);
        test1 = (LinearLayout) findViewById(R.id.bloque_servicio_test1);
        test2 = (LinearLayout) findViewById(R.id.bloque_servicio_test2);
        testbloquedetalles = (LinearLayout) findViewById(R.id.bloque_detalles);
        texttab1 = (TextView) findViewById(R.id.texttab1);
        texttab2 = (TextView) findViewById(R.id.texttab2);
        vista_detalle_servicio = (LinearLayout) findViewById(R.id.vista_detalle_servicio);
        bloque_detalles = (LinearLayout) findViewById(R.id.bloque_detalles);


        svContainerServiciosPorContratar = (ScrollView) findViewById(R.id.svContainerServiciosPorContratar);
        lyContainerServiciosPorContratar = (LinearLayout) findViewById(R.id.lyContainerServiciosPorContratar);

        svContainerServiciosContratados = (ScrollView) findViewById(R.id.svContainerServiciosContratados);
        lyContainerServiciosContratados = (LinearLayout) findViewById(R.id.lyContainerServiciosContratados);

        bloque_servicio_test1_separator = (LinearLayout) findViewById(R.id.bloque_servicio_test1_separator);
        bloque_servicio_test2_separator = (LinearLayout) findViewById(R.id.bloque_servicio_test2_separator);

        btn_servicio_detalle = (Button) findViewById(R.id.btn_servicio_detalle);

        // The detail panel stays hidden until a sample block is tapped.
        vista_detalle_servicio.setVisibility(View.GONE);

        // Dismisses the notice and then runs tab1's listener through performClick. This resets the
        // screen to the contracted tab, with its texts and tag.
        clickAceptarCancelacion = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aceptaServicioCancelado.dismiss();
                tab1.performClick();
            }
        };

        // Same as above, but returns to the to-contract tab.
        clickAceptarContratacion = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aceptaServicioContratado.dismiss();
                tab2.performClick();
            }
        };

        clickRegresa = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmaCancelacionServicio.dismiss();
            }
        };

        // Confirming closes the question and opens the cancellation notice. No request is sent
        // from this listener.
        clickConfirma = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmaCancelacionServicio.dismiss();
                aceptaServicioCancelado.show();
            }
        };

        clickContinuar = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contrataServicioPassword.dismiss();
                aceptaServicioContratado.show();
            }
        };

        // Built only after the listener fields are set, because the constructors take the
        // listeners as arguments.
        confirmaCancelacionServicio = new ServicioDialogs(this, clickRegresa, clickConfirma, "\n\n¿Confirmas que\ndeseas cancelar el\nadd on Reposicion por robo?");
        aceptaServicioCancelado = new ServicioDialogs(this, clickAceptarCancelacion, "\n\nEl add on\nReposicion por robo\nha sido cancelado");
        aceptaServicioContratado = new ServicioDialogs(this, clickAceptarContratacion, "\nEl add on\n *66\n ha sido contartado\ncon exito");
        contrataServicioPassword = new ContrataPassDlg(this, clickContinuar, "Ingresa tu contraseña para continuar\ncon agregar el add on:");

        // Contracted tab. It swaps the block and the scroll container, hides the details and tags
        // the detail button "cancelar". The button listener checks that tag.
        tab1.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mostrandoContratados = true;
                test2.setVisibility(View.VISIBLE);
                test1.setVisibility(View.GONE);
                texttab1.setTextColor(Color.BLACK);
                texttab2.setTextColor(Color.GRAY);
                svContainerServiciosContratados.setVisibility(View.VISIBLE);
                svContainerServiciosPorContratar.setVisibility(View.GONE);
                vista_detalle_servicio.setVisibility(View.GONE);
                btn_servicio_detalle.setText(getString(R.string.label_eliminar_add));
                btn_servicio_detalle.setTag("cancelar");
                infoDemo[0] = "Reposición por robo";
                infoDemo[1] = "Vence: 10/03/15";
                infoDemo[2] = "$100.00";
                infoDemo[3] = "Mensual";
            }
        });

        // To-contract tab. It mirrors tab1 and sets the tag to "contratar", so the detail button
        // opens the password dialog instead.
        tab2.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mostrandoContratados = false;
                test2.setVisibility(View.GONE);
                test1.setVisibility(View.VISIBLE);
                texttab1.setTextColor(Color.GRAY);
                texttab2.setTextColor(Color.BLACK);
                svContainerServiciosContratados.setVisibility(View.GONE);
                svContainerServiciosPorContratar.setVisibility(View.VISIBLE);
                vista_detalle_servicio.setVisibility(View.GONE);
                btn_servicio_detalle.setText(getString(R.string.label_agregar_add));
                btn_servicio_detalle.setTag("contratar");
                infoDemo[0] = "*611";
                infoDemo[1] = "Vence: 10/03/15";
                infoDemo[2] = "$30.00";
                infoDemo[3] = "Mensual";
            }
        });

        // Hides the tapped block and its separator, then lets checkMostrarDetallesTest show the
        // panel filled from infoDemo.
        test1.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                test1.setVisibility(View.GONE);
                bloque_servicio_test1_separator.setVisibility(View.GONE);
                checkMostrarDetallesTest();
            }
        });

        test2.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                test2.setVisibility(View.GONE);
                checkMostrarDetallesTest();

            }
        });

        // Re-clicks the current tab, and the tab listener hides the detail panel again.
        testbloquedetalles.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //lo mismo de los tabs
                if (mostrandoContratados) {
                    tab1.performClick();
                } else {
                    tab2.performClick();
                }
            }
        });

        // Compares the tag as a String. "cancelar" opens the cancel confirmation, and any other
        // tag value opens the password dialog.
        btn_servicio_detalle.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((btn_servicio_detalle.getTag()).toString().equals("cancelar")) {
                    confirmaCancelacionServicio.show();
                } else {
                    contrataServicioPassword.show();
                }
            }
        });

        Utils.adjustView(findViewById(R.id.ly_entrar), 0, 40);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_add_ons_agregar), this);
        Utils.adjustViewtMargins(findViewById(R.id.ly_entrar), 30, 0, 30, 15);
    }

    @Override
    public void getServiciosAcontratarAMDOCResponse(boolean isSuccessful, ArrayList<ServicioAMDOCSVO> serviciosPorContratar, String msg) {

        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }

        if (isSuccessful) {
            addOnnSeleccionado = null;
            ly_info_addon = findViewById(R.id.ly_info_addon);
            lvAddons = (ListView) findViewById(R.id.lvAddons);
            btnAgregar = (Button) findViewById(R.id.btn_add_ons_agregar);
            nombre_addon = (TextView) findViewById(R.id.nombre_addon);
            costo_addon = (TextView) findViewById(R.id.costo_addon);
            vigencia_addon = (TextView) findViewById(R.id.vigencia_addon);
            periodo_addon = (TextView) findViewById(R.id.periodo_addon);
            tabSubTitulo = (TextView) findViewById(R.id.texttab1);
            tabSubTitulo.setText(getString(R.string.str_add_ons_porcontratar));
            serviciosContra = (ListView) findViewById(R.id.lvServicosContratados);
            SimpleHeader pleca = (SimpleHeader) findViewById(R.id.pleca);
            pleca.setTitulo("Add Ons");

            ArrayList<ServiceDescCarouselVO> serviceDescCarouselVOs = new ArrayList<ServiceDescCarouselVO>();

            // Both the name and the package name come from getDescripcion. The numeric fields get
            // 0.0 and the region gets "". The original object is kept through setServicioAMDOCS,
            // because contratarServicioAMDOCS later reads its product and pricing ids.
            for (ServicioAMDOCSVO servicioAMDOCSVO : serviciosPorContratar) {
                ServiceDescCarouselVO serviceDescCarouselVO = new ServiceDescCarouselVO();
                serviceDescCarouselVO.setServiceName(servicioAMDOCSVO.getDescripcion());
                serviceDescCarouselVO.setServicePackageName(servicioAMDOCSVO.getDescripcion());
                serviceDescCarouselVO.setServicePackageTypeId(0.0);
                serviceDescCarouselVO.setCost(servicioAMDOCSVO.getPrecio());
                serviceDescCarouselVO.setIdDesc(0.0);
                serviceDescCarouselVO.setSnCode(0.0);
                serviceDescCarouselVO.setSpCode(0.0);
                serviceDescCarouselVO.setComConfigId(0.0);
                serviceDescCarouselVO.setPackageRegion("");
                serviceDescCarouselVO.setServicioAMDOCS(servicioAMDOCSVO);
                serviceDescCarouselVOs.add(serviceDescCarouselVO);
            }

            // An empty result shows a notice instead of an empty list, with this activity passed
            // as the Controllable.
            if (serviceDescCarouselVOs.size() > 0) {
                llenarServicios(serviceDescCarouselVOs);
            } else {
                SimpleDialog simpleDialog = new SimpleDialog(this, getControl(), "No cuenta con servicios para contratar", false, false);
                simpleDialog.show();
            }
        } else {
            SimpleDialog simpleDialog = new SimpleDialog(this, msg, false, false);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                }
            });
            simpleDialog.show();
        }
    }

    /**
     * Binds the same list views as the web-service response does and builds the DeviceVO query
     * from the cached contract. The technology id is narrowed to int and then widened to long. The
     * login uid is used as the dn. The result arrives in finishCurrentActivity with the code
     * ADD_ONS_POR_CONTRATAR.
     */
    private void vistaNaranja() throws EcommerceException {
        addOnnSeleccionado = null;
        ly_info_addon = findViewById(R.id.ly_info_addon);
        lvAddons = (ListView) findViewById(R.id.lvAddons);
        btnAgregar = (Button) findViewById(R.id.btn_add_ons_agregar);
        nombre_addon = (TextView) findViewById(R.id.nombre_addon);
        costo_addon = (TextView) findViewById(R.id.costo_addon);
        vigencia_addon = (TextView) findViewById(R.id.vigencia_addon);
        periodo_addon = (TextView) findViewById(R.id.periodo_addon);
        tabSubTitulo = (TextView) findViewById(R.id.texttab1);
        tabSubTitulo.setText(getString(R.string.str_add_ons_porcontratar));
        serviciosContra = (ListView) findViewById(R.id.lvServicosContratados);

        ServiciosTask wsTask = new ServiciosTask(contexto, getControl(), ServiciosTask.ADD_ONS_POR_CONTRATAR);
        DeviceVO input = new DeviceVO();
        SimpleHeader pleca = (SimpleHeader) findViewById(R.id.pleca);
        pleca.setTitulo("Add Ons");
        input.setContractType(Long.valueOf(EcommerceCache.getInstance().getCustomer().getContractVO().getContractTypeId()));
        input.setTechnology((long) EcommerceCache.getInstance().getCustomer().getContractVO().getTechnologyId().intValue());
        input.setSystem(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
        input.setChannelId(5l);
        input.setTmCode(EcommerceCache.getInstance().getCustomer().getContractVO().getTmcode());
        input.setCoId(EcommerceCache.getInstance().getCustomer().getContractVO().getContractId());
        input.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());

        // onCreate only calls this method for the NEXTEL id, so this check passes for every call
        // shown here.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
            wsTask.execute(input);
        }
    }

    /**
     * With mostrandoDetalles at its initial true, this shows the panel, hides both separators and
     * copies infoDemo[0] to infoDemo[3] into the name, validity, cost and period views. Whatever
     * the last tab click wrote to infoDemo is what appears.
     */
    public void checkMostrarDetallesTest() {
        if (mostrandoDetalles) {
            vista_detalle_servicio.setVisibility(View.VISIBLE);
            bloque_servicio_test1_separator.setVisibility(View.GONE);
            bloque_servicio_test2_separator.setVisibility(View.GONE);
            mostrandoDetalles = true;

            TextView info_servicio_nombre = (TextView) findViewById(R.id.info_servicio_nombre);
            info_servicio_nombre.setText(infoDemo[0]);

            TextView info_servicio_vigencia = (TextView) findViewById(R.id.info_servicio_vigencia);
            info_servicio_vigencia.setText(infoDemo[1]);

            TextView costoper_servicio_costo = (TextView) findViewById(R.id.costoper_servicio_costo);
            costoper_servicio_costo.setText(infoDemo[2]);

            TextView costoper_servicio_periodos = (TextView) findViewById(R.id.costoper_servicio_periodos);
            costoper_servicio_periodos.setText(infoDemo[3]);
        } else {
            vista_detalle_servicio.setVisibility(View.GONE);
            bloque_servicio_test1_separator.setVisibility(View.VISIBLE);
            bloque_servicio_test2_separator.setVisibility(View.VISIBLE);
            mostrandoDetalles = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-selects the contracted tab on every start for this carrier id. This relies on tab1
        // having been bound by vistaRoja, which only the last branch of onCreate runs.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            tab1.performClick();
        }
    }

    /**
     * Sets the font on each text view of the tab layout and sizes the three arrow icons. It is
     * only used with activity_addons.
     */
    void adjustViews() {
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.texttab1), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.texttab2), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_test1_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_test1_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_test1_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_test1_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.nombre_test2_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.vigencia_test2_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costo_test2_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.periodo_test2_bloque), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.info_servicio_nombre), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.info_servicio_vigencia), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costoper_servicio_costo), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.costoper_servicio_periodos), this);
        FontChanger.setOmnes_ATTW02Light(findViewById(R.id.tv_desc), this);


        Utils.adjustView(findViewById(R.id.arrow_show_details), 15, 15);
        Utils.adjustView(findViewById(R.id.arrow_show_detail1), 15, 15);
        Utils.adjustView(findViewById(R.id.arrow_show_detail2), 15, 15);

        Utils.adjustView(findViewById(R.id.ly_entrar), 0, 40);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_add_ons_agregar), this);
        Utils.adjustViewtMargins(findViewById(R.id.ly_entrar), 30, 0, 30, 15);
    }

    @Override

    public void launchNextActivity(Intent intent, Bundle dataPackage, int iProcessCode) {
        // Reads the row stored by the list click listener, so a row must have been tapped since
        // the last llenarServicios call. The cost String is passed as "monto" and the service name
        // as "nomSer" before the intent is started.
        ServiceDescCarouselVO serviceDescCarouselVO = listItem[0];
        intent.putExtra("monto", String.valueOf(serviceDescCarouselVO.getCost()));
        intent.putExtra("nomSer", serviceDescCarouselVO.getServiceName());
        this.startActivity(intent);
    }

    @Override
    public void finishCurrentActivity(Bundle dataPackage, int iProcessCode) {

        if (ServiciosTask.ADD_ONS_POR_CONTRATAR == iProcessCode) {
            List<ServiceDescCarouselVO> serviceDescCarouselVOs = new ArrayList<>();
            // Reads the list that the ServiciosTask left in the cache, not anything carried in
            // dataPackage.
            List<ServicesPackVO> listServicios = EcommerceCache.getInstance().getLsServiciosAddOns();

            for (int x = 0; x < listServicios.size(); x++) {
                ServicesPackVO datoServicio = listServicios.get(x);
                // Only packages whose type is exactly "Fixed" are offered, compared
                // case-sensitively. For example, four cached packages with one "Fixed" give a
                // one-row list, and none give the notice below.
                if (datoServicio.getPackageType().equals("Fixed")) {
                    ServiceDescCarouselVO serviceDescCarouselVO = new ServiceDescCarouselVO();
                    serviceDescCarouselVO.setServiceName(datoServicio.getServiceName());
                    serviceDescCarouselVO.setServicePackageName(datoServicio.getServicePackageName());
                    serviceDescCarouselVO.setServicePackageTypeId(datoServicio.getServicePackageTypeId());
                    // The numeric cost becomes a String here, and mostrarInfoAddOn and the add
                    // button later parse it back.
                    serviceDescCarouselVO.setCost("" + datoServicio.getCost());
                    serviceDescCarouselVO.setIdDesc(0);
                    serviceDescCarouselVO.setSnCode(datoServicio.getSnCode());
                    serviceDescCarouselVO.setSpCode(datoServicio.getSpCode());
                    serviceDescCarouselVO.setComConfigId(datoServicio.getComConfigId());
                    serviceDescCarouselVO.setPackageRegion(datoServicio.getPackageRegion());
                    serviceDescCarouselVOs.add(serviceDescCarouselVO);
                }
            }

            if (serviceDescCarouselVOs.size() > 0) {
                llenarServicios(serviceDescCarouselVOs);
            } else {
                SimpleDialog simpleDialog = new SimpleDialog(this, getControl(), "No cuenta con servicios para contratar", false, false);
                simpleDialog.show();
            }
        }
        // Process code 5 is answered with an incorrect-PIN dialog.
        if (5 == iProcessCode) {
            SimpleDialog sDialog = new SimpleDialog(this, getControl(), "Master PIN incorrecto", false, true);
            sDialog.show();
        }
    }

    /**
     * Fills the detail panel from addOnnSeleccionado, which must be non-null. It then hides the
     * list and shows the panel and the add button. Names and regions pass through
     * Utils.quitarTextoNextel first.
     */
    void mostrarInfoAddOn() {
        nombre_addon.setText(Utils.quitarTextoNextel(addOnnSeleccionado.getServiceName()));
        vigencia_addon.setText(Utils.quitarTextoNextel(addOnnSeleccionado.getPackageRegion()));
        String cadena = addOnnSeleccionado.getCost();
        // A cost with a dot is shown as given, so "99.50" becomes "$99.50". Otherwise it is parsed
        // and truncated to an int, so "150" goes to 150.0 and then shows as "$150".
        if (cadena.contains(".")) {
            costo_addon.setText("$" + cadena);
        } else {
            Double d = Utils.parseDouble(cadena);
            costo_addon.setText("$" + d.intValue());
        }

        lvAddons.setVisibility(View.INVISIBLE);
        ly_info_addon.setVisibility(View.VISIBLE);
        btnAgregar.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the screen to list mode and replaces the adapter. It also replaces listItem with a
     * new empty one-slot array, so a selection made against an earlier list no longer reaches
     * launchNextActivity.
     */
    private void llenarServicios(List<ServiceDescCarouselVO> serviceDescCarouselVOs) {

        lvAddons.setVisibility(View.VISIBLE);
        ly_info_addon.setVisibility(View.INVISIBLE);
        btnAgregar.setVisibility(View.INVISIBLE);

        adapter = new AdapterAddOns(this, serviceDescCarouselVOs);
        lvAddons.setAdapter(adapter);
        listItem = new ServiceDescCarouselVO[1];
        lvAddons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                addOnnSeleccionado = (ServiceDescCarouselVO) adapter.getItem(position);
                listItem[0] = addOnnSeleccionado;
                mostrarInfoAddOn();
            }
        });

        // The up arrow returns to the list without clearing addOnnSeleccionado, so the add button
        // keeps the last choice until another row is tapped.
        findViewById(R.id.flecha_arriba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAddons.setVisibility(View.VISIBLE);
                ly_info_addon.setVisibility(View.INVISIBLE);
                btnAgregar.setVisibility(View.INVISIBLE);
            }
        });


        btnAgregar.setText(getString(R.string.str_btn_add_on));
        btnAgregar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For the web-service carrier, contracting goes straight to
                // contratarServicioAMDOCS. The other carriers first set the static PAGAR_SERVICIO
                // flag, and then only act if a row is selected.
                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                    if(addOnnSeleccionado != null) {
                        contratarServicioAMDOCS();
                    }
                } else {
                    EcommerceConstants.PAGAR_SERVICIO = true;

                    if (addOnnSeleccionado != null) {
                        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {

                            // Builds the activation request from the cached contract and the
                            // selected row, with the cost String parsed to a double. It stores the
                            // request in EcommerceCache before starting CompraTATask, so the
                            // request is already there when the task and its follow-up screens
                            // need it.
                            ActivateFixpacVO activateFixpacVo = new ActivateFixpacVO();
                            CustomerVO customer = EcommerceCache.getInstance().getCustomer();
                            DeviceVO deviceVO = new DeviceVO();
                            deviceVO.setTechnology((long) customer.getContractVO().getTechnologyId().intValue());
                            deviceVO.setCoId(customer.getContractVO().getContractId());
                            deviceVO.setTmCode(customer.getContractVO().getTmcode());
                            deviceVO.setDn(customer.getLoginRecordVO().getUid());
                            deviceVO.setChannelId(5l);
                            deviceVO.setContractType(Long.valueOf(customer.getContractVO().getContractTypeId()));

                            activateFixpacVo.setDeviceVO(deviceVO);
                            PackageVO packageVo = new PackageVO();
                            packageVo.setSnCode(addOnnSeleccionado.getSnCode());
                            packageVo.setSpCode(addOnnSeleccionado.getSpCode());
                            packageVo.setCost(Utils.parseDouble(addOnnSeleccionado.getCost()));
                            packageVo.setServiceTypeId(addOnnSeleccionado.getServicePackageTypeId());
                            packageVo.setComConfigId(addOnnSeleccionado.getComConfigId());
                            packageVo.setDesc(addOnnSeleccionado.getDescripcion());
                            packageVo.setName(addOnnSeleccionado.getServiceName());

                            activateFixpacVo.setPackageVO(packageVo);
                            EcommerceCache.getInstance().setActivateFixpacVO(activateFixpacVo);

                            CompraTATask task = new CompraTATask(contexto, getControl(),
                                    CompraTATask.GET_PAYMENT_LIST_PAGO_FACTURAS, 2);
                            task.execute();
                        } else {
                            // Carriers that are neither of the two named ones open the invoice
                            // payment screen directly.
                            Intent pago = new Intent(contexto, PagarFacturaActivity.class);
                            startActivity(pago);
                        }
                    }
                }
            }
        });

        // Runs last, after the list views have been bound by the caller.
        adjustViewsN();

    }

    /**
     * Requires addOnnSeleccionado to carry a ServicioAMDOCSVO, which only the web-service response
     * mapping sets. It sends the user, the customer id and that service's product and pricing ids,
     * and the progress dialog stays up until contratarServiciosAMDOCResponse.
     */
    void contratarServicioAMDOCS() {
        progressDlg.show();
        WScontratarServiciosAMDOCS wScontratarServiciosAMDOCS = new WScontratarServiciosAMDOCS(this,this);
        wScontratarServiciosAMDOCS.requestContratarServicios(EcommerceCache.getInstance().getCustomer().getUser(),EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString(),this.addOnnSeleccionado.getServicioAMDOCS().getIdProduct(),this.addOnnSeleccionado.getServicioAMDOCS().getIdPricing());
        progressDlg.show();}

    @Override
    public void contratarServiciosAMDOCResponse(boolean isSuccessful, String msg) {
        progressDlg.dismiss();
        if (isSuccessful) {
            SimpleDialog simpleDialog = new SimpleDialog(this, msg, true, false);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            simpleDialog.show();
        } else {
            SimpleDialog simpleDialog = new SimpleDialog(this, msg, false, true);
            simpleDialog.show();
        }
    }

    /**
     * Sets the list height and fonts for the views that llenarServicios uses.
     */
    public void adjustViewsN() {
        Utils.adjustView(findViewById(R.id.lvServicosContratados), 0, 380);
        FontChanger.setOmnes_ATTW02Light(nombre_addon, contexto);
        FontChanger.setOmnes_ATTW02Light(costo_addon, contexto);
        FontChanger.setOmnes_ATTW02Light(vigencia_addon, contexto);
        FontChanger.setOmnes_ATTW02Light(periodo_addon, contexto);
    }


    /**
     * Assigned only in vistaRoja, so these stay null in the two list-based layouts.
     */
    View.OnClickListener clickAceptarCancelacion;
    View.OnClickListener clickAceptarContratacion;
    View.OnClickListener clickRegresa;
    View.OnClickListener clickConfirma;
    View.OnClickListener clickContinuar;

    @Override
    public void actionResponseDialog(boolean isOK, Bundle dataPackage) {
        if (isOK) {
            this.finish();
        }
    }

    @Override
    public void showError(EcommerceException exc) {
        // Shows the exception's message in a dialog that reports back to this activity through
        // getControl.
        String errorMessage = exc.getMessage().toString();
        SimpleDialog sDialog = new SimpleDialog(this, this.getControl(),
                errorMessage, false, true);
        sDialog.show();
    }

    public Controllable getControl() {

        // The cast always succeeds, because contexto is this activity and the class implements
        // Controllable.
        return (Controllable) this.contexto;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when they are this instance's views, so a newer instance keeps its own.
        if (bloque_detalles != null && bloque_detalles.getContext() == this) {
            bloque_detalles = null;
            svContainerServiciosContratados = null;
            lyContainerServiciosContratados = null;
            svContainerServiciosPorContratar = null;
            lyContainerServiciosPorContratar = null;
        }
        super.onDestroy();
    }
}
