/*
 * Keeps each player's mute setting, the players they follow and the players following them as
 * plain text files in a per-player folder under the current world save. Each read first runs init
 * to create that folder, then parses the file line by line. Each write rebuilds the whole file
 * from an in-memory list. Follow and unfollow keep both sides in step by reading, changing and
 * rewriting the actor's followings file and the other player's followers file.
 */
package com.evbenix.PixelmonFriends.storage;

import com.evbenix.PixelmonFriends.models.Friend;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.models.PlayerConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.UsernameCache;

public class TextStorage implements IStorage {
	/**
	 * Resolved against the save root directory, with the player's UUID as the next path segment.
	 */
	private static final String BASEDIR = "PixelmonFriends/Data/TextStorage";
	
	private static final String CONFIG_FILENAME = "config.txt";
	private static final String FOLLOWINGS_FILENAME = "followings.txt";
	private static final String FOLLOWERS_FILENAME = "followers.txt";
	
	@Override
	public void initialize() {}
	
	@Override
	public PlayerConfig getConfig(UUID playerUUID) throws Exception {
		init(playerUUID);
		
		// A missing config file yields a default PlayerConfig rather than an error.
		File configFile = new File(DimensionManager.getCurrentSaveRootDirectory() + "/" + BASEDIR + "/" + playerUUID.toString() + "/" + CONFIG_FILENAME);
		if (configFile.exists()) {
			PlayerConfig config = new PlayerConfig();
			List<String> lines = Files.readAllLines(configFile.toPath(), Charset.defaultCharset());
			for (String line : lines) {
				// For example "isMute:true" splits into "isMute" and "true"; lines with other keys
				// are ignored, and parseBoolean treats any value other than "true" (in any case)
				// as false.
				String[] tokens = line.split(":");
				if (tokens[0].equals("isMute")) {
					config.isMute = Boolean.parseBoolean(tokens[1]);
				}
			}
			return config;
		} else {
			return new PlayerConfig();
		}
	}

	@Override
	public void setConfig(UUID playerUUID, PlayerConfig config) throws Exception {
		init(playerUUID);
		
		List<String> lines = new ArrayList<String>();
		// Only one key is written, and writeTextFile replaces the file, so any other lines in it
		// are dropped.
		lines.add("isMute:" + config.isMute);
		
		File configFile = new File(DimensionManager.getCurrentSaveRootDirectory() + "/" + BASEDIR + "/" + playerUUID.toString() + "/" + CONFIG_FILENAME);
		writeTextFile(configFile, lines);
	}
	
	@Override
	public List<Friend> getFollowings(UUID playerUUID) throws Exception {
		init(playerUUID);
		
		File friendsFile = getFollowingsFile(playerUUID);
		return parseList(friendsFile);
	}

	@Override
	public List<FriendWithStatistics> getFollowingsWithStatistics(
			UUID playerUUID) throws Exception {
		// Each following is copied into a FriendWithStatistics and given its win and loss counts
		// against that player.
		List<? extends Friend> friends = getFollowings(playerUUID);
		List<FriendWithStatistics> result = new ArrayList<FriendWithStatistics>(friends.size());
		for (Friend item : friends) {
			FriendWithStatistics friend = new FriendWithStatistics(item);
			friend.winCount = getWinCount(playerUUID, item.uuid);
			friend.lossCount = getLossCount(playerUUID, item.uuid);
			result.add(friend);
		}
		
		return result;
	}

	@Override
	public List<Friend> getFollowers(UUID playerUUID) throws Exception {
		init(playerUUID);
		
		File friendsFile = getFollowersFile(playerUUID);
		return parseList(friendsFile);
	}

	/**
	 * Only lines beginning with "-" are entries, so "-" plus a UUID gives that UUID through
	 * substring(1). Names come from Forge's UsernameCache, and a UUID missing from it gets a null
	 * name. A missing file gives an empty, modifiable list.
	 */
	private List<Friend> parseList(File friendsFile) throws IOException {
		if (friendsFile.exists()) {
			List<Friend> friends = new ArrayList<Friend>();
			List<String> lines = Files.readAllLines(friendsFile.toPath(), Charset.defaultCharset());
			
			Map<UUID, String> map = UsernameCache.getMap();
			for (String line : lines) {
				if (line.startsWith("-")) {
					UUID uuid = UUID.fromString(line.substring(1));
					String name = map.get(uuid);
					friends.add(new Friend(uuid, name));
				}
			}
			
			return friends;
		} else {
			return new ArrayList<Friend>();
		}
	}
	
