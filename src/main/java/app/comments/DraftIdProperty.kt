/*
 * Reads id through the shared INSTANCE; get casts its receiver to Moment, so passing any other
 * type throws ClassCastException.
 */
package app.comments

import lorvenix.core.Moment
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference for Moment.id.
class DraftIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as Moment).id
    }

    companion object {
        @JvmField
        val INSTANCE = DraftIdProperty(Moment::class.java, "id", "getId()I", 0)
    }
}
