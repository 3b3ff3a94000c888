/*
 * Adds win and loss counts to a Friend. Every constructor leaves both counts at zero, and the copy
 * constructor takes the UUID and name from an existing Friend.
 */
package com.evbenix.PixelmonFriends.models;

import java.util.UUID;

public class FriendWithStatistics extends Friend {

    public int winCount;
    public int lossCount;

    public FriendWithStatistics(UUID uuid) {
        super(uuid);
    }

    public FriendWithStatistics(UUID uuid, String name) {
        super(uuid, name);
    }

    public FriendWithStatistics(Friend base) { super(base.uuid, base.name); }

}
