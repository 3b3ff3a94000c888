// Stand-in for Minecraft's EntityPlayerSP: the local client's own player.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    private final Minecraft mc;

    public EntityPlayerSP(Minecraft mc, World world, String name) {
        super(world, name);
        this.mc = mc;
    }

    /**
     * Only closes the screen here; Minecraft's also tells the server the window closed.
     */
    public void func_71053_j() {
        mc.func_147108_a(null);
    }
}
