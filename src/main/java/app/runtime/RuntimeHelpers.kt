/*
 * Glue for the Compose runtime: rememberRestartable gets or creates a ComposableLambda in the
 * composer's slot, swaps in a new block, and invalidates the scopes recorded for the old one; the
 * other functions are small utilities for invoking a block, reading the thread id, shifting bits
 * and checking scope reuse.
 */
package app.runtime

import androidx.compose.runtime.Composer
import v1.m1_2

@JvmField
val EmptyState: KeyedEntries = KeyedEntries(0, LongArray(0), arrayOfNulls<Any?>(0));

fun rememberRestartable(key: Int, block: kotlin.Function<*>, composer: Composer): ComposableLambda {
    val composableLambda = composer.L().let {
        val empty = v1.k_2.a
        // When the slot holds the value named empty, a new tracked lambda is created and stored
        // through the composer; otherwise the stored lambda is reused.
        if (it === empty) {
            ComposableLambda(key, block, true).also { composer.g0(it) }
        } else {
            it as ComposableLambda
        }
    }
    if (composableLambda.block != block) {
        val prevValue = composableLambda.block
        val fIsSame = prevValue == null
        composableLambda.block = block
        // Replacing an existing block invalidates every scope that read the old one
        if (!fIsSame && composableLambda.tracked) {
            val recomposeSelf = composableLambda.scope
            if (recomposeSelf != null) {
                recomposeSelf.b?.q(recomposeSelf, null)
                composableLambda.scope = null
            }
            val recomposeScopes = composableLambda.scopes
            if (recomposeScopes != null) {
                for (index in 0 until recomposeScopes.size) {
                    val recomposeScope = recomposeScopes[index] as m1_2
                    recomposeScope.b?.q(
                        recomposeScope, null
                    )
                }
                // Clearing after invalidating keeps a later replacement from invalidating the same
                // scopes again.
                recomposeScopes.clear()
            }
        }
    }
    return composableLambda
}

fun runComposable(composer: Composer, block: Function2<*, *, *>?): Unit {
    @Suppress("UNCHECKED_CAST")
    (block as (Composer, Int) -> Unit)(composer, 1)
}

fun currentThreadId(): Long {
    return Thread.currentThread().getId();
}

fun shiftLeftBy(bits: Int, slot: Int): Int {
    // For example, slot 12 gives (2*3+1) = 7, so the result is bits shl 7.
    return bits shl ((slot % 10) * 3 + 1);
}

fun canReuse(scope: m1_2?, other: m1_2): Boolean {
    return (scope == null) || (!scope.b() || (scope == other) || (scope.c == other.c));
}
