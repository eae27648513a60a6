package event.registry

/**
 * Identifies one kind of event in a [ListenerRegistry]; the instance itself is the key, and [T] is
 * the type of the data dispatched with it.
 */
open class Definition<T>
