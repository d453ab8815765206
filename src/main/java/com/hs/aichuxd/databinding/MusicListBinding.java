/*
 * Gives typed, non-null access to the two child views of one layout with a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind looks up both ids, throws naming the first
 * missing one, and otherwise wraps the views in an immutable binding.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

public final class MusicListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView musicList;

    private MusicListBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton,
                          @NonNull RecyclerView musicList) {
        this.root = root;
        this.closeButton = closeButton;
        this.musicList = musicList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null, since the view is attached via addView
     * after an unattached inflate.
     */
    @NonNull
    public static MusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.hfn6kw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicListBinding bind(@NonNull View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        missingId: {
            // iv_close is checked first, so when both views are absent the exception names
            // iv_close.
            id = R.id.iv_close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rv_music;
            RecyclerView musicList = rootView.findViewById(id);
            if (musicList == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a ConstraintLayout, after
            // both lookups succeed.
            return new MusicListBinding((ConstraintLayout) rootView, closeButton, musicList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
