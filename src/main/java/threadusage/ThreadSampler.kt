package threadusage

import android.system.Os
import android.system.OsConstants
import java.io.File
import kotlinx.coroutines.delay

/**
 * Samples the CPU use of this process's threads over a window: the kernel's per-thread CPU times
 * (utime + stime of /proc/self/task/TID/stat, in clock ticks) are read before and after the window.
 */
class ThreadSampler {

    /** One thread's share of a CPU over the window, in percent (100 = one core busy all the time). */
    class Sample(val tid: Int, val name: String, val cpu: Double)

    private val ticksPerSecond: Long =
        runCatching { Os.sysconf(OsConstants._SC_CLK_TCK) }.getOrDefault(100L).takeIf { it > 0 } ?: 100L

    /** The threads that used CPU in the window, least busy first (so the busiest come last). */
    suspend fun sample(windowMs: Long): List<Sample> {
        val before = readThreadTimes()
        delay(windowMs)
        val after = readThreadTimes()
        if (windowMs <= 0) return emptyList()
        val result = ArrayList<Sample>()
        for ((tid, end) in after) {
            val start = before[tid] ?: continue
            val ticks = end.second - start.second
            if (ticks <= 0) continue
            val cpuMs = ticks * 1000.0 / ticksPerSecond
            result.add(Sample(tid, end.first, cpuMs * 100.0 / windowMs))
        }
        result.sortBy { it.cpu }
        return result
    }

    /** tid -> (thread name, utime + stime in ticks) of every thread of the process. */
    private fun readThreadTimes(): Map<Int, Pair<String, Long>> {
        val tasks = File("/proc/self/task").listFiles() ?: return emptyMap()
        val times = HashMap<Int, Pair<String, Long>>()
        for (task in tasks) {
            val tid = task.name.toIntOrNull() ?: continue
            val stat = runCatching { File(task, "stat").readText() }.getOrNull() ?: continue
            // The name is in parentheses and may hold spaces; the fields after it are space-separated.
            val open = stat.indexOf('(')
            val close = stat.lastIndexOf(')')
            if (open < 0 || close < open) continue
            val name = stat.substring(open + 1, close)
            val fields = stat.substring(close + 2).split(' ')
            // After the name: state is field 3, utime field 14, stime field 15 (1-based in the whole line).
            val utime = fields.getOrNull(11)?.toLongOrNull() ?: continue
            val stime = fields.getOrNull(12)?.toLongOrNull() ?: continue
            times[tid] = name to (utime + stime)
        }
        return times
    }
}
