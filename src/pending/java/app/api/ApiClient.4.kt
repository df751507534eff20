package app.api

import android.os.Build
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.CodeSend
import com.talvovia.app2.data.CommentLike
import com.talvovia.app2.data.CommentPosted
import com.talvovia.app2.data.LegalResponse
import com.talvovia.app2.data.LiveKitInfo
import com.talvovia.app2.data.MsgResult
import com.talvovia.app2.data.PollResponse
import com.talvovia.app2.data.Proof
import com.talvovia.app2.data.WardrobeResponse
import com.talvovia.app2.data.WebTicket
import com.talvovia.app2.data.WhoIs
import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject

/**
 * Each call passes the endpoint with its query string, a JSON body or null, and the serializer for
 * the reply, and returns the outcome as a Result.
 */
class ApiClient {

    suspend fun login(loginName: String, password: String): Result<AuthResponse> {
        // The device field carries the phone's model name.
        val body = jo("login" to loginName, "password" to password, "device" to Build.MODEL)
        return request("auth.php?a=login", body, AuthResponse.serializer())
    }

    suspend fun verifyCode(email: String, purpose: String, code: String): Result<Proof> {
        val body = jo("email" to email, "purpose" to purpose, "code" to code)
        return request("auth.php?a=code_verify", body, Proof.serializer())
    }

    suspend fun sendAuthCode(email: String, purpose: String, name: String): Result<CodeSend> {
        val body = jo("email" to email, "purpose" to purpose, "name" to name)
        return request("auth.php?a=code_send", body, CodeSend.serializer())
    }

    suspend fun deleteComment(commentId: Int): Result<Basic> =
        request("home.php?a=comment_delete", jo("comment_id" to commentId), Basic.serializer())

    suspend fun fetchLiveStarted(id: Int): Result<Basic> =
        request("more.php?a=live_started", jo("id" to id), Basic.serializer())

    suspend fun fetchLegal(doc: String): Result<LegalResponse> =
        request("biz.php?a=legal&doc=$doc", null, LegalResponse.serializer())

    /**
     * "id" comes first in the body and the caller's pairs follow in their given order.
     */
    suspend fun updateRoom(id: Int, extra: Array<Pair<String, Any?>>): Result<Basic> {
        val body = jo("id" to id, *extra)
        return request("more.php?a=room_update", body, Basic.serializer())
    }

    /**
     * The body's action is always "wardrobe"; the parameter only picks the page in the path.
     */
    suspend fun getWardrobe(action: String): Result<WardrobeResponse> {
        val body = jo("action" to "wardrobe")
        return request("account.php?a=$action", body, WardrobeResponse.serializer())
    }

    suspend fun fetchLiveKitToken(roomId: Int): Result<LiveKitInfo> =
        request("rooms.php?a=token&id=$roomId", null, LiveKitInfo.serializer())

    suspend fun requestWebTicket(to: String): Result<WebTicket> =
        request("more.php?a=web_ticket", jo("to" to to), WebTicket.serializer())

    suspend fun postComment(postId: Int, text: String, parentId: Int): Result<CommentPosted> {
        val body = jo("post_id" to postId, "text" to text, "parent_id" to parentId)
        return request("home.php?a=comment", body, CommentPosted.serializer())
    }

    /**
     * guard_after is always sent as 0, so only the other three cursors come from the caller.
     */
    suspend fun pollRoom(roomId: Int, lastId: Int, entAfter: Int, worldAfter: Int): Result<PollResponse> {
        val query = "room_id=$roomId&last_id=$lastId&guard_after=0" +
            "&ent_after=$entAfter&world_after=$worldAfter"
        // For roomId 5, lastId 120, entAfter 3 and worldAfter 7 the path is
        // "room.php?a=poll&room_id=5&last_id=120&guard_after=0&ent_after=3&world_after=7".
        return request("room.php?a=poll&$query", null, PollResponse.serializer())
    }

    suspend fun postAccountAction(
        page: String,
        action: String,
        extra: Array<Pair<String, Any?>>
    ): Result<WardrobeResponse> {
        val body = jo("action" to action, *extra)
        return request("account.php?a=$page", body, WardrobeResponse.serializer())
    }

    suspend fun sendChatMessage(
        action: String,
        roomId: Int,
        extra: Array<Pair<String, Any?>>
    ): Result<JsonObject> {
        val body = jo("action" to action, "room_id" to roomId, *extra)
        // The reply stays a raw JsonObject, so callers read its fields themselves.
        return request("room.php?a=chat", body, JsonObject.serializer())
    }

    suspend fun updateLocation(city: String, state: String): Result<MsgResult> {
        val body = jo("city" to city, "state" to state)
        return request("account.php?a=location", body, MsgResult.serializer())
    }

    suspend fun lookupWhoIs(username: String): Result<WhoIs> {
        // The username is sent without its leading '@'.
        val encoded = URLEncoder.encode(username.trimStart('@'), "UTF-8")
        // URLEncoder applies form encoding, so "@Ann Lee" is sent as "Ann+Lee".
        return request("account.php?a=whois&username=$encoded", null, WhoIs.serializer())
    }

    suspend fun likeComment(commentId: Int): Result<CommentLike> {
        val body = jo("comment_id" to commentId)
        return request("home.php?a=comment_like", body, CommentLike.serializer())
    }

}
