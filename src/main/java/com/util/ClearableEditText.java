package com.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text field with a clear button at its end, shown while the field has focus and text. A tap on
 * the button empties the field.
 */
public class ClearableEditText extends EditText {

	private Drawable clearButton;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearButton = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		clearButton.setBounds(0, 0, clearButton.getIntrinsicWidth(), clearButton.getIntrinsicHeight());
		showClearButton();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		showClearButton();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		showClearButton();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void showClearButton() {
		// The text set while EditText itself is built arrives before the button exists.
		if (clearButton == null)
			return;
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1],
				isFocused() && length() > 0 ? clearButton : null, drawables[3]);
	}
}
