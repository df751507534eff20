/*
 * Renders one UI fragment chosen by an integer case, and every fragment reads from or hands off to
 * one shared MutableState. Most cases build a Button, Icon, IconButton or Tab whose click or
 * change handler is an action object built from a numeric code and the state, with content taken
 * from a shared slot object. The remaining cases show text or an icon derived from the state's
 * current value. Cases 12 and 22 compose new instances for cases 11, 20 and 21 with the same
 * state, so the nested fragments track the same value. The state's runtime type must match what
 * each case casts it to: String, Boolean, Number or ThreadResponse?.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.StableIcons
import app.symbols.CatalogGroup
import app.symbols.IconCache
import app.ui2.ButtonStyleSlots
import app.ui2.CardComposables
import app.ui2.ColorPalette
import app.ui2.ComposableLambdaHolder
import app.ui2.FormFieldAction
import app.ui2.FormLambdas
import app.ui2.InputStyleSlots
import app.ui2.ScreenLambdas
import app.ui2.SearchFields
import app.ui2.SettingsLambdas
import app.ui2.StateChangeAction
import app.ui2.StateClearAction
import app.ui2.StateResetAction4
import app.ui2.StateSetter2
import app.ui2.TextStyleSlots
import com.talvovia.app2.data.ThreadResponse
import com.talvovia.app2.room.v2.StateSetterAction
import com.talvovia.app2.room.v2.StateUpdater

/** Composable content for several screens, chosen by [caseIndex] and driven by [state]. */
class ScreenContentLambda(private val caseIndex: Int, private val state: MutableState<Any?>) {
    /**
     * As an operator, invoke lets an instance be called like a composable lambda, as cases 12 and
     * 22 do with ScreenContentLambda(11, state)().
     */
    @Composable
    operator fun invoke() {
        // Each branch casts state.value without a check, so a value of the wrong type, or null
        // where a non-null type is cast, throws ClassCastException or NullPointerException during
        // composition.
        when (caseIndex) {
        0 -> {
            // Only this branch keys remember on state, so a different state object yields a new
            // action. The other branches remember with no key and keep their first action for as
            // long as that call site stays in composition.
            Button(onClick = remember(state) { StateSetterAction(19, state) }, content = ScreenSingletons.lambdaContent0)
        }
        1 -> {
            // Touches SearchFields so that it is initialized.
            @Suppress("UNUSED_VARIABLE")
            val searchFieldOptions = SearchFields.options
            // Only the exact string "country" selects the country-code label; any other string,
            // including an empty one, shows "Name".
            Text(text = if ((state.value as String) == "country") "Country code, e.g. IN" else "Name")
        }
        2 -> {
            Button(onClick = remember { StateSetterAction(23, state) }, content = SettingsLambdas.Badge)
        }
        3 -> {
            Button(onClick = remember { StateSetterAction(26, state) }, content = TextStyleSlots.tinyLabelStyle)
        }
        4 -> {
            Icon(StableIcons.shield(), null, modifier = Modifier.clickable(onClick = remember { StateResetAction4(11, state) }))
        }
        5 -> {
            // This is identical to case 4 except for the action's code. The icon has no content
            // description and is made clickable through its modifier.
            Icon(StableIcons.shield(), null, modifier = Modifier.clickable(onClick = remember { StateResetAction4(12, state) }))
        }
        6 -> {
            Button(onClick = remember { StateResetAction4(13, state) }, content = InputStyleSlots.chipStyle)
        }
        7 -> {
            Column {
                Text(text = "This is final. Direct hosts keep the platform share but lose the agency bonus and can never join an agency again. Type DIRECT to confirm.")
                // The field is controlled: its text is read from state on every composition, so
                // typed input shows only if the onValueChange handler writes it back into state.
                TextField(value = state.value as String, onValueChange = remember { StateUpdater(17, state) }, modifier = Modifier.padding(top = 8.dp), singleLine = true)
            }
        }
        8 -> {
            Button(onClick = remember { StateResetAction4(16, state) }, content = InputStyleSlots.inputStyle)
        }
        9 -> {
            Column {
                Text(text = "Staff will read your side and the agency's, with every date attached, and either release you or explain why not. Tell them what happened.")
                // Unlike case 7, this field fills the width and keeps a height of at least three
                // lines.
                TextField(value = state.value as String, onValueChange = remember { StateUpdater(18, state) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), placeholder = InputStyleSlots.placeholderText, minLines = 3)
            }
        }
        10 -> {
            Text(text = if ((state.value as String) == "login") "Username or email" else "Username")
        }
        11 -> {
            // When the value is true, the field shows the hide icon labelled "Hide password"; when
            // it is false, it shows the show icon.
            Icon(imageVector = if (state.value as Boolean) IconCache.hidePasswordIcon() else CatalogGroup.showPasswordIcon(), contentDescription = if (state.value as Boolean) "Hide password" else "Show password")
        }
        12 -> {
            // The button's content composes case 11 with the same state, so its icon flips
            // whenever the Boolean changes.
            IconButton(onClick = remember { StateResetAction4(23, state) }, content = { ScreenContentLambda(11, state)() })
        }
        13 -> {
            // A null thread, peer or name falls back to the phrase, giving "Block this person?".
            val name = (state.value as ThreadResponse?)?.peer?.name ?: "this person"
            Text(text = "Block $name?")
        }
        14 -> {
            Button(onClick = remember { StateSetter2(16, state) }, content = ScreenLambdas.lambda14)
        }
        15 -> {
            Button(onClick = remember { StateSetter2(17, state) }, content = ScreenLambdas.lambda05)
        }
        16 -> {
            Button(onClick = remember { StateSetter2(18, state) }, content = ScreenLambdas.lambda09)
        }
        17 -> {
            Button(onClick = remember { StateSetter2(19, state) }, content = ScreenLambdas.lambda03)
        }
        18 -> {
            Button(onClick = remember { StateSetter2(24, state) }, content = ComposableLambdaHolder.lambdaBody)
        }
        19 -> {
            Button(onClick = remember { StateSetter2(26, state) }, content = ComposableLambdaHolder.lambdaFooter)
        }
        20 -> {
            // toInt truncates, so a Double of 0.7 counts as 0 and makes this label bold.
            Text(text = "QP", fontWeight = if ((state.value as Number).toInt() == 0) FontWeight.Bold else FontWeight.Normal)
        }
        21 -> {
            Text(text = "Citrine", fontWeight = if ((state.value as Number).toInt() == 1) FontWeight.Bold else FontWeight.Normal)
        }
        22 -> {
            // One tab is selected when the value is 0 and the other when it is 1; any other value
            // leaves both unselected. Each tab's text composes case 20 or 21, so the bold label
            // matches the selected tab.
            Tab(selected = (state.value as Number).toInt() == 0, onClick = remember { StateSetter2(27, state) }, text = { ScreenContentLambda(20, state)() }, selectedContentColor = ColorPalette.Blue, unselectedContentColor = ColorPalette.Black)
            Tab(selected = (state.value as Number).toInt() == 1, onClick = remember { StateSetter2(28, state) }, text = { ScreenContentLambda(21, state)() }, selectedContentColor = ColorPalette.Blue, unselectedContentColor = ColorPalette.Black)
        }
        23 -> {
            Button(onClick = remember { FormFieldAction(1, state) }, content = FormLambdas.lambda0)
        }
        24 -> {
            Button(onClick = remember { FormFieldAction(2, state) }, content = FormLambdas.lambda1)
        }
        25 -> {
            val value = state.value as String
            // "upi" and "bank" choose their own hints, and every other string falls through to
            // "Account email".
            Text(text = if (value == "upi") "UPI ID (name@bank)" else if (value == "bank") "IFSC:account number" else "Account email")
        }
        26 -> {
            Button(onClick = remember { StateChangeAction(28, state) }, content = CardComposables.confirmLabel)
        }
        27 -> {
            Button(onClick = remember { StateChangeAction(29, state) }, content = CardComposables.dismissLabel)
        }
        28 -> {
            Button(onClick = remember { StateClearAction(6, state) }, content = ButtonStyleSlots.destructiveButton)
        }
        else -> {
            // This branch catches every index outside 0–28, including negative ones.
            Button(onClick = remember { StateClearAction(7, state) }, content = ButtonStyleSlots.iconButton)
        }
        }
    }
}