	@Override
	public Boolean follow(UUID playerUUID, UUID friendUUID) throws Exception {
		init(playerUUID);
		
		List<Friend> followings = getFollowings(playerUUID);
		// Read from the followed player's folder, not the actor's.
		List<Friend> followers = getFollowers(friendUUID);
		
		// The lookup stops a repeated follow from adding a duplicate, and each file is rewritten
		// only when its list changed.
		if (findFriend(followings, friendUUID) == null) {
			followings.add(new Friend(friendUUID));
			File file = getFollowingsFile(playerUUID);
			writeTextFile(file, friendsToLines(followings));
		}
		
		if (findFriend(followers, playerUUID) == null) {
			followers.add(new Friend(playerUUID));
			File file = getFollowersFile(friendUUID);
			writeTextFile(file, friendsToLines(followers));
		}
		
		return true;
	}

	@Override
	public Boolean unfollow(UUID playerUUID, UUID friendUUID) throws Exception {
		init(playerUUID);
		
		List<Friend> followings = getFollowings(playerUUID);
		List<Friend> followers = getFollowers(friendUUID);
		
		Friend following = findFriend(followings, friendUUID);
		if (following != null) {
			// Removes the matched object, so only the first entry with that UUID goes.
			followings.remove(following);
		}
		
		Friend follower = findFriend(followers, playerUUID);
		if (follower != null) {
			followers.remove(follower);
		}
		
		// Both files are rewritten whether or not anything was removed.
		File followingsFile = getFollowingsFile(playerUUID);
		writeTextFile(followingsFile, friendsToLines(followings));
		
		File followersFile = getFollowersFile(friendUUID);
		writeTextFile(followersFile, friendsToLines(followers));
		
		return true;
	}

	@Override
	public void recordBattle(UUID playerUUID, UUID partnerUUID,
			UUID opponentUUID, Date battleEndTime, BattleResult battleResult,
			int playerCount) throws Exception {
	}

	public int getWinCount(UUID playerUUID, UUID opponentUUID) throws Exception {
		return 0;
	}

	public int getLossCount(UUID playerUUID, UUID opponentUUID) throws Exception {
		return 0;
	}

	private void init(UUID playerUUID) {
		File dir = new File(DimensionManager.getCurrentSaveRootDirectory() + "/" + BASEDIR + "/" + playerUUID.toString());
		if (!dir.exists()) {
			// mkdirs also creates the base folders the first time any player is stored.
			dir.mkdirs();
		}
	}

	private File getFollowingsFile(UUID playerUUID) {
		return new File(DimensionManager.getCurrentSaveRootDirectory() + "/" + BASEDIR + "/" + playerUUID.toString() + "/" + FOLLOWINGS_FILENAME);
	}

	private File getFollowersFile(UUID playerUUID) {
		return new File(DimensionManager.getCurrentSaveRootDirectory() + "/" + BASEDIR + "/" + playerUUID.toString() + "/" + FOLLOWERS_FILENAME);
	}
	
	/**
	 * Linear scan by UUID that returns the first match or null.
	 */
	private Friend findFriend(List<Friend> friends, UUID friendUUID) {
		for (Friend friend : friends) {
			if (friend.uuid.equals(friendUUID)) {
				return friend;
			}
		}
		return null;
	}
	
	/**
	 * Writes the "-" plus UUID form that parseList reads back; names are not stored and are looked
	 * up again on each read.
	 */
	private List<String> friendsToLines(List<Friend> friends) {
		List<String> lines = new ArrayList<String>();
		for (Friend friend : friends) {
			lines.add("-" + friend.uuid.toString());
		}
		return lines;
	}

	private void writeTextFile(File file, List<String> lines) throws IOException {
		// FileWriter truncates any existing content and uses the default charset, the same one the
		// readers use.
		FileWriter writer = new FileWriter(file);
		try {
			for (String line : lines) {
				writer.write(line + "\n");
			}
			writer.flush();
		} finally {
			// Closing in finally releases the file handle even when a write throws.
			writer.close();
		}
	}

}
