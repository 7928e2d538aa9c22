/*
 * Drives group features end to end in Robolectric through the AppRule held in app: creating and
 * listing groups, joining by link, QR code or invite token, the hub's menu actions, and member
 * moderation. Helpers chain in a fixed order: register, open the 群聊 page, create a group, open its
 * hub, then reach actions through the 更多 menu. Setup that the UI reaches slowly goes straight to
 * the backend through api(), which casts the application's chatService to MainApi, or through Peer
 * accounts; groupId reads ids the same way. Dialogs with a focused text field are filled by
 * fillDialog on a hand-driven clock. Started activities are read back from the activity's
 * Robolectric shadow.
 */
package com.galnenia.lorvenix

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import android.graphics.Bitmap
import coil3.SingletonImageLoader
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import app.profile2.ComposeHelpers
import app.profile2.createSpaceEvent
import app.profile2.createSpacePost
import app.profile2.createSpaceFile
import app.profile2.createSpaceTopic
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Groups, reached from the contacts tab's 群聊 row, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GroupsTest {
    @get:Rule
    val app = AppRule()

    /**
     * From the signed-in home, opens the contacts tab and then its 群聊 row; 创建群聊 showing marks the
     * groups page as ready.
     */
    private fun openGroups() {
        app.waitFor("通讯录")
        app.compose.onNodeWithText("通讯录").performClick()
        app.waitFor("群聊")
        app.compose.onNodeWithText("群聊").performClick()
        app.waitFor("创建群聊")
    }

    /** Creates [name] from the 群聊 page, with the [friends] ticked; the new group is listed. */
    private fun createGroup(name: String, vararg friends: String) {
        app.compose.onNodeWithText("创建群聊").performClick()
        // The group name goes into the first editable field of the create dialog.
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(name)
        // Each friend must appear in the dialog's list before it is ticked by clicking its
        // nickname; with no friends given, the loop does nothing.
        for (friend in friends) {
            app.waitFor(friend)
            app.compose.onNodeWithText(friend).performClick()
        }
        app.compose.onNodeWithText("创建").performClick()
        // The dialog counts as closed once no editable node is left, and only then is the list
        // checked for the new name.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        app.waitFor(name)
    }

    /** The id of the signed-in user's group [name], as its link or QR code carries it. */
    private fun groupId(name: String): Int = kotlinx.coroutines.runBlocking {
        (app.activity.application as LorveNixApplication).container.chatService.let { it as lorvenix.core.MainApi }.fetchGroups("list").items.first { it.name == name }.id
    }

    /** [owner] creates [group] with the join mode labelled [mode] (and turns on a [welcome]); then [joiner] registers and opens its link. */
    private fun openLinkAsNewUser(owner: String, group: String, mode: String, joiner: String, welcome: String? = null): Int {
        app.register(owner, nickname = "Owner")
        openGroups()
        app.compose.onNodeWithText("创建群聊").performClick()
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(group)
        // The join mode is chosen by clicking its label, such as 直接加入 or 审核加入.
        app.compose.onNodeWithText(mode).performClick()
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("群聊创建成功")
        val id = groupId(group)
        // The welcome message is saved through the API while the owner is still signed in, before
        // the sign-out.
        if (welcome != null) kotlinx.coroutines.runBlocking { api().updateGroupSettings(lorvenix.core.GroupActionRequest("save_welcome", id, welcomeEnabled = true, welcomeMessage = welcome)) }
        app.signOutAndOpenLogin()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register(joiner, nickname = "Joiner")
        app.waitFor("通讯录")
        // A deep link carrying the group id reaches the running activity as a new intent, as if it
        // had been opened from outside the app.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://group?id=$id")))
        app.waitFor("申请加入")
        app.compose.onNodeWithText("申请加入").performClick()
        app.waitFor("入组问题")
        // The join-question dialog is submitted without an answer.
        app.compose.onNodeWithText("提交").performClick()
        return id
    }

    @Test
    fun aLinkToAnOpenGroupJoinsItDirectly() {
        val id = openLinkAsNewUser("groups-olga@example.cc", "Runners", "直接加入", "groups-pia@example.cc", welcome = "欢迎来跑步")
        // member is the joiner's role as shown on the group page.
        app.waitFor("member")
        app.waitFor("Runners")
        // a member's row opens their profile over the group's page, and back returns to the page
        app.waitFor("Owner")
        // performScrollTo brings the owner's row into view before the click, so a long page does
        // not hide it.
        app.compose.onNodeWithText("Owner").performScrollTo().performClick()
        app.waitFor("发消息")
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor("member")
        // the hub's chat icon opens the group's conversation, which holds the owner's welcome
        app.compose.onAllNodes(hasClickAction())[1].performClick()
        app.waitFor("发送")
        app.waitFor("欢迎来跑步")
        // from the page again, the member's 发消息 opens a chat with them in place of the page
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://group?id=$id")))
        app.waitFor("Owner")
        app.compose.onNodeWithText("Owner").performScrollTo().performClick()
        app.waitFor("发消息")
        app.compose.onNodeWithText("发消息").performClick()
        app.waitFor("临时会话")
    }

    @Test
    fun aJoinRequestWaitsUntilTheOwnerApprovesIt() {
        openLinkAsNewUser("groups-quin@example.cc", "Readers", "审核加入", "groups-rex@example.cc")
        // In 审核加入 mode the request waits for approval instead of joining.
        app.waitFor("入群申请已提交，等待审核")
        app.signOutAndOpenLogin()
        app.logIn("groups-quin@example.cc", "secret123")
        openGroups()
        app.waitFor("Readers")
        app.compose.onNodeWithText("Readers").performClick()
        // The owner sees one pending request. After 通过 the heading with (1) goes away and the
        // joiner's nickname Joiner is listed.
        app.waitFor("待审核入群申请 (1)")
        app.compose.onNodeWithText("通过").performClick()
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("待审核入群申请 (1)")).fetchSemanticsNodes().isEmpty() }
        app.waitFor("Joiner")
    }

    @Test
    fun aMemberLeavesTheGroupButItsOwnerMayNot() {
        openLinkAsNewUser("groups-tia@example.cc", "Swimmers", "直接加入", "groups-uma@example.cc")
        app.waitFor("member")
        app.compose.onNodeWithText("退出群聊").performClick()
        // OK confirms leaving; the member lands back on the home screen with its contacts tab.
        app.compose.onNodeWithText("OK").performClick()
        app.waitFor("通讯录")
        app.signOutAndOpenLogin()
        app.logIn("groups-tia@example.cc", "secret123")
        openGroups()
        app.waitFor("Swimmers")
        app.compose.onNodeWithText("Swimmers").performClick()
        // The owner role label confirms that this is the owner's view before the owner tries to
        // leave.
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
        // 创建 with an empty name is refused and the dialog stays open, so the same field is filled
        // next.
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("请输入群名称")
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Hikers")
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("群聊创建成功")
        // A second group goes into the list, so the click below must pick Hikers by name.
        createGroup("Climbers")
        app.compose.onNodeWithText("Hikers").performClick()
        // A new group's space is empty, and its creator is owner.
        app.waitFor("群空间还没有动态")
        app.waitFor("owner")
    }

    @Test
    fun aMemberFollowsTheOwnerFromTheMemberList() {
        openLinkAsNewUser("groups5-ophira@example.cc", "Followers", "直接加入", "groups5-jovan@example.cc")
        app.waitFor("member")
        // Back leaves the group page that the link opened.
        app.activity.onBackPressedDispatcher.onBackPressed()
        // the owner's profile, from the member list of the group on the 群聊 page
        val openOwner = {
            openGroups()
            app.waitFor("Followers")
            app.compose.onNodeWithText("Followers").performClick()
            app.waitFor("Owner")
            app.compose.onNodeWithText("Owner").performScrollTo().performClick()
        }
        // The lambda walks the whole path again, so the second visit builds the profile from the
        // server instead of reusing the screen.
        openOwner()
        app.waitFor("关注")
        app.compose.onNodeWithText("关注").performClick()
        // After 关注 is tapped, two nodes read 已关注, and the check waits for exactly that count.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("已关注")).fetchSemanticsNodes().size == 2 }
        // opened again, the profile reads the relationship from the server
        app.compose.onAllNodes(hasClickAction())[0].performClick()
        openOwner()
        // Only a clickable 已关注 counts, which tells the button apart from other text.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("已关注") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // and unfollowed
        app.compose.onNode(hasText("已关注") and hasClickAction()).performClick()
        // After unfollowing, the button reads 关注 again.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("关注") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aGroupCreatedWithTwoFriendsListsThemAsMembers() {
        // Ottoline is asked as a friend by Brisa and Casimir, and accepts both.
        app.register("groups4-ottoline@example.cc", nickname = "Ottoline")
        // Each pass signs out the previous user, registers the next one and sends a friend request
        // through the API to the account found by searching Ottoline's email. The first pass signs
        // out Ottoline herself.
        for ((email, name) in listOf("groups4-brisa@example.cc" to "Brisa", "groups4-casimir@example.cc" to "Casimir")) {
            app.waitFor("通讯录")
            app.signOutAndOpenLogin()
            app.compose.onNodeWithContentDescription("返回").performClick()
            app.register(email, nickname = name)
            app.waitFor("通讯录")
            kotlinx.coroutines.runBlocking { api().sendFriendRequest(lorvenix.core.FriendRequestBody(api().fetchFriends("search", "groups4-ottoline@example.cc").items.first().id)) }
        }
        app.signOutAndOpenLogin()
        app.logIn("groups4-ottoline@example.cc", "secret123")
        openGroups()
        kotlinx.coroutines.runBlocking {
            // Every pending request is accepted through the API, so both senders are friends
            // before the create dialog lists them.
            api().fetchFriendRequests("requests").items.forEach { api().manageFriends(lorvenix.core.FriendActionRequest("accept", requestId = it.requestId)) }
        }
        createGroup("Book Circle", "Brisa", "Casimir")
        app.compose.onNodeWithText("Book Circle").performClick()
        app.waitFor("Casimir")
        app.compose.onNodeWithText("Brisa").assertExists()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun theGroupActivityFeedListsTheGroupsPostsAndEvents() {
        app.register("groups4-fenna@example.cc", nickname = "Fenna")
        openGroups()
        createGroup("Feeders")
        val id = groupId("Feeders")
        // Two temporary PNG files of 1600 by 1200 pixels serve as post pictures.
        val pictures = List(2) { File.createTempFile("cover", ".png").also { ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", it) } }
        kotlinx.coroutines.runBlocking {
            api().createSpaceTopic(id, "周末", "一起去爬山", "outdoor")
            api().createSpaceEvent(id, "春季徒步", "2026-04-01 09:00", "西山", "带水", "")
            // Each picture goes into its own post, so the feed holds two picture posts beside the
            // topic and the event.
            pictures.forEach { api().createSpacePost(id, "", "湖边", listOf(Uri.fromFile(it)), app.activity.contentResolver) }
        }
        // This is the memory cache of Coil's singleton loader; !! fails the test if there is none.
        // Clearing it means that any key seen later comes from pictures decoded for the feed.
        val images = SingletonImageLoader.get(app.activity).memoryCache!!
        images.clear()
        // Leaves the hub through its 返回 text so that 群动态 can be opened.
        app.compose.onNodeWithText("返回").performClick()
        app.compose.onNodeWithText("群动态").performClick()
        // Feed rows read the group name, " · ", then the item's title.
        app.waitFor("Feeders · 一起去爬山")
        app.waitFor("Feeders · 春季徒步")
        // both posts' pictures are decoded for their rows (the first two at once once ended the process)
        app.compose.waitUntil(WAIT_MS) { images.keys.size >= 2 }
    }

    /** [email] registers, creates [group] and opens its hub. */
    /** [owner] makes [group] and shares an invite link (生成并分享); [joiner] then signs up. Answers the link. */
    private fun inviteLinkFromOwnGroup(owner: String, ownerNickname: String, group: String, joiner: String, joinerNickname: String): String {
        openOwnGroup(owner, ownerNickname, group)
        menu("邀请链接")
        app.compose.onNodeWithText("生成并分享").performClick()
        app.waitFor("邀请 1 · 已加入 0 · active")
        // Sharing starts a chooser; the link is the EXTRA_TEXT of the intent wrapped in its
        // EXTRA_INTENT. getParcelableExtra with a class argument needs API 33 or higher.
        val link = shadowOf(app.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        app.signOutAndOpenLogin()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register(joiner, nickname = joinerNickname)
        app.waitFor("通讯录")
        // Returns the link with the joiner signed in, ready for the caller to open it.
        return link
    }

    private fun openOwnGroup(email: String, nickname: String, group: String) {
        app.register(email, nickname = nickname)
        openGroups()
        createGroup(group)
        app.compose.onNodeWithText(group).performClick()
        // The empty-space message confirms that the hub opened on the freshly created group.
        app.waitFor("群空间还没有动态")
    }

    /** Opens the hub's ⋮ menu and its item [item]. */
    private fun menu(item: String) {
        // The ⋮ button is found by its content description 更多; waiting for the item shows that the
        // menu is open.
        app.compose.onNodeWithContentDescription("更多").performClick()
        app.waitFor(item)
        app.compose.onNodeWithText(item).performClick()
    }

    /** Fills the open dialog's text fields in order and taps [confirm], with the clock driven by hand (a focused field never idles). */
    private fun fillDialog(confirm: String, vararg values: String, until: String, gone: Boolean = false) {
        // Set before the first await, so every wait inside runs on the hand-driven clock; finally
        // restores it even when a step fails.
        app.compose.mainClock.autoAdvance = false
        try {
            app.await(confirm)
            // The i-th value goes into the i-th editable node in semantics order, so values must
            // follow the dialog's field order; an empty string clears its field.
            values.forEachIndexed { i, value -> app.compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(value) }
            app.tap(confirm)
            // until names a text that must appear, or vanish when gone is true, as the sign that
            // the confirm took effect.
            app.await(until, gone)
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
    }

    /**
     * Matches on a substring, for rows and links that carry more than the given part.
     */
    private fun waitForSubstring(text: String) =
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPollIsCreatedAndTakesAVote() {
        openOwnGroup("groups2-pella@example.cc", "Pellamira", "Pollsters")
        menu("发起投票")
        // The second value lists two options split by a full-width comma, and the poll shows them
        // as 面条 and 米饭 with 0 votes each.
        fillDialog("发起", "午饭吃什么", "面条，米饭", until = "投票已发起")
        app.waitFor("面条 · 0 票")
        // A vote is cast by tapping the option row; the chosen option gains ✓ and a count of 1.
        app.tap("米饭 · 0 票")
        app.waitFor("✓ 米饭 · 1 票")
        app.waitFor("投票已更新")
    }

    @Test
    fun anEventIsJoinedAndATopicFollowed() {
        openOwnGroup("groups2-evander@example.cc", "Evandrel", "Hikers Club")
        menu("发布活动")
        // Five values fill the event fields in order; the note 带水 vanishing shows that the dialog
        // has closed.
        fillDialog("OK", "春季徒步", "2026-04-01 09:00", "西山", "带水", "1", until = "带水", gone = true)
        app.waitFor("0 人报名")
        app.tap("报名")
        // Joining raises the count from 0 to 1 and shows 已报名活动.
        app.waitFor("1 人报名")
        app.waitFor("已报名活动")
        menu("发布话题")
        fillDialog("OK", "装备交流", "鞋子和背包", "gear", until = "鞋子和背包", gone = true)
        app.waitFor("关注话题")
        app.tap("关注话题")
        // Following the topic shows 已关注 (1).
        app.waitFor("已关注 (1)")
    }

    @Test
    fun aSpacePostIsLikedAndPinned() {
        openOwnGroup("groups2-lina@example.cc", "Linnea", "Likers")
        app.compose.onNodeWithText("发布动态").performClick()
        // The post dialog has two fields; once saved, the post shows with a like count of 0.
        fillDialog("OK", "周末", "一起去爬山", until = "赞 0")
        app.compose.onNodeWithText("赞 0").performClick()
        app.waitFor("赞 1")
        app.compose.onNodeWithText("设为精选").performClick()
        app.waitFor("已设为精选")
        app.waitFor("取消精选")
        // After pinning, the post's content appears twice, so the check waits for exactly two
        // nodes.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("一起去爬山")).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun theGroupQrHoldsItsJoinLinkAndIsShared() {
        openOwnGroup("groups2-quill@example.cc", "Quillon", "Scanners")
        menu("群二维码")
        waitForSubstring("group/join?group_id=")
        app.compose.onNodeWithContentDescription("群二维码").assertExists()
        // single fails unless exactly one node holds the link; its first Text entry is the full
        // link.
        val url = app.compose.onAllNodes(hasText("group/join?group_id=", substring = true)).fetchSemanticsNodes().single()
            .config[androidx.compose.ui.semantics.SemanticsProperties.Text].single().text
        // Only the part before the first & is compared, so the group id in the link must equal the
        // listed group's id.
        assertEquals("chatapp://group/join?group_id=${groupId("Scanners")}", url.substringBefore("&"))
        val bitmap: Bitmap = ComposeHelpers.encodeToBitmap(url)!!
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The bitmap from ComposeHelpers is read back with ZXing: its ARGB pixels become a
        // luminance source, which is binarized and decoded as a QR code that must give back the
        // whole link.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(url, read.text)
        app.compose.onNodeWithText("分享").performClick()
        val chooser = shadowOf(app.activity).nextStartedActivity
        // The chooser wraps an intent whose EXTRA_TEXT is the same link.
        assertEquals(url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anInviteLinkIsSharedListedAndRevoked() {
        openOwnGroup("groups2-ines@example.cc", "Inessandra", "Inviters")
        menu("邀请链接")
        app.waitFor("还没有邀请链接")
        app.compose.onNodeWithText("生成并分享").performClick()
        // The summary counts one invite and zero joins and reads active; after 撤销 the state reads
        // revoked.
        app.waitFor("邀请 1 · 已加入 0 · active")
        val shared = shadowOf(app.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text must start with the link scheme, the group's id and a token parameter.
        assert(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("lorvenix://group/join?group_id=${groupId("Inviters")}&token="))
        app.compose.onNodeWithText("撤销").performClick()
        app.waitFor("邀请 1 · 已加入 0 · revoked")
        app.waitFor("邀请链接已撤销")
    }

    @Test
    fun notificationPreferencesAreSavedAndShownAgain() {
        openOwnGroup("groups2-nora@example.cc", "Noralind", "Quiet Ones")
        menu("消息设置")
        app.compose.onNodeWithText("关闭").performClick()
        // 关闭 picks that option, then the first toggleable node is flipped.
        app.compose.onAllNodes(isToggleable())[0].performClick()
        app.compose.onNodeWithText("保存").performClick()
        app.waitFor("通知设置已保存")
        menu("消息设置")
        // Reopening the settings shows that both choices were saved and read back: the option is
        // selected and the first toggle is off.
        app.compose.onNodeWithText("关闭").assertIsSelected()
        app.compose.onAllNodes(isToggleable())[0].assertIsOff()
    }

    @Test
    fun myGroupCardNicknameShowsInTheMemberList() {
        openOwnGroup("groups2-carda@example.cc", "Cardamon", "Card Players")
        app.compose.onNodeWithText("编辑群名片").performClick()
        // Three fields, with the third left empty.
        fillDialog("OK", "Dealer Vex", "发牌员", "", until = "发牌员", gone = true)
        app.waitFor("Dealer Vex")
    }

    /**
     * The cast throws ClassCastException if the container holds a service of another type.
     */
    private fun api() = (app.activity.application as LorveNixApplication).container.chatService as lorvenix.core.MainApi

    @Test
    fun aFriendIsInvitedAndTheGroupSharedToTheirChat() {
        app.register("groups2-borivoje@example.cc", nickname = "Borivoje")
        app.waitFor("通讯录")
        app.signOutAndOpenLogin()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register("groups2-alaricus@example.cc", nickname = "Alaricus")
        openGroups()
        // The request goes through the API to the account found by searching the other user's
        // nickname.
        kotlinx.coroutines.runBlocking { api().sendFriendRequest(lorvenix.core.FriendRequestBody(api().fetchFriends("search", "Borivoje").items.first().id)) }
        app.signOutAndOpenLogin()
        app.logIn("groups2-borivoje@example.cc", "secret123")
        openGroups()
        val chat = kotlinx.coroutines.runBlocking {
            val request = api().fetchFriendRequests("requests").items.first()
            api().manageFriends(lorvenix.core.FriendActionRequest("accept", requestId = request.requestId))
            // After accepting, a direct conversation with the sender is opened through the API;
            // its id is kept so the shared card can be searched for later.
            api().modifyConversation(lorvenix.core.DirectConversationRequest(request.id)).conversationId!!
        }
        createGroup("Bridge Club")
        app.compose.onNodeWithText("Bridge Club").performClick()
        app.waitFor("群空间还没有动态")
        menu("邀请好友")
        app.waitFor("Alaricus")
        // Clicking the friend asks 确定发送邀请吗？ and OK sends the invite.
        app.compose.onNodeWithText("Alaricus").performClick()
        app.waitFor("确定发送邀请吗？")
        app.compose.onNodeWithText("OK").performClick()
        app.waitFor("邀请已发送")
        // Cancel closes the invite dialog.
        app.compose.onNodeWithText("Cancel").performClick()
        // Refresh reloads the hub before the share action.
        menu("刷新")
        app.waitFor("Alaricus")
        menu("分享群聊")
        // Two Alaricus nodes are expected once the share dialog is open over the page.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("Alaricus")).fetchSemanticsNodes().size == 2 }
        // the group's own chat is not offered
        assertTrue(app.compose.onAllNodes(hasText("Bridge Club") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isEmpty())
        app.compose.onNodeWithText("OK").performClick()
        app.compose.waitUntil(WAIT_MS) {
            // Polls the direct chat by searching for the group name, merging the reply's items and
            // data lists, until a message starts with the group card text and its link.
            kotlinx.coroutines.runBlocking { api().searchMessages(chat, "search", "Bridge Club", 20, 0) }.let { it.items + it.data }
                .any { it.content.orEmpty().startsWith("[群聊] Bridge Club lorvenix://group?id=") }
        }
    }

    @Test
    fun anInviteLinkJoinsAnApprovalGroupAtOnceAndAForgedTokenIsRefused() {
        val link = inviteLinkFromOwnGroup("groups3-tomas@example.cc", "Tokenoria", "Token Club", "groups3-joan@example.cc", "Joinessa")
        // Keeps the group part of the link and swaps the token for a made-up one; the invitation
        // still opens, but accepting it is refused.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link.substringBefore("&token=") + "&token=abc.forged")))
        app.waitFor("邀请你加入 Token Club")
        app.compose.onNodeWithText("接受邀请").performClick()
        app.waitFor("邀请已失效")
        // The link exactly as shared is accepted and joins at once.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        app.compose.onNodeWithText("接受邀请").performClick()
        app.waitFor("member")
        app.waitFor("Token Club")
    }

    @Test
    fun aWebInviteLinkOpensTheInvitation() {
        val link = inviteLinkFromOwnGroup("groups3-wendel@example.cc", "Webbington", "Web Club", "groups3-wren@example.cc", "Wrenna")
        // The shared link's query goes onto the web page address, which the app must route to the
        // same invitation.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://exampleapp.example/group.php?" + link.substringAfter("?"))))
        app.waitFor("邀请你加入 Web Club")
        app.compose.onNodeWithText("接受邀请").performClick()
        app.waitFor("member")
    }

    @Test
    fun sharedResourcesAreListedOpenedAndDeleted() {
        openOwnGroup("groups3-rosa@example.cc", "Resourcia", "Resource Club")
        menu("上传文件")
        // The file is added through the dialog and a link through the API, so the resource list
        // has one row of each kind.
        fillDialog("OK", "Handbook", "https://files.example/handbook.pdf", "rules", until = "上传文件", gone = true)
        kotlinx.coroutines.runBlocking { api().createSpaceFile(groupId("Resource Club"), "Homepage", "https://club.example/home", "site") }
        menu("共享资源")
        waitForSubstring("文件 · Resourcia")
        waitForSubstring("链接 · Resourcia")
        // Clicking the file row starts an activity whose data is the file's address.
        app.compose.onNode(hasText("文件 · Resourcia", substring = true)).performClick()
        assertEquals("https://files.example/handbook.pdf", shadowOf(app.activity).nextStartedActivity.dataString)
        // Index 1 among the 删除 buttons inside the dialog is the second row, the link, which then
        // disappears while the file row stays.
        app.compose.onAllNodes(hasText("删除") and hasAnyAncestor(isDialog()))[1].performClick()
        app.waitFor("已删除")
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("链接 · Resourcia", substring = true)).fetchSemanticsNodes().isEmpty() }
        waitForSubstring("文件 · Resourcia")
    }

    @Test
    fun aMemberMutedFor30MinutesIsRefusedUntilTheirRightsAreRestored() {
        openOwnGroup("groups6-mona@example.cc", "Monaveth", "Mute Club")
        val id = groupId("Mute Club")
        val member = Peer.register("groups6-milo@example.cc", "Milovan")
        // The member asks to join with a direct backend call, so after a refresh the owner has a
        // request to approve.
        member.call("group_control.php", """{"action":"request_join","groupId":$id}""")
        menu("刷新")
        app.waitFor("通过")
        app.tap("通过")
        // 通过 vanishing shows that the request has been handled.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("通过")).fetchSemanticsNodes().isEmpty() }
        // Each triple holds the member action, its confirmation text and a text the member's next
        // message reply must contain: 你已被禁言 while muted, "ok":true once rights are restored.
        for ((action, done, answer) in listOf(Triple("禁言 30 分钟", "已禁言 30 分钟", "你已被禁言"), Triple("恢复权限", "已恢复成员权限", "\"ok\":true"))) {
            app.waitFor("Milovan")
            // The target is a clickable node inside Milovan's row, scrolled into view before it is
            // opened.
            app.compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Milovan"))).performScrollTo().performClick()
            app.tap(action)
            app.waitFor(done)
            // The member posts to the conversation whose id equals the group id.
            assert(answer in member.call("messages.php", """{"conversation_id":$id,"content":"hi"}"""))
        }
    }

    @Test
    fun whileTheGroupIsMutedAMembersMessageIsRefusedAndTheOwnersGoesThrough() {
        val owner = Peer.register("groups6-oren@example.cc", "Orendil")
        // The id is cut from the JSON reply as before; toInt throws if no digits follow "id":.
        val id = owner.call("group_control.php", """{"name":"Quiet Hall","join_type":"direct"}""").substringAfter("\"id\":").takeWhile(Char::isDigit).toInt()
        app.register("groups6-mira@example.cc", nickname = "Mirabel")
        app.waitFor("通讯录")
        // The UI user joins through the API, and the group's direct join mode lets this take
        // effect at once.
        kotlinx.coroutines.runBlocking { api().updateGroupSettings(lorvenix.core.GroupActionRequest("request_join", id)) }
        // The owner turns on mute for all members, then checks that the owner's own message is
        // still accepted.
        owner.call("group_control.php", """{"action":"mute_all","groupId":$id,"enabled":true}""")
        assert("\"ok\":true" in owner.call("messages.php", """{"conversation_id":$id,"content":"quiet please"}"""))
        // Opens the group's conversation through a deep link carrying the same id.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://conversation?id=$id")))
        // the list's row shows the owner's message too: the conversation is open once its 发送 shows
        app.waitFor("发送")
        app.waitFor("quiet please")
        // app.field finds the message input by its hint text.
        app.field("输入消息").performTextReplacement("may I?")
        app.compose.onNodeWithText("发送").performClick()
        app.waitFor("全员禁言中，仅群主和管理员可以发言")
    }
}
