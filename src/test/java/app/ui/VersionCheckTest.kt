package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionCheckTest {
    @Test
    fun partsCompareNumerically() {
        assertTrue(compareVersionNames("2.10.0", "2.9.3") > 0)
        assertTrue(compareVersionNames("1.0", "1.0.1") < 0)
        assertEquals(0, compareVersionNames("1.2", "1.2.0"))
        assertTrue(compareVersionNames("3.1-beta", "3.0.9") > 0)
    }
}
