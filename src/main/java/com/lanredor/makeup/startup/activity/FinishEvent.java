/*
 * Empty marker event; posting it to the default EventBus finishes the startup activity.
 */
package com.lanredor.makeup.startup.activity;

public class FinishEvent {
}
