/*
 * Checks DensityUtil's conversions and screen sizes on a 360x640 dp xhdpi screen. The density
 * there is 2, so 10 dp is 20 px and the screen is 720 px wide.
 */
package com.lanredor.library.util.bNotDup;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.lanredor.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class DensityUtilTest {

    @Test
    public void convertsDpAtTheScreenDensityRoundingHalfUp() {
        assertEquals(2.0f, DensityUtil.getDensity(), 0f);
        assertEquals(20, DensityUtil.dp2px(10));
        // 1.5 dp times 2 is exactly 3 px, so no rounding is involved.
        assertEquals(3, DensityUtil.dp2px(1.5f));
        // 0.2 dp is 0.4 px: rounds down; 0.25 dp is 0.5 px: rounds up.
        assertEquals(0, DensityUtil.dip2px(0.2f));
        assertEquals(1, DensityUtil.dpToPx(0.25f));
        // The float variant takes a context and keeps the fraction: 0.2 dp times 2 is 0.4 px, not
        // rounded.
        assertEquals(0.4f, DensityUtil.dpToPxF(RuntimeEnvironment.getApplication(), 0.2f), 1e-6f);
        assertEquals(720, DensityUtil.getScreenWidth());
        // In portrait the width is the shorter side, so the minimum side equals the 720 px width
        // and the maximum side equals the height.
        assertEquals(720, DensityUtil.getMinScreenSide());
        assertEquals(DensityUtil.getScreenHeight(), DensityUtil.getMaxScreenSide());
    }
}
