/*
 * Carries a request to remove a friend, identified by UUID, from client to server, and the
 * server's answer back. The server branch looks for the UUID among the player's followings and
 * asks storage to unfollow it, replying with the refreshed list or a result code. The client
 * branch shows the list or an error text on the friend-list screen when it is open. A request
 * writes the mode ordinal and the UUID as a string; a response writes the result code, a name for
 * every code except Error, and then the friend list for Success or an error string otherwise.
 */
package com.evbenix.PixelmonFriends.packets;

import com.evbenix.PixelmonFriends.PixelmonFriends;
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

public class DeleteFriendMessage implements IMessage {
    public enum Mode {
        Request,
        Response,
    }

    public enum ResponseType {
        Success,
        InvalidName,
        Error
    }

    /**
     * Left empty for decoding; fromBytes sets the fields for the mode it reads.
     */
    public DeleteFriendMessage() {
    }

    /**
     * Request
     */
    public DeleteFriendMessage(UUID friendUUID) {
        mode = Mode.Request;
        this.friendUUID = friendUUID;
    }

    /**
     * Error response
     */
    public DeleteFriendMessage(String friendName, ResponseType responseType) {
        mode = Mode.Response;
        this.friendName = friendName;
        this.responseType = responseType;
        this.errorDetails = null;
    }

    /**
     * Error response
     */
    public DeleteFriendMessage(String errorDetails) {
        // friendName stays null here, which does no harm because Error responses never write or
        // read the name.
        mode = Mode.Response;
        this.responseType = ResponseType.Error;
        this.errorDetails = errorDetails;
    }

    /**
     * Success response
     */

    public DeleteFriendMessage(String friendName, List<FriendWithStatistics> friends) {
        mode = Mode.Response;
        this.friendName = friendName;
        this.responseType = ResponseType.Success;
        this.friends = friends;
    }

    private Mode mode;
    private UUID friendUUID;
    private String friendName;
    private ResponseType responseType;
    private String errorDetails;
    private List<FriendWithStatistics> friends;

    @Override
    public void fromBytes(ByteBuf buf) {
        mode = Mode.values()[ByteBufUtils.readVarInt(buf, 5)];

        switch (mode) {
            case Request:
                // The UUID travels in its string form; a malformed string makes UUID.fromString
                // throw IllegalArgumentException.
                friendUUID = UUID.fromString(ByteBufUtils.readUTF8String(buf));
                break;
            case Response:
                responseType = ResponseType.values()[ByteBufUtils.readVarInt(buf, 5)];
                // The name is skipped only for Error, as in toBytes, which keeps both sides
                // aligned. InvalidName carries both a name and an error string.
                if (responseType != ResponseType.Error)
                    friendName = ByteBufUtils.readUTF8String(buf);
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

        switch (mode) {
            case Request:
                ByteBufUtils.writeUTF8String(buf, friendUUID.toString());
                break;
            case Response:
                ByteBufUtils.writeVarInt(buf, responseType.ordinal(), 5);

                if (responseType != ResponseType.Error)
                    ByteBufUtils.writeUTF8String(buf, friendName != null ? friendName : friendUUID.toString());
                if (responseType == ResponseType.Success) {
                    FriendsUtils.writeFriends(buf, friends);
                } else {
                    // A null detail becomes an empty string, which the client shows as the plain
                    // "Unexpected Error!" text.
                    if (errorDetails == null) errorDetails = "";
                    ByteBufUtils.writeUTF8String(buf, errorDetails);
                }
                break;
        }
    }

    public static class Handler implements IMessageHandler<DeleteFriendMessage, DeleteFriendMessage> {

        @Override
        public DeleteFriendMessage onMessage(DeleteFriendMessage message, MessageContext ctx) {
            switch (ctx.side) {
                case CLIENT: {
                    GuiScreenFriendList gui = GuiProvider.getGuiScreenFriendList();
                    if (gui != null) {
                        if (message.responseType == ResponseType.Success) {
                            gui.setResult(message.friends);
                        } else {
                            switch (message.responseType) {
                                case InvalidName:
                                    // This text does not use the name, so the empty name that the
                                    // server sends with InvalidName is never shown.
                                    gui.setError("Cannot delete the selected friend!");
                                    break;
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
                        List<Friend> friends = PixelmonFriends.storage.getFollowings(playerUUID);
                        Friend friend = null;
                        // Only a UUID already among the player's followings is unfollowed; the
                        // first match supplies the name used in the reply.
                        for (Friend f : friends) {
                            if (f.uuid.equals(message.friendUUID)) {
                                friend = f;
                                break;
                            }
                        }
                        if (friend != null) {
                            Boolean removed = PixelmonFriends.storage.unfollow(playerUUID, friend.uuid);
                            // The Boolean is unboxed here. False is answered as Error with no
                            // details, which toBytes writes as an empty string and the client
                            // shows as "Unexpected Error!".
                            if (removed) {
                                List<FriendWithStatistics> friendsAfter = FriendsUtils.getFriendsWithStatistics(playerUUID);
                                return new DeleteFriendMessage(friend.name, friendsAfter);
                            } else {
                                return new DeleteFriendMessage(friend.name, ResponseType.Error);
                            }
                        } else {
                            // No following matched, so the reply is InvalidName with an empty
                            // name, which keeps the name field present on the wire.
                            return new DeleteFriendMessage("", ResponseType.InvalidName);
                        }

                    } catch (Exception ex) {
                        // Exceptions, including a null from unfollow being unboxed, become an
                        // Error response carrying the exception message.
                        ex.printStackTrace();
                        return new DeleteFriendMessage(ex.getMessage());
                    }
                }
            }
            return null;
        }
    }
}
