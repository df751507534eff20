/*
 * Renders a feed body with a new-items badge over a list that switches between error, loading and
 * content, and it is built through the kind-1 constructor. That constructor stores its arguments
 * in the shared fields by position, so most fields hold something other than what their names say.
 * RefreshBody casts them back using that same mapping. The feed and its error are read from
 * MutableState objects owned by the caller, so the view changes as the caller updates them. The
 * badge, the retry handler and the list content are each remembered objects built from those same
 * states.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.actions.ContextAction
import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.FeedResponse
import kotlinx.coroutines.CoroutineScope

// The rest of app.ui2.CampaignContent: its kind 0 (the campaign's Edit and resubmit sheet) and that
// kind's constructor are in the build (src/main/java/app/ui2/CampaignContent.kt); kind 1 below (the
// home feed's pull-to-refresh body) calls FeedListContent, ShowNewItemsAction and RetryAction kind 1,
// declared nowhere, and no caller builds it.
/**
 * Content of the campaign edit bottom sheet (kind 0) or of the pull-to-refresh feed (kind 1).
 * Both kinds share the same fields; each body casts them to the types its constructor received.
 */
@Suppress("UNCHECKED_CAST")
internal class CampaignContent private constructor(
    private val kind: Int,
    private val contextOrKey: Any?,
    private val scope: CoroutineScope,
    private val campaignOrListState: Any?,
    private val onSubmit: Function1<*, *>,
    private val headlineState: MutableState<*>,
    private val textState: MutableState<*>,
    private val buttonState: MutableState<*>,
    private val linkState: MutableState<*>,
    private val locationTypeState: MutableState<*>,
    private val latitudeState: MutableState<*>,
    private val longitudeState: MutableState<*>,
    private val radiusState: Any?,
    private val cityState: Any?,
    private val countryState: Any?,
    private val errorMessage: Any?,
    private val submittingState: Any?,
) {
    /**
     * Arguments are stored by position, not by name. listState goes to campaignOrListState and
     * onItemClick to onSubmit. The first to fifth generic states go to the headline, text, button,
     * latitude and longitude fields. feedState goes to linkState, feedErrorState to
     * locationTypeState and newItemsState to radiusState. onListAction, onItemOpen, onItemChange
     * and onItemUpdate go to the city, country, errorMessage and submitting fields. RefreshBody's
     * casts must follow this mapping.
     */
    constructor(
        key: Int?,
        scope: CoroutineScope,
        listState: LazyListState,
        onItemClick: Function1<*, *>,
        onListAction: () -> Unit,
        onItemOpen: Function1<*, *>,
        onItemChange: Function1<*, *>,
        onItemUpdate: Function1<*, *>,
        newItemsState: MutableIntState,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        feedState: MutableState<FeedResponse?>,
        feedErrorState: MutableState<String?>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(
        1,
        key,
        scope,
        listState,
        onItemClick,
        firstState,
        secondState,
        thirdState,
        feedState,
        feedErrorState,
        fourthState,
        fifthState,
        newItemsState,
        onListAction,
        onItemOpen,
        onItemChange,
        onItemUpdate,
    )

    /**
     * The when has only an else branch, so every kind renders RefreshBody here; receiver is never
     * read.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            else -> RefreshBody()
        }
    }

    @Composable
    private fun RefreshBody() {
        // Each cast undoes the kind-1 mapping. The headline, text, button, latitude and longitude
        // states stay star-typed and are only passed on.
        val key = contextOrKey as Int?
        val listState = campaignOrListState as LazyListState
        val onListAction = cityState as () -> Unit
        val onItemOpen = countryState as Function1<*, *>
        val onItemChange = errorMessage as Function1<*, *>
        val onItemUpdate = submittingState as Function1<*, *>
        val newItems = radiusState as MutableIntState
        val feed = linkState as MutableState<FeedResponse?>
        val feedError = locationTypeState as MutableState<String?>

        // The Box stacks the badge over the feed content, and zIndex 2 keeps the badge drawn above
        // the list.
        Box(Modifier.fillMaxSize()) {
            // The badge appears only for a positive count: 3 shows "3", while 0 or a negative
            // count hides it.
            if (newItems.intValue > 0) {
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 10.dp)
                        .zIndex(2f)
                        .clickable(
                            onClick = remember(key, scope, listState) {
                                // ShowNewItemsAction is remembered on key, scope and listState
                                // only. The states it also receives are not keys, so the caller
                                // must keep the same instances.
                                ShowNewItemsAction(
                                    key,
                                    scope,
                                    listState,
                                    headlineState,
                                    newItems,
                                    textState,
                                    buttonState,
                                    feed,
                                    feedError,
                                    latitudeState,
                                )
                            },
                        ),
                    shape = RoundedCornerShape(20.dp),
                    color = AppColors.accent,
                    shadowElevation = 4.dp,
                ) {
                    Text(newItems.intValue.toString())
                }
            }
            // The error view shows only while no feed is loaded. With feed null and error
            // "timeout" it shows the error, and with both null it shows loading. Once feed holds a
            // value, the list shows even if an error is still set.
            if (feed.value == null && feedError.value != null) {
                WalletScreens.errorView(
                    feedError.value,
                    remember(scope) {
                        // RetryAction is rebuilt only when scope changes. It receives the feed,
                        // the feed error and the generic states, followed by the trailing 1.
                        RetryAction(scope, textState, buttonState, feed, headlineState, feedError, latitudeState, 1)
                    },
                )
            } else if (feed.value == null) {
                WalletScreens.loadingView()
            } else {
                // The list uses the caller's listState, so its scroll position survives
                // recomposition and is the same object handed to the badge action.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(24.dp),
                    content = remember(onSubmit, onListAction, onItemOpen, scope, onItemChange, onItemUpdate) {
                        // FeedListContent receives onSubmit, which holds onItemClick, along with
                        // the feed as its state object rather than its value. The feed state is
                        // not among the remember keys, so a new feed value does not rebuild this
                        // remembered content.
                        FeedListContent(
                            onSubmit,
                            onListAction,
                            feed,
                            longitudeState,
                            onItemOpen,
                            scope,
                            onItemChange,
                            headlineState,
                            onItemUpdate,
                            latitudeState,
                        )
                    },
                )
            }
        }
    }
}
