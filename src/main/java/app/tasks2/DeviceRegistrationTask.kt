package app.tasks2

import com.galnenia.lorvenix.LorveNixApplication
import lorvenix.core.DeviceUpsertRequest

/**
 * SuspendTask's kind 7, moved out of that R8-merged class: the home shell runs it once someone is
 * signed in, so devices.php learns this device's model and versions ([argument] is the application).
 */
class DeviceRegistrationTask(private val argument: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        val hook = argument as LorveNixApplication
        // Registers this device with the chat service; any failure is ignored.
        runCatching {
            val bootstrap = hook.container()
            val bridge = bootstrap.chatService
            val directory = hook.settings()
            val topic = directory.deviceToken
            val sanitized = DeviceUpsertRequest(topic)
            bridge.delegate.registerDevice(sanitized)
        }
        return Unit
    }
}
