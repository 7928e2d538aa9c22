/*
 * Packs four unrelated callbacks behind one (Any?) -> Any? function, with type choosing how the
 * three captured values and the argument p1 are cast. Type 0 builds a disposal action for a
 * DisposableEffect, type 1 fills a lazy list from a state list, type 2 scans barcodes in a picked
 * image, and any other type handles the scan result. Every branch casts without checking, so the
 * captured values must match the chosen type.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.join.JoinState
import app.scan.ScanFailureListener
import app.screen.ScanResultLambda
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicBoolean

class ScreenLambda(
    private val param2: Any?,
    private val param1: Any?,
    private val param3: Any?,
    private val type: Int
) : (Any?) -> Any? {

    /**
     * Forwards into the primary constructor, whose first slot is param2, so param1 ends up holding
     * the state and param2 the context, as branches 1 and 2 cast them.
     */
    constructor(param1: MutableState<*>, param2: Context, param3: Any?, type: Int) :
        this(param2, param1, param3, type)

    override operator fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {  // DisposableEffect
                val audioRecorderHolder2 = param2 as AudioPlayerHolder
                val audioRecorderHolder = param1 as MutableState<*>
                val recorderHolder = param3 as AudioRecorderHolder
                val disposableEffectScope = p1 as DisposableEffectScope
                // The returned object is the DisposableEffect result, built from the effect scope
                // and the three holders.
                return DisposeAction2(disposableEffectScope, audioRecorderHolder2, audioRecorderHolder, recorderHolder)
            }
            1 -> {  // LazyColumn 列表项
                val state = param1 as MutableState<List<*>>
                val context = param2 as Context
                val options = param3 as MutableState<*>
                // The list is read once here, so this call uses the list held at the moment it
                // runs.
                val items = state.value  // 获取列表数据
                val scope = p1 as LazyListScope

                // Each row gets a key from ListKeyLambda(16), so Compose can match rows by key
                // rather than by position when the list changes.
                scope.items(items, key = ListKeyLambda(16)) { item ->
                    ChatListItem(item, context, options)
                }
                return Unit
            }
            2 -> {  // 识别所选图片中的条码
                val state = param1 as MutableState<String?>
                val context = param2 as Context
                val callback = param3 as (Any?) -> Any?
                val uri = p1 as Uri?

                if (uri != null) {
                    // Clears the previous message before a new scan starts.
                    state.value = null
                    val scanner = BarcodeScanning.getClient()

                    // Decoding the file can throw, so it is wrapped; on failure no scan task
                    // starts and the scanner is closed below instead.
                    val result = runCatching {
                        InputImage.fromFilePath(context, uri)
                    }

                    result.onSuccess { image ->
                        val task = scanner.process(image)
                        val onScanned = ScanResultLambda(callback, state, 5)
                        // Success and failure listeners run on the main thread, so they can write
                        // Compose state directly.
                        val executor = TaskExecutors.MAIN_THREAD
                        task.addOnSuccessListener(executor) { onScanned(it) }
                        task.addOnFailureListener(executor, ScanFailureListener(state))
                        // Closing on completion releases the scanner whether the scan succeeded or
                        // failed.
                        task.addOnCompleteListener { scanner.close() }
                    }

                    val error = result.exceptionOrNull()
                    if (error != null) {
                        scanner.close()
                        // Falls back to a fixed prompt when the exception has no message.
                        state.value = error.message ?: "图片无法读取，请重新选择"
                    }
                }
                return Unit
            }
            else -> {  // 处理扫码结果
                val state = param2 as JoinState
                val schedulers = param1 as AtomicBoolean
                val context = param3 as (Any?) -> Any?
                val barcodes = p1 as List<*>

                // 取第一个去除空白后非空的条码内容
                var result: String? = null
                // Example: for raw values null, "  " and " ABC ", the first two are skipped and
                // the loop stops with result "ABC".
                for (barcodeBounds in barcodes) {
                    val text = (barcodeBounds as Barcode).rawValue
                    if (text != null) {
                        val trimmed = text.trim()
                        if (trimmed.isNotEmpty()) {
                            result = trimmed
                        }
                    }
                    if (result != null) break
                }

                // 只回调一次
                if (!state.joinRequested.get() && result != null && schedulers.compareAndSet(false, true)) {
                    // Reached only when no join is requested yet, a non-blank value was found and
                    // compareAndSet moved the flag from false to true; this branch never resets
                    // the flag, so later scans skip the callback held in param3.
                    context.invoke(result)
                }
                return Unit
            }
        }
    }
}
