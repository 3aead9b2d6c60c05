package com.att.miatt.controls;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for CarouselPagerView whose scroll time is the requested duration times a factor
 * (1 = the ViewPager's own speed).
 */
public class CarouselScroller extends Scroller {

    private double scrollFactor = 1;

    public CarouselScroller(Context context) {
        super(context);
    }

    public CarouselScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
