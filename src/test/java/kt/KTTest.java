/*
 * Checks two helpers in KT. map drops both null inputs and null results, so 1, null, 2, 3 gives n1
 * and n3. runCatching returns the default when the block throws.
 */
package kt;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class KTTest {

    @Test
    public void mapSkipsNullInputsAndResults() {
        List<String> out = KT.map(Arrays.asList(1, null, 2, 3), i -> i == 2 ? null : "n" + i);
        assertEquals(Arrays.asList("n1", "n3"), out);
    }

    @Test
    public void runCatchingGivesDefaultWhenBlockThrows() {
        assertEquals("fallback", KT.runCatching(() -> { throw new IllegalStateException(); }, "fallback"));
    }
}
