/*
 * Server command named debug that sends a ShowNotificationMessage over the mod channel when its
 * first argument is catch or evolve, so the notification GUI can be tried by hand. Any other first
 * argument, or none at all, does nothing.
 */
package com.evbenix.PixelmonFriends.commands;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.gui.GuiNotification;
import com.evbenix.PixelmonFriends.packets.ShowNotificationMessage;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class DebugCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        return "debug";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // The notification goes to the sender, or from the console to element 0 of field_73010_i
        // of entry 0 of field_71305_c. An empty list throws here.
        EntityPlayerMP playerMP = sender instanceof EntityPlayerMP ? (EntityPlayerMP) sender : (EntityPlayerMP) server.field_71305_c[0].field_73010_i.get(0);

        // Only the first argument is read, and it is matched case-sensitively, unlike the admin
        // command's subcommands.
        if (args.length > 0) {
            if (args[0].equals("catch")) {
                // The catch message carries the sender's display text, a fixed species name, true,
                // and null in the last field, which the evolve case below fills with the earlier
                // species name.
                PixelmonFriends.channel.sendTo(new ShowNotificationMessage(GuiNotification.NotificationType.Catch, sender.func_145748_c_().func_150260_c(), "Nidoranfemale", true, null), playerMP);
            } else if (args[0].equals("evolve")) {
                PixelmonFriends.channel.sendTo(new ShowNotificationMessage(GuiNotification.NotificationType.Evolve, sender.func_145748_c_().func_150260_c(), "Nidorina", true, "Nidoranfemale"), playerMP);
            }
        }
    }
}
