/*
 * Supplies the H2 specifics that SqlStorage needs: the bundled driver jar name and driver class, a
 * file-based connection URL, and the schema. SqlStorage calls these hooks from initialize and on
 * every connection it opens, so each query it runs goes through the URL and tables defined here.
 */
package com.evbenix.PixelmonFriends.storage;

import com.evbenix.PixelmonFriends.PixelmonFriends;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class H2Storage extends SqlStorage {
    @Override
    protected String getDriverName() {
        // SqlStorage appends .jar to this name both for the file it loads from disk and for the
        // resource it extracts from the assets.
        return "h2-1.3.176";
    }

    @Override
    protected String getDriverClassName() {
        return "org.h2.Driver";
    }

    @Override
    protected String getDbFilePath(String dbPath, String dbName) {
        // Only the log line in initialize uses this path; the connection string below is built
        // separately. Folder F gives F/pixelmonfriends_storage.h2.db.
        return dbPath + "/" + dbName + ".h2.db";
    }

    @Override
    protected void initializeDatabaseTables(Connection connection) throws SQLException {
        PixelmonFriends.logger.info("Initialize H2 database tables");
        Statement stmt = connection.createStatement();
        String sql;

        // The table has no unique constraint on the player and friend pair, so SqlStorage.follow
        // checks for an existing row before it inserts.
        sql = "CREATE TABLE IF NOT EXISTS Friends ("
                + "ID INTEGER PRIMARY KEY AUTO_INCREMENT, "
                + "PlayerUUID VARCHAR NOT NULL, "
                + "FriendUUID VARCHAR NOT NULL"
                + ");";
        stmt.executeUpdate(sql);

        // These indexes match the lookup by PlayerUUID in getFollowings and by FriendUUID in
        // getFollowers.
        sql = "CREATE INDEX IF NOT EXISTS IDX_Fs_PlayerUUID ON Friends (PlayerUUID ASC);";
        stmt.executeUpdate(sql);
        sql = "CREATE INDEX IF NOT EXISTS IDX_Fs_FriendUUID ON Friends (FriendUUID ASC);";
        stmt.executeUpdate(sql);

        // One row per player; SqlStorage.getConfig falls back to not muted when no row exists.
        sql = "CREATE TABLE IF NOT EXISTS PlayerConfigs ("
                + "PlayerUUID VARCHAR PRIMARY KEY, "
                + "IsMute BOOLEAN NOT NULL DEFAULT(0)"
                + ");";
        stmt.executeUpdate(sql);

        // PartnerUUID may be NULL for a battle without a partner, and BattleResult holds the
        // ordinal of IStorage.BattleResult.
        sql = "CREATE TABLE IF NOT EXISTS BattleRecords ("
                + "ID INTEGER PRIMARY KEY AUTO_INCREMENT, "
                + "PlayerUUID VARCHAR NOT NULL, "
                + "PartnerUUID VARCHAR, "
                + "OpponentUUID VARCHAR NOT NULL, "
                + "BattleEndTime TIMESTAMP NOT NULL, "
                + "BattleResult INTEGER NOT NULL, "
                + "PlayerCount INTEGER NOT NULL"
                + ");";
        stmt.executeUpdate(sql);

        sql = "CREATE INDEX IF NOT EXISTS IDX_BRs_PlayerUUID ON BattleRecords (PlayerUUID ASC);";
        stmt.executeUpdate(sql);
        sql = "CREATE INDEX IF NOT EXISTS IDX_BRs_OpponentUUID ON BattleRecords (OpponentUUID ASC);";
        stmt.executeUpdate(sql);
        sql = "CREATE INDEX IF NOT EXISTS IDX_BRs_BattleEndTime ON BattleRecords (BattleEndTime DESC);";
        stmt.executeUpdate(sql);

        stmt.close();
    }

    @Override
    protected String getConnectionString(String dbPath, String dbName) {
        // Folder F gives jdbc:h2:file:F/pixelmonfriends_storage;MVCC=true; with the database name
        // passed without a file extension.
        return "jdbc:h2:file:" + dbPath + "/" + dbName + ";MVCC=true;";
    }
}
