package app.profile2

fun af.f_2.throwDecodeError(decoder: df.a_2, className: String?) {
    decoder.l()
    ef.t0_2.g(className, a)
}

fun af.f_2.throwEncodeError(encoder: gf.w, value: Any) {
    a.isInstance(value)
    val valueClass = value::class
    // simpleName is null for anonymous classes, so the KClass string form is used then.
    ef.t0_2.g(valueClass.simpleName ?: valueClass.toString(), a)
}

abstract class SerializationHelpers {
    abstract fun resolveSerializer(name: String, arguments: List<*>): List<*>
}
