package app.util

import java.util.Collections

/**
 * Seals the builder as read-only and returns it, or the shared empty builder when it holds no elements.
 */
@Suppress("NOTHING_TO_INLINE")
@PublishedApi
internal inline fun sd.b_2.optimizeReadOnlyList(): sd.b_2 {
    this.j()
    this.R = true
    // Callers must use the returned value, since an empty builder is swapped for the shared one.
    return if (this.Q > 0) this else sd.b_2.S
}

/**
 * Creates a new list builder.
 */
internal fun newListBuilder(): sd.b_2 = sd.b_2(10)

/**
 * Returns an immutable list holding only [element].
 */
internal fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)
