/*
 * List-backed steps with a cursor that starts at -1, meaning nothing shown yet.
 */
package com.lanredor.makeupcore.userguide.impl;

import com.lanredor.makeupcore.userguide.base.Sequence;
import com.lanredor.makeupcore.userguide.base.Step;

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤序列
 */
public class StepSequence implements Sequence {

    private List<Step> steps;

    private int index = -1;

    @Override
    public void addStep(Step step) {
        if (steps == null) steps = new ArrayList<>();
        steps.add(step);
    }

    @Override
    public boolean hasNext() {
        if (steps == null) return false;
        if (steps.size() <= 0) return false;
        // With two steps: index -1 gives true, after next returns step 0 it is still true, and
        // after step 1 it is false.
        return index + 1 < steps.size();
    }

    @Override
    public Step next() {
        if (steps == null || steps.size() <= 0) return null;
        return steps.get(++index);
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Keeps the steps; only the cursor rewinds.
     */
    @Override
    public void reset() {
        index = -1;
    }

}
