/*
 * Shows a three-page intro in a ViewPager whose pages are inflated once and then reused. A button
 * on the last page opens LoginAty and closes this screen. initView fills mList, wires the start
 * button and attaches the adapter. The adapter serves pages straight from mList, and this
 * activity's page listener records the selected page in currentIndex.
 */
package com.altetro.rca.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class GuideAty extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds the three page views in display order, and the adapter's count and positions map
     * directly onto it.
     */
    private List<View> mList = new ArrayList<>();
    private ImageView[] imageViews;

    private int currentIndex; //当前点的位置

    private int x1;
    private int y1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_guide);
        initView();
        initPoint();
    }

    private void initPoint() {
        currentIndex = 0;
    }

    /**
     * 设置当前点
     */
    private void setCurrentPoint(int position) {
        currentIndex = position;
    }

    private void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        mList.add(getLayoutInflater().inflate(R.layout.layout1, null));
        mList.add(getLayoutInflater().inflate(R.layout.layout2, null));
        mList.add(getLayoutInflater().inflate(R.layout.layout3, null));
        // Index 2 is the third page, so layout3 must contain iv_qicheng; otherwise the lookup
        // returns null and setting the listener fails.
        ImageView btn_start = mList.get(2).findViewById(R.id.iv_qicheng);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginAty.class);
                // Finishing removes the intro from the back stack, so Back from the login screen
                // does not return here.
                finish();
            }
        });
        viewPager.addOnPageChangeListener(this);
        // 配置适配器
        viewPager.setAdapter(new MyPagerAdapter());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentPoint(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the cached view; it stays in mList and is added again when the page
            // comes back.
            container.removeView(mList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which is why isViewFromObject can compare
            // by identity.
            View view = mList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


}
