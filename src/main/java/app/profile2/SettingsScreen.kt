/*
 * Hosts the me page as one composable that swaps between a menu of rows and a single sub-page
 * picked by a saved string key, and loads the signed-in user's profile for the header. The
 * sub-pages defined here (preferences, notification center, announcements) keep their own
 * remembered state and start their loads from LaunchedEffect, handing state holders to shared
 * coroutine classes that fill them. openLink routes in-app links by writing to the activity's
 * route state. PageTitle, MenuRow, SettingsSection and SettingsChoiceGroup are the shared pieces
 * the pages are drawn with.
 */
package app.profile2

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.LocalContext
import com.galnenia.lorvenix.MainActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.rememberCoroutineScope
import app.profile.SettingsLoadSaveCoroutine
import app.profile.ShareProfileAction
import app.util.AvatarImage
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import app.comments.ActionContinuation
import app.comments.UserMarkCoroutine
import app.feed.RefreshListsCoroutine
import lorvenix.core.NotificationItem
import lorvenix.core.SiteAnnouncement
import notice.ui.DialogButtonContent
import notice.ui.NoticeDetailContent
import lorvenix.core.PrivacyMapper
import lorvenix.core.UserPreferencesSnapshot
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import lorvenix.core.User

/**
 * The me page: who is signed in, then one row a page (profile, preferences, favorites, my
 * content, account management). A row opens its page in place; back, or the page's own back
 * arrow, returns to the rows, and [onClose] leaves the me page.
 */
