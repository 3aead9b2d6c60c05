/*
 * An image button that shows or hides a linked view and swaps between two icons according to an
 * expanded flag. setResources must run first, because it supplies the view and drawables that
 * every later toggle uses.
 */
package com.att.miatt.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class ImageButtonMaster extends ImageButton {
	private int resExpandible;
	private int resNoExpandible;
	private boolean expandible;
	private View view;
	
	public ImageButtonMaster(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public ImageButtonMaster(Context context) {
		super(context);
	}
	
	public ImageButtonMaster(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 * Starts in the expanded state, so the linked view becomes visible and the expanded icon is
	 * shown right away.
	 */
	public void setResources(int resExpandible, int resNoExpandible, View view) {
		expandible = true;
		this.resExpandible = resExpandible;
		this.resNoExpandible = resNoExpandible;
		this.view = view;
		makeModifications();
	}
	
	public boolean isExpandible() {
		return expandible;
	}
	
	public void setExpandible(boolean expandible) {
		this.expandible = expandible;
		makeModifications();
	}
	
	public void nextExpandible() {
		// Inverts the flag: true becomes false and false becomes true. The view and icon are then
		// updated.
		this.expandible = this.expandible==true?false:true;
		makeModifications();
	}
	
	/**
	 * Collapsing uses GONE rather than INVISIBLE, so the linked view also gives up its space in
	 * the layout.
	 */
	private void makeModifications() {
		if(expandible) {
			view.setVisibility(VISIBLE);
			setImageDrawable(getResources().getDrawable(resExpandible));
		}
		else {
			view.setVisibility(GONE);
			setImageDrawable(getResources().getDrawable(resNoExpandible));
		}
	}
}
