package com.fenretix.sdk.wepay.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.crypto.EhkJNI;
import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Supplier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class WbxNumberKeyboard extends LinearLayout implements Consumer<WbxNumberKeyboard.Key> {

    private static final String CONSECUTIVE_REGEX = "^(?:(\\d)(?!((?<=9)8|(?<=8)7|(?<=7)6|(?<=6)5|(?<=5)4|(?<=4)3|(?<=3)2|(?<=2)1|(?<=1)0){5})(?!\u0001{5})(?!((?<=0)1|(?<=1)2|(?<=2)3|(?<=3)4|(?<=4)5|(?<=5)6|(?<=6)7|(?<=7)8|(?<=8)9){5})){6}$";
    private static final String REPEATING_REGEX = "^(?=.*\\d+)(?!.*?([\\d])\\1{5})[\\d]{6}$";
    private static final String BIRTHDAYS_REGEX = "[0-9]{2}(0[1-9]|10|11|12)(0[1-9]|[1-2][0-9]|30|31)";

    private final Vibrator mVibrator;
    private final InputMethodManager mInputMethodManager;
    private final float mKeyboardTextFontSize;
    private final int mBindEditTextId;
    private final int mKeyRowHeight;
    private final int LINE_SPACE_SIZE = (int) AndroidX.dp2px(1);
    private final LinkedList<String> mPasswordLinked = new LinkedList<>();
    private int mKeyboardHeight;
    private RecyclerView mKeyboardRv;
    private KeysAdapter mAdapter;
    private int mKeyboardFlag;
    private EditText mBindEditText;
    private RelativeLayout mTitleRl;
    private ImageButton mTitleCancelBtn;
    private TextView mTitleTv;
    private boolean mDisableCloseButton;
    private int mAdjustPanViewId;
    private float mAdjustPanOffset;
    private View mAdjustPanView;
    private boolean mStillness;
    private Animator mAnimator;
    private String mSecret;
    private OnPasswordKeyChangeListener mEhkPasswordKeyChangeListener;
    private StringBuffer mPasswordBuffer = new StringBuffer();
    private volatile Supplier<Boolean> allowInput;


    public WbxNumberKeyboard(Context context) {
        this(context, null);
    }

    public WbxNumberKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WbxNumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // root layout | keyboard view
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setTranslationZ(Float.MAX_VALUE);
        setElevation(Float.MAX_VALUE);
        this.mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // attrs
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WbxNumberKeyboard, defStyleAttr, 0);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        this.mKeyboardHeight = array.getLayoutDimension(R.styleable.WbxNumberKeyboard_wbx_keyboard_height, LayoutParams.WRAP_CONTENT);
        if (this.mKeyboardHeight == LayoutParams.WRAP_CONTENT) {
            this.mKeyboardHeight = (int) (metrics.heightPixels * 0.29f);
        }
        this.mKeyRowHeight = (this.mKeyboardHeight / 4) - (LINE_SPACE_SIZE / 4);
        this.mKeyboardTextFontSize = array.getDimension(R.styleable.WbxNumberKeyboard_wbx_keyboard_textSize, AndroidX.sp2px(this.mKeyRowHeight >> 1));
        this.mKeyboardFlag = array.getInt(R.styleable.WbxNumberKeyboard_wbx_keyboard_type, KeyboardFlag.NUMBER);
        this.mBindEditTextId = array.getResourceId(R.styleable.WbxNumberKeyboard_wbx_keyboard_bind_editTextId, 0);
        this.mAdjustPanViewId = array.getResourceId(R.styleable.WbxNumberKeyboard_wbx_keyboard_adjustPanView, 0);
        this.mAdjustPanOffset = array.getDimension(R.styleable.WbxNumberKeyboard_wbx_keyboard_adjustPanOffset, 0.f);
        this.mDisableCloseButton = array.getBoolean(R.styleable.WbxNumberKeyboard_wbx_keyboard_disableCloseButton, false);
        this.mStillness = array.getBoolean(R.styleable.WbxNumberKeyboard_wbx_keyboard_stillness, false);

        this.initTitleRl(context, array);
        this.initKeyboardRv(context, array);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) AndroidX.dp2px(10)));
        // keyboard shadow | background
        if (array.getBoolean(R.styleable.WbxNumberKeyboard_wbx_keyboard_showShadow, true)) {
            frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.wbx_sdk_bg_shadow));
        }

        this.addView(frameLayout);
        this.addView(this.mTitleRl);
        this.addView(this.mKeyboardRv);

        array.recycle();
    }

    private void initKeyboardRv(Context context, TypedArray array) {
        // keyboard RecyclerView
        this.mKeyboardRv = new RecyclerView(context);
        this.mKeyboardRv.setBackgroundColor(array.getColor(R.styleable.WbxNumberKeyboard_wbx_keyboard_backgroundColor, Color.WHITE));
        this.mKeyboardRv.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, this.mKeyboardHeight));
        this.mKeyboardRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int position = parent.getChildAdapterPosition(view);
                final int row = position / 3;
                final int column = position % 3;
                if (column == 1 && row == 0) {
                    outRect.top = LINE_SPACE_SIZE;
                    outRect.left = LINE_SPACE_SIZE;
                    outRect.right = LINE_SPACE_SIZE;
                    return;
                }
                if (column == 1 && row == 1) {
                    // 中间
                    outRect.left = LINE_SPACE_SIZE;
                    outRect.right = LINE_SPACE_SIZE;
                    outRect.top = LINE_SPACE_SIZE;
                    outRect.bottom = LINE_SPACE_SIZE / 2;
                    return;
                }
                if (column == 1 && row == 2) {
                    outRect.left = LINE_SPACE_SIZE;
                    outRect.right = LINE_SPACE_SIZE;
                    outRect.top = LINE_SPACE_SIZE / 2;
                    outRect.bottom = LINE_SPACE_SIZE;
                    return;
                }
                if (column == 1 && row == 3) {
                    outRect.left = LINE_SPACE_SIZE;
                    outRect.right = LINE_SPACE_SIZE;
                } else if (row == 1) {
                    outRect.top = LINE_SPACE_SIZE;
                    outRect.bottom = LINE_SPACE_SIZE / 2;
                } else if (row == 2) {
                    outRect.top = LINE_SPACE_SIZE / 2;
                    outRect.bottom = LINE_SPACE_SIZE;
                } else if (row == 0) {
                    outRect.top = LINE_SPACE_SIZE;
                }
            }
        });
        this.mKeyboardRv.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        this.mKeyboardRv.setNestedScrollingEnabled(false);
        this.mAdapter = new KeysAdapter(this.mKeyRowHeight, this.mKeyboardTextFontSize, this.mKeyboardFlag, this);
        this.mKeyboardRv.setAdapter(this.mAdapter);
    }

    private void initTitleRl(Context context, TypedArray array) {
        this.mTitleRl = new RelativeLayout(context);
        this.mTitleRl.setBackground(Optional.ofNullable(array.getDrawable(R.styleable.WbxNumberKeyboard_wbx_keyboard_titleLayoutBackground)).orElseGet(() -> {
            return new ColorDrawable(Color.WHITE);
        }));
        this.mTitleRl.setPadding(array.getDimensionPixelOffset(R.styleable.WbxNumberKeyboard_wbx_keyboard_leftPadding, 0), 0, array.getDimensionPixelOffset(R.styleable.WbxNumberKeyboard_wbx_keyboard_rightPadding, 0), 0);
        this.mTitleRl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, array.getLayoutDimension(R.styleable.WbxNumberKeyboard_wbx_keyboard_titleLayoutHeight, LayoutParams.WRAP_CONTENT)));

        this.mTitleTv = new TextView(context);
        this.mTitleRl.addView(this.mTitleTv);

        String titleText = array.getString(R.styleable.WbxNumberKeyboard_wbx_keyboard_titleText);
        RelativeLayout.LayoutParams titleTvLayoutParams = new RelativeLayout.LayoutParams(Objects.nonNull(titleText) ? LayoutParams.MATCH_PARENT : 0, LayoutParams.WRAP_CONTENT);
        titleTvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.mTitleTv.setLayoutParams(titleTvLayoutParams);
        this.mTitleTv.setGravity(Gravity.CENTER);
        this.mTitleTv.setSingleLine();
        this.mTitleTv.setLines(1);
        this.mTitleTv.setId(this.mTitleTv.hashCode());
        this.mTitleTv.setText(titleText);

        RelativeLayout.LayoutParams titleCancelButtonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleCancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        if (Objects.nonNull(titleText)) {
            titleCancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, this.mTitleTv.getId());
        } else {
            titleCancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        this.mTitleCancelBtn = new ImageButton(context);
        this.mTitleRl.addView(this.mTitleCancelBtn);
        this.mTitleCancelBtn.setLayoutParams(titleCancelButtonLayoutParams);
        this.mTitleCancelBtn.setBackground(array.getDrawable(R.styleable.WbxNumberKeyboard_wbx_keyboard_titleCancelButtonBackground));
        if (!this.mDisableCloseButton) {
            this.mTitleCancelBtn.setImageResource(array.getResourceId(R.styleable.WbxNumberKeyboard_wbx_keyboard_titleCancelButtonImage, R.drawable.wbx_sdk_ic_keyboard_arrow_down));
        }
        ViewX.setOnClickRestrictedListener(((view) -> {
            if (!mDisableCloseButton) {
                hideKeyboard();
            }
        }), this.mTitleCancelBtn);
    }

    private void startAnimator(final boolean show) {
        if (this.mStillness) return;
        float[] values;
        if (show) {
            values = new float[]{getMeasuredHeight(), 0.f};
        } else {
            values = new float[]{0.f, getMeasuredHeight()};
        }
        if (this.mAnimator != null && this.mAnimator.isStarted()) {
            this.mAnimator.cancel();
        }
        this.mAnimator = ObjectAnimator.ofFloat(this, "translationY", values);
        this.mAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                if (null != animation) {
                    animation.removeAllListeners();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationCancel(animation);
                if (show) {
                    setAdjustPan(true);
                } else {
                    WbxNumberKeyboard.super.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    WbxNumberKeyboard.super.setVisibility(View.VISIBLE);
                } else {
                    setAdjustPan(false);
                }
            }
        });

        this.mAnimator.setDuration(getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
        this.mAnimator.setInterpolator(new LinearInterpolator());
        this.mAnimator.start();
    }

    @Override
    public void accept(Key key) {
        if (this.mBindEditText == null) {
            return;
        }
        if (allowInput == null || allowInput.get()) {
            this.mBindEditText.requestFocus();
            int primaryCode = key.primaryCode;
            final Editable editable = this.mBindEditText.getText();
            final int start = this.mBindEditText.getSelectionStart();

            final boolean isPassword = this.mKeyboardFlag == KeyboardFlag.PASSWORD_RANDOM || this.mKeyboardFlag == KeyboardFlag.PASSWORD_ORDER;
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (isPassword) {
                    if (!mPasswordLinked.isEmpty()) {
                        // 去掉实际的缓存密码
                        mPasswordBuffer.deleteCharAt(mPasswordBuffer.length() - 1);
                        mPasswordLinked.removeLast();
                        AndroidX.postTouchFeed(this.mVibrator);
                    }
                    if (mEhkPasswordKeyChangeListener != null) {
                        mEhkPasswordKeyChangeListener.onKeyChange(mBindEditText.getEditableText(),
                                "", "", new LinkedList<>(mPasswordLinked));
                    }
                } else {
                    if (editable != null && editable.length() > 0 && start > 0) {
                        editable.delete(start - 1, start);
                        AndroidX.postTouchFeed(this.mVibrator);
                    }
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else {
                String text = Character.toString((char) primaryCode);
                if (isPassword) {
                    // 加密返回输入的密码和加密的密码列表
                    String encodePwd = EhkJNI.des3Encrypt(text, mSecret, mSecret, "");
                    mPasswordBuffer.append(text);
                    mPasswordLinked.addLast(encodePwd);
                    AndroidX.postTouchFeed(this.mVibrator);
                    if (mEhkPasswordKeyChangeListener != null) {
                        mEhkPasswordKeyChangeListener.onKeyChange(mBindEditText.getEditableText(), text, encodePwd, new LinkedList<>(mPasswordLinked));
                    }
                } else {
                    editable.insert(start, text);
                    AndroidX.postTouchFeed(this.mVibrator);
                }
            }
        } else {
            if (mEhkPasswordKeyChangeListener != null) {
                mEhkPasswordKeyChangeListener.onInputForbiddenAttempt();
            }
        }

    }

    public void disposePasswordKeyboardCache() {
        if (mBindEditText != null) {
            mBindEditText.getEditableText().clear();
        }
        mPasswordLinked.clear();
        mPasswordBuffer = new StringBuffer();
    }

    public void hideKeyboard() {
        if (getVisibility() != View.INVISIBLE) {
            startAnimator(false);
        }
    }

    @Deprecated
    public boolean isEasyPassword() {
        return !Pattern.matches(CONSECUTIVE_REGEX, mPasswordBuffer)
                || !Pattern.matches(REPEATING_REGEX, mPasswordBuffer)
                || Pattern.matches(BIRTHDAYS_REGEX, mPasswordBuffer);
    }

    public boolean isShowKeyboard() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isStillness() {
        return mStillness;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ViewGroup parent = (ViewGroup) getParent();
        EditText bindEditText = mBindEditText;
        if (bindEditText == null && mBindEditTextId != 0) {
            bindEditText = parent.findViewById(mBindEditTextId);
        }
        setBindEditText(bindEditText);
        View adjustPanView = mAdjustPanView;
        if (adjustPanView == null && mAdjustPanViewId != 0) {
            adjustPanView = parent.findViewById(mAdjustPanViewId);
        }
        setAdjustPanViewGroup(adjustPanView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ObjectX.safeRun(this.mVibrator, Vibrator::cancel);
        ObjectX.safeRun(this.mAdapter, KeysAdapter::dispose);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        final EditText bindEditText = mBindEditText;
        if (null != bindEditText && bindEditText.hasFocus() && hasWindowFocus) {
            mBindEditText.post(() -> {
                mInputMethodManager.hideSoftInputFromWindow(mBindEditText.getWindowToken(), 0);
            });
        }
    }

    public void setAdjustPan(boolean adjust) {
        if (this.mAdjustPanView == null || this.mBindEditText == null) {
            return;
        }
        int[] editTextInWindow = ViewX.getLocationInWindow(this.mBindEditText);
        // into float to int == will missing decimal point value
        int editTextBottom = editTextInWindow[1] + mBindEditText.getMeasuredHeight() + (int) this.mAdjustPanOffset;
        int[] keyboardInWindow = ViewX.getLocationInWindow(this);
        if (adjust && editTextBottom > keyboardInWindow[1]) {
            // will move current top - editText bottom (keyboard top ~ editText bottom)
            this.mAdjustPanView.setTranslationY(-(editTextBottom - keyboardInWindow[1]));
        } else if (!adjust && editTextBottom == keyboardInWindow[1]) {
            this.mAdjustPanView.setTranslationY(0);
        }
    }

    public void setAdjustPanViewGroup(View group) {
        this.mAdjustPanView = group;
    }

    public synchronized void setAllowInput(Supplier<Boolean> callback) {
        this.allowInput = callback;
    }

    public void setBindEditText(final EditText editText) {
        this.mBindEditText = editText;
        if (this.mBindEditText == null) return;
        this.mBindEditText.setShowSoftInputOnFocus(false);
        this.mBindEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard();
            } else {
                hideKeyboard();
            }
        });
        this.mBindEditText.setOnClickListener(v -> showKeyboard());
    }

    public void setKeyboardFlag(@KeyboardFlag int keyboardFlag) {
        this.mKeyboardFlag = keyboardFlag;
        this.mKeyboardRv.setAdapter(new KeysAdapter(this.mKeyRowHeight, this.mKeyboardTextFontSize,
                this.mKeyboardFlag, this));
    }

    public void setOnKeyChangeListener(OnPasswordKeyChangeListener mEhkPasswordKeyChangeListener) {
        this.mEhkPasswordKeyChangeListener = mEhkPasswordKeyChangeListener;
    }

    public void setSecret(String mSecret) {
        this.mSecret = mSecret;
    }

    /**
     * 禁止升降动画
     */
    public void setStillness(boolean stillness) {
        this.mStillness = stillness;
    }

    public void setTitleCancelButtonBackground(@DrawableRes int resId) {
        this.mTitleCancelBtn.setBackgroundResource(resId);
    }

    public void setTitleCancelButtonBackground(Drawable drawable) {
        this.mTitleCancelBtn.setBackground(drawable);
    }

    public void setTitleCancelButtonImage(@DrawableRes int resId) {
        this.mTitleCancelBtn.setImageResource(resId);
    }

    public void setTitleCancelButtonImage(Drawable drawable) {
        this.mTitleCancelBtn.setImageDrawable(drawable);
    }

    @Override
    public void setVisibility(int visibility) {
        // ban this method
    }

    public void showKeyboard() {
        if (mBindEditText != null && mInputMethodManager != null) {
            mBindEditText.post(() -> {
                mInputMethodManager.hideSoftInputFromWindow(mBindEditText.getWindowToken(), 0);
            });
        }
        if (getVisibility() != View.VISIBLE) {
            startAnimator(true);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface KeyboardFlag {
        int NUMBER = 0;
        int ID_NUMBER = 1;
        int PASSWORD_ORDER = 2; // ordered
        int PASSWORD_RANDOM = 3; // random
    }

    public interface OnPasswordKeyChangeListener {
        /**
         * @param editable         editText中输入的明文数据，{@see WbxNumberKeyboard#setBindEditText(EditText)}回调中的实例
         * @param realPassword     实时输入的实际密码
         * @param encPassword      实时加密后的密码
         * @param encPasswordLinked 加密后密码的链表
         */
        void onKeyChange(Editable editable, CharSequence realPassword, CharSequence encPassword, LinkedList<String> encPasswordLinked);

        /**
         * 键盘被禁用之后，触发键盘的按钮事件
         */
        void onInputForbiddenAttempt();
    }

    public static class KeysAdapter extends RecyclerView.Adapter<KeysAdapter.KeysViewHolder> {

        private static final Random RANDOM = ThreadLocalRandom.current();
        private static final Key[] KEYS = new Key[]{
                new Key("1", '1'), new Key("2", '2'), new Key("3", '3'),
                new Key("4", '4'), new Key("5", '5'), new Key("6", '6'),
                new Key("7", '7'), new Key("8", '8'), new Key("9", '9'),
                new Key("0", '0')
        };
        private final Handler mUIHandler = new Handler(Looper.getMainLooper());
        private final List<Key> mDataList = new ArrayList<>();
        private final float mKeyFontSize;
        private final int mRowHeight;
        private final int mKeyboardFlag;
        private final Consumer<Key> mConsumer;

        public KeysAdapter(int rowHeight, float keyFontSize, int keyboardFlag, Consumer<Key> consumer) {
            this.mKeyFontSize = keyFontSize;
            this.mRowHeight = rowHeight;
            this.mKeyboardFlag = keyboardFlag;
            this.mConsumer = consumer;

            final Key[] keys = new Key[KEYS.length];
            System.arraycopy(KEYS, 0, keys, 0, KEYS.length);
            if (keyboardFlag == KeyboardFlag.PASSWORD_RANDOM) {
                shuffle(keys);
            }
            mDataList.addAll(Arrays.asList(keys));

            // 在第 9 位插入空白键（身份证键盘为 X），末尾添加删除键
            mDataList.add(9, keyboardFlag == KeyboardFlag.ID_NUMBER ? Key.X : Key.EMPTY);
            mDataList.add(Key.DELETE);
        }

        private <T> void shuffle(T[] array) {
            final int length = array.length;
            for (int i = length; i > 0; i--) {
                swap(array, RANDOM.nextInt(i), i - 1);
            }
        }

        private <T> void swap(T[] array, int i, int j) {
            T t = array[i];
            array[i] = array[j];
            array[j] = t;
        }

        public void dispose() {
            this.mUIHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public int getItemCount() {
            return this.mDataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull KeysViewHolder holder, int position) {
            holder.bind(holder, position);
        }

        @NonNull
        @Override
        public KeysViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_keyboard_key, parent, false);
            return new KeysViewHolder(view);
        }

        public class KeysViewHolder extends RecyclerView.ViewHolder implements ViewX.OnClickRestrictedListener {

            private final TextView keyTv;
            private final ImageView cancelImg;

            public KeysViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mRowHeight));

                itemView.setBackgroundTintList(new ColorStateList(new int[][]{
                        new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled}
                }, new int[]{
                        Color.parseColor("#DDDDDD"),
                        Color.WHITE
                }));
                this.keyTv = itemView.findViewById(R.id.key_tv);
                this.cancelImg = itemView.findViewById(R.id.cancel_img);

                if (mConsumer != null) {
                    ViewX.setOnClickRestrictedListener(this, 50L, itemView);
                    // 删除按钮，持续删除功能
                    itemView.setOnTouchListener(new View.OnTouchListener() {

                        private boolean continueBool;
                        private final AtomicLong mAtomicCount = new AtomicLong(0L);

                        private Runnable continueDeleteRunnable(View view, long loopDelay) {
                            return () -> {
                                KeysViewHolder.this.onClickRestricted(view);
                                mUIHandler.postDelayed(continueDeleteRunnable(view, loopDelay), loopDelay);
                            };
                        }

                        @SuppressLint("ClickableViewAccessibility")
                        @SuppressWarnings("QTTNoMagicNumber")
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            final Key key = mDataList.get(getAdapterPosition());
                            if (Key.DELETE != key) return false;
                            boolean innerBounds = AndroidX.isInnerBounds(view, event);
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mAtomicCount.set(0L);
                                    continueBool = innerBounds;
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    continueBool = false;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if (continueBool) {
                                        continueBool = innerBounds;
                                    }
                                    break;
                            }
                            long curCount = mAtomicCount.getAndIncrement();

                            if (continueBool && curCount == 0L) {
                                mUIHandler.postDelayed(continueDeleteRunnable(view, 100L), 500L);
                            }
                            if (!continueBool) {
                                mUIHandler.removeCallbacksAndMessages(null);
                            }
                            return false;
                        }
                    });
                }
            }

            public void bind(KeysViewHolder holder, int position) {
                final Key key = mDataList.get(position);
                final FrameLayout layout = (FrameLayout) holder.itemView;
                layout.setBackgroundColor(Color.WHITE);
                this.keyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyFontSize);
                if (key.primaryCode == Keyboard.KEYCODE_DELETE) {
                    layout.setEnabled(true);
                    this.keyTv.setVisibility(View.INVISIBLE);
                    this.cancelImg.setVisibility(View.VISIBLE);
                    this.cancelImg.setImageResource(R.drawable.wbx_sdk_icon_text_delete);
                } else if (key.primaryCode != Key.EMPTY.primaryCode) {
                    layout.setEnabled(true);
                    this.cancelImg.setVisibility(View.INVISIBLE);
                    this.keyTv.setVisibility(View.VISIBLE);
                    this.keyTv.setText(key.keyLabel);
                } else {
                    layout.setEnabled(false);
                    this.keyTv.setVisibility(View.INVISIBLE);
                    this.cancelImg.setVisibility(View.INVISIBLE);
                    layout.setBackgroundColor(Color.parseColor("#DDDDDD"));
                }
            }

            @Override
            public void onClickRestricted(View view) {
                if (mConsumer != null) {
                    mConsumer.accept(mDataList.get(getAdapterPosition()));
                }
            }
        }
    }

    public static class Key {
        public static final Key X = new Key("X", 'X');
        public static final Key EMPTY = new Key("", 0);
        public static final Key DELETE = new Key("", Keyboard.KEYCODE_DELETE);
        private final String keyLabel;
        private final int primaryCode;

        public Key(String keyLabel, int primaryCode) {
            this.keyLabel = keyLabel;
            this.primaryCode = primaryCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Key)) return false;
            Key key = (Key) o;
            return (primaryCode == key.primaryCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(primaryCode);
        }
    }
}
