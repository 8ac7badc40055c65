// Stand-in for RxHttp (rxhttp.wrapper.utils): when a request started, tagged on it by LogInterceptor.
package rxhttp.wrapper.utils;

import java.util.concurrent.TimeUnit;

public class LogTime {
    private final long startNs = System.nanoTime();

    /** Milliseconds since this was made. */
    public long tookMs() {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
    }
}
