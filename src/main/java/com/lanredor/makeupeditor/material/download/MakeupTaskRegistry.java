/*
 * Holds one process-wide set of running ConcreteDownloadTask objects, grouped by category type, so
 * callers can ask whether a type still has downloads in flight. The constructor fills the map with
 * a list for every enum value. After that, only the lists change, and CopyOnWriteArrayList lets
 * tasks add and remove themselves from their own callback threads.
 */
package com.lanredor.makeupeditor.material.download;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MakeupTaskRegistry {

    /**
     * The keys are fixed at construction and the map is only read afterwards; addTask and
     * removeTask change the lists alone.
     */
    private HashMap<ThemeMakeupCategory.Type, CopyOnWriteArrayList<ConcreteDownloadTask>> tasksByType ;

    /**
     * The holder class is initialised on the first getInstance call, so the registry is built
     * lazily and only once.
     */
    private static final class SingletonHolder {
        private static final MakeupTaskRegistry instance = new MakeupTaskRegistry();

        static MakeupTaskRegistry getInstance() {
            return instance;
        }
    }

    public static MakeupTaskRegistry getInstance(){
        return SingletonHolder.getInstance();
    }

    private MakeupTaskRegistry(){
        ThemeMakeupCategory.Type[] types = ThemeMakeupCategory.Type.values();
        tasksByType = new HashMap<>(types.length);
        for (ThemeMakeupCategory.Type type : types) {
            CopyOnWriteArrayList<ConcreteDownloadTask> tasks = new CopyOnWriteArrayList<>();
            tasksByType.put(type,tasks);
        }
    }

    /**
     * A type with no list, such as null, is ignored. Adding the same task twice stores it twice.
     */
    public void addTask(ThemeMakeupCategory.Type type , ConcreteDownloadTask task){
        CopyOnWriteArrayList<ConcreteDownloadTask> tasks = tasksByType.get(type);
        if (tasks != null){
            tasks.add(task);
        }
    }

    public boolean hasTasks(ThemeMakeupCategory.Type type){
        CopyOnWriteArrayList<ConcreteDownloadTask> tasks = tasksByType.get(type);
        return tasks != null && !tasks.isEmpty();
    }

    /**
     * Removes one occurrence of the task; an absent task or unknown type changes nothing.
     */
    public void removeTask(ThemeMakeupCategory.Type type, ConcreteDownloadTask task){
        CopyOnWriteArrayList<ConcreteDownloadTask> tasks = tasksByType.get(type);
        if (tasks != null){
            tasks.remove(task);
        }
    }

}
