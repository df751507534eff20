/*
 * Turns a one-argument string callback into a call on one of three MixerSheet2 companion
 * functions. Each one gets the same captured engine, view model and state, followed by the
 * received string. Kind 0 calls selectEffect, kind 1 calls selectEq, and any other kind calls
 * selectVoice. Every branch returns Unit.INSTANCE whatever the callee does.
 */
package com.talvovia.app2.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/**
 * String lambdas from MixerSheet that capture the music engine, the view model
 * and a state.
 */
public final class EngineCallbackLambda implements Function1 {
    public final int kind;
    public final MusicEngine engine;
    public final RoomViewModel viewModel;
    public final MutableState state;

    public EngineCallbackLambda(MusicEngine engine, RoomViewModel viewModel,
                         MutableState state, int kind) {
        this.kind = kind;
        this.engine = engine;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                // The argument is cast to String, so a non-String argument throws
                // ClassCastException while null passes the cast.
                MixerSheet2.Companion.selectEffect(engine, viewModel, state, (String) o);
                return Unit.INSTANCE;
            case 1:
                MixerSheet2.Companion.selectEq(engine, viewModel, state, (String) o);
                return Unit.INSTANCE;
            // Every kind other than 0 or 1 reaches this branch, not just 2.
            default:
                MixerSheet2.Companion.selectVoice(engine, viewModel, state, (String) o);
                return Unit.INSTANCE;
        }
    }
}
