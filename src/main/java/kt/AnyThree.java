/*
 * Holds three values of any types as final public fields and is serializable; create builds one
 * with the types inferred from its arguments.
 */
package kt;

import java.io.Serializable;

/**
 * 三個object組成的bean
 */
public final class AnyThree <A extends Object, B extends Object, C extends Object> implements Serializable{

    public final A one;
    public final B two;
    public final C three;

    /**
     * Fields are stored as given, and null values are accepted.
     */
    public AnyThree(A one, B two, C three) {
        this.one = one;
        this.two = two;
        this.three = three;
    }

    public static <A extends Object, B extends Object, C extends Object> AnyThree<A, B, C> create(A one, B two, C three) {
        return new AnyThree<A, B, C>(one, two, three);
    }

    @Override
    public String toString() {
        return "AnyFive{" +
                "one=" + one +
                ", two=" + two +
                ", three=" + three +
                '}';
    }
}
