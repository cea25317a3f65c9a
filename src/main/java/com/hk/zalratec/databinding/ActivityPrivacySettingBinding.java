/*
 * Exposes the two toggles and three other views of the privacy setting layout as public final
 * fields. ActivityPrivacySettingBindingImpl sets them once, through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_privacy_setting, looked up once by the generated subclass.
 */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  /**
   * personalAdToggle and personalRecommendToggle are both CheckBoxes, so their state is read
   * through isChecked.
   */
  @NonNull
  public final android.widget.CheckBox personalAdToggle;

  @NonNull
  public final android.widget.CheckBox personalRecommendToggle;

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView phoneSettingText;

  @NonNull
  public final android.widget.TextView storageSettingText;

  /**
   * Views arrive in the order of the subclass's slots 1 to 5; _localFieldCount is 0.
   */
  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox personalAdToggle,
      android.widget.CheckBox personalRecommendToggle,
      android.widget.ImageView backIcon,
      android.widget.TextView phoneSettingText,
      android.widget.TextView storageSettingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalAdToggle = personalAdToggle;
    this.personalRecommendToggle = personalRecommendToggle;
    this.backIcon = backIcon;
    this.phoneSettingText = phoneSettingText;
    this.storageSettingText = storageSettingText;
  }
}
