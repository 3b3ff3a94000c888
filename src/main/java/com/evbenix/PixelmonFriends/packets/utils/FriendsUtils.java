package com.evbenix.PixelmonFriends.packets.utils;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;

/**
 * Friend list layout: a presence flag, the count, then uuid, name, winCount and lossCount for each
 * friend. A null list is sent as absent and reads back as null.
 */
public class FriendsUtils {
    public static void writeFriends(ByteBuf buf, List<FriendWithStatistics> friends) {
        buf.writeBoolean(friends != null);
        if (friends == null)
            return;
        ByteBufUtils.writeVarInt(buf, friends.size(), 5);
        for (FriendWithStatistics friend : friends) {
            ByteBufUtils.writeUTF8String(buf, friend.uuid.toString());
            // A name the username cache does not know is null; it is sent as "".
            ByteBufUtils.writeUTF8String(buf, friend.name != null ? friend.name : "");
            buf.writeInt(friend.winCount);
            buf.writeInt(friend.lossCount);
        }
    }

    public static List<FriendWithStatistics> readFriends(ByteBuf buf) {
        if (!buf.readBoolean())
            return null;
        int count = ByteBufUtils.readVarInt(buf, 5);
        List<FriendWithStatistics> friends = new ArrayList<FriendWithStatistics>(count);
        for (int i = 0; i < count; i++) {
            FriendWithStatistics friend = new FriendWithStatistics(UUID.fromString(ByteBufUtils.readUTF8String(buf)),
                    ByteBufUtils.readUTF8String(buf));
            friend.winCount = buf.readInt();
            friend.lossCount = buf.readInt();
            friends.add(friend);
        }
        return friends;
    }

    public static List<FriendWithStatistics> getFriendsWithStatistics(UUID playerUUID) throws Exception {
        return PixelmonFriends.storage.getFollowingsWithStatistics(playerUUID);
    }
}
