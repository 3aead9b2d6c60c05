/*
 * Supplies a view pager with one page per CarouselVO: the constructor turns each item into a
 * FragmentCarousel once, and the pager then asks getCount and getItem for those prebuilt fragments
 * by index.
 */
package com.att.miatt.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.att.miatt.VO.naranja.CarouselVO;
import com.att.miatt.controls.FragmentCarousel;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManagerAux;
    private List<CarouselVO> listCarouselVOAux;

    /**
     * Builds every page up front, in list order, so page n shows the nth item; an empty list gives
     * a pager with no pages.
     */
    public CarouselAdapter(FragmentManager fm, List<CarouselVO> listCarouselVO) {
        super(fm);
        this.fragmentManagerAux = fm;
        this.listCarouselVOAux = listCarouselVO;
        fragments = new ArrayList<>();

        for(CarouselVO itemCarouselVO :listCarouselVO){
            fragments.add(FragmentCarousel.create(itemCarouselVO));
        }
    }

    @Override
    public Fragment getItem(int position) {
        //returning the prebuilt Fragment of the Carousel
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    public FragmentManager getFragmentManagerAux() {
        return fragmentManagerAux;
    }

    public void setFragmentManagerAux(FragmentManager fragmentManagerAux) {
        this.fragmentManagerAux = fragmentManagerAux;
    }

    public List<CarouselVO> getListCarouselVOAux() {
        return listCarouselVOAux;
    }

    /**
     * Only stores the list; pages keep coming from the fragments built in the constructor.
     */
    public void setListCarouselVOAux(List<CarouselVO> listCarouselVOAux) {
        this.listCarouselVOAux = listCarouselVOAux;
    }
}
