/*
 * Draws a row of content from shared Compose state: an icon chosen by enabledState, a spacing
 * element built from c_2.o(o_2.b, 4), and the text of count.f(). invoke hands its three untyped
 * arguments to e. e casts the second argument to Composer and the third to an Int bit mask before
 * emitting anything. Every switchId value takes the same steps.
 */
package app.comments

import androidx.compose.foundation.layout.c_2
import c1.b_2
import kotlin.jvm.functions.Function3
import h2.o_2
import app.util.o7_2
import app.util.p7_2
import s1.h5_2
import s1.n1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

class ButtonContentLambda

    (val switchId: Int, val enabledState: MutableState<Boolean>, val count: MutableIntState)

    : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = e(p1, p2, p3)

    fun e(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {

        val composer = composerArg as Composer
        // A second argument that is not a Composer, or a third that is not a Number, throws
        // ClassCastException in these casts.
        val changed = (changedArg as Number).toInt()

        when (switchId) {

            0 ->  {

                // With changed = 16, 16 and 17 gives 16, so composer.B() is checked and, if it
                // returns true, only composer.R() runs. With changed = 17 or 0 the content is
                // emitted.
                if ((changed and 0b10001) == 0b10000 && composer.B()) {
                    composer.R()
                } else {
                    // Read on every run, so the icon follows enabledState.
                    val icon = if (enabledState.value) p7_2.a() else o7_2.a()

                    n1_2.b(icon, null, null, 0L, composer, 48, 12)

                    b_2.c(c_2.o(o_2.b, 4), composer)

                    h5_2.b(count.f().toString(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            1 -> {

                if ((changed and 0b10001) == 0b10000 && composer.B()) {
                    composer.R()
                } else {
                    val icon = if (enabledState.value) p7_2.a() else o7_2.a()

                    n1_2.b(icon, null, null, 0L, composer, 48, 12)

                    b_2.c(c_2.o(o_2.b, 4), composer)

                    h5_2.b(count.f().toString(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

            else -> {

                if ((changed and 0b10001) == 0b10000 && composer.B()) {
                    composer.R()
                } else {
                    val icon = if (enabledState.value) p7_2.a() else o7_2.a()

                    n1_2.b(icon, null, null, 0L, composer, 48, 12)

                    b_2.c(c_2.o(o_2.b, 4), composer)

                    h5_2.b(count.f().toString(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }

        }

        return Unit
    }

}
