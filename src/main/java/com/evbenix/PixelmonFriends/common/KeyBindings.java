/*
 * Client-only holder for the friend-list key binding, with M as its default key; showList stays
 * null until init creates and registers it.
 */
package com.evbenix.PixelmonFriends.common;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.input.Keyboard;

@SideOnly(value = Side.CLIENT)
public class KeyBindings
{
    public static KeyBinding showList;

    public static void init()
    {
        showList = new KeyBinding("key.listfriends", Keyboard.KEY_M, "key.categories.pixelmon");
        ClientRegistry.registerKeyBinding(showList);
    }
}
