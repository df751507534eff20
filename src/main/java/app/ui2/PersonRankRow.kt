/*
 * Shows a one-based rank number beside a person's 30 dp avatar in a vertically centred row.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.Person

@Composable
fun PersonRankRow(idx: Int, person: Person) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Rank colour comes from the index: 0 uses AppColors.Gold, 1 and 2 use two fixed colours,
        // and any other index falls back to AppColors.Muted, so idx 4 shows a muted 5.
        Text(
            (idx + 1).toString(),
            modifier = androidx.compose.foundation.layout.d_2.q(Modifier, 18f),
            color = listOf(
                AppColors.Gold,
                Color(0xFFA0A0A0),
                Color(0xFFCD7F32),
            ).getOrElse(idx) { AppColors.Muted },
            fontSize = 11.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Black,
        )
        WalletScreens.showAvatar(person.avatar, person.name, 30.dp)
    }
}
