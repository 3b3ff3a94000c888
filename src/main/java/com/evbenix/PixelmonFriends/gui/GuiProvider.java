package com.evbenix.PixelmonFriends.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class GuiProvider {

    /**
     * The open screen when it is the friend list, else null (closed meanwhile, or never opened).
     */
    public static GuiScreenFriendList getGuiScreenFriendList() {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        if (screen instanceof GuiScreenFriendList)
            return (GuiScreenFriendList) screen;
        return null;
    }
}
