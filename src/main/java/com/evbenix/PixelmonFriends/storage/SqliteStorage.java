/*
 * Supplies the SQLite specifics for SqlStorage: the bundled driver jar and driver class, a URL
 * that points straight at the database file, and the schema. Apart from the auto-increment
 * keyword, the tables and indexes match the H2 variant, so SqlStorage's shared queries run
 * unchanged against either.
 */
package com.evbenix.PixelmonFriends.storage;

import com.evbenix.PixelmonFriends.PixelmonFriends;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class SqliteStorage extends SqlStorage {
    @Override
    protected String getDriverName() {
        // SqlStorage loads pixelmonfriends/ plus this name plus .jar, and extracts it from the
        // assets under the same name when it is missing.
        return "sqlite-jdbc-3.54.1.0";
    }

    @Override
    protected String getDriverClassName() {
        return "org.sqlite.JDBC";
    }

    @Override
    protected String getConnectionString(String dbPath, String dbName) {
        // Unlike the H2 URL, this one names the actual file: folder F gives
        // jdbc:sqlite:F/pixelmonfriends_storage.sqlite.db, the same path initialize logs.
        return "jdbc:sqlite:" + getDbFilePath(dbPath, dbName);
    }

    @Override
    protected String getDbFilePath(String dbPath, String dbName) {
        return dbPath + "/" + dbName + ".sqlite.db";
    }

    @Override
    protected void initializeDatabaseTables(Connection connection) throws SQLException {
        PixelmonFriends.logger.info("Initialize Sqlite database tables");
        Statement stmt = connection.createStatement();
        String sql;

        // AUTOINCREMENT is SQLite's spelling, where H2 uses AUTO_INCREMENT. No unique constraint
        // covers the pair, so SqlStorage.follow checks for duplicates itself.
        sql = "CREATE TABLE IF NOT EXISTS Friends ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "PlayerUUID VARCHAR NOT NULL, "
                + "FriendUUID VARCHAR NOT NULL"
                + ");";
        stmt.executeUpdate(sql);

        sql = "CREATE INDEX IF NOT EXISTS IDX_Fs_PlayerUUID ON Friends (PlayerUUID ASC);";
        stmt.executeUpdate(sql);
        sql = "CREATE INDEX IF NOT EXISTS IDX_Fs_FriendUUID ON Friends (FriendUUID ASC);";
        stmt.executeUpdate(sql);

        // SqlStorage writes IsMute explicitly on both insert and update, so the default applies
        // only to rows written by other means.
        sql = "CREATE TABLE IF NOT EXISTS PlayerConfigs ("
                + "PlayerUUID VARCHAR PRIMARY KEY, "
                + "IsMute BOOLEAN NOT NULL DEFAULT(0)"
                + ");";
        stmt.executeUpdate(sql);

        // BattleResult holds the enum ordinal written by recordBattle, and PartnerUUID is the only
        // nullable column.
        sql = "CREATE TABLE IF NOT EXISTS BattleRecords ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "PlayerUUID VARCHAR NOT NULL, "
                + "PartnerUUID VARCHAR, "
                + "OpponentUUID VARCHAR NOT NULL, "
                + "BattleEndTime TIMESTAMP NOT NULL, "
                + "BattleResult INTEGER NOT NULL, "
                + "PlayerCount INTEGER NOT NULL"
                + ");";
        stmt.executeUpdate(sql);

        // The player and opponent indexes serve the win and loss count queries, which filter on
        // both columns.
        sql = "CREATE INDEX IF NOT EXISTS IDX_BRs_PlayerUUID ON BattleRecords (PlayerUUID ASC);";
        stmt.executeUpdate(sql);
        sql = "CREATE INDEX IF NOT EXISTS IDX_BRs_OpponentUUID ON BattleRecords (OpponentUUID ASC);";
        stmt.executeUpdate(sql);
        sql = "CREATE INDEX IF NOT EXISTS IDX_BRs_BattleEndTime ON BattleRecords (BattleEndTime DESC);";
        stmt.executeUpdate(sql);

        stmt.close();
    }
}
