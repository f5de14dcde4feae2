package com.bravenix.calendar.mapper

import biweekly.g.a
import biweekly.g.f_2
import biweekly.g.g_2
import biweekly.g.i_2
import biweekly.h.c_2

import com.bravenix.calendar.models.base.Attendee

class AttendeeImpl(private val attendee: c_2) : Attendee {
    override val type: Int
        get() = when {
            attendee.e() == a.c || attendee.e() == a.d -> {
                3
            }
            attendee.h() == f_2.d -> {
                2
            }
            attendee.h() == f_2.c -> {
                1
            }
            else -> {
                0
            }
        }
    // Same codes as BiweeklyMapper's ATTENDEE_STATUS_* values
    override val status: Int
        get() = when {
            attendee.i() == g_2.e -> {
                1
            }
            attendee.i() == g_2.f -> {
                2
            }
            attendee.i() == g_2.g -> {
                4
            }
            else -> {
                // Any other value, null included, reads as 3, the same code as
                // ATTENDEE_STATUS_INVITED.
                3
            }
        }
    override val relationship: Int
        get() = when {
            attendee.j() == i_2.e -> {
                1
            }
            attendee.j() == i_2.f || attendee.j() == i_2.d -> {
                2
            }
            else -> {
                0
            }
        }
    /**
     * Name and email are read once at construction and are empty when null; the codes above are
     * recomputed on every read.
     */
    override val name: String = attendee.f() ?: ""
    override val email: String = attendee.g() ?: ""

    override val id: Int = 0

    override val eventId: Int = 0
}
