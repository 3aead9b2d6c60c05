/*
 * Static checks for user-entered text such as phone numbers, postal codes, card numbers, CVVs,
 * emails, passwords and personal or cardholder names, plus a phone formatter. Most checks call
 * String.matches, which must match the whole string, not just a part of it. The class keeps no
 * state: isCellNumber chains to validate_newnumber, isPassword6 and isPasswordCambio reuse
 * isLlave, and apPaternoValidoTarjeta uses segundosNombres. Every method dereferences its
 * argument, so a null argument throws NullPointerException.
 */
package com.att.miatt.Utilerias;

public class StringValidator {

    public static boolean isDouble(String text) {
        String regex = "";
        return text.matches(regex);
    }

    public static boolean isNumberDn(String text) {
        String regex = "";
        return text.matches(regex);
    }

    public static boolean isMonto(String text) {
        String regex = "";
        return text.matches(regex);
    }

    /**
     * Needs exactly ten digits, then rejects ten copies of one digit through validate_newnumber;
     * "5512345678" passes and "7777777777" fails.
     */
    public static boolean isCellNumber(String text) {
        String regex = "^[0-9]{10}$";
        return (text.matches(regex)) ? validate_newnumber(text) : false;
    }

    public static boolean isPostalCode(String text) {
        String regex = "^[0-9]{5}$";
        return text.matches(regex);
    }

    public static boolean isCardNumber(String text) {
        // Only the length is checked (15 or 16 digits); there is no checksum, and spaces or dashes
        // fail.
        String regex = "^[0-9]{15,16}$";
        return text.matches(regex);
    }

    public static boolean isCardYear(String text) {
        String regex = "";
        return text.matches(regex);
    }

    public static boolean isCVV(String text) {
        String regex = "^[0-9]{3,4}$";
        return text.matches(regex);
    }

    public static boolean isBirdthYear(String text) {
        String regex = "";
        return text.matches(regex);
    }

    public static boolean isDay(String text) {
        String regex = "";
        boolean matches = text.matches(regex);
        // The 1 to 31 range is checked only after the pattern matched, and it ignores the month,
        // so "31" passes for any month.
        if(matches)
            matches = (Integer.valueOf(text) >= 1 && Integer.valueOf(text) <= 31);
        return matches;
    }

    public static boolean isMonth(String text) {
        String regex = "";
        boolean matches = text.matches(regex);
        // Same scheme as isDay, with the range 1 to 12.
        if(matches)
            matches = (Integer.valueOf(text) >= 1 && Integer.valueOf(text) <= 12);
        return matches;
    }

    public static boolean isEmail(String text) {
        String regex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
        return text.matches(regex);
    }

    public static boolean isLlave(String text) {
        // The two lookaheads require at least one letter and one digit within 8 to 16 ASCII
        // letters or digits; "abc12345" passes, "abcdefgh" fails.
        String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{8,16}$";
        return text.matches(regex);
    }

    public static boolean isPassword6(String text) {
        String regex = "^[0-9]{6}$";
        boolean matches = text.matches(regex);
        // Falls back to isLlave, so either six digits or a letter-and-digit key of 8 to 16
        // characters is accepted.
        if (!matches)
            matches = isLlave(text);
        return matches;
    }

    public static boolean isPasswordCambio(String _text) {
        return isLlave(_text);
    }

