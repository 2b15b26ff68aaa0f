package app.core;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class WebViewBinding implements BindingRoot {
    public final ImageView closeImageView;
    public final ConstraintLayout root;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout constraintLayout, ImageView imageView, WebView webView) {
        this.root = constraintLayout;
        this.closeImageView = imageView;
        this.webView = webView;
    }

    /**
     * Looks up each required child in turn; the first one missing decides which id the failure
     * message names.
     */
    public static WebViewBinding bind(View view) {
        String resName = "Missing required view with ID: ";
        int i = R.id.closeImageView;
        ImageView imageView = (ImageView) ViewFinder.findChildView(view, i);
        if (imageView != null) {
            // The status bar view is only checked for presence and is not kept in the binding.
            StatusBarView statusBarView = (StatusBarView) ViewFinder.findChildView(view, R.id.statusBarView);
            if (statusBarView != null) {
                WebView webView = (WebView) ViewFinder.findChildView(view, R.id.webView);
                if (webView != null) {
                    return new WebViewBinding((ConstraintLayout) view, imageView, webView);
                }
                // Records the id that was not found so the message below names that view.
                i = R.id.webView;
            } else {
                i = R.id.statusBarView;
            }
        }
        // Reached only when a child is missing; the null return follows the failure call.
        Preconditions2.fail(resName.concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
