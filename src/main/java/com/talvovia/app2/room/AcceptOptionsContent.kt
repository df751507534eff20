/*
 * Renders a three-choice radio list. Tapping a row or its radio button passes that option's key to
 * onAccept and then sets showSet to false, so the choice is reported before the flag that shows
 * the list is cleared.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun acceptOption(
    onAccept: (String) -> Unit,
    s: String,
    showSet: MutableState<Boolean>
) {
    onAccept(s)
    showSet.value = false
}

fun acceptOptionFromList(
    onAccept: (String) -> Unit,
    s: String,
    showSet: MutableState<Boolean>
) {
    acceptOption(onAccept, s, showSet)
}

@Composable
fun AcceptOptionsContent(
    onAccept: (String) -> Unit,
    showSet: MutableState<Boolean>,
    accept: String
) {
    Column {
        // Each pair is the key handed to onAccept and the label shown. The selected row is the one
        // whose key equals accept; for example, accept "friends" marks the middle row.
        listOf("all" to "Everyone", "friends" to "Friends only", "none" to "Nobody").forEach { (v, l) ->
            Row(
                Modifier.fillMaxWidth().clickable { acceptOption(onAccept, v, showSet) }.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button has its own onClick, routed through acceptOptionFromList, so a
                // tap on it gives the same report-then-hide result as a tap on the row.
                RadioButton(selected = accept == v, onClick = {
                    acceptOptionFromList(
                        onAccept,
                        v,
                        showSet
                    )
                })
                Text(l)
            }
        }
    }
}
