/*
 * Abstract serializable base for carousel items, where each subclass builds its own Android view
 * from an inflater, a parent container and the saved state.
 */
package com.att.miatt.VO.naranja;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public abstract class CarouselVO implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
