/*
 * Defines fixed Compose content lambdas that callers pass into slots. The RowScope values fill
 * button rows with a label, sometimes after an icon. The LazyItemScope values each emit one list
 * entry, either a section header or an empty-state message. Each one is a top-level value with no
 * state and no required call order, and its receiver type decides which slot it fits.
 */
package app.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.EmptyState
import app.util.ChatIcons
import app.util.PlayVideoIcons

/**
 * The RowScope receiver lets the value be passed straight in as a button's content slot, with the
 * label as its only child.
 */
internal val UnblockButton: @Composable RowScope.() -> Unit = { Text("解除") }
/**
 * CancelButton, CancelActionButton and CancelPromptButton show the same text, but each is a
 * separate value, so editing one label leaves the other two unchanged.
 */
internal val CancelButton: @Composable RowScope.() -> Unit = { Text("取消") }
/**
 * Header items pad 16dp on both sides, while vertical padding differs: 12dp here and for search
 * results, 10dp for chat, user and group headers, and 8dp for the featured and recommended
 * headers.
 */
internal val NewFriendsItem: @Composable LazyItemScope.() -> Unit = { Text("新的朋友", modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = MaterialTheme.typography.titleMedium) }
/**
 * The null content description marks the icon as decorative, leaving the text to describe the
 * button, and the 4dp spacer separates the icon from the label.
 */
internal val ArticlePlazaButton: @Composable RowScope.() -> Unit = { Icon(ChatIcons.icon(), null); Spacer(Modifier.width(4.dp)); Text("文章广场") }
internal val SearchResultsItem: @Composable LazyItemScope.() -> Unit = { Text("搜索结果", modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = MaterialTheme.typography.titleMedium) }
internal val ChatMessagesItem: @Composable LazyItemScope.() -> Unit = { Text("聊天消息", modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), style = MaterialTheme.typography.titleMedium) }
internal val CloseButton: @Composable RowScope.() -> Unit = { Text("关闭") }
internal val CancelActionButton: @Composable RowScope.() -> Unit = { Text("取消") }
internal val VideoChannelButton: @Composable RowScope.() -> Unit = { Icon(PlayVideoIcons.icon(), null); Spacer(Modifier.width(4.dp)); Text("视频频道") }
internal val UserItem: @Composable LazyItemScope.() -> Unit = { Text("用户", modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), style = MaterialTheme.typography.titleMedium) }
internal val LoadMorePostsButton: @Composable RowScope.() -> Unit = { Text("加载更多动态") }
internal val GroupItem: @Composable LazyItemScope.() -> Unit = { Text("群组", modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), style = MaterialTheme.typography.titleMedium) }
/**
 * The theme's error color sets the logout label apart from the other labels, which use the default
 * text color.
 */
internal val LogoutButton: @Composable RowScope.() -> Unit = { Text("退出登录", color = MaterialTheme.colorScheme.error) }
internal val LoadMoreFeaturedButton: @Composable RowScope.() -> Unit = { Text("加载更多精选") }
internal val AgreeButton: @Composable RowScope.() -> Unit = { Text("同意") }
internal val FeaturedDiscoveryItem: @Composable LazyItemScope.() -> Unit = { Text("精选发现", modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleMedium) }
internal val CancelPromptButton: @Composable RowScope.() -> Unit = { Text("取消") }
internal val LoadMoreVideosButton: @Composable RowScope.() -> Unit = { Text("加载更多视频") }
internal val AddFriendButton: @Composable RowScope.() -> Unit = { Text("加好友") }
internal val RemarkButton: @Composable RowScope.() -> Unit = { Text("备注") }
internal val RecommendedVideosItem: @Composable LazyItemScope.() -> Unit = { Text("推荐视频", modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleMedium) }
internal val RejectButton: @Composable RowScope.() -> Unit = { Text("拒绝") }
/**
 * Delegates to EmptyState with two strings and null as the third argument.
 */
internal val EmptyPostsItem: @Composable LazyItemScope.() -> Unit = { EmptyState("暂无动态", "稍后再来看看", null) }
