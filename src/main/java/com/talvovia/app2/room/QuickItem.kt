package com.talvovia.app2.room

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.AppColors

/** One row of a chat message's menu (ChatMessageMenu): [icon] and [label], red when [danger]. */
@Composable
fun QuickItem(icon: ImageVector, label: String, danger: Boolean = false, onClick: () -> Unit) {
    val tint = if (danger) AppColors.Danger else Color.White
    DropdownMenuItem(
        text = { Text(label, color = tint) },
        onClick = onClick,
        leadingIcon = { Icon(icon, null, tint = tint) },
    )
}
