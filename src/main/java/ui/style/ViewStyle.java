/*
 * Holds one process-wide set of view styling values: sizes, colors, spacing, transform floats,
 * state flags, text and drawables. Callers read and write them through plain getter and setter
 * pairs. Every field is static and the constructor is private, so the public instance is the only
 * handle, and a write through it is seen by every reader in the same class loader. Setters assign
 * the argument exactly as given, with no range check, conversion or notification, so a value takes
 * effect only when other code reads it back. Values persist until overwritten, since nothing here
 * resets them.
 */
package ui.style;

import android.graphics.drawable.Drawable;

public final class ViewStyle {

    /**
     * The single instance. Its methods touch only static fields, so the object carries no state of
     * its own and serves as the one reference through which callers reach the accessors.
     */
    public static final ViewStyle instance = new ViewStyle();

    /**
     * Integer settings start at the Java default 0 until a setter runs, so a reader cannot tell a
     * value that was never set from an explicit 0.
     */
    private static int width;
    private static int weekTextColor;
    private static int maxWidth;
    private static int maxHeight;
    private static int minWidth;
    private static int minHeight;
    private static int radius;
    private static int topMargin;
    private static int bottomMargin;
    private static int textColor;
    private static int paddingTop;
    private static int paddingBottom;
    private static int paddingStart;
    private static int paddingEnd;
    private static int cornerRadius;
    private static int columns;
    private static int rows;
    private static int itemCount;
    private static int maxItems;
    private static int gap;
    private static int padding;
    private static int shapeType;
    private static int borderWidth;
    private static int tint;
    private static int strokeWidth;
    private static int color;
    private static int opacity;
    private static int backgroundColor;
    private static int rippleColor;
    private static int weekBarBackgroundColor;
    private static int offsetX;
    private static int offsetY;
    private static int textSize;
    private static int lineHeight;
    private static int textStyle;
    private static int maxLines;
    private static int fontWeight;
    private static int firstDayOfWeek;

    /**
     * Float settings also start at 0f. That means alpha, scaleX and scaleY read as 0f, not 1f,
     * until something assigns them.
     */
    private static float alpha;
    private static float scaleX;
    private static float scaleY;
    private static float rotation;
    private static float weekTextSize;
    private static float translationY;
    private static float pivotX;
    private static float pivotY;
    private static float elevation;
    private static float duration;

    /**
     * Flags default to false except visible, which is initialised to true so an untouched style
     * reads as visible.
     */
    private static boolean enabled;
    private static boolean checked;
    private static boolean visible = true;
    private static boolean highlighted;
    private static boolean selected;
    private static boolean expanded;
    private static boolean clickable;
    private static boolean pressed;
    private static boolean focusable;
    private static boolean loading;
    private static boolean animated;
    private static boolean dismissible;

    /**
     * Text values start as null and the setters accept null, so readers must handle a missing
     * title, label or subtitle.
     */
    private static String title;
    private static String label;
    private static String subtitle;

    /**
     * Drawable fields hold references, not copies. A setter stores the very object passed in and
     * the getter returns that same object, so any state change made to it through one reader is
     * seen by all others. Each starts as null.
     */
    private static Drawable iconStart;
    private static Drawable iconEnd;
    private static Drawable background;
    private static Drawable foreground;
    private static Drawable placeholder;
    private static Drawable overlay;
    private static Drawable leftDrawable;
    private static Drawable topDrawable;
    private static Drawable rightDrawable;

