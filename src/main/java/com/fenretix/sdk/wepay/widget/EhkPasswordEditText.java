/*
 * Draws a fixed row of password cells in place of the normal EditText rendering: a rounded border,
 * vertical dividers splitting the width into mPasswordLength equal cells, and for each character
 * either a filled dot or the character itself centred in its cell. Colours, sizes, cell count and
 * display mode come from XML attributes with resource and dp defaults; the mode can later be
 * changed with setPasswordInputType. Text changes request a redraw only while the text fits the
 * cell count.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.AndroidX;

public class EhkPasswordEditText extends AppCompatEditText {

  /**
   * 边距
   */
  private static final int DEFAULT_CONT_MARGIN = 2;
  /**
   * 分隔线宽度
   */
  private static final int DEFAULT_SPLIT_LINE_WIDTH = 2;
  /**
   * 密码框分隔线颜色
   */
  private final int mBorderSplitColor;
  private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * 密码框边框颜色
   */
  private int mBorderColor;
  /**
   * 密码框边框宽度
   */
  private float mBorderWidth;
  /**
   * 密码框边框圆角
   */
  private float mBorderRadius;
  private RectF mBorderRect;
  /**
   * 密码框个数
   */
  private int mPasswordLength;
  /**
   * 密码颜色
   */
  private int mPasswordColor;
  /**
   * 密码宽度
   */
  private float mPasswordWidth;
  /**
   * 密码圆角
   */
  private float mPasswordRadius;

  /**
   * 输入类型
   */
  private InputType mInputType;

  public EhkPasswordEditText(Context context) {
    this(context, null);
  }


  public EhkPasswordEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public EhkPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // The view does not take focus, so touches don't open it for typing and its text is changed
    // through code.
    setFocusable(false);

    Resources resources = getResources();
    int defaultPasswordInputBorderColor = resources
        .getColor(R.color.wbx_sdk_passwordInputBorderColor);
    int defaultPasswordInputSplitColor = resources.getColor(R.color.wbx_sdk_passwordInputSplitColor);
    int defaultColorBlack = resources.getColor(R.color.wbx_sdk_colorBlack);

    TypedArray attributes = context.obtainStyledAttributes(attrs,
        R.styleable.EhkPasswordEditText, 0, 0);

    setBackgroundColor(attributes
        .getColor(R.styleable.EhkPasswordEditText_wbx_backgroundColor, Color.WHITE));

    mBorderColor = attributes
        .getColor(R.styleable.EhkPasswordEditText_wbx_borderColor, defaultPasswordInputBorderColor);
    mBorderSplitColor = attributes
        .getColor(R.styleable.EhkPasswordEditText_wbx_borderSplitColor,
            defaultPasswordInputSplitColor);
    mBorderWidth = attributes
        .getDimension(R.styleable.EhkPasswordEditText_wbx_borderWidth, AndroidX.dp2px(1f));
    mBorderRadius = attributes
        .getDimension(R.styleable.EhkPasswordEditText_wbx_borderRadius, 0f);

    mPasswordLength = attributes.getInt(R.styleable.EhkPasswordEditText_wbx_passwordLength, 6);
    mPasswordColor = attributes
        .getColor(R.styleable.EhkPasswordEditText_wbx_passwordColor, defaultColorBlack);
    mPasswordWidth = attributes
        .getDimension(R.styleable.EhkPasswordEditText_wbx_passwordWidth, AndroidX.dp2px(10f));
    mPasswordRadius = attributes
        .getDimension(R.styleable.EhkPasswordEditText_wbx_passwordRadius, AndroidX.dp2px(3f));

    // The attribute value indexes the enum by ordinal: 0, the default, is PASSWORD and 1 is TEXT.
    mInputType = InputType
        .values()[attributes.getInt(R.styleable.EhkPasswordEditText_wbx_ehkInputType, 0)];

    attributes.recycle();

    // One paint serves both dots and text; its text size is set on each draw in drawText.
    mTextPaint.setStrokeWidth(mPasswordWidth);
    mTextPaint.setStyle(Paint.Style.FILL);
    mTextPaint.setColor(mPasswordColor);
  }

  private void drawBoxBorder(Canvas canvas) {
    // The border rectangle is updated at each draw from the current measured size.
    if (mBorderRect == null) {
      mBorderRect = new RectF();
    }
    mBorderRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(mBorderColor);
    paint.setStrokeWidth(mBorderWidth);
    canvas.save();
    canvas.drawRoundRect(mBorderRect, mBorderRadius, mBorderRadius, paint);
    canvas.restore();
  }


  /***
   * 画分割线
   * @param canvas 画布
   */
  private void drawBoxSplitLine(Canvas canvas) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(mBorderSplitColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(DEFAULT_SPLIT_LINE_WIDTH);
    // Draws mPasswordLength - 1 dividers at each i/length of the width, e.g. width 600 and length
    // 6 gives x = 100, 200, 300, 400, 500, each running from 2 px below the top to 4 px above the
    // bottom.
    for (int i = 1; i < mPasswordLength; i++) {
      int spaceW = (getMeasuredWidth() * i) / mPasswordLength;
      canvas.save();
      canvas.drawLine(spaceW, DEFAULT_SPLIT_LINE_WIDTH, spaceW,
          getMeasuredHeight() - DEFAULT_SPLIT_LINE_WIDTH - DEFAULT_SPLIT_LINE_WIDTH, paint);
      canvas.restore();
    }
  }

  /**
   * 画文本
   *
   * @param canvas 画布
   */
  private void drawText(Canvas canvas) {
    // Half a cell's width; with width 600 and length 6 it is 50, so cell centres fall at 50, 150,
    // 250 and so on, and the text size becomes 60.
    int offset = getMeasuredWidth() / mPasswordLength / 2;
    int h = getMeasuredHeight() / 2;
    mTextPaint.setTextSize(offset * 1.2f);
    for (int i = 0; i < getEditableText().length(); i++) {
      int spaceW = (getMeasuredWidth() * i) / mPasswordLength + offset;
      canvas.save();
      if (mInputType == InputType.TEXT) {
        Rect bounds = new Rect();
        String textStr = "";
        textStr = textStr + getEditableText().charAt(i);
        mTextPaint.getTextBounds(textStr, 0, 1, bounds);
        // Centres the glyph on its cell less a 4 px nudge to the left, and puts its baseline half
        // the glyph height below the vertical middle so it sits roughly centred.
        canvas.drawText(textStr, spaceW - bounds.width() / 2.0f - DEFAULT_CONT_MARGIN
            - DEFAULT_SPLIT_LINE_WIDTH, bounds.height() / 2.0f + h, mTextPaint);
      } else {
        // mPasswordWidth serves as the dot's radius, 10dp by default.
        canvas.drawCircle(spaceW, h, mPasswordWidth, mTextPaint);
      }
      canvas.restore();
    }
  }

  /**
   * super.onDraw is not called, so the EditText's own text and cursor are not drawn; only these
   * three layers appear, border first.
   */
  @Override
  public void onDraw(Canvas canvas) {
    drawBoxBorder(canvas);
    drawBoxSplitLine(canvas);
    drawText(canvas);
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    // Text longer than the cell count returns before super and invalidate, so no redraw is
    // requested for it.
    if (text.length() > mPasswordLength) {
      return;
    }
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    invalidate();
  }

  /**
   * Only stores the mode; it appears on the next draw.
   */
  public void setPasswordInputType(InputType inputType) {
    mInputType = inputType;
  }

  public enum InputType {
    /***
     * 密码
     */
    PASSWORD,
    /***
     * 文本
     */
    TEXT
  }

}
