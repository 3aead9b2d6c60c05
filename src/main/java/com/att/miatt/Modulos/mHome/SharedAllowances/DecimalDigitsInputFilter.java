package com.att.miatt.Modulos.mHome.SharedAllowances;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts a number with at most digitsBeforeDecimal digits before the point and
 * digitsAfterDecimal after it, e.g. (6, 2) accepts "123456.78" and refuses "1234567" or "1.234".
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeDecimal + "}(\\.[0-9]{0," + digitsAfterDecimal + "})?");
    }

    /**
     * Checks the text as it would be after the edit; returning "" refuses the edit, null keeps it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String resultado = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        Matcher matcher = pattern.matcher(resultado);
        if (!matcher.matches()) {
            return "";
        }
        return null;
    }
}
