package com.evbenix.PixelmonFriends.storage;

import com.evbenix.PixelmonFriends.models.Friend;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.models.PlayerConfig;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface IStorage {
    /**
     * Each value is stored as its ordinal in BattleRecords, so reordering or inserting values
     * changes the meaning of existing rows.
     */
    enum BattleResult {
        Win,
        Loss,
        Tie
    }

    /**
     * Initialize data storage
     *
     * @throws Exception when initialization fails
     */
    void initialize() throws Exception;

    /**
     * Get player config
     */
    PlayerConfig getConfig(UUID playerUUID) throws Exception;

    /**
     * Set player config
     */
    void setConfig(UUID playerUUID, PlayerConfig config) throws Exception;

    //region Friends
    /**
     * Get list of friends (who the player is following)
     */
    List<Friend> getFollowings(UUID playerUUID) throws Exception;

    /**
     * Followings, plus each one's win and loss counts from the player's side.
     */
    List<FriendWithStatistics> getFollowingsWithStatistics(UUID playerUUID) throws Exception;

    /**
     * Get list of followers (who are following the player)
     */
    List<Friend> getFollowers(UUID playerUUID) throws Exception;

    /**
     * Start following another player
     */
    Boolean follow(UUID playerUUID, UUID followingUUID) throws Exception;

    /**
     * Stop following another player
     */
    Boolean unfollow(UUID playerUUID, UUID unfollowingUUID) throws Exception;
    //endregion

    /**
     * Record battle result
     */
    void recordBattle(UUID playerUUID, UUID partnerUUID, UUID opponentUUID, Date battleEndTime, BattleResult battleResult, int playerCount) throws Exception;
}
