/*
 * Binds channel_group_item, a MaterialCardView card with two images and a title, and adds a small
 * data slot that writes a channel's name into that title. An instance comes from inflate or bind.
 * bind takes the card root as it is, checks three children by id, and throws NullPointerException
 * naming the first one missing. After binding, setChannel may be called at any time: it updates
 * tvTitle at once and keeps the object so that getChannel returns it.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuListEntity;
import com.google.android.material.card.MaterialCardView;

public final class ChannelGroupItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView. bind assigns the cast root to both fields instead of
   * searching for a child with this id.
   */
  @NonNull
  public final MaterialCardView flRoot;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  private ChannelGroupItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView flRoot, @NonNull ImageView ivPic, @NonNull ImageView ivSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_group_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is taken from the root directly, because findChildViewById searches only beneath
      // the root and would not match the root itself. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      MaterialCardView flRoot = (MaterialCardView) rootView;

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChannelGroupItemBinding((MaterialCardView) rootView, flRoot, ivPic, ivSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Holds the last value passed to setChannel. It is null until then and is never read back from
   * the views.
   */
  private MenuListEntity.PersonaliseNav.PersonaLise channel;

  /** The layout's data variable: the channel group the card shows (its name goes to tvTitle). */
  public void setChannel(@Nullable MenuListEntity.PersonaliseNav.PersonaLise channel) {
    this.channel = channel;
    // A null channel, or a channel whose name is null, leaves the title empty, because TextView
    // shows null text as an empty string.
    tvTitle.setText(channel == null ? null : channel.getName());
  }

  @Nullable
  public MenuListEntity.PersonaliseNav.PersonaLise getChannel() {
    return channel;
  }
}
