/*
 * Lays out pill-shaped text tags in wrapping rows. setTags, or setTagsEditable after setting
 * editable, replaces all children with one TagView per string. It then appends an inflated add-tag
 * EditText when editable and an input TagView when hasInputTag is set. Sizes and colours are read
 * once from styled attributes in the constructor and used by every TagView through the outer
 * instance. onMeasure and onLayout walk the children with the same wrap rule, so the measured
 * height matches the laid-out rows. When its user is the owner, a touch released near a tag's
 * right edge removes that label through the PhotoDetailsFragment reached from the tag click
 * listener.
 */
package com.welneria.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.welneria.app.R;
import com.welneria.app.dialogs.PhotoDetailsFragment;

import app.autosubmit.PhotoTagsListener;

import app.onboarding.nav.LabelSubmitListener;
import app.onboarding.nav.TagBackspaceListener;
import app.onboarding.nav.TagEditorActionListener;

import java.util.ArrayList;
import java.util.List;

public class ImageTags extends ViewGroup {

    /**
     * Set by the first editable setTags. After that, each rebuild gives the new add-tag field
     * focus.
     */
    public boolean initialized;


    /**
     * Declares no methods. TagTouchListener casts any listener to PhotoTagsListener, so another
     * implementation throws ClassCastException on a removal touch.
     */
    public interface OnTagClickListener {
    }

    /**
     * Fallback sizes in pixels, converted from dp or sp in the constructor and used only when the
     * style gives no value.
     */
    public final float defaultStrokeWidth;
    public final float defaultHorizontalSpacing;
    public final float defaultVerticalSpacing;
    public final float defaultPaddingX;
    public final float defaultPaddingY;
    /**
     * The same green is the default for unchecked text and for the checked stroke and fill.
     */
    public final int defaultTextColor = Color.rgb(73, 193, 32);
    public final int defaultCheckedStrokeColor = Color.rgb(73, 193, 32);
    public final int defaultCheckedFillColor = Color.rgb(73, 193, 32);

    public final float defaultTextSize;

    /**
     * While this is null, touches never remove tags.
     */
    public OnTagClickListener tagClickListener;
    /**
     * One listener instance shared by every TagView this group creates.
     */
    public TagTouchListener touchListener = new TagTouchListener();

    public CharSequence inputHint;
    /**
     * hasInputTag decides whether setTags appends an input TagView and whether getInputGenre and
     * getLastNormalGenreView treat the last child as that input.
     */
    public boolean hasInputTag;
    /**
     * Read by hasCloseIcon and setTags. It must be set before tags are created for the close icon
     * and add field to appear.
     */
    public boolean editable;

    /**
     * Used as the outline paint width and as the inset of the drawn pill in TagView.onSizeChanged.
     */
    public float strokeWidth;

    public float textSize;

    public int horizontalSpacing;

    public int verticalSpacing;

    /**
     * Padding applied to every TagView. paddingX already includes half the close-icon width when
     * hasCloseIcon held at construction.
     */
    public int paddingX;
    public int paddingY;

    /**
     * Checked and unchecked colour sets that TagView.updateColors switches between.
     */
    public int uncheckedTextColor;
    public int checkedTextColor;
    public int uncheckedStrokeColor;
    public int uncheckedFillColor;
    public int checkedStrokeColor;
    public int checkedFillColor;
    public int closeIconColor;

    public ImageTags(Context context, AttributeSet attrs) {
        // Passing the style attribute lets theme values apply to this view.
        super(context, attrs, R.attr.genreGroupStyle);

        // The bitmap is loaded first because defaultStrokeWidth and paddingX consult hasCloseIcon.
        // editable is still false here, so neither adds the bitmap width during construction.
        loadCloseBitmap();
        defaultStrokeWidth = dpToPx(0.5f) + (hasCloseIcon() ? closeBitmap.getWidth() : 0);
        // 13sp converted to pixels with the current display metrics.
        defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        defaultHorizontalSpacing = dpToPx(8);
        defaultVerticalSpacing = dpToPx(4);
        defaultPaddingX = dpToPx(12);
        defaultPaddingY = dpToPx(3);

        // Values come from the XML attributes, then the theme's genreGroupStyle, then
        // R.style.GenreGroup.
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.chipAttrs, R.attr.genreGroupStyle, R.style.GenreGroup);

