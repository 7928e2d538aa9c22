// Shared helper of the stand-in bridges in stubs/lib; it stands in for no library function itself.
// A bridge whose library function is a @Composable can't call it from plain Kotlin with the
// caller's Composer and $changed/$default ints, and a JVM-mangled name (Text-Nvy7gAk) can't be
// written in Kotlin or Java at all. So the bridge calls the lowered JVM method under its real name
// and exact signature (checked with javap against the jars of the build), and moves the caller's
// $changed/$default bits when the library's parameter list has grown since the callers were
// compiled (material3 1.3.x -> 1.4.0).
package bridge

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object LoweredCall {
    private val primitives: Map<String, Class<*>> = mapOf(
        "int" to Int::class.javaPrimitiveType!!,
        "long" to Long::class.javaPrimitiveType!!,
        "float" to Float::class.javaPrimitiveType!!,
        "boolean" to Boolean::class.javaPrimitiveType!!,
    )

    /** The public static method [name] of the class [owner], with exactly [parameterTypes]. */
    fun method(owner: String, name: String, vararg parameterTypes: String): Method {
        val loader = LoweredCall::class.java.classLoader
        val types: Array<Class<*>> =
            parameterTypes.map { primitives[it] ?: Class.forName(it, false, loader) }.toTypedArray()
        return Class.forName(owner, false, loader).getMethod(name, *types)
    }

    /** Calls the static [method]; what the method throws comes out as itself, not wrapped. */
    fun call(method: Method, vararg args: Any?): Any? =
        try {
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException ?: e
        }

    /**
     * The $changed ints of a lowered call hold 3 bits per parameter, 10 parameters an int, from
     * bit 1 on; bit 0 of the first int is the force flag. Moves the state of old parameter i to
     * parameter [newIndex][i] of a list of [newCount] parameters (-1: dropped). Parameters only the
     * new list has get state 0 (uncertain), which makes the callee compare them itself.
     */
    fun changed(changed: IntArray, newIndex: IntArray, newCount: Int): IntArray {
        val out = IntArray(maxOf(1, (newCount + 9) / 10))
        out[0] = changed[0] and 1
        for (old in newIndex.indices) {
            val new = newIndex[old]
            val slot = old / 10
            if (new < 0 || slot >= changed.size) continue
            val state = (changed[slot] ushr (1 + 3 * (old % 10))) and 7
            out[new / 10] = out[new / 10] or (state shl (1 + 3 * (new % 10)))
        }
        return out
    }

    /**
     * Moves the $default bits (bit i = parameter i takes its default) the same way, and sets the
     * bits [alwaysDefault] (new positions) of the parameters the bridge never passes.
     */
    fun defaults(default: Int, newIndex: IntArray, vararg alwaysDefault: Int): Int {
        var out = 0
        for (old in newIndex.indices) {
            val new = newIndex[old]
            if (new >= 0 && ((default ushr old) and 1) != 0) out = out or (1 shl new)
        }
        for (bit in alwaysDefault) out = out or (1 shl bit)
        return out
    }

    /** Sets the bits [alwaysDefault] in a $default mask whose positions need no moving. */
    fun addDefaults(default: Int, vararg alwaysDefault: Int): Int {
        var out = default
        for (bit in alwaysDefault) out = out or (1 shl bit)
        return out
    }
}
