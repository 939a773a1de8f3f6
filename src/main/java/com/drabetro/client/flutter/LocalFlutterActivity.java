package com.drabetro.client.flutter;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Full-screen host of the local Flutter module (circle, report, ask politics, legal aid). It is
 * started through FlutterActivity.withNewEngine() with the extras topStyle, channelName and title,
 * which the embedding hands to the module.
 */
public class LocalFlutterActivity extends FlutterActivity {
}
