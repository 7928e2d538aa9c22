/*
 * Runs one of three click actions, chosen by the constructor that built the object. Kind 0 selects
 * a message store and formats its scheduled time, kind 1 starts work for a friend, and kind 2
 * selects an announcement. Each constructor packs its arguments into the shared subject,
 * selection, details, auxiliary, payload and sink slots in a different order, and invoke casts
 * them back by kind, so a slot's meaning depends on the kind. Kinds 1 and 2 hand their work to
 * SuspendTask on the given scope and do not wait for it.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.tasks.SuspendTask
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SiteAnnouncement

/**
 * Click handler that stores the chosen item into its states and, depending on the kind,
 * formats its scheduled time or starts background work.
 */
@Suppress("UNCHECKED_CAST")
class ForwardTask private constructor(
    private val kind: Int,
    private val subject: Any,
    private val selection: MutableState<Any?>,
    private val details: MutableState<Any?>,
    private val auxiliary: Any,
    private val payload: Any,
    private val sink: Any
) : () -> Unit {

    /**
     * Kind 1 stores the sending state in selection, the navigator in auxiliary, the friend in
     * payload and the last state in sink.
     */
    constructor(
        scope: CoroutineScope,
        sending: MutableState<*>,
        navigator: MainApi,
        friend: FriendUser,
        details: MutableState<*>,
        sink: MutableState<*>
    ) : this(1, scope, sending as MutableState<Any?>, details as MutableState<Any?>, navigator, friend, sink)

    /**
     * Kind 0 stores loading in auxiliary, result in payload and the time text state in sink.
     */
    constructor(
        store: MessageStore,
        selection: MutableState<*>,
        details: MutableState<*>,
        timeText: MutableState<*>,
        loading: MutableState<*>,
        result: MutableState<*>
    ) : this(0, store, selection as MutableState<Any?>, details as MutableState<Any?>, loading, result, timeText)

    /**
     * Kind 2 stores the navigator in auxiliary, the counter in payload and the scope in sink.
     */
    constructor(
        announcement: SiteAnnouncement,
        selection: MutableState<*>,
        scope: CoroutineScope,
        navigator: MainApi,
        counter: MutableIntState,
        details: MutableState<*>
    ) : this(2, announcement, selection as MutableState<Any?>, details as MutableState<Any?>, navigator, counter, scope)

    override fun invoke() {
        when (kind) {
            0 -> {
                val store = subject as MessageStore
                selection.value = store
                details.value = store.postId
                val timeState = sink as MutableState<String>
                var timeText = ""
                val raw = store.scheduledAt.orEmpty().trim()
                // A null or blank scheduledAt leaves the time text empty.
                if (raw.isNotBlank()) {
                    // 带时区偏移时先转本地时间再格式化
                    val local = kotlin.runCatching {
                        OffsetDateTime.parse(raw).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                    }.getOrNull()
                        ?: kotlin.runCatching {
                            LocalDateTime.parse(
                                raw.replace('T', ' ').take(16),
                                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                            )
                        }.getOrNull()
                    timeText = if (local != null) {
                        local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                    } else {
                        // If neither parse succeeds, the same cut text is shown unparsed instead
                        // of failing.
                        raw.replace('T', ' ').take(16)
                    }
                }
                // Loading is turned off and the result state turned on only after the text is
                // written, whether or not the time parsed.
                timeState.value = timeText
                (auxiliary as MutableState<Boolean>).value = false
                (payload as MutableState<Boolean>).value = true
            }
            1 -> {
                // The sending flag is raised before the launch, and the same state object is also
                // handed to SuspendTask.
                selection.value = true
                val scope = subject as CoroutineScope
                val navigator = auxiliary as MainApi
                val friend = payload as FriendUser
                scope.launch(block = SuspendTask(navigator, friend, details, sink, selection, null, 4))
            }
            else -> {
                val announcement = subject as SiteAnnouncement
                selection.value = announcement
                val scope = sink as CoroutineScope
                val navigator = auxiliary as MainApi
                val counter = payload as MutableIntState
                // An isRead of null counts as unread, so only an announcement explicitly marked
                // read skips the launch; the announcement is selected either way.
                if (announcement.isRead != true) {
                    scope.launch(block = SuspendTask(navigator, announcement, selection, counter, details, null, 5))
                }
            }
        }
    }
}
