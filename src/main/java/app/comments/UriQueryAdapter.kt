/*
 * Turns a ContentResolver into a (Uri) -> Any? function whose mode picks readUriContent (0),
 * readUriMetadata (1) or readUriPayload (anything else).
 */
package app.comments

import android.content.ContentResolver
import android.net.Uri
import app.profile2.readUriContent
import app.profile2.readUriMetadata
import app.profile2.readUriPayload

class UriQueryAdapter(private val resolver: ContentResolver?, private val mode: Int) : (Uri) -> Any? {
  override fun invoke(uri: Uri): Any? {
    return when (mode) {
      // A null resolver throws only when invoked, not at construction.
      0 -> readUriContent(resolver!!, uri)
      1 -> readUriMetadata(resolver!!, uri)
      else -> readUriPayload(resolver!!, uri)
    }
  }
}
