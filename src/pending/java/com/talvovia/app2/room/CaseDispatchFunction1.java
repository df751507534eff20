package com.talvovia.app2.room;

import android.media.MediaCodecInfo;
import android.util.Size;

import com.opensource.svgaplayer.SVGAImageView;
import com.talvovia.app2.data.Gift;
import com.talvovia.app2.data.PollMsg;
import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.data.UserCard;

import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import livekit.org.webrtc.VideoCodecInfo;

import androidx.compose.ui.graphics.GraphicsLayerScope;

// The rest of CaseDispatchFunction1: cases 2 and 3 (the gift sheet's gift and recipient keys,
// GiftSheetContentKt.giftKey / recipientKey) and 23 (the seats grid's key, RoomScreenKt.seatKey) are
// in the build (src/main/java, same path). Case 0 (CallBody's card tap) and 1 (the chat list's
// message key: ChatListInner3 keys by index) have no (UserCard) / (PollMsg) lambda in the tree;
// 4 to 10 key the first commit's audience and invite sheets (not in the tree; the tree's invite sheet
// keys its rows inline by other shapes); 13 to 20 format for encoder / H.264 / pixel / video-debug
// probes nobody calls with a lambda; 21, 22 and 24 to 28 and the default (healthBannerAction) name
// room screen bodies declared nowhere.
// One class shared by several one-argument lambdas; caseIndex picks the body.
public final class CaseDispatchFunction1 implements Function1 {
    /**
     * Fixed at construction, so each instance runs the same branch on every call.
     */
    public final int caseIndex;

    public CaseDispatchFunction1(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each branch casts arg to the type it expects. A caller that pairs an index with the
        // wrong argument type gets a ClassCastException here, not at construction.
        switch (this.caseIndex) {
            case 0:
                return CallScreenKt$CallBody$8.onCardClick((UserCard)arg);
            case 1:
                return ChatListInner3.Companion.messageKey((PollMsg)arg);
            case 4:
                return RoomToolsKt$AudienceSheet$2.stageTileKey((StageTile)arg);
            case 5:
                return RoomToolsKt$AudienceSheet$2.pollSeatKey((PollSeat)arg);
            case 6:
                return RoomToolsKt$AudienceSheet$2.audienceRowKey((AudienceRow)arg);
            case 7:
                return RoomToolsKt$InviteFriendsSheet$2.hereRowKey((InviteRow)arg);
            case 8:
                return RoomToolsKt$InviteFriendsSheet$2.onlineRowKey((InviteRow)arg);
            case 9:
                return RoomToolsKt$InviteFriendsSheet$2.offlineRowKey((InviteRow)arg);
            case 10:
                return RoomToolsKt$InviteSheet$2.userIdKey((AudienceRow)arg);
            case 11:
                return RoomToolsKt$ToolsSheet$2.seatCountLabel((Integer)arg);
            case 12:
                return VideoStageKt$LayoutSheet$1.seatLabel((Integer)arg);
            case 13:
                return QxEncoderProbe.INSTANCE.formatProfileLevel((MediaCodecInfo.CodecProfileLevel)arg);
            case 14:
                return QxEncoderProbe.codecName((MediaCodecInfo)arg);
            case 15:
                return QxEncoderProbe.LoggingFactory.formatEntry((Map.Entry)arg);
            case 16:
                return QxEncoderProbe.LoggingFactory.formatCodecDescription((VideoCodecInfo)arg);
            case 17:
                return QxH264Probe.describeNal((Integer)arg);
            case 18:
                return QxPixelProbe.formatSize((Size)arg);
            case 19:
                return QxPixelProbe.formatFloat((Float)arg);
            case 20:
                return QxVideoDebug.formatEntry((Map.Entry)arg);
            case 21:
                return RoomScreenKt.seatItemContent((PollSeat)arg);
            case 22:
                return RoomScreenKt.onRoomIndexChanged((Integer)arg);
            case 24:
                return RoomScreenKt.onFlagChanged((Boolean)arg);
            case 25:
                return RoomScreenKt.releaseSvgaView((SVGAImageView)arg);
            case 26:
                return RoomScreenKt.messageRowKey((PollMsg)arg);
            case 27:
                return RoomScreenKt.scopeEffect((GraphicsLayerScope)arg);
            case 28:
                return RoomScreenKt.renderChatMessage((PollMsg)arg);
            // Any index outside 0–28, including negative ones, lands here and casts arg to LayoutCoordinates. It
            // is not rejected.
            default:
                return RoomToolsKt.healthBannerAction((LayoutCoordinates)arg);
        }
    }
}
