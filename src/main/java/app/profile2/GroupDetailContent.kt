/*
 * Draws the detail page of one group and drives every change to it from this single composable.
 * Its state lives in the remembered and saveable values declared at the top. reload() fetches the
 * hub, space, members, join requests and first feed page through the GroupApi extensions, and
 * nearly every action ends by calling it so the page shows the server's view. Failures and
 * confirmations go to the shared error and notice texts, while busy gates group actions and
 * postSubmitting gates post actions. Each dialog hangs on a flag or a nullable target and is drawn
 * after the main column, so it opens over the page.
 */
package app.profile2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import lorvenix.core.GroupHubResponse
import app.data.GroupInviteCandidate
import lorvenix.core.GroupJoinRequest
import lorvenix.core.GroupMember
import app.data.GroupShareTarget
import lorvenix.core.GroupSpaceComment
import app.data.GroupSpaceEntry
import app.data.GroupSpaceFeed
import lorvenix.core.GroupSpacePost
import lorvenix.core.GroupSpaceResponse
import lorvenix.core.MainApi
import lorvenix.core.ActionResponse
import lorvenix.core.GroupInviteLink
import androidx.compose.foundation.layout.size
import app.comments.ShareAction
import app.group.MessageSettingsScreen
import app.group.createShareInvite
import app.group.likePostSuspend
import app.group.shareInviteSuspend
import app.group.PendingMemberAction
import app.group.MemberActionHandler
import app.group.MemberActionTask
import app.group.PreferencesContent
import app.group.PollItemTitleComposable
import app.group.SuspendAction
import androidx.compose.runtime.currentComposer
import lorvenix.core.GroupResourceItem
import app.common.EmptyState
import app.widgets.SectionCard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * groupId keys the loading effects, so passing another id clears the page and loads the new group.
 * currentUserId decides which posts, rows and resources count as the caller's own, and
 * onOpenProfile may be null, in which case taps on members do nothing.
 */
