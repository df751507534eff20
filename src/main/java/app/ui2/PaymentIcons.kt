package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

// The icons of the payment screens' shared slot contents (PaymentScreenContent).

/** The leading icon of the payment rows and dialogs (variants 0-3). */
fun leadingIcon(): ImageVector = Icons.Filled.Payments

/** The account holder's icon. */
fun profileIcon(): ImageVector = Icons.Filled.Person

/** The large wallet icon over an amount row or an empty list. */
fun placeholderIcon(): ImageVector = Icons.Filled.AccountBalanceWallet

/** The large bank icon of the withdraw row. */
fun withdrawIcon(): ImageVector = Icons.Filled.AccountBalance

/** The "Custom amount" tile's icon. */
fun amountIcon(): ImageVector = Icons.Filled.Edit

/** Copy (a reference or payment detail). */
fun copyIcon(): ImageVector = Icons.Filled.ContentCopy

/** Back. */
fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

/** Close a sheet or dialog. */
fun closeIcon(): ImageVector = Icons.Filled.Close
