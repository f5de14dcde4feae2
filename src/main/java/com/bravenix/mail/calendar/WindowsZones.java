/*
 * Looks up a tz database zone id for a Windows time-zone name, using a fixed table built once in a
 * static initializer. addMapping stores each pair keyed by the Windows name, and getStandardId
 * reads the table with an exact, case-sensitive match. Several zone ids share one Windows name;
 * for those, only the last one added can be reached, so the order of the addMapping calls decides
 * the answer. Nothing writes to the table after class initialization.
 */
package com.bravenix.mail.calendar;

import java.util.HashMap;
import java.util.Map;

public final class WindowsZones {

    /**
     * Keys are Windows names such as "Eastern Standard Time", and values are zone ids such as
     * "America/New_York". The map's name describes the direction of lookup, not the order of
     * addMapping's arguments.
     */
    private static final Map<String, String> WINDOWS_TO_STANDARD = new HashMap<>();

    static {
        // "W. Central Africa Standard Time" is added here and again for Africa/Lagos below, so
        // lookups for it return "Africa/Lagos".
        addMapping("Africa/Bangui", "W. Central Africa Standard Time");
        addMapping("Africa/Cairo", "Egypt Standard Time");
        addMapping("Africa/Casablanca", "Morocco Standard Time");
        addMapping("Africa/Harare", "South Africa Standard Time");
        // This replaces the Africa/Harare entry just above, so "South Africa Standard Time"
        // resolves to "Africa/Johannesburg".
        addMapping("Africa/Johannesburg", "South Africa Standard Time");
        addMapping("Africa/Lagos", "W. Central Africa Standard Time");
        addMapping("Africa/Monrovia", "Greenwich Standard Time");
        addMapping("Africa/Nairobi", "E. Africa Standard Time");
        addMapping("Africa/Windhoek", "Namibia Standard Time");
        addMapping("America/Anchorage", "Alaskan Standard Time");
        addMapping("America/Argentina/San_Juan", "Argentina Standard Time");
        addMapping("America/Asuncion", "Paraguay Standard Time");
        addMapping("America/Bahia", "Bahia Standard Time");
        addMapping("America/Bogota", "SA Pacific Standard Time");
        // Added after America/Argentina/San_Juan, so "Argentina Standard Time" resolves to
        // "America/Buenos_Aires".
        addMapping("America/Buenos_Aires", "Argentina Standard Time");
        addMapping("America/Caracas", "Venezuela Standard Time");
        addMapping("America/Cayenne", "SA Eastern Standard Time");
        addMapping("America/Chicago", "Central Standard Time");
        addMapping("America/Chihuahua", "Mountain Standard Time (Mexico)");
        addMapping("America/Cuiaba", "Central Brazilian Standard Time");
        addMapping("America/Denver", "Mountain Standard Time");
        // Replaces America/Cayenne, so "SA Eastern Standard Time" gives "America/Fortaleza".
        addMapping("America/Fortaleza", "SA Eastern Standard Time");
        addMapping("America/Godthab", "Greenland Standard Time");
        addMapping("America/Guatemala", "Central America Standard Time");
        addMapping("America/Halifax", "Atlantic Standard Time");
        addMapping("America/Indianapolis", "US Eastern Standard Time");
        addMapping("America/La_Paz", "SA Western Standard Time");
        addMapping("America/Los_Angeles", "Pacific Standard Time");
        addMapping("America/Mexico_City", "Mexico Standard Time");
        addMapping("America/Montevideo", "Montevideo Standard Time");
        addMapping("America/New_York", "Eastern Standard Time");
        addMapping("America/Noronha", "UTC-02");
        addMapping("America/Phoenix", "US Mountain Standard Time");
        addMapping("America/Regina", "Canada Central Standard Time");
        addMapping("America/Santa_Isabel", "Pacific Standard Time (Mexico)");
        addMapping("America/Santiago", "Pacific SA Standard Time");
        addMapping("America/Sao_Paulo", "E. South America Standard Time");
        addMapping("America/St_Johns", "Newfoundland Standard Time");
        // Replaces the earlier America/Los_Angeles entry, so getStandardId("Pacific Standard
        // Time") returns "America/Tijuana".
        addMapping("America/Tijuana", "Pacific Standard Time");
        addMapping("Antarctica/McMurdo", "New Zealand Standard Time");
        // "UTC-02" is added for America/Noronha, again here, and once more for Etc/GMT+2, so
        // lookups return "Etc/GMT+2".
        addMapping("Atlantic/South_Georgia", "UTC-02");
        addMapping("Asia/Almaty", "Central Asia Standard Time");
        addMapping("Asia/Amman", "Jordan Standard Time");
        addMapping("Asia/Baghdad", "Arabic Standard Time");
        addMapping("Asia/Baku", "Azerbaijan Standard Time");
        addMapping("Asia/Bangkok", "SE Asia Standard Time");
        addMapping("Asia/Beirut", "Middle East Standard Time");
        addMapping("Asia/Calcutta", "India Standard Time");
        addMapping("Asia/Colombo", "Sri Lanka Standard Time");
        addMapping("Asia/Damascus", "Syria Standard Time");
        addMapping("Asia/Dhaka", "Bangladesh Standard Time");
        addMapping("Asia/Dubai", "Arabian Standard Time");
        addMapping("Asia/Irkutsk", "North Asia East Standard Time");
        addMapping("Asia/Jerusalem", "Israel Standard Time");
        addMapping("Asia/Kabul", "Afghanistan Standard Time");
        addMapping("Asia/Kamchatka", "Kamchatka Standard Time");
        addMapping("Asia/Karachi", "Pakistan Standard Time");
        addMapping("Asia/Katmandu", "Nepal Standard Time");
        addMapping("Asia/Kolkata", "India Standard Time");
        addMapping("Asia/Krasnoyarsk", "North Asia Standard Time");
        addMapping("Asia/Kuala_Lumpur", "Singapore Standard Time");
        addMapping("Asia/Kuwait", "Arab Standard Time");
        addMapping("Asia/Magadan", "Magadan Standard Time");
        // Replaces Asia/Dubai for "Arabian Standard Time". In the same way, Asia/Kolkata,
        // Asia/Riyadh, Asia/Singapore and Asia/Tashkent replace Asia/Calcutta, Asia/Kuwait,
        // Asia/Kuala_Lumpur and Asia/Oral.
        addMapping("Asia/Muscat", "Arabian Standard Time");
        addMapping("Asia/Novosibirsk", "N. Central Asia Standard Time");
        addMapping("Asia/Oral", "West Asia Standard Time");
        addMapping("Asia/Rangoon", "Myanmar Standard Time");
        addMapping("Asia/Riyadh", "Arab Standard Time");
        addMapping("Asia/Seoul", "Korea Standard Time");
        addMapping("Asia/Shanghai", "China Standard Time");
        addMapping("Asia/Singapore", "Singapore Standard Time");
        addMapping("Asia/Taipei", "Taipei Standard Time");
        addMapping("Asia/Tashkent", "West Asia Standard Time");
        addMapping("Asia/Tbilisi", "Georgian Standard Time");
        addMapping("Asia/Tehran", "Iran Standard Time");
        addMapping("Asia/Tokyo", "Tokyo Standard Time");
        addMapping("Asia/Ulaanbaatar", "Ulaanbaatar Standard Time");
        addMapping("Asia/Vladivostok", "Vladivostok Standard Time");
        addMapping("Asia/Yakutsk", "Yakutsk Standard Time");
        addMapping("Asia/Yekaterinburg", "Ekaterinburg Standard Time");
        addMapping("Asia/Yerevan", "Armenian Standard Time");
        addMapping("Atlantic/Azores", "Azores Standard Time");
        addMapping("Atlantic/Cape_Verde", "Cape Verde Standard Time");
        // Replaces Africa/Monrovia, so "Greenwich Standard Time" gives "Atlantic/Reykjavik".
        addMapping("Atlantic/Reykjavik", "Greenwich Standard Time");
        addMapping("Australia/Adelaide", "Cen. Australia Standard Time");
        addMapping("Australia/Brisbane", "E. Australia Standard Time");
        addMapping("Australia/Darwin", "AUS Central Standard Time");
        addMapping("Australia/Hobart", "Tasmania Standard Time");
        addMapping("Australia/Perth", "W. Australia Standard Time");
        addMapping("Australia/Sydney", "AUS Eastern Standard Time");
        // "Etc/GMT" is stored under "UTC". Names such as "UTC-11" or "UTC+12" are separate keys,
        // so "UTC" matches neither of them.
        addMapping("Etc/GMT", "UTC");
        addMapping("Etc/GMT+11", "UTC-11");
        addMapping("Etc/GMT+12", "Dateline Standard Time");
        addMapping("Etc/GMT+2", "UTC-02");
        addMapping("Etc/GMT-12", "UTC+12");
        // In Europe each shared name ends on its later entry: "W. Europe Standard Time" gives
        // Europe/Berlin, "GTB Standard Time" Europe/Istanbul, "Romance Standard Time"
        // Europe/Paris, "GMT Standard Time" Europe/London, "FLE Standard Time" Europe/Kiev,
        // "Central Europe Standard Time" Europe/Budapest, and the distinct key "Central European
        // Standard Time" Europe/Warsaw.
        addMapping("Europe/Amsterdam", "W. Europe Standard Time");
        addMapping("Europe/Athens", "GTB Standard Time");
        addMapping("Europe/Belgrade", "Central Europe Standard Time");
        addMapping("Europe/Berlin", "W. Europe Standard Time");
        addMapping("Europe/Brussels", "Romance Standard Time");
        addMapping("Europe/Budapest", "Central Europe Standard Time");
        addMapping("Europe/Dublin", "GMT Standard Time");
        addMapping("Europe/Helsinki", "FLE Standard Time");
        addMapping("Europe/Istanbul", "GTB Standard Time");
        addMapping("Europe/Kiev", "FLE Standard Time");
        addMapping("Europe/London", "GMT Standard Time");
        addMapping("Europe/Minsk", "E. Europe Standard Time");
        addMapping("Europe/Moscow", "Russian Standard Time");
        addMapping("Europe/Paris", "Romance Standard Time");
        addMapping("Europe/Sarajevo", "Central European Standard Time");
        addMapping("Europe/Warsaw", "Central European Standard Time");
        addMapping("Indian/Mauritius", "Mauritius Standard Time");
        addMapping("Pacific/Apia", "Samoa Standard Time");
        // Replaces Antarctica/McMurdo, so "New Zealand Standard Time" gives "Pacific/Auckland".
        // Pacific/Pago_Pago and Pacific/Port_Moresby below likewise replace Etc/GMT+11 and
        // Pacific/Guam.
        addMapping("Pacific/Auckland", "New Zealand Standard Time");
        addMapping("Pacific/Fiji", "Fiji Standard Time");
        addMapping("Pacific/Guadalcanal", "Central Pacific Standard Time");
        addMapping("Pacific/Guam", "West Pacific Standard Time");
        addMapping("Pacific/Honolulu", "Hawaiian Standard Time");
        addMapping("Pacific/Pago_Pago", "UTC-11");
        addMapping("Pacific/Port_Moresby", "West Pacific Standard Time");
        addMapping("Pacific/Tongatapu", "Tonga Standard Time");
    }

    // Later mappings for the same Windows id overwrite earlier ones.
    private static void addMapping(String standardId, String windowsId) {
        // Arguments arrive as (zone id, Windows name) but are stored the other way round, so the
        // Windows name becomes the key.
        WINDOWS_TO_STANDARD.put(windowsId, standardId);
    }

    /**
     * Returns null for any name not in the table, including null itself, since HashMap accepts a
     * null key but none is stored. Matching is exact, so "eastern standard time" or a name with
     * extra spaces finds nothing.
     */
    public static String getStandardId(String windowsId) {
        return WINDOWS_TO_STANDARD.get(windowsId);
    }
}
