/*
 * Holds typed references to the video broadcast layout: a WebView, an error TextView, a
 * PlayerView, a Lottie loading animation and a nested binding for an included toolbar layout. bind
 * finds each child under a ConstraintLayout root and stops at the first absent id with an
 * exception naming it. It wraps the toolbar view in its own binding before the private constructor
 * stores everything.
 */
package ru.brivavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import ru.brivavia.app.R;

public final class ActivityVideoBroadcastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView chatWebView;

    @NonNull
    public final TextView errorText;

    /**
     * Not a child: bind sets it to the root itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final LottieAnimationView progressLoading;

    /**
     * Holds a binding rather than a view; it is built from the view found under the toolbarLayout
     * id, and its own fields reach into that part of the layout.
     */
    @NonNull
    public final ContentAppBarBinding toolbarLayout;

    private ActivityVideoBroadcastBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView chatWebView, @NonNull TextView errorText,
            @NonNull ConstraintLayout mainView, @NonNull PlayerView playerView,
            @NonNull LottieAnimationView progressLoading,
            @NonNull ContentAppBarBinding toolbarLayout) {
        this.rootView = rootView;
        this.chatWebView = chatWebView;
        this.errorText = errorText;
        this.mainView = mainView;
        this.playerView = playerView;
        this.progressLoading = progressLoading;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBroadcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params; the root is attached below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBroadcastBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the lookup that failed.
        int id;
        missingId: {
            id = ru.brivavia.R.id.chatWebView;
            WebView chatWebView = ViewBindings.findChildViewById(rootView, id);
            if (chatWebView == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Used as mainView without a lookup because findChildViewById searches only below
            // rootView; the cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            id = ru.brivavia.R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.progressLoading;
            LottieAnimationView progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = ru.brivavia.R.id.toolbarLayout;
            // Fetched as a plain View because only its presence is checked here; its inner views
            // are resolved by ContentAppBarBinding.bind on the next line.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ContentAppBarBinding binding_toolbarLayout = ContentAppBarBinding.bind(toolbarLayout);

            return new ActivityVideoBroadcastBinding((ConstraintLayout) rootView, chatWebView,
                    errorText, mainView, playerView, progressLoading, binding_toolbarLayout);
        }
        // Names the id of the first failed lookup, for example ru.brivavia.R.id.playerView if the
        // player view is absent while the WebView and error text exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
