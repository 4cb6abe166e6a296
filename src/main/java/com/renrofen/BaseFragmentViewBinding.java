/*
 * Base fragment that inflates the layout named by bindView through data binding and returns its
 * root as the fragment's view.
 */
package com.renrofen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragmentViewBinding<BD extends ViewDataBinding> extends Fragment {
    protected BD binding;

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        onSaveInstanceState(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, bindView(), container, false);
        return binding.getRoot();
    }

    protected abstract int bindView();
}
