package com.evratix.common.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * Mainland mobile numbers: 11 digits starting with 13-19.
     */
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
