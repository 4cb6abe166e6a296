package com.lanredor.makeupassistant.placeholder;

/**
 * EventBus event that closes the assistant home screen.
 */
public class EmptyHolder {
}
