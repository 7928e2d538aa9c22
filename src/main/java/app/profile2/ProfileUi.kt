/*
 * Composables for a profile editing screen that loads the signed-in user's profile and privacy
 * settings through MainApi, lets the user edit text fields, gender and avatar, and saves them
 * back. ProfileScreen keeps all form values in remembered state, fills them once from
 * api.getMyProfile and api.getPrivacySettings, and writes them back from coroutines started by its
 * buttons. A picked avatar is only a local Uri until Save: its bytes are then read, named by
 * queryDisplayName and uploaded, and the returned URL goes into api.updateProfile. Privacy
 * settings are edited in a separate dialog, EditSheetContent, which works on a draft copy and
 * passes the result back through a callback.
 */
@file:JvmName("ProfileUi")

package app.profile2

import android.content.ContentResolver
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import app.common.EmptyState
import app.chat.ComposeContent
import app.util.AvatarImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import lorvenix.core.MainApi
import lorvenix.core.ProfilePrivacySettings
import lorvenix.core.User

/**
 * A full-width row with the label pushed to the start and the switch to the end; it holds no
 * state, so the caller owns the checked value and must update it in onCheckedChange.
 */
@Composable
fun TitledSwitchRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text)
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

/** [TitledSwitchRow] as lowered code calls it, with the caller's Composer (its JVM name would clash with the composable's own). */
@Suppress("UNCHECKED_CAST")
@JvmName("titledSwitchRowLowered")
fun TitledSwitchRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val row: @Composable () -> Unit = { TitledSwitchRow(text, checked, onCheckedChange) }
    (row as (Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * Shows the privacy settings dialog; it never saves by itself, but hands the draft to
 * updateSettings on confirm and leaves closing the dialog to the caller. While loading is true,
 * both buttons are disabled.
 */
@Composable
fun EditSheetContent(
    settings: ProfilePrivacySettings,
    loading: Boolean,
    onDismiss: () -> Unit,
    updateSettings: (ProfilePrivacySettings) -> Unit
) {
    // Local copy edited in the dialog, reset whenever the incoming settings change
    val draft = remember(settings) { mutableStateOf<Any?>(settings) }
    val scrollState = rememberScrollState()
    // Tapping outside or pressing back calls onDismiss even while loading; the caller decides
    // whether to ignore it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { updateSettings(draft.value as ProfilePrivacySettings) },
                enabled = !loading
            ) {
                Text(text = "\u4fdd\u5b58")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !loading
            ) {
                Text(text = "\u53d6\u6d88")
            }
        },
        title = { Text(text = "\u9690\u79c1\u8bbe\u7f6e") },
        text = {
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                // The dialog body is built by ComposeContent with the scroll state and the draft
                // holder; the confirm button later reads whatever draft.value holds, cast to
                // ProfilePrivacySettings.
                ComposeContent(8, scrollState, draft).invoke(currentComposer, 0)
            }
        }
    )
}

/**
 * The only user-visible output besides the form is message, which collects load, save and privacy
 * errors alike; onSaved, when given, runs only after a successful profile save.
 */
