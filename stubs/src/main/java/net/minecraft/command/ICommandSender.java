// Stand-in for Minecraft's ICommandSender: a player or the server console.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    void func_145747_a(ITextComponent component);

    ITextComponent func_145748_c_();

    boolean func_70003_b(int permissionLevel, String commandName);

    String func_70005_c_();
}