@Composable
fun SettingsScreen(api: MainApi, session: SessionManager, onOpenNotification: (NotificationItem) -> Unit, onClose: () -> Unit) {
    // rememberSaveable keeps the open sub-page across configuration changes; null means the menu,
    // and any key the when below does not list also falls to the menu through its else branch.
    var page by rememberSaveable { mutableStateOf<String?>(null) }
    // user and message use plain remember, so they are dropped when the activity is recreated and
    // refilled by the LaunchedEffect below.
    var user by remember { mutableStateOf<User?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    // Bumped after a profile save, which also returns here, so the header shows the saved name.
    var reload by remember { mutableIntStateOf(0) }
    // Keyed on reload, so it runs once on entry and again each time reload is bumped; nothing else
    // refetches the header.
    LaunchedEffect(reload) {
        try {
            user = api.getMyProfile()
        } catch (e: Exception) {
            // A failure leaves user as it was and stores the exception text, which the header
            // shows where the email would be.
            message = e.message
        }
    }
    // Back first closes an open sub-page and only leaves the me page from the menu; a BackHandler
    // composed later inside a sub-page, such as the announcement detail, gets back presses first
    // while it is shown.
    BackHandler { if (page != null) page = null else onClose() }
    // The close callback for sub-pages that only need to return to the menu.
    val back = { page = null }
    // Read here in composition because a composition local cannot be read inside the click lambdas
    // that later pass it to openLink.
    val context = LocalContext.current
    // Every branch gets its own close lambda: most take back, profile also bumps reload, and
    // sessions and security clear page and then call onClose only if session.currentOwner() has
    // become null.
    when (page) {
        "profile" -> ProfileScreen(api, back) { reload++; page = null }
        "preferences" -> PreferencesPage(api, session, back)
        "notifications" -> NotificationCenterPage(api, onOpenNotification, back)
        "announcements" -> AnnouncementsPage(api, back)
        "favorites" -> FavoritesContent(api, back, { openLink(context, "video?id=$it") }, { openLink(context, "article?id=$it") }) {
            // Each favorite kind maps to its own path with the id appended, so moment 7 becomes
            // moment?id=7 before openLink adds the scheme.
            openLink(context, "moment?id=$it")
        }
        // account and security: a sign-out there also leaves the me page
        "sessions" -> SessionScreen(api, session) { page = null; if (session.currentOwner() == null) onClose() }
        "security" -> app.account.AccountSecurityScreen(api, session) { page = null; if (session.currentOwner() == null) onClose() }
        "oauth" -> app.permission.PartnerConsentsPage(api, back)
        // update and push status
        "update" -> UpdatePage(back)
        "push" -> PushStatusPage(back)
        // my content, network diagnostics, chat cache
        "content" -> MyContentPage(api, { openLink(context, it) }, back)
        "network" -> NetworkPage(back)
        "cache" -> ChatCachePage(back)
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Header row: avatar beside the name and email, drawn from user, which is still null
            // until the first load finishes.
            Row(
                Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Passes the nickname when there is no avatarUrl, and null before the profile
                // loads.
                AvatarImage(user?.avatarUrl ?: user?.nickname, size = 56.dp)
                Column {
                    Text(user?.nickname.orEmpty(), style = MaterialTheme.typography.titleLarge)
                    // Before the profile loads, or when it has no email, this line shows the load
                    // error instead, and it is empty when there is neither.
                    Text(user?.email ?: message.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // Each row only sets page; the when above then recomposes into that sub-page instead
            // of this column.
            MenuRow("\u4e2a\u4eba\u8d44\u6599", "\u6635\u79f0\u3001\u7b80\u4ecb\u3001\u6027\u522b\u548c\u6240\u5728\u5730") { page = "profile" }
            MenuRow("\u6211\u7684\u6536\u85cf", null) { page = "favorites" }
            MenuRow("\u6211\u7684\u5185\u5bb9", "\u6211\u7684\u52a8\u6001\u3001\u4f5c\u54c1\u548c\u6587\u7ae0") { page = "content" }
            // share my profile link: the system share sheet, through ShareProfileAction
            val shareScope = rememberCoroutineScope()
            val shareError = remember { mutableStateOf<String?>(null) }
            // The row's summary is the share error, so a failed share shows under the title and a
            // null error shows no second line.
            MenuRow("\u5206\u4eab\u6211\u7684\u4e3b\u9875", shareError.value) {
                // Does nothing until the profile has loaded, since the share needs the user's id.
                val me = user ?: return@MenuRow
                shareScope.launch {
                    // A failed fetch is turned into null rather than thrown, so ShareProfileAction
                    // still runs with only the id.
                    val shown = runCatching { api.getPublicProfile(me.id).user }.getOrNull()
                    ShareProfileAction(shown, me.id, context, shareError).invoke()
                }
            }
            MenuRow("\u8d26\u53f7\u4e0e\u5b89\u5168", "\u767b\u5f55\u5386\u53f2\u548c\u5b89\u5168\u4e8b\u4ef6") { page = "security" }
            MenuRow("\u8d26\u6237\u7ba1\u7406", "\u7ba1\u7406\u767b\u5f55\u8bbe\u5907\u548c\u4f1a\u8bdd") { page = "sessions" }
            MenuRow("\u8054\u5408\u767b\u5f55\u6388\u6743", "\u67e5\u770b\u548c\u64a4\u9500 OAuth \u5408\u4f5c\u4f19\u4f34") { page = "oauth" }
            MenuRow("\u504f\u597d\u8bbe\u7f6e", "\u4e3b\u9898\u3001\u8bed\u8a00\u3001\u58f0\u97f3\u3001\u53d1\u73b0\u548c\u5185\u5bb9\u8fc7\u6ee4") { page = "preferences" }
            MenuRow("\u7cfb\u7edf\u516c\u544a", null) { page = "announcements" }
            MenuRow("\u901a\u77e5\u4e2d\u5fc3", null) { page = "notifications" }
            MenuRow("\u63a8\u9001\u72b6\u6001", null) { page = "push" }
            MenuRow("\u7f51\u7edc\u4e0e IP", "\u67e5\u770b\u672c\u673a\u63a5\u53e3\u3001\u51fa\u53e3\u5730\u5740\u548c\u901a\u8baf\u8282\u70b9\u5ef6\u8fdf") { page = "network" }
            MenuRow("\u6e05\u7406\u672c\u673a\u7f13\u5b58", "\u6e05\u7406\u672c\u673a\u804a\u5929\u8349\u7a3f\u4e0e\u5931\u8d25\u961f\u5217") { page = "cache" }
            MenuRow("\u68c0\u67e5\u66f4\u65b0", null) { page = "update" }
            // log out: the push token is unbound from this account first
            val scope = rememberCoroutineScope()
            // BootstrapTask runs to completion before onClose, so the me page stays open until the
            // sign-out work returns; with no current owner the row does nothing.
            MenuRow("\u9000\u51fa\u767b\u5f55", null) {
                val owner = session.currentOwner() ?: return@MenuRow
                scope.launch {
                    app.feed.BootstrapTask(session, owner, context, api, 1).run()
                    onClose()
                }
            }
        }
    }
}

/**
 * Opens an item through the app's own link handling (DeepLinkHandler): the link goes to the
 * activity as a new intent's link does, and the home shell handles it.
 */
internal fun openLink(context: Context, path: String) {
    // The context has to be the activity itself; the link is handed over through its route state,
    // not through an Intent.
    val activity = context as MainActivity
    // path carries no scheme, e.g. video?id=3; the scheme is prepended here.
    activity.initialRoute.value = "exampleapp://$path"
    // The route is set before the counter is bumped, so whatever reacts to the counter reads the
    // new route, and opening the same link twice still changes state because the counter always
    // moves.
    activity.launchCounter.intValue += 1
}

@Composable
private fun MenuRow(title: String, summary: String?, onClick: () -> Unit) {
    // A null summary gives null supportingContent, so ListItem leaves out the second line instead
    // of drawing empty text.
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = summary?.let { { Text(it) } },
        modifier = Modifier.clickable(onClick = onClick)
    )
}

/** A page's title row with its back arrow. */
@Composable
internal fun PageTitle(title: String, onClose: () -> Unit) {
    // The arrow calls onClose directly; the system back button is handled separately by the
    // BackHandler in SettingsScreen.
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClose) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de")
        }
        Text(title, style = MaterialTheme.typography.titleLarge)
    }
}

