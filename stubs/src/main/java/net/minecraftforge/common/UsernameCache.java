// Stand-in for Forge's UsernameCache: the last name of every player who has joined, by UUID, kept
// across restarts in usernamecache.json in the run folder.
package net.minecraftforge.common;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UsernameCache {
    private static final File FILE = new File("usernamecache.json");
    private static final Gson GSON = new Gson();
    private static Map<UUID, String> map;

    public static synchronized Map<UUID, String> getMap() {
        if (map == null) {
            map = new HashMap<>();
            try {
                if (FILE.exists())
                    map.putAll(GSON.<Map<UUID, String>>fromJson(new String(Files.readAllBytes(FILE.toPath()), StandardCharsets.UTF_8),
                            new TypeToken<Map<UUID, String>>() {}.getType()));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // A mutable copy; Forge returns an immutable one.
        return new HashMap<>(map);
    }

    public static synchronized void setUsername(UUID uuid, String username) {
        getMap();
        map.put(uuid, username);
        try {
            // Writes at once on this thread, where Forge saves on a background thread.
            Files.write(FILE.toPath(), GSON.toJson(map).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
