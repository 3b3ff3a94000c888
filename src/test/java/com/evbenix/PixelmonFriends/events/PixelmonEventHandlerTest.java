/*
 * Posts Pixelmon catch, evolution and battle events through TestGame and checks who is told about
 * them and which battle rows reach the SQLite database. One game with five players is started for
 * the class and shared by both tests. Notifications are checked in the channel's log and on the
 * local client's HUD, read with look. Battle rows are read straight from the database file, with
 * each UUID replaced by its player's name so that rows compare as plain text.
 */
package com.evbenix.PixelmonFriends.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.PixelmonFriends.TestGame;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pixelmon's events as the stand-in game posts them, handled by the handler that Proxy registers.
 */
public class PixelmonEventHandlerTest {
    private static TestGame game;

    @BeforeClass
    public static void startGame() throws Exception {
        game = TestGame.start("S:dbType=Sqlite");
        game.run("join Alice", "join Bob", "join Carol", "join Dave", "join Eve");
    }

    @Test
    public void catchesAndEvolutionsReachOnlineUnmutedFollowers() throws Exception {
        // Bob gains four followers: Alice, Carol (who then mutes updates), Dave, and Eve (who then
        // leaves).
        game.run("Alice /friends add Bob", "Carol /friends add Bob", "Carol /friends mute", "Dave /friends add Bob",
                "Eve /friends add Bob", "leave Eve");
        // The log names only Dave: muted Carol and offline Eve get nothing, and Carol's own catch
        // has no followers to tell.
        String sent = game.run("Bob catch Pikachu shiny", "Carol catch Eevee");
        assertEquals("[pixelmonfriends] ShowNotificationMessage sent to Dave\n", sent);
        // The caught message, with the shiny flag, is then looked for on the local client's HUD.
        assertTrue(game.run("look").contains("Bob caught a shiny Pikachu!"));

        game.run("Bob evolve Charmander Charmeleon");
        assertTrue(game.run("look").contains("Bob's Charmander evolved into Charmeleon!"));
    }

    @Test
    public void battlesBetweenPlayersAreRecordedWhileRecordingIsOn() throws Exception {
        game.run("Alice /friends add Dave");
        // Four battles: a win between players, a win over a wild Pokémon, a draw, and a two-on-two
        // in which Bob and Carol beat Dave and Alice.
        game.run("battle Alice beats Dave", "battle Alice beats Pidgey", "battle Alice draws Dave", "battle Bob,Carol beats Dave,Alice");
        List<String> rows = battleRecords();
        // Each player gets a row per opposing player and the wild battle adds none: 2 + 0 + 2 + 8
        // (four players, two opponents each) = 12.
        assertEquals(12, rows.size());
        // Columns are player, partner, opponent, result and player count; the rows show 0 for a
        // win, 1 for a loss and 2 for a draw.
        assertEquals("Alice null Dave 0 2", rows.get(0));
        assertEquals("Dave null Alice 1 2", rows.get(1));
        assertEquals("Alice null Dave 2 2", rows.get(2));
        // Row 4 opens the two-on-two's eight rows, each naming the ally as partner and one
        // opponent.
        assertEquals("Bob Carol Dave 0 4", rows.get(4));
        assertEquals("Alice Dave Carol 1 4", rows.get(11));
        // Against Dave, Alice has one win; the draw is no loss, and in the two-on-two they lost
        // together, not to each other.
        assertTrue(game.run("Alice /friends list").contains("Dave                     1 win/0 loss"));

        // The flag is a static field, so the finally block restores it for any test that runs
        // later.
        PixelmonFriendsConfig.recordBattleResult = false;
        try {
            game.run("battle Alice beats Dave");
            // With recording off no row is added, and the list drops the win/loss text altogether.
            assertEquals(12, battleRecords().size());
            assertFalse(game.run("Alice /friends list").contains("win/"));
        } finally {
            PixelmonFriendsConfig.recordBattleResult = true;
        }
    }

    /** Each row as "player partner opponent result playerCount", with names for UUIDs. */
    private static List<String> battleRecords() throws Exception {
        List<String> rows = new ArrayList<String>();
        // Opens the database file under the world's save folder directly, outside the mod's
        // storage.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:saves/world/pixelmonfriends/pixelmonfriends_storage.sqlite.db");
             ResultSet rs = c.createStatement().executeQuery("SELECT * FROM BattleRecords ORDER BY ID")) {
            while (rs.next()) {
                String row = rs.getString("PlayerUUID") + " " + rs.getString("PartnerUUID") + " " + rs.getString("OpponentUUID")
                        + " " + rs.getInt("BattleResult") + " " + rs.getInt("PlayerCount");
                // Each player's UUID comes from the server's player list by name; a null partner
                // stays as the text "null" from the concatenation.
                for (String name : new String[]{"Alice", "Bob", "Carol", "Dave"})
                    row = row.replace(game.game.server.func_184103_al().func_152612_a(name).func_110124_au().toString(), name);
                rows.add(row);
            }
        }
        return rows;
    }
}
