// Stand-in for Minecraft's Minecraft: the client, with its player, world and open screen on a
// display of 854 x 480 (a GUI of 427 x 240). For the start it turns keys and clicks into LWJGL
// device events, runs client ticks, and draws the open screen and the HUD as text.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    public static final int GUI_SCALE = 2;
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public TextureManager field_71446_o = new TextureManager();
    public GuiScreen field_71462_r;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public FontRenderer field_71466_p = new FontRenderer();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null)
            screen.func_146280_a(this, field_71443_c / GUI_SCALE, field_71440_d / GUI_SCALE);
    }

    public void joinWorld(String name) {
        field_71441_e = new WorldClient();
        field_71439_g = new EntityPlayerSP(this, field_71441_e, name);
    }

    /** Presses and releases the key with this LWJGL name (as "M" or "ESCAPE"), then runs a tick. */
    public void pressKey(String keyName) {
        String name = keyName.toUpperCase(Locale.ROOT);
        int key = Keyboard.getKeyIndex(name);
        if (key == Keyboard.KEY_NONE) {
            System.out.println("unknown key " + keyName);
            return;
        }
        char character = name.length() == 1 ? keyName.toLowerCase(Locale.ROOT).charAt(0) : key == Keyboard.KEY_SPACE ? ' ' : 0;
        Keyboard.addEvent(key, character, true);
        Keyboard.addEvent(key, (char) 0, false);
        runTick();
    }

    /** Types each character of the text with its key, then runs a tick. */
    public void type(String text) {
        for (char character : text.toCharArray()) {
            int key = character == ' ' ? Keyboard.KEY_SPACE : Keyboard.getKeyIndex(String.valueOf(character).toUpperCase(Locale.ROOT));
            Keyboard.addEvent(key, character, true);
            Keyboard.addEvent(key, (char) 0, false);
        }
        runTick();
    }

    /** Presses the mouse button at x, y (GUI coordinates) for one tick, then releases it for one. */
    public void click(int x, int y, int button) {
        int displayX = x * GUI_SCALE;
        int displayY = field_71440_d - y * GUI_SCALE - 1;
        Mouse.addEvent(displayX, displayY, button, true);
        runTick();
        Mouse.addEvent(displayX, displayY, button, false);
        runTick();
    }

    /** One client tick: input goes to the open screen, which is then updated, or to the key bindings. */
    public void runTick() {
        if (field_71462_r != null) {
            try {
                field_71462_r.handleInput();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (field_71462_r != null)
                field_71462_r.func_73876_c();
            return;
        }
        while (Mouse.next()) {
            // Nothing in the world takes a click.
        }
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState())
                KeyBinding.onTick(Keyboard.getEventKey());
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
    }

    /** Draws the open screen, with the mouse where it is, and the HUD. */
    public void look() {
        if (field_71462_r != null) {
            System.out.println("--- screen " + field_71462_r.getClass().getSimpleName() + " ---");
            field_71462_r.func_73863_a(Mouse.getX() / GUI_SCALE, (field_71440_d - Mouse.getY() - 1) / GUI_SCALE, 0);
        }
        System.out.println("--- HUD ---");
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL, new ScaledResolution(this)));
    }
}
