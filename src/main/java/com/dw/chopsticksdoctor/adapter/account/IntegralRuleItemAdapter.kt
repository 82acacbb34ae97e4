/*
 * Binds points-rule entries to list rows. Each row shows the scene name, a used/total count and a
 * deadline, plus a reward score or a done icon. The action button's label comes from the scene
 * code. Clicks on the button are sent to the adapter's child-click listener, but only for tasks
 * whose count is not yet full.
 */
package com.dw.chopsticksdoctor.adapter.account

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.IntegralRuleItem

class IntegralRuleItemAdapter(data :List<IntegralRuleItem>):BaseQuickAdapter<IntegralRuleItem, BaseViewHolder>(R.layout.item_integrarule,data) {

    override fun convert(helper: BaseViewHolder?, item: IntegralRuleItem) {
      if (helper == null) return
      helper.setText(R.id.tv_title,item.scene_name)
          .setText(R.id.tv_num,"${item.use_num}/${item.total_num}")
          .setText(R.id.tv_time,"截止${item.endtime!!.substring(0, 11)}")
      val  tv_do= helper.getView<TextView>(R.id.tv_do) ;
      val tv_score =   helper.getView<TextView>(R.id.tv_score)
      val  img_done= helper.getView<ImageView>(R.id.img_done) ;
      val   tv_num= helper.getView<TextView>(R.id.tv_num)
        val scoreText=SpannableString("+${item.obtainable_integral}")
        // The span starts at index 1 so the "+" keeps its normal size. For example, "+20" draws
        // "20" at 56 pixels.
        scoreText.setSpan(AbsoluteSizeSpan(56),1,scoreText.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_score.setText(scoreText)
        // All four views are reset to their defaults on every bind, because recycled rows may
        // still hold the state of an earlier item.
        tv_do.visibility=View.VISIBLE
        tv_score.visibility=View.VISIBLE
        tv_num.visibility=View.VISIBLE
        img_done.visibility=View.GONE
        if(item.use_num==item.total_num){//完成次数
            // When total_num is 0, the counts match only if use_num is also 0. The score then
            // reads "无限次" (unlimited) in place of the points, and the count is hidden.
            if(item.total_num==0){//无限次
                tv_score.setText("无限次")
                tv_num.visibility=View.INVISIBLE
            }else{
                tv_do.visibility=View.INVISIBLE
                tv_score.visibility=View.INVISIBLE
                tv_num.visibility=View.INVISIBLE
                img_done.visibility=View.VISIBLE
            }

        }else{
            // Only rows whose use_num differs from total_num register the tv_do click.
            helper.addOnClickListener(R.id.tv_do)
        }

        // Scene 2001 labels the button as check-in and 2003 as go-reply. Every other code gets the
        // generic "go complete" label.
        when(item.scenecode){
            2001->{
                tv_do.setText("签到")
            }
            2003->{
                tv_do.setText("去回复")
            }
            else->tv_do.setText("去完成")
        }

    }


}
