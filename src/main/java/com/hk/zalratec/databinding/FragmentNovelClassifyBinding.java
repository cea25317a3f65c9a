/*
 * Keeps final references to the views of a classification-style fragment layout: two
 * NestRadioGroups, four RadioButtons, two AppCompatRadioButtons and a RecyclerView. The values
 * arrive once through the constructor from a subclass that has already located them.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.NestRadioGroup;

public abstract class FragmentNovelClassifyBinding extends ViewDataBinding {
  @NonNull
  public final NestRadioGroup magicController;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final AppCompatRadioButton rbFirst;

  @NonNull
  public final AppCompatRadioButton rbSecond;

  @NonNull
  public final NestRadioGroup radioGroup;

  @NonNull
  public final RecyclerView rv;

  /**
   * rlTop is accepted but not stored. The parameter rg is stored under the field name radioGroup.
   */
  protected FragmentNovelClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestRadioGroup magicController, RadioButton rb1, RadioButton rb2, RadioButton rb3,
      RadioButton rb4, AppCompatRadioButton rbFirst, AppCompatRadioButton rbSecond,
      NestRadioGroup rg, RelativeLayout rlTop, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicController = magicController;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    // The NestRadioGroup passed as rg is exposed as radioGroup, so callers use that field name.
    this.radioGroup = rg;
    this.rv = rv;
  }
}
