/*
 * Callback told the index of each step as it is shown.
 */
package com.lanredor.makeupcore.userguide.base;

public interface StepListener {

    void onStep(int which);

}
