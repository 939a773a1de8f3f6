// Stand-in for Flutter's FlutterEngine (io.flutter.embedding.engine), which no registry serves.
// There is no Dart VM in this build: the engine runs no Dart code.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** No Dart VM runs here, so there is nothing to shut down. */
    public void destroy() {
    }
}
