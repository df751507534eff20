package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The button labels of the user rows (UserListItems) as Material3 button content: the follow-request
 * card's Accept and Decline (ButtonContentLambda slots 16 and 17) and the restricted row's
 * Unrestrict (slot 26).
 */
object CardComposables {
    /** "Accept" (the card's filled button, LaunchCardAction kind 0). */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        ButtonContentLambda.AcceptButton.Content(this, currentComposer, 0)
    }

    /** "Decline" (the card's outlined button, LaunchCardAction kind 1). */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        ButtonContentLambda.DeclineButton.Content(this, currentComposer, 0)
    }

    /** "Unrestrict" (the restricted row's outlined button, UnblockUserAction variant 1). */
    val unrestrictButtonContent: @Composable RowScope.() -> Unit = {
        ButtonContentLambda.UnrestrictButtonContent.Content(this, currentComposer, 0)
    }
}
