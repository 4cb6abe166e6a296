/*
 * One guide screen, grouping the targets highlighted together.
 */
package com.lanredor.makeupcore.userguide.base;

import java.util.List;

public interface Step {

    List<Target> getTargets();

    void addTarget(Target target);

}
