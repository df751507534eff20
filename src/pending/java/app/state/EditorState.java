/*
 * Holds the observable state of an editor screen, built once from its host, scroll behaviour and
 * radius. Most UI values live in states from runtime.ComposeUtils.createState, so readers of the
 * getters see later writes. The getters cast the stored value, and the offset setters wrap a raw
 * long in text.OffsetValue before storing it. A few plain fields, namely enabled, callback,
 * colorValue, session, connection and scrollOffset, can change without any observation.
 */
package app.state;

import kotlin.jvm.functions.Function1;

import platform.BeautyStats;

public final class EditorState {

    public final EditorOwner host;
    public final runtime.ScopeUpdateScope scrollBehavior;
    public final BeautyStats radius;

    public final editing.StageSnapshot stageState;

    public final runtime.ObservableState loadingState;
    public final runtime.ObservableState sizeState;
    public final runtime.ObservableState currentItemState;
    public final runtime.ObservableState modeState;
    public final runtime.ObservableState firstToggleState;
    public final runtime.ObservableState secondToggleState;
    public final runtime.ObservableState thirdToggleState;
    public final runtime.ObservableState fourthToggleState;
    public boolean enabled;
    public final runtime.ObservableState defaultOnState;
    public final StubVideoBuffer videoBuffer;

    public Function1 callback;

    public final StateAction firstAction;
    public final StateAction secondAction;
    public final graphics.ColorFactory2 color;
    public long colorValue;

    public final runtime.ObservableState offsetXState;
    public final runtime.ObservableState offsetYState;

   public  editing.ImpactLevel session;
   public  layout.EventData connection;
   public  text.BoolPrefSetter scrollOffset;


    public EditorState(EditorOwner host, runtime.ScopeUpdateScope scrollBehavior, BeautyStats radius) {
        this.host = host;
        this.scrollBehavior = scrollBehavior;
        this.radius = radius;
        // The stage snapshot gets a config with default content and offset, plus a route over the
        // same default content and that config's range.
        editing.StageSnapshot stageState = new editing.StageSnapshot(0, false);
        editing.StageConfig stageConfiguration = new editing.StageConfig(text.ContentLambda.DEFAULT, text.OffsetValue.DEFAULT, null);


        stageState.config = stageConfiguration;
        stageState.route =new editing.StageRoute(text.ContentLambda.DEFAULT, stageConfiguration.range);

        this.stageState = stageState;
        // One boxed FALSE seeds loading and the four toggles; Boolean is immutable, so sharing it
        // shares only the starting value.
        Boolean v = Boolean.FALSE;
        this.loadingState =runtime.ComposeUtils.createState(v, runtime.ComposerEmpty.INSTANCE);
        this.sizeState =runtime.ComposeUtils.createState(new unit.SizeValue(0), runtime.ComposerEmpty.INSTANCE);
        // The current item starts null, so getCurrentItem returns null until an item is stored.
        this.currentItemState =runtime.ComposeUtils.createState( null, runtime.ComposerEmpty.INSTANCE);
        this.modeState =runtime.ComposeUtils.createState( FakeRangeApplier.None, runtime.ComposerEmpty.INSTANCE);
        this.firstToggleState =runtime.ComposeUtils.createState( v, runtime.ComposerEmpty.INSTANCE);
        this.secondToggleState =runtime.ComposeUtils.createState( v, runtime.ComposerEmpty.INSTANCE);
        this.thirdToggleState =runtime.ComposeUtils.createState( v, runtime.ComposerEmpty.INSTANCE);
        this.fourthToggleState =runtime.ComposeUtils.createState( v, runtime.ComposerEmpty.INSTANCE);
        this.enabled = true;
        this.defaultOnState =runtime.ComposeUtils.createState(Boolean.TRUE, runtime.ComposerEmpty.INSTANCE);
        this.videoBuffer = new StubVideoBuffer(radius);

        this.callback = DefaultCallback.INSTANCE;


        // this is handed out before color, colorValue and the offset states are assigned, so
        // StateAction sees those as null or zero if it reads them while being built.
        this.firstAction = new StateAction(this, 5);
        this.secondAction = new StateAction(this, 4);
        this.color = graphics.ColorFactory.create();
        this.colorValue = graphics.ColorValue.DEFAULT;

        offsetXState = runtime.ComposeUtils.createState(new  text.OffsetValue(text.OffsetValue.DEFAULT), runtime.ComposerEmpty.INSTANCE);
        offsetYState = runtime.ComposeUtils.createState(new text.OffsetValue(text.OffsetValue.DEFAULT), runtime.ComposerEmpty.INSTANCE);
    }

    public final FakeRangeApplier getMode() {
        return (FakeRangeApplier) this.modeState.getValue();
    }

    /**
     * Unboxing means a null stored in loadingState throws NullPointerException here.
     */
    public final boolean isLoading() {
        return (Boolean)this.loadingState.getValue();
    }

    public final layout.EventData getConnection() {
        layout.EventData imagineCompressed = this.connection;
        // A stored connection that is no longer attached is reported as null, the same as having
        // no connection.
        return imagineCompressed == null ? null : imagineCompressed.isAttached() ? imagineCompressed : null;
    }

    public final ItemValue getCurrentItem() {
        return (ItemValue)this.currentItemState.getValue();
    }


    public final void setOffsetY(long offset) {
        text.OffsetValue offsetY = new text.OffsetValue(offset);
        this.offsetYState.setValue(offsetY);
    }



    public final void setOffsetX(long offset) {
        text.OffsetValue x = new text.OffsetValue(offset);
        this.offsetXState.setValue(x);
    }


}
