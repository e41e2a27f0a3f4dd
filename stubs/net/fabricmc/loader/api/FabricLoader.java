// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Uses the working directory, not Fabric's game directory.
        File dir = new File("config");
        dir.mkdirs();
        return dir.toPath();
    }
}
