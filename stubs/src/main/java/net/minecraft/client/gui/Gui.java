// Stand-in for Minecraft's Gui: draws textures (silently) and text.
package net.minecraft.client.gui;

public class Gui {
    /**
     * Draws nothing here, unlike Minecraft's, which draws the texture region.
     */
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }

    public void func_73731_b(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawStringWithShadow(text, x, y, color);
    }

    public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawStringWithShadow(text, x - fontRenderer.func_78256_a(text) / 2, y, color);
    }
}
