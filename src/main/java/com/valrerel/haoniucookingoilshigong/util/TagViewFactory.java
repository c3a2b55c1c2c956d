/*
 * Builds small TextView tags that differ only in text color and background: orange text on one
 * drawable, white text on the solid app color, and app-color text on another drawable. All three
 * share the same padding and text size. Every tag except the first gets a start margin, which
 * spaces out a row of them.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.R;

public class TagViewFactory {

    public static TextView createOrangeTag(Context context, String text, boolean firstItem) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.orange));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // getDimensionPixelSize already returns pixels, so the size is set in PX units; setting it
        // in SP would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // The first tag keeps whatever params its parent assigns on addView. Later tags get
        // LinearLayout params that wrap content and carry a dp_10 start margin.
        if (!firstItem) {
            int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(leftMargin);
            textView.setLayoutParams(params);
        }
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.shape_tag_orange);
        return textView;
    }

    public static TextView createSolidTag(Context context, String text, boolean firstItem) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        if (!firstItem) {
            int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(leftMargin);
            textView.setLayoutParams(params);
        }
        textView.setPadding(padding, padding, padding, padding);
        // Unlike the other two tags, this one's background is a flat color rather than a drawable
        // resource.
        textView.setBackgroundColor(context.getResources().getColor(R.color.appcolor));
        return textView;
    }

    public static TextView createOutlinedTag(Context context, String text, boolean firstItem) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.appcolor));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // Padding is set before the text size here; the order does not change the result.
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        if (!firstItem) {
            int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(leftMargin);
            textView.setLayoutParams(params);
        }
        // Follows the same layout steps as the orange tag, but with app-color text and its own
        // drawable.
        textView.setBackgroundResource(R.drawable.shape_tag_appcolor);
        return textView;
    }

}
