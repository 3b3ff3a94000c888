/*
 * Fetches a player's following and follower counts in a request–reply round trip. The client sends
 * an empty Request. The server handler reads both lists from storage and returns a Response, which
 * the network layer sends back to the sender. On the client, the handler passes the counts or the
 * error text to the friend-list screen if that screen is still open. Both sides must write and
 * read fields in the same order.
 */
package com.evbenix.PixelmonFriends.packets;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.gui.GuiProvider;
import com.evbenix.PixelmonFriends.gui.GuiScreenFriendList;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Fetches how many players the player follows and how many follow the player. A Request is only
 * the mode; a Response adds the response ordinal, then both counts or errorDetails.
 */
public class GetStatisticsMessage implements IMessage {
    /**
     * Constants travel as ordinals, so their order is part of the wire format shared by client and
     * server.
     */
    public enum Mode {
        Request,
        Response,
    }

    public enum ResponseType {
        Success,
        Error
    }

    /**
     * Also used by the network layer, which then replaces every field in fromBytes.
     */
    public GetStatisticsMessage() {
        mode = Mode.Request;
    }

    public GetStatisticsMessage(int followingCount, int followerCount) {
        mode = Mode.Response;
        this.responseType = ResponseType.Success;
        this.followingCount = followingCount;
        this.followerCount = followerCount;
    }

    public GetStatisticsMessage(String errorDetails) {
        mode = Mode.Response;
        this.responseType = ResponseType.Error;
        this.errorDetails = errorDetails;
    }

    private Mode mode;
    private ResponseType responseType;
    private String errorDetails;
    private int followingCount;
    private int followerCount;

    @Override
    public void fromBytes(ByteBuf buf) {
        // An ordinal outside the enum makes the array lookup throw.
        mode = Mode.values()[ByteBufUtils.readVarInt(buf, 5)];

        if (mode == Mode.Response) {
            responseType = ResponseType.values()[ByteBufUtils.readVarInt(buf, 5)];
            if (responseType == ResponseType.Success) {
                // Read only for a successful Response, matching the branch in toBytes.
                followingCount = ByteBufUtils.readVarInt(buf, 5);
                followerCount = ByteBufUtils.readVarInt(buf, 5);
            } else {
                errorDetails = ByteBufUtils.readUTF8String(buf);
            }
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeVarInt(buf, mode.ordinal(), 5);

        if (mode == Mode.Response) {
            ByteBufUtils.writeVarInt(buf, responseType.ordinal(), 5);
            if (responseType == ResponseType.Success) {
                ByteBufUtils.writeVarInt(buf, followingCount, 5);
                ByteBufUtils.writeVarInt(buf, followerCount, 5);
            } else {
                // getMessage() of an exception may be null; it is sent as "", so the client
                // receives an empty string, never null.
                if (errorDetails == null) errorDetails = "";
                ByteBufUtils.writeUTF8String(buf, errorDetails);
            }
        }
    }

    public static class Handler implements IMessageHandler<GetStatisticsMessage, GetStatisticsMessage> {

        @Override
        public GetStatisticsMessage onMessage(GetStatisticsMessage message, MessageContext ctx) {
            switch (ctx.side) {
                case CLIENT: {
                    // The reply can arrive after the screen was closed or replaced; it is then
                    // dropped.
                    GuiScreenFriendList gui = GuiProvider.getGuiScreenFriendList();
                    if (gui != null) {
                        if (message.responseType == ResponseType.Success)
                            gui.setStatistics(message.followingCount, message.followerCount);
                        else
                            gui.setStatisticsError(message.errorDetails);
                    }
                    break;
                }
                case SERVER: {
                    UUID playerUUID = ctx.getServerHandler().field_147369_b.func_110124_au();
                    try {
                        // Both lists are read in full only for their sizes. A failure in either
                        // gives an Error response instead of counts.
                        return new GetStatisticsMessage(PixelmonFriends.storage.getFollowings(playerUUID).size(),
                                PixelmonFriends.storage.getFollowers(playerUUID).size());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return new GetStatisticsMessage(e.getMessage());
                    }
                }
            }
            // The client side returns null, so nothing is sent back in reply.
            return null;
        }
    }
}
