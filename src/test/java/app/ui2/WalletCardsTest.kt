/*
 * Renders two wallet components in isolation, with no backend. The first is the Citrine balance
 * card, with its digit grouping and conversion line. The second is a filter header whose chip
 * writes its key into a shared state object. Each test sets content, then checks either the
 * displayed nodes or the value held in that state.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talvovia.app2.data.WalletEcon
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletCardsTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val hostActivity = HostActivityRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    @Test
    fun citrineCardShowsGroupedBalanceAndConversion() {
        // 1234567 Citrine should render grouped as 1,234,567.
        val wallet = WalletEcon(ok = true, citrine = 1234567)
        // CitrineBalance returns a composable that is invoked here; the 1000 and 300 appear in the
        // conversion line as 1,000 Citrine = 300 QP.
        compose.setContent { CitrineBalance(wallet, 1000, 300)() }
        compose.onNodeWithText("1,234,567").assertIsDisplayed()
        compose.onNodeWithText("1,000 Citrine = 300 QP · use it to re-send gifts").assertIsDisplayed()
    }

    @Test
    fun filterChipCountsItemsAndSelectsItsKey() {
        // Starts on "party", so reading "video" afterwards proves the click wrote the chip's key.
        val filter = mutableStateOf("party")
        // Three items give the count 3 in the chip label "Video · 3".
        val header = FilterHeaderItems(arrayListOf("a", "b", "c"), filter, 1)
        compose.setContent { LazyColumn { item { with(header) { Content() } } } }
        compose.onNodeWithText("Video · 3").performClick()
        // Lets the click's state write settle before filter.value is read.
        compose.waitForIdle()
        assertEquals("video", filter.value)
    }
}
