/*
 * Carries an API failure's code, message and payload as a throwable.
 */
package com.ralratec.cfleda.entity

class AcxdApiException(
    val code: Int? = null,
    val msg: String? = null,
    val data: Any? = null
) : Throwable()