@Composable
fun GroupDetailContent(
    api: MainApi,
    groupId: Int,
    currentUserId: Int?,
    onClose: () -> Unit,
    onOpenConversation: (Int) -> Unit,
    onOpenProfile: ((Int) -> Unit)?,
    initialPostId: Int?
) {
    // Null until the first hub arrives; the progress bar, the title fallback, the menu and the
    // whole body all test it.
    var hub by remember { mutableStateOf<GroupHubResponse?>(null) }
    // Starts true so the progress bar shows at once, before the loading effect has run.
    var loading by remember { mutableStateOf(true) }
    // One error slot for the whole page; each failing step overwrites it with its message.
    var error by remember { mutableStateOf<String?>(null) }
    // One notice slot for confirmations; a new success replaces the previous text.
    var notice by remember { mutableStateOf<String?>(null) }
    var showLeaveDialog by remember { mutableStateOf(false) }
    var showDissolveDialog by remember { mutableStateOf(false) }
    var menuExpanded by remember { mutableStateOf(false) }
    // Opening this dialog is what triggers the candidate fetch in the effect below.
    var showInviteDialog by remember { mutableStateOf(false) }
    var inviteCandidates by remember { mutableStateOf<List<GroupInviteCandidate>>(emptyList()) }
    var inviteCandidatesLoading by remember { mutableStateOf(false) }
    // A picked candidate waits here until the confirmation dialog sends or cancels the invite.
    var inviteTarget by remember { mutableStateOf<GroupInviteCandidate?>(null) }
    // The dialog flag and the query survive recreation, while the results are plain remembered
    // state and are fetched again by the search effect.
    var showMemberSearch by rememberSaveable { mutableStateOf(false) }
    var memberSearchQuery by rememberSaveable { mutableStateOf("") }
    // Filled only by the search effect and emptied whenever the query is blank or the dialog is
    // closed.
    var memberSearchResults by remember { mutableStateOf<List<GroupMember>>(emptyList()) }
    var memberSearchLoading by remember { mutableStateOf(false) }
    // Saveable so the share dialog reopens after recreation; its targets are remembered only and
    // reload through the effect.
    var showShareDialog by rememberSaveable { mutableStateOf(false) }
    var shareTargets by remember { mutableStateOf<List<GroupShareTarget>>(emptyList()) }
    var shareTargetsLoading by remember { mutableStateOf(false) }
    var showAnnouncementDialog by remember { mutableStateOf(false) }
    // The announcement drafts survive recreation and are cleared only after a successful publish.
    var announcementTitle by rememberSaveable { mutableStateOf("") }
    var announcementContent by rememberSaveable { mutableStateOf("") }
    // The single flag that disables group-action buttons across the page, not only in the dialog
    // that set it.
    var busy by remember { mutableStateOf(false) }
    // Always loaded by reload, whether or not the caller may see the requests.
    var joinRequests by remember { mutableStateOf<List<GroupJoinRequest>>(emptyList()) }
    // The space sections, as opposed to the paged feed kept in feed.
    var space by remember { mutableStateOf<GroupSpaceResponse?>(null) }
    // The userId whose member menu is open; null closes every member menu.
    var memberMenuTarget by remember { mutableStateOf<Int?>(null) }
    // Non-null opens the kick, ban or transfer confirmation for that member.
    var pendingMemberAction by remember { mutableStateOf<PendingMemberAction?>(null) }
    // Null until reload loads page 1; afterwards it holds every page loaded so far, in order.
    var feed by remember { mutableStateOf<GroupSpaceFeed?>(null) }
    var feedLoadingMore by remember { mutableStateOf(false) }
    var feedHasMore by remember { mutableStateOf(false) }
    // 0 until the first reload sets it to 1, so load-more always asks for feedPage + 1.
    var feedPage by remember { mutableIntStateOf(0) }
    var showPostDialog by remember { mutableStateOf(false) }
    // Post drafts are saveable, so a half-written post survives recreation.
    var postContent by rememberSaveable { mutableStateOf("") }
    var postTitle by rememberSaveable { mutableStateOf("") }
    var postSubmitting by remember { mutableStateOf(false) }
    // Non-null opens the comment dialog for that post.
    var openedPost by remember { mutableStateOf<GroupSpacePost?>(null) }
    var postComments by remember { mutableStateOf<List<GroupSpaceComment>>(emptyList()) }
    var commentsLoading by remember { mutableStateOf(false) }
    // The last comment page that loaded successfully; 0 before any load.
    var commentsPage by remember { mutableIntStateOf(0) }
    var commentsHasMore by remember { mutableStateOf(false) }
    var commentDraft by rememberSaveable { mutableStateOf("") }
    var postMenuTarget by remember { mutableStateOf<Int?>(null) }
    // Non-null opens the delete confirmation for that post.
    var deletingPost by remember { mutableStateOf<GroupSpacePost?>(null) }
    // Non-null opens the post editor, with its fields copied in when the edit button is tapped.
    var editingPost by remember { mutableStateOf<GroupSpacePost?>(null) }
    var editPostTitle by rememberSaveable { mutableStateOf("") }
    var editPostContent by rememberSaveable { mutableStateOf("") }
    var showTopicDialog by rememberSaveable { mutableStateOf(false) }
    // Non-null opens the entry editor; the title and content fields are filled when it is set.
    var editingEntry by remember { mutableStateOf<GroupSpaceEntry?>(null) }
    var entryTitle by rememberSaveable { mutableStateOf("") }
    var entryContent by rememberSaveable { mutableStateOf("") }
    // Topic drafts are saveable and are kept after a successful topic.
    var topicTitle by rememberSaveable { mutableStateOf("") }
    var topicContent by rememberSaveable { mutableStateOf("") }
    var topicTag by rememberSaveable { mutableStateOf("") }
    var showEventDialog by rememberSaveable { mutableStateOf(false) }
    // Event fields are kept as raw text; the capacity is parsed only in createSpaceEvent.
    var eventTitle by rememberSaveable { mutableStateOf("") }
    var eventTime by rememberSaveable { mutableStateOf("") }
    var eventLocation by rememberSaveable { mutableStateOf("") }
    var eventDescription by rememberSaveable { mutableStateOf("") }
    var eventCapacity by rememberSaveable { mutableStateOf("") }
    // File name, URL and note are sent as typed; nothing here checks the URL.
    var showFileDialog by rememberSaveable { mutableStateOf(false) }
    var fileName by rememberSaveable { mutableStateOf("") }
    var fileUrl by rememberSaveable { mutableStateOf("") }
    var fileNote by rememberSaveable { mutableStateOf("") }
    var showCardDialog by rememberSaveable { mutableStateOf(false) }
    var showCardAvatarPreview by rememberSaveable { mutableStateOf(false) }
    // Base64 image text from the server; decodeBitmap strips everything up to base64, first.
    var cardAvatarData by rememberSaveable { mutableStateOf<String?>(null) }
    var cardAvatarName by rememberSaveable { mutableStateOf("") }
    var cardAvatarUploading by rememberSaveable { mutableStateOf(false) }
    // The card fields are never filled from the server, only typed by the user.
    var cardNickname by rememberSaveable { mutableStateOf("") }
    var cardTitle by rememberSaveable { mutableStateOf("") }
    var cardSignature by rememberSaveable { mutableStateOf("") }
    var showGroupInfoDialog by rememberSaveable { mutableStateOf(false) }
    // Filled from the group on every reload and also read by the space section, so they show edits
    // before they are saved.
    var groupNameField by rememberSaveable { mutableStateOf("") }
    var groupIntroField by rememberSaveable { mutableStateOf("") }
    var groupRulesField by rememberSaveable { mutableStateOf("") }
    // Null until loaded; the member list reads it through orEmpty, so it is simply empty
    // meanwhile.
    var members by remember { mutableStateOf<List<GroupMember>?>(null) }
    var showSettingsDialog by rememberSaveable { mutableStateOf(false) }
    // Join mode, question, answer, limit and tags are copied from the group by reload and sent
    // back as text by the settings dialog.
    var joinModeField by rememberSaveable { mutableStateOf("") }
    var joinQuestionField by rememberSaveable { mutableStateOf("") }
    var joinAnswerField by rememberSaveable { mutableStateOf("") }
    var memberLimitField by rememberSaveable { mutableStateOf("") }
    var tagsField by rememberSaveable { mutableStateOf("") }
    // Polls, events, topics, likes and pins, invite links, the group QR and notification preferences
    var showPollDialog by rememberSaveable { mutableStateOf(false) }
    // Cleared only after createPoll returns, so a refused poll keeps its question and options.
    var pollQuestion by rememberSaveable { mutableStateOf("") }
    var pollOptions by rememberSaveable { mutableStateOf("") }
    var showQrDialog by remember { mutableStateOf(false) }
    // Kept as MutableState objects instead of delegated vars because createShareInvite receives
    // them and writes the link, URL, message and loading flag itself.
    val qrLink = remember { mutableStateOf<String?>(null) }
    val qrCodeUrl = remember { mutableStateOf<String?>(null) }
    val qrShown = remember { mutableStateOf(false) }
    val qrMessage = remember { mutableStateOf<String?>(null) }
    val qrLoading = remember { mutableStateOf(false) }
    // The link list is replaced wholesale by each load of the links effect.
    var showLinksDialog by remember { mutableStateOf(false) }
    var inviteLinks by remember { mutableStateOf<List<GroupInviteLink>>(emptyList()) }
    // Handed as objects to shareInviteSuspend, which reports through them; the dialog shows the
    // error in preference to the message.
    val linkError = remember { mutableStateOf<String?>(null) }
    val linkMessage = remember { mutableStateOf<String?>(null) }
    val linkBusy = remember { mutableStateOf(false) }
    // bumped when a new link or a revoke is done: the list is loaded again, however fast the answer came
    var linksLoaded by remember { mutableIntStateOf(0) }
    var showPrefsDialog by remember { mutableStateOf(false) }
    // Reset from the hub's notification settings each time the dialog opens, and written by
    // MessageSettingsScreen while it is open.
    val prefMode = remember { mutableStateOf("all") }
    val prefMentions = remember { mutableStateOf(true) }
    val prefReplies = remember { mutableStateOf(true) }
    val prefAnnouncements = remember { mutableStateOf(true) }
    val prefAdmin = remember { mutableStateOf(true) }
    // Disables the save and cancel buttons and blocks dismissal while preferences are being saved.
    val prefBusy = remember { mutableStateOf(false) }
    // Shared resources: the group's files and links (conversation_resources)
    var showResources by remember { mutableStateOf(false) }
    // Typed Any? and cast where read: resources back to a list of GroupResourceItem,
    // resourceMessage to String?, and resourcesLoading compared with true.
    val resources = remember { mutableStateOf<Any?>(emptyList<GroupResourceItem>()) }
    val resourcesLoading = remember { mutableStateOf<Any?>(false) }
    val resourceMessage = remember { mutableStateOf<Any?>(null) }
    // The states that the first commit's group actions (MemberActionTask, PreferencesContent's 保存)
    // hand to launchGroupAction, and that its reload (launchDraft, GroupInfoLoader) fills: running,
    // notice, loading, error, refreshing, hasMore, joinRequests, detail, card, welcomeEnabled,
    // welcomeMessage, rules, joinQuestions, joinMode, mentions, replies, announcements, admin,
    // savedCards; the page count; and the rules and welcome dialog
    val lowered = remember { List(19) { mutableStateOf<Any?>(when (it) { 0, 9 -> false; 10, 11 -> ""; else -> null }) } }
    // The page count handed to the same calls as lowered, next to its slots.
    val loweredPage = remember { mutableIntStateOf(0) }
    // Held as an object because PreferencesContent receives it and can close the dialog itself.
    val showWelcomeDialog = remember { mutableStateOf(false) }
    // Tied to this composition, so work launched here is cancelled when the page leaves the
    // screen, while it survives changes of groupId.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Kept for the picker check and for reading picked images when a post is sent.
    val resolver = context.contentResolver
    // Plain remembered state, so the picked images do not survive recreation while the post drafts
    // do.
    var pickedImages by remember { mutableStateOf<List<Uri>>(emptyList()) }
    // Each pick replaces the whole selection rather than adding to it. An empty result, such as a
    // cancelled picker, clears the previous images. URIs whose MIME type the resolver cannot
    // report are dropped and an error is shown. The error is not cleared when every image is
    // readable.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        // Only keep entries the resolver can still describe
        val readable = uris.filter { resolver.getType(it) != null }
        if (readable.size < uris.size) {
            error = "部分图片无法读取"
        }
        pickedImages = readable
    }

    // Reloads the group, its space, feed, members and pending join requests
    suspend fun reload() {
        try {
            // The hub is fetched first; if it fails, nothing below runs and the previous space,
            // members and feed stay on screen.
            val detail = api.groupHub(groupId)
            hub = detail
            // The group from the membership is preferred, falling back to the public group for a
            // visitor.
            val group = detail.membership?.group ?: detail.group
            // Overwrites the group info and settings fields with the server values on every
            // reload. Text typed into those dialogs and not yet sent is lost when any action
            // triggers a reload.
            groupNameField = group?.name.orEmpty()
            groupIntroField = group?.description.orEmpty()
            groupRulesField = group?.rules.orEmpty()
            joinModeField = group?.joinType.orEmpty()
            joinQuestionField = group?.joinQuestion.orEmpty()
            joinAnswerField = group?.joinAnswer.orEmpty()
            // A null limit becomes an empty field, not the text "null", because the safe call
            // yields null before orEmpty.
            memberLimitField = group?.memberLimit?.toString().orEmpty()
            tagsField = group?.tags.orEmpty()
            // The requests run one after another; a failure part way leaves the earlier results
            // assigned and the later ones stale, with the error shown.
            space = api.groupSpace(groupId)
            members = api.groupMembers(groupId)
            joinRequests = api.groupJoinRequests(groupId)
            // Reload always drops back to page 1 and discards any extra pages loaded. Setting
            // feedPage to 1 makes the next load-more request page 2.
            val firstPage = api.groupSpaceFeed(groupId, 1)
            feed = firstPage
            feedPage = 1
            feedHasMore = firstPage.hasMore
            feedLoadingMore = false
        } catch (e: Exception) {
            error = e.message
        } finally {
            // Cleared even on failure, so with no hub the empty-state text replaces the progress
            // bar.
            loading = false
        }
    }

    // Runs one group action; the hub reloads and the action's message becomes the notice.
    fun runAction(action: suspend () -> ActionResponse) {
        // Runs in the page's scope, so the action is not cancelled by a change of groupId.
        scope.launch {
            busy = true
            try {
                // The action runs before busy can be cleared, and its message is read before the
                // reload replaces the page.
                val message = action().message
                // reload catches its own failures, so the notice is set even when the refresh
                // itself fails.
                reload()
                notice = message
            } catch (e: Exception) {
                // A refused action is shown as the error and the page is not reloaded.
                error = e.message
            } finally {
                busy = false
            }
        }
    }

    // Page 1 or lower replaces the list, and any higher page appends to it. For example, 20
    // comments on page 1 plus 20 on page 2 gives 40 shown. commentsPage only advances after a
    // successful fetch, so a failed page is asked for again on the next tap.
    suspend fun loadComments(post: GroupSpacePost, page: Int) {
        commentsLoading = true
        try {
            val result = api.groupSpaceComments(groupId, post.id, page)
            // Page 1 clears the list, and later pages append, so the list always holds pages 1 to
            // commentsPage.
            postComments = if (page <= 1) result.comments else postComments + result.comments
            commentsPage = page
            commentsHasMore = result.hasMore
        } catch (e: Exception) {
            error = e.message
        } finally {
            commentsLoading = false
        }
    }

    // Keyed on groupId, so opening another group first wipes everything shown for the previous one
    // before loading. Setting loading makes the progress bar appear, because the bar needs both
    // loading and a null hub.
    LaunchedEffect(groupId) {
        hub = null
        space = null
        feed = null
        members = null
        joinRequests = emptyList()
        error = null
        notice = null
        menuExpanded = false
        loading = true
        // reload runs in this effect's scope, so switching group again cancels it part way and the
        // new group's load starts clean.
        reload()
    }
    // Their message shows as the page's notice and reloads the page; their refusal shows as its error.
    LaunchedEffect(lowered[1].value, lowered[3].value) {
        // The slot is reset to null right after its text is taken, so the same message arriving
        // later still changes the key. The reload is launched in the page scope, because resetting
        // the slot restarts this effect and would cancel work started inside it.
        lowered[1].value?.let { notice = it as String; lowered[1].value = null; scope.launch { reload() } }
        // An error from the slot is shown without a reload.
        lowered[3].value?.let { error = it as String; lowered[3].value = null }
    }
    // Candidates are fetched again each time the dialog opens, and the progress bar replaces the
    // list while they load.
    LaunchedEffect(showInviteDialog, groupId) {
        if (showInviteDialog) {
            inviteCandidatesLoading = true
            try {
                // Members are fetched again as part of this call, so the candidate list matches
                // the group at the moment the dialog opens.
                inviteCandidates = api.groupInviteCandidates(groupId)
            } catch (e: Exception) {
                error = e.message
            } finally {
                inviteCandidatesLoading = false
            }
        }
    }
    // Opens a post passed in from outside, together with its first comment page. Comments load in
    // the composition scope rather than this effect's scope, so changing groupId or initialPostId
    // does not cancel that request.
    LaunchedEffect(groupId, initialPostId) {
        if (initialPostId != null) {
            try {
                // The post is fetched by id rather than looked up in the feed, so it can open
                // before or without the feed page that holds it.
                val post = api.groupSpacePost(groupId, initialPostId)
                openedPost = post
                postComments = emptyList()
                scope.launch { loadComments(post, 1) }
            } catch (e: Exception) {
                error = e.message
            }
        }
    }
    // Targets are fetched again on every opening of the share dialog.
    LaunchedEffect(showShareDialog, groupId) {
        if (showShareDialog) {
            shareTargetsLoading = true
            try {
                // Reopening the dialog replaces the previous targets, and until the new ones load
                // the confirm button stays disabled.
                shareTargets = api.groupShareTargets(groupId)
            } catch (e: Exception) {
                error = e.message
            } finally {
                shareTargetsLoading = false
            }
        }
    }
    // Re-runs on every keystroke, on opening the dialog and on group change. A key change cancels
    // the running search, so normally only the latest query's results are assigned. A blank query
    // or a closed dialog empties the results without calling the server. The query survives
    // recreation, so reopening repeats the search.
    LaunchedEffect(showMemberSearch, memberSearchQuery, groupId) {
        if (showMemberSearch && memberSearchQuery.isNotBlank()) {
            memberSearchLoading = true
            try {
                // The query is sent as typed, including surrounding spaces; only a blank query is
                // skipped.
                memberSearchResults = api.searchGroupMembers(groupId, memberSearchQuery)
            } catch (e: Exception) {
                error = e.message
            } finally {
                memberSearchLoading = false
            }
        } else {
            memberSearchResults = emptyList()
        }
    }

    // The whole page scrolls as one column; the dialogs are drawn after it, so they sit over the
    // page.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onClose) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                // Prefers the group from the membership and falls back to the public group, the
                // same choice the body, the chat button and the mute toggle make.
                val title = (hub?.membership?.group ?: hub?.group)?.name ?: "群详情"
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 12.dp),
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The chat button appears only once the hub has a group, and it passes the group
                // id as the conversation id.
                val conversationId = (hub?.membership?.group ?: hub?.group)?.id
                if (conversationId != null) {
                    IconButton(onClick = { onOpenConversation(conversationId) }) {
                        Icon(Icons.Filled.Email, contentDescription = null)
                    }
                }
                // Any non-null role, including visitor, gets the menu. Only the dissolve item
                // below is filtered by role here.
                if (hub?.role != null) {
                    Box(contentAlignment = Alignment.TopStart) {
                        IconButton(onClick = { menuExpanded = true }) {
                            Icon(Icons.Filled.MoreVert, contentDescription = "更多")
                        }
                        // Each item closes the menu first and then opens its own dialog or starts
                        // its load.
                        DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                            DropdownMenuItem(text = { Text("编辑群资料") }, onClick = {
                                menuExpanded = false
                                showGroupInfoDialog = true
                            })
                            DropdownMenuItem(text = { Text("入群设置") }, onClick = {
                                menuExpanded = false
                                showSettingsDialog = true
                            })
                            // The owner's rules and welcome text, read from the hub's settings (GroupInfoLoader)
                            if (hub?.role == "owner") DropdownMenuItem(text = { Text("群规则与欢迎语") }, onClick = {
                                menuExpanded = false
                                showWelcomeDialog.value = true
                                launchDraft(scope, lowered[2], lowered[3], lowered[4], lowered[5], loweredPage, lowered[6], api, groupId, lowered[7], lowered[8], lowered[9], lowered[10], lowered[11], lowered[12], lowered[13], lowered[14], lowered[15], lowered[16], lowered[17], 30, lowered[18])
                            })
                            // Opening the search dialog with a saved query repeats that search at
                            // once through the search effect.
                            DropdownMenuItem(text = { Text("搜索成员") }, onClick = {
                                menuExpanded = false
                                showMemberSearch = true
                            })
                            DropdownMenuItem(text = { Text("分享群聊") }, onClick = {
                                menuExpanded = false
                                showShareDialog = true
                            })
                            // Opening this dialog starts the candidate load in its effect.
                            DropdownMenuItem(text = { Text("邀请好友") }, onClick = {
                                menuExpanded = false
                                showInviteDialog = true
                            })
                            // The topic, event, file and poll items are offered to every role that
                            // sees the menu; the server decides whether each action is allowed.
                            DropdownMenuItem(text = { Text("发布话题") }, onClick = {
                                menuExpanded = false
                                showTopicDialog = true
                            })
                            DropdownMenuItem(text = { Text("发布活动") }, onClick = {
                                menuExpanded = false
                                showEventDialog = true
                            })
                            DropdownMenuItem(text = { Text("上传文件") }, onClick = {
                                menuExpanded = false
                                showFileDialog = true
                            })
                            DropdownMenuItem(text = { Text("发起投票") }, onClick = {
                                menuExpanded = false
                                showPollDialog = true
                            })
                            DropdownMenuItem(text = { Text("群二维码") }, onClick = {
                                menuExpanded = false
                                qrCodeUrl.value = null
                                qrMessage.value = null
                                qrLoading.value = true
                                showQrDialog = true
                                scope.launch { api.createShareInvite(groupId, qrLink, qrCodeUrl, qrShown, qrMessage, qrLoading) }
                            })
                            // Opening the dialog starts the link load in the links effect.
                            DropdownMenuItem(text = { Text("邀请链接") }, onClick = {
                                menuExpanded = false
                                showLinksDialog = true
                            })
                            // An earlier delete or open result is cleared so it does not show when
                            // the list is reopened.
                            DropdownMenuItem(text = { Text("共享资源") }, onClick = {
                                menuExpanded = false
                                resourceMessage.value = null
                                showResources = true
                            })
                            // A missing or blank mode becomes "all", and each switch is on unless
                            // stored exactly as "false": a hub saying notifyReplies is "false"
                            // opens with replies off and the others on.
                            DropdownMenuItem(text = { Text("消息设置") }, onClick = {
                                menuExpanded = false
                                val prefs = hub?.notificationSettings.orEmpty()
                                prefMode.value = prefs["notificationMode"]?.ifBlank { null } ?: "all"
                                prefMentions.value = prefs["notifyMentions"] != "false"
                                prefReplies.value = prefs["notifyReplies"] != "false"
                                prefAnnouncements.value = prefs["notifyAnnouncements"] != "false"
                                prefAdmin.value = prefs["notifyAdmin"] != "false"
                                showPrefsDialog = true
                            })
                            // The top progress bar shows only while hub is null, so a manual
                            // refresh keeps the current content on screen.
                            DropdownMenuItem(text = { Text("刷新") }, enabled = !busy, onClick = {
                                menuExpanded = false
                                loading = true
                                scope.launch { reload() }
                            })
                            // Dissolving is offered only to the owner.
                            if (hub?.role == "owner") {
                                DropdownMenuItem(text = { Text("解散群聊") }, onClick = {
                                    menuExpanded = false
                                    showDissolveDialog = true
                                })
                            }
                        }
                    }
                }
            }
        }
        // Only the first load of a group shows this bar; later reloads keep the old content
        // visible.
        if (loading && hub == null) {
            // The bar needs both loading and a null hub, so only the first load of a group shows
            // it.
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // The error is cleared only when groupId changes. A later successful action leaves the
        // last message shown.
        error?.let {
            // Shown under the top bar in the error colour, for any failure on the page.
            Text(text = it, modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
        }
        notice?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }
        // The same membership-first choice as the title and top buttons, so the body is drawn for
        // visitors too.
        val group = hub?.membership?.group ?: hub?.group
        if (group != null) {
            // Without a membership, every permission lookup below reads false.
            val permissions = hub?.membership?.permissions ?: emptyMap()
            SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Column(modifier = Modifier.padding(12.dp)) {
                    // The name comes from whichever group object was chosen above.
                    Text(text = group.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                    // The role is printed as the server sends it, with no translation.
                    hub?.role?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
                }
            }
            // Any role other than "visitor", including a null role, can edit the group card.
            if (hub?.role != "visitor") {
                // The card dialog opens empty the first time, since reload never fills the card
                // fields.
                TextButton(
                    onClick = { showCardDialog = true },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    enabled = !busy
                ) {
                    Text("编辑群名片")
                }
            } else {
                Text(
                    text = "加入后可编辑群名片",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Local copy so the delegated state can be smart-cast to non-null.
            val currentSpace = space
            if (currentSpace != null) {
                // Read once here so the pinned post is looked up a single time per composition.
                val pinned = currentSpace.pinned
                // Intro and rules come from the edit fields, not from the hub. Text typed in the
                // group info dialog therefore shows here at once, even before it is saved.
                if (!groupIntroField.isBlank() || !groupRulesField.isBlank() || pinned != null ||
                    currentSpace.entries.isNotEmpty() || currentSpace.topics.isNotEmpty() ||
                    currentSpace.announcements.isNotEmpty() || currentSpace.files.isNotEmpty()
                ) {
                    Text(
                        text = "群空间",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The intro and rules card appears when either field has text, and each line
                    // shows only when non-blank.
                    if (!(groupIntroField.isBlank() && groupRulesField.isBlank())) {
                        SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                if (groupIntroField.isNotBlank()) Text(groupIntroField)
                                if (groupRulesField.isNotBlank()) Text(groupRulesField)
                            }
                        }
                    }
                    if (pinned != null) {
                        SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            // Only the pinned post's content is shown, not its title.
                            Text(text = pinned.content.orEmpty(), modifier = Modifier.padding(12.dp))
                        }
                    }
                    if (currentSpace.entries.isNotEmpty()) {
                        SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                for (entry in currentSpace.entries) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // An entry's title comes from its media_json and is empty
                                        // when missing.
                                        Text(text = entry.title.orEmpty(), modifier = Modifier.weight(1f))
                                        // Editing an entry requires the "content" permission from
                                        // the membership.
                                        if (permissions["content"] == true) {
                                            TextButton(onClick = {
                                                editingEntry = entry
                                                entryTitle = entry.title.orEmpty()
                                                entryContent = entry.content.orEmpty()
                                            }, enabled = !busy) { Text("编辑") }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (currentSpace.topics.isNotEmpty()) {
                        SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                for (topic in currentSpace.topics) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(text = topic.title.orEmpty(), modifier = Modifier.weight(1f))
                                        // The follow button appears only for topics the hub also
                                        // lists with the same id, and the hub's topic, not the
                                        // space post, is passed to the request.
                                        hub?.hubTopics?.firstOrNull { it.id == topic.id }?.let { followed ->
                                            TextButton(onClick = { runAction { api.toggleTopicFollow(groupId, followed) } }, enabled = !busy) {
                                                // The label reflects the hub's last answer,
                                                // including the follower count, and changes only
                                                // after the action's reload.
                                                Text(if (followed.isFollowing) "已关注 (${followed.followerCount})" else "关注话题")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (currentSpace.announcements.isNotEmpty()) {
                        SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                for (announcement in currentSpace.announcements) {
                                    Text(text = announcement.title.orEmpty())
                                }
                            }
                        }
                    }
                    if (currentSpace.files.isNotEmpty()) {
                        SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                for (file in currentSpace.files) {
                                    Text(text = file.title.orEmpty())
                                }
                            }
                        }
                    }
                }
            }
            // Polls and events of the hub: tapping an option votes for it, 报名 registers.
            val polls = hub?.hubPolls.orEmpty()
            // Both lists are decoded from the hub on each composition; the heading appears if
            // either has entries.
            val events = hub?.hubEvents.orEmpty()
            if (polls.isNotEmpty() || events.isNotEmpty()) {
                Text(text = "投票与活动", modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
            }
            for (poll in polls) {
                SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(text = poll.question, style = MaterialTheme.typography.titleSmall)
                        for (option in poll.options) {
                            // Voting is allowed only while the poll's status is exactly "open" and
                            // no group action is running.
                            TextButton(onClick = { runAction { api.votePoll(groupId, poll, option.id) } }, enabled = !busy && poll.status == "open") {
                                // The option the caller voted for gets a check mark before its
                                // text, followed by its vote count.
                                Text("${if (option.myVote) "✓ " else ""}${option.optionText} · ${option.voteCount} 票")
                            }
                        }
                    }
                }
            }
            for (event in events) {
                SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(text = event.title, style = MaterialTheme.typography.titleSmall)
                        // Blank start times or places are filtered out, so with neither given the
                        // line is empty.
                        Text(text = listOfNotNull(event.startsAt, event.locationName).filter { it.isNotBlank() }.joinToString(" · "))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(text = "${event.attendeeCount} 人报名", modifier = Modifier.weight(1f))
                            // The request flips the caller's status, and the label is chosen from
                            // the same myStatus test.
                            TextButton(onClick = { runAction { api.rsvpEvent(groupId, event) } }, enabled = !busy) {
                                Text(if (event.myStatus == "registered") "取消报名" else "报名")
                            }
                        }
                    }
                }
            }
            val currentFeed = feed
            if (currentFeed != null) {
                // Owners and admins may edit or delete any post. Others only see those buttons on
                // posts whose authorId equals currentUserId.
                val canModerate = listOf("owner", "admin").contains(hub?.role)
                Text(
                    text = "群空间",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Posting is blocked only while a post action runs, not by busy.
                    TextButton(onClick = { showPostDialog = true }, enabled = !postSubmitting) {
                        Text("发布动态")
                    }
                }
                if (currentFeed.posts.isNotEmpty()) {
                    // Posts are shown in the order the loaded pages gave them.
                    for (post in currentFeed.posts) {
                        SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                Text(text = post.title.orEmpty(), style = MaterialTheme.typography.titleSmall)
                                Text(text = post.content.orEmpty())
                                Row {
                                    // The previous post's comments are cleared first so they never
                                    // show under the newly opened post.
                                    TextButton(onClick = {
                                        openedPost = post
                                        postComments = emptyList()
                                        scope.launch { loadComments(post, 1) }
                                    }) { Text("评论") }
                                    TextButton(onClick = {
                                        scope.launch {
                                            // Fresh states are created for each tap and read only
                                            // after likePostSuspend returns, so its outcome
                                            // reaches the page's error and notice.
                                            val failure = mutableStateOf<String?>(null)
                                            val done = mutableStateOf<String?>(null)
                                            likePostSuspend(api, groupId, post, failure, done, mutableStateOf(true))
                                            failure.value?.let { error = it }
                                            done.value?.let { notice = it }
                                            // The page reloads whatever the outcome, which brings
                                            // back the new like count.
                                            reload()
                                        }
                                    }) { Text("赞 ${post.likeCount}") }
                                    if (canModerate) {
                                        TextButton(onClick = {
                                            runAction {
                                                // The message is chosen from the pin state before
                                                // the tap: a post with isPinned 1 reports that it
                                                // has been unpinned.
                                                api.togglePinSpacePost(groupId, post).copy(message = if (post.isPinned > 0) "已取消精选" else "已设为精选")
                                            }
                                        }, enabled = !busy) { Text(if (post.isPinned > 0) "取消精选" else "设为精选") }
                                    }
                                    // Moderators see edit and delete on every post; other users
                                    // only on posts whose authorUserId equals currentUserId.
                                    if (canModerate || post.authorUserId == currentUserId) {
                                        TextButton(onClick = {
                                            postMenuTarget = null
                                            editingPost = post
                                            editPostTitle = post.title.orEmpty()
                                            editPostContent = post.content.orEmpty()
                                        }, enabled = !postSubmitting) { Text("编辑") }
                                        TextButton(onClick = {
                                            postMenuTarget = null
                                            deletingPost = post
                                        }, enabled = !postSubmitting) { Text("删除") }
                                    }
                                }
                            }
                        }
                    }
                    // Stays visible while a page is loading, so the disabled button can show its
                    // loading label.
                    if (feedHasMore || feedLoadingMore) {
                        TextButton(
                            onClick = {
                                scope.launch {
                                    // Setting the flag keeps this button shown with its loading
                                    // label even when feedHasMore is false.
                                    feedLoadingMore = true
                                    try {
                                        // Requests the page after the last one that succeeded.
                                        // feedPage is bumped only after the response arrives, so a
                                        // failed request retries the same page. For example, with
                                        // feedPage at 1 this asks for page 2. On success the two
                                        // pages of posts are joined and feedPage becomes 2.
                                        val next = api.groupSpaceFeed(groupId, feedPage + 1)
                                        val current = feed
                                        feed = if (current != null) {
                                            // Builds a new list and a copied feed object, so the
                                            // state value changes and the screen recomposes. The
                                            // posts are appended in page order with no
                                            // de-duplication.
                                            current.copy(posts = ArrayList(current.posts + next.posts))
                                        } else {
                                            // If the feed was cleared meanwhile (for example by a
                                            // group switch), the fetched page becomes the whole
                                            // feed.
                                            next
                                        }
                                        // The page count moves on only here, after the new page
                                        // has been merged.
                                        feedPage += 1
                                        feedHasMore = next.hasMore
                                    } catch (e: Exception) {
                                        error = e.message
                                    } finally {
                                        feedLoadingMore = false
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                            enabled = !feedLoadingMore
                        ) {
                            // The label and the disabled state follow the same flag.
                            Text(if (feedLoadingMore) "加载中" else "加载更多")
                        }
                    }
                } else {
                    // Shown when page 1 had no posts; the load-more button is not offered then.
                    Text(
                        text = "群空间还没有动态",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // Join requests are always fetched, but they are listed only with the "approve"
            // permission.
            if (joinRequests.isNotEmpty() && permissions["approve"] == true) {
                Text(
                    text = "待审核入群申请 (${joinRequests.size})",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                // Each request gets its own approve and reject buttons, but they share the
                // page-wide busy flag.
                for (request in joinRequests) {
                    SectionCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(text = request.nickname.orEmpty(), modifier = Modifier.weight(1f))
                            TextButton(onClick = {
                                scope.launch {
                                    // One shared busy flag disables approve and reject on every
                                    // request, and other busy-gated buttons as well. The flag
                                    // stays set through the reload so the list is refreshed before
                                    // anything can be tapped again.
                                    busy = true
                                    try {
                                        // Approve and reject differ only in this flag; the reload
                                        // then drops the handled request from the list.
                                        api.reviewJoinRequest(groupId, request.id, true)
                                        reload()
                                    } catch (e: Exception) {
                                        error = e.message
                                    } finally {
                                        busy = false
                                    }
                                }
                            }, enabled = !busy) { Text("通过") }
                            TextButton(onClick = {
                                scope.launch {
                                    busy = true
                                    try {
                                        // Rejecting follows the same path, and the reload removes
                                        // the request.
                                        api.reviewJoinRequest(groupId, request.id, false)
                                        reload()
                                    } catch (e: Exception) {
                                        error = e.message
                                    } finally {
                                        busy = false
                                    }
                                }
                            }, enabled = !busy) { Text("拒绝") }
                        }
                    }
                }
            }
            // Shown for every role except "member", including visitor and null. Each button inside
            // has its own permission check, so the heading can appear with no buttons.
            if (hub?.role != "member") {
                Text(
                    text = "群管理",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each management button reads the membership's permissions directly, so a
                    // visitor without a membership sees none.
                    if (hub?.membership?.permissions?.get("publish_announcement") == true) {
                        TextButton(onClick = { showAnnouncementDialog = true }) {
                            Text("发布公告")
                        }
                    }
                    // The mute button is shown only with the mute_member permission.
                    if (hub?.membership?.permissions?.get("mute_member") == true) {
                        TextButton(
                            onClick = {
                                scope.launch {
                                    busy = true
                                    try {
                                        // The current mute state is read when tapped and the
                                        // opposite is sent. A missing allMuted counts as false, so
                                        // the first tap turns muting on.
                                        val muted = (hub?.membership?.group ?: hub?.group)?.allMuted == true
                                        api.setGroupMuted(groupId, !muted)
                                        reload()
                                    } catch (e: Exception) {
                                        error = e.message
                                    } finally {
                                        busy = false
                                    }
                                }
                            },
                            enabled = !busy
                        ) {
                            // The label is computed from the same allMuted test the tap uses, so
                            // it names the action the tap will perform.
                            val muted = (hub?.membership?.group ?: hub?.group)?.allMuted == true
                            Text(if (muted) "解除全员禁言" else "全员禁言")
                        }
                    }
                }
            }
            Text(
                text = "成员",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // A lazy list inside the vertically scrolling column needs a bounded height. Without
            // the maximum height it would be measured with infinite constraints and fail at
            // runtime.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Shows nothing until members have loaded.
                items(members.orEmpty()) { member ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onOpenProfile?.invoke(member.userId) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = member.displayName.orEmpty(), modifier = Modifier.weight(1f))
                        // Owners, admins and holders of the "kick" permission get the menu, but
                        // never on their own row. Ban shares the same condition; transfer is added
                        // only for the owner.
                        val canManage = listOf("owner", "admin").contains(hub?.role) ||
                            permissions["kick"] == true
                        if (canManage && member.userId != currentUserId) {
                            Box {
                                // Opening one member's menu closes any other, since only one
                                // target id is kept.
                                IconButton(onClick = { memberMenuTarget = member.userId }) {
                                    Icon(Icons.Filled.MoreVert, contentDescription = null)
                                }
                                // A single target id means at most one member menu is open at a
                                // time.
                                DropdownMenu(
                                    expanded = memberMenuTarget == member.userId,
                                    onDismissRequest = { memberMenuTarget = null }
                                ) {
                                    DropdownMenuItem(text = { Text("移出群聊") }, onClick = {
                                        memberMenuTarget = null
                                        pendingMemberAction = PendingMemberAction("kick", member)
                                    })
                                    DropdownMenuItem(text = { Text("禁止加入") }, onClick = {
                                        memberMenuTarget = null
                                        pendingMemberAction = PendingMemberAction("ban_member", member)
                                    })
                                    if (hub?.role == "owner") {
                                        DropdownMenuItem(text = { Text("转让群主") }, onClick = {
                                            memberMenuTarget = null
                                            pendingMemberAction = PendingMemberAction("transfer", member)
                                        })
                                    }
                                    // MemberActionTask's kinds 0 to 4; the owner makes and unmakes admins
                                    listOf("禁言 30 分钟", "限制", "恢复权限", "撤销管理员", "设为管理员").forEachIndexed { kind, label ->
                                        if (kind < 3 || (hub?.role == "owner" && (kind == 3) == (member.memberRole == "admin"))) DropdownMenuItem(text = { Text(label) }, onClick = {
                                            memberMenuTarget = null
                                            MemberActionTask(groupId, member, mutableStateOf(null), scope, lowered[0], api, {}, lowered[1], lowered[2], lowered[3], lowered[4], lowered[5], loweredPage, lowered[6], lowered[7], lowered[8], lowered[9], lowered[10], lowered[11], lowered[12], lowered[13], lowered[14], lowered[15], lowered[16], lowered[17], lowered[18], kind).invoke()
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Offered to every role that reaches the body, visitors included; the server decides
            // whether leaving applies.
            TextButton(
                onClick = { showLeaveDialog = true },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                Text("退出群聊")
            }
        } else if (!loading) {
            // Shown once loading has finished with no group, for example after the hub request
            // failed.
            EmptyState("无法读取群信息", "请返回后重试")
        }
    }

    // The screen closes only after the server confirms the leave. On failure the dialog stays open
    // and the error is set.
    if (showLeaveDialog) {
        AlertDialog(
            onDismissRequest = { showLeaveDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        try {
                            // Leaving does not set busy, so other buttons stay enabled while it
                            // runs.
                            api.leaveGroup(groupId)
                            showLeaveDialog = false
                            // onClose runs only after the dialog flag is cleared, so the dialog
                            // does not linger if the page stays composed.
                            onClose()
                        } catch (e: Exception) {
                            error = e.message
                        }
                    }
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showLeaveDialog = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text("退出群聊") },
            text = { Text("确定退出该群吗？") }
        )
    }
    // Closes the screen only after the dissolve succeeds. Both buttons are disabled while the
    // request runs.
    if (showDissolveDialog) {
        // The dialog is only reachable from the owner's menu item.
        AlertDialog(
            onDismissRequest = { showDissolveDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // On failure the dialog stays open with the error set, and busy is
                            // cleared so it can be tried again.
                            api.dissolveGroup(groupId)
                            showDissolveDialog = false
                            onClose()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showDissolveDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("解散群聊") },
            text = { Text("解散后无法恢复，确定继续吗？") }
        )
    }
    // Dismissing is ignored while busy so the dialog cannot vanish mid-request. Title and content
    // are cleared only after a successful publish.
    if (showAnnouncementDialog) {
        AlertDialog(
            onDismissRequest = { if (!busy) showAnnouncementDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // Title and body are sent as typed, with no trimming or blank check
                            // here.
                            api.publishAnnouncement(groupId, announcementTitle, announcementContent)
                            announcementTitle = ""
                            announcementContent = ""
                            showAnnouncementDialog = false
                            // The notice is set before the reload, which leaves notice untouched,
                            // so it survives the refresh.
                            notice = "公告已发布"
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showAnnouncementDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("发布公告") },
            text = {
                Column {
                    OutlinedTextField(value = announcementTitle, onValueChange = { announcementTitle = it })
                    OutlinedTextField(value = announcementContent, onValueChange = { announcementContent = it })
                }
            }
        )
    }
    // Opened from the menu by any role that has the menu.
    if (showGroupInfoDialog) {
        // Users without edit rights see the same dialog read-only, with confirm disabled.
        // Cancelling keeps the edited text in the fields until the next reload overwrites it.
        val canEditInfo = listOf("owner", "admin").contains(hub?.role) ||
            hub?.membership?.permissions?.get("content") == true
        AlertDialog(
            onDismissRequest = { if (!busy) showGroupInfoDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // The three fields are sent as they stand; the dialog closes only
                            // after the server accepts.
                            api.updateGroupInfo(groupId, groupNameField, groupIntroField, groupRulesField)
                            showGroupInfoDialog = false
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = canEditInfo && !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showGroupInfoDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(if (canEditInfo) "编辑群资料" else "群资料") },
            text = {
                Column {
                    OutlinedTextField(
                        value = groupNameField,
                        onValueChange = { groupNameField = it },
                        enabled = canEditInfo && !busy
                    )
                    OutlinedTextField(
                        value = groupIntroField,
                        onValueChange = { groupIntroField = it },
                        enabled = canEditInfo && !busy
                    )
                    OutlinedTextField(
                        value = groupRulesField,
                        onValueChange = { groupRulesField = it },
                        enabled = canEditInfo && !busy
                    )
                }
            }
        )
    }
    // The member limit is sent as the raw text from the field and is not parsed here. An empty
    // field is sent as an empty string.
    if (showSettingsDialog) {
        AlertDialog(
            onDismissRequest = { if (!busy) showSettingsDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // Every field is sent as text; updateGroupSettings trims and parses
                            // the limit and splits the tags on commas.
                            api.updateGroupSettings(
                                groupId,
                                joinModeField,
                                joinQuestionField,
                                joinAnswerField,
                                memberLimitField,
                                tagsField
                            )
                            showSettingsDialog = false
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showSettingsDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("入群设置") },
            text = {
                Column {
                    OutlinedTextField(value = joinModeField, onValueChange = { joinModeField = it }, enabled = !busy)
                    OutlinedTextField(value = joinQuestionField, onValueChange = { joinQuestionField = it }, enabled = !busy)
                    OutlinedTextField(value = joinAnswerField, onValueChange = { joinAnswerField = it }, enabled = !busy)
                    OutlinedTextField(value = memberLimitField, onValueChange = { memberLimitField = it }, enabled = !busy)
                    OutlinedTextField(value = tagsField, onValueChange = { tagsField = it }, enabled = !busy)
                }
            }
        )
    }
    // Reload never fills the card fields, so they start empty and keep whatever was last typed.
    if (showCardDialog) {
        AlertDialog(
            onDismissRequest = { if (!busy) showCardDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // All three card fields are sent together, empty ones included.
                            api.updateGroupCard(groupId, cardNickname, cardTitle, cardSignature)
                            showCardDialog = false
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showCardDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("编辑群名片") },
            text = {
                Column {
                    OutlinedTextField(value = cardNickname, onValueChange = { cardNickname = it }, enabled = !busy)
                    OutlinedTextField(value = cardTitle, onValueChange = { cardTitle = it }, enabled = !busy)
                    OutlinedTextField(value = cardSignature, onValueChange = { cardSignature = it }, enabled = !busy)
                    // Tracked by its own flag so repeated taps are blocked while the avatar is
                    // fetched. The preview opens only when the fetch succeeds.
                    TextButton(onClick = {
                        scope.launch {
                            cardAvatarUploading = true
                            try {
                                // The avatar is fetched from the server, not taken from anything
                                // typed in this dialog.
                                val avatar = api.groupCardAvatar(groupId)
                                cardAvatarData = avatar.data
                                cardAvatarName = avatar.name.orEmpty()
                                showCardAvatarPreview = true
                            } catch (e: Exception) {
                                error = e.message
                            } finally {
                                cardAvatarUploading = false
                            }
                        }
                    }, enabled = !busy && !cardAvatarUploading) { Text("查看头像") }
                }
            }
        )
    }
    if (showCardAvatarPreview) {
        // Taken once so remember below is keyed on the exact string being shown.
        val imageData = cardAvatarData
        // Decoded once per data string rather than on every recomposition. With null data, or when
        // decoding yields null, the dialog shows no image.
        val bitmap = remember(imageData) { if (imageData != null) decodeBitmap(imageData) else null }
        AlertDialog(
            onDismissRequest = { showCardAvatarPreview = false },
            confirmButton = {
                TextButton(onClick = { showCardAvatarPreview = false }, enabled = bitmap != null) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showCardAvatarPreview = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(cardAvatarName.ifBlank { "头像" }) },
            text = {
                if (bitmap != null) {
                    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null)
                }
            }
        )
    }
    // The drafts are kept after a successful post, so the next topic starts with the same text.
    if (showTopicDialog) {
        AlertDialog(
            onDismissRequest = { if (!busy) showTopicDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // Title, content and tag are sent as typed; the tag goes into
                            // media_json.
                            api.createSpaceTopic(groupId, topicTitle, topicContent, topicTag)
                            showTopicDialog = false
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showTopicDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("发布话题") },
            text = {
                Column {
                    OutlinedTextField(value = topicTitle, onValueChange = { topicTitle = it }, enabled = !busy)
                    OutlinedTextField(value = topicContent, onValueChange = { topicContent = it }, enabled = !busy)
                    OutlinedTextField(value = topicTag, onValueChange = { topicTag = it }, enabled = !busy)
                }
            }
        )
    }
    // Local snapshot, so the confirm action sends the id of the entry that opened the dialog.
    val entry = editingEntry
    if (entry != null) {
        AlertDialog(
            onDismissRequest = { if (!busy) editingEntry = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // The entry's id comes from the snapshot above, and the fields as
                            // edited are sent.
                            api.updateSpaceEntry(groupId, entry.id, entryTitle, entryContent)
                            editingEntry = null
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { editingEntry = null }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("编辑内容") },
            text = {
                Column {
                    OutlinedTextField(value = entryTitle, onValueChange = { entryTitle = it }, enabled = !busy)
                    OutlinedTextField(value = entryContent, onValueChange = { entryContent = it }, enabled = !busy)
                }
            }
        )
    }
    // Opened from the menu for any role that has it.
    if (showEventDialog) {
        AlertDialog(
            onDismissRequest = { if (!busy) showEventDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // The capacity is passed as raw text and turned into a number, or
                            // none, inside createSpaceEvent.
                            api.createSpaceEvent(
                                groupId,
                                eventTitle,
                                eventTime,
                                eventLocation,
                                eventDescription,
                                eventCapacity
                            )
                            showEventDialog = false
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showEventDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("发布活动") },
            text = {
                Column {
                    OutlinedTextField(value = eventTitle, onValueChange = { eventTitle = it }, enabled = !busy)
                    OutlinedTextField(value = eventTime, onValueChange = { eventTime = it }, enabled = !busy)
                    OutlinedTextField(value = eventLocation, onValueChange = { eventLocation = it }, enabled = !busy)
                    OutlinedTextField(value = eventDescription, onValueChange = { eventDescription = it }, enabled = !busy)
                    OutlinedTextField(value = eventCapacity, onValueChange = { eventCapacity = it }, enabled = !busy)
                }
            }
        )
    }
    if (showFileDialog) {
        AlertDialog(
            onDismissRequest = { if (!busy) showFileDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // A file is registered by name and URL; nothing is uploaded from this
                            // dialog.
                            api.createSpaceFile(groupId, fileName, fileUrl, fileNote)
                            showFileDialog = false
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showFileDialog = false }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("上传文件") },
            text = {
                Column {
                    OutlinedTextField(value = fileName, onValueChange = { fileName = it }, enabled = !busy)
                    OutlinedTextField(value = fileUrl, onValueChange = { fileUrl = it }, enabled = !busy)
                    OutlinedTextField(value = fileNote, onValueChange = { fileNote = it }, enabled = !busy)
                }
            }
        )
    }
    if (showPollDialog) {
        AlertDialog(
            onDismissRequest = { if (!busy) showPollDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    runAction {
                        // also runs only when createPoll returned, and groupAction throws on a
                        // refusal, so a refused poll keeps the dialog and its drafts.
                        api.createPoll(groupId, pollQuestion, pollOptions).also {
                            showPollDialog = false
                            pollQuestion = ""
                            pollOptions = ""
                        }
                    }
                }, enabled = !busy) { Text("发起") }
            },
            dismissButton = {
                TextButton(onClick = { showPollDialog = false }, enabled = !busy) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text("发起投票") },
            text = {
                Column {
                    OutlinedTextField(value = pollQuestion, onValueChange = { pollQuestion = it }, label = { Text("问题") }, enabled = !busy)
                    OutlinedTextField(value = pollOptions, onValueChange = { pollOptions = it }, label = { Text("选项（用逗号或换行分隔）") }, enabled = !busy)
                    // The page's error is repeated here because the main error text sits behind
                    // the dialog.
                    error?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }
    // The QR carries the join link with the invite token that create_share_invite returns; 分享 sends that link as text.
    if (showQrDialog) {
        AlertDialog(
            onDismissRequest = { showQrDialog = false },
            confirmButton = {
                TextButton(onClick = { qrCodeUrl.value?.let { ShareAction(it, context, mutableStateOf(null)).invoke() } }, enabled = qrCodeUrl.value != null) {
                    Text("分享")
                }
            },
            dismissButton = { TextButton(onClick = { showQrDialog = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text("群二维码") },
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The bar follows the loading state that createShareInvite updates.
                    if (qrLoading.value) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    val url = qrCodeUrl.value
                    // The QR bitmap is remembered per URL, so it is rebuilt only when the URL
                    // changes.
                    val bitmap = remember(url) { url?.let { ComposeHelpers.encodeToBitmap(it) } }
                    if (bitmap != null) Image(bitmap.asImageBitmap(), contentDescription = "群二维码", modifier = Modifier.size(220.dp))
                    url?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    // A message written by createShareInvite is shown in the error colour.
                    qrMessage.value?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }
    // Invite links: 生成并分享 makes one and opens the system share sheet; each link can be revoked.
    LaunchedEffect(showLinksDialog, linksLoaded) {
        // Skipped while a create or revoke is running; bumping linksLoaded afterwards restarts
        // this effect and loads the list again.
        if (showLinksDialog && !linkBusy.value) {
            try {
                // The list is replaced, not merged, so revoked links show with their new status.
                inviteLinks = api.groupInviteLinks(groupId)
            } catch (e: Exception) {
                // a load that a revoke or a new link cancels is not an error
                if (e !is CancellationException) linkError.value = e.message
            }
        }
    }
    if (showLinksDialog) {
        AlertDialog(
            onDismissRequest = { showLinksDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    linkBusy.value = true
                    scope.launch { shareInviteSuspend(context, api, groupId, linkError, linkMessage, linkBusy); linksLoaded++ }
                }, enabled = !linkBusy.value) { Text("生成并分享") }
            },
            dismissButton = { TextButton(onClick = { showLinksDialog = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text("邀请链接") },
            text = {
                Column {
                    if (inviteLinks.isEmpty()) Text("还没有邀请链接")
                    for (link in inviteLinks) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A link without a title is named by its id, followed by its use count
                            // and raw status.
                            Text(text = "${link.title ?: "邀请 #${link.id}"} · 已加入 ${link.usedCount} · ${link.status.orEmpty()}", modifier = Modifier.weight(1f))
                            // Revoked links keep their row but lose the revoke button.
                            if (link.status != "revoked") {
                                TextButton(onClick = {
                                    linkBusy.value = true
                                    scope.launch {
                                        try {
                                            // A success writes the server's message; a failure
                                            // writes linkError, which is shown in preference to
                                            // it.
                                            linkMessage.value = api.revokeInviteLink(groupId, link.id).message
                                        } catch (e: Exception) {
                                            linkError.value = e.message
                                        } finally {
                                            // busy is cleared before linksLoaded moves, so the
                                            // effect's busy check passes and the list reloads.
                                            linkBusy.value = false
                                            linksLoaded++
                                        }
                                    }
                                }, enabled = !linkBusy.value) { Text("撤销") }
                            }
                        }
                    }
                    (linkError.value ?: linkMessage.value)?.let { Text(it) }
                }
            }
        )
    }
    // Shared resources: SuspendAction case 1 lists them; a row opens its link (MemberActionHandler), and
    // its uploader or an admin deletes it (the space entry it came from).
    LaunchedEffect(showResources) {
        // Keyed on the dialog flag, so every opening loads the list again and closing does not
        // clear it.
        if (showResources) SuspendAction(1, mutableStateOf(true), resourcesLoading, api, groupId, resources, resourceMessage).run()
    }
    if (showResources) {
        AlertDialog(
            onDismissRequest = { showResources = false },
            confirmButton = { TextButton(onClick = { showResources = false }) { Text("关闭") } },
            title = { Text("共享资源") },
            text = {
                Column {
                    @Suppress("UNCHECKED_CAST")
                    val items = resources.value as List<GroupResourceItem>
                    // The empty text appears only when the list is empty and no load is running.
                    if (items.isEmpty() && resourcesLoading.value != true) Text("还没有共享资源")
                    for (item in items) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Tapping the text column hands the item to MemberActionHandler, which
                            // can write into resourceMessage.
                            Column(Modifier.weight(1f).clickable { MemberActionHandler(item, null, context, resourceMessage).invoke() }) {
                                // The two title lines are composed by calling
                                // PollItemTitleComposable with the current composer and a changed
                                // value of 0.
                                PollItemTitleComposable(item, 0).invoke(currentComposer, 0)
                                PollItemTitleComposable(item, 1).invoke(currentComposer, 0)
                            }
                            // The delete button shows for owners, admins and the item's sender.
                            if (listOf("owner", "admin").contains(hub?.role) || item.senderUserId == currentUserId) {
                                TextButton(onClick = {
                                    scope.launch {
                                        // Success and failure both end as text in resourceMessage,
                                        // because runCatching turns a thrown error into its
                                        // message.
                                        resourceMessage.value = runCatching { api.deleteSpacePost(groupId, item.id).message }.getOrElse { it.message }
                                        // The list and then the whole page are reloaded, whether
                                        // or not the delete succeeded.
                                        SuspendAction(1, mutableStateOf(true), resourcesLoading, api, groupId, resources, resourceMessage).run()
                                        reload()
                                    }
                                }) { Text("删除") }
                            }
                        }
                    }
                    (resourceMessage.value as String?)?.let { Text(it) }
                }
            }
        )
    }
    // Saved by PreferencesContent's 保存 (save_welcome, 群规则已保存), which closes the dialog
    if (showWelcomeDialog.value) {
        // The dialog is opened from the owner's menu item, which also starts launchDraft to fill
        // the slots.
        AlertDialog(
            onDismissRequest = { showWelcomeDialog.value = false },
            confirmButton = { PreferencesContent(true, scope, api, groupId, lowered[9], lowered[10], lowered[11], lowered[13], lowered[14], lowered[15], lowered[16], lowered[17], showWelcomeDialog, lowered[0], lowered[12], lowered[1], lowered[2], lowered[3], lowered[4], lowered[5], loweredPage, lowered[6], lowered[7], lowered[8], lowered[18]).invoke(currentComposer, 0) },
            dismissButton = { TextButton(onClick = { showWelcomeDialog.value = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text("群规则与欢迎语") },
            text = {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only a stored true reads as on; null or false show the switch off.
                        Switch(checked = lowered[9].value == true, onCheckedChange = { lowered[9].value = it })
                        Text("开启欢迎语")
                    }
                    // The casts rely on slots 10 and 11 holding strings, which they do from their
                    // initial empty values as long as every writer stores strings.
                    OutlinedTextField(value = lowered[10].value as String, onValueChange = { lowered[10].value = it }, label = { Text("欢迎语") })
                    OutlinedTextField(value = lowered[11].value as String, onValueChange = { lowered[11].value = it }, label = { Text("群规则与入群说明") })
                }
            }
        )
    }
    if (showPrefsDialog) {
        // Dismissal is ignored while a save runs.
        AlertDialog(
            onDismissRequest = { if (!prefBusy.value) showPrefsDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    prefBusy.value = true
                    runAction {
                        try {
                            // The dialog closes only when the save returned; a refusal throws and
                            // leaves it open.
                            api.saveNotificationPreferences(groupId, prefMode.value, prefMentions.value, prefReplies.value, prefAnnouncements.value, prefAdmin.value)
                                .also { showPrefsDialog = false }
                        } finally {
                            prefBusy.value = false
                        }
                    }
                }, enabled = !prefBusy.value) { Text("保存") }
            },
            dismissButton = { TextButton(onClick = { showPrefsDialog = false }, enabled = !prefBusy.value) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text("消息设置") },
            text = { MessageSettingsScreen(prefMode, prefBusy, prefMentions, prefReplies, prefAnnouncements, prefAdmin) }
        )
    }
    // Tapping a candidate opens the confirmation dialog instead of inviting at once; the only
    // button here closes the list.
    if (showInviteDialog) {
        // The list dialog has only one button, which closes it.
        AlertDialog(
            onDismissRequest = { if (!busy) showInviteDialog = false },
            confirmButton = {
                TextButton(onClick = { showInviteDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("邀请好友") },
            text = {
                if (inviteCandidatesLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                } else {
                    Column {
                        // The candidates are shown by name in the order friendCandidates produced.
                        for (candidate in inviteCandidates) {
                            Text(
                                text = candidate.name.orEmpty(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(enabled = !busy) { inviteTarget = candidate }
                                    .padding(vertical = 8.dp)
                            )
                        }
                    }
                }
            }
        )
    }
    // Sharing sends every listed target id in one request; the list offers no selection. The
    // confirm button stays disabled while the list loads or when it is empty. The error is
    // repeated inside the dialog because the main error text sits behind it.
    if (showShareDialog) {
        AlertDialog(
            onDismissRequest = { showShareDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        try {
                            // Every listed target is sent at once; on failure the dialog stays
                            // open and shows the error.
                            api.shareGroup(groupId, shareTargets.map { it.id })
                            showShareDialog = false
                        } catch (e: Exception) {
                            error = e.message
                        }
                    }
                }, enabled = !shareTargetsLoading && shareTargets.isNotEmpty()) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text("分享群聊") },
            text = {
                if (shareTargetsLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                } else {
                    Column {
                        for (target in shareTargets) {
                            // Target names are listed only for information; they cannot be tapped.
                            Text(text = target.name.orEmpty(), modifier = Modifier.padding(vertical = 8.dp))
                        }
                        error?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
                    }
                }
            }
        )
    }
    // Closing only hides the dialog; the search effect then clears the results.
    if (showMemberSearch) {
        AlertDialog(
            onDismissRequest = { showMemberSearch = false },
            confirmButton = {
                TextButton(onClick = { showMemberSearch = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("搜索成员") },
            text = {
                Column {
                    // Each keystroke changes the query key and restarts the search effect.
                    OutlinedTextField(value = memberSearchQuery, onValueChange = { memberSearchQuery = it })
                    if (memberSearchLoading) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                    // Tapping a result opens the profile but leaves the search dialog open.
                    for (member in memberSearchResults) {
                        Text(
                            text = member.displayName.orEmpty(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onOpenProfile?.invoke(member.userId) }
                                .padding(vertical = 8.dp)
                        )
                    }
                }
            }
        )
    }
    // Confirmation is drawn after the invite dialog, so it appears on top of it. On success the
    // invited candidate is removed from the local list so it cannot be picked again without a
    // refetch.
    val target = inviteTarget
    // The confirmation shows on top of the candidate list.
    if (target != null) {
        AlertDialog(
            onDismissRequest = { if (!busy) inviteTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            // The invite is sent for the snapshot target, so the candidate that
                            // was tapped is the one invited.
                            api.inviteToGroup(groupId, target.id)
                            inviteCandidates = inviteCandidates.filter { it.id != target.id }
                            inviteTarget = null
                            // Sending an invite sets a notice but does not reload the page.
                            notice = "邀请已发送"
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { inviteTarget = null }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("邀请好友") },
            text = { Text("确定发送邀请吗？") }
        )
    }
    // Posting uses postSubmitting instead of busy, so post actions and group actions block only
    // their own buttons. The resolver is passed so the picked images can be read while the request
    // is built. Drafts and images are cleared only on success, so a failed post keeps what was
    // entered.
    if (showPostDialog) {
        AlertDialog(
            onDismissRequest = { if (!postSubmitting) showPostDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        postSubmitting = true
                        try {
                            // The picked images are uploaded inside createSpacePost before the
                            // post itself is created.
                            api.createSpacePost(groupId, postTitle, postContent, pickedImages, resolver)
                            postTitle = ""
                            postContent = ""
                            // Clearing the images with the drafts starts the next post from
                            // nothing.
                            pickedImages = emptyList()
                            showPostDialog = false
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            postSubmitting = false
                        }
                    }
                }, enabled = !postSubmitting) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showPostDialog = false }, enabled = !postSubmitting) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("发布动态") },
            text = {
                Column {
                    OutlinedTextField(value = postTitle, onValueChange = { postTitle = it }, enabled = !postSubmitting)
                    OutlinedTextField(value = postContent, onValueChange = { postContent = it }, enabled = !postSubmitting)
                    // The picker is limited to image types, and each pick replaces the whole
                    // selection.
                    TextButton(onClick = { imagePicker.launch("image/*") }, enabled = !postSubmitting) {
                        // The label counts the images currently kept.
                        Text("添加图片 (${pickedImages.size})")
                    }
                }
            }
        )
    }
    // Local snapshot, so the id sent is the one of the post being edited even if the feed reloads
    // meanwhile.
    val postToEdit = editingPost
    if (postToEdit != null) {
        AlertDialog(
            onDismissRequest = { if (!postSubmitting) editingPost = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        postSubmitting = true
                        try {
                            // The id comes from the snapshot above, and the edited title and
                            // content are sent as typed.
                            api.updateSpacePost(groupId, postToEdit.id, editPostTitle, editPostContent)
                            editingPost = null
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            postSubmitting = false
                        }
                    }
                }, enabled = !postSubmitting) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { editingPost = null }, enabled = !postSubmitting) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("编辑动态") },
            text = {
                Column {
                    // These fields stay editable while the update runs; only the buttons are
                    // disabled.
                    OutlinedTextField(value = editPostTitle, onValueChange = { editPostTitle = it })
                    OutlinedTextField(value = editPostContent, onValueChange = { editPostContent = it })
                }
            }
        )
    }
    // The post is removed from the feed only by the reload after the server confirms.
    val postToDelete = deletingPost
    if (postToDelete != null) {
        AlertDialog(
            onDismissRequest = { if (!postSubmitting) deletingPost = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        postSubmitting = true
                        try {
                            // The delete uses the snapshot's id, so a reload during the dialog
                            // cannot change which post is deleted.
                            api.deleteSpacePost(groupId, postToDelete.id)
                            deletingPost = null
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            postSubmitting = false
                        }
                    }
                }, enabled = !postSubmitting) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { deletingPost = null }, enabled = !postSubmitting) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("删除动态") },
            text = { Text("确定删除这条动态吗？") }
        )
    }
    // A snapshot, so the dialog and its buttons work on the post that was opened even while
    // openedPost changes.
    val post = openedPost
    if (post != null) {
        // Closing the post also drops the unsent comment draft.
        AlertDialog(
            onDismissRequest = {
                openedPost = null
                commentDraft = ""
            },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        postSubmitting = true
                        try {
                            // The draft is sent as typed; the send button is enabled only while it
                            // is not blank.
                            api.commentSpacePost(groupId, post.id, commentDraft)
                            commentDraft = ""
                            // Sending reloads comment page 1, which replaces any further pages
                            // loaded before, so the new comment appears in a list that restarts
                            // from the first page.
                            loadComments(post, 1)
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            postSubmitting = false
                        }
                    }
                }, enabled = !postSubmitting && commentDraft.isNotBlank()) { Text("发送") }
            },
            dismissButton = {
                TextButton(onClick = {
                    openedPost = null
                    commentDraft = ""
                }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(post.title.orEmpty()) },
            text = {
                Column {
                    // The post's body is shown above its comments.
                    Text(post.content.orEmpty())
                    for (comment in postComments) {
                        Text(
                            text = "${comment.nickname.orEmpty()}: ${comment.content.orEmpty()}",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // While a page loads, the bar replaces the load-more button.
                    if (commentsLoading) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    } else if (commentsHasMore) {
                        // Asks for the page after the last one that loaded; the button is hidden
                        // while any comment page is loading.
                        TextButton(onClick = { scope.launch { loadComments(post, commentsPage + 1) } }) {
                            Text("加载更多")
                        }
                    }
                    // The draft is kept when sending fails and cleared on success or when the
                    // dialog closes.
                    OutlinedTextField(value = commentDraft, onValueChange = { commentDraft = it })
                }
            }
        )
    }
    // Any action kind other than "kick" or "ban_member" is treated as an ownership transfer, both
    // in the text and in the request sent.
    val action = pendingMemberAction
    if (action != null) {
        // The member and kind are taken from the snapshot, so the dialog's text and request match
        // the row that was tapped.
        val member = action.member
        val kind = action.action
        // Decides between the removal call and the transfer call below.
        val isRemoval = kind == "kick" || kind == "ban_member"
        // Any kind other than kick or ban_member gets the transfer title.
        val title = if (kind == "kick") "移出群聊" else if (kind == "ban_member") "禁止加入" else "转让群主"
        val name: String
        val prefix: String
        val suffix: String
        if (kind == "kick") {
            name = member.displayName
            prefix = "确定将 "
            suffix = " 移出群聊吗？"
        } else if (kind == "ban_member") {
            name = member.displayName
            prefix = "确定禁止 "
            suffix = " 再次加入吗？"
        } else {
            name = member.displayName
            prefix = "确定将群主身份转让给 "
            suffix = " 吗？转让后你将成为普通成员。"
        }
        // For a kick of a member shown as Lin, the text reads prefix, then Lin, then suffix,
        // forming one confirmation sentence.
        val message = prefix + name + suffix
        AlertDialog(
            onDismissRequest = { if (!busy) pendingMemberAction = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        busy = true
                        try {
                            if (isRemoval) {
                                // Kick and ban use the same call. The flag is true only for
                                // "ban_member", so a kick lets the member rejoin.
                                api.removeGroupMember(groupId, member.userId, kind == "ban_member")
                            } else {
                                api.transferGroupOwner(groupId, member.userId)
                            }
                            // The dialog closes only after the server accepts. After a transfer,
                            // the reload brings back the new role, which removes owner-only items
                            // such as dissolve and transfer.
                            pendingMemberAction = null
                            // The reload runs after the dialog closes, so a removed member
                            // disappears from the list.
                            reload()
                        } catch (e: Exception) {
                            error = e.message
                        } finally {
                            busy = false
                        }
                    }
                }, enabled = !busy) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingMemberAction = null }, enabled = !busy) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(title) },
            text = { Text(message) }
        )
    }
}
