/*
 * Forge mod entry point: the loader calls the three event handlers in lifecycle order, and each
 * one passes its work to the side-specific proxy. Static fields hold the shared instance, network
 * channel, logger, config and storage that other classes reach through this class. Pre-init loads
 * config and registers keys and the channel, init registers renderers and the GUI handler, and
 * server start calls the proxy to initialize the database, commands and event handlers.
 */
package com.evbenix.PixelmonFriends;

import com.evbenix.PixelmonFriends.common.Proxy;
import com.evbenix.PixelmonFriends.gui.GuiHandler;
import com.evbenix.PixelmonFriends.storage.IStorage;

import java.util.logging.Logger;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

@Mod(modid = "pixelmonfriends",
        name = "Pixelmon Friends",
        version = "",
        acceptableRemoteVersions = "*",
        dependencies = "required-after:pixelmon",
        acceptedMinecraftVersions = "[1.12.2]")
public class PixelmonFriends {
    /**
     * Forge fills this with the loaded mod object, and init passes it when registering the GUI
     * handler.
     */
    @Mod.Instance("pixelmonfriends")
    public static PixelmonFriends instance;
    public static IStorage storage = null;
    public static SimpleNetworkWrapper channel;
    public static Logger logger = Logger.getLogger("Pixelmon Friends");

    /**
     * Forge loads ClientProxy on the client and the common Proxy on a dedicated server, so each
     * proxy call below runs that side's version.
     */
    @SidedProxy(clientSide = "com.evbenix.PixelmonFriends.client.ClientProxy", serverSide = "com.evbenix.PixelmonFriends.common.Proxy")
    public static Proxy proxy;
    public static Configuration config;
    /**
     * Read once when the class loads, from the launch blackboard; the cast unboxes the stored
     * value, so the entry must hold a Boolean.
     */
    public static boolean devEnvironment = (boolean) Launch.blackboard.get("fml.deobfuscatedEnvironment");

    @Mod.EventHandler
    public void preinit(FMLPreInitializationEvent event) {
        System.out.println("Pixelmon Friends >> Pre-initializing");
        // Config is loaded first, before key bindings and the network channel are registered.
        proxy.loadConfig(event);
        proxy.registerKeyBindings();
        proxy.registerChannel();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        System.out.println("Pixelmon Friends >> Initializing");
        proxy.registerRenderers();
        // Registers the GUI handler under this mod's instance, which the annotation above has
        // already set by this stage.
        NetworkRegistry.INSTANCE.registerGuiHandler(PixelmonFriends.instance, new GuiHandler());
    }

    @Mod.EventHandler
    public void onServerStart(FMLServerStartingEvent event) {
        // If any step throws, the steps after it are skipped and the server keeps starting with
        // the printed message and stack trace.
        try {
            proxy.initializeDatabase();
            proxy.registerServerCommands(event);
            proxy.registerEventHandlers();
            System.out.println("Pixelmon Friends >> API is ready");
        } catch (Exception ex) {
            System.out.println("Pixelmon Friends >> Error: " + ex.getMessage() + "!");
            ex.printStackTrace();
        }
    }
}
