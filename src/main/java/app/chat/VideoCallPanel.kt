/*
 * Draws a call panel as a column with an optional video area on top and, below it, a row of title
 * text and call buttons. The video area appears only for connected, connecting or reconnecting
 * states, and only when showVideo is true and localContext is non-null. Inside it, the local and
 * remote tracks are each drawn only when present, and both use that same context. The button set
 * depends on the call state: incoming calls get primary and secondary buttons, the three in-call
 * states get the full control row, and any other state gets a single hangup button.
 */
package app.chat

import androidx.compose.foundation.layout.LayoutWeightElement
import app.call.CallAudioState
import app.call.CallConnected
import app.call.CallConnecting
import app.call.CallIncoming
import app.call.CallReconnecting
import app.call.CallState
import org.webrtc.EglBase
import org.webrtc.VideoTrack

class VideoCallPanel(
    val callState: CallState,
    val showVideo: Boolean,
    val localContext: EglBase.Context?,
    val localTrack: VideoTrack?,
    val remoteTrack: VideoTrack?,
    val primaryAction: Function0<Unit>,
    val secondaryAction: Function0<Unit>,
    val endAction: Function0<Unit>,
    val cancelAction: Function0<Unit>,
    val muteAction: Function0<Unit>,
    val speakerAction: Function0<Unit>,
    val videoAction: Function0<Unit>,
    val hangupAction: Function0<Unit>,
    val title: String,
    val subtitle: String,
    val callActions: CallAudioState,
    val enabled: Boolean,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // When the low two bits of changed equal 2 and composer.B() is true, only composer.R()
        // runs. With changed = 3 or 0 the panel is always drawn.
        if ((changed and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            val columnModifier = androidx.compose.foundation.layout.a_2.j(fillMaxWidth, 14)
            val spacing = c1.i.g(8)
            val startAlignment = h2.c_2.b0
            val columnPolicy = c1.t_2.a(spacing, startAlignment, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = h2.a_2.c(columnModifier, composer)
            val constructor = g3.j_2.b
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g3.j_2.f
            v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
            val setLocals = g3.j_2.e
            v1.b_2.A(setLocals, columnLocals, composer)
            val setHash = g3.j_2.g
            if (composer.O || composer.L() != columnHash) {
                mb.s0_2.r(columnHash, composer, columnHash, setHash)
            }
            val setModifier = g3.j_2.d
            v1.b_2.A(setModifier, columnMaterialized, composer)
            composer.W(893941552)
            // callState is read once into state, so every type check below tests the same value.
            val state = callState
            val connected = state is CallConnected
            // This base modifier is reused for the action row, for the remote track's inset and
            // for the spacer between the incoming-call buttons.
            val modifier = h2.o_2.b
            // Video area is only shown for in-call states with video enabled
            if ((connected || state is CallConnecting || state is CallReconnecting) && showVideo) {
                val context = localContext
                // Without localContext nothing in the video area is drawn, not even a non-null
                // remoteTrack, because both renderers take this context.
                if (context != null) {
                    val boxModifier = androidx.compose.foundation.layout.c_2.e(fillMaxWidth, 220)
                    val boxPolicy = c1.p_2.d(h2.c_2.P, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = h2.a_2.c(boxModifier, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setMeasurePolicy, boxPolicy, composer)
                    v1.b_2.A(setLocals, boxLocals, composer)
                    if (composer.O || composer.L() != boxHash) {
                        mb.s0_2.r(boxHash, composer, boxHash, setHash)
                    }
                    v1.b_2.A(setModifier, boxMaterialized, composer)
                    composer.W(-849481353)
                    val track = localTrack
                    if (track != null) {
                        VideoTrackRenderer(track, context, false, androidx.compose.foundation.layout.c_2.b, composer, 3456)
                    }
                    composer.p(false)
                    composer.W(-849477267)
                    val track1 = remoteTrack
                    if (track1 != null) {
                        // The remote track is drawn with 112 applied to the base modifier and is
                        // aligned with h2.c_2.R inside the box. It is passed true where the local
                        // track is passed false.
                        val pipModifier = androidx.compose.foundation.layout.c_2.k(modifier, 112)
                        val topEnd = h2.c_2.R
                        VideoTrackRenderer(track1, context, true, androidx.compose.foundation.layout.b_2.a.a(pipModifier, topEnd), composer, 384)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
            composer.p(false)
            val centerVertically = h2.c_2.Z
            val rowPolicy = c1.j1_2.a(c1.i.a, centerVertically, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = h2.a_2.c(modifier, composer)
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            v1.b_2.A(setMeasurePolicy, rowPolicy, composer)
            v1.b_2.A(setLocals, rowLocals, composer)
            if (composer.O || composer.L() != rowHash) {
                mb.s0_2.r(rowHash, composer, rowHash, setHash)
            }
            v1.b_2.A(setModifier, rowMaterialized, composer)
            if (!(1.0f > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
            }
            // The text column takes weight 1, so the title and subtitle fill the space left in the
            // row after the buttons that follow.
            val element = LayoutWeightElement(1.0f, true)
            val textColumnPolicy = c1.t_2.a(c1.i.c, startAlignment, composer, 0)
            val textColumnHash = composer.P
            val textColumnLocals = composer.m()
            val textColumnMaterialized = h2.a_2.c(element, composer)
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            v1.b_2.A(setMeasurePolicy, textColumnPolicy, composer)
            v1.b_2.A(setLocals, textColumnLocals, composer)
            if (composer.O || composer.L() != textColumnHash) {
                mb.s0_2.r(textColumnHash, composer, textColumnHash, setHash)
            }
            v1.b_2.A(setModifier, textColumnMaterialized, composer)
            val typography = s1.l5_2.a
            val titleStyle = (composer.k(typography) as s1.k5_2).h
            s1.h5_2.b(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65534)
            val subtitleStyle = (composer.k(typography) as s1.k5_2).l
            s1.h5_2.b(subtitle, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65534)
            composer.p(true)
            // Incoming calls show two buttons, primaryAction then secondaryAction, separated by a
            // spacer built with 6. hangupAction is not shown in this case.
            if (state is CallIncoming) {
                composer.W(1918177350)
                val primaryContent = ChatComposables.primaryActionContent
                s1.t3_2.d(primaryAction, null, false, null, null, null, primaryContent, composer, 805306368)
                c1.b_2.c(androidx.compose.foundation.layout.c_2.o(modifier, 6), composer)
                val secondaryContent = ChatComposables.secondaryActionContent
                s1.t3_2.f(secondaryAction, null, false, null, secondaryContent, composer, 196608, 30)
                composer.p(false)
            } else {
                val reconnecting = state is CallReconnecting
                val hangup = hangupAction
                // This branch is reached for any CallState that is not incoming, connected,
                // connecting or reconnecting, and it offers only hangupAction.
                if (!reconnecting && !connected && state !is CallConnecting) {
                    composer.W(-630814766)
                    s1.t3_2.h(hangup, null, false, null, null, null, ChatComposables.hangupOnlyContent, composer, 805306368, 510)
                    composer.p(false)
                } else {
                    composer.W(1918547211)
                    // The same callActions value builds the content of two buttons: the endAction
                    // button with variant 0 and the videoAction button with variant 1.
                    val audioState = callActions
                    val endContent = d2.m_2.d(-840617245, CallAudioContent(audioState, 0), composer)
                    s1.t3_2.f(endAction, null, false, null, endContent, composer, 196608, 30)
                    val cancelContent = ChatComposables.cancelActionContent
                    s1.t3_2.h(cancelAction, null, false, null, null, null, cancelContent, composer, 805306368, 510)
                    composer.W(-630839046)
                    // Mute and speaker buttons appear only when showVideo is true. For example, a
                    // CallReconnecting state with showVideo false shows four buttons (end, cancel,
                    // video and hangup) and no video area.
                    if (showVideo) {
                        val muteContent = ChatComposables.muteActionContent
                        s1.t3_2.f(muteAction, null, false, null, muteContent, composer, 196608, 30)
                        // The speaker button's content takes enabled, and this is the only place
                        // that flag is read.
                        val toggleContent = d2.m_2.d(658409013, CallToggleContent(0, enabled), composer)
                        s1.t3_2.f(speakerAction, null, false, null, toggleContent, composer, 196608, 30)
                    }
                    composer.p(false)
                    val videoContent = d2.m_2.d(-447454118, CallAudioContent(audioState, 1), composer)
                    s1.t3_2.f(videoAction, null, false, null, videoContent, composer, 196608, 30)
                    // hangupAction ends the in-call row, so a hangup button is present in every
                    // state except incoming.
                    s1.t3_2.f(hangup, null, false, null, ChatComposables.hangupActionContent, composer, 196608, 30)
                    composer.p(false)
                }
            }
            composer.p(true)
            composer.p(true)
        }
    }
}
