/*
 * Supplies composable content bodies as Function3 objects. Each shared instance in the companion
 * fixes an index, and invoke uses that index to choose one of twenty-four branches. Every branch
 * casts its three arguments to a scope, a Composer and an Int flag word. It then either emits its
 * content through calls that receive the Composer or calls R on it. Most branches emit one text
 * label; four put an icon and a sized gap before the label, and four cast p1 to LazyItemScope
 * instead of RowScope.
 */
package app.comments

import app.util.AvatarImage
import app.util.DeleteIcon
import app.util.EditIcon
import app.util.LocationIcon
import app.util.PlayIcon
import c1.b_2
import androidx.compose.foundation.layout.RowScope
import h2.o_2
import r3.l0_2
import s1.h5_2
import s1.k5_2
import s1.l5_2
import s1.n1_2
import s1.t0_2
import s1.v0_2
import androidx.compose.runtime.Composer

/**
 * Content lambdas for buttons and list items; [index] selects which content is emitted.
 * The bit test on the changed flags skips the body when nothing changed and the composer may skip.
 */
class ActionButtonContent(val index: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Holds one instance for each index from 0 through 23, and the index is the only state an
     * instance carries. Several indices emit identical content: 0, 8, 11, 14, 15, 17 and 20 all
     * share one label. The pairs 2 and 16, 7 and 12, and 4 and 13 also match. Editing one branch
     * leaves its twins unchanged.
     */
    companion object {
        val cancelTextButton = ActionButtonContent(0)
        val removeTextButton = ActionButtonContent(1)
        val sendButton = ActionButtonContent(2)
        val editArticleTextButton = ActionButtonContent(3)
        val emptyCommentsItem = ActionButtonContent(4)
        val playVideoTextButton = ActionButtonContent(5)
        val replyTextButton = ActionButtonContent(6)
        val deleteTextButton = ActionButtonContent(7)
        val cancelTextButtonTwo = ActionButtonContent(8)
        val loadMoreOutlinedButton = ActionButtonContent(9)
        val deleteArticleTextButton = ActionButtonContent(10)
        val cancelTextButtonThree = ActionButtonContent(11)
        val deleteTextButtonTwo = ActionButtonContent(12)
        val emptyCommentsItemTwo = ActionButtonContent(13)
        val cancelTextButtonFour = ActionButtonContent(14)
        val cancelTextButtonFive = ActionButtonContent(15)
        val sendButtonTwo = ActionButtonContent(16)
        val cancelTextButtonSix = ActionButtonContent(17)
        val nearbyGroupsItem = ActionButtonContent(18)
        val nearbyPeopleItem = ActionButtonContent(19)
        val cancelTextButtonSeven = ActionButtonContent(20)
        val allowLocationButton = ActionButtonContent(21)
        val retryOutlinedButton = ActionButtonContent(22)
        /**
         * Index 23 has no numbered branch of its own, so it reaches the else arm, as would any
         * instance built with a number outside 0 through 22.
         */
        val setNearbyRangeButton = ActionButtonContent(23)
    }

    /**
     * Expects p1 to match the scope its branch casts to, p2 to be a Composer and p3 a Number. If
     * any argument has the wrong type, the cast throws before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The when is the return value of invoke and picks its branch only by index, never by the
        // argument values.
        return when (index) {
            0 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                // Only bits 0 and 4 of this flag word are examined below.
                val p3 = (p3 as Number).toInt()
                // Because infix and binds tighter than !=, this reads as (p3 and 0x11) != 16. For
                // p3 = 16 the masked value is 16, so the label is emitted only if B() returns
                // false. For p3 = 17 or p3 = 0 the result differs from 16, so the body runs and
                // the short-circuit || never calls B().
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Only the label, p2 and three trailing integers carry information here. Every
                    // other argument is a fixed zero, null or false value, shared by all the
                    // plain-label branches.
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    // Reached only when bit 4 is set, bit 0 is clear and B() returned true;
                    // nothing is emitted on this path.
                    p2.R()
                }
            }
            1 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("移除", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            2 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("发送", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            3 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Emission order is icon, gap, then label, so the row places them in that
                    // order. Branches 5, 10 and 21 repeat this sequence with other icons.
                    n1_2.b(EditIcon.imageVector(), null, null, 0L, p2, 48, 12)
                    // The 4f handed to c_2.o is the only value that differs in this gap step
                    // across the icon branches; branch 21 passes 6f.
                    b_2.c(androidx.compose.foundation.layout.c_2.o(o_2.b, 4f), p2)
                    h5_2.b("编辑文章", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            4 -> {
                // This item and indices 13, 18 and 19 expect androidx.compose.foundation.lazy.LazyItemScope as p1 rather than RowScope. Their
                // contents cannot be swapped with the button contents without a cast failure.
                val p1 = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Both texts and p2 go to AvatarImage.render, which receives 54 as its last
                    // argument rather than the 6 used by the text-only branches.
                    AvatarImage.render("还没有评论", "来留下第一条评论吧", null, p2, 54)
                } else {
                    p2.R()
                }
            }
            5 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Same icon, 4f gap and label sequence as branch 3, differing only in the icon
                    // object and label text.
                    n1_2.b(PlayIcon.imageVector(), null, null, 0L, p2, 48, 12)
                    b_2.c(androidx.compose.foundation.layout.c_2.o(o_2.b, 4f), p2)
                    h5_2.b("播放视频", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            6 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("回复", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            7 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Reads w from the object that p2.k(v0_2.a) returns and passes it as the third
                    // argument in place of 0L. The cast to t0_2 throws if that lookup yields
                    // another type. The final integer also changes from 131070 to 131066, a
                    // difference of 4.
                    h5_2.b("删除", null, (p2.k(v0_2.a) as t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131066)
                } else {
                    p2.R()
                }
            }
            8 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            9 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Plain label branch, identical in shape to branch 0 except for its text.
                    h5_2.b("加载更多文章", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            10 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Follows the icon, gap and label sequence of branch 3, but its label takes
                    // the same extra third argument and 131066 ending as branch 7.
                    n1_2.b(DeleteIcon.imageVector(), null, null, 0L, p2, 48, 12)
                    b_2.c(androidx.compose.foundation.layout.c_2.o(o_2.b, 4f), p2)
                    h5_2.b("删除文章", null, (p2.k(v0_2.a) as t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131066)
                } else {
                    p2.R()
                }
            }
            11 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            12 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Duplicates branch 7 exactly, including the lookup through p2.k(v0_2.a).
                    h5_2.b("删除", null, (p2.k(v0_2.a) as t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131066)
                } else {
                    p2.R()
                }
            }
            13 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                // Identical to branch 4; both indices produce the same two texts through
                // AvatarImage.render.
                if (p3 and 0x11 != 16 || !p2.B()) {
                    AvatarImage.render("还没有评论", "来留下第一条评论吧", null, p2, 54)
                } else {
                    p2.R()
                }
            }
            14 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            15 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            16 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("发送", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            17 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            18 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Reads h from the object returned by p2.k(l5_2.a), which throws if it is not
                    // a k5_2. It is passed as the twelfth argument where the plain labels pass
                    // null.
                    val theme: l0_2 = (p2.k(l5_2.a) as k5_2).h
                    // The same f is passed twice to a_2.k, so both of those values stay equal, and
                    // changing f moves them together.
                    val f = 8f
                    // Because this call supplies a second and a twelfth argument, its trailing
                    // integers are 54 and 65532 instead of 6 and 131070.
                    h5_2.b("附近的群", androidx.compose.foundation.layout.a_2.k(o_2.b, f, f), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, theme, p2, 54, 0, 65532)
                } else {
                    p2.R()
                }
            }
            19 -> {
                val p1 = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Repeats the theme lookup of branch 18; the two branches differ only in their
                    // label text, so keep them in step if they should match.
                    val theme: l0_2 = (p2.k(l5_2.a) as k5_2).h
                    val f = 8f
                    h5_2.b("附近的人", androidx.compose.foundation.layout.a_2.k(o_2.b, f, f), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, theme, p2, 54, 0, 65532)
                } else {
                    p2.R()
                }
            }
            20 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            21 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    n1_2.b(LocationIcon.imageVector(), null, null, 0L, p2, 48, 12)
                    // Uses a 6f gap where the other three icon branches use 4f.
                    b_2.c(androidx.compose.foundation.layout.c_2.o(o_2.b, 6f), p2)
                    h5_2.b("允许定位", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            22 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Plain label branch with the same fixed arguments as branch 0.
                    h5_2.b("重新查找", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
            else -> {
                // Handles index 23 and every index that no numbered arm matches, so an
                // out-of-range index shows this label instead of failing.
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = (p3 as Number).toInt()
                if (p3 and 0x11 != 16 || !p2.B()) {
                    // Same argument pattern as the other plain labels, with only the text
                    // differing.
                    h5_2.b("设置附近范围", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                } else {
                    p2.R()
                }
            }
        }
    }
}
