/*
 * Holds one of many single-argument behaviours selected by an integer id, together with two
 * captured values whose types depend on the branch and are cast on every call. The branches cover
 * decryption with a Cipher, UI event handlers that write into Compose MutableState holders and
 * SnapshotStateMaps, navigation, building LazyList content, loading an image from a content Uri,
 * and removing a Handler callback. The secondary constructor takes its values in a different order
 * and stores the function in capturedA. Ids that match none of 0..19 fall through to the Handler
 * branch, so an unknown id casts capturedA to Handler.
 */
package com.talvovia.app2.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.talvovia.app2.room.QxFpsPolicyRunner
import com.talvovia.app2.telemetry.FpsPolicyLifecycleTests
import app.ui2.EarnComposableSingletons
import app.ui.HeaderItemContent
import app.ui2.HostTierContent
import app.ui2.ImageHeaderListener
import app.ui2.KeyForIndex
import app.ui2.LeadingItemContent
import app.ui2.ListIndexAccessor
import app.ui2.ListItemContent
import app.ui2.OrderCardContent2
import app.ui2.PersonItemContent
import app.ui2.PersonKey
import app.ui2.StoryActionCoroutine
import app.ui2.TagClickHandlers
import app.ui2.TierRowItem
import kotlinx.coroutines.CoroutineScope
import android.os.Handler
import kotlinx.coroutines.launch
import screens.ActionItemContent
import screens.AppNavigation
import app.ui.ScreenContent
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import f0.item
import f0.items
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/** Callback whose behaviour is picked by [switchId]; what [capturedA] and [capturedB] hold depends on the branch. */
class SwitchedCallback(
    @JvmField val switchId: Int,
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
) : Function1<Any?, Any?> {

    /**
     * The first parameter becomes capturedB and the function becomes capturedA, the layout that
     * branches 9, 15 and 17 cast back out.
     */
    constructor(capturedB: Any?, function: Function1<*, *>, switchId: Int) : this(switchId, function, capturedB)

    override fun invoke(p1: Any?): Any? =
        when (switchId) {
            // The captured byte transform and byte array go to QxBio.openAndDecrypt with the
            // Cipher received as the argument, and this branch returns that call's result.
            0 -> QxBio.openAndDecrypt(capturedA as (ByteArray) -> ByteArray, capturedB as ByteArray, p1 as Cipher)
            1 -> {
                val generations = capturedA as ArrayList<Long>
                val runnerRef = capturedB as Ref.ObjectRef<QxFpsPolicyRunner?>
                // Blocks the calling thread for 120 ms before the runner reference is read.
                Thread.sleep(120L)
                // If the reference is still null, this throws the same exception Kotlin uses for
                // an unset lateinit property, and nothing is added to generations.
                val runner = runnerRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property r has not been initialized")
                // The generation is recorded before FpsPolicyLifecycleTests.repeatingRequest runs, and its
                // result is what this branch returns.
                generations.add(runner.currentGeneration)
                FpsPolicyLifecycleTests.repeatingRequest()
            }
            2 -> {
                val navController = capturedA as NavController
                val verifyEmail = capturedB as MutableState<Boolean>
                val key = p1 as String
                // The key verify_email only sets the captured flag and does not navigate; every
                // other key goes to AppNavigation.navigateByKey.
                if (key == "verify_email") {
                    verifyEmail.value = true
                } else {
                    AppNavigation.navigateByKey(navController, key)
                }
                Unit
            }
            3 -> {
                val navController = capturedA as NavController
                val entry = capturedB as NavBackStackEntry
                val index = p1 as Int
                // A missing or non-numeric id argument falls back to 0. An id of "17" with index 2
                // navigates to posts/17/2, and an id of "abc" navigates to posts/0/2.
                val postId = entry.arguments?.getString("id")?.toIntOrNull() ?: 0
                navController.navigate("posts/$postId/$index")
                Unit
            }
            4 -> {
                val fields = capturedA as SnapshotStateMap<String, String>
                val picked = capturedB as MutableState<Boolean>
                // Every pick overwrites the country entry and sets the picked flag, even when the
                // same country is chosen again.
                fields["country"] = p1 as String
                picked.value = true
                Unit
            }
            5 -> {
                val fields = capturedA as SnapshotStateMap<String, String>
                // capturedB is the map key, so each edit replaces that field's previous value.
                fields[capturedB as String] = p1 as String
                Unit
            }
            6 -> {
                val context = capturedA as Context
                val imageBytes = capturedB as MutableState<ByteArray?>
                val uri = p1 as Uri?
                if (uri != null) {
                    // A stream that fails to open or read gives null, and so does a null stream,
                    // so a failed read also keeps the previous bytes.
                    val bytes = runCatching {
                        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    }.getOrNull()
                    if (bytes != null) {
                        imageBytes.value = bytes
                    }
                }
                Unit
            }
            7 -> {
                val text = capturedA as AnnotatedString
                val onUserTap = capturedB as () -> Any?
                val offset = p1 as Int
                // Only annotations covering exactly the tapped offset count. A tag starting with @
                // goes to the mention handler and any other tag to the tag handler; the user
                // annotation is checked only when there is no tag, so a tag wins where both
                // overlap.
                val tag = text.getStringAnnotations("tag", offset, offset).firstOrNull()?.item
                if (tag != null) {
                    (if (tag.startsWith("@")) TagClickHandlers.mentionHandler else TagClickHandlers.tagHandler).invoke(tag)
                } else if (text.getStringAnnotations("user", offset, offset).isNotEmpty()) {
                    onUserTap.invoke()
                }
                Unit
            }
            8 -> {
                val earn = capturedA as HostEarn
                val state = capturedB as MutableState<*>
                val scope = p1 as LazyListScope
                // Items are added in a fixed order: screen content, header, the current tier if
                // there is one, the static item, then one item per slab.
                scope.item(content = composableLambdaInstance(1696592441, true, ScreenContent(7, earn, state)))
                scope.item(content = composableLambdaInstance(-1382895312, true, HeaderItemContent(earn, 5)))
                val current = earn.current
                if (current != null) {
                    scope.item(content = composableLambdaInstance(258251954, true, HostTierContent(current)))
                }
                scope.item(content = EarnComposableSingletons.staticItem)
                for (tier in earn.slabs) {
                    scope.item(content = composableLambdaInstance(326202624, true, ScreenContent(8, earn, tier)))
                }
                Unit
            }
            9 -> {
                val info = capturedB as B2bInfo
                val function = capturedA as Function1<*, *>
                val scope = p1 as LazyListScope
                scope.item(content = composableLambdaInstance(526045439, true, HeaderItemContent(info, 2)))
                // Each tier is cast to B2bTier inside the item lambda, so a wrong element type
                // fails only when that row is composed; the rows sit between the header and the
                // action item.
                info.tiers.forEachIndexed { index, tier ->
                    scope.item { TierRowItem(info, tier as B2bTier, index) }
                }
                scope.item(content = composableLambdaInstance(-448794392, true, ActionItemContent(function, 3)))
                Unit
            }
            10 -> {
                val onCancel = capturedB as () -> Any?
                val onSelect = capturedA as (Int) -> Any?
                val index = p1 as Int
                // Only -1 means cancel; any other index, including other negative values, goes to
                // onSelect.
                if (index == -1) {
                    onCancel.invoke()
                } else {
                    onSelect.invoke(index)
                }
                Unit
            }
            11 -> {
                val scope = capturedA as CoroutineScope
                val state = capturedB as MutableState<*>
                val checked = p1 as Boolean
                // The launched Job is not kept, so this returns at once without waiting for the
                // coroutine.
                scope.launch(block = StoryActionCoroutine(checked, scope, state as MutableState<StoryViewsResponse?>, 0))
                Unit
            }
            12 -> {
                val fields = capturedA as SnapshotStateMap<String, String>
                val field = capturedB as ExtraField
                // Input is cut to its first 80 characters, so a 100-character entry is stored as
                // 80 and shorter text is kept whole.
                fields[field.key] = (p1 as String).take(80)
                Unit
            }
            13 -> {
                val list = capturedA as List<*>
                val state = capturedB as MutableState<*>
                val scope = p1 as LazyListScope
                scope.item(content = composableLambdaInstance(974545836, true, LeadingItemContent(13, state)))
                // One item per list element follows the leading item, with no stable keys and the
                // same null content type for every row.
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = { _: Int -> null },
                    itemContent = composableLambdaInstance(-632812321, true, ListItemContent(list, state, 2)),
                )
                Unit
            }
            14 -> {
                val function = capturedA as (String) -> Any?
                val open = capturedB as MutableState<Boolean>
                // The callback runs before the open flag is cleared, so if it throws, the flag
                // stays true.
                function.invoke(p1 as String)
                open.value = false
                Unit
            }
            15 -> {
                val orders = capturedB as RrOrders
                val function = capturedA as Function1<*, *>
                val scope = p1 as LazyListScope
                // One card per order in list order; an empty order list adds no items.
                for (order in orders.orders) {
                    scope.item(content = composableLambdaInstance(380855776, true, OrderCardContent2(function, order, 1)))
                }
                Unit
            }
            16 -> {
                val context = capturedA as Context
                val onPhoto = capturedB as (ByteArray, Bitmap) -> Any?
                val uri = p1 as Uri?
                if (uri != null) {
                    // ImageDecoder first (API 28+), BitmapFactory as the fallback.
                    var bitmap: Bitmap? = runCatching {
                        // Below API 28 this attempt yields null, so decoding falls back to
                        // BitmapFactory; decoder exceptions in either attempt become null through
                        // runCatching.
                        if (Build.VERSION.SDK_INT >= 28) {
                            ImageDecoder.decodeBitmap(
                                ImageDecoder.createSource(context.contentResolver, uri),
                                ImageHeaderListener(2),
                            )
                        } else {
                            null
                        }
                    }.getOrNull()
                    if (bitmap == null) {
                        bitmap = runCatching {
                            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                        }.getOrNull()
                    }
                    if (bitmap == null) {
                        // If both decode attempts fail, only the toast is shown and onPhoto is not
                        // called.
                        Toast.makeText(context, "Could not read that photo \u00b7 try another one", Toast.LENGTH_SHORT).show()
                    } else {
                        // Keep the longest side at most 1600 px.
                        val longestSide = maxOf(bitmap.width, bitmap.height)
                        if (longestSide > 1600) {
                            // A 4000x3000 photo gets a scale of 0.4 and becomes 1600x1200; toInt
                            // truncates fractional sizes, and a 1600x900 photo is left unscaled.
                            val scale = 1600.0f / longestSide
                            bitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * scale).toInt(),
                                (bitmap.height * scale).toInt(),
                                true,
                            )
                        }
                        val stream = ByteArrayOutputStream()
                        // Every photo is re-encoded as JPEG at quality 88, and onPhoto receives
                        // those bytes together with the bitmap they were made from, scaled or not.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 88, stream)
                        val bytes = stream.toByteArray()
                        onPhoto.invoke(bytes, bitmap)
                    }
                }
                Unit
            }
            17 -> {
                val response = capturedB as DiscoverResponse
                val function = capturedA as Function1<*, *>
                val scope = p1 as LazyListScope
                // At most the first 12 people are shown, and the key and content-type helpers read
                // that same shortened list so that indices line up.
                val people = response.people.take(12)
                val personKey = PersonKey(0)
                scope.items(
                    count = people.size,
                    key = KeyForIndex(3, personKey, people),
                    contentType = ListIndexAccessor(2, people),
                    itemContent = composableLambdaInstance(-632812321, true, PersonItemContent(function, people, 3)),
                )
                Unit
            }
            18 -> {
                val post = capturedA as Post
                val selectedPhoto = capturedB as MutableState<String?>
                // The argument indexes post.photos directly, so an index outside its bounds throws
                // instead of changing the selection.
                selectedPhoto.value = post.photos[p1 as Int]
                Unit
            }
            19 -> {
                val value = capturedA as String?
                val state = capturedB as MutableState<String?>
                // A null captured value clears the state.
                state.value = value
                Unit
            }
            else -> {
                val context = capturedA as Handler
                val block = capturedB as Runnable
                // The argument is ignored; any pending posts of the captured Runnable are removed
                // from the captured Handler.
                context.removeCallbacks(block)
                Unit
            }
        }
}
