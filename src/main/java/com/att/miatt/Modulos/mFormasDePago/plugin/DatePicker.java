/*
 * Lets the user pick a month and a year on two wheels placed in an inflated layout, and hands the
 * result to an owner through DatePickerViewInterface. Each change on either wheel rebuilds the
 * calendar field through updateDays. It then swaps in new wheel adapters so the color highlight
 * follows the selection. Pressing the accept button calls cerrarCalendar, which reports that
 * calendar and hides the picker. setOwner must be called first; otherwise the press does nothing
 * and the picker stays visible.
 */
package com.att.miatt.Modulos.mFormasDePago.plugin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;

import java.util.Calendar;

public class DatePicker extends LinearLayout {

    /**
     * Span of years offered: the year wheel runs from the current year up to the current year plus
     * this value.
     */
    private int NoOfYear = 20;
    Button btnAceptar;
    Calendar calendar;
    /**
     * Zero-padded labels in wheel order, so indexes 0 to 11 map directly onto the zero-based
     * Calendar.MONTH.
     */
    String[] months;
    private Context Mcontex;
    LinearLayout lyMeses;
    LinearLayout lyAnios;
    DatePickerViewInterface owner;
    /**
     * Text color given to the wheel item whose index equals an adapter's currentValue.
     */
    int color = Color.BLACK;


    public DatePicker(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Mcontex = context;
        calendar = Calendar.getInstance();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        months = new String[]{"01", "02", "03", "04", "05", "06", "07", "08",
                "09", "10", "11", "12"};
        LinearLayout layout = (LinearLayout) inflater
                .inflate(R.layout.iusa_date_picker_ly, this);
        btnAceptar = (Button) layout.findViewById(R.id.btn_aceptar);
        lyMeses = (LinearLayout) layout.findViewById(R.id.ly_meses);
        lyAnios = (LinearLayout) layout.findViewById(R.id.ly_anios);


        // If neither wheel moves, this calendar, with today's month and year and the day set to
        // 10, is what cerrarCalendar reports.
        calendar.set(Calendar.DAY_OF_MONTH, 10);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

        final WheelView month = new WheelView(Mcontex);
        final WheelView year = new WheelView(Mcontex);

        lyMeses.addView(month, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        lyAnios.addView(year, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Runs first so that the calendar field already matches the new wheel positions
                // before the adapters are swapped.
                updateDays(year, month);

                // The new adapter takes the selected index as its currentValue, so the highlight
                // moves to the chosen month.
                month.setViewAdapter(new DateArrayAdapter(Mcontex, months, month.getCurrentItem()));
                month.setCurrentItem(month.getCurrentItem());
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR,
                        calendar.get(Calendar.YEAR)+ year.getCurrentItem() + NoOfYear);
                calendar.set(Calendar.MONTH, month.getCurrentItem());

                int curYear = Calendar.getInstance().get(Calendar.YEAR);
                year.setViewAdapter(new DateNumericAdapter(Mcontex, curYear, curYear
                        + NoOfYear, year.getCurrentItem()));
                year.setCurrentItem(curYear);
            }
        };
        month.setViewAdapter(new DateArrayAdapter(context, months, calendar.get(Calendar.MONTH)));
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        month.addChangingListener(listener);

        Calendar.getInstance();
        int year_ = calendar.get(Calendar.YEAR);
        // A current value of 0 highlights the first entry, which is the current year.
        year.setViewAdapter(new DateNumericAdapter(context, year_, year_ + NoOfYear, 0));
        year.setCurrentItem(calendar.get(Calendar.YEAR));
        year.addChangingListener(listener);

        btnAceptar.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                cerrarCalendar();

            }
        });

        adjustView();
    }

    /**
     * Without an owner, nothing is reported and the picker is not hidden.
     */
    public void cerrarCalendar(){
        if (null != owner) {
            owner.datePicked(calendar);
            setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh calendar from the wheels. The year is the current year plus the year wheel's
     * index, so index 3 means three years from now, and the month is the month wheel's index. The
     * day is fixed at 5, and the result also replaces the calendar field that cerrarCalendar
     * reports.
     */
    Calendar updateDays(WheelView year, WheelView month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year.getCurrentItem()
                + calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, 5);
        this.calendar = calendar;
        return calendar;
    }

    public void setOwner(DatePickerViewInterface Owner) {
        owner = Owner;
    }

    /**
     * Zeroes the container margins and gives the accept button's row a height of 40 and side
     * margins of 32 through the shared Utils helpers.
     */
    public void adjustView(){
        Utils.adjustViewtMargins(findViewById(R.id.ly_date_picker),0, 0, 0, 0);
        Utils.adjustViewtMargins(findViewById(R.id.ly_meses),0, 0, 0, 0);
        Utils.adjustViewtMargins(findViewById(R.id.ly_anios),0, 0, 0, 0);
        Utils.adjustView(findViewById(R.id.ly_btn_listo),0,40 );
        Utils.adjustViewtMargins(findViewById(R.id.ly_btn_listo),32, 0, 32, 21);
    }

    /**
     * getItem stores the requested index in currentItem before delegating, so configureTextView,
     * if reached during that call, can compare it with currentValue and color the matching year.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {

        int currentItem;
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(18);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(color);
                view.setTypeface(null, Typeface.NORMAL);
            }
            view.setGravity(Gravity.CENTER);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Same highlight scheme as the numeric adapter, except that every month label gets a normal
     * typeface and horizontal centering, not only the highlighted one.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {

        int currentItem;
        int currentValue;

        public DateArrayAdapter(Context context, String[] months, int current) {
            super(context, months);
            currentValue = current;
            setTextSize(18);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(color);
            }
            view.setTypeface(null, Typeface.NORMAL);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Implemented by the owner to receive the chosen month and year as a Calendar.
     */
    public interface DatePickerViewInterface {
        void datePicked(Calendar selectedDate);
    }
}
