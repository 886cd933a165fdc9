/*
 * Immutable product record; data class supplies value equality and copy().
 */
package com.teldetro.kairossdkandroid.models

data class KairosProductModel (
    val id: Int,
    val code: String,
    val type: Int,
    val duration: Int,
    val trialDays: Int
)
