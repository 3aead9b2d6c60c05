/*
 * Builds a one-row table holding a left arrow button, a CarouselPagerView and a right arrow
 * button. Each item's fragment is shown through a CarouselAdapter. The buttons step the pager back
 * or forward. Page changes update which buttons are enabled and pass the selected CarouselVO to
 * the registered listener. Views built in code set themselves up in the constructor. Inflated
 * views wait for onFinishInflate, so items must be set after that point.
 */
package com.att.miatt.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.att.miatt.Adapters.CarouselAdapter;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.CarouselVO;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends TableLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
	public static final String TAG = "carousel";
	private static final String BTN_LEFT_TAG = "LEFT";
	private static final String BTN_RIGHT_TAG = "RIGHT";
	private static final int MAX_NUM_IDS = 10;
	/**
	 * The pager takes its view id from this fixed pool of ten ids, so carousels in the same
	 * hierarchy get different ids.
	 */
	private static final int[] IDS = {R.id.carousel1, R.id.carousel2, R.id.carousel3, R.id.carousel4, R.id.carousel5, R.id.carousel6 , R.id.carousel7 , R.id.carousel8 , R.id.carousel9,R.id.carousel10};
	/**
	 * Static counter shared by all carousels; it wraps to 0 after the tenth, so the eleventh
	 * carousel reuses the first id.
	 */
	private static int current_id = 0;
	
	private ImageButton btn_left, btn_right;
	private CarouselPagerView carousel;
	private CarouselAdapter adapterCarousel;
	private List<OnPageCarouselChangeListener> onPageCarouselChangeListenerList;
	
	public static final int FLING_DISTANCE_DEFAULT = 50;
	private static final float SCROLL_FACTOR_DEFAULT = 2.0f;
	private boolean showCarouselButtons;
	
	public CarouselView(Context context) {
		super(context);
		this.showCarouselButtons = true;
		init();
	}
	
	/**
	 * Does not call init here; the inflated view builds its children in onFinishInflate.
	 */
	public CarouselView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.showCarouselButtons = true;
	}
	
	/**
	 * Clears the list before adding, so only the most recently added listener is kept.
	 */
	public void addOnPageCarouselChangeListener(OnPageCarouselChangeListener onPageCarouselChangeListener) {
		try {
			onPageCarouselChangeListenerList.clear();
		} catch (Exception e) {
			Utils.AttLOG(e);
		}
		onPageCarouselChangeListenerList.add(onPageCarouselChangeListener);
	}
	
	private void init()
	{
		TableLayout.LayoutParams tableRowParam = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams 	tableColumnParam  = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TableRow tr = new TableRow(getContext());
		onPageCarouselChangeListenerList = new ArrayList<CarouselView.OnPageCarouselChangeListener>();
		
		btn_left = new ImageButton(getContext());
        btn_right = new ImageButton(getContext());
        carousel = new CarouselPagerView(getContext());
        
        // Makes column 1, the pager, stretch across the width left over between the two buttons.
        setColumnStretchable(1, true); 
        tableColumnParam.gravity = Gravity.CENTER_VERTICAL;
        
        btn_left.setLayoutParams(tableColumnParam);
        btn_right.setLayoutParams(tableColumnParam);

        btn_left.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.flecha_der));
        // The left button reuses the right-arrow drawable, mirrored horizontally.
        btn_left.setScaleX(-1f);
		btn_right.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.flecha_der));
		
		btn_left.setTag(BTN_LEFT_TAG);
		btn_right.setTag(BTN_RIGHT_TAG);
		
		// The pager starts on page 0, so there is nothing to go back to.
		btn_left.setEnabled(false);
		
		// Example: after ten carousels current_id is 10, so it resets to 0 and the next pager gets
		// IDS[0].
		if(current_id >= MAX_NUM_IDS) current_id = 0;	// Restaurar contador
		Utils.AttLOG(TAG,"Indice:"+ current_id + " ID:" + IDS[current_id]);
		carousel.setId(IDS[current_id++]);
		carousel.setScrollDurationFactor(SCROLL_FACTOR_DEFAULT);
        
        tr.addView(btn_left,0);
        tr.addView(carousel,1);
        tr.addView(btn_right,2);
        
        this.addView(tr, tableRowParam);
        
        btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		carousel.setOnPageChangeListener(this);
		
		// The flag is read only here, when init runs.
		btn_left.setVisibility(showCarouselButtons?VISIBLE:INVISIBLE);
		btn_right.setVisibility(showCarouselButtons?VISIBLE:INVISIBLE);
	}
	/**
	 * Añade los elementos al carousel
	 */
	public void setCarouselItems(FragmentManager fragmentManager, List<CarouselVO> carouselList)
	{
		// With one or zero items both buttons are hidden. With three items the right button is
		// enabled and the left stays disabled until the page moves.
		int size = carouselList.size();
		adapterCarousel = null;
		adapterCarousel = new CarouselAdapter(fragmentManager,carouselList);
		btn_left.setEnabled(false);
		
		if(size > 1) {
			btn_right.setEnabled(true);
		}
		else {
			btn_right.setEnabled(false);
			btn_right.setVisibility(INVISIBLE);
			btn_left.setVisibility(INVISIBLE);
		}
				
		carousel.setAdapter(adapterCarousel);
	}
	
	/**
	 * Only stores the flag; the button visibility was already set from it when init ran.
	 */
	public void showCarouselButtons(boolean show) {
		showCarouselButtons = show;
	}
	
	/**
	 * Se obtiene el ítem actual del carousel
	 * @return CarouselVO
	 */
	public CarouselVO getCurrentCarouselItem()
	{
		// Gets the page's CarouselVO from the Serializable argument that FragmentCarousel.create
		// stored under ARG_OBJECT. Returns null when the adapter has no items.
		return adapterCarousel.getCount() > 0 ? 
				(CarouselVO) adapterCarousel.getItem(carousel.getCurrentItem()).getArguments().get(FragmentCarousel.ARG_OBJECT): null; 
	}
	
	public void setScrollDurationFactor(double scrollFactor) {
		carousel.setScrollDurationFactor(scrollFactor);
	}
	
	public void setFlingDistance(int flingDistance) {
		carousel.setFlingDistance(flingDistance);
	}
	
	public void setMinimumVelocity(int minVel) {
		carousel.setMinimumVelocity(minVel);
	}
	
	public void setMaximumVelocity(int maxVel) {
		carousel.setMaximumVelocity(maxVel);
	}
	/**
	 * Permite habilitar y deshabilitar el deslizamiento dentro del carousel
	 * @param isEnabled
	 */
	public void setEnabledSwipe(boolean isEnabled) {
		carousel.setEnabledSwipe(isEnabled);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	
	@Override
	public void onClick(View v) {
		// Any view other than the left button moves forward one page. ViewPager clamps the target
		// page to the valid range.
		if(v.getTag().equals(BTN_LEFT_TAG))
		{
			carousel.setCurrentItem(carousel.getCurrentItem() - 1);
		}
		else
		{
			carousel.setCurrentItem(carousel.getCurrentItem() + 1);
		}
	}
	
	/**
	 * Returns -1 in place of throwing if reading the pager's current item fails.
	 */
	public int getCurrentItem() {
		try {
			return carousel.getCurrentItem();
		} catch (Exception e) { }
		return -1;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Reads the pager's current item rather than position. Example: with 3 items on page 2,
		// the left button is enabled and the right is disabled.
		btn_left.setEnabled(carousel.getCurrentItem() - 1 >= 0);
		btn_right.setEnabled(carousel.getCurrentItem() != adapterCarousel.getCount() - 1);
		if(onPageCarouselChangeListenerList!=null && onPageCarouselChangeListenerList.size() > 0)
		{
			for(OnPageCarouselChangeListener opcl : onPageCarouselChangeListenerList)
				opcl.onPageCarouselSelected((CarouselVO) adapterCarousel.getItem(carousel.getCurrentItem()).getArguments().get(FragmentCarousel.ARG_OBJECT));
		}
	}
	
	/**
	 * Skips the jump when the adapter is empty.
	 */
	public void toStart() {
		if(adapterCarousel.getCount() > 0)
			carousel.setCurrentItem(0);
	}
	
	/**
	 * Required by OnPageChangeListener; scroll progress and state changes are not used.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
	
	public interface OnPageCarouselChangeListener {
		void onPageCarouselSelected(CarouselVO carouselSelected);
	}
}
