/*
 * Dialog fragment that shows a horizontal list of theme concretes for an H5Param and reports the
 * user's pick. showTheme shows the dialog and asks ThemeListPresenter to load the bag;
 * onConcretesLoaded fills the ThemeConcreteList and onError shows a toast, and both dismiss the
 * dialog. Selections travel from ThemeConcreteList through concreteListener to the external
 * ThemeSelectListener, and EventBus download events refresh single rows. presenter and
 * concreteList exist only after onViewCreated, so showTheme and onConcreteSelected must not be
 * called before the view is created.
 */
package com.lanredor.makeupselfie.operating.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ThemeConcreteEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperatingThemeListFragment extends BaseDialogFragment implements ThemeListContract.Callback {
    private ThemeListPresenter presenter;
    private ThemeConcreteList concreteList;
    private ThemeSelectListener selectListener;
    private EventSubscriber eventSubscriber = new EventSubscriber();

    public OperatingThemeListFragment() {
        final OperatingThemeListFragment fragment = this;
        // Built in the constructor so it already exists when onViewCreated passes it to
        // ThemeConcreteList; the later field declaration has no initializer, so it does not reset
        // this value.
        concreteListener = new ThemeConcreteList.ConcreteSelectListener() {
            @Override
            public void onSelected(ThemeMakeupConcrete concrete) {
                if (fragment.selectListener != null) {
                    fragment.selectListener.onConcreteSelected(concrete);
                }
            }
        };
    }

    public void showTheme(H5Param param) {
        if (param == null) {
            return;
        }

        showDefaultDialog();
        // The material ID becomes the keyword that setConcretes matches against makeup IDs to pick
        // the initial selection.
        concreteList.setKeyword(param.getMaterialID());
        presenter.loadTheme(param);
    }

    public void onConcreteSelected(ThemeMakeupConcrete concrete) {
        // Highlights the given concrete and passes it on to the select listener.
        concreteList.notifyListener(concrete);
    }

    private ThemeConcreteList.ConcreteSelectListener concreteListener;

    public void setSelectListener(ThemeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
        dismissDialog();
    }

    @Override
    public void onConcretesLoaded(List<ThemeMakeupConcrete> concreates) {
        dismissDialog();
        concreteList.setConcretes(concreates);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive before
        // onViewCreated has built concreteList.
        EventBus.getDefault().register(eventSubscriber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contain, Bundle savedIns) {
        View rootView = inflater.inflate(BlinkHub.layout.operating_camera_theme_list_fragment, contain, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventSubscriber);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ThemeListPresenter(this);
        concreteList = new ThemeConcreteList((RecyclerView) view.findViewById(BlinkHub.id.operating_camera_theme_list_rv), concreteListener);
    }

    public interface ThemeSelectListener {
        void onConcreteSelected(ThemeMakeupConcrete concrete);
    }

    private class EventSubscriber {
        private final OperatingThemeListFragment fragment = OperatingThemeListFragment.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onThemeDownloadUpdate(ThemeConcreteEvent event) {
            // Covers events delivered between onCreate and onViewCreated, while concreteList is
            // still null.
            if (fragment.concreteList != null) {
                fragment.concreteList.refreshItem(event.getThemeMakeupConcrete());
            }
        }
    }
}
