package com.att.miatt.Modulos.mFormasDePago.plugin;

import android.content.Context;

/**
 * Wheel adapter over the whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<String> {

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, numbers(minValue, maxValue));
    }

    private static String[] numbers(int minValue, int maxValue) {
        String[] items = new String[maxValue - minValue + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = Integer.toString(minValue + i);
        }
        return items;
    }
}
