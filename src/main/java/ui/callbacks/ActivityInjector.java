package ui.callbacks;

/**
 * Entry point of FirstActivity on the activity component: m_2 casts the component to it before
 * injecting.
 */
public interface ActivityInjector {
}
