package api

import com.talvovia.app2.data.AdminReportsResponse
import com.talvovia.app2.data.AdminVerificationsResponse
import com.talvovia.app2.data.AdsResponse
import com.talvovia.app2.data.AgencyResponse
import com.talvovia.app2.data.AgencyState
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.CommentsResponse
import com.talvovia.app2.data.CxResult
import com.talvovia.app2.data.ExportResponse
import com.talvovia.app2.data.IdResult
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.PostActResponse
import com.talvovia.app2.data.PostDetailResponse
import com.talvovia.app2.data.SessionsResponse
import com.talvovia.app2.data.SettingsResponse

/**
 * Each call names a server script and action in the path, decodes the reply with the given
 * serializer, and hands back a Result.
 */
class ApiClient {

    suspend fun adminReports(status: String): Result<AdminReportsResponse> =
        request("admin.php?a=reports&status=$status", null, AdminReportsResponse.serializer())

    suspend fun setDob(dob: String): Result<MeResponse> =
        request("account.php?a=dob_set", toJsonObject("dob" to dob), MeResponse.serializer())

    /**
     * The extra pairs follow "action" in the same JSON object, so callers pass only the fields
     * that action needs.
     */
    suspend fun postAction(action: String, vararg params: Pair<String, Any?>): Result<PostActResponse> =
        request(
            "home.php?a=post_act",
            toJsonObject("action" to action, *params),
            PostActResponse.serializer(),
        )

    suspend fun revokeSession(id: Int): Result<Basic> =
        request("account.php?a=session_revoke", toJsonObject("id" to id), Basic.serializer())

    suspend fun adminVerifications(status: String): Result<AdminVerificationsResponse> =
        request("admin.php?a=verifications&status=$status", null, AdminVerificationsResponse.serializer())

    suspend fun changeEmail(email: String, emailProof: String, password: String): Result<MeResponse> =
        request(
            "account.php?a=email_change",
            toJsonObject("email" to email, "email_proof" to emailProof, "password" to password),
            MeResponse.serializer(),
        )

    suspend fun postComments(postId: Int, after: Int): Result<CommentsResponse> =
        request("social.php?a=post_comments&id=$postId&after=$after", null, CommentsResponse.serializer())

    suspend fun sessions(): Result<SessionsResponse> =
        request("account.php?a=sessions", null, SessionsResponse.serializer())

    suspend fun ads(action: String, vararg params: Pair<String, Any?>): Result<AdsResponse> =
        request(
            "biz.php?a=ads",
            toJsonObject("action" to action, *params),
            AdsResponse.serializer(),
        )

    suspend fun exchangeCitrine(citrine: Long): Result<CxResult> =
        request("wallet_econ.php?a=exchange", toJsonObject("citrine" to citrine), CxResult.serializer())

    suspend fun postDetail(id: Int): Result<PostDetailResponse> =
        request("social.php?a=post&id=$id", null, PostDetailResponse.serializer())

    suspend fun revokeOtherSessions(): Result<Basic> =
        request("account.php?a=sessions_revoke_others", null, Basic.serializer())

    /**
     * This endpoint keys its sub-command as "act", while agencyState on social.php uses "action".
     * Keep each key with its own script.
     */
    suspend fun agency(act: String, vararg params: Pair<String, Any?>): Result<AgencyResponse> =
        request(
            "biz.php?a=agency",
            toJsonObject("act" to act, *params),
            AgencyResponse.serializer(),
        )

    suspend fun exportAccount(): Result<ExportResponse> =
        request("account.php?a=export", toJsonObject(), ExportResponse.serializer())

    /**
     * An empty photos list yields an empty file map, and a list longer than 10 loses everything
     * past the tenth photo.
     */
    suspend fun createPost(
        photos: ArrayList<ByteArray>,
        caption: String,
        location: String,
        privacy: String,
        commentsWho: String,
    ): Result<IdResult> {
        // These go to postMultipart as plain text fields beside the photo parts.
        val fields = mapOf(
            "caption" to caption,
            "location" to location,
            "privacy" to privacy,
            "comments_who" to commentsWho,
        )
        // En fazla 10 fotoğraf; ilk parça "photo", sonrakiler "photo2", "photo3"… adını alır.
        val files = photos.take(10).mapIndexed { index, bytes ->
            val name = if (index == 0) "photo" else "photo${index + 1}"
            // Part names and file names count from 1 after the first photo. The first photo goes
            // out as part "photo" with file name "post1.jpg", and the third as part "photo3" with
            // "post3.jpg". Each part name is distinct, so toMap drops nothing.
            name to ("post${index + 1}.jpg" to bytes)
        }.toMap()
        return postMultipart("social.php?a=post_new", fields, files, IdResult.serializer())
    }

    suspend fun settings(): Result<SettingsResponse> =
        request("social.php?a=settings", null, SettingsResponse.serializer())

    suspend fun agencyState(action: String, vararg params: Pair<String, Any?>): Result<AgencyState> =
        request(
            "social.php?a=agency",
            toJsonObject("action" to action, *params),
            AgencyState.serializer(),
        )
}
