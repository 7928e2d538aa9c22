/*
 * Instantiates the class through its no-argument constructor and casts it to ViewModel; a missing,
 * abstract or inaccessible constructor is rethrown as a RuntimeException naming the class.
 */
package app.util

import androidx.lifecycle.ViewModel

internal fun Class<*>.create(): ViewModel {
    return try {
        getDeclaredConstructor().newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $this", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $this", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $this", e)
    }
}
