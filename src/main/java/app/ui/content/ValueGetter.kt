package app.ui.content

import fe.a_2
import kotlin.jvm.internal.Lambda

class ValueGetter(val sections: FriendListSections, val kind: Int) : Lambda<Any?>(0),
    a_2<Any?> {

    override fun b(): Any? {
        // Every kind, 0 or otherwise, returns the same sections.l() result.
        val result = when (kind) {
            0 -> sections.l()
            else -> sections.l()
        }
        return result
    }
}
