package app.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * The date-of-birth pickers' listener (sign-up's picker is kind 0, the profile editor's kind 1):
 * the picked day goes into [state] as "yyyy-MM-dd", the form the profile's dob has.
 */
class WorkerThreadFactory(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based.
        state.value = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
    }
}
