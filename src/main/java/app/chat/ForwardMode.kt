package app.chat

/** The filters of the shared-media list, in chip order; [label] is the chip's text. */
enum class ForwardMode(val label: String) {
    All("全部"),
    Photo("图片"),
    Video("视频"),
    File("文件"),
}
