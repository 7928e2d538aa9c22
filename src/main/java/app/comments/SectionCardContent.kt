/*
 * Draws one of three card bodies inside a column, chosen by mode: a moment post (0), an OAuth
 * consent entry (1), or a titled row of filter chips (any other value). The four untyped
 * constructor slots are cast per mode during composition, so a caller must pass the types that
 * mode expects or the cast throws. The secondary constructor fills the slots for mode 2. In mode 1
 * the card reads caller-owned Compose state and only writes the consent it was given into one of
 * those states.
 */
package app.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale
import app.profile2.RemoteImage
import app.util.AvatarImage
import app.util.PartnerIcon
import od.BrandPrimary
import lorvenix.core.MediaExtractor
import lorvenix.core.Moment
import lorvenix.core.OAuthConsent
import lorvenix.core.PrivacyMapper

/**
 * Each field means something different per mode; for example, callback is the author-click lambda
 * in mode 0, a State holding the revoking id in mode 1 and the select lambda otherwise.
 */
class SectionCardContent(
  private val sectionData: Any?,
  private val callback: Any?,
  private val selectedValue: Any?,
  private val title: Any?,
  private val mode: Int,
) {
  /**
   * The argument order differs from the primary constructor: options goes to sectionData, onSelect
   * to callback, selected to selectedValue and title to title.
   */
  constructor(title: String, options: List<String>, selected: String, onSelect: (String) -> Unit) :
    this(options, onSelect, selected, title, 2)

  @Suppress("UNCHECKED_CAST")
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke(scope: ColumnScope) {
    // Any mode other than 0 or 1 falls to the chip layout, not only 2.
    when (mode) {
      0 -> {
        val moment = sectionData as Moment
        val onAuthorClick = callback as (Moment) -> Unit
        // Null means no current user, so the manage label below is never shown.
        val currentUserId = selectedValue as Int?
        Row(
          Modifier.fillMaxWidth().padding(14.dp),
          horizontalArrangement = Arrangement.spacedBy(10.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // With no avatar URL, the author name is passed instead.
          AvatarImage(moment.authorAvatarUrl ?: moment.authorName, size = 42.dp)
          // Clicks are disabled for an authorId of 0 or less, so onAuthorClick fires only for
          // positive ids.
          Column(Modifier.weight(1f).clickable(enabled = moment.authorId > 0) { onAuthorClick(moment) }) {
            Text(moment.displayName(), style = MaterialTheme.typography.titleMedium)
            Text(
              PrivacyMapper.visibilityLabel(moment.visibility),
              color = MaterialTheme.colorScheme.primary,
              style = MaterialTheme.typography.labelSmall,
            )
          }
          // Only the author of the moment sees the manage entry
          if (currentUserId != null && moment.authorId == currentUserId) {
            Text("管理", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
          }
        }
        // Empty or whitespace-only content skips the text; longer content is cut at 6 lines.
        if (!moment.content.isBlank()) {
          Text(
            moment.content,
            Modifier.padding(horizontal = 14.dp).padding(bottom = 10.dp),
            maxLines = 6,
          )
        }
        // extractMedia is called again for the loop; the strip is drawn only when it returns at
        // least one item.
        if (MediaExtractor.extractMedia(moment.media, moment.mediaUrls).isNotEmpty()) {
          Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
          ) {
            for (item in MediaExtractor.extractMedia(moment.media, moment.mediaUrls)) {
              Box(Modifier.size(118.dp)) {
                // The thumbnail is preferred, so a video shows a still, with the full url as the
                // fallback.
                val url = item.thumbnailUrl ?: item.url
                // Only type "video" gets a different description and the centred play glyph; every
                // other type is treated as an image.
                RemoteImage(url, if (item.type == "video") "视频" else "图片", Modifier.fillMaxSize())
                if (item.type == "video") {
                  Text("▶", Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary)
                }
              }
            }
          }
        }
        Row(
          Modifier.fillMaxWidth().padding(14.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
        ) {
          // A null or blank circleName falls back on title: "circle" gives one fixed label and any
          // other string the other, and title must be a String here or the cast throws.
          var circleName = moment.circleName ?: ""
          if (circleName.isBlank()) {
            circleName = if ((title as String) == "circle") "圈子广场" else "朋友圈"
          }
          Text(
            circleName,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
          )
          // For example, likeCount 3 and commentCount 5 render as "3 赞 · 5 评论".
          Text(
            "${moment.likeCount} 赞 · ${moment.commentCount} 评论",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
          )
        }
      }
      // The caller owns all three states; this branch reads revokingId and busy and writes only
      // pendingConsent.
      1 -> {
        val consent = sectionData as OAuthConsent
        val revokingId = callback as State<String?>
        val busy = selectedValue as MutableState<Boolean>
        val pendingConsent = title as MutableState<OAuthConsent?>
        Row(
          Modifier.fillMaxWidth().padding(16.dp),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.Top,
        ) {
          val logoUrl = consent.appLogoUrl
          // A null or blank logo url shows PartnerIcon tinted BrandPrimary at the same 44dp size.
          if (logoUrl != null && !logoUrl.isBlank()) {
            RemoteImage(consent.appLogoUrl, null, Modifier.size(44.dp))
          } else {
            Icon(PartnerIcon, null, Modifier.size(44.dp), tint = BrandPrimary)
          }
          Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            var name = consent.displayName
            if (name.isBlank()) {
              // A blank displayName uses partnerName, and a fixed label when that is null.
              name = consent.partnerName ?: "合作伙伴"
            }
            Text(name, style = MaterialTheme.typography.titleMedium)
            // Requested and granted scopes are merged and exact duplicates dropped before
            // trimming, so " email" and "email" both stay and map to the same label twice; known
            // scopes match case-insensitively, for example ["openid","Email"] plus ["openid"]
            // yields two labels joined by "、".
            val scopeLabels = (consent.scopes + consent.grantedScopes).distinct().map { scope ->
              when (scope.trim().lowercase(Locale.ROOT)) {
                "gender" -> "性别"
                "openid" -> "登录身份"
                "status" -> "账户状态"
                "profile" -> "昵称、头像和个人简介"
                "email" -> "邮箱地址"
                else -> scope.trim()
              }
            }.joinToString("、")
            // With no scopes the joined string is empty, so a fixed fallback text is shown.
            Text(
              if (scopeLabels.isBlank()) "已授权账户资料" else scopeLabels,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // A blank timestamp is treated like null and its row is omitted.
            val lastUsedAt = consent.lastUsedAt?.takeIf { !it.isBlank() }
            if (lastUsedAt != null) {
              Text(
                "最近使用：" + lastUsedAt,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
              )
            }
            val environment = consent.environment
            // A null or blank environment is shown as "production".
            Text(
              "环境：" + (if (environment == null || environment.isBlank()) "production" else environment),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.labelSmall,
            )
          }
          // Disabled while another consent is being revoked or a request is running
          val enabled = revokingId.value == null && !busy.value
          // Tapping only stores this consent in pendingConsent; nothing is revoked here.
          Button(onClick = { pendingConsent.value = consent }, enabled = enabled) {
            Text("确认")
          }
        }
      }
      else -> {
        val options = sectionData as List<String>
        val selected = selectedValue as String
        val onSelect = callback as (String) -> Unit
        Text(
          title as String,
          Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
          style = MaterialTheme.typography.titleMedium,
        )
        Row(
          Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          for (option in options) {
            // Selection uses string equality, so duplicate options all appear selected when they
            // match.
            FilterChip(
              selected = option == selected,
              onClick = { onSelect(option) },
              label = { Text(option) },
            )
          }
        }
        Spacer(Modifier.height(1.dp))
      }
    }
  }
}
