/*
 * Sends text as one chat component per newline-separated line; split drops trailing empty lines
 * but keeps leading ones.
 */
package com.evbenix.PixelmonFriends.commands.utils;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;

public class CommandUtils {
    public static void sendChatMessage(ICommandSender sender, String message)
    {
        String[] lines = message.split("\n");
        for (String line : lines)
            sender.func_145747_a(new TextComponentString(line));
    }
}
