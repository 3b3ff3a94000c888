// Stand-in for Minecraft's GuiSlot: a list of rows of one height, without scrolling. A left click
// on a row selects it, whether or not the list is enabled.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Mouse;

public abstract class GuiSlot {
    protected final Minecraft field_148161_k;
    protected int field_148155_a;
    protected int field_148158_l;
    protected int field_148153_b;
    protected int field_148154_c;
    protected int field_148151_d;
    protected int field_148152_e;
    protected final int field_148149_f;
    protected int field_148168_r = -1;
    protected float field_148169_q;
    private boolean enabled = true;

    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        field_148161_k = mc;
        field_148155_a = width;
        field_148158_l = height;
        field_148153_b = top;
        field_148154_c = bottom;
        field_148149_f = slotHeight;
        field_148152_e = 0;
        field_148151_d = width;
    }

    protected abstract int func_148127_b();

    protected abstract void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY);

    protected abstract boolean func_148131_a(int slotIndex);

    protected abstract void func_148123_a();

    protected abstract void func_192637_a(int slotIndex, int x, int y, int height, int mouseX, int mouseY, float partialTicks);

    protected void func_148132_a(int mouseX, int mouseY) {
    }

    public int func_148139_c() {
        return 220;
    }

    protected void func_148136_c(int startY, int endY, int startAlpha, int endAlpha) {
    }

    public void func_148143_b(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean func_148125_i() {
        return enabled;
    }

    /**
     * Draws each row at its unscrolled place and nothing more; Minecraft's also scrolls, draws the
     * scroll bar and boxes the selected row.
     */
    public void func_148128_a(int mouseX, int mouseY, float partialTicks) {
        func_148123_a();
        int x = field_148152_e + field_148155_a / 2 - func_148139_c() / 2 + 2;
        for (int i = 0; i < func_148127_b(); i++) {
            int y = field_148153_b + 4 + i * field_148149_f;
            int height = field_148149_f - 4;
            if (y <= field_148154_c && y + height >= field_148153_b)
                func_192637_a(i, x, y, height, mouseX, mouseY, partialTicks);
        }
        func_148136_c(0, field_148153_b, 255, 255);
        func_148136_c(field_148154_c, field_148158_l, 255, 255);
    }

    /**
     * Uses the event's own position and no scroll amount, while Minecraft's uses the last drawn
     * mouse position and adds the scroll amount.
     */
    public void func_178039_p() {
        if (Mouse.getEventButton() != 0 || !Mouse.getEventButtonState())
            return;
        GuiScreen screen = field_148161_k.field_71462_r;
        if (screen == null)
            return;
        int mouseX = Mouse.getEventX() * screen.field_146294_l / field_148161_k.field_71443_c;
        int mouseY = screen.field_146295_m - Mouse.getEventY() * screen.field_146295_m / field_148161_k.field_71440_d - 1;
        int left = field_148152_e + (field_148155_a - func_148139_c()) / 2;
        int offset = mouseY - field_148153_b - 4;
        if (mouseY < field_148153_b || mouseY > field_148154_c || mouseX < left || mouseX > left + func_148139_c())
            return;
        if (offset < 0) {
            func_148132_a(mouseX - left, offset);
        } else if (offset / field_148149_f < func_148127_b()) {
            func_148144_a(offset / field_148149_f, false, mouseX, mouseY);
            field_148168_r = offset / field_148149_f;
        }
    }
}
