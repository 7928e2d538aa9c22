/*
 * Two settings pages: UpdatePage takes an app update from the check through to the install, and
 * PushStatusPage reports whether notifications can arrive. UpdatePage keeps three remembered
 * states: a checking flag, a status message and the current AppUpdateDownload. The check button,
 * the polling effect and the install and cancel buttons all read and write these states. A
 * download that UpdateManager recorded on an earlier visit is picked up at first composition, so
 * polling resumes where it stopped. PushStatusPage works out its readiness again on every
 * composition, from the notification setting and the Firebase apps present.
 */
package app.profile2

import android.app.DownloadManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import app.chat.ComposeLambda
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lorvenix.core.AppUpdateDownload
import lorvenix.core.AppUpdateInstall
import lorvenix.core.UpdateManager
import push.NotificationReadiness

/**
 * 检查更新: checks the update host; a newer build is downloaded by the system's download service,
 * followed here until it finishes and is verified, then offered for install. The check and
 * download steps are those of ActionContinuation case 8, which stays out of the build.
 */
@Composable
internal fun UpdatePage(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val checking = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf<String?>(null) }
    // A stored download record becomes an AppUpdateDownload keyed by its id, so the polling effect
    // starts on it at once and replaces it with the live state after its first query. With no
    // record this is null, and the progress, install and cancel parts stay hidden.
    val download = remember { mutableStateOf(UpdateManager.loadDownloadRecord(context)?.let { AppUpdateDownload(it.id, 0) }) }
    // While the download runs, its state is read again every half second.
    LaunchedEffect(download.value?.id) {
        // The effect is keyed on the id, so a new download from the check button cancels this loop
        // and starts another, and cancelling (the id goes to null) only stops it. With no download
        // the effect ends here.
        val id = download.value?.id ?: return@LaunchedEffect
        // The status is queried before the first wait, so a download that has already finished
        // shows as such at once. Only success or failure ends the loop; any other status, null
        // included, keeps it polling.
        do {
            download.value = UpdateManager.queryDownloadStatus(context, id)
            delay(500)
        } while (download.value?.status.let { it != DownloadManager.STATUS_SUCCESSFUL && it != DownloadManager.STATUS_FAILED })
    }
    Column(Modifier.fillMaxSize().padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PageTitle("\u68c0\u67e5\u66f4\u65b0", onClose)
        val item = Modifier.padding(horizontal = 16.dp)
        // Stays disabled while a check runs or while the download reports itself active, so a
        // second download cannot be started over a running one.
        Button(
            enabled = !checking.value && download.value?.isActive != true,
            modifier = item,
            onClick = {
                checking.value = true
                scope.launch {
                    try {
                        val check = UpdateManager.checkForUpdate(context)
                        // The check's message, if it has one, is shown whatever the outcome.
                        status.value = check.message
                        val manifest = check.manifest
                        if (!check.updateAvailable || manifest == null) {
                            // The fallback replaces only an absent message, so a message from the
                            // check explaining why no update was offered stays on screen.
                            if (check.message == null) status.value = "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c"
                        } else {
                            // Writing the new id into download restarts the polling effect for
                            // this download.
                            val id = UpdateManager.startDownload(context, manifest)
                            download.value = AppUpdateDownload(id, 0)
                            status.value = "\u53d1\u73b0 " + manifest.versionName + "\uff0c\u6b63\u5728\u4e0b\u8f7d"
                        }
                    } catch (e: Exception) {
                        // An exception from the check or from starting the download becomes the
                        // status text. The finally block clears checking in either case, so the
                        // button comes back.
                        status.value = e.message ?: "\u6682\u65f6\u65e0\u6cd5\u4e0b\u8f7d\uff0c\u8bf7\u91cd\u8bd5"
                    } finally {
                        checking.value = false
                    }
                }
            },
        ) { ComposeLambda(7, download.value, checking)() }
        status.value?.let { Text(it, item) }
        val current = download.value
        // Progress is drawn only while the download is active. It is a percentage, so a value of
        // 45 fills the bar to 0.45.
        if (current != null && current.isActive) {
            LinearProgressIndicator(progress = { current.progress / 100f }, modifier = item)
            Text("\u4e0b\u8f7d\u4e2d " + current.progress + "%", item)
        }
        current?.error?.let { Text(it, item) }
        // The install button appears only once polling has seen success. Each of installDownload's
        // three outcomes becomes a status text.
        if (current != null && current.status == DownloadManager.STATUS_SUCCESSFUL) {
            Button(modifier = item, onClick = {
                scope.launch {
                    status.value = when (val result = UpdateManager.installDownload(context, current.id)) {
                        is AppUpdateInstall.Failed -> result.message
                        AppUpdateInstall.InstallPermissionRequested -> "\u8bf7\u5141\u8bb8\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u540e\u518d\u8bd5"
                        AppUpdateInstall.InstallerOpened -> "\u5df2\u6253\u5f00\u5b89\u88c5\u7a0b\u5e8f"
                    }
                }
            }) { Text("\u5b89\u88c5\u66f4\u65b0") }
        }
        if (current != null) {
            // Cancelling also clears the stored record, so the next visit does not resume it.
            // Setting download to null cancels the polling effect through its key.
            OutlinedButton(modifier = item, onClick = {
                UpdateManager.clearDownload(context)
                download.value = null
                status.value = "\u5df2\u53d6\u6d88\u4e0b\u8f7d"
            }) { Text("\u53d6\u6d88\u4e0b\u8f7d") }
        }
    }
}

/** 推送状态: whether this installation can get pushes, with a way to the system settings when it can't. */
@Composable
internal fun PushStatusPage(onClose: () -> Unit) {
    val context = LocalContext.current
    // The checks run in order: notifications turned off takes precedence over a missing Firebase
    // app, so an installation with both problems reports the permission.
    val readiness = when {
        !NotificationManagerCompat.from(context).areNotificationsEnabled() -> NotificationReadiness.MissingPermission
        FirebaseApp.getApps(context).isEmpty() -> NotificationReadiness.MissingOptions
        else -> NotificationReadiness.Ready
    }
    Column(Modifier.fillMaxSize()) {
        PageTitle("", onClose)
        ComposeLambda(8, readiness, context)()
    }
}
