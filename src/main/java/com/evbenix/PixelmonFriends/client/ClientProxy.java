package com.evbenix.PixelmonFriends.client;

import com.evbenix.PixelmonFriends.common.KeyBindings;
import com.evbenix.PixelmonFriends.common.KeyInputHandler;
import com.evbenix.PixelmonFriends.common.Proxy;
import com.evbenix.PixelmonFriends.gui.GuiNotification;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

/**
 * The client side adds the key that opens the friend list and the notifications on the HUD.
 */
public class ClientProxy extends Proxy {

    @Override
    public void registerKeyBindings() {
        // The binding must exist before KeyInputHandler can receive a key event.
        KeyBindings.init();
        MinecraftForge.EVENT_BUS.register(new KeyInputHandler());
    }

    @Override
    public void registerRenderers() {
        MinecraftForge.EVENT_BUS.register(new GuiNotification(Minecraft.func_71410_x()));
    }
}
