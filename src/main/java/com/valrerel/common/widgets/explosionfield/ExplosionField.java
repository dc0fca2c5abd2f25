/*
 * attach2Window lays a full-size field over the activity's content view. explode draws the view
 * into a bitmap, samples a 12 by 12 grid of its pixels, and stores each sample in an Explosion
 * with a start point, a random travel distance and a colour. A ValueAnimator moves that
 * explosion's progress from 0 to 1, redrawing the field each frame, and removes the explosion at
 * the end. onDraw draws every live explosion from its progress alone, so several can run at once.
 */
package com.valrerel.common.widgets.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Random;

/**
 * A transparent layer over an activity's content. explode(view) scatters a snapshot of the view
 * as coloured dots that fly apart, fall and fade out within a second; the view itself is left as
 * it is.
 */
public class ExplosionField extends View {
    private static final int GRID = 12;
    private final ArrayList<Explosion> explosions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    private ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ExplosionField field = new ExplosionField(activity);
        ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT)).addView(field,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    private static class Explosion {
        float progress;
        float radius;
        /**
         * Four floats per dot: start x and start y in this field's coordinates, then the x and y
         * distances travelled by the end.
         */
        final float[] dots = new float[GRID * GRID * 4];
        final int[] colors = new int[GRID * GRID];
    }

    public void explode(View view) {
        int w = view.getWidth(), h = view.getHeight();
        // A view that has not been laid out has no pixels to sample, and createBitmap rejects a
        // zero size.
        if (w == 0 || h == 0) return;
        Bitmap snapshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(snapshot));
        int[] at = new int[2], self = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(self);
        final Explosion e = new Explosion();
        // Half of one grid cell's longer side: a 240 by 120 view gives 240 / 12 / 2 = 10 pixels.
        e.radius = Math.max(w, h) / (float) GRID / 2;
        for (int i = 0; i < GRID * GRID; i++) {
            // Top-left corner of cell i: with w = 240, i = 13 is column 1, row 1, so px = 20 and
            // py = h / 12.
            int px = (i % GRID) * w / GRID, py = (i / GRID) * h / GRID;
            // Adds the difference between the two window positions so the dot starts over the view
            // even when the field's origin is elsewhere.
            e.dots[i * 4] = at[0] - self[0] + px;
            e.dots[i * 4 + 1] = at[1] - self[1] + py;
            // Horizontal travel is uniform between minus and plus the view width.
            e.dots[i * 4 + 2] = (random.nextFloat() - 0.5f) * 2 * w;
            // Vertical travel runs from -1.5h to +0.5h, so most dots first move up, since negative
            // y is upward.
            e.dots[i * 4 + 3] = (random.nextFloat() - 0.75f) * 2 * h;
            e.colors[i] = snapshot.getPixel(px, py);
        }
        // The colours have been copied into the explosion, so the bitmap can be freed here.
        snapshot.recycle();
        explosions.add(e);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                e.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                explosions.remove(e);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Explosion e : explosions) {
            float p = e.progress;
            for (int i = 0; i < e.colors.length; i++) {
                paint.setColor(e.colors[i]);
                // setAlpha after setColor replaces the colour's alpha with that alpha scaled
                // linearly down to 0 as p reaches 1.
                paint.setAlpha((int) ((e.colors[i] >>> 24) * (1 - p)));
                // Position is the start plus the travel times p, plus a fall of two thirds of the
                // field height times p squared. The radius shrinks to half by the end.
                canvas.drawCircle(e.dots[i * 4] + e.dots[i * 4 + 2] * p,
                        e.dots[i * 4 + 1] + e.dots[i * 4 + 3] * p + 2 * getHeight() * p * p / 3,
                        e.radius * (1 - p / 2), paint);
            }
        }
    }
}
