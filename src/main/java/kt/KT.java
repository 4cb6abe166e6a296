/*
 * Provides null-tolerant helpers that run callbacks while swallowing exceptions and map
 * collections while dropping nulls.
 */
package kt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class KT {
    private KT() {
        // prevent newInstance
    }

    public static void runCatching(Block block) {
        if (block == null) {
            return;
        }
        try {
            block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns emptyDefault when the block is null or throws any Exception, which is printed; a
     * null result from the block is returned as is.
     */
    public static <T extends Object> T runCatching(ReturnBlock<T> block, T emptyDefault) {
        if (block == null) {
            return emptyDefault;
        }
        try {
            return block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emptyDefault;
    }

    /**
     * 轉換集合，略過 null 的輸入與 null 的結果
     */
    public static <T extends Object, R extends Object> List<R> map(Collection<T> listInput, Translator<T, R> translator) {
        // Always returns a new list; for example, inputs [a, null, b] where b maps to null give
        // [f(a)].
        if (listInput == null || translator == null) {
            return new ArrayList<>();
        }

        List<R> result = new ArrayList<>();
        for (T item : listInput) {
            if (item == null) {
                continue;
            }
            R model = translator.transform(item);
            if (model == null) {
                continue;
            }
            result.add(model);
        }
        return result;
    }
}
