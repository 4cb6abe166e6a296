/*
 * Logs a named analytics event, optionally with a position value.
 */
package com.bratavel.app.user_event;

public interface IFunctionEvent {
    void log(String name);

    void log(String name, String position);
}
