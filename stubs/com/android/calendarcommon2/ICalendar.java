// Stand-in for the platform's calendarcommon2 iCalendar reader (AOSP code, not on Maven Central).
// Written from its callers in com.bravenix.mail.calendar.ICSCalendar: parses iCalendar text into
// nested components with named properties and their parameters.
package com.android.calendarcommon2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ICalendar {

    private ICalendar() {
    }

    public static class FormatException extends Exception {
        public FormatException(String message) {
            super(message);
        }
    }

    public static class Parameter {
        public String name;
        public String value;
    }

    public static class Property {
        private final String name;
        private String value;
        private final Map<String, List<Parameter>> parameters = new LinkedHashMap<>();

        public Property(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public List<Parameter> getParameters(String name) {
            return parameters.get(name);
        }
    }

    public static class Component {
        private final String name;
        private final Component parent;
        private List<Component> children;
        private final Map<String, List<Property>> properties = new LinkedHashMap<>();

        public Component(String name, Component parent) {
            this.name = name;
            this.parent = parent;
        }

        public String getName() {
            return name;
        }

        /** Null when the component holds no other component. */
        public List<Component> getComponents() {
            return children;
        }

        /** Null when the component has no property of that name. */
        public List<Property> getProperties(String name) {
            return properties.get(name);
        }
    }

    /**
     * Parses the text into a root component that holds the top-level components (VCALENDAR)
     * as its children. Folded lines (starting with a space or tab) are joined first.
     */
    public static Component parseCalendar(String text) throws FormatException {
        // Returns a nameless root with the top-level components below it and accepts text with no
        // VCALENDAR at all, whereas the platform's parseCalendar returns the VCALENDAR component
        // itself and throws FormatException when the top-level component is anything else.
        Component root = new Component(null, null);
        Component current = root;
        for (String line : unfold(text)) {
            if (line.isEmpty()) {
                continue;
            }
            Property property = parseLine(line);
            if ("BEGIN".equalsIgnoreCase(property.name)) {
                Component child = new Component(property.value.toUpperCase(), current);
                if (current.children == null) {
                    current.children = new ArrayList<>();
                }
                current.children.add(child);
                current = child;
            } else if ("END".equalsIgnoreCase(property.name)) {
                if (current == root || !current.name.equalsIgnoreCase(property.value)) {
                    throw new FormatException("Unexpected END:" + property.value);
                }
                current = current.parent;
            } else {
                if (current == root) {
                    throw new FormatException("Property outside a component: " + line);
                }
                List<Property> list = current.properties.get(property.name);
                if (list == null) {
                    list = new ArrayList<>();
                    current.properties.put(property.name, list);
                }
                list.add(property);
            }
        }
        if (current != root) {
            throw new FormatException("Missing END:" + current.name);
        }
        return root;
    }

    private static List<String> unfold(String text) {
        List<String> lines = new ArrayList<>();
        StringBuilder sb = null;
        for (String raw : text.split("\r\n|\n|\r")) {
            if (sb != null && !raw.isEmpty() && (raw.charAt(0) == ' ' || raw.charAt(0) == '\t')) {
                sb.append(raw, 1, raw.length());
            } else {
                if (sb != null) {
                    lines.add(sb.toString());
                }
                sb = new StringBuilder(raw);
            }
        }
        if (sb != null) {
            lines.add(sb.toString());
        }
        return lines;
    }

    // NAME;PARAM=VALUE;PARAM="QUOTED":VALUE
    private static Property parseLine(String line) throws FormatException {
        int i = 0;
        int n = line.length();
        while (i < n && line.charAt(i) != ';' && line.charAt(i) != ':') {
            i++;
        }
        if (i == n) {
            throw new FormatException("Expected ':' in " + line);
        }
        Property property = new Property(line.substring(0, i).toUpperCase());
        while (line.charAt(i) == ';') {
            int eq = line.indexOf('=', i);
            if (eq < 0) {
                throw new FormatException("Expected '=' in " + line);
            }
            Parameter parameter = new Parameter();
            parameter.name = line.substring(i + 1, eq).toUpperCase();
            int j = eq + 1;
            if (j < n && line.charAt(j) == '"') {
                int close = line.indexOf('"', j + 1);
                if (close < 0) {
                    throw new FormatException("Unclosed quote in " + line);
                }
                parameter.value = line.substring(j + 1, close);
                j = close + 1;
            } else {
                int start = j;
                while (j < n && line.charAt(j) != ';' && line.charAt(j) != ':') {
                    j++;
                }
                parameter.value = line.substring(start, j);
            }
            if (j >= n) {
                throw new FormatException("Expected ':' in " + line);
            }
            List<Parameter> list = property.parameters.get(parameter.name);
            if (list == null) {
                list = new ArrayList<>();
                property.parameters.put(parameter.name, list);
            }
            list.add(parameter);
            i = j;
        }
        property.value = line.substring(i + 1);
        return property;
    }
}
