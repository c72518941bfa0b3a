/*
 * Finds an existing view in an Activity by resource name and adds a clickable search control next
 * to it, which opens TabSearchDialog with the text of a named TextView. The constructor picks a
 * variant string from the package name and Activity class name, then keeps either an ImageView or
 * a LinearLayout, with view set to whichever was found. addLayoutListener registers a global
 * layout listener that calls updateLayout; once the target is visible, updateLayout posts a
 * TypedTask to it and, when listening is set, unregisters that listener. injectView builds either
 * an ImageView showing a drawn magnifier or a TextView styled from a sibling, tags it, and does
 * nothing when a tagged view already exists.
 */
package com.github.ralmelia.spider.merge.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.TextHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.tasks.TypedTask;

public final class ViewInjector {
    /**
     * Result of detectVariant; it may be null when no package and class combination matches.
     */
    private String variant;
    /**
     * Only one of imageView and layout is set by the constructor; injectView and updateLayout
     * check imageView first.
     */
    private ImageView imageView;
    private LinearLayout layout;
    protected Activity activity;
    /**
     * The view that layoutListener is attached to for removal; updateLayout clears it to null
     * after removing the listener.
     */
    protected View view;
    protected ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    protected boolean listening = false;
    protected boolean injected = false;

    public ViewInjector(Activity activity) {
        try {
            this.activity = activity;
            variant = detectVariant(activity);
            // The decoded markers in the variant choose both the lookup path and whether an
            // ImageView or a LinearLayout is kept. If detectVariant returned null, contains
            // throws, the catch below logs the message, and both views stay null.
            if (variant.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!variant.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    layout = (LinearLayout) findViewByName(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                else
                    imageView = (ImageView) findViewByName(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (variant.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // In this branch the LinearLayout is reached as the parent of a named TextView
                // rather than looked up directly.
                if (!variant.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    layout = (LinearLayout) ((TextView) findViewByName(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))).getParent();
                else
                    imageView = (ImageView) findViewByName(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Prefers the ImageView so that view matches the target that addLayoutListener
            // registers on.
            view = imageView == null ? layout : imageView;
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Returns null for a null activity instead of throwing, so callers can test the result
     * directly.
     */
    private View findViewByName(Activity activity, String name) {
        if (activity == null) return null;
        // getIdentifier resolves the name against the activity's own package under a decoded
        // resource type, returning 0 when nothing matches.
        int id = activity.getResources().getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
        return activity.findViewById(id);
    }

    /**
     * Requires a non-null activity, since the package name is read before any check. Each branch
     * pairs a package-name substring test with an exact match on the lowercased simple class name.
     * The first branch also probes for one of two views and falls through to null if neither
     * exists.
     */
    private String detectVariant(Activity activity) {
        String packageName = activity.getPackageName();
        String name = activity.getClass().getSimpleName().toLowerCase();
        if ((packageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || packageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (findViewByName(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) != null)
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (findViewByName(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) != null)
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if ((packageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || packageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (packageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        return null;
    }

    public static void injectView(ViewInjector injector) {
        if (injector.imageView != null) {
            ViewGroup parent = (ViewGroup) injector.imageView.getParent();
            // The tag check keeps repeated layout passes from adding a second button to the same
            // parent.
            if (parent == null || parent.findViewWithTag(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) return;
            ImageView source = injector.imageView;
            ImageView current = null;
            if (!injector.isActivityInvalid()) {
                current = new ImageView(injector.activity);
                try {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Converts 8 dp to pixels with rounding, e.g. density 2.0 gives 8*2.0+0.5 =
                    // 16.5, truncated to 16.
                    int margin = (int) (8 * injector.activity.getResources().getDisplayMetrics().density + 0.5f);
                    params.setMargins(margin, 0, 0, 0);
                    current.setLayoutParams(params);
                    current.setPadding(source.getPaddingLeft(), source.getPaddingTop(), source.getPaddingRight(), source.getPaddingBottom());
                    current.setFocusable(source.isFocusable());
                    current.setFocusableInTouchMode(source.isFocusableInTouchMode());
                    current.setClickable(source.isClickable());
                    Drawable bg = source.getBackground();
                    if (bg != null)
                        current.setBackground(bg.getConstantState().newDrawable());
                    current.setScaleType(source.getScaleType());
                    // Leaves a margin above and below inside the source's height, e.g. height 96
                    // and margin 16 give a 64-pixel icon. createBitmap needs a positive size, so a
                    // source with height of at most 2*margin throws here and the catch swallows
                    // it.
                    int iconSize = source.getHeight() - margin * 2;
                    current.setImageDrawable(createIcon(injector.activity, iconSize));
                    current.setOnClickListener(new SearchClickListener(injector));
                    // This tag is what the duplicate checks in injectView and addLayoutListener
                    // look for.
                    current.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception ignored) {
                }
            }
            if (current != null) parent.addView(current);
        } else if (injector.layout != null) {
            // Same duplicate guard as the ImageView branch, but searched inside the layout itself.
            if (injector.layout.findViewWithTag(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) return;
            LinearLayout container = injector.layout;
            // Insert after the first matching TextView child, otherwise at the start
            Pair<View, Integer> insertResult = null;
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                if (!(child instanceof TextView)) continue;
                TextView tv = (TextView) child;
                // Logs each TextView's text while scanning, which helps trace why no child
                // matched.
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + tv.getText().toString() + TextHelper.decode("") + tv.getText());
                if (tv.getText().toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    insertResult = new Pair<>(child, i + 1);
                    break;
                }
            }
            // The fallback takes child 0 as the style source and inserts at index 0. The cast
            // below requires that child to be a TextView, and an empty layout would give a null
            // source.
            if (insertResult == null) insertResult = new Pair<>(container.getChildAt(0), 0);
            View sourceView = insertResult.first;
            TextView targetView = null;
            if (!injector.isActivityInvalid()) {
                TextView source = (TextView) sourceView;
                targetView = new TextView(injector.activity);
                LinearLayout.LayoutParams sourceParams = (LinearLayout.LayoutParams) source.getLayoutParams();
                // Copies only size and margins from the source's params; weight and gravity keep
                // their defaults.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sourceParams.width, sourceParams.height);
                params.setMargins(sourceParams.leftMargin, sourceParams.topMargin, sourceParams.rightMargin, sourceParams.bottomMargin);
                targetView.setLayoutParams(params);
                targetView.setPadding(source.getPaddingLeft(), source.getPaddingTop(), source.getPaddingRight(), source.getPaddingBottom());
                targetView.setTextColor(source.getTextColors());
                targetView.setFocusable(source.isFocusable());
                // getTextSize is in pixels, so dividing by scaledDensity converts it back to sp,
                // e.g. 42 px / 3.0 gives 14 sp.
                targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, source.getTextSize() / source.getResources().getDisplayMetrics().scaledDensity);
                Drawable bg = source.getBackground();
                if (bg != null) targetView.setBackground(bg.getConstantState().newDrawable());
                targetView.setOnClickListener(new SearchClickListener(injector));
                targetView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                targetView.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Index i + 1 places the new view directly after the matched TextView.
            if (targetView != null) injector.layout.addView(targetView, insertResult.second);
        }
    }

    public static void updateLayout(ViewInjector injector) {
        // Acts only once the target is VISIBLE, so layout passes while it is hidden do nothing.
        View visibleTarget = injector.imageView != null ? injector.imageView : injector.layout;
        if (visibleTarget != null && visibleTarget.getVisibility() == View.VISIBLE) {
            visibleTarget.post(new TypedTask(injector, 1));
            // Removes the listener after the first visible pass so that later layouts do not post
            // more tasks. Clearing layoutListener and view makes a repeated call skip removal.
            if (injector.listening) {
                try {
                    if (injector.layoutListener != null) {
                        View view = injector.view;
                        if (view != null) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(injector.layoutListener);
                            injector.layoutListener = null;
                        }
                    }
                    injector.view = null;
                    injector.listening = false;
                } catch (Exception ignored) {}
            }
        }
    }

    protected final boolean isActivityInvalid() {
        // The null check comes first so that the finishing and destroyed queries never run on a
        // null activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void openSearchDialog(ViewInjector injector) {
        Activity activity = injector.activity;
        String content = "";
        try {
            if (!injector.isActivityInvalid()) {
                // Tries one named TextView and falls back to a second. Any exception, including a
                // failed cast, leaves content as the empty string, and the dialog is still shown.
                TextView textView = (TextView) injector.findViewByName(injector.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (textView == null)
                    textView = (TextView) injector.findViewByName(injector.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (textView != null)
                    content = textView.getText().toString();
            }
        } catch (Exception ignored) {
        }
        TabSearchDialog.show(activity, content);
    }

    /**
     * Adds no listener when a tagged view is already present, since injection has happened. Each
     * call replaces layoutListener, so only the most recent listener can later be removed through
     * that field.
     */
    protected final void addLayoutListener() {
        if (imageView != null) {
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null && parent.findViewWithTag(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) return;
            layoutListener = () -> updateLayout(this);
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            if (layout == null) return;
            if (layout.findViewWithTag(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) return;
            layoutListener = () -> updateLayout(this);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    // Draws a magnifier icon on a 24x24 grid scaled to the given size
    public static BitmapDrawable createIcon(Context context, int size) {
        // createBitmap throws for a size of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // s maps grid units to pixels, e.g. size 48 gives s = 2, so the lens centre at (9.5, 9.5)
        // lands at (19, 19).
        float s = size / 24f;
        Path path = new Path();
        path.moveTo(15.5f * s, 14 * s);
        path.rLineTo(-0.79f * s, 0);
        path.rLineTo(-0.28f * s, -0.27f * s);
        path.cubicTo(15.41f * s, 12.59f * s, 16 * s, 11.11f * s, 16 * s, 9.5f * s);
        path.cubicTo(16 * s, 5.91f * s, 13.09f * s, 3 * s, 9.5f * s, 3 * s);
        path.cubicTo(5.91f * s, 3 * s, 3 * s, 5.91f * s, 3 * s, 9.5f * s);
        path.cubicTo(3 * s, 13.09f * s, 5.91f * s, 16 * s, 9.5f * s, 16 * s);
        path.cubicTo(11.11f * s, 16 * s, 12.59f * s, 15.41f * s, 13.73f * s, 14.43f * s);
        path.rLineTo(0.27f * s, 0.28f * s);
        path.rLineTo(0, 0.79f * s);
        path.rLineTo(5 * s, 4.99f * s);
        path.lineTo(20.49f * s, 19 * s);
        path.rLineTo(-4.99f * s, -5 * s);
        path.close();
        // The second subpath is a circle of radius 4.5 units inside the outer lens of radius 6.5.
        // EVEN_ODD fill turns it into a hole, which leaves a ring with a handle.
        path.moveTo(9.5f * s, 14 * s);
        path.cubicTo(7.01f * s, 14 * s, 5 * s, 11.99f * s, 5 * s, 9.5f * s);
        path.cubicTo(5 * s, 7.01f * s, 7.01f * s, 5 * s, 9.5f * s, 5 * s);
        path.cubicTo(11.99f * s, 5 * s, 14 * s, 7.01f * s, 14 * s, 9.5f * s);
        path.cubicTo(14 * s, 11.99f * s, 11.99f * s, 14 * s, 9.5f * s, 14 * s);
        path.close();
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
