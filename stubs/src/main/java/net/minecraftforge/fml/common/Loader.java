// Stand-in for Forge's Loader: creates the @Mod class, injects its @Mod.Instance and @SidedProxy
// fields, and calls its @Mod.EventHandler methods with each lifecycle event.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final ModClassLoader modClassLoader = new ModClassLoader();
    private Object mod;

    public static Loader instance() {
        return INSTANCE;
    }

    public ModClassLoader getModClassLoader() {
        return modClassLoader;
    }

    /** Loads the mod on the given side: preinit with its config file in configDirectory, then init. */
    public void loadMod(String modClassName, Side side, File configDirectory) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        String modId = modClass.getAnnotation(Mod.class).modid();
        I18n.loadLanguage(modId);
        mod = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class))
                field.set(null, mod);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null)
                field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }
        post(new FMLPreInitializationEvent(configDirectory, modId));
        // Only preinit and init are posted here; Forge's Loader also posts a post-initialization
        // event after init.
        post(new FMLInitializationEvent());
    }

    public void serverStarting(MinecraftServer server) throws Exception {
        post(new FMLServerStartingEvent(server));
    }

    private void post(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                method.invoke(mod, event);
        }
    }
}
