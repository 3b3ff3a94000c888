// Stand-in for Minecraft's GlStateManager: OpenGL state, which the text renderer does not need.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }
}
