/*
 * Stream helpers: closeQuiet ignores null and closes anything else, only logging an IOException;
 * readStream drains a stream into a String.
 */
package com.bravenix.mail.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@Deprecated
public class InputStreamUtil {
    private static final int BUFFER_SIZE = 1024;

    public static void closeQuiet(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ex) {
            Log.e(ex);
        }
    }

    public static String readStream(InputStream stream) throws IOException {
        // With no charset given, InputStreamReader decodes using the platform default. The stream
        // is not closed here, so callers such as AppAuthUtil close it themselves.
        BufferedReader reader  = new BufferedReader(new InputStreamReader(stream));
        char[] buffer = new char[BUFFER_SIZE];
        StringBuilder content = new StringBuilder();
        int n;

        // Reads up to 1024 chars per round until read returns -1; an empty stream gives an empty
        // string.
        while ((n = reader.read(buffer)) != -1) {
            content.append(buffer, 0, n);
        }
        return content.toString();
    }
}
