/*
 * Implements IStorage over JDBC, leaving the driver jar, driver class, URL, file name and schema
 * to subclasses. initialize has to run first: it extracts the driver jar if absent, adds it to the
 * mod class loader, loads the driver class and creates the tables. Every later operation opens its
 * own connection to a database in the current world's save folder, runs one or two statements and
 * closes it. Two static maps, shared by all instances, cache follow lists per player; follow,
 * unfollow and recordBattle drop the entries they affect, and initialize empties both.
 */
package com.evbenix.PixelmonFriends.storage;

import com.google.common.collect.Lists;
import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.models.Friend;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.models.PlayerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.UsernameCache;
import net.minecraftforge.fml.common.Loader;

public abstract class SqlStorage implements IStorage {

    /**
     * Relative path, so the driver jar is looked up and extracted under the process working
     * directory rather than inside a world save.
     */
    private static final String DEFAULT_DRIVER_FOLDER = "pixelmonfriends";
    /**
     * Placed under the current world's save root, so each world has its own database.
     */
    private static final String DEFAULT_DATABASE_FOLDER = "pixelmonfriends";
    private static final String DEFAULT_DATABASE_NAME = "pixelmonfriends_storage";

    /**
     * Keyed by the following player; only getFollowingsWithStatistics fills it, while
     * getFollowings also reads it.
     */
    private static final Map<UUID, List<FriendWithStatistics>> cachedFollowings = new HashMap<>();
    /**
     * Keyed by the followed player; filled by getFollowers.
     */
    private static final Map<UUID, List<Friend>> cachedFollowers = new HashMap<>();

    @Override
    public void initialize() throws Exception {
        // getDbConnection builds the same folder path; if the two drift apart, tables get created
        // in one database while queries go to another.
        String dbFolderPath = DimensionManager.getCurrentSaveRootDirectory() + "/" + DEFAULT_DATABASE_FOLDER;
        String dbFilePath = this.getDbFilePath(dbFolderPath, DEFAULT_DATABASE_NAME);
        String dbDriverPath = DEFAULT_DRIVER_FOLDER + "/" + getDriverName() + ".jar";
        // SQLite, unlike H2, does not create the folder of its database file.
        new File(dbFolderPath).mkdirs();

        File driverFile = new File(dbDriverPath);
        // The jar is extracted once; an existing file is reused as it is.
        if (!driverFile.exists()) {
            copyDriverFromJar(DEFAULT_DRIVER_FOLDER);
        }

        PixelmonFriends.logger.info("Loading Database Driver");
        // The jar has to be on the mod class loader before Class.forName can find the driver
        // class, and loading that class registers the driver with DriverManager, which
        // getDbConnection relies on.
        Loader.instance().getModClassLoader().addFile(driverFile);
        Class.forName(getDriverClassName());

        PixelmonFriends.logger.info("Establishing Connection to " + dbFilePath);
        Connection connection = getDbConnection();
        // Closing the connection also closes the statement of a schema step that throws.
        try {
            initializeDatabaseTables(connection);
        } finally {
            if (!connection.isClosed()) {
                connection.close();
            }
        }
        // The caches hold lists read from the last world's database.
        cachedFollowings.clear();
        cachedFollowers.clear();
    }

    @Override
    public PlayerConfig getConfig(UUID playerUUID) throws Exception {
        // This default is what gets returned when the player has no row.
        PlayerConfig config = new PlayerConfig();
        config.isMute = false;

        // Create connection
        Connection c = this.getDbConnection();
        c.setAutoCommit(false);

        PreparedStatement stmt = c.prepareStatement("SELECT * FROM PlayerConfigs WHERE PlayerUUID = ?");
        stmt.setString(1, playerUUID.toString());
        ResultSet rs = stmt.executeQuery();

        // PlayerUUID is the primary key, so at most one row matches.
        while (rs.next()) {
            config.isMute = rs.getBoolean("isMute");
        }

        // Close connection
        rs.close();
        stmt.close();
        c.close();

        return config;
    }

