// Stand-in for the 3.x data-binding runtime (not served): only what the app calls.
package android.databinding;

/**
 * Carries binding adapters into the generated bindings; this app passes none.
 */
public interface DataBindingComponent {
}
