package com.galnenia.lorvenix

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Groups, reached from the contacts tab's 群聊 row, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GroupsTest {
    @get:Rule
    val app = AppRule()

    private fun openGroups() {
        app.waitFor("通讯录")
        app.compose.onNodeWithText("通讯录").performClick()
        app.waitFor("群聊")
        app.compose.onNodeWithText("群聊").performClick()
        app.waitFor("创建群聊")
    }

    /** Creates [name] from the 群聊 page; the new group is listed. */
    private fun createGroup(name: String) {
        app.compose.onNodeWithText("创建群聊").performClick()
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(name)
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("群聊创建成功")
        app.waitFor(name)
    }

    @Test
    fun anEmptyNameIsRefusedAndANamedGroupIsListedAndOpens() {
        app.register("groups-ana@example.cc", nickname = "Ana")
        openGroups()
        app.compose.onNodeWithText("创建群聊").performClick()
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("请输入群名称")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Hikers")
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("群聊创建成功")
        createGroup("Climbers")
        app.compose.onNodeWithText("Hikers").performClick()
        app.waitFor("群空间还没有动态")
        app.waitFor("owner")
    }
}
