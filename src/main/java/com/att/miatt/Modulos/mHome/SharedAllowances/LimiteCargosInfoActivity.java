/*
 * Information screen about shared add-on charges that shows one of two text blocks, chosen by an
 * intent extra. onCreate binds the views and titles and wires two buttons: a link that opens the
 * carrier website and an accept button that goes back. It then calls getIntentData to pick the
 * view. getIntentData builds the additional-charges sentence, inserts the cost only when the type
 * extra is non-empty, and reports whether the type is "1". showAvoidView or showLimitsView then
 * sets the title and swaps which of the two layouts is visible.
 */
package com.att.miatt.Modulos.mHome.SharedAllowances;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;

public class LimiteCargosInfoActivity extends Activity {
    Context context;

    String price = "";
    String textForPrice = "";
    LinearLayout ly_avoid;
    LinearLayout ly_limite;
    AttTextView tv_for_aditional_charges ;

    AttTextView tv_bienvenido;
    String title_avoid ;
    String title_limits ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_limite_cargos_info);


        tv_bienvenido = (AttTextView) findViewById(R.id.tv_bienvenido);
        ly_avoid = (LinearLayout) findViewById(R.id.text_evitar_cargos);
        ly_limite = (LinearLayout) findViewById(R.id.text_limite);
        tv_for_aditional_charges = (AttTextView) findViewById(R.id.tv_for_aditional_charges);

        // Titles are loaded before getIntentData runs, so the show methods can use them.
        title_avoid = context.getString(R.string.title_shared_add_on_control_avoid);
        title_limits = context.getString(R.string.title_shared_add_on_control_limit);

        findViewById(R.id.tv_url_att).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an https Uri hands the address to whichever installed app
                // handles web links.
                Intent msgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carrier.example"));
                startActivity(msgIntent);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });

        findViewById(R.id.btn_aceptar_terminos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting simply closes the screen through the normal back handling.
                onBackPressed();
            }
        });

        // Must run after tv_for_aditional_charges is bound, because getIntentData writes into it.
        boolean isUsAvoid =  getIntentData();
        if (isUsAvoid){
            showAvoidView();
        }else{
            showLimitsView();
        }

            }

    /**
     * Reads the intent extras, sets the additional charges text
     * @return true when the avoid view must be shown (type "1"), otherwise false
     */
    private boolean getIntentData(){
        // Extras are looked up by keys stored as string resources. The screen needs the extras
        // bundle and the type key; without them the toString calls throw.
        Bundle intentData = getIntent().getExtras();
        if (intentData.get(context.getString(R.string.shared_add_on_control_info_type)).toString().length() >  0 ){
            // With a cost of 99 the inserted fragment is " de $99 ", placed between the two text
            // resources.
            price = " de $"+intentData.get(context.getString(R.string.shared_add_on_control_info_cost)).toString()+" ";
            textForPrice =  context.getString(R.string.shared_add_on_avoid_txt1) + price + context.getString(R.string.shared_add_on_avoid_txt1_1);
        }
        else{
            // With an empty type the two text resources are joined with no price.
            textForPrice =  context.getString(R.string.shared_add_on_avoid_txt1) + context.getString(R.string.shared_add_on_avoid_txt1_1);
        }
        tv_for_aditional_charges.setText(textForPrice);

        // Compares the extra's string form, so "1" (or an Integer 1) picks the avoid view and any
        // other value picks the limits view.
        return intentData.get(context.getString(R.string.shared_add_on_control_info_type)).toString().equals("1");


    }

    /**
     * Show avoid charges view
     */
    private void showAvoidView(){
        tv_bienvenido.setText(title_avoid);
        ly_avoid.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden block takes no space and exactly one of the
        // two layouts shows.
        ly_limite.setVisibility(View.GONE);

    }
    /**
     * Show limits view
     */
    private void showLimitsView(){
        tv_bienvenido.setText(title_limits);
        ly_avoid.setVisibility(View.GONE);
        ly_limite.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // Only delegates, so back behaves as in a plain Activity.
        super.onBackPressed();
    }

}
