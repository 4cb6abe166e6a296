/*
 * Declares a location lookup with request, country code, time zone and Asia checks.
 */
package com.renrofen.settings;

public interface ILocation {
    boolean request();

    String getCountryCode();

    String getTimeZone();

    boolean isAsia();
}
