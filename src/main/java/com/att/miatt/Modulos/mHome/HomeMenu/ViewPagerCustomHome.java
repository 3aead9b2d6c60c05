/*
 * Plain ViewPager subclass; both constructors only pass through to ViewPager.
 */
package com.att.miatt.Modulos.mHome.HomeMenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the home menu screen (ActivityHomeMenu.mPager).
 */
public class ViewPagerCustomHome extends ViewPager {

    public ViewPagerCustomHome(Context context) {
        super(context);
    }

    public ViewPagerCustomHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
