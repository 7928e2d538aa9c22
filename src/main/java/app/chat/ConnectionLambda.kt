package app.chat

import androidx.compose.runtime.Composer
import app.model.ConnectionState

/** The end of a field: kind 1 shows the state of the connection the field edits. */
class ConnectionLambda(val state: ConnectionState, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        bridge.Text(state.label, composer = composer, n = 0)
    }
}
