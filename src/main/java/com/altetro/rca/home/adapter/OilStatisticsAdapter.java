/*
 * Pages a ViewPager through a fixed list of fragments, with a tab title for each page. Titles and
 * fragments are matched by index, so both lists must have the same order and length.
 */
package com.altetro.rca.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class OilStatisticsAdapter extends FragmentPagerAdapter{

    private List<String> mTitles;
    private List<Fragment> mFragment;

    public OilStatisticsAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> mFragment) {
        super(fm);
        this.mTitles = mTitles;
        this.mFragment = mFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, so a fragments list shorter than it makes
        // getItem throw.
        return mTitles.size();
    }

    // 此方法用来显示tab上的名字
    @Override
    public CharSequence getPageTitle(int position) {

        return mTitles.get(position);
    }
}
