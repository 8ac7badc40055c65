// Stand-in for the kotlinx.coroutines ConflatedChannel of older releases: keeps only the latest element, handing on to Channel(CONFLATED).
package kotlinx.coroutines.channels

class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?,
) : Channel<E> by Channel(Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement)
