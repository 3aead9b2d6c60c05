/*
 * A carousel page: create stores a CarouselVO in the fragment's argument bundle, onCreate reads it
 * back, and onCreateView lets that object build the page's view.
 */
package com.att.miatt.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.att.miatt.VO.naranja.CarouselVO;

public class FragmentCarousel extends Fragment {
	public static final String ARG_OBJECT = "objetoVO";
	private CarouselVO carouselVO = null;
	
	/**
	 * Putting the item in the arguments Bundle rather than a field lets Android restore it when it
	 * recreates the fragment.
	 */
	public static FragmentCarousel create(CarouselVO carouselItem) {
		FragmentCarousel fragment = new FragmentCarousel();
		Bundle args = new Bundle();
		args.putSerializable(ARG_OBJECT, carouselItem);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Assigns only when the argument is present, so carouselVO stays null otherwise.
		if(getArguments().getSerializable(ARG_OBJECT) != null)
			carouselVO = (CarouselVO) getArguments().getSerializable(ARG_OBJECT);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view's layout comes entirely from the CarouselVO, so any kind of item can decide how
		// its own page looks.
		return carouselVO.createView(inflater, container, savedInstanceState);
	}
		
}
