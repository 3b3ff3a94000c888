package com.evbenix.PixelmonFriends.gui.abstracts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import org.lwjgl.input.Mouse;

/**
 * A pop-up menu for a list row, with its top left corner at x, y and one entry per label, one
 * below the other. It polls the mouse in updateScreen: a new left press on an entry runs
 * entryClicked; one outside the menu hides it and gives the list its input back.
 */
public abstract class GuiContextMenuSlotItem extends Gui {

    private static final int ENTRY_WIDTH = 60;
    private static final int ENTRY_HEIGHT = 16;

    public int x;
    public int y;

    protected final Minecraft mc;
    protected final GuiScreen screen;
    protected final GuiSlot list;

    private final String[] labels;
    private boolean visible = false;
    private boolean wasMouseDown = false;

    public GuiContextMenuSlotItem(Minecraft mc, GuiScreen screen, GuiSlot list, String... labels) {
        this.mc = mc;
        this.screen = screen;
        this.list = list;
        this.labels = labels;
    }

    protected abstract void entryClicked(int index);

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (!visible)
            return;
        for (int i = 0; i < labels.length; i++)
            func_73731_b(mc.field_71466_p, labels[i], x + 5, y + i * ENTRY_HEIGHT + 4, 0xffffff);
    }

    public void updateScreen() {
        boolean mouseDown = Mouse.isButtonDown(0);
        if (visible && mouseDown && !wasMouseDown) {
            // From display coordinates (origin bottom left) to the screen's.
            int mouseX = Mouse.getX() * screen.field_146294_l / mc.field_71443_c;
            int mouseY = screen.field_146295_m - Mouse.getY() * screen.field_146295_m / mc.field_71440_d - 1;

            if (mouseX >= x && mouseX < x + ENTRY_WIDTH && mouseY >= y && mouseY < y + labels.length * ENTRY_HEIGHT) {
                entryClicked((mouseY - y) / ENTRY_HEIGHT);
            } else {
                setVisible(false);
                list.func_148143_b(true);
            }
        }
        wasMouseDown = mouseDown;
    }
}
