/*
 * A single one-argument lambda class that stands in for many small callbacks: kind picks a branch
 * of invoke, first and second hold the values that branch captured, and obj is the argument the
 * caller passes. Branches cover velocity and drag deltas, navigation options, insets and lifecycle
 * registration, placement inside a Placer scope, key handling for selection and focus, link
 * styling and regex match bookkeeping. Several branches register a listener or observer and return
 * a DisposeAction, SimpleDisposable or PopupDisposable built from the same captured values. Each
 * branch casts first, second and obj to the types it expects, so a kind paired with the wrong
 * payload fails with ClassCastException.
 */
package app.actions

import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import errors.Failures
import geometry.LayoutHolder
import grid.ConstraintsProvider
import grid.LineProvider
import grid.SpanItem
import input.InputHelpers
import input.KeyEventWrapper
import insets.DisposeAction
import insets.InsetsHolder
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lambdas.GroupLambda
import layers.LayerNode
import layout.PlaceableItem
import layout.Placer
import lazy.KeyTracker
import listing.ItemFactory
import material.DeltaListener
import material.DragCallback
import navcompose.SimpleDisposable
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationSteps
import navigation.Destinations
import navigation.OptionsBuilder
import navigation.RouteController
import nodes.LayoutElement
import nodes.LocalAccess
import platform.AndroidToolbar
import platform.ChoreographerFrameClock
import platform.ConfigCallbacks
import platform.ContentWrapper
import platform.FrameCallbackEntry
import platform.FrameCallbackQueue
import platform.Locals
import platform.ObserverHost
import platform.StateObserver
import platform.TrimCallbacks
import platform.ViewConfig
import platform.ViewTreeOwners
import platform.WrappedComposition
import pointer.ColorsState
import pointer.ComposeNode
import pointer.TouchDispatch
import popup.PopupDisposable
import popup.PopupLayout
import popup.PositionProvider
import selection.SelectionController
import shared.Helpers
import snapshots.ObserverSlot
import snapshots.SnapshotCallback
import state.ReadTracker
import swipe.AnchoredState
import text.AnnotatedRange
import text.LinkAnnotation
import text.TextStyleSpan
import textfield.AnnotationScope
import textfield.HandleState
import textfield.LinkController
import textfield.PlacementData
import textfield.StyleFlags
import textfield.TextState
import textfield.TextSupport
import units.PackedConstraints
import units.PackedIntOffset
import units.PackedVelocity
import vectors.BridgeState
import velocity.PlaneVelocityTracker

