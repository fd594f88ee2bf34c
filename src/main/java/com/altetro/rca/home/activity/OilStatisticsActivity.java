/*
 * Hosts three tabs of one fragment class, told apart by a type argument of 1, 2 or 3 and all given
 * the car id from the launching intent. A navigation-drawer header lets the user pick a
 * minute-precision time range, and a header button flips the sort flag. Chosen times and the flag
 * live in public fields; confirming the drawer or flipping the order posts "refresh" on the shared
 * MyLiveData instance rather than calling the fragments. initData must run before initView,
 * because the fragment arguments need carId and the time fields open the picker built there.
 */
package com.altetro.rca.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.OilStatisticsAdapter;
import com.altetro.rca.home.fragment.DataSummaryFragment;
import com.altetro.rca.livedata.MyLiveData;
import com.altetro.rca.utils.CommonUtil;
import com.altetro.rca.utils.ToastUtils;
import com.altetro.rca.view.SafeTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OilStatisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles in the same order as the fragments built in initView: types 1, 2 and 3.
     */
    private final String[] titles = {"数据汇总", "加油数据", "漏油数据"};
    private TimePickerView timePicker;
    /**
     * Shared by the picker and getDefaultTime; formatting then parsing with it drops seconds, so
     * every stored time is a whole minute.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private NavigationView navOilStatistics;
    private TextView filterOilStatistics;
    private DrawerLayout drawerOilStatistics;
    private TabLayout tabOilStatistics;
    private ViewPager pagerOilStatistics;
    private ImageView backOilStatistics;
    private SafeTextView stvTimeStart;
    private SafeTextView stvTimeStop;
    private TextView btnOrder;
    /**
     * Kept as strings in the pattern above; the picker parses them back for its range checks.
     */
    public String startTime;
    public String endTime;
    /**
     * True at start and passed to each fragment as its initial orderType argument; later flips
     * change only this field.
     */
    public boolean orderType = true;
    private String carId;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_oil_statistics);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            carId = intent.getStringExtra("carId");
        }

        // The view handed to show() comes back as v, so its id decides whether the start or end
        // field is being set.
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            try {
                Date pickedDate = format.parse(format.format(date));
                if (v.getId() == R.id.stv_time_start) {
                    // A start equal to the end is accepted; only a later one is refused.
                    if (pickedDate.compareTo(format.parse(endTime)) > 0) {
                        ToastUtils.showToasts("开始时间不能晚于结束时间");
                        return;
                    }
                    startTime = format.format(pickedDate);
                    stvTimeStart.setText(startTime);
                } else if (v.getId() == R.id.stv_time_stop) {
                    Date startDate = format.parse(startTime);
                    Calendar calendar = Calendar.getInstance();
                    // Now is cut to the minute before comparing, so at 14:30:45 an end of 14:30
                    // passes and 14:31 is refused.
                    if (pickedDate.compareTo(format.parse(format.format(calendar.getTime()))) > 0) {
                        ToastUtils.showToasts("结束时间不能晚于当前时间");
                        return;
                    }
                    if (pickedDate.compareTo(startDate) < 0) {
                        ToastUtils.showToasts("结束时间不能早于开始时间");
                        return;
                    }
                    endTime = format.format(pickedDate);
                    stvTimeStop.setText(endTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
    }

    /**
     * 设置各个控件
     */
    private void initView() {
        navOilStatistics = findViewById(R.id.nav_oil_statistics);
        View headerView = navOilStatistics.getHeaderView(0);

        LinearLayout llPlateNumber = headerView.findViewById(R.id.ll_plateNumber);
        llPlateNumber.setVisibility(View.GONE);

        // 顶部关闭
        ImageView imageClose = headerView.findViewById(R.id.image_close);
        // The lambda reads drawerOilStatistics at click time, so the field can be assigned later
        // in this method.
        imageClose.setOnClickListener(v -> drawerOilStatistics.closeDrawer(GravityCompat.END));

        // 时间选择
        stvTimeStart = headerView.findViewById(R.id.stv_time_start);
        stvTimeStop = headerView.findViewById(R.id.stv_time_stop);
        stvTimeStart.setOnClickListener(view -> timePicker.show(stvTimeStart, true));
        stvTimeStop.setOnClickListener(view -> timePicker.show(stvTimeStop, true));

        // Must come after both time views are found, because it writes their text.
        getDefaultTime();

        // 重置按钮
        Button btnReset = headerView.findViewById(R.id.btn_reset);
        // Reset restores the last-hour default without posting a refresh.
        btnReset.setOnClickListener(v -> getDefaultTime());

        // 查询按钮
        Button btnConfirm = headerView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            // Posts a plain "refresh" value; the chosen range itself stays in startTime and
            // endTime.
            MyLiveData.getInstance().getInfo().setValue("refresh");
            drawerOilStatistics.closeDrawer(GravityCompat.END);
        });


        btnOrder = findViewById(R.id.btn_order);
        btnOrder.setOnClickListener(this);

        backOilStatistics = findViewById(R.id.back_oil_statistics);
        backOilStatistics.setOnClickListener(this);

        tabOilStatistics = findViewById(R.id.tab_oil_statistics);
        pagerOilStatistics = findViewById(R.id.pager_oil_statistics);
        filterOilStatistics = findViewById(R.id.filter_oil_statistics);
        filterOilStatistics.setOnClickListener(this);

        drawerOilStatistics = findViewById(R.id.drawer_oil_statistics);

        List<Fragment> fragments = new ArrayList<>();

        DataSummaryFragment fragment = new DataSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("carId", carId);
        bundle.putInt("type", 1);
        bundle.putBoolean("orderType", orderType);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        fragment = new DataSummaryFragment();
        bundle = new Bundle();
        bundle.putString("carId", carId);
        bundle.putInt("type", 2);
        bundle.putBoolean("orderType", orderType);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        fragment = new DataSummaryFragment();
        bundle = new Bundle();
        bundle.putString("carId", carId);
        bundle.putInt("type", 3);
        bundle.putBoolean("orderType", orderType);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        OilStatisticsAdapter adapter = new OilStatisticsAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        pagerOilStatistics.setAdapter(adapter);
        // A limit of 3 covers every other page of the three, so no tab is destroyed when swiping
        // away.
        pagerOilStatistics.setOffscreenPageLimit(3);
        tabOilStatistics.setupWithViewPager(pagerOilStatistics);
    }

    private void getDefaultTime() {
        Calendar calendar = Calendar.getInstance();
        endTime = format.format(calendar.getTime());
        // Both strings come from one calendar, so start is exactly an hour before end; an end of
        // 14:30 gives a start of 13:30, and 00:20 gives 23:20 of the day before.
        calendar.add(Calendar.HOUR, -1);
        startTime = format.format(calendar.getTime());

        stvTimeStop.setText(endTime);
        stvTimeStart.setText(startTime);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_order) {
            if (getActivity() != null) {
                Drawable d;
                // Icon and text colour show the state after the flip below: from true it goes to
                // the off icon in grey, from false to the on icon in blue.
                if (orderType) {
                    d = ResourcesCompat.getDrawable(getActivity().getResources(), R.mipmap.icon_order_off, null);
                    btnOrder.setTextColor(Color.parseColor("#FF666666"));
                } else {
                    d = ResourcesCompat.getDrawable(getActivity().getResources(), R.mipmap.icon_order_on, null);
                    btnOrder.setTextColor(Color.parseColor("#FF3B8BFF"));
                }
                btnOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                orderType = !orderType;
                // Posted after orderType changes, so anything reacting to it sees the new value.
                MyLiveData.getInstance().getInfo().setValue("refresh");
            }
        } else if (id == R.id.filter_oil_statistics) {
            drawerOilStatistics.openDrawer(GravityCompat.END);
        } else if (id == R.id.back_oil_statistics) {
            finish();
        }
    }
}
