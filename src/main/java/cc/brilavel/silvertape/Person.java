/*
 * Helpers for people's data: shortening a full name to its first and last word, and checking a CPF
 * number's length and check digits.
 */
package cc.brilavel.silvertape;

public class Person {

    /**
     * Splits on single spaces, so "Ana Maria Souza" gives "Ana Souza"; a single word comes back
     * unchanged, and null gives an empty string.
     */
    public static String getShortName(String name) {
        if (name == null) {
            name = "";
        } else {
            String[] names = name.split(" ");
            if (names.length != 1) {
                name = names[0] + " " + names[names.length - 1];
            }
        }

        return name;
    }

    public static boolean isCpf(String cpf) {
        // considera-se erro CPF's formados por uma sequencia de numeros iguais
        String snumbers = cpf.replaceAll("[^0-9]","");

        // Requires exactly 11 digits once everything else is removed, and rejects numbers made of
        // one repeated digit.
        if (snumbers.equals("") || snumbers.length() != 11 || snumbers.equals("00000000000") ||
                snumbers.equals("11111111111") || snumbers.equals("11111111111") ||
                snumbers.equals("22222222222") || snumbers.equals("33333333333") ||
                snumbers.equals("44444444444") || snumbers.equals("55555555555") ||
                snumbers.equals("66666666666") || snumbers.equals("77777777777") ||
                snumbers.equals("88888888888") || snumbers.equals("99999999999")) {
            return false;
        }

        // calcula e confere os dois digitos verificadores (posicoes 9 e 10)
        for (int i = 9; i < 11; i++) {
            int sm = 0;
            // For check digit i, the first i digits are weighted i+1 down to 2, so position 9 uses
            // weights 10 to 2 and position 10 uses 11 to 2, the latter including the first check
            // digit.
            for (int l = 0; l < i; l++) {
                // (48 eh a posicao de '0' na tabela ASCII)
                sm = sm + (snumbers.charAt(l) - 48) * (i + 1 - l);
            }

            // Multiplying by 10 before taking mod 11 gives the expected check digit, and the final
            // mod 10 turns a result of 10 into 0.
            int r = sm * 10 % 11 % 10;
            if (snumbers.charAt(i) - 48 != r) {
                return false;
            }
        }

        return true;
    }

}
