package com.bravenix.newmail.utils;

public class StringEllipsizeByBytesLength {

    private static final String ELLIPSIZE_SUFFIX = "...";

    private final String source;
    private final int maxLengthInBytes;

    public StringEllipsizeByBytesLength(String source, int maxLength) {
        this.source = source;
        this.maxLengthInBytes = maxLength;

        if (maxLength <= 0) {
            throw new IllegalArgumentException("Max length should be positive value.");
        }
    }

    /**
     * Cuts the source one character at a time until it, together with the suffix,
     * fits into the byte limit. The suffix is only used when it is shorter than the limit.
     */
    public String getEllipsized() {
        String result = this.source;
        // getBytes uses the platform default charset, so byte counts follow that encoding.
        byte[] sourceToBytes = result.getBytes();
        boolean isNeedToCut = false;
        // With a limit of 3 or less the "..." would not fit, so cutting happens without it.
        boolean isNeedToKeepSuffix = ELLIPSIZE_SUFFIX.getBytes().length < maxLengthInBytes;
        String possibleSuffix = isNeedToKeepSuffix ? ELLIPSIZE_SUFFIX : "";
        // After the first cut, the measured length includes the suffix. For example, "abcdef" with
        // limit 5 becomes "ab...".
        while (sourceToBytes.length > maxLengthInBytes) {
            isNeedToCut = true;
            result = result.substring(0, result.length() - 1);
            sourceToBytes = (result + possibleSuffix).getBytes();
        }
        return isNeedToCut ? result + possibleSuffix : result;
    }
}
