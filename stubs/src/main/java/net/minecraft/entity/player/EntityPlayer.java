// Stand-in for Minecraft's EntityPlayer: a player, with an offline UUID made from the name, who
// reads chat on standard output under the name and is no operator.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends Entity implements ICommandSender {
    private final String name;

    public EntityPlayer(World world, String name) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(name);
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return false;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println("[" + name + "] " + component.func_150260_c().replaceAll("\u00a7.", ""));
    }

    /** On the client, shows the screen that the mod's GUI handler builds for this id. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (world.field_72995_K)
            Minecraft.func_71410_x().func_147108_a((GuiScreen) handler.getClientGuiElement(id, this, world, x, y, z));
        else
            handler.getServerGuiElement(id, this, world, x, y, z);
    }
}
