// Bridge standing in for Compose foundation's private class MutatorMutex.Mutator
// (foundation-android 1.12.1), which minified code (w0.t0_2) builds and reads directly: the
// priority and the job of the mutation that holds the mutex.
package w0

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job

class MutatorHandle(val priority: MutatePriority, val job: Job)
