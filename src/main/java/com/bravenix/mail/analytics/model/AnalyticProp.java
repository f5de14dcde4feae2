package com.bravenix.mail.analytics.model;

/**
 * One named property of an analytics event; numbers are sent as text.
 */
public class AnalyticProp {
    private final String propName;
    private final String value;

    public AnalyticProp(String propName, String value) {
        this.propName = propName;
        this.value = value;
    }

    public AnalyticProp(String propName, int value) {
        this(propName, String.valueOf(value));
    }

    public String getPropName() {
        return propName;
    }

    public String getValue() {
        return value;
    }
}
