package com.evbenix.PixelmonFriends;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.Launch;

/**
 * Starts the stand-in game with the mod loaded, in a fresh run folder (the tests' working
 * directory), and runs lines in it as ./start does, returning what they printed.
 */
public class TestGame {
    public final Main game;

    private TestGame(Main game) {
        this.game = game;
    }

    /** The config lines go into the general category of config/pixelmonfriends.cfg. */
    public static TestGame start(String... configLines) throws Exception {
        for (String name : new String[]{"saves", "config", "pixelmonfriends", "usernamecache.json"}) {
            if (new File(name).exists())
                try (Stream<Path> paths = Files.walk(Paths.get(name))) {
                    paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
        }
        new File("config").mkdirs();
        Files.write(Paths.get("config/pixelmonfriends.cfg"),
                ("general {\n" + String.join("\n", configLines) + "\n}\n").getBytes(StandardCharsets.UTF_8));
        Launch.blackboard.put("fml.deobfuscatedEnvironment", true);
        return restart();
    }

    /** Starts the game again on the run folder as it is. */
    public static TestGame restart() throws Exception {
        return new TestGame(new Main(PixelmonFriends.class.getName()));
    }

    public String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            for (String line : lines)
                game.execute(line);
        } finally {
            System.setOut(out);
        }
        String printed = captured.toString("UTF-8");
        out.print(printed);
        return printed;
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
