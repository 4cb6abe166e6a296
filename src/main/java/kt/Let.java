/*
 * A one-argument function that turns a T into an R.
 */
package kt;

@FunctionalInterface
public interface Let<T extends Object, R extends Object> {
  R invoke(T t);

}
