/*
 * Dispatches one of thirty click or lookup branches chosen by mode, using two captured Objects
 * whose types depend on the mode. Each branch casts first and second back to the types it expects,
 * then calls a screen helper, a serializer helper, a callback or a state setter. A mismatch
 * between mode and argument types surfaces as ClassCastException only when invoke runs. Branches
 * that write state, navigate or launch coroutines return Unit, and the rest return the helper's
 * result.
 */
package com.talvovia.app2.room.v2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.AgencyHost;
import com.talvovia.app2.data.AgencyResponse;
import com.talvovia.app2.data.InsGifter;
import com.talvovia.app2.data.LbRow;
import com.talvovia.app2.data.LbTab;
import com.talvovia.app2.data.LegalDoc;
import com.talvovia.app2.data.QpCard;
import com.talvovia.app2.data.Show;
import com.talvovia.app2.data.StockOrder;
import com.talvovia.app2.data.SubEntry;
import com.talvovia.app2.data.VipPlan;
import com.talvovia.app2.data.ZooCard;
import com.talvovia.app2.room.v2.qualitylab.LabCodec;
import com.talvovia.app2.room.v2.qualitylab.LabDeg;
import com.talvovia.app2.room.v2.qualitylab.QualityLabScreenKt;
import com.talvovia.app2.room.v2.qualitylab.QualityLabViewModel;

import app.ui.Tab;
import app.ui.BannerComposables;
import components.ContextCoroutine;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

import app.ui2.FetchCoroutine;
import app.ui2.WalletScreens;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableIntState;
import kotlinx.coroutines.CoroutineScope;

