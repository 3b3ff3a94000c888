// Stand-in for launchwrapper's LaunchClassLoader: the class loader the game runs in, to which
// jars can be added while it runs.
package net.minecraft.launchwrapper;

import java.net.URL;
import java.net.URLClassLoader;

public class LaunchClassLoader extends URLClassLoader {
    public LaunchClassLoader(URL[] urls) {
        super(urls, ClassLoader.getSystemClassLoader().getParent());
    }

    @Override
    public void addURL(URL url) {
        super.addURL(url);
    }
}
