package com.hk.zalratec.module.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityPageFragmentBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity

/**
 * A titled page that hosts one fragment, named by its class, with the arguments it is given
 * (written from TagListFragment, its caller; the layout is the one NewTagsDetailActivity shares).
 */
class PageFragmentActivity : BaseMvvmNoVmActivity<ActivityPageFragmentBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_page_fragment

    override fun initForSave(bundle: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        binding.ivBack.setOnClickListener { finish() }
        binding.titleText.text = intent.getStringExtra(KEY_TITLE)
        if (bundle != null) return
        val fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(KEY_FRAGMENT) ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }
        fragment.arguments = intent.getBundleExtra(KEY_ARGS)
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commitAllowingStateLoss()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_FRAGMENT = "fragment_class"
        private const val KEY_ARGS = "fragment_args"

        fun startMethod(context: Context, title: String?, fragmentClass: Class<out Fragment>, args: Bundle?) {
            context.startActivity(Intent(context, PageFragmentActivity::class.java).apply {
                putExtra(KEY_TITLE, title)
                putExtra(KEY_FRAGMENT, fragmentClass.name)
                putExtra(KEY_ARGS, args)
            })
        }
    }
}
