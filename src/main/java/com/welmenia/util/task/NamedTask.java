package com.welmenia.util.task;

/**
 * A background task with a name (for logs and thread names), an id and the time it was handed to
 * an executor. Subclasses do their work in execute().
 */
public abstract class NamedTask implements Runnable {
    private final String name;
    private long id;
    private long startTime;

    public NamedTask(String name) {
        this.name = name;
    }

    public abstract void execute();

    @Override public void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
