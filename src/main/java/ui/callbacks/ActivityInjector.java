package ui.callbacks;

/**
 * Entry point of the Hilt activities (FirstActivity, UpdateAndDetailActivity) on the activity
 * component: their bases cast the component to it before injecting.
 */
public interface ActivityInjector {
}
