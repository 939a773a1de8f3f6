// Stand-in for Flutter's ExclusiveAppComponent (io.flutter.embedding.android): the screen that
// holds a Flutter engine.
package io.flutter.embedding.android;

public interface ExclusiveAppComponent<T> {

    void detachFromFlutterEngine();

    T getAppComponent();
}
