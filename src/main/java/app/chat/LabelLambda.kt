package app.chat

import androidx.compose.runtime.Composer
import app.join.JoinQuestion

/** A text field's label; kind 6 labels a join question's answer with the question (必填 marked). */
class LabelLambda(val kind: Int, val question: JoinQuestion) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        bridge.Text(if (question.required) question.title + " *" else question.title, composer = composer, n = 0)
    }
}
