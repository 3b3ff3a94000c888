package com.evbenix.PixelmonFriends.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.TestGame;
import com.evbenix.PixelmonFriends.packets.GetFriendsMessage;

import org.junit.Test;

/**
 * The friend-list screen on the local client, opened with its key and used with the mouse and
 * keyboard; every request goes through the channel to the messages' handlers and back.
 */
public class GuiScreenFriendListTest {
    private static final String TEXT_FIELD = "click 100 185";
    private static final String ADD_FRIEND = "click 290 187";

    @Test
    public void addDeleteAndTurnOffUpdates() throws Exception {
        TestGame game = TestGame.start("I:maxFriendCount=2");
        game.run("join Alice", "join Bob", "join Carol", "join Dave", "key M");
        assertTrue(game.run("look").contains("text \"You have no friends yet.\""));

        game.run(TEXT_FIELD, "type bob", ADD_FRIEND, TEXT_FIELD, "type Carol", ADD_FRIEND);
        String screen = game.run("look");
        assertTrue(screen, screen.contains("text \"Bob\" at 106,86\ntext \"0 win/0 loss\" at 252,86\ntext \"Carol\" at 106,106"));
        game.run(TEXT_FIELD, "type Dave", ADD_FRIEND);
        assertTrue(game.run("look").contains("text \"Your friend list is full!\""));

        // The lower part of Bob's row, then the menu's Delete entry where it lies over Carol's row.
        game.run("rightclick 120 96");
        assertTrue(game.run("look").contains("text \"Delete\""));
        game.run("click 130 104");
        screen = game.run("look");
        assertTrue(screen, screen.contains("text \"Carol\" at 106,86"));
        assertFalse(screen, screen.contains("\"Bob\""));

        game.run("click 179 23");
        assertTrue(game.run("look").contains("text \"Status: ON\" at 99,50\ntext \"You follow 1 friends.\""));
        game.run("click 290 50");
        assertTrue(game.run("look").contains("text \"Status: OFF\""));
        game.run("click 327 23");
        assertTrue(game.run("Alice /friends status").contains("[Alice] SHOW UPDATE: Muted"));
    }

    /** A late reply shortens the list while the last row's menu is open. */
    @Test
    public void deleteAfterTheListShrankDeletesNothing() throws Exception {
        TestGame game = TestGame.start();
        game.run("join Alice", "join Bob", "join Carol", "Alice /friends add Bob", "Alice /friends add Carol", "key M",
                "rightclick 120 110", "console /friendsadmin remove Alice Bob");
        PixelmonFriends.channel.sendToServer(new GetFriendsMessage());
        game.run("click 130 112");
        assertTrue(game.run("Alice /friends list").contains("Carol"));
    }
}
