package com.att.miatt.Adapters.AdapterFragmentComparteUsuarios;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.att.miatt.VO.naranja.CompartePadreVO;
import com.att.miatt.core.EcommerceCache;

import java.util.List;

/**
 * Adapter para llenar los fragments del Comparte
 */

public class ComparteUsuariosPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read once when the adapter is built. Later changes to the cache's padres list do not change
     * getCount.
     */
    int totalPadres = EcommerceCache.getInstance().getComparteNextel().getPadres().size();
    List<CompartePadreVO> listaPadreAdapter = EcommerceCache.getInstance().getComparteNextel().getPadres();
    String pagPadre = "Page # ";



    public ComparteUsuariosPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return totalPadres;

    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when that page's fragment is not already in the
        // FragmentManager. The title argument reads like "Page # 0".
        return ComparteUsuariosFrgament.newInstance(position, pagPadre + String.valueOf(position), listaPadreAdapter);

    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages are numbered from 0, e.g. "Page 0", "Page 1".
        return "Page " + position;

    }
}
