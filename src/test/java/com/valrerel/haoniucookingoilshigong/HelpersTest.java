/*
 * Checks in one Robolectric test that the app's helper classes return the exact strings, numbers,
 * colours, layouts and callbacks the assertions expect. Each block builds its own input, calls the
 * helpers and compares the results. The blocks share only the application context and the main
 * looper, which is idled wherever a broadcast, click or dialog needs queued work to run. The
 * adapter block creates and binds every row by hand, so no layout pass is needed. One click
 * listener records each click as the view id and tag.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.holder.BaseViewHolder;
import com.valrerel.haoniucookingoilshigong.model.PopSortBean;
import com.valrerel.haoniucookingoilshigong.model.ShareItem;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.monitor.ScreenMonitor;
import com.valrerel.haoniucookingoilshigong.util.AppUtils;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.NumberFormatUtils;
import com.valrerel.haoniucookingoilshigong.util.TagViewFactory;
import com.valrerel.haoniucookingoilshigong.util.TextPaintUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the helpers offered to callers do what their comments say. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * A single test method, so a failing block stops every later block from running.
     */
    @Test
    public void helpersKeepTheRulesTheirCommentsState() {
        Application app = RuntimeEnvironment.getApplication();

        // AppUtils: masking, ellipsize, time format
        assertEquals("138****5678", AppUtils.maskSensitiveText("13812345678"));
        // The 18-character input gets four stars after its first three characters and is then cut
        // to ten characters plus an ellipsis (110 + **** + 990 + ...), while the 11-digit value
        // above keeps its full length.
        assertEquals("110****990...", AppUtils.maskSensitiveText("110101199003071234"));
        // maskText follows the same shape on 12 letters: ABC, four stars in place of DEFG, then
        // HIJ and the ellipsis.
        assertEquals("ABC****HIJ...", AppUtils.maskText("ABCDEFGHIJKL"));
        // The limit counts kept characters and the ellipsis comes after them, so a limit of 4
        // yields seven characters.
        assertEquals("abcd...", AppUtils.ellipsize("abcdef", 4));
        assertEquals("", AppUtils.ellipsize(null, 4));
        // 5459000 ms is 5459 s, that is 90 minutes and 59 seconds; the seconds are dropped and 90
        // minutes print as 01:30, both parts padded to two digits.
        assertEquals("01:30", AppUtils.formatHoursMinutes(5459000));

        // NumberFormatUtils: truncation, HALF_UP, null defaults, zero
        assertEquals("123.78", NumberFormatUtils.formatTruncated(new BigDecimal("123.789"), 2));
        // Fewer digits than the scale are not padded: 123.7 stays 123.7, not 123.70, just as
        // 123.789 above is cut to 123.78 rather than rounded to 123.79.
        assertEquals("123.7", NumberFormatUtils.formatTruncated(new BigDecimal("123.7"), 2));
        // A whole number prints without a decimal point and keeps its trailing zero.
        assertEquals("120", NumberFormatUtils.formatTruncated(new BigDecimal("120"), 2));
        assertEquals("", NumberFormatUtils.formatTruncated(null, 2));
        // A value that truncates to nothing at scale 3 prints as 0.000, keeping all three zeros in
        // plain notation.
        assertEquals("0.000", NumberFormatUtils.formatTruncated(new BigDecimal("0.0000004567"), 3));
        // Scale 0 drops the fraction, so 56.789 gives 56 where rounding would give 57.
        assertEquals("56", NumberFormatUtils.formatTruncated(new BigDecimal("56.789"), 0));
        // HALF_UP sends the trailing 5 upward, so 2.345 becomes 2.35.
        assertEquals("2.35", NumberFormatUtils.formatTwoDecimals(new BigDecimal("2.345")));
        assertEquals("0.00", NumberFormatUtils.formatTwoDecimals(null));
        assertEquals("0", NumberFormatUtils.formatOrZero(null));
        // Zero is judged by value, so the scale of 3 makes no difference.
        assertTrue(NumberFormatUtils.isZero(new BigDecimal("0.000")));

        // TextPaintUtils: font box with top -20 and bottom 5; sizes stay set on the paint
        TextPaint paint = new TextPaint() {
            // Only the no-argument getFontMetrics is overridden, so the helpers must read metrics
            // through it for this fixed box to apply.
            @Override
            public Paint.FontMetrics getFontMetrics() {
                Paint.FontMetrics m = new Paint.FontMetrics();
                m.top = -20; m.bottom = 5;
                return m;
            }
        };
        // The centred baseline is y minus the middle of the box: 100 - (-20 + 5) / 2 = 100 + 7.5 =
        // 107.5.
        assertEquals(107.5f, TextPaintUtils.centerBaselineY(100, paint), 0.001f);
        // Bottom alignment subtracts the box bottom: 100 - 5 = 95, with 30 set as the paint's text
        // size.
        assertEquals(95f, TextPaintUtils.bottomAlignedY(100, paint, 30), 0.001f);
        assertEquals(0f, TextPaintUtils.measureTextWidth(null, paint, 50), 0f);
        // The size is still 30 after the null measurement, so the null case returns before its 50
        // reaches the paint.
        assertEquals(30f, paint.getTextSize(), 0.001f);

        // TagViewFactory: no params on the first tag, a dp_10 start margin on later ones, dp_2 padding
        int dp2 = app.getResources().getDimensionPixelSize(R.dimen.dp_2);
        int dp10 = app.getResources().getDimensionPixelSize(R.dimen.dp_10);
        // A tag flagged as first gets no layout params at all, so it carries no start margin.
        TextView first = TagViewFactory.createOrangeTag(app, "川菜", true);
        assertNull(first.getLayoutParams());
        assertEquals(app.getResources().getColor(R.color.orange), first.getCurrentTextColor());
        // Each of the three tag kinds, when not first, must carry LinearLayout params with a dp_10
        // start margin and dp_2 top padding.
        for (TextView tag : new TextView[]{TagViewFactory.createOrangeTag(app, "a", false),
                TagViewFactory.createSolidTag(app, "b", false), TagViewFactory.createOutlinedTag(app, "c", false)}) {
            assertEquals(dp10, ((LinearLayout.LayoutParams) tag.getLayoutParams()).getMarginStart());
            assertEquals(dp2, tag.getPaddingTop());
        }
        // The solid tag's background must be a plain ColorDrawable in appcolor for this cast to
        // succeed.
        assertEquals(app.getResources().getColor(R.color.appcolor),
                ((ColorDrawable) TagViewFactory.createSolidTag(app, "b", true).getBackground()).getColor());

        // ScreenMonitor: the current state at once, then each broadcast, none after stopping
        List<String> calls = new ArrayList<>();
        // The screen is reported off before listening starts, so the first callback recorded is
        // off.
        ScreenMonitor monitor = new ScreenMonitor(app);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        monitor.startListening(new ScreenMonitor.ScreenListener() {
            public void onScreenOn() { calls.add("on"); }
            public void onScreenOff() { calls.add("off"); }
            public void onUserPresent() { calls.add("present"); }
        });
        // The null entry marks the last round: listening stops, then a screen-on broadcast is sent
        // that must add nothing.
        for (String action : new String[]{Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT, Intent.ACTION_SCREEN_OFF, null}) {
            if (action == null) monitor.stopListening();
            app.sendBroadcast(new Intent(action == null ? Intent.ACTION_SCREEN_ON : action));
            // Idling delivers each broadcast to the receiver before the next one is sent.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Off comes from the initial state, then on, present and off from the three broadcasts;
        // the broadcast after stopping adds nothing.
        assertEquals(Arrays.asList("off", "on", "present", "off"), calls);

        // holders' rows: sort type colours and icons, share targets, position tags, one listener
        List<Visitable> items = new ArrayList<>();
        // Types 1, 2 and 0 in this order pair rows 0 to 2 with the red, green and default colours
        // and icons below.
        for (int type : new int[]{1, 2, 0}) {
            PopSortBean bean = new PopSortBean();
            bean.setSortType(type);
            bean.setItemName("sort" + type);
            items.add(bean);
        }
        // Rows 3 and 4 are share rows, copyLink true and then false.
        for (boolean copyLink : new boolean[]{true, false}) {
            ShareItem share = new ShareItem();
            share.setCopyLink(copyLink);
            items.add(share);
        }
        ItemAdapter adapter = new ItemAdapter(items, app);
        List<String> clicked = new ArrayList<>();
        // Every click in every row reaches this one listener; the tag holds the row position.
        adapter.setOnItemClickListener(v -> clicked.add(v.getId() + ":" + v.getTag()));
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        int[] colors = {R.color.red, R.color.green, R.color.black};
        int[] icons = {R.drawable.sort_red, R.drawable.sort_green, R.drawable.sort_default};
        View[] rows = new View[items.size()];
        BaseViewHolder[] holders = new BaseViewHolder[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Holders are created by each position's view type and bound straight through the
            // adapter's public methods.
            holders[i] = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holders[i], i);
            rows[i] = holders[i].itemView;
        }
        for (int i = 0; i < 3; i++) {
            TextView name = rows[i].findViewById(R.id.pop_item);
            assertEquals("sort" + new int[]{1, 2, 0}[i], name.getText().toString());
            assertEquals(app.getResources().getColor(colors[i]), name.getCurrentTextColor());
            assertEquals(icons[i], shadowOf(((ImageView) rows[i].findViewById(R.id.sort_img)).getDrawable()).getCreatedFromResId());
            // Clicking each root view records positions 0, 1 and 2 as tags.
            rows[i].findViewById(R.id.root_view).performClick();
        }
        // The share item with copyLink true hides copy_link; the one with false shows it.
        assertEquals(View.GONE, rows[3].findViewById(R.id.copy_link).getVisibility());
        assertEquals(View.VISIBLE, rows[4].findViewById(R.id.copy_link).getVisibility());
        // Rebinding that holder to position 4 must make copy_link visible again, so a reused
        // holder keeps no visibility from its last item.
        adapter.bindViewHolder(holders[3], 4);
        assertEquals(View.VISIBLE, rows[3].findViewById(R.id.copy_link).getVisibility());
        rows[4].findViewById(R.id.qq).performClick();
        rows[4].findViewById(R.id.save_pic).performClick();
        assertEquals(Arrays.asList(R.id.root_view + ":0", R.id.root_view + ":1", R.id.root_view + ":2",
                R.id.qq + ":4", R.id.save_pic + ":4"), clicked);

        // the device detail's second row of buttons is level, like the first
        View detail = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme))
                .inflate(R.layout.activity_device_detail, null);
        // Measured at exactly 720 px wide with unspecified height, the themed layout takes its
        // natural height before layout places the children.
        detail.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        detail.layout(0, 0, 720, detail.getMeasuredHeight());
        // Equal tops mean the buttons share a row: clean and fix records in one, data record and
        // device detail in the other.
        assertEquals(detail.findViewById(R.id.clean_record_btn).getTop(), detail.findViewById(R.id.fix_record_btn).getTop());
        assertEquals(detail.findViewById(R.id.rl_data_record).getTop(), detail.findViewById(R.id.device_detail_btn).getTop());

        // dialogs: the OK text is on the confirming button; each single message shows its own text
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // The cancel listener is passed before the confirm one; the positive button must show the
        // confirm text and run the confirm listener.
        DialogUtils.showConfirmDialog(screen, "删除?", "确定", "取消",
                (d, w) -> answers.add("cancel"), (d, w) -> answers.add("confirm"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("confirm"), answers);
        DialogUtils.showSingleMessage(screen, "请检查网络连接");
        // With the first message dismissed, the latest dialog on a new activity must carry the new
        // text, not the earlier one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.showSingleMessage(other, "另一条消息");
        assertEquals("另一条消息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