        try {
            // Attributes are read by raw index into chipAttrs, so each index must match the
            // declared attribute order.
            hasInputTag = arr.getBoolean(13, false);
            inputHint = arr.getText(10);
            uncheckedStrokeColor = arr.getColor(1, Color.GRAY);
            uncheckedTextColor = arr.getColor(15, defaultTextColor);
            uncheckedFillColor = arr.getColor(0, Color.GRAY);
            checkedStrokeColor = arr.getColor(4, defaultCheckedStrokeColor);
            checkedTextColor = arr.getColor(6, Color.WHITE);
            closeIconColor = arr.getColor(5, Color.WHITE);
            checkedFillColor = arr.getColor(3, defaultCheckedFillColor);
            strokeWidth = arr.getDimension(2, defaultStrokeWidth);
            textSize = arr.getDimension(16, defaultTextSize);
            horizontalSpacing = (int) arr.getDimension(9, defaultHorizontalSpacing);
            verticalSpacing = (int) arr.getDimension(18, defaultVerticalSpacing);
            paddingX = (int) arr.getDimension(8, defaultPaddingX)
                    + (hasCloseIcon() ? closeBitmap.getWidth() / 2 : 0);
            paddingY = (int) arr.getDimension(17, defaultPaddingY);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            arr.recycle();
        }
        loadCloseBitmap();
    }

    /**
     * Only one input tag is allowed. The check looks at the last child and throws
     * IllegalStateException if it is already an input tag.
     */
    public void addInputGenre() {
        if (getInputGenre() != null) {
            throw new IllegalStateException("Already has a INPUT Genre in group.");
        }
        TagView textView = new TagView(getContext(), TagView.INPUT_VIEW_TYPE, null);
        textView.setOnTouchListener(touchListener);
        addView(textView);
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The child at position must be a TagView or the cast throws. This includes the add-tag
     * EditText that setTags appends when editable.
     */
    public TagView getGenreAt(int position) {
        return (TagView) getChildAt(position);
    }

    public Bitmap closeBitmap;

    /**
     * inSampleSize 2 decodes at half width and half height, a quarter of the pixels.
     */
    public final void loadCloseBitmap() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.x_close, opts);
    }

    /**
     * True only after editable is set and the bitmap has decoded.
     */
    public final boolean hasCloseIcon() {
        return editable && closeBitmap != null;
    }

    /**
     * A null list is treated as empty. editable is set first because setTags and the TagView
     * constructor both read it.
     */
    public void setTagsEditable(boolean editable, List<String> labels) {
        this.editable = editable;
        if (labels == null) {
            labels = new ArrayList<String>();
        }
        setTags(labels.toArray(new String[labels.size()]));
    }

    /**
     * Plain LayoutParams subclass, so children inflated from XML get this group's params type.
     */
    public static class TagLayoutParams extends ViewGroup.LayoutParams {

        public TagLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public TagLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new TagLayoutParams(getContext(), attrs);
    }

    /**
     * Wraps the IME connection of each TagView.
     */
    public class TagInputConnection extends InputConnectionWrapper {

        public TagInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backward delete becomes DEL key down and up events. It is then
            // routed through the view's key listener (TagBackspaceListener on input tags), which
            // only sees key events.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // Any other deletion passes through unchanged.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public TagView getCheckedGenre() {
        int index = getCheckedGenreIndex();
        if (index == -1) {
            return null;
        }
        return getGenreAt(index);
    }

    /**
     * Returns the index of the first checked child, or -1 when none is checked. Every child is
     * scanned through getGenreAt, so each must be a TagView.
     */
    public int getCheckedGenreIndex() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getGenreAt(i).checked) {
                return i;
            }
        }
        return -1;
    }

    /**
     * setTags adds the input tag after everything else, so only the last child is examined.
     */
    public TagView getInputGenre() {
        if (!hasInputTag) {
            return null;
        }
        View v = getChildAt(getChildCount() - 1);
        if (v instanceof TagView && ((TagView) v).type == TagView.INPUT_VIEW_TYPE) {
            return (TagView) v;
        }
        return null;
    }

    /**
     * Skips the trailing input tag. Example: with 3 children and hasInputTag set, this returns the
     * child at index 1.
     */
    public TagView getLastNormalGenreView() {
        return getGenreAt(hasInputTag ? getChildCount() - 2 : getChildCount() - 1);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Right limit for children, in this view's own coordinates.
        int maxWidth = right - left - getPaddingRight();
        int currentX = getPaddingLeft();
        int currentY = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() != GONE) {
                // Same wrap rule as onMeasure. Example: maxWidth 300, left padding 0, spacing 8,
                // widths 120, 120 and 80. The first two land at x 0 and 128, leaving currentX 256.
                // Since 256+80 exceeds 300, the third starts a new row at x 0, one row height plus
                // verticalSpacing lower.
                if (currentX + childWidth > maxWidth) {
                    currentX = getPaddingLeft();
                    currentY += rowHeight + verticalSpacing;
                    // A new row's height starts from the child that opened it.
                    rowHeight = childHeight;
                } else {
                    rowHeight = Math.max(rowHeight, childHeight);
                }
                child.layout(currentX, currentY, currentX + childWidth, currentY + childHeight);
                // Spacing is added after each child, including the last one in a row.
                currentX += childWidth + horizontalSpacing;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec + (hasCloseIcon() ? closeBitmap.getWidth() : 0));
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured first so their measured sizes are available to the loop.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int currentRowWidth = 0;
        int currentRowHeight = 0;
        int totalHeight = 0;
        int currentRows = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (child.getVisibility() != GONE) {
                // Tested against the inner width. The previous child's trailing spacing counts
                // toward the row, as it does in onLayout.
                if (currentRowWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                    currentRowWidth = childWidth + horizontalSpacing;
                    totalHeight += currentRowHeight + verticalSpacing;
                    currentRowHeight = childHeight;
                    currentRows++;
                } else {
                    currentRowWidth += childWidth + horizontalSpacing;
                    currentRowHeight = Math.max(currentRowHeight, childHeight);
                }
            }
        }
        // Adds the last row and the vertical padding. Example: two rows of height 40 with vertical
        // spacing 4 and no padding give 40+4+40 = 84.
        totalHeight += currentRowHeight + getPaddingTop() + getPaddingBottom();

        if (widthSpec != MeasureSpec.EXACTLY) {
            // When the width is not EXACTLY and everything fits on one row, the width shrinks to
            // that row's content plus padding. The row width includes the trailing spacing.
            if (currentRows == 0) {
                widthSize = currentRowWidth + getPaddingLeft() + getPaddingRight();
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = totalHeight;
        }
        // The height is the content height unless the spec is EXACTLY.
        setMeasuredDimension(widthSpec == MeasureSpec.EXACTLY ? widthSize : widthSize, heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight);
    }


    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    /**
     * A touch that ends within 100 px of a tag's right edge, where the close icon sits, is treated
     * as a removal. onTouch returns false, so the view still handles the event normally.
     */
    public class TagTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getWidth() - event.getX() < 100) {

                    TagView textView = (TagView) v;
                    OnTagClickListener listener = tagClickListener;
                    if (listener != null) {
                        // Requires the listener to be a PhotoTagsListener.
                        PhotoDetailsFragment fragment = ((PhotoTagsListener) listener).fragment;
                        // Only the owner can remove a tag. The view is removed, the label matching
                        // its text is dropped from the photo data, and the data is uploaded.
                        if (fragment.isOwner) {
                            fragment.imageTags.removeView(textView);
                            fragment.photoData.getLabels().remove(textView.getText().toString());
                            fragment.uploadImageData();
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Children are built in order: normal tags, then the add field when editable, then the input
     * tag. getInputGenre and getLastNormalGenreView rely on this order.
     */
    public void setTags(String... tags) {
        removeAllViews();
        for (String tag : tags) {
            TagView textView = new TagView(getContext(), TagView.NORMAL_VIEW_TYPE, tag);
            textView.setOnTouchListener(touchListener);
            addView(textView);
        }
        if(editable) {
            LayoutInflater li = LayoutInflater.from(getContext());
            final EditText editText = (EditText) li.inflate(R.layout.item_tag_add, this, false);
            editText.setOnEditorActionListener(new LabelSubmitListener(this, editText));
            // The first population does not move focus into the add field; later rebuilds do.
            if (initialized) {
                editText.requestFocus();
            }
            initialized = true;
            addView(editText);
        }

        if (hasInputTag) {
            this.addInputGenre();
        }
    }

    /**
     * TextView drawn as a filled pill with an outline, coloured by its checked state. type is
     * NORMAL_VIEW_TYPE or INPUT_VIEW_TYPE and decides focusability, hint and key handling.
     */
    public class TagView extends AppCompatTextView {

        protected static final int NORMAL_VIEW_TYPE = 1;
        protected static final int INPUT_VIEW_TYPE = 2;
        public int type;
        public boolean checked = false;

        public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public RectF leftCapRect = new RectF();
        public RectF rightCapRect = new RectF();
        public RectF middleRect = new RectF();
        public RectF centerRect = new RectF();
        public RectF closeRect = new RectF();

        public Path outlinePath = new Path();

        /**
         * Styling is read from the enclosing ImageTags fields, which the group's constructor has
         * already set.
         */
        public TagView(final Context context, int type, CharSequence tag) {
            super(context);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(strokeWidth);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.closePaint.setStyle(Paint.Style.FILL);
            this.closePaint.setStrokeWidth(4f);
            this.closePaint.setColor(closeIconColor);
            this.setPadding(paddingX, paddingY, paddingX, paddingY);
            this.setLayoutParams(new TagLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (hasCloseIcon()) {
                // Puts the close drawable at the right end with 30 px padding. TagTouchListener
                // treats touches near that edge as removal.
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.x_close, 0);
                this.setCompoundDrawablePadding(30);
            }
            this.setGravity(Gravity.CENTER);
            this.setText(tag);
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.type = type;
            // Tags are clickable only when the group has an input tag.
            this.setClickable(hasInputTag);
            this.setFocusable(type == INPUT_VIEW_TYPE);
            this.setFocusableInTouchMode(type == INPUT_VIEW_TYPE);
            this.setHint(type == INPUT_VIEW_TYPE ? inputHint : null);
            this.setMovementMethod(type == INPUT_VIEW_TYPE ? ArrowKeyMovementMethod.getInstance() : null);
            this.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Normal tags consume long clicks. The input tag returns false, so default
                    // long-click handling still runs.
                    return type != INPUT_VIEW_TYPE;
                }
            });
            if (type == INPUT_VIEW_TYPE) {
                this.requestFocus();
                this.setOnEditorActionListener(new TagEditorActionListener(this));
                this.setOnKeyListener(new TagBackspaceListener(this));

                this.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Typing into the input tag unchecks any checked tag.
                        TagView v = getCheckedGenre();
                        if (v != null) {
                            v.setChecked(false);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
            // Applies the initial unchecked colours.
            this.updateColors();
        }

        public void setChecked(boolean value) {
            checked = value;
            this.updateColors();
        }

        /**
         * Sets the paint colours that onDraw uses and the text colour. setChecked calls it so the
         * two stay in step.
         */
        public void updateColors() {
            if (checked) {
                strokePaint.setColor(checkedStrokeColor);
                fillPaint.setColor(checkedFillColor);
                setTextColor(checkedTextColor);
            } else {
                strokePaint.setColor(uncheckedStrokeColor);
                fillPaint.setColor(uncheckedFillColor);
                setTextColor(uncheckedTextColor);
            }
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            // Wrapped so single-character deletes reach the key listener as DEL events.
            return new TagInputConnection(super.onCreateInputConnection(outAttrs), true);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Four quarter arcs fill both rounded ends. middleRect and centerRect then fill the
            // body as a cross.
            canvas.drawArc(leftCapRect, -180, 90, true, fillPaint);
            canvas.drawArc(leftCapRect, -270, 90, true, fillPaint);
            canvas.drawArc(rightCapRect, -90, 90, true, fillPaint);
            canvas.drawArc(rightCapRect, 0, 90, true, fillPaint);

            canvas.drawRect(middleRect, fillPaint);
            canvas.drawRect(centerRect, fillPaint);

            // The outline goes over the fill, and super draws the text last so it stays on top.
            canvas.drawPath(outlinePath, strokePaint);

            super.onDraw(canvas);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // The shape is inset by the stroke width. Example: w 100, h 40, stroke 2 give left and
            // top 2, right 98, bottom 38, and heightOffset 36. That makes 36x36 cap squares at
            // both ends, and widthOffset 18 is the cap radius.
            int left = (int) strokeWidth;
            int top = (int) strokeWidth;
            int right = (int) (left + w - strokeWidth * 2);
            int bottom = (int) (top + h - strokeWidth * 2);
            int heightOffset = bottom - top;

            leftCapRect.set(left, top, left + heightOffset, top + heightOffset);
            rightCapRect.set(right - heightOffset, top, right, top + heightOffset);

            outlinePath.reset();
            outlinePath.addArc(leftCapRect, -180, 90);
            outlinePath.addArc(leftCapRect, -270, 90);
            outlinePath.addArc(rightCapRect, -90, 90);
            outlinePath.addArc(rightCapRect, 0, 90);

            int widthOffset = (int) (heightOffset / 2f);
            // Straight edges join the arcs: top and bottom lines run between the cap centres, and
            // the side lines run between the radius points.
            outlinePath.moveTo(left + widthOffset, top);
            outlinePath.lineTo(right - widthOffset, top);
            outlinePath.moveTo(left + widthOffset, bottom);
            outlinePath.lineTo(right - widthOffset, bottom);
            outlinePath.moveTo(left, top + widthOffset);
            outlinePath.lineTo(left, bottom - widthOffset);
            outlinePath.moveTo(right, top + widthOffset);
            outlinePath.lineTo(right, bottom - widthOffset);

            // middleRect spans the full width between the cap radii vertically. centerRect spans
            // the full height between the cap centres.
            middleRect.set(left, top + widthOffset, right, bottom - widthOffset);
            centerRect.set(left + widthOffset, top, right - widthOffset, bottom);

            int closeSize = (int) (h / 2.5f);
            closeRect.set((right - closeSize - paddingX + 3), top + heightOffset / 2 - closeSize / 2,
                    right - paddingX + 3, bottom - heightOffset / 2 + closeSize / 2);
        }

        @Override
        public boolean getDefaultEditable() {
            return false;
        }

    }

}
