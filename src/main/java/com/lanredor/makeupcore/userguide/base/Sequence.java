/*
 * Ordered list of guide steps walked forward by a cursor.
 */
package com.lanredor.makeupcore.userguide.base;

/**
 * 顺序
 */

public interface Sequence {

    void addStep(Step step);

    boolean hasNext();

    Step next();

    int getIndex();

    void reset();
}
