/*
 * Stand-in for the dmax spots-dialog library (not served here): a progress dialog that shows its
 * message beside a spinning indicator. Progress_Dialog builds it with its theme and sets the
 * message after show().
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

	private final TextView messageView;

	public SpotsDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(0, padding / 2, 0, 0);
		layout.addView(messageView);
		setView(layout);
	}

	@Override
	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}
}
