// Stand-in for DCloud's mini program instance (io.dcloud.feature.uniapp): gives a module the
// screen it runs in, hands a mini program's calls to the registered modules (each made once for
// the instance) and hands them the results of the screens they started.
package io.dcloud.feature.uniapp.common;

import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class UniSDKInstance {
    private final Context context;
    private final Map<String, UniModule> modules = new LinkedHashMap<>();

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A mini program's call uni.requireNativePlugin(module)[method](args...): runs the module's
     * method of that name that is marked @UniJSMethod.
     */
    public void callModule(String module, String method, Object... args) throws ReflectiveOperationException {
        UniModule target = modules.get(module);
        if (target == null) {
            Class<? extends UniModule> moduleClass = UniSDKEngine.getModuleClass(module);
            if (moduleClass == null) {
                throw new ClassNotFoundException("No module is registered as " + module);
            }
            target = moduleClass.getDeclaredConstructor().newInstance();
            target.mUniSDKInstance = this;
            modules.put(module, target);
        }
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(UniJSMethod.class)) {
                // The method runs on the calling thread whatever its uiThread flag says, unlike
                // the uni-app runtime, which runs a method marked uiThread = true on the main
                // thread.
                m.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    /** The mini program's screen got a result: each module made for it sees it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (UniModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }
}
