package events

/**
 * A value posted through LiveData that is meant to be handled once: the reader that finds
 * [hasBeenHandled] false takes [content] and sets the flag, so later deliveries (for example after
 * a configuration change) are ignored.
 */
class ConsumableResult(val content: Any?) {
    var hasBeenHandled: Boolean = false
}
