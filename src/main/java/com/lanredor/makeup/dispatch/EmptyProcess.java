/*
 * A single Process object that runs no command, returned in place of a real process where a
 * command is intercepted. Reading its input stream hits end of stream at once, its output and
 * error streams are null, and waitFor() and exitValue() both report 0.
 */
package com.lanredor.makeup.dispatch;

import java.io.InputStream;
import java.io.OutputStream;

public class EmptyProcess extends Process {
    /**
     * Volatile, so the double-checked locking in getInstance() never hands another thread a
     * half-built object.
     */
    private static volatile EmptyProcess instance;
    /**
     * A single stream shared by every caller. Since it holds no data, sharing it does no harm.
     */
    private InputStream inputStream = new EmptyInputStream();

    private EmptyProcess(){

    }


    public static EmptyProcess getInstance(){
        if (instance == null){
            synchronized (EmptyProcess.class){
                if (instance == null){
                    instance = new EmptyProcess();
                }
            }
        }
        return instance;
    }

    @Override
    public OutputStream getOutputStream() {
        return null;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public InputStream getErrorStream() {
        return null;
    }

    @Override
    public int waitFor() {
        return 0;
    }

    @Override
    public int exitValue() {
        return 0;
    }

    @Override
    public void destroy() {

    }

    private static class EmptyInputStream extends InputStream{

        @Override
        public int read() {
            return -1;
        }
    }


}
