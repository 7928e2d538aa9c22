package app.group

import lorvenix.core.ActionResponse
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.MainApi

// The names the group files call groupspace.php's POST actions by (delete, pin).
internal suspend fun MainApi.groupSpaceAction(request: GroupSpaceActionRequest): ActionResponse = postGroupspace(request)

internal suspend fun MainApi.setPinned(request: GroupSpaceActionRequest): ActionResponse = postGroupspace(request)
