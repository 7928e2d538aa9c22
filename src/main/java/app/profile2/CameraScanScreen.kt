/*
 * Shows a full-screen camera scanner that reports the first barcode value it decodes and also lets
 * the user decode an image picked from the gallery. Camera permission is read once and requested
 * on first launch. Only while it is granted, a CameraX preview plus an ML Kit analyzer is bound to
 * the back camera. Three pieces of state tie the callbacks together: pendingFrames lets one frame
 * be decoded at a time, scannerActive stops late callbacks after disposal, and lastScanned
 * suppresses repeats. Leaving the granted branch unbinds the camera and closes the barcode client.
 */
package app.profile2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

@Composable
fun showCameraScanner(onResult: (String) -> Unit, onClose: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Permission is checked only on the first composition; after that, only the launcher callback
    // changes it.
    var hasPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Holds the last value delivered by the live camera so that the same code seen in many frames
    // is reported once; the gallery path neither reads nor updates it.
    var lastScanned by remember { mutableStateOf<String?>(null) }
    // 正在解析的帧数，防止同时解析多帧
    val pendingFrames = remember { mutableIntStateOf(0) }
    // A grant flips hasPermission to true, which brings the camera branch into composition.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        hasPermission = it
    }
    // 从相册图片中识别二维码
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) return@rememberLauncherForActivityResult
        // fromFilePath can throw for a URI it cannot read, so the error goes to errorMessage
        // instead of escaping.
        runCatching { InputImage.fromFilePath(context, uri) }
            .onSuccess { image ->
                val scanner = BarcodeScanning.getClient()
                scanner.process(image)
                    .addOnCompleteListener { scanner.close() }
                    .addOnSuccessListener { codes ->
                        val first = codes.firstOrNull()?.rawValue
                        // Only the first barcode's raw value is used, and an empty result list, a
                        // null value and a blank string all show the same message.
                        if (first.isNullOrBlank()) {
                            errorMessage = "未识别到二维码"
                        } else {
                            onResult(first)
                        }
                    }
                    .addOnFailureListener { errorMessage = it.message }
            }
            .onFailure { errorMessage = it.message }
    }
    // Keyed on Unit, so the request is made only once each time the screen enters composition.
    LaunchedEffect(Unit) {
        if (!hasPermission) permissionLauncher.launch(Manifest.permission.CAMERA)
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surface
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (hasPermission) {
                // Released when this branch leaves composition, even while the host stays resumed.
                val barcodeClient = remember { BarcodeScanning.getClient() }
                // The provider listener and the analyzer callbacks can fire after this branch is
                // disposed, and they read this flag before binding or reporting.
                val scannerActive = remember { mutableStateOf(true) }
                DisposableEffect(Unit) {
                    onDispose {
                        // Cleared before unbinding so that a provider listener that is still
                        // pending skips its bind and a late decode result is not reported.
                        scannerActive.value = false
                        // The scanner owns the camera: it unbinds all use cases before it binds its own.
                        ProcessCameraProvider.getInstance(context).get().unbindAll()
                        barcodeClient.close()
                    }
                }
                AndroidView(
                    factory = { ctx: Context ->
                        val previewView = PreviewView(ctx).apply {
                            // FILL_CENTER scales the preview to fill the view and crops any
                            // overflow.
                            scaleType = PreviewView.ScaleType.FILL_CENTER
                        }
                        val providerFuture = ProcessCameraProvider.getInstance(ctx)
                        providerFuture.addListener({
                            if (!scannerActive.value) return@addListener
                            val provider = providerFuture.get()
                            val preview = Preview.Builder().build().also {
                                it.setSurfaceProvider(previewView.surfaceProvider)
                            }
                            // KEEP_ONLY_LATEST drops older frames while the analyzer still holds
                            // one.
                            val analysis = ImageAnalysis.Builder()
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .build()
                                .also { ia ->
                                    ia.setAnalyzer(ContextCompat.getMainExecutor(ctx)) { imageProxy: ImageProxy ->
                                        if (pendingFrames.intValue > 0) {
                                            // A frame that arrives while another is still being
                                            // decoded is closed at once so CameraX can keep
                                            // delivering frames.
                                            imageProxy.close(); return@setAnalyzer
                                        }
                                        @OptIn(ExperimentalGetImage::class)
                                        val raw = imageProxy.image
                                        if (raw == null) {
                                            // A proxy without a media image is closed and skipped
                                            // without touching the counter.
                                            imageProxy.close(); return@setAnalyzer
                                        }
                                        // The counter is raised before processing and lowered in
                                        // the complete listener, so it returns to zero after both
                                        // success and failure.
                                        pendingFrames.intValue++
                                        val input = InputImage.fromMediaImage(raw, imageProxy.imageInfo.rotationDegrees)
                                        barcodeClient.process(input)
                                            .addOnSuccessListener { codes ->
                                                val first = codes.firstOrNull()?.rawValue
                                                // For example, if frames decode "A", "A", "B", then
                                                // onResult is called for "A" and then for "B", and
                                                // the second "A" is skipped because it equals
                                                // lastScanned.
                                                if (scannerActive.value && !first.isNullOrBlank() && first != lastScanned) {
                                                    lastScanned = first
                                                    onResult(first)
                                                }
                                            }
                                            .addOnFailureListener { /* ignore */ }
                                            .addOnCompleteListener {
                                                // The proxy is closed only once processing has
                                                // ended, because the InputImage wraps its media
                                                // image.
                                                pendingFrames.intValue-- // 释放处理标志
                                                imageProxy.close()
                                            }
                                    }
                                }
                            val selector = CameraSelector.DEFAULT_BACK_CAMERA
                            provider.unbindAll()
                            // Binds to the host's lifecycle owner, so the camera follows the
                            // host's start and stop, while the dispose effect unbinds it when the
                            // branch leaves.
                            provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
                        }, ContextCompat.getMainExecutor(previewView.context))
                        previewView
                    },
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Text(
                    text = "未授予相机权限",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp)
                )
            }
            // The error is drawn over the preview or over the permission text, whichever is
            // showing.
            errorMessage?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(16.dp)
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
            ) {
                // The buttons sit outside the permission branch, so the gallery path works without
                // camera permission.
                TextButton(onClick = { imagePicker.launch("image/*") }) {
                    Text("相册")
                }
                TextButton(onClick = onClose) {
                    Text("关闭")
                }
            }
        }
    }
}
