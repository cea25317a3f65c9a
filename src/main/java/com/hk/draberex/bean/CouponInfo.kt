/*
 * Mutable coupon record whose fields default to null or zero; getFormatPrice turns the price into
 * text and drops the fraction when there is none.
 */
package com.hk.draberex.bean

class CouponInfo {
    var condition_desc: String?=null
    var coupon_id: Int=0
    var expire: Int=0
    var expire_time: Long=0L
    var expire_time_desc: String?=null
    var long_name: String?=null
    var match_content_ids: MutableList<Int>?=null
    var min_order_money : Double=0.0
    var name: String?= null
    var price : Double=0.0
    var price_desc: String?=null
    var user_coupon_id : Int=0


    fun getFormatPrice():String{
        // A positive fractional part keeps the Double text, so 5.5 gives "5.5" and 5.0 gives "5";
        // -5.5 gives -0.5 here, which is not above zero, so it prints "-5".
        return if(price-price.toInt()>0.0){
            price.toString()
        }else{
            price.toInt().toString()
        }
    }
}
