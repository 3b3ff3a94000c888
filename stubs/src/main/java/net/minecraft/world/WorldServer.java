// Stand-in for Minecraft's WorldServer: a world on the server.
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }
}
