// Stand-in for the sakura bottommenulibrary's BottomMenuFragment (not served): a small working bottom menu, a Dialog
// at the bottom of the screen with one TextView per MenuItem and a cancel row.
package sakura.bottommenulibrary.bottompopfragmentmenu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuFragment {

    public interface OnItemClickListener {
        void onItemClick(TextView menuItemView, int position);
    }

    private final Activity activity;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BottomMenuFragment(Activity activity) {
        this.activity = activity;
    }

    public BottomMenuFragment addMenuItems(MenuItem menuItem) {
        menuItems.add(menuItem);
        return this;
    }

    public BottomMenuFragment setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            TextView item = row(menuItems.get(i).text);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((TextView) v, position);
                }
            });
            list.addView(item);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        list.addView(cancel);
        dialog.setContentView(list);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(-1, -2);
        }
        dialog.show();
    }

    private TextView row(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
