/*
 * Fetches the player's PlayerConfig from the server and hands it to the friend-list screen. The
 * no-arg constructor builds the request and is also the instance filled during decoding, where
 * fromBytes overwrites the mode. The server branch reads the config from storage and replies with
 * it, or with the exception message on failure; the client branch passes either one to the screen.
 * A request is only the mode ordinal on the wire, while a response adds the result code and then
 * the mute flag as a short or an error string.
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

public class GetConfigMessage implements IMessage {
    public enum Mode {
        Request,
        Response,
    }

    public enum ResponseType {
        Success,
        Error
    }

    public GetConfigMessage() {
        mode = Mode.Request;
    }

    public GetConfigMessage(PlayerConfig config) {
        mode = Mode.Response;
        this.responseType = ResponseType.Success;
        this.config = config;
    }

    public GetConfigMessage(String errorDetails) {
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

        switch (mode) {
            case Response:
                responseType = ResponseType.values()[ByteBufUtils.readVarInt(buf, 5)];
                switch (responseType) {
                    case Success:
                        config = new PlayerConfig();
                        // Any value other than 1 decodes as false; toBytes writes only 1 for muted
                        // and 0 otherwise.
                        config.isMute = ByteBufUtils.readVarShort(buf) == 1;
                        break;
                    case Error:
                        errorDetails = ByteBufUtils.readUTF8String(buf);
                        break;
                }
                break;
        }

    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeVarInt(buf, mode.ordinal(), 5);

        switch (mode) {
            case Response:
                ByteBufUtils.writeVarInt(buf, responseType.ordinal(), 5);
                // Each result code has its own payload, and fromBytes switches on the same codes
                // to read it back.
                switch (responseType) {
                    case Success:
                        ByteBufUtils.writeVarShort(buf, config.isMute ? 1 : 0);
                        break;
                    case Error:
                        // A null detail becomes an empty string, so after decoding setConfigError
                        // may receive an empty string but never null.
                        if (errorDetails == null) errorDetails = "";
                        ByteBufUtils.writeUTF8String(buf, errorDetails);
                        break;
                }
                break;
        }
    }

    public static class Handler implements IMessageHandler<GetConfigMessage, GetConfigMessage> {

        @Override
        public GetConfigMessage onMessage(GetConfigMessage message, MessageContext ctx) {
            switch (ctx.side) {
                case CLIENT: {
                    GuiScreenFriendList gui = GuiProvider.getGuiScreenFriendList();
                    // With the friend-list screen closed, the config is discarded.
                    if (gui != null) {
                        switch (message.responseType) {
                            case Success:
                                gui.setConfig(message.config);
                                break;
                            case Error:
                                gui.setConfigError(message.errorDetails);
                                break;
                        }
                    }
                    break;
                }
                case SERVER: {
                    // playerUUID is read outside the try, so only failures from storage become an
                    // Error response.
                    UUID playerUUID = ctx.getServerHandler().field_147369_b.func_110124_au();
                    try {
                        PlayerConfig config = PixelmonFriends.storage.getConfig(playerUUID);
                        return new GetConfigMessage(config);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return new GetConfigMessage(e.getMessage());
                    }
                }
            }
            return null;
        }
    }
}