    @Override
    public void setConfig(UUID playerUUID, PlayerConfig config) throws Exception {
        Connection c = this.getDbConnection();
        c.setAutoCommit(false);

        PreparedStatement stmt = c.prepareStatement("SELECT * FROM PlayerConfigs WHERE PlayerUUID = ?");
        stmt.setString(1, playerUUID.toString());
        ResultSet rs = stmt.executeQuery();

        // Whether a row exists picks the statement: a first save inserts, later saves update. With
        // auto-commit off, neither takes effect until the commit below.
        boolean existing = rs.next();
        rs.close();
        stmt.close();

        PreparedStatement updateStmt;
        if (!existing) {
            updateStmt = c.prepareStatement("INSERT INTO PlayerConfigs (PlayerUUID, IsMute) VALUES (?, ?)");
            updateStmt.setString(1, playerUUID.toString());
            updateStmt.setBoolean(2, config.isMute);
        } else {
            updateStmt = c.prepareStatement("UPDATE PlayerConfigs SET IsMute = ? WHERE PlayerUUID = ?");
            updateStmt.setBoolean(1, config.isMute);
            updateStmt.setString(2, playerUUID.toString());
        }

        updateStmt.executeUpdate();

        updateStmt.close();
        c.commit();
        c.close();
    }

    @Override
    public List<FriendWithStatistics> getFollowingsWithStatistics(UUID playerUUID) throws Exception {
        // A hit skips the database entirely; the entry stays until follow, unfollow or
        // recordBattle for this player removes it, or initialize clears the map.
        if (cachedFollowings.containsKey(playerUUID)) {
            return cachedFollowings.get(playerUUID);
        }
        List<FriendWithStatistics> followings = new ArrayList<>();
        // getFollowings goes to the database here, because nothing is cached for this player yet.
        List<? extends Friend> bases = getFollowings(playerUUID);

        for (Friend base : bases) {
            FriendWithStatistics friend = new FriendWithStatistics(base);

            // Each followed player costs two more connections and count queries, so following 10
            // players runs 20 here. A COUNT is never negative, so -1 stands apart from a real
            // count of 0.
            if (PixelmonFriendsConfig.recordBattleResult) {
                friend.winCount = getWinCount(playerUUID, friend.uuid);
                friend.lossCount = getLossCount(playerUUID, friend.uuid);
            } else {
                friend.winCount = -1;
                friend.lossCount = -1;
            }

            followings.add(friend);
        }

        // The list is cached even when empty, so a player with no followings is not queried again
        // until the entry is dropped.
        cachedFollowings.put(playerUUID, followings);
        return followings;
    }

    @Override
    public List<Friend> getFollowings(UUID playerUUID) throws Exception {
        if (cachedFollowings.containsKey(playerUUID)) {
            // A hit copies the cached list into a new one typed as Friend; its elements are still
            // the FriendWithStatistics objects with their counts.
            return Lists.newArrayList(cachedFollowings.get(playerUUID));
        }
        // A miss is not cached here; only getFollowingsWithStatistics fills the followings cache.
        List<Friend> followings = new ArrayList<>();
        Map<UUID, String> map = UsernameCache.getMap();

        Connection c = this.getDbConnection();
        c.setAutoCommit(false);
        PreparedStatement stmt = c.prepareStatement("SELECT * FROM Friends WHERE PlayerUUID = ?");
        stmt.setString(1, playerUUID.toString());
        ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
            UUID uuid = UUID.fromString(rs.getString("FriendUUID"));
            // Names come from Forge's UsernameCache; a UUID missing from that map gives a null
            // name.
            String name = map.get(uuid);
            Friend friend = new Friend(uuid, name);
            followings.add(friend);
        }

        rs.close();
        stmt.close();
        c.close();

