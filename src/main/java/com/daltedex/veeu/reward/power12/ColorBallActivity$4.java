/*
 * Handles a tap on one ball cell of the color ball board. Each tap flips the cell between selected
 * and unselected, adds or removes the ball's number in the activity's bet and selected-image
 * collections, and then recomputes cost and winnings. The listener holds the activity, the cell
 * view and a label whose tag carries the number. onClick does not do the work itself: it hands
 * this listener, the view and a join point to AspectManager.aroundClick. The selection logic sits
 * in toggleBall, which takes those same three values.
 */
package com.daltedex.veeu.reward.power12;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AspectManager;
import unnamed.ColorBallInnerClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class ColorBallActivity$4 implements View.OnClickListener {
    /**
     * Built once in the static block and shared by every instance to make each click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final ColorBallActivity activity;
    final View ballView;
    final TextView label;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory jpFactory = new Factory("ColorBallActivity.java", ColorBallActivity$4.class);
        clickJoinPoint = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.power12.ColorBallActivity$4", "android.view.View", "v", "", "void"), 577);
    }

    ColorBallActivity$4(ColorBallActivity colorBallActivity, View view, TextView textView) {
        this.activity = colorBallActivity;
        this.ballView = view;
        this.label = textView;
    }

    // Toggles the selection state of the clicked ball and updates the bet.
    public static final void toggleBall(ColorBallActivity$4 ajc$this, View v, JoinPoint joinPoint) {
        // The cell must contain an img_cell_ball child; if it does not, imageview is null and
        // setImageDrawable throws.
        ImageView imageview = (ImageView) ajc$this.ballView.findViewById(R.id.img_cell_ball);
        if (ajc$this.activity.isBallSelected(ajc$this.ballView)) {
            ajc$this.ballView.setTag(Boolean.valueOf(false));
            imageview.setImageDrawable(ajc$this.activity.getResources().getDrawable(R.drawable.veeu_color_ball_not_selected));
            // The label's tag is the key in both branches: it is added as a String below and
            // removed here by the same tag object, so add and remove stay paired for one cell.
            ajc$this.activity.betNumbers.remove(ajc$this.label.getTag());
            // selectedViews holds the inner ImageView, not the cell view, so removal has to pass
            // that same image.
            ajc$this.activity.selectedViews.remove(imageview);
            Logger.log("@@ColorBallActivity", "SelectedBall remove [%s]", ajc$this.label.getTag());
        } else {
            ajc$this.ballView.setTag(Boolean.valueOf(true));
            imageview.setImageDrawable(ajc$this.activity.getResources().getDrawable(R.drawable.veeu_color_ball_selected));
            ajc$this.activity.betNumbers.add((String) ajc$this.label.getTag());
            ajc$this.activity.selectedViews.add(imageview);
            Logger.log("@@ColorBallActivity", "SelectedBall add [%s]", ajc$this.label.getTag());
        }
        // Runs after either branch, so the cost and winnings always reflect the selection just
        // made.
        ajc$this.activity.calculateCostAndWinnings();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspectManager.aroundClick(new ColorBallInnerClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