    public static boolean isNombre(String nombre) {
        // Accepts two or more letters or spaces, Spanish accented letters included; digits and
        // punctuation fail.
        return nombre.matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü ]{2,}$");
    }

    public static boolean isNombreDest(String nombre) {
        // The * quantifier also accepts a zero-length string, unlike isNombre.
        return nombre.matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü ]*$");
    }

    public static boolean tieneCaracteresEspeciales(String s) {
        return s.matches("");
    }

    public static boolean apPaternoValidoTarjeta(String texto) {
        boolean fin = false;
        // Splits on single spaces, so a double space yields an empty word that fails the
        // letters-only patterns; a single word leaves fin false.
        String[] separaPalabras = texto.split(" ");
        if (separaPalabras.length > 1) {
            boolean aPaterno = separaPalabras[0].matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü]+$");
            // With four or more words, the result depends only on the first word and on either of
            // the last two; "Perez Juan Carlos Lopez" passes on "Perez" and "Lopez".
            if (separaPalabras.length > 3) {
                String nombres = segundosNombres(separaPalabras);
                boolean aMaterno1 = separaPalabras[separaPalabras.length - 1].matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü]+$");
                boolean aMaterno2 = separaPalabras[separaPalabras.length - 2].matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü]+$");
                boolean nombresEspeciales = nombres.matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü ]*$");
                if (aPaterno && (aMaterno1 || aMaterno2)) {
                    fin = true;
                }
            } else if (separaPalabras.length == 3) {
                boolean aMaterno1 = separaPalabras[1].matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü]+$");
                boolean aMaterno2 = separaPalabras[2].matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü]+$");
                if (aPaterno && (aMaterno1 || aMaterno2)) {
                    fin = true;
                }
            } else if (separaPalabras.length == 2) {
                boolean aMaterno1 = separaPalabras[1].matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü]+$");
                if (aPaterno && aMaterno1) {
                    fin = true;
                }
            }
        }
        Utils.AttLOG("", fin + " ");
        return fin;
    }

    public static boolean isNombreTarjetaValido(String nombre) {
        return nombre.matches("^[A-Za-zÁÉÍÓÚáéíóúÑñÜü ]+$");
    }

    /**
     * Joins the words from index 1 up to, but not including, the last two, each followed by a
     * space; ["A","B","C","D","E"] gives "B C ".
     */
    private static String segundosNombres(String[] nombreCompleto) {
        String nombres = "";
        int i = 1;
        while (i < nombreCompleto.length - 2) {
            nombres = nombres + nombreCompleto[i] + " ";
            i++;
        }
        return nombres;
    }

    public static boolean isNombreContacto(String nombreC) {
        return nombreC.length() > 3 && !nombreC.contains("") && !nombreC.contains("") && !nombreC.contains("");
    }

    public static boolean isDireccion(String text) {
        String regex = "";
        return text.matches(regex);
    }

    public static String telFormat(String telefono) {
        // Under 8 characters gives an empty result; exactly 10 gives "551234 5678" for
        // "5512345678"; any other length formats only the first eight as "1234 5678".
        return (telefono.length() < 8 ? "" : telefono.length() == 10 ? telefono.substring(0, 2) + telefono.substring(2, 6) + " " + telefono.substring(6, 10) : telefono.substring(0, 4) + " " + telefono.substring(4, 8));
    }

    // Rejects numbers with long runs of repeated, ascending or descending digits
    public static boolean validatorTelefono(final String numero) {
        // One counter serves all three passes: each matching pair decrements it and a break resets
        // it to 5, so five matching pairs in a row (six digits) reject. It is not reset between
        // passes, so a run ending one pass carries into the next.
        int repeticionesRestantes = 5;
        final String[] phone = new String[10];
        // Spaces are removed and at most ten characters kept, since phone has ten slots.
        String newNumero = numero.replaceAll(" ", "");
        if (newNumero.length() > 10) {
            newNumero = newNumero.substring(0, 10);
        }
        for (int x = 0; x < newNumero.length(); ++x) {
            phone[x] = newNumero.substring(x, x + 1);
        }
        for (int p = 0; p < newNumero.length() - 1; ++p) {
            // Integer.parseInt throws NumberFormatException on any non-digit character.
            if (Integer.parseInt(phone[p].toString()) == Integer.parseInt(phone[p + 1].toString())) {
                --repeticionesRestantes;
                if(repeticionesRestantes <= 0){
                    return false;
                }
            }
            else{
                repeticionesRestantes = 5;
            }
        }
        for (int p = 0; p < newNumero.length() - 1; ++p) {
            // Ascending run: "123456" gives five pairs differing by +1 and returns false.
            if ((Integer.parseInt(phone[p + 1].toString()) - Integer.parseInt(phone[p].toString())) == 1) {
                --repeticionesRestantes;
                if(repeticionesRestantes <= 0){
                    return false;
                }
            }
            else{
                repeticionesRestantes = 5;
            }

        }
        for (int p = 0; p < newNumero.length() - 1; ++p) {
            // Descending run: "987654" gives five pairs differing by -1 and returns false.
            if ((Integer.parseInt(phone[p].toString()) - Integer.parseInt(phone[p + 1].toString())) == 1) {
                --repeticionesRestantes;
                if(repeticionesRestantes <= 0){
                    return false;
                }
            }
            else{
                repeticionesRestantes = 5;
            }
        }
        return true;
    }

    public static boolean validate_newnumber(String newNumber) {
        boolean allPhones = true;
        // Builds "0000000000" through "9999999999" and rejects only an exact match; anything else,
        // any other length included, returns true.
        for(int i = 0; i<10; i++) {
            String repet =  "";
            for(int vu = 0; vu< 10; vu++)
                repet = repet + i;
            if (newNumber.equals(repet)) {
                return false;
            }
        }
        return allPhones;
    }

    public static boolean validateIpv4(String ip){
        String regex = "";
        return ip.matches(regex);
    }
}
