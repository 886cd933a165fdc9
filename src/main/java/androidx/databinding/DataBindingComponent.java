package androidx.databinding;

/**
 * The binding component of this app. No binding adapter of the app is an instance method, so it
 * declares no getters; the bindings take it as an optional argument.
 */
public interface DataBindingComponent {
}
