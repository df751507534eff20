package app.ui2

import android.graphics.drawable.Drawable
import app.api.ApiClient
import app.api.getPost
import com.talvovia.app2.data.Comment
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.Visitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs the suspend action selected by [kind] on the values it was created with
 * ([captured], [input]) and the scope it is run in.
 */
class ActionCoroutine2(
    private val kind: Int,
    private val captured: Any?,
    private val input: Any? = null,
) {
    /**
     * Most kinds return Unit; kinds 7, 12, 13 and 14 return what their calls produce. Each branch
     * casts its arguments, so a mismatched kind and value throws ClassCastException.
     */
    suspend fun run(
        scope: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val profile = input as ProfileResponse
                val result =
                    ApiClient.setBlocked(profile.user!!.id, false)
                @Suppress("UNCHECKED_CAST")
                val state =
                    captured
                        as androidx.compose.runtime.MutableState<Boolean>
                // On failure the state keeps its previous value.
                result.onSuccess {
                    state.value = false
                }
                Unit
            }

            1 -> {
                val visitor = input as Visitor
                val result =
                    ApiClient.getPost(visitor.id)
                @Suppress("UNCHECKED_CAST")
                val state =
                    captured
                        as androidx.compose.runtime.MutableState<Boolean>
                result.onSuccess {
                    // Takes the server's following flag rather than toggling locally.
                    state.value = it.following
                }
                Unit
            }

            2 -> {
                val post = input as Post
                val result =
                    ApiClient.savePost(post.id)
                @Suppress("UNCHECKED_CAST")
                val state =
                    captured
                        as androidx.compose.runtime.MutableState<Boolean>
                // Flips whatever the value is at success time, so two successful calls cancel each
                // other out.
                result.onSuccess {
                    state.value = !state.value
                }
                Unit
            }

            3 -> {
                val comment = input as Comment
                val result =
                    ApiClient.likeComment(
                        comment.id,
                    )

                @Suppress("UNCHECKED_CAST")
                val map =
                    captured
                        as androidx.compose.runtime.MutableState<Map<Int, Comment>
                                >

                result.onSuccess { response ->
                    val current =
                        map.value

                    // Only likes and liked come from the response; every other field comes from
                    // the comment passed in, not from the copy held in the map.
                    val updated =
                        comment.copy(
                            likes = response.likes,
                            liked = response.liked,
                        )

                    // Adding under an existing id replaces that entry.
                    map.value =
                        current +
                                (comment.id to updated)
                }
                // A failed toggle drops the locally kept copy of the comment.
                result.onFailure {
                    // Removing an id that is not present leaves the map unchanged.
                    map.value =
                        map.value - comment.id
                }
                Unit
            }

            // Kinds 4-18 and the former else branch are Compose/Coil internal suspend lambdas R8 merged into
            // this class (pointer-input, sheet, Coil loader and interaction bodies); the library runs its own
            // copies, nothing in the app builds them, and they stay under src/pending (same path).
            else ->
                throw IllegalArgumentException("ActionCoroutine2 kind $kind")
        }
}
