package event

/**
 * A value posted once through LiveData, such as a navigation target.
 */
class Event<out T>(val content: T)
