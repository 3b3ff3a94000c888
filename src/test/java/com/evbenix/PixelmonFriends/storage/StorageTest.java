/*
 * Runs the same storage checks against each backend that dbType selects: text, SQLite and H2.
 * JUnit builds a new instance for each test method, so the constructor sets dbType, has the proxy
 * initialize the database again and takes the storage it publishes on PixelmonFriends, checking
 * its class. The game is started once for the class, before any instance is built. Every instance
 * makes fresh random UUIDs, so rows left by an earlier test in the same store do not affect the
 * counts.
 */
package com.evbenix.PixelmonFriends.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.TestGame;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.models.PlayerConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * Each storage that dbType selects, opened as the mod opens it at server start.
 */
@RunWith(Parameterized.class)
public class StorageTest {
    /**
     * name = "{0}" labels each run with its dbType string.
     */
    @Parameterized.Parameters(name = "{0}")
    public static Collection<Object[]> dbTypes() {
        // Each row is a dbType value and the storage class that initializeDatabase must produce
        // for it.
        return Arrays.asList(new Object[][]{{"Text", TextStorage.class}, {"Sqlite", SqliteStorage.class}, {"H2", H2Storage.class}});
    }

    private final IStorage storage;
    private final UUID alice = UUID.randomUUID();
    private final UUID bob = UUID.randomUUID();

    public StorageTest(String dbType, Class<?> storageClass) {
        // initializeDatabase reads this static setting, so it has to be set before that call.
        PixelmonFriendsConfig.dbType = dbType;
        PixelmonFriends.proxy.initializeDatabase();
        storage = PixelmonFriends.storage;
        assertEquals(storageClass, storage.getClass());
    }

    @BeforeClass
    public static void startGame() throws Exception {
        TestGame.start();
    }

    @Test
    public void followUnfollowAndConfig() throws Exception {
        // follow returns true for a pair not yet stored.
        assertTrue(storage.follow(alice, bob));
        // A following's uuid is the player followed; a follower's uuid is the player who follows.
        assertEquals(bob, storage.getFollowings(alice).get(0).uuid);
        assertEquals(alice, storage.getFollowers(bob).get(0).uuid);

        assertTrue(storage.unfollow(alice, bob));
        assertTrue(storage.getFollowings(alice).isEmpty());
        assertTrue(storage.getFollowers(bob).isEmpty());

        // A player with no saved config reads as not muted.
        assertFalse(storage.getConfig(alice).isMute);
        PlayerConfig config = new PlayerConfig();
        config.isMute = true;
        storage.setConfig(alice, config);
        assertTrue(storage.getConfig(alice).isMute);
        // The same config object is changed and saved again, so the second setConfig has to
        // replace the first value.
        config.isMute = false;
        storage.setConfig(alice, config);
        assertFalse(storage.getConfig(alice).isMute);
    }

    /** The statistics are read once before the battles, so a stale cache would show 0/0. */
    @Test
    public void winAndLossCountsFollowRecordedBattles() throws Exception {
        storage.follow(alice, bob);
        // Bob is Alice's only following, so index 0 is him.
        assertEquals(0, storage.getFollowingsWithStatistics(alice).get(0).winCount);
        // Two wins, one loss and one tie: the expected counts are 2 wins and 1 loss, as the tie
        // counts as neither.
        storage.recordBattle(alice, null, bob, new Date(), IStorage.BattleResult.Win, 2);
        storage.recordBattle(alice, null, bob, new Date(), IStorage.BattleResult.Win, 2);
        storage.recordBattle(alice, null, bob, new Date(), IStorage.BattleResult.Loss, 2);
        storage.recordBattle(alice, null, bob, new Date(), IStorage.BattleResult.Tie, 2);

        FriendWithStatistics friend = storage.getFollowingsWithStatistics(alice).get(0);
        // The text storage keeps no battles.
        boolean recorded = !(storage instanceof TextStorage);
        assertEquals(recorded ? 2 : 0, friend.winCount);
        assertEquals(recorded ? 1 : 0, friend.lossCount);
    }

    /** Follower and following lists read before a change are not served again after it. */
    @Test
    public void listsFollowChanges() throws Exception {
        // Both reads below come before the changes, so a list kept from them would show the old
        // sizes.
        UUID carol = UUID.randomUUID();
        storage.follow(alice, bob);
        assertEquals(1, storage.getFollowers(bob).size());
        assertEquals(1, storage.getFollowingsWithStatistics(alice).size());

        storage.follow(carol, bob);
        storage.follow(alice, carol);
        // Bob is now followed by Alice and Carol, and Alice follows both Bob and Carol.
        assertEquals(2, storage.getFollowers(bob).size());
        List<FriendWithStatistics> followings = storage.getFollowingsWithStatistics(alice);
        assertEquals(2, followings.size());

        // Afterwards Carol is Bob's one follower and Alice's only following.
        storage.unfollow(alice, bob);
        assertEquals(1, storage.getFollowers(bob).size());
        assertEquals(carol, storage.getFollowings(alice).get(0).uuid);
    }
}
