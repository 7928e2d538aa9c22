// Stand-in for androidx.core.telecom (core-telecom), which no registry here serves: only the
// members the app calls. A registered call holds the audio endpoints AudioManager offers
// (earpiece, speaker, a Bluetooth headset when one is connected); an endpoint change moves the
// communication device as the platform's Telecom would, and the call lives until disconnect(). The app registers itself as a self-managed PhoneAccount
// with the platform's TelecomManager.
package androidx.core.telecom

import android.content.ComponentName
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.ParcelUuid
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telecom.DisconnectCause
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

class CallAttributesCompat(
    val displayName: CharSequence,
    val address: Uri,
    val direction: Int,
    val callType: Int = CALL_TYPE_AUDIO_CALL,
) {
    companion object {
        const val DIRECTION_INCOMING = 1
        const val DIRECTION_OUTGOING = 2
        const val CALL_TYPE_AUDIO_CALL = 1
        const val CALL_TYPE_VIDEO_CALL = 2
    }
}

class CallEndpointCompat(val name: CharSequence, val type: Int, val identifier: ParcelUuid) {
    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_EARPIECE = 1
        const val TYPE_BLUETOOTH = 2
        const val TYPE_WIRED_HEADSET = 3
        const val TYPE_SPEAKER = 4
        const val TYPE_STREAMING = 5
    }
}

sealed class CallControlResult {
    object Success : CallControlResult()

    class Error(val errorCode: Int) : CallControlResult()
}

interface CallControlScope : CoroutineScope {
    fun getCallId(): ParcelUuid

    suspend fun setActive(): CallControlResult

    suspend fun setInactive(): CallControlResult

    suspend fun answer(callType: Int): CallControlResult

    suspend fun disconnect(disconnectCause: DisconnectCause): CallControlResult

    suspend fun requestEndpointChange(endpoint: CallEndpointCompat): CallControlResult

    val currentCallEndpoint: Flow<CallEndpointCompat>
    val availableEndpoints: Flow<List<CallEndpointCompat>>
    val isMuted: Flow<Boolean>
}

class CallsManager(private val context: Context) {
    private val audioManager = context.getSystemService(AudioManager::class.java)

    /**
     * Registers this app with the platform's Telecom as a self-managed calling app (its
     * PhoneAccount); before Android 8 there is no such framework (UnsupportedOperationException).
     */
    fun registerAppWithTelecom(capabilities: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) throw UnsupportedOperationException("Telecom needs Android 8 or later")
        val telecom = context.getSystemService(TelecomManager::class.java) ?: throw IllegalStateException("no TelecomManager")
        val handle = PhoneAccountHandle(ComponentName(context, CallsManager::class.java), context.packageName)
        var flags = PhoneAccount.CAPABILITY_SELF_MANAGED
        if (capabilities and CAPABILITY_SUPPORTS_VIDEO_CALLING != 0) {
            flags = flags or PhoneAccount.CAPABILITY_VIDEO_CALLING or PhoneAccount.CAPABILITY_SUPPORTS_VIDEO_CALLING
        }
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, context.packageName).setCapabilities(flags).build())
        telecom.getPhoneAccount(handle) ?: throw IllegalStateException("PhoneAccount not registered")
    }

    companion object {
        const val CAPABILITY_BASELINE = 1
        const val CAPABILITY_SUPPORTS_VIDEO_CALLING = 2
    }

    /** Registers the call, runs [block] in its control scope and returns once the call is disconnected. */
    suspend fun addCall(
        callAttributes: CallAttributesCompat,
        onAnswer: suspend (callType: Int) -> Unit,
        onDisconnect: suspend (disconnectCause: DisconnectCause) -> Unit,
        onSetActive: suspend () -> Unit,
        onSetInactive: suspend () -> Unit,
        block: CallControlScope.() -> Unit,
    ) = coroutineScope {
        val devices = audioManager.availableCommunicationDevices
        val endpoints = devices.mapNotNull { device ->
            val type = when (device.type) {
                AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> CallEndpointCompat.TYPE_EARPIECE
                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> CallEndpointCompat.TYPE_SPEAKER
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> CallEndpointCompat.TYPE_BLUETOOTH
                AudioDeviceInfo.TYPE_WIRED_HEADSET -> CallEndpointCompat.TYPE_WIRED_HEADSET
                else -> null
            } ?: return@mapNotNull null
            device to CallEndpointCompat(device.productName ?: "", type, ParcelUuid(UUID.randomUUID()))
        }
        val preferred = if (callAttributes.callType == CallAttributesCompat.CALL_TYPE_VIDEO_CALL) CallEndpointCompat.TYPE_SPEAKER else CallEndpointCompat.TYPE_EARPIECE
        val start = endpoints.firstOrNull { it.second.type == CallEndpointCompat.TYPE_BLUETOOTH }
            ?: endpoints.firstOrNull { it.second.type == preferred } ?: endpoints.firstOrNull()
        val current = MutableStateFlow(start?.second ?: CallEndpointCompat("", CallEndpointCompat.TYPE_UNKNOWN, ParcelUuid(UUID.randomUUID())))
        val ended = CompletableDeferred<Unit>()
        val parent = coroutineContext
        val scope = object : CallControlScope {
            override val coroutineContext: CoroutineContext = parent
            private val id = ParcelUuid(UUID.randomUUID())

            override fun getCallId() = id

            // This stub's setActive, setInactive and answer only return Success and tell the
            // platform nothing, unlike the library, which passes each request to Telecom and can
            // get an Error back when the platform refuses it.
            override suspend fun setActive(): CallControlResult = CallControlResult.Success

            override suspend fun setInactive(): CallControlResult = CallControlResult.Success

            override suspend fun answer(callType: Int): CallControlResult = CallControlResult.Success

            override suspend fun disconnect(disconnectCause: DisconnectCause): CallControlResult {
                ended.complete(Unit)
                return CallControlResult.Success
            }

            override suspend fun requestEndpointChange(endpoint: CallEndpointCompat): CallControlResult {
                val device = endpoints.firstOrNull { it.second.identifier == endpoint.identifier }?.first
                    ?: return CallControlResult.Error(3)
                if (!audioManager.setCommunicationDevice(device)) return CallControlResult.Error(1)
                current.value = endpoint
                return CallControlResult.Success
            }

            override val currentCallEndpoint: Flow<CallEndpointCompat> = current
            override val availableEndpoints: Flow<List<CallEndpointCompat>> = MutableStateFlow(endpoints.map { it.second })
            // In this stub, isMuted holds the microphone mute state read once when the call is
            // added and never changes. In the library, this flow follows mute changes during the
            // call.
            override val isMuted: Flow<Boolean> = MutableStateFlow(audioManager.isMicrophoneMute)
        }
        // This stub never invokes the onAnswer, onDisconnect, onSetActive and onSetInactive
        // callbacks. In the library, they run when the platform asks the app to change the call's
        // state.
        scope.block()
        ended.await()
        coroutineContext.cancelChildren()
    }
}
