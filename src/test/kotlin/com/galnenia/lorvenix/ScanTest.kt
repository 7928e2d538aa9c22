/*
 * Runs the discovery tab's scanner against real QR images drawn with ZXing into temporary PNG
 * files. BarcodeEngine and MediaImages are installed as Robolectric shadows, and the barhopper
 * package is instrumented so they can apply. NATIVE graphics lets real pictures be decoded. The
 * camera path is fed through the system property "lorvenix.camera.image", which holds a file path.
 * The gallery path is fed by answering the picker's activity result with a file Uri. Group ids and
 * invite data come from MainApi calls run with runBlocking while the creating user is signed in.
 */
package com.galnenia.lorvenix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.galnenia.lorvenix.shell.BarcodeEngine
import com.galnenia.lorvenix.shell.MediaImages
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import lorvenix.core.GroupActionRequest
import lorvenix.core.MainApi
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * 扫一扫 on the discovery tab, against the backend stand-in: the camera (the CameraX stand-in) sees
 * a picture, or 相册 picks one; ML Kit reads the QR code in it (its native engine stood in for by
 * BarcodeEngine); the code resolves to a group, which opens or is joined.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w411dp-h891dp-xhdpi",
    shadows = [BarcodeEngine::class, MediaImages::class],
    instrumentedPackages = ["com.google.android.libraries.barhopper"],
)
/**
 * NATIVE graphics mode gives bitmaps real pixels, which decoding a QR picture needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    @get:Rule
    val app = AppRule()

    @After
    fun lookAway() {
        // Runs after every test, and also mid-test, so that the camera sees no picture unless a
        // test sets one.
        System.clearProperty("lorvenix.camera.image")
    }

    /**
     * Fails with a ClassCastException if the container's chatService is not a MainApi.
     */
    private val api get() = (app.activity.application as LorveNixApplication).container.chatService as MainApi

    /** A picture of a QR code that holds [text]. */
    private fun qrPicture(text: String): File {
        // The matrix is at least 360×360 modules, including ZXing's quiet-zone margin.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        // A set module (true) is drawn black (0) and every other one white (0xFFFFFF).
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // deleteOnExit removes the file when the JVM ends.
        return File.createTempFile("qr-code", ".png").also { ImageIO.write(image, "png", it); it.deleteOnExit() }
    }

    /** Creates [name] from the contacts tab's 群聊 page (joined directly) and answers its id. */
    private fun createGroup(name: String): Int {
        app.waitFor("通讯录")
        app.compose.onNodeWithText("通讯录").performClick()
        app.waitFor("群聊")
        app.compose.onNodeWithText("群聊").performClick()
        app.waitFor("创建群聊")
        app.compose.onNodeWithText("创建群聊").performClick()
        // The group name goes into the first of the page's text fields.
        app.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(name)
        app.compose.onNodeWithText("直接加入").performClick()
        app.compose.onNodeWithText("创建").performClick()
        app.waitFor("群聊创建成功")
        // Looks the group up by name in the "list" result. first throws if it is missing, and with
        // duplicate names the first listed group wins.
        return kotlinx.coroutines.runBlocking { api.fetchGroups("list").items.first { it.name == name }.id }
    }

    private fun openScanner() {
        app.compose.onNodeWithText("发现").performClick()
        app.waitFor("扫一扫")
        app.compose.onNodeWithText("扫一扫").performClick()
        // "相册" showing means the scanner screen is open.
        app.waitFor("相册")
    }

    /** 相册, answered by the system's picker with [picture]. */
    private fun pickFromGallery(picture: File) {
        app.compose.onNodeWithText("相册").performClick()
        val activity = shadowOf(app.activity)
        // Answers the picker intent that was just started with RESULT_OK and a file Uri, the way
        // the system picker would.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    @Test
    fun aGroupQrThatTheCameraSeesOpensTheGroup() {
        app.register("qr-quincy@example.cc", nickname = "qr-Quincy")
        val id = createGroup("Quasar Club")
        // The camera sees a link to the group page carrying the new group's id.
        System.setProperty("lorvenix.camera.image", qrPicture("https://chat.example/groups.php?id=$id").path)
        openScanner()
        app.waitFor("扫码结果")
        app.waitFor("Quasar Club")
        // Clears the picture before entering the group, so the camera sees nothing from here on.
        lookAway()
        app.compose.onNodeWithText("进入群聊").performClick()
        // "owner" shows because the scanning user created this group.
        app.waitFor("owner")
    }

    @Test
    fun aSignedGroupCardPickedFromTheGalleryJoinsTheGroupWithItsInvite() {
        app.register("qr-quilla@example.cc", nickname = "qr-Quilla")
        val id = createGroup("Quokka Society")
        // The signed card is made by the creator before switching users, then encoded into the
        // picture below.
        val card = kotlinx.coroutines.runBlocking { api.modifyGroup(GroupActionRequest("create_share_invite", id)).groupCard.toString() }
        app.signOutAndOpenLogin()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register("qr-quentin@example.cc", nickname = "qr-Quentin")
        app.waitFor("通讯录")
        openScanner()
        pickFromGallery(qrPicture(card))
        app.waitFor("Quokka Society")
        app.compose.onNodeWithText("申请加入").performClick()
        // "member" shows that the second user joined through the card's invite.
        app.waitFor("member")
    }

    @Test
    fun aForgedInviteAndPicturesWithoutAGroupCodeAreRefused() {
        app.register("qr-quade@example.cc", nickname = "qr-Quade")
        val id = createGroup("Quill Guild")
        val token = kotlinx.coroutines.runBlocking { api.modifyGroup(GroupActionRequest("create_share_invite", id)).inviteToken!! }
        // Changes only the last character between '0' and '1', so the result always differs: "…a0"
        // becomes "…a1", and "…a7" becomes "…a0".
        val forged = token.dropLast(1) + if (token.last() == '0') '1' else '0'
        openScanner()
        pickFromGallery(qrPicture("lorvenix://group/join?group_id=$id&token=$forged"))
        app.waitFor("二维码签名无效，请勿使用此邀请")
        app.compose.onNodeWithContentDescription("返回").performClick()
        // A readable QR code whose text names no group.
        pickFromGallery(qrPicture("a picture with no group in it"))
        app.waitFor("无法识别的二维码")
        // Returns from each error to the scanner before the next pick.
        app.compose.onNodeWithContentDescription("返回").performClick()
        val blank = File.createTempFile("qr-blank", ".png").also { it.deleteOnExit() }
        // A fresh TYPE_INT_RGB image is all black, so it contains no code at all.
        ImageIO.write(BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB), "png", blank)
        pickFromGallery(blank)
        app.waitFor("未识别到二维码")
    }
}