/**
 * The preferences kept on the server (user_preferences): loaded on entry, edited in place and
 * saved by the button; a load or save also keeps the theme mode and colour on this device.
 */
@Composable
private fun PreferencesPage(api: MainApi, session: SessionManager, onClose: () -> Unit) {
    // Starts from a default snapshot, which the controls show until the load replaces it.
    val settings = remember { mutableStateOf(UserPreferencesSnapshot()) }
    val message = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Runs once per entry with 0 as the last argument; the save button launches the same class
    // with 1.
    LaunchedEffect(Unit) { SettingsLoadSaveCoroutine(api, settings, message, session, saving, 0).invoke(this) }
    // Read once per composition; each handler copies from s and replaces the whole snapshot, which
    // recomposes the page with the new value.
    val s = settings.value
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 16.dp)) {
        PageTitle("\u504f\u597d\u8bbe\u7f6e", onClose)
        // Chip selection is string equality, so the stored uiMode must match an entry of
        // PrivacyMapper.themeModes exactly to show as selected.
        SettingsChoiceGroup("\u4e3b\u9898\u6a21\u5f0f", PrivacyMapper.themeModes, s.uiMode) { settings.value = s.copy(uiMode = it) }
        SettingsChoiceGroup("\u4e3b\u9898\u989c\u8272", PrivacyMapper.colorSchemes, s.themeStyle) { settings.value = s.copy(themeStyle = it) }
        // The language options are labels written here, so the stored language value has to equal
        // one of them for a chip to be marked.
        SettingsChoiceGroup("\u8bed\u8a00", listOf("\u8ddf\u968f\u7cfb\u7edf", "\u7b80\u4f53\u4e2d\u6587", "English"), s.language) { settings.value = s.copy(language = it) }
        SettingsSection("\u6d88\u606f\u58f0\u97f3", s.messageSound) { settings.value = s.copy(messageSound = it) }
        SettingsSection("@\u63d0\u53ca\u58f0\u97f3", s.mentionSound) { settings.value = s.copy(mentionSound = it) }
        SettingsSection("\u901a\u8bdd\u58f0\u97f3", s.callSound) { settings.value = s.copy(callSound = it) }
        // Both ringtone names are shown read-only; this page has no control that changes them.
        ListItem(headlineContent = { Text("\u6d88\u606f\u94c3\u58f0") }, trailingContent = { Text(s.ringtoneName) })
        ListItem(headlineContent = { Text("\u901a\u8bdd\u94c3\u58f0") }, trailingContent = { Text(s.callRingtoneName) })
        SettingsSection("\u94c3\u58f0\u540c\u6b65", s.ringtoneSync) { settings.value = s.copy(ringtoneSync = it) }
        SettingsSection("\u53d1\u73b0", s.discoveryEnabled) { settings.value = s.copy(discoveryEnabled = it) }
        SettingsSection("\u9644\u8fd1\u7684\u4eba\u63a8\u8350", s.nearbyRecommendationEnabled) { settings.value = s.copy(nearbyRecommendationEnabled = it) }
        SettingsSection("\u89c6\u9891\u63a8\u8350", s.videoRecommendationEnabled) { settings.value = s.copy(videoRecommendationEnabled = it) }
        SettingsSection("\u5185\u5bb9\u8fc7\u6ee4", s.sensitiveContentFilter) { settings.value = s.copy(sensitiveContentFilter = it) }
        // Empty until the load or save coroutine writes a message into it.
        if (message.value.isNotEmpty()) Text(message.value, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary)
        // saving is raised before the launch so the button disables at once; nothing on this page
        // lowers it, it is handed to the save coroutine.
        Button(
            onClick = {
                saving.value = true
                scope.launch { SettingsLoadSaveCoroutine(api, settings, message, session, saving, 1).invoke(this) }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            enabled = !saving.value
        ) { Text("\u4fdd\u5b58") }
    }
}

