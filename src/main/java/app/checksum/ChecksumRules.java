package app.checksum;

import kotlin.text.Regex;
import onboarding.tax.TaxNumber;

public final class ChecksumRules {
    public static final int[] weights9 = {2, 4, 10, 3, 5, 9, 4, 6, 8};
    public static final int[] weights10 = {7, 2, 4, 10, 3, 5, 9, 4, 6, 8};
    public static final int[] weights11 = {3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8};
    public static final Regex digitsOnly = new Regex("^\\d+$");

    /**
     * Checks a tax number (INN): ten digits (a company) with one check digit over weights9, or
     * twelve digits (a person) with two check digits over weights10 and weights11. Each check digit
     * is the weighted sum modulo 11, then modulo 10.
     */
    public ChecksumResult getResult(TaxNumber number) {
        String value = number.getValue();
        if (!digitsOnly.matches(value)) {
            return ChecksumResult.INVALID;
        }
        if (number.isTenDigits()) {
            return checkDigit(value, weights9) ? ChecksumResult.IS_VALID : ChecksumResult.INVALID;
        }
        if (number.isTwelveDigits()) {
            return checkDigit(value, weights10) && checkDigit(value, weights11)
                    ? ChecksumResult.IS_VALID : ChecksumResult.INVALID;
        }
        return ChecksumResult.INVALID;
    }

    /** The digit after the weighted ones equals their weighted sum modulo 11, then modulo 10. */
    private static boolean checkDigit(String value, int[] weights) {
        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += weights[i] * (value.charAt(i) - '0');
        }
        return sum % 11 % 10 == value.charAt(weights.length) - '0';
    }
}
