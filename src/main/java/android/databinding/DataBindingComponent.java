package android.databinding;

/**
 * The binding component the bindings are handed; the app's binding adapters are all static, so it
 * offers none.
 */
public interface DataBindingComponent {
}
