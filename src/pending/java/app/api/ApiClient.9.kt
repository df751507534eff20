package app.api

import com.talvovia.app2.data.ApplyState
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.FeedNew
import com.talvovia.app2.data.FollowResponse
import com.talvovia.app2.data.IdResult
import com.talvovia.app2.data.PrivacyState
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.ProfileUpdateResult
import com.talvovia.app2.data.StoryViewsResponse
import com.talvovia.app2.data.SubDistributorResponse
import com.talvovia.app2.data.SubNetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

object ApiClient {
    /**
     * JvmField exposes this as a static field to Java callers. ignoreUnknownKeys lets responses
     * carry fields the data classes don't declare without failing decoding.
     */
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    suspend fun updateProfile(name: String, bio: String, city: String): Result<ProfileUpdateResult> =
        request("social.php?a=profile_update", jsonObjectOf("name" to name, "bio" to bio, "city" to city), ProfileUpdateResult.serializer())

    /**
     * Shares the "avatar" endpoint with uploadAvatar. This sends a JSON body with remove = 1
     * instead of a multipart file.
     */
    suspend fun removeAvatar(): Result<ProfileUpdateResult> =
        request("social.php?a=avatar", jsonObjectOf("remove" to 1), ProfileUpdateResult.serializer())

    suspend fun uploadAvatar(bytes: ByteArray): Result<ProfileUpdateResult> =
        requestWithParams(
            "social.php?a=avatar",
            emptyMap(),
            mapOf("avatar" to ("avatar.jpg" to bytes)),
            ProfileUpdateResult.serializer()
        )

    suspend fun fetchApplyState(): Result<ApplyState> =
        request("social.php?a=apply_state", null, ApplyState.serializer())

    /**
     * since goes into the query string unencoded, for example since = 40 gives
     * "home.php?a=feed_new&since=40".
     */
    suspend fun fetchFeed(since: Int): Result<FeedNew> =
        request("home.php?a=feed_new&since=$since", null, FeedNew.serializer())

    suspend fun followUser(userId: Int, on: Int?): Result<FollowResponse> =
        request("me.php?a=follow", jsonObjectOf("id" to userId, "on" to on), FollowResponse.serializer())

    /**
     * A null userId adds no id parameter, so the path is just "me.php?a=profile".
     */
    suspend fun fetchProfile(userId: Int?): Result<ProfileResponse> =
        request("me.php?a=profile${userId?.let { "&id=$it" } ?: ""}", null, ProfileResponse.serializer())

    suspend fun applyParams(params: LinkedHashMap<String, Any?>): Result<IdResult> {
        // Pairs keep the LinkedHashMap's insertion order, so body fields follow the caller's
        // order. They are turned into an array so they can be spread into the vararg.
        val pairs = params.map { (key, value) -> key to value }.toTypedArray()
        return request("social.php?a=apply", jsonObjectOf(*pairs), IdResult.serializer())
    }

    suspend fun fetchPrivacyState(): Result<PrivacyState> =
        request("account.php?a=privacy_all", jsonObjectOf("action" to "state"), PrivacyState.serializer())

    /**
     * Same path as fetchPrivacyState. Only the "action" field tells a write from a read.
     */
    suspend fun setPrivacyState(vararg values: Pair<String, Any?>): Result<PrivacyState> =
        request("account.php?a=privacy_all", jsonObjectOf("action" to "set", *values), PrivacyState.serializer())

    suspend fun subNetwork(act: String, vararg values: Pair<String, Any?>): Result<SubNetworkResponse> =
        request("biz.php?a=sub_network", jsonObjectOf("act" to act, *values), SubNetworkResponse.serializer())

    suspend fun subDistributor(act: String, vararg values: Pair<String, Any?>): Result<SubDistributorResponse> =
        request("biz.php?a=sub_distributor", jsonObjectOf("act" to act, *values), SubDistributorResponse.serializer())

    suspend fun applyMultipart(params: LinkedHashMap<String, Any?>, files: LinkedHashMap<String, Pair<String, ByteArray>>): Result<IdResult> =
        requestWithParams("social.php?a=apply", params, files, IdResult.serializer())

    suspend fun fetchStoryViews(storyId: Int): Result<StoryViewsResponse> =
        request("social.php?a=story_views&id=$storyId", null, StoryViewsResponse.serializer())

    suspend fun uploadStory(bytes: ByteArray, caption: String, privacy: String): Result<IdResult> =
        requestWithParams(
            "social.php?a=story_new",
            mapOf("caption" to caption, "privacy" to privacy),
            mapOf("photo" to ("story.jpg" to bytes)),
            IdResult.serializer()
        )

    suspend fun markStorySeen(storyId: Int): Result<Basic> =
        request("social.php?a=story_seen", jsonObjectOf("id" to storyId), Basic.serializer())

    // Runs the JSON request on the IO dispatcher.
    suspend fun <T> requestJson(
        path: String,
        jsonBody: JsonObject?,
        serializer: KSerializer<T>
    ): Result<T> = withContext(Dispatchers.IO) {
        // Only this entry point switches to Dispatchers.IO. The other methods call request on the
        // caller's dispatcher.
        request(path, jsonBody, serializer)
    }
}
