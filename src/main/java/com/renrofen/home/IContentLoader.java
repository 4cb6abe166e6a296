/*
 * Declares an asynchronous content loader that reports either a typed result or a bare error
 * through Callback.
 */
package com.renrofen.home;

public interface IContentLoader {
    interface Callback<DATA> {
        void onLoadSucces(DATA adapterItems);
        void onLoadDataError();
    }
    void loadData(Callback<?> callback);
    enum FinishStage {
        OK,
        ERROR
    }
}
