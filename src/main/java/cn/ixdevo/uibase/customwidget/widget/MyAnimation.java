/*
 * Static helpers that animate views: a rotate-in and rotate-out pair that swings a ViewGroup about
 * the centre of its bottom edge, and ObjectAnimator moves along X or Y. Rotating in makes every
 * child visible, focusable and clickable before the animation starts. Rotating out undoes that
 * only in onAnimationEnd, so the children stay usable while the group swings away. The translation
 * helpers record in the shared static isShow whether the view was moved in or out, and they set it
 * when the animation starts, not when it ends.
 */
package cn.ixdevo.uibase.customwidget.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import cn.ixdevo.utils.PixelUtil;

public class MyAnimation {

    /**
     * Set to true by startTranslate, startTranslateAniIn and startTranslateYAniIn, and to false by
     * the two Out methods; startTranslate sets it to true whatever the direction.
     */
    public static boolean isShow;
    /**
     * 控制动画状态
     */
    public static boolean isShow2;


    /**
     * 从控件所在的位置旋转180度进入
     *
     * @param view
     * @param ms
     */
    public static void startAnimationIN(ViewGroup view, int ms, int position) {
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setVisibility(View.VISIBLE);
            view.getChildAt(i).setFocusable(true);
            view.getChildAt(i).setClickable(true);
        }
        // RELATIVE_TO_SELF places the pivot relative to the view itself, so the pivot is the
        // horizontal centre of the bottom edge. It turns from -180 to 0 degrees.
        RotateAnimation localRotateAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1);
        // Keeps the view at the final 0-degree pose once the animation finishes.
        localRotateAnimation.setFillAfter(true);
        // position is a start delay in milliseconds, so giving several groups different positions
        // staggers them.
        localRotateAnimation.setStartOffset(position);
        localRotateAnimation.setDuration(ms);
        view.startAnimation(localRotateAnimation);
    }

    /**
     * 从控件所在的位置旋转180度出去
     *
     * @param viewGroup
     * @param ms
     */
    public static void startAnimationOUT(final ViewGroup viewGroup, int ms, final int position) {
        // The reverse of the rotate-in, from 0 to -180 degrees about the same pivot; fill-after
        // leaves the group turned away.
        RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1);
        localRotateAnimation.setFillAfter(true);
        localRotateAnimation.setDuration(ms);
        localRotateAnimation.setStartOffset(position);
        localRotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Children are hidden only at the end, so they stay on screen during the swing;
                // GONE also takes them out of layout.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i).setVisibility(View.GONE);
                    viewGroup.getChildAt(i).setFocusable(false);
                    viewGroup.getChildAt(i).setClickable(false);
                }
            }
        });
        viewGroup.startAnimation(localRotateAnimation);
    }

    /**
     * 向指定方向平移出去或者回来
     *
     * @param view
     * @param direction
     * @param y
     * @param time
     */
    public static void startTranslate(View view, String direction, int y, int time) {
        String translate = direction;
        // Matches the direction case-insensitively, so "X" and "x" both map to translationX; any
        // other string is used as the property name as given, for example "alpha".
        if (direction.toLowerCase().equals("x")) {
            translate = "translationX";
        } else if (direction.toLowerCase().equals("y")) {
            translate = "translationY";
        }

        // y is in dp and is converted to pixels; ofFloat with one value animates from the current
        // value to that absolute target, not by an offset.
        ObjectAnimator.ofFloat(view, translate, PixelUtil.dip2px(view.getContext(), y)).setDuration(time).start();
        isShow = true;
    }


    /**
     * X轴位移进场动画
     *
     * @param view
     */
    public static void startTranslateAniIn(View view, int distance, int animTime) {


        // distance is an absolute target in dp; In and Out differ only in the isShow value they
        // set.
        ObjectAnimator.ofFloat(view,
                "translationX", PixelUtil.dip2px(view.getContext(), distance)).setDuration(animTime).start();
        isShow = true;


    }

    /**
     * X轴位移出场动画
     *
     * @param view
     */
    public static void startTranslateAniOut(View view, int distance, int animTime) {


        ObjectAnimator.ofFloat(view,
                "translationX", PixelUtil.dip2px(view.getContext(), distance)).setDuration(animTime).start();
        isShow = false;

    }

    /**
     * Y轴位移进场动画
     *
     * @param view
     */
    public static void startTranslateYAniIn(View view) {


        // A target of 0 returns the view to its laid-out position over 500 ms.
        ObjectAnimator.ofFloat(view,
                "translationY", 0).setDuration(500).start();
        isShow = true;


    }

    /**
     * Y轴位移出场动画
     *
     * @param view
     */
    public static void startTranslateYAniOut(View view) {


        // Moves the view up to -800 dp over 500 ms.
        ObjectAnimator.ofFloat(view,
                "translationY", PixelUtil.dip2px(view.getContext(), -800)).setDuration(500).start();
        isShow = false;

    }


}
