/*
 * Lazy-list item content for the user's own story entry. It works out the avatar, name, ring
 * colour and empty flag, and keeps one YourStoryItem2 click action across recompositions. It then
 * passes all of them to TagItem under the label "Your story".
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

import com.talvovia.app2.data.Session
import com.talvovia.app2.data.StoryGroup

import app.ui2.YourStoryItem2

class YourStoryItem(
    val story: StoryGroup?,
    val onClick: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val position: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        var ringColor: Color? = null
        // Falls back to the signed-in user's avatar when the story has none
        val avatar = story?.user?.avatar ?: Session.me.value?.avatar
        // The name always comes from the session, never from the story; with no signed-in user it
        // is "Me".
        val name = Session.me.value?.name ?: "Me"

        if (story != null && !story.seen) {
            // The ring stays null both when there is no story and when the story has been seen.
            ringColor = ColorPalette.Blue
        }
        val isEmpty = story == null

        composer.startReplaceGroup(546500958)
        val invalid = composer.changedInstance(story) or composer.changed(onClick) or
            composer.changed(onSelect) or composer.changed(position)
        var openStory = composer.rememberedValue()
        // A new YourStoryItem2 is made only on first composition or when story (compared by
        // instance), onClick, onSelect or position changes; otherwise TagItem receives the same
        // click object.
        if (invalid || openStory === Composer.Empty) {
            openStory = YourStoryItem2(story, onClick, onSelect, position)
            composer.updateRememberedValue(openStory)
        }
        composer.endReplaceGroup()

        @Suppress("UNCHECKED_CAST")
        TagItem(
            "Your story",
            avatar,
            name,
            ringColor,
            isEmpty,
            openStory as () -> Unit,
            composer,
            6,
            0
        )
    }
}
