/*
 * Fills a dropdown menu with one item per country. Clicking an item writes that country's name
 * under the "country" key of the shared state map and sets selectedCountry to false. The kind
 * value decides which country type every element is cast to.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.talvovia.app2.data.ApplyCountry
import com.talvovia.app2.data.CdCountry

/**
 * The countries list is untyped, so kind must match its contents: 0 requires every element to be
 * CdCountry, and any other value requires ApplyCountry. A mismatched element throws
 * ClassCastException during composition.
 */
class CountryMenuContent(
    val countries: List<*>,
    val onCountrySelected: SnapshotStateMap<String, String>,
    val selectedCountry: MutableState<Boolean>,
    val kind: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Both branches build identical items and differ only in the type each element is cast to.
        when (this.kind) {
            0 -> {
                for (country in countries) {
                    country as CdCountry
                    DropdownMenuItem(
                        text = { Text(country.name) },
                        onClick = {
                            onCountrySelected["country"] = country.name
                            selectedCountry.value = false
                        },
                    )
                }
            }
            else -> {
                for (country in countries) {
                    country as ApplyCountry
                    DropdownMenuItem(
                        text = { Text(country.name) },
                        onClick = {
                            onCountrySelected["country"] = country.name
                            selectedCountry.value = false
                        },
                    )
                }
            }
        }
    }
}
