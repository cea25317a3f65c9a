/*
 * Applies one of three status bar looks to a window according to StatusBarStyle. On API 21 and
 * above, each style sets decor view system UI flags, makes the window draw system bar backgrounds
 * and turns the status bar transparent. On API 19 and 20, all three styles add the same
 * translucent status and navigation flags. Below API 19, or for any other style value, the window
 * is left unchanged.
 */
package app.image;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalreto.base.constant.StatusBarStyle;

/**
 * 控制状态栏上字体颜色的工具类
 */
public class StatusBarUtils {

     public static void setStatusBarStyle(StatusBarStyle systemStyle, Window window) {
         // Comparing with == also handles a null style, which matches no branch and changes
         // nothing.
         if (StatusBarStyle.NO_SYSTEM_BAR==systemStyle){
             // The KITKAT check admits API 19 and 20, where the translucent window flags used
             // below are available.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                     //全屏，隐藏状态栏
                     window.getDecorView().setSystemUiVisibility(
                             View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                     | View.SYSTEM_UI_FLAG_FULLSCREEN);
                     //透明状态栏背景
                     window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                     // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                     // is set, which is why the flag is added first.
                     window.setStatusBarColor(Color.TRANSPARENT);
                 } else {
                     //android5.0以前，半透明状态栏和导航栏
                     //获取window的属性
                     WindowManager.LayoutParams attributes = window.getAttributes();
                     // OR-ing into the existing flags keeps the window's other flags, and
                     // setAttributes pushes the change to the window.
                     attributes.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                             WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                     window.setAttributes(attributes);
                 }
             }
         }else if (StatusBarStyle.BLACK_SYSTEM_BAR==systemStyle){
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                 // LAYOUT_FULLSCREEN lets content draw under a status bar that stays visible,
                 // unlike the FULLSCREEN flag of the NO_SYSTEM_BAR branch, which hides it;
                 // LIGHT_STATUS_BAR asks for dark icons.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                     //深色状态栏字体
                     window.getDecorView().setSystemUiVisibility(
                             View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                     | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                     //透明状态栏背景
                     window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                     window.setStatusBarColor(Color.TRANSPARENT);
                 } else {
                     //android5.0以前，半透明状态栏和导航栏
                     //获取window的属性
                     WindowManager.LayoutParams attributes = window.getAttributes();
                     attributes.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                             WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                     window.setAttributes(attributes);
                 }
             }

         }else  if (StatusBarStyle.WHITE_SYSTEM_BAR==systemStyle){
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                 // Same as the BLACK branch minus LIGHT_STATUS_BAR, so icons stay light;
                 // setSystemUiVisibility replaces the whole flag set, clearing a light flag left
                 // by an earlier call.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                     //浅色状态栏字体
                     window.getDecorView().setSystemUiVisibility(
                             View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                     );
                     //透明状态栏背景
                     window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                     window.setStatusBarColor(Color.TRANSPARENT);
                 } else {
                     //android5.0以前，半透明状态栏和导航栏
                     //获取window的属性
                     WindowManager.LayoutParams attributes = window.getAttributes();
                     // These flags are only added and never cleared here, so switching styles on
                     // API 19 or 20 leaves the bars translucent.
                     attributes.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                             WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                     window.setAttributes(attributes);
                 }
             }
         }
     }
}
