/*
 * Launches the held activity-result launcher with a fixed string chosen by $r8$classId: ids 0 to 5
 * ask for any type, 6 and 7 for images, 8 for the camera permission, and every other id for video.
 */
package app.chat;

/** 根据 $r8$classId 以对应的 MIME 类型或权限调用启动器。 */
public final class MimeTypeRequestAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final androidx.activity.compose.ManagedActivityResultLauncher picker;

    public MimeTypeRequestAction(androidx.activity.compose.ManagedActivityResultLauncher navigator, int i) {
        this.$r8$classId = i;
        this.picker = navigator;
    }

    @Override
    public final Object invoke() {
        // The id is fixed at construction, so one instance always sends the same input; the
        // launcher's contract decides whether the string is read as a MIME type or a permission
        // name.
        switch (this.$r8$classId) {
            case 0:
                this.picker.launch("*/*");
                break;
            case 1:
                this.picker.launch("*/*");
                break;
            case 2:
                this.picker.launch("*/*");
                break;
            case 3:
                this.picker.launch("*/*");
                break;
            case 4:
                this.picker.launch("*/*");
                break;
            case 5:
                this.picker.launch("*/*");
                break;
            case 6:
                this.picker.launch("image/*");
                break;
            case 7:
                this.picker.launch("image/*");
                break;
            case 8:
                this.picker.launch("android.permission.CAMERA");
                break;
            // Any id not listed, e.g. 9 or -1, asks for video.
            default:
                this.picker.launch("video/*");
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
