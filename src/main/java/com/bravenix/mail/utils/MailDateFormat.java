package com.bravenix.mail.utils;

import com.bravenix.mail.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date of a letter in the message list: the time for today's mail, day and month for mail of this
 * year, the full date for older mail. The patterns are string resources.
 */
public class MailDateFormat {
    private final IResourceInteractor resourceInteractor;

    public MailDateFormat(IResourceInteractor resourceInteractor) {
        this.resourceInteractor = resourceInteractor;
    }

    public String getFormattedDate(long time) {
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        int pattern;
        if (date.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = R.string.mail_date_format_older;
        } else if (date.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = R.string.mail_date_format_this_year;
        } else {
            pattern = R.string.mail_date_format_today;
        }
        return new SimpleDateFormat(resourceInteractor.getString(pattern), Locale.getDefault())
                .format(new Date(time));
    }
}
