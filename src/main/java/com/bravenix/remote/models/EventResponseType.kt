/*
 * The three answers to an invitation, passed to Event.response when a reply is built.
 */
package com.bravenix.remote.models

enum class EventResponseType {
    ACCEPTED,
    DECLINED,
    TENTATIVE
}
