// Stand-in bridge for two private functions of kotlinx.serialization (SerializersJvm.kt) that
// app/profile2/SerializerLookup.kt calls under the invented name JavaTypeSerializers:
//   lookupSerializer(module, type, failOnMissingTypeArgSerializer) -> serializerByJavaTypeImpl
//   rawClassOf(type) -> prettyClass (the raw class of a Class, ParameterizedType, array or wildcard)
// The library keeps both private, so they are reached through reflection.
package app.profile2

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

object JavaTypeSerializers {
    private val facade by lazy { Class.forName("kotlinx.serialization.SerializersKt__SerializersJvmKt") }

    private fun method(name: String, vararg types: Class<*>): Method =
        facade.getDeclaredMethod("$name\$SerializersKt__SerializersJvmKt", *types).apply { isAccessible = true }

    private val lookup by lazy {
        method("serializerByJavaTypeImpl", SerializersModule::class.java, Type::class.java, Boolean::class.javaPrimitiveType!!)
    }
    private val prettyClass by lazy { method("prettyClass", Type::class.java) }

    /** Calls [method]; an exception that the library function throws is rethrown as it is. */
    private fun call(method: Method, vararg args: Any?): Any? =
        try {
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

    @Suppress("UNCHECKED_CAST")
    fun lookupSerializer(module: SerializersModule, type: Type, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any>? =
        call(lookup, module, type, failOnMissingTypeArgSerializer) as KSerializer<Any>?

    fun rawClassOf(type: Type): Class<*> = call(prettyClass, type) as Class<*>
}
