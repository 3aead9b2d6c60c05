/*
 * The adapter keeps its own list, filled once from the caller's list, so reordering never changes
 * that list. A move goes through reorderItems, which rearranges mItems and then tells the grid to
 * redraw.
 */
package com.att.miatt.Modulos.mMenu.gridView;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the dynamic grid adapters: holds the items and the column count, and lets any item be
 * moved to another position. Subclasses supply getView.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {

    private Context mContext;
    private ArrayList<Object> mItems = new ArrayList<>();
    private int mColumnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.mContext = context;
        this.mColumnCount = columnCount;
        mItems.addAll(items);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever reorderItems moves it.
        return position;
    }

    @Override
    public boolean canReorder(int position) {
        return true;
    }

    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        // A newPosition at or past getCount() is ignored. Removing before inserting shifts the
        // items in between by one: moving 0 to 2 in [A,B,C,D] gives [B,C,D] after the remove, then
        // [B,C,A,D] after the add.
        if (newPosition < getCount()) {
            Object item = mItems.remove(originalPosition);
            mItems.add(newPosition, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getColumnCount() {
        return mColumnCount;
    }
}
