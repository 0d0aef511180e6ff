package com.norsarix.soulplanet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norsarix.soulplanet.R;

/**
 * 星球样式首页的3D标签球：适配器给出的每个标签均匀分布在球面上，球体自动旋转（autoScrollMode），
 * 也可以手指拖动旋转（manualScroll）；越靠前的标签越大越清晰。点击标签回调 OnTagClickListener。
 * autoScrollMode 取值：0 disable（不自动转）、1 decelerate（拖动后减速到停）、2 uniform（匀速一直转）。
 */
public class SoulPlanetsView extends ViewGroup {
    public static final int MODE_DISABLE = 0;
    public static final int MODE_DECELERATE = 1;
    public static final int MODE_UNIFORM = 2;
    private static final long FRAME = 16;

    private BaseAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private int autoScrollMode;
    private boolean manualScroll;
    private float radiusPercent;
    private float scrollSpeed;
    //当前绕X轴、Y轴每帧转动的角度（弧度）
    private float speedX;
    private float speedY;
    private float[][] points = new float[0][];
    private float[] depth = new float[0];
    private float radius;
    private float downX, downY;
    private boolean running;

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    public SoulPlanetsView(Context context) {
        this(context, null);
    }

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SoulPlanetsView);
        autoScrollMode = a.getInteger(R.styleable.SoulPlanetsView_autoScrollMode, MODE_UNIFORM);
        manualScroll = a.getBoolean(R.styleable.SoulPlanetsView_manualScroll, true);
        radiusPercent = a.getFloat(R.styleable.SoulPlanetsView_radiusPercent, 0.9f);
        scrollSpeed = a.getFloat(R.styleable.SoulPlanetsView_scrollSpeed, 2f);
        speedX = (float) Math.toRadians(a.getFloat(R.styleable.SoulPlanetsView_startAngleX, 0.5f));
        speedY = (float) Math.toRadians(a.getFloat(R.styleable.SoulPlanetsView_startAngleY, 0.5f));
        a.recycle();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                initTags();
            }
        });
        initTags();
    }

    private void initTags() {
        removeAllViews();
        int n = adapter.getCount();
        points = new float[n][];
        depth = new float[n];
        for (int i = 0; i < n; i++) {
            //斐波那契球面均匀分布
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / n);
            double theta = Math.sqrt(n * Math.PI) * phi;
            points[i] = new float[]{(float) (Math.cos(theta) * Math.sin(phi)), (float) (Math.sin(theta) * Math.sin(phi)), (float) Math.cos(phi)};
            View child = adapter.getView(i, null, this);
            final int position = i;
            child.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onItemClick(SoulPlanetsView.this, v, position);
                }
            });
            addView(child);
        }
        updateTags();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        radius = Math.min(cx, cy) * radiusPercent;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        updateTags();
    }

    //按当前角度转动一帧，并把每个标签放到投影位置
    private void rotate(float ax, float ay) {
        double sinX = Math.sin(ax), cosX = Math.cos(ax), sinY = Math.sin(ay), cosY = Math.cos(ay);
        for (float[] p : points) {
            double y = p[1] * cosX - p[2] * sinX;
            double z = p[1] * sinX + p[2] * cosX;
            double x = p[0] * cosY + z * sinY;
            z = -p[0] * sinY + z * cosY;
            p[0] = (float) x;
            p[1] = (float) y;
            p[2] = (float) z;
        }
        updateTags();
    }

    private void updateTags() {
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            //z 从 -1（最远）到 1（最近），换算成 0..1 的深度
            float d = (points[i][2] + 1) / 2;
            depth[i] = d;
            float scale = 0.5f + 0.5f * d;
            child.setTranslationX(points[i][0] * radius);
            child.setTranslationY(points[i][1] * radius);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + 0.7f * d);
        }
        invalidate();
    }

    //远的先画，近的后画
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        Integer[] order = new Integer[childCount];
        for (int i = 0; i < childCount; i++) {
            order[i] = i;
        }
        java.util.Arrays.sort(order, (a, b) -> Float.compare(a < depth.length ? depth[a] : 0, b < depth.length ? depth[b] : 0));
        return order[drawingPosition];
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (autoScrollMode != MODE_DISABLE) {
                rotate(speedX * scrollSpeed / 2, speedY * scrollSpeed / 2);
                if (autoScrollMode == MODE_DECELERATE) {
                    speedX *= 0.98f;
                    speedY *= 0.98f;
                }
            }
            postDelayed(this, FRAME);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        postDelayed(frame, FRAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!manualScroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //移动超过一点距离才当作拖动，否则交给标签处理点击
            return Math.abs(ev.getX() - downX) + Math.abs(ev.getY() - downY) > 10;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!manualScroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && radius > 0) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            //手指移动方向决定转动方向
            speedX = -dy / radius / 10;
            speedY = dx / radius / 10;
            rotate(-dy / radius, dx / radius);
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return true;
    }
}
