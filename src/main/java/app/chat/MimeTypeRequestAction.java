package app.chat;

/** 根据 $r8$classId 以对应的 MIME 类型或权限调用启动器。 */
public final class MimeTypeRequestAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final d.m_2 picker;

    public MimeTypeRequestAction(d.m_2 navigator, int i) {
        this.$r8$classId = i;
        this.picker = navigator;
    }

    @Override
    public final Object invoke() {
        // Ids 0–5 launch with any type and 6–7 with images. Id 8 requests camera permission. Every
        // other id, including negative ones, launches with video.
        switch (this.$r8$classId) {
            case 0:
                this.picker.a("*/*");
                break;
            case 1:
                this.picker.a("*/*");
                break;
            case 2:
                this.picker.a("*/*");
                break;
            case 3:
                this.picker.a("*/*");
                break;
            case 4:
                this.picker.a("*/*");
                break;
            case 5:
                this.picker.a("*/*");
                break;
            case 6:
                this.picker.a("image/*");
                break;
            case 7:
                this.picker.a("image/*");
                break;
            case 8:
                this.picker.a("android.permission.CAMERA");
                break;
            default:
                this.picker.a("video/*");
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
