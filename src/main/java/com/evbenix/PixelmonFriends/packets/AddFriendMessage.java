/*
 * Carries a request to add a friend by name from client to server, and the server's answer back.
 * The handler's server branch checks the friend limit, resolves the name, applies the add-self
 * rule and asks storage to follow, then returns a response. The client branch shows either the
 * refreshed friend list or an error text on the friend-list screen if it is open. Every message
 * writes the mode ordinal and the name; only responses add a result code, followed by the friend
 * list for Success or an error string otherwise.
 */
package com.evbenix.PixelmonFriends.packets;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.common.UserHelper;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.gui.GuiProvider;
import com.evbenix.PixelmonFriends.gui.GuiScreenFriendList;
import com.evbenix.PixelmonFriends.models.Friend;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.packets.utils.FriendsUtils;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class AddFriendMessage implements IMessage {
    public enum Mode {
        Request,
        Response,
    }

    public enum ResponseType {
        Success,
        Duplicated,
        LimitExceeded,
        InvalidName,
        AddSelf,
        Error
    }

    /**
     * Left empty for decoding; fromBytes sets the fields from the buffer afterward.
     */
    public AddFriendMessage() {
    }

    public AddFriendMessage(String friendName) {
        mode = Mode.Request;
        this.friendName = friendName;
    }

    /**
     * Used for result codes that need no details, so errorDetails goes out as an empty string.
     */
    public AddFriendMessage(String friendName, ResponseType responseType) {
        mode = Mode.Response;
        this.friendName = friendName;
        this.responseType = responseType;
        this.errorDetails = null;
    }

    public AddFriendMessage(String friendName, String errorDetails) {
        mode = Mode.Response;
        this.friendName = friendName;
        this.responseType = ResponseType.Error;
        this.errorDetails = errorDetails;
    }

    public AddFriendMessage(String friendName, List<FriendWithStatistics> friends) {
        mode = Mode.Response;
        this.friendName = friendName;
        this.responseType = ResponseType.Success;
        this.friends = friends;
    }

    private Mode mode;
    private String friendName;
    private ResponseType responseType;
    private String errorDetails;
    private List<FriendWithStatistics> friends;

    @Override
    public void fromBytes(ByteBuf buf) {
        // Enums travel as ordinals, so both sides must declare the constants in the same order;
        // Response, for example, is sent as 1. An ordinal outside the range makes values()
        // indexing throw ArrayIndexOutOfBoundsException.
        mode = Mode.values()[ByteBufUtils.readVarInt(buf, 5)];

        // The name is read in both modes, as toBytes writes it, so the client can put it into
        // texts such as the Duplicated and InvalidName messages.
        friendName = ByteBufUtils.readUTF8String(buf);

        switch (mode) {
            case Response:
                responseType = ResponseType.values()[ByteBufUtils.readVarInt(buf, 5)];
                // Every code other than Success is followed by an error string, which toBytes
                // always writes.
                if (responseType == ResponseType.Success) {
                    friends = FriendsUtils.readFriends(buf);
                } else {
                    errorDetails = ByteBufUtils.readUTF8String(buf);
                }
                break;
        }

    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeVarInt(buf, mode.ordinal(), 5);

        ByteBufUtils.writeUTF8String(buf, friendName);

        switch (mode) {
            case Response:
                ByteBufUtils.writeVarInt(buf, responseType.ordinal(), 5);
                if (responseType == ResponseType.Success) {
                    FriendsUtils.writeFriends(buf, friends);
                } else {
                    // A null detail becomes an empty string, which the client then shows as the
                    // plain "Unexpected Error!" text.
                    if (errorDetails == null) errorDetails = "";
                    ByteBufUtils.writeUTF8String(buf, errorDetails);
                }
                break;
        }
    }

    /**
     * The network wrapper sends the returned message back to the sender; returning null sends
     * nothing.
     */
    public static class Handler implements IMessageHandler<AddFriendMessage, AddFriendMessage> {

        @Override
        public AddFriendMessage onMessage(AddFriendMessage message, MessageContext ctx) {
            switch (ctx.side) {
                case CLIENT: {
                    GuiScreenFriendList gui = GuiProvider.getGuiScreenFriendList();
                    // If the friend-list screen is not open, the response is dropped without
                    // notice.
                    if (gui != null) {
                        if (message.responseType == ResponseType.Success) {
                            gui.setResult(message.friends);
                        } else {
                            switch (message.responseType) {
                                case Duplicated:
                                    gui.setError(String.format("%s has already been in your friend list!", message.friendName));
                                    break;
                                case InvalidName:
                                    gui.setError(String.format("Cannot find %s in this server!", message.friendName));
                                    break;
                                case LimitExceeded:
                                    gui.setError("Your friend list is full!");
                                    break;
                                case AddSelf:
                                    gui.setError("You cannot add yourself!");
                                    break;
                                // Error and any other unlisted code end up here; the details are
                                // shown only when they are non-empty.
                                default:
                                    if (message.errorDetails != null && !message.errorDetails.isEmpty())
                                        gui.setError("Unexpected Error: " + message.errorDetails);
                                    else
                                        gui.setError("Unexpected Error!");
                                    break;
                            }
                        }
                    }

                    break;
                }
                case SERVER: {
                    try {
                        UUID playerUUID = ctx.getServerHandler().field_147369_b.func_110124_au();
                        List<? extends Friend> friends = PixelmonFriends.storage.getFollowings(playerUUID);
                        // The limit is checked before the name is looked up. With maxFriendCount
                        // 10 and ten followings, the answer is LimitExceeded even for an unknown
                        // or duplicate name.
                        if (friends.size() >= PixelmonFriendsConfig.maxFriendCount)
                            return new AddFriendMessage(message.friendName, ResponseType.LimitExceeded);
                        UUID friendUUID = UserHelper.findUUID(message.friendName);
                        // A name that resolves to null cannot equal playerUUID, so it falls
                        // through to the InvalidName branch below.
                        if (!PixelmonFriendsConfig.allowAddSelf && playerUUID.equals(friendUUID)) {
                            return new AddFriendMessage(message.friendName, ResponseType.AddSelf);
                        }
                        if (friendUUID != null) {
                            Boolean added = PixelmonFriends.storage.follow(playerUUID, friendUUID);
                            // The Boolean is unboxed here. False means storage did not add the
                            // follow and is reported as Duplicated; null would throw
                            // NullPointerException, which the catch below turns into Error.
                            if (added) {
                                List<FriendWithStatistics> friendsAfter = FriendsUtils.getFriendsWithStatistics(playerUUID);
                                return new AddFriendMessage(message.friendName, friendsAfter);
                            } else
                                return new AddFriendMessage(message.friendName, ResponseType.Duplicated);
                        } else {
                            return new AddFriendMessage(message.friendName, ResponseType.InvalidName);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return new AddFriendMessage(message.friendName, ex.getMessage());
                    }
                }
            }
            // Reached only after the client branch, so the client never replies.
            return null;
        }
    }
}
