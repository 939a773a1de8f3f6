// Stand-in for Flutter's FlutterLoader (io.flutter.embedding.engine.loader): where the Flutter
// app bundle lies in the APK's assets. No bundle is packaged in this build.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {

    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
