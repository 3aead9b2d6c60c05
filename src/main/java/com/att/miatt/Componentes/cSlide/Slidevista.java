/*
 * Turns a horizontal swipe on a view into navigation. onTouch records where the finger went down,
 * measures the horizontal travel when it lifts and calls one of two swipe handlers. The locLR flag
 * from the constructor decides which handler acts: going back, or starting the activity class
 * passed as RefAct.
 */
package com.att.miatt.Componentes.cSlide;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.att.miatt.R;

public class Slidevista implements View.OnTouchListener {
    /**
     * Horizontal travel in pixels that must be exceeded before a release counts as a swipe.
     */
    static final int MIN_DISTANCE = 20;
    private float downX, downY, upX, upY;
    boolean locLeftRight = false;
    private Activity activity;
    private Object targetActivity;
    public Slidevista(Activity activity,Object RefAct,boolean locLR) {
        this.activity = activity;
        this.targetActivity = RefAct;
        this.locLeftRight = locLR;
    }

    public void onRightToLeftSwipe() {
        if(!locLeftRight) {
            activity.onBackPressed();
            activity.overridePendingTransition(R.anim.right_in_d, R.anim.left_out_d);
        }
    }

    public void onLeftToRightSwipe() {
        if (locLeftRight) {
            Intent i = new Intent(activity, (Class<?>) targetActivity);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.left_out, R.anim.right_in);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps this listener receiving the rest of the gesture,
        // including ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Negative deltaX means the finger moved right; down at 100 and up at 150 gives
                // -50, past the threshold, so it is a left-to-right swipe.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    if (deltaX < 0) {
                        this.onLeftToRightSwipe();
                        return true;
                    }
                    if (deltaX > 0) {
                        this.onRightToLeftSwipe();
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
