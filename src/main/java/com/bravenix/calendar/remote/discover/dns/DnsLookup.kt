/*
 * Finds CalDAV host names in DNS through the minidns ResolverApi, using either an SRV query on the
 * domain's _caldavs._tcp service name or an MX query on the domain itself. The target of each
 * answer is collected in answer order. A response that is not successful raises LookupException
 * with the response code. The first collected target is returned.
 */
package com.bravenix.calendar.remote.discover.dns

import com.bravenix.calendar.remote.discover.Lookup
import com.bravenix.calendar.remote.discover.LookupType
import com.bravenix.calendar.remote.discover.exception.LookupException
import org.minidns.hla.ResolverApi
import org.minidns.record.MX
import org.minidns.record.SRV

class DnsLookup : Lookup {

    /**
     * Joined to the domain with a dot, so a domain d is queried as _caldavs._tcp.d.
     */
    val CALDAV_SERVICE = "_caldavs._tcp"

    override fun lookup(domain: String, type: LookupType): String {
        val result = ArrayList<String>()

        when(type) {
            LookupType.SRV -> {
                // SRV query through the DNSSEC resolver for the CalDAV service of the domain
                val response = ResolverApi.INSTANCE.resolve(CALDAV_SERVICE + "." + domain, SRV::class.java)

                if (response.wasSuccessful()) {
                    response.answers.forEach {
                        // Only the target host name is kept; the record's port, priority and
                        // weight are dropped.
                        result.add(it.target.toString())
                    }
                } else
                    throw LookupException("DNS SRV lookup failed with ${response.responseCode}")
            }
            LookupType.MX -> {
                // The MX query goes to the bare domain, with no service prefix.
                val response = ResolverApi.INSTANCE.resolve(domain, MX::class.java)

                if (response.wasSuccessful()) {
                    response.answers.forEach {
                        result.add(it.target.toString())
                    }
                } else
                    throw LookupException("DNS MX lookup failed with ${response.responseCode}")
            }
            else -> {}
        }
        // Records are not sorted by SRV priority or MX preference here, so this is just the first
        // answer received.
        return result.get(0)
    }
}
