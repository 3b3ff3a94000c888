/*
 * Requests the player's friend list with statistics and returns it. The message has no mode field:
 * both directions serialize only the friends list through FriendsUtils, and the request is simply
 * a message built with the no-arg constructor. The server branch builds the list for the sending
 * player and replies with it; the client branch hands the decoded list to the friend-list screen
 * when it is open.
 */
package com.evbenix.PixelmonFriends.packets;

import com.evbenix.PixelmonFriends.gui.GuiProvider;
import com.evbenix.PixelmonFriends.gui.GuiScreenFriendList;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.packets.utils.FriendsUtils;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class GetFriendsMessage implements IMessage {

    public GetFriendsMessage() {
    }

    public GetFriendsMessage(List<FriendWithStatistics> friends) {
        this.friends = friends;
    }

    private List<FriendWithStatistics> friends;

    @Override
    public void fromBytes(ByteBuf buf) {
        friends = FriendsUtils.readFriends(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        FriendsUtils.writeFriends(buf, friends);
    }

    public static class Handler implements IMessageHandler<GetFriendsMessage, GetFriendsMessage> {

        @Override
        public GetFriendsMessage onMessage(GetFriendsMessage message, MessageContext ctx) {
            switch (ctx.side) {
                case CLIENT: {
                    GuiScreenFriendList gui = GuiProvider.getGuiScreenFriendList();
                    if (gui != null)
                        gui.setResult(message.friends);
                    break;
                }
                case SERVER: {
                    // The incoming list is ignored on the server; only the sender's UUID decides
                    // the reply.
                    UUID playerUUID = ctx.getServerHandler().field_147369_b.func_110124_au();
                    try {
                        List<FriendWithStatistics> friends = FriendsUtils.getFriendsWithStatistics(playerUUID);
                        return new GetFriendsMessage(friends);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return new GetFriendsMessage(null);
                    }
                }
            }
            return null;
        }
    }
}
