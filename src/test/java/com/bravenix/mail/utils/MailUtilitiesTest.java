/*
 * Checks several mail utilities one by one under Robolectric: address validation, turning HTML
 * into plain text, mail dates formatted by age, and logging to a file. The date test builds times
 * for today, earlier this year and an older year, and compares each with the expected pattern. The
 * logging test plants an asynchronous tree over the file logger, logs a line repeatedly until it
 * shows up in today's file in the cache "logs" folder, and tearDown removes the tree again.
 */
package com.bravenix.mail.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory;
import com.bravenix.mail.utils.email.EmailValidator;
import com.bravenix.mail.utils.trees.AsyncLogTree;
import com.bravenix.mail.utils.trees.FileLoggingTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class MailUtilitiesTest {

    @After
    public void tearDown() {
        // Removes the logging tree the log test plants, so it does not write files during other
        // tests.
        Timber.uprootAll();
    }

    @Test
    public void recipientAddressesAreValidated() {
        EmailValidator validator = new EmailValidator();
        assertTrue(validator.isValid("alice@example.org"));
        // Surrounding spaces and a plus sign in the local part are expected to pass.
        assertTrue(validator.isValid(" bob.smith+mail@mail.example.com "));
        assertFalse(validator.isValid("alice@"));
        assertFalse(validator.isValid("not an address"));
        assertFalse(validator.isValid("alice example.org"));
        assertFalse(validator.isValid(""));
    }

    @Test
    public void htmlBodyBecomesPlainText() {
        assertEquals("Hello world & you",
                HtmlConverter.htmlToText("<html><head><style>p{color:red}</style></head>"
                        + "<body><p>Hello <b>world</b></p> &amp; you<script>x()</script></body></html>"));
        assertEquals("", HtmlConverter.htmlToText(""));
    }

    @Test
    public void mailDatesDependOnHowOldTheMailIs() {
        MailDateFormat format = new MailDateFormat(new ResourceInteractor(RuntimeEnvironment.getApplication()));
        Calendar now = Calendar.getInstance();

        // A time from today is expected as two-digit hours and minutes.
        assertTrue(format.getFormattedDate(now.getTimeInMillis()).matches("\\d\\d:\\d\\d"));

        Calendar thisYear = Calendar.getInstance();
        // Uses day 1 of this year, or day 2 when today is day 1, so the date is in this year but
        // never today.
        thisYear.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR) == 1 ? 2 : 1);
        assertEquals(new SimpleDateFormat("d MMM", Locale.getDefault()).format(thisYear.getTime()),
                format.getFormattedDate(thisYear.getTimeInMillis()));

        Calendar older = Calendar.getInstance();
        // A date from an earlier year is expected as day.month.year with two-digit day and month,
        // for example 15.06.2020.
        older.set(2020, Calendar.JUNE, 15, 10, 30);
        assertEquals("15.06.2020", format.getFormattedDate(older.getTimeInMillis()));
    }

    @Test
    public void logLinesGoToTheCacheLogsFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AndroidFileCacheDirFactory cacheDirFactory = new AndroidFileCacheDirFactory(context);
        Timber.plant(new AsyncLogTree(new FileLoggingTree(cacheDirFactory)));

        // The log folder is the "logs" entry under the app's cache, and the file is named after
        // today's date, for example 05-03-2024.txt.
        File logDir = cacheDirFactory.cache(File.separator + "logs").cacheFile();
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new java.util.Date());
        File logFile = new File(logDir, today + ".txt");
        // The writer thread takes lines only once its looper runs, so the line is sent until seen.
        String content = "";
        // Up to 100 tries 50 ms apart, about 5 seconds, logging again each time until the file
        // holds the line.
        for (int i = 0; i < 100 && !content.contains("sync of INBOX done"); i++) {
            Log.d("sync of %s done", "INBOX");
            Thread.sleep(50);
            content = logFile.exists() ? new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertEquals("logs", logFile.getParentFile().getName());
        assertTrue(content, content.contains("sync of INBOX done"));
    }
}
