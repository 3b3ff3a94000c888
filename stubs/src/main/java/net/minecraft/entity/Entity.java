// Stand-in for Minecraft's Entity: something in a world, with a UUID and the chunk it stands in.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;

public class Entity {
    public final World field_70170_p;
    public int field_70176_ah;
    public int field_70162_ai;
    public int field_70164_aj;
    private final UUID uniqueID;

    public Entity(World world, UUID uniqueID) {
        this.field_70170_p = world;
        this.uniqueID = uniqueID;
    }

    public UUID func_110124_au() {
        return uniqueID;
    }
}
