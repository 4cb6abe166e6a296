/*
 * A no-argument, no-result callback used for click and run-catching actions.
 */
package kt;

@FunctionalInterface
public interface Block {
  void invoke();

}
