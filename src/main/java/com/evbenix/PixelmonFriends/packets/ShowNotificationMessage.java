/*
 * Carries one catch or evolution of a friend from server to client. PixelmonEventHandler builds it
 * and sends it to each online follower who has not muted updates. On the client, the handler
 * passes its fields to GuiNotification.show, which turns them into a line of HUD text and queues
 * it. fromBytes must read fields in the order toBytes writes them.
 */
package com.evbenix.PixelmonFriends.packets;

import com.evbenix.PixelmonFriends.gui.GuiNotification;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Tells a client that a friend caught or evolved a Pokémon. Layout: the type ordinal, playerName,
 * pokemonName, isShiny, then whether a preEvolution follows and the preEvolution.
 */
public class ShowNotificationMessage implements IMessage {

    public ShowNotificationMessage() {
    }

    public ShowNotificationMessage(GuiNotification.NotificationType type, String playerName, String pokemonName, boolean isShiny, String preEvolution) {
        this.type = type;
        this.playerName = playerName;
        this.pokemonName = pokemonName;
        this.isShiny = isShiny;
        this.preEvolution = preEvolution;
    }

    /**
     * Sent by ordinal, so the order of NotificationType constants is part of the wire format.
     */
    private GuiNotification.NotificationType type;
    private String playerName;
    private String pokemonName;
    private boolean isShiny;
    private String preEvolution;

    @Override
    public void fromBytes(ByteBuf buf) {
        type = GuiNotification.NotificationType.values()[ByteBufUtils.readVarInt(buf, 5)];
        playerName = ByteBufUtils.readUTF8String(buf);
        pokemonName = ByteBufUtils.readUTF8String(buf);
        // The first boolean is isShiny; the second only says whether a pre-evolution string
        // follows.
        isShiny = buf.readBoolean();
        preEvolution = buf.readBoolean() ? ByteBufUtils.readUTF8String(buf) : null;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeVarInt(buf, type.ordinal(), 5);
        ByteBufUtils.writeUTF8String(buf, playerName);
        ByteBufUtils.writeUTF8String(buf, pokemonName);
        buf.writeBoolean(isShiny);
        // The flag lets a null preEvolution, as a catch sends it, arrive as null rather than as a
        // string.
        buf.writeBoolean(preEvolution != null);
        if (preEvolution != null)
            ByteBufUtils.writeUTF8String(buf, preEvolution);
    }

    /**
     * Registered for the client side only: the server never receives this message.
     */
    public static class Handler implements IMessageHandler<ShowNotificationMessage, IMessage> {

        @Override
        public IMessage onMessage(ShowNotificationMessage message, MessageContext ctx) {
            // Queues the text and sends no reply. show does nothing when no GuiNotification has
            // been created.
            GuiNotification.show(message.type, message.playerName, message.pokemonName, message.isShiny, message.preEvolution);
            return null;
        }
    }
}
