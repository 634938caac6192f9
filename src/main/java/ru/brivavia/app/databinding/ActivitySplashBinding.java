/*
 * Gives typed access to the views of the activity_splash layout. The inflate methods inflate that
 * layout and pass its root to bind. bind finds seven child views by id, reuses the root itself as
 * mainView, and binds an included toolbar block through ContentAppBarBinding.bind. Lookups run in
 * a fixed order, and the first missing id ends binding with an exception, so a returned object
 * never holds null references.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brivavia.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final LinearLayoutCompat errorBlock;

  @NonNull
  public final Button errorBtn;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final WebView keyLockWebView;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final ContentAppBarBinding toolbarLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFeedback,
      @NonNull LinearLayoutCompat errorBlock, @NonNull Button errorBtn, @NonNull ImageView errorIcon,
      @NonNull TextView errorText, @NonNull WebView keyLockWebView,
      @NonNull ConstraintLayout mainView, @NonNull ImageView splashIcon,
      @NonNull ContentAppBarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.errorBlock = errorBlock;
    this.errorBtn = errorBtn;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.keyLockWebView = keyLockWebView;
    this.mainView = mainView;
    this.splashIcon = splashIcon;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own ConstraintLayout root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation. A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw, with id still set to the view that was not found.
    missingId: {
      id = ru.brivavia.R.id.btnFeedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.errorBlock;
      LinearLayoutCompat errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.errorBtn;
      Button errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.keyLockWebView;
      WebView keyLockWebView = ViewBindings.findChildViewById(rootView, id);
      if (keyLockWebView == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. id is not changed here, so mainView can
      // never be the id reported as missing.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = ru.brivavia.R.id.splashIcon;
      ImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = ru.brivavia.R.id.toolbarLayout;
      // Found as a plain View, because it is only the container of the included block; its
      // children are resolved by the nested binding below.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Delegates the included block to ContentAppBarBinding.bind. It runs before construction, so
      // any exception it raises also prevents an instance from being returned.
      ContentAppBarBinding binding_toolbarLayout = ContentAppBarBinding.bind(toolbarLayout);

      // Reached only after all eight lookups succeed. The root is cast again here, and this cast
      // fails for a root that is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnFeedback, errorBlock,
          errorBtn, errorIcon, errorText, keyLockWebView, mainView, splashIcon,
          binding_toolbarLayout);
    }
    // Turns the recorded id into its resource name for the message. getResourceName can itself
    // throw for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
