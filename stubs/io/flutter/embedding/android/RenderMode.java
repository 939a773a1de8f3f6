// Stand-in for Flutter's RenderMode (io.flutter.embedding.android): how a Flutter view is drawn.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture
}
