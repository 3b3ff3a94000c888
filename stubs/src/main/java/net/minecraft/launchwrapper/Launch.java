// Stand-in for launchwrapper's Launch: the start's main. It loads the game anew through a
// LaunchClassLoader over the class path, sets the blackboard there, and runs the game's main.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Launch {
    public static Map<String, Object> blackboard = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // In the new loader, LaunchClassLoader names that loader's own copy of the class: compare names.
        if (!Launch.class.getClassLoader().getClass().getName().equals(LaunchClassLoader.class.getName())) {
            String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
            URL[] urls = new URL[entries.length];
            for (int i = 0; i < entries.length; i++)
                urls[i] = new File(entries[i]).toURI().toURL();
            ClassLoader loader = new LaunchClassLoader(urls);
            Thread.currentThread().setContextClassLoader(loader);
            Class.forName(Launch.class.getName(), true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        // Run from the workspace, the game is a development environment.
        blackboard.put("fml.deobfuscatedEnvironment", true);
        Class.forName("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
