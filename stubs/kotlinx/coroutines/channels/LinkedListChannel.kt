// Stand-in for the kotlinx.coroutines LinkedListChannel of older releases: an unbounded buffer, handing on to Channel(UNLIMITED).
package kotlinx.coroutines.channels

class LinkedListChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?,
) : Channel<E> by Channel(Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement)
