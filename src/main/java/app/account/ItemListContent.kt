/*
 * Draws one row of a lazy list from a scope, an index, a composer and a change mask. The scope and
 * index are folded into the mask first. The FriendUser at the index is read only when the
 * composer.O check on that mask passes, and a SectionContentLambda built from it and the captured
 * fields goes to nb.f0_2.b. Otherwise composer.R() runs.
 */
package app.account

import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import app.export.SectionContentLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

/**
 * Item content for a list of [FriendUser]s; skips its work when neither the item scope nor the
 * index changed.
 */
class ItemListContent(
	@JvmField val items: List<*>,
	@JvmField val coroutineScope: CoroutineScope,
	@JvmField val api: MainApi,
	@JvmField val firstState: MutableState<*>,
	@JvmField val secondState: MutableState<*>,
	@JvmField val thirdState: MutableState<*>,
	@JvmField val fourthState: MutableState<*>,
	@JvmField val fifthState: MutableState<*>,
	@JvmField val sixthState: MutableState<*>,
	@JvmField val seventhState: MutableState<*>
) : kotlin.jvm.internal.Lambda<Any?>(4), kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {

	override fun f(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
		val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
		val index = (indexArg as Number).toInt()
		val composer = composerArg as androidx.compose.runtime.Composer
		val changed = (changedArg as Number).toInt()
		// Example: with changed = 0, dirty becomes 2 or 4 here, then gains 16 or 32 at the next
		// step, giving 18 when both checks are false.
		var dirty = if ((changed and 6) == 0) {
			(if (composer.g(scope)) 4 else 2) or changed
		} else {
			changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composer.e(index)) 32 else 16)
		}
		// The second argument is false only when dirty has bits 2, 16 and 128 set and bit 1 clear,
		// as in 146 itself.
		if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
			// An index outside items throws, and an element that is not a FriendUser fails the
			// cast.
			val item = items[index] as FriendUser
			composer.W(-1146162357)
			nb.f0_2.b(
				null,
				d2.m_2.d(
					-1088243612,
					SectionContentLambda(
						coroutineScope,
						firstState,
						secondState,
						thirdState,
						fourthState,
						fifthState,
						sixthState,
						seventhState,
						item,
						api
					),
					composer
				),
				composer,
				48,
				1
			)
			composer.p(false)
		} else {
			composer.R()
		}
		return Unit
	}
}
