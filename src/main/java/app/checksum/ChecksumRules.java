package app.checksum;

import kotlin.text.Regex;

public final class ChecksumRules {
    public static final int[] weights9 = {2, 4, 10, 3, 5, 9, 4, 6, 8};
    public static final int[] weights10 = {7, 2, 4, 10, 3, 5, 9, 4, 6, 8};
    public static final int[] weights11 = {3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8};
    public static final Regex digitsOnly = new Regex("^\\d+$");
}
