/*
 * Draws a circular prize wheel of itemCount equal sectors, each with a fill color, an optional
 * name along its arc and an optional icon, all placed from currentRotation, the canvas angle where
 * sector 0 starts. Spinning is a chain of ValueAnimators started by startSpin. Type 0 and type 1
 * runs turn about one lap plus one sector and land on a sector center; at the end of each run the
 * chain repeats type 1 until setReady(true), then runs type 2. Type 2 turns from the sector
 * covering 270 degrees (straight up) to the index given by setRotatePosition. Every animator frame
 * stores the angle normalized to 0..359 and requests a redraw. The parent must be a
 * LuckyWheelLayout, whose listener receives onSpinStart and onSpinEnd, and cancelAnimations uses
 * isCancelling to stop the chain.
 */
package com.daltedex.veeu.reward.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.Logger;
import unnamed.WheelInterpolator;
import unnamed.WheelInterpolatorFactory;

import veeu.watch.funny.video.vlog.moment.R;

public class LuckyWheel extends View {
    private static final String LOG_TAG = LuckyWheel.class.getSimpleName();

    private Context context;
    private int screenHeight;
    private int screenWidth;
    private Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//背景色
    private Paint minPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//背景色
    private Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//边框颜色
    private Paint darkTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//奖品文字颜色
    private Paint middleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//奖品文字颜色
    private Paint lightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//奖品文字颜色
    private int itemCount = 0;//整个圆盘奖品数量
    private String[] awardNames;//奖品名字
    private List<Bitmap> awardIcons = new ArrayList<>();//奖品图标
    private ValueAnimator resultAnimator;
    private int sectorAngle;//圆盘每个扇形所占的角度
    /**
     * Measured in canvas degrees clockwise from the 3 o'clock direction. Animator updates keep it
     * in 0..359, but onDraw's icon loop also advances it.
     */
    private int currentRotation = 0;//当前圆盘旋转角度
    /**
     * Holds one [fill paint, text paint] pair per sector, built by setColorPalette. onDraw reads
     * entries 0..itemCount-1, so the list must be at least that long.
     */
    private List<List<Paint>> colorPaints = new ArrayList<>();

    /**
     * cancelAnimations sets this just before cancelling, so the end callback that the cancel
     * triggers clears it and skips both chaining and listener notification.
     */
    private boolean isCancelling = false;
    /**
     * Read at the end of each type 0 or type 1 run: while false the wheel keeps doing continue
     * spins, and once true it runs the result spin.
     */
    private boolean ready = false;
    private ValueAnimator spinAnimator;
    /**
     * Target sector for the type 2 spin. It stays -1 until set; prepareRotation then aims at
     * sector 0, while scoreIndex keeps the -1.
     */
    private int rotatePosition = -1;
    /**
     * 转动圈数
     */
    private int mRotateLap;

    /**
     * Offset from a sector boundary to its center, using integer division: 8 sectors give 45 / 2 =
     * 22.
     */
    private int halfSector;

    private int borderWidth;
    /**
     * 除整圈外还需旋转的角度
     */
    private int angle;
    private int textSize;
    private int iconSize;
    /**
     * These bounds clamp the result-spin duration, and randomizeRotateLap also derives the lap
     * count from them.
     */
    private long timeMin = 1500;  //圆盘转动最小时间
    private long timeMax = 2000;  //圆盘转动最大时间
    private int targetRotation;
    /**
     * 抽中奖项的索引：scoreIndex
     */
    private int scoreIndex;

    static String getLogTag() {
        return LOG_TAG;
    }

    public LuckyWheel(Context context) {
        this(context, null);
    }

