/*
 * Adds a WalletScreens case holding one Uri, compared by value.
 */
package app.ui2

import android.net.Uri

data class Saved(val uri: Uri) : WalletScreens()
