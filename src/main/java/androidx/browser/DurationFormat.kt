/*
 * Formats okhttp task-runner log lines and durations: log writes the queue name, the message
 * padded to 22 characters and the task name at fine level, while formatDuration rounds nanoseconds
 * to the nearest µs, ms or s within a six-character field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.browser

import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

/** 输出任务日志：队列名、左对齐22个字符的消息、任务名 */
fun log(task: Task, queue: TaskQueue, messageString: String) {
    TaskRunner.logger.fine("${queue.name} ${"%-22s".format(messageString)}: ${task.name}")
}

/** 将纳秒时长格式化为带单位的字符串，右对齐到6个字符宽 */
fun formatDuration(ns:Long):String= "%6s".format(
    when {
        ns<=-999_500_000 -> "${(ns-500_000_000)/1000_000_000} s "
        ns<=-999_500 -> "${(ns-500_000)/1000_000} ms"
        ns<=0 -> "${(ns-500)/1_000} µs"
        // Rounds half away from zero, and each threshold sits 500 units early so a value never
        // shows as 1000: 999_600 ns fails this test and prints (999_600+500_000)/1_000_000 = 1 ms.
        ns<999_500 -> "${(ns+500)/1_000} µs"
        ns<999_500_000 -> "${(ns+500_000)/1_000_000} ms"
        else -> "${(ns+500_000_000)/1000_000_000} s "
    }
)
