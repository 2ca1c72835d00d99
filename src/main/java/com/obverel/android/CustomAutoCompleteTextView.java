package com.obverel.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

import java.util.Map;

/**
 * WriteMessage's recipients field. Its suggestions are rows of a SimpleAdapter (maps); a chosen
 * row puts the recipient's name into the text, where the tokenizer separates it by a comma.
 */
public class CustomAutoCompleteTextView extends MultiAutoCompleteTextView {

	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		return (String) ((Map<?, ?>) selectedItem).get("recipient_name");
	}
}
