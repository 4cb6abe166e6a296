/*
 * Holds the home screen's list of adapter entries in LiveData. loadData fills it from a
 * HomeDataLoader, and the setters let callers replace it. Observers such as the adapter's owner
 * get each new list. getItemPositionByType looks up an index in the value held at that moment.
 */
package com.renrofen.home;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class ContentHomeViewModel extends ViewModel {
    private final MutableLiveData<List<AdapterItemWrapper>> contentData = new MutableLiveData<>();

    public void loadData(Context context){
        HomeDataLoader dataLoader = new HomeDataLoader(context);
        dataLoader.loadData(new IContentLoader.Callback<List<AdapterItemWrapper>>() {
            @Override
            public void onLoadSucces(List<AdapterItemWrapper> data) {
                // The first load uses setValue, which must be called on the main thread; later
                // loads use postValue, which may be called from any thread and is delivered later
                // on the main thread.
                if(contentData.getValue() == null){
                    contentData.setValue(data);
                }
                else{
                    contentData.postValue(data);
                }
            }

            @Override
            public void onLoadDataError() {

            }
        });
    }

    /**
     * Returns the index of the first entry with the type, or -1 when there is no list or no match.
     */
    public int getItemPositionByType(int itemType){
        List<AdapterItemWrapper> value = contentData.getValue();
        if(value == null) return -1;

        for (int i = 0; i < value.size(); i++) {
            // Assumes the list holds no null entries.
            if(value.get(i).getItemType() == itemType){
                return i;
            }
        }

        return -1;
    }

    public MutableLiveData<List<AdapterItemWrapper>> getContentData() {
        return contentData;
    }

    public void setData(List<AdapterItemWrapper> value) {
        contentData.setValue(value);
    }

    public void postData(List<AdapterItemWrapper> value){
        contentData.postValue(value);
    }
}
