/*
 * Shows a MaterialCalendarView with today preselected. It reports the date the user taps to
 * onCheckDateListener as year-month-day text, then closes itself half a second later.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.telnorex.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;

/**
 * 日期选择
 */

public class CalendarDialog extends Dialog {
    private MaterialCalendarView mcvCalendar;
    private Activity context;
    private onCheckDateListener listener;
    public CalendarDialog(Context context , onCheckDateListener listener) {
        super(context, R.style.dialog);
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        this.context = (Activity) context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        mcvCalendar = (MaterialCalendarView) findViewById(R.id.mcv_calendar);
        mcvCalendar.setSelectedDate( Calendar.getInstance().getTime());
        mcvCalendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The month is zero-based here and gets 1 added, and no part is zero-padded; e.g.
                // month index 0 with day 5 ends in -1-5.
                listener.refreshTimeUI(date.getYear()+"-"+(date.getMonth() + 1)+"-"+date.getDay());
                // The listener runs first, and dismissal is posted 500 ms later on a Handler bound
                // to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },500);
            }
        });
    }

    public interface onCheckDateListener{
        void refreshTimeUI(String time);
    }
}
