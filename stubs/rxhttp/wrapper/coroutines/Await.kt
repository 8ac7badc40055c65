// Stand-in for RxHttp (rxhttp.wrapper.coroutines): a request's result, read by suspending.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
