@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

// The room topic (Tools grid "Topic", managers): the sheet is TopicSheetContent; here are the
// pieces it and the compiled lambda classes (StringComposeBlock, ViewModelCallback) call.

/** What the topic sheet's "Random" button picks from: openers a room can talk about. */
internal val TOPICS: List<String> = listOf(
    "What song is stuck in your head today?",
    "The best trip you ever took",
    "One thing you learned this week",
    "Your favourite food from home",
    "A film everyone should watch once",
    "What would you do with a free day?",
    "The funniest thing that happened to you this month",
    "Morning person or night owl?",
    "A skill you want to learn this year",
    "Your dream job as a child",
    "The last book or show you loved",
    "Tea or coffee, and why?",
)

/**
 * The topic function's switch (ViewModelCallback kind 1): stores the topic text first, then
 * topic_on, as TopicSheetContent.saveTopicPref does.
 */
fun saveTopicPref(vm: RoomViewModel, text: MutableState<String>, on: Boolean): Any {
    vm.setPref("topic", text.value) { vm.setPref("topic_on", if (on) 1 else 0) }
    return Unit
}

/**
 * The room's topic over the chat while the topic function is on: the topic and a Participate
 * button ([onParticipate]).
 */
@Composable
fun TopicBar(text: String, onParticipate: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.08f)).padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("Topic", color = AppColors.Accent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        Text(text, color = Color.White, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
        Spacer(Modifier.width(8.dp))
        Text(
            "Participate", color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(AppColors.Accent).clickable(onClick = onParticipate)
                .padding(horizontal = 10.dp, vertical = 4.dp),
        )
    }
}

/** A grey heading over one group of a tools sheet; tapping it runs [onClick]. */
@Composable
fun SectionLabel(text: String, onClick: () -> Unit) {
    Text(
        text, color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
    )
}

/** One choice of a picker in a tools sheet: the label on a full-width line that picks it. */
@Composable
fun PickerLabel(text: String, onClick: () -> Unit) {
    Text(
        text, color = Color.White, fontSize = 15.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/** A small rounded tag (a topic or a chat mode) that runs [onClick] when tapped. */
@Composable
fun TagLabel(text: String, onClick: () -> Unit) {
    Text(
        text, color = Color.White, fontSize = 12.sp,
        modifier = Modifier.padding(4.dp).clip(RoundedCornerShape(12.dp)).background(Color.White.copy(alpha = 0.12f))
            .clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 5.dp),
    )
}

// Restart targets of StringComposeBlock (kinds 1-4): the composable run again with the caller's
// composer. The changed flags are the restart's own; the bodies take no $changed of their own.

private fun runWith(composer: Composer, body: @Composable () -> Unit): Any {
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

fun sectionLabel(text: String, content: () -> Unit, changed: Int, composer: Composer, flags: Int): Any =
    runWith(composer) { SectionLabel(text, content) }

fun pickerLabel(text: String, content: () -> Unit, changed: Int, composer: Composer, flags: Int): Any =
    runWith(composer) { PickerLabel(text, content) }

fun tagLabel(text: String, content: () -> Unit, changed: Int, composer: Composer, flags: Int): Any =
    runWith(composer) { TagLabel(text, content) }

fun TopicBar2(text: String, content: () -> Unit, changed: Int, composer: Composer, flags: Int): Any =
    runWith(composer) { TopicBar(text, content) }

/**
 * The Manage sheet's "Auto thank-you" switch (ViewModelCallback kind 0): shows the new value at
 * once in [thanksOn] and stores it (thanks_gift), as ManageSheetContent's thanks page does.
 */
fun toggleManage(vm: RoomViewModel, thanksOn: MutableState<Boolean>, on: Boolean): Any {
    thanksOn.value = on
    vm.setPref("thanks_gift", if (on) 1 else 0)
    return Unit
}
