/*
 * Screen that inflates the activity_home_menu layout when created, on top of the MiAttActivity
 * base class. It declares fields for a custom pager, home and menu fragments and a tutorial, with
 * NUM_ITEMS fixed at two.
 */
package com.att.miatt.Modulos.mHome.HomeMenu;

import android.os.Bundle;

import com.att.miatt.Componentes.cTutorial.TutorialInicio;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;

public class ActivityHomeMenu extends MiAttActivity {
    static final int NUM_ITEMS = 2;
    ViewPagerCustomHome mPager;
    HomeFragment homeFragment;
    MenuFragment menuFragment;
    TutorialInicio tutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_menu);
    }



}
