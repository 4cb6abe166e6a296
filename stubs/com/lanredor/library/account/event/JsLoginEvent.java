// Stand-in for the account SDK's event (not available): a web page's script asks for a login and
// names the script callback that gets the result.
package com.lanredor.library.account.event;

public class JsLoginEvent {
    private final String callback;

    public JsLoginEvent(String callback) {
        this.callback = callback;
    }

    public String getCallback() {
        return callback;
    }
}
