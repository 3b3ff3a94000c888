/*
 * Holds the mod's settings as static fields that other classes read directly. loadConfig
 * overwrites each field from the general category. It passes the field's current value as the
 * default, so a key missing from the file is written back with that value.
 */
package com.evbenix.PixelmonFriends.configs;

import com.evbenix.PixelmonFriends.common.Constants;

import net.minecraftforge.common.config.Configuration;

/**
 * The mod's settings, read from config/pixelmonfriends.cfg at preinit. Each keeps its default until
 * loadConfig runs.
 */
public class PixelmonFriendsConfig {
    public static String dbType = "H2";
    public static int maxFriendCount = Constants.MAX_FRIEND_COUNT;
    public static boolean recordBattleResult = true;
    public static boolean allowAddSelf = false;

    public static void loadConfig(Configuration config) {
        dbType = config.getString("dbType", Configuration.CATEGORY_GENERAL, dbType,
                "Storage of friends and battle records: Text, Sqlite, or H2 for anything else");
        // The allowed range is 0 to Integer.MAX_VALUE, so a negative value in the file is not used
        // as the limit.
        maxFriendCount = config.getInt("maxFriendCount", Configuration.CATEGORY_GENERAL, maxFriendCount, 0, Integer.MAX_VALUE,
                "How many players each player may follow");
        recordBattleResult = config.getBoolean("recordBattleResult", Configuration.CATEGORY_GENERAL, recordBattleResult,
                "Record the results of battles between players and show win/loss counts");
        allowAddSelf = config.getBoolean("allowAddSelf", Configuration.CATEGORY_GENERAL, allowAddSelf,
                "Let players add themselves from the friend-list screen");

        // Writes the file only when a read added or changed a key, such as on the first run, when
        // every default is written out.
        if (config.hasChanged())
            config.save();
    }
}
