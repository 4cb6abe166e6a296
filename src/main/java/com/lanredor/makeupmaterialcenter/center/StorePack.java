/*
 * Pairs a category LiveData with the lifecycle owner that StoreMakeupVH uses to scope its observer
 * on it.
 */
package com.lanredor.makeupmaterialcenter.center;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;

public class StorePack {
    public MutableLiveData<ThemeMakeupCategory> data = new MutableLiveData<>();
    public LifecycleOwner lifecycleOwner;
}
