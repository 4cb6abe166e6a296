/*
 * Clears the pending messages and callbacks queued on a Dialog's internal handlers, which it
 * reaches through reflection on private platform fields.
 */
package com.lanredor.makeupcore.util;

import android.app.Dialog;
import android.os.Handler;

import java.lang.reflect.Field;

public class DialogHandlerCleaner {

    /**
     * Drops all pending messages on the dialog's private handlers by reflection. The fields are
     * looked up on Dialog itself, so Dialog subclasses are handled as well.
     */
    public static void clearDialogHandlers(Dialog dialog) {
        if (dialog != null) {
            try {
                // getDeclaredField throws NoSuchFieldException when the running platform's Dialog
                // lacks the field. That exception is printed and ends the whole attempt.
                Field handlerField = Dialog.class.getDeclaredField("mHandler");
                if (handlerField != null) {
                    handlerField.setAccessible(true);
                    Handler handler = (Handler) handlerField.get(dialog);
                    if (handler != null) {
                        // Passing null to removeCallbacksAndMessages removes every queued callback
                        // and message, whatever its token.
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                // Both lookups share one try block, so this handler is cleared only if the
                // mHandler lookup succeeded.
                Field listenersHandlerField = Dialog.class.getDeclaredField("mListenersHandler");
                if (listenersHandlerField != null) {
                    listenersHandlerField.setAccessible(true);
                    Handler handler = (Handler) listenersHandlerField.get(dialog);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }

            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
