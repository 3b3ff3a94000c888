/*
 * Starts the mod through TestGame and checks what loading leaves behind. It checks the config file
 * written with defaults, the H2 storage file, and the registered admin and player commands. It
 * also checks that /debug exists only while devEnvironment is true, and that a storage file that
 * cannot be opened leaves no commands registered. Because settings live in static fields, each
 * test restores the ones it changes in a finally block.
 */
package com.evbenix.PixelmonFriends;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.storage.H2Storage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Loading the mod through the host's calls, and /debug.
 */
public class LoadTest {
    @Test
    public void loadWritesConfigOpensStorageAndRegistersCommands() throws Exception {
        TestGame game = TestGame.start();
        String config = TestGame.read("config/pixelmonfriends.cfg");
        // TestGame writes an empty general block, so these lines prove that loadConfig wrote each
        // default back, including a friend limit of 6.
        for (String line : new String[]{"S:dbType=H2", "I:maxFriendCount=6", "B:recordBattleResult=true", "B:allowAddSelf=false"})
            assertTrue(config, config.contains(line));
        assertTrue(PixelmonFriends.storage instanceof H2Storage);
        assertTrue(new File("saves/world/pixelmonfriends/pixelmonfriends_storage.h2.db").exists());

        assertTrue(game.run("console /friendsadmin").contains("[Server] /friendsadmin listfollowings <playerName>"));
        String friends = game.run("join Alice", "Alice /friends");
        assertTrue(friends.contains("[Alice] /friends list - show your friend list"));
        assertFalse(game.run("console /debug").contains("Unknown command"));

        // Static and shared with later tests, hence the restore in finally.
        PixelmonFriends.devEnvironment = false;
        try {
            game = TestGame.start();
            assertTrue(game.run("console /debug catch").contains("[Server] Unknown command"));
        } finally {
            PixelmonFriends.devEnvironment = true;
        }
    }

    @Test
    public void storageThatCannotOpenRegistersNoCommands() throws Exception {
        try {
            // After this start, the Sqlite file is overwritten with plain text, and restart keeps
            // the folder as it is, so the storage cannot open.
            TestGame.start("S:dbType=Sqlite");
            Files.write(Paths.get("saves/world/pixelmonfriends/pixelmonfriends_storage.sqlite.db"),
                    "Friends of Alice: Bob, Carol\n".getBytes(StandardCharsets.UTF_8));
            assertTrue(TestGame.restart().run("console /friendsadmin").contains("[Server] Unknown command"));
        } finally {
            // loadConfig left the static at Sqlite. start() uses it as the default for the next
            // config file, so it is reset here.
            PixelmonFriendsConfig.dbType = "H2";
        }
    }

    @Test
    public void debugShowsSampleNotificationsToTheFirstPlayer() throws Exception {
        TestGame game = TestGame.start();
        // The console runs /debug, so the sample notifications name "Server" as the player.
        game.run("join Alice", "join Bob", "console /debug catch");
        assertTrue(game.run("look").contains("Server caught a shiny Nidoranfemale!"));
        game.run("console /debug evolve");
        assertTrue(game.run("look").contains("Server's shiny Nidoranfemale evolved into Nidorina!"));
    }
}
