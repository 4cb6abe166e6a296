/*
 * Collects an ordered list of PlistDataAction steps through a fluent Builder. Each call appends
 * one ClearAction, ApplyAction, ReplaceAction, RemoveAction or DeleteAction, and build() wraps the
 * list, so the order of calls is the order the actions appear in getActions(). Apply and remove
 * calls with null or empty input add nothing. Their lists are copied into a new ArrayList, so
 * later changes to the caller's list do not reach the queued action.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.a;

import com.lanredor.makeup.library.arcorekit.edit.ar.a.a.ApplyAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.a.a.ClearAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.a.a.DeleteAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.a.a.RemoveAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.a.a.ReplaceAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActionChain {

    private List<PlistDataAction> actions;

    private ActionChain(Builder builder) {
        // The chain keeps the builder's own list rather than a copy, so calling the builder again
        // after build() also changes this chain's actions.
        this.actions = builder.actions;
    }

    public List<PlistDataAction> getActions() {
        return actions;
    }

    public static class Builder {
        private List<PlistDataAction> actions = new ArrayList<>();

        public Builder clear() {
            actions.add(new ClearAction());
            return this;
        }

        public Builder apply(PlistDataBase plistData) {
            if (plistData == null) {
                return this;
            }
            // A single item is wrapped and routed through the list overload, so both paths share
            // the same empty check and the same copying.
            return apply(Collections.singletonList(plistData));
        }

        public Builder apply(List<PlistDataBase> plistDataList) {
            if (CollectionUtils.isNullOrEmpty(plistDataList)) {
                return this;
            }
            actions.add(new ApplyAction(new ArrayList<>(plistDataList)));
            return this;
        }


        public Builder replace() {
            actions.add(new ReplaceAction());
            return this;
        }

        /**
         * Queues a {@link RemoveAction} for the given plist data.
         */
        public Builder remove(PlistDataBase plistData) {
            if (plistData == null) {
                return this;
            }
            return remove(Collections.singletonList(plistData));
        }

        /**
         * Queues a {@link RemoveAction} for the given plist data list.
         */
        public Builder remove(List<PlistDataBase> plistDataList) {
            if (CollectionUtils.isNullOrEmpty(plistDataList)) {
                return this;
            }
            actions.add(new RemoveAction(new ArrayList<>(plistDataList)));
            return this;
        }

        public Builder delete() {
            actions.add(new DeleteAction());
            return this;
        }

        public ActionChain build() {
            return new ActionChain(this);
        }
    }

}