/** One switch row of a settings page; the caller owns the value. */
@Composable
fun SettingsSection(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Stateless: the switch only reports changes through onCheckedChange, and stays where checked
    // says until the caller writes a new value.
    ListItem(
        headlineContent = { Text(text) },
        trailingContent = { Switch(checked = checked, onCheckedChange = onCheckedChange) }
    )
}

/** A titled row of chips, one an option, the selected one marked. */
@Composable
fun SettingsChoiceGroup(title: String, options: List<String>, selected: String, onSelect: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.labelLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (option in options) {
                // With equal strings in options every one of them shows selected, and a selected
                // value not in options marks no chip.
                FilterChip(selected = option == selected, onClick = { onSelect(option) }, label = { Text(option) })
            }
        }
    }
}

/**
 * The notification center: the list (RefreshListsCoroutine.loadNotifications), reloaded after
 * 全部已读 marks them all read (UserMarkCoroutine kind 2 bumps [marked]); a row opens its target
 * through [onOpen] (the home shell's ShellActionHandler).
 */
@Composable
private fun NotificationCenterPage(api: MainApi, onOpen: (NotificationItem) -> Unit, onClose: () -> Unit) {
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val items = remember { mutableStateOf(emptyList<NotificationItem>()) }
    val marked = remember { mutableIntStateOf(0) }
    val markError = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // loadNotifications fills loading, error and items itself; this page only reads them.
    LaunchedEffect(marked.intValue) { RefreshListsCoroutine(api).loadNotifications(loading, error, items) }
    Column(Modifier.fillMaxSize()) {
        PageTitle("\u901a\u77e5\u4e2d\u5fc3", onClose)
        // Kind 2 is passed here; the announcements page uses kind 1 of the same class.
        TextButton(onClick = { scope.launch { UserMarkCoroutine(api, marked, markError, 2).run() } }) {
            DialogButtonContent.readAllButton.invoke(this, currentComposer, 0)
        }
        (error.value ?: markError.value.ifEmpty { null })?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        LazyColumn {
            // Rows are keyed by id, and LazyColumn requires unique keys, so a load with a repeated
            // id throws.
            items(items.value, key = { it.id }) { item ->
                ListItem(
                    headlineContent = { Text(item.title ?: item.eventType) },
                    supportingContent = item.message?.let { { Text(it) } },
                    trailingContent = if (item.readAt == null) {
                        { Text("\u672a\u8bfb", color = MaterialTheme.colorScheme.primary) }
                    } else null,
                    modifier = Modifier.clickable { onOpen(item) },
                )
            }
        }
    }
}

