/*
 * Defines prebuilt composable lambdas that each draw one fixed element: four text labels passed to
 * h5_2.b, and one EmptyState placeholder for an empty request list. Each lambda runs its body when
 * the changed flags masked with 0x11 are not exactly 0x10, or when composer.B() returns false.
 * Otherwise it only calls composer.R().
 */
package app.export

import app.util.EmptyState
import s1.h5_2
import androidx.compose.runtime.Composer

/**
 * Every shown instance ignores the scope argument and uses only the Composer and its changed
 * flags.
 */
fun interface ActionContent : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int)

    companion object {
        val OUTLINED_BUTTON = ActionContent { _, composer, changed ->
            if ((changed and 0x11) != 0x10 || !composer.B()) {
                h5_2.b("拒绝", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                return@ActionContent
            }
            composer.R()
        }

        val LOAD_MORE_BUTTON = ActionContent { _, composer, changed ->
            if ((changed and 0x11) != 0x10 || !composer.B()) {
                h5_2.b("加载更多", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                return@ActionContent
            }
            composer.R()
        }

        // Unlike the other four instances, this draws an EmptyState with a fixed title and message
        // instead of a single label.
        val EMPTY_ITEM = ActionContent { _, composer, changed ->
            if ((changed and 0x11) != 0x10 || !composer.B()) {
                EmptyState(
                    title = "暂无申请记录",
                    message = "申请的处理结果会保留在这里",
                    null,
                    composer,
                    54,
                )
                return@ActionContent
            }
            composer.R()
        }

        val REFRESH_BUTTON = ActionContent { _, composer, changed ->
            if ((changed and 0x11) != 0x10 || !composer.B()) {
                h5_2.b("刷新", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                return@ActionContent
            }
            composer.R()
        }

        val AGREE_BUTTON = ActionContent { _, composer, changed ->
            if ((changed and 0x11) != 0x10 || !composer.B()) {
                h5_2.b("同意", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                return@ActionContent
            }
            composer.R()
        }
    }
}
