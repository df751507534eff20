package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.SearchUser
import com.talvovia.app2.data.ModelsKt.relLabel

/** Button content that shows the follow relation label for [user]. */
class FollowLabelContent(
    val user: SearchUser,
    val followState: MutableState<Boolean>,
    val variant: Int,
) : (RowScope, Composer, Int) -> Unit {

    /**
     * All three variant branches run the same code, so variant changes nothing that is shown. A
     * change to one branch must be repeated in the other two, or the variants will start to
     * differ.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips the label call only when the composer allows skipping and the changed
                // flags equal 16 under the 0x11 mask. Otherwise the label is recomposed from the
                // current follow state.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    v0.e6_2.b(
                        relLabel(followState.value, user.follows_me), null, 0L, pb.a_2.N(12),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062,
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    v0.e6_2.b(
                        relLabel(followState.value, user.follows_me), null, 0L, pb.a_2.N(12),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062,
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    v0.e6_2.b(
                        relLabel(followState.value, user.follows_me), null, 0L, pb.a_2.N(12),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062,
                    )
                }
            }
        }
    }
}