        return followings;
    }

    @Override
    public List<Friend> getFollowers(UUID playerUUID) throws Exception {
        if (cachedFollowers.containsKey(playerUUID)) {
            return cachedFollowers.get(playerUUID);
        }
        List<Friend> followers = new ArrayList<>();
        Map<UUID, String> map = UsernameCache.getMap();

        Connection c = this.getDbConnection();
        c.setAutoCommit(false);
        // Followers are the rows whose FriendUUID is this player, and each follower is read from
        // the PlayerUUID column.
        PreparedStatement stmt = c.prepareStatement("SELECT * FROM Friends WHERE FriendUUID = ?");
        stmt.setString(1, playerUUID.toString());
        ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
            UUID uuid = UUID.fromString(rs.getString("PlayerUUID"));
            String name = map.get(uuid);
            Friend friend = new Friend(uuid, name);
            followers.add(friend);
        }

        rs.close();
        stmt.close();
        c.close();

        // Cached until someone follows or unfollows this player, or initialize runs.
        cachedFollowers.put(playerUUID, followers);
        return followers;
    }

    @Override
    public Boolean follow(UUID playerUUID, UUID friendUUID) throws Exception {
        Connection c = this.getDbConnection();
        c.setAutoCommit(false);

        PreparedStatement stmt = c.prepareStatement("SELECT * FROM Friends WHERE PlayerUUID = ? AND FriendUUID = ?");
        stmt.setString(1, playerUUID.toString());
        stmt.setString(2, friendUUID.toString());
        ResultSet rs = stmt.executeQuery();
        // The table has no unique constraint on the pair, so this check is what keeps duplicates
        // out; if the row already exists nothing is written and false is returned.
        if (!rs.next()) {
            stmt = c.prepareStatement("INSERT INTO Friends (PlayerUUID, FriendUUID) VALUES (?, ?)");
            stmt.setString(1, playerUUID.toString());
            stmt.setString(2, friendUUID.toString());
            stmt.executeUpdate();

            stmt.close();
            // The commit comes before the cache entries are dropped, so the next read reloads the
            // new row.
            c.commit();
            c.close();

            // Only the follower's followings and the followed player's followers change; other
            // cache entries stay valid.
            cachedFollowings.remove(playerUUID);
            cachedFollowers.remove(friendUUID);
            return true;
        } else {
            stmt.close();
            c.close();
        }

        return false;
    }

    @Override
    public Boolean unfollow(UUID playerUUID, UUID friendUUID) throws Exception {
        Connection c = this.getDbConnection();
        c.setAutoCommit(false);

        PreparedStatement stmt = c.prepareStatement("SELECT * FROM Friends WHERE PlayerUUID = ? AND FriendUUID = ?");
        stmt.setString(1, playerUUID.toString());
        stmt.setString(2, friendUUID.toString());
        ResultSet rs = stmt.executeQuery();
        // With no matching row nothing is deleted and false is returned; otherwise the delete
        // removes every row for the pair.
        if (rs.next()) {
            stmt = c.prepareStatement("DELETE FROM Friends WHERE PlayerUUID = ? AND FriendUUID = ?");
            stmt.setString(1, playerUUID.toString());
            stmt.setString(2, friendUUID.toString());
            stmt.executeUpdate();

            stmt.close();
            c.commit();
            c.close();

            cachedFollowings.remove(playerUUID);
            cachedFollowers.remove(friendUUID);
            return true;
        } else {
            stmt.close();
            c.close();
        }

        return false;
    }

    @Override
    public void recordBattle(UUID playerUUID, UUID partnerUUID, UUID opponentUUID, Date battleEndTime, BattleResult battleResult, int playerCount) throws Exception {
        Connection c = this.getDbConnection();
        c.setAutoCommit(false);

        PreparedStatement stmt = c.prepareStatement("INSERT INTO BattleRecords (PlayerUUID, PartnerUUID, opponentUUID, BattleEndTime, BattleResult, PlayerCount) VALUES (?, ?, ?, ?, ?, ?)");
        stmt.setString(1, playerUUID.toString());
        // A null partner is stored as NULL, which the PartnerUUID column allows.
        stmt.setString(2, partnerUUID != null ? partnerUUID.toString() : null);
        stmt.setString(3, opponentUUID.toString());
        stmt.setTimestamp(4, new java.sql.Timestamp(battleEndTime.getTime()));
        // The ordinal is stored, so Win writes 0, Loss 1 and Tie 2; reordering the enum would
        // change what existing rows mean.
        stmt.setInt(5, battleResult.ordinal());
        stmt.setInt(6, playerCount);

        stmt.executeUpdate();

        stmt.close();
        c.commit();
        c.close();

        // Only this player's followings are dropped, because win and loss counts are read from
        // rows whose PlayerUUID is the counting player.
        cachedFollowings.remove(playerUUID);
    }

    private int getWinCount(UUID playerUUID, UUID opponentUUID) throws Exception {
        Connection c = this.getDbConnection();
        // Counts the rows where this player beat this opponent. COUNT yields one row even when
        // nothing matches, so the count is 0 in that case.
        PreparedStatement stmt = c.prepareStatement("SELECT COUNT(ID) FROM BattleRecords WHERE PlayerUUID = ? AND OpponentUUID = ? AND BattleResult = ?");
        stmt.setString(1, playerUUID.toString());
        stmt.setString(2, opponentUUID.toString());
        stmt.setInt(3, BattleResult.Win.ordinal());
        ResultSet rs = stmt.executeQuery();
        int count = 0;
        if (rs.next()) {
            count = rs.getInt(1);
        }

        rs.close();
        stmt.close();
        c.close();

        return count;
    }

    private int getLossCount(UUID playerUUID, UUID opponentUUID) throws Exception {
        Connection c = this.getDbConnection();
        // Same query as getWinCount but with the Loss ordinal; neither count includes ties.
        PreparedStatement stmt = c.prepareStatement("SELECT COUNT(ID) FROM BattleRecords WHERE PlayerUUID = ? AND OpponentUUID = ? AND BattleResult = ?");
        stmt.setString(1, playerUUID.toString());
        stmt.setString(2, opponentUUID.toString());
        stmt.setInt(3, BattleResult.Loss.ordinal());
        ResultSet rs = stmt.executeQuery();
        int count = 0;
        if (rs.next()) {
            count = rs.getInt(1);
        }

        rs.close();
        stmt.close();
        c.close();

        return count;
    }

    private Connection getDbConnection() throws SQLException {
        // Each call opens a new connection under the current save root, so queries follow the
        // loaded world, and each caller closes the connection it gets.
        String dbFolderPath = DimensionManager.getCurrentSaveRootDirectory() + "/" + DEFAULT_DATABASE_FOLDER;
        return DriverManager.getConnection(getConnectionString(dbFolderPath, DEFAULT_DATABASE_NAME));
    }

    /**
     * Copies the bundled jar from the mod's assets into the given folder, under the same name
     * initialize checks for; initialize passes the driver folder here.
     */
    protected void copyDriverFromJar(String dbPath) throws IOException {
        PixelmonFriends.logger.info("Extracting driver");

        // make directory if needed
        File dbDir = new File(dbPath);
        if (!dbDir.isDirectory()) {
            dbDir.mkdirs();
        }

        try (InputStream inputStream = SqlStorage.class.getResourceAsStream("/assets/pixelmonfriends/database/" + getDriverName() + ".jar");
             FileOutputStream outputStream = new FileOutputStream(dbPath + "/" + getDriverName() + ".jar")) {
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream, writing
            // only the bytes read each time.
            byte[] buffer = new byte[2048];
            int bytesRead = inputStream.read(buffer);
            while (bytesRead != -1) {
                outputStream.write(buffer, 0, bytesRead);
                bytesRead = inputStream.read(buffer);
            }
        }
    }

    /**
     * Base name of the driver jar without .jar, used both in the assets and on disk.
     */
    protected abstract String getDriverName();

    protected abstract String getDriverClassName();

    /**
     * Called on every getDbConnection with the world's database folder and the fixed database
     * name.
     */
    protected abstract String getConnectionString(String dbPath, String dbName);

    /**
     * initialize uses this path only in its log message; a subclass may also build its URL from
     * it.
     */
    protected abstract String getDbFilePath(String dbPath, String dbName);

    /**
     * Receives an open connection that initialize closes afterwards; it has to cope with an
     * existing schema, since initialize calls it on every start.
     */
    protected abstract void initializeDatabaseTables(Connection connection) throws SQLException;
}
