/*
 * A ViewPager whose swiping can be switched off and whose scrolling can be tuned. At construction
 * it uses reflection to swap the pager's private scroller for a CarouselScroller, which lets the
 * scroll duration be scaled later. The fling-distance and velocity setters write the pager's
 * private fields the same way. Every reflection failure is only logged, so the pager keeps its
 * default behaviour.
 */
package com.att.miatt.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.att.miatt.Utilerias.Utils;

import java.lang.reflect.Field;

public class CarouselPagerView extends ViewPager {
	private boolean enabledSwipe;
	private CarouselScroller scroller = null;
	
	public CarouselPagerView(Context context) {
		super(context);
		init(true);
	}
	
	public CarouselPagerView(Context context, AttributeSet attrs) {
		super(context,attrs);
		init(true);
	}

	/**
	 * Reads the pager's static interpolator and uses it to build the new scroller, so page
	 * animations keep the same easing curve. If any field lookup throws, enabledSwipe is never set
	 * to true, so touch handling stays off.
	 */
	private void init(boolean loStuff) {
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			ViewPager.class.getDeclaredField("mFlingDistance");
			Field scrollerInterpolator = ViewPager.class.getDeclaredField("sInterpolator");

			enabledSwipe = true;
			Interpolator scrInterpolator = (Interpolator) scrollerInterpolator.get(null);
			scroller = new CarouselScroller(getContext(), scrInterpolator);
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			Utils.AttLOG("init", e.getMessage());
		}
	}
	
	/**
	 * Writes the private mFlingDistance field directly, because ViewPager has no public setter for
	 * it. A failed lookup or write is logged and the value is left unchanged.
	 */
	public void setFlingDistance(int flingDistance) {
		try {
			Field flingField = ViewPager.class.getDeclaredField("mFlingDistance");
			flingField.setInt(this, flingDistance);
		} catch (Exception e) {
			Utils.AttLOG("setFlingDistance", e.getMessage());
		}
	}
	
	public void setMinimumVelocity(int minimumVelocity) {
		try {
			Field minimumVelocityField = ViewPager.class.getDeclaredField("mMinimumVelocity");
			minimumVelocityField.setInt(this, minimumVelocity);
		} catch (Exception e) {
			Utils.AttLOG("setMinimumVelocity", e.getMessage());
		}
	}
	
	public void setMaximumVelocity(int maximumVelocity) {
		try {
			Field maximumVelocityField = ViewPager.class.getDeclaredField("mMaximumVelocity");
			maximumVelocityField.setInt(this, maximumVelocity);
		} catch (Exception e) {
			Utils.AttLOG("setMaximumVelocity", e.getMessage());
		}
	}

	/**
	 * Forwards to the scroller installed in init. A factor such as 2.0 gives page animations that
	 * run twice as long.
	 */
	public void setScrollDurationFactor(double scrollFactor) {
		scroller.setScrollDurationFactor(scrollFactor);
	}
	
	public void setEnabledSwipe(boolean enabledSwipe) {
		this.enabledSwipe = enabledSwipe;
	}

    /**
     * When swiping is disabled, returns false so the pager ignores the touch and does not consume
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if(enabledSwipe)
    		return super.onTouchEvent(event);
    	else
    		return false;
    }
    
    /**
     * Returning false here while disabled means the pager never takes gestures away from its child
     * views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	if(enabledSwipe)
    		return super.onInterceptTouchEvent(event);
    	else
    		return false;
    }
}