    public LuckyWheel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The attributes are read inside try so that recycle in the finally block runs even if a
        // lookup throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LuckyWheel, defStyleAttr, 0);
        try {
            // Index 1 of the styleable is the item count; without it the wheel has the layout's 8
            // sectors.
            itemCount = typedArray.getInteger(1, 8);
            if (360 % itemCount != 0) {
                Logger.e(LOG_TAG, "can not split FortuneWheel for all icon");
                new RuntimeException("can not split FortuneWheel for all icon");
            }
            //设置图标
            int iconRes = typedArray.getResourceId(0, 0);
            String[] stringNames;
            // Styleable index 0 is a string array resource of drawable names; 0 means no array, so
            // no icons are loaded here.
            if (iconRes != 0) {
                stringNames = context.getResources().getStringArray(iconRes);
                if (stringNames != null) {
                    List<Integer> iconIds = new ArrayList<>(stringNames.length);
                    for (int i = 0; i < stringNames.length; i++) {
                        // Each name is resolved to a drawable id in the app package and decoded in
                        // array order, so awardIcons index i is the icon for sector i.
                        iconIds.add(
                                context.getResources().getIdentifier(stringNames[i], "drawable", context.getPackageName()));
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconIds.get(i));

                        awardIcons.add(bitmap);
                    }
                }
            }
            if (itemCount != 0 && awardNames != null)
                itemCount = Math.min(awardNames.length, itemCount);

