/*
 * Picks what a pull-to-refresh box shows from two states: an error view with a retry action when
 * no items are loaded and an error is set, three pulsing placeholders while items are still null,
 * and the loaded feed otherwise. The loaded feed is either LiveFeed in compact mode or a
 * LazyColumn whose content is a remembered FeedListContent. Retry and list content are cached in
 * the composer's slots and rebuilt only when their checked inputs change, with Composer.Empty
 * marking a slot not yet written. Several MutableStates are only passed through to RetryLoadAction
 * or FeedListContent and never read here.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import groupsutil.GroupOutlines
import nodeutil.NodeOutlines
import repo.Repository

class PullRefreshContent(
    private val repository: Repository,
    private val tabState: MutableState<Any?>,
    private val compactMode: Boolean,
    private val primaryItems: ArrayList<Any?>,
    private val showSecondary: Boolean,
    private val secondaryItems: ArrayList<Any?>,
    private val tertiaryItems: ArrayList<Any?>,
    private val showExtra: Boolean,
    private val extraItems: ArrayList<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val onItemAction: (Any?, Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
    private val onRefresh: () -> Unit,
    private val hasMore: Boolean,
    private val headerItems: List<Any?>,
    private val footerItems: ArrayList<Any?>,
    private val itemsState: MutableState<List<Any?>?>,
    private val errorState: MutableState<String?>,
    private val pageState: MutableState<Any?>,
    private val cursorState: MutableState<Any?>,
    private val loadingMoreState: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val extraListState: MutableState<List<Any?>>
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            val tabState = this.tabState
            // itemsState is checked first in both conditions, so once it holds a list any error in
            // errorState is ignored and the feed is shown.
            if (itemsState.value == null && errorState.value != null) {
                // Load failed: error view with a remembered retry action
                composer.startReplaceGroup(-1475195188)
                val error = errorState.value
                val repository = this.repository
                // The retry action is rebuilt when the check over error and repository returns
                // true or when tabState has changed; the other states handed to RetryLoadAction
                // are not part of the check.
                val invalid = GroupOutlines.startGroupAndCheck(error, composer, -1475194569, repository) or
                        composer.changed(tabState)
                var retry = composer.rememberedValue()
                if (invalid || retry === empty) {
                    val action = RetryLoadAction(
                        repository, pageState, tabState, cursorState, loadingMoreState,
                        filterState, itemsState, sortState, errorState, extraListState
                    )
                    composer.updateRememberedValue(action)
                    retry = action
                }
                composer.endReplaceGroup()
                // ErrorState receives the remembered action, so a retry uses the states captured
                // when that action was built.
                ErrorState(error, retry as () -> Unit, composer, 0)
                composer.endReplaceGroup()
            } else if (itemsState.value == null) {
                // Still loading: three skeleton placeholders in a column
                composer.startReplaceGroup(-1475193038)
                // Worked size: three 96dp placeholders, each followed by a 10dp spacer, stack to
                // 318dp inside 12dp padding on every side.
                val columnModifier = Modifier.padding(12.dp)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = composer.compositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, columnModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                composer.startReplaceGroup(-1588507699)
                for (index in 0 until 3) {
                    PulsingPlaceholder(0.0f, 6, 2, composer, Modifier.fillMaxWidth(1.0f).height(96.dp))
                    Spacer(composer, Modifier.height(10.dp))
                }
                NodeOutlines.endLayoutGroups(composer, false, true, false)
            } else {
                if (compactMode) {
                    composer.startReplaceGroup(-1475187791)
                    val none = emptyList<Any?>()
                    // tertiary follows showSecondary, not a flag of its own, so the secondary and
                    // tertiary lists show or hide together; extraList and extra both follow
                    // showExtra.
                    val secondary = if (showSecondary) secondaryItems else none
                    val tertiary = if (showSecondary) tertiaryItems else none
                    // extraListState.value is read only while showExtra is true, and that read
                    // makes this content recompose when the state changes.
                    val extraList = if (showExtra) extraListState.value else none
                    val extra = if (showExtra) extraItems else none
                    // headerItems, footerItems and hasMore are not passed in this branch; they
                    // reach only the non-compact list.
                    LiveFeed(
                        primaryItems, secondary, tertiary, extraList, extra,
                        onItemClick, onItemAction, onItemLongClick, onRefresh, composer, 0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1475177047)
                    // 28dp padding on every side of the list content and a 2dp gap between
                    // neighbouring items.
                    val contentPadding = PaddingValues(28.dp)
                    val spacing = Arrangement.spacedBy(2.dp)
                    composer.startReplaceGroup(-1475173668)
                    // The three expressions form one OR. changed compares values and
                    // changedInstance compares identity, so a new list with equal contents
                    // rebuilds the content while items added to the same ArrayList in place do
                    // not. extraListState is not in the check.
                    val changedFirst = composer.changed(tabState) or composer.changedInstance(extraItems) or
                            composer.changed(onItemClick) or composer.changed(onItemAction) or
                            composer.changed(hasMore) or composer.changed(onItemLongClick)
                    val changedSecond = changedFirst or composer.changedInstance(headerItems) or
                            composer.changedInstance(secondaryItems) or composer.changedInstance(tertiaryItems) or
                            composer.changedInstance(primaryItems)
                    val invalid = changedSecond or composer.changedInstance(footerItems) or composer.changed(onRefresh)
                    var content = composer.rememberedValue()
                    // Rebuilt on first composition, when the slot still holds Composer.Empty, or
                    // on any change above; otherwise LazyColumn gets the same lambda instance
                    // back.
                    if (invalid || content === empty) {
                        val listContent = FeedListContent(
                            extraItems, headerItems, secondaryItems, tertiaryItems, primaryItems, footerItems,
                            tabState, extraListState, onItemClick, onItemAction, hasMore, onItemLongClick, onRefresh
                        )
                        composer.updateRememberedValue(listContent)
                        content = listContent
                    }
                    composer.endReplaceGroup()
                    LazyColumn(
                        null, null, contentPadding, spacing, null, null, false,
                        content as (LazyListScope) -> Unit, composer, 24960, 235
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
