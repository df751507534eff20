// R8 name of androidx.compose.material3.OutlinedTextFieldKt: a = OutlinedTextField(String ...).
// R8 dropped two parameters every caller leaves at default (one of the slots between placeholder
// and suffix, and interactionSource), so callers pass 21 values; the $default mask keeps the
// original 23-parameter numbering (label 6, supportingText 12, keyboardOptions 15, colors 22).
@file:Suppress("UNCHECKED_CAST")

package v0

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Its single entry point a forwards to Material3's OutlinedTextField, resolving every optional
 * argument against the default mask: a set bit means use the library default, and the value passed
 * for that parameter is ignored. changed and changed1 are not read, and the body always runs with
 * changed flags of 0.
 */
object a3_2 {
    /**
     * Static on the JVM, so callers reach it as a plain static method of the class without going
     * through the object instance.
     */
    @JvmStatic
    fun a(
        value: String,
        onValueChange: Function1<String, Unit>,
        modifier: Modifier?,
        enabled: Boolean,
        readOnly: Boolean,
        textStyle: TextStyle?,
        label: Function2<Composer, Int, Any?>?,
        placeholder: Function2<Composer, Int, Any?>?,
        leadingIcon: Function2<Composer, Int, Any?>?,
        trailingIcon: Function2<Composer, Int, Any?>?,
        prefix: Function2<Composer, Int, Any?>?,
        supportingText: Function2<Composer, Int, Any?>?,
        isError: Boolean,
        visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        shape: Shape?,
        colors: TextFieldColors?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        // True when the bit is clear, that is when the caller supplied the argument; with default
        // = 64 only bit 6 is set, so given(6) is false and given(2) is true.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // Reinterprets a supplied slot function as a composable lambda with an unchecked cast, so
        // nothing is checked here; a set bit yields null and the field draws nothing in that slot.
        fun slot(bit: Int, content: Function2<Composer, Int, Any?>?) =
            if (given(bit)) content as (@Composable () -> Unit)? else null
        // singleLine is resolved first because the maxLines default depends on it: with bit 18
        // set, singleLine given as true gives 1, otherwise Int.MAX_VALUE. Object arguments that
        // are given but null also fall back to their defaults, so a null modifier means Modifier
        // and a null colors means OutlinedTextFieldDefaults.colors().
        val body: @Composable () -> Unit = {
            val isSingleLine = if (given(17)) singleLine else false
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                enabled = if (given(3)) enabled else true,
                readOnly = if (given(4)) readOnly else false,
                textStyle = if (given(5) && textStyle != null) textStyle else LocalTextStyle.current,
                label = slot(6, label),
                placeholder = slot(7, placeholder),
                leadingIcon = slot(8, leadingIcon),
                trailingIcon = slot(9, trailingIcon),
                prefix = slot(10, prefix),
                supportingText = slot(12, supportingText),
                isError = if (given(13)) isError else false,
                visualTransformation = if (given(14) && visualTransformation != null) visualTransformation else VisualTransformation.None,
                keyboardOptions = if (given(15) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
                keyboardActions = if (given(16) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
                singleLine = isSingleLine,
                maxLines = if (given(18)) maxLines else if (isSingleLine) 1 else Int.MAX_VALUE,
                minLines = if (given(19)) minLines else 1,
                shape = if (given(21) && shape != null) shape else OutlinedTextFieldDefaults.shape,
                colors = if (given(22) && colors != null) colors else OutlinedTextFieldDefaults.colors(),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
