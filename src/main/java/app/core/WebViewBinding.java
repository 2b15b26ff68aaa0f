/*
 * Wraps the terms layout's root, close button and web view in typed fields. inflate builds the
 * layout and then always calls bind, which looks up both child views by ID on the layout root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;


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

    public static WebViewBinding bind(View view) {
        // The views are checked in order: close button first, then web view. The variable i holds
        // the ID of the first view that is missing, so the failure message names it; for example,
        // a found close button with an absent web view reports the webView resource name.
        String resName = "Missing required view with ID: ";
        int i = R.id.closeImageView;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            WebView webView = (WebView) view.findViewById(R.id.webView);
            if (webView != null) {
                return new WebViewBinding((ConstraintLayout) view, imageView, webView);
            }
            i = R.id.webView;
        }
        Preconditions2.fail(resName.concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_terms, parent, false);
        // The layout is inflated with attach set to false so that inflate returns the layout root
        // rather than the parent. It is then added to the parent by hand when asked, and bind
        // still receives the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
