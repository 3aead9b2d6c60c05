package com.att.miatt.core;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the e-commerce screens (tickets, packages, invoices).
 */
public class EcommerceUtils {

    /**
     * Reads a file of the app's assets, e.g. "att/ticket_buzon.html", as UTF-8 text.
     */
    public static String getTextFromFile(Context context, String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            Utils.safeClose(is);
        }
    }

    /**
     * Empty text for null and for the "null" that Utils.checkEmptyString puts in empty ticket
     * fields; other values are trimmed.
     */
    public static String cleanString(String value) {
        if (value == null || value.trim().equalsIgnoreCase("null")) {
            return "";
        }
        return value.trim();
    }

    /**
     * Formats with the pattern, e.g. 1234.5 and "$###,###.00" give "$1,234.50".
     */
    public static String formateaNumber(double value, String format) {
        return Utils.formateaNumber(value, format);
    }

    /**
     * Adds the "52" prefix to a number of 10 characters or fewer; a longer one is kept as it is.
     */
    public static String concatPrefix(String value) {
        return (value.length() > 10) ? value : "52" + value;
    }

    /**
     * The destination number in a ticket text: the last group of digits, without the "52" prefix
     * (its last 10 digits). A text without digits is returned as it is.
     */
    public static String getDestinationNumber(String texto) {
        Matcher m = Pattern.compile("\\d+").matcher(texto);
        String numero = null;
        while (m.find()) {
            numero = m.group();
        }
        if (numero == null) {
            return texto;
        }
        return numero.length() > 10 ? numero.substring(numero.length() - 10) : numero;
    }

    /**
     * Short month and year of a period in yyyyMM form, e.g. "201603" gives "mzo. 2016". Other
     * texts are returned as they are.
     */
    public static String getFechaCorta(String periodo) {
        if (periodo == null || !periodo.trim().matches("\\d{6}")) {
            return periodo;
        }
        String p = periodo.trim();
        return Utils.getNombreMes(Integer.parseInt(p.substring(4, 6)), true) + " " + p.substring(0, 4);
    }
}
