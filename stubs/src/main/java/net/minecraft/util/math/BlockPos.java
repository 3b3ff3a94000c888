// Stand-in for Minecraft's BlockPos: the block a command sender looks at, for tab completion.
package net.minecraft.util.math;

public class BlockPos {
}
