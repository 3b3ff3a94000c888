/*
 * Identifies a friend by a UUID that cannot change, plus a name that stays null when only the UUID
 * is given.
 */
package com.evbenix.PixelmonFriends.models;

import java.util.UUID;

public class Friend {
    public final UUID uuid;
    public String name;

    public Friend(UUID uuid) {
        this.uuid = uuid;
    }

    public Friend(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }
}
