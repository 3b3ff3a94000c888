// Stand-in for Minecraft's MinecraftServer: the integrated server, with one world saved under
// saves/world, its online players and its commands. As the console, it is a command sender that
// may use every command and reads chat on standard output under the name Server.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.UsernameCache;

public class MinecraftServer implements ICommandSender {
    public static MinecraftServer instance;

    public final File saveDirectory = new File("saves/world");
    public final WorldServer[] field_71305_c = {new WorldServer()};
    private final PlayerList playerList = new PlayerList();
    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    public MinecraftServer() {
        instance = this;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public String[] func_71213_z() {
        List<String> names = new ArrayList<>();
        for (EntityPlayerMP player : playerList.func_181057_v())
            names.add(player.func_70005_c_());
        return names.toArray(new String[0]);
    }

    public EntityPlayerMP playerLoggedIn(String name) {
        EntityPlayerMP player = new EntityPlayerMP(field_71305_c[0], name);
        playerList.func_181057_v().add(player);
        field_71305_c[0].field_73010_i.add(player);
        UsernameCache.setUsername(player.func_110124_au(), name);
        return player;
    }

    public void playerLoggedOut(EntityPlayerMP player) {
        playerList.func_181057_v().remove(player);
        field_71305_c[0].field_73010_i.remove(player);
    }

    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a())
            commands.putIfAbsent(alias, command);
    }

    /** Runs a line such as "/friends add Bob" as the sender typed it. */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        ICommand command = commands.get(words[0]);
        if (command == null) {
            error(sender, "Unknown command. Try /help for a list of commands");
        } else if (!command.func_184882_a(this, sender)) {
            error(sender, "You do not have permission to use this command.");
        } else {
            // Only CommandException reaches the sender here; Minecraft's command handler also
            // catches any other exception a command throws and reports a generic error.
            try {
                // Selectors such as @p reach the command as written; Minecraft's handler replaces
                // them with player names first.
                command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
            } catch (CommandException e) {
                error(sender, e.getMessage());
            }
        }
    }

    /** The completions of the last word of a line such as "/friends add B". */
    public List<String> getTabCompletions(ICommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        ICommand command = commands.get(words[0]);
        // A single word gets no completions here, where Minecraft completes it with the command
        // names the sender may use.
        if (words.length == 1 || command == null || !command.func_184882_a(this, sender))
            return new ArrayList<>();
        List<String> completions = command.func_184883_a(this, sender, Arrays.copyOfRange(words, 1, words.length), null);
        return completions != null ? completions : new ArrayList<>();
    }

    private void error(ICommandSender sender, String message) {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + message));
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println("[Server] " + component.func_150260_c().replaceAll("\u00a7.", ""));
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return true;
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }
}
