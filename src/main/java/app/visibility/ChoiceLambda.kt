package app.visibility

import androidx.compose.runtime.Composer
import lorvenix.core.VisibilityScopeOption

/** The label of one visibility choice chip; kind 1 shows the option's label. */
class ChoiceLambda(val option: VisibilityScopeOption, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        bridge.Text(option.label, composer = composer, n = 0)
    }
}
