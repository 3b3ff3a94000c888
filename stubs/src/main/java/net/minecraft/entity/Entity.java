// Stand-in for Minecraft's Entity: something in the world, with a UUID and the chunk it stands in.
package net.minecraft.entity;

import java.util.UUID;

public class Entity {
    public int field_70176_ah;
    public int field_70162_ai;
    public int field_70164_aj;
    private final UUID uniqueID;

    public Entity(UUID uniqueID) {
        this.uniqueID = uniqueID;
    }

    public UUID func_110124_au() {
        return uniqueID;
    }
}
