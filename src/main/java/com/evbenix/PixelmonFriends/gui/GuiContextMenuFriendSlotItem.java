package com.evbenix.PixelmonFriends.gui;

import com.evbenix.PixelmonFriends.gui.abstracts.GuiContextMenuSlotItem;

import net.minecraft.client.Minecraft;

/**
 * The menu of a row of the friend list: Delete removes that friend.
 */
public class GuiContextMenuFriendSlotItem extends GuiContextMenuSlotItem {

    private final GuiSlotFriendList friendList;

    public GuiContextMenuFriendSlotItem(Minecraft mc, GuiScreenFriendList screen, GuiSlotFriendList list) {
        super(mc, screen, list, "Delete");
        this.friendList = list;
    }

    @Override
    protected void entryClicked(int index) {
        friendList.deleteClicked();
    }
}
