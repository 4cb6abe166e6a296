/*
 * Formats log calls and hands them to a LogListener at verbose, debug, info or warn level; with no
 * listener set, every call does nothing. A null message becomes "noMsg", and a Throwable's stack
 * trace is appended after a newline. Overloads without a tag use the tag field, which is "Lumen"
 * unless setTag changes it.
 */
package com.lanredor.library.optimus.log;

import com.lanredor.library.optimus.log.listener.LogListener;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    private String tag = "Lumen";
    private LogListener listener = null;

    public Logger() {

    }

    public Logger(LogListener listener) {
        this.setListener(listener);
    }

    /**
     * Renders the whole printStackTrace output, causes included, into a string; 256 is only the
     * initial buffer size.
     */
    private String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Passing null silences the logger, and the listener can be replaced at any time.
     */
    public void setListener(LogListener listener) {
        this.listener = listener;
    }

    public void setTag(String t) {
        tag = t;
    }

    public void verbose(String tag, String m) {
        verbose(tag, m, (Throwable) null);
    }

    public void verbose(String tag, String m, Throwable tr) {
        if (m == null) {
            m = "noMsg";
        }

        if (this.listener != null) {
            // Example: m "open failed" with an IOException gives "open failed", a newline, then
            // the trace text.
            this.listener.verbose(tag, tr != null ? m + "\n" + stackTraceToString(tr) : m);
        }
    }

    public void verbose(String m, Throwable tr) {
        debug(this.tag, m, tr);
    }

    public void verbose(Throwable tr) {
        debug(this.tag, tr);
    }

    public void debug(String m) {
        verbose(this.tag, m);
    }

    public void debug(String tag, String m) {
        debug(tag, m, (Throwable) null);
    }

    public void debug(String tag, String m, Throwable tr) {
        if (m == null) {
            m = "noMsg";
        }

        if (this.listener != null) {
            this.listener.debug(tag, tr != null ? m + "\n" + stackTraceToString(tr) : m);
        }
    }

    public void debug(String m, Throwable tr) {
        info(this.tag, m, tr);
    }

    public void debug(Throwable tr) {
        info(this.tag, tr);
    }

    public void info(String m) {
        debug(tag, m);
    }

    public void info(String tag, String m) {
        info(tag, m, (Throwable) null);
    }

    public void info(String tag, String m, Throwable tr) {
        if (m == null) {
            m = "noMsg";
        }

        if (this.listener != null) {
            this.listener.info(tag, tr != null ? m + "\n" + stackTraceToString(tr) : m);
        }
    }

    public void info(String m, Throwable tr) {
        warn(this.tag, m, tr);
    }

    public void warn(String m) {
        info(tag, m);
    }

    public void warn(String tag, String m) {
        warn(tag, m, (Throwable) null);
    }

    public void warn(String tag, String m, Throwable tr) {
        if (m == null) {
            m = "noMsg";
        }

        if (this.listener != null) {
            this.listener.warn(tag, tr != null ? m + "\n" + stackTraceToString(tr) : m);
        }
    }

    /**
     * LogListener has no error level, so errors go out through the warn path under the default
     * tag.
     */
    public void error(String m) {
        warn(tag, m);
    }
}
