/*
 * Resolves LocalLifecycleOwner once, on first access of the object, by calling
 * getLocalLifecycleOwner on the Compose UI class through reflection, using t_2's class loader.
 */
package app.lifecycle

import androidx.lifecycle.t_2
import app.profile.DefaultValueProvider
import locals.ComparatorFactory
import locals.LocalTextStyle

object LifecycleOwnerHolder {
    val LocalLifecycleOwner: ComparatorFactory = run {
        val providerResult = runCatching {
            val classLoader = t_2::class.java.classLoader!!
            val androidCompositionLocalsClass = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getLocalLifecycleOwnerMethod = androidCompositionLocalsClass.getMethod("getLocalLifecycleOwner")

            val hasDeprecatedProperty = getLocalLifecycleOwnerMethod.annotations.any { it is Deprecated }
            if (hasDeprecatedProperty) null else getLocalLifecycleOwnerMethod.invoke(null) as? ComparatorFactory
        }
        val property = providerResult.getOrNull()

        // A reflection failure, a deprecated getter or a result that is not a ComparatorFactory
        // all give null, so the LocalTextStyle fallback is used instead.
        property ?: LocalTextStyle(DefaultValueProvider(17))
    }
}
