// Stand-in for DCloud's UniSDKEngine (io.dcloud.feature.uniapp), which no registry serves: where
// the app registers its native modules under the names mini programs ask for them by. It keeps
// them; a mini program instance (UniSDKInstance) makes a module from here when a call names it.
package io.dcloud.feature.uniapp;

import io.dcloud.feature.uniapp.common.UniException;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UniSDKEngine {

    private static final Map<String, Class<? extends UniModule>> MODULES = new ConcurrentHashMap<>();

    /** The engine's form; the stand-in keeps any module it is given. */
    public static boolean registerUniModule(String moduleName, Class<? extends UniModule> moduleClass) throws UniException {
        MODULES.put(moduleName, moduleClass);
        return true;
    }

    /** The module class registered under the name, or null. */
    public static Class<? extends UniModule> getModuleClass(String moduleName) {
        return MODULES.get(moduleName);
    }
}
