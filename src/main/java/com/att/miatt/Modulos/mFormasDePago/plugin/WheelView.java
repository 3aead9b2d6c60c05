/*
 * Vertical picker over a WheelViewAdapter that keeps only three child rows: previous, current and
 * next. mostrarItems rebuilds them whenever the adapter or currentItem changes. setCurrentItem is
 * the one path that changes the selection; taps on a neighbour and vertical drags both go through
 * it, and it notifies the listeners before the rows are rebuilt. onInterceptTouchEvent takes the
 * gesture from the rows only once the finger has moved past the touch slop, so a short tap still
 * reaches a row's click listener.
 */
package com.att.miatt.Modulos.mFormasDePago.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker: shows the current item between its neighbours. Tapping a neighbour, or dragging
 * up or down by one row, moves the current item by one.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Starts at 0; setCurrentItem only stores indices that are valid for the adapter at the time
     * of the call.
     */
    private int currentItem = 0;
    private List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    /**
     * Y of the last point at which a row step was counted; each step moves it by one row height.
     */
    private float lastY;
    private boolean isScrolling;
    private int touchSlop;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        mostrarItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter's items is ignored. Listeners hear of real changes only.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Setting the same index does nothing, so the listeners and the rebuild run only on a real
        // change. Listeners already see the new value through getCurrentItem.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            mostrarItems();
        }
    }

    /**
     * Rebuilds the three rows: previous, current and next. A missing neighbour keeps its space
     * with an invisible copy of the current row.
     */
    void mostrarItems() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Example: with currentItem 0 of 5 items, rows are built for -1, 0 and 1. Row -1 is an
        // invisible copy of item 0, so the current item stays in the middle slot.
        for (int i = currentItem - 1; i <= currentItem + 1; i++) {
            final int index = i;
            View item;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                item = viewAdapter.getItem(i, null, this);
            } else {
                item = viewAdapter.getItem(currentItem, null, this);
                item.setVisibility(INVISIBLE);
            }
            if (i != currentItem) {
                item.setAlpha(0.4f);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                isScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - lastY) > touchSlop) {
                    isScrolling = true;
                }
                break;
        }
        return isScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first row's height is the step size. Before layout it is 0, and drags are
                // ignored.
                int alto = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                if (alto > 0) {
                    float delta = event.getY() - lastY;
                    // Example: with 60 px rows, a finger 130 px below lastY moves back one item
                    // and lastY moves down 60. The next move event still sees 70 px and moves back
                    // one more.
                    if (delta >= alto) {
                        lastY += alto;
                        setCurrentItem(currentItem - 1);
                    } else if (delta <= -alto) {
                        lastY -= alto;
                        setCurrentItem(currentItem + 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
