/*
 * Adapts two Compose callbacks to Function1. Kind 0 fills a lazy list from two item lists, an
 * item-content function, the flag and a callback. Any other kind builds a YouTube view from a view
 * model, a host context, the player state, the flag and a MutableState. The constructor stores the
 * values untyped in first to fourth, and invoke casts them back by kind. The captured objects must
 * therefore match the kind, or a ClassCastException is thrown at call time.
 */
package com.talvovia.app2.room;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;

public final class ChatListAction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;

    /**
     * kind comes last in the argument list but decides how every slot is read. flag is shared by
     * both kinds.
     */
    public ChatListAction(Object first, Object second, Object third, boolean flag, Object fourth, int kind) {
        this.switching_field = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.switching_field) {
            case 0:
                {
                    List items = (List) first;
                    List otherItems = (List) second;
                    Function2 itemContent = (Function2) third;
                    Function1 callback = (Function1) fourth;
                    // The argument is the LazyListScope the list builder runs in, and
                    // populateLazyColumn's result is returned as is.
                    return RoomScreenKt.populateLazyColumn(items, otherItems, itemContent, flag, callback, (androidx.compose.foundation.lazy.LazyListScope) argument);
                }
            default:
                {
                    RoomViewModel viewModel = (RoomViewModel) first;
                    Context hostContext = (Context) second;
                    YtState ytState = (YtState) third;
                    MutableState state = (MutableState) fourth;
                    // Here the argument is a Context separate from the captured hostContext in
                    // second, and both are passed on.
                    Context context = (Context) argument;
                    return RoomToolsGridKt.createYouTubeView(viewModel, hostContext, ytState, flag, state, context);
                }
        }
    }
}
