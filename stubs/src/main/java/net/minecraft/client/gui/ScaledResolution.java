// Stand-in for Minecraft's ScaledResolution: the HUD's size in GUI pixels, from the stand-in
// game's display and its GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;

    public ScaledResolution(Minecraft mc) {
        scaledWidth = mc.field_71443_c / Minecraft.GUI_SCALE;
    }

    public int func_78326_a() {
        return scaledWidth;
    }
}
