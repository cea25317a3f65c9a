/*
 * Builds task entrance widgets from a task key and reports a show event once the widget becomes
 * visible. The three fixed keys map to sign-in, treasure and meal widgets. Keys containing
 * crosszone_zlink get a generic view whose icon URL comes from stored task JSON, and any other key
 * throws.
 */
package app.task

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.ViewTreeObserver
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import com.tt.ug.alvenix.game.ConfigStore
import com.tt.ug.alvenix.game.EventTracker
import com.tt.ug.alvenix.game.MealPendant
import com.tt.ug.alvenix.game.SigninPendant
import com.tt.ug.alvenix.game.TaskEntranceView2
import com.tt.ug.alvenix.game.TreasureChestEntrance
import org.json.JSONObject

object TaskEntranceFactory {
    fun createEntrance(context: Context, taskKey: String): ITaskEntrance {
        val taskEntrance: ITaskEntrance = when (taskKey) {
            "sign_in" -> SigninPendant(context)
            "treasure" -> TreasureChestEntrance(context)
            "meal" -> MealPendant(context)
            else -> {
                // Any key that is not one of the three fixed keys and lacks crosszone_zlink throws
                // here.
                if (!taskKey.contains("crosszone_zlink")) {
                    throw Exception("Only accept [TaskKey.TASK_KEY_SIGN | TaskKey.TASK_KEY_TREASURE | TaskKey.TASK_KEY_MEAL]")
                } else TaskEntranceView2(
                    context, taskKey, try {
                        // Missing config, a missing entry or icon_url, bad JSON, or any exception
                        // all produce an empty icon URL.
                        val taskData: String = ConfigStore.taskData
                        if (!TextUtils.isEmpty(taskData)) {
                            JSONObject(taskData).optJSONObject(taskKey)?.optString("icon_url")?.let {
                                if (TextUtils.isEmpty(it)) {
                                    ""
                                }else{
                                    it
                                }
                            } ?: ""
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        ""
                    }
                )
            }
        }
        val view = taskEntrance.view
        // The listener stays attached until a layout pass finds the view on screen.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                // getGlobalVisibleRect returns true only when part of the view is visible, so
                // do_task_show fires once and the listener then removes itself.
                if (view.getGlobalVisibleRect(rect)) {
                    EventTracker.trackEvent("do_task_show", "task_name" to taskKey)
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        return taskEntrance
    }
}
