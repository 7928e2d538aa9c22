/*
 * Builds the items of a group's dropdown menu from the loaded group summary, using its member role
 * name and its permissions map. Most items close the menu by setting menuExpanded to false and
 * then raise one dialog flag, so the caller's dialogs open from shared state rather than from this
 * function. The link and mute items instead use ManageLinksAction and MuteMemberAction objects,
 * built under remember and passed as onClick handlers along with the scope, API and state holders
 * they update. Because every check reads groupSummaryState, the visible items change on
 * recomposition once the summary loads or changes.
 */
package app.group

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import lorvenix.core.GroupSummaryResponse
import lorvenix.core.MainApi
import kotlinx.coroutines.CoroutineScope

/** 小组下拉菜单内容：非访客显示常规菜单项，其余菜单项按权限或群主身份显示。 */
@Composable
fun ColumnScope.GroupDropdownMenu(
    visitorMenuState: MutableState<Boolean>,
    followMenuState: MutableState<Boolean>,
    inviteMenuState: MutableState<Boolean>,
    reportMenuState: MutableState<Boolean>,
    muteMenuState: MutableState<Boolean>,
    leaveMenuState: MutableState<Boolean>,
    dissolveMenuState: MutableState<Boolean>,
    groupContext: CoroutineScope,
    api: MainApi,
    groupId: Int,
    androidContext: Context,
    scrollState: MutableState<*>,
    muteQueryState: MutableState<*>,
    muteResultState: MutableState<*>,
    muteErrorState: MutableState<*>,
    mutePageState: MutableState<*>,
    muteHasMoreState: MutableState<*>,
    muteSelectedState: MutableState<*>,
    muteConfirmState: MutableState<*>,
    groupSummaryState: MutableState<GroupSummaryResponse?>,
    menuExpanded: MutableState<Boolean>,
    announcementDialogState: MutableState<Boolean>,
    pendingActionState: MutableState<*>,
    actionMessageState: MutableState<*>,
    groupLinksState: MutableState<*>,
    linksState: MutableState<Boolean>,
    muteTargetState: MutableState<*>,
    muteReasonState: MutableState<*>,
    muteDurationState: MutableState<*>,
    muteDaysState: androidx.compose.runtime.MutableIntState,
    muteMembersState: MutableState<*>,
    muteLoadingState: MutableState<*>,
    muteDialogState: MutableState<*>,
    muteListDialogState: MutableState<*>,
    ownerDialogState: MutableState<Boolean>,
) {
    // roleName is null while the summary is not loaded, and null is not equal to "visitor", so the
    // regular items also show before any summary arrives.
    val roleName = groupSummaryState.value?.memberRoleName
    if (roleName != "visitor") {
        DropdownMenuItem(text = { Text("添加友好互链") }, onClick = { menuExpanded.value = false; visitorMenuState.value = true })
        DropdownMenuItem(text = { Text("帖子举报") }, onClick = { menuExpanded.value = false; followMenuState.value = true })
        DropdownMenuItem(text = { Text("屏蔽小组") }, onClick = { menuExpanded.value = false; inviteMenuState.value = true })
        DropdownMenuItem(text = { Text("关注该小组") }, onClick = { menuExpanded.value = false; reportMenuState.value = true })
        DropdownMenuItem(text = { Text("邀请关注") }, onClick = { menuExpanded.value = false; muteMenuState.value = true })
        DropdownMenuItem(text = { Text("退出小组") }, onClick = { menuExpanded.value = false; leaveMenuState.value = true })
        DropdownMenuItem(text = { Text("解散小组") }, onClick = { menuExpanded.value = false; dissolveMenuState.value = true })
    }
    // perms is null when the summary or its data is missing, and comparing get() with true hides
    // an item when its key is absent, false or null.
    val perms = groupSummaryState.value?.data?.permissions
    if (perms?.get("publish_announcement") == true) {
        DropdownMenuItem(text = { Text("发布小组公告") }, onClick = { menuExpanded.value = false; announcementDialogState.value = true })
    }
    if (perms?.get("manage_links") == true) {
        // Only these four values are remember keys, so the cached action keeps the state holders
        // it was given first and is rebuilt only when scope, API, group id or context change.
        val onAddLink = remember(groupContext, api, groupId, androidContext) {
            ManageLinksAction(
                groupId, androidContext, groupContext, menuExpanded,
                pendingActionState, actionMessageState, groupLinksState, api,
            )
        }
        DropdownMenuItem(text = { Text("添加小组互链") }, onClick = onAddLink)
    }
    // This checks the same key as the item above, so both link items appear or hide together.
    if (perms?.get("manage_links") == true) {
        DropdownMenuItem(text = { Text("设置小组互链") }, onClick = { menuExpanded.value = false; linksState.value = true })
    }
    if (perms?.get("mute_member") == true) {
        // The keys cover the scope, API, group id and the listed mute search states; the other
        // state holders passed in do not cause a rebuild.
        val onMuteMember = remember(
            groupContext, api, groupId, scrollState, muteQueryState, muteResultState,
            muteErrorState, mutePageState, muteHasMoreState, muteSelectedState, muteConfirmState,
        ) {
            MuteMemberAction(
                groupContext, menuExpanded, pendingActionState, api, groupId, groupSummaryState,
                actionMessageState, muteTargetState, muteReasonState, muteDurationState, muteDaysState,
                muteMembersState, muteLoadingState, scrollState, muteQueryState, muteResultState,
                muteDialogState, muteErrorState, mutePageState, muteHasMoreState, muteSelectedState,
                muteConfirmState, muteListDialogState,
            )
        }
        DropdownMenuItem(text = { Text("禁言管理") }, onClick = onMuteMember)
    }
    // This checks the role, not the permissions map, so an owner sees this item even when no
    // permission key is true.
    if (groupSummaryState.value?.memberRoleName == "owner") {
        DropdownMenuItem(text = { Text("设置小组报酬") }, onClick = { menuExpanded.value = false; ownerDialogState.value = true })
    }
}
