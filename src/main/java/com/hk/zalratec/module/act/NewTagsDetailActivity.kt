/*
 * Shows a tag's book list by hosting a TagNovelFragment that receives this activity's intent
 * extras unchanged. The fragment reports tag changes back, and those rewrite the title. The search
 * button sends whatever title is showing as the search keyword.
 */
package com.hk.zalratec.module.act

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityPageFragmentBinding
import com.hk.zalratec.module.library.tag.TagNovelFragment
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity

import ad.util.setClickDebounced

import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/tag_list")
class NewTagsDetailActivity :BaseMvvmNoVmActivity<ActivityPageFragmentBinding>(){
    override fun getLayoutId(): Int = R.layout.activity_page_fragment
    override fun initForSave(bundle: Bundle?) {
        binding.ivBack.setClickDebounced {
            finish()
        }
        binding.titleText.text = intent.getStringExtra("title")
        try {
            val tagDetailFragment=TagNovelFragment()
            // Keeps the title in step with the fragment's current tag, which also changes the
            // keyword the search button sends.
            tagDetailFragment.setTagChangeCallBack { tagName ->
                binding.titleText.text = tagName
            }
            // Hands over every extra that startMethod puts in: title, columns_id, columns_name,
            // tag_id and suit_gender.
            tagDetailFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.frame_layout,tagDetailFragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            // Without the fragment the screen has nothing to show, so it closes.
            finish()
        }
        binding.tvSearch.setClickDebounced {
            ARouter.getInstance().build("/activity/search_page")
                .withString("key_word",binding.titleText.text.toString())
                .navigation(this)
        }
    }

    companion object{
        /**
         * columnsId defaults to 0 and columnsName may be null; tagId travels as a string.
         */
        fun startMethod(context:Context,title:String,tagId:String,suitGender:Int,columnsId: Int=0,columnsName:String?=null){
            context.startActivity(Intent(context,NewTagsDetailActivity::class.java).apply {
                putExtra("title",title)
                putExtra("columns_id",columnsId)
                putExtra("columns_name",columnsName)
                putExtra("tag_id",tagId)
                putExtra("suit_gender",suitGender)
            })
        }
    }
}
