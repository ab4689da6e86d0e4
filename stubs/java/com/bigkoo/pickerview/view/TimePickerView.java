// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), which no registry
// serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Year, month and day wheels kept within a range; the month and day wheels offer only the values
 * the range allows for the chosen year and month. Confirm reports that day at 00:00.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;

    public TimePickerView(Context context, ViewGroup decorView, OnTimeSelectListener listener,
                          Calendar date, Calendar start, Calendar end) {
        super(context, decorView);
        this.listener = listener;
        this.start = start;
        this.end = end;
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setAdapter(new NumberAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        OnItemSelectedListener relink = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                select(year(), month(), day());
            }
        };
        yearWheel.setOnItemSelectedListener(relink);
        monthWheel.setOnItemSelectedListener(relink);
        setDate(date != null ? date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        Calendar day = (Calendar) date.clone();
        if (day.before(start)) {
            day = start;
        } else if (day.after(end)) {
            day = end;
        }
        select(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows year, month (1-12) and day, each clamped to what the range allows. */
    private void select(int year, int month, int day) {
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        year = Math.max(startYear, Math.min(endYear, year));
        yearWheel.setCurrentItem(year - startYear);

        int firstMonth = year == startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == endYear ? end.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        monthWheel.setAdapter(new NumberAdapter(firstMonth, lastMonth));
        monthWheel.setCurrentItem(month - firstMonth);

        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        boolean inStartMonth = year == startYear && month == start.get(Calendar.MONTH) + 1;
        boolean inEndMonth = year == endYear && month == end.get(Calendar.MONTH) + 1;
        int firstDay = inStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = inEndMonth ? end.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(firstDay, Math.min(lastDay, day));
        dayWheel.setAdapter(new NumberAdapter(firstDay, lastDay));
        dayWheel.setCurrentItem(day - firstDay);
    }

    private int year() {
        return start.get(Calendar.YEAR) + yearWheel.getCurrentItem();
    }

    private int month() {
        return (Integer) monthWheel.getAdapter().getItem(monthWheel.getCurrentItem());
    }

    private int day() {
        return (Integer) dayWheel.getAdapter().getItem(dayWheel.getCurrentItem());
    }

    @Override
    public void returnData() {
        if (listener != null) {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year(), month() - 1, day());
            listener.onTimeSelect(chosen.getTime(), confirmButton);
        }
        dismiss();
    }

    private static class NumberAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
