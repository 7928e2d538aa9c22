/*
 * Gathers static accessors over Compose MutableState holders, so callers can read or write a state
 * through a plain function call, along with thin forwards to the package-level group launchers and
 * a QR-code renderer. Apart from writeActive, each flag, post, string and topic accessor only
 * reads or assigns value, so two accessors with different names act the same on whatever state
 * they receive. The launch methods pass their long argument lists through unchanged and in the
 * same order; submitGroupSettings goes through sendGroupAction to launchGroupAction.
 * encodeToBitmap is the one method with logic of its own.
 */
package app.profile2

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupHubTopic
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import kotlinx.coroutines.CoroutineScope

// Accessors that read and write MutableState values: flags, posts, strings and the hub topic.
object ComposeHelpers {
    @JvmStatic
    fun readVisible(state: MutableState<Boolean>): Boolean = state.value

    /**
     * writeEnabled, writeFlag, writeVisible and writeBoolean share one body; which one a caller
     * picks says nothing about the state it writes.
     */
    @JvmStatic
    fun writeEnabled(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun writeFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    // The group launchers (GroupLaunchers.kt) and flag writers, as the lowered app/group files call them
    @JvmStatic
    fun writeVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /**
     * Assigning an equal value is not seen as a change under the default structural equality
     * policy, so readers are not recomposed.
     */
    @JvmStatic
    fun writeBoolean(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setSeventhFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setNinthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setTwelfthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setFourteenthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setFifteenthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /**
     * Takes a state of any type and forwards to the package-level function; the qualified name
     * keeps the call from resolving to this member and calling itself forever.
     */
    @JvmStatic
    fun writeActive(state: MutableState<*>, value: Boolean) = app.profile2.writeActive(state, value)

    /**
     * Forwards to the package-level launchDraft, qualified for the same reason as writeActive.
     * Most parameters are MutableState<*>, so two swapped arguments would still compile; the order
     * here must match the target's exactly.
     */
    @JvmStatic
    fun launchDraft(
        scope: CoroutineScope, loading: MutableState<*>, error: MutableState<*>, refreshing: MutableState<*>,
        hasMore: MutableState<*>, page: MutableIntState, joinRequests: MutableState<*>, api: MainApi, groupId: Int,
        detail: MutableState<*>, card: MutableState<*>, welcomeEnabled: MutableState<*>, welcomeMessage: MutableState<*>,
        rules: MutableState<*>, joinQuestions: MutableState<*>, joinMode: MutableState<*>, mentions: MutableState<*>,
        replies: MutableState<*>, announcements: MutableState<*>, admin: MutableState<*>, pageSize: Int, savedCards: MutableState<*>,
    ) = app.profile2.launchDraft(
        scope, loading, error, refreshing, hasMore, page, joinRequests, api, groupId, detail, card, welcomeEnabled,
        welcomeMessage, rules, joinQuestions, joinMode, mentions, replies, announcements, admin, pageSize, savedCards,
    )

    /** The post list's reload after a pin: the same reload of the group as launchDraft. */
    val refreshPosts = ComposeHelpers::launchDraft

    /** A member action of MemberActionTask: launchGroupAction's group action, then its reload. */
    @JvmStatic
    fun sendGroupAction(
        groupId: Int, pageSize: Int, onDone: () -> Unit, message: String, scope: CoroutineScope, running: MutableState<*>,
        notice: MutableState<*>, loading: MutableState<*>, error: MutableState<*>, refreshing: MutableState<*>,
        hasMore: MutableState<*>, joinRequests: MutableState<*>, detail: MutableState<*>, card: MutableState<*>,
        welcomeEnabled: MutableState<*>, welcomeMessage: MutableState<*>, rules: MutableState<*>, joinQuestions: MutableState<*>,
        joinMode: MutableState<*>, mentions: MutableState<*>, replies: MutableState<*>, announcements: MutableState<*>,
        admin: MutableState<*>, savedCards: MutableState<*>, page: MutableIntState, request: GroupActionRequest, api: MainApi,
    ) = launchGroupAction(
        groupId, pageSize, onDone, message, scope, running, notice, loading, error, refreshing, hasMore, joinRequests, detail,
        card, welcomeEnabled, welcomeMessage, rules, joinQuestions, joinMode, mentions, replies, announcements, admin, savedCards,
        page, request, api,
    )

    /** The welcome settings' save (PreferenceSaveAction): the same. */
    @JvmStatic
    fun submitGroupSettings(
        groupId: Int, pageSize: Int, onDone: () -> Unit, message: String, scope: CoroutineScope, running: MutableState<*>,
        notice: MutableState<*>, loading: MutableState<*>, error: MutableState<*>, refreshing: MutableState<*>,
        hasMore: MutableState<*>, joinRequests: MutableState<*>, detail: MutableState<*>, card: MutableState<*>,
        welcomeEnabled: MutableState<*>, welcomeMessage: MutableState<*>, rules: MutableState<*>, joinQuestions: MutableState<*>,
        joinMode: MutableState<*>, mentions: MutableState<*>, replies: MutableState<*>, announcements: MutableState<*>,
        admin: MutableState<*>, savedCards: MutableState<*>, page: MutableIntState, request: GroupActionRequest, api: MainApi,
    ) = sendGroupAction(
        groupId, pageSize, onDone, message, scope, running, notice, loading, error, refreshing, hasMore, joinRequests, detail,
        card, welcomeEnabled, welcomeMessage, rules, joinQuestions, joinMode, mentions, replies, announcements, admin, savedCards,
        page, request, api,
    )

    /**
     * Forwards to the package-level launchAutoSend; total is a MutableIntState, unlike the other
     * holders.
     */
    @JvmStatic
    fun launchAutoSend(
        groupId: Int, postId: Int, scope: CoroutineScope, loading: MutableState<*>, hasMore: MutableState<*>,
        items: MutableState<*>, error: MutableState<*>, total: MutableIntState, api: MainApi,
    ) = app.profile2.launchAutoSend(groupId, postId, scope, loading, hasMore, items, error, total, api)

    /**
     * The ordinal getters and setters pair only by name; a caller can read with one and write with
     * another as long as it passes the same state.
     */
    @JvmStatic
    fun getFirstFlag(state: MutableState<Boolean>): Boolean = state.value

    /**
     * Assigning value notifies every scope that read this state, so writes should come from event
     * handlers, not from composition itself.
     */
    @JvmStatic
    fun setFirstFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /**
     * Nothing ties the ordinal names to a particular state; each getter reads whatever Boolean
     * state the caller passes.
     */
    @JvmStatic
    fun getSecondFlag(state: MutableState<Boolean>): Boolean = state.value

    /**
     * Returns null unchanged when no post is held; callers must handle it.
     */
    @JvmStatic
    fun getFirstPost(state: MutableState<GroupSpacePost?>): GroupSpacePost? = state.value
    @JvmStatic
    fun getStringFirst(state: MutableState<String>): String = state.value
    /**
     * Same body as getFirstPost: null when no post is held.
     */
    @JvmStatic
    fun getSecondPost(state: MutableState<GroupSpacePost?>): GroupSpacePost? = state.value
    @JvmStatic
    fun getThirdPost(state: MutableState<GroupSpacePost?>): GroupSpacePost? = state.value

    @JvmStatic
    fun getStringSecond(state: MutableState<String>): String = state.value

    @JvmStatic
    fun getThirdFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setThirdFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /**
     * Nullable like the post getters; null when no hub topic is held.
     */
    @JvmStatic
    fun getHubTopic(state: MutableState<GroupHubTopic?>): GroupHubTopic? = state.value

    @JvmStatic
    fun getFourthFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun getFifthFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setFifthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun getSixthFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setSixthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun getSeventhFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun getEighthFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setEighthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun getNinthFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun getStringThird(state: MutableState<String>): String = state.value

    @JvmStatic
    fun getTenthFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setTenthFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun getEleventhFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setEleventhFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    // Renders the encoded matrix as a 720x720 black-and-white bitmap; null if encoding fails
    @JvmStatic
    fun encodeToBitmap(text: String): Bitmap? {
        // Any exception from encoding or drawing returns null instead of propagating, so
        // callers must handle a missing bitmap.
        return runCatching {
            // zxing scales the code to fill the requested size and adds a quiet-zone margin by
            // default, so the matrix is at least 720 by 720 and get(x, y) stays in range for every
            // pixel drawn.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 720, 720)
            // ARGB_8888 takes four bytes a pixel, so 720 x 720 x 4 = 2,073,600 bytes, about 2 MB,
            // for each bitmap.
            val bitmap = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)
            // Every pixel is written one at a time, 720 x 720 = 518,400 setPixel calls, each
            // reading the matrix at the same x and y.
            for (x in 0 until 720) {
                for (y in 0 until 720) {
                    // A set bit becomes black and an unset one white, so every pixel is opaque and
                    // none is left transparent.
                    bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            // The bitmap is mutable and is not recycled here; the caller owns it.
            bitmap
        }.getOrNull()
    }
}