@Composable
fun ProfileScreen(
    api: MainApi,
    onClose: () -> Unit,
    onSaved: (() -> Unit)?
) {
    // Null until the profile loads; it stays null on a failed load, which is what switches the
    // screen to the empty state.
    var user by remember { mutableStateOf<User?>(null) }
    var nickname by remember { mutableStateOf("") }
    var bio by remember { mutableStateOf("") }
    var gender by remember { mutableStateOf("unknown") }
    var location by remember { mutableStateOf("") }
    var website by remember { mutableStateOf("") }
    // Starts true so the progress bar shows on the first frame, before the effect has run.
    var loading by remember { mutableStateOf(true) }
    var saving by remember { mutableStateOf(false) }
    var avatarUri by remember { mutableStateOf<Uri?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    // Privacy state is separate from the profile state: privacyLoading gates the dialog button,
    // privacySaving locks the dialog's buttons and its dismissal.
    var privacy by remember { mutableStateOf<ProfilePrivacySettings?>(null) }
    var privacyLoading by remember { mutableStateOf(true) }
    var privacySaving by remember { mutableStateOf(false) }
    var showPrivacyDialog by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Captured during composition because the save coroutine cannot read LocalContext itself.
    val contentResolver = LocalContext.current.contentResolver
    // A cancelled pick returns null and leaves any earlier pick and message as they were; a real
    // pick only sets the preview, nothing is uploaded yet.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            avatarUri = uri
            message = null
        }
    }
    // Keyed on Unit, so it runs once each time the screen enters composition, loading the profile
    // first and then the privacy settings, one after the other.
    LaunchedEffect(Unit) {
        loading = true
        try {
            val loadedUser = api.getMyProfile()
            user = loadedUser
            // Null profile fields become empty strings and a missing gender becomes "unknown", so
            // the text fields never hold null.
            nickname = loadedUser.nickname.orEmpty()
            bio = loadedUser.bio.orEmpty()
            gender = loadedUser.gender ?: "unknown"
            location = loadedUser.location.orEmpty()
            website = loadedUser.website.orEmpty()
        } catch (e: Exception) {
            message = e.message
        } finally {
            loading = false
        }
        // The privacy fetch runs even if the profile fetch failed.
        privacyLoading = true
        try {
            privacy = api.getPrivacySettings()
        } catch (e: Exception) {
            // If both fetches fail, this overwrites the profile error; a null exception message
            // clears message instead of showing text.
            message = e.message
        } finally {
            privacyLoading = false
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = "\u4e2a\u4eba\u8d44\u6599",
                modifier = Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.titleLarge
            )
        }
        if (loading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // While loading, user is still null but the form is shown with empty fields; the empty
        // state appears only after loading ends without a user.
        if (user == null && !loading) {
            EmptyState("\u8d44\u6599\u52a0\u8f7d\u5931\u8d25", "\u8fd4\u56de\u540e\u91cd\u8bd5", null)
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A newly picked avatar is previewed before it is uploaded
                    AvatarImage(avatarUri?.toString() ?: user?.avatarUrl, size = 64.dp)
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = user?.username ?: "")
                        Text(
                            text = "\u5934\u50cf\u4f1a\u540c\u6b65\u5230\u6240\u6709\u8bbe\u5907",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // Disabled during a save so the Uri cannot change while its bytes are being
                    // read.
                    OutlinedButton(
                        onClick = { pickAvatar.launch("image/*") },
                        enabled = !saving
                    ) {
                        Text(text = "\u66f4\u6362\u5934\u50cf")
                    }
                }
                OutlinedTextField(
                    value = nickname,
                    onValueChange = { nickname = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "\u6635\u79f0") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = bio,
                    onValueChange = { bio = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "\u7b80\u4ecb") },
                    singleLine = false,
                    maxLines = 5,
                    minLines = 3
                )

                Text(text = "\u6027\u522b", style = MaterialTheme.typography.labelLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Four fixed values with their labels; if the server returned some other
                    // gender string, no chip is selected and that string is sent back unchanged
                    // unless a chip is tapped.
                    for ((value, label) in listOf(
                        "unknown" to "\u4e0d\u516c\u5f00",
                        "male" to "\u7537",
                        "female" to "\u5973",
                        "other" to "\u5176\u4ed6"
                    )) {
                        FilterChip(
                            selected = gender == value,
                            onClick = { gender = value },
                            label = { Text(text = label) },
                            enabled = !saving
                        )
                    }
                }
                OutlinedTextField(
                    value = location,
                    onValueChange = { location = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "\u6240\u5728\u5730") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = website,
                    onValueChange = { website = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "\u4e2a\u4eba\u7f51\u7ad9") },
                    singleLine = true
                )
                // Enabled only once privacy settings have loaded; if that fetch failed, privacy
                // stays null and the dialog cannot be opened.
                OutlinedButton(
                    onClick = { showPrivacyDialog = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !saving && !privacyLoading && privacy != null
                ) {
                    if (privacyLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text(text = "\u9690\u79c1\u8bbe\u7f6e")
                    }
                }
                message?.let {
                    Text(text = it, color = MaterialTheme.colorScheme.primary)
                }
                // Disabled for a blank nickname, e.g. "   " trims to empty, so updateProfile never
                // receives an empty nickname from this button.
                Button(
                    onClick = {
                        scope.launch {
                            saving = true
                            message = null
                            try {
                                // Starts from the current server URL so the profile update keeps
                                // the old avatar when nothing new was picked.
                                var avatarUrl = user?.avatarUrl
                                val pickedUri = avatarUri
                                if (pickedUri != null) {
                                    // Reading happens on the IO dispatcher; a null stream from
                                    // openInputStream becomes an IOException, which the catch
                                    // below shows as the exception's toString.
                                    val bytes = withContext(Dispatchers.IO) {
                                        contentResolver.openInputStream(pickedUri)?.use { it.readBytes() }
                                    } ?: throw IOException()
                                    val fileName = withContext(Dispatchers.IO) {
                                        queryDisplayName(contentResolver, pickedUri)
                                    }
                                    // The upload must finish first because updateProfile takes the
                                    // URL it returns, not the local Uri.
                                    avatarUrl = api.uploadAvatar(fileName, bytes)
                                }
                                // Only the nickname is trimmed; bio, location and website are sent
                                // as typed. The returned User replaces the local one, so the
                                // avatar falls back to its URL.
                                user = api.updateProfile(
                                    nickname.trim(),
                                    bio,
                                    gender,
                                    location,
                                    website,
                                    avatarUrl
                                )
                                // Cleared only after a successful update; on failure the pick is
                                // kept so Save can be retried with the same image.
                                avatarUri = null
                                onSaved?.invoke()
                            } catch (e: Exception) {
                                // Falls back to toString so an exception without a message still
                                // shows something here.
                                message = e.message ?: e.toString()
                            } finally {
                                saving = false
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !saving && nickname.isNotBlank()
                ) {
                    if (saving) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text(text = "\u4fdd\u5b58")
                    }
                }
            }
        }
    }
    // Copied to a local val so the smart cast to non-null holds while the dialog is built.
    val currentPrivacy = privacy
    if (currentPrivacy != null) {
        if (showPrivacyDialog) {
            EditSheetContent(
                settings = currentPrivacy,
                loading = privacySaving,
                onDismiss = {
                    if (!privacySaving) {
                        // Dismissal is ignored while a privacy save is running, keeping the dialog
                        // open until the request ends.
                        showPrivacyDialog = false
                    }
                },
                updateSettings = { updated ->
                    scope.launch {
                        privacySaving = true
                        try {
                            // A new privacy value re-keys the draft in EditSheetContent, so the
                            // next opening starts from the saved settings.
                            privacy = api.updatePrivacySettings(updated)
                            showPrivacyDialog = false
                        } catch (e: Exception) {
                            // On failure the dialog stays open with the user's draft, and the
                            // error appears in the form's message line behind it.
                            message = e.message
                        } finally {
                            privacySaving = false
                        }
                    }
                }
            )
        }
    }
}

/**
 * Returns a file name for the upload, falling back to "avatar.jpg" when the query throws, returns
 * no cursor, has no rows, or gives a null or blank name.
 */
@Throws(IOException::class)
fun queryDisplayName(resolver: ContentResolver, uri: Uri): String {
    // runCatching turns any exception from the provider into a null cursor and so into the
    // fallback name.
    val cursor = runCatching {
        resolver.query(uri, arrayOf("_display_name"), null, null, null)
    }.getOrNull() ?: return "avatar.jpg"
    // use closes the cursor on every path, including the fallback branches.
    return cursor.use {
        if (it.moveToFirst()) {
            // Index 0 is the only column asked for in the projection, the display name.
            it.getString(0).orEmpty().ifBlank { "avatar.jpg" }
        } else {
            "avatar.jpg"
        }
    }
}
