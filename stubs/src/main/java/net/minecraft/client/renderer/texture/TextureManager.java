// Stand-in for Minecraft's TextureManager: binds a texture, and reports one that is not in the class
// path.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {
        if (getClass().getResource(location.getClassPathName()) == null)
            System.out.println("missing texture " + location);
    }
}
