/*
 * Single-method callback through which an Event is delivered to a listener.
 */
package app.listeners;

import app.resources.color.Event;

public interface OnEventListener {

    void onEvent(final Event event);
}
