/*
 * Implements one two-argument lambda class that stands in for three different composable calls,
 * chosen by kind. Each constructor fixes kind and stores its arguments into the shared owner,
 * extra, index, content and changedFlags fields, with each kind giving those fields a different
 * meaning. invoke casts its first argument to the Composer and dispatches. Kind 0 goes to
 * LazyItemComposables.itemContent, kind 1 goes to pinnableItem, and any other kind goes to
 * AndroidView, each with flags passed through updateChangedFlags after bit 1 is ORed in.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.jvm.internal.Lambda

internal class ComposableLambdaWrapper : Lambda<Unit>, (Any, Any) -> Unit {
    /**
     * Set once per constructor: 0 for item content, 1 for a pinnable item, and 2 for the
     * AndroidView call, which invoke also uses for any value other than 0 and 1.
     */
    private val kind: Int
    private var content: Any? = null
    private var owner: Any? = null
    private var index: Int = 0
    private var extra: Any? = null
    private var changedFlags: Int = 0

    constructor(
        itemProvider: LazyItemProvider,
        key: Any,
        index: Int,
        contentType: Any,
        changed: Int
    ) : super(2) {
        this.kind = 0
        this.owner = itemProvider
        this.extra = key
        this.index = index
        this.content = contentType
        this.changedFlags = changed
    }

    constructor(
        keyProvider: (Any?) -> Any?,
        composeFn: Modifier,
        itemProvider: (Any?) -> Any?,
        contentType: Int,
        changed: Int
    ) : super(2) {
        // In this kind, the int argument named contentType is stored in index and the functions go
        // into owner and content, so the field names do not match what they hold.
        this.kind = 2
        this.owner = keyProvider
        this.extra = composeFn
        this.content = itemProvider
        this.index = contentType
        this.changedFlags = changed
    }

    constructor(
        key: Any,
        index: Int,
        sheetState: ItemState,
        content: ComposableLambda,
        changed: Int
    ) : super(2) {
        this.kind = 1
        this.extra = key
        this.index = index
        this.owner = sheetState
        this.content = content
        this.changedFlags = changed
    }

    /**
     * The second argument is never read, so only the composer and the stored fields feed the call.
     */
    override fun invoke(p0: Any, p1: Any): Unit {
        val composer: Composer = p0 as Composer
        when (this.kind) {
            0 -> {
                val itemProvider = this.owner as LazyItemProvider
                LazyItemComposables.itemContent(itemProvider, this.extra, this.index, this.content, composer, updateChangedFlags(this.changedFlags or 1))
            }
            1 -> {
                val sheetState = this.owner as ItemState
                val content = this.content as ComposableLambda
                LazyItemComposables.pinnableItem(this.extra, this.index, sheetState, content, composer, updateChangedFlags(this.changedFlags or 1))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val keyProvider = this.owner as (Any?) -> Any?
                val composeFn = this.extra as Modifier
                @Suppress("UNCHECKED_CAST")
                val itemProvider = this.content as (Any?) -> Any?
                AndroidView(
                    keyProvider,
                    composeFn,
                    itemProvider,
                    composer,
                    updateChangedFlags(this.index or 1),
                    this.changedFlags
                )
            }
        }
    }
}
