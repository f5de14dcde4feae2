package com.bravenix.calendar.remote.discover.dns

import com.bravenix.calendar.remote.discover.Lookup
import com.bravenix.calendar.remote.discover.LookupType
import com.bravenix.calendar.remote.discover.exception.LookupException
import org.minidns.hla.a
import org.minidns.j.k_2
import org.minidns.j.w

class DnsLookup : Lookup {

    /**
     * Prefixed to the domain for SRV queries, e.g. example.com becomes _caldavs._tcp.example.com.
     */
    val CALDAV_SERVICE = "_caldavs._tcp"

    override fun lookup(domain: String, type: LookupType): String {
        val result = ArrayList<String>()

        when(type) {
            LookupType.SRV -> {
                // SRV query through the DNSSEC resolver for the CalDAV service of the domain
                val response = a.e.a(CALDAV_SERVICE + "." + domain, w::class.java)

                if (response.f()) {
                    response.a().forEach {
                        result.add(it.l.toString())
                    }
                } else
                    throw LookupException("DNS SRV lookup failed with ${response.c()}")
            }
            LookupType.MX -> {
                val response = a.e.a(domain, k_2::class.java)

                if (response.f()) {
                    response.a().forEach {
                        result.add(it.j.toString())
                    }
                } else
                    throw LookupException("DNS MX lookup failed with ${response.c()}")
            }
            else -> {}
        }
        // Only the first record is returned, in the order the response lists them. With no
        // records, or for any other lookup type, get(0) throws IndexOutOfBoundsException.
        return result.get(0)
    }
}
