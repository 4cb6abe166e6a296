package kt;

/**
 * 將輸入轉換成結果
 * @param <T>
 * @param <R>
 */
public interface Translator<T extends Object,R extends Object> {
     /**
      * A null result drops the item in KT.map.
      */
     R transform(T input);
}
