// Stand-in for Minecraft's client main: a game with one client and its integrated server. It loads
// the mod named by --mod as Forge does, starts the server, then reads lines from standard input
// until "stop" or their end (see the README for the lines).
package net.minecraft.client.main;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.battle.BattleResults;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

public class Main {
    public final Minecraft mc = new Minecraft();
    public final MinecraftServer server = new MinecraftServer();

    public Main(String modClassName) throws Exception {
        Loader.instance().loadMod(modClassName, Side.CLIENT, new File("config"));
        Loader.instance().serverStarting(server);
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main(args[Arrays.asList(args).indexOf("--mod") + 1]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                game.execute(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Minecraft's own Main has no such method and reads no lines. Here a known first word is a
     * game action. Any other first word must name a joined player, or player() throws. What
     * follows is a slash command, tab completion, catch or evolve, with a last word of shiny
     * making the Pokémon shiny. Anything else prints Unknown line.
     */
    public void execute(String line) throws Exception {
        line = line.replaceFirst("^ +", "");
        String[] words = line.split(" +");
        // Trailing spaces stay: "Alice tab /friends add " completes an empty word.
        String rest = words.length > 1 ? line.substring(line.indexOf(' ') + 1).replaceFirst("^ +", "") : "";
        switch (words[0]) {
            case "":
                return;
            case "join":
                if (mc.field_71439_g == null)
                    mc.joinWorld(words[1]);
                server.playerLoggedIn(words[1]);
                System.out.println(words[1] + " joined the game");
                return;
            case "leave":
                server.playerLoggedOut(player(words[1]));
                System.out.println(words[1] + " left the game");
                return;
            case "console":
                server.executeCommand(server, rest);
                return;
            case "battle":
                battle(words);
                return;
            case "key":
                mc.pressKey(words[1]);
                return;
            case "click":
            case "rightclick":
                mc.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), words[0].equals("click") ? 0 : 1);
                return;
            case "type":
                mc.type(rest);
                return;
            case "tick":
                mc.runTick();
                return;
            case "look":
                mc.look();
                return;
        }
        EntityPlayerMP player = player(words[0]);
        boolean shiny = words[words.length - 1].equals("shiny");
        if (words.length > 1 && words[1].startsWith("/"))
            server.executeCommand(player, rest);
        else if (words.length > 2 && words[1].equals("tab"))
            System.out.println("[" + words[0] + "] tab: " + server.getTabCompletions(player, rest.substring(4)));
        else if (words.length > 2 && words[1].equals("catch"))
            Pixelmon.EVENT_BUS.post(new CaptureEvent.SuccessfulCapture(player, new EntityPixelmon(words[2], shiny)));
        else if (words.length > 3 && words[1].equals("evolve"))
            Pixelmon.EVENT_BUS.post(new EvolveEvent.PostEvolve(player, new EntityPixelmon(words[2], shiny), new EntityPixelmon(words[3], shiny)));
        else
            System.out.println("Unknown line: " + line);
    }

    private EntityPlayerMP player(String name) {
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        if (player == null)
            throw new IllegalArgumentException(name + " has not joined");
        return player;
    }

    /** "battle A[,B] beats C[,D]" or "battle A draws B"; a name that is no joined player is a wild Pokémon or trainer. */
    private void battle(String[] words) {
        // Words 1 and 3 hold the two sides. So "battle Alice,Bob beats Carol" puts Alice and Bob
        // on team 0 with VICTORY and Carol on team 1 with DEFEAT, while "draws" gives every
        // participant DRAW. Pixelmon ends battles itself rather than from lines.
        boolean draw = words[2].equals("draws");
        Map<BattleParticipant, BattleResults> results = new LinkedHashMap<>();
        for (int team = 0; team < 2; team++) {
            for (String name : words[team * 2 + 1].split(",")) {
                EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
                results.put(player != null ? new PlayerParticipant(player, team) : new WildPixelmonParticipant(team),
                        draw ? BattleResults.DRAW : team == 0 ? BattleResults.VICTORY : BattleResults.DEFEAT);
            }
        }
        Pixelmon.EVENT_BUS.post(new BattleEndEvent(results));
    }
}
