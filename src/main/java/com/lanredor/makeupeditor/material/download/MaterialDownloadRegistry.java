/*
 * Singleton list of the MaterialDownloadTask objects that currently have a download running, so
 * cancelAll can stop all of them at once. Tasks register when download starts and unregister in
 * their complete, error and cancel callbacks.
 */
package com.lanredor.makeupeditor.material.download;

import java.util.concurrent.CopyOnWriteArrayList;

public class MaterialDownloadRegistry {

    private static final class SingletonHolder {
        private static final MaterialDownloadRegistry instance = new MaterialDownloadRegistry();

        static MaterialDownloadRegistry getInstance() {
            return instance;
        }
    }

    public static MaterialDownloadRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    private CopyOnWriteArrayList<MaterialDownloadTask> tasks;

    private MaterialDownloadRegistry() {
        tasks = new CopyOnWriteArrayList<>();
    }

    public void register(MaterialDownloadTask task) {
        tasks.add(task);
    }

    /**
     * The CopyOnWriteArrayList iterator walks a snapshot, so tasks that unregister from their
     * cancel callback during this loop do not disturb it. A task whose download handle is not yet
     * set ignores cancel.
     */
    public void cancelAll() {
        for (MaterialDownloadTask task : tasks) {
            task.cancel();
        }
    }

    public void unregister(MaterialDownloadTask task) {
        tasks.remove(task);
    }

}
