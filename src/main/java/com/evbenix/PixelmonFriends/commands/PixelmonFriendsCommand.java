/*
 * Implements the player-only chat command whose subcommands are list, add, remove, status, mute
 * and unmute, each backed by the IStorage passed to the constructor. func_184881_a matches the
 * first argument without regard to case and hands off to one private method. A missing name or an
 * unknown word falls back to the usage text from func_71518_a. Each private method wraps its
 * storage calls in a try block and reports any exception to the sender as a red chat line instead
 * of letting it escape. add and remove act on the sender's followings, while status reports
 * followings and followers as separate counts.
 */
package com.evbenix.PixelmonFriends.commands;

import com.evbenix.PixelmonFriends.commands.utils.CommandUtils;
import com.evbenix.PixelmonFriends.common.Constants;
import com.evbenix.PixelmonFriends.common.UserHelper;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.models.Friend;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.models.PlayerConfig;
import com.evbenix.PixelmonFriends.storage.IStorage;

import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class PixelmonFriendsCommand extends CommandBase {

    /**
     * Backend for every read and write the subcommands make; it is set only in the constructor.
     */
    private IStorage storage;
    /**
     * Limit that addFriend checks against the sender's current followings; a player already at
     * this count cannot add another.
     */
    private final int maxFriendCount;

    public PixelmonFriendsCommand(IStorage storage, int maxFriendCount) {
        this.storage = storage;
        this.maxFriendCount = maxFriendCount;
    }

    //Command Calling name
    @Override
    public String func_71517_b()
    {
        return Constants.MODCOMMAND;
    }

    @Override
    public List<String> func_71514_a()
    {
        return Constants.MODCOMMANDALIASES;
    }

    //Only players may use this command
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
        return sender instanceof EntityPlayer;
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        // Built as one string with newline separators. sendChatMessage splits it, so the leading
        // newline gives a blank first line, then the heading, then one line per subcommand: eight
        // messages in all. The GRAY code colours only the description that follows each command.
        String usage = "\n"
                + TextFormatting.GOLD + Constants.MODNAME + " " + Constants.MODVERSION + " - " + I18n.func_74838_a("pixelmonfriends.help.introduction") +"\n";
        usage += "/" + func_71517_b() + " list" + TextFormatting.GRAY + " - show your friend list\n";
        usage += "/" + func_71517_b() + " add <name>" + TextFormatting.GRAY + " - add a new friend (max: " + Constants.MAX_FRIEND_COUNT + " friends)\n";
        usage += "/" + func_71517_b() + " remove <name>" + TextFormatting.GRAY + " - remove a friend \n";
        usage += "/" + func_71517_b() + " status" + TextFormatting.GRAY  + " - get overall status\n";
        usage += "/" + func_71517_b() + " mute" + TextFormatting.GRAY  + " - stop showing updates from friends\n";
        usage += "/" + func_71517_b() + " unmute" + TextFormatting.GRAY  + " - resume showing updates from friends\n";
        return usage;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        // With no arguments the usage is sent before the sender is resolved to a player below.
        if (args.length == 0)
        {
            CommandUtils.sendChatMessage(sender, this.func_71518_a(sender));
            return;
        }

        // The UUID of this player keys every storage call. The lookup runs for every non-empty
        // argument list, even an unknown subcommand.
        EntityPlayer player = func_71521_c(sender);
        UUID playerUUID = player.func_110124_au();
        if (args[0].equalsIgnoreCase("list")) {
            showFriendList(sender, playerUUID);
        } else if (args[0].equalsIgnoreCase("add")) {
            // add and remove need the name as the second argument; anything after it is ignored.
            if (args.length < 2) {
                CommandUtils.sendChatMessage(sender, this.func_71518_a(sender));
                return;
            }
            addFriend(sender, playerUUID, args[1]);
        } else if (args[0].equalsIgnoreCase("remove")) {
            if (args.length < 2) {
                CommandUtils.sendChatMessage(sender, this.func_71518_a(sender));
                return;
            }
            removeFriend(sender, playerUUID, args[1]);
        } else if (args[0].equalsIgnoreCase("status")) {
            showStatus(sender, playerUUID);
        } else if (args[0].equalsIgnoreCase("mute")) {
            muteUpdate(sender, playerUUID);
        } else if (args[0].equalsIgnoreCase("unmute")) {
            unmuteUpdate(sender, playerUUID);
        } else {
            CommandUtils.sendChatMessage(sender, this.func_71518_a(sender));
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                      String[] args, BlockPos pos)
    {
        // Offers the six subcommand words at the first position, and names only after add or
        // remove at the second. Any other position returns null, so a third argument gets no
        // suggestions.
        if (args.length == 1)
        {
            return func_71530_a(args, new String[]{ "list", "add", "remove",
                    "status", "mute", "unmute"});
        } else if (args.length == 2
                && (args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("remove"))) {
            return func_71530_a(args, server.func_71213_z());
        }
        return null;
    }

    private void showStatus(ICommandSender sender, UUID playerUUID) {
        // All three reads happen before any message is sent, so a storage failure yields only the
        // error line, never a partial status.
        try {
            PlayerConfig config = storage.getConfig(playerUUID);
            List<Friend> followers = storage.getFollowers(playerUUID);
            List<Friend> followings = storage.getFollowings(playerUUID);

            CommandUtils.sendChatMessage(sender, "SHOW UPDATE: "
                    + (!config.isMute ? TextFormatting.GREEN + "Normal" : TextFormatting.RED + "Muted"));
            // The localized strings are used as format patterns, with the count as their only
            // argument.
            CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.status.followingCount"), followings.size()));
            CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.status.followerCount"), followers.size()));
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED
                    + String.format("Cannot get status! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void unmuteUpdate(ICommandSender sender, UUID playerUUID) {
        // Read-modify-write of the whole PlayerConfig. Unmuting when not muted just writes false
        // again and still reports success.
        try {
            PlayerConfig config =  storage.getConfig(playerUUID);
            config.isMute = false;
            storage.setConfig(playerUUID, config);
            CommandUtils.sendChatMessage(sender, TextFormatting.GREEN + "Friends' updates will continue showing!");
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED
                    + String.format("Cannot unmute updates! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void muteUpdate(ICommandSender sender, UUID playerUUID) {
        try {
            // Same fetch, change and store sequence as unmuteUpdate, with isMute set to true.
            PlayerConfig config =  storage.getConfig(playerUUID);
            config.isMute = true;
            storage.setConfig(playerUUID, config);
            CommandUtils.sendChatMessage(sender, TextFormatting.GREEN + "Friends' updates will stop showing!");
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED
                    + String.format("Cannot mute updates! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void removeFriend(ICommandSender sender, UUID playerUUID, String friendName) {
        try {
            // A null UUID means no player is known by that name; this is reported without touching
            // storage.
            UUID friendUUID = UserHelper.findUUID(friendName);
            if (friendUUID != null) {

                // The result separates an entry that was removed from one that was never there.
                Boolean removed = storage.unfollow(playerUUID, friendUUID);
                if (removed) {
                    CommandUtils.sendChatMessage(sender, TextFormatting.GREEN
                            + String.format("%s has been removed from your friend list.", friendName));
                } else {
                    CommandUtils.sendChatMessage(sender, TextFormatting.RED
                            + String.format("%s is not in your friend list!", friendName));
                }

            } else {
                CommandUtils.sendChatMessage(sender, TextFormatting.RED
                        + String.format("Cannot find %s in this server! Please tell them to join first.", friendName));
            }
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED
                    + String.format("Cannot remove friend! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void addFriend(ICommandSender sender, UUID playerUUID, String friendName) {
        try {
            // The limit is checked before the name lookup. With maxFriendCount 6 and six
            // followings, even an unknown or already-followed name gets the full-list message.
            List<Friend> friends = storage.getFollowings(playerUUID);
            if (friends.size() < maxFriendCount) {
                UUID friendUUID = UserHelper.findUUID(friendName);
                if (friendUUID != null) {

                    // A false result from follow is reported as the friend already being in the
                    // list.
                    Boolean added = storage.follow(playerUUID, friendUUID);
                    if (added) {
                        CommandUtils.sendChatMessage(sender, TextFormatting.GREEN
                                + String.format("%s has been added to your friend list.", friendName));
                    } else {
                        CommandUtils.sendChatMessage(sender, TextFormatting.RED
                                + String.format("%s has already been in your friend list!", friendName));
                    }

                } else {
                    CommandUtils.sendChatMessage(sender, TextFormatting.RED
                            + String.format("Cannot find %s in this server! Please tell them to join first.", friendName));
                }
            } else {
                CommandUtils.sendChatMessage(sender, TextFormatting.RED
                        + String.format("Your friend list is full (%d friends)!", maxFriendCount));
            }
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED
                    + String.format("Cannot add new friend! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void showFriendList(ICommandSender sender, UUID playerUUID) {
        try {
            // Each entry carries a name plus win and loss counts.
            List<FriendWithStatistics> friends = storage.getFollowingsWithStatistics(playerUUID);
            CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + "======= FRIEND LIST =======");
            // An empty list still gets both border lines, with a localized empty notice between
            // them.
            if (friends.size() > 0) {
                for (FriendWithStatistics friend : friends) {
                    String line = "- " + TextFormatting.AQUA + friend.name;
                    // Battle results are appended only when this config flag is on.
                    if (PixelmonFriendsConfig.recordBattleResult) {
                        // Pads the name to 25 characters. "Ash" gets 22 spaces, while a name of 25
                        // or more characters gets none, so its results follow it directly.
                        for (int i = 0; i < 25 - friend.name.length(); i++) {
                            line += " ";
                        }
                        line += String.format("%d win/%d loss", friend.winCount, friend.lossCount);
                    }
                    CommandUtils.sendChatMessage(sender, line);
                }
            } else {
                CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + I18n.func_74838_a("pixelmonfriends.list.followings.empty"));
            }
            CommandUtils.sendChatMessage(sender,  TextFormatting.GRAY + "=========================");
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED
                    + String.format("Cannot show friend list! Unexpected Exception (%s)", ex.getMessage()));
        }
    }
}
