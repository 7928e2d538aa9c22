/*
 * Holds the reply to a playback-progress request: an ok flag plus optional progress, video id and
 * message, all of which have defaults, so no constructor argument is required. Equality and
 * hashing compare all four fields by value, and the type is serialized through
 * VideoPlaybackProgressResponseSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = VideoPlaybackProgressResponseSerializer::class)
class VideoPlaybackProgressResponse(
  val ok: Boolean = false,
  val progress: VideoPlaybackProgress? = null,
  val videoId: Int? = null,
  val message: String? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is VideoPlaybackProgressResponse) {
      return false
    }
    val response: VideoPlaybackProgressResponse = other
    if (ok != response.ok) {
      return false
    }
    if (progress != response.progress) {
      return false
    }
    if (videoId != response.videoId) {
      return false
    }
    if (message != response.message) {
      return false
    }
    return true
  }

  /**
   * Fields are folded in the same order that equals checks them, with nulls contributing 0. The
   * result is ((ok·31 + progress)·31 + videoId)·31 + message, so equal instances hash equally.
   */
  override fun hashCode(): Int {
    val okPart: Int = ok.hashCode() * 31
    val progressPart: Int = (okPart + (progress?.hashCode() ?: 0)) * 31
    val videoIdPart: Int = (progressPart + (videoId?.hashCode() ?: 0)) * 31
    return videoIdPart + (message?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "VideoPlaybackProgressResponse(ok=" + ok + ", progress=" + progress + ", videoId=" + videoId + ", message=" + message + ")"
  }

  companion object
}
