package com.lanredor.makeupcore.modular.event;

/**
 * Posted when the editor is left to go back to the app that opened it; open editor screens close.
 */
public class ExitEvent {
}
