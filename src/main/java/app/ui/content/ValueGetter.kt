/*
 * Calls l on the captured sections whenever invoked and returns that result.
 */
package app.ui.content

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ValueGetter(val sections: FriendListSections, val kind: Int) : Lambda<Any?>(0),
    Function0<Any?> {

    override fun b(): Any? {
        // Every kind value leads to the same call.
        val result = when (kind) {
            0 -> sections.l()
            else -> sections.l()
        }
        return result
    }
}
