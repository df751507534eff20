package app.ui2

import android.content.Context

/**
 * The post sheet's "Copy link" row (variant 0 in the author's rows, 1 in a viewer's; both do the same): copies [link]
 * and says so (WalletScreens.copyCode), then closes the sheet.
 */
class CopyLinkAction(
    private val context: Context,
    private val link: String,
    private val onClose: () -> Unit,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        WalletScreens.copyCode(context, link)
        onClose()
    }
}
