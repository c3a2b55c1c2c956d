/*
 * Shows an about-us screen whose toolbar title is set in initView and whose two privacy links both
 * open PrivacyPolicyActivity, with the views and clicks wired by AboutusActivity_ViewBinding.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;

public class AboutusActivity extends BaseActivity {


  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;
  private Intent intent;


  private void setToolbarTitle() {
    mTvToolbarTitle.setText("关于我们");
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_aboutus;
  }


  @Override
  protected void initView() {
    setToolbarTitle();

  }

  @OnClick({R.id.privacy_policy1, R.id.privacy_policy2})
  void onClick(View view) {
    switch (view.getId()) {
      // Both ids fall through to one branch, so either link starts a new PrivacyPolicyActivity;
      // any other id does nothing.
      case R.id.privacy_policy1:
      case R.id.privacy_policy2:
        intent = new Intent(context, PrivacyPolicyActivity.class);
        startActivity(intent);
        break;
    }
  }


}
