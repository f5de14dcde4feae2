/*
 * Decodes RFC 2047 encoded words ("=?charset?encoding?text?=") inside a header string and copies
 * the text around them unchanged. decode finds each complete word, passes it to
 * MimeUtility.decodeWord and appends the result.
 */
package com.bravenix.mail.utils;

import java.io.UnsupportedEncodingException;

import javax.mail.internet.ParseException;
import javax.mail.internet.MimeUtility;

@Deprecated
public class MimeUtils {

    private static final String START_OF_ENCODING = "=?";
    private static final String END_OF_ENCODING = "?=";
    private static final int QUESTION_MARK_CODE = 63;

    /**
     * Decodes encoded parts according to rfc2047 and returns resulting string.
     *
     * @param s string to decode
     * @return decoded string
     * @throws UnsupportedEncodingException in case of charset is not supported
     */
    public static String decode(String s) throws UnsupportedEncodingException {
        int index = 0;
        StringBuilder decoded = new StringBuilder();
        // Each pass needs "=?", two more '?' (char code 63) and a closing "?=". A missing piece
        // ends the loop, and the rest is copied verbatim. A word that fails to parse is logged and
        // kept encoded.
        while (true) {
            int start = s.indexOf(START_OF_ENCODING, index);
            if (start < 0) break;

            start += 2;
            int end = s.indexOf(QUESTION_MARK_CODE, start);
            if (end < 0) break;

            end++;
            int encodingEnd = s.indexOf(QUESTION_MARK_CODE, end);
            if (encodingEnd < 0) break;

            encodingEnd++;

            int encodedEnd = s.indexOf(END_OF_ENCODING, encodingEnd);
            if (encodedEnd < 0) break;

            decoded.append(s.substring(index, start - 2));
            index = encodedEnd + 2;
            String part = s.substring(start - 2, index);
            try {
                part = MimeUtility.decodeWord(part);
            } catch (ParseException e) {
                Log.e(e);
            }
            decoded.append(part);
        }

        // index stays 0 only when no complete word was found, so the input comes back unchanged.
        if (index == 0) {
            return s;
        }

        if (index < s.length()) {
            decoded.append(s.substring(index));
        }

        return decoded.toString();
    }
}
