/*
 * Packs many small no-argument actions into one function object. The constructor stores a kind
 * code and two untyped slots, and invoke casts the slots to the types that kind expects, then runs
 * its action. Kinds 2, 7, 9 and 10 return a value, and every other kind returns Unit. Any kind
 * outside 0 to 12 falls through to the sign-in submit check. A slot of the wrong type for its kind
 * fails with ClassCastException only when invoke runs.
 */
package app.chat

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.auth.AuthMode
import app.auth.AuthViewModel
import app.auth.SubmitTask
import ef.valuesArray
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import lorvenix.core.Attachment
import lorvenix.core.Conversation
import lorvenix.core.FilterOption
import lorvenix.core.FriendUser
import lorvenix.core.HandlerInput
import lorvenix.core.ItemHandler
import lorvenix.core.MenuAction
import lorvenix.core.SortOption

/** Small callbacks; [kind] selects which action runs on [invoke]. */
@Suppress("UNCHECKED_CAST")
class ForwardCallbacks(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {

    /**
     * Builds kind 11 with the action in the first slot and the callback in the second, so invoking
     * it passes the action's value to the callback.
     */
    constructor(onAction: Function1<*, *>, action: MenuAction) : this(11, action, onAction)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val session = first as Conversation
                val onOpen = second as (Any?) -> Any?
                // Only positive ids are opened
                session.peerUserId?.takeIf { it.toInt() > 0 }?.let { onOpen(it) }
                return Unit
            }
            1 -> {
                val state = first as MutableState<Any?>
                val file = second as File
                // The state is cleared before the delete is tried, and runCatching swallows any
                // delete failure, so the state ends null even if the file stays.
                state.value = null
                runCatching { file.delete() }
                return Unit
            }
            2 -> return (first as ItemHandler).handle(second as HandlerInput)
            3 -> {
                val mode = first as DisplayMode
                (second as MutableState<Any?>).value = mode.name
                return Unit
            }
            4 -> {
                val state = first as MutableState<Any?>
                val item = second as Attachment
                // Keeps every element not equal to item, so all equal copies are removed rather
                // than only the first; the state must already hold a List.
                state.value = (state.value as List<Any?>).filter { it != item }
                return Unit
            }
            5 -> {
                (first as ManagedActivityResultLauncher<Array<String>, *>).launch(second as Array<String>)
                return Unit
            }
            6 -> {
                val option = first as FilterOption
                (second as MutableState<Any?>).value = option.value
                return Unit
            }
            7 -> {
                val serializer = first as EnumSerializer<*>
                val name = second as String
                val values = serializer.valuesArray
                // The descriptor gets one element per serializer value, in array order, each added
                // under its name and marked not optional.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(name, values.size)
                for (entry in values) {
                    descriptor.addElement(entry.name, false)
                }
                return descriptor
            }
            8 -> {
                val friend = first as FriendUser
                val state = second as MutableState<Any?>
                val id = friend.id
                // Toggle the friend's id in the selected set
                state.value = if ((state.value as Set<Int>).contains(id)) {
                    (state.value as Set<Int>) - id
                } else {
                    (state.value as Set<Int>) + id
                }
                return Unit
            }
            9 -> {
                val descriptor = first as kotlinx.serialization.descriptors.SerialDescriptor
                val json = second as Json
                // Maps every accepted name to the index of its element, and LinkedHashMap keeps
                // the insertion order.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val configuration = json.configuration
                val strategy = gf.JsonNamesMap.namingStrategy(descriptor, json)
                // An enum decoded case-insensitively is matched by its lowercased names.
                val lowercase = configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                    // The element's own name joins its aliases when it is lowercased or the naming
                    // strategy renames it.
                    val own = if (lowercase) descriptor.getElementName(index).lowercase() else strategy?.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                    if (jsonNames != null || own != null) {
                        // For an enum element Red with @JsonNames("r") under case-insensitive
                        // decoding, the names are "r" and "red", both mapped to Red's index; a
                        // later element that also yields "red" makes the check below throw.
                        for (alias in jsonNames?.names.orEmpty().map { if (lowercase) it.lowercase() else it } + listOfNotNull(own)) {
                            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            if (map.containsKey(alias)) {
                                throw JsonException(
                                    "The suggested name '" + alias + "' for " + entity + " " + descriptor.getElementName(index) +
                                        " is already one of the names for " + entity + " " +
                                        descriptor.getElementName(map.getValue(alias)) + " in " + descriptor
                                )
                            }
                            map[alias] = index
                        }
                    }
                }
                // An empty result is replaced by emptyMap(), so the mutable map is returned only
                // when it holds entries.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            10 -> {
                val source = first as coil3.fetch.Fetcher.Factory<*>
                val type = second as kotlin.reflect.KClass<*>
                return listOf(Pair(source, type))
            }
            11 -> {
                (second as (Any?) -> Any?).invoke((first as MenuAction).value)
                return Unit
            }
            12 -> {
                val option = first as SortOption
                (second as MutableState<Any?>).value = option.value
                return Unit
            }
            else -> {
                // The checks run in a fixed order, and only the first failure is written into the
                // state as an error. They test for a blank email, then missing agreement (not
                // needed in RESET), then an unsent code, then a short password. SubmitTask is
                // launched only when all of them pass.
                val viewModel = first as AuthViewModel
                val onSuccess = second as () -> Unit
                val stateFlow = viewModel.state
                val value = stateFlow.value
                if (value.email.isBlank()) {
                    stateFlow.value = value.copy(error = "请输入邮箱")
                } else {
                    val mode = value.mode
                    if (mode != AuthMode.RESET && !value.agreed) {
                        stateFlow.value = value.copy(error = "请先阅读并同意隐私政策与服务条款")
                    } else {
                        val useEmailCode = value.codeMode
                        // Without codeSent, only password sign-in outside REGISTER and RESET
                        // passes, so REGISTER, RESET and any code-mode attempt all need a sent
                        // code.
                        if (!useEmailCode && mode != AuthMode.REGISTER && mode != AuthMode.RESET || value.codeSent) {
                            // The six-character minimum applies only to REGISTER and to LOGIN by
                            // password. For example, LOGIN with codeMode false and the 5-character
                            // password "12345" gets the password error, while LOGIN with codeMode
                            // true skips the check.
                            if (mode != AuthMode.REGISTER && (mode != AuthMode.LOGIN || useEmailCode) ||
                                value.password.length >= 6
                            ) {
                                // The version read here travels with the state snapshot into
                                // SubmitTask, and the launch uses viewModelScope rather than a UI
                                // scope.
                                val generation = viewModel.version
                                viewModel.viewModelScope.launch(
                                    block = SubmitTask(viewModel, value, generation, onSuccess, null)
                                )
                            } else {
                                stateFlow.value = value.copy(error = "密码至少需要 6 位")
                            }
                        } else {
                            stateFlow.value = value.copy(error = "请先发送验证码")
                        }
                    }
                }
                return Unit
            }
        }
    }
}
