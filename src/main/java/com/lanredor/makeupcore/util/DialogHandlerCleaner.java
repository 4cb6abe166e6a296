package com.lanredor.makeupcore.util;

import android.app.Dialog;
import android.os.Handler;

import java.lang.reflect.Field;

public class DialogHandlerCleaner {

    /**
     * Drops all pending messages on the dialog's private handlers by reflection. getDeclaredField
     * looks only at the runtime class, so on a Dialog subclass the lookup throws and nothing is
     * cleared.
     */
    public static void clearDialogHandlers(Dialog dialog) {
        if (dialog != null) {
            try {
                Field handlerField = dialog.getClass().getDeclaredField("mHandler");
                if (handlerField != null) {
                    handlerField.setAccessible(true);
                    Handler handler = (Handler) handlerField.get(dialog);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                // If the first field is found but this one is missing, the first handler has
                // already been cleared.
                Field listenersHandlerField = dialog.getClass().getDeclaredField("mListenersHandler");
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
