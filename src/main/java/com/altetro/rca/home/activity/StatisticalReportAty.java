/*
 * Shows the statistics report menu and opens a screen for the tapped row. Trip and online
 * statistics each open their own activity, while the mileage, oil volume, refuel, oil spill and
 * reversible rows all open MileageListAty with an int "modelType" extra from 1 to 5 that tells
 * those rows apart. The back arrow closes the menu.
 */
package com.altetro.rca.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;

public class StatisticalReportAty extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * One bundle is reused for every click; clearing it before each put keeps a single modelType
     * in it.
     */
    private Bundle bundle=new Bundle();
    @Override
    protected void setContentView() {
        setView(R.layout.activity_statistical_report);
        tvTitle.setText("统计报表");
    }

    @OnClick({R.id.rl_driving,R.id.rl_online,R.id.rl_oil_volume,R.id.image_left,R.id.rl_reversible,R.id.rl_refuel,R.id.rl_oil_spill,R.id.rl_mileage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_driving:
                startActivity(TripStatisticsAty.class);
                break;
            case R.id.rl_online:
                startActivity(OnlineStatisticsAty.class);
                break;
            case R.id.rl_mileage:
                bundle.clear();
                bundle.putInt("modelType",1);
                startActivity(MileageListAty.class,bundle);
                break;
            case R.id.rl_oil_volume:
                bundle.clear();
                bundle.putInt("modelType",2);
                startActivity(MileageListAty.class,bundle);
                break;
            case R.id.rl_refuel:
                bundle.clear();
                bundle.putInt("modelType",3);
                startActivity(MileageListAty.class,bundle);
                break;
            case R.id.rl_oil_spill:
                bundle.clear();
                bundle.putInt("modelType",4);
                startActivity(MileageListAty.class,bundle);
                break;
            case R.id.rl_reversible:
                bundle.clear();
                bundle.putInt("modelType",5);
                startActivity(MileageListAty.class,bundle);
                break;
            case R.id.image_left:
                finish();
                break;
            default:
                break;
        }
    }

}