/**
 * System announcements (site_announcements): each row drawn by NoticeDetailContent (title with
 * its pin, body preview, unread badge), a row opens the body; 全部已读 marks them all read
 * (UserMarkCoroutine kind 1 bumps [marked], which reloads the list).
 */
@Composable
private fun AnnouncementsPage(api: MainApi, onClose: () -> Unit) {
    val items = remember { mutableStateOf(emptyList<SiteAnnouncement>()) }
    // One string holds load, mark-all and acknowledge errors alike; empty means no error.
    val error = remember { mutableStateOf("") }
    val marked = remember { mutableIntStateOf(0) }
    // A non-null value switches the whole page from the list to that announcement's body.
    var open by remember { mutableStateOf<SiteAnnouncement?>(null) }
    val scope = rememberCoroutineScope()
    // Loads 50 from offset 0 with no paging and reruns whenever marked changes; an ok false reply
    // and a thrown call both end in error, and items keep their previous list.
    LaunchedEffect(marked.intValue) {
        runCatching { api.fetchSiteAnnouncements(50, 0) }
            .onSuccess { if (it.ok) items.value = it.items else error.value = it.message.orEmpty() }
            .onFailure { error.value = it.message.orEmpty() }
    }
    // Copied into a local because open is a delegated var, which cannot be smart-cast to non-null.
    val shown = open
    if (shown != null) {
        // Registered only while the detail is shown and composed after the me page's handler, so
        // back returns to the list instead of closing the page.
        BackHandler { open = null }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            PageTitle("\u7cfb\u7edf\u516c\u544a") { open = null }
            Column(Modifier.padding(16.dp)) {
                // Modes 3 and 4 draw the detail; the list rows below use 0, 1 and 2.
                NoticeDetailContent(shown, 3).invoke(currentComposer, 0)
                NoticeDetailContent(shown, 4).invoke(currentComposer, 0)
                // 知道了 marks this one read (ActionContinuation case 5), and the list is loaded again.
                val current = remember(shown.id) { mutableStateOf(shown) }
                // isRead != true counts null as unread; the button reads the copy remembered per
                // id, so an update to that copy can hide the button without changing open.
                if (current.value.isRead != true) TextButton(onClick = { scope.launch(block = ActionContinuation(api, shown, current, marked, error, null, 5)) }) {
                    DialogButtonContent.acknowledgeButton.invoke(this, currentComposer, 0)
                }
                if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colorScheme.error)
            }
        }
        // Returns early so the list is not composed while the detail is open; its remembered state
        // stays, and closing shows the same items.
        return
    }
    Column(Modifier.fillMaxSize()) {
        PageTitle("\u7cfb\u7edf\u516c\u544a", onClose)
        // Mark-all shares error with the load, so its failure shows in the line below.
        TextButton(onClick = { scope.launch { UserMarkCoroutine(api, marked, error, 1).run() } }) {
            DialogButtonContent.readAllButton.invoke(this, currentComposer, 0)
        }
        if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colorScheme.error)
        LazyColumn {
            // Same key rule as the notification list: announcement ids must be unique within one
            // load.
            items(items.value, key = { it.id }) { item ->
                ListItem(
                    headlineContent = { NoticeDetailContent(item, 0).invoke(currentComposer, 0) },
                    supportingContent = { NoticeDetailContent(item, 1).invoke(currentComposer, 0) },
                    trailingContent = { NoticeDetailContent(item, 2).invoke(currentComposer, 0) },
                    modifier = Modifier.clickable { open = item },
                )
            }
        }
    }
}
