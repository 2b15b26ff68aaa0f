package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.engbright.R;

public final class AiDialogInputBinding implements BindingRoot {

    public final View blockView;
    public final FrameLayout cancelRecordLayout;
    public final EditText editText;
    public final Group keyboardGroup;
    public final ImageView keyboardImageView;
    public final Group microphoneGroup;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    public final FrameLayout recordFrameLayout;
    public final ImageView recordImageView;
    public final View recordVolumeView;
    public final ImageView sendImageView;
    public final ImageView stopImageView;
    public final FrameLayout switchToKeyboardLayout;
    public final ImageView switchToMicrophoneImageView;

    public AiDialogInputBinding(ConstraintLayout constraintLayout, View view, FrameLayout frameLayout, EditText editText, Group group, ImageView imageView, Group group2, ProgressBar progressBar, FrameLayout frameLayout2, ImageView imageView2, View view2, ImageView imageView3, ImageView imageView4, FrameLayout frameLayout3, ImageView imageView5) {
        this.root = constraintLayout;
        this.blockView = view;
        this.cancelRecordLayout = frameLayout;
        this.editText = editText;
        this.keyboardGroup = group;
        this.keyboardImageView = imageView;
        this.microphoneGroup = group2;
        this.progressBar = progressBar;
        this.recordFrameLayout = frameLayout2;
        this.recordImageView = imageView2;
        this.recordVolumeView = view2;
        this.sendImageView = imageView3;
        this.stopImageView = imageView4;
        this.switchToKeyboardLayout = frameLayout3;
        this.switchToMicrophoneImageView = imageView5;
    }

    public static AiDialogInputBinding bind(View view) {
        int id = R.id.blockView;
        View blockView = ViewFinder.findView(view, R.id.blockView);
        if (blockView != null) {
            id = R.id.cancelRecordImageView;
            ImageView cancelRecordImageView = (ImageView) ViewFinder.findView(view, R.id.cancelRecordImageView);
            if (cancelRecordImageView != null) {
                id = R.id.cancelRecordLayout;
                FrameLayout cancelRecordLayout = (FrameLayout) ViewFinder.findView(view, R.id.cancelRecordLayout);
                if (cancelRecordLayout != null) {
                    id = R.id.editText;
                    EditText editText = (EditText) ViewFinder.findView(view, R.id.editText);
                    if (editText != null) {
                        id = R.id.keyboardGroup;
                        Group keyboardGroup = (Group) ViewFinder.findView(view, R.id.keyboardGroup);
                        if (keyboardGroup != null) {
                            id = R.id.keyboardImageView;
                            ImageView keyboardImageView = (ImageView) ViewFinder.findView(view, R.id.keyboardImageView);
                            if (keyboardImageView != null) {
                                id = R.id.microphoneGroup;
                                Group microphoneGroup = (Group) ViewFinder.findView(view, R.id.microphoneGroup);
                                if (microphoneGroup != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findView(view, R.id.progressBar);
                                    if (progressBar != null) {
                                        id = R.id.recordFrameLayout;
                                        FrameLayout recordFrameLayout = (FrameLayout) ViewFinder.findView(view, R.id.recordFrameLayout);
                                        if (recordFrameLayout != null) {
                                            id = R.id.recordImageView;
                                            ImageView recordImageView = (ImageView) ViewFinder.findView(view, R.id.recordImageView);
                                            if (recordImageView != null) {
                                                id = R.id.recordVolumeView;
                                                View recordVolumeView = ViewFinder.findView(view, R.id.recordVolumeView);
                                                if (recordVolumeView != null) {
                                                    id = R.id.sendImageView;
                                                    ImageView sendImageView = (ImageView) ViewFinder.findView(view, R.id.sendImageView);
                                                    if (sendImageView != null) {
                                                        id = R.id.stopImageView;
                                                        ImageView stopImageView = (ImageView) ViewFinder.findView(view, R.id.stopImageView);
                                                        if (stopImageView != null) {
                                                            id = R.id.switchToKeyboardLayout;
                                                            FrameLayout switchToKeyboardLayout = (FrameLayout) ViewFinder.findView(view, R.id.switchToKeyboardLayout);
                                                            if (switchToKeyboardLayout != null) {
                                                                id = R.id.switchToMicrophoneImageView;
                                                                ImageView switchToMicrophoneImageView = (ImageView) ViewFinder.findView(view, R.id.switchToMicrophoneImageView);
                                                                if (switchToMicrophoneImageView != null) {
                                                                    return new AiDialogInputBinding((ConstraintLayout) view, blockView, cancelRecordLayout, editText, keyboardGroup, keyboardImageView, microphoneGroup, progressBar, recordFrameLayout, recordImageView, recordVolumeView, sendImageView, stopImageView, switchToKeyboardLayout, switchToMicrophoneImageView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Preconditions2.failWithMessage("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
