/*
 * Captures the arguments of one of two RoomToolsKt.select overloads and calls it on invoke. The
 * subject must be a RoomUiState when kind is 0 and a UserCard for any other kind. The constructor
 * accepts any Object, so a mismatch only shows up as a ClassCastException in invoke.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class RoomSheetAction implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final RoomViewModel viewModel;

    public final Object subject;

    public final String first;

    public final String second;

    public final Function0 onClose;

    public final MutableState sheet;

    public RoomSheetAction(RoomViewModel roomViewModel, Object roomUiState, String first, String second, Function0 onClose, MutableState sheet, int kind) {
        this.kind = kind;
        this.viewModel = roomViewModel;
        this.subject = roomUiState;
        this.first = first;
        this.second = second;
        this.onClose = onClose;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomToolsKt.select(this.viewModel, (RoomUiState) this.subject, this.first, this.second, this.onClose, this.sheet);
            default:
                // Both branches pass the same strings, close callback and sheet; only the
                // subject's type decides which overload runs.
                return RoomToolsKt.select(this.viewModel, (UserCard) this.subject, this.first, this.second, this.onClose, this.sheet);
        }
    }
}
