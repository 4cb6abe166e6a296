/*
 * Callback that receives an exception when one is reported.
 */
package com.lanredor.library.renderarch.arch.listener;

public interface ExceptionListener {
    void onException(Exception e);
}
