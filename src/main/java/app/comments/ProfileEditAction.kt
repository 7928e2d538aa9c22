/*
 * Implements four click actions in one class; the constructor chosen fixes `variant` and what the
 * untyped fields really hold. `invoke` branches on `variant` and casts those fields back to the
 * types that constructor accepted. Variants 0, 1 and 3 set `nicknameState` to true and then launch
 * a task on `scope`, passing it most of the shared states. Variant 2 first validates the nickname,
 * bio and birthday strings held in state. It either stores an error message or marks `savedFlag`
 * and launches `ProfileSaveCoroutine`. A field that does not match the type its branch expects
 * fails at the cast in `invoke`.
 */
package app.comments

import android.content.ContentResolver
import androidx.compose.runtime.MutableState
import app.chat.EditSubmitTask
import lorvenix.core.MainApi
import app.feed.PublishDynamicTask
import app.profile.ProfileSaveCoroutine
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 四种点击动作共用的实现，由 [variant] 区分（0、1、2 或其他）。
 * 字段在各变体间共用，字段名取自资料编辑变体（2）。
 */
class ProfileEditAction private constructor(
    val variant: Int,
    val scope: CoroutineScope,
    val nicknameState: MutableState<Any?>,
    val bioState: MutableState<Any?>,
    val owner: MainApi,
    val birthdayState: MutableState<Any?>,
    val errorMessage: MutableState<Any?>,
    val savedFlag: MutableState<Any?>,
    val relatedState: MutableState<Any?>,
    val contentResolver: Any?,
    val primaryValue: Any?,
    val secondaryValue: Any?,
    val extraValue: Any?,
    val onSaved: Any?,
) : () -> Unit {

    /**
     * Variant 0: `primaryValue` and `secondaryValue` hold Strings, `extraValue` a Map and
     * `onSaved` a function, which are exactly the casts branch 0 of `invoke` performs.
     */
    constructor(
        contentResolver: ContentResolver?,
        onSaved: () -> Unit,
        primaryValue: String,
        secondaryValue: String,
        extraValue: Map<*, *>,
        scope: CoroutineScope,
        nicknameState: MutableState<Any?>,
        bioState: MutableState<Any?>,
        birthdayState: MutableState<Any?>,
        errorMessage: MutableState<Any?>,
        savedFlag: MutableState<Any?>,
        relatedState: MutableState<Any?>,
        owner: MainApi,
    ) : this(
        0, scope, nicknameState, bioState, owner, birthdayState, errorMessage, savedFlag, relatedState,
        contentResolver, primaryValue, secondaryValue, extraValue, onSaved,
    )

    /**
     * Variant 1: the four value fields are all MutableState objects, while `contentResolver` stays
     * a plain `ContentResolver?`.
     */
    constructor(
        contentResolver: ContentResolver?,
        scope: CoroutineScope,
        nicknameState: MutableState<Any?>,
        bioState: MutableState<Any?>,
        birthdayState: MutableState<Any?>,
        errorMessage: MutableState<Any?>,
        savedFlag: MutableState<Any?>,
        relatedState: MutableState<Any?>,
        primaryValue: MutableState<Any?>,
        secondaryValue: MutableState<Any?>,
        extraValue: MutableState<Any?>,
        onSaved: MutableState<Any?>,
        owner: MainApi,
    ) : this(
        1, scope, nicknameState, bioState, owner, birthdayState, errorMessage, savedFlag, relatedState,
        contentResolver, primaryValue, secondaryValue, extraValue, onSaved,
    )

    /**
     * Variant 3, handled by the else branch: here `contentResolver` holds a MutableState rather
     * than a `ContentResolver`, and the else branch casts it that way.
     */
    constructor(
        scope: CoroutineScope,
        nicknameState: MutableState<Any?>,
        bioState: MutableState<Any?>,
        birthdayState: MutableState<Any?>,
        errorMessage: MutableState<Any?>,
        savedFlag: MutableState<Any?>,
        relatedState: MutableState<Any?>,
        primaryValue: MutableState<Any?>,
        secondaryValue: MutableState<Any?>,
        extraValue: MutableState<Any?>,
        contentResolver: MutableState<Any?>,
        onSaved: MutableState<Any?>,
        owner: MainApi,
    ) : this(
        3, scope, nicknameState, bioState, owner, birthdayState, errorMessage, savedFlag, relatedState,
        contentResolver, primaryValue, secondaryValue, extraValue, onSaved,
    )

    /**
     * Variant 2: `owner` comes before `relatedState` in this parameter list, unlike the others,
     * and `onSaved` is a function.
     */
    constructor(
        scope: CoroutineScope,
        nicknameState: MutableState<Any?>,
        bioState: MutableState<Any?>,
        birthdayState: MutableState<Any?>,
        errorMessage: MutableState<Any?>,
        savedFlag: MutableState<Any?>,
        owner: MainApi,
        relatedState: MutableState<Any?>,
        contentResolver: ContentResolver?,
        primaryValue: MutableState<Any?>,
        secondaryValue: MutableState<Any?>,
        extraValue: MutableState<Any?>,
        onSaved: () -> Unit,
    ) : this(
        2, scope, nicknameState, bioState, owner, birthdayState, errorMessage, savedFlag, relatedState,
        contentResolver, primaryValue, secondaryValue, extraValue, onSaved,
    )

    /**
     * State writes in each branch happen before `launch` returns, so they are visible before the
     * launched task runs.
     */
    override fun invoke() {
        when (variant) {
            0 -> {
                // Variant 0 sets `nicknameState` to true and clears `bioState` before launching;
                // both states are also handed to `SubmitContentTask`.
                nicknameState.value = true
                bioState.value = null
                scope.launch(
                    block = SubmitContentTask(
                        owner,
                        primaryValue as String,
                        secondaryValue as String,
                        birthdayState,
                        extraValue as Map<*, *>,
                        contentResolver as ContentResolver?,
                        errorMessage,
                        savedFlag,
                        relatedState,
                        onSaved as () -> Unit,
                        bioState,
                        nicknameState,
                        null,
                    ),
                )
            }
            1 -> {
                // Unlike variant 0, variant 1 leaves `bioState` untouched and only sets
                // `nicknameState` before launching.
                nicknameState.value = true
                scope.launch(
                    block = PublishDynamicTask(
                        owner,
                        bioState,
                        contentResolver as ContentResolver?,
                        birthdayState,
                        errorMessage,
                        savedFlag,
                        relatedState,
                        primaryValue as MutableState<Any?>,
                        secondaryValue as MutableState<Any?>,
                        extraValue as MutableState<Any?>,
                        onSaved as MutableState<Any?>,
                        nicknameState,
                        null,
                    ),
                )
            }
            2 -> {
                // These casts throw if a state holds null or a non-String, so variant 2 needs all
                // three states to hold strings.
                val nickname = nicknameState.value as String
                val bio = bioState.value as String
                val birthday = birthdayState.value as String
                // 校验昵称、简介和生日，返回第一条错误信息
                val error: String? = if (nickname.trim().length == 0) {
                    "昵称不能为空"
                } else if (nickname.trim().length > 64) {
                    "昵称不能超过 64 个字符"
                } else if (bio.length > 2000) {
                    "个人简介不能超过 2000 个字符"
                } else if (!birthday.isBlank()) {
                    // `LocalDate.parse` uses the ISO format; any parse failure is caught and
                    // becomes null instead of throwing.
                    val date = runCatching { LocalDate.parse(birthday.trim()) }.getOrNull()
                    // A birthday passes only if it parses and prints back identically after
                    // trimming: " 2024-01-05 " passes, but "2024-1-5" is rejected. The stored
                    // state itself is not trimmed here.
                    if (date == null || date.toString() != birthday.trim()) {
                        "生日请输入有效的 YYYY-MM-DD 日期"
                    } else {
                        // A valid non-blank birthday yields no error; checks run in order, so only
                        // the first failing rule is reported.
                        null
                    }
                } else {
                    // A blank birthday is accepted.
                    null
                }
                // A nickname of two spaces trims to length 0 and fails; "  ab  " trims to 2 and
                // passes; a bio is measured untrimmed, so 2001 characters including spaces fails.
                if (error != null) {
                    // On a validation error nothing is launched and `savedFlag` keeps its previous
                    // value.
                    errorMessage.value = error
                } else {
                    // Sets `savedFlag` and clears any earlier error before the save starts, so a
                    // stale message is not shown during saving.
                    savedFlag.value = true
                    errorMessage.value = null
                    // `contentResolver` is cast to `ContentResolver?` here, matching the variant 2
                    // constructor.
                    scope.launch(
                        block = ProfileSaveCoroutine(
                            owner,
                            relatedState,
                            contentResolver as ContentResolver?,
                            nicknameState,
                            bioState,
                            primaryValue as MutableState<Any?>,
                            birthdayState,
                            secondaryValue as MutableState<Any?>,
                            extraValue as MutableState<Any?>,
                            errorMessage,
                            savedFlag,
                            onSaved as () -> Unit,
                            null,
                        ),
                    )
                }
            }
            else -> {
                // Only variant 3 reaches this branch, because the constructors create only
                // variants 0 to 3.
                nicknameState.value = true
                // This task is the only one that also receives `scope` itself, and it gets
                // `contentResolver` as a MutableState.
                scope.launch(
                    block = EditSubmitTask(
                        owner,
                        bioState,
                        birthdayState,
                        errorMessage,
                        savedFlag,
                        relatedState,
                        scope,
                        primaryValue as MutableState<Any?>,
                        secondaryValue as MutableState<Any?>,
                        extraValue as MutableState<Any?>,
                        contentResolver as MutableState<Any?>,
                        onSaved as MutableState<Any?>,
                        nicknameState,
                        null,
                    ),
                )
            }
        }
    }
}
