package app.comments

import android.content.ContentResolver
import android.net.Uri
import app.chat.RoomJoinCoroutine
import kotlin.jvm.functions.Function1
import ne.r_2
import qe.b0_2
import kotlinx.coroutines.CoroutineScope
import rd.l_2
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi

class MediaSelectionHandler

    (val scope: CoroutineScope, val resolver: ContentResolver, val attachments: MutableState<List<Any?>>,
     val errorState: MutableState<String?>, val enabledState: MutableState<Boolean>, val profileRepository: MainApi,
     val selectedState: MutableState<List<Any?>>) :

    Function1 {

    override fun invoke(arg: Any?): Any? {

        val selected = arg as List<Uri>

        // Only images and videos are accepted
        val uris = selected.filter { uri ->
            val mime = resolver.getType(uri).orEmpty().lowercase()
            r_2.n(mime, "image/", false) || r_2.n(mime, "video/", false)
        }

        // Nine slots minus those in use, clamped at 0. Example: 7 attached gives 2; 11 gives 0.
        val limit = 9 - attachments.value.size

        val limited = l_2.G(uris, limit.coerceAtLeast(0))

        // Shown when items were dropped for type or for the cap.
        if (selected.size > limited.size) {
            errorState.value = "仅支持图片和视频，动态最多保留 9 个媒体"
        }

        if (limited.isNotEmpty()) {
            // Set before the coroutine starts, so the UI reflects the pending upload.
            enabledState.value = true

            val coroutine = RoomJoinCoroutine(limited, resolver, profileRepository, attachments, selectedState, errorState, enabledState, null)

            b0_2.x(scope, null, null, coroutine, 3)
        }

        return Unit
    }

}
