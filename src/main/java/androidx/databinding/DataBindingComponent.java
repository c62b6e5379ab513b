package androidx.databinding;

/**
 * The app's data-binding component, which a data-binding build generates: the app's layouts use no
 * binding adapters that need an instance, so it declares none.
 */
public interface DataBindingComponent {
}
