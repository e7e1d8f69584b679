/*
 * Dialog for choosing a time later today or on the next day. The choice goes to a listener as a
 * zero-padded "year-MM-dd HH:mm" string, or as a fixed label when tv_now is pressed. The
 * constructor records the current date, hour, minute and month length. initView limits the hour
 * picker to the next full hour and switches to the next day at 23:xx. onClick keeps day, month and
 * year in step with the Today and Tomorrow tabs, and reads both pickers when tv_ok is pressed.
 */
package com.telnorex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.LogUtils;

import java.util.Calendar;

public class TimeDialog extends Dialog implements View.OnClickListener {

    private TextView tv_today;
    private TextView tv_morrow;
    private TextView tv_now;
    private TextView tv_ok;
    private NumberPicker np_hour, np_minute;
    /**
     * Holds the date and time at construction. The constructor leaves it on the last day of the
     * month, but its month, year, hour and minute are still the construction-time values.
     */
    private Calendar mDate;
    /**
     * day is the day of month that will be reported and changes with the tabs. today keeps the
     * construction-time day so the Today tab can restore it.
     */
    private int day, today;
    private onCheckTimeListener listener;
    Context mContext;
    private int mHour, mMinute;

    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            mHour = newVal;

        }
    };

    private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mMinute = newVal;

        }
    };


    public TimeDialog(Context c, int theme, onCheckTimeListener listener) {
        super(c, theme);
        this.listener = listener;
        this.mContext = c;
        mDate = Calendar.getInstance();
        day = mDate.get(Calendar.DAY_OF_MONTH);
        today = day;
        LogUtils.e("进入 ==  "+day);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
        // move to the last day of the month to read its length
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        // roll changes only the day field, so rolling back from day 1 wraps to the month's last
        // day without moving into the previous month. For example, it gives 28 in a non-leap
        // February and 31 in July.
        mDate.roll(Calendar.DAY_OF_MONTH, -1);
        maxDate = mDate.get(Calendar.DAY_OF_MONTH);
        LogUtils.e("当月最大天数 == "+maxDate);
        month = mDate.get(Calendar.MONTH) + 1;
        year = mDate.get(Calendar.YEAR);
    }

    /**
     * maxDate is the length of the current month. month is 1-based because Calendar.MONTH counts
     * from 0. The rollover logic advances both month and year.
     */
    int maxDate;
    int month;
    int year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);
        initView();
    }

    private void initView() {
        tv_today = (TextView) findViewById(R.id.tv_today);
        tv_morrow = (TextView) findViewById(R.id.tv_morrow);
        tv_now = (TextView) findViewById(R.id.tv_now);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_today.setOnClickListener(this);
        tv_morrow.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_today.setTextColor(mContext.getResources().getColor(R.color.Wathet));
        tv_morrow.setTextColor(mContext.getResources().getColor(R.color.hometext));

        np_hour = (NumberPicker) findViewById(R.id.np_hour);
        np_minute = (NumberPicker) findViewById(R.id.np_minute);

        // The next full hour would be 24, so the earliest time becomes 00:xx on the following day.
        // The rollover carries into month and year: at 23:xx on the 31st of month 12 it gives day
        // 1, month 1 and the year plus one.
        if (mHour == 23) {
            mHour = 0;
            if (today >= maxDate) {
                day = 1;
                if (month >= 12) {
                    month = 1;
                    year++;
                } else {
                    month++;
                }
            } else {
                day = today + 1;
            }
            // Tomorrow is shown as chosen and both tabs stop taking clicks, since no hour remains
            // today.
            tv_today.setTextColor(mContext.getResources().getColor(R.color.graytext));
            tv_morrow.setTextColor(mContext.getResources().getColor(R.color.Wathet));
            tv_today.setClickable(false);
            tv_morrow.setClickable(false);
        } else {
            // Otherwise the earliest hour is the next one; at 14:37 the hour picker starts at 15
            // with the minute at 37.
            mHour += 1;
        }
        np_hour.setMaxValue(23);
        // The minimum keeps earlier hours out of reach, and with wrapping off the wheel cannot
        // spin from 23 back to them.
        np_hour.setMinValue(mHour);
        np_hour.setValue(mHour);
        np_hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_hour.setWrapSelectorWheel(false);
        np_hour.setOnValueChangedListener(mOnHourChangedListener);

        np_minute.setMaxValue(59);
        np_minute.setMinValue(0);
        np_minute.setValue(mMinute);
        np_minute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_minute.setOnValueChangedListener(mOnMinuteChangedListener);
    }

    /**
     * Both flags start false, so the first tap on either tab is applied, even on the tab that
     * initView already highlighted.
     */
    private boolean istoday = false;
    private boolean ismorrow = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_today:
                if (istoday)
                    return;

                // Restores the construction-time day. Month and year are read again from mDate
                // because an earlier Tomorrow tap may have moved them forward.
                day = today;
                month = mDate.get(Calendar.MONTH) + 1;
                year = mDate.get(Calendar.YEAR);
                tv_today.setTextColor(mContext.getResources().getColor(R.color.Wathet));
                tv_morrow.setTextColor(mContext.getResources().getColor(R.color.hometext));
                np_hour.setMaxValue(23);
                np_hour.setMinValue(mDate.get(Calendar.HOUR_OF_DAY) + 1);
                np_hour.setValue(mDate.get(Calendar.HOUR_OF_DAY) + 1);
                np_minute.setValue(mDate.get(Calendar.MINUTE));
                np_hour.setWrapSelectorWheel(false);
                istoday = true;
                ismorrow = false;
                LogUtils.e("今天= "+day);
                break;

            case R.id.tv_morrow:
                if (ismorrow)
                    return;

                // Advances from the current day, not from today. The flags and the Today tab's
                // reset keep it exactly one day ahead. For example, day 30 with maxDate 30 in
                // month 6 becomes day 1 of month 7.
                if (day >= maxDate) {
                    day = 1;
                    if (month >= 12) {
                        month = 1;
                        year++;
                    } else {
                        month++;
                    }
                } else {
                    day++;
                }


                tv_today.setTextColor(mContext.getResources().getColor(R.color.hometext));
                tv_morrow.setTextColor(mContext.getResources().getColor(R.color.Wathet));
                np_hour.setMaxValue(23);
                // Any hour is valid on the next day, so the picker covers 0 to 23, starts at 00:00
                // and wraps.
                np_hour.setMinValue(0);
                np_hour.setValue(0);
                np_minute.setValue(0);
                np_hour.setWrapSelectorWheel(true);
                ismorrow = true;
                istoday = false;
                LogUtils.e("明天= "+day);
                break;
            case R.id.tv_now:

                listener.refreshTimeUI("立即发货");
                this.dismiss();
                break;
            case R.id.tv_ok:
                String date = "";
                // Each part is padded to two digits when it has one; month 7, day 1, hour 9 and
                // minute 5 give "-07-01 09:05" after the year.
                String m = month + "";
                if (m.length() == 1) {
                    m = "0" + month;
                }
                String d = day + "";
                if (d.length() == 1) {
                    d = "0" + day;
                }
                // Hour and minute are read from the pickers at this moment, not from mHour or
                // mMinute.
                String h = np_hour.getValue() + "";
                if (h.length() == 1) {
                    h = "0" + np_hour.getValue();
                }
                String mi = np_minute.getValue() + "";
                if (mi.length() == 1) {
                    mi = "0" + np_minute.getValue();
                }
                date = year
                        + "-" + m
                        + "-" + d
                        + " " + h + ":"
                        + mi;

                listener.refreshTimeUI(date);
                this.dismiss();
                break;
        }
    }

    /**
     * Receives either the formatted time or the tv_now label, and the dialog dismisses itself
     * right after the call.
     */
    public interface onCheckTimeListener {
        void refreshTimeUI(String time);
    }

}
