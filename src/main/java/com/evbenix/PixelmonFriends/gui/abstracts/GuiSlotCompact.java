package com.evbenix.PixelmonFriends.gui.abstracts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import org.lwjgl.input.Mouse;

/**
 * A list of the given size at the given place of the screen, rather than across the whole screen,
 * whose rows can also be right-clicked.
 */
public abstract class GuiSlotCompact extends GuiSlot {

    public GuiSlotCompact(Minecraft mc, int width, int height, int posX, int posY, int slotHeight) {
        super(mc, width, height, posY, posY + height, slotHeight);
        this.field_148152_e = posX;
        this.field_148151_d = posX + width;
    }

    public abstract void elementRightClicked(int slotIndex, int mouseX, int mouseY);

    @Override
    public void func_178039_p() {
        // No input while the list is off, as while its row's menu is open.
        if (!func_148125_i())
            return;
        GuiScreen screen = field_148161_k.field_71462_r;
        if (screen == null || Mouse.getEventButton() != 1 || !Mouse.getEventButtonState()) {
            super.func_178039_p();
            return;
        }

        // From display coordinates (origin bottom left) to the screen's, as GuiScreen does it.
        int mouseX = Mouse.getEventX() * screen.field_146294_l / field_148161_k.field_71443_c;
        int mouseY = screen.field_146295_m - Mouse.getEventY() * screen.field_146295_m / field_148161_k.field_71440_d - 1;

        // Rows start 4 pixels below the top, as GuiSlot draws them, and move up as the list scrolls.
        int offset = mouseY - field_148153_b - 4 + (int) field_148169_q;
        if (mouseX >= field_148152_e && mouseX <= field_148151_d && offset >= 0 && mouseY <= field_148154_c
                && offset / field_148149_f < func_148127_b()) {
            elementRightClicked(offset / field_148149_f, mouseX, mouseY);
        }
    }
}
