/*
 * On each key input event, opens the friend-list GUI for the client player when
 * KeyBindings.showList.func_151468_f() is true. The handler reads showList directly, so
 * KeyBindings.init must run before this handler receives events.
 */
package com.evbenix.PixelmonFriends.common;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.gui.GuiScreenFriendList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

public class KeyInputHandler {

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event)
    {
        if (KeyBindings.showList.func_151468_f())
        {
            Minecraft mc = Minecraft.func_71410_x();
            // The GUI id selects which screen the mod's GUI handler builds.
            mc.field_71439_g.openGui(PixelmonFriends.instance, GuiScreenFriendList.GUI_ID, mc.field_71441_e,
                    mc.field_71439_g.field_70176_ah, mc.field_71439_g.field_70162_ai,
                    mc.field_71439_g.field_70164_aj);
        }
    }
}
