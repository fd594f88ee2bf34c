/*
 * Connects the fields of CheckRecordAty2 to views found under a root view and sends clicks on the
 * answer button to onViewClicked. The constructor looks up each required id, failing at once if
 * one is missing or has the wrong type. unbind reverses this, nulling every field and detaching
 * the click listener. It can run only once per binding.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class CheckRecordAty2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CheckRecordAty2 target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewBtnAnswer;

    public CheckRecordAty2_ViewBinding(CheckRecordAty2 target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CheckRecordAty2_ViewBinding(final CheckRecordAty2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or is not of the given class; the
        // string only names the field in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'ivLeft'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.btn_answer, "field 'btnCheckAnswer' and method 'onViewClicked'");
        target.btnCheckAnswer = Utils.castView(view, R.id.btn_answer, "field 'btnCheckAnswer'", Button.class);
        viewBtnAnswer = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the activity's layout views are bound here; the popup's views are looked up from
        // popView in the activity.
        target.llCheckDetails1 = Utils.findRequiredViewAsType(source, R.id.ll_check_details1, "field 'llCheckDetails1'", LinearLayout.class);
        target.llCheckDetails2 = Utils.findRequiredViewAsType(source, R.id.ll_check_details2, "field 'llCheckDetails2'", LinearLayout.class);
        target.tvWeiYingDa = Utils.findRequiredViewAsType(source, R.id.tv_weiyingda, "field 'tvWeiYingDa'", TextView.class);
        target.tvYiYingDa = Utils.findRequiredViewAsType(source, R.id.tv_yiyingda, "field 'tvYiYingDa'", TextView.class);
        target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
        target.tvControlSystem = Utils.findRequiredViewAsType(source, R.id.tv_control_system, "field 'tvControlSystem'", TextView.class);
        target.tvPermitCode = Utils.findRequiredViewAsType(source, R.id.tv_permit_code, "field 'tvPermitCode'", TextView.class);
        target.tvHouseholdName = Utils.findRequiredViewAsType(source, R.id.tv_household_name, "field 'tvHouseholdName'", TextView.class);
        target.tvCheckInformation = Utils.findRequiredViewAsType(source, R.id.tv_check_information, "field 'tvCheckInformation'", TextView.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckRecordAty2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call hits the guard above.
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.btnCheckAnswer = null;
        target.llCheckDetails1 = null;
        target.llCheckDetails2 = null;
        target.tvWeiYingDa = null;
        target.tvYiYingDa = null;
        target.tvCheckTime = null;
        target.tvControlSystem = null;
        target.tvPermitCode = null;
        target.tvHouseholdName = null;
        target.tvCheckInformation = null;
        target.tvAnswerContent = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtnAnswer.setOnClickListener(null);
        viewBtnAnswer = null;
    }
}
