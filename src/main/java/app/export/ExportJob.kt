package app.export

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import lorvenix.core.AccountCenterResponse
import lorvenix.core.MainApi

private val exportJson = Json { prettyPrint = true }

/**
 * Export my data (导出我的数据, LoadActions kind 2): the account summary (public profile, device
 * history, security-event summary) as JSON, written to
 * cacheDir/account-exports/lorvenix-account-export-<ms>.json as CoroutineTask tag 10 writes it
 * (that merged task is left out). On success [exportFile] holds the file's path and [exportText]
 * the JSON, for sharing and copying; otherwise [error] holds why. [exporting] is cleared either way.
 */
class ExportJob(
    private val api: MainApi,
    private val context: Context,
    private val error: MutableState<String?>,
    private val exportFile: MutableState<String?>,
    private val exportText: MutableState<String?>,
    private val exporting: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            val summary = api.fetchAccountStatus("summary")
            check(summary.ok) { summary.message ?: "\u5bfc\u51fa\u5931\u8d25" }
            val text = exportJson.encodeToString(AccountCenterResponse.serializer(), summary)
            val file = withContext(Dispatchers.IO) {
                val dir = File(context.cacheDir, "account-exports")
                dir.mkdirs()
                File(dir, "lorvenix-account-export-" + System.currentTimeMillis() + ".json").also { it.writeText(text) }
            }
            exportText.value = text
            exportFile.value = file.path
            error.value = null
        }.onFailure { error.value = it.message ?: "\u5bfc\u51fa\u5931\u8d25" }
        exporting.value = false
    }
}
