/*
 * Drives the contacts screens end to end in Robolectric through the AppRule held in app, with two
 * or more accounts made one after another on the same device. Helpers build on each other in a
 * fixed order: registerAndLeave makes an account and returns to the welcome page, sendRequest
 * registers the next account and sends a request, and receiveRequest switches back to the
 * recipient. Some setup skips the UI: Peer accounts call the backend directly, and the
 * application's chatService sets nearby preferences. Robolectric shadows fake the location fix and
 * record started activities. Checks wait for visible texts rather than reading app state.
 */
package com.galnenia.lorvenix

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.profile2.getNearby
import app.profile2.updateNearbyPreferences
import kotlinx.coroutines.runBlocking
import lorvenix.core.NearbyPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The contacts tab (通讯录) as users meet it: two accounts against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ContactsTest {
    @get:Rule
    val app = AppRule()

    /**
     * Goes from the signed-in home to the contacts tab; waiting for 新的朋友 makes sure the tab's
     * content is shown before any caller clicks on it.
     */
    private fun openContacts() {
        app.waitFor("通讯录")
        app.compose.onNodeWithText("通讯录").performClick()
        app.waitFor("新的朋友")
    }

    /**
     * Assumes the contacts page has exactly one editable field, since onNode fails when several
     * nodes match; the keyword replaces any earlier text, so a second search does not append to
     * the first.
     */
    private fun search(keyword: String) {
        app.compose.onNode(hasSetTextAction()).performTextReplacement(keyword)
        app.compose.onNodeWithText("搜索").performClick()
    }

    /** [email] registers, signs out and is back on the welcome page, for a second user. */
    private fun registerAndLeave(email: String, nickname: String) {
        app.register(email, nickname = nickname)
        // Waiting for the contacts tab confirms that registration reached the home screen before
        // the account signs out.
        app.waitFor("通讯录")
        app.signOutAndOpenLogin()
        // Sign-out ends on the login page; its back button, found by the content description 返回,
        // leads to the welcome page, where the next register call starts.
        app.compose.onNodeWithContentDescription("返回").performClick()
    }

    /** [from] registers and sends a friend request to [to] (registered before), found by nickname. */
    private fun sendRequest(from: String, fromName: String, toName: String) {
        // The sender registers after the recipient, so the recipient's nickname can already be
        // found; the hit's 加好友 button sends the request and 好友申请已发送 confirms it.
        app.register(from, nickname = fromName)
        openContacts()
        search(toName)
        app.waitFor("加好友")
        app.compose.onNodeWithText("加好友").performClick()
        app.waitFor("好友申请已发送")
    }

    @Test
    fun searchingAUserAndAddingSendsAFriendRequest() {
        // Only the recipient must exist before the request; registerAndLeave leaves the welcome
        // page ready for the sender to register.
        registerAndLeave("fay.contacts@example.cc", "Fay")
        sendRequest("gus.contacts@example.cc", "Gus", "Fay")
    }

    /** [toEmail] (registered first) gets a request from [fromName] and opens 新的朋友. */
    private fun receiveRequest(toEmail: String, toName: String, fromEmail: String, fromName: String) {
        registerAndLeave(toEmail, toName)
        sendRequest(fromEmail, fromName, toName)
        // The sender signs out and the recipient logs back in, so the pending request is read by
        // the account it was sent to.
        app.signOutAndOpenLogin()
        app.logIn(toEmail, "secret123")
        openContacts()
        app.compose.onNodeWithText("新的朋友").performClick()
        // Seeing the sender's nickname shows that the request is listed on 新的朋友 before a test
        // accepts or rejects it.
        app.waitFor(fromName)
    }

    @Test
    fun acceptingANewFriendPutsThemInTheFriendList() {
        receiveRequest("hal.contacts@example.cc", "Hal", "ivy.contacts@example.cc", "Ivy")
        app.compose.onNodeWithText("同意").performClick()
        app.waitFor("已添加好友")
        // The heading's friend count uses full-width parentheses, so the text 好友（1） must match
        // them exactly.
        app.waitFor("好友（1）")
    }

    @Test
    fun editingAFriendSavesTheRemarkAndGroup() {
        receiveRequest("friends2-quill@example.cc", "Quillon", "friends2-thad@example.cc", "Thaddeus")
        app.compose.onNodeWithText("同意").performClick()
        app.waitFor("好友（1）")
        app.compose.onNodeWithText("编辑").performClick()
        app.waitFor("编辑好友信息")
        // Each field is found by being editable and carrying its label, so the remark and group
        // fields are told apart without relying on their order.
        app.compose.onNode(hasSetTextAction() and hasText("备注名")).performTextReplacement("老同学")
        app.compose.onNode(hasSetTextAction() and hasText("好友分组")).performTextReplacement("大学")
        app.compose.onNodeWithText("保存").performClick()
        app.waitFor("好友信息已更新")
        app.compose.onNodeWithText("老同学").assertExists()
        app.compose.onNodeWithText("大学").assertExists()
        // A blank remark is kept as none: the row shows the friend's own name again.
        app.compose.onNodeWithText("编辑").performClick()
        app.waitFor("编辑好友信息")
        // The remark field is found by its current value 老同学 this time, then emptied.
        app.compose.onNode(hasSetTextAction() and hasText("老同学")).performTextReplacement("")
        app.compose.onNodeWithText("保存").performClick()
        // Waits for the edit dialog to close rather than for a message, then checks that the row
        // shows the friend's nickname again.
        app.await("编辑好友信息", gone = true)
        app.compose.onNodeWithText("Thaddeus").assertExists()
        app.compose.onNodeWithText("老同学").assertDoesNotExist()
    }

    @Test
    fun aRejectedRequestAddsNoFriend() {
        receiveRequest("mo.contacts@example.cc", "Mo", "ned.contacts@example.cc", "Ned")
        app.compose.onNodeWithText("拒绝").performClick()
        app.waitFor("已拒绝好友申请")
        app.waitFor("暂无新的好友申请")
        // Rejecting leaves the friend count at zero.
        app.compose.onNodeWithText("好友（0）").assertExists()
    }

    @Test
    fun aSecondRequestToTheSameUserIsRefused() {
        registerAndLeave("oz.contacts@example.cc", "Oz")
        sendRequest("pia.contacts@example.cc", "Pia", "Oz")
        // Tapping 加好友 again on the same hit must be refused with the already-sent message instead
        // of making a second request.
        app.compose.onNodeWithText("加好友").performClick()
        app.waitFor("已发送过好友申请，请等待对方处理")
    }

    @Test
    fun theRequestHistoryListsSentRequestsByStatus() {
        registerAndLeave("kim.contacts@example.cc", "Kim")
        sendRequest("lea.contacts@example.cc", "Lea", "Kim")
        app.compose.onNodeWithText("好友申请与往来记录").performClick()
        // The sent request shows as a pending row in the history.
        app.waitFor("发出 · pending · ")
        app.compose.onNodeWithText("已拒绝").performClick()
        // Under the 已拒绝 filter the pending row must vanish; the check polls until no node holds
        // that text, for up to WAIT_MS.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("发出 · pending · ")).fetchSemanticsNodes().isEmpty() }
        app.compose.onNodeWithText("待处理").performClick()
        // Switching back to 待处理 brings the same row back.
        app.waitFor("发出 · pending · ")
    }

    @Test
    fun aSearchWithAnEmptyKeywordIsRefused() {
        app.register("jo.contacts@example.cc", nickname = "Jo")
        openContacts()
        // A single space serves as the keyword; the page must treat it as empty and show 请输入搜索关键词
        // instead of searching.
        search(" ")
        app.waitFor("请输入搜索关键词")
    }

    /** [email] registers and opens the public profile of [name] (registered before as nearby-<name>@…) from a search hit. */
    private fun openProfileOf(name: String, email: String) {
        // The searcher's nickname is Nearby plus the first three letters of name, for example
        // NearbyQui for Quillanor; it does not contain the full name, so a search for name matches
        // only the profile owner.
        app.register(email, nickname = "Nearby" + name.take(3))
        openContacts()
        search(name)
        app.waitFor("加好友")
        // The hit is opened through its email text, built as nearby- plus the lowercased name,
        // which is the address used when that user registered.
        app.compose.onNodeWithText("nearby-" + name.lowercase() + "@example.cc").performClick()
        app.waitFor("发消息")
    }

    /** The profile's top bar: back, share, refresh, then the more menu (icons without labels). */
    private fun openMoreMenu() {
        // Index 3 relies on the order of clickable nodes on the profile: 0 back, 1 share, 2
        // refresh, 3 more. Adding a clickable node ahead of them shifts every index used on this
        // screen.
        app.compose.onAllNodes(hasClickAction())[3].performClick()
        app.waitFor("加入黑名单")
    }

    @Test
    fun messagingFromAProfileOpensTheDirectConversation() {
        registerAndLeave("nearby-quillanor@example.cc", "Quillanor")
        openProfileOf("Quillanor", "nearby-rook@example.cc")
        app.compose.onNodeWithText("发消息").performClick()
        app.waitFor("会话设置")
    }

    @Test
    fun blockingFromAProfileMarksTheUserBlocked() {
        registerAndLeave("nearby-sablewick@example.cc", "Sablewick")
        openProfileOf("Sablewick", "nearby-tarn@example.cc")
        openMoreMenu()
        app.compose.onNodeWithText("加入黑名单").performClick()
        // The menu item vanishing shows that the menu closed after the action, before the banner
        // is checked.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("加入黑名单")).fetchSemanticsNodes().isEmpty() }
        app.waitFor("该用户已被你拉黑，消息和内容查看能力已受限。")
        // the refresh button reads the relationship again
        app.compose.onAllNodes(hasClickAction())[2].performClick()
        app.waitFor("该用户已被你拉黑，消息和内容查看能力已受限。")
    }

    @Test
    fun aReportFromAProfileIsFiled() {
        registerAndLeave("nearby-umberlyn@example.cc", "Umberlyn")
        openProfileOf("Umberlyn", "nearby-vale@example.cc")
        openMoreMenu()
        // the dialog's focused field never lets Compose idle: the clock is driven by hand
        app.compose.mainClock.autoAdvance = false
        // try/finally switches autoAdvance back on even when a step throws, so later waits in the
        // test do not run on a frozen clock.
        try {
            app.tap("投诉")
            app.await("提交")
            app.compose.onNode(hasSetTextAction()).performTextReplacement("spam links")
            app.tap("提交")
            app.await("投诉已提交")
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
    }

    /** [email] registers and opens 搜索会话或用户 on the conversation list, then types [keyword]. */
    private fun searchEverywhere(email: String, keyword: String) {
        // Uses the same nickname rule as openProfileOf: Nearby plus the first three letters of the
        // keyword, for example NearbyZep for Zephyr.
        app.register(email, nickname = "Nearby" + keyword.take(3))
        app.waitFor("搜索会话或用户")
        app.compose.onNodeWithText("搜索会话或用户").performClick()
        // After 搜索会话或用户 is tapped, its field is the only editable node; the search runs from
        // typing alone, with no button pressed.
        app.compose.onNode(hasSetTextAction()).performTextReplacement(keyword)
    }

    @Test
    fun theGlobalSearchFindsUsersAndOpensTheirProfile() {
        // Zephyrine: two public moments (圈子广场, so that no other test's 朋友圈 shows them), at first behind her 动态 switch, and a group-space post
        val zephyrine = Peer.register("nearby-zephyrine@example.cc", "Zephyrine")
        // Her moments are hidden first, so the 动态 tab can be seen empty before the switch is
        // turned back on.
        zephyrine.call("profile_privacy.php", """{"show_moments":false}""")
        listOf("晨跑五公里", "读完一本书").forEach { zephyrine.call("moments.php", """{"action":"create","channel":"circle","content":"$it","visible_scope":"public"}""") }
        // The new group's id is cut from the raw JSON reply: the text after the first "id": key,
        // keeping digits only, so a reply holding "id":42, gives 42.
        val group = zephyrine.call("group_control.php", """{"name":"Runners Club","join_type":"direct"}""").substringAfter("\"id\":").takeWhile(Char::isDigit)
        zephyrine.call("groupspace.php", """{"action":"create","groupId":$group,"content":"周末聚会"}""")
        // A second user whose nickname also starts with Zephyr, so the search has two hits to
        // list.
        registerAndLeave("nearby-zephyrelle@example.cc", "Zephyrelle")
        searchEverywhere("nearby-wren@example.cc", "Zephyr")
        app.waitFor("搜索结果")
        app.waitFor("Zephyrelle")
        app.compose.onNodeWithText("Zephyrine").performClick()
        app.waitFor("发消息")
        app.tap("群空间")
        app.waitFor("周末聚会")
        app.tap("动态")
        // While the switch is off, 动态 shows neither moment.
        app.compose.onNodeWithText("晨跑五公里").assertDoesNotExist()
        zephyrine.call("profile_privacy.php", "{}") // every switch on again; the refresh icon reloads
        // Index 2 is the profile's refresh icon.
        app.compose.onAllNodes(hasClickAction())[2].performClick()
        app.waitFor("读完一本书")
        app.tap("群空间")
        app.tap("周末聚会")
        // The searcher is not a member, so the group page offers 申请加入.
        app.waitFor("申请加入")
        // back from the group to the search; her profile's 发消息 shows the conversation, not the search
        app.compose.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        // Zephyri matches Zephyrine but not Zephyrelle, whose seventh letter is e, so the next
        // click finds a single node.
        app.compose.onNode(hasSetTextAction()).performTextReplacement("Zephyri")
        app.waitFor("Zephyrine")
        app.compose.onNodeWithText("Zephyrine").performClick()
        app.waitFor("发消息")
        app.tap("发消息")
        app.waitFor("输入消息")
    }

    @Test
    fun aGlobalSearchOfOneLetterAsksNothing() {
        registerAndLeave("nearby-xanthe@example.cc", "Xanthe")
        searchEverywhere("nearby-yarrow@example.cc", "X")
        // The clock runs 2 s past the typing and Compose settles, so any search that would run
        // after a delay has had time to show 搜索结果. None may show for a single letter.
        app.compose.mainClock.advanceTimeBy(2_000)
        app.compose.waitForIdle()
        assertTrue(app.compose.onAllNodes(hasText("搜索结果")).fetchSemanticsNodes().isEmpty())
        // Three letters are enough to start a search.
        app.compose.onNode(hasSetTextAction()).performTextReplacement("Xan")
        app.waitFor("Xanthe")
    }

    /** Puts this device at [latitude], [longitude] (the last known fix) with location permission. */
    private fun locateAt(latitude: Double, longitude: Double) {
        // The shadows grant both location permissions and enable the GPS provider, so the app can
        // read the fix without a permission prompt.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.activity.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is stamped with the current wall-clock time; a later call overwrites this last
        // known location.
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /**
     * nearby-[first] turned nearby on and searched from [firstAt]; then nearby-[second] registers at
     * [secondAt], turns nearby on within [radiusKm] and opens 附近的人.
     */
    private fun openNearbyAfter(first: String, firstAt: Pair<Double, Double>, second: String, secondAt: Pair<Double, Double>, radiusKm: Double) {
        app.register("nearby-${first.lowercase()}@example.cc", nickname = first)
        app.waitFor("通讯录")
        locateAt(firstAt.first, firstAt.second)
        // The service comes from the application's container and is used directly to change nearby
        // settings, without the settings UI.
        val api = (app.activity.application as LorveNixApplication).container.chatService
        runBlocking {
            api.updateNearbyPreferences(true, "all", null, null, radiusKm, false).getOrThrow()
            // The first user's nearby search runs after locateAt, so it carries firstAt;
            // getOrThrow turns a failed call into a test failure.
            api.getNearby(app.activity, NearbyPreferences(nearbyEnabled = true)).getOrThrow()
        }
        app.signOutAndOpenLogin()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register("nearby-${second.lowercase()}@example.cc", nickname = second)
        // The second user gets their own fix before opening contacts, replacing the first user's
        // last known location.
        locateAt(secondAt.first, secondAt.second)
        openContacts()
        // the second turns nearby on too (the preferences NearbyStatusCard saves; its dialog never
        // lets Compose idle here, so the launcher shell drives it)
        runBlocking { api.updateNearbyPreferences(true, "all", null, null, radiusKm, false).getOrThrow() }
        app.compose.onNodeWithText("附近的人").performClick()
    }

    @Test
    fun nearbyPeopleShowsDiscoverableUsersAroundAndOpensTheMap() {
        // Anselmo searched from a few hundred metres away.
        openNearbyAfter("Anselmo", 31.2304 to 121.4737, "Bettina", 31.2330 to 121.4760, 10.0)
        // Matched as a substring, so a row holding the nickname among other text still counts.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("Anselmo", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Index 1 is taken as the map button; Robolectric records the started activity, which must
        // be an ACTION_VIEW intent with a geo URI.
        app.compose.onAllNodes(hasClickAction())[1].performClick()
        val map = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        assertEquals("geo", map.data?.scheme)
    }

    @Test
    fun nearbyPeopleAreListedAtTheirDistanceAndASmallRadiusLeavesTheFarOut() {
        // Fiorella searched from 40 km north of where Gaspard stands.
        openNearbyAfter("Fiorella", 31.5904 to 121.4737, "Gaspard", 31.2304 to 121.4737, 50.0)
        app.waitFor("Fiorella")
        app.compose.onNodeWithText("40.0 km", substring = true).assertExists()
        // Narrowing the radius to 10 km puts the user 40 km away out of range.
        runBlocking {
            (app.activity.application as LorveNixApplication).container.chatService.updateNearbyPreferences(true, "all", null, null, 10.0, false).getOrThrow()
        }
        // Index 0 is taken as back; reopening 附近的人 reloads the list with the new radius, which now
        // shows no one.
        app.compose.onAllNodes(hasClickAction())[0].performClick()
        app.compose.onNodeWithText("附近的人").performClick()
        app.waitFor("暂时没有附近用户")
        app.compose.onNodeWithText("Fiorella").assertDoesNotExist()
    }
}
