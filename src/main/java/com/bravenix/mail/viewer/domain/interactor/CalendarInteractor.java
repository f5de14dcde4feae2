/*
 * Runs the static CalendarHelper operations on iCalendar text as RxJava Singles: one builds a
 * reply to an event for a given response type, the other parses event data for an attendee.
 */
package com.bravenix.mail.viewer.domain.interactor;

import com.bravenix.mail.calendar.CalendarEventData;
import com.bravenix.mail.calendar.CalendarHelper;
import com.bravenix.mail.calendar.EventReply;
import com.bravenix.mail.calendar.ResponseType;
import com.bravenix.mail.viewer.IMailViewerContract;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class CalendarInteractor implements IMailViewerContract.CalendarInteractor {

    @Override
    public Single<EventReply> createIcsReplyForMessage(String icsFile, String organizerEmail, ResponseType type) {
        // fromCallable defers the helper call until subscription and turns anything it throws into
        // onError, and subscribeOn moves that work to the io scheduler. The helper takes the
        // organizer before the file.
        return Single.fromCallable(() -> CalendarHelper.createEventReply(organizerEmail, icsFile, type))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<CalendarEventData> parseCalendar(String icsFile, String organizerEmail, String attendee) {
        // No scheduler is set, so parsing runs on the subscribing thread, and an IOException
        // reaches the subscriber through onError.
        return Single.create((SingleOnSubscribe<CalendarEventData>) emitter -> {
            try {
                emitter.onSuccess(CalendarHelper.parseCalendar(attendee, organizerEmail, icsFile));
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }
}
