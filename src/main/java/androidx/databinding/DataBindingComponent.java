package androidx.databinding;

/**
 * The app's binding component. No layout uses binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
