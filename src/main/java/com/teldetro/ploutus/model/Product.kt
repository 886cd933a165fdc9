/*
 * Holds a product's code, price, alias, platform, active flag and formatted price.
 */
package com.teldetro.ploutus.model

data class Product(
	val code: String? = null,
	val price: Double = 0.0,
	val id: Int = 0,
	val alias: String? = null,
	val app_platform: String? = null,
	val is_active: Int = 0,
	val price_with_currency: String? = null
)
