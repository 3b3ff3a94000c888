/*
 * Operator command that lists, adds or removes follow links for named players in the injected
 * IStorage. The dispatcher matches the first argument case-insensitively, checks the argument
 * count, and resolves each name to a UUID through UserHelper before it calls a private helper. No
 * arguments, too few arguments or an unknown subcommand print the usage text, and an unresolved
 * name prints a cannot-find-player message that includes that name. Each helper wraps its storage
 * work in a try block, so any exception becomes a red chat line instead of escaping the command.
 */
package com.evbenix.PixelmonFriends.commands;

import com.evbenix.PixelmonFriends.commands.utils.CommandUtils;
import com.evbenix.PixelmonFriends.common.Constants;
import com.evbenix.PixelmonFriends.common.UserHelper;
import com.evbenix.PixelmonFriends.models.Friend;
import com.evbenix.PixelmonFriends.storage.IStorage;

import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class PixelmonFriendsAdminCommand extends CommandBase {
    /**
     * Set in the constructor and used by all four helpers; the command holds no other state.
     */
    private IStorage storage;

    public PixelmonFriendsAdminCommand(IStorage storage) {
        this.storage = storage;
    }

    @Override
    public String func_71517_b() {
        // Both the name and the aliases come from Constants, and the usage lines below insert this
        // name after the slash so they match it.
        return Constants.MODADMINCOMMAND;
    }

    @Override
    public List<String> func_71514_a() {
        return Constants.MODADMINCOMMANDALIASES;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // Rebuilt on every call; each line pairs a literal command template with a translated
        // description.
        String usage = "\n" + TextFormatting.GOLD + Constants.MODNAME + " " + "1.0.0" + " - " + I18n.func_74838_a("pixelmonfriends.help.introduction") + "\n";
        usage += TextFormatting.YELLOW + I18n.func_74838_a("pixelmonfriends.help.admin.header") + "\n";
        usage += "/" + func_71517_b() + " listfollowings <playerName>" + TextFormatting.GRAY + " - " + I18n.func_74838_a("pixelmonfriends.help.admin.listfollowings") + "\n";
        usage += "/" + func_71517_b() + " listfollowers <playerName>" + TextFormatting.GRAY + " - " + I18n.func_74838_a("pixelmonfriends.help.admin.listfollowers") + "\n";
        usage += "/" + func_71517_b() + " add <playerName> <friendName>" + TextFormatting.GRAY + " - " + I18n.func_74838_a("pixelmonfriends.held.admin.add") + "\n";
        usage += "/" + func_71517_b() + " remove <playerName> <friendName>" + TextFormatting.GRAY + " - " + I18n.func_74838_a("pixelmonfriends.held.admin.remove") + "\n";
        return usage;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // With no arguments, only the usage text is shown and storage is never touched.
        if (args.length == 0) {
            CommandUtils.sendChatMessage(sender, func_71518_a(sender));
            return;
        } else if (args[0].equalsIgnoreCase("listfollowers")) {
            // listfollowers needs args[1]; a call with only the subcommand has length 1 and falls
            // back to usage.
            if (args.length < 2) {
                CommandUtils.sendChatMessage(sender, func_71518_a(sender));
                return;
            }
            // A null UUID means the name did not resolve; the translated template then gets
            // args[1] formatted into it.
            UUID playerUUID = UserHelper.findUUID(args[1]);
            if (playerUUID != null) {
                showFollowers(sender, playerUUID);
            } else {
                CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.error.cannotfindplayer"), args[1]));
            }
        } else if (args[0].equalsIgnoreCase("listfollowings")) {
            if (args.length < 2) {
                CommandUtils.sendChatMessage(sender, func_71518_a(sender));
                return;
            }
            UUID playerUUID = UserHelper.findUUID(args[1]);
            if (playerUUID != null) {
                showFollowings(sender, playerUUID);
            } else {
                CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.error.cannotfindplayer"), args[1]));
            }
        } else if (args[0].equalsIgnoreCase("add")) {
            // add needs both names, so length 3; the player name is resolved first, and if it
            // fails the friend name is never looked up.
            if (args.length < 3) {
                CommandUtils.sendChatMessage(sender, func_71518_a(sender));
                return;
            }
            UUID playerUUID = UserHelper.findUUID(args[1]);
            if (playerUUID != null) {
                UUID friendUUID = UserHelper.findUUID(args[2]);
                if (friendUUID != null) {
                    // playerUUID goes first and friendUUID second, so storage.follow receives the
                    // names in the order they were typed.
                    addFriend(sender, playerUUID, friendUUID);
                } else {
                    CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.error.cannotfindplayer"), args[2]));
                }
            } else {
                CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.error.cannotfindplayer"), args[1]));
            }

        } else if (args[0].equalsIgnoreCase("remove")) {
            // remove uses the same argument count and lookup order as add.
            if (args.length < 3) {
                CommandUtils.sendChatMessage(sender, func_71518_a(sender));
                return;
            }
            UUID playerUUID = UserHelper.findUUID(args[1]);
            if (playerUUID != null) {
                UUID friendUUID = UserHelper.findUUID(args[2]);
                if (friendUUID != null) {
                    removeFriend(sender, playerUUID, friendUUID);
                } else {
                    CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.error.cannotfindplayer"), args[2]));
                }
            } else {
                CommandUtils.sendChatMessage(sender, String.format(I18n.func_74838_a("pixelmonfriends.error.cannotfindplayer"), args[1]));
            }
        } else {
            // Any other first argument falls through to the usage text.
            CommandUtils.sendChatMessage(sender, func_71518_a(sender));
        }
    }

    private void showFollowers(ICommandSender sender, UUID playerUUID)
    {
        try {
            // The list is fetched before the header is sent, so a storage failure produces only
            // the error line and no orphaned header.
            List<Friend> friends = this.storage.getFollowers(playerUUID);
            CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + "======= FOLLOWERS LIST =======");
            if (friends.size() > 0) {
                for (Friend friend : friends) {
                    // Each entry shows only friend.name, in aqua.
                    CommandUtils.sendChatMessage(sender, "- " + TextFormatting.AQUA + friend.name);
                }
            } else {
                // An empty list still gets the header and footer, with a translated notice between
                // them.
                CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + I18n.func_74838_a("pixelmonfriends.admin.list.followers.empty"));
            }
            CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + "=========================");
        } catch (Exception ex) {
            // Any exception, including one from a chat call, ends the listing with its message in
            // red, and lines already sent stay in chat.
            CommandUtils.sendChatMessage(sender, TextFormatting.RED + String.format("Cannot show followers! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void showFollowings(ICommandSender sender, UUID playerUUID) {
        try {
            // Mirrors showFollowers, using getFollowings and the followings empty-list key.
            List<Friend> friends = this.storage.getFollowings(playerUUID);
            CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + "======= FOLLOWINGS LIST =======");
            if (friends.size() > 0) {
                for (Friend friend : friends) {
                    CommandUtils.sendChatMessage(sender, "- " + TextFormatting.AQUA + friend.name);
                }
            } else {
                CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + I18n.func_74838_a("pixelmonfriends.admin.list.followings.empty"));
            }
            CommandUtils.sendChatMessage(sender, TextFormatting.GRAY + "=========================");
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED + String.format("Cannot show followings! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void addFriend(ICommandSender sender, UUID playerUUID, UUID friendUUID) {
        try {
            this.storage.getFollowings(playerUUID);

            // A false result is reported as a duplicate; a null result would fail on unboxing and
            // end up in the catch block.
            Boolean added = this.storage.follow(playerUUID, friendUUID);
            if (added) {
                CommandUtils.sendChatMessage(sender, TextFormatting.GREEN + I18n.func_74838_a("pixelmonfriends.success.friendadded"));
            } else {
                CommandUtils.sendChatMessage(sender, TextFormatting.RED + I18n.func_74838_a("pixelmonfriends.error.duplicated"));
            }
        } catch (Exception ex) {
            CommandUtils.sendChatMessage(sender, TextFormatting.RED + String.format("Cannot add new friend! Unexpected Exception (%s)", ex.getMessage()));
        }
    }

    private void removeFriend(ICommandSender sender, UUID playerUUID, UUID friendUUID) {
        try {
            // A false result is reported as the friend not being in the list.
            Boolean removed = this.storage.unfollow(playerUUID, friendUUID);
            if (removed) {
                CommandUtils.sendChatMessage(sender, TextFormatting.GREEN + I18n.func_74838_a("pixelmonfriends.success.friendremoved"));
            } else {
                CommandUtils.sendChatMessage(sender, TextFormatting.RED + I18n.func_74838_a("pixelmonfriends.error.notinfriendlist"));
            }
        } catch (Exception ex) {
            // Only the exception message reaches the sender; nothing is logged here.
            CommandUtils.sendChatMessage(sender, TextFormatting.RED + String.format("Cannot remove friend! Unexpected Exception (%s)", ex.getMessage()));
        }
    }
}