    /**
     * Private so callers cannot create another instance. Because all fields are static, a second
     * instance would share the same values anyway.
     */
    private ViewStyle() {
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Stores the value as is. Negative or oversized widths are kept unchanged, so any bounds must
     * be enforced by the code that applies them.
     */
    public final void setWidth(int i) {
        width = i;
    }

    public final int getWeekTextColor() {
        return weekTextColor;
    }

    public final void setWeekTextColor(int i) {
        weekTextColor = i;
    }

    public final int getMaxWidth() {
        return maxWidth;
    }

    /**
     * The max and min pairs are independent fields. Nothing keeps minWidth at or below maxWidth,
     * so setting one never adjusts the other.
     */
    public final void setMaxWidth(int i) {
        maxWidth = i;
    }

    public final int getMaxHeight() {
        return maxHeight;
    }

    public final void setMaxHeight(int i) {
        maxHeight = i;
    }

    public final int getMinWidth() {
        return minWidth;
    }

    public final void setMinWidth(int i) {
        minWidth = i;
    }

    public final int getMinHeight() {
        return minHeight;
    }

    /**
     * As with widths, minHeight is not checked against maxHeight. For example, minHeight 500 with
     * maxHeight 100 is stored exactly as given.
     */
    public final void setMinHeight(int i) {
        minHeight = i;
    }

    public final int getRadius() {
        return radius;
    }

    public final void setRadius(int i) {
        radius = i;
    }

    public final int getTopMargin() {
        return topMargin;
    }

    public final void setTopMargin(int i) {
        topMargin = i;
    }

    public final int getBottomMargin() {
        return bottomMargin;
    }

    public final void setBottomMargin(int i) {
        bottomMargin = i;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int i) {
        textColor = i;
    }

    public final int getPaddingTop() {
        return paddingTop;
    }

    /**
     * Each of the four side paddings is its own field, separate from padding further down. Setting
     * padding leaves paddingTop, paddingBottom, paddingStart and paddingEnd unchanged, and setting
     * any of those leaves padding unchanged.
     */
    public final void setPaddingTop(int i) {
        paddingTop = i;
    }

    public final int getPaddingBottom() {
        return paddingBottom;
    }

    public final void setPaddingBottom(int i) {
        paddingBottom = i;
    }

    public final int getPaddingStart() {
        return paddingStart;
    }

    public final void setPaddingStart(int i) {
        paddingStart = i;
    }

    public final int getPaddingEnd() {
        return paddingEnd;
    }

    public final void setPaddingEnd(int i) {
        paddingEnd = i;
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final void setCornerRadius(int i) {
        cornerRadius = i;
    }

    public final int getColumns() {
        return columns;
    }

    /**
     * Columns, rows, itemCount and maxItems are not linked. With 3 columns and 2 rows, an
     * itemCount of 10 and a maxItems of 4 are all accepted and read back as given.
     */
    public final void setColumns(int i) {
        columns = i;
    }

    public final int getRows() {
        return rows;
    }

    public final void setRows(int i) {
        rows = i;
    }

    public final int getItemCount() {
        return itemCount;
    }

    public final void setItemCount(int i) {
        itemCount = i;
    }

    public final int getMaxItems() {
        return maxItems;
    }

    public final void setMaxItems(int i) {
        maxItems = i;
    }

    public final int getGap() {
        return gap;
    }

    public final void setGap(int i) {
        gap = i;
    }

    public final int getPadding() {
        return padding;
    }

    public final void setPadding(int i) {
        padding = i;
    }

    public final int getShapeType() {
        return shapeType;
    }

    /**
     * The shape type is a bare int. No set of allowed values is checked here, so any int is
     * stored.
     */
    public final void setShapeType(int i) {
        shapeType = i;
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final void setBorderWidth(int i) {
        borderWidth = i;
    }

    public final int getTint() {
        return tint;
    }

    public final void setTint(int i) {
        tint = i;
    }

    public final int getStrokeWidth() {
        return strokeWidth;
    }

    public final void setStrokeWidth(int i) {
        strokeWidth = i;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int i) {
        color = i;
    }

    public final int getOpacity() {
        return opacity;
    }

    /**
     * Opacity is an int kept apart from the float alpha, so setting one does not update the other.
     */
    public final void setOpacity(int i) {
        opacity = i;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int i) {
        backgroundColor = i;
    }

    public final int getRippleColor() {
        return rippleColor;
    }

    public final void setRippleColor(int i) {
        rippleColor = i;
    }

    public final int getWeekBarBackgroundColor() {
        return weekBarBackgroundColor;
    }

    /**
     * Kept separately from backgroundColor. Changing either color leaves the other as it was.
     */
    public final void setWeekBarBackgroundColor(int i) {
        weekBarBackgroundColor = i;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(int i) {
        offsetX = i;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(int i) {
        offsetY = i;
    }

    public final int getTextSize() {
        return textSize;
    }

    /**
     * Text size is an int here, while weekTextSize is a float. The two are stored independently,
     * and neither is scaled or converted.
     */
    public final void setTextSize(int i) {
        textSize = i;
    }

    public final int getLineHeight() {
        return lineHeight;
    }

    public final void setLineHeight(int i) {
        lineHeight = i;
    }

    public final int getTextStyle() {
        return textStyle;
    }

    public final void setTextStyle(int i) {
        textStyle = i;
    }

    public final int getMaxLines() {
        return maxLines;
    }

    public final void setMaxLines(int i) {
        maxLines = i;
    }

    public final int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public final int getFontWeight() {
        return fontWeight;
    }

    public final void setFontWeight(int i) {
        fontWeight = i;
    }

    public final float getAlpha() {
        return alpha;
    }

    /**
     * Alpha is not clamped. For example, 1.5f or -0.2f is stored and read back unchanged.
     */
    public final void setAlpha(float f) {
        alpha = f;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final void setScaleX(float f) {
        scaleX = f;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final void setScaleY(float f) {
        scaleY = f;
    }

    public final float getRotation() {
        return rotation;
    }

    /**
     * Rotation is not normalised. For example, 450f stays 450f rather than becoming 90f.
     */
    public final void setRotation(float f) {
        rotation = f;
    }

    public final float getWeekTextSize() {
        return weekTextSize;
    }

    public final void setWeekTextSize(float f) {
        weekTextSize = f;
    }

    public final float getTranslationY() {
        return translationY;
    }

    public final void setTranslationY(float f) {
        translationY = f;
    }

    public final float getPivotX() {
        return pivotX;
    }

    public final void setPivotX(float f) {
        pivotX = f;
    }

    public final float getPivotY() {
        return pivotY;
    }

    public final void setPivotY(float f) {
        pivotY = f;
    }

    public final float getElevation() {
        return elevation;
    }

    public final void setElevation(float f) {
        elevation = f;
    }

    public final float getDuration() {
        return duration;
    }

    /**
     * Duration is a float with no unit conversion here, so readers get back whatever unit the
     * caller used.
     */
    public final void setDuration(float f) {
        duration = f;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final void setChecked(boolean value) {
        checked = value;
    }

    public final boolean getVisible() {
        return visible;
    }

    /**
     * Writing false overrides the true default for every reader. No other flag is derived from
     * visibility: setting visible to false leaves enabled, clickable and focusable as they were.
     */
    public final void setVisible(boolean value) {
        visible = value;
    }

    public final boolean getHighlighted() {
        return highlighted;
    }

    public final void setHighlighted(boolean value) {
        highlighted = value;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final void setSelected(boolean value) {
        selected = value;
    }

    public final boolean getExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean value) {
        expanded = value;
    }

    public final boolean getClickable() {
        return clickable;
    }

    public final void setClickable(boolean value) {
        clickable = value;
    }

    public final boolean getPressed() {
        return pressed;
    }

    /**
     * State flags are independent. Setting pressed to true does not change selected, checked or
     * highlighted.
     */
    public final void setPressed(boolean value) {
        pressed = value;
    }

    public final boolean getFocusable() {
        return focusable;
    }

    public final void setFocusable(boolean value) {
        focusable = value;
    }

    public final boolean getLoading() {
        return loading;
    }

    /**
     * Loading and animated are plain flags. Setting loading does not start or stop anything; it
     * only changes what getLoading returns.
     */
    public final void setLoading(boolean value) {
        loading = value;
    }

    public final boolean getAnimated() {
        return animated;
    }

    public final void setAnimated(boolean value) {
        animated = value;
    }

    public final boolean getDismissible() {
        return dismissible;
    }

    public final void setDismissible(boolean value) {
        dismissible = value;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Strings are immutable, so keeping the reference is enough to preserve the value. Null and
     * empty strings are stored as given.
     */
    public final void setTitle(String value) {
        title = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String value) {
        subtitle = value;
    }

    public final Drawable getIconStart() {
        return iconStart;
    }

    public final void setIconStart(Drawable value) {
        iconStart = value;
    }

    public final Drawable getIconEnd() {
        return iconEnd;
    }

    public final void setIconEnd(Drawable value) {
        iconEnd = value;
    }

    public final Drawable getBackground() {
        return background;
    }

    /**
     * Replaces the previously held reference, so this class no longer holds the old Drawable.
     * Passing null clears the background for all readers.
     */
    public final void setBackground(Drawable value) {
        background = value;
    }

    public final Drawable getForeground() {
        return foreground;
    }

    public final void setForeground(Drawable value) {
        foreground = value;
    }

    public final Drawable getPlaceholder() {
        return placeholder;
    }

    public final void setPlaceholder(Drawable value) {
        placeholder = value;
    }

    public final Drawable getOverlay() {
        return overlay;
    }

    public final void setOverlay(Drawable value) {
        overlay = value;
    }

    public final Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public final void setLeftDrawable(Drawable value) {
        leftDrawable = value;
    }

    public final Drawable getTopDrawable() {
        return topDrawable;
    }

    public final void setTopDrawable(Drawable value) {
        topDrawable = value;
    }

    public final Drawable getRightDrawable() {
        return rightDrawable;
    }

    /**
     * The side drawables are separate from iconStart and iconEnd. Setting rightDrawable does not
     * touch iconEnd, and leftDrawable does not touch iconStart.
     */
    public final void setRightDrawable(Drawable value) {
        rightDrawable = value;
    }

}
