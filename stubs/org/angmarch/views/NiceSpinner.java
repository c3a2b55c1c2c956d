// Stand-in for NiceSpinner org.angmarch.views.NiceSpinner (the library is not served here): a text
// view showing the chosen item; a tap opens a ListPopupWindow of the items, and the pick is shown
// and reported by position to the AdapterView.OnItemSelectedListener.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final ListPopupWindow mPopup;
    private List<?> mItems;
    private AdapterView.OnItemSelectedListener mListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(String.valueOf(mItems.get(position)));
                mPopup.dismiss();
                if (mListener != null) {
                    mListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        // A fixed grey triangle; NiceSpinner's own arrow turns as the list opens and closes.
        setCompoundDrawablesWithIntrinsicBounds(null, null, makeArrow(), null);
        setCompoundDrawablePadding(dp(6));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** A small downward triangle at the end of the text. */
    private ShapeDrawable makeArrow() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(10, 0);
        path.lineTo(5, 6);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 10, 6));
        arrow.getPaint().setColor(Color.GRAY);
        arrow.setIntrinsicWidth(dp(10));
        arrow.setIntrinsicHeight(dp(6));
        return arrow;
    }

    /**
     * The items to choose from (shown by toString()); the first one is shown. The listener is not
     * told: only a pick from the list is reported.
     */
    public <T> void attachDataSource(List<T> list) {
        mItems = list;
        // Every item, the shown one too, goes into this popup, so a row's position is its list
        // index; NiceSpinner leaves the selected item out of its dropdown and adds one to the
        // position of each later row before reporting it.
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
        setText(list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** A tap opens the list of items, or closes it when open. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        } else if (mItems != null && !mItems.isEmpty()) {
            mPopup.show();
        }
        return true;
    }
}
