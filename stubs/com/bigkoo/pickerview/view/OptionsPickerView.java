// Stand-in for Android-PickerView's OptionsPickerView (not served): a small working picker on Android's own views,
// one to three linked NumberPicker wheels under a top bar (id R.id.rv_topbar) with cancel, title and submit; shown at the
// bottom of the activity's content view, or in a Dialog when built with isDialog(true).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final boolean isDialog;
    private final LinearLayout content;
    private final FrameLayout outside;
    private final Wheel wheel1;
    private final Wheel wheel2;
    private final Wheel wheel3;
    private Dialog dialog;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, String title, int outSideColor,
                             int cancelColor, int submitColor, int dividerColor, int textColorCenter,
                             int contentTextSize, boolean isDialog) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.isDialog = isDialog;
        int pad = dp(12);

        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setId(R.id.rv_topbar);
        topBar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText("取消", cancelColor, pad);
        TextView submit = barText("确定", submitColor, pad);
        TextView titleView = barText(title, Color.BLACK, pad);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        topBar.addView(cancel, lp);
        lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(titleView, lp);
        lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        topBar.addView(submit, lp);

        wheel1 = new Wheel(context, dividerColor, textColorCenter, contentTextSize);
        wheel2 = new Wheel(context, dividerColor, textColorCenter, contentTextSize);
        wheel3 = new Wheel(context, dividerColor, textColorCenter, contentTextSize);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (Wheel w : new Wheel[]{wheel1, wheel2, wheel3}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        wheel1.setOnValueChangedListener((p, o, n) -> {
            fill(wheel2, items2 == null || n >= items2.size() ? null : items2.get(n));
            fill3();
            changed();
        });
        wheel2.setOnValueChangedListener((p, o, n) -> {
            fill3();
            changed();
        });
        wheel3.setOnValueChangedListener((p, o, n) -> changed());

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        content.addView(topBar, new LinearLayout.LayoutParams(-1, -2));
        content.addView(wheels, new LinearLayout.LayoutParams(-1, -2));

        outside = new FrameLayout(context);
        outside.setBackgroundColor(outSideColor);
        outside.setOnClickListener(v -> dismiss());

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
            }
            dismiss();
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    private void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, items1);
        wheel1.setValue(option1);
        int i1 = wheel1.getValue();
        fill(wheel2, items2 == null || i1 >= items2.size() ? null : items2.get(i1));
        wheel2.setValue(option2);
        fill3();
        wheel3.setValue(option3);
    }

    public View findViewById(int id) {
        return content.findViewById(id);
    }

    public void show() {
        if (isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(content);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setLayout(-1, -2);
                }
            }
            dialog.show();
            return;
        }
        Activity activity = activity(context);
        if (activity == null || outside.getParent() != null) {
            return;
        }
        if (content.getParent() == null) {
            outside.addView(content, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(outside, new ViewGroup.LayoutParams(-1, -1));
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (outside.getParent() != null) {
            ((ViewGroup) outside.getParent()).removeView(outside);
        }
    }

    private void fill3() {
        int i1 = wheel1.getValue();
        int i2 = wheel2.getValue();
        List<T> list = null;
        if (items3 != null && i1 < items3.size() && i2 < items3.get(i1).size()) {
            list = items3.get(i1).get(i2);
        }
        fill(wheel3, list);
    }

    private void fill(Wheel wheel, List<T> list) {
        int old = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (list == null || list.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
        } else {
            String[] texts = new String[list.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(list.get(i));
            }
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(Math.min(old, texts.length - 1));
        }
        wheel.setWrapSelectorWheel(false);
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
        }
    }

    private TextView barText(String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** One wheel: a NumberPicker that draws its selection lines in the divider colour. */
    private static class Wheel extends NumberPicker {
        private final Paint paint = new Paint();

        Wheel(Context context, int dividerColor, int textColor, int textSizeSp) {
            super(context);
            paint.setColor(dividerColor);
            setSelectionDividerHeight(0);
            setTextColor(textColor);
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2 / 3f;
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
    }
}