            if (itemCount == 0) {
                Logger.e(LOG_TAG, "FortuneWheel item num is 0 with the given AwardNames or icons");
                new RuntimeException("FortuneWheel item num is 0 with the given AwardNames or icons");
            }
        } finally {
            typedArray.recycle();
        }

        //设置扇形和内容
        currentRotation = 360 / itemCount;
        // With the default 8 items this is 45, and halfSector becomes 22; the wheel starts rotated
        // by one full sector.
        sectorAngle = currentRotation;
        halfSector = sectorAngle / 2;

        //圆形背景颜色绘制
        maxPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_item_max));
        minPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_item_min));
        darkPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_item_dark));
        lightPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_item_light));

        //边界颜色绘制
        borderWidth = DisplayUtil.dpToPx(5.0F);
        borderPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_border));
        borderPaint.setDither(true);//防抖动
        borderPaint.setStyle(Paint.Style.FILL);//设置为实心 Paint.Style.FILL(实心)
        borderPaint.setStrokeJoin(Paint.Join.ROUND);   // 设置绘制时各图形的结合方式，如平滑效果等
        borderPaint.setStrokeCap(Paint.Cap.ROUND);   // 当画笔样式为STROKE(空心)或FILL_OR_STROKE(实心和空心)时，设置笔刷的图形样式，如平滑效果等
        borderPaint.setStrokeWidth(borderWidth);   //为实心矩形的边框宽度

        //设置文字大小和图片样式
        textSize = DisplayUtil.spToPx(16.0F);
        iconSize = DisplayUtil.spToPx(18.0F);
        //设置文字style
        darkTextPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_text_dark));
        darkTextPaint.setTextSize(textSize);
        this.middleTextPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_text_middle));
        this.middleTextPaint.setTextSize(textSize);
        this.middleTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        lightTextPaint.setColor(getResources().getColor(R.color.veeu_fortune_wheel_text_light));
        lightTextPaint.setTextSize(textSize);

        //设置圆盘色块和对应的文字颜色
        setColorPalette(itemCount, -1);

        // Makes the view clickable so it receives click events.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The desired size is the screen size minus padding. h1 is 0 dp, so wFit and hFit equal
        // the screen width and height and act as the caps.
        int h = screenWidth;
        int v = screenHeight;
        int h1 = DisplayUtil.dpToPx(0.0F);

        int wFit = screenWidth - h1 * 2;
        int hFit = screenHeight - h1 * 2;

        int pl = h - getPaddingLeft() - getPaddingRight();
        int pt = v - getPaddingTop() - getPaddingBottom();

        h = resolveMeasureSize(pl, wFit, widthMeasureSpec);
        v = resolveMeasureSize(pt, hFit, heightMeasureSpec);

        // The view is measured as a square using the smaller side. For example, on a 1080x1920
        // screen with AT_MOST specs of 1000 and 1800, width resolves to 1000, height to 1800, and
        // the result is 1000x1000.
        int dimenMin = Math.min(h, v);
        setMeasuredDimension(dimenMin, dimenMin);
    }

    /**
     * 测绘尺寸
     * MeasureSpec是一个32位int值，高2位指定测量模式，低30位指定该模式下的尺寸大小。
     * 当 view采用固定宽高的时候，不管父容器的specMode是什么，view的specMode都是 EXACTLY，并且宽高等于具体写入的尺寸；
     * 当 view的宽或高为wrap_content时，如果其父容器的specMode = EXACTLY（父亲要求自己必须是具体尺寸大小，但是自己不知道是多少，而且自己的大小也不确定），那么view的specMode = AT_MOST，specSize = parentSize;
     * 如果其父容器的specMode = AT_MOST（父亲要求自己可以自由发挥，自己也不知道自己大小是多少），则view的specMode = AT_MOST，specSize = parentSize;
     * 如果其父容器的specMode = UNSPECIFIED,则view的specMode = UNSPECIFIED，specSize = 0(无意义)
     * 当view采用match_parent时，其specMode、specSize与父容器一致
     */
    private int resolveMeasureSize(int specX, int specY, int measureSpec) {
        // specX is the wanted size and specY the cap. UNSPECIFIED takes the smaller of the two,
        // AT_MOST also respects the parent's size, and EXACTLY uses the parent's size unchanged.
        int result = specX;
        int specMode = MeasureSpec.getMode(measureSpec);  // getMode 和 getSize 都是对二级制位的操作
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.min(specX, specY);
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(Math.min(specX, specSize), specY);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();//获取到用户设置的padding
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int contextRect = getWidth() - paddingLeft - paddingRight;//实际可以作为内容的区域
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        //得到绘制区域的大小, 取较小的，绘制时就是一个正方形，自适应比较方便
        int conent = Math.min(contextRect, contentHeight);
        int radius = conent / 2;//得到半径
        // The rect runs from the top-left padding to (content width, content height); with zero
        // padding it covers the whole view, so the sectors form a circle of the computed radius.
        RectF rectF = new RectF(paddingLeft, paddingTop, contextRect, contentHeight);

        /**
         * 画色块背景
         */
        int tmpRotation = currentRotation;
        for (int i = 0; i < itemCount; i++) {
            //绘制色块
            canvas.drawArc(rectF, tmpRotation, sectorAngle, true, colorPaints.get(i).get(0));

            //绘制文字
            if (awardNames != null && awardNames.length > i)
                drawAwardName(tmpRotation, sectorAngle, awardNames[i], radius, colorPaints.get(i).get(1), canvas, rectF);
            tmpRotation += sectorAngle;
        }

        /**
         * 画图标背景
         */
        if (awardIcons != null && awardIcons.size() > 0) {
            for (int i = 0; i < itemCount; i++) {
                // The x center is half of contextRect. When the item count is divisible by
                // 4, icons move by half a sector.
                drawAwardIcon(contextRect / 2, contentHeight / 2, radius, itemCount % 4 == 0 ? currentRotation + halfSector : currentRotation, i, canvas);
                // This advances the field itself. After the loop it has gained itemCount *
                // sectorAngle, which is 360 when itemCount divides 360, so the angle is the same
                // modulo 360 (for example, 22 becomes 382).
                currentRotation += sectorAngle;
            }
        }

    }

    //绘制奖品图标
    private void drawAwardIcon(int width, int height, int radius, float currentRotation, int i, Canvas canvas) {
        // A shorter icon list simply leaves the later sectors without icons.
        if (i < awardIcons.size()) {
            int side = radius / 4;
            float angle = (float) Math.toRadians(currentRotation + sectorAngle);
            // The icon center sits radius/2 + radius/12 from the center along the given angle plus
            // one sector. With radius 400: side is 100, distance is 200 + 33 = 233, and the
            // half-size is 100 * 2 / 3 = 66, giving an icon about 132 px square.
            float iconX = (float) (width + (radius / 2 + radius / 12) * Math.cos(angle));
            float iconY = (float) (height + (radius / 2 + radius / 12) * Math.sin(angle));
            RectF rectF = new RectF(
                    iconX - side * 2 / 3,
                    iconY - side * 2 / 3,
                    iconX + side * 2 / 3,
                    iconY + side * 2 / 3);
            //bitmap 第三个参数是要绘制到的矩形（将图片缩放后绘制到 rectF这个矩形之中）
            canvas.drawBitmap(awardIcons.get(i), null, rectF, null);
        }
    }

    //文字绘制
    private void drawAwardName(float currentRotation, float sectorAngle, String name, int radius, Paint paint, Canvas canvas, RectF rectF) {
        //利用path绘制文字
        Path path = new Path();//创建一个路径。
        // The text path is the sector's own arc on the same rect, so the name follows that
        // sector's outer edge.
        path.addArc(rectF, currentRotation, sectorAngle);//将一段圆弧添加到路径里面去

        //计算文字长度，这样才能平分文字在弧线上，否则文字越长有可能都不显示了
        float textLen = paint.measureText(name);

        // Half the sector's arc length, minus half the text width, centers the name along the arc.
        // For radius 400, 8 items and text 60 px wide: 400 * 3.1416 / 8 = 157.1, minus 30, gives
        // 127.1.
        float disRadius = (float) (radius * Math.PI / itemCount - (textLen / 2));//distance 水平偏移量

        //画路径（文本水平偏移） 垂直偏移为半径的0.26倍
        canvas.drawTextOnPath(name, path, disRadius, radius * 0.26f, paint);
    }

    /**
     * 添加图片
     *
     * @param iconList 图片列表
     */
    public void setAwardIcons(List<Bitmap> iconList) {
        // The view keeps the caller's list and redraws; a later change to that list shows on the
        // next draw.
        this.awardIcons = iconList;
        invalidate();
    }

    /**
     * 修改 抽中的圆内的文字
     *
     * @param awardNames 扇形中间的文字
     */
    public void setAwardNames(String... awardNames) {
        // Names whose count differs from itemCount are only logged; the previous names stay in
        // use.
        if (awardNames.length != itemCount) {
            Logger.e(LOG_TAG, "award names size not match");
        } else {
            this.awardNames = awardNames;
            invalidate();
        }

    }

    /**
     * 标注颜色盘的项目数和抽中的项目
     *
     * @param itemCount 项目数
     * @param choosed   抽中的项目索引
     */
    public void setColorPalette(int itemCount, int choosed) {
        // Rebuilds the list from scratch. A choosed value of -1 matches no index, so sectors
        // alternate dark, light, dark, and so on. Every text paint is middleTextPaint.
        colorPaints.clear();
        for (int i = 0; i < itemCount; i++) {
            if (i == choosed) {
                colorPaints.add(Arrays.asList(maxPaint, middleTextPaint));
            } else {
                if (i % 2 == 0) {
                    colorPaints.add(Arrays.asList(darkPaint, middleTextPaint));
                } else {
                    colorPaints.add(Arrays.asList(lightPaint, middleTextPaint));
                }
            }
        }
    }

    /**
     * 转到抽中奖项的结果动画
     */
    protected void startResultAnimation(int position, final float speed) {
        // the target direction for rotation
        prepareRotation(position);
        // The result turn is whole laps plus the extra angle that prepareRotation computed.
        int resultAngle = mRotateLap * 360 + angle;
        //根据当前的 mRotationLap 和angle计算旋转的时间
        long time = (mRotateLap + angle / 360) * 400L;
        // angle is always below 360, so angle / 360 is 0 and the time is laps * 400. With the
        // defaults, 3 laps gives 1200 and 2 laps gives 800, and both are raised to 1500.
        if (time < timeMin) {
            time = timeMin;
        } else if (time > timeMax) {
            time = timeMax;
        }
        Logger.debug(LOG_TAG, "total time = [%s]", time);

        int desRotate = resultAngle + currentRotation;
        // Snaps the end down to a sector boundary. For example, current 67, laps 3, angle 90 and
        // sector 45: desRotate = 1237, 1237 % 360 = 157, 157 % 45 = 22, so fixed = 1215.
        int fixed = desRotate - desRotate % 360 % sectorAngle;
        Logger.debug(LOG_TAG, "desRotate [%s].fixed = [%s]", desRotate, fixed);

        Logger.debug(LOG_TAG, "rotate.continue, from = [%s], to = [%s]", currentRotation, fixed);

        resultAnimator = ValueAnimator.ofInt(currentRotation, fixed);
        resultAnimator.setInterpolator(new DecelerateInterpolator());
        resultAnimator.setDuration(time);
        resultAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                // Keeps the stored angle in 0..359 even though the animator runs past 1000
                // degrees.
                currentRotation = (animatedValue % 360 + 360) % 360;
                ViewCompat.postInvalidateOnAnimation(LuckyWheel.this);
            }
        });

        resultAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancelled run only clears the flag; spin-end is reported only when the
                // animation finishes normally.
                if (isCancelling) {
                    isCancelling = false;
                } else {
                    // Casts the parent, so the wheel must sit directly inside a LuckyWheelLayout
                    // or this throws ClassCastException.
                    boolean success = ((LuckyWheelLayout) getParent()).getAnimationListener() != null;
                    if (success) {
                        ((LuckyWheelLayout) getParent()).getAnimationListener().onSpinEnd(scoreIndex);
                    }
                }
            }
        });
        resultAnimator.start();
    }

    /****
     * set rotate position
     *
     * @param rotatePosition
     */
    protected void setRotatePosition(int rotatePosition) {
        // Must be called before the type 2 spin starts, because that spin reads this value.
        this.rotatePosition = rotatePosition;
    }


    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    /**
     * 开始旋转
     *
     * @param rotateType 0 加速, 1 继续旋转, 2 转到结果
     */
    public void startSpin(int spinType, int angle, final int rotateType, float speed) {
        // Type 2 skips the interpolator factory and goes straight to the result animation.
        if (rotateType == 2) {
            startResultAnimation(rotatePosition, speed);
        } else {
            final WheelInterpolator interpolator = new WheelInterpolatorFactory().create(rotateType);
            // Each run covers 1 lap plus one sector; createRotateAnimator then snaps the end to a
            // sector center.
            spinAnimator = createRotateAnimator(rotateType, 1, sectorAngle, interpolator, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    // Only the first, accelerating run reports spin start; type 1 continuations
                    // stay silent.
                    switch (rotateType) {
                        case 0:
                            if (((LuckyWheelLayout) getParent()).getAnimationListener() != null)
                                ((LuckyWheelLayout) getParent()).getAnimationListener().onSpinStart();
                            break;
                        case 1:

                            break;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isCancelling) {
                        isCancelling = false;
                    } else {
                        switch (rotateType) {
                            case 0:
                            case 1:
                                Logger.debug(LuckyWheel.getLogTag(), "rotate.pre, current.end = [%s], interpolator = [%s]", currentRotation, interpolator);
                                // Each finished type 0 or type 1 run starts the next. Until ready,
                                // it starts another continue spin; once ready, it starts the
                                // result spin with this run's interpolator speed.
                                if (!isReady())
                                    startSpin(1, sectorAngle, 1, 0);
                                else
                                    startSpin(1, sectorAngle, 2, interpolator.getSpeed());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            spinAnimator.start();
        }


    }

    /**
     * 旋转动画
     *
     * @param lap 旋转圈数
     * @return 旋转动画
     */
    private ValueAnimator createRotateAnimator(int spinType, int lap, int angle, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        // With 8 sectors: desRotate = 360 + 45 = 405 and time = (0 + 1) * 400 = 400 ms.
        int desRotate = lap * 360 + angle;
        long time = (angle / 360 + lap) * 400L;
        // startSpin never passes type 2 here, so every spin built by this method is snapped to a
        // sector center.
        if (spinType != 2) {
            desRotate = getTargetRotation(desRotate + currentRotation);
        }
        targetRotation = desRotate;

        Logger.debug(LOG_TAG, "rotate.pre, from = [%s], to = [%s], interpolator = [%s]", currentRotation, desRotate, interpolator);
        ValueAnimator rotateAnimator = ValueAnimator.ofInt(currentRotation, desRotate);
        if (interpolator != null) {
            rotateAnimator.setInterpolator(interpolator);
        }
        rotateAnimator.setDuration(time);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                // Normalizes the same way as the result animator, so getCurrentSectorIndex sees
                // 0..359.
                currentRotation = (animatedValue % 360 + 360) % 360;
                ViewCompat.postInvalidateOnAnimation(LuckyWheel.this);
            }
        });
        if (listener != null)
            rotateAnimator.addListener(listener);

        return rotateAnimator;
    }

    /**
     * 根据目标奖项计算需要旋转的角度
     *
     * @param position 目标奖项索引
     */
    private void prepareRotation(int position) {
        // Laps are drawn first because the branch below may lower them by one.
        randomizeRotateLap();//随机计算旋转圈数
        scoreIndex = position;
        Logger.debug(LOG_TAG, "rotate.scoreIndex = [ %s ]", scoreIndex);
        // Reset for each call; when the target already covers 270 degrees, no extra angle is
        // added.
        angle = 0;

        // The clamp only affects the angle math; scoreIndex above keeps the original value.
        if (position < 0) position = 0;
        int initPos = getCurrentSectorIndex(); //返回当前奖品index
        Logger.debug(LOG_TAG, "rotate.initRotate, initPos = [ %s ], pos = [ %s ]", initPos, position);
        // Raising the rotation by one sector lowers the top index by one, so a higher target needs
        // the wrap-around. For example, with 8 sectors, initPos 2 and position 5: angle = 360 -
        // 135 = 225 and the laps drop from 3 to 2. With initPos 5 and position 2: angle = 135.
        if (position > initPos) {
            //根据要转得圈数计算剩余角度
            angle = (position - initPos) * sectorAngle;
            mRotateLap -= 1;
            angle = 360 - angle;
        } else if (position < initPos) {
            //根据要转得圈数计算剩余角度
            angle = (initPos - position) * sectorAngle;
        }
        Logger.debug(LOG_TAG, "rotate.initRotate, angle = [ %s ]", angle);
    }

    /**
     * 对旋转进行指向，只能指向某个扇形中心
     *
     * @param rotate 原始旋转角度
     * @return 修正后的旋转角度
     */
    public int getTargetRotation(int rotate) {
        // Snaps down to a sector boundary, then moves to its center. For example, 450 becomes 450
        // - 0 + 22 = 472, and 427 becomes 427 - 22 + 22 = 427.
        int fix = rotate - rotate % 360 % sectorAngle + halfSector;
        Logger.debug(LOG_TAG, "desRotate [%s].fixed = [%s]", rotate, fix);
        return fix;
    }

    /**
     * 返回当前指针所指的奖品索引
     *
     * @return 奖品索引
     */
    public int getCurrentSectorIndex() {
        // Normalizes first so that negative or large rotations map into 0..359.
        int value = (currentRotation % 360 + 360) % 360;
        int result;
        // Finds the sector covering 270 degrees. For example, with sector 45: value 22 gives (270
        // - 22) / 45 = 5, since sector 5 spans 247..292; value 300 gives 7 - 30 / 45 = 7.
        if (value > 270) {
            result = itemCount - 1 - (value - 270) / sectorAngle;
        } else {
            //从指定地方开始顺时针走
            result = (270 - value) / sectorAngle;
        }

        return result;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the chain, so no spin restarts or listener calls come from a
        // detached view.
        clearAnimation();
        cancelAnimations();
    }

    public void cancelAnimations() {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            // The flag is set before cancel, so the end callback that cancel triggers sees it and
            // resets it; the same happens for the result animator below.
            isCancelling = true;
            spinAnimator.cancel();
            spinAnimator = null;
        }
        if (resultAnimator != null && resultAnimator.isRunning()) {
            isCancelling = true;
            resultAnimator.cancel();
            resultAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setRotate(int rotate) {
        // For example, -30 becomes 330.
        this.currentRotation = (rotate % 360 + 360) % 360;
        ViewCompat.postInvalidateOnAnimation(this);
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
    }


    private void randomizeRotateLap() {
        // With the default bounds, (2000 - 1500) / 400 = 1 and 1500 / 400 = 3 in long division, so
        // the value lies in [3, 4) and the cast always gives 3 laps.
        mRotateLap = (int) (Math.random() * ((timeMax - timeMin) / 400L) + (timeMin / 400L));
        Logger.debug(LOG_TAG, "updateRotateLap(), mRotateLap = [%s], mTimeMin = [%s], mTimeMax = [%s]", mRotateLap, timeMin, timeMax);
    }
}
