/*
 * Saves the sender's mute setting. The client sends a Request carrying its PlayerConfig. The
 * server stores it under the sender's UUID, then answers with the config read back from storage,
 * so the screen shows what was actually saved. A storage failure yields an Error response.
 * Requests always count as Success, so toBytes and fromBytes take the same config branch for both
 * modes.
 */
package com.evbenix.PixelmonFriends.packets;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.gui.GuiProvider;
import com.evbenix.PixelmonFriends.gui.GuiScreenFriendList;
import com.evbenix.PixelmonFriends.models.PlayerConfig;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Stores the player's PlayerConfig. A Request carries isMute as a short (1 or 0); a Response adds
 * the response ordinal first, then the stored isMute or errorDetails.
 */
public class SetConfigMessage implements IMessage {
    public enum Mode {
        Request,
        Response,
    }

    public enum ResponseType {
        Success,
        Error
    }

    /**
     * For the network layer, which sets every field in fromBytes.
     */
    public SetConfigMessage() {
    }

    /**
     * The client passes Request and the server passes Response; both carry a config and count as
     * Success.
     */
    public SetConfigMessage(Mode mode, PlayerConfig config) {
        this.mode = mode;
        this.responseType = ResponseType.Success;
        this.config = config;
    }

    public SetConfigMessage(String errorDetails) {
        mode = Mode.Response;
        this.responseType = ResponseType.Error;
        this.errorDetails = errorDetails;
    }

    private Mode mode;
    private ResponseType responseType;
    private String errorDetails;
    private PlayerConfig config;

    @Override
    public void fromBytes(ByteBuf buf) {
        mode = Mode.values()[ByteBufUtils.readVarInt(buf, 5)];
        // Requests carry no response ordinal, so one is only read for a Response.
        responseType = mode == Mode.Request ? ResponseType.Success : ResponseType.values()[ByteBufUtils.readVarInt(buf, 5)];

        if (responseType == ResponseType.Success) {
            config = new PlayerConfig();
            // Any value other than 1 reads back as not muted.
            config.isMute = ByteBufUtils.readVarShort(buf) == 1;
        } else {
            errorDetails = ByteBufUtils.readUTF8String(buf);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeVarInt(buf, mode.ordinal(), 5);
        if (mode == Mode.Response)
            ByteBufUtils.writeVarInt(buf, responseType.ordinal(), 5);

        if (responseType == ResponseType.Success) {
            // A Success message must carry a config, or this line has nothing to read isMute from.
            ByteBufUtils.writeVarShort(buf, config.isMute ? 1 : 0);
        } else {
            if (errorDetails == null) errorDetails = "";
            ByteBufUtils.writeUTF8String(buf, errorDetails);
        }
    }

    public static class Handler implements IMessageHandler<SetConfigMessage, SetConfigMessage> {

        @Override
        public SetConfigMessage onMessage(SetConfigMessage message, MessageContext ctx) {
            switch (ctx.side) {
                case CLIENT: {
                    GuiScreenFriendList gui = GuiProvider.getGuiScreenFriendList();
                    if (gui != null) {
                        if (message.responseType == ResponseType.Success)
                            gui.setConfig(message.config);
                        else
                            gui.setConfigError(message.errorDetails);
                    }
                    break;
                }
                case SERVER: {
                    UUID playerUUID = ctx.getServerHandler().field_147369_b.func_110124_au();
                    try {
                        // The UUID comes from the connection, not the message, so a player sets
                        // only their own config.
                        PixelmonFriends.storage.setConfig(playerUUID, message.config);
                        // Reads the stored config back rather than echoing the request.
                        return new SetConfigMessage(Mode.Response, PixelmonFriends.storage.getConfig(playerUUID));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return new SetConfigMessage(e.getMessage());
                    }
                }
            }
            return null;
        }
    }
}
