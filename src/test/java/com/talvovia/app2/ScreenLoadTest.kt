/*
 * Opens routes of MainActivity against the local backend and waits, for each, for a text the
 * screen shows once its data has loaded. A third case first inserts a second account into the
 * "agency_hosts" table, so the agency earnings screen has a tier and a host count to show.
 * BackendBeforeStart runs outside the compose rule, so the account is registered and signed in
 * before the activity starts, and its id is kept for that row.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Routes "agencyearn" and "b2b" load through ScreenLoaderRef (cases 0 and 1: StateFetchCoroutine kinds 6 and 7)
 * from MainActivity against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class ScreenLoadTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private var ann = 0

    private val setUp = BackendBeforeStart {
        val auth = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        ann = auth.user!!.id
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun agencyEarningsLoad() = app.open("agencyearn", "Not an agency yet")

    @Test
    fun resellerTiersLoad() = app.open("b2b", "Gold")

    // An agency (here one a host has joined, BusinessEndpoints' "agency_hosts") gets its tier and slabs.
    @Test
    fun anAgencysEarningsShowItsTier() {
        val bo = runBlocking { ApiClient.register("bo", "bo@mail.example", "secret12", null, "2000-01-01", null).getOrThrow().user!! }
        // The row goes straight into the backend table with the signed-in account's id as
        // agency_id, and it is written before the screen opens so the first load already sees one
        // active host.
        setUp.backend.store.table("agency_hosts") += buildJsonObject {
            put("agency_id", ann); put("id", bo.id); put("username", "bo"); put("name", "bo"); put("status", "active")
        }
        app.open("agencyearn", "Current tier · A1")
        app.waitFor("1 active hosts")
    }
}
