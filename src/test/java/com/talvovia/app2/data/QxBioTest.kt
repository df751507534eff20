/*
 * Checks, on a plain Robolectric Activity, that QxBio keeps its decline flag per user id. It also
 * checks that when sealing fails nothing is stored, so both sealed and open come back empty.
 */
package com.talvovia.app2.data

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QxBioTest {
    @Test
    fun declineIsPerUserAndFailedSealStoresNothing() {
        // setup() drives the activity through create, start and resume, so it can serve as the
        // context QxBio reads and writes through.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        QxBio.setDeclined(activity, 7)
        assertTrue(QxBio.declined(activity, 7))
        // Id 8 was never declined, so this shows the flag is keyed by user id rather than being
        // one flag for the device.
        assertFalse(QxBio.declined(activity, 8))

        // No keystore-backed key can be made here, so sealing reports failure and the
        // "continue as" card has nothing to show.
        val results = ArrayList<Boolean>()
        // Collecting the callback's values into a list also shows it ran exactly once, and with
        // false.
        QxBio.seal(activity, "bio-token", Me(id = 7, username = "ann"), { results.add(it) })
        assertEquals(listOf(false), results)
        assertNull(QxBio.sealed(activity))

        val opened = ArrayList<String?>()
        // With nothing sealed, open still calls back, passing null rather than skipping the
        // callback.
        QxBio.open(activity) { opened.add(it) }
        assertEquals(listOf<String?>(null), opened)
    }
}