public final class ActionDispatcher implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * The caller must pair the mode with matching first and second values; nothing is checked
     * until invoke casts them.
     */
    public ActionDispatcher(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch runs on every invoke, so clicking the same instance again repeats its side
        // effect each time.
        switch (this.mode) {
            // Modes 0 to 4 hand both captured values to live screen or quality lab helpers and
            // return their results.
            case 0:
                VideoLiveV2ViewModel vm = (VideoLiveV2ViewModel) this.first;
                Function0 onLeft = (Function0) this.second;
                return VideoLiveV2ScreenKt.leaveRoom(vm, onLeft);
            case 1:
                LabDeg deg = (LabDeg) this.first;
                MutableState degInFlight = (MutableState) this.second;
                return QualityLabScreenKt.toggleDegradation(deg, degInFlight);
            case 2:
                QualityLabViewModel vm2 = (QualityLabViewModel) this.first;
                MutableState waiting = (MutableState) this.second;
                return QualityLabScreenKt.uploadHevcSample(vm2, waiting);
            case 3:
                LabCodec codec = (LabCodec) this.first;
                MutableState codecActive = (MutableState) this.second;
                return QualityLabScreenKt.nextCodec(codec, codecActive);
            case 4:
                QualityLabViewModel vm3 = (QualityLabViewModel) this.first;
                Function0 onSwitched = (Function0) this.second;
                return QualityLabScreenKt.switchActive(vm3, onSwitched);
            case 5:
                NavController nav = (NavController) this.first;
                Tab item = (Tab) this.second;
                // The controller comes from first and the tab from second, and navigation goes to
                // the tab's route.
                BannerComposables.navigateTo(nav, item.getRoute());
                return Unit.INSTANCE;
            // Modes 6 to 10 forward to kotlinx.serialization helpers and return what they return.
            case 6:
                String str = (String) this.first;
                SealedClassSerializer serializer = (SealedClassSerializer) this.second;
                return SealedClassSerializer.c(str, serializer);
            case 7:
                // Modes 6 and 8 take the string first, while mode 7 takes the serializer first and
                // the name second, so first and second must follow each branch's order.
                EnumSerializer enumSerializer = (EnumSerializer) this.first;
                String name = (String) this.second;
                return EnumSerializer.a(enumSerializer, name);
            case 8:
                String str2 = (String) this.first;
                ObjectSerializer objectSerializer = (ObjectSerializer) this.second;
                return ObjectSerializer.b(str2, objectSerializer);
            case 9:
                SerialDescriptor descriptor = (SerialDescriptor) this.first;
                Json json = (Json) this.second;
                // Modes 9 and 10 both pass the descriptor first; the second value is a Json
                // instance in mode 9 and a naming strategy in mode 10.
                return JsonNamesMapKt.a(descriptor, json);
            case 10:
                SerialDescriptor descriptor2 = (SerialDescriptor) this.first;
                JsonNamingStrategy strategy = (JsonNamingStrategy) this.second;
                return JsonNamesMapKt.b(descriptor2, strategy);
            // Builds a ContextCoroutine from the context and launches it in the scope.
            // The click returns Unit right after.
            case 11:
                CoroutineScope scope = (CoroutineScope) this.first;
                Context context = (Context) this.second;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextCoroutine(context, null, 1));
                return Unit.INSTANCE;
            // Built only by the two-argument constructor. onClick runs only when getIntValue() on the
            // captured holder returns 0, and any other value makes the click do nothing.
            case 12:
                Function0 onClick = (Function0) this.second;
                MutableIntState requestCode = (MutableIntState) this.first;
                if (requestCode.getIntValue() == 0) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            case 13:
                LbTab tab = (LbTab) this.first;
                MutableState selected = (MutableState) this.second;
                // Modes 13 and 14 store the item's getK() value in the shared state, not the item
                // itself.
                selected.setValue(tab.getK());
                return Unit.INSTANCE;
            case 14:
                LegalDoc doc = (LegalDoc) this.first;
                MutableState shown = (MutableState) this.second;
                shown.setValue(doc.getK());
                return Unit.INSTANCE;
            case 15:
                // Modes 15, 16, 21, 24, 25 and the default pass only an id taken from the captured
                // item to the callback; mode 16 takes it from the card's subject.
                Function1 onClick2 = (Function1) this.first;
                LbRow r = (LbRow) this.second;
                onClick2.invoke(r.getId());
                return Unit.INSTANCE;
            case 16:
                Function1 onClick3 = (Function1) this.first;
                ZooCard d = (ZooCard) this.second;
                onClick3.invoke(d.getSubject().getId());
                return Unit.INSTANCE;
            case 17:
                CoroutineScope scope2 = (CoroutineScope) this.first;
                MutableState target = (MutableState) this.second;
                // Launches a FetchCoroutine on the target state with the default context and
                // start, on the same terms as mode 11, and returns Unit without waiting.
                BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchCoroutine(target, null, 11));
                return Unit.INSTANCE;
            // Cases 18 and 19 pass the package id or the plan's month count to setIntValue on the captured
            // holder.
            case 18:
                com.talvovia.app2.data.Package pkg = (com.talvovia.app2.data.Package) this.first;
                MutableIntState selected2 = (MutableIntState) this.second;
                // The holder keeps only the last value set, so picking a second package replaces
                // the first id.
                int id = pkg.getId();
                selected2.setIntValue(id);
                return Unit.INSTANCE;
            case 19:
                VipPlan plan = (VipPlan) this.first;
                MutableIntState status = (MutableIntState) this.second;
                int months = plan.getMonths();
                status.setIntValue(months);
                return Unit.INSTANCE;
            case 20:
                // Modes 20, 22 and 26 all call copyCode with the context: mode 20 uses the
                // captured string, and modes 22 and 26 use the item's code.
                Context ctx = (Context) this.first;
                String code = (String) this.second;
                WalletScreens.copyCode(ctx, code);
                return Unit.INSTANCE;
            case 21:
                Function1 onClick4 = (Function1) this.first;
                AgencyHost h = (AgencyHost) this.second;
                onClick4.invoke(h.getId());
                return Unit.INSTANCE;
            case 22:
                Context ctx2 = (Context) this.first;
                AgencyResponse plan2 = (AgencyResponse) this.second;
                WalletScreens.copyCode(ctx2, plan2.getCode());
                return Unit.INSTANCE;
            case 23:
                StockOrder o2 = (StockOrder) this.first;
                MutableState selected3 = (MutableState) this.second;
                // Stores the whole order object, unlike modes 13 and 14, which store a key.
                selected3.setValue(o2);
                return Unit.INSTANCE;
            case 24:
                Function1 onOpenReseller = (Function1) this.first;
                StockOrder o3 = (StockOrder) this.second;
                onOpenReseller.invoke(o3.getReseller_id());
                return Unit.INSTANCE;
            case 25:
                Function1 onOpenProfile = (Function1) this.first;
                SubEntry r2 = (SubEntry) this.second;
                onOpenProfile.invoke(r2.getUser_id());
                return Unit.INSTANCE;
            case 26:
                Context ctx3 = (Context) this.first;
                QpCard plan3 = (QpCard) this.second;
                WalletScreens.copyCode(ctx3, plan3.getCode());
                return Unit.INSTANCE;
            case 27:
                Function2 onCancel = (Function2) this.first;
                Show s = (Show) this.second;
                // Passes the show id with the negation of getMine(): when getMine() is true the
                // callback gets false, and when it is false it gets true.
                onCancel.invoke(s.getId(), Boolean.valueOf(!s.getMine()));
                return Unit.INSTANCE;
            case 28:
                Function1 onAddPoint = (Function1) this.first;
                Function0 onCancel2 = (Function0) this.second;
                // The -1 reaches onAddPoint before onCancel runs, and both always run.
                onAddPoint.invoke(-1);
                onCancel2.invoke();
                return Unit.INSTANCE;
            // Mode 29 and any other unlisted value, negative ones included, land here and cast
            // first to Function1 and second to InsGifter.
            default:
                Function1 onGift = (Function1) this.first;
                InsGifter g = (InsGifter) this.second;
                onGift.invoke(g.getId());
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes mode 12. The parameters arrive as onClick then requestCode but are stored swapped,
     * with the holder in first and the callback in second, to match the casts in the mode 12
     * branch.
     */
    public ActionDispatcher(Function0 onClick, MutableIntState requestCode) {
        this.mode = 12;
        this.second = onClick;
        this.first = requestCode;
    }
}
