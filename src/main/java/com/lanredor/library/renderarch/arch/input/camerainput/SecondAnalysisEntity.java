/*
 * An AnalysisEntity that also keeps each raw render interval in a list. clear, copy and hasData
 * are extended to cover that list.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import java.util.ArrayList;
import java.util.List;

public class SecondAnalysisEntity extends FpsSampler.AnalysisEntity {

    private List<Long> renderIntervals = new ArrayList<>();

    public void addRenderInterval(Long renderInterval) {
        this.renderIntervals.add(renderInterval);
    }

    @Override
    public void clearEntity() {
        super.clearEntity();
        this.renderIntervals.clear();
    }

    @Override
    public void copy(FpsSampler.AnalysisEntity an) {
        // The intervals are copied into this entity's own list, so a report snapshot keeps them
        // after the source is cleared.
        super.copy(an);
        if (an instanceof SecondAnalysisEntity) {
            this.renderIntervals.clear();
            this.renderIntervals.addAll(((SecondAnalysisEntity) an).renderIntervals);
        }
    }

    public List<Long> getRenderIntervalList() {
        return this.renderIntervals;
    }

    @Override
    public boolean hasData() {
        // A non-empty list counts as data even with a zero count.
        return this.renderIntervals.size() > 0 || super.hasData();
    }
}
