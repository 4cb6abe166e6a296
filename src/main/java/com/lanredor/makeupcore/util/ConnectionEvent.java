/*
 * Event carrying a connection state, built only through of(), which stores the given int
 * unchecked.
 */
package com.lanredor.makeupcore.util;

public class ConnectionEvent {

    public static int CONNECTED = 1;
    public static int DISCONNECTED = 2;

    public int state;

    private ConnectionEvent(){

    }

    public static ConnectionEvent of(int state) {
        ConnectionEvent event = new ConnectionEvent();
        event.state = state;
        return event;
    }
}
