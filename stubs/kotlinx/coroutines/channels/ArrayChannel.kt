// Stand-in for the kotlinx.coroutines ArrayChannel of older releases: a buffered channel handing on to Channel() of kotlinx-coroutines 1.8.
package kotlinx.coroutines.channels

/**
 * A channel buffering capacity elements (at least 1). onBufferOverflow is the code of a
 * BufferOverflow: its ordinal + 1 (1 = SUSPEND, 2 = DROP_OLDEST, 3 = DROP_LATEST).
 */
class ArrayChannel<E>(
    capacity: Int,
    onBufferOverflow: Int,
    onUndeliveredElement: ((E) -> Unit)?,
) : Channel<E> by Channel(checkCapacity(capacity), bufferOverflowOf(onBufferOverflow), onUndeliveredElement)

private fun checkCapacity(capacity: Int): Int {
    require(capacity >= 1) { "ArrayChannel capacity must be at least 1, but $capacity was specified" }
    return capacity
}

/** The BufferOverflow of code (ordinal + 1); any other code throws IllegalArgumentException. */
private fun bufferOverflowOf(code: Int): BufferOverflow {
    val values = BufferOverflow.values()
    require(code in 1..values.size) { "Unknown buffer overflow code $code" }
    return values[code - 1]
}
