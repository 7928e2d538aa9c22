package com.galnenia.lorvenix

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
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
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        app.waitFor(name)
    }

    /** The id of the signed-in user's group [name], as its link or QR code carries it. */
    private fun groupId(name: String): Int = kotlinx.coroutines.runBlocking {
        (app.activity.application as LorveNixApplication).container.chatService.let { it as lorvenix.core.MainApi }.fetchGroups("list").items.first { it.name == name }.id
    }

    /** [owner] creates [group] with the join mode labelled [mode]; then [joiner] registers and opens its link. */
    private fun openLinkAsNewUser(owner: String, group: String, mode: String, joiner: String): Int {
        app.register(owner, nickname = "Owner")
        openGroups()
        app.compose.onNodeWithText("创建群聊").performClick()
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(group)
        app.compose.onNodeWithText(mode).performClick()
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("群聊创建成功")
        val id = groupId(group)
        app.signOutAndOpenLogin()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register(joiner, nickname = "Joiner")
        app.waitFor("通讯录")
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://group?id=$id")))
        app.waitFor("申请加入")
        app.compose.onNodeWithText("申请加入").performClick()
        app.waitFor("入组问题")
        app.compose.onNodeWithText("提交").performClick()
        return id
    }

    @Test
    fun aLinkToAnOpenGroupJoinsItDirectly() {
        openLinkAsNewUser("groups-olga@example.cc", "Runners", "直接加入", "groups-pia@example.cc")
        app.waitFor("member")
        app.waitFor("Runners")
    }

    @Test
    fun aJoinRequestWaitsUntilTheOwnerApprovesIt() {
        openLinkAsNewUser("groups-quin@example.cc", "Readers", "审核加入", "groups-rex@example.cc")
        app.waitFor("入群申请已提交，等待审核")
        app.signOutAndOpenLogin()
        app.logIn("groups-quin@example.cc", "secret123")
        openGroups()
        app.waitFor("Readers")
        app.compose.onNodeWithText("Readers").performClick()
        app.waitFor("待审核入群申请 (1)")
        app.compose.onNodeWithText("通过").performClick()
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText("待审核入群申请 (1)")).fetchSemanticsNodes().isEmpty() }
        app.waitFor("Joiner")
    }

    @Test
    fun aMemberLeavesTheGroupButItsOwnerMayNot() {
        openLinkAsNewUser("groups-tia@example.cc", "Swimmers", "直接加入", "groups-uma@example.cc")
        app.waitFor("member")
        app.compose.onNodeWithText("退出群聊").performClick()
        app.compose.onNodeWithText("OK").performClick()
        app.waitFor("通讯录")
        app.signOutAndOpenLogin()
        app.logIn("groups-tia@example.cc", "secret123")
        openGroups()
        app.waitFor("Swimmers")
        app.compose.onNodeWithText("Swimmers").performClick()
        app.waitFor("owner")
        app.compose.onNodeWithText("退出群聊").performClick()
        app.compose.onNodeWithText("OK").performClick()
        app.waitFor("群主请先转让群主或解散群聊")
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
