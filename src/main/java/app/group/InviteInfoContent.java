/*
 * Renders one line of text for a GroupInviteLink through s1.h5_2.b, showing either the link title
 * or a joined summary of its usage figures, as chosen by the variant given at construction.
 */
package app.group;

import lorvenix.core.GroupInviteLink;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InviteInfoContent implements Function2 {
   // 0 shows the link title, any other value shows the link statistics
   public final int variant;
   public final GroupInviteLink link;

   public InviteInfoContent(GroupInviteLink link, int variant) {
      this.variant = variant;
      this.link = link;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            // With changed flags 6, 6 & 3 is 2, so if composer.B() also returns true, composer.R()
            // runs and no text is emitted. Flags 5 give 1, and the text always renders.
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.B()) {
               composer.R();
            } else {
               GroupInviteLink inviteLink = this.link;
               String title = inviteLink.title;
               // A null title becomes empty so that ne.j_2.C never receives null. When that check
               // is true, the text is r.q_2.c applied to the link id and a fixed prefix.
               if (title == null) {
                  title = "";
               }

               s1.h5_2.b(ne.j_2.C(title) ? r.q_2.c(inviteLink.id, "群邀请链接 #") : title, null, 0L, 0L, null,
                       0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.B()) {
               composer.R();
            } else {
               GroupInviteLink inviteLink = this.link;
               int usedCount = inviteLink.usedCount;
               int maxUses = inviteLink.maxUses;
               // For example, usedCount 3 with maxUses 10 gives "3/10" before the suffix, while
               // maxUses 0 or below gives just "3".
               String usage = maxUses > 0 ? usedCount + "/" + maxUses + " 次使用" : usedCount + " 次使用";
               String opens = r.q_2.c(inviteLink.openCount, "打开 ");
               int joinRequestCount = inviteLink.joinRequestCount;
               Integer joinRequests = joinRequestCount;
               String noExpiry = null;
               // With joinRequestCount 0 the boxed value is dropped and requestCount is shown
               // instead; with 4, the 4 is shown.
               if (joinRequestCount <= 0) {
                  joinRequests = null;
               }

               // Prefer the join request count when it is positive
               String requests = r.q_2.c(joinRequests != null ? joinRequests.intValue() : inviteLink.requestCount, "申请 ");
               String joins = r.q_2.c(inviteLink.conversionCount, "加入 ");
               String expiresAt = inviteLink.expiresAt;
               // A null expiresAt puts null into the fifth array element. The five parts then go
               // through rd.m_2.g and rd.l_2.y with the dot separator.
               s1.h5_2.b(rd.l_2.y(rd.m_2.g(new String[]{usage, opens, requests, joins, expiresAt != null ? "截止 ".concat(expiresAt) : noExpiry}),
                       " · ", null, null, null, 62), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer,
                       0, 0, 131070);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
