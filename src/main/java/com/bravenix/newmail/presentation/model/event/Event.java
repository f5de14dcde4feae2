package com.bravenix.newmail.presentation.model.event;

import com.bravenix.mail.calendar.ResponseType;

/**
 * All information about current calendar event
 */
public interface Event {

    /**
     * True if the user still has to respond to the meeting
     */
    boolean needToResponse();

    /**
     * Get event response type
     */
    ResponseType getResponseType();

    /**
     * True if user reacted to meeting
     */
    boolean isResponse();

    /**
     * Meeting has recurrence rule
     */
    boolean hasRecurrenceRule();

    /**
     * Recurrence rule representation to present to the user
     * @return repeat
     */
    int getRepeat();

    /**
     * Location of the meeting
     * @return location
     */
    String getLocation();

    /**
     * Time of the meeting
     * @return time
     */
    String getTime();

    /**
     * Description of the meeting
     * @return description
     */
    String getDescription();

    /**
     * Response string resource
     * @return response
     */
    int getResponseResource();

    /**
     * True if the event comes from the private cloud
     */
    boolean fromPrivateCloud();

    /**
     * Response drawable resource
     * @return the drawable resource
     */
    int getResponseDrawableResource();

    /**
     * Null-object event with empty strings, 0 for resource ids, an UNDEFINED response and false
     * flags.
     */
    Event EMPTY_EVENT = new Event() {
        @Override
        public boolean fromPrivateCloud() {
            return false;
        }

        // 0 is never a valid Android resource id, so callers must check it before resolving.
        @Override
        public int getResponseDrawableResource() {
            return 0;
        }

        @Override
        public boolean needToResponse() {
            return false;
        }

        @Override
        public ResponseType getResponseType() {
            return ResponseType.UNDEFINED;
        }

        @Override
        public boolean isResponse() {
            return false;
        }

        @Override
        public boolean hasRecurrenceRule() {
            return false;
        }

        // Integer.MIN_VALUE marks "no recurrence". EventUI.hasRecurrenceRule tests for this exact
        // value, so keep the two in step.
        @Override
        public int getRepeat() {
            return Integer.MIN_VALUE;
        }

        @Override
        public String getLocation() {
            return "";
        }

        @Override
        public int getResponseResource() {
            return 0;
        }

        @Override
        public String getTime() {
            return "";
        }

        @Override
        public String getDescription() {
            return "";
        }
    };
}
