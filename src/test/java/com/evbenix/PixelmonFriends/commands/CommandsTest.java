/*
 * Drives /friends and the admin command /friendsadmin through TestGame's text scripts and checks
 * the chat lines each player or the console gets back. One game is started for the whole class,
 * with SQLite storage and a limit of two friends, and four players join it before any test runs.
 * All tests share that game and its friend data, and JUnit picks their order. friendsCommand and
 * adminCommand undo the follows they make, while addAndRemoveRules leaves Dave following Alice and
 * Bob.
 */
package com.evbenix.PixelmonFriends.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.PixelmonFriends.TestGame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * /friends and /friendsadmin as players and the console type them, with a limit of two friends.
 */
public class CommandsTest {
    private static TestGame game;

    @BeforeClass
    public static void startGame() throws Exception {
        // Each config entry is a type prefix, a key and a value, as S: for a string and I: for an
        // integer; dbType picks the storage and maxFriendCount caps each player's list.
        game = TestGame.start("S:dbType=Sqlite", "I:maxFriendCount=2");
        game.run("join Alice", "join Bob", "join Carol", "join Dave");
    }

    @Test
    public void friendsCommand() throws Exception {
        // The reply echoes the name as typed ("bob"), while the list below shows "Bob", so the
        // player lookup ignores case.
        assertTrue(game.run("Alice /friends add bob").contains("[Alice] bob has been added to your friend list."));
        // /fr is an alias of /friends, as /friend is further down.
        String list = game.run("Alice /fr list");
        // The name is padded to 25 characters before the win/loss text, so "Bob" is followed by 22
        // spaces; the message argument shows the whole list if this fails.
        assertTrue(list, list.contains("[Alice] - " + String.format("%-25s", "Bob") + "0 win/0 loss"));

        assertTrue(game.run("Alice /friend mute").contains("[Alice] Friends' updates will stop showing!"));
        String status = game.run("Alice /friends status");
        // Status gives the mute state and then the number of friends followed, on separate lines.
        assertTrue(status, status.contains("[Alice] SHOW UPDATE: Muted\n[Alice] You follow 1 friends."));
        game.run("Alice /friends unmute");
        assertTrue(game.run("Alice /friends status").contains("SHOW UPDATE: Normal"));

        assertTrue(game.run("Alice /friends remove Bob").contains("[Alice] Bob has been removed from your friend list."));
        assertTrue(game.run("Alice /friends list").contains("[Alice] You have no friends yet."));
    }

    @Test
    public void addAndRemoveRules() throws Exception {
        // Zed never joined, so the add fails before Dave's list is touched.
        assertTrue(game.run("Dave /friends add Zed").contains("[Dave] Cannot find Zed in this server! Please tell them to join first."));
        game.run("Dave /friends add Alice");
        assertTrue(game.run("Dave /friends add Alice").contains("[Dave] Alice has already been in your friend list!"));
        game.run("Dave /friends add Bob");
        // Alice and Bob already fill Dave's list to the limit of 2, so a third add is refused.
        assertTrue(game.run("Dave /friends add Carol").contains("[Dave] Your friend list is full (2 friends)!"));
        // Carol was refused at the limit, so she is not in the list and the remove reports that.
        assertTrue(game.run("Dave /friends remove Carol").contains("[Dave] Carol is not in your friend list!"));
    }

    @Test
    public void usageAndCompletion() throws Exception {
        // A bare command, missing names and an unknown subcommand all fall back to the usage text.
        for (String line : new String[]{"Carol /friends", "Carol /friends add", "Carol /friends remove", "Carol /friends what"})
            assertTrue(line, game.run(line).contains("[Carol] /friends add <name> - add a new friend (max: 6 friends)"));
        // /friends refuses the console with a permission message.
        assertTrue(game.run("console /friends list").contains("[Server] You do not have permission to use this command."));
        // The whole output is compared, so only "mute" may match "m" and no other line may appear.
        assertEquals("[Carol] tab: [mute]\n", game.run("Carol tab /friends m"));
        // After add, completion offers player names, and "B" matches only Bob.
        assertEquals("[Carol] tab: [Bob]\n", game.run("Carol tab /friends add B"));
    }

    @Test
    public void adminCommand() throws Exception {
        // The admin command takes the player first and the friend second; /fra and /friendadmin
        // are aliases.
        assertTrue(game.run("console /friendsadmin add Carol Bob").contains("[Server] The friend has been added."));
        assertTrue(game.run("console /fra add Carol Bob").contains("[Server] The player already follows this friend!"));
        assertTrue(game.run("console /friendadmin listfollowings Carol").contains("[Server] ======= FOLLOWINGS LIST =======\n[Server] - Bob"));
        // listfollowers is the reverse view: the players who follow Bob.
        assertTrue(game.run("console /friendsadmin listfollowers Bob").contains("[Server] - Carol"));
        assertTrue(game.run("console /friendsadmin remove Carol Bob").contains("[Server] The friend has been removed."));
        // A second remove of the same pair is reported, not ignored.
        assertTrue(game.run("console /friendsadmin remove Carol Bob").contains("[Server] The player does not follow this friend!"));
        // No test in this class makes anyone follow Carol, since Dave's add of her is refused at
        // the limit.
        assertTrue(game.run("console /friendsadmin listfollowers Carol").contains("[Server] Nobody follows this player."));
        assertTrue(game.run("console /friendsadmin add Carol Zed").contains("[Server] Cannot find Zed in this server!"));
        // With the friend name missing, the admin command prints its usage, which includes the
        // remove line.
        String usage = game.run("console /friendsadmin add Carol");
        assertTrue(usage, usage.contains("[Server] /friendsadmin remove <playerName> <friendName> - make a player stop following another"));
        // Carol gets no admin usage text, so the admin subcommands are not shown to her.
        assertFalse(game.run("Carol /friendsadmin").contains("listfollowers"));
    }
}
