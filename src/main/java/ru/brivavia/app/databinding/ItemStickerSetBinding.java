/*
 * Binds item_sticker_set, a FrameLayout root with one SimpleDraweeView, sdvSticker. inflate passes
 * the inflated tree to bind, which returns a holder only when that child is found and otherwise
 * throws a NullPointerException naming its id.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.brivavia.app.R;

public final class ItemStickerSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvSticker;

  private ItemStickerSetBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView sdvSticker) {
    this.rootView = rootView;
    this.sdvSticker = sdvSticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is not attached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_sticker_set, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.sdvSticker;
      SimpleDraweeView sdvSticker = ViewBindings.findChildViewById(rootView, id);
      if (sdvSticker == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ItemStickerSetBinding((FrameLayout) rootView, sdvSticker);
    }
    // With a single lookup, id can only be R.id.sdvSticker when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
