package androidx.databinding;

/**
 * The component that binding adapters would be looked up on. The app declares no instance
 * binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
