/*
 * Accepts picked media URIs and keeps images and videos, up to nine attachments in total. It then
 * launches a RoomJoinCoroutine on scope with the URIs that remain.
 */
package app.comments

import android.content.ContentResolver
import android.net.Uri
import app.chat.RoomJoinCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi

class MediaSelectionHandler

    (val scope: CoroutineScope, val resolver: ContentResolver, val attachments: MutableState<List<String>>,
     val errorState: MutableState<String?>, val enabledState: MutableState<Boolean>, val profileRepository: MainApi,
     val selectedState: MutableState<Boolean>) :

    (List<Uri>) -> Unit {

    override fun invoke(arg: List<Uri>) {

        val selected = arg

        // Only images and videos are accepted
        val uris = selected.filter { uri ->
            val mime = resolver.getType(uri).orEmpty().lowercase()
            // A URI whose type the resolver cannot report becomes an empty string and is dropped.
            mime.startsWith("image/", false) || mime.startsWith("video/", false)
        }

        // With 7 attachments the limit is 2. With 10 it is -1, which coerceAtLeast turns into 0,
        // so nothing is taken.
        val limit = 9 - attachments.value.size

        val limited = uris.take(limit.coerceAtLeast(0))

        // This compares against the original list, so the message appears whenever any URI was
        // dropped for its type or for the limit.
        if (selected.size > limited.size) {
            errorState.value = "仅支持图片和视频，动态最多保留 9 个媒体"
        }

        if (limited.isNotEmpty()) {
            enabledState.value = true

            val coroutine = RoomJoinCoroutine(limited, resolver, profileRepository, attachments, selectedState, errorState, enabledState, null)

            scope.launch(block = coroutine)
        }

    }

}
