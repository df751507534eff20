/*
 * Bundles many unrelated screen callbacks into one Function1 object. Three untyped slots and a
 * kind code are fixed at construction, and invoke casts the slots and its single argument to the
 * types that kind expects. Several kinds fill a LazyListScope with headers and item rows; others
 * handle photo results, permission answers, text clicks and navigation. The secondary constructors
 * reorder their arguments into the slots, so a mismatched kind and slot set fails with
 * ClassCastException only when invoke runs. Every branch returns Unit.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import app.ui2.ChunkedRowContent
import app.ui2.ComposableRenderer
import app.ui2.ContentItemRenderer
import app.ui2.DiscoverSingletons
import app.ui2.FeaturedSingletons
import app.ui2.HomeSectionContent
import app.ui2.HomeSingletons
import app.ui2.ImageHeaderListener
import app.ui2.IndexedInvoker
import app.ui2.ItemMapper2
import app.ui2.ItemMapper3
import app.ui2.KeyedIndexLambda
import app.ui2.LazyListBuilder
import app.ui2.VisitorKeyLambda
import app.ui2.VisitorsHeaderContent
import app.ui2.WalletScreens
import com.talvovia.app2.data.DiscoverResponse
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.RrHome
import com.talvovia.app2.data.Visitor
import com.talvovia.app2.data.VisitorsResponse
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

// Shared callback for several screens; kind selects which one runs.
class ScreenLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Puts arg in arg1, context in arg2 and the state in arg3, which is the layout kinds 10 and 3
     * read back.
     */
    constructor(
        context: Context,
        arg: Any?,
        state: MutableState<*>,
        kind: Int,
    ) : this(arg, context, state, kind)

    /**
     * Fixes kind 11, which no numbered branch matches, so invoke takes the else branch that reads
     * the launcher from arg1 and the Uri state from arg3.
     */
    constructor(
        context: Context,
        pendingPermission: MutableState<*>,
        launcher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>,
    ) : this(launcher, context, pendingPermission, 11)

    override fun invoke(value: Any?): Any? {
        val unit = Unit
        when (kind) {
            10 -> {
                val context = arg2 as Context
                val onPhoto = arg1 as Function1<Any?, Any?>
                val pendingPermission = arg3 as State<Uri?>
                val granted = value as Boolean
                fun bitmapFromCamera(c: Context, u: Uri): Bitmap? = runCatching {
                    // ImageDecoder is tried only on API 28 and up. A null or failed decode falls
                    // back to opening the content stream with BitmapFactory, and a failure there
                    // also yields null.
                    if (Build.VERSION.SDK_INT >= 28) ImageDecoder.decodeBitmap(ImageDecoder.createSource(c.contentResolver, u), ImageHeaderListener(1)) else null
                }.getOrNull() ?: runCatching { c.contentResolver.openInputStream(u)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()

                val uri = pendingPermission.value
                // When value is false or no Uri is pending, nothing is decoded and no toast is
                // shown.
                if (granted && uri != null) {
                    val source = bitmapFromCamera(context, uri)
                    if (source == null) {
                        Toast.makeText(context, "The camera did not save a usable photo", 0).show()
                    } else {
                        // Limit the longer side to 1600 px.
                        val max = Math.max(source.width, source.height)
                        // Both sides use the same factor, so the aspect ratio is kept. For
                        // example, 4000 x 3000 gives scale 0.4 and becomes 1600 x 1200, while 1600
                        // x 900 passes through unscaled.
                        val scaled = if (max > 1600) {
                            val scale = 1600.0f / max
                            Bitmap.createScaledBitmap(source, (source.width * scale).toInt(), (source.height * scale).toInt(), true)
                        } else {
                            source
                        }
                        // Encodes as JPEG at quality 88, and the whole result is handed to onPhoto
                        // as one in-memory byte array.
                        val output = ByteArrayOutputStream().also { stream ->
                            scaled.compress(Bitmap.CompressFormat.JPEG, 88, stream)
                        }
                        onPhoto(output.toByteArray())
                        // Runs only after onPhoto has the bytes. It targets the file under
                        // cacheDir/captures named by the Uri's last path segment, and any error
                        // from the delete is ignored.
                        runCatching { File(File(context.cacheDir, "captures"), uri.lastPathSegment.orEmpty()).delete() }
                    }
                }
                return unit
            }
            9 -> {
                val discover = arg1 as DiscoverResponse
                val onMediaPicked = arg2 as Function1<Any?, Any?>
                val selectedPostMedia = arg3 as Function1<Any?, Any?>
                val lazy = value as LazyListScope
                // Row order is fixed: first header, section 0 wired to onMediaPicked, second
                // header, then section 1 wired to selectedPostMedia.
                lazy.item(null, content = DiscoverSingletons.firstHeader)
                lazy.item(null, content = HomeSectionContent(discover, onMediaPicked, 0))
                lazy.item(null, content = DiscoverSingletons.secondHeader)
                lazy.item(null, content = HomeSectionContent(discover, selectedPostMedia, 1))
                // The people header and rows are added only when there is at least one person,
                // and then only the first 12 are shown.
                if (discover.people.isNotEmpty()) {
                    lazy.item(null, content = DiscoverSingletons.peopleHeader)
                    // For example, 20 people give 12 rows and 5 people give 5.
                    val peopleOnly = discover.people.take(12)
                    lazy.items(peopleOnly.size, KeyedIndexLambda(4, ItemMapper2(29), peopleOnly), ItemMapper3(3, peopleOnly), ContentItemRenderer(onMediaPicked, peopleOnly, 4))
                }
                return unit
            }
            8 -> {
                val scope = arg1 as CoroutineScope
                val onBack = arg2 as () -> Unit
                val closing = arg3 as MutableState<Boolean>
                val allow = value as Boolean
                // closing is cleared on both paths, and onBack runs whether or not allow is true;
                // only a false answer also launches extra work in scope first.
                closing.value = false
                if (!allow) scope.launch(block = bc.x_2(2, null, 3))
                onBack()
                return unit
            }
            7 -> {
                val onNotifications = arg1 as Function1<Any?, Any?>
                val home = arg2 as RrHome
                val showStories = arg3 as MutableState<Boolean>
                val lazy = value as LazyListScope
                // Items are added in order: section 12, the home content with the stories flag,
                // the four fixed sections, then section 13.
                lazy.item(null, content = ComposableSectionLambda(onNotifications, 12))
                lazy.item(null, content = ComposableRenderer(home, onNotifications, showStories, 18))
                lazy.item(null, content = HomeSingletons.sectionOne)
                lazy.item(null, content = HomeSingletons.sectionTwo)
                lazy.item(null, content = HomeSingletons.sectionThree)
                lazy.item(null, content = HomeSingletons.sectionFour)
                lazy.item(null, content = ComposableSectionLambda(onNotifications, 13))
                return unit
            }
            6 -> {
                val loadHome = arg1 as Function1<Any?, Any?>
                val onBack = arg2 as () -> Unit
                val showNotifications = arg3 as MutableState<Boolean>
                val post = value as Post
                // loadHome receives the post before the notifications panel is hidden and onBack
                // runs.
                loadHome(post)
                showNotifications.value = false
                onBack()
                return unit
            }
            5 -> {
                val featuredPeople = arg1 as ArrayList<*>
                val featuredSalons = arg2 as ArrayList<*>
                val onMediaPicked = arg3 as Function1<Any?, Any?>
                val lazy = value as LazyListScope
                if (featuredPeople.isNotEmpty()) lazy.item(null, content = FeaturedSingletons.featuredPeopleHeader)
                // chunked(2) puts two entries in each row, so 5 people give 3 rows, the last
                // holding one. An empty list adds no header and zero rows.
                val peopleRows = featuredPeople.chunked(2)
                // Rows carry no key, and every index gets a null content type.
                lazy.items(peopleRows.size, null, { _: Int -> null }, ChunkedRowContent(2, peopleRows, onMediaPicked))
                if (featuredSalons.isNotEmpty()) lazy.item(null, content = FeaturedSingletons.featuredSalonsHeader)
                val salonRows = featuredSalons.chunked(2)
                lazy.items(salonRows.size, null, { _: Int -> null }, ChunkedRowContent(3, salonRows, onMediaPicked))
                return unit
            }
            4 -> {
                val visitorInfo = arg1 as VisitorsResponse
                val refresh = arg2 as Function1<Any?, Any?>
                val scope = arg3 as CoroutineScope
                val lazy = value as LazyListScope
                lazy.item(null, content = VisitorsHeaderContent(visitorInfo, 14))
                val visitorItems: List<Visitor> = visitorInfo.visitors
                // Adds one item per visitor after a single header, so an empty visitor list leaves
                // only the header.
                lazy.items(visitorItems.size, IndexedInvoker(VisitorKeyLambda(26), visitorItems, 17), j1.a_2(19, visitorItems), LazyListBuilder(visitorItems, refresh, scope, 1))
                return unit
            }
            3 -> {
                val context = arg2 as Context
                val photos = arg1 as MutableMap<String, Any>
                val activePicker = arg3 as State<String>
                val uri = value as Uri?
                uri?.let { x ->
                    runCatching { context.contentResolver.openInputStream(x)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()?.let {
                        // Stores the Uri with its decoded bitmap under the key of the picker
                        // active at this moment, replacing any earlier entry for that key. A null
                        // Uri or a failed decode leaves the map unchanged.
                        photos[activePicker.value] = x to it
                    }
                }
                return unit
            }
            2 -> {
                val text = arg1 as AnnotatedString
                val onUserClick = arg2 as () -> Unit
                val isExpanded = arg3 as MutableState<Boolean>
                val offset = value as Int
                // Only annotations covering the clicked offset count, and a "tag" annotation takes
                // priority over "user". Tags containing "@" go to defaultCallback and all others
                // to defaultFormatter, while a click on neither annotation toggles isExpanded.
                val tag = text.getStringAnnotations("tag", offset, offset).firstOrNull()?.item
                if (tag != null) {
                    (if (tag.contains("@", false)) WalletScreens.defaultCallback else WalletScreens.defaultFormatter).invoke(tag)
                } else if (text.getStringAnnotations("user", offset, offset).isNotEmpty()) {
                    onUserClick()
                } else {
                    isExpanded.value = isExpanded.value.not()
                }
                return unit
            }
            1 -> {
                val featuredSalons = arg1 as List<*>
                val onMediaPicked = arg2 as Function1<Any?, Any?>
                val scope = arg3 as CoroutineScope
                val lazy = value as LazyListScope
                // Adds one item per salon with no header, unlike kind 5, which adds headers and
                // pairs entries into rows.
                lazy.items(featuredSalons.size, IndexedInvoker(ListKeyLambda(18), featuredSalons, 0), j1.a_2(2, featuredSalons), LazyListBuilder(featuredSalons, onMediaPicked, scope, 0))
                return unit
            }
            0 -> {
                val scope = arg1 as CoroutineScope
                val context = arg2 as Context
                val selectedPostMedia = arg3 as MutableState<Any?>
                val uri = value as Uri?
                uri?.let { scope.launch(Dispatchers.IO, block = ImageLoadCoroutine(context, it, selectedPostMedia, null, 0)) }
                return unit
            }
            else -> {
                val context = arg2 as Context
                val pendingPermission = arg3 as MutableState<Uri?>
                val launcher = arg1 as androidx.activity.compose.ManagedActivityResultLauncher<*, *>
                // A granted permission hands the camera launch off together with the pending Uri
                // state; a refusal only shows a short toast.
                if (value as Boolean) {
                    WalletScreens.launchCamera(context, pendingPermission, launcher)
                } else {
                    Toast.makeText(context, "Camera permission is needed to take a photo", 0).show()
                }
                return unit
            }
        }
    }
}
