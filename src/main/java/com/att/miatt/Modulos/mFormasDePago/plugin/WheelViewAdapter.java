package com.att.miatt.Modulos.mFormasDePago.plugin;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {

	  /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Get a View that displays the data at the specified position in the data
     * set.
     *
     * @param index      The position of the item within the adapter's data set of
     *                   the item whose view we want.
     * @param cachedView A previously used view that can be reused.
     * @param parent     The parent that this view will eventually be attached to.
     * @return A View corresponding to the data at the specified position.
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return count of items.
     */
    int getItemsCount();

    /**
     * Returns the view for an empty item in the wheel.
     *
     * @param cachedView A previously used view that can be reused.
     * @param parent     The parent that this view will eventually be attached to.
     * @return Empty {@link View}.
     */
    View getEmptyItem(View cachedView, ViewGroup parent);
	    
}
