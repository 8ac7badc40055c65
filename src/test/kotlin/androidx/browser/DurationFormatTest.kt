/*
 * Checks the duration text used in task logs and the shape of a logged task line.
 */
package androidx.browser

import java.util.logging.Level
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import org.junit.Assert.*
import org.junit.Test

class DurationFormatTest {
    @Test
    fun roundsAtHalfUnitsAndPadsToSix() {
        // Half a unit rounds away from zero, so -1_500 ns gives -2 µs, and 999_500 ns carries into
        // the next unit; text is padded to six characters, though -999 µs runs to seven.
        mapOf(
            0L to "  0 µs", 499L to "  0 µs", 500L to "  1 µs", 999_499L to "999 µs", 999_500L to "  1 ms",
            999_499_999L to "999 ms", 999_500_000L to "  1 s ",
            -1_500L to " -2 µs", -999_499L to "-999 µs", -999_500L to " -1 ms",
            -999_500_000L to " -1 s ",
        ).forEach { (ns, text) -> assertEquals("$ns", text, formatDuration(ns)) }
    }

    @Test
    fun logsQueueMessageAndTaskAtFine() {
        val lines = mutableListOf<String>()
        TaskRunner.logger.level = Level.FINE
        // The filter records each message and returns false, so nothing is printed.
        TaskRunner.logger.setFilter { lines += it.message; false }
        log(object : Task("job") {
            override fun runOnce() = -1L
        }, TaskRunner.INSTANCE.newQueue(), "starting")
        // The message is padded to a fixed width: "starting" plus 14 spaces.
        assertTrue(lines.toString(), lines.single().matches(Regex("Q\\d+ starting {14}: job")))
    }
}
