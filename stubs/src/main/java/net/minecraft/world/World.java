// Stand-in for Minecraft's World: its players, and whether it is the client's copy.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public class World {
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final boolean field_72995_K;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }
}
