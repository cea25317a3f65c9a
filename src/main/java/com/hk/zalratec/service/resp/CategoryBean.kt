/*
 * Holds a category's name and integer id as a plain data pair.
 */
package com.hk.zalratec.service.resp

data class CategoryBean(val category_name: String, val category_id: Int) {
}