@Suppress("UNCHECKED_CAST")
class SwitchLambda1(
	@JvmField val kind: Int,
	@JvmField val first: Any?,
	@JvmField val second: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

	/**
	 * Fixes kind at 26 and stores range as first and flags as second, the order the link-style
	 * branch reads them in.
	 */
	constructor(controller: LinkController, range: AnnotatedRange, flags: StyleFlags) : this(26, range, flags)

	override fun invoke(obj: Any?): Any? {
		// z carries the Boolean result of the key branches 22 and 24; it stays false unless a
		// branch consumes the event.
		var z = false
		when (kind) {
			0 -> {
				((first as android.javax.sip.p_2).b as BridgeState).remove(second)
				return Unit
			}
			1 -> {
				val change = obj as ComposeNode
				val tracker = first as PlaneVelocityTracker
				val yTracker = tracker.y
				val xTracker = tracker.x
				// The change is added before any velocity is read, so it counts toward this fling.
				Helpers.addChange(tracker, change)
				val node = second as ScenarioCase
				val maxVelocity = (LocalAccess.currentValueOf(node, Locals.viewConfiguration) as ViewConfig).maximumFlingVelocity()
				val limit = Helpers.packFloats(maxVelocity, maxVelocity)
				// Both packed components equal maxVelocity, so this throws only when the
				// configured maximum is zero, negative or NaN.
				if (!(PackedVelocity.x(limit) > 0.0f) || !(PackedVelocity.y(limit) > 0.0f)) {
					Failures.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + PackedVelocity.asString(limit))
				}
				// Velocity must be computed before the sample buffers and lastTime are cleared
				// below; the reset makes the next gesture start from an empty tracker.
				val velocity = Helpers.packFloats(xTracker.velocity(PackedVelocity.x(limit)), yTracker.velocity(PackedVelocity.y(limit)))
				xTracker.samples.fill(null)
				xTracker.index = 0
				yTracker.samples.fill(null)
				yTracker.index = 0
				tracker.lastTime = 0L
				// Without a fling channel the computed velocity is dropped, but the tracker is
				// still reset.
				val channel = node.flingChannel
				if (channel != null) {
					ScrollDefaults.defaultScope
					// NaN components are sent as zero
					val packed = Helpers.packFloats(
						if (PackedVelocity.x(velocity).isNaN()) 0.0f else PackedVelocity.x(velocity),
						if (!PackedVelocity.y(velocity).isNaN()) PackedVelocity.y(velocity) else 0.0f
					)
					channel.send(VelocityEvent(packed))
				}
				return Unit
			}
			2 -> {
				val delta = (obj as DragDelta).delta
				val callback = first as DragCallback
				val node = second as ScreenLambda
				// The delta's sign flips when reverseDirection is set, then the y part is used for
				// vertical orientation and x otherwise; delta (3, -5) reversed and vertical gives
				// amount 5.
				val scaled = LayoutHolder.times(if (node.reverseDirection) -1.0f else 1.0f, delta)
				val orientation = node.orientation
				ScrollDefaults.defaultScope
				val amount = if (orientation == Orientation.Vertical) {
					LayoutHolder.y(scaled)
				} else {
					LayoutHolder.x(scaled)
				}
				// callback.kind 0 forwards the amount to a DeltaListener; any other kind moves the
				// AnchoredState to the offset for that delta and zeroes its last velocity.
				when (callback.kind) {
					0 -> (callback.target as DeltaListener).onDelta(amount)
					else -> {
						val state = callback.target as AnchoredState
						val scope = state.scope
						val newOffset = state.newOffsetForDelta(amount)
						val owner = scope.state
						owner.offset.setValue(newOffset)
						owner.lastVelocity.setValue(0.0f)
					}
				}
				return Unit
			}
			3 -> {
				val delta = (obj as DragDelta).delta
				val holder = first as ChartActionHolder
				val controller = second as ScrollController
				// zero out the axis that does not match the orientation
				val adjusted = if (controller.orientation == Orientation.Horizontal) {
					LayoutHolder.copyWith(delta, 0.0f, 1)
				} else {
					LayoutHolder.copyWith(delta, 0.0f, 2)
				}
				val target = holder.owner
				// source is set before either scroll path runs; the overscroll path reads it back
				// as its source argument.
				target.source = 1
				val overscroll = target.overscroll
				// Overscroll handles the delta only when it exists and the scroll state can move
				// in at least one direction; otherwise the adjusted delta goes straight to
				// dispatchScroll.
				if (overscroll != null && (target.scrollState.canScrollForward() || target.scrollState.canScrollBackward())) {
					overscroll.applyToScroll(adjusted, target.source, target.performScroll)
				} else {
					ScrollController.dispatchScroll(target, target.scope, adjusted, 1)
				}
				return Unit
			}
			4 -> {
				val entry = first as EventEntry
				// The pending amount is read and cleared before the callback runs, so a later call
				// cannot deliver the same amount again.
				val f = entry.pending
				entry.pending = 0.0f
				(second as Function1<Any?, Any?>).invoke(f)
				return Unit
			}
			5 -> {
				val builder = obj as OptionsBuilder
				val controller = second as RouteController
				val options = builder.options
				// Pop animations are zeroed on every navigation; popUpTo is set only for a graph
				// destination whose hierarchy lacks the current destination's parent.
				options.popEnter = 0
				options.popExit = 0
				val destination = first as Destination
				if (destination is DestinationGraph) {
					Destination.idBase
					if (Destinations.hierarchy(destination).none { it == controller.currentDestination()?.parent }) {
						DestinationGraph.graphIdBase
						// The pop target is the last node reached by following startChild from the
						// root graph until it yields null; it is kept on the stack and its state
						// saved.
						builder.popUpToId = (generateSequence(controller.graph(), DestinationSteps.startChild).last() as Destination).id
						builder.inclusive = false
						builder.saveState = true
					}
				}
				return Unit
			}
			6 -> {
				val holder = first as InsetsHolder
				val view = second as View
				val listener = holder.listener
				// listeners are installed only on first use
				if (holder.accessCount == 0) {
					viewcompat.ViewCompatRegistry.viewTags
					viewcompat.ViewCompatInsets.setApplyListener(view, listener)
					if (view.isAttachedToWindow) {
						view.requestApplyInsets()
					}
					view.addOnAttachStateChangeListener(listener)
					viewcompat.ViewCompatRegistry.setAnimationCallback(view, listener)
				}
				// accessCount rises on every call, including the first, so only a call that finds
				// it at zero installs the listeners.
				holder.accessCount++
				return DisposeAction(0, holder, view)
			}
			7 -> {
				val event = obj as MotionEvent
				val interop = second as ColorsState
				// On ACTION_DOWN (actionMasked 0) the handler's Boolean result sets dispatch state
				// 2 when true and 3 when false; for other actions the result is ignored.
				if (event.actionMasked == 0) {
					val dispatch = first as TouchDispatch
					dispatch.state = if (interop.onTouchEvent.invoke(event) as Boolean) 2 else 3
				} else {
					interop.onTouchEvent.invoke(event)
				}
				return Unit
			}
			8 -> {
				val controller = first as RouteController
				val owner = second as LifecycleOwner
				val observer = controller.lifecycleObserver
				// A new owner takes over the single lifecycle observer from the previous owner's
				// lifecycle, if there was one; passing the same owner changes nothing.
				if (owner != controller.lifecycleOwner) {
					controller.lifecycleOwner?.lifecycle?.removeObserver(observer)
					controller.lifecycleOwner = owner
					owner.lifecycle.addObserver(observer)
				}
				return SimpleDisposable(0)
			}
			9 -> {
				return DisposeAction(2, first, second)
			}
			10 -> {
				// Maps a line index to one (item index, constraints) pair per span: item indices
				// count up from the line's first item and each span starts where the previous one
				// ended. Spans 2 and 1 on a line starting at item 6 give (6, childConstraints(0,
				// 2)) and (7, childConstraints(2, 1)).
				val lineIndex = (obj as Number).toInt()
				val line = (first as LineProvider).lineOf(lineIndex)
				var itemIndex = line.firstItemIndex
				val spans = line.spans
				val result = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
				val provider = second as ConstraintsProvider
				var start = 0
				for (i in 0 until spans.size) {
					val span = (spans[i] as SpanItem).span.toInt()
					val constraints = provider.childConstraints(start, span)
					result.add(Pair(itemIndex, PackedConstraints(constraints)))
					itemIndex++
					start += span
				}
				return result
			}
			11 -> {
				val tracker = first as KeyTracker
				// second is removed from the tracker's items immediately, and the returned
				// DisposeAction still holds both values.
				tracker.items.remove(second)
				return DisposeAction(3, tracker, second)
			}
			12 -> {
				(first as LayoutElement).setModifier((obj as Modifier).then(second as Modifier))
				return Unit
			}
			13 -> {
				val popup = first as PopupLayout
				popup.setPositionProvider(second as PositionProvider)
				// The new provider is applied and the position recomputed at once, before the
				// disposal handle is returned.
				popup.refreshPosition()
				return PopupDisposable()
			}
			14 -> {
				val scope = obj as Placer
				val placeable = first as PlaceableItem
				val zIndex = (second as LayerNode).zIndex
				// Placement uses origin (0, 0) plus the item's apparent offset and the layer
				// node's z-index; notifyPlacing runs before placeAt.
				val origin = InputHelpers.packInts(0, 0)
				Placer.notifyPlacing(scope, placeable)
				placeable.placeAt(PackedIntOffset.plus(origin, placeable.apparentOffset), zIndex, null)
				return Unit
			}
			15 -> {
				val context = first as Context
				val applicationContext = context.applicationContext
				val callbacks = second as ConfigCallbacks
				// Registration goes to the application context, while the returned DisposeAction
				// keeps the given context and the callbacks.
				applicationContext.registerComponentCallbacks(callbacks)
				return DisposeAction(4, context, callbacks)
			}
			16 -> {
				val context = first as Context
				val applicationContext = context.applicationContext
				val callbacks = second as TrimCallbacks
				applicationContext.registerComponentCallbacks(callbacks)
				return DisposeAction(5, context, callbacks)
			}
			17 -> {
				return StateObserver(first as ReadTracker, SnapshotCallback(second as ObserverHost, 24))
			}
			18 -> {
				val observer = first as StateObserver
				// Under the observer's lock, the observer is marked disposed, each slot still
				// reachable through its weak reference releases its handle, which is then nulled
				// so it is not released twice, and the list is cleared.
				synchronized(observer.lock) {
					observer.disposed = true
					val slots = observer.observers
					val count = slots.size
					// The do-while reads content[0] before testing, so this count check is what
					// keeps an empty list from being indexed.
					if (count > 0) {
						val content = slots.content
						var i = 0
						do {
							val slot = (content[i] as WeakReference<*>).get() as ObserverSlot?
							if (slot != null) {
								val handle = slot.handle
								if (handle != null) {
									slot.release(handle)
									slot.handle = null
								}
							}
						} while (++i < count)
					}
					observer.observers.clear()
				}
				(second as ObserverHost).source.tracker.stop()
				return Unit
			}
			19 -> {
				val queue = first as FrameCallbackQueue
				val entry = second as FrameCallbackEntry
				// Removal from the queue happens while its lock is held.
				synchronized(queue.lock) {
					queue.callbacks.remove(entry)
				}
				return Unit
			}
			20 -> {
				((first as ChoreographerFrameClock).choreographer as Choreographer).removeFrameCallback(second as FrameCallbackEntry)
				return Unit
			}
			21 -> {
				val state = obj as ViewTreeOwners
				val content = second as Function2<Any?, Any?, Any?>
				val composition = first as WrappedComposition
				// A disposed composition ignores new content. Otherwise the content is stored; the
				// first call only attaches the composition as a lifecycle observer, and later
				// calls set the content directly once the lifecycle is at least CREATED.
				if (!composition.disposed) {
					val parent = state.lifecycleOwner.lifecycle
					composition.lastContent = content
					if (composition.addedLifecycle == null) {
						composition.addedLifecycle = parent
						parent.addObserver(composition)
					} else if (parent.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
						composition.original.setContent(GroupLambda(-2000640158, ContentWrapper(composition, content, 1), true))
					}
				}
				return Unit
			}
			22 -> {
				val event = (obj as KeyEventWrapper).nativeEvent
				// back key released while a selection handle is shown
				if ((first as TextState).handleState() == HandleState.Selection
					&& event.keyCode == 4
					&& InputHelpers.eventType(event) == 1) {
					(second as SelectionController).select(null)
					z = true
				}
				return z
			}
			23 -> {
				val scope = obj as Placer
				// Each resolved placeable is placed at the offset its function returns, or at 0
				// when it has no function; a null result places nothing.
				val placed = TextSupport.resolvePlaceables(first as List<Any?>, (second as PlacementData).offsetProvider as Function0<Any?>)
				if (placed != null) {
					val size = placed.size
					for (i in 0 until size) {
						val pair = placed[i] as Pair<*, *>
						val placeable = pair.first as PlaceableItem
						val offset = pair.second as Function0<Any?>?
						Placer.placeRelative(scope, placeable, if (offset != null) (offset.invoke() as PackedIntOffset).packed else 0L)
					}
				}
				return Unit
			}
			24 -> {
				val event = (obj as KeyEventWrapper).nativeEvent
				val focus = first as androidx.compose.ui.focus.FocusManager
				val inputDevice = event.device
				// D-pad key presses from a physical, non-keyboard source move focus
				if (inputDevice != null && inputDevice.supportsSource(513)
					&& !inputDevice.isVirtual
					&& InputHelpers.eventType(event) == 2
					&& event.source != 257) {
					// Codes 19 to 22 move focus up, down, left and right and return whether
					// moveFocus succeeded; code 23 hides the toolbar if one is shown and reports
					// the event consumed; other keys return false.
					if (TextSupport.isKey(19, event)) {
						z = focus.moveFocus(androidx.compose.ui.focus.FocusDirection.Up)
					} else if (TextSupport.isKey(20, event)) {
						z = focus.moveFocus(androidx.compose.ui.focus.FocusDirection.Down)
					} else if (TextSupport.isKey(21, event)) {
						z = focus.moveFocus(androidx.compose.ui.focus.FocusDirection.Left)
					} else if (TextSupport.isKey(22, event)) {
						z = focus.moveFocus(androidx.compose.ui.focus.FocusDirection.Right)
					} else if (TextSupport.isKey(23, event)) {
						val toolbar = (second as TextState).toolbar
						if (toolbar != null) {
							(toolbar as AndroidToolbar).hide()
						}
						z = true
					}
				}
				return z
			}
			25 -> {
				return DisposeAction(6, first, second)
			}
			26 -> {
				val scope = obj as AnnotationScope
				val flags = (second as StyleFlags).flags
				val range = first as AnnotatedRange
				val link = range.item as LinkAnnotation
				val base = link.styles()?.style
				// Styles are layered base, then focused, hovered and pressed, each included only
				// when its flag bit 1, 2 or 4 is set and merged over the style built so far. Flags
				// 5 brings in the focused and pressed styles, while the hovered style is never
				// read.
				var focused: TextStyleSpan? = if ((flags.value() and 1) != 0) link.styles()?.focused else null
				if (base != null) {
					focused = base.merge(focused)
				}
				var hovered: TextStyleSpan? = if ((flags.value() and 2) != 0) link.styles()?.hovered else null
				if (focused != null) {
					hovered = focused.merge(hovered)
				}
				var pressed: TextStyleSpan? = null
				if ((flags.value() and 4) != 0) {
					pressed = link.styles()?.pressed
				}
				if (hovered != null) {
					pressed = hovered.merge(pressed)
				}
				// A style is added over range.start to range.end only when some layer produced
				// one.
				if (pressed != null) {
					scope.builder.addStyle(pressed, range.start, range.end)
				}
				return Unit
			}
			27 -> {
				val scope = obj as Placer
				// Fixed pairs carry ready offsets; dynamic pairs carry an optional offset function
				// evaluated at placement, and a missing function places at offset 0. Either list
				// may be null and is then skipped.
				val fixed = first as List<Any?>?
				if (fixed != null) {
					val size = fixed.size
					for (i in 0 until size) {
						val pair = fixed[i] as Pair<*, *>
						Placer.placeRelative(scope, pair.first as PlaceableItem, (pair.second as PackedIntOffset).packed)
					}
				}
				val dynamic = second as List<Any?>?
				if (dynamic != null) {
					val size = dynamic.size
					for (i in 0 until size) {
						val pair = dynamic[i] as Pair<*, *>
						val placeable = pair.first as PlaceableItem
						val offset = pair.second as Function0<Any?>?
						Placer.placeRelative(scope, placeable, if (offset != null) (offset.invoke() as PackedIntOffset).packed else 0L)
					}
				}
				return Unit
			}
			28 -> {
				val match = obj as MatchResult
				val start = first as Ref.IntRef
				// first keeps the start of the first match, with -1 meaning none seen yet, and
				// second the exclusive end of the latest match; matches at 2..4 and 7..8 leave 2
				// and 9. Each match returns an empty string.
				if (start.element == -1) {
					start.element = match.range.first
				}
				(second as Ref.IntRef).element = match.range.last + 1
				return ""
			}
			else -> {
				// Any other kind treats obj as an index into the captured list and passes that
				// element to the item factory.
				val index = (obj as Number).toInt()
				return (first as ItemFactory).invoke((second as List<Any?>)[index])
			}
		}
	}
}
