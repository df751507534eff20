package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.SearchUser

// The people row of a discover reply (SwitchedCallback 17): keys and cells of the first people.

/** The lazy-list key of a person: the user id. */
class PersonKey(private val kind: Int) : (Any?) -> Any {
    override fun invoke(person: Any?): Any = (person as SearchUser).id
}

/** The key of the item at an index: [keyOf] applied to `items[index]`. */
class KeyForIndex(private val kind: Int, private val keyOf: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}

/** One person: avatar over the name; a tap hands the user id to [onOpen] (opens the profile). */
class PersonItemContent(private val onOpen: Function<*>, private val people: List<*>, private val kind: Int) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The items lambda's body, run with the caller's composer (a class can't implement a
        // composable function type: the compiled item content is this Function4).
        val body: @Composable () -> Unit = { Content(scope, index) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        val person = people[index] as SearchUser
        val name = person.name.ifBlank { person.username }
        Column(
            Modifier.width(72.dp).clickable { (onOpen as (Any?) -> Any?)(person.id) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            WalletScreens.showAvatar(person.avatar, name, 56.dp, ring = if (person.live) AppColors.Red else null)
            Text(name, style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
