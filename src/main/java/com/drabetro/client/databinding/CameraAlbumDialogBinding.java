/*
 * Binds the camera_album_dialog layout, holding its FrameLayout root, one LinearLayout and four
 * TextViews. inflate inflates the layout, attaches it to a parent if asked and passes the root to
 * bind. bind checks each required view by id and builds the object only when all five are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class CameraAlbumDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCameraAlbumDialog;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private CameraAlbumDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCameraAlbumDialog, @NonNull TextView tvAlbum, @NonNull TextView tvCamera, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llCameraAlbumDialog = llCameraAlbumDialog;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only supplies
    // layout params, and a null parent with attachToParent true fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.camera_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAlbumDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block on the first null lookup skips the constructor, and id
    // keeps the id of that missing view for the message.
    missingId: {
      id = R.id.llCameraAlbumDialog;
      LinearLayout llCameraAlbumDialog = ViewBindings.findChildViewById(rootView, id);
      if (llCameraAlbumDialog == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws a ClassCastException.
      return new CameraAlbumDialogBinding((FrameLayout) rootView, llCameraAlbumDialog, tvAlbum, tvCamera, tvCancel, tvSave);
    }
    // The id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
