package com.evbenix.PixelmonFriends.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * Builds the mod's screens by id. They are client-only, so the server side gets none.
 */
public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        if (id == GuiScreenFriendList.GUI_ID)
            return new GuiScreenFriendList(player, world, x, y, z);
        return null;
    }
}
