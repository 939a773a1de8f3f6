// Stand-in for Flutter's DartExecutor (io.flutter.embedding.engine.dart). There is no Dart VM in
// this build: an entrypoint is not run, and the log says so.
package io.flutter.embedding.engine.dart;

import android.util.Log;

public class DartExecutor {

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        Log.w("DartExecutor", "Not running " + entrypoint.dartEntrypointLibrary + " "
                + entrypoint.dartEntrypointFunctionName + ": the Flutter module is absent in this build");
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
