package com.evbenix.PixelmonFriends.common;

import java.util.Map;
import java.util.UUID;

import net.minecraftforge.common.UsernameCache;

public class UserHelper {
    /**
     * The UUID of a player who has joined this server, by name ignoring case; null when none has.
     */
    public static UUID findUUID(String name) {
        for (Map.Entry<UUID, String> entry : UsernameCache.getMap().entrySet()) {
            if (entry.getValue().equalsIgnoreCase(name))
                return entry.getKey();
        }
        return null;
    }
}
