/*
 * Remembers a value across recomposition and restores it through a saver from a registry, using
 * the composite key hash as the key. The value is recomputed with init when the inputs change.
 */
package app.profile2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver

/** 值无法由当前 SaveableStateRegistry 保存时的报错文本。 */
fun unsavableMessage(o: Any?): String =
    "$o cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

@Composable
fun rememberSaveableWithKeys(
    vararg inputs: Any?,
    saver: Saver<Any?, out Any> = e2.m_2.a,
    init: () -> Any?
): Any? {
    // 以组合位置的哈希（36 进制）作为保存键
    val id = currentCompositeKeyHash.toString(36)
    @Suppress("UNCHECKED_CAST")
    val finalSaver = saver as Saver<Any?, Any>

    val registry = e2.k_2.a.current
    val holder = remember {
        // Runs once per holder; when there is no registry or restore gives null, init() supplies
        // the value.
        val restored = registry?.d(id)?.let { finalSaver.restore(it) }
        e2.b_2(finalSaver, registry, id, restored ?: init(), inputs)
    }
    // 输入未变时沿用已保存的值，否则重新初始化
    val value = (if (inputs.contentEquals(holder.T)) holder.S else null) ?: init()
    SideEffect(
        remember(holder, finalSaver, registry, id, value, inputs) {
            e2.a_2(holder, finalSaver, registry, id, value, inputs)
        }
    )
    return value
}
