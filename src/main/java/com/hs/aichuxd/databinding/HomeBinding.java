/*
 * Gives typed, non-null access to the views of one layout whose root is a NestedScrollView.
 * Callers either call inflate, which inflates the layout and optionally attaches it, or call bind
 * on a view that is already inflated; both paths end in bind. bind looks up twenty-three ids in a
 * fixed order and stops at the first one absent from the tree, throwing with that id's resource
 * name. Otherwise it passes every view to the private constructor. The result is immutable, so it
 * stays tied to the tree it was built from, and a new tree needs a new bind call.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;

public final class HomeBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind supplies it by casting the view it was given, so it is
     * the same object the caller passed in or inflate created.
     */
    @NonNull
    private final NestedScrollView root;

    /**
     * The only EditText among the bound views; like every public field here it is final and set
     * once by the constructor.
     */
    @NonNull
    public final EditText diaryEdit;

    @NonNull
    public final ImageView breederImage;

    /**
     * Fields hold the views findViewById returned, not copies, so changing a view through a field
     * changes the live tree.
     */
    @NonNull
    public final ImageView changeBgButton;

    @NonNull
    public final ImageView changeMusicButton;

    @NonNull
    public final ImageView expressionImage;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView eatImage;

    @NonNull
    public final ImageView goDiaryButton;

    @NonNull
    public final ImageView homeBgImage;

    @NonNull
    public final ImageView operation1Image;

    @NonNull
    public final ImageView operation2Image;

    @NonNull
    public final ImageView operation3Image;

    @NonNull
    public final TextView bindText;

    @NonNull
    public final TextView centerTitleText;

    @NonNull
    public final TextView centerTitle1Text;

    @NonNull
    public final TextView centerTitle4Text;

    @NonNull
    public final TextView dayNumText;

    @NonNull
    public final TextView matchedRoleText;

    @NonNull
    public final TextView nonMatchedRoleText;

    @NonNull
    public final TextView releaseText;

    @NonNull
    public final ConstraintLayout matchedLayout;

    @NonNull
    public final ConstraintLayout noMatchLayout;

    /**
     * topLayout is checked by bind but dropped here, so it only has to exist in the layout; there
     * are twenty-two public views and a root.
     */
    private HomeBinding(@NonNull NestedScrollView root, @NonNull EditText diaryEdit,
                            @NonNull ImageView breederImage, @NonNull ImageView changeBgButton,
                            @NonNull ImageView changeMusicButton,
                            @NonNull ImageView expressionImage, @NonNull ImageView photoImage,
                            @NonNull ImageView eatImage, @NonNull ImageView goDiaryButton,
                            @NonNull ImageView homeBgImage, @NonNull ImageView operation1Image,
                            @NonNull ImageView operation2Image, @NonNull ImageView operation3Image,
                            @NonNull TextView bindText, @NonNull TextView centerTitleText,
                            @NonNull TextView centerTitle1Text, @NonNull TextView centerTitle4Text,
                            @NonNull TextView dayNumText, @NonNull TextView matchedRoleText,
                            @NonNull TextView nonMatchedRoleText, @NonNull TextView releaseText,
                            @NonNull ConstraintLayout matchedLayout,
                            @NonNull ConstraintLayout noMatchLayout,
                            @NonNull ConstraintLayout topLayout) {
        // Parameters are positional and several share a type, so swapping two ImageView or
        // TextView arguments in bind's call would still compile but attach fields to the wrong
        // views.
        this.root = root;
        this.diaryEdit = diaryEdit;
        this.breederImage = breederImage;
        this.changeBgButton = changeBgButton;
        this.changeMusicButton = changeMusicButton;
        this.expressionImage = expressionImage;
        this.photoImage = photoImage;
        this.eatImage = eatImage;
        this.goDiaryButton = goDiaryButton;
        this.homeBgImage = homeBgImage;
        this.operation1Image = operation1Image;
        this.operation2Image = operation2Image;
        this.operation3Image = operation3Image;
        this.bindText = bindText;
        this.centerTitleText = centerTitleText;
        this.centerTitle1Text = centerTitle1Text;
        this.centerTitle4Text = centerTitle4Text;
        this.dayNumText = dayNumText;
        this.matchedRoleText = matchedRoleText;
        this.nonMatchedRoleText = nonMatchedRoleText;
        this.releaseText = releaseText;
        this.matchedLayout = matchedLayout;
        this.noMatchLayout = noMatchLayout;
    }

    /**
     * Satisfies ViewBinding with the concrete NestedScrollView type, so callers need no cast of
     * their own.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the inflater can still use parent
     * to build layout params while the attach happens below. When attachToParent is true, parent
     * must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmt37rzm, parent, false);
        if (attachToParent) {
            // Adding the view here, before bind runs, means that a missing view still throws after
            // the root is already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, including one inflated elsewhere, but its root must be a NestedScrollView.
     * Otherwise the cast at the end throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        // The labeled block lets each failed lookup jump to a single error path; reaching the
        // return inside it means all twenty-three lookups found a view.
        missingId: {
            // id is reassigned before every lookup so that, on a jump out, it still holds the id
            // that failed.
            id = R.id.edit_diary;
            // findViewById searches rootView and its descendants and returns null when nothing
            // matches, which is the only condition checked. A view of the wrong type instead fails
            // with ClassCastException at this assignment.
            EditText diaryEdit = rootView.findViewById(id);
            if (diaryEdit == null) {
                break missingId;
            }

            id = R.id.iv_breeder;
            ImageView breederImage = rootView.findViewById(id);
            if (breederImage == null) {
                break missingId;
            }

            id = R.id.iv_change_bg;
            ImageView changeBgButton = rootView.findViewById(id);
            if (changeBgButton == null) {
                break missingId;
            }

            id = R.id.iv_change_music;
            ImageView changeMusicButton = rootView.findViewById(id);
            if (changeMusicButton == null) {
                break missingId;
            }

            id = R.id.iv_diary_expression;
            ImageView expressionImage = rootView.findViewById(id);
            if (expressionImage == null) {
                break missingId;
            }

            id = R.id.iv_diary_photo;
            ImageView photoImage = rootView.findViewById(id);
            if (photoImage == null) {
                break missingId;
            }

            // Order matters only for error reporting: if edit_diary through iv_diary_photo are
            // present and iv_eat is absent, the block exits here and the message names iv_eat,
            // even if later ids are also missing.
            id = R.id.iv_eat;
            ImageView eatImage = rootView.findViewById(id);
            if (eatImage == null) {
                break missingId;
            }

            id = R.id.iv_go_diary;
            ImageView goDiaryButton = rootView.findViewById(id);
            if (goDiaryButton == null) {
                break missingId;
            }

            id = R.id.iv_home_bg;
            ImageView homeBgImage = rootView.findViewById(id);
            if (homeBgImage == null) {
                break missingId;
            }

            id = R.id.iv_operation1;
            ImageView operation1Image = rootView.findViewById(id);
            if (operation1Image == null) {
                break missingId;
            }

            id = R.id.iv_operation2;
            ImageView operation2Image = rootView.findViewById(id);
            if (operation2Image == null) {
                break missingId;
            }

            id = R.id.iv_operation3;
            ImageView operation3Image = rootView.findViewById(id);
            if (operation3Image == null) {
                break missingId;
            }

            id = R.id.tv_bind;
            TextView bindText = rootView.findViewById(id);
            if (bindText == null) {
                break missingId;
            }

            id = R.id.tv_center_title;
            TextView centerTitleText = rootView.findViewById(id);
            if (centerTitleText == null) {
                break missingId;
            }

            id = R.id.tv_center_title1;
            TextView centerTitle1Text = rootView.findViewById(id);
            if (centerTitle1Text == null) {
                break missingId;
            }

            id = R.id.tv_center_title4;
            TextView centerTitle4Text = rootView.findViewById(id);
            if (centerTitle4Text == null) {
                break missingId;
            }

            id = R.id.tv_day_num;
            TextView dayNumText = rootView.findViewById(id);
            if (dayNumText == null) {
                break missingId;
            }

            id = R.id.tv_macthed_role;
            TextView matchedRoleText = rootView.findViewById(id);
            if (matchedRoleText == null) {
                break missingId;
            }

            id = R.id.tv_nomacthed_role;
            TextView nonMatchedRoleText = rootView.findViewById(id);
            if (nonMatchedRoleText == null) {
                break missingId;
            }

            id = R.id.tv_release;
            TextView releaseText = rootView.findViewById(id);
            if (releaseText == null) {
                break missingId;
            }

            id = R.id.v_matched;
            ConstraintLayout matchedLayout = rootView.findViewById(id);
            if (matchedLayout == null) {
                break missingId;
            }

            id = R.id.v_no_match;
            ConstraintLayout noMatchLayout = rootView.findViewById(id);
            if (noMatchLayout == null) {
                break missingId;
            }

            // This is the last check, so a missing v_top is reported only when all twenty-two
            // views kept as fields were found.
            id = R.id.v_top;
            ConstraintLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            // Passes the views positionally to the constructor, so this call and the parameter
            // list must change together.
            return new HomeBinding((NestedScrollView) rootView, diaryEdit, breederImage,
                    changeBgButton, changeMusicButton, expressionImage, photoImage, eatImage,
                    goDiaryButton, homeBgImage, operation1Image, operation2Image, operation3Image,
                    bindText, centerTitleText, centerTitle1Text, centerTitle4Text, dayNumText,
                    matchedRoleText, nonMatchedRoleText, releaseText, matchedLayout, noMatchLayout,
                    topLayout);
        }
        // getResourceName turns the failed id into the package:type/entry form, for example
        // com.hs.aichuxd:id/iv_eat. It throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an unchecked NullPointerException, so nothing forces callers of
        // inflate or bind to catch it; the message ends with the resource name from the line
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
