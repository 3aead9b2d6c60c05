/*
 * Shows one entry of a shared plan in a pager page: its number, a status note and four wallet
 * balances. newInstance puts the page index and title in the arguments bundle and stores the whole
 * list in a static field shared by every instance. onCreate restores the index, and onCreateView
 * uses it to pick the entry from that list. newInstance must therefore run before the view is
 * built, and each instance reads whichever list was passed last.
 */
package com.att.miatt.Adapters.AdapterFragmentComparteUsuarios;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.CompartePadreVO;

import java.util.List;

public class ComparteUsuariosFrgament extends Fragment {

    /**
     * Static, so one list serves all pages, and each page reads its own entry by index.
     */
    private static List<CompartePadreVO> detallePadre;
    private int page;
    private String title;

    public ComparteUsuariosFrgament() {
    }

    // newInstance constructor for creating fragment with arguments
    public static ComparteUsuariosFrgament newInstance(int page, String title, List<CompartePadreVO> detallePAdreAdapter) {
        new Group();
        ComparteUsuariosFrgament comparteUsuariosFrgament = new ComparteUsuariosFrgament();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        comparteUsuariosFrgament.setArguments(args);
        detallePadre = detallePAdreAdapter;
        return comparteUsuariosFrgament;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page index defaults to 0 when the argument is absent.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        final Group holder = new Group();
        holder.groupPosition = page;

        // Inflate the layout containing the UI components for your tab
        if (inflater != null) {
            // The layout comes from the activity's inflater rather than the one passed in; the
            // holder only collects the views and is set as the tag.
            view = getActivity().getLayoutInflater().inflate(R.layout.fragment_comparte_usuarios, container, false);
            view.getResources();

            holder.txtDN = (TextView) view.findViewById(R.id.txtComparteAdapterDN);
            holder.minutos = (TextView) view.findViewById(R.id.txtComparteAdapterMinutos);
            holder.navegacion = (TextView) view.findViewById(R.id.txtComparteAdapterNavegacion);
            holder.sms = (TextView) view.findViewById(R.id.txtComparteAdapterSms);
            holder.telcel = (TextView) view.findViewById(R.id.txtComparteAdapterTelcel);
            holder.status = (TextView) view.findViewById(R.id.txtComparteAdapterStatus);

            view.setTag(holder);
        }


        // Drops the first two characters of the number, so "001234" shows "1234"; a value shorter
        // than two characters throws.
        holder.txtDN.setText(detallePadre.get(page).getMsisdn().substring(2));

        // Checked in order: pending move, then status "s", then added in the current cycle; only
        // the first match is shown, and with no match the status view keeps its layout visibility
        // and text.
        if (detallePadre.get(page).getPending().equals("Y")){
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("(Movimiento pendiente)");
        } else if (detallePadre.get(page).getStatus().equals("s")) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("(Linea suspendida)");
        } else if (detallePadre.get(page).getAddedInCurrentBC().equals("Y")) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText("(Activo hasta el corte)");
        }

        // Wallet entries are read by position (0 minutes, 1 SMS, 2 navegacion, 3 the fourth
        // balance), so the list needs at least four entries. Each amount goes through
        // Utils.parseDouble and is truncated by intValue, so 12.9 shows "12".
        Number montoMinutos = Utils.parseDouble(detallePadre.get(page).getMonederoActual().get(0).getAmount());
        holder.minutos.setText("" + montoMinutos.intValue());

        Number montoSms = Utils.parseDouble(detallePadre.get(page).getMonederoActual().get(1).getAmount());
        holder.sms.setText("" + montoSms.intValue());

        Number montoNavegacion = Utils.parseDouble(detallePadre.get(page).getMonederoActual().get(2).getAmount());
        holder.navegacion.setText("" + montoNavegacion.intValue());

        Number montoTelcel = Utils.parseDouble(detallePadre.get(page).getMonederoActual().get(3).getAmount());
        holder.telcel.setText("" + montoTelcel.intValue());

        return view;
    }

    /**
     * Holds this page's TextViews; groupPosition is set to the page index.
     */
    public static class Group {

        TextView txtDN;
        TextView minutos;
        TextView sms;
        TextView navegacion;
        TextView telcel;
        protected int groupPosition;
        TextView status;
    }
}
