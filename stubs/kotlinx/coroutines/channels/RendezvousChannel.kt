// Stand-in for the kotlinx.coroutines RendezvousChannel of older releases: no buffer, handing on to Channel(RENDEZVOUS).
package kotlinx.coroutines.channels

class RendezvousChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?,
) : Channel<E> by Channel(Channel.RENDEZVOUS, onUndeliveredElement = onUndeliveredElement)
