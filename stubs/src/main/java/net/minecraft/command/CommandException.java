// Stand-in for Minecraft's CommandException: a command failed; its message is shown to the sender.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
