package com.att.miatt.Modulos.mMenu.gridView;

/**
 * An interface that you must implement if you want your adapter to be
 * backed by a dynamic grid.
 */
public interface DynamicGridAdapterInterface {
	/**
	 * Indicate whether the item at a certain position can be moved or not.
	 * @param position The position to check.
	 * @return <code>true</code> if the view at <code>position</code> can be moved.
	 */
	boolean canReorder(int position);

	/**
	 * Reorders the items in the data backing the adapter, so the displayed views can be refreshed.
	 * @param originalPosition The original position of the item.
	 * @param newPosition The new position of the item.
	 */
	void reorderItems(int originalPosition, int newPosition);

	/**
	 * return the column count of the current Adaper.
	 */
	int getColumnCount();
}
