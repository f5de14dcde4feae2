/*
 * Static helpers for numeral declension, avatar initials and colours, message preview text, line
 * wrapping, byte-size formatting, connectivity and system-account lookup, and folder-name
 * validation. getColorNumberForAvatar returns an index from 0 to 19, which getColorByNumber turns
 * into a hex colour. getInitials chooses between the name path and the email path. The only shared
 * state is the main-thread Handler, which is created on first request and kept in a static field.
 */
package com.bravenix.mail.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.model.Contact;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Matches an img tag's src attribute, case-insensitively and across lines, and captures the
     * scheme letters before the colon, such as "cid" in src="cid:part1".
     */
    private static final String IMG_SRC_REGEX = "(?is:<img[^>]+src\\s*=\\s*['\"]?([a-z]+)\\:)";
    private static final String NEWLINE_REGEX = "(?:\\r?\\n)";

    /**
     * Matches one or more reply or forward prefixes in a row, such as "Re: Fwd[2]: ", with an
     * optional non-breaking space before each colon.
     */
    private static final Pattern RESPONSE_PATTERN = Pattern.compile("((Re|Fw|Fwd|Aw|R\\u00E9f\\.)(\\[\\d+\\])?[\\u00A0 ]?: *)+", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a bracketed tag followed by one space, such as "[dev-list] ".
     */
    private static final Pattern TAG_PATTERN = Pattern.compile("\\[[-_a-z0-9]+\\] ", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_PATTERN = Pattern.compile(IMG_SRC_REGEX);
    /**
     * Matches an angle-bracketed id whose local part is a dot-atom or a quoted string and whose
     * domain is a dot-atom or a bracketed literal.
     */
    private static final Pattern MESSAGE_ID = Pattern.compile("<(?:[a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~]+(?:\\.[a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~]+)*|\"(?:[^\\\\\"]|\\\\.)*\")@(?:[a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~]+(?:\\.[a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~]+)*|\\[(?:[^\\\\\\]]|\\\\.)*\\])>");

    private static final int SHORT_CONTENT_TEXT_LENGTH = 256;

    /**
     * Created by getMainThreadHandler on its first call and reused after that.
     */
    private static Handler sMainThreadHandler;

    /**
     * Склонение числительных.
     *
     * @param n   числительное
     * @param one единственное число
     * @param few множественное число для двух, трех, четырёх
     * @param g   множественное число для пяти, шести, семи и больше
     * @return подходящее склонение
     */
    public static String decline(int n, String one, String few, String g) {
        // Numbers whose tens digit is 1 take g, for example 112 gives 112 % 100 / 10 = 1; 21 falls
        // through to the switch and takes one.
        if (n > 10 && (n % 100 / 10) == 1)
            return g;

        switch (n % 10) {
            case 1:
                return one;
            case 2:
            case 3:
            case 4:
                return few;
        }
        return g;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap without drawing anything.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        // A non-positive intrinsic size, as returned by drawables that have no natural size, falls
        // back to 96 px.
        width = width > 0 ? width : 96;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 96;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the canvas before drawing, or the drawable paints with whatever bounds
        // it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static int getColorNumberForAvatar(String string) {
        int hash = 0;
        for (int i = 0; i < string.length(); i++) {
            // (hash << 5) - hash is hash * 31, and overflow wraps. For example "a" gives 97, and
            // 97 % 20 = 17. Math.abs then keeps the result in 0..19.
            hash = (hash << 5) - hash + string.codePointAt(i) | 0;
        }
        return Math.abs(hash % 20);
    }

    private static String getFormattedBytesString(String suffix, String prefix, double scaledValue) {
        // String.format without a Locale uses the default locale, so the decimal separator may be
        // a comma. The suffix is joined straight after the prefix, for example 1.5 and "K" give
        // "1.5 K" followed by the suffix.
        return String.format("%.1f %s" + suffix, scaledValue, prefix);
    }

    public static String getInitials(Contact contact) {
        String initials = getInitialsByName(contact.getName());
        // The email is used only when the name yields no letters.
        return !initials.isEmpty() ? initials : getInitialsByEmail(contact.getEmail());
    }

    public static String getInitialsByEmail(String email) {
        if (email == null) {
            return "";
        }

        email = email.toUpperCase();

        if (email.isEmpty()) {
            return "";
        }

        return email.substring(0, 1);
    }

    private static String getInitialsByName(String name) {
        String trimmedName = name == null ? "" : name.trim().toUpperCase();
        if (trimmedName.length() == 0 || "null".equals(trimmedName)) {
            return "";
        }

        String result = trimmedName.substring(0, 1);
        // A leading quote is skipped, so "\"Ann Lee\"" starts with "A".
        if (result.equals("\"")) {
            result = trimmedName.length() > 1 ? trimmedName.substring(1, 2) : "";
        }
        int index = trimmedName.indexOf(' ');
        // The character after the first space is appended, so "ANN LEE" gives "AL".
        result += (index + 1 + 1) <= trimmedName.length() ? trimmedName.substring(index + 1, index + 1 + 1) : "";
        return result;
    }

    public static Handler getMainThreadHandler() {
        // The handler is bound to the main Looper, so posted work runs on the UI thread.
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sMainThreadHandler;
    }

    public static String getMessageShortTxt(String textContent, String htmlContent) {
        if (!TextUtils.isEmpty(textContent)) {
            // Plain text wins over HTML. Tag-like spans on one line and leading whitespace are
            // removed, and line breaks become spaces.
            String shortText = textContent.replaceAll("\\<.*?>", "")
                    .replaceAll("^\\s+", "")
                    .replace("\n", " ")
                    .replace("\r", " ");
            // The preview is cut to at most SHORT_CONTENT_TEXT_LENGTH (256) characters. null is
            // returned only when both inputs are empty.
            return shortText.substring(0, Math.min(shortText.length(), SHORT_CONTENT_TEXT_LENGTH));
        } else if (!TextUtils.isEmpty(htmlContent)) {
            // Line breaks are flattened before conversion, and the converted text is cut to the
            // same limit.
            String shortText = HtmlConverter.htmlToText(htmlContent.replace("\n", " ").replace("\r", " "));
            return shortText.substring(0, Math.min(shortText.length(), SHORT_CONTENT_TEXT_LENGTH));
        } else {
            return null;
        }
    }

    public static Account getSystemAccount(String accountName) {
        AccountManager manager = AccountManager.get(App.getContext());
        Account[] accounts = manager.getAccountsByType(App.getContext().getString(R.string.account_type));

        for (Account account : accounts) {
            // Only an exact, case-sensitive match among accounts of this app's account type
            // counts; if there is none the method returns null.
            if (account.name.equals(accountName)) {
                return account;
            }
        }

        return null;
    }

    public static boolean hasConnectivity(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            // True only when an active network exists and its state is CONNECTED.
            if (activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED)
                return false;
        }

        return true;
    }

    public static String humanReadableByteCount(Context context, long bytes, boolean si) {
        String byteSuffix = context.getResources().getString(R.string.byte_si);
        String sizeSuffix = context.getResources().getString(R.string.size_si);

        if (bytes < 1024) {
            // Below 1024 the count is returned raw, with no space before the suffix.
            return bytes + byteSuffix;
        }

        // The base is always 1024 whatever si says. For example 1536 gives exp 1, the first
        // character of sizeSuffix and a scaled value of 1.5. sizeSuffix needs at least exp
        // characters, or charAt throws.
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        String pre = "" + sizeSuffix.charAt(exp - 1);
        double scaledValue = bytes / Math.pow(1024, exp);

        return si ? getFormattedBytesString(byteSuffix, pre, scaledValue)
                : getFormattedBytesString(byteSuffix, pre, scaledValue).replace(",", ".");
    }

    public static boolean isValidFolderName(String folderName) {
        // Names must be non-empty and contain none of / : " * ? | or backslash.
        Pattern pattern = Pattern.compile("^[^/:\"*?|\\\\]+$");
        Matcher matcher = pattern.matcher(folderName);

        return matcher.matches();
    }

    public static String wrap(String content, int len) {
        StringBuilder sb = new StringBuilder();
        // split drops trailing empty pieces, so "a\n\n" wraps to just "a\r\n". Every kept line,
        // the last one included, ends with CRLF, and long words are never cut.
        String[] lines = content.split(NEWLINE_REGEX);
        for (String line : lines) {
            sb.append(wrap(line, len, null, false)).append("\r\n");
        }
        return sb.toString();
    }

    public static String getInitials(String string) {
        if (string == null) {
            return "";
        }

        // Any "@" selects the email path, for example "x@y" gives "X".
        return string.contains("@") ? getInitialsByEmail(string) : getInitialsByName(string);
    }

    public static String wrap(String inputString, int length, String wrapString, boolean wrapLongWords) {
        if (inputString == null)
            return null;

        if (wrapString == null)
            wrapString = "\r\n";


        // A length below 1 is raised to 1 so the loop always moves forward.
        if (length < 1)
            length = 1;

        int inputLineLength = inputString.length();
        int offset = 0;
        StringBuilder wrappedLine = new StringBuilder(inputLineLength + 32);
        while (inputLineLength - offset > length) {
            // Spaces at the start of each new piece are dropped.
            if (inputString.charAt(offset) == ' ') {
                offset++;
                continue;
            }
            // The backward search starts at offset + length, so a space exactly there lets the
            // piece be exactly length characters. For example "hello world foo" with length 7
            // gives "hello", "world", "foo".
            int spaceToWrapAt = inputString.lastIndexOf(' ', length + offset);

            if (spaceToWrapAt >= offset) {
                wrappedLine.append(inputString.substring(offset, spaceToWrapAt));
                wrappedLine.append(wrapString);
                offset = spaceToWrapAt + 1;
            } else {
                if (wrapLongWords) {
                    // Long words are cut into chunks of exactly length characters.
                    wrappedLine.append(inputString.substring(offset, length + offset));
                    wrappedLine.append(wrapString);
                    offset += length;
                } else {
                    // Otherwise the word runs on to the next space past the limit, so that line
                    // can be longer than length.
                    spaceToWrapAt = inputString.indexOf(' ', length + offset);
                    if (spaceToWrapAt >= 0) {
                        wrappedLine.append(inputString.substring(offset, spaceToWrapAt));
                        wrappedLine.append(wrapString);
                        offset = spaceToWrapAt + 1;
                    } else {
                        wrappedLine.append(inputString.substring(offset));
                        // With no space left, the rest has already been appended, so the final
                        // append below adds nothing.
                        offset = inputLineLength;
                    }
                }
            }
        }

        // The remainder is at most length characters and is added without a trailing wrapString.
        wrappedLine.append(inputString.substring(offset));

        return wrappedLine.toString();
    }

    public static String getColorByNumber(int colorNumber) {
        // Indexes 0..19 match the range of getColorNumberForAvatar; any other value gives an empty
        // string.
        switch (colorNumber) {
            case 0:
                return "#00e3cb";
            case 1:
                return "#00cff4";
            case 2:
                return "#77a1ff";
            case 3:
                return "#b182ff";
            case 4:
                return "#ff64d5";
            case 5:
                return "#ff7787";
            case 6:
                return "#ff8e43";
            case 7:
                return "#e4d700";
            case 8:
                return "#a0e300";
            case 9:
                return "#46e68a";
            case 10:
                return "#00c8da";
            case 11:
                return "#2c9eff";
            case 12:
                return "#826dff";
            case 13:
                return "#da45ff";
            case 14:
                return "#ff599f";
            case 15:
                return "#ff6238";
            case 16:
                return "#ffa800";
            case 17:
                return "#e9c000";
            case 18:
                return "#6dda38";
            case 19:
                return "#30d061";
            default:
                return "";
        }
    }
}
